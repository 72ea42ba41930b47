package app.cards;

import u2.v_2;
import u2.z_2;

/**
 * Ten placeholders: seven SET values first, then three match values for the WHERE.
 */
public final class HistoryUpdateQuery extends z_2 {
    public HistoryUpdateQuery(v_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "update history SET thumbnail1 = ?, thumbnail2= ?,pdfPath=?, name= ?, date= ?, time= ?, pages= ? where thumbnail1=? or thumbnail2=? or pdfPath=?";
    }
}
