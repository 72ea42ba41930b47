/*
 * Supplies a ten-argument update that overwrites seven history columns on every row whose
 * thumbnail1, thumbnail2 or pdfPath matches the given values.
 */
package app.cards;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class HistoryUpdateQuery extends SharedSQLiteStatement {
    public HistoryUpdateQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "update history SET thumbnail1 = ?, thumbnail2= ?,pdfPath=?, name= ?, date= ?, time= ?, pages= ? where thumbnail1=? or thumbnail2=? or pdfPath=?";
    }
}
