package com.obsanix.documentscanner.db.entities;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One entry of the recent-files history (table history). It has the document columns except
 * isBusinessCard. Any of the three paths may be null; the readers pick the first one that is set.
 */
@Entity(tableName = "history")
public class History {
    public String thumbnail1;
    public String thumbnail2;
    public String pdfPath;
    public String name;
    public String date;
    public String time;
    public int pages;
    @PrimaryKey(autoGenerate = true)
    public int id;

    /** All columns in table order, as the DAO reads them back. */
    public History(String thumbnail1, String thumbnail2, String pdfPath, String name, String date, String time, int pages, int id) {
        this.thumbnail1 = thumbnail1;
        this.thumbnail2 = thumbnail2;
        this.pdfPath = pdfPath;
        this.name = name;
        this.date = date;
        this.time = time;
        this.pages = pages;
        this.id = id;
    }

    /**
     * A new entry as the save paths build it: thumbnail2 stays null, and id 0 lets SQLite assign
     * the key on insert.
     */
    public History(String thumbnail1, String pdfPath, String name, String date, String time, int pages) {
        this(thumbnail1, null, pdfPath, name, date, time, pages, 0);
    }
}
