/*
 * Binds the statement's nine parameters from this task's fields in a fixed slot order and runs it
 * once inside a database transaction. The statement is borrowed from the DAO's shared holder, and
 * every acquire is paired with a release in the finally block, whether the update succeeds or
 * throws.
 */
package app.cards;

import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

/**
 * Runs one write through the shared colleagueInsertStatement. Whatever the caller passes, pages
 * is 1 and isBusinessCard is true.
 */
public final class ColleagueInsertTask implements Callable<Object> {
    /**
     * The DAO that holds both the reusable colleagueInsertStatement and the db handle it runs
     * against.
     */
    public final CardDaoImpl database;
    public final boolean isBusinessCard;
    public final String name;
    public final String pdfPath;
    public final int pages = 1;
    public final String thumbnail1;
    public final String thumbnail2;
    public final String time;
    public final String updatedDate;

    public ColleagueInsertTask(CardDaoImpl database, String thumbnail1, String pdfPath, String colleagueName, String colleagueDate, String colleagueTime) {
        this.database = database;
        this.thumbnail1 = thumbnail1;
        // the second thumbnail is always cleared
        this.thumbnail2 = null;
        this.pdfPath = pdfPath;
        this.name = colleagueName;
        this.updatedDate = colleagueDate;
        this.time = colleagueTime;
        this.isBusinessCard = true;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // The statement is taken here and goes back in the finally block below, after the
        // transaction ends, on both the success path and the exception path.
        SupportSQLiteStatement stmt = this.database.colleagueInsertStatement.acquire();
        String thumbnail1 = this.thumbnail1;
        // Slots 1 to 5 take thumbnail1, thumbnail2, pdfPath, name and updatedDate in that order.
        // Each null value goes in through bindNull, so it is stored as SQL NULL.
        if (thumbnail1 == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, thumbnail1);
        }
        String thumbnail2 = this.thumbnail2;
        // thumbnail2 is always null here, so slot 2 always takes the bindNull branch.
        if (thumbnail2 == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, thumbnail2);
        }
        String pdfPath = this.pdfPath;
        if (pdfPath == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, pdfPath);
        }
        String name = this.name;
        if (name == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, name);
        }
        String updatedDate = this.updatedDate;
        if (updatedDate == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, updatedDate);
        }
        // Slot 6 always gets 1, and so does slot 7, because isBusinessCard is always true and true
        // maps to 1L.
        stmt.bindLong(6, this.pages);
        stmt.bindLong(7, this.isBusinessCard ? 1L : 0L);
        // time fills both slot 8 and slot 9, so those two parameters always carry the same value,
        // or both NULL.
        if (this.time == null) {
            stmt.bindNull(8);
        } else {
            stmt.bindString(8, this.time);
        }
        if (this.time == null) {
            stmt.bindNull(9);
        } else {
            stmt.bindString(9, this.time);
        }
        // The transaction opens only after every bind has run, so a failing bind never leaves it
        // open. setTransactionSuccessful is reached only when executeUpdateDelete returns, so a
        // throw makes endTransaction roll the update back.
        this.database.db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.database.db.setTransactionSuccessful();
            // The write gives the caller nothing back, so the Callable result is Unit.INSTANCE.
            return Unit.INSTANCE;
        } finally {
            this.database.db.endTransaction();
            this.database.colleagueInsertStatement.release(stmt);
        }
    }
}
