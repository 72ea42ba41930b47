/*
 * Defines a shared customers UPDATE that changes thumbnail1, thumbnail2 and pdfPath only where a
 * non-null value is supplied.
 */
package app.cards;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class CustomerThumbnailUpdate extends SharedSQLiteStatement {
    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        // Each value fills two placeholders; for example, a NULL thumbnail2 leaves that column as
        // it was.
        return "UPDATE customers SET thumbnail1 = CASE WHEN ? IS NOT NULL THEN ? ELSE thumbnail1 END, thumbnail2 = CASE WHEN ? IS NOT NULL THEN ? ELSE thumbnail2 END, pdfPath = CASE WHEN ? IS NOT NULL THEN ? ELSE pdfPath END WHERE thumbnail1= ? or thumbnail2= ? or pdfPath= ?";
    }

    public CustomerThumbnailUpdate(RoomDatabase __db) {
        super(__db);
    }
}
