/*
 * Binds a Customers entity into a shared INSERT OR REPLACE on the customers table, filling nine
 * placeholders in the column order of createQuery.
 */
package app.cards;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.obsanix.documentscanner.db.entities.Customers;

public final class CustomerInsert extends EntityInsertionAdapter<Customers> {
    @Override // androidx.room.EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement stmt, Customers value) {
        // Null string fields are bound with bindNull so the column stores SQL NULL; indexes 1 to 6
        // follow the column list.
        String thumbnail1 = value.thumbnail1;
        if (thumbnail1 == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, thumbnail1);
        }
        String thumbnail2 = value.thumbnail2;
        if (thumbnail2 == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, thumbnail2);
        }
        String pdfPath = value.pdfPath;
        if (pdfPath == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, pdfPath);
        }
        String name = value.name;
        if (name == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, name);
        }
        String date = value.date;
        if (date == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, date);
        }
        String time = value.time;
        if (time == null) {
            stmt.bindNull(6);
        } else {
            stmt.bindString(6, time);
        }
        stmt.bindLong(7, value.pages);
        // The flag is written as an integer, 1 when true and 0 when false.
        stmt.bindLong(8, value.isBusinessCard ? 1L : 0L);
        // nullif(?, 0) in the query turns an id of 0 into NULL, while an id of 3 is written as 3.
        stmt.bindLong(9, value.id);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        // OR REPLACE means a row clashing on a unique constraint is deleted before this one is
        // written.
        return "INSERT OR REPLACE INTO `customers` (`thumbnail1`,`thumbnail2`,`pdfPath`,`name`,`date`,`time`,`pages`,`isBusinessCard`,`id`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0))";
    }

    public CustomerInsert(RoomDatabase __db) {
        super(__db);
    }
}
