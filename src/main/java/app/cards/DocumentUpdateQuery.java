package app.cards;

import u2.v_2;
import u2.z_2;

/**
 * Eleven placeholders: eight SET values, then three match values for the WHERE.
 */
public final class DocumentUpdateQuery extends z_2 {
    public DocumentUpdateQuery(v_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "update document SET thumbnail1 = ?, thumbnail2= ?, pdfPath=?, name= ?, date= ?, time= ?, pages= ?, isBusinessCard= ? where thumbnail1=? or thumbnail2=? or pdfPath=?";
    }
}
