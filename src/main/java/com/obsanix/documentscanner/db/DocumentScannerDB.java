package com.obsanix.documentscanner.db;

import a6.d_2;

import android.content.Context;

import app.cards.CardDao;
import app.cards.DocumentDao;
import app.cards.FavoriteDao;

import u2.v_2;

public abstract class DocumentScannerDB extends v_2 {

    public static volatile DocumentScannerDB instance;
    public static final Object LOCK = new Object();

    public abstract DocumentDao getFirstDao();
    public abstract FavoriteDao getSecondDao();
    public abstract CardDao getThirdDao();

    /* ---------------- Provider ---------------- */

    public static final class Provider {

        public static DocumentScannerDB getInstance(Context context) {
            // Double-checked locking: instance is read once into a local, and read again under
            // LOCK, so two threads that both saw null build only one database.
            DocumentScannerDB db = instance;
            if (db == null) {
                synchronized (LOCK) {
                    db = instance;
                    if (db == null) {
                        // The application context is passed so the long-lived singleton keeps no
                        // reference to a shorter-lived caller context.
                        v_2.a_2 builder = d_2.g(
                                context.getApplicationContext(),
                                DocumentScannerDB.class,
                                "document_scanner"
                        );
                        builder.l_3 = false;
                        builder.m = true;
                        db = (DocumentScannerDB) builder.b();
                        instance = db;
                    }
                }
            }
            return db;
        }
    }
}
