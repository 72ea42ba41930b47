package app.cards;

import u2.v_2;
import u2.z_2;

/**
 * Callers bind the same path to all three placeholders, so a match in any one column is enough.
 */
public final class HistoryDeleteByPathQuery extends z_2 {
    public HistoryDeleteByPathQuery(v_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "delete from history where thumbnail1= ? or thumbnail2= ? or pdfPath= ?";
    }
}
