/*
 * Supplies SQL that sets eight favorite columns at once in every row whose thumbnail1, thumbnail2
 * or pdfPath equals the matching one of the last three values; FavoriteSaveTask binds all eleven.
 */
package app.cards;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class FavoriteUpdateQuery extends SharedSQLiteStatement {
    public FavoriteUpdateQuery(RoomDatabase database) {
        super(database);
    }


    @Override
    public final String createQuery() {
        String query = "update favorites SET thumbnail1 = ?, thumbnail2= ?,pdfPath=?, name= ?, date= ?, time= ?, pages= ?,isBusinessCard= ? where thumbnail1=? or thumbnail2=? or pdfPath=?";
        return query;
    }
}
