/*
 * Overwrites the stored fields of every favorite matched by a path, using FavoriteDaoImpl's shared
 * FavoriteUpdateQuery statement inside a transaction; it is the Callable behind replaceFavorite.
 * Its eleven placeholders are bound in the order the SQL lists them: eight SET values, then the
 * path three times for the WHERE tests on thumbnail1, thumbnail2 and pdfPath. The constructor
 * fixes pages at 1 and thumbnail2 at null, so each run writes NULL into thumbnail2 and 1 into
 * pages of every matched row.
 */
package app.cards;

import java.util.concurrent.Callable;

import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class FavoriteSaveTask implements Callable<Unit> {
   public final String thumbnail1;
   public final String thumbnail2;
   public final String pdfPath;
   public final String name;
   public final String date;
   public final String time;
   public final int pages;
   public final boolean isBusinessCard;
   /**
    * Holds the path passed to replaceFavorite and fills positions 9 to 11, the three path
    * comparisons.
    */
   public final String id;

   public final FavoriteDaoImpl dao;

   public FavoriteSaveTask(FavoriteDaoImpl dao,String thumbnail1therefore, String pdfPaththerefore, final String nametherefore, final String datetherefore, final String timetherefore, final boolean isBusinessCardtherefore, final String idtherefore) {
      this.dao = dao;
      this.thumbnail1 = thumbnail1therefore;
      this.pdfPath = pdfPaththerefore;
      this.name = nametherefore;
      this.date = datetherefore;
      this.time = timetherefore;
      this.pages = 1;
      this.isBusinessCard = isBusinessCardtherefore;
      this.id = idtherefore;
      this.thumbnail2 = null;
   }
   @Override
   public Unit call() {
      String _tmpThumbnail1 = this.thumbnail1;
      SupportSQLiteStatement _stmt = this.dao.__preparedStmtOfReplaceFavorite.acquire();

      if (_tmpThumbnail1 == null) {
         _stmt.bindNull(1);
      } else {
         _stmt.bindString(1, _tmpThumbnail1);
      }

      String _tmpThumbnail2 = this.thumbnail2;

      // thumbnail2 is always null here, so position 2 is always bound as NULL.
      if (_tmpThumbnail2 == null) {
         _stmt.bindNull(2);
      } else {
         _stmt.bindString(2, _tmpThumbnail2);
      }

      String _tmpPdfPath = this.pdfPath;

      if (_tmpPdfPath == null) {
         _stmt.bindNull(3);
      } else {
         _stmt.bindString(3, _tmpPdfPath);
      }

      String _tmpName = this.name;

      if (_tmpName == null) {
         _stmt.bindNull(4);
      } else {
         _stmt.bindString(4, _tmpName);
      }

      String _tmpDate = this.date;

      if (_tmpDate == null) {
         _stmt.bindNull(5);
      } else {
         _stmt.bindString(5, _tmpDate);
      }

      String _tmpTime = this.time;

      if (_tmpTime == null) {
         _stmt.bindNull(6);
      } else {
         _stmt.bindString(6, _tmpTime);
      }

      // pages is always 1; isBusinessCard goes in as 1 or 0.
      _stmt.bindLong(7, (long)this.pages);
      _stmt.bindLong(8, this.isBusinessCard ? 1L : 0L);

      String _tmpId = this.id;

      // A null path turns all three WHERE comparisons into NULL, so no row is updated.
      if (_tmpId == null) {
         _stmt.bindNull(9);
      } else {
         _stmt.bindString(9, _tmpId);
      }

      if (_tmpId == null) {
         _stmt.bindNull(10);
      } else {
         _stmt.bindString(10, _tmpId);
      }

      if (_tmpId == null) {
         _stmt.bindNull(11);
      } else {
         _stmt.bindString(11, _tmpId);
      }

      this.dao.database.beginTransaction();

      Unit _result;
      try {
         // Every value is bound before the transaction begins; the number of updated rows is
         // discarded.
         _stmt.executeUpdateDelete();
         this.dao.database.setTransactionSuccessful();
         _result = Unit.INSTANCE;
      } finally {
         this.dao.database.endTransaction();
         // Release follows endTransaction inside finally, returning the shared statement even if
         // the update throws.
         this.dao.__preparedStmtOfReplaceFavorite.release(_stmt);
      }

      return _result;
   }
}
