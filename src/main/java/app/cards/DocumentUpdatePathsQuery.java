package app.cards;

import u2.v_2;
import u2.z_2;

/**
 * Nine placeholders. The first value of each CASE pair decides whether that column changes.
 */
public final class DocumentUpdatePathsQuery extends z_2 {
    public DocumentUpdatePathsQuery(v_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "UPDATE document SET thumbnail1 = CASE WHEN ? IS NOT NULL THEN ? ELSE thumbnail1 END, thumbnail2 = CASE WHEN ? IS NOT NULL THEN ? ELSE thumbnail2 END, pdfPath = CASE WHEN ? IS NOT NULL THEN ? ELSE pdfPath END WHERE thumbnail1= ? or thumbnail2= ? or pdfPath=?";
    }
}
