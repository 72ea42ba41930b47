/*
 * Gives coroutine callers read and write access to five card tables: business, family, vip,
 * colleagues and customers. Every row is read with the same nine columns: thumbnail1, thumbnail2,
 * pdfPath, name, date, time, pages, isBusinessCard and id. Inserts, deletes and thumbnail updates
 * use statement holders built once in the constructor. Each such call acquires its statement,
 * binds arguments, runs it between beginTransaction and endTransaction with a success mark, then
 * releases it in a finally block. Reads build a RoomSQLiteQuery and bind it before
 * CoroutinesRoom.execute; a Callable then opens a cursor, finds columns by name, maps rows to
 * entities and closes both. The RoomDatabase in db is the state every method shares.
 */
package app.cards;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import com.obsanix.documentscanner.db.entities.Business;
import com.obsanix.documentscanner.db.entities.Colleagues;
import com.obsanix.documentscanner.db.entities.Customers;
import com.obsanix.documentscanner.db.entities.Family;
import com.obsanix.documentscanner.db.entities.Vip;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Implements CardDao for suspending callers. Every public method returns the Object produced by
 * CoroutinesRoom.execute and hands its Continuation along. The real value, a Unit, a row count, an
 * entity, null or a list, reaches the caller when the coroutine resumes. Write methods pass true
 * so the callable runs on the database's transaction dispatcher. Read methods pass false and a new
 * CancellationSignal so they run on the query dispatcher. All statement holders are created in the
 * constructor from the same database handle.
 */
public final class CardDaoImpl implements CardDao {
    /**
     * The database all holders and queries are tied to. The write methods call beginTransaction,
     * setTransactionSuccessful and endTransaction on it directly. The read methods pass it to
     * DBUtil.query, so reads see whatever the writes have committed.
     */
    public final RoomDatabase db;

    /**
     * Insert holder for business cards. Only insertBusiness uses it, passing the whole Business
     * entity to its insert method inside a transaction. Nothing in this class checks for an
     * existing row before inserting, so a duplicate is handled by the holder's statement.
     */
    public final BusinessInsert businessInsert;

    /**
     * Insert holder used only by insertFamily, in the same way businessInsert serves
     * insertBusiness.
     */
    public final FamilyInsert familyInsert;

    /**
     * Insert holder used only by insertVip. The Vip entity passed in is written as a whole, with
     * no field checks made here.
     */
    public final VipInsert vipInsert;

    /**
     * Insert holder used only by insertColleague, which passes a Colleagues entity to its insert
     * method.
     */
    public final ColleagueInsert colleagueInsert;

    /**
     * Insert holder used only by insertCustomer, which passes a Customers entity to its insert
     * method.
     */
    public final CustomerInsert customerInsert;

    /**
     * Delete holder whose statement has at least three positional parameters. deleteBusiness fills
     * positions 1 to 3 with the same path and returns the affected row count.
     */
    public final BusinessDelete businessDelete;

    /**
     * Holder of type BusinessUpdate, built from the same database as the others. It is public and
     * final, so code that holds this DAO can reach it. updateBusinessDetails hands this DAO to the
     * task it creates.
     */
    public final BusinessUpdate businessInsertStatement;

    /**
     * Thumbnail update holder for business cards. updateBusinessThumbnails binds nine positions
     * from its four arguments before executing it.
     */
    public final BusinessThumbnailUpdate businessThumbnailUpdate;

    /**
     * Delete holder used by deleteFamily. Its statement receives the same path in positions 1, 2
     * and 3.
     */
    public final FamilyDelete familyDelete;

    /**
     * Thumbnail update holder used by updateFamilyThumbnails. Its nine positions are filled in the
     * same pattern as the vip holder.
     */
    public final FamilyThumbnailUpdate familyThumbnailUpdate;

    /**
     * Holder of type FamilyUpdate, created with the others in the constructor and kept for the
     * DAO's lifetime.
     */
    public final FamilyUpdate familyInsertStatement;

    /**
     * Delete holder used by deleteVip. The statement is acquired per call and returned through
     * release once the transaction has ended.
     */
    public final VipDelete vipDelete;

    /**
     * Thumbnail update holder used by updateVipThumbnails, which fills nine positions from thumb1,
     * thumb2, pdfpath and old.
     */
    public final VipThumbnailUpdate vipThumbnailUpdate;

    /**
     * Holder of type VipUpdate, created once in the constructor from the shared database.
     */
    public final VipUpdate vipInsertStatement;

    /**
     * Delete holder used by deleteColleague, which binds the path three times and returns the
     * count of rows removed.
     */
    public final ColleagueDelete colleagueDelete;

    /**
     * Thumbnail update holder used by updateColleagueThumbnails, with the same nine-position
     * binding pattern as the other thumbnail updates.
     */
    public final ColleagueThumbnailUpdate colleagueThumbnailUpdate;

    /**
     * Holder of type ColleagueUpdate, created once in the constructor from the shared database.
     */
    public final ColleagueUpdate colleagueInsertStatement;

    /**
     * Delete holder used by deleteCustomer. The acquire and release calls bracket the whole
     * transaction in that method.
     */
    public final CustomerDelete customerDelete;

    /**
     * Thumbnail update holder used by updateCustomerThumbnails, with the same nine-position
     * binding pattern as the other thumbnail updates.
     */
    public final CustomerThumbnailUpdate customerThumbnailUpdate;

    /**
     * Holder of type CustomerUpdate, created once in the constructor from the shared database.
     */
    public final CustomerUpdate customerInsertStatement;

    /**
     * Builds every statement holder eagerly from the one database handle, so each method finds its
     * holder ready and no lazy setup runs on a worker thread. The fields are final, so one DAO
     * instance keeps the same holders for its whole life. The order of creation has no effect
     * because no holder refers to another.
     */
    public CardDaoImpl(RoomDatabase __db) {
        this.db = __db;
        this.businessInsert = new BusinessInsert(__db);
        this.familyInsert = new FamilyInsert(__db);
        this.vipInsert = new VipInsert(__db);
        this.colleagueInsert = new ColleagueInsert(__db);
        this.customerInsert = new CustomerInsert(__db);
        this.businessDelete = new BusinessDelete(__db);
        this.businessInsertStatement = new BusinessUpdate(__db);
        this.businessThumbnailUpdate = new BusinessThumbnailUpdate(__db);
        this.familyDelete = new FamilyDelete(__db);
        this.familyThumbnailUpdate = new FamilyThumbnailUpdate(__db);
        this.familyInsertStatement = new FamilyUpdate(__db);
        this.vipDelete = new VipDelete(__db);
        this.vipThumbnailUpdate = new VipThumbnailUpdate(__db);
        this.vipInsertStatement = new VipUpdate(__db);
        this.colleagueDelete = new ColleagueDelete(__db);
        this.colleagueThumbnailUpdate = new ColleagueThumbnailUpdate(__db);
        this.colleagueInsertStatement = new ColleagueUpdate(__db);
        this.customerDelete = new CustomerDelete(__db);
        this.customerThumbnailUpdate = new CustomerThumbnailUpdate(__db);
        this.customerInsertStatement = new CustomerUpdate(__db);
    }

    /**
     * Stores one Business row. The callable opens its own transaction and commits it only if
     * insert returns normally. If insert throws, the success mark is skipped, endTransaction rolls
     * the insert back, and the exception reaches the suspended caller. On success the coroutine
     * resumes with Unit.
     */
    @Override
    public final Object insertBusiness(final Business card, Continuation<? super Unit> $completion) {
        // The raw cast lets the anonymous Callable<Unit> be passed where execute expects a
        // Callable typed by the continuation. Generics are erased, so the cast changes nothing at
        // run time.
        return CoroutinesRoom.execute(this.db, true, (Callable)(new Callable<Unit>() {
            @Override
            public Unit call() {
                Unit result;
                // Starts the transaction before the write, so the insert and the success mark
                // belong to one unit. Each beginTransaction here is matched by the endTransaction
                // in finally; without that pairing the connection would stay inside an open
                // transaction.
                db.beginTransaction();

                try {
                    CardDaoImpl.this.businessInsert.insert(card);
                    // Placed after the insert, so a throw from insert leaves the transaction
                    // unmarked and endTransaction discards the partial write.
                    db.setTransactionSuccessful();
                    result = Unit.INSTANCE;
                } finally {
                    // Runs on both the normal and the exception path. It commits when the
                    // transaction was marked successful and rolls back otherwise.
                    db.endTransaction();
                }

                // result is assigned on every path that reaches this line. The only way around its
                // assignment is an exception, which leaves the method before the return.
                return result;
            }
        }), $completion);
    }

    /**
     * Stores one Family row using the same begin, insert, mark, end sequence as insertBusiness. A
     * failing insert is rolled back and its exception resumes the caller, while success resumes it
     * with Unit.
     */
    @Override
    public final Object insertFamily(final Family card, Continuation<? super Unit> $completion) {
        // true selects the transaction dispatcher for the callable, while the explicit calls on db
        // inside it do the actual transaction work.
        return CoroutinesRoom.execute(this.db, true, (Callable)(new Callable<Unit>() {
            @Override
            public Unit call() {
                Unit result;
                db.beginTransaction();

                try {
                    CardDaoImpl.this.familyInsert.insert(card);
                    db.setTransactionSuccessful();
                    result = Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                }

                return result;
            }
        }), $completion);
    }

    /**
     * Stores one Vip row inside its own transaction. The insert holder does the writing, and this
     * method only adds the commit or rollback around it. The result carries no id or row count.
     */
    @Override
    public final Object insertVip(final Vip card, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.db, true, (Callable)(new Callable<Unit>() {
            @Override
            public Unit call() {
                Unit result;
                db.beginTransaction();

                try {
                    // The only statement inside the try besides the success mark, so any exception
                    // from the holder skips setTransactionSuccessful.
                    CardDaoImpl.this.vipInsert.insert(card);
                    db.setTransactionSuccessful();
                    result = Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                }

                return result;
            }
        }), $completion);
    }

    /**
     * Stores one Colleagues row in a transaction, with the same commit-on-return and
     * rollback-on-throw behaviour as the other insert methods.
     */
    @Override
    public final Object insertColleague(final Colleagues card, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.db, true, (Callable)(new Callable<Unit>() {
            @Override
            public Unit call() {
                Unit result;
                db.beginTransaction();

                try {
                    CardDaoImpl.this.colleagueInsert.insert(card);
                    db.setTransactionSuccessful();
                    result = Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                }

                return result;
            }
        }), $completion);
    }

    /**
     * Stores one Customers row in a transaction. Callers learn of success only by the coroutine
     * resuming with Unit, and of failure by the exception.
     */
    @Override
    public final Object insertCustomer(final Customers card, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.db, true, (Callable)(new Callable<Unit>() {
            @Override
            public Unit call() {
                Unit result;
                db.beginTransaction();

                try {
                    CardDaoImpl.this.customerInsert.insert(card);
                    db.setTransactionSuccessful();
                    result = Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                }

                return result;
            }
        }), $completion);
    }

    /**
     * Deletes the business rows matched by the holder's statement, with path bound to positions 1
     * to 3, and resumes with the number of rows removed. For example, two matching rows give 2,
     * and no match gives 0 rather than an error. A null path is bound as SQL NULL in all three
     * positions.
     */
    @Override
    public final Object deleteBusiness(final String path, Continuation<? super Integer> $completion) {
        return CoroutinesRoom.execute(this.db, true, (Callable)(new Callable<Integer>() {
            @Override
            public Integer call() {
                // The statement is acquired before binding and released only after endTransaction.
                // It stays with this call from first bind to last use.
                SupportSQLiteStatement _stmt = businessDelete.acquire();

                // path is bound separately to each of the three positions. The null check is
                // repeated per position because bindString is not given a null; bindNull is used
                // instead.
                String value = path;
                if (value == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, value);
                }

                // Position 2 gets the same value as position 1. Reassigning value from path keeps
                // each position independent of the previous binding step.
                value = path;
                if (value == null) {
                    _stmt.bindNull(2);
                } else {
                    _stmt.bindString(2, value);
                }

                value = path;
                if (value == null) {
                    _stmt.bindNull(3);
                } else {
                    _stmt.bindString(3, value);
                }

                // Binding happens before the transaction begins, so only the execution itself sits
                // inside it.
                CardDaoImpl.this.db.beginTransaction();

                Integer rowCount;
                try {
                    // executeUpdateDelete returns how many rows the statement changed. The int is
                    // boxed into the Integer that the callable returns to the coroutine.
                    rowCount = _stmt.executeUpdateDelete();
                    CardDaoImpl.this.db.setTransactionSuccessful();
                } finally {
                    CardDaoImpl.this.db.endTransaction();
                    // Release shares the finally block with endTransaction and comes after it. The
                    // holder gets its statement back even when execution throws.
                    businessDelete.release(_stmt);
                }

                // Returned only after endTransaction has committed, so the count describes rows
                // that were actually removed.
                return rowCount;
            }
        }), $completion);
    }

    /**
     * Deletes family rows through familyDelete with path in positions 1 to 3, and resumes with the
     * removed row count. Zero means nothing matched, and an exception during execution rolls back
     * and propagates instead of returning a count.
     */
    @Override
    public final Object deleteFamily(final String path, Continuation<? super Integer> $completion) {
        return CoroutinesRoom.execute(this.db, true, (Callable)(new Callable<Integer>() {
            @Override
            public Integer call() {
                // Acquired per call and returned in the finally block below, after the transaction
                // has ended.
                SupportSQLiteStatement _stmt = familyDelete.acquire();

                String value = path;
                if (value == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, value);
                }

                value = path;
                if (value == null) {
                    _stmt.bindNull(2);
                } else {
                    _stmt.bindString(2, value);
                }

                value = path;
                if (value == null) {
                    _stmt.bindNull(3);
                } else {
                    _stmt.bindString(3, value);
                }

                CardDaoImpl.this.db.beginTransaction();

                Integer rowCount;
                try {
                    // The count is captured before the success mark. If marking were to throw,
                    // endTransaction would still run and the count would not be returned.
                    rowCount = _stmt.executeUpdateDelete();
                    CardDaoImpl.this.db.setTransactionSuccessful();
                } finally {
                    CardDaoImpl.this.db.endTransaction();
                    familyDelete.release(_stmt);
                }

                return rowCount;
            }
        }), $completion);
    }

    /**
     * Deletes vip rows through vipDelete, binding the same path three times, and resumes with how
     * many rows were removed. For example, one row whose thumbnail and pdf path both equal the
     * path still counts once, because a row is removed only once.
     */
    @Override
    public final Object deleteVip(final String path, Continuation<? super Integer> $completion) {
        return CoroutinesRoom.execute(this.db, true, (Callable)(new Callable<Integer>() {
            @Override
            public Integer call() {
                SupportSQLiteStatement _stmt = vipDelete.acquire();

                String value = path;
                if (value == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, value);
                }

                value = path;
                if (value == null) {
                    _stmt.bindNull(2);
                } else {
                    _stmt.bindString(2, value);
                }

                value = path;
                if (value == null) {
                    _stmt.bindNull(3);
                } else {
                    _stmt.bindString(3, value);
                }

                CardDaoImpl.this.db.beginTransaction();

                Integer rowCount;
                try {
                    // The count comes straight from the statement, and no extra query is made to
                    // check which rows existed.
                    rowCount = _stmt.executeUpdateDelete();
                    CardDaoImpl.this.db.setTransactionSuccessful();
                } finally {
                    CardDaoImpl.this.db.endTransaction();
                    vipDelete.release(_stmt);
                }

                return rowCount;
            }
        }), $completion);
    }

    /**
     * Deletes colleague rows through colleagueDelete with path in positions 1 to 3, inside its own
     * transaction, and resumes with the removed row count.
     */
    @Override
    public final Object deleteColleague(final String path, Continuation<? super Integer> $completion) {
        return CoroutinesRoom.execute(this.db, true, (Callable)(new Callable<Integer>() {
            @Override
            public Integer call() {
                SupportSQLiteStatement _stmt = colleagueDelete.acquire();

                String value = path;
                if (value == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, value);
                }

                value = path;
                if (value == null) {
                    _stmt.bindNull(2);
                } else {
                    _stmt.bindString(2, value);
                }

                value = path;
                if (value == null) {
                    _stmt.bindNull(3);
                } else {
                    _stmt.bindString(3, value);
                }

                CardDaoImpl.this.db.beginTransaction();

                Integer rowCount;
                try {
                    // A SQLite error here skips the success mark, so the finally block rolls back
                    // and releases the statement before the exception travels to the caller.
                    rowCount = _stmt.executeUpdateDelete();
                    CardDaoImpl.this.db.setTransactionSuccessful();
                } finally {
                    CardDaoImpl.this.db.endTransaction();
                    colleagueDelete.release(_stmt);
                }

                return rowCount;
            }
        }), $completion);
    }

    /**
     * Deletes customer rows through customerDelete in the same way as the other delete methods.
     * The returned Integer is the row count from executeUpdateDelete, for example 0 when the path
     * matches nothing.
     */
    @Override
    public final Object deleteCustomer(final String path, Continuation<? super Integer> $completion) {
        return CoroutinesRoom.execute(this.db, true, (Callable)(new Callable<Integer>() {
            @Override
            public Integer call() {
                SupportSQLiteStatement _stmt = customerDelete.acquire();

                String value = path;
                if (value == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, value);
                }

                value = path;
                if (value == null) {
                    _stmt.bindNull(2);
                } else {
                    _stmt.bindString(2, value);
                }

                value = path;
                if (value == null) {
                    _stmt.bindNull(3);
                } else {
                    _stmt.bindString(3, value);
                }

                CardDaoImpl.this.db.beginTransaction();

                Integer rowCount;
                try {
                    rowCount = _stmt.executeUpdateDelete();
                    CardDaoImpl.this.db.setTransactionSuccessful();
                } finally {
                    // endTransaction comes before release, so the statement is handed back only
                    // once the transaction is fully closed.
                    CardDaoImpl.this.db.endTransaction();
                    customerDelete.release(_stmt);
                }

                return rowCount;
            }
        }), $completion);
    }

    /**
     * Finds one vip row whose thumbnail1, thumbnail2 or pdfPath equals path, and resumes with it
     * or with null. The query is built and bound on the calling thread before execute is reached.
     * The callable opens the cursor, maps at most one row and releases the query in its finally
     * block.
     */
    @Override
    public final Object findVip(String path, Continuation<? super Vip> $completion) {
        // The count argument 3 must equal the number of ? marks in the SQL. Each of the three is
        // bound below with the same path.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from vip where thumbnail1=? or thumbnail2=? or pdfPath=?", 3);
        // A null path is bound as SQL NULL. In SQL, thumbnail1 = NULL is never true, so a null
        // argument matches no row and the method resumes with null.
        if (path == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, path);
        }

        if (path == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, path);
        }

        if (path == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, path);
        }

        // false plus a new CancellationSignal makes this a plain read on the query dispatcher. No
        // transaction is opened around the SELECT.
        return CoroutinesRoom.execute(this.db, false, (CancellationSignal)(new CancellationSignal()), (Callable)(new Callable<Vip>() {
            @Override
            public Vip call() {
                // maybeCopy false returns the live cursor, and null passes no cancellation signal
                // to the query. The cursor must be closed in the finally block below.
                Cursor _cursor = DBUtil.query(CardDaoImpl.this.db, _statement, false, null);

                Vip found;
                try {
                    // Column positions are resolved by name once, before any row is read.
                    // getColumnIndexOrThrow throws if a column is missing from the result. That
                    // aborts the call, and the finally block still closes the cursor and releases
                    // the query.
                    int _cursorIndexOfThumbnail1 = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail1");
                    int _cursorIndexOfThumbnail2 = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail2");
                    int _cursorIndexOfPdfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "pdfPath");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                    int _cursorIndexOfPages = CursorUtil.getColumnIndexOrThrow(_cursor, "pages");
                    int _cursorIndexOfIsBusinessCard = CursorUtil.getColumnIndexOrThrow(_cursor, "isBusinessCard");
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    Vip _result;
                    // Only the first row is mapped. The SQL has no ORDER BY, so when several rows
                    // share the path, SQLite decides which one comes first, and the rest are
                    // ignored.
                    if (_cursor.moveToFirst()) {
                        String thumbnail1;
                        // Text columns check isNull before getString, so a SQL NULL becomes a Java
                        // null. The same null-to-null mapping is applied to all six text columns.
                        if (_cursor.isNull(_cursorIndexOfThumbnail1)) {
                            thumbnail1 = null;
                        } else {
                            thumbnail1 = _cursor.getString(_cursorIndexOfThumbnail1);
                        }

                        String thumbnail2;
                        if (_cursor.isNull(_cursorIndexOfThumbnail2)) {
                            thumbnail2 = null;
                        } else {
                            thumbnail2 = _cursor.getString(_cursorIndexOfThumbnail2);
                        }

                        String pdfPath;
                        if (_cursor.isNull(_cursorIndexOfPdfPath)) {
                            pdfPath = null;
                        } else {
                            pdfPath = _cursor.getString(_cursorIndexOfPdfPath);
                        }

                        String name;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            name = null;
                        } else {
                            name = _cursor.getString(_cursorIndexOfName);
                        }

                        String date;
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            date = null;
                        } else {
                            date = _cursor.getString(_cursorIndexOfDate);
                        }

                        String time;
                        if (_cursor.isNull(_cursorIndexOfTime)) {
                            time = null;
                        } else {
                            time = _cursor.getString(_cursorIndexOfTime);
                        }

                        // pages and id are read with getInt and no isNull check. Unlike the text
                        // columns, a NULL here cannot be told apart from the value getInt returns
                        // for it.
                        int pages = _cursor.getInt(_cursorIndexOfPages);
                        // isBusinessCard is stored as an integer and converted below. Any nonzero
                        // value means true: 1 gives true, 0 gives false, and 2 would also give
                        // true.
                        int _tmp = _cursor.getInt(_cursorIndexOfIsBusinessCard);

                        boolean isBusinessCard;
                        if (_tmp != 0) {
                            isBusinessCard = true;
                        } else {
                            isBusinessCard = false;
                        }

                        int id = _cursor.getInt(_cursorIndexOfId);
                        // The entity constructor takes pages and id first, then the six strings,
                        // then the boolean. This is not the order in which the columns were read,
                        // so a new column must be added in the constructor's order, not the
                        // cursor's.
                        _result = new Vip(pages, id, thumbnail1, thumbnail2, pdfPath, name, date, time, isBusinessCard);
                    } else {
                        // An empty cursor leaves moveToFirst false. The coroutine resumes with
                        // null instead of throwing, so callers must handle a missing row.
                        _result = null;
                    }

                    found = _result;
                } finally {
                    // The cursor is closed before the query is released. Both run on success and
                    // on any exception thrown while mapping.
                    _cursor.close();
                    _statement.release();
                }

                return found;
            }
        }), $completion);
    }

    /**
     * Builds a BusinessInsertTask from this DAO and the five string arguments, and runs it on the
     * transaction dispatcher. The raw Continuation leaves the result type to that task. Which rows
     * change and how old is matched depend entirely on the task's call method.
     */
    @Override
    public final Object updateBusinessDetails(String thumbnail, String pdfpath, String filename, String old, String date, Continuation $completion) {
        // Passing this lets the task reach the public holders and the database of this instance,
        // rather than a separate copy.
        return CoroutinesRoom.execute(this.db, true, new BusinessInsertTask(this, thumbnail, pdfpath, filename, old, date), $completion);
    }

    /**
     * Runs a FamilyInsertTask built from this DAO and the five strings on the transaction
     * dispatcher. Its result is whatever that task returns.
     */
    @Override
    public final Object updateFamilyDetails(String thumbnail, String pdfpath, String filename, String old, String date, Continuation $completion) {
        return CoroutinesRoom.execute(this.db, true, new FamilyInsertTask(this, thumbnail, pdfpath, filename, old, date), $completion);
    }

    /**
     * Runs a VipInsertTask built from this DAO and the five strings on the transaction dispatcher.
     * No binding or transaction handling happens in this method itself.
     */
    @Override
    public final Object updateVipDetails(String thumbnail, String pdfpath, String filename, String old, String date, Continuation $completion) {
        return CoroutinesRoom.execute(this.db, true, new VipInsertTask(this, thumbnail, pdfpath, filename, old, date), $completion);
    }

    /**
     * Runs a ColleagueInsertTask built from this DAO and the five strings on the transaction
     * dispatcher. The argument order must match that task's constructor.
     */
    @Override
    public final Object updateColleagueDetails(String thumbnail, String pdfpath, String filename, String old, String date, Continuation $completion) {
        return CoroutinesRoom.execute(this.db, true, new ColleagueInsertTask(this, thumbnail, pdfpath, filename, old, date), $completion);
    }

    /**
     * Runs a CustomerInsertTask built from this DAO and the five strings on the transaction
     * dispatcher. Like the other detail updates, this method adds no null checks on the strings.
     */
    @Override
    public final Object updateCustomerDetails(String thumbnail, String pdfpath, String filename, String old, String date, Continuation $completion) {
        return CoroutinesRoom.execute(this.db, true, new CustomerInsertTask(this, thumbnail, pdfpath, filename, old, date), $completion);
    }

    /**
     * Executes the vip thumbnail update with nine positions filled from four arguments, inside its
     * own transaction, then resumes with Unit. The changed row count is discarded, so a call that
     * matches no row looks the same to the caller as one that matches several.
     */
    @Override
    public final Object updateVipThumbnails(final String thumb1, final String thumb2, final String pdfpath, final String old, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.db, true, (Callable)(new Callable<Unit>() {
            @Override
            public Unit call() {
                // The statement belongs to this call from acquire until the release in the finally
                // block.
                SupportSQLiteStatement _stmt = vipThumbnailUpdate.acquire();

                // Arguments are bound in the order of the statement's placeholders, some of them twice.
                String value = thumb2;
                if (value == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, value);
                }

                // Position map: thumb2 fills 1 and 7, thumb1 fills 2, 4 and 6, pdfpath fills 3 and
                // 8, and old fills 5 and 9. The statement text lives in the holder, so changing an
                // index here moves a value into another slot of that statement.
                value = thumb1;
                if (value == null) {
                    _stmt.bindNull(2);
                } else {
                    _stmt.bindString(2, value);
                }

                // pdfpath first appears at position 3 and again at 8. Both take the same null
                // handling.
                value = pdfpath;
                if (value == null) {
                    _stmt.bindNull(3);
                } else {
                    _stmt.bindString(3, value);
                }

                value = thumb1;
                if (value == null) {
                    _stmt.bindNull(4);
                } else {
                    _stmt.bindString(4, value);
                }

                // old first appears at position 5 and again at 9. Passing null binds SQL NULL to
                // both, and an = comparison against NULL never matches.
                value = old;
                if (value == null) {
                    _stmt.bindNull(5);
                } else {
                    _stmt.bindString(5, value);
                }

                value = thumb1;
                if (value == null) {
                    _stmt.bindNull(6);
                } else {
                    _stmt.bindString(6, value);
                }

                value = thumb2;
                if (value == null) {
                    _stmt.bindNull(7);
                } else {
                    _stmt.bindString(7, value);
                }

                value = pdfpath;
                if (value == null) {
                    _stmt.bindNull(8);
                } else {
                    _stmt.bindString(8, value);
                }

                value = old;
                if (value == null) {
                    _stmt.bindNull(9);
                } else {
                    _stmt.bindString(9, value);
                }

                // All nine positions are bound before the transaction begins. Position 9 is the
                // highest one bound here.
                CardDaoImpl.this.db.beginTransaction();

                Unit result;
                try {
                    // The row count returned by executeUpdateDelete is not kept. Only completion
                    // or an exception reaches the caller.
                    _stmt.executeUpdateDelete();
                    CardDaoImpl.this.db.setTransactionSuccessful();
                    result = Unit.INSTANCE;
                } finally {
                    CardDaoImpl.this.db.endTransaction();
                    // Released after endTransaction, so a failure in execution still hands the
                    // statement back.
                    vipThumbnailUpdate.release(_stmt);
                }

                return result;
            }
        }), $completion);
    }

    /**
     * Executes the family thumbnail update with the same nine-position pattern as
     * updateVipThumbnails and resumes with Unit. The changed row count is not reported.
     */
    @Override
    public final Object updateFamilyThumbnails(final String thumb1, final String thumb2, final String pdfpath, final String old, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.db, true, (Callable)(new Callable<Unit>() {
            @Override
            public Unit call() {
                SupportSQLiteStatement _stmt = familyThumbnailUpdate.acquire();

                // Same map as the vip method: thumb2 fills 1 and 7, thumb1 fills 2, 4 and 6,
                // pdfpath fills 3 and 8, and old fills 5 and 9.
                String value = thumb2;
                if (value == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, value);
                }

                value = thumb1;
                if (value == null) {
                    _stmt.bindNull(2);
                } else {
                    _stmt.bindString(2, value);
                }

                value = pdfpath;
                if (value == null) {
                    _stmt.bindNull(3);
                } else {
                    _stmt.bindString(3, value);
                }

                value = thumb1;
                if (value == null) {
                    _stmt.bindNull(4);
                } else {
                    _stmt.bindString(4, value);
                }

                value = old;
                if (value == null) {
                    _stmt.bindNull(5);
                } else {
                    _stmt.bindString(5, value);
                }

                value = thumb1;
                if (value == null) {
                    _stmt.bindNull(6);
                } else {
                    _stmt.bindString(6, value);
                }

                value = thumb2;
                if (value == null) {
                    _stmt.bindNull(7);
                } else {
                    _stmt.bindString(7, value);
                }

                value = pdfpath;
                if (value == null) {
                    _stmt.bindNull(8);
                } else {
                    _stmt.bindString(8, value);
                }

                value = old;
                if (value == null) {
                    _stmt.bindNull(9);
                } else {
                    _stmt.bindString(9, value);
                }

                CardDaoImpl.this.db.beginTransaction();

                Unit result;
                try {
                    // The statement runs once. Every row it matches is updated in this single
                    // execution, within one transaction.
                    _stmt.executeUpdateDelete();
                    CardDaoImpl.this.db.setTransactionSuccessful();
                    result = Unit.INSTANCE;
                } finally {
                    CardDaoImpl.this.db.endTransaction();
                    familyThumbnailUpdate.release(_stmt);
                }

                return result;
            }
        }), $completion);
    }

    /**
     * Executes the colleague thumbnail update with the shared nine-position binding, inside its
     * own transaction, then resumes with Unit whether or not any row matched.
     */
    @Override
    public final Object updateColleagueThumbnails(final String thumb1, final String thumb2, final String pdfpath, final String old, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.db, true, (Callable)(new Callable<Unit>() {
            @Override
            public Unit call() {
                SupportSQLiteStatement _stmt = colleagueThumbnailUpdate.acquire();

                // thumb2 is bound first, to position 1, ahead of thumb1. The positions follow the
                // holder's placeholder order, not the parameter order of this method.
                String value = thumb2;
                if (value == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, value);
                }

                value = thumb1;
                if (value == null) {
                    _stmt.bindNull(2);
                } else {
                    _stmt.bindString(2, value);
                }

                value = pdfpath;
                if (value == null) {
                    _stmt.bindNull(3);
                } else {
                    _stmt.bindString(3, value);
                }

                value = thumb1;
                if (value == null) {
                    _stmt.bindNull(4);
                } else {
                    _stmt.bindString(4, value);
                }

                value = old;
                if (value == null) {
                    _stmt.bindNull(5);
                } else {
                    _stmt.bindString(5, value);
                }

                value = thumb1;
                if (value == null) {
                    _stmt.bindNull(6);
                } else {
                    _stmt.bindString(6, value);
                }

                value = thumb2;
                if (value == null) {
                    _stmt.bindNull(7);
                } else {
                    _stmt.bindString(7, value);
                }

                value = pdfpath;
                if (value == null) {
                    _stmt.bindNull(8);
                } else {
                    _stmt.bindString(8, value);
                }

                value = old;
                if (value == null) {
                    _stmt.bindNull(9);
                } else {
                    _stmt.bindString(9, value);
                }

                CardDaoImpl.this.db.beginTransaction();

                Unit result;
                try {
                    // A thrown SQLite error skips the success mark, so the update is rolled back
                    // and reaches the suspended caller as an exception.
                    _stmt.executeUpdateDelete();
                    CardDaoImpl.this.db.setTransactionSuccessful();
                    result = Unit.INSTANCE;
                } finally {
                    CardDaoImpl.this.db.endTransaction();
                    colleagueThumbnailUpdate.release(_stmt);
                }

                return result;
            }
        }), $completion);
    }

    /**
     * Executes the business thumbnail update with the same nine positions as the other thumbnail
     * methods, and resumes with Unit once the transaction has committed.
     */
    @Override
    public final Object updateBusinessThumbnails(final String thumb1, final String thumb2, final String pdfpath, final String old, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.db, true, (Callable)(new Callable<Unit>() {
            @Override
            public Unit call() {
                SupportSQLiteStatement _stmt = businessThumbnailUpdate.acquire();

                String value = thumb2;
                if (value == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, value);
                }

                value = thumb1;
                if (value == null) {
                    _stmt.bindNull(2);
                } else {
                    _stmt.bindString(2, value);
                }

                value = pdfpath;
                if (value == null) {
                    _stmt.bindNull(3);
                } else {
                    _stmt.bindString(3, value);
                }

                // thumb1 is bound three times in total, at 2, 4 and 6. A null thumb1 therefore
                // puts SQL NULL in all three slots.
                value = thumb1;
                if (value == null) {
                    _stmt.bindNull(4);
                } else {
                    _stmt.bindString(4, value);
                }

                value = old;
                if (value == null) {
                    _stmt.bindNull(5);
                } else {
                    _stmt.bindString(5, value);
                }

                value = thumb1;
                if (value == null) {
                    _stmt.bindNull(6);
                } else {
                    _stmt.bindString(6, value);
                }

                value = thumb2;
                if (value == null) {
                    _stmt.bindNull(7);
                } else {
                    _stmt.bindString(7, value);
                }

                value = pdfpath;
                if (value == null) {
                    _stmt.bindNull(8);
                } else {
                    _stmt.bindString(8, value);
                }

                value = old;
                if (value == null) {
                    _stmt.bindNull(9);
                } else {
                    _stmt.bindString(9, value);
                }

                CardDaoImpl.this.db.beginTransaction();

                Unit result;
                try {
                    // As in the other thumbnail methods, the row count is dropped, so this method
                    // cannot report whether old matched anything.
                    _stmt.executeUpdateDelete();
                    CardDaoImpl.this.db.setTransactionSuccessful();
                    result = Unit.INSTANCE;
                } finally {
                    CardDaoImpl.this.db.endTransaction();
                    businessThumbnailUpdate.release(_stmt);
                }

                return result;
            }
        }), $completion);
    }

    /**
     * Executes the customer thumbnail update with the shared nine-position binding, inside its own
     * transaction, and resumes with Unit.
     */
    @Override
    public final Object updateCustomerThumbnails(final String thumb1, final String thumb2, final String pdfpath, final String old, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.db, true, (Callable)(new Callable<Unit>() {
            @Override
            public Unit call() {
                SupportSQLiteStatement _stmt = customerThumbnailUpdate.acquire();

                String value = thumb2;
                if (value == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, value);
                }

                value = thumb1;
                if (value == null) {
                    _stmt.bindNull(2);
                } else {
                    _stmt.bindString(2, value);
                }

                value = pdfpath;
                if (value == null) {
                    _stmt.bindNull(3);
                } else {
                    _stmt.bindString(3, value);
                }

                value = thumb1;
                if (value == null) {
                    _stmt.bindNull(4);
                } else {
                    _stmt.bindString(4, value);
                }

                value = old;
                if (value == null) {
                    _stmt.bindNull(5);
                } else {
                    _stmt.bindString(5, value);
                }

                value = thumb1;
                if (value == null) {
                    _stmt.bindNull(6);
                } else {
                    _stmt.bindString(6, value);
                }

                value = thumb2;
                if (value == null) {
                    _stmt.bindNull(7);
                } else {
                    _stmt.bindString(7, value);
                }

                value = pdfpath;
                if (value == null) {
                    _stmt.bindNull(8);
                } else {
                    _stmt.bindString(8, value);
                }

                // old, bound at 5 and 9, is the last argument bound. Nothing is bound beyond
                // position 9.
                value = old;
                if (value == null) {
                    _stmt.bindNull(9);
                } else {
                    _stmt.bindString(9, value);
                }

                CardDaoImpl.this.db.beginTransaction();

                Unit result;
                try {
                    _stmt.executeUpdateDelete();
                    CardDaoImpl.this.db.setTransactionSuccessful();
                    result = Unit.INSTANCE;
                } finally {
                    // endTransaction commits or rolls back before the statement is handed back to
                    // customerThumbnailUpdate.
                    CardDaoImpl.this.db.endTransaction();
                    customerThumbnailUpdate.release(_stmt);
                }

                return result;
            }
        }), $completion);
    }

    /**
     * Returns every vip row as a new list, ordered by the time column in descending order. An
     * empty table yields an empty list, never null. Rows with equal time values have no defined
     * order among themselves.
     */
    @Override
    public final Object getAllVip(Continuation<? super List<Vip>> $completion) {
        // The argument count 0 matches the SQL, which has no placeholders, so nothing is bound
        // before execute.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from vip order by time DESC", 0);
        // The read runs on the query dispatcher with no transaction. The query object is released
        // inside the callable once the cursor is done.
        return CoroutinesRoom.execute(this.db, false, (CancellationSignal)(new CancellationSignal()), (Callable)(new Callable<List<Vip>>() {
            @Override
            public List<Vip> call() {
                // The cursor is owned by this callable and closed in its finally block, so it
                // never escapes to the caller.
                Cursor _cursor = DBUtil.query(CardDaoImpl.this.db, _statement, false, null);

                List<Vip> resultList;
                try {
                    // Indexes are resolved once per call and reused for every row, instead of
                    // looking up names inside the loop.
                    int _cursorIndexOfThumbnail1 = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail1");
                    int _cursorIndexOfThumbnail2 = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail2");
                    int _cursorIndexOfPdfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "pdfPath");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                    int _cursorIndexOfPages = CursorUtil.getColumnIndexOrThrow(_cursor, "pages");
                    int _cursorIndexOfIsBusinessCard = CursorUtil.getColumnIndexOrThrow(_cursor, "isBusinessCard");
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    // Presized with the cursor's row count, so the list does not grow while it is
                    // filled. A count of 0 gives an empty list that is still returned.
                    ArrayList<Vip> _result = new ArrayList<>(_cursor.getCount());

                    // moveToNext starts before the first row, so every row is visited exactly
                    // once. An empty cursor skips the loop at once.
                    while(_cursor.moveToNext()) {
                        String thumbnail1;
                        if (_cursor.isNull(_cursorIndexOfThumbnail1)) {
                            thumbnail1 = null;
                        } else {
                            thumbnail1 = _cursor.getString(_cursorIndexOfThumbnail1);
                        }

                        String thumbnail2;
                        if (_cursor.isNull(_cursorIndexOfThumbnail2)) {
                            thumbnail2 = null;
                        } else {
                            thumbnail2 = _cursor.getString(_cursorIndexOfThumbnail2);
                        }

                        String pdfPath;
                        if (_cursor.isNull(_cursorIndexOfPdfPath)) {
                            pdfPath = null;
                        } else {
                            pdfPath = _cursor.getString(_cursorIndexOfPdfPath);
                        }

                        String name;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            name = null;
                        } else {
                            name = _cursor.getString(_cursorIndexOfName);
                        }

                        String date;
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            date = null;
                        } else {
                            date = _cursor.getString(_cursorIndexOfDate);
                        }

                        String time;
                        if (_cursor.isNull(_cursorIndexOfTime)) {
                            time = null;
                        } else {
                            time = _cursor.getString(_cursorIndexOfTime);
                        }

                        int pages = _cursor.getInt(_cursorIndexOfPages);
                        // Nonzero becomes true below. For example, 1 maps to true and 0 to false,
                        // and the stored integer itself is not kept in the entity.
                        int _tmp = _cursor.getInt(_cursorIndexOfIsBusinessCard);

                        boolean isBusinessCard;
                        if (_tmp != 0) {
                            isBusinessCard = true;
                        } else {
                            isBusinessCard = false;
                        }

                        int id = _cursor.getInt(_cursorIndexOfId);
                        // One new Vip per row, built in the constructor's order: pages, id, six
                        // strings, then the flag.
                        Vip item = new Vip(pages, id, thumbnail1, thumbnail2, pdfPath, name, date, time, isBusinessCard);
                        _result.add(item);
                    }

                    resultList = _result;
                } finally {
                    // Closing and releasing in finally means a mapping error still frees the
                    // cursor and the query. The exception then reaches the caller.
                    _cursor.close();
                    _statement.release();
                }

                return resultList;
            }
        }), $completion);
    }

    /**
     * Returns every vip row ordered ascending by a sort key. The key is the lowercased first
     * non-null of thumbnail1, thumbnail2 and pdfPath. For example, a row with thumbnail1 NULL and
     * thumbnail2 "A.jpg" has key "a.jpg" and comes before a row with thumbnail1 "b.jpg".
     */
    @Override
    public final Object getVipByDate(Continuation<? super List<Vip>> $completion) {
        // If all three columns are NULL, the key is NULL. SQLite puts NULLs first in ascending
        // order, so such rows lead the list.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from vip order by LOWER(COALESCE(thumbnail1,thumbnail2,pdfPath)) ASC", 0);
        return CoroutinesRoom.execute(this.db, false, (CancellationSignal)(new CancellationSignal()), (Callable)(new Callable<List<Vip>>() {
            @Override
            public List<Vip> call() {
                Cursor _cursor = DBUtil.query(CardDaoImpl.this.db, _statement, false, null);

                List<Vip> resultList;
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
                    ArrayList<Vip> _result = new ArrayList<>(_cursor.getCount());

                    // The loop body maps columns exactly as getAllVip does. Only the SQL ordering
                    // differs between these vip list methods.
                    while(_cursor.moveToNext()) {
                        String thumbnail1;
                        if (_cursor.isNull(_cursorIndexOfThumbnail1)) {
                            thumbnail1 = null;
                        } else {
                            thumbnail1 = _cursor.getString(_cursorIndexOfThumbnail1);
                        }

                        String thumbnail2;
                        if (_cursor.isNull(_cursorIndexOfThumbnail2)) {
                            thumbnail2 = null;
                        } else {
                            thumbnail2 = _cursor.getString(_cursorIndexOfThumbnail2);
                        }

                        String pdfPath;
                        if (_cursor.isNull(_cursorIndexOfPdfPath)) {
                            pdfPath = null;
                        } else {
                            pdfPath = _cursor.getString(_cursorIndexOfPdfPath);
                        }

                        String name;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            name = null;
                        } else {
                            name = _cursor.getString(_cursorIndexOfName);
                        }

                        String date;
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            date = null;
                        } else {
                            date = _cursor.getString(_cursorIndexOfDate);
                        }

                        String time;
                        if (_cursor.isNull(_cursorIndexOfTime)) {
                            time = null;
                        } else {
                            time = _cursor.getString(_cursorIndexOfTime);
                        }

                        int pages = _cursor.getInt(_cursorIndexOfPages);
                        int _tmp = _cursor.getInt(_cursorIndexOfIsBusinessCard);

                        boolean isBusinessCard;
                        if (_tmp != 0) {
                            isBusinessCard = true;
                        } else {
                            isBusinessCard = false;
                        }

                        int id = _cursor.getInt(_cursorIndexOfId);
                        Vip item = new Vip(pages, id, thumbnail1, thumbnail2, pdfPath, name, date, time, isBusinessCard);
                        _result.add(item);
                    }

                    resultList = _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }

                return resultList;
            }
        }), $completion);
    }

    /**
     * Returns every vip row ordered descending by the same lowercased key. For example, keys
     * "b.jpg", "a.jpg" and NULL come out in that order, with NULL last because descending order
     * places NULLs at the end in SQLite.
     */
    @Override
    public final Object getVipByName(Continuation<? super List<Vip>> $completion) {
        // LOWER makes "B.jpg" and "b.jpg" compare as equal keys. Tied rows are returned in
        // whatever order SQLite produces.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from vip order by LOWER(COALESCE(thumbnail1,thumbnail2,pdfPath)) DESC", 0);
        return CoroutinesRoom.execute(this.db, false, (CancellationSignal)(new CancellationSignal()), (Callable)(new Callable<List<Vip>>() {
            @Override
            public List<Vip> call() {
                Cursor _cursor = DBUtil.query(CardDaoImpl.this.db, _statement, false, null);

                List<Vip> resultList;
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
                    ArrayList<Vip> _result = new ArrayList<>(_cursor.getCount());

                    while(_cursor.moveToNext()) {
                        String thumbnail1;
                        if (_cursor.isNull(_cursorIndexOfThumbnail1)) {
                            thumbnail1 = null;
                        } else {
                            thumbnail1 = _cursor.getString(_cursorIndexOfThumbnail1);
                        }

                        String thumbnail2;
                        if (_cursor.isNull(_cursorIndexOfThumbnail2)) {
                            thumbnail2 = null;
                        } else {
                            thumbnail2 = _cursor.getString(_cursorIndexOfThumbnail2);
                        }

                        String pdfPath;
                        if (_cursor.isNull(_cursorIndexOfPdfPath)) {
                            pdfPath = null;
                        } else {
                            pdfPath = _cursor.getString(_cursorIndexOfPdfPath);
                        }

                        String name;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            name = null;
                        } else {
                            name = _cursor.getString(_cursorIndexOfName);
                        }

                        String date;
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            date = null;
                        } else {
                            date = _cursor.getString(_cursorIndexOfDate);
                        }

                        String time;
                        if (_cursor.isNull(_cursorIndexOfTime)) {
                            time = null;
                        } else {
                            time = _cursor.getString(_cursorIndexOfTime);
                        }

                        int pages = _cursor.getInt(_cursorIndexOfPages);
                        int _tmp = _cursor.getInt(_cursorIndexOfIsBusinessCard);

                        boolean isBusinessCard;
                        if (_tmp != 0) {
                            isBusinessCard = true;
                        } else {
                            isBusinessCard = false;
                        }

                        int id = _cursor.getInt(_cursorIndexOfId);
                        // The entity receives the original-case values, because the lowercase key
                        // exists only inside the ORDER BY.
                        Vip item = new Vip(pages, id, thumbnail1, thumbnail2, pdfPath, name, date, time, isBusinessCard);
                        _result.add(item);
                    }

                    resultList = _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }

                return resultList;
            }
        }), $completion);
    }

    /**
     * Returns every vip row ordered ascending by time. Values follow SQLite's comparison rules, so
     * if times are stored as text they compare character by character: "10:15" sorts before
     * "9:30". A NULL time sorts first.
     */
    @Override
    public final Object getVipByTime(Continuation<? super List<Vip>> $completion) {
        // This has the same SQL shape as getAllVip, with ASC in place of DESC.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from vip order by time ASC", 0);
        return CoroutinesRoom.execute(this.db, false, (CancellationSignal)(new CancellationSignal()), (Callable)(new Callable<List<Vip>>() {
            @Override
            public List<Vip> call() {
                Cursor _cursor = DBUtil.query(CardDaoImpl.this.db, _statement, false, null);

                List<Vip> resultList;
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
                    ArrayList<Vip> _result = new ArrayList<>(_cursor.getCount());

                    while(_cursor.moveToNext()) {
                        String thumbnail1;
                        if (_cursor.isNull(_cursorIndexOfThumbnail1)) {
                            thumbnail1 = null;
                        } else {
                            thumbnail1 = _cursor.getString(_cursorIndexOfThumbnail1);
                        }

                        String thumbnail2;
                        if (_cursor.isNull(_cursorIndexOfThumbnail2)) {
                            thumbnail2 = null;
                        } else {
                            thumbnail2 = _cursor.getString(_cursorIndexOfThumbnail2);
                        }

                        String pdfPath;
                        if (_cursor.isNull(_cursorIndexOfPdfPath)) {
                            pdfPath = null;
                        } else {
                            pdfPath = _cursor.getString(_cursorIndexOfPdfPath);
                        }

                        String name;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            name = null;
                        } else {
                            name = _cursor.getString(_cursorIndexOfName);
                        }

                        String date;
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            date = null;
                        } else {
                            date = _cursor.getString(_cursorIndexOfDate);
                        }

                        String time;
                        if (_cursor.isNull(_cursorIndexOfTime)) {
                            time = null;
                        } else {
                            time = _cursor.getString(_cursorIndexOfTime);
                        }

                        int pages = _cursor.getInt(_cursorIndexOfPages);
                        int _tmp = _cursor.getInt(_cursorIndexOfIsBusinessCard);

                        boolean isBusinessCard;
                        if (_tmp != 0) {
                            isBusinessCard = true;
                        } else {
                            isBusinessCard = false;
                        }

                        int id = _cursor.getInt(_cursorIndexOfId);
                        Vip item = new Vip(pages, id, thumbnail1, thumbnail2, pdfPath, name, date, time, isBusinessCard);
                        // Rows are appended in cursor order, so the list keeps the ORDER BY result
                        // exactly.
                        _result.add(item);
                    }

                    resultList = _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }

                return resultList;
            }
        }), $completion);
    }

    /**
     * Returns every customers row ordered ascending by the lowercased first non-null of
     * thumbnail1, thumbnail2 and pdfPath. Rows where all three are NULL come first. The result is
     * a fresh list, empty when the table has no rows.
     */
    @Override
    public final Object getAllCustomers(Continuation<? super List<Customers>> $completion) {
        // COALESCE stops at the first non-null value. A row with thumbnail1 "Z.png" is keyed
        // "z.png" even if its pdfPath would sort earlier.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from customers order by LOWER(COALESCE(thumbnail1,thumbnail2,pdfPath)) ASC", 0);
        return CoroutinesRoom.execute(this.db, false, (CancellationSignal)(new CancellationSignal()), (Callable)(new Callable<List<Customers>>() {
            @Override
            public List<Customers> call() {
                Cursor _cursor = DBUtil.query(CardDaoImpl.this.db, _statement, false, null);

                List<Customers> resultList;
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
                    ArrayList<Customers> _result = new ArrayList<>(_cursor.getCount());

                    while(_cursor.moveToNext()) {
                        String thumbnail1;
                        if (_cursor.isNull(_cursorIndexOfThumbnail1)) {
                            thumbnail1 = null;
                        } else {
                            thumbnail1 = _cursor.getString(_cursorIndexOfThumbnail1);
                        }

                        String thumbnail2;
                        if (_cursor.isNull(_cursorIndexOfThumbnail2)) {
                            thumbnail2 = null;
                        } else {
                            thumbnail2 = _cursor.getString(_cursorIndexOfThumbnail2);
                        }

                        String pdfPath;
                        if (_cursor.isNull(_cursorIndexOfPdfPath)) {
                            pdfPath = null;
                        } else {
                            pdfPath = _cursor.getString(_cursorIndexOfPdfPath);
                        }

                        String name;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            name = null;
                        } else {
                            name = _cursor.getString(_cursorIndexOfName);
                        }

                        String date;
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            date = null;
                        } else {
                            date = _cursor.getString(_cursorIndexOfDate);
                        }

                        String time;
                        if (_cursor.isNull(_cursorIndexOfTime)) {
                            time = null;
                        } else {
                            time = _cursor.getString(_cursorIndexOfTime);
                        }

                        int pages = _cursor.getInt(_cursorIndexOfPages);
                        // The flag is an integer column. Nonzero gives true and zero gives false,
                        // the same conversion every method here applies.
                        int _tmp = _cursor.getInt(_cursorIndexOfIsBusinessCard);

                        boolean isBusinessCard;
                        if (_tmp != 0) {
                            isBusinessCard = true;
                        } else {
                            isBusinessCard = false;
                        }

                        int id = _cursor.getInt(_cursorIndexOfId);
                        // Customers is built from pages, id, the six strings and the flag, in that
                        // constructor order.
                        Customers item = new Customers(pages, id, thumbnail1, thumbnail2, pdfPath, name, date, time, isBusinessCard);
                        _result.add(item);
                    }

                    resultList = _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }

                return resultList;
            }
        }), $completion);
    }

    /**
     * Finds one customers row whose thumbnail1, thumbnail2 or pdfPath equals path, and resumes
     * with it or with null. Binding happens before execute on the calling thread. Only the first
     * matching row is mapped, and with no ORDER BY it is not defined which one that is.
     */
    @Override
    public final Object findCustomer(String path, Continuation<? super Customers> $completion) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from customers where thumbnail1=? or thumbnail2=? or pdfPath=?", 3);
        // A null path binds NULL to all three positions. Because = NULL is never true, the lookup
        // then returns null.
        if (path == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, path);
        }

        if (path == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, path);
        }

        if (path == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, path);
        }

        return CoroutinesRoom.execute(this.db, false, (CancellationSignal)(new CancellationSignal()), (Callable)(new Callable<Customers>() {
            @Override
            public Customers call() {
                Cursor _cursor = DBUtil.query(CardDaoImpl.this.db, _statement, false, null);

                Customers found;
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
                    Customers _result;
                    // moveToFirst is false for an empty result, which leads to the null branch
                    // below instead of an exception.
                    if (_cursor.moveToFirst()) {
                        String thumbnail1;
                        if (_cursor.isNull(_cursorIndexOfThumbnail1)) {
                            thumbnail1 = null;
                        } else {
                            thumbnail1 = _cursor.getString(_cursorIndexOfThumbnail1);
                        }

                        String thumbnail2;
                        if (_cursor.isNull(_cursorIndexOfThumbnail2)) {
                            thumbnail2 = null;
                        } else {
                            thumbnail2 = _cursor.getString(_cursorIndexOfThumbnail2);
                        }

                        String pdfPath;
                        if (_cursor.isNull(_cursorIndexOfPdfPath)) {
                            pdfPath = null;
                        } else {
                            pdfPath = _cursor.getString(_cursorIndexOfPdfPath);
                        }

                        String name;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            name = null;
                        } else {
                            name = _cursor.getString(_cursorIndexOfName);
                        }

                        String date;
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            date = null;
                        } else {
                            date = _cursor.getString(_cursorIndexOfDate);
                        }

                        String time;
                        if (_cursor.isNull(_cursorIndexOfTime)) {
                            time = null;
                        } else {
                            time = _cursor.getString(_cursorIndexOfTime);
                        }

                        int pages = _cursor.getInt(_cursorIndexOfPages);
                        int _tmp = _cursor.getInt(_cursorIndexOfIsBusinessCard);

                        boolean isBusinessCard;
                        if (_tmp != 0) {
                            isBusinessCard = true;
                        } else {
                            isBusinessCard = false;
                        }

                        int id = _cursor.getInt(_cursorIndexOfId);
                        // Only this one entity is created. Further matching rows stay unread in
                        // the cursor until it is closed.
                        _result = new Customers(pages, id, thumbnail1, thumbnail2, pdfPath, name, date, time, isBusinessCard);
                    } else {
                        _result = null;
                    }

                    found = _result;
                } finally {
                    // The cursor is closed first, then the query is released, on success and on
                    // failure alike.
                    _cursor.close();
                    _statement.release();
                }

                return found;
            }
        }), $completion);
    }

    /**
     * Returns every customers row ordered descending by time, so the greatest time value comes
     * first. Ties between equal times have no defined order, and an empty table gives an empty
     * list.
     */
    @Override
    public final Object getCustomersByDate(Continuation<? super List<Customers>> $completion) {
        // With no placeholders, the argument count is 0 and nothing is bound.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from customers order by time DESC", 0);
        return CoroutinesRoom.execute(this.db, false, (CancellationSignal)(new CancellationSignal()), (Callable)(new Callable<List<Customers>>() {
            @Override
            public List<Customers> call() {
                Cursor _cursor = DBUtil.query(CardDaoImpl.this.db, _statement, false, null);

                List<Customers> resultList;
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
                    ArrayList<Customers> _result = new ArrayList<>(_cursor.getCount());

                    // Each pass maps one row. The text columns become null where the database
                    // holds NULL.
                    while(_cursor.moveToNext()) {
                        String thumbnail1;
                        if (_cursor.isNull(_cursorIndexOfThumbnail1)) {
                            thumbnail1 = null;
                        } else {
                            thumbnail1 = _cursor.getString(_cursorIndexOfThumbnail1);
                        }

                        String thumbnail2;
                        if (_cursor.isNull(_cursorIndexOfThumbnail2)) {
                            thumbnail2 = null;
                        } else {
                            thumbnail2 = _cursor.getString(_cursorIndexOfThumbnail2);
                        }

                        String pdfPath;
                        if (_cursor.isNull(_cursorIndexOfPdfPath)) {
                            pdfPath = null;
                        } else {
                            pdfPath = _cursor.getString(_cursorIndexOfPdfPath);
                        }

                        String name;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            name = null;
                        } else {
                            name = _cursor.getString(_cursorIndexOfName);
                        }

                        String date;
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            date = null;
                        } else {
                            date = _cursor.getString(_cursorIndexOfDate);
                        }

                        String time;
                        if (_cursor.isNull(_cursorIndexOfTime)) {
                            time = null;
                        } else {
                            time = _cursor.getString(_cursorIndexOfTime);
                        }

                        int pages = _cursor.getInt(_cursorIndexOfPages);
                        int _tmp = _cursor.getInt(_cursorIndexOfIsBusinessCard);

                        boolean isBusinessCard;
                        if (_tmp != 0) {
                            isBusinessCard = true;
                        } else {
                            isBusinessCard = false;
                        }

                        int id = _cursor.getInt(_cursorIndexOfId);
                        Customers item = new Customers(pages, id, thumbnail1, thumbnail2, pdfPath, name, date, time, isBusinessCard);
                        _result.add(item);
                    }

                    resultList = _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }

                return resultList;
            }
        }), $completion);
    }

    /**
     * Returns every customers row ordered descending by the lowercased first non-null of
     * thumbnail1, thumbnail2 and pdfPath. Rows with all three NULL come last. For example, keys
     * "c", "B" and NULL come out as "c", "B", then NULL, because LOWER compares them as "c" and
     * "b".
     */
    @Override
    public final Object getCustomersByName(Continuation<? super List<Customers>> $completion) {
        // This is the same key as getAllCustomers, with DESC instead of ASC.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from customers order by LOWER(COALESCE(thumbnail1,thumbnail2,pdfPath)) DESC", 0);
        return CoroutinesRoom.execute(this.db, false, (CancellationSignal)(new CancellationSignal()), (Callable)(new Callable<List<Customers>>() {
            @Override
            public List<Customers> call() {
                Cursor _cursor = DBUtil.query(CardDaoImpl.this.db, _statement, false, null);

                List<Customers> resultList;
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
                    ArrayList<Customers> _result = new ArrayList<>(_cursor.getCount());

                    while(_cursor.moveToNext()) {
                        String thumbnail1;
                        if (_cursor.isNull(_cursorIndexOfThumbnail1)) {
                            thumbnail1 = null;
                        } else {
                            thumbnail1 = _cursor.getString(_cursorIndexOfThumbnail1);
                        }

                        String thumbnail2;
                        if (_cursor.isNull(_cursorIndexOfThumbnail2)) {
                            thumbnail2 = null;
                        } else {
                            thumbnail2 = _cursor.getString(_cursorIndexOfThumbnail2);
                        }

                        String pdfPath;
                        if (_cursor.isNull(_cursorIndexOfPdfPath)) {
                            pdfPath = null;
                        } else {
                            pdfPath = _cursor.getString(_cursorIndexOfPdfPath);
                        }

                        String name;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            name = null;
                        } else {
                            name = _cursor.getString(_cursorIndexOfName);
                        }

                        String date;
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            date = null;
                        } else {
                            date = _cursor.getString(_cursorIndexOfDate);
                        }

                        String time;
                        if (_cursor.isNull(_cursorIndexOfTime)) {
                            time = null;
                        } else {
                            time = _cursor.getString(_cursorIndexOfTime);
                        }

                        int pages = _cursor.getInt(_cursorIndexOfPages);
                        int _tmp = _cursor.getInt(_cursorIndexOfIsBusinessCard);

                        boolean isBusinessCard;
                        if (_tmp != 0) {
                            isBusinessCard = true;
                        } else {
                            isBusinessCard = false;
                        }

                        int id = _cursor.getInt(_cursorIndexOfId);
                        // Entities carry the stored case of each string, not the lowercased key
                        // used for sorting.
                        Customers item = new Customers(pages, id, thumbnail1, thumbnail2, pdfPath, name, date, time, isBusinessCard);
                        _result.add(item);
                    }

                    resultList = _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }

                return resultList;
            }
        }), $completion);
    }

    /**
     * Returns every customers row ordered ascending by time. The smallest time comes first and a
     * NULL time leads. It is the reverse of getCustomersByDate for rows with distinct times.
     */
    @Override
    public final Object getCustomersByTime(Continuation<? super List<Customers>> $completion) {
        // No arguments. The query is released inside the callable after the cursor closes.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from customers order by time ASC", 0);
        return CoroutinesRoom.execute(this.db, false, (CancellationSignal)(new CancellationSignal()), (Callable)(new Callable<List<Customers>>() {
            @Override
            public List<Customers> call() {
                Cursor _cursor = DBUtil.query(CardDaoImpl.this.db, _statement, false, null);

                List<Customers> resultList;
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
                    ArrayList<Customers> _result = new ArrayList<>(_cursor.getCount());

                    while(_cursor.moveToNext()) {
                        String thumbnail1;
                        if (_cursor.isNull(_cursorIndexOfThumbnail1)) {
                            thumbnail1 = null;
                        } else {
                            thumbnail1 = _cursor.getString(_cursorIndexOfThumbnail1);
                        }

                        String thumbnail2;
                        if (_cursor.isNull(_cursorIndexOfThumbnail2)) {
                            thumbnail2 = null;
                        } else {
                            thumbnail2 = _cursor.getString(_cursorIndexOfThumbnail2);
                        }

                        String pdfPath;
                        if (_cursor.isNull(_cursorIndexOfPdfPath)) {
                            pdfPath = null;
                        } else {
                            pdfPath = _cursor.getString(_cursorIndexOfPdfPath);
                        }

                        String name;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            name = null;
                        } else {
                            name = _cursor.getString(_cursorIndexOfName);
                        }

                        String date;
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            date = null;
                        } else {
                            date = _cursor.getString(_cursorIndexOfDate);
                        }

                        String time;
                        if (_cursor.isNull(_cursorIndexOfTime)) {
                            time = null;
                        } else {
                            time = _cursor.getString(_cursorIndexOfTime);
                        }

                        int pages = _cursor.getInt(_cursorIndexOfPages);
                        int _tmp = _cursor.getInt(_cursorIndexOfIsBusinessCard);

                        boolean isBusinessCard;
                        if (_tmp != 0) {
                            isBusinessCard = true;
                        } else {
                            isBusinessCard = false;
                        }

                        int id = _cursor.getInt(_cursorIndexOfId);
                        Customers item = new Customers(pages, id, thumbnail1, thumbnail2, pdfPath, name, date, time, isBusinessCard);
                        _result.add(item);
                    }

                    resultList = _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }

                return resultList;
            }
        }), $completion);
    }

    /**
     * Returns every colleagues row ordered ascending by the lowercased first non-null of
     * thumbnail1, thumbnail2 and pdfPath. For example, a row with only pdfPath "doc.pdf" set has
     * key "doc.pdf" and comes before a row keyed "e.jpg".
     */
    @Override
    public final Object getColleaguesByDate(Continuation<? super List<Colleagues>> $completion) {
        // The ordering is done in SQLite, and the mapping loop below keeps it unchanged.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from colleagues order by LOWER(COALESCE(thumbnail1,thumbnail2,pdfPath)) ASC", 0);
        return CoroutinesRoom.execute(this.db, false, (CancellationSignal)(new CancellationSignal()), (Callable)(new Callable<List<Colleagues>>() {
            @Override
            public List<Colleagues> call() {
                Cursor _cursor = DBUtil.query(CardDaoImpl.this.db, _statement, false, null);

                List<Colleagues> resultList;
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
                    ArrayList<Colleagues> _result = new ArrayList<>(_cursor.getCount());

                    while(_cursor.moveToNext()) {
                        String thumbnail1;
                        if (_cursor.isNull(_cursorIndexOfThumbnail1)) {
                            thumbnail1 = null;
                        } else {
                            thumbnail1 = _cursor.getString(_cursorIndexOfThumbnail1);
                        }

                        String thumbnail2;
                        if (_cursor.isNull(_cursorIndexOfThumbnail2)) {
                            thumbnail2 = null;
                        } else {
                            thumbnail2 = _cursor.getString(_cursorIndexOfThumbnail2);
                        }

                        String pdfPath;
                        if (_cursor.isNull(_cursorIndexOfPdfPath)) {
                            pdfPath = null;
                        } else {
                            pdfPath = _cursor.getString(_cursorIndexOfPdfPath);
                        }

                        String name;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            name = null;
                        } else {
                            name = _cursor.getString(_cursorIndexOfName);
                        }

                        String date;
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            date = null;
                        } else {
                            date = _cursor.getString(_cursorIndexOfDate);
                        }

                        String time;
                        if (_cursor.isNull(_cursorIndexOfTime)) {
                            time = null;
                        } else {
                            time = _cursor.getString(_cursorIndexOfTime);
                        }

                        int pages = _cursor.getInt(_cursorIndexOfPages);
                        int _tmp = _cursor.getInt(_cursorIndexOfIsBusinessCard);

                        boolean isBusinessCard;
                        if (_tmp != 0) {
                            isBusinessCard = true;
                        } else {
                            isBusinessCard = false;
                        }

                        int id = _cursor.getInt(_cursorIndexOfId);
                        // Each Colleagues object is constructed fresh per row. Nothing is cached
                        // between calls.
                        Colleagues item = new Colleagues(pages, id, thumbnail1, thumbnail2, pdfPath, name, date, time, isBusinessCard);
                        _result.add(item);
                    }

                    resultList = _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }

                return resultList;
            }
        }), $completion);
    }

    /**
     * Returns every colleagues row ordered ascending by the time column. Rows with equal times
     * have no defined order, and NULL times come first.
     */
    @Override
    public final Object getColleaguesByName(Continuation<? super List<Colleagues>> $completion) {
        // The SQL sorts on time only. Text times, if stored that way, compare character by
        // character.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from colleagues order by time ASC", 0);
        return CoroutinesRoom.execute(this.db, false, (CancellationSignal)(new CancellationSignal()), (Callable)(new Callable<List<Colleagues>>() {
            @Override
            public List<Colleagues> call() {
                Cursor _cursor = DBUtil.query(CardDaoImpl.this.db, _statement, false, null);

                List<Colleagues> resultList;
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
                    ArrayList<Colleagues> _result = new ArrayList<>(_cursor.getCount());

                    while(_cursor.moveToNext()) {
                        String thumbnail1;
                        if (_cursor.isNull(_cursorIndexOfThumbnail1)) {
                            thumbnail1 = null;
                        } else {
                            thumbnail1 = _cursor.getString(_cursorIndexOfThumbnail1);
                        }

                        String thumbnail2;
                        if (_cursor.isNull(_cursorIndexOfThumbnail2)) {
                            thumbnail2 = null;
                        } else {
                            thumbnail2 = _cursor.getString(_cursorIndexOfThumbnail2);
                        }

                        String pdfPath;
                        if (_cursor.isNull(_cursorIndexOfPdfPath)) {
                            pdfPath = null;
                        } else {
                            pdfPath = _cursor.getString(_cursorIndexOfPdfPath);
                        }

                        String name;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            name = null;
                        } else {
                            name = _cursor.getString(_cursorIndexOfName);
                        }

                        String date;
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            date = null;
                        } else {
                            date = _cursor.getString(_cursorIndexOfDate);
                        }

                        String time;
                        if (_cursor.isNull(_cursorIndexOfTime)) {
                            time = null;
                        } else {
                            time = _cursor.getString(_cursorIndexOfTime);
                        }

                        int pages = _cursor.getInt(_cursorIndexOfPages);
                        int _tmp = _cursor.getInt(_cursorIndexOfIsBusinessCard);

                        boolean isBusinessCard;
                        if (_tmp != 0) {
                            isBusinessCard = true;
                        } else {
                            isBusinessCard = false;
                        }

                        int id = _cursor.getInt(_cursorIndexOfId);
                        Colleagues item = new Colleagues(pages, id, thumbnail1, thumbnail2, pdfPath, name, date, time, isBusinessCard);
                        _result.add(item);
                    }

                    resultList = _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }

                return resultList;
            }
        }), $completion);
    }

    /**
     * Returns every colleagues row ordered descending by the lowercased first non-null of
     * thumbnail1, thumbnail2 and pdfPath. Rows where all three are NULL end up last.
     */
    @Override
    public final Object getColleaguesByTime(Continuation<? super List<Colleagues>> $completion) {
        // This is the descending counterpart of the key used in getColleaguesByDate, and nothing
        // else in the method differs.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from colleagues order by LOWER(COALESCE(thumbnail1,thumbnail2,pdfPath)) DESC", 0);
        return CoroutinesRoom.execute(this.db, false, (CancellationSignal)(new CancellationSignal()), (Callable)(new Callable<List<Colleagues>>() {
            @Override
            public List<Colleagues> call() {
                Cursor _cursor = DBUtil.query(CardDaoImpl.this.db, _statement, false, null);

                List<Colleagues> resultList;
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
                    ArrayList<Colleagues> _result = new ArrayList<>(_cursor.getCount());

                    while(_cursor.moveToNext()) {
                        String thumbnail1;
                        if (_cursor.isNull(_cursorIndexOfThumbnail1)) {
                            thumbnail1 = null;
                        } else {
                            thumbnail1 = _cursor.getString(_cursorIndexOfThumbnail1);
                        }

                        String thumbnail2;
                        if (_cursor.isNull(_cursorIndexOfThumbnail2)) {
                            thumbnail2 = null;
                        } else {
                            thumbnail2 = _cursor.getString(_cursorIndexOfThumbnail2);
                        }

                        String pdfPath;
                        if (_cursor.isNull(_cursorIndexOfPdfPath)) {
                            pdfPath = null;
                        } else {
                            pdfPath = _cursor.getString(_cursorIndexOfPdfPath);
                        }

                        String name;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            name = null;
                        } else {
                            name = _cursor.getString(_cursorIndexOfName);
                        }

                        String date;
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            date = null;
                        } else {
                            date = _cursor.getString(_cursorIndexOfDate);
                        }

                        String time;
                        if (_cursor.isNull(_cursorIndexOfTime)) {
                            time = null;
                        } else {
                            time = _cursor.getString(_cursorIndexOfTime);
                        }

                        int pages = _cursor.getInt(_cursorIndexOfPages);
                        int _tmp = _cursor.getInt(_cursorIndexOfIsBusinessCard);

                        boolean isBusinessCard;
                        if (_tmp != 0) {
                            isBusinessCard = true;
                        } else {
                            isBusinessCard = false;
                        }

                        int id = _cursor.getInt(_cursorIndexOfId);
                        Colleagues item = new Colleagues(pages, id, thumbnail1, thumbnail2, pdfPath, name, date, time, isBusinessCard);
                        _result.add(item);
                    }

                    resultList = _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }

                return resultList;
            }
        }), $completion);
    }

    /**
     * Finds one colleagues row whose thumbnail1, thumbnail2 or pdfPath equals path, and resumes
     * with it or with null. The comparison is exact and case-sensitive under SQLite's default
     * collation, so "A.jpg" does not match "a.jpg".
     */
    @Override
    public final Object findColleague(String path, Continuation<? super Colleagues> $completion) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from colleagues where thumbnail1=? or thumbnail2=? or pdfPath=?", 3);
        // null binds SQL NULL to all three positions, which matches nothing and makes the result
        // null.
        if (path == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, path);
        }

        if (path == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, path);
        }

        if (path == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, path);
        }

        return CoroutinesRoom.execute(this.db, false, (CancellationSignal)(new CancellationSignal()), (Callable)(new Callable<Colleagues>() {
            @Override
            public Colleagues call() {
                Cursor _cursor = DBUtil.query(CardDaoImpl.this.db, _statement, false, null);

                Colleagues found;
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
                    Colleagues _result;
                    // Only one row is read. If several rows share the path, the one SQLite returns
                    // first is kept, in no defined order.
                    if (_cursor.moveToFirst()) {
                        String thumbnail1;
                        if (_cursor.isNull(_cursorIndexOfThumbnail1)) {
                            thumbnail1 = null;
                        } else {
                            thumbnail1 = _cursor.getString(_cursorIndexOfThumbnail1);
                        }

                        String thumbnail2;
                        if (_cursor.isNull(_cursorIndexOfThumbnail2)) {
                            thumbnail2 = null;
                        } else {
                            thumbnail2 = _cursor.getString(_cursorIndexOfThumbnail2);
                        }

                        String pdfPath;
                        if (_cursor.isNull(_cursorIndexOfPdfPath)) {
                            pdfPath = null;
                        } else {
                            pdfPath = _cursor.getString(_cursorIndexOfPdfPath);
                        }

                        String name;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            name = null;
                        } else {
                            name = _cursor.getString(_cursorIndexOfName);
                        }

                        String date;
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            date = null;
                        } else {
                            date = _cursor.getString(_cursorIndexOfDate);
                        }

                        String time;
                        if (_cursor.isNull(_cursorIndexOfTime)) {
                            time = null;
                        } else {
                            time = _cursor.getString(_cursorIndexOfTime);
                        }

                        int pages = _cursor.getInt(_cursorIndexOfPages);
                        int _tmp = _cursor.getInt(_cursorIndexOfIsBusinessCard);

                        boolean isBusinessCard;
                        if (_tmp != 0) {
                            isBusinessCard = true;
                        } else {
                            isBusinessCard = false;
                        }

                        int id = _cursor.getInt(_cursorIndexOfId);
                        // The entity takes pages and id before the six strings and the flag.
                        _result = new Colleagues(pages, id, thumbnail1, thumbnail2, pdfPath, name, date, time, isBusinessCard);
                    } else {
                        _result = null;
                    }

                    found = _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }

                return found;
            }
        }), $completion);
    }

    /**
     * Finds one family row whose thumbnail1, thumbnail2 or pdfPath equals path, and resumes with
     * it or with null. Query building and binding happen before the coroutine switches to the
     * query dispatcher.
     */
    @Override
    public final Object findFamily(String path, Continuation<? super Family> $completion) {
        // The three placeholders correspond to the three OR-ed columns. A row matches if any one
        // of them equals path.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from family where thumbnail1=? or thumbnail2=? or pdfPath=?", 3);
        if (path == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, path);
        }

        if (path == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, path);
        }

        if (path == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, path);
        }

        return CoroutinesRoom.execute(this.db, false, (CancellationSignal)(new CancellationSignal()), (Callable)(new Callable<Family>() {
            @Override
            public Family call() {
                Cursor _cursor = DBUtil.query(CardDaoImpl.this.db, _statement, false, null);

                Family found;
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
                    Family _result;
                    // An empty cursor leaves the result null, and the coroutine resumes with null
                    // rather than failing.
                    if (_cursor.moveToFirst()) {
                        String thumbnail1;
                        if (_cursor.isNull(_cursorIndexOfThumbnail1)) {
                            thumbnail1 = null;
                        } else {
                            thumbnail1 = _cursor.getString(_cursorIndexOfThumbnail1);
                        }

                        String thumbnail2;
                        if (_cursor.isNull(_cursorIndexOfThumbnail2)) {
                            thumbnail2 = null;
                        } else {
                            thumbnail2 = _cursor.getString(_cursorIndexOfThumbnail2);
                        }

                        String pdfPath;
                        if (_cursor.isNull(_cursorIndexOfPdfPath)) {
                            pdfPath = null;
                        } else {
                            pdfPath = _cursor.getString(_cursorIndexOfPdfPath);
                        }

                        String name;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            name = null;
                        } else {
                            name = _cursor.getString(_cursorIndexOfName);
                        }

                        String date;
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            date = null;
                        } else {
                            date = _cursor.getString(_cursorIndexOfDate);
                        }

                        String time;
                        if (_cursor.isNull(_cursorIndexOfTime)) {
                            time = null;
                        } else {
                            time = _cursor.getString(_cursorIndexOfTime);
                        }

                        int pages = _cursor.getInt(_cursorIndexOfPages);
                        int _tmp = _cursor.getInt(_cursorIndexOfIsBusinessCard);

                        boolean isBusinessCard;
                        if (_tmp != 0) {
                            isBusinessCard = true;
                        } else {
                            isBusinessCard = false;
                        }

                        int id = _cursor.getInt(_cursorIndexOfId);
                        _result = new Family(pages, id, thumbnail1, thumbnail2, pdfPath, name, date, time, isBusinessCard);
                    } else {
                        _result = null;
                    }

                    found = _result;
                } finally {
                    // The finally block runs whether mapping succeeded or threw, so the cursor and
                    // the query are always given back.
                    _cursor.close();
                    _statement.release();
                }

                return found;
            }
        }), $completion);
    }

    /**
     * Returns every family row ordered ascending by the lowercased first non-null of thumbnail1,
     * thumbnail2 and pdfPath. Rows with all three NULL come first. For example, keys NULL, "a.pdf"
     * and "B.jpg" come out in that order, with "B.jpg" compared as "b.jpg".
     */
    @Override
    public final Object getFamilyByDate(Continuation<? super List<Family>> $completion) {
        // No placeholders, so the argument count is 0.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from family order by LOWER(COALESCE(thumbnail1,thumbnail2,pdfPath)) ASC", 0);
        return CoroutinesRoom.execute(this.db, false, (CancellationSignal)(new CancellationSignal()), (Callable)(new Callable<List<Family>>() {
            @Override
            public List<Family> call() {
                Cursor _cursor = DBUtil.query(CardDaoImpl.this.db, _statement, false, null);

                List<Family> resultList;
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
                    ArrayList<Family> _result = new ArrayList<>(_cursor.getCount());

                    while(_cursor.moveToNext()) {
                        String thumbnail1;
                        if (_cursor.isNull(_cursorIndexOfThumbnail1)) {
                            thumbnail1 = null;
                        } else {
                            thumbnail1 = _cursor.getString(_cursorIndexOfThumbnail1);
                        }

                        String thumbnail2;
                        if (_cursor.isNull(_cursorIndexOfThumbnail2)) {
                            thumbnail2 = null;
                        } else {
                            thumbnail2 = _cursor.getString(_cursorIndexOfThumbnail2);
                        }

                        String pdfPath;
                        if (_cursor.isNull(_cursorIndexOfPdfPath)) {
                            pdfPath = null;
                        } else {
                            pdfPath = _cursor.getString(_cursorIndexOfPdfPath);
                        }

                        String name;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            name = null;
                        } else {
                            name = _cursor.getString(_cursorIndexOfName);
                        }

                        String date;
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            date = null;
                        } else {
                            date = _cursor.getString(_cursorIndexOfDate);
                        }

                        String time;
                        if (_cursor.isNull(_cursorIndexOfTime)) {
                            time = null;
                        } else {
                            time = _cursor.getString(_cursorIndexOfTime);
                        }

                        int pages = _cursor.getInt(_cursorIndexOfPages);
                        int _tmp = _cursor.getInt(_cursorIndexOfIsBusinessCard);

                        boolean isBusinessCard;
                        if (_tmp != 0) {
                            isBusinessCard = true;
                        } else {
                            isBusinessCard = false;
                        }

                        int id = _cursor.getInt(_cursorIndexOfId);
                        // Family objects are appended in cursor order, which preserves the SQL
                        // ordering.
                        Family item = new Family(pages, id, thumbnail1, thumbnail2, pdfPath, name, date, time, isBusinessCard);
                        _result.add(item);
                    }

                    resultList = _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }

                return resultList;
            }
        }), $completion);
    }

    /**
     * Returns every family row ordered descending by time, with the largest time value first.
     * Equal times have no defined order, and NULL times come last.
     */
    @Override
    public final Object getFamilyByName(Continuation<? super List<Family>> $completion) {
        // This is the same SQL shape as the other descending time queries. Only the table name
        // differs.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from family order by time DESC", 0);
        return CoroutinesRoom.execute(this.db, false, (CancellationSignal)(new CancellationSignal()), (Callable)(new Callable<List<Family>>() {
            @Override
            public List<Family> call() {
                Cursor _cursor = DBUtil.query(CardDaoImpl.this.db, _statement, false, null);

                List<Family> resultList;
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
                    ArrayList<Family> _result = new ArrayList<>(_cursor.getCount());

                    while(_cursor.moveToNext()) {
                        String thumbnail1;
                        if (_cursor.isNull(_cursorIndexOfThumbnail1)) {
                            thumbnail1 = null;
                        } else {
                            thumbnail1 = _cursor.getString(_cursorIndexOfThumbnail1);
                        }

                        String thumbnail2;
                        if (_cursor.isNull(_cursorIndexOfThumbnail2)) {
                            thumbnail2 = null;
                        } else {
                            thumbnail2 = _cursor.getString(_cursorIndexOfThumbnail2);
                        }

                        String pdfPath;
                        if (_cursor.isNull(_cursorIndexOfPdfPath)) {
                            pdfPath = null;
                        } else {
                            pdfPath = _cursor.getString(_cursorIndexOfPdfPath);
                        }

                        String name;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            name = null;
                        } else {
                            name = _cursor.getString(_cursorIndexOfName);
                        }

                        String date;
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            date = null;
                        } else {
                            date = _cursor.getString(_cursorIndexOfDate);
                        }

                        String time;
                        if (_cursor.isNull(_cursorIndexOfTime)) {
                            time = null;
                        } else {
                            time = _cursor.getString(_cursorIndexOfTime);
                        }

                        int pages = _cursor.getInt(_cursorIndexOfPages);
                        int _tmp = _cursor.getInt(_cursorIndexOfIsBusinessCard);

                        boolean isBusinessCard;
                        if (_tmp != 0) {
                            isBusinessCard = true;
                        } else {
                            isBusinessCard = false;
                        }

                        int id = _cursor.getInt(_cursorIndexOfId);
                        Family item = new Family(pages, id, thumbnail1, thumbnail2, pdfPath, name, date, time, isBusinessCard);
                        _result.add(item);
                    }

                    resultList = _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }

                return resultList;
            }
        }), $completion);
    }

    /**
     * Returns every family row ordered descending by the lowercased first non-null of thumbnail1,
     * thumbnail2 and pdfPath. Rows whose three columns are all NULL come last.
     */
    @Override
    public final Object getFamilyByTime(Continuation<? super List<Family>> $completion) {
        // The key is computed per row inside SQLite. The entities still get the stored values
        // unchanged.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from family order by LOWER(COALESCE(thumbnail1,thumbnail2,pdfPath)) DESC", 0);
        return CoroutinesRoom.execute(this.db, false, (CancellationSignal)(new CancellationSignal()), (Callable)(new Callable<List<Family>>() {
            @Override
            public List<Family> call() {
                Cursor _cursor = DBUtil.query(CardDaoImpl.this.db, _statement, false, null);

                List<Family> resultList;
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
                    ArrayList<Family> _result = new ArrayList<>(_cursor.getCount());

                    while(_cursor.moveToNext()) {
                        String thumbnail1;
                        if (_cursor.isNull(_cursorIndexOfThumbnail1)) {
                            thumbnail1 = null;
                        } else {
                            thumbnail1 = _cursor.getString(_cursorIndexOfThumbnail1);
                        }

                        String thumbnail2;
                        if (_cursor.isNull(_cursorIndexOfThumbnail2)) {
                            thumbnail2 = null;
                        } else {
                            thumbnail2 = _cursor.getString(_cursorIndexOfThumbnail2);
                        }

                        String pdfPath;
                        if (_cursor.isNull(_cursorIndexOfPdfPath)) {
                            pdfPath = null;
                        } else {
                            pdfPath = _cursor.getString(_cursorIndexOfPdfPath);
                        }

                        String name;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            name = null;
                        } else {
                            name = _cursor.getString(_cursorIndexOfName);
                        }

                        String date;
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            date = null;
                        } else {
                            date = _cursor.getString(_cursorIndexOfDate);
                        }

                        String time;
                        if (_cursor.isNull(_cursorIndexOfTime)) {
                            time = null;
                        } else {
                            time = _cursor.getString(_cursorIndexOfTime);
                        }

                        int pages = _cursor.getInt(_cursorIndexOfPages);
                        int _tmp = _cursor.getInt(_cursorIndexOfIsBusinessCard);

                        boolean isBusinessCard;
                        if (_tmp != 0) {
                            isBusinessCard = true;
                        } else {
                            isBusinessCard = false;
                        }

                        int id = _cursor.getInt(_cursorIndexOfId);
                        Family item = new Family(pages, id, thumbnail1, thumbnail2, pdfPath, name, date, time, isBusinessCard);
                        _result.add(item);
                    }

                    resultList = _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }

                return resultList;
            }
        }), $completion);
    }

    /**
     * Returns every family row ordered ascending by time. The smallest time comes first and NULL
     * times lead. An empty table gives an empty list.
     */
    @Override
    public final Object getAllFamily(Continuation<? super List<Family>> $completion) {
        // The argument count 0 matches the placeholder-free SQL.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from family order by time ASC", 0);
        return CoroutinesRoom.execute(this.db, false, (CancellationSignal)(new CancellationSignal()), (Callable)(new Callable<List<Family>>() {
            @Override
            public List<Family> call() {
                Cursor _cursor = DBUtil.query(CardDaoImpl.this.db, _statement, false, null);

                List<Family> resultList;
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
                    ArrayList<Family> _result = new ArrayList<>(_cursor.getCount());

                    while(_cursor.moveToNext()) {
                        String thumbnail1;
                        if (_cursor.isNull(_cursorIndexOfThumbnail1)) {
                            thumbnail1 = null;
                        } else {
                            thumbnail1 = _cursor.getString(_cursorIndexOfThumbnail1);
                        }

                        String thumbnail2;
                        if (_cursor.isNull(_cursorIndexOfThumbnail2)) {
                            thumbnail2 = null;
                        } else {
                            thumbnail2 = _cursor.getString(_cursorIndexOfThumbnail2);
                        }

                        String pdfPath;
                        if (_cursor.isNull(_cursorIndexOfPdfPath)) {
                            pdfPath = null;
                        } else {
                            pdfPath = _cursor.getString(_cursorIndexOfPdfPath);
                        }

                        String name;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            name = null;
                        } else {
                            name = _cursor.getString(_cursorIndexOfName);
                        }

                        String date;
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            date = null;
                        } else {
                            date = _cursor.getString(_cursorIndexOfDate);
                        }

                        String time;
                        if (_cursor.isNull(_cursorIndexOfTime)) {
                            time = null;
                        } else {
                            time = _cursor.getString(_cursorIndexOfTime);
                        }

                        int pages = _cursor.getInt(_cursorIndexOfPages);
                        int _tmp = _cursor.getInt(_cursorIndexOfIsBusinessCard);

                        boolean isBusinessCard;
                        if (_tmp != 0) {
                            isBusinessCard = true;
                        } else {
                            isBusinessCard = false;
                        }

                        int id = _cursor.getInt(_cursorIndexOfId);
                        Family item = new Family(pages, id, thumbnail1, thumbnail2, pdfPath, name, date, time, isBusinessCard);
                        // Adding to a presized list avoids growth. The capacity came from getCount
                        // before the loop.
                        _result.add(item);
                    }

                    resultList = _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }

                return resultList;
            }
        }), $completion);
    }

    /**
     * Returns every business row ordered descending by the lowercased first non-null of
     * thumbnail1, thumbnail2 and pdfPath. For example, keys "z.jpg", "m.pdf" and NULL come out in
     * that order, with NULL last.
     */
    @Override
    public final Object getBusinessByTime(Continuation<? super List<Business>> $completion) {
        // COALESCE falls through to thumbnail2 and then pdfPath only when the earlier columns are
        // NULL. An empty string is not NULL and stops the fall-through.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from business order by LOWER(COALESCE(thumbnail1,thumbnail2,pdfPath)) DESC", 0);
        return CoroutinesRoom.execute(this.db, false, (CancellationSignal)(new CancellationSignal()), (Callable)(new Callable<List<Business>>() {
            @Override
            public List<Business> call() {
                Cursor _cursor = DBUtil.query(CardDaoImpl.this.db, _statement, false, null);

                List<Business> resultList;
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
                    ArrayList<Business> _result = new ArrayList<>(_cursor.getCount());

                    while(_cursor.moveToNext()) {
                        String thumbnail1;
                        if (_cursor.isNull(_cursorIndexOfThumbnail1)) {
                            thumbnail1 = null;
                        } else {
                            thumbnail1 = _cursor.getString(_cursorIndexOfThumbnail1);
                        }

                        String thumbnail2;
                        if (_cursor.isNull(_cursorIndexOfThumbnail2)) {
                            thumbnail2 = null;
                        } else {
                            thumbnail2 = _cursor.getString(_cursorIndexOfThumbnail2);
                        }

                        String pdfPath;
                        if (_cursor.isNull(_cursorIndexOfPdfPath)) {
                            pdfPath = null;
                        } else {
                            pdfPath = _cursor.getString(_cursorIndexOfPdfPath);
                        }

                        String name;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            name = null;
                        } else {
                            name = _cursor.getString(_cursorIndexOfName);
                        }

                        String date;
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            date = null;
                        } else {
                            date = _cursor.getString(_cursorIndexOfDate);
                        }

                        String time;
                        if (_cursor.isNull(_cursorIndexOfTime)) {
                            time = null;
                        } else {
                            time = _cursor.getString(_cursorIndexOfTime);
                        }

                        int pages = _cursor.getInt(_cursorIndexOfPages);
                        int _tmp = _cursor.getInt(_cursorIndexOfIsBusinessCard);

                        boolean isBusinessCard;
                        if (_tmp != 0) {
                            isBusinessCard = true;
                        } else {
                            isBusinessCard = false;
                        }

                        int id = _cursor.getInt(_cursorIndexOfId);
                        // Business objects are built in the constructor order of pages, id, six
                        // strings and the flag.
                        Business item = new Business(pages, id, thumbnail1, thumbnail2, pdfPath, name, date, time, isBusinessCard);
                        _result.add(item);
                    }

                    resultList = _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }

                return resultList;
            }
        }), $completion);
    }

    /**
     * Returns every business row ordered descending by time, so the greatest time value is first.
     * Ties keep no defined order.
     */
    @Override
    public final Object getBusinessByName(Continuation<? super List<Business>> $completion) {
        // No arguments are bound, and the query is released inside the callable.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from business order by time DESC", 0);
        return CoroutinesRoom.execute(this.db, false, (CancellationSignal)(new CancellationSignal()), (Callable)(new Callable<List<Business>>() {
            @Override
            public List<Business> call() {
                Cursor _cursor = DBUtil.query(CardDaoImpl.this.db, _statement, false, null);

                List<Business> resultList;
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
                    ArrayList<Business> _result = new ArrayList<>(_cursor.getCount());

                    while(_cursor.moveToNext()) {
                        String thumbnail1;
                        if (_cursor.isNull(_cursorIndexOfThumbnail1)) {
                            thumbnail1 = null;
                        } else {
                            thumbnail1 = _cursor.getString(_cursorIndexOfThumbnail1);
                        }

                        String thumbnail2;
                        if (_cursor.isNull(_cursorIndexOfThumbnail2)) {
                            thumbnail2 = null;
                        } else {
                            thumbnail2 = _cursor.getString(_cursorIndexOfThumbnail2);
                        }

                        String pdfPath;
                        if (_cursor.isNull(_cursorIndexOfPdfPath)) {
                            pdfPath = null;
                        } else {
                            pdfPath = _cursor.getString(_cursorIndexOfPdfPath);
                        }

                        String name;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            name = null;
                        } else {
                            name = _cursor.getString(_cursorIndexOfName);
                        }

                        String date;
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            date = null;
                        } else {
                            date = _cursor.getString(_cursorIndexOfDate);
                        }

                        String time;
                        if (_cursor.isNull(_cursorIndexOfTime)) {
                            time = null;
                        } else {
                            time = _cursor.getString(_cursorIndexOfTime);
                        }

                        int pages = _cursor.getInt(_cursorIndexOfPages);
                        int _tmp = _cursor.getInt(_cursorIndexOfIsBusinessCard);

                        boolean isBusinessCard;
                        if (_tmp != 0) {
                            isBusinessCard = true;
                        } else {
                            isBusinessCard = false;
                        }

                        int id = _cursor.getInt(_cursorIndexOfId);
                        Business item = new Business(pages, id, thumbnail1, thumbnail2, pdfPath, name, date, time, isBusinessCard);
                        _result.add(item);
                    }

                    resultList = _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }

                return resultList;
            }
        }), $completion);
    }

    /**
     * Returns every business row ordered ascending by the lowercased first non-null of thumbnail1,
     * thumbnail2 and pdfPath. Rows with all three NULL come first.
     */
    @Override
    public final Object getBusinessByDate(Continuation<? super List<Business>> $completion) {
        // LOWER makes case irrelevant to the order. "Card.jpg" and "card.jpg" produce the same key
        // and tie.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from business order by LOWER(COALESCE(thumbnail1,thumbnail2,pdfPath)) ASC", 0);
        return CoroutinesRoom.execute(this.db, false, (CancellationSignal)(new CancellationSignal()), (Callable)(new Callable<List<Business>>() {
            @Override
            public List<Business> call() {
                Cursor _cursor = DBUtil.query(CardDaoImpl.this.db, _statement, false, null);

                List<Business> resultList;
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
                    ArrayList<Business> _result = new ArrayList<>(_cursor.getCount());

                    while(_cursor.moveToNext()) {
                        String thumbnail1;
                        if (_cursor.isNull(_cursorIndexOfThumbnail1)) {
                            thumbnail1 = null;
                        } else {
                            thumbnail1 = _cursor.getString(_cursorIndexOfThumbnail1);
                        }

                        String thumbnail2;
                        if (_cursor.isNull(_cursorIndexOfThumbnail2)) {
                            thumbnail2 = null;
                        } else {
                            thumbnail2 = _cursor.getString(_cursorIndexOfThumbnail2);
                        }

                        String pdfPath;
                        if (_cursor.isNull(_cursorIndexOfPdfPath)) {
                            pdfPath = null;
                        } else {
                            pdfPath = _cursor.getString(_cursorIndexOfPdfPath);
                        }

                        String name;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            name = null;
                        } else {
                            name = _cursor.getString(_cursorIndexOfName);
                        }

                        String date;
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            date = null;
                        } else {
                            date = _cursor.getString(_cursorIndexOfDate);
                        }

                        String time;
                        if (_cursor.isNull(_cursorIndexOfTime)) {
                            time = null;
                        } else {
                            time = _cursor.getString(_cursorIndexOfTime);
                        }

                        int pages = _cursor.getInt(_cursorIndexOfPages);
                        int _tmp = _cursor.getInt(_cursorIndexOfIsBusinessCard);

                        boolean isBusinessCard;
                        if (_tmp != 0) {
                            isBusinessCard = true;
                        } else {
                            isBusinessCard = false;
                        }

                        int id = _cursor.getInt(_cursorIndexOfId);
                        Business item = new Business(pages, id, thumbnail1, thumbnail2, pdfPath, name, date, time, isBusinessCard);
                        _result.add(item);
                    }

                    resultList = _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }

                return resultList;
            }
        }), $completion);
    }

    /**
     * Returns every business row ordered ascending by time. If times are stored as text, "08:00"
     * sorts before "8:00", because "0" is less than "8".
     */
    @Override
    public final Object getAllBusiness(Continuation<? super List<Business>> $completion) {
        // This is the ascending time query for business, with zero placeholders.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from business order by time ASC", 0);
        return CoroutinesRoom.execute(this.db, false, (CancellationSignal)(new CancellationSignal()), (Callable)(new Callable<List<Business>>() {
            @Override
            public List<Business> call() {
                Cursor _cursor = DBUtil.query(CardDaoImpl.this.db, _statement, false, null);

                List<Business> resultList;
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
                    ArrayList<Business> _result = new ArrayList<>(_cursor.getCount());

                    while(_cursor.moveToNext()) {
                        String thumbnail1;
                        if (_cursor.isNull(_cursorIndexOfThumbnail1)) {
                            thumbnail1 = null;
                        } else {
                            thumbnail1 = _cursor.getString(_cursorIndexOfThumbnail1);
                        }

                        String thumbnail2;
                        if (_cursor.isNull(_cursorIndexOfThumbnail2)) {
                            thumbnail2 = null;
                        } else {
                            thumbnail2 = _cursor.getString(_cursorIndexOfThumbnail2);
                        }

                        String pdfPath;
                        if (_cursor.isNull(_cursorIndexOfPdfPath)) {
                            pdfPath = null;
                        } else {
                            pdfPath = _cursor.getString(_cursorIndexOfPdfPath);
                        }

                        String name;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            name = null;
                        } else {
                            name = _cursor.getString(_cursorIndexOfName);
                        }

                        String date;
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            date = null;
                        } else {
                            date = _cursor.getString(_cursorIndexOfDate);
                        }

                        String time;
                        if (_cursor.isNull(_cursorIndexOfTime)) {
                            time = null;
                        } else {
                            time = _cursor.getString(_cursorIndexOfTime);
                        }

                        int pages = _cursor.getInt(_cursorIndexOfPages);
                        int _tmp = _cursor.getInt(_cursorIndexOfIsBusinessCard);

                        boolean isBusinessCard;
                        if (_tmp != 0) {
                            isBusinessCard = true;
                        } else {
                            isBusinessCard = false;
                        }

                        int id = _cursor.getInt(_cursorIndexOfId);
                        // One Business per row, appended in the order SQLite returned.
                        Business item = new Business(pages, id, thumbnail1, thumbnail2, pdfPath, name, date, time, isBusinessCard);
                        _result.add(item);
                    }

                    resultList = _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }

                return resultList;
            }
        }), $completion);
    }

    /**
     * Finds one business row whose thumbnail1, thumbnail2 or pdfPath equals path, and resumes with
     * it or with null. Binding happens before execute. Only the first row of an unordered result
     * is mapped.
     */
    @Override
    public final Object findBusiness(String path, Continuation<? super Business> $completion) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from business where thumbnail1=? or thumbnail2=? or pdfPath=?", 3);
        // A null path binds NULL three times and so matches no row, giving a null result.
        if (path == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, path);
        }

        if (path == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, path);
        }

        if (path == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, path);
        }

        return CoroutinesRoom.execute(this.db, false, (CancellationSignal)(new CancellationSignal()), (Callable)(new Callable<Business>() {
            @Override
            public Business call() {
                Cursor _cursor = DBUtil.query(CardDaoImpl.this.db, _statement, false, null);

                Business found;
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
                    Business _result;
                    // moveToFirst decides between building one entity and returning null. Further
                    // rows are never visited.
                    if (_cursor.moveToFirst()) {
                        String thumbnail1;
                        if (_cursor.isNull(_cursorIndexOfThumbnail1)) {
                            thumbnail1 = null;
                        } else {
                            thumbnail1 = _cursor.getString(_cursorIndexOfThumbnail1);
                        }

                        String thumbnail2;
                        if (_cursor.isNull(_cursorIndexOfThumbnail2)) {
                            thumbnail2 = null;
                        } else {
                            thumbnail2 = _cursor.getString(_cursorIndexOfThumbnail2);
                        }

                        String pdfPath;
                        if (_cursor.isNull(_cursorIndexOfPdfPath)) {
                            pdfPath = null;
                        } else {
                            pdfPath = _cursor.getString(_cursorIndexOfPdfPath);
                        }

                        String name;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            name = null;
                        } else {
                            name = _cursor.getString(_cursorIndexOfName);
                        }

                        String date;
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            date = null;
                        } else {
                            date = _cursor.getString(_cursorIndexOfDate);
                        }

                        String time;
                        if (_cursor.isNull(_cursorIndexOfTime)) {
                            time = null;
                        } else {
                            time = _cursor.getString(_cursorIndexOfTime);
                        }

                        int pages = _cursor.getInt(_cursorIndexOfPages);
                        int _tmp = _cursor.getInt(_cursorIndexOfIsBusinessCard);

                        boolean isBusinessCard;
                        if (_tmp != 0) {
                            isBusinessCard = true;
                        } else {
                            isBusinessCard = false;
                        }

                        int id = _cursor.getInt(_cursorIndexOfId);
                        _result = new Business(pages, id, thumbnail1, thumbnail2, pdfPath, name, date, time, isBusinessCard);
                    } else {
                        _result = null;
                    }

                    found = _result;
                } finally {
                    // The cursor is closed before the query is released, on every path out of the
                    // try block.
                    _cursor.close();
                    _statement.release();
                }

                return found;
            }
        }), $completion);
    }

    /**
     * Returns every colleagues row ordered descending by time, so the greatest time value comes
     * first. An empty table gives an empty list, and ties have no defined order.
     */
    @Override
    public final Object getAllColleagues(Continuation<? super List<Colleagues>> $completion) {
        // This is the descending time query for colleagues, with no placeholders to bind.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from colleagues order by time DESC", 0);
        return CoroutinesRoom.execute(this.db, false, (CancellationSignal)(new CancellationSignal()), (Callable)(new Callable<List<Colleagues>>() {
            @Override
            public List<Colleagues> call() {
                Cursor _cursor = DBUtil.query(CardDaoImpl.this.db, _statement, false, null);

                List<Colleagues> resultList;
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
                    ArrayList<Colleagues> _result = new ArrayList<>(_cursor.getCount());

                    while(_cursor.moveToNext()) {
                        String thumbnail1;
                        if (_cursor.isNull(_cursorIndexOfThumbnail1)) {
                            thumbnail1 = null;
                        } else {
                            thumbnail1 = _cursor.getString(_cursorIndexOfThumbnail1);
                        }

                        String thumbnail2;
                        if (_cursor.isNull(_cursorIndexOfThumbnail2)) {
                            thumbnail2 = null;
                        } else {
                            thumbnail2 = _cursor.getString(_cursorIndexOfThumbnail2);
                        }

                        String pdfPath;
                        if (_cursor.isNull(_cursorIndexOfPdfPath)) {
                            pdfPath = null;
                        } else {
                            pdfPath = _cursor.getString(_cursorIndexOfPdfPath);
                        }

                        String name;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            name = null;
                        } else {
                            name = _cursor.getString(_cursorIndexOfName);
                        }

                        String date;
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            date = null;
                        } else {
                            date = _cursor.getString(_cursorIndexOfDate);
                        }

                        String time;
                        if (_cursor.isNull(_cursorIndexOfTime)) {
                            time = null;
                        } else {
                            time = _cursor.getString(_cursorIndexOfTime);
                        }

                        int pages = _cursor.getInt(_cursorIndexOfPages);
                        int _tmp = _cursor.getInt(_cursorIndexOfIsBusinessCard);

                        boolean isBusinessCard;
                        if (_tmp != 0) {
                            isBusinessCard = true;
                        } else {
                            isBusinessCard = false;
                        }

                        int id = _cursor.getInt(_cursorIndexOfId);
                        // Each row becomes a new Colleagues in constructor order, and the list is
                        // handed to the caller after the cursor is closed.
                        Colleagues item = new Colleagues(pages, id, thumbnail1, thumbnail2, pdfPath, name, date, time, isBusinessCard);
                        _result.add(item);
                    }

                    resultList = _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }

                return resultList;
            }
        }), $completion);
    }
}
