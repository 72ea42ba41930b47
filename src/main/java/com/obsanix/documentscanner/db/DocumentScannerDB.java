/*
 * Declares a Room database with three DAO getters and hands out one shared instance through
 * Provider.getInstance, which builds it on first use under a lock and returns the same object to
 * every later caller.
 */
package com.obsanix.documentscanner.db;

import androidx.room.Room;

import android.content.Context;

import app.cards.CardDao;
import app.cards.DocumentDao;
import app.cards.FavoriteDao;

import androidx.room.RoomDatabase;

public abstract class DocumentScannerDB extends RoomDatabase {

    /**
     * Volatile so that a thread reading it without the lock in getInstance sees a fully built
     * database, never a partly published one.
     */
    public static volatile DocumentScannerDB instance;
    public static final Object LOCK = new Object();

    public abstract DocumentDao getFirstDao();
    public abstract FavoriteDao getSecondDao();
    public abstract CardDao getThirdDao();

    /* ---------------- Provider ---------------- */

    public static final class Provider {

        public static DocumentScannerDB getInstance(Context context) {
            DocumentScannerDB db = instance;
            if (db == null) {
                synchronized (LOCK) {
                    db = instance;
                    if (db == null) {
                        RoomDatabase.Builder<DocumentScannerDB> builder = Room.databaseBuilder(
                                context.getApplicationContext(),
                                DocumentScannerDB.class,
                                "document_scanner"
                        );
                        // When there is no migration path, Room drops and recreates the tables, so
                        // stored rows are lost on a version change.
                        builder.fallbackToDestructiveMigration();
                        builder.allowMainThreadQueries();
                        db = builder.build();
                        instance = db;
                    }
                }
            }
            return db;
        }
    }
}
