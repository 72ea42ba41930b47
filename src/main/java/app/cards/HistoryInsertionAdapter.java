package app.cards;

import entity.CardRecord;
import u2.i_2;
import u2.v_2;
import y2.f_2;

/**
 * Writes one CardRecord into history with INSERT OR REPLACE. A row with the same id, or one
 * breaking another unique constraint, is replaced instead of causing an error. This table has no
 * isBusinessCard column.
 */
public final class HistoryInsertionAdapter extends i_2 {
    public HistoryInsertionAdapter(v_2 database) {
        super( database);
    }

    // An id of 0 is stored as null so SQLite assigns a new one
    @Override
    public final String b() {
        return "INSERT OR REPLACE INTO `history` (`thumbnail1`,`thumbnail2`,`pdfPath`,`name`,`date`,`time`,`pages`,`id`) VALUES (?,?,?,?,?,?,?,nullif(?, 0))";
    }

    @Override
    public final void d(f_2 statement, Object o) {
        // Indexes 1 to 8 follow the column order in b(). Null strings bind as SQL NULL, and the id
        // goes last.
        CardRecord entity = (CardRecord) o;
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
        statement.s(8, entity.id);
    }
}
