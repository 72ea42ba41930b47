/*
 * Implements FavoriteDao on a Room database: each call becomes a Callable that
 * CoroutinesRoom.execute runs, and the result comes back through the given Continuation. Writes go
 * through four helpers built once in the constructor around the same database: an insertion
 * adapter and three shared statements, for deleting, for renaming paths and for overwriting
 * fields. Each write acquires its statement, binds it by position, executes it inside an explicit
 * transaction and releases it. Reads acquire a RoomSQLiteQuery, map each cursor row into a
 * Favorites field by field, then close the cursor and release the query in a finally block.
 */
package app.cards;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.util.DBUtil;

import androidx.room.util.CursorUtil;
import kotlin.Unit;
import androidx.room.CoroutinesRoom;
import kotlin.coroutines.Continuation;
import com.obsanix.documentscanner.db.entities.Favorites;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class FavoriteDaoImpl implements FavoriteDao {
   /**
    * Shared delete statement; deleteFavoriteByPath binds one path into all three of its
    * placeholders.
    */
   public final FavoriteDeleteQuery favoriteDeleteQuery;

   public final RoomDatabase database;

   /**
    * Writes a whole Favorites object with INSERT OR REPLACE; insertFavorite runs it.
    */
   public final FavoriteInsertAdapter __insertAdapterOfDocumentEntity;

   public final FavoriteUpdatePathsQuery favoriteUpdatePathsQuery;

   /**
    * FavoriteSaveTask reads this field directly, so it must stay visible within the package.
    */
   public final FavoriteUpdateQuery __preparedStmtOfReplaceFavorite;

   /**
    * All four helpers wrap the database passed in here, so their statements run against the same
    * database whose transactions this class opens.
    */
   public FavoriteDaoImpl(RoomDatabase __db) {
      this.database = __db;
      this.__insertAdapterOfDocumentEntity = new FavoriteInsertAdapter(__db);
      this.favoriteDeleteQuery = new FavoriteDeleteQuery(__db);
      this.favoriteUpdatePathsQuery = new FavoriteUpdatePathsQuery(__db);
      this.__preparedStmtOfReplaceFavorite = new FavoriteUpdateQuery(__db);
   }

   /**
    * The true flag marks the work as a write, so Room runs it on its transaction dispatcher; the
    * callable also opens its own transaction around the insert.
    */
   @Override
   public Object insertFavorite(final Favorites favorite, Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(this.database, true, (Callable)(new Callable<Unit>() {
         public Unit call() {
            FavoriteDaoImpl.this.database.beginTransaction();

            Unit _result;
            try {
               // On a key conflict, the adapter's INSERT OR REPLACE replaces the old row, and an
               // id of 0 is sent as NULL; see FavoriteInsertAdapter.
               FavoriteDaoImpl.this.__insertAdapterOfDocumentEntity.insert(favorite);
               // If insert throws, this line is skipped and endTransaction rolls back; the
               // exception still reaches the caller through the coroutine.
               FavoriteDaoImpl.this.database.setTransactionSuccessful();
               _result = Unit.INSTANCE;
            } finally {
               FavoriteDaoImpl.this.database.endTransaction();
            }

            return _result;
         }
      }), $completion);
   }

   /**
    * Runs as a write, with its own transaction, in the same way as insertFavorite.
    */
   @Override
   public Object deleteFavoriteByPath(final String path, Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(this.database, true, (Callable)(new Callable<Unit>() {
         public Unit call() {
            // The same path fills all three placeholders, so a row is deleted if its thumbnail1,
            // thumbnail2 or pdfPath equals it. Example: path "/a.pdf" removes every favorite whose
            // pdfPath is "/a.pdf", even when its thumbnails differ.
            SupportSQLiteStatement _stmt = FavoriteDaoImpl.this.favoriteDeleteQuery.acquire();
            // A null path is bound as SQL NULL; a comparison with NULL is never true in SQL, so
            // nothing is deleted then.
            if (path == null) {
               _stmt.bindNull(1);
            } else {
               _stmt.bindString(1, path);
            }

            if (path == null) {
               _stmt.bindNull(2);
            } else {
               _stmt.bindString(2, path);
            }

            if (path == null) {
               _stmt.bindNull(3);
            } else {
               _stmt.bindString(3, path);
            }

            FavoriteDaoImpl.this.database.beginTransaction();

            Unit _result;
            try {
               // The number of deleted rows is discarded, so the caller cannot tell a miss from a
               // hit.
               _stmt.executeUpdateDelete();
               FavoriteDaoImpl.this.database.setTransactionSuccessful();
               _result = Unit.INSTANCE;
            } finally {
               FavoriteDaoImpl.this.database.endTransaction();
               // Release comes after endTransaction and inside finally, so the shared statement is
               // handed back even when the delete throws.
               FavoriteDaoImpl.this.favoriteDeleteQuery.release(_stmt);
            }

            return _result;
         }
      }), $completion);
   }


   /**
    * Positions 1 to 6 feed the three CASE pairs of FavoriteUpdatePathsQuery, with the old value as
    * the test and newPath as the replacement; positions 7 to 9 feed the WHERE clause, so each old
    * value is bound twice. Example: oldThumbnail1 "t.jpg", the other two old values null, newPath
    * "n.jpg". Rows whose thumbnail1 is "t.jpg" get thumbnail1 "n.jpg", their thumbnail2 and
    * pdfPath keep their values, and the null WHERE tests match nothing.
    */
   @Override
   public Object updateFavoritePaths(final String newPath, final String oldThumbnail1, final String oldThumbnail2, final String oldPdfPath, Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(this.database, true, (Callable)(new Callable<Unit>() {
         public Unit call() {
            SupportSQLiteStatement _stmt = FavoriteDaoImpl.this.favoriteUpdatePathsQuery.acquire();
            // The order must stay test, value, test, value, test, value; swapping an old value
            // with newPath here would set the column to the old value instead.
            int _argIndex = 1;
            if (oldThumbnail1 == null) {
               _stmt.bindNull(_argIndex);
            } else {
               _stmt.bindString(_argIndex, oldThumbnail1);
            }

            _argIndex = 2;
            if (newPath == null) {
               _stmt.bindNull(_argIndex);
            } else {
               _stmt.bindString(_argIndex, newPath);
            }

            _argIndex = 3;
            if (oldThumbnail2 == null) {
               _stmt.bindNull(_argIndex);
            } else {
               _stmt.bindString(_argIndex, oldThumbnail2);
            }

            _argIndex = 4;
            if (newPath == null) {
               _stmt.bindNull(_argIndex);
            } else {
               _stmt.bindString(_argIndex, newPath);
            }

            _argIndex = 5;
            if (oldPdfPath == null) {
               _stmt.bindNull(_argIndex);
            } else {
               _stmt.bindString(_argIndex, oldPdfPath);
            }

            _argIndex = 6;
            if (newPath == null) {
               _stmt.bindNull(_argIndex);
            } else {
               _stmt.bindString(_argIndex, newPath);
            }

            // The WHERE clause ORs its three comparisons, while the CASE tests only check which
            // arguments are non-null. So a row matched through pdfPath also has its thumbnail1
            // rewritten whenever oldThumbnail1 is non-null.
            _argIndex = 7;
            if (oldThumbnail1 == null) {
               _stmt.bindNull(_argIndex);
            } else {
               _stmt.bindString(_argIndex, oldThumbnail1);
            }

            _argIndex = 8;
            if (oldThumbnail2 == null) {
               _stmt.bindNull(_argIndex);
            } else {
               _stmt.bindString(_argIndex, oldThumbnail2);
            }

            _argIndex = 9;
            if (oldPdfPath == null) {
               _stmt.bindNull(_argIndex);
            } else {
               _stmt.bindString(_argIndex, oldPdfPath);
            }

            // Runs in an explicit transaction like the other writes; the count of updated rows is
            // dropped.
            FavoriteDaoImpl.this.database.beginTransaction();

            Unit _result;
            try {
               _stmt.executeUpdateDelete();
               FavoriteDaoImpl.this.database.setTransactionSuccessful();
               _result = Unit.INSTANCE;
            } finally {
               FavoriteDaoImpl.this.database.endTransaction();
               FavoriteDaoImpl.this.favoriteUpdatePathsQuery.release(_stmt);
            }

            return _result;
         }
      }), $completion);
   }

   /**
    * Delegates to FavoriteSaveTask. It overwrites the fields of every row whose thumbnail1,
    * thumbnail2 or pdfPath equals path, and it also sets thumbnail2 to NULL and pages to 1
    * whatever the caller has.
    */
   @Override
   public Object replaceFavorite(String thumbnail1, String pdfPath, String name, String date, String time,
                                 boolean isBusinessCard, String path,
                                 Continuation $completion) {
      return CoroutinesRoom.execute(this.database, true,
              new FavoriteSaveTask(this, thumbnail1, pdfPath, name, date, time, isBusinessCard, path), $completion);
   }

   @Override
   public Object getFavoriteByPath(String path, Continuation<? super Favorites> $completion) {
      String _sql = "select *  from favorites where thumbnail1= ? or thumbnail2 = ? or pdfPath= ?";
      int _argCount = 3;
      // RoomSQLiteQuery.acquire takes a pooled query object sized for three arguments; the
      // callable's finally block releases it, not this method.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
      int _argIndex = 1;
      // Binding happens before execute is called; a null path is bound as NULL and so matches no
      // row.
      if (path == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, path);
      }

      _argIndex = 2;
      if (path == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, path);
      }

      _argIndex = 3;
      if (path == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, path);
      }

      // The false flag marks a read. CoroutinesRoom.execute calls cancel on this fresh signal if
      // the coroutine is cancelled.
      CancellationSignal cancellationSignal = new CancellationSignal();
      return CoroutinesRoom.execute(this.database, false, cancellationSignal, (Callable)(new Callable<Favorites>() {
         public Favorites call() {
            // The cursor must be closed after use, which the finally block does whether mapping
            // succeeds or throws.
            Cursor _cursor = DBUtil.query(FavoriteDaoImpl.this.database, _statement, false, null);

            Favorites _result;
            try {
               // Column indexes are looked up by name once, before any row is read; a missing
               // column throws IllegalArgumentException instead of yielding -1.
               int _cursorIndexOfThumbnail1 = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail1");
               int _cursorIndexOfThumbnail2 = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail2");
               int _cursorIndexOfPdfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "pdfPath");
               int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
               int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
               int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
               int _cursorIndexOfPages = CursorUtil.getColumnIndexOrThrow(_cursor, "pages");
               int _cursorIndexOfIsBusinessCard = CursorUtil.getColumnIndexOrThrow(_cursor, "isBusinessCard");
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               // Only the first matching row is mapped. If several favorites share the path, the
               // rest are ignored, and with no match the result is null.
               if (_cursor.moveToFirst()) {
                  String _tmpThumbnail1;
                  if (_cursor.isNull(_cursorIndexOfThumbnail1)) {
                     _tmpThumbnail1 = null;
                  } else {
                     _tmpThumbnail1 = _cursor.getString(_cursorIndexOfThumbnail1);
                  }

                  String _tmpThumbnail2;
                  if (_cursor.isNull(_cursorIndexOfThumbnail2)) {
                     _tmpThumbnail2 = null;
                  } else {
                     _tmpThumbnail2 = _cursor.getString(_cursorIndexOfThumbnail2);
                  }

                  String _tmpPdfPath;
                  if (_cursor.isNull(_cursorIndexOfPdfPath)) {
                     _tmpPdfPath = null;
                  } else {
                     _tmpPdfPath = _cursor.getString(_cursorIndexOfPdfPath);
                  }

                  String _tmpName;
                  if (_cursor.isNull(_cursorIndexOfName)) {
                     _tmpName = null;
                  } else {
                     _tmpName = _cursor.getString(_cursorIndexOfName);
                  }

                  String _tmpDate;
                  if (_cursor.isNull(_cursorIndexOfDate)) {
                     _tmpDate = null;
                  } else {
                     _tmpDate = _cursor.getString(_cursorIndexOfDate);
                  }

                  String _tmpTime;
                  if (_cursor.isNull(_cursorIndexOfTime)) {
                     _tmpTime = null;
                  } else {
                     _tmpTime = _cursor.getString(_cursorIndexOfTime);
                  }

                  // pages and id are read with getInt, without the null check used for the string
                  // columns.
                  int _tmpPages = _cursor.getInt(_cursorIndexOfPages);
                  int _tmp = _cursor.getInt(_cursorIndexOfIsBusinessCard);
                  boolean _tmpIsBusinessCard;
                  // Any non-zero stored value maps to true, so 1 and 2 both read as true and only
                  // 0 reads as false.
                  if (_tmp != 0) {
                     _tmpIsBusinessCard = true;
                  } else {
                     _tmpIsBusinessCard = false;
                  }

                  int _tmpId = _cursor.getInt(_cursorIndexOfId);
                  // The constructor takes pages and id first, then the six strings, then the flag,
                  // which is not the column order used for the indexes above.
                  _result = new Favorites(_tmpPages, _tmpId, _tmpThumbnail1, _tmpThumbnail2, _tmpPdfPath, _tmpName, _tmpDate, _tmpTime, _tmpIsBusinessCard);
               } else {
                  _result = null;
               }
            } finally {
               // Releasing returns the query to Room's pool, so _statement must not be used after
               // this point.
               _cursor.close();
               _statement.release();
            }

            return _result;
         }

      }), $completion);
   }

   /**
    * desc applies only to time, so rows are sorted by date ascending and, within one date, by time
    * descending.
    */
   @Override
   public Object getAllFavorites(Continuation<? super List<Favorites>> $completion) {
      String _sql = "select * from favorites order by date, time desc";
      int _argCount = 0;
      // With no arguments, the query is acquired with a count of 0 and nothing is bound.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
      CancellationSignal cancellationSignal = new CancellationSignal();
      return CoroutinesRoom.execute(this.database, false, cancellationSignal, (Callable)(new Callable<List<Favorites>>() {
         public List<Favorites> call() {
            Cursor _cursor = DBUtil.query(FavoriteDaoImpl.this.database, _statement, false, null);

            ArrayList _result;
            try {
               int _cursorIndexOfThumbnail1 = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail1");
               int _cursorIndexOfThumbnail2 = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail2");
               int _cursorIndexOfPdfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "pdfPath");
               int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
               int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
               int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
               int _cursorIndexOfPages = CursorUtil.getColumnIndexOrThrow(_cursor, "pages");
               int _cursorIndexOfIsBusinessCard = CursorUtil.getColumnIndexOrThrow(_cursor, "isBusinessCard");
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               // The list is presized to the cursor's row count; an empty table yields an empty
               // list, not null.
               _result = new ArrayList(_cursor.getCount());

               // The cursor starts before the first row, so moveToNext visits every row once, in
               // query order.
               while(_cursor.moveToNext()) {
                  Favorites _item;
                  String _tmpThumbnail1;
                  if (_cursor.isNull(_cursorIndexOfThumbnail1)) {
                     _tmpThumbnail1 = null;
                  } else {
                     _tmpThumbnail1 = _cursor.getString(_cursorIndexOfThumbnail1);
                  }

                  String _tmpThumbnail2;
                  if (_cursor.isNull(_cursorIndexOfThumbnail2)) {
                     _tmpThumbnail2 = null;
                  } else {
                     _tmpThumbnail2 = _cursor.getString(_cursorIndexOfThumbnail2);
                  }

                  String _tmpPdfPath;
                  if (_cursor.isNull(_cursorIndexOfPdfPath)) {
                     _tmpPdfPath = null;
                  } else {
                     _tmpPdfPath = _cursor.getString(_cursorIndexOfPdfPath);
                  }

                  String _tmpName;
                  if (_cursor.isNull(_cursorIndexOfName)) {
                     _tmpName = null;
                  } else {
                     _tmpName = _cursor.getString(_cursorIndexOfName);
                  }

                  String _tmpDate;
                  if (_cursor.isNull(_cursorIndexOfDate)) {
                     _tmpDate = null;
                  } else {
                     _tmpDate = _cursor.getString(_cursorIndexOfDate);
                  }

                  String _tmpTime;
                  if (_cursor.isNull(_cursorIndexOfTime)) {
                     _tmpTime = null;
                  } else {
                     _tmpTime = _cursor.getString(_cursorIndexOfTime);
                  }

                  int _tmpPages = _cursor.getInt(_cursorIndexOfPages);
                  int _tmp = _cursor.getInt(_cursorIndexOfIsBusinessCard);
                  boolean _tmpIsBusinessCard;
                  if (_tmp != 0) {
                     _tmpIsBusinessCard = true;
                  } else {
                     _tmpIsBusinessCard = false;
                  }

                  int _tmpId = _cursor.getInt(_cursorIndexOfId);
                  // Rows are mapped the same way in getFavoriteByPath and in all three list reads,
                  // so a change to the Favorites constructor must be made in all four places.
                  _item = new Favorites(_tmpPages, _tmpId, _tmpThumbnail1, _tmpThumbnail2, _tmpPdfPath, _tmpName, _tmpDate, _tmpTime, _tmpIsBusinessCard);
                  _result.add(_item);
               }
            } finally {
               // The cursor is closed and the query released before the list is returned; the list
               // holds Favorites objects, not references into the cursor.
               _cursor.close();
               _statement.release();
            }

            return _result;
         }

      }), $completion);
   }

   /**
    * FavoriteInsertAdapter and FavoriteSaveTask store the flag as 1 or 0, so this filter on 1 and
    * getNonBusinessFavorites' filter on 0 split such rows between them. A row with a NULL flag is
    * returned by neither. The ordering matches getAllFavorites.
    */
   @Override
   public Object getBusinessCardFavorites(Continuation<? super List<Favorites>> $completion) {
      String _sql = "select * from favorites where isBusinessCard = 1  order by date , time desc";
      int _argCount = 0;
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
      CancellationSignal cancellationSignal = new CancellationSignal();
      return CoroutinesRoom.execute(this.database, false, cancellationSignal, (Callable)(new Callable<List<Favorites>>() {
         public List<Favorites> call() {
            Cursor _cursor = DBUtil.query(FavoriteDaoImpl.this.database, _statement, false, null);

            ArrayList _result;
            try {
               int _cursorIndexOfThumbnail1 = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail1");
               int _cursorIndexOfThumbnail2 = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail2");
               int _cursorIndexOfPdfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "pdfPath");
               int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
               int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
               int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
               int _cursorIndexOfPages = CursorUtil.getColumnIndexOrThrow(_cursor, "pages");
               int _cursorIndexOfIsBusinessCard = CursorUtil.getColumnIndexOrThrow(_cursor, "isBusinessCard");
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               // No matching rows give an empty list.
               _result = new ArrayList(_cursor.getCount());

               while(_cursor.moveToNext()) {
                  Favorites _item;
                  String _tmpThumbnail1;
                  if (_cursor.isNull(_cursorIndexOfThumbnail1)) {
                     _tmpThumbnail1 = null;
                  } else {
                     _tmpThumbnail1 = _cursor.getString(_cursorIndexOfThumbnail1);
                  }

                  String _tmpThumbnail2;
                  if (_cursor.isNull(_cursorIndexOfThumbnail2)) {
                     _tmpThumbnail2 = null;
                  } else {
                     _tmpThumbnail2 = _cursor.getString(_cursorIndexOfThumbnail2);
                  }

                  String _tmpPdfPath;
                  if (_cursor.isNull(_cursorIndexOfPdfPath)) {
                     _tmpPdfPath = null;
                  } else {
                     _tmpPdfPath = _cursor.getString(_cursorIndexOfPdfPath);
                  }

                  String _tmpName;
                  if (_cursor.isNull(_cursorIndexOfName)) {
                     _tmpName = null;
                  } else {
                     _tmpName = _cursor.getString(_cursorIndexOfName);
                  }

                  String _tmpDate;
                  if (_cursor.isNull(_cursorIndexOfDate)) {
                     _tmpDate = null;
                  } else {
                     _tmpDate = _cursor.getString(_cursorIndexOfDate);
                  }

                  String _tmpTime;
                  if (_cursor.isNull(_cursorIndexOfTime)) {
                     _tmpTime = null;
                  } else {
                     _tmpTime = _cursor.getString(_cursorIndexOfTime);
                  }

                  int _tmpPages = _cursor.getInt(_cursorIndexOfPages);
                  int _tmp = _cursor.getInt(_cursorIndexOfIsBusinessCard);
                  boolean _tmpIsBusinessCard;
                  // The WHERE clause admits only 1, so this branch always yields true here.
                  if (_tmp != 0) {
                     _tmpIsBusinessCard = true;
                  } else {
                     _tmpIsBusinessCard = false;
                  }

                  int _tmpId = _cursor.getInt(_cursorIndexOfId);
                  _item = new Favorites(_tmpPages, _tmpId, _tmpThumbnail1, _tmpThumbnail2, _tmpPdfPath, _tmpName, _tmpDate, _tmpTime, _tmpIsBusinessCard);
                  _result.add(_item);
               }
            } finally {
               // Same cleanup as the other reads: the cursor is closed and the pooled query
               // released, even if mapping throws.
               _cursor.close();
               _statement.release();
            }

            return _result;
         }

      }), $completion);
   }

   /**
    * Same ordering as the other list reads: date ascending, then time descending within a date.
    */
   @Override
   public Object getNonBusinessFavorites(Continuation<? super List<Favorites>> $completion) {
      String _sql = "select * from favorites where isBusinessCard = 0 order by date, time desc";
      int _argCount = 0;
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
      CancellationSignal cancellationSignal = new CancellationSignal();
      return CoroutinesRoom.execute(this.database, false, cancellationSignal, (Callable)(new Callable<List<Favorites>>() {
         public List<Favorites> call() {
            Cursor _cursor = DBUtil.query(FavoriteDaoImpl.this.database, _statement, false, null);

            ArrayList _result;
            try {
               int _cursorIndexOfThumbnail1 = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail1");
               int _cursorIndexOfThumbnail2 = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail2");
               int _cursorIndexOfPdfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "pdfPath");
               int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
               int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
               int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
               int _cursorIndexOfPages = CursorUtil.getColumnIndexOrThrow(_cursor, "pages");
               int _cursorIndexOfIsBusinessCard = CursorUtil.getColumnIndexOrThrow(_cursor, "isBusinessCard");
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               _result = new ArrayList(_cursor.getCount());

               while(_cursor.moveToNext()) {
                  Favorites _item;
                  String _tmpThumbnail1;
                  if (_cursor.isNull(_cursorIndexOfThumbnail1)) {
                     _tmpThumbnail1 = null;
                  } else {
                     _tmpThumbnail1 = _cursor.getString(_cursorIndexOfThumbnail1);
                  }

                  String _tmpThumbnail2;
                  if (_cursor.isNull(_cursorIndexOfThumbnail2)) {
                     _tmpThumbnail2 = null;
                  } else {
                     _tmpThumbnail2 = _cursor.getString(_cursorIndexOfThumbnail2);
                  }

                  String _tmpPdfPath;
                  if (_cursor.isNull(_cursorIndexOfPdfPath)) {
                     _tmpPdfPath = null;
                  } else {
                     _tmpPdfPath = _cursor.getString(_cursorIndexOfPdfPath);
                  }

                  String _tmpName;
                  if (_cursor.isNull(_cursorIndexOfName)) {
                     _tmpName = null;
                  } else {
                     _tmpName = _cursor.getString(_cursorIndexOfName);
                  }

                  String _tmpDate;
                  if (_cursor.isNull(_cursorIndexOfDate)) {
                     _tmpDate = null;
                  } else {
                     _tmpDate = _cursor.getString(_cursorIndexOfDate);
                  }

                  String _tmpTime;
                  if (_cursor.isNull(_cursorIndexOfTime)) {
                     _tmpTime = null;
                  } else {
                     _tmpTime = _cursor.getString(_cursorIndexOfTime);
                  }

                  int _tmpPages = _cursor.getInt(_cursorIndexOfPages);
                  int _tmp = _cursor.getInt(_cursorIndexOfIsBusinessCard);
                  boolean _tmpIsBusinessCard;
                  // The WHERE clause admits only 0, so this test always fails here and the flag is
                  // set to false.
                  if (_tmp != 0) {
                     _tmpIsBusinessCard = true;
                  } else {
                     _tmpIsBusinessCard = false;
                  }

                  int _tmpId = _cursor.getInt(_cursorIndexOfId);
                  _item = new Favorites(_tmpPages, _tmpId, _tmpThumbnail1, _tmpThumbnail2, _tmpPdfPath, _tmpName, _tmpDate, _tmpTime, _tmpIsBusinessCard);
                  _result.add(_item);
               }
            } finally {
               // The cleanup runs after a successful read or a mapping error, so the pooled query
               // goes back to Room either way.
               _cursor.close();
               _statement.release();
            }

            return _result;
         }

      }), $completion);
   }
}
