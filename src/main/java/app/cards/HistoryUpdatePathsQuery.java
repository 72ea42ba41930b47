/*
 * Supplies the history version of the selective path update: each path column takes the new value
 * only when its paired old value is non-null, on rows matching any old value.
 */
package app.cards;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class HistoryUpdatePathsQuery extends SharedSQLiteStatement {
    public HistoryUpdatePathsQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "update history set thumbnail1 = case when ? is not null then ? else thumbnail1 end, thumbnail2 = case when ? is not null then ? else thumbnail2 end, pdfPath = case when ? is not null then ? else pdfPath end where thumbnail1= ? or thumbnail2= ? or pdfPath= ?";
    }
}
