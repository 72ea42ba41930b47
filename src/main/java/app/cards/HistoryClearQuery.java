/*
 * Supplies the SQL that removes every row from the history table; it has no arguments to bind.
 */
package app.cards;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class HistoryClearQuery extends SharedSQLiteStatement {
    public HistoryClearQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "delete from history";
    }
}
