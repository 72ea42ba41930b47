/*
 * Supplies the SQL for a shared delete statement that removes favorites whose thumbnail1,
 * thumbnail2 or pdfPath equals the bound value; FavoriteDaoImpl binds one path to all three
 * placeholders.
 */
package app.cards;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class FavoriteDeleteQuery extends SharedSQLiteStatement {
    public FavoriteDeleteQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        String query = "delete from favorites where thumbnail1= ? or thumbnail2 = ? or pdfPath= ?";
        return query;
    }
}
