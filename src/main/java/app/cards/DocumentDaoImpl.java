package app.cards;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.compose.ui.platform.q;

import c0.c_2;
import d0.d_2;
import entity.CardRecord;
import entity.SavedItem;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import u2.v_2;
import u2.x_2;
import y2.f_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads and writes the document and history tables. Every statement holder and adapter is built on
 * the one __db given to the constructor, and each public method returns its value through the
 * Continuation instead of directly.
 */
public final class DocumentDaoImpl implements DocumentDao {
    /**
     * Shared by every statement holder and adapter below. All of them are created against this
     * same instance.
     */
    public final v_2 __db;

    /**
     * Its SQL is INSERT OR REPLACE, so a SavedItem whose id already exists overwrites that row
     * instead of failing.
     */
    public final DocumentInsertionAdapter __insertionAdapterOfSavedItem;

    public final HistoryInsertionAdapter __insertionAdapterOfCardRecord;

    /**
     * Each holder wraps one fixed SQL string from its own class. The methods below bind parameters
     * by position in that string, so the SQL and the bind indexes must change together.
     */
    public final DocumentDeleteByPathQuery __preparedStmtOfDeleteDocumentsByPaths;

    public final DocumentUpdateQuery __preparedStmtOfUpdateDocument;

    public final DocumentUpdatePathsQuery __preparedStmtOfUpdateDocumentPaths;

    public final HistoryDeleteByPathQuery __preparedStmtOfDeleteHistoryByPaths;

    public final HistoryUpdateQuery __preparedStmtOfUpdateHistory;

    public final HistoryUpdatePathsQuery __preparedStmtOfUpdateHistoryPaths;

    public final HistoryClearQuery __preparedStmtOfClearHistory;

    /**
     * All nine holders are created here, once per DAO, and none are rebuilt per call.
     */
    public DocumentDaoImpl(v_2 __db) {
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
     * Stores one SavedItem through the document adapter. An id of 0 gets a new id; an existing id
     * replaces its row.
     */
    @Override
    public Object insertDocument(final SavedItem document, Continuation<? super Unit> $completion) {
        return d_2.d(__db, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // __db.c() runs before the insert and __db.k() sits in finally, so k() runs
                // whether the insert returns or throws. __db.o() is reached only when the insert
                // did not throw.
                __db.c();
                try {
                    __insertionAdapterOfSavedItem.e(document);
                    __db.o();
                    return Unit.INSTANCE;
                } finally {
                    __db.k();
                }
            }
        }, $completion);
    }

    /**
     * Returns every row with isBusinessCard = 0, newest date first. Dates compare as text, so the
     * order follows their string form. Within one date, times ending in ' pm' get key 1 and come
     * first, everything else gets key 2, and each group is then sorted by time descending as text.
     * Example on one date: '09:15 pm' precedes '11:40 am', and '10:05 pm' precedes '02:30 pm'.
     */
    @Override
    public Object getAllDocuments(Continuation<? super List<SavedItem>> $completion) {
        // SQLite LIKE ignores ASCII case, so ' PM' also gets key 1. A NULL time, or one with no
        // space before pm, gets key 2.
        final String _sql = "select * from document where isBusinessCard = 0 order by date desc, (case when time like '% pm' then 1 else 2 end), time desc";
        // The SQL has no placeholders, so zero arguments are declared.
        final x_2 _statement = x_2.d(0, _sql);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return d_2.c(__db, _cancellationSignal, new Callable<List<SavedItem>>() {
            @Override
            public List<SavedItem> call() throws Exception {
                final Cursor _cursor = q.e(__db, _statement);
                try {
                    // Positions are looked up once before the loop and reused for every row.
                    final int _cursorIndexOfThumbnail1 = c_2.e(_cursor, "thumbnail1");
                    final int _cursorIndexOfThumbnail2 = c_2.e(_cursor, "thumbnail2");
                    final int _cursorIndexOfPdfPath = c_2.e(_cursor, "pdfPath");
                    final int _cursorIndexOfName = c_2.e(_cursor, "name");
                    final int _cursorIndexOfDate = c_2.e(_cursor, "date");
                    final int _cursorIndexOfTime = c_2.e(_cursor, "time");
                    final int _cursorIndexOfPages = c_2.e(_cursor, "pages");
                    final int _cursorIndexOfIsBusinessCard = c_2.e(_cursor, "isBusinessCard");
                    final int _cursorIndexOfId = c_2.e(_cursor, "id");
                    // The list is sized from getCount so it does not grow while filling. An empty
                    // table gives an empty list, never null.
                    final List<SavedItem> _result = new ArrayList<SavedItem>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final SavedItem _item;
                        final String _tmpThumbnail1;
                        // Text columns keep SQL NULL as Java null rather than reading it as a
                        // string.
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
                        // Any nonzero stored value reads as true. The insert adapter writes only 1
                        // or 0.
                        _tmpIsBusinessCard = _tmp != 0;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        // SavedItem takes pages and id first, then the six strings, then the flag.
                        // This differs from the table's column order, so do not reorder the
                        // arguments to match the SELECT.
                        _item = new SavedItem(_tmpPages,_tmpId,_tmpThumbnail1,_tmpThumbnail2,_tmpPdfPath,_tmpName,_tmpDate,_tmpTime,_tmpIsBusinessCard);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Both run even when reading a row throws, and also after an empty result.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Same order as getAllDocuments, but for rows with isBusinessCard = 1: date descending, ' pm'
     * times before the others within a date, then time descending as text.
     */
    @Override
    public Object getDocumentsByDate(Continuation<? super List<SavedItem>> $completion) {
        final String _sql = "select * from document where isBusinessCard = 1 order by date desc, (case when time like '% pm' then 1 else 2 end), time desc";
        final x_2 _statement = x_2.d(0, _sql);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return d_2.c(__db, _cancellationSignal, new Callable<List<SavedItem>>() {
            @Override
            public List<SavedItem> call() throws Exception {
                final Cursor _cursor = q.e(__db, _statement);
                try {
                    final int _cursorIndexOfThumbnail1 = c_2.e(_cursor, "thumbnail1");
                    final int _cursorIndexOfThumbnail2 = c_2.e(_cursor, "thumbnail2");
                    final int _cursorIndexOfPdfPath = c_2.e(_cursor, "pdfPath");
                    final int _cursorIndexOfName = c_2.e(_cursor, "name");
                    final int _cursorIndexOfDate = c_2.e(_cursor, "date");
                    final int _cursorIndexOfTime = c_2.e(_cursor, "time");
                    final int _cursorIndexOfPages = c_2.e(_cursor, "pages");
                    final int _cursorIndexOfIsBusinessCard = c_2.e(_cursor, "isBusinessCard");
                    final int _cursorIndexOfId = c_2.e(_cursor, "id");
                    final List<SavedItem> _result = new ArrayList<SavedItem>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final SavedItem _item;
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
                        _item = new SavedItem(_tmpPages,_tmpId,_tmpThumbnail1,_tmpThumbnail2,_tmpPdfPath,_tmpName,_tmpDate,_tmpTime,_tmpIsBusinessCard);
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
     * Rows with isBusinessCard = 0, sorted A to Z by the first non-null of thumbnail1, thumbnail2
     * and pdfPath, lowercased. Example: a row with thumbnail1 NULL and thumbnail2 'Scan_B.jpg'
     * sorts under 'scan_b.jpg', ahead of a row keyed 'scan_c.pdf'.
     */
    @Override
    public Object getDocumentNames(Continuation<? super List<SavedItem>> $completion) {
        // LOWER makes 'B.jpg' and 'b.jpg' sort side by side. A row whose three paths are all NULL
        // has a NULL key, which SQLite puts first in ascending order.
        final String _sql = "select * from document where isBusinessCard= 0 order by LOWER(COALESCE(thumbnail1,thumbnail2,pdfPath)) ASC";
        final x_2 _statement = x_2.d(0, _sql);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return d_2.c(__db, _cancellationSignal, new Callable<List<SavedItem>>() {
            @Override
            public List<SavedItem> call() throws Exception {
                final Cursor _cursor = q.e(__db, _statement);
                try {
                    final int _cursorIndexOfThumbnail1 = c_2.e(_cursor, "thumbnail1");
                    final int _cursorIndexOfThumbnail2 = c_2.e(_cursor, "thumbnail2");
                    final int _cursorIndexOfPdfPath = c_2.e(_cursor, "pdfPath");
                    final int _cursorIndexOfName = c_2.e(_cursor, "name");
                    final int _cursorIndexOfDate = c_2.e(_cursor, "date");
                    final int _cursorIndexOfTime = c_2.e(_cursor, "time");
                    final int _cursorIndexOfPages = c_2.e(_cursor, "pages");
                    final int _cursorIndexOfIsBusinessCard = c_2.e(_cursor, "isBusinessCard");
                    final int _cursorIndexOfId = c_2.e(_cursor, "id");
                    final List<SavedItem> _result = new ArrayList<SavedItem>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final SavedItem _item;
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
                        _item = new SavedItem(_tmpPages,_tmpId,_tmpThumbnail1,_tmpThumbnail2,_tmpPdfPath,_tmpName,_tmpDate,_tmpTime,_tmpIsBusinessCard);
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
     * Same path order as getDocumentNames (ascending, lowercased first non-null path), but for
     * rows with isBusinessCard = 1.
     */
    @Override
    public Object getDocumentsByTime(Continuation<? super List<SavedItem>> $completion) {
        final String _sql = "select * from document where isBusinessCard= 1 order by LOWER(COALESCE(thumbnail1,thumbnail2,pdfPath)) ASC";
        final x_2 _statement = x_2.d(0, _sql);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return d_2.c(__db, _cancellationSignal, new Callable<List<SavedItem>>() {
            @Override
            public List<SavedItem> call() throws Exception {
                final Cursor _cursor = q.e(__db, _statement);
                try {
                    final int _cursorIndexOfThumbnail1 = c_2.e(_cursor, "thumbnail1");
                    final int _cursorIndexOfThumbnail2 = c_2.e(_cursor, "thumbnail2");
                    final int _cursorIndexOfPdfPath = c_2.e(_cursor, "pdfPath");
                    final int _cursorIndexOfName = c_2.e(_cursor, "name");
                    final int _cursorIndexOfDate = c_2.e(_cursor, "date");
                    final int _cursorIndexOfTime = c_2.e(_cursor, "time");
                    final int _cursorIndexOfPages = c_2.e(_cursor, "pages");
                    final int _cursorIndexOfIsBusinessCard = c_2.e(_cursor, "isBusinessCard");
                    final int _cursorIndexOfId = c_2.e(_cursor, "id");
                    final List<SavedItem> _result = new ArrayList<SavedItem>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final SavedItem _item;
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
                        _item = new SavedItem(_tmpPages,_tmpId,_tmpThumbnail1,_tmpThumbnail2,_tmpPdfPath,_tmpName,_tmpDate,_tmpTime,_tmpIsBusinessCard);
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
     * Rows with isBusinessCard = 0, date descending. Within a date, times ending in ' am' come
     * first and the rest follow, each group by time descending as text. This is the reverse
     * grouping of getAllDocuments, which puts ' pm' first.
     */
    @Override
    public Object getDocumentsByName(Continuation<? super List<SavedItem>> $completion) {
        // Example on one date: '11:40 am' precedes '09:15 am', and both precede '10:05 pm'.
        final String _sql = "select * from document where isBusinessCard = 0 order by date DESC, (case when time like '% am' then 1 else 2 end), time DESC";
        final x_2 _statement = x_2.d(0, _sql);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return d_2.c(__db, _cancellationSignal, new Callable<List<SavedItem>>() {
            @Override
            public List<SavedItem> call() throws Exception {
                final Cursor _cursor = q.e(__db, _statement);
                try {
                    final int _cursorIndexOfThumbnail1 = c_2.e(_cursor, "thumbnail1");
                    final int _cursorIndexOfThumbnail2 = c_2.e(_cursor, "thumbnail2");
                    final int _cursorIndexOfPdfPath = c_2.e(_cursor, "pdfPath");
                    final int _cursorIndexOfName = c_2.e(_cursor, "name");
                    final int _cursorIndexOfDate = c_2.e(_cursor, "date");
                    final int _cursorIndexOfTime = c_2.e(_cursor, "time");
                    final int _cursorIndexOfPages = c_2.e(_cursor, "pages");
                    final int _cursorIndexOfIsBusinessCard = c_2.e(_cursor, "isBusinessCard");
                    final int _cursorIndexOfId = c_2.e(_cursor, "id");
                    final List<SavedItem> _result = new ArrayList<SavedItem>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final SavedItem _item;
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
                        _item = new SavedItem(_tmpPages,_tmpId,_tmpThumbnail1,_tmpThumbnail2,_tmpPdfPath,_tmpName,_tmpDate,_tmpTime,_tmpIsBusinessCard);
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
     * Rows with isBusinessCard = 0, sorted Z to A by the lowercased first non-null path. Rows
     * whose three paths are all NULL come last, because SQLite orders NULL lowest.
     */
    @Override
    public Object getRecentDocuments(Continuation<? super List<SavedItem>> $completion) {
        final String _sql = "select * from document where isBusinessCard =0 order by LOWER(COALESCE(thumbnail1,thumbnail2,pdfPath)) DESC";
        final x_2 _statement = x_2.d(0, _sql);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return d_2.c(__db, _cancellationSignal, new Callable<List<SavedItem>>() {
            @Override
            public List<SavedItem> call() throws Exception {
                final Cursor _cursor = q.e(__db, _statement);
                try {
                    final int _cursorIndexOfThumbnail1 = c_2.e(_cursor, "thumbnail1");
                    final int _cursorIndexOfThumbnail2 = c_2.e(_cursor, "thumbnail2");
                    final int _cursorIndexOfPdfPath = c_2.e(_cursor, "pdfPath");
                    final int _cursorIndexOfName = c_2.e(_cursor, "name");
                    final int _cursorIndexOfDate = c_2.e(_cursor, "date");
                    final int _cursorIndexOfTime = c_2.e(_cursor, "time");
                    final int _cursorIndexOfPages = c_2.e(_cursor, "pages");
                    final int _cursorIndexOfIsBusinessCard = c_2.e(_cursor, "isBusinessCard");
                    final int _cursorIndexOfId = c_2.e(_cursor, "id");
                    final List<SavedItem> _result = new ArrayList<SavedItem>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final SavedItem _item;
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
                        _item = new SavedItem(_tmpPages,_tmpId,_tmpThumbnail1,_tmpThumbnail2,_tmpPdfPath,_tmpName,_tmpDate,_tmpTime,_tmpIsBusinessCard);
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
     * Same Z to A path order as getRecentDocuments, but for rows with isBusinessCard = 1.
     */
    @Override
    public Object getOldestDocuments(Continuation<? super List<SavedItem>> $completion) {
        final String _sql = "select * from document where isBusinessCard =1 order by LOWER(COALESCE(thumbnail1,thumbnail2,pdfPath)) DESC";
        final x_2 _statement = x_2.d(0, _sql);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return d_2.c(__db, _cancellationSignal, new Callable<List<SavedItem>>() {
            @Override
            public List<SavedItem> call() throws Exception {
                final Cursor _cursor = q.e(__db, _statement);
                try {
                    final int _cursorIndexOfThumbnail1 = c_2.e(_cursor, "thumbnail1");
                    final int _cursorIndexOfThumbnail2 = c_2.e(_cursor, "thumbnail2");
                    final int _cursorIndexOfPdfPath = c_2.e(_cursor, "pdfPath");
                    final int _cursorIndexOfName = c_2.e(_cursor, "name");
                    final int _cursorIndexOfDate = c_2.e(_cursor, "date");
                    final int _cursorIndexOfTime = c_2.e(_cursor, "time");
                    final int _cursorIndexOfPages = c_2.e(_cursor, "pages");
                    final int _cursorIndexOfIsBusinessCard = c_2.e(_cursor, "isBusinessCard");
                    final int _cursorIndexOfId = c_2.e(_cursor, "id");
                    final List<SavedItem> _result = new ArrayList<SavedItem>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final SavedItem _item;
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
                        _item = new SavedItem(_tmpPages,_tmpId,_tmpThumbnail1,_tmpThumbnail2,_tmpPdfPath,_tmpName,_tmpDate,_tmpTime,_tmpIsBusinessCard);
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
     * Returns the document whose thumbnail1, thumbnail2 or pdfPath equals path, or null when no
     * row matches. The flag is not filtered, so rows of either isBusinessCard value can match. If
     * several rows match, only the first one the cursor yields is used, and without ORDER BY
     * SQLite fixes no order.
     */
    @Override
    public Object getDocumentByPath(final String path,
                                    Continuation<? super SavedItem> $completion) {
        final String _sql = "select * from document where thumbnail1= ? or thumbnail2= ? or pdfPath= ?";
        final x_2 _statement = x_2.d(3, _sql);
        int _argIndex = 1;
        // The same path fills all three placeholders. A null path binds NULL, and '= NULL' is
        // never true in SQL, so a null path always yields a null result.
        if (path == null) {
            _statement.N(_argIndex);
        } else {
            _statement.l(_argIndex, path);
        }
        _argIndex = 2;
        if (path == null) {
            _statement.N(_argIndex);
        } else {
            _statement.l(_argIndex, path);
        }
        _argIndex = 3;
        if (path == null) {
            _statement.N(_argIndex);
        } else {
            _statement.l(_argIndex, path);
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return d_2.c(__db, _cancellationSignal, new Callable<SavedItem>() {
            @Override
            public SavedItem call() throws Exception {
                final Cursor _cursor = q.e(__db, _statement);
                try {
                    final int _cursorIndexOfThumbnail1 = c_2.e(_cursor, "thumbnail1");
                    final int _cursorIndexOfThumbnail2 = c_2.e(_cursor, "thumbnail2");
                    final int _cursorIndexOfPdfPath = c_2.e(_cursor, "pdfPath");
                    final int _cursorIndexOfName = c_2.e(_cursor, "name");
                    final int _cursorIndexOfDate = c_2.e(_cursor, "date");
                    final int _cursorIndexOfTime = c_2.e(_cursor, "time");
                    final int _cursorIndexOfPages = c_2.e(_cursor, "pages");
                    final int _cursorIndexOfIsBusinessCard = c_2.e(_cursor, "isBusinessCard");
                    final int _cursorIndexOfId = c_2.e(_cursor, "id");
                    final SavedItem _result;
                    // moveToFirst is false on an empty cursor, which leads to the null result
                    // below.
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
                        _result = new SavedItem(_tmpPages,_tmpId,_tmpThumbnail1,_tmpThumbnail2,_tmpPdfPath,_tmpName,_tmpDate,_tmpTime,_tmpIsBusinessCard);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor and statement are released on every path, including when no row
                    // matched.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Rows with isBusinessCard = 1, date descending. Within a date, ' am' times are grouped before
     * the others and each group is sorted by time descending. This is the same order
     * getDocumentsByName uses for the other flag value.
     */
    @Override
    public Object getDocumentsOrdered(Continuation<? super List<SavedItem>> $completion) {
        final String _sql = "select * from document where isBusinessCard = 1 order by date DESC, (case when time like '% am' then 1 else 2 end), time DESC";
        final x_2 _statement = x_2.d(0, _sql);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return d_2.c(__db, _cancellationSignal, new Callable<List<SavedItem>>() {
            @Override
            public List<SavedItem> call() throws Exception {
                final Cursor _cursor = q.e(__db, _statement);
                try {
                    final int _cursorIndexOfThumbnail1 = c_2.e(_cursor, "thumbnail1");
                    final int _cursorIndexOfThumbnail2 = c_2.e(_cursor, "thumbnail2");
                    final int _cursorIndexOfPdfPath = c_2.e(_cursor, "pdfPath");
                    final int _cursorIndexOfName = c_2.e(_cursor, "name");
                    final int _cursorIndexOfDate = c_2.e(_cursor, "date");
                    final int _cursorIndexOfTime = c_2.e(_cursor, "time");
                    final int _cursorIndexOfPages = c_2.e(_cursor, "pages");
                    final int _cursorIndexOfIsBusinessCard = c_2.e(_cursor, "isBusinessCard");
                    final int _cursorIndexOfId = c_2.e(_cursor, "id");
                    final List<SavedItem> _result = new ArrayList<SavedItem>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final SavedItem _item;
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
                        _item = new SavedItem(_tmpPages,_tmpId,_tmpThumbnail1,_tmpThumbnail2,_tmpPdfPath,_tmpName,_tmpDate,_tmpTime,_tmpIsBusinessCard);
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
     * Rows with isBusinessCard = 1, oldest date first. Within a date, ' am' times come before the
     * rest and each group is sorted by time ascending as text. Example on one date: '08:00 am',
     * '11:30 am', then '03:00 pm'.
     */
    @Override
    public Object getDocumentsWithPages(Continuation<? super List<SavedItem>> $completion) {
        final String _sql = "select * from document where isBusinessCard = 1 order by date ASC, (case when time like '% am' then 1 else 2 end), time ASC";
        final x_2 _statement = x_2.d(0, _sql);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return d_2.c(__db, _cancellationSignal, new Callable<List<SavedItem>>() {
            @Override
            public List<SavedItem> call() throws Exception {
                final Cursor _cursor = q.e(__db, _statement);
                try {
                    final int _cursorIndexOfThumbnail1 = c_2.e(_cursor, "thumbnail1");
                    final int _cursorIndexOfThumbnail2 = c_2.e(_cursor, "thumbnail2");
                    final int _cursorIndexOfPdfPath = c_2.e(_cursor, "pdfPath");
                    final int _cursorIndexOfName = c_2.e(_cursor, "name");
                    final int _cursorIndexOfDate = c_2.e(_cursor, "date");
                    final int _cursorIndexOfTime = c_2.e(_cursor, "time");
                    final int _cursorIndexOfPages = c_2.e(_cursor, "pages");
                    final int _cursorIndexOfIsBusinessCard = c_2.e(_cursor, "isBusinessCard");
                    final int _cursorIndexOfId = c_2.e(_cursor, "id");
                    final List<SavedItem> _result = new ArrayList<SavedItem>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final SavedItem _item;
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
                        _item = new SavedItem(_tmpPages,_tmpId,_tmpThumbnail1,_tmpThumbnail2,_tmpPdfPath,_tmpName,_tmpDate,_tmpTime,_tmpIsBusinessCard);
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
     * Same ascending date and time order as getDocumentsWithPages, but for rows with
     * isBusinessCard = 0.
     */
    @Override
    public Object getDocumentsForBackup(Continuation<? super List<SavedItem>> $completion) {
        final String _sql = "select * from document where isBusinessCard = 0 order by date ASC, (case when time like '% am' then 1 else 2 end), time ASC";
        final x_2 _statement = x_2.d(0, _sql);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return d_2.c(__db, _cancellationSignal, new Callable<List<SavedItem>>() {
            @Override
            public List<SavedItem> call() throws Exception {
                final Cursor _cursor = q.e(__db, _statement);
                try {
                    final int _cursorIndexOfThumbnail1 = c_2.e(_cursor, "thumbnail1");
                    final int _cursorIndexOfThumbnail2 = c_2.e(_cursor, "thumbnail2");
                    final int _cursorIndexOfPdfPath = c_2.e(_cursor, "pdfPath");
                    final int _cursorIndexOfName = c_2.e(_cursor, "name");
                    final int _cursorIndexOfDate = c_2.e(_cursor, "date");
                    final int _cursorIndexOfTime = c_2.e(_cursor, "time");
                    final int _cursorIndexOfPages = c_2.e(_cursor, "pages");
                    final int _cursorIndexOfIsBusinessCard = c_2.e(_cursor, "isBusinessCard");
                    final int _cursorIndexOfId = c_2.e(_cursor, "id");
                    final List<SavedItem> _result = new ArrayList<SavedItem>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final SavedItem _item;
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
                        _item = new SavedItem(_tmpPages,_tmpId,_tmpThumbnail1,_tmpThumbnail2,_tmpPdfPath,_tmpName,_tmpDate,_tmpTime,_tmpIsBusinessCard);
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
     * Stores one CardRecord in history through the history adapter. An existing id replaces its
     * row instead of being rejected.
     */
    @Override
    public Object insertPage(final CardRecord page, Continuation<? super Unit> $completion) {
        return d_2.d(__db, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Same ordering as insertDocument: k() in finally on every path, o() only after a
                // successful insert.
                __db.c();
                try {
                    __insertionAdapterOfCardRecord.e(page);
                    __db.o();
                    return Unit.INSTANCE;
                } finally {
                    __db.k();
                }
            }
        }, $completion);
    }

    /**
     * At most 20 history rows: newest date first, ' pm' times before the others within a date,
     * then time descending as text. Older rows stay in the table and are only left out of this
     * result.
     */
    @Override
    public Object getAllPages(Continuation<? super List<CardRecord>> $completion) {
        final String _sql = "select * from history order by date desc, (case when time like '% pm' then 1 else 2 end), time desc Limit 20";
        final x_2 _statement = x_2.d(0, _sql);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return d_2.c(__db, _cancellationSignal, new Callable<List<CardRecord>>() {
            @Override
            public List<CardRecord> call() throws Exception {
                final Cursor _cursor = q.e(__db, _statement);
                try {
                    final int _cursorIndexOfThumbnail1 = c_2.e(_cursor, "thumbnail1");
                    final int _cursorIndexOfThumbnail2 = c_2.e(_cursor, "thumbnail2");
                    final int _cursorIndexOfPdfPath = c_2.e(_cursor, "pdfPath");
                    final int _cursorIndexOfName = c_2.e(_cursor, "name");
                    final int _cursorIndexOfDate = c_2.e(_cursor, "date");
                    final int _cursorIndexOfTime = c_2.e(_cursor, "time");
                    final int _cursorIndexOfPages = c_2.e(_cursor, "pages");
                    // History rows have no isBusinessCard column, so only eight positions are
                    // looked up.
                    final int _cursorIndexOfId = c_2.e(_cursor, "id");
                    final List<CardRecord> _result = new ArrayList<CardRecord>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final CardRecord _item;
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
                        // CardRecord takes the six strings first and pages, id last, which is the
                        // opposite of SavedItem's argument order.
                        _item = new CardRecord(_tmpThumbnail1,_tmpThumbnail2,_tmpPdfPath,_tmpName,_tmpDate,_tmpTime,_tmpPages,_tmpId);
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
     * History counterpart of getDocumentByPath. Returns the first row whose thumbnail1, thumbnail2
     * or pdfPath equals path, or null when none does or when path is null.
     */
    @Override
    public Object getPageByPath(final String path, Continuation<? super CardRecord> $completion) {
        final String _sql = "select * from history where thumbnail1= ? or thumbnail2= ? or pdfPath=?";
        final x_2 _statement = x_2.d(3, _sql);
        int _argIndex = 1;
        if (path == null) {
            _statement.N(_argIndex);
        } else {
            _statement.l(_argIndex, path);
        }
        _argIndex = 2;
        if (path == null) {
            _statement.N(_argIndex);
        } else {
            _statement.l(_argIndex, path);
        }
        _argIndex = 3;
        if (path == null) {
            _statement.N(_argIndex);
        } else {
            _statement.l(_argIndex, path);
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return d_2.c(__db, _cancellationSignal, new Callable<CardRecord>() {
            @Override
            public CardRecord call() throws Exception {
                final Cursor _cursor = q.e(__db, _statement);
                try {
                    final int _cursorIndexOfThumbnail1 = c_2.e(_cursor, "thumbnail1");
                    final int _cursorIndexOfThumbnail2 = c_2.e(_cursor, "thumbnail2");
                    final int _cursorIndexOfPdfPath = c_2.e(_cursor, "pdfPath");
                    final int _cursorIndexOfName = c_2.e(_cursor, "name");
                    final int _cursorIndexOfDate = c_2.e(_cursor, "date");
                    final int _cursorIndexOfTime = c_2.e(_cursor, "time");
                    final int _cursorIndexOfPages = c_2.e(_cursor, "pages");
                    final int _cursorIndexOfId = c_2.e(_cursor, "id");
                    final CardRecord _result;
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
                        _result = new CardRecord(_tmpThumbnail1,_tmpThumbnail2,_tmpPdfPath,_tmpName,_tmpDate,_tmpTime,_tmpPages,_tmpId);
                    } else {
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
     * Up to 15 document rows of both flag values, since there is no isBusinessCard filter. Ordered
     * like getAllDocuments: date descending, ' pm' times first, then time descending.
     */
    @Override
    public Object getBusinessDocuments(Continuation<? super List<SavedItem>> $completion) {
        final String _sql = "select * from document order by date desc, (case when time like '% pm' then 1 else 2 end), time desc limit 15";
        final x_2 _statement = x_2.d(0, _sql);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return d_2.c(__db, _cancellationSignal, new Callable<List<SavedItem>>() {
            @Override
            public List<SavedItem> call() throws Exception {
                final Cursor _cursor = q.e(__db, _statement);
                try {
                    final int _cursorIndexOfThumbnail1 = c_2.e(_cursor, "thumbnail1");
                    final int _cursorIndexOfThumbnail2 = c_2.e(_cursor, "thumbnail2");
                    final int _cursorIndexOfPdfPath = c_2.e(_cursor, "pdfPath");
                    final int _cursorIndexOfName = c_2.e(_cursor, "name");
                    final int _cursorIndexOfDate = c_2.e(_cursor, "date");
                    final int _cursorIndexOfTime = c_2.e(_cursor, "time");
                    final int _cursorIndexOfPages = c_2.e(_cursor, "pages");
                    final int _cursorIndexOfIsBusinessCard = c_2.e(_cursor, "isBusinessCard");
                    final int _cursorIndexOfId = c_2.e(_cursor, "id");
                    final List<SavedItem> _result = new ArrayList<SavedItem>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final SavedItem _item;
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
                        _item = new SavedItem(_tmpPages,_tmpId,_tmpThumbnail1,_tmpThumbnail2,_tmpPdfPath,_tmpName,_tmpDate,_tmpTime,_tmpIsBusinessCard);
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
     * Deletes every document row where any of the three path columns equals path, and passes back
     * the Integer from the statement unchanged. A null path matches no row.
     */
    @Override
    public Object deleteDocumentByPath(final String path, Continuation<? super Integer> $completion) {
        return d_2.d(__db, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                // The _stmt obtained here is passed to c() in finally, after __db.k(), on every
                // path including a throw.
                final f_2 _stmt = __preparedStmtOfDeleteDocumentsByPaths.a();
                int _argIndex = 1;
                if (path == null) {
                    _stmt.N(_argIndex);
                } else {
                    _stmt.l(_argIndex, path);
                }
                _argIndex = 2;
                if (path == null) {
                    _stmt.N(_argIndex);
                } else {
                    _stmt.l(_argIndex, path);
                }
                _argIndex = 3;
                if (path == null) {
                    _stmt.N(_argIndex);
                } else {
                    _stmt.l(_argIndex, path);
                }
                __db.c();
                try {
                    final Integer _result = _stmt.o();
                    __db.o();
                    return _result;
                } finally {
                    __db.k();
                    __preparedStmtOfDeleteDocumentsByPaths.c(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Binding and execution happen in DocumentUpdateCallable. This method only builds it with this
     * DAO and the arguments in their declared order.
     */
    @Override
    public Object updateDocument(String thumbnail1, String thumbnail2, String pdfPath,
                                 String name, String date, boolean isBusinessCard,
                                 String path, Continuation $completion) {
        DocumentUpdateCallable callable = new DocumentUpdateCallable(this, thumbnail1, thumbnail2,
                pdfPath, name, date, isBusinessCard, path);
        return d_2.d(__db, callable, $completion);
    }

    /**
     * Rewrites the path columns of every document row matching any non-null old value. Example:
     * newPath 'b.pdf', oldPdfPath 'a.pdf', both old thumbnails null. Every row with any path
     * column equal to 'a.pdf' gets pdfPath = 'b.pdf', and its thumbnails stay unchanged. A row
     * matched only through thumbnail1 = 'a.pdf' also has its pdfPath replaced.
     */
    @Override
    public Object updateDocumentPaths(final String newPath, final String oldThumbnail1,
                                      final String oldThumbnail2, final String oldPdfPath,
                                      Continuation<? super Unit> $completion) {
        return d_2.d(__db, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final f_2 _stmt = __preparedStmtOfUpdateDocumentPaths.a();
                // Each non-null old path picks the column that gets newPath and also matches the row
                int _argIndex = 1;
                // Bind order follows the SQL. Indexes 1 to 6 are the (old, new) pairs for
                // thumbnail1, thumbnail2 and pdfPath, and indexes 7 to 9 are the three old values
                // for the WHERE.
                if (oldThumbnail1 == null) {
                    _stmt.N(_argIndex);
                } else {
                    _stmt.l(_argIndex, oldThumbnail1);
                }
                _argIndex = 2;
                // A null newPath binds NULL, so every column whose old value is non-null is set to
                // NULL.
                if (newPath == null) {
                    _stmt.N(_argIndex);
                } else {
                    _stmt.l(_argIndex, newPath);
                }
                _argIndex = 3;
                if (oldThumbnail2 == null) {
                    _stmt.N(_argIndex);
                } else {
                    _stmt.l(_argIndex, oldThumbnail2);
                }
                _argIndex = 4;
                if (newPath == null) {
                    _stmt.N(_argIndex);
                } else {
                    _stmt.l(_argIndex, newPath);
                }
                _argIndex = 5;
                if (oldPdfPath == null) {
                    _stmt.N(_argIndex);
                } else {
                    _stmt.l(_argIndex, oldPdfPath);
                }
                _argIndex = 6;
                if (newPath == null) {
                    _stmt.N(_argIndex);
                } else {
                    _stmt.l(_argIndex, newPath);
                }
                // If all three old values are null, the WHERE matches no row and nothing changes.
                _argIndex = 7;
                if (oldThumbnail1 == null) {
                    _stmt.N(_argIndex);
                } else {
                    _stmt.l(_argIndex, oldThumbnail1);
                }
                _argIndex = 8;
                if (oldThumbnail2 == null) {
                    _stmt.N(_argIndex);
                } else {
                    _stmt.l(_argIndex, oldThumbnail2);
                }
                _argIndex = 9;
                if (oldPdfPath == null) {
                    _stmt.N(_argIndex);
                } else {
                    _stmt.l(_argIndex, oldPdfPath);
                }
                __db.c();
                try {
                    // The result is discarded, so callers cannot tell how many rows changed.
                    _stmt.o();
                    __db.o();
                    return Unit.INSTANCE;
                } finally {
                    __db.k();
                    __preparedStmtOfUpdateDocumentPaths.c(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * History counterpart of updateDocument, without the isBusinessCard argument. The work happens
     * in HistoryUpdateCallable.
     */
    @Override
    public Object updateHistory(String thumbnail1, String thumbnail2, String pdfPath,
                                String name, String date, String path,
                                Continuation $completion) {
        HistoryUpdateCallable callable = new HistoryUpdateCallable(this, thumbnail1, thumbnail2,
                pdfPath, name, date, path);
        return d_2.d(__db, callable, $completion);
    }

    /**
     * Deletes every history row matching path in any of the three path columns. Document rows are
     * untouched, and a null path deletes nothing.
     */
    @Override
    public Object deleteHistoryByPath(final String path, Continuation<? super Integer> $completion) {
        return d_2.d(__db, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final f_2 _stmt = __preparedStmtOfDeleteHistoryByPaths.a();
                int _argIndex = 1;
                if (path == null) {
                    _stmt.N(_argIndex);
                } else {
                    _stmt.l(_argIndex, path);
                }
                _argIndex = 2;
                if (path == null) {
                    _stmt.N(_argIndex);
                } else {
                    _stmt.l(_argIndex, path);
                }
                _argIndex = 3;
                if (path == null) {
                    _stmt.N(_argIndex);
                } else {
                    _stmt.l(_argIndex, path);
                }
                __db.c();
                try {
                    final Integer _result = _stmt.o();
                    __db.o();
                    return _result;
                } finally {
                    __db.k();
                    __preparedStmtOfDeleteHistoryByPaths.c(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Same nine-parameter binding as updateDocumentPaths, applied to the history table.
     */
    @Override
    public Object updateHistoryPaths(final String newPath, final String oldThumbnail1,
                                     final String oldThumbnail2, final String oldPdfPath,
                                     Continuation<? super Unit> $completion) {
        return d_2.d(__db, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final f_2 _stmt = __preparedStmtOfUpdateHistoryPaths.a();
                // Each non-null old path picks the column that gets newPath and also matches the row
                int _argIndex = 1;
                // Indexes 1 to 6 are the (old, new) pairs per column and 7 to 9 the WHERE values.
                // Keep them in step with HistoryUpdatePathsQuery.
                if (oldThumbnail1 == null) {
                    _stmt.N(_argIndex);
                } else {
                    _stmt.l(_argIndex, oldThumbnail1);
                }
                _argIndex = 2;
                if (newPath == null) {
                    _stmt.N(_argIndex);
                } else {
                    _stmt.l(_argIndex, newPath);
                }
                _argIndex = 3;
                if (oldThumbnail2 == null) {
                    _stmt.N(_argIndex);
                } else {
                    _stmt.l(_argIndex, oldThumbnail2);
                }
                _argIndex = 4;
                if (newPath == null) {
                    _stmt.N(_argIndex);
                } else {
                    _stmt.l(_argIndex, newPath);
                }
                _argIndex = 5;
                if (oldPdfPath == null) {
                    _stmt.N(_argIndex);
                } else {
                    _stmt.l(_argIndex, oldPdfPath);
                }
                _argIndex = 6;
                if (newPath == null) {
                    _stmt.N(_argIndex);
                } else {
                    _stmt.l(_argIndex, newPath);
                }
                _argIndex = 7;
                if (oldThumbnail1 == null) {
                    _stmt.N(_argIndex);
                } else {
                    _stmt.l(_argIndex, oldThumbnail1);
                }
                _argIndex = 8;
                if (oldThumbnail2 == null) {
                    _stmt.N(_argIndex);
                } else {
                    _stmt.l(_argIndex, oldThumbnail2);
                }
                _argIndex = 9;
                if (oldPdfPath == null) {
                    _stmt.N(_argIndex);
                } else {
                    _stmt.l(_argIndex, oldPdfPath);
                }
                __db.c();
                try {
                    _stmt.o();
                    __db.o();
                    return Unit.INSTANCE;
                } finally {
                    __db.k();
                    __preparedStmtOfUpdateHistoryPaths.c(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Removes every history row with no condition, and nothing is bound. The document table is
     * untouched.
     */
    @Override
    public Object clearHistory(Continuation<? super Unit> $completion) {
        return d_2.d(__db, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final f_2 _stmt = __preparedStmtOfClearHistory.a();
                __db.c();
                try {
                    _stmt.o();
                    __db.o();
                    return Unit.INSTANCE;
                } finally {
                    __db.k();
                    __preparedStmtOfClearHistory.c(_stmt);
                }
            }
        }, $completion);
    }
}
