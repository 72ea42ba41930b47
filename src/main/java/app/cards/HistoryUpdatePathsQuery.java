package app.cards;

import u2.v_2;
import u2.z_2;

/**
 * Nine placeholders. A NULL first value in a CASE keeps that column's current value.
 */
public final class HistoryUpdatePathsQuery extends z_2 {
    public HistoryUpdatePathsQuery(v_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "update history set thumbnail1 = case when ? is not null then ? else thumbnail1 end, thumbnail2 = case when ? is not null then ? else thumbnail2 end, pdfPath = case when ? is not null then ? else pdfPath end where thumbnail1= ? or thumbnail2= ? or pdfPath= ?";
    }
}
