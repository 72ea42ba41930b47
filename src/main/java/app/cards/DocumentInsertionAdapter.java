package app.cards;

import entity.SavedItem;
import u2.i_2;
import u2.v_2;
import y2.f_2;

/**
 * Writes one SavedItem into document. INSERT OR REPLACE removes any row with the same id, or any
 * row breaking another unique constraint, and writes the new one in its place instead of failing.
 * Bind indexes must follow the column list.
 */
public final class DocumentInsertionAdapter extends i_2 {
    public DocumentInsertionAdapter(v_2 database) {
        super(database);
    }

    // An id of 0 is stored as null so SQLite assigns a new one
    @Override
    public final String b() {
        return "INSERT OR REPLACE INTO `document` (`thumbnail1`,`thumbnail2`,`pdfPath`,`name`,`date`,`time`,`pages`,`isBusinessCard`,`id`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0))";
    }

    @Override
    public final void d(f_2 statement, Object o) {
        // Indexes 1 to 9 follow the column order in b(), so reorder both together. Null strings
        // bind as SQL NULL.
        SavedItem entity = (SavedItem) o;
        if (entity.thumbnail1 == null) {
            statement.N(1);
        } else {
            statement.l(1, entity.thumbnail1);
        }
        if (entity.thumbnail2 == null) {
            statement.N(2);
        } else {
            statement.l(2, entity.thumbnail2);
        }
        if (entity.pdfPath == null) {
            statement.N(3);
        } else {
            statement.l(3, entity.pdfPath);
        }
        if (entity.name == null) {
            statement.N(4);
        } else {
            statement.l(4, entity.name);
        }
        if (entity.date == null) {
            statement.N(5);
        } else {
            statement.l(5, entity.date);
        }
        if (entity.time == null) {
            statement.N(6);
        } else {
            statement.l(6, entity.time);
        }
        statement.s(7, entity.pages);
        final int _tmp;
        // The flag is stored as 1 or 0, and readers treat any nonzero value as true.
        _tmp = entity.isBusinessCard ? 1 : 0;
        statement.s(8, _tmp);
        statement.s(9, entity.id);
    }
}
