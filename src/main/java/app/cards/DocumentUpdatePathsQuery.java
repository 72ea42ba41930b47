/*
 * Supplies a nine-argument update that replaces each document path column only when its paired old
 * value is non-null, on rows matching any of the old values.
 */
package app.cards;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DocumentUpdatePathsQuery extends SharedSQLiteStatement {
    public DocumentUpdatePathsQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE document SET thumbnail1 = CASE WHEN ? IS NOT NULL THEN ? ELSE thumbnail1 END, thumbnail2 = CASE WHEN ? IS NOT NULL THEN ? ELSE thumbnail2 END, pdfPath = CASE WHEN ? IS NOT NULL THEN ? ELSE pdfPath END WHERE thumbnail1= ? or thumbnail2= ? or pdfPath=?";
    }
}
