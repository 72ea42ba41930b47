/*
 * Defines a shared DELETE on the business table that removes every row whose thumbnail1,
 * thumbnail2 or pdfPath equals its placeholder.
 */
package app.cards;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class BusinessDelete extends SharedSQLiteStatement {
    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "delete from business where thumbnail1= ? or thumbnail2 =? or pdfPath =?";
    }

    public BusinessDelete(RoomDatabase __db) {
        super(__db);
    }
}
