package com.obsanix.documentscanner.db.entities;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A saved document or business card (table document).
 * Any of the three paths may be null; the readers pick the first one that is set.
 */
@Entity(tableName = "document")
public class DocumentModel {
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
    public DocumentModel(int pages, int id, String thumbnail1, String thumbnail2, String pdfPath, String name, String date, String time, boolean isBusinessCard) {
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

    /**
     * A new row as the save paths build it: thumbnail2 stays null, and id 0 lets SQLite assign
     * the key on insert.
     */
    public DocumentModel(String thumbnail1, String pdfPath, String name, String date, String time, int pages, boolean isBusinessCard) {
        this(pages, 0, thumbnail1, null, pdfPath, name, date, time, isBusinessCard);
    }
}
