/*
 * Stores UploadRequest rows in mt_upload_request, keyed by column id, and reads them back.
 * UploadStateConverter turns the state field into its stored name and back. The insertion adapters
 * differ only in their SQL conflict clause, and each write runs inside a transaction that commits
 * only if every row succeeds. Both reads share readUploadRequests, which finds columns by name, so
 * SELECT * results do not depend on table column order. The Rx methods do nothing until
 * subscription, and getUploadRequestsByEntity emits again whenever mt_upload_request changes.
 */
package app.entity2;

import android.database.Cursor;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.converters.UploadStateConverter;
import com.caltavik.android.database.entities.upload.UploadRequest;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room's implementation of UploadRequestDao over mt_upload_request, keyed by the upload's key
 * (column id); the upload state is stored by name.
 */
public final class UploadRequestDaoImpl implements UploadRequestDao {
  /**
   * Shared column list with eight placeholders. Its order is the binding order bindUploadRequest
   * follows, positions 1 to 8.
   */
  private static final String COLUMNS = "(`id`,`jobId`,`filePath`,`isUploadTask`,`state`,`s3Path`,`mediaId`,`transferId`) VALUES (?,?,?,?,?,?,?,?)";

  private final RoomDatabase __db;

  /**
   * INSERT OR REPLACE adapter, used by insertIds and insertListIds: a row whose id exists is
   * replaced.
   */
  private final EntityInsertionAdapter<UploadRequest> __insertionAdapterOfUploadRequest;

  /**
   * INSERT OR IGNORE adapter, used by upsertIds: a row whose id exists is left as stored.
   */
  private final EntityInsertionAdapter<UploadRequest> __insertionAdapterOfUploadRequest_1;

  /**
   * INSERT OR ABORT adapter, used by insertRx: an id clash throws and rolls back the batch.
   */
  private final EntityInsertionAdapter<UploadRequest> __insertionAdapterOfUploadRequest_2;

  /**
   * Deletes by the entity's key alone.
   */
  private final EntityDeletionOrUpdateAdapter<UploadRequest> __deletionAdapterOfUploadRequest;

  /**
   * Shared compiled DELETE by id, handed out by acquire and returned by release in
   * deleteUploadRequest.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteUploadRequest;

  /**
   * One converter instance serves both binding and reading, so the names written are the ones
   * fromName parses.
   */
  private final UploadStateConverter __uploadStateConverter = new UploadStateConverter();

  public UploadRequestDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUploadRequest = new EntityInsertionAdapter<UploadRequest>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `mt_upload_request` " + COLUMNS;
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UploadRequest value) {
        bindUploadRequest(stmt, value);
      }
    };
    this.__insertionAdapterOfUploadRequest_1 = new EntityInsertionAdapter<UploadRequest>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `mt_upload_request` " + COLUMNS;
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UploadRequest value) {
        bindUploadRequest(stmt, value);
      }
    };
    this.__insertionAdapterOfUploadRequest_2 = new EntityInsertionAdapter<UploadRequest>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `mt_upload_request` " + COLUMNS;
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UploadRequest value) {
        bindUploadRequest(stmt, value);
      }
    };
    this.__deletionAdapterOfUploadRequest = new EntityDeletionOrUpdateAdapter<UploadRequest>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `mt_upload_request` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UploadRequest value) {
        // The entity's key fills column id, matching how bindUploadRequest writes it.
        stmt.bindString(1, value.getKey());
      }
    };
    this.__preparedStmtOfDeleteUploadRequest = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM mt_upload_request WHERE id = ?";
      }
    };
  }

  /**
   * Positions follow COLUMNS. key, filePath and the converted state go through bindString with no
   * null check, so each needs a value. jobId, s3Path, mediaId and transferId are tested and stored
   * as NULL when absent.
   */
  private void bindUploadRequest(SupportSQLiteStatement stmt, UploadRequest value) {
    stmt.bindString(1, value.getKey());
    if (value.getJobId() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getJobId());
    }
    stmt.bindString(3, value.getFilePath());
    // Stored as 1 or 0; readUploadRequests turns any non-zero value back into true.
    stmt.bindLong(4, value.isUploadTask() ? 1 : 0);
    // The enum is stored as the name toName returns, and read back through fromName.
    stmt.bindString(5, __uploadStateConverter.toName(value.getState()));
    if (value.getS3Path() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, value.getS3Path());
    }
    if (value.getMediaId() == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, value.getMediaId());
    }
    if (value.getTransferId() == null) {
      stmt.bindNull(8);
    } else {
      // transferId is bound as a long and read back by readUploadRequests with getInt.
      stmt.bindLong(8, value.getTransferId());
    }
  }

  /**
   * Looks up every column index by name before the loop. getColumnIndexOrThrow throws if a column
   * is missing, so a query that selects fewer columns cannot use this reader. The cursor is left
   * open for the caller to close.
   */
  private List<UploadRequest> readUploadRequests(Cursor _cursor) {
    final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfJobId = CursorUtil.getColumnIndexOrThrow(_cursor, "jobId");
    final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
    final int _cursorIndexOfIsUploadTask = CursorUtil.getColumnIndexOrThrow(_cursor, "isUploadTask");
    final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
    final int _cursorIndexOfS3Path = CursorUtil.getColumnIndexOrThrow(_cursor, "s3Path");
    final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaId");
    final int _cursorIndexOfTransferId = CursorUtil.getColumnIndexOrThrow(_cursor, "transferId");
    // Sized from the row count; an empty cursor gives an empty list.
    final List<UploadRequest> _result = new ArrayList<UploadRequest>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      _result.add(new UploadRequest(
          _cursor.getString(_cursorIndexOfKey),
          _cursor.isNull(_cursorIndexOfJobId) ? null : _cursor.getString(_cursorIndexOfJobId),
          _cursor.getString(_cursorIndexOfFilePath),
          _cursor.getInt(_cursorIndexOfIsUploadTask) != 0,
          __uploadStateConverter.fromName(_cursor.getString(_cursorIndexOfState)),
          _cursor.isNull(_cursorIndexOfS3Path) ? null : _cursor.getString(_cursorIndexOfS3Path),
          _cursor.isNull(_cursorIndexOfMediaId) ? null : _cursor.getString(_cursorIndexOfMediaId),
          _cursor.isNull(_cursorIndexOfTransferId) ? null : _cursor.getInt(_cursorIndexOfTransferId)));
    }
    return _result;
  }

  @Override
  public Completable deleteUploadRequest(final String id) {
    // Deferred: the delete runs on each subscription, not when the Completable is created.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Acquired inside call and returned in finally, so a failed delete still gives the shared
        // statement back.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUploadRequest.acquire();
        _stmt.bindString(1, id);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteUploadRequest.release(_stmt);
        }
      }
    });
  }

  @Override
  public Observable<List<UploadRequest>> getUploadRequestsByEntity(final String entityId) {
    // Acquired and bound once, when the Observable is built. Every rerun reuses this bound
    // entityId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM mt_upload_request WHERE id = ?", 1);
    _statement.bindString(1, entityId);
    // Not run in a transaction. The table array makes Room rerun the query and emit a new list
    // after any change to mt_upload_request.
    return RxRoom.createObservable(__db, false, new String[]{"mt_upload_request"}, new Callable<List<UploadRequest>>() {
      @Override
      public List<UploadRequest> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The cursor closes after each run, but the statement stays alive for reruns until
          // finalize.
          return readUploadRequests(_cursor);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<UploadRequest> getUploadRequest(final String id) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM mt_upload_request WHERE id = ?", 1);
    // A null id binds NULL, and "id = NULL" matches no row in SQL. The Single then fails with
    // EmptyResultSetException.
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    // Runs call on each subscription and emits exactly one value or an error.
    return RxRoom.createSingle(new Callable<UploadRequest>() {
      @Override
      public UploadRequest call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<UploadRequest> _rows = readUploadRequests(_cursor);
          // An empty result becomes an error rather than a null value, since a Single cannot emit
          // null.
          if (_rows.isEmpty()) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          // Takes only the first row the query returned.
          return _rows.get(0);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Completable insertRx(final UploadRequest... content) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // ABORT: a duplicate key throws, the transaction rolls back every row of this call, and
          // the Completable errors.
          __insertionAdapterOfUploadRequest_2.insert(content);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public List<Long> insertIds(final UploadRequest... content) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // REPLACE: returns one row id per request in argument order; an existing key is overwritten.
      List<Long> _result = __insertionAdapterOfUploadRequest.insertAndReturnIdsList(content);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final UploadRequest... content) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes each request by key in one transaction; keys not stored match nothing.
      __deletionAdapterOfUploadRequest.handleMultiple(content);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> upsertIds(final UploadRequest... content) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // IGNORE: requests whose key already exists stay as stored, and only new keys are written.
      List<Long> _result = __insertionAdapterOfUploadRequest_1.insertAndReturnIdsList(content);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertListIds(final List<? extends UploadRequest> uploadParts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // List form of insertIds, with the same REPLACE behaviour and the same transaction.
      List<Long> _result = __insertionAdapterOfUploadRequest.insertAndReturnIdsList(uploadParts);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // Returns an empty list; the class creates its UploadStateConverter itself instead of
    // receiving one.
    return Collections.emptyList();
  }
}
