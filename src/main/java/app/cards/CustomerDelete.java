/*
 * Defines a shared DELETE on the customers table that removes every row where thumbnail1,
 * thumbnail2 or pdfPath equals its placeholder.
 */
package app.cards;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class CustomerDelete extends SharedSQLiteStatement {
    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "delete from customers where thumbnail1= ? or thumbnail2= ? or pdfPath =?";
    }

    public CustomerDelete(RoomDatabase __db) {
        super(__db);
    }
}
