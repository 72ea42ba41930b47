package app.cards;

import u2.v_2;
import u2.z_2;

/**
 * Callers bind the same path three times, so a match in any one column is enough.
 */
public final class DocumentDeleteByPathQuery extends z_2 {
    public DocumentDeleteByPathQuery(v_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "delete from document where thumbnail1= ? or thumbnail2= ? or pdfPath= ?";
    }
}
