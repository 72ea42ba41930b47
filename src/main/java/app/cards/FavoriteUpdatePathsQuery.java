/*
 * Supplies SQL that rewrites favorites' path columns: each of thumbnail1, thumbnail2 and pdfPath
 * takes its CASE pair's second value when the first value is non-null. It applies to rows where
 * any column equals the matching one of the last three values.
 */
package app.cards;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class FavoriteUpdatePathsQuery  extends SharedSQLiteStatement {
    public FavoriteUpdatePathsQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        String query = "UPDATE favorites SET thumbnail1 = CASE WHEN ? IS NOT NULL THEN ? ELSE thumbnail1 END, thumbnail2 = CASE WHEN ? IS NOT NULL THEN ? ELSE thumbnail2 END, pdfPath = CASE WHEN ? IS NOT NULL THEN ? ELSE pdfPath END WHERE thumbnail1= ? or thumbnail2= ? or pdfPath=?";
        return query;
    }
}
