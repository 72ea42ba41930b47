/*
 * Defines a shared customers UPDATE that overwrites seven columns on rows matched by either
 * thumbnail.
 */
package app.cards;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class CustomerUpdate extends SharedSQLiteStatement {
    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        // Unlike the thumbnail update, a NULL here clears the column; pdfPath is not touched.
        return "update customers SET thumbnail1 = ?, thumbnail2= ?, name= ?, date= ?, time= ?, pages= ?, isBusinessCard=? where thumbnail1=? or thumbnail2=?";
    }

    public CustomerUpdate(RoomDatabase __db) {
        super(__db);
    }
}
