/*
 * Runs the document and history table queries for Kotlin callers. Each DAO method takes a
 * Continuation and hands its work to CoroutinesRoom.execute, which runs it off the caller's thread
 * and resumes the caller with the result. Reads acquire a pooled RoomSQLiteQuery, copy each cursor
 * row into a DocumentModel or History, and free the cursor and statement in finally. Writes go
 * through the insertion adapters and SharedSQLiteStatement helpers built once in the constructor,
 * inside a beginTransaction/endTransaction pair so a throw rolls back. Document lists are split by
 * the isBusinessCard flag and sorted either by date and time text or by the first non-null path
 * column.
 */
package app.cards;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.util.DBUtil;

import androidx.room.util.CursorUtil;
import androidx.room.CoroutinesRoom;
import com.obsanix.documentscanner.db.entities.History;
import com.obsanix.documentscanner.db.entities.DocumentModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The final fields below are the only state shared between calls; each method builds its own
 * pooled query or borrows a helper for the length of one call. SharedSQLiteStatement.acquire
 * reuses its cached compiled statement when it is free and compiles another when it is busy, so
 * sharing one helper across calls saves recompiling the SQL.
 */
public final class DocumentDaoImpl implements DocumentDao {
    /**
     * The database every query and transaction below runs against; every adapter and statement
     * helper is created against this same instance.
     */
    public final RoomDatabase __db;

    /**
     * Writes one DocumentModel with INSERT OR REPLACE; saveDocument drives it.
     */
    public final DocumentInsertionAdapter __insertionAdapterOfSavedItem;

    /**
     * Writes one History with INSERT OR REPLACE; insertPage drives it.
     */
    public final HistoryInsertionAdapter __insertionAdapterOfCardRecord;

    /**
     * Deletes document rows matching one path in any of the three path columns;
     * getDocumentPageCount binds it and returns the deleted-row count.
     */
    public final DocumentDeleteByPathQuery __preparedStmtOfDeleteDocumentsByPaths;

    /**
     * Holds the full-row document update matched on any path column; the field is public, so the
     * DocumentUpdateTask built in updateDocument can reach it through this instance.
     */
    public final DocumentUpdateQuery __preparedStmtOfUpdateDocument;

    /**
     * Holds the selective document path rewrite; updateDocumentPaths binds its nine arguments.
     */
    public final DocumentUpdatePathsQuery __preparedStmtOfUpdateDocumentPaths;

    /**
     * Deletes history rows matching one path in any of the three path columns;
     * countDocumentsByPath binds and runs it.
     */
    public final HistoryDeleteByPathQuery __preparedStmtOfDeleteHistoryByPaths;

    /**
     * Holds the seven-column history update matched on any path column; like the other public
     * helpers, it is reachable through this instance.
     */
    public final HistoryUpdateQuery __preparedStmtOfUpdateHistory;

    /**
     * Holds the selective history path rewrite; deleteDocumentsByPaths binds its nine arguments.
     */
    public final HistoryUpdatePathsQuery __preparedStmtOfUpdateHistoryPaths;

    /**
     * Deletes every history row; clearDocuments runs it with no arguments.
     */
    public final HistoryClearQuery __preparedStmtOfClearHistory;

    /**
     * Builds every helper up front against the given database. No SQL is compiled here, because
     * EntityInsertionAdapter and SharedSQLiteStatement compile their createQuery text on first
     * acquire.
     */
    public DocumentDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSavedItem = new DocumentInsertionAdapter(__db);
        this.__insertionAdapterOfCardRecord = new HistoryInsertionAdapter(__db);
        this.__preparedStmtOfDeleteDocumentsByPaths = new DocumentDeleteByPathQuery(__db);
        this.__preparedStmtOfUpdateDocument = new DocumentUpdateQuery(__db);
        this.__preparedStmtOfUpdateDocumentPaths = new DocumentUpdatePathsQuery(__db);
        this.__preparedStmtOfDeleteHistoryByPaths = new HistoryDeleteByPathQuery(__db);
        this.__preparedStmtOfUpdateHistory = new HistoryUpdateQuery(__db);
        this.__preparedStmtOfUpdateHistoryPaths = new HistoryUpdatePathsQuery(__db);
        this.__preparedStmtOfClearHistory = new HistoryClearQuery(__db);
    }

    /**
     * Inserts or replaces one document row and resumes with Unit.
     */
    @Override
    public Object saveDocument(final DocumentModel document, Continuation<? super Unit> $completion) {
        // The true flag makes CoroutinesRoom.execute run the callable on Room's transaction
        // executor rather than the query executor.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // setTransactionSuccessful is reached only when insert returns. endTransaction in
                // finally then commits the row in that case and rolls it back when insert throws,
                // and the exception resumes the caller's continuation.
                __db.beginTransaction();
                try {
                    __insertionAdapterOfSavedItem.insert(document);
                    __db.setTransactionSuccessful();
                    // A Kotlin suspend function returning Unit expects Unit.INSTANCE from the
                    // callable, not null.
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Lists every document whose isBusinessCard is 0, newest date text first.
     */
    @Override
    public Object getAllDocuments(Continuation<? super List<DocumentModel>> $completion) {
        // Sorts by date text descending. Within a date, rows whose time ends in a space plus pm
        // come first; SQLite LIKE ignores ASCII case, so ' PM' also matches. Then comes time text
        // descending. Example within one date: '10:05 pm', '09:15 pm', then '11:30 am'. A null
        // time, or '9:00pm' without the space, falls into the second group.
        final String _sql = "select * from document where isBusinessCard = 0 order by date desc, (case when time like '% pm' then 1 else 2 end), time desc";
        // The 0 means no arguments are bound. The statement comes from a shared pool and goes back
        // through release in the finally below, after the cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // CoroutinesRoom.execute cancels this signal when the calling coroutine is cancelled.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // The false flag means the read needs no transaction; the continuation resumes with the
        // finished list.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DocumentModel>>() {
            @Override
            public List<DocumentModel> call() throws Exception {
                // The false argument tells DBUtil not to copy the cursor into memory, so rows are
                // read straight from the live cursor inside this try.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up once by name, before the row loop. A missing
                    // column makes getColumnIndexOrThrow throw IllegalArgumentException before any
                    // row is read, and the finally still frees the cursor and statement.
                    final int _cursorIndexOfThumbnail1 = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail1");
                    final int _cursorIndexOfThumbnail2 = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail2");
                    final int _cursorIndexOfPdfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "pdfPath");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                    final int _cursorIndexOfPages = CursorUtil.getColumnIndexOrThrow(_cursor, "pages");
                    final int _cursorIndexOfIsBusinessCard = CursorUtil.getColumnIndexOrThrow(_cursor, "isBusinessCard");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    // The list is presized to the row count. An empty table gives an empty list,
                    // never null.
                    final List<DocumentModel> _result = new ArrayList<DocumentModel>(_cursor.getCount());
                    // The cursor starts before the first row, so moveToNext visits each row once
                    // and returns false after the last.
                    while (_cursor.moveToNext()) {
                        final DocumentModel _item;
                        final String _tmpThumbnail1;
                        // Each text column is checked with isNull, so a SQL NULL becomes a null
                        // field on the model instead of being read as text.
                        if (_cursor.isNull(_cursorIndexOfThumbnail1)) {
                            _tmpThumbnail1 = null;
                        } else {
                            _tmpThumbnail1 = _cursor.getString(_cursorIndexOfThumbnail1);
                        }
                        final String _tmpThumbnail2;
                        if (_cursor.isNull(_cursorIndexOfThumbnail2)) {
                            _tmpThumbnail2 = null;
                        } else {
                            _tmpThumbnail2 = _cursor.getString(_cursorIndexOfThumbnail2);
                        }
                        final String _tmpPdfPath;
                        if (_cursor.isNull(_cursorIndexOfPdfPath)) {
                            _tmpPdfPath = null;
                        } else {
                            _tmpPdfPath = _cursor.getString(_cursorIndexOfPdfPath);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpDate;
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            _tmpDate = null;
                        } else {
                            _tmpDate = _cursor.getString(_cursorIndexOfDate);
                        }
                        final String _tmpTime;
                        if (_cursor.isNull(_cursorIndexOfTime)) {
                            _tmpTime = null;
                        } else {
                            _tmpTime = _cursor.getString(_cursorIndexOfTime);
                        }
                        final int _tmpPages;
                        // pages and id are stored as integers and copied without conversion.
                        _tmpPages = _cursor.getInt(_cursorIndexOfPages);
                        final boolean _tmpIsBusinessCard;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsBusinessCard);
                        // The flag is stored as an integer, and any non-zero value counts as true.
                        // Every row here matched isBusinessCard = 0, so the result is false for
                        // each one.
                        _tmpIsBusinessCard = _tmp != 0;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        // DocumentModel takes pages and id first, then the six strings in column
                        // order, then the flag. A new column must be added both to the index
                        // lookups above and to this call in matching position.
                        _item = new DocumentModel(_tmpPages,_tmpId,_tmpThumbnail1,_tmpThumbnail2,_tmpPdfPath,_tmpName,_tmpDate,_tmpTime,_tmpIsBusinessCard);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed before the statement goes back to the pool, and both
                    // happen even when mapping a row throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Lists business-card documents (flag equal to 1) in the same date-descending, pm-first,
     * time-descending order as getAllDocuments.
     */
    @Override
    public Object getDocumentsByDate(Continuation<? super List<DocumentModel>> $completion) {
        // Time is compared as text, so within one date '9:00 pm' sorts above '10:05 pm', because
        // '9' is greater than '1'. Only rows whose flag is exactly 1 are selected.
        final String _sql = "select * from document where isBusinessCard = 1 order by date desc, (case when time like '% pm' then 1 else 2 end), time desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DocumentModel>>() {
            @Override
            public List<DocumentModel> call() throws Exception {
                // The cursor is read in place and closed in finally, so the whole list is built
                // before the callable returns, and nothing keeps the cursor afterwards.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfThumbnail1 = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail1");
                    final int _cursorIndexOfThumbnail2 = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail2");
                    final int _cursorIndexOfPdfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "pdfPath");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                    final int _cursorIndexOfPages = CursorUtil.getColumnIndexOrThrow(_cursor, "pages");
                    final int _cursorIndexOfIsBusinessCard = CursorUtil.getColumnIndexOrThrow(_cursor, "isBusinessCard");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    // When no row has the flag set to 1, the loop never runs and the result is an
                    // empty list.
                    final List<DocumentModel> _result = new ArrayList<DocumentModel>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final DocumentModel _item;
                        final String _tmpThumbnail1;
                        if (_cursor.isNull(_cursorIndexOfThumbnail1)) {
                            _tmpThumbnail1 = null;
                        } else {
                            _tmpThumbnail1 = _cursor.getString(_cursorIndexOfThumbnail1);
                        }
                        final String _tmpThumbnail2;
                        if (_cursor.isNull(_cursorIndexOfThumbnail2)) {
                            _tmpThumbnail2 = null;
                        } else {
                            _tmpThumbnail2 = _cursor.getString(_cursorIndexOfThumbnail2);
                        }
                        final String _tmpPdfPath;
                        if (_cursor.isNull(_cursorIndexOfPdfPath)) {
                            _tmpPdfPath = null;
                        } else {
                            _tmpPdfPath = _cursor.getString(_cursorIndexOfPdfPath);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpDate;
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            _tmpDate = null;
                        } else {
                            _tmpDate = _cursor.getString(_cursorIndexOfDate);
                        }
                        final String _tmpTime;
                        if (_cursor.isNull(_cursorIndexOfTime)) {
                            _tmpTime = null;
                        } else {
                            _tmpTime = _cursor.getString(_cursorIndexOfTime);
                        }
                        final int _tmpPages;
                        _tmpPages = _cursor.getInt(_cursorIndexOfPages);
                        final boolean _tmpIsBusinessCard;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsBusinessCard);
                        // Every selected row has the flag equal to 1, so this is true for each
                        // item.
                        _tmpIsBusinessCard = _tmp != 0;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        // The arguments follow the DocumentModel constructor order shared by every
                        // document mapper here: pages, id, the six strings, then the flag.
                        _item = new DocumentModel(_tmpPages,_tmpId,_tmpThumbnail1,_tmpThumbnail2,_tmpPdfPath,_tmpName,_tmpDate,_tmpTime,_tmpIsBusinessCard);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Lists non-business-card documents A to Z by their first non-null path, ignoring case. The
     * name, date and time columns play no part in the order.
     */
    @Override
    public Object getDocumentNames(Continuation<? super List<DocumentModel>> $completion) {
        // The sort key is the lowercased first non-null of thumbnail1, thumbnail2 and pdfPath. A
        // row with a null thumbnail1 and thumbnail2 'Beta.jpg' sorts as 'beta.jpg', after
        // 'alpha.pdf'. SQLite LOWER folds only ASCII letters. Rows with all three paths null sort
        // first, because NULL ranks below every text value in ascending order.
        final String _sql = "select * from document where isBusinessCard= 0 order by LOWER(COALESCE(thumbnail1,thumbnail2,pdfPath)) ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DocumentModel>>() {
            @Override
            public List<DocumentModel> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfThumbnail1 = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail1");
                    final int _cursorIndexOfThumbnail2 = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail2");
                    final int _cursorIndexOfPdfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "pdfPath");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                    final int _cursorIndexOfPages = CursorUtil.getColumnIndexOrThrow(_cursor, "pages");
                    final int _cursorIndexOfIsBusinessCard = CursorUtil.getColumnIndexOrThrow(_cursor, "isBusinessCard");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    // Each cursor row yields exactly one model, so the list size equals the cursor
                    // count.
                    final List<DocumentModel> _result = new ArrayList<DocumentModel>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final DocumentModel _item;
                        final String _tmpThumbnail1;
                        if (_cursor.isNull(_cursorIndexOfThumbnail1)) {
                            _tmpThumbnail1 = null;
                        } else {
                            _tmpThumbnail1 = _cursor.getString(_cursorIndexOfThumbnail1);
                        }
                        final String _tmpThumbnail2;
                        if (_cursor.isNull(_cursorIndexOfThumbnail2)) {
                            _tmpThumbnail2 = null;
                        } else {
                            _tmpThumbnail2 = _cursor.getString(_cursorIndexOfThumbnail2);
                        }
                        final String _tmpPdfPath;
                        if (_cursor.isNull(_cursorIndexOfPdfPath)) {
                            _tmpPdfPath = null;
                        } else {
                            _tmpPdfPath = _cursor.getString(_cursorIndexOfPdfPath);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpDate;
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            _tmpDate = null;
                        } else {
                            _tmpDate = _cursor.getString(_cursorIndexOfDate);
                        }
                        final String _tmpTime;
                        if (_cursor.isNull(_cursorIndexOfTime)) {
                            _tmpTime = null;
                        } else {
                            _tmpTime = _cursor.getString(_cursorIndexOfTime);
                        }
                        final int _tmpPages;
                        _tmpPages = _cursor.getInt(_cursorIndexOfPages);
                        final boolean _tmpIsBusinessCard;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsBusinessCard);
                        // Always false here, because the query keeps only rows whose flag equals
                        // 0.
                        _tmpIsBusinessCard = _tmp != 0;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item = new DocumentModel(_tmpPages,_tmpId,_tmpThumbnail1,_tmpThumbnail2,_tmpPdfPath,_tmpName,_tmpDate,_tmpTime,_tmpIsBusinessCard);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Lists business-card documents (flag equal to 1) A to Z by the lowercased first non-null of
     * thumbnail1, thumbnail2 and pdfPath; date and time play no part in the order.
     */
    @Override
    public Object getDocumentsByTime(Continuation<? super List<DocumentModel>> $completion) {
        // Rows whose keys tie, such as two thumbnails that both lowercase to 'scan.jpg', come back
        // in an order the SQL does not fix.
        final String _sql = "select * from document where isBusinessCard= 1 order by LOWER(COALESCE(thumbnail1,thumbnail2,pdfPath)) ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DocumentModel>>() {
            @Override
            public List<DocumentModel> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfThumbnail1 = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail1");
                    final int _cursorIndexOfThumbnail2 = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail2");
                    final int _cursorIndexOfPdfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "pdfPath");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                    final int _cursorIndexOfPages = CursorUtil.getColumnIndexOrThrow(_cursor, "pages");
                    final int _cursorIndexOfIsBusinessCard = CursorUtil.getColumnIndexOrThrow(_cursor, "isBusinessCard");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final List<DocumentModel> _result = new ArrayList<DocumentModel>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final DocumentModel _item;
                        final String _tmpThumbnail1;
                        if (_cursor.isNull(_cursorIndexOfThumbnail1)) {
                            _tmpThumbnail1 = null;
                        } else {
                            _tmpThumbnail1 = _cursor.getString(_cursorIndexOfThumbnail1);
                        }
                        final String _tmpThumbnail2;
                        if (_cursor.isNull(_cursorIndexOfThumbnail2)) {
                            _tmpThumbnail2 = null;
                        } else {
                            _tmpThumbnail2 = _cursor.getString(_cursorIndexOfThumbnail2);
                        }
                        final String _tmpPdfPath;
                        if (_cursor.isNull(_cursorIndexOfPdfPath)) {
                            _tmpPdfPath = null;
                        } else {
                            _tmpPdfPath = _cursor.getString(_cursorIndexOfPdfPath);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpDate;
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            _tmpDate = null;
                        } else {
                            _tmpDate = _cursor.getString(_cursorIndexOfDate);
                        }
                        final String _tmpTime;
                        if (_cursor.isNull(_cursorIndexOfTime)) {
                            _tmpTime = null;
                        } else {
                            _tmpTime = _cursor.getString(_cursorIndexOfTime);
                        }
                        final int _tmpPages;
                        _tmpPages = _cursor.getInt(_cursorIndexOfPages);
                        final boolean _tmpIsBusinessCard;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsBusinessCard);
                        // True for every row, given the isBusinessCard = 1 filter.
                        _tmpIsBusinessCard = _tmp != 0;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item = new DocumentModel(_tmpPages,_tmpId,_tmpThumbnail1,_tmpThumbnail2,_tmpPdfPath,_tmpName,_tmpDate,_tmpTime,_tmpIsBusinessCard);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The resources are freed even when a column lookup throws, because the
                    // lookups sit inside the same try.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Lists non-business-card documents by date text descending. Within a date, times ending in a
     * space plus am come first, then time text descending.
     */
    @Override
    public Object getDocumentsByName(Continuation<? super List<DocumentModel>> $completion) {
        // Example within one date: '11:30 am', '09:15 am', then '10:05 pm'. Because times compare
        // as text, '9:00 am' sorts before '11:30 am' in descending order. The pattern needs the
        // space, so '9:00am' joins the second group, together with null times.
        final String _sql = "select * from document where isBusinessCard = 0 order by date DESC, (case when time like '% am' then 1 else 2 end), time DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DocumentModel>>() {
            @Override
            public List<DocumentModel> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfThumbnail1 = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail1");
                    final int _cursorIndexOfThumbnail2 = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail2");
                    final int _cursorIndexOfPdfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "pdfPath");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                    final int _cursorIndexOfPages = CursorUtil.getColumnIndexOrThrow(_cursor, "pages");
                    final int _cursorIndexOfIsBusinessCard = CursorUtil.getColumnIndexOrThrow(_cursor, "isBusinessCard");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    // The list is presized to the count of rows with flag 0 and is empty when none
                    // exist.
                    final List<DocumentModel> _result = new ArrayList<DocumentModel>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final DocumentModel _item;
                        final String _tmpThumbnail1;
                        if (_cursor.isNull(_cursorIndexOfThumbnail1)) {
                            _tmpThumbnail1 = null;
                        } else {
                            _tmpThumbnail1 = _cursor.getString(_cursorIndexOfThumbnail1);
                        }
                        final String _tmpThumbnail2;
                        if (_cursor.isNull(_cursorIndexOfThumbnail2)) {
                            _tmpThumbnail2 = null;
                        } else {
                            _tmpThumbnail2 = _cursor.getString(_cursorIndexOfThumbnail2);
                        }
                        final String _tmpPdfPath;
                        if (_cursor.isNull(_cursorIndexOfPdfPath)) {
                            _tmpPdfPath = null;
                        } else {
                            _tmpPdfPath = _cursor.getString(_cursorIndexOfPdfPath);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpDate;
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            _tmpDate = null;
                        } else {
                            _tmpDate = _cursor.getString(_cursorIndexOfDate);
                        }
                        final String _tmpTime;
                        if (_cursor.isNull(_cursorIndexOfTime)) {
                            _tmpTime = null;
                        } else {
                            _tmpTime = _cursor.getString(_cursorIndexOfTime);
                        }
                        final int _tmpPages;
                        _tmpPages = _cursor.getInt(_cursorIndexOfPages);
                        final boolean _tmpIsBusinessCard;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsBusinessCard);
                        // False for every row returned here, since only flag 0 is selected.
                        _tmpIsBusinessCard = _tmp != 0;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item = new DocumentModel(_tmpPages,_tmpId,_tmpThumbnail1,_tmpThumbnail2,_tmpPdfPath,_tmpName,_tmpDate,_tmpTime,_tmpIsBusinessCard);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Lists non-business-card documents Z to A by the lowercased first non-null path.
     */
    @Override
    public Object getRecentDocuments(Continuation<? super List<DocumentModel>> $completion) {
        // Descending order puts rows with all three paths null at the end, because SQLite ranks
        // NULL below any text. 'report.pdf' comes before 'Invoice.jpg', because after lowering,
        // 'r' is greater than 'i'.
        final String _sql = "select * from document where isBusinessCard =0 order by LOWER(COALESCE(thumbnail1,thumbnail2,pdfPath)) DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DocumentModel>>() {
            @Override
            public List<DocumentModel> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfThumbnail1 = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail1");
                    final int _cursorIndexOfThumbnail2 = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail2");
                    final int _cursorIndexOfPdfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "pdfPath");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                    final int _cursorIndexOfPages = CursorUtil.getColumnIndexOrThrow(_cursor, "pages");
                    final int _cursorIndexOfIsBusinessCard = CursorUtil.getColumnIndexOrThrow(_cursor, "isBusinessCard");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final List<DocumentModel> _result = new ArrayList<DocumentModel>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final DocumentModel _item;
                        final String _tmpThumbnail1;
                        if (_cursor.isNull(_cursorIndexOfThumbnail1)) {
                            _tmpThumbnail1 = null;
                        } else {
                            _tmpThumbnail1 = _cursor.getString(_cursorIndexOfThumbnail1);
                        }
                        final String _tmpThumbnail2;
                        if (_cursor.isNull(_cursorIndexOfThumbnail2)) {
                            _tmpThumbnail2 = null;
                        } else {
                            _tmpThumbnail2 = _cursor.getString(_cursorIndexOfThumbnail2);
                        }
                        final String _tmpPdfPath;
                        if (_cursor.isNull(_cursorIndexOfPdfPath)) {
                            _tmpPdfPath = null;
                        } else {
                            _tmpPdfPath = _cursor.getString(_cursorIndexOfPdfPath);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpDate;
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            _tmpDate = null;
                        } else {
                            _tmpDate = _cursor.getString(_cursorIndexOfDate);
                        }
                        final String _tmpTime;
                        if (_cursor.isNull(_cursorIndexOfTime)) {
                            _tmpTime = null;
                        } else {
                            _tmpTime = _cursor.getString(_cursorIndexOfTime);
                        }
                        final int _tmpPages;
                        _tmpPages = _cursor.getInt(_cursorIndexOfPages);
                        final boolean _tmpIsBusinessCard;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsBusinessCard);
                        // False for each row, matching the flag = 0 filter.
                        _tmpIsBusinessCard = _tmp != 0;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item = new DocumentModel(_tmpPages,_tmpId,_tmpThumbnail1,_tmpThumbnail2,_tmpPdfPath,_tmpName,_tmpDate,_tmpTime,_tmpIsBusinessCard);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Lists business-card documents (flag equal to 1) Z to A by the lowercased first non-null
     * path, the reverse of getDocumentsByTime.
     */
    @Override
    public Object getOldestDocuments(Continuation<? super List<DocumentModel>> $completion) {
        // Example keys: a row with thumbnail1 'Zeta.jpg' sorts as 'zeta.jpg', and a row whose only
        // path is pdfPath 'alpha.pdf' sorts as 'alpha.pdf', so the first row comes out first.
        final String _sql = "select * from document where isBusinessCard =1 order by LOWER(COALESCE(thumbnail1,thumbnail2,pdfPath)) DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DocumentModel>>() {
            @Override
            public List<DocumentModel> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfThumbnail1 = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail1");
                    final int _cursorIndexOfThumbnail2 = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail2");
                    final int _cursorIndexOfPdfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "pdfPath");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                    final int _cursorIndexOfPages = CursorUtil.getColumnIndexOrThrow(_cursor, "pages");
                    final int _cursorIndexOfIsBusinessCard = CursorUtil.getColumnIndexOrThrow(_cursor, "isBusinessCard");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final List<DocumentModel> _result = new ArrayList<DocumentModel>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final DocumentModel _item;
                        final String _tmpThumbnail1;
                        if (_cursor.isNull(_cursorIndexOfThumbnail1)) {
                            _tmpThumbnail1 = null;
                        } else {
                            _tmpThumbnail1 = _cursor.getString(_cursorIndexOfThumbnail1);
                        }
                        final String _tmpThumbnail2;
                        if (_cursor.isNull(_cursorIndexOfThumbnail2)) {
                            _tmpThumbnail2 = null;
                        } else {
                            _tmpThumbnail2 = _cursor.getString(_cursorIndexOfThumbnail2);
                        }
                        final String _tmpPdfPath;
                        if (_cursor.isNull(_cursorIndexOfPdfPath)) {
                            _tmpPdfPath = null;
                        } else {
                            _tmpPdfPath = _cursor.getString(_cursorIndexOfPdfPath);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpDate;
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            _tmpDate = null;
                        } else {
                            _tmpDate = _cursor.getString(_cursorIndexOfDate);
                        }
                        final String _tmpTime;
                        if (_cursor.isNull(_cursorIndexOfTime)) {
                            _tmpTime = null;
                        } else {
                            _tmpTime = _cursor.getString(_cursorIndexOfTime);
                        }
                        final int _tmpPages;
                        _tmpPages = _cursor.getInt(_cursorIndexOfPages);
                        final boolean _tmpIsBusinessCard;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsBusinessCard);
                        // True for each row, since the query selects flag 1 only.
                        _tmpIsBusinessCard = _tmp != 0;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item = new DocumentModel(_tmpPages,_tmpId,_tmpThumbnail1,_tmpThumbnail2,_tmpPdfPath,_tmpName,_tmpDate,_tmpTime,_tmpIsBusinessCard);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Finds one document whose thumbnail1, thumbnail2 or pdfPath equals path, or resolves to null.
     */
    @Override
    public Object getDocumentByPath(final String path,
                                    Continuation<? super DocumentModel> $completion) {
        // Matches rows of either kind, whatever their flag, and has no ORDER BY.
        final String _sql = "select * from document where thumbnail1= ? or thumbnail2= ? or pdfPath= ?";
        // There are three placeholders, one per path column, and all are bound to the same value
        // below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        // A null path binds NULL, and column = NULL is never true in SQL, so a null path always
        // resolves to a null result.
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
        // The signal is created before execute so that CoroutinesRoom can cancel it together with
        // the coroutine.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DocumentModel>() {
            @Override
            public DocumentModel call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfThumbnail1 = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail1");
                    final int _cursorIndexOfThumbnail2 = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail2");
                    final int _cursorIndexOfPdfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "pdfPath");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                    final int _cursorIndexOfPages = CursorUtil.getColumnIndexOrThrow(_cursor, "pages");
                    final int _cursorIndexOfIsBusinessCard = CursorUtil.getColumnIndexOrThrow(_cursor, "isBusinessCard");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final DocumentModel _result;
                    // Only the first matching row is mapped. When several rows share the path,
                    // which one comes first is left to SQLite.
                    if (_cursor.moveToFirst()) {
                        final String _tmpThumbnail1;
                        if (_cursor.isNull(_cursorIndexOfThumbnail1)) {
                            _tmpThumbnail1 = null;
                        } else {
                            _tmpThumbnail1 = _cursor.getString(_cursorIndexOfThumbnail1);
                        }
                        final String _tmpThumbnail2;
                        if (_cursor.isNull(_cursorIndexOfThumbnail2)) {
                            _tmpThumbnail2 = null;
                        } else {
                            _tmpThumbnail2 = _cursor.getString(_cursorIndexOfThumbnail2);
                        }
                        final String _tmpPdfPath;
                        if (_cursor.isNull(_cursorIndexOfPdfPath)) {
                            _tmpPdfPath = null;
                        } else {
                            _tmpPdfPath = _cursor.getString(_cursorIndexOfPdfPath);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpDate;
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            _tmpDate = null;
                        } else {
                            _tmpDate = _cursor.getString(_cursorIndexOfDate);
                        }
                        final String _tmpTime;
                        if (_cursor.isNull(_cursorIndexOfTime)) {
                            _tmpTime = null;
                        } else {
                            _tmpTime = _cursor.getString(_cursorIndexOfTime);
                        }
                        final int _tmpPages;
                        _tmpPages = _cursor.getInt(_cursorIndexOfPages);
                        final boolean _tmpIsBusinessCard;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsBusinessCard);
                        _tmpIsBusinessCard = _tmp != 0;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _result = new DocumentModel(_tmpPages,_tmpId,_tmpThumbnail1,_tmpThumbnail2,_tmpPdfPath,_tmpName,_tmpDate,_tmpTime,_tmpIsBusinessCard);
                    } else {
                        // No match gives null, so callers must handle a missing document.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Lists business-card documents (flag equal to 1) by date text descending, with am times first
     * within a date, then time text descending. It is the flag-1 counterpart of
     * getDocumentsByName.
     */
    @Override
    public Object getDocumentsOrdered(Continuation<? super List<DocumentModel>> $completion) {
        // Example within one date: '11:30 am', '09:15 am', then '10:05 pm'. Rows with a null date
        // come last, because descending order places NULL after every text value.
        final String _sql = "select * from document where isBusinessCard = 1 order by date DESC, (case when time like '% am' then 1 else 2 end), time DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DocumentModel>>() {
            @Override
            public List<DocumentModel> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfThumbnail1 = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail1");
                    final int _cursorIndexOfThumbnail2 = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail2");
                    final int _cursorIndexOfPdfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "pdfPath");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                    final int _cursorIndexOfPages = CursorUtil.getColumnIndexOrThrow(_cursor, "pages");
                    final int _cursorIndexOfIsBusinessCard = CursorUtil.getColumnIndexOrThrow(_cursor, "isBusinessCard");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final List<DocumentModel> _result = new ArrayList<DocumentModel>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final DocumentModel _item;
                        final String _tmpThumbnail1;
                        if (_cursor.isNull(_cursorIndexOfThumbnail1)) {
                            _tmpThumbnail1 = null;
                        } else {
                            _tmpThumbnail1 = _cursor.getString(_cursorIndexOfThumbnail1);
                        }
                        final String _tmpThumbnail2;
                        if (_cursor.isNull(_cursorIndexOfThumbnail2)) {
                            _tmpThumbnail2 = null;
                        } else {
                            _tmpThumbnail2 = _cursor.getString(_cursorIndexOfThumbnail2);
                        }
                        final String _tmpPdfPath;
                        if (_cursor.isNull(_cursorIndexOfPdfPath)) {
                            _tmpPdfPath = null;
                        } else {
                            _tmpPdfPath = _cursor.getString(_cursorIndexOfPdfPath);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpDate;
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            _tmpDate = null;
                        } else {
                            _tmpDate = _cursor.getString(_cursorIndexOfDate);
                        }
                        final String _tmpTime;
                        if (_cursor.isNull(_cursorIndexOfTime)) {
                            _tmpTime = null;
                        } else {
                            _tmpTime = _cursor.getString(_cursorIndexOfTime);
                        }
                        final int _tmpPages;
                        _tmpPages = _cursor.getInt(_cursorIndexOfPages);
                        final boolean _tmpIsBusinessCard;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsBusinessCard);
                        // True for each row, matching the filter.
                        _tmpIsBusinessCard = _tmp != 0;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item = new DocumentModel(_tmpPages,_tmpId,_tmpThumbnail1,_tmpThumbnail2,_tmpPdfPath,_tmpName,_tmpDate,_tmpTime,_tmpIsBusinessCard);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Lists business-card documents (flag equal to 1) oldest date text first, with am times ahead
     * of the rest within a date, then time text ascending. Page counts play no part in the filter
     * or the order.
     */
    @Override
    public Object getDocumentsWithPages(Continuation<? super List<DocumentModel>> $completion) {
        // Example within one date: '09:15 am', '11:30 am', '01:00 pm', '10:05 pm'. Ascending order
        // puts rows with a null date first.
        final String _sql = "select * from document where isBusinessCard = 1 order by date ASC, (case when time like '% am' then 1 else 2 end), time ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DocumentModel>>() {
            @Override
            public List<DocumentModel> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfThumbnail1 = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail1");
                    final int _cursorIndexOfThumbnail2 = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail2");
                    final int _cursorIndexOfPdfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "pdfPath");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                    final int _cursorIndexOfPages = CursorUtil.getColumnIndexOrThrow(_cursor, "pages");
                    final int _cursorIndexOfIsBusinessCard = CursorUtil.getColumnIndexOrThrow(_cursor, "isBusinessCard");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final List<DocumentModel> _result = new ArrayList<DocumentModel>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final DocumentModel _item;
                        final String _tmpThumbnail1;
                        if (_cursor.isNull(_cursorIndexOfThumbnail1)) {
                            _tmpThumbnail1 = null;
                        } else {
                            _tmpThumbnail1 = _cursor.getString(_cursorIndexOfThumbnail1);
                        }
                        final String _tmpThumbnail2;
                        if (_cursor.isNull(_cursorIndexOfThumbnail2)) {
                            _tmpThumbnail2 = null;
                        } else {
                            _tmpThumbnail2 = _cursor.getString(_cursorIndexOfThumbnail2);
                        }
                        final String _tmpPdfPath;
                        if (_cursor.isNull(_cursorIndexOfPdfPath)) {
                            _tmpPdfPath = null;
                        } else {
                            _tmpPdfPath = _cursor.getString(_cursorIndexOfPdfPath);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpDate;
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            _tmpDate = null;
                        } else {
                            _tmpDate = _cursor.getString(_cursorIndexOfDate);
                        }
                        final String _tmpTime;
                        if (_cursor.isNull(_cursorIndexOfTime)) {
                            _tmpTime = null;
                        } else {
                            _tmpTime = _cursor.getString(_cursorIndexOfTime);
                        }
                        final int _tmpPages;
                        _tmpPages = _cursor.getInt(_cursorIndexOfPages);
                        final boolean _tmpIsBusinessCard;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsBusinessCard);
                        // True for each row, given the flag = 1 filter.
                        _tmpIsBusinessCard = _tmp != 0;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item = new DocumentModel(_tmpPages,_tmpId,_tmpThumbnail1,_tmpThumbnail2,_tmpPdfPath,_tmpName,_tmpDate,_tmpTime,_tmpIsBusinessCard);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Lists non-business-card documents in the same oldest-first, am-first, time-ascending order
     * as getDocumentsWithPages.
     */
    @Override
    public Object getDocumentsForBackup(Continuation<? super List<DocumentModel>> $completion) {
        // Every document row with flag 0 is returned with no LIMIT, so the list grows with the
        // table.
        final String _sql = "select * from document where isBusinessCard = 0 order by date ASC, (case when time like '% am' then 1 else 2 end), time ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DocumentModel>>() {
            @Override
            public List<DocumentModel> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfThumbnail1 = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail1");
                    final int _cursorIndexOfThumbnail2 = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail2");
                    final int _cursorIndexOfPdfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "pdfPath");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                    final int _cursorIndexOfPages = CursorUtil.getColumnIndexOrThrow(_cursor, "pages");
                    final int _cursorIndexOfIsBusinessCard = CursorUtil.getColumnIndexOrThrow(_cursor, "isBusinessCard");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final List<DocumentModel> _result = new ArrayList<DocumentModel>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final DocumentModel _item;
                        final String _tmpThumbnail1;
                        if (_cursor.isNull(_cursorIndexOfThumbnail1)) {
                            _tmpThumbnail1 = null;
                        } else {
                            _tmpThumbnail1 = _cursor.getString(_cursorIndexOfThumbnail1);
                        }
                        final String _tmpThumbnail2;
                        if (_cursor.isNull(_cursorIndexOfThumbnail2)) {
                            _tmpThumbnail2 = null;
                        } else {
                            _tmpThumbnail2 = _cursor.getString(_cursorIndexOfThumbnail2);
                        }
                        final String _tmpPdfPath;
                        if (_cursor.isNull(_cursorIndexOfPdfPath)) {
                            _tmpPdfPath = null;
                        } else {
                            _tmpPdfPath = _cursor.getString(_cursorIndexOfPdfPath);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpDate;
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            _tmpDate = null;
                        } else {
                            _tmpDate = _cursor.getString(_cursorIndexOfDate);
                        }
                        final String _tmpTime;
                        if (_cursor.isNull(_cursorIndexOfTime)) {
                            _tmpTime = null;
                        } else {
                            _tmpTime = _cursor.getString(_cursorIndexOfTime);
                        }
                        final int _tmpPages;
                        _tmpPages = _cursor.getInt(_cursorIndexOfPages);
                        final boolean _tmpIsBusinessCard;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsBusinessCard);
                        // Always false here, given the flag = 0 filter.
                        _tmpIsBusinessCard = _tmp != 0;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item = new DocumentModel(_tmpPages,_tmpId,_tmpThumbnail1,_tmpThumbnail2,_tmpPdfPath,_tmpName,_tmpDate,_tmpTime,_tmpIsBusinessCard);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Inserts or replaces one history row and resumes with Unit, using the same transaction
     * wrapping as saveDocument.
     */
    @Override
    public Object insertPage(final History page, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // If the page's id matches an existing history row, the adapter's OR REPLACE
                    // overwrites that row inside this transaction.
                    __insertionAdapterOfCardRecord.insert(page);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Returns up to 20 history rows, newest date text first, with pm times ahead of the rest
     * within a date, then time text descending.
     */
    @Override
    public Object getAllPages(Continuation<? super List<History>> $completion) {
        // LIMIT applies after ORDER BY, so these are the first 20 rows in sorted order. With 25
        // rows stored, the last 5 in that order are left out.
        final String _sql = "select * from history order by date desc, (case when time like '% pm' then 1 else 2 end), time desc Limit 20";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<History>>() {
            @Override
            public List<History> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfThumbnail1 = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail1");
                    final int _cursorIndexOfThumbnail2 = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail2");
                    final int _cursorIndexOfPdfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "pdfPath");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                    final int _cursorIndexOfPages = CursorUtil.getColumnIndexOrThrow(_cursor, "pages");
                    // History rows have no isBusinessCard column, so only eight column indices are
                    // looked up.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    // The LIMIT keeps the cursor at 20 rows or fewer, so the presized list never
                    // exceeds 20.
                    final List<History> _result = new ArrayList<History>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final History _item;
                        final String _tmpThumbnail1;
                        if (_cursor.isNull(_cursorIndexOfThumbnail1)) {
                            _tmpThumbnail1 = null;
                        } else {
                            _tmpThumbnail1 = _cursor.getString(_cursorIndexOfThumbnail1);
                        }
                        final String _tmpThumbnail2;
                        if (_cursor.isNull(_cursorIndexOfThumbnail2)) {
                            _tmpThumbnail2 = null;
                        } else {
                            _tmpThumbnail2 = _cursor.getString(_cursorIndexOfThumbnail2);
                        }
                        final String _tmpPdfPath;
                        if (_cursor.isNull(_cursorIndexOfPdfPath)) {
                            _tmpPdfPath = null;
                        } else {
                            _tmpPdfPath = _cursor.getString(_cursorIndexOfPdfPath);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpDate;
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            _tmpDate = null;
                        } else {
                            _tmpDate = _cursor.getString(_cursorIndexOfDate);
                        }
                        final String _tmpTime;
                        if (_cursor.isNull(_cursorIndexOfTime)) {
                            _tmpTime = null;
                        } else {
                            _tmpTime = _cursor.getString(_cursorIndexOfTime);
                        }
                        final int _tmpPages;
                        _tmpPages = _cursor.getInt(_cursorIndexOfPages);
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        // History takes the six strings, then pages, then id, which is the column
                        // order; DocumentModel instead takes pages and id first.
                        _item = new History(_tmpThumbnail1,_tmpThumbnail2,_tmpPdfPath,_tmpName,_tmpDate,_tmpTime,_tmpPages,_tmpId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Finds one history row whose thumbnail1, thumbnail2 or pdfPath equals path, or resolves to
     * null.
     */
    @Override
    public Object getPageByPath(final String path, Continuation<? super History> $completion) {
        final String _sql = "select * from history where thumbnail1= ? or thumbnail2= ? or pdfPath=?";
        // There are three placeholders, one per path column, all filled with the same value.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        // As in getDocumentByPath, a null path binds NULL in every slot and matches no row, so the
        // result is null.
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
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<History>() {
            @Override
            public History call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfThumbnail1 = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail1");
                    final int _cursorIndexOfThumbnail2 = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail2");
                    final int _cursorIndexOfPdfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "pdfPath");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                    final int _cursorIndexOfPages = CursorUtil.getColumnIndexOrThrow(_cursor, "pages");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final History _result;
                    // Only the first row is read; if the same path appears in several history
                    // rows, SQLite decides which one comes first.
                    if (_cursor.moveToFirst()) {
                        final String _tmpThumbnail1;
                        if (_cursor.isNull(_cursorIndexOfThumbnail1)) {
                            _tmpThumbnail1 = null;
                        } else {
                            _tmpThumbnail1 = _cursor.getString(_cursorIndexOfThumbnail1);
                        }
                        final String _tmpThumbnail2;
                        if (_cursor.isNull(_cursorIndexOfThumbnail2)) {
                            _tmpThumbnail2 = null;
                        } else {
                            _tmpThumbnail2 = _cursor.getString(_cursorIndexOfThumbnail2);
                        }
                        final String _tmpPdfPath;
                        if (_cursor.isNull(_cursorIndexOfPdfPath)) {
                            _tmpPdfPath = null;
                        } else {
                            _tmpPdfPath = _cursor.getString(_cursorIndexOfPdfPath);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpDate;
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            _tmpDate = null;
                        } else {
                            _tmpDate = _cursor.getString(_cursorIndexOfDate);
                        }
                        final String _tmpTime;
                        if (_cursor.isNull(_cursorIndexOfTime)) {
                            _tmpTime = null;
                        } else {
                            _tmpTime = _cursor.getString(_cursorIndexOfTime);
                        }
                        final int _tmpPages;
                        _tmpPages = _cursor.getInt(_cursorIndexOfPages);
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _result = new History(_tmpThumbnail1,_tmpThumbnail2,_tmpPdfPath,_tmpName,_tmpDate,_tmpTime,_tmpPages,_tmpId);
                    } else {
                        // No match resolves the continuation with null.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Returns up to 15 document rows of either kind, newest date text first, with pm times ahead
     * of the rest within a date.
     */
    @Override
    public Object getBusinessDocuments(Continuation<? super List<DocumentModel>> $completion) {
        // There is no isBusinessCard filter, so the list mixes both kinds. LIMIT 15 applies after
        // sorting.
        final String _sql = "select * from document order by date desc, (case when time like '% pm' then 1 else 2 end), time desc limit 15";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DocumentModel>>() {
            @Override
            public List<DocumentModel> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfThumbnail1 = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail1");
                    final int _cursorIndexOfThumbnail2 = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail2");
                    final int _cursorIndexOfPdfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "pdfPath");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                    final int _cursorIndexOfPages = CursorUtil.getColumnIndexOrThrow(_cursor, "pages");
                    final int _cursorIndexOfIsBusinessCard = CursorUtil.getColumnIndexOrThrow(_cursor, "isBusinessCard");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    // Because of the LIMIT, the cursor holds at most 15 rows.
                    final List<DocumentModel> _result = new ArrayList<DocumentModel>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final DocumentModel _item;
                        final String _tmpThumbnail1;
                        if (_cursor.isNull(_cursorIndexOfThumbnail1)) {
                            _tmpThumbnail1 = null;
                        } else {
                            _tmpThumbnail1 = _cursor.getString(_cursorIndexOfThumbnail1);
                        }
                        final String _tmpThumbnail2;
                        if (_cursor.isNull(_cursorIndexOfThumbnail2)) {
                            _tmpThumbnail2 = null;
                        } else {
                            _tmpThumbnail2 = _cursor.getString(_cursorIndexOfThumbnail2);
                        }
                        final String _tmpPdfPath;
                        if (_cursor.isNull(_cursorIndexOfPdfPath)) {
                            _tmpPdfPath = null;
                        } else {
                            _tmpPdfPath = _cursor.getString(_cursorIndexOfPdfPath);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpDate;
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            _tmpDate = null;
                        } else {
                            _tmpDate = _cursor.getString(_cursorIndexOfDate);
                        }
                        final String _tmpTime;
                        if (_cursor.isNull(_cursorIndexOfTime)) {
                            _tmpTime = null;
                        } else {
                            _tmpTime = _cursor.getString(_cursorIndexOfTime);
                        }
                        final int _tmpPages;
                        _tmpPages = _cursor.getInt(_cursorIndexOfPages);
                        final boolean _tmpIsBusinessCard;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsBusinessCard);
                        // Here the flag varies from row to row: a stored 1 gives true and a stored
                        // 0 gives false.
                        _tmpIsBusinessCard = _tmp != 0;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item = new DocumentModel(_tmpPages,_tmpId,_tmpThumbnail1,_tmpThumbnail2,_tmpPdfPath,_tmpName,_tmpDate,_tmpTime,_tmpIsBusinessCard);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Deletes every document row whose thumbnail1, thumbnail2 or pdfPath equals path, and resolves
     * to the number of rows removed.
     */
    @Override
    public Object getDocumentPageCount(final String path, Continuation<? super Integer> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                // The shared delete statement is borrowed here and returned in finally. Its
                // arguments are bound before the transaction begins.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDocumentsByPaths.acquire();
                // The same path fills all three placeholders, one for each column in the WHERE
                // clause.
                int _argIndex = 1;
                if (path == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, path);
                }
                _argIndex = 2;
                if (path == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, path);
                }
                _argIndex = 3;
                if (path == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, path);
                }
                // If the delete throws, setTransactionSuccessful is skipped and endTransaction
                // rolls the delete back.
                __db.beginTransaction();
                try {
                    // executeUpdateDelete returns the count of rows removed. If path matches
                    // thumbnail1 in one row and pdfPath in another, the count is 2. A row matching
                    // in two columns counts once. A null path matches nothing and gives 0.
                    final Integer _result = _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                    // The helper is released after endTransaction, so it can hand the compiled
                    // statement to the next call.
                    __preparedStmtOfDeleteDocumentsByPaths.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Runs a DocumentSaveTask built from this DAO and the arguments on Room's transaction
     * executor. The task decides what is written and what the continuation receives; the raw
     * Continuation leaves that result type unchecked here.
     */
    @Override
    public Object insertDocument(String thumbnail1, String thumbnail2, String pdfPath,
                                 String name, String date, boolean isBusinessCard,
                                 String path, Continuation $completion) {
        DocumentSaveTask callable = new DocumentSaveTask(this, thumbnail1, thumbnail2,
                pdfPath, name, date, isBusinessCard, path);
        return CoroutinesRoom.execute(__db, true, callable, $completion);
    }

    /**
     * Rewrites path columns on document rows matched by any of the old paths. The changed-row
     * count is discarded, and the continuation resumes with Unit.
     */
    @Override
    public Object updateDocumentPaths(final String newPath, final String oldThumbnail1,
                                      final String oldThumbnail2, final String oldPdfPath,
                                      Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // This is the shared nine-placeholder path update; it is released in the finally
                // below.
                final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDocumentPaths.acquire();
                // Each non-null old path picks the column that gets newPath and also matches the row
                int _argIndex = 1;
                // Example: oldThumbnail2 'x.jpg', the other two old paths null, and newPath
                // 'y.jpg'. Rows whose thumbnail2 is 'x.jpg' get thumbnail2 'y.jpg', and their
                // thumbnail1 and pdfPath stay as they were. A null newPath with a non-null old
                // path sets the selected column to NULL.
                if (oldThumbnail1 == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, oldThumbnail1);
                }
                _argIndex = 2;
                // Slots 2, 4 and 6 all carry newPath, one for each CASE branch.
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
                // Slots 7 to 9 repeat the old paths for the WHERE clause. When all three are null,
                // no row matches and nothing changes.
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
                __db.beginTransaction();
                try {
                    // All three columns are rewritten in one statement, so the transaction applies
                    // them together or not at all.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfUpdateDocumentPaths.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Runs a DocumentUpdateTask built from this DAO and the arguments on Room's transaction
     * executor. The task determines the update and the value the continuation receives.
     */
    @Override
    public Object updateDocument(String thumbnail1, String thumbnail2, String pdfPath,
                                String name, String date, String path,
                                Continuation $completion) {
        DocumentUpdateTask callable = new DocumentUpdateTask(this, thumbnail1, thumbnail2,
                pdfPath, name, date, path);
        return CoroutinesRoom.execute(__db, true, callable, $completion);
    }

    /**
     * Deletes every history row whose thumbnail1, thumbnail2 or pdfPath equals path, and resolves
     * to how many were removed; the document table is not touched.
     */
    @Override
    public Object countDocumentsByPath(final String path, Continuation<? super Integer> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                // The shared history delete statement is borrowed for this call and returned in
                // finally.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteHistoryByPaths.acquire();
                // One path value fills all three WHERE placeholders.
                int _argIndex = 1;
                if (path == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, path);
                }
                _argIndex = 2;
                if (path == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, path);
                }
                _argIndex = 3;
                if (path == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, path);
                }
                __db.beginTransaction();
                try {
                    // The count is zero when nothing matches, which includes a null path.
                    final Integer _result = _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteHistoryByPaths.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Rewrites path columns on history rows matched by any of the old paths, with the same
     * nine-slot binding as updateDocumentPaths. No rows are deleted, and the changed-row count is
     * discarded.
     */
    @Override
    public Object deleteDocumentsByPaths(final String newPath, final String oldThumbnail1,
                                     final String oldThumbnail2, final String oldPdfPath,
                                     Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateHistoryPaths.acquire();
                // Each non-null old path picks the column that gets newPath and also matches the row
                int _argIndex = 1;
                // Example on history: oldPdfPath 'a.pdf' with the two thumbnails null and newPath
                // 'b.pdf'. Rows whose pdfPath is 'a.pdf' get pdfPath 'b.pdf', and their thumbnails
                // stay unchanged.
                if (oldThumbnail1 == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, oldThumbnail1);
                }
                _argIndex = 2;
                // Slots 2, 4 and 6 each carry newPath for one CASE branch.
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
                // Slots 7 to 9 select rows by the old values; if all three are null, nothing is
                // updated.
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
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfUpdateHistoryPaths.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Empties the history table with one statement inside a transaction; document rows are not
     * touched.
     */
    @Override
    public Object clearDocuments(Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The statement has no placeholders, so it runs as acquired.
                final SupportSQLiteStatement _stmt = __preparedStmtOfClearHistory.acquire();
                __db.beginTransaction();
                try {
                    // The deleted-row count is discarded; on an empty table the statement simply
                    // removes nothing.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfClearHistory.release(_stmt);
                }
            }
        }, $completion);
    }
}
