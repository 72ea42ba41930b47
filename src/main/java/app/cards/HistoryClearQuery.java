package app.cards;

import u2.v_2;
import u2.z_2;

/**
 * Unconditional delete with no placeholders: every history row is removed.
 */
public final class HistoryClearQuery extends z_2 {
    public HistoryClearQuery(v_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "delete from history";
    }
}
