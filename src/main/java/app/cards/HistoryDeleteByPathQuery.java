/*
 * Supplies the SQL that deletes history rows whose thumbnail1, thumbnail2 or pdfPath equals one
 * path, bound three times.
 */
package app.cards;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class HistoryDeleteByPathQuery extends SharedSQLiteStatement {
    public HistoryDeleteByPathQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "delete from history where thumbnail1= ? or thumbnail2= ? or pdfPath= ?";
    }
}
