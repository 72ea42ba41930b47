/*
 * Binds a document's fields into DocumentDaoImpl's shared statement __preparedStmtOfUpdateHistory
 * and executes it inside a transaction, packaged as a Callable. Unlike DocumentSaveTask it carries
 * no isBusinessCard flag, so it fills ten positions: six strings, then pages, then its last string
 * argument three times. The constructor fixes pages at 1 and thumbnail2 at null.
 */
package app.cards;

import java.util.concurrent.Callable;

import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class DocumentUpdateTask implements Callable<Unit> {
   public final String thumbnail1;

   public final int pages;

   public final String pdfPath;

   public final String name;

   public final String date;

   public final String time;

   /**
    * Bound at positions 8, 9 and 10 by call, where its local copy is named _tmpPath.
    */
   public final String id;

   public final String thumbnail2;

   public DocumentUpdateTask(DocumentDaoImpl dao,String thumbnail1therefore, String pdfPaththerefore, String nametherefore, String datetherefore, String timetherefore, String idtherefore){
       this.dao = dao;
       this.thumbnail1 = thumbnail1therefore;
       this.pdfPath = pdfPaththerefore;
       this.name = nametherefore;
       this.date = datetherefore;
       this.time = timetherefore;
       this.pages=1;
       this.id = idtherefore;
       this.thumbnail2=null;
    }
   /**
    * Declared after the constructor, which Java allows; the constructor assigns it before anything
    * else.
    */
   public final DocumentDaoImpl dao;

   @Override
   public Unit call() {
      final String _tmpThumbnail1 = this.thumbnail1;
      final SupportSQLiteStatement _stmt = dao.__preparedStmtOfUpdateHistory.acquire();
      // _argIndex is reset before each bind, so positions run from 1 to 10 in the order of the
      // fields; adding a column means renumbering every later position.
      int _argIndex = 1;
      if (_tmpThumbnail1 == null) {
         _stmt.bindNull(_argIndex);
      } else {
         _stmt.bindString(_argIndex, _tmpThumbnail1);
      }
      _argIndex = 2;
      final String _tmpThumbnail2 = this.thumbnail2;
      if (_tmpThumbnail2 == null) {
         _stmt.bindNull(_argIndex);
      } else {
         _stmt.bindString(_argIndex, _tmpThumbnail2);
      }
      _argIndex = 3;
      final String _tmpPdfPath = this.pdfPath;
      if (_tmpPdfPath == null) {
         _stmt.bindNull(_argIndex);
      } else {
         _stmt.bindString(_argIndex, _tmpPdfPath);
      }
      _argIndex = 4;
      final String _tmpName = this.name;
      if (_tmpName == null) {
         _stmt.bindNull(_argIndex);
      } else {
         _stmt.bindString(_argIndex, _tmpName);
      }
      _argIndex = 5;
      final String _tmpDate = this.date;
      if (_tmpDate == null) {
         _stmt.bindNull(_argIndex);
      } else {
         _stmt.bindString(_argIndex, _tmpDate);
      }
      _argIndex = 6;
      final String _tmpTime = this.time;
      if (_tmpTime == null) {
         _stmt.bindNull(_argIndex);
      } else {
         _stmt.bindString(_argIndex, _tmpTime);
      }
      _argIndex = 7;
      // pages is always 1 here, as fixed by the constructor.
      _stmt.bindLong(_argIndex, (long) this.pages);
      _argIndex = 8;
      final String _tmpPath = this.id;
      if (_tmpPath == null) {
         _stmt.bindNull(_argIndex);
      } else {
         _stmt.bindString(_argIndex, _tmpPath);
      }
      _argIndex = 9;
      if (_tmpPath == null) {
         _stmt.bindNull(_argIndex);
      } else {
         _stmt.bindString(_argIndex, _tmpPath);
      }
      _argIndex = 10;
      if (_tmpPath == null) {
         _stmt.bindNull(_argIndex);
      } else {
         _stmt.bindString(_argIndex, _tmpPath);
      }
      // The transaction wraps only the execution; every value is already bound at this point.
      dao.__db.beginTransaction();
      try {
         _stmt.executeUpdateDelete();
         dao.__db.setTransactionSuccessful();
         // Returning inside try still runs the finally block, so the transaction is ended and the
         // statement released before Unit.INSTANCE reaches the caller. The count of updated rows
         // is dropped.
         return Unit.INSTANCE;
      } finally {
         dao.__db.endTransaction();
         dao.__preparedStmtOfUpdateHistory.release(_stmt);
      }
   }
}
