/*
 * Turns a DocumentModel into one INSERT OR REPLACE on the document table. Room compiles
 * createQuery once, then calls bind for each entity to fill the nine placeholders before
 * executing.
 */
package app.cards;

import com.obsanix.documentscanner.db.entities.DocumentModel;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class DocumentInsertionAdapter extends EntityInsertionAdapter {
    public DocumentInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    // An id of 0 is stored as null so SQLite assigns a new one
    @Override
    public final String createQuery() {
        // With OR REPLACE, a row whose id already exists is overwritten, so saving a model with id
        // 7 replaces row 7 instead of failing.
        return "INSERT OR REPLACE INTO `document` (`thumbnail1`,`thumbnail2`,`pdfPath`,`name`,`date`,`time`,`pages`,`isBusinessCard`,`id`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0))";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object o) {
        // The cast throws ClassCastException for anything other than a DocumentModel, because the
        // raw adapter type lets any object through.
        DocumentModel entity = (DocumentModel) o;
        if (entity.thumbnail1 == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.thumbnail1);
        }
        if (entity.thumbnail2 == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.thumbnail2);
        }
        if (entity.pdfPath == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.pdfPath);
        }
        if (entity.name == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.name);
        }
        if (entity.date == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, entity.date);
        }
        if (entity.time == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, entity.time);
        }
        statement.bindLong(7, entity.pages);
        final int _tmp;
        // true is stored as 1 and false as 0, which are the values the DAO's isBusinessCard
        // filters select on.
        _tmp = entity.isBusinessCard ? 1 : 0;
        statement.bindLong(8, _tmp);
        statement.bindLong(9, entity.id);
    }
}
