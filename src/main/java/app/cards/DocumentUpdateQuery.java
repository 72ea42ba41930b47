/*
 * Supplies an eleven-argument update that overwrites eight document columns, including pages and
 * isBusinessCard, on every row matching any of three path values.
 */
package app.cards;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DocumentUpdateQuery extends SharedSQLiteStatement {
    public DocumentUpdateQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "update document SET thumbnail1 = ?, thumbnail2= ?, pdfPath=?, name= ?, date= ?, time= ?, pages= ?, isBusinessCard= ? where thumbnail1=? or thumbnail2=? or pdfPath=?";
    }
}
