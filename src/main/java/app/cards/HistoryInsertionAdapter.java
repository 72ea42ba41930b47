/*
 * Turns a History into one INSERT OR REPLACE on the history table. Room compiles createQuery once
 * and calls bind for each entity to fill the eight placeholders.
 */
package app.cards;

import com.obsanix.documentscanner.db.entities.History;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class HistoryInsertionAdapter extends EntityInsertionAdapter {
    public HistoryInsertionAdapter(RoomDatabase database) {
        super( database);
    }

    // An id of 0 is stored as null so SQLite assigns a new one
    @Override
    public final String createQuery() {
        // OR REPLACE overwrites a history row whose id already exists, so inserting id 4 twice
        // leaves one row holding the second set of values.
        return "INSERT OR REPLACE INTO `history` (`thumbnail1`,`thumbnail2`,`pdfPath`,`name`,`date`,`time`,`pages`,`id`) VALUES (?,?,?,?,?,?,?,nullif(?, 0))";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object o) {
        // Any object other than a History fails this cast with ClassCastException.
        History entity = (History) o;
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
        // pages and id are bound as longs; unlike the document adapter, there is no flag column to
        // bind.
        statement.bindLong(7, entity.pages);
        statement.bindLong(8, entity.id);
    }
}
