package com.obsanix.documentscanner.db;

import android.content.Context;

import androidx.compose.ui.platform.q;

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

import u2.g_2;
import u2.m_2;
import u2.w_2;

public final class DocumentScannerDB_Impl extends DocumentScannerDB {
  public volatile DocumentDaoImpl firstDao;

  public volatile CardDaoImpl thirdDao;

  public volatile FavoriteDaoImpl secondDao;

  @Override
  public final y2.c_2 e(g_2 config) {
    // Creates every table with IF NOT EXISTS, so running this on a database that already holds
    // some of them leaves those tables and their rows untouched. Seven tables share one column
    // set; history alone has no isBusinessCard column.
    final w_2 _openHelper = new w_2(config, new w_2.a_2(6) {
      @Override
      public final void a(z2.c_2 db) {
        db.k("CREATE TABLE IF NOT EXISTS `document` (`thumbnail1` TEXT, `thumbnail2` TEXT, `pdfPath` TEXT, `name` TEXT NOT NULL, `date` TEXT NOT NULL, `time` TEXT NOT NULL, `pages` INTEGER NOT NULL, `isBusinessCard` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        db.k("CREATE TABLE IF NOT EXISTS `history` (`thumbnail1` TEXT, `thumbnail2` TEXT, `pdfPath` TEXT, `name` TEXT NOT NULL, `date` TEXT NOT NULL, `time` TEXT NOT NULL, `pages` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        db.k("CREATE TABLE IF NOT EXISTS `favorites` (`thumbnail1` TEXT, `thumbnail2` TEXT, `pdfPath` TEXT, `name` TEXT NOT NULL, `date` TEXT NOT NULL, `time` TEXT NOT NULL, `pages` INTEGER NOT NULL, `isBusinessCard` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        db.k("CREATE TABLE IF NOT EXISTS `business` (`thumbnail1` TEXT, `thumbnail2` TEXT, `pdfPath` TEXT, `name` TEXT NOT NULL, `date` TEXT NOT NULL, `time` TEXT NOT NULL, `pages` INTEGER NOT NULL, `isBusinessCard` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        db.k("CREATE TABLE IF NOT EXISTS `family` (`thumbnail1` TEXT, `thumbnail2` TEXT, `pdfPath` TEXT, `name` TEXT NOT NULL, `date` TEXT NOT NULL, `time` TEXT NOT NULL, `pages` INTEGER NOT NULL, `isBusinessCard` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        db.k("CREATE TABLE IF NOT EXISTS `vip` (`thumbnail1` TEXT, `thumbnail2` TEXT, `pdfPath` TEXT, `name` TEXT NOT NULL, `date` TEXT NOT NULL, `time` TEXT NOT NULL, `pages` INTEGER NOT NULL, `isBusinessCard` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        db.k("CREATE TABLE IF NOT EXISTS `colleagues` (`thumbnail1` TEXT, `thumbnail2` TEXT, `pdfPath` TEXT, `name` TEXT NOT NULL, `date` TEXT NOT NULL, `time` TEXT NOT NULL, `pages` INTEGER NOT NULL, `isBusinessCard` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        db.k("CREATE TABLE IF NOT EXISTS `customers` (`thumbnail1` TEXT, `thumbnail2` TEXT, `pdfPath` TEXT, `name` TEXT NOT NULL, `date` TEXT NOT NULL, `time` TEXT NOT NULL, `pages` INTEGER NOT NULL, `isBusinessCard` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // The master table keeps a single row: the fixed id 42 with INSERT OR REPLACE overwrites
        // that row instead of adding another. The hash written here is the same literal passed as
        // the first string after the callback below, so the two must change together.
        db.k("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.k("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e65d9091b081989c703cc1df5ef43108')");
      }

      @Override
      public final void b(z2.c_2 db) {
        // Drops the same eight tables that a() creates, but not room_master_table. A table added
        // to a() needs its drop added here, or it is left in place when this runs.
        db.k("DROP TABLE IF EXISTS `document`");
        db.k("DROP TABLE IF EXISTS `history`");
        db.k("DROP TABLE IF EXISTS `favorites`");
        db.k("DROP TABLE IF EXISTS `business`");
        db.k("DROP TABLE IF EXISTS `family`");
        db.k("DROP TABLE IF EXISTS `vip`");
        db.k("DROP TABLE IF EXISTS `colleagues`");
        db.k("DROP TABLE IF EXISTS `customers`");
        // g may be null, so every loop over it is guarded. The size is read once before each loop.
        final List _callbacks = DocumentScannerDB_Impl.this.g;
        if (_callbacks != null) {
          int size = _callbacks.size();
          for (int i = 0; i < size; i++) {
            // the callback hook is empty here; each entry is only touched
            DocumentScannerDB_Impl.this.g.get(i).getClass();
          }
        }
      }

      @Override
      public final void d(z2.c_2 database) {
        // The connection is stored in a before l(database) and the callbacks run, so code reached
        // from them that reads a sees this connection.
        DocumentScannerDB_Impl.this.a = database;
        DocumentScannerDB_Impl.this.l(database);
        final List _callbacks = DocumentScannerDB_Impl.this.g;
        if (_callbacks != null) {
          int size = _callbacks.size();
          for (int i = 0; i < size; i++) {
            DocumentScannerDB_Impl.this.g.get(i).a(database);
          }
        }
      }

      @Override
      public final void c(z2.c_2 db) {
        final List _callbacks = DocumentScannerDB_Impl.this.g;
        if (_callbacks != null) {
          int size = _callbacks.size();
          for (int i = 0; i < size; i++) {
            // the callback hook is empty here; each entry is only touched
            DocumentScannerDB_Impl.this.g.get(i).getClass();
          }
        }
      }

      @Override
      public final void e() {
      }

      @Override
      public final void f(z2.c_2 db) {
        q.a(db);
      }

      @Override
      public final w_2.b_2 g(z2.c_2 db) {
        // This is the expected description of document, checked against the live schema. The map
        // capacity of 9 equals its column count. In each entry the boolean is true exactly for the
        // columns declared NOT NULL in a(). The leading int is 1 only for id, the primary key
        // there. An edit to a CREATE statement needs the matching edit here, or this check fails.
        final HashMap<String, w2.a_2.a_3> _columnsDocument = new HashMap<String, w2.a_2.a_3>(9);
        _columnsDocument.put("thumbnail1", new w2.a_2.a_3(0, "thumbnail1", "TEXT", null, false, 1));
        _columnsDocument.put("thumbnail2", new w2.a_2.a_3(0, "thumbnail2", "TEXT", null, false, 1));
        _columnsDocument.put("pdfPath", new w2.a_2.a_3(0, "pdfPath", "TEXT", null, false, 1));
        _columnsDocument.put("name", new w2.a_2.a_3(0, "name", "TEXT", null, true, 1));
        _columnsDocument.put("date", new w2.a_2.a_3(0, "date", "TEXT", null, true, 1));
        _columnsDocument.put("time", new w2.a_2.a_3(0, "time", "TEXT", null, true, 1));
        _columnsDocument.put("pages", new w2.a_2.a_3(0, "pages", "INTEGER", null, true, 1));
        _columnsDocument.put("isBusinessCard", new w2.a_2.a_3(0, "isBusinessCard", "INTEGER", null, true, 1));
        _columnsDocument.put("id", new w2.a_2.a_3(1, "id", "INTEGER", null, true, 1));
        // document declares no foreign keys or indices, so both sets stay empty.
        final HashSet _foreignKeysDocument = new HashSet<>(0);
        final HashSet _indicesDocument = new HashSet<>(0);
        final w2.a_2 _infoDocument = new w2.a_2("document", _columnsDocument, _foreignKeysDocument, _indicesDocument);
        // Reads the table's current shape from db. Any difference returns false with both
        // descriptions in the message. The checks stop at the first mismatched table, so later
        // tables are not inspected in that call.
        final w2.a_2 _existingDocument = w2.a_2.a(db, "document");
        if (!_infoDocument.equals(_existingDocument)) {
          return new w_2.b_2(false, "document(com.obsanix.documentscanner.db.entities.DocumentModel).\n"
                  + " Expected:\n" + _infoDocument + "\n"
                  + " Found:\n" + _existingDocument);
        }
        // history has 8 columns, not 9, with no isBusinessCard, matching its CREATE statement in
        // a().
        final HashMap<String, w2.a_2.a_3> _columnsHistory = new HashMap<String, w2.a_2.a_3>(8);
        _columnsHistory.put("thumbnail1", new w2.a_2.a_3(0, "thumbnail1", "TEXT", null, false, 1));
        _columnsHistory.put("thumbnail2", new w2.a_2.a_3(0, "thumbnail2", "TEXT", null, false, 1));
        _columnsHistory.put("pdfPath", new w2.a_2.a_3(0, "pdfPath", "TEXT", null, false, 1));
        _columnsHistory.put("name", new w2.a_2.a_3(0, "name", "TEXT", null, true, 1));
        _columnsHistory.put("date", new w2.a_2.a_3(0, "date", "TEXT", null, true, 1));
        _columnsHistory.put("time", new w2.a_2.a_3(0, "time", "TEXT", null, true, 1));
        _columnsHistory.put("pages", new w2.a_2.a_3(0, "pages", "INTEGER", null, true, 1));
        _columnsHistory.put("id", new w2.a_2.a_3(1, "id", "INTEGER", null, true, 1));
        final HashSet _foreignKeysHistory = new HashSet<>(0);
        final HashSet _indicesHistory = new HashSet<>(0);
        final w2.a_2 _infoHistory = new w2.a_2("history", _columnsHistory, _foreignKeysHistory, _indicesHistory);
        final w2.a_2 _existingHistory = w2.a_2.a(db, "history");
        if (!_infoHistory.equals(_existingHistory)) {
          return new w_2.b_2(false, "history(com.obsanix.documentscanner.db.entities.History).\n"
                  + " Expected:\n" + _infoHistory + "\n"
                  + " Found:\n" + _existingHistory);
        }
        // The remaining six tables repeat document's nine-column description. Only the table name
        // and the entity class in the message change.
        final HashMap<String, w2.a_2.a_3> _columnsFavorites = new HashMap<String, w2.a_2.a_3>(9);
        _columnsFavorites.put("thumbnail1", new w2.a_2.a_3(0, "thumbnail1", "TEXT", null, false, 1));
        _columnsFavorites.put("thumbnail2", new w2.a_2.a_3(0, "thumbnail2", "TEXT", null, false, 1));
        _columnsFavorites.put("pdfPath", new w2.a_2.a_3(0, "pdfPath", "TEXT", null, false, 1));
        _columnsFavorites.put("name", new w2.a_2.a_3(0, "name", "TEXT", null, true, 1));
        _columnsFavorites.put("date", new w2.a_2.a_3(0, "date", "TEXT", null, true, 1));
        _columnsFavorites.put("time", new w2.a_2.a_3(0, "time", "TEXT", null, true, 1));
        _columnsFavorites.put("pages", new w2.a_2.a_3(0, "pages", "INTEGER", null, true, 1));
        _columnsFavorites.put("isBusinessCard", new w2.a_2.a_3(0, "isBusinessCard", "INTEGER", null, true, 1));
        _columnsFavorites.put("id", new w2.a_2.a_3(1, "id", "INTEGER", null, true, 1));
        final HashSet _foreignKeysFavorites = new HashSet<>(0);
        final HashSet _indicesFavorites = new HashSet<>(0);
        final w2.a_2 _infoFavorites = new w2.a_2("favorites", _columnsFavorites, _foreignKeysFavorites, _indicesFavorites);
        final w2.a_2 _existingFavorites = w2.a_2.a(db, "favorites");
        if (!_infoFavorites.equals(_existingFavorites)) {
          return new w_2.b_2(false, "favorites(com.obsanix.documentscanner.db.entities.Favorites).\n"
                  + " Expected:\n" + _infoFavorites + "\n"
                  + " Found:\n" + _existingFavorites);
        }
        final HashMap<String, w2.a_2.a_3> _columnsBusiness = new HashMap<String, w2.a_2.a_3>(9);
        _columnsBusiness.put("thumbnail1", new w2.a_2.a_3(0, "thumbnail1", "TEXT", null, false, 1));
        _columnsBusiness.put("thumbnail2", new w2.a_2.a_3(0, "thumbnail2", "TEXT", null, false, 1));
        _columnsBusiness.put("pdfPath", new w2.a_2.a_3(0, "pdfPath", "TEXT", null, false, 1));
        _columnsBusiness.put("name", new w2.a_2.a_3(0, "name", "TEXT", null, true, 1));
        _columnsBusiness.put("date", new w2.a_2.a_3(0, "date", "TEXT", null, true, 1));
        _columnsBusiness.put("time", new w2.a_2.a_3(0, "time", "TEXT", null, true, 1));
        _columnsBusiness.put("pages", new w2.a_2.a_3(0, "pages", "INTEGER", null, true, 1));
        _columnsBusiness.put("isBusinessCard", new w2.a_2.a_3(0, "isBusinessCard", "INTEGER", null, true, 1));
        _columnsBusiness.put("id", new w2.a_2.a_3(1, "id", "INTEGER", null, true, 1));
        final HashSet _foreignKeysBusiness = new HashSet<>(0);
        final HashSet _indicesBusiness = new HashSet<>(0);
        final w2.a_2 _infoBusiness = new w2.a_2("business", _columnsBusiness, _foreignKeysBusiness, _indicesBusiness);
        final w2.a_2 _existingBusiness = w2.a_2.a(db, "business");
        if (!_infoBusiness.equals(_existingBusiness)) {
          return new w_2.b_2(false, "business(com.obsanix.documentscanner.db.entities.Business).\n"
                  + " Expected:\n" + _infoBusiness + "\n"
                  + " Found:\n" + _existingBusiness);
        }
        final HashMap<String, w2.a_2.a_3> _columnsFamily = new HashMap<String, w2.a_2.a_3>(9);
        _columnsFamily.put("thumbnail1", new w2.a_2.a_3(0, "thumbnail1", "TEXT", null, false, 1));
        _columnsFamily.put("thumbnail2", new w2.a_2.a_3(0, "thumbnail2", "TEXT", null, false, 1));
        _columnsFamily.put("pdfPath", new w2.a_2.a_3(0, "pdfPath", "TEXT", null, false, 1));
        _columnsFamily.put("name", new w2.a_2.a_3(0, "name", "TEXT", null, true, 1));
        _columnsFamily.put("date", new w2.a_2.a_3(0, "date", "TEXT", null, true, 1));
        _columnsFamily.put("time", new w2.a_2.a_3(0, "time", "TEXT", null, true, 1));
        _columnsFamily.put("pages", new w2.a_2.a_3(0, "pages", "INTEGER", null, true, 1));
        _columnsFamily.put("isBusinessCard", new w2.a_2.a_3(0, "isBusinessCard", "INTEGER", null, true, 1));
        _columnsFamily.put("id", new w2.a_2.a_3(1, "id", "INTEGER", null, true, 1));
        final HashSet _foreignKeysFamily = new HashSet<>(0);
        final HashSet _indicesFamily = new HashSet<>(0);
        final w2.a_2 _infoFamily = new w2.a_2("family", _columnsFamily, _foreignKeysFamily, _indicesFamily);
        final w2.a_2 _existingFamily = w2.a_2.a(db, "family");
        if (!_infoFamily.equals(_existingFamily)) {
          return new w_2.b_2(false, "family(com.obsanix.documentscanner.db.entities.Family).\n"
                  + " Expected:\n" + _infoFamily + "\n"
                  + " Found:\n" + _existingFamily);
        }
        final HashMap<String, w2.a_2.a_3> _columnsVip = new HashMap<String, w2.a_2.a_3>(9);
        _columnsVip.put("thumbnail1", new w2.a_2.a_3(0, "thumbnail1", "TEXT", null, false, 1));
        _columnsVip.put("thumbnail2", new w2.a_2.a_3(0, "thumbnail2", "TEXT", null, false, 1));
        _columnsVip.put("pdfPath", new w2.a_2.a_3(0, "pdfPath", "TEXT", null, false, 1));
        _columnsVip.put("name", new w2.a_2.a_3(0, "name", "TEXT", null, true, 1));
        _columnsVip.put("date", new w2.a_2.a_3(0, "date", "TEXT", null, true, 1));
        _columnsVip.put("time", new w2.a_2.a_3(0, "time", "TEXT", null, true, 1));
        _columnsVip.put("pages", new w2.a_2.a_3(0, "pages", "INTEGER", null, true, 1));
        _columnsVip.put("isBusinessCard", new w2.a_2.a_3(0, "isBusinessCard", "INTEGER", null, true, 1));
        _columnsVip.put("id", new w2.a_2.a_3(1, "id", "INTEGER", null, true, 1));
        final HashSet _foreignKeysVip = new HashSet<>(0);
        final HashSet _indicesVip = new HashSet<>(0);
        final w2.a_2 _infoVip = new w2.a_2("vip", _columnsVip, _foreignKeysVip, _indicesVip);
        final w2.a_2 _existingVip = w2.a_2.a(db, "vip");
        if (!_infoVip.equals(_existingVip)) {
          return new w_2.b_2(false, "vip(com.obsanix.documentscanner.db.entities.Vip).\n"
                  + " Expected:\n" + _infoVip + "\n"
                  + " Found:\n" + _existingVip);
        }
        final HashMap<String, w2.a_2.a_3> _columnsColleagues = new HashMap<String, w2.a_2.a_3>(9);
        _columnsColleagues.put("thumbnail1", new w2.a_2.a_3(0, "thumbnail1", "TEXT", null, false, 1));
        _columnsColleagues.put("thumbnail2", new w2.a_2.a_3(0, "thumbnail2", "TEXT", null, false, 1));
        _columnsColleagues.put("pdfPath", new w2.a_2.a_3(0, "pdfPath", "TEXT", null, false, 1));
        _columnsColleagues.put("name", new w2.a_2.a_3(0, "name", "TEXT", null, true, 1));
        _columnsColleagues.put("date", new w2.a_2.a_3(0, "date", "TEXT", null, true, 1));
        _columnsColleagues.put("time", new w2.a_2.a_3(0, "time", "TEXT", null, true, 1));
        _columnsColleagues.put("pages", new w2.a_2.a_3(0, "pages", "INTEGER", null, true, 1));
        _columnsColleagues.put("isBusinessCard", new w2.a_2.a_3(0, "isBusinessCard", "INTEGER", null, true, 1));
        _columnsColleagues.put("id", new w2.a_2.a_3(1, "id", "INTEGER", null, true, 1));
        final HashSet _foreignKeysColleagues = new HashSet<>(0);
        final HashSet _indicesColleagues = new HashSet<>(0);
        final w2.a_2 _infoColleagues = new w2.a_2("colleagues", _columnsColleagues, _foreignKeysColleagues, _indicesColleagues);
        final w2.a_2 _existingColleagues = w2.a_2.a(db, "colleagues");
        if (!_infoColleagues.equals(_existingColleagues)) {
          return new w_2.b_2(false, "colleagues(com.obsanix.documentscanner.db.entities.Colleagues).\n"
                  + " Expected:\n" + _infoColleagues + "\n"
                  + " Found:\n" + _existingColleagues);
        }
        final HashMap<String, w2.a_2.a_3> _columnsCustomers = new HashMap<String, w2.a_2.a_3>(9);
        _columnsCustomers.put("thumbnail1", new w2.a_2.a_3(0, "thumbnail1", "TEXT", null, false, 1));
        _columnsCustomers.put("thumbnail2", new w2.a_2.a_3(0, "thumbnail2", "TEXT", null, false, 1));
        _columnsCustomers.put("pdfPath", new w2.a_2.a_3(0, "pdfPath", "TEXT", null, false, 1));
        _columnsCustomers.put("name", new w2.a_2.a_3(0, "name", "TEXT", null, true, 1));
        _columnsCustomers.put("date", new w2.a_2.a_3(0, "date", "TEXT", null, true, 1));
        _columnsCustomers.put("time", new w2.a_2.a_3(0, "time", "TEXT", null, true, 1));
        _columnsCustomers.put("pages", new w2.a_2.a_3(0, "pages", "INTEGER", null, true, 1));
        _columnsCustomers.put("isBusinessCard", new w2.a_2.a_3(0, "isBusinessCard", "INTEGER", null, true, 1));
        _columnsCustomers.put("id", new w2.a_2.a_3(1, "id", "INTEGER", null, true, 1));
        final HashSet _foreignKeysCustomers = new HashSet<>(0);
        final HashSet _indicesCustomers = new HashSet<>(0);
        final w2.a_2 _infoCustomers = new w2.a_2("customers", _columnsCustomers, _foreignKeysCustomers, _indicesCustomers);
        final w2.a_2 _existingCustomers = w2.a_2.a(db, "customers");
        if (!_infoCustomers.equals(_existingCustomers)) {
          return new w_2.b_2(false, "customers(com.obsanix.documentscanner.db.entities.Customers).\n"
                  + " Expected:\n" + _infoCustomers + "\n"
                  + " Found:\n" + _existingCustomers);
        }
        // Reached only when all eight live tables match their expected descriptions.
        return new w_2.b_2(true, null);
      }
    }, "e65d9091b081989c703cc1df5ef43108", "b4f6101c59b3a845a9e275133d7d2b46");
    final Context _context = config.a;
    final y2.c_2.b_2 _sqliteConfig = new y2.c_2.b_2(_context, config.b, _openHelper, false);
    final y2.c_2 _helper = config.c.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public final m_2 d() {
    // No shadow tables or views are declared, so both maps are empty. The eight names passed next
    // are the same tables that a() creates and b() drops.
    final HashMap _shadowTablesMap = new HashMap<>(0);
    final HashMap _viewTables = new HashMap<>(0);
    return new m_2(this, _shadowTablesMap, _viewTables, "document","history","favorites","business","family","vip","colleagues","customers");
  }

  @Override
  public final List f(LinkedHashMap autoMigrationSpecs) {
    // Always returns an empty list, whatever autoMigrationSpecs holds.
    return Arrays.asList(new v2.a_2[0]);
  }

  @Override
  public final Set<Class<Object>> h() {
    // Always returns an empty set.
    final HashSet<Class<Object>> _autoMigrationSpecsSet = new HashSet<Class<Object>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> i() {
    // Registers all three DAO types, each with an empty list.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DocumentDao.class, Collections.emptyList());
    _typeConvertersMap.put(CardDao.class, Collections.emptyList());
    _typeConvertersMap.put(FavoriteDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  /**
   * Lazy creation with double-checked locking. The field is volatile, so a thread that sees it
   * non-null sees a fully built DocumentDaoImpl. The null check is repeated inside the lock so two
   * threads that both saw null create only one instance. The lock is this, shared with the other
   * two getters, so their first calls briefly wait on each other.
   */
  @Override
  public final DocumentDao getFirstDao() {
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

  /**
   * Same double-checked pattern as getFirstDao, creating at most one FavoriteDaoImpl.
   */
  @Override
  public final FavoriteDao getSecondDao() {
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

  /**
   * Same double-checked pattern as getFirstDao, creating at most one CardDaoImpl.
   */
  @Override
  public final CardDao getThirdDao() {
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
