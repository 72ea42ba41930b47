/*
 * Supplies the SQL that deletes document rows whose thumbnail1, thumbnail2 or pdfPath equals one
 * path, which the caller binds three times.
 */
package app.cards;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DocumentDeleteByPathQuery extends SharedSQLiteStatement {
    public DocumentDeleteByPathQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "delete from document where thumbnail1= ? or thumbnail2= ? or pdfPath= ?";
    }
}
