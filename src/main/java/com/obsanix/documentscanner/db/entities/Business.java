package com.obsanix.documentscanner.db.entities;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * A file filed in the Business group (table business).
 * Any of the three paths may be null; the readers pick the first one that is set.
 */
@Entity(tableName = "business")
public class Business {
    public String thumbnail1;
    public String thumbnail2;
    public String pdfPath;
    public String name;
    public String date;
    public String time;
    public int pages;
    public boolean isBusinessCard;
    @PrimaryKey(autoGenerate = true)
    public int id;

    /** All columns, in the order the DAO reads them back (pages and id first). */
    public Business(int pages, int id, String thumbnail1, String thumbnail2, String pdfPath, String name, String date, String time, boolean isBusinessCard) {
        this.thumbnail1 = thumbnail1;
        this.thumbnail2 = thumbnail2;
        this.pdfPath = pdfPath;
        this.name = name;
        this.date = date;
        this.time = time;
        this.pages = pages;
        this.isBusinessCard = isBusinessCard;
        this.id = id;
    }

    /** A new row with the columns in table order; id 0 lets SQLite assign the key on insert. */
    @Ignore
    public Business(String thumbnail1, String thumbnail2, String pdfPath, String name, String date, String time, int pages, boolean isBusinessCard) {
        this(pages, 0, thumbnail1, thumbnail2, pdfPath, name, date, time, isBusinessCard);
    }
}
