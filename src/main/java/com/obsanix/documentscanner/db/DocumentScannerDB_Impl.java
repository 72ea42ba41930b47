/*
 * Implements the Room database with eight tables. createOpenHelper passes a delegate to
 * RoomOpenHelper, which creates, drops, checks and opens the schema as the file's version
 * requires. The schema is stated in four places: the CREATE and DROP statements, the expected
 * TableInfo in onValidateSchema, the invalidation tracker's table list, and the DELETE list in
 * clearAllTables. A change to one must be made in all four. The three DAO getters build their
 * implementations lazily, once per database instance.
 */
package com.obsanix.documentscanner.db;

import android.content.Context;

import androidx.room.util.DBUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.cards.CardDaoImpl;
import app.cards.CardDao;
import app.cards.DocumentDao;
import app.cards.DocumentDaoImpl;
import app.cards.FavoriteDao;
import app.cards.FavoriteDaoImpl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class DocumentScannerDB_Impl extends DocumentScannerDB {
  /**
   * Filled on first call to getFirstDao; volatile so the unlocked null check in that getter sees a
   * fully constructed object.
   */
  public volatile DocumentDaoImpl firstDao;

  /**
   * Filled by getThirdDao on first use; volatile for the same unlocked read as firstDao.
   */
  public volatile CardDaoImpl thirdDao;

  /**
   * Filled by getSecondDao on first use; volatile for the same unlocked read as firstDao.
   */
  public volatile FavoriteDaoImpl secondDao;

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 6 is the schema version RoomOpenHelper compares against the file's stored version to
    // decide between create, migrate, or open as is.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(6) {
      @Override
      public final void createAllTables(SupportSQLiteDatabase db) {
        // Seven of the tables share nine columns. Only id may be null on insert, since
        // AUTOINCREMENT assigns it. The three nullable TEXT columns hold thumbnails and the PDF
        // path.
        db.execSQL("CREATE TABLE IF NOT EXISTS `document` (`thumbnail1` TEXT, `thumbnail2` TEXT, `pdfPath` TEXT, `name` TEXT NOT NULL, `date` TEXT NOT NULL, `time` TEXT NOT NULL, `pages` INTEGER NOT NULL, `isBusinessCard` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // history alone has no isBusinessCard column, so it has eight columns, and its validation
        // block below expects eight.
        db.execSQL("CREATE TABLE IF NOT EXISTS `history` (`thumbnail1` TEXT, `thumbnail2` TEXT, `pdfPath` TEXT, `name` TEXT NOT NULL, `date` TEXT NOT NULL, `time` TEXT NOT NULL, `pages` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `favorites` (`thumbnail1` TEXT, `thumbnail2` TEXT, `pdfPath` TEXT, `name` TEXT NOT NULL, `date` TEXT NOT NULL, `time` TEXT NOT NULL, `pages` INTEGER NOT NULL, `isBusinessCard` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `business` (`thumbnail1` TEXT, `thumbnail2` TEXT, `pdfPath` TEXT, `name` TEXT NOT NULL, `date` TEXT NOT NULL, `time` TEXT NOT NULL, `pages` INTEGER NOT NULL, `isBusinessCard` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `family` (`thumbnail1` TEXT, `thumbnail2` TEXT, `pdfPath` TEXT, `name` TEXT NOT NULL, `date` TEXT NOT NULL, `time` TEXT NOT NULL, `pages` INTEGER NOT NULL, `isBusinessCard` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `vip` (`thumbnail1` TEXT, `thumbnail2` TEXT, `pdfPath` TEXT, `name` TEXT NOT NULL, `date` TEXT NOT NULL, `time` TEXT NOT NULL, `pages` INTEGER NOT NULL, `isBusinessCard` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `colleagues` (`thumbnail1` TEXT, `thumbnail2` TEXT, `pdfPath` TEXT, `name` TEXT NOT NULL, `date` TEXT NOT NULL, `time` TEXT NOT NULL, `pages` INTEGER NOT NULL, `isBusinessCard` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `customers` (`thumbnail1` TEXT, `thumbnail2` TEXT, `pdfPath` TEXT, `name` TEXT NOT NULL, `date` TEXT NOT NULL, `time` TEXT NOT NULL, `pages` INTEGER NOT NULL, `isBusinessCard` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Room's bookkeeping table. Its single row, id 42, stores the identity hash that is also
        // passed as the first string to the RoomOpenHelper constructor, and the two are compared
        // when an existing file is opened.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e65d9091b081989c703cc1df5ef43108')");
      }

      @Override
      public final void dropAllTables(SupportSQLiteDatabase db) {
        // Runs when Room rebuilds the schema, such as under destructive fallback. Every table
        // created above is dropped, so all stored documents are lost.
        db.execSQL("DROP TABLE IF EXISTS `document`");
        db.execSQL("DROP TABLE IF EXISTS `history`");
        db.execSQL("DROP TABLE IF EXISTS `favorites`");
        db.execSQL("DROP TABLE IF EXISTS `business`");
        db.execSQL("DROP TABLE IF EXISTS `family`");
        db.execSQL("DROP TABLE IF EXISTS `vip`");
        db.execSQL("DROP TABLE IF EXISTS `colleagues`");
        db.execSQL("DROP TABLE IF EXISTS `customers`");
        final List _callbacks = DocumentScannerDB_Impl.this.mCallbacks;
        if (_callbacks != null) {
          int size = _callbacks.size();
          for (int i = 0; i < size; i++) {
            // the callback hook is empty here; each entry is only touched
            DocumentScannerDB_Impl.this.mCallbacks.get(i).getClass();
          }
        }
      }

      @Override
      public final void onOpen(SupportSQLiteDatabase database) {
        // The database is stored and the invalidation tracker set up before any callback runs, so
        // callbacks that query or observe tables find them ready.
        DocumentScannerDB_Impl.this.mDatabase = database;
        DocumentScannerDB_Impl.this.internalInitInvalidationTracker(database);
        final List _callbacks = DocumentScannerDB_Impl.this.mCallbacks;
        if (_callbacks != null) {
          int size = _callbacks.size();
          for (int i = 0; i < size; i++) {
            DocumentScannerDB_Impl.this.mCallbacks.get(i).onOpen(database);
          }
        }
      }

      @Override
      public final void onCreate(SupportSQLiteDatabase db) {
        final List _callbacks = DocumentScannerDB_Impl.this.mCallbacks;
        if (_callbacks != null) {
          int size = _callbacks.size();
          for (int i = 0; i < size; i++) {
            // the callback hook is empty here; each entry is only touched
            DocumentScannerDB_Impl.this.mCallbacks.get(i).getClass();
          }
        }
      }

      @Override
      public final void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public final void onPreMigrate(SupportSQLiteDatabase db) {
        // Runs before any migration step and removes full-text-search sync triggers, which Room
        // recreates after migrating.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Each block builds the expected shape of one table and compares it with what
        // TableInfo.read finds in the file. Column arguments are name, type, not-null flag,
        // primary key position, default value and origin. For example, id is not null at key
        // position 1, and every other column has position 0, meaning it is not part of the key.
        final HashMap<String, TableInfo.Column> _columnsDocument = new HashMap<String, TableInfo.Column>(9);
        _columnsDocument.put("thumbnail1", new TableInfo.Column("thumbnail1", "TEXT", false, 0, null, 1));
        _columnsDocument.put("thumbnail2", new TableInfo.Column("thumbnail2", "TEXT", false, 0, null, 1));
        _columnsDocument.put("pdfPath", new TableInfo.Column("pdfPath", "TEXT", false, 0, null, 1));
        _columnsDocument.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsDocument.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, 1));
        _columnsDocument.put("time", new TableInfo.Column("time", "TEXT", true, 0, null, 1));
        _columnsDocument.put("pages", new TableInfo.Column("pages", "INTEGER", true, 0, null, 1));
        _columnsDocument.put("isBusinessCard", new TableInfo.Column("isBusinessCard", "INTEGER", true, 0, null, 1));
        _columnsDocument.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final HashSet _foreignKeysDocument = new HashSet<>(0);
        final HashSet _indicesDocument = new HashSet<>(0);
        final TableInfo _infoDocument = new TableInfo("document", _columnsDocument, _foreignKeysDocument, _indicesDocument);
        final TableInfo _existingDocument = TableInfo.read(db, "document");
        // The first mismatch returns at once with both shapes in the message. Later tables are not
        // checked, so a report names only one table even if several differ.
        if (!_infoDocument.equals(_existingDocument)) {
          return new RoomOpenHelper.ValidationResult(false, "document(com.obsanix.documentscanner.db.entities.DocumentModel).\n"
                  + " Expected:\n" + _infoDocument + "\n"
                  + " Found:\n" + _existingDocument);
        }
        // Eight entries, not nine, matching history's CREATE statement without isBusinessCard.
        // Adding that column here without adding it there would fail validation on every open.
        final HashMap<String, TableInfo.Column> _columnsHistory = new HashMap<String, TableInfo.Column>(8);
        _columnsHistory.put("thumbnail1", new TableInfo.Column("thumbnail1", "TEXT", false, 0, null, 1));
        _columnsHistory.put("thumbnail2", new TableInfo.Column("thumbnail2", "TEXT", false, 0, null, 1));
        _columnsHistory.put("pdfPath", new TableInfo.Column("pdfPath", "TEXT", false, 0, null, 1));
        _columnsHistory.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsHistory.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, 1));
        _columnsHistory.put("time", new TableInfo.Column("time", "TEXT", true, 0, null, 1));
        _columnsHistory.put("pages", new TableInfo.Column("pages", "INTEGER", true, 0, null, 1));
        _columnsHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final HashSet _foreignKeysHistory = new HashSet<>(0);
        final HashSet _indicesHistory = new HashSet<>(0);
        final TableInfo _infoHistory = new TableInfo("history", _columnsHistory, _foreignKeysHistory, _indicesHistory);
        final TableInfo _existingHistory = TableInfo.read(db, "history");
        if (!_infoHistory.equals(_existingHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "history(com.obsanix.documentscanner.db.entities.History).\n"
                  + " Expected:\n" + _infoHistory + "\n"
                  + " Found:\n" + _existingHistory);
        }
        final HashMap<String, TableInfo.Column> _columnsFavorites = new HashMap<String, TableInfo.Column>(9);
        _columnsFavorites.put("thumbnail1", new TableInfo.Column("thumbnail1", "TEXT", false, 0, null, 1));
        _columnsFavorites.put("thumbnail2", new TableInfo.Column("thumbnail2", "TEXT", false, 0, null, 1));
        _columnsFavorites.put("pdfPath", new TableInfo.Column("pdfPath", "TEXT", false, 0, null, 1));
        _columnsFavorites.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsFavorites.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, 1));
        _columnsFavorites.put("time", new TableInfo.Column("time", "TEXT", true, 0, null, 1));
        _columnsFavorites.put("pages", new TableInfo.Column("pages", "INTEGER", true, 0, null, 1));
        _columnsFavorites.put("isBusinessCard", new TableInfo.Column("isBusinessCard", "INTEGER", true, 0, null, 1));
        _columnsFavorites.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final HashSet _foreignKeysFavorites = new HashSet<>(0);
        final HashSet _indicesFavorites = new HashSet<>(0);
        final TableInfo _infoFavorites = new TableInfo("favorites", _columnsFavorites, _foreignKeysFavorites, _indicesFavorites);
        final TableInfo _existingFavorites = TableInfo.read(db, "favorites");
        if (!_infoFavorites.equals(_existingFavorites)) {
          return new RoomOpenHelper.ValidationResult(false, "favorites(com.obsanix.documentscanner.db.entities.Favorites).\n"
                  + " Expected:\n" + _infoFavorites + "\n"
                  + " Found:\n" + _existingFavorites);
        }
        final HashMap<String, TableInfo.Column> _columnsBusiness = new HashMap<String, TableInfo.Column>(9);
        _columnsBusiness.put("thumbnail1", new TableInfo.Column("thumbnail1", "TEXT", false, 0, null, 1));
        _columnsBusiness.put("thumbnail2", new TableInfo.Column("thumbnail2", "TEXT", false, 0, null, 1));
        _columnsBusiness.put("pdfPath", new TableInfo.Column("pdfPath", "TEXT", false, 0, null, 1));
        _columnsBusiness.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsBusiness.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, 1));
        _columnsBusiness.put("time", new TableInfo.Column("time", "TEXT", true, 0, null, 1));
        _columnsBusiness.put("pages", new TableInfo.Column("pages", "INTEGER", true, 0, null, 1));
        _columnsBusiness.put("isBusinessCard", new TableInfo.Column("isBusinessCard", "INTEGER", true, 0, null, 1));
        _columnsBusiness.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final HashSet _foreignKeysBusiness = new HashSet<>(0);
        final HashSet _indicesBusiness = new HashSet<>(0);
        final TableInfo _infoBusiness = new TableInfo("business", _columnsBusiness, _foreignKeysBusiness, _indicesBusiness);
        final TableInfo _existingBusiness = TableInfo.read(db, "business");
        if (!_infoBusiness.equals(_existingBusiness)) {
          return new RoomOpenHelper.ValidationResult(false, "business(com.obsanix.documentscanner.db.entities.Business).\n"
                  + " Expected:\n" + _infoBusiness + "\n"
                  + " Found:\n" + _existingBusiness);
        }
        final HashMap<String, TableInfo.Column> _columnsFamily = new HashMap<String, TableInfo.Column>(9);
        _columnsFamily.put("thumbnail1", new TableInfo.Column("thumbnail1", "TEXT", false, 0, null, 1));
        _columnsFamily.put("thumbnail2", new TableInfo.Column("thumbnail2", "TEXT", false, 0, null, 1));
        _columnsFamily.put("pdfPath", new TableInfo.Column("pdfPath", "TEXT", false, 0, null, 1));
        _columnsFamily.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsFamily.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, 1));
        _columnsFamily.put("time", new TableInfo.Column("time", "TEXT", true, 0, null, 1));
        _columnsFamily.put("pages", new TableInfo.Column("pages", "INTEGER", true, 0, null, 1));
        _columnsFamily.put("isBusinessCard", new TableInfo.Column("isBusinessCard", "INTEGER", true, 0, null, 1));
        _columnsFamily.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final HashSet _foreignKeysFamily = new HashSet<>(0);
        final HashSet _indicesFamily = new HashSet<>(0);
        final TableInfo _infoFamily = new TableInfo("family", _columnsFamily, _foreignKeysFamily, _indicesFamily);
        final TableInfo _existingFamily = TableInfo.read(db, "family");
        if (!_infoFamily.equals(_existingFamily)) {
          return new RoomOpenHelper.ValidationResult(false, "family(com.obsanix.documentscanner.db.entities.Family).\n"
                  + " Expected:\n" + _infoFamily + "\n"
                  + " Found:\n" + _existingFamily);
        }
        final HashMap<String, TableInfo.Column> _columnsVip = new HashMap<String, TableInfo.Column>(9);
        _columnsVip.put("thumbnail1", new TableInfo.Column("thumbnail1", "TEXT", false, 0, null, 1));
        _columnsVip.put("thumbnail2", new TableInfo.Column("thumbnail2", "TEXT", false, 0, null, 1));
        _columnsVip.put("pdfPath", new TableInfo.Column("pdfPath", "TEXT", false, 0, null, 1));
        _columnsVip.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsVip.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, 1));
        _columnsVip.put("time", new TableInfo.Column("time", "TEXT", true, 0, null, 1));
        _columnsVip.put("pages", new TableInfo.Column("pages", "INTEGER", true, 0, null, 1));
        _columnsVip.put("isBusinessCard", new TableInfo.Column("isBusinessCard", "INTEGER", true, 0, null, 1));
        _columnsVip.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final HashSet _foreignKeysVip = new HashSet<>(0);
        final HashSet _indicesVip = new HashSet<>(0);
        final TableInfo _infoVip = new TableInfo("vip", _columnsVip, _foreignKeysVip, _indicesVip);
        final TableInfo _existingVip = TableInfo.read(db, "vip");
        if (!_infoVip.equals(_existingVip)) {
          return new RoomOpenHelper.ValidationResult(false, "vip(com.obsanix.documentscanner.db.entities.Vip).\n"
                  + " Expected:\n" + _infoVip + "\n"
                  + " Found:\n" + _existingVip);
        }
        final HashMap<String, TableInfo.Column> _columnsColleagues = new HashMap<String, TableInfo.Column>(9);
        _columnsColleagues.put("thumbnail1", new TableInfo.Column("thumbnail1", "TEXT", false, 0, null, 1));
        _columnsColleagues.put("thumbnail2", new TableInfo.Column("thumbnail2", "TEXT", false, 0, null, 1));
        _columnsColleagues.put("pdfPath", new TableInfo.Column("pdfPath", "TEXT", false, 0, null, 1));
        _columnsColleagues.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsColleagues.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, 1));
        _columnsColleagues.put("time", new TableInfo.Column("time", "TEXT", true, 0, null, 1));
        _columnsColleagues.put("pages", new TableInfo.Column("pages", "INTEGER", true, 0, null, 1));
        _columnsColleagues.put("isBusinessCard", new TableInfo.Column("isBusinessCard", "INTEGER", true, 0, null, 1));
        _columnsColleagues.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final HashSet _foreignKeysColleagues = new HashSet<>(0);
        final HashSet _indicesColleagues = new HashSet<>(0);
        final TableInfo _infoColleagues = new TableInfo("colleagues", _columnsColleagues, _foreignKeysColleagues, _indicesColleagues);
        final TableInfo _existingColleagues = TableInfo.read(db, "colleagues");
        if (!_infoColleagues.equals(_existingColleagues)) {
          return new RoomOpenHelper.ValidationResult(false, "colleagues(com.obsanix.documentscanner.db.entities.Colleagues).\n"
                  + " Expected:\n" + _infoColleagues + "\n"
                  + " Found:\n" + _existingColleagues);
        }
        final HashMap<String, TableInfo.Column> _columnsCustomers = new HashMap<String, TableInfo.Column>(9);
        _columnsCustomers.put("thumbnail1", new TableInfo.Column("thumbnail1", "TEXT", false, 0, null, 1));
        _columnsCustomers.put("thumbnail2", new TableInfo.Column("thumbnail2", "TEXT", false, 0, null, 1));
        _columnsCustomers.put("pdfPath", new TableInfo.Column("pdfPath", "TEXT", false, 0, null, 1));
        _columnsCustomers.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsCustomers.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, 1));
        _columnsCustomers.put("time", new TableInfo.Column("time", "TEXT", true, 0, null, 1));
        _columnsCustomers.put("pages", new TableInfo.Column("pages", "INTEGER", true, 0, null, 1));
        _columnsCustomers.put("isBusinessCard", new TableInfo.Column("isBusinessCard", "INTEGER", true, 0, null, 1));
        _columnsCustomers.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final HashSet _foreignKeysCustomers = new HashSet<>(0);
        final HashSet _indicesCustomers = new HashSet<>(0);
        final TableInfo _infoCustomers = new TableInfo("customers", _columnsCustomers, _foreignKeysCustomers, _indicesCustomers);
        final TableInfo _existingCustomers = TableInfo.read(db, "customers");
        if (!_infoCustomers.equals(_existingCustomers)) {
          return new RoomOpenHelper.ValidationResult(false, "customers(com.obsanix.documentscanner.db.entities.Customers).\n"
                  + " Expected:\n" + _infoCustomers + "\n"
                  + " Found:\n" + _existingCustomers);
        }
        // Reached only when all eight tables match their expected shape.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "e65d9091b081989c703cc1df5ef43108", "b4f6101c59b3a845a9e275133d7d2b46");
    final Context _context = config.context;
    // The file name comes from the configuration built in DocumentScannerDB.Provider, and the
    // delegate above becomes the callback of the low-level helper. The factory then creates the
    // actual SQLite helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(_context, config.name, _openHelper, false, false);
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap _shadowTablesMap = new HashMap<>(0);
    final HashMap _viewTables = new HashMap<>(0);
    // Observers are notified only for tables named here. A new table must be added to this list,
    // or queries observing it will not refresh. The shadow and view maps are empty because the
    // schema has no FTS tables and no views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "document","history","favorites","business","family","vip","colleagues","customers");
  }

  @Override
  public final List getAutoMigrations(Map autoMigrationSpecs) {
    // An empty list, so any version change relies on manual migrations or on the destructive
    // fallback set by the builder.
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public final Set getRequiredAutoMigrationSpecs() {
    // No auto-migration spec classes are needed, so Room requires none to be supplied.
    final HashSet<Class<Object>> _autoMigrationSpecsSet = new HashSet<Class<Object>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each DAO maps to an empty list, meaning none of them needs a type converter registered with
    // the builder.
    _typeConvertersMap.put(DocumentDao.class, Collections.emptyList());
    _typeConvertersMap.put(CardDao.class, Collections.emptyList());
    _typeConvertersMap.put(FavoriteDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final void clearAllTables() {
    // Empties the eight tables in one transaction, then checkpoints and compacts the file.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All eight DELETEs share one transaction. If any fails, setTransactionSuccessful is skipped
      // and endTransaction rolls back every table, not just the failed one.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `document`");
      _db.execSQL("DELETE FROM `history`");
      _db.execSQL("DELETE FROM `favorites`");
      _db.execSQL("DELETE FROM `business`");
      _db.execSQL("DELETE FROM `family`");
      _db.execSQL("DELETE FROM `vip`");
      _db.execSQL("DELETE FROM `colleagues`");
      _db.execSQL("DELETE FROM `customers`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped when the caller holds an
      // outer transaction that endTransaction did not close.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public final DocumentDao getFirstDao() {
    // Double-checked lazy creation: the fast path reads the volatile field without locking. Only
    // when it is null does the code lock on this database and check again, so two racing threads
    // still create a single DocumentDaoImpl.
    if (firstDao != null) {
      return firstDao;
    } else {
      synchronized(this) {
        if(firstDao == null) {
          firstDao = new DocumentDaoImpl(this);
        }
        return firstDao;
      }
    }
  }

  @Override
  public final FavoriteDao getSecondDao() {
    // Same double-checked pattern as getFirstDao. This getter builds the FavoriteDaoImpl, which is
    // bound to this database instance.
    if (secondDao != null) {
      return secondDao;
    } else {
      synchronized(this) {
        if(secondDao == null) {
          secondDao = new FavoriteDaoImpl(this);
        }
        return secondDao;
      }
    }
  }

  @Override
  public final CardDao getThirdDao() {
    // Same double-checked pattern, building the CardDaoImpl. All three getters share the same
    // monitor (this), so their first calls serialize against each other.
    if (thirdDao != null) {
      return thirdDao;
    } else {
      synchronized(this) {
        if(thirdDao == null) {
          thirdDao = new CardDaoImpl(this);
        }
        return thirdDao;
      }
    }
  }
}
