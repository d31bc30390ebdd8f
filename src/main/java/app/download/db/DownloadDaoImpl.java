/*
 * Maps rows of the SQLite table `download` to and from Download objects for DownloadDao, on top of
 * a Room database. Writes go through an insertion adapter that binds entity getters to nineteen
 * columns, and through shared prepared statements for single-column updates and deletes. Each
 * write runs in its own transaction. Reads other than getSegments rebuild each Download through
 * setters, pairing columns and properties the same way the insert does, so a written row reads
 * back into the same properties. Three methods return Flows that Room re-queries after changes to
 * the table. Status text passes through DownloadStateConverter, and type text through two private
 * switches.
 */
package app.download.db;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;

import downloader.DownloadError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import app.download.domain.ChildEntity;

/**
 * Every SQL statement here touches only the `download` table. The instance keeps no per-call state
 * apart from the pooled statements, so one object can serve every caller of one RoomDatabase.
 */
public final class DownloadDaoImpl implements DownloadDao {
  /**
   * Supplies connections and transactions. Every adapter and shared statement created in the
   * constructor is tied to this database.
   */
  private final RoomDatabase __db;

  /**
   * Used by insert and insertAll. Because its SQL is INSERT OR REPLACE, a row that clashes on a
   * unique key is replaced rather than causing an error.
   */
  private final EntityInsertionAdapter<Download> __insertionAdapterOfDownload;

  /**
   * One converter serves every read and write of `status`. For a state to survive a round trip,
   * formatState on write and parseState on read have to stay inverse to each other.
   */
  private final DownloadStateConverter __downloadStateConverter = new DownloadStateConverter();

  private final EntityDeletionOrUpdateAdapter<Download> __updateAdapterOfDownload;

  /**
   * Used by updateState. acquire and release hand out a compiled statement, so repeated progress
   * writes do not compile the SQL text again.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateProgress;

  private final SharedSQLiteStatement __preparedStmtOfUpdateLocalUrl;

  /**
   * Used by updateTotalBytes. It binds a long value and an id.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateTotalBytes;

  /**
   * Used by deleteById. It has a single id placeholder.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  /**
   * Used by deleteAll. It has no placeholders at all.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Stores the database and creates the adapters and shared statements. Each of them turns its
   * createQuery text into a statement only when first acquired, not here.
   */
  public DownloadDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDownload = new EntityInsertionAdapter<Download>(__db) {
      @Override
      public String createQuery() {
        // Placeholder N receives whatever bind() writes at index N, following this column list.
        // Adding, removing or reordering a column therefore means changing this list and every
        // index in bind() together, and the read methods' column names as well.
        return "INSERT OR REPLACE INTO `download` (`id`,`parentId`,`file_path`,`dir_path`,`external_dir_path`,`remote_url`,`local_url`,`total_bytes`,`downloaded_bytes`,`status`,`start_time`,`end_time`,`last_modified_at`,`deeplink_url`,`type`,`internalDownload`,`isServerError`,`isConnectionError`,`message`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Getter names do not follow column names. Index 1 (`id`) gets getParentId(), 2 (`parentId`)
      // gets getFilePath(), 3 (`file_path`) gets getTitle(), 4 (`dir_path`) gets getUrl(), 5
      // (`external_dir_path`) gets getContentId(), 6 (`remote_url`) gets getFileName() and 7
      // (`local_url`) gets getOutputPath(). The readers apply the reverse pairing, for example
      // `id` feeds setParentId(), so both sides must change together.
      @Override
      public void bind(SupportSQLiteStatement stmt, Download value) {
        // bindString does not accept null, so each nullable String getter is checked first and SQL
        // NULL is bound in its place.
        if (value.getParentId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getParentId());
        }
        if (value.getFilePath() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFilePath());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUrl());
        }
        if (value.getContentId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getContentId());
        }
        if (value.getFileName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFileName());
        }
        if (value.getOutputPath() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getOutputPath());
        }
        // Primitive long getters cannot be null and are bound directly. getCreatedAt() lands in
        // `total_bytes`, the column that updateTotalBytes writes.
        stmt.bindLong(8, value.getCreatedAt());
        stmt.bindLong(9, value.getDownloadedBytes());
        // The converter turns the state into text. A null result is stored as NULL, and on read
        // that NULL is passed back to parseState.
        final String _tmp = __downloadStateConverter.formatState(value.getState());
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp);
        }
        // getTotalBytes() goes to `start_time`, getDuration() to `end_time` and getUpdatedAt() to
        // `last_modified_at`. The readers mirror this with setTotalBytes, setDuration and
        // setUpdatedAt.
        stmt.bindLong(11, value.getTotalBytes());
        stmt.bindLong(12, value.getDuration());
        stmt.bindLong(13, value.getUpdatedAt());
        if (value.getThumbnailUrl() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getThumbnailUrl());
        }
        // A null type is stored as NULL. Otherwise the constant's name is written, and a constant
        // the helper does not list throws IllegalArgumentException, which aborts the whole insert.
        if (value.getType() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, __DownloadType_enumToString(value.getType()));
        }
        // Stored as 1 for true and 0 for false in `internalDownload`. Readers treat any non-zero
        // value as true.
        final int _tmp_1 = value.getVisible() ? 1 : 0;
        stmt.bindLong(16, _tmp_1);
        // Options null is stored as all three columns NULL, which is exactly the shape the readers
        // test for to give back null options. Non-null options always store both flags as 1 or 0,
        // while the message may still be NULL.
        final DownloadError _tmpOptions = value.getOptions();
        if (_tmpOptions != null) {
          final int _tmp_2 = _tmpOptions.isServerError() ? 1 : 0;
          stmt.bindLong(17, _tmp_2);
          final int _tmp_3 = _tmpOptions.isConnectionError() ? 1 : 0;
          stmt.bindLong(18, _tmp_3);
          if (_tmpOptions.getMessage() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpOptions.getMessage());
          }
        } else {
          // All three columns are cleared together. A row written with null options therefore
          // reads back with null options, not with a DownloadError holding false flags.
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
        }
      }
    };
    this.__updateAdapterOfDownload = new EntityDeletionOrUpdateAdapter<Download>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `download` SET `id` = ?,`parentId` = ?,`file_path` = ?,`dir_path` = ?,`external_dir_path` = ?,`remote_url` = ?,`local_url` = ?,`total_bytes` = ?,`downloaded_bytes` = ?,`status` = ?,`start_time` = ?,`end_time` = ?,`last_modified_at` = ?,`deeplink_url` = ?,`type` = ?,`internalDownload` = ?,`isServerError` = ?,`isConnectionError` = ?,`message` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Download value) {
        if (value.getParentId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getParentId());
        }
        if (value.getFilePath() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFilePath());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUrl());
        }
        if (value.getContentId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getContentId());
        }
        if (value.getFileName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFileName());
        }
        if (value.getOutputPath() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getOutputPath());
        }
        stmt.bindLong(8, value.getCreatedAt());
        stmt.bindLong(9, value.getDownloadedBytes());
        final String _tmp = __downloadStateConverter.formatState(value.getState());
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp);
        }
        stmt.bindLong(11, value.getTotalBytes());
        stmt.bindLong(12, value.getDuration());
        stmt.bindLong(13, value.getUpdatedAt());
        if (value.getThumbnailUrl() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getThumbnailUrl());
        }
        if (value.getType() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, __DownloadType_enumToString(value.getType()));
        }
        final int _tmp_1 = value.getVisible() ? 1 : 0;
        stmt.bindLong(16, _tmp_1);
        final DownloadError _tmpOptions = value.getOptions();
        if (_tmpOptions != null) {
          final int _tmp_2 = _tmpOptions.isServerError() ? 1 : 0;
          stmt.bindLong(17, _tmp_2);
          final int _tmp_3 = _tmpOptions.isConnectionError() ? 1 : 0;
          stmt.bindLong(18, _tmp_3);
          if (_tmpOptions.getMessage() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpOptions.getMessage());
          }
        } else {
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
        }
        // Key for the WHERE clause
        if (value.getParentId() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getParentId());
        }
      }
    };
    this.__preparedStmtOfUpdateProgress = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is downloaded_bytes, 2 is status and 3 is id. updateState binds them in
        // that order.
        final String _query = "UPDATE download SET downloaded_bytes = ?,status = ?  WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLocalUrl = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE  download SET local_url = ?, status = ?, end_time = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTotalBytes = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is total_bytes and 2 is id.
        final String _query = "UPDATE download SET total_bytes = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches rows on the `id` column, which holds the value the insert took from
        // getParentId().
        final String _query = "DELETE FROM download WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row of the table is removed.
        final String _query = "DELETE FROM download";
        return _query;
      }
    };
  }

  /**
   * Wraps the single insert in a transaction. If bind or the INSERT throws,
   * setTransactionSuccessful is skipped, and endTransaction in finally rolls the work back.
   */
  @Override
  public void insert(final Download download) {
    // Room throws here if this blocking call runs on a coroutine context inherited from a
    // suspending transaction while outside that transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter acquires its shared statement, binds this Download through bind() and executes
      // the INSERT OR REPLACE.
      __insertionAdapterOfDownload.insert(download);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Sets `total_bytes` on rows whose `id` matches. Readers load that column into setCreatedAt(),
   * not setTotalBytes(). The affected-row count is discarded, so an unknown id passes silently.
   */
  @Override
  public void updateTotalBytes(final String id, final long totalBytes) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTotalBytes.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, totalBytes);
    _argIndex = 2;
    // A null id binds NULL. `id = NULL` is never true in SQL, so no row is updated.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      // Runs inside its own transaction so the write commits or rolls back as a unit, even when
      // the caller holds no transaction.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released after the transaction ends, on both the success and the failure
      // path, so the next caller can acquire it.
      __preparedStmtOfUpdateTotalBytes.release(_stmt);
    }
  }

  /**
   * Writes progress and raw status text for one id. It returns the number of rows whose `id`
   * matched, which is 0 when none did or when id is null. The status string does not pass through
   * DownloadStateConverter, so readers later hand this exact text to parseState.
   */
  @Override
  public int updateState(final String id, final long downloadedBytes, final String status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateProgress.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, downloadedBytes);
    _argIndex = 2;
    // A null status is stored as NULL. The full-row readers then call parseState(null), and getAll
    // excludes such rows.
    if (status == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, status);
    }
    _argIndex = 3;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      // The count is captured before the commit flag is set. The return inside try still lets
      // finally end the transaction and release the statement first.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateProgress.release(_stmt);
    }
  }

  /**
   * Removes rows whose `id` equals the argument. The deleted-row count is dropped, so removing an
   * absent id is not reported.
   */
  @Override
  public void deleteById(final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    // A null id binds NULL and therefore deletes nothing.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  /**
   * Clears the whole table in one transaction. Flows from the observe methods will then emit empty
   * lists.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // There are no arguments to bind. The statement is executed as is.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * The whole list goes through one transaction, so if any row fails, none of the list is kept.
   * INSERT OR REPLACE applies per row, so two items that clash on a unique key leave only the
   * later one. An empty list commits an empty transaction.
   */
  @Override
  public void insertAll(final List<? extends Download> downloads) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDownload.insert(downloads);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the first row whose `id` matches, as a Download, or null when none matches. If several
   * rows match, only the cursor's first row is used and the rest are ignored.
   */
  @Override
  public Download getById(final String id) {
    final String _sql = "SELECT * FROM  download WHERE id = ?";
    // The query object comes from Room's pool, keyed by argument count. It is released in finally
    // and must not be used after that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    // Passing false and null means the cursor is not copied and has no cancellation signal. It is
    // closed in finally, so an exception while mapping still frees it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so column position in the table does not matter.
      // getColumnIndexOrThrow throws if a named column is missing. Local names follow entity
      // properties, not columns: _cursorIndexOfCreatedAt points at `total_bytes` and
      // _cursorIndexOfTotalBytes at `start_time`.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "dir_path");
      final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "external_dir_path");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_url");
      final int _cursorIndexOfOutputPath = CursorUtil.getColumnIndexOrThrow(_cursor, "local_url");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "total_bytes");
      final int _cursorIndexOfDownloadedBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded_bytes");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTotalBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified_at");
      final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "deeplink_url");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "internalDownload");
      final int _cursorIndexOfIsServerError = CursorUtil.getColumnIndexOrThrow(_cursor, "isServerError");
      final int _cursorIndexOfIsConnectionError = CursorUtil.getColumnIndexOrThrow(_cursor, "isConnectionError");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final Download _result;
      // moveToFirst is false on an empty result. That is the one path that returns null.
      if(_cursor.moveToFirst()) {
        final DownloadError _tmpOptions;
        // Options become null only when all three embedded columns are NULL. A row with just
        // `message` set still yields a DownloadError, and its flag columns are still read with
        // getInt.
        if (!(_cursor.isNull(_cursorIndexOfIsServerError) && _cursor.isNull(_cursorIndexOfIsConnectionError) && _cursor.isNull(_cursorIndexOfMessage))) {
          final boolean _tmpIsServerError;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsServerError);
          // Any non-zero stored value counts as true. For example, 1 or 2 both give true and 0
          // gives false.
          _tmpIsServerError = _tmp != 0;
          final boolean _tmpIsConnectionError;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsConnectionError);
          _tmpIsConnectionError = _tmp_1 != 0;
          final String _tmpMessage;
          if (_cursor.isNull(_cursorIndexOfMessage)) {
            _tmpMessage = null;
          } else {
            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
          }
          _tmpOptions = new DownloadError(_tmpIsServerError,_tmpIsConnectionError,_tmpMessage);
        } else {
          _tmpOptions = null;
        }
        // The object is built with the no-argument constructor and filled through setters. The
        // `id` column goes to setParentId, mirroring index 1 of the insert.
        _result = new Download();
        final String _tmpParentId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpParentId = null;
        } else {
          _tmpParentId = _cursor.getString(_cursorIndexOfId);
        }
        _result.setParentId(_tmpParentId);
        final String _tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _tmpFilePath = null;
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfParentId);
        }
        _result.setFilePath(_tmpFilePath);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfFilePath);
        }
        _result.setTitle(_tmpTitle);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _result.setUrl(_tmpUrl);
        final String _tmpContentId;
        if (_cursor.isNull(_cursorIndexOfContentId)) {
          _tmpContentId = null;
        } else {
          _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
        }
        _result.setContentId(_tmpContentId);
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        }
        _result.setFileName(_tmpFileName);
        final String _tmpOutputPath;
        if (_cursor.isNull(_cursorIndexOfOutputPath)) {
          _tmpOutputPath = null;
        } else {
          _tmpOutputPath = _cursor.getString(_cursorIndexOfOutputPath);
        }
        _result.setOutputPath(_tmpOutputPath);
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        _result.setCreatedAt(_tmpCreatedAt);
        final long _tmpDownloadedBytes;
        _tmpDownloadedBytes = _cursor.getLong(_cursorIndexOfDownloadedBytes);
        _result.setDownloadedBytes(_tmpDownloadedBytes);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfStatus);
        }
        final DownloadState _tmpState;
        // parseState receives null when `status` is NULL. The converter decides what state, if
        // any, that yields.
        _tmpState = __downloadStateConverter.parseState(_tmp_2);
        _result.setState(_tmpState);
        final long _tmpTotalBytes;
        _tmpTotalBytes = _cursor.getLong(_cursorIndexOfTotalBytes);
        _result.setTotalBytes(_tmpTotalBytes);
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        _result.setDuration(_tmpDuration);
        final long _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
        _result.setUpdatedAt(_tmpUpdatedAt);
        final String _tmpThumbnailUrl;
        if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
          _tmpThumbnailUrl = null;
        } else {
          _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
        }
        _result.setThumbnailUrl(_tmpThumbnailUrl);
        final DownloadType _tmpType;
        // The helper maps null text to null and throws IllegalArgumentException on text outside
        // its four names. The exception leaves this method after finally closes the cursor.
        _tmpType = __DownloadType_stringToEnum(_cursor.getString(_cursorIndexOfType));
        _result.setType(_tmpType);
        final boolean _tmpVisible;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfVisible);
        _tmpVisible = _tmp_3 != 0;
        _result.setVisible(_tmpVisible);
        // Options are attached last, after every plain field has been set.
        _result.setOptions(_tmpOptions);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same filter as getById, but returns every matching row in cursor order. When nothing matches,
   * the result is an empty list, not null.
   */
  @Override
  public List<Download> findById(final String id) {
    final String _sql = "SELECT * FROM download WHERE id = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "dir_path");
      final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "external_dir_path");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_url");
      final int _cursorIndexOfOutputPath = CursorUtil.getColumnIndexOrThrow(_cursor, "local_url");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "total_bytes");
      final int _cursorIndexOfDownloadedBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded_bytes");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTotalBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified_at");
      final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "deeplink_url");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "internalDownload");
      final int _cursorIndexOfIsServerError = CursorUtil.getColumnIndexOrThrow(_cursor, "isServerError");
      final int _cursorIndexOfIsConnectionError = CursorUtil.getColumnIndexOrThrow(_cursor, "isConnectionError");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      // getCount() presizes the list to the number of result rows.
      final List<Download> _result = new ArrayList<Download>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row exactly once,
      // including the first. An empty result skips the loop.
      while(_cursor.moveToNext()) {
        final Download _item;
        final DownloadError _tmpOptions;
        if (!(_cursor.isNull(_cursorIndexOfIsServerError) && _cursor.isNull(_cursorIndexOfIsConnectionError) && _cursor.isNull(_cursorIndexOfMessage))) {
          final boolean _tmpIsServerError;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsServerError);
          _tmpIsServerError = _tmp != 0;
          final boolean _tmpIsConnectionError;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsConnectionError);
          _tmpIsConnectionError = _tmp_1 != 0;
          final String _tmpMessage;
          if (_cursor.isNull(_cursorIndexOfMessage)) {
            _tmpMessage = null;
          } else {
            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
          }
          _tmpOptions = new DownloadError(_tmpIsServerError,_tmpIsConnectionError,_tmpMessage);
        } else {
          _tmpOptions = null;
        }
        // A fresh Download is created per row. No object is shared between list entries.
        _item = new Download();
        final String _tmpParentId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpParentId = null;
        } else {
          _tmpParentId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setParentId(_tmpParentId);
        final String _tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _tmpFilePath = null;
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfParentId);
        }
        _item.setFilePath(_tmpFilePath);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfFilePath);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _item.setUrl(_tmpUrl);
        final String _tmpContentId;
        if (_cursor.isNull(_cursorIndexOfContentId)) {
          _tmpContentId = null;
        } else {
          _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
        }
        _item.setContentId(_tmpContentId);
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        }
        _item.setFileName(_tmpFileName);
        final String _tmpOutputPath;
        if (_cursor.isNull(_cursorIndexOfOutputPath)) {
          _tmpOutputPath = null;
        } else {
          _tmpOutputPath = _cursor.getString(_cursorIndexOfOutputPath);
        }
        _item.setOutputPath(_tmpOutputPath);
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        _item.setCreatedAt(_tmpCreatedAt);
        final long _tmpDownloadedBytes;
        _tmpDownloadedBytes = _cursor.getLong(_cursorIndexOfDownloadedBytes);
        _item.setDownloadedBytes(_tmpDownloadedBytes);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfStatus);
        }
        final DownloadState _tmpState;
        _tmpState = __downloadStateConverter.parseState(_tmp_2);
        _item.setState(_tmpState);
        final long _tmpTotalBytes;
        _tmpTotalBytes = _cursor.getLong(_cursorIndexOfTotalBytes);
        _item.setTotalBytes(_tmpTotalBytes);
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        _item.setDuration(_tmpDuration);
        final long _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
        _item.setUpdatedAt(_tmpUpdatedAt);
        final String _tmpThumbnailUrl;
        if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
          _tmpThumbnailUrl = null;
        } else {
          _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
        }
        _item.setThumbnailUrl(_tmpThumbnailUrl);
        final DownloadType _tmpType;
        _tmpType = __DownloadType_stringToEnum(_cursor.getString(_cursorIndexOfType));
        _item.setType(_tmpType);
        final boolean _tmpVisible;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfVisible);
        _tmpVisible = _tmp_3 != 0;
        _item.setVisible(_tmpVisible);
        _item.setOptions(_tmpOptions);
        // Rows are appended in the order the cursor returns them. The SQL has no ORDER BY, so that
        // order is not fixed by this query.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns a Flow that Room re-runs after each invalidation of the `download` table, emitting a
   * new list per run. The id is bound once here, so every emission uses the same argument.
   */
  @Override
  public Flow<List<Download>> observeById(final String id) {
    final String _sql = "SELECT * FROM download WHERE id = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // false means each run is a plain query, not a transaction. The table array tells Room's
    // invalidation tracker which changes trigger a rerun. Any change to `download`, even on rows
    // with another id, causes a new query and emission.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"download"}, new Callable<List<Download>>() {
      @Override
      public List<Download> call() throws Exception {
        // The cursor is opened and closed on every run, but the statement stays bound and is
        // reused by later runs.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "dir_path");
          final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "external_dir_path");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_url");
          final int _cursorIndexOfOutputPath = CursorUtil.getColumnIndexOrThrow(_cursor, "local_url");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "total_bytes");
          final int _cursorIndexOfDownloadedBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded_bytes");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTotalBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified_at");
          final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "deeplink_url");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "internalDownload");
          final int _cursorIndexOfIsServerError = CursorUtil.getColumnIndexOrThrow(_cursor, "isServerError");
          final int _cursorIndexOfIsConnectionError = CursorUtil.getColumnIndexOrThrow(_cursor, "isConnectionError");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          // A new list is built for each emission, so a collector can keep an earlier list without
          // it changing underneath.
          final List<Download> _result = new ArrayList<Download>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Download _item;
            final DownloadError _tmpOptions;
            // The same three-column NULL test as the blocking readers. Options stay null only when
            // the row was written with null options.
            if (!(_cursor.isNull(_cursorIndexOfIsServerError) && _cursor.isNull(_cursorIndexOfIsConnectionError) && _cursor.isNull(_cursorIndexOfMessage))) {
              final boolean _tmpIsServerError;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsServerError);
              _tmpIsServerError = _tmp != 0;
              final boolean _tmpIsConnectionError;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsConnectionError);
              _tmpIsConnectionError = _tmp_1 != 0;
              final String _tmpMessage;
              if (_cursor.isNull(_cursorIndexOfMessage)) {
                _tmpMessage = null;
              } else {
                _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
              }
              _tmpOptions = new DownloadError(_tmpIsServerError,_tmpIsConnectionError,_tmpMessage);
            } else {
              _tmpOptions = null;
            }
            _item = new Download();
            final String _tmpParentId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpParentId = null;
            } else {
              _tmpParentId = _cursor.getString(_cursorIndexOfId);
            }
            _item.setParentId(_tmpParentId);
            final String _tmpFilePath;
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _tmpFilePath = null;
            } else {
              _tmpFilePath = _cursor.getString(_cursorIndexOfParentId);
            }
            _item.setFilePath(_tmpFilePath);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfFilePath)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfFilePath);
            }
            _item.setTitle(_tmpTitle);
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            _item.setUrl(_tmpUrl);
            final String _tmpContentId;
            if (_cursor.isNull(_cursorIndexOfContentId)) {
              _tmpContentId = null;
            } else {
              _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
            }
            _item.setContentId(_tmpContentId);
            final String _tmpFileName;
            if (_cursor.isNull(_cursorIndexOfFileName)) {
              _tmpFileName = null;
            } else {
              _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            }
            _item.setFileName(_tmpFileName);
            final String _tmpOutputPath;
            if (_cursor.isNull(_cursorIndexOfOutputPath)) {
              _tmpOutputPath = null;
            } else {
              _tmpOutputPath = _cursor.getString(_cursorIndexOfOutputPath);
            }
            _item.setOutputPath(_tmpOutputPath);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            _item.setCreatedAt(_tmpCreatedAt);
            final long _tmpDownloadedBytes;
            _tmpDownloadedBytes = _cursor.getLong(_cursorIndexOfDownloadedBytes);
            _item.setDownloadedBytes(_tmpDownloadedBytes);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfStatus);
            }
            final DownloadState _tmpState;
            _tmpState = __downloadStateConverter.parseState(_tmp_2);
            _item.setState(_tmpState);
            final long _tmpTotalBytes;
            _tmpTotalBytes = _cursor.getLong(_cursorIndexOfTotalBytes);
            _item.setTotalBytes(_tmpTotalBytes);
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            _item.setDuration(_tmpDuration);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _item.setUpdatedAt(_tmpUpdatedAt);
            final String _tmpThumbnailUrl;
            if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
              _tmpThumbnailUrl = null;
            } else {
              _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
            }
            _item.setThumbnailUrl(_tmpThumbnailUrl);
            final DownloadType _tmpType;
            _tmpType = __DownloadType_stringToEnum(_cursor.getString(_cursorIndexOfType));
            _item.setType(_tmpType);
            final boolean _tmpVisible;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfVisible);
            _tmpVisible = _tmp_3 != 0;
            _item.setVisible(_tmpVisible);
            _item.setOptions(_tmpOptions);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled statement is released only when this Callable is finalized, because it has to
      // stay valid for every rerun of the Flow.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Looks up by `local_url`, the column that readers load into setOutputPath(). Returns the first
   * matching row, or null when none matches.
   */
  @Override
  public Download getByPath(final String localUrl) {
    final String _sql = "SELECT * FROM  download WHERE local_url = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null path binds NULL. `local_url = NULL` is never true, so rows whose local_url is NULL
    // are not found this way.
    if (localUrl == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, localUrl);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "dir_path");
      final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "external_dir_path");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_url");
      final int _cursorIndexOfOutputPath = CursorUtil.getColumnIndexOrThrow(_cursor, "local_url");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "total_bytes");
      final int _cursorIndexOfDownloadedBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded_bytes");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTotalBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified_at");
      final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "deeplink_url");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "internalDownload");
      final int _cursorIndexOfIsServerError = CursorUtil.getColumnIndexOrThrow(_cursor, "isServerError");
      final int _cursorIndexOfIsConnectionError = CursorUtil.getColumnIndexOrThrow(_cursor, "isConnectionError");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final Download _result;
      // With several rows sharing a local_url, only the first row the cursor yields is mapped.
      if(_cursor.moveToFirst()) {
        final DownloadError _tmpOptions;
        if (!(_cursor.isNull(_cursorIndexOfIsServerError) && _cursor.isNull(_cursorIndexOfIsConnectionError) && _cursor.isNull(_cursorIndexOfMessage))) {
          final boolean _tmpIsServerError;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsServerError);
          _tmpIsServerError = _tmp != 0;
          final boolean _tmpIsConnectionError;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsConnectionError);
          _tmpIsConnectionError = _tmp_1 != 0;
          final String _tmpMessage;
          if (_cursor.isNull(_cursorIndexOfMessage)) {
            _tmpMessage = null;
          } else {
            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
          }
          _tmpOptions = new DownloadError(_tmpIsServerError,_tmpIsConnectionError,_tmpMessage);
        } else {
          _tmpOptions = null;
        }
        // Filled through the same column-to-setter pairing as getById, so results from either
        // method carry identical field meanings.
        _result = new Download();
        final String _tmpParentId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpParentId = null;
        } else {
          _tmpParentId = _cursor.getString(_cursorIndexOfId);
        }
        _result.setParentId(_tmpParentId);
        final String _tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _tmpFilePath = null;
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfParentId);
        }
        _result.setFilePath(_tmpFilePath);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfFilePath);
        }
        _result.setTitle(_tmpTitle);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _result.setUrl(_tmpUrl);
        final String _tmpContentId;
        if (_cursor.isNull(_cursorIndexOfContentId)) {
          _tmpContentId = null;
        } else {
          _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
        }
        _result.setContentId(_tmpContentId);
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        }
        _result.setFileName(_tmpFileName);
        final String _tmpOutputPath;
        if (_cursor.isNull(_cursorIndexOfOutputPath)) {
          _tmpOutputPath = null;
        } else {
          _tmpOutputPath = _cursor.getString(_cursorIndexOfOutputPath);
        }
        _result.setOutputPath(_tmpOutputPath);
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        _result.setCreatedAt(_tmpCreatedAt);
        final long _tmpDownloadedBytes;
        _tmpDownloadedBytes = _cursor.getLong(_cursorIndexOfDownloadedBytes);
        _result.setDownloadedBytes(_tmpDownloadedBytes);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfStatus);
        }
        final DownloadState _tmpState;
        _tmpState = __downloadStateConverter.parseState(_tmp_2);
        _result.setState(_tmpState);
        final long _tmpTotalBytes;
        _tmpTotalBytes = _cursor.getLong(_cursorIndexOfTotalBytes);
        _result.setTotalBytes(_tmpTotalBytes);
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        _result.setDuration(_tmpDuration);
        final long _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
        _result.setUpdatedAt(_tmpUpdatedAt);
        final String _tmpThumbnailUrl;
        if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
          _tmpThumbnailUrl = null;
        } else {
          _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
        }
        _result.setThumbnailUrl(_tmpThumbnailUrl);
        final DownloadType _tmpType;
        _tmpType = __DownloadType_stringToEnum(_cursor.getString(_cursorIndexOfType));
        _result.setType(_tmpType);
        final boolean _tmpVisible;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfVisible);
        _tmpVisible = _tmp_3 != 0;
        _result.setVisible(_tmpVisible);
        _result.setOptions(_tmpOptions);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns a light ChildEntity for each row whose `parentId` column equals id, reading only `id`,
   * `total_bytes`, `downloaded_bytes` and `status`. The `parentId` column is the one the insert
   * fills from getFilePath().
   */
  @Override
  public List<ChildEntity> getSegments(final String id) {
    final String _sql = "SELECT * FROM download WHERE parentId = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // SELECT * returns every column, but only these four indices are looked up. The other
      // columns are ignored.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTotalBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "total_bytes");
      final int _cursorIndexOfDownloadedBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded_bytes");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final List<ChildEntity> _result = new ArrayList<ChildEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpId;
        // Here the `id` column is read as the child's own id, not passed to a setParentId setter.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final long _tmpTotalBytes;
        _tmpTotalBytes = _cursor.getLong(_cursorIndexOfTotalBytes);
        final long _tmpDownloadedBytes;
        _tmpDownloadedBytes = _cursor.getLong(_cursorIndexOfDownloadedBytes);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfStatus);
        }
        final DownloadState _tmpState;
        // Status goes through the same converter as the full Download readers.
        _tmpState = __downloadStateConverter.parseState(_tmp);
        final ChildEntity _item;
        // Arguments are passed as id, downloaded bytes, total bytes, state. Downloaded comes
        // before total, the reverse of the index lookups above.
        _item = new ChildEntity(_tmpId,_tmpDownloadedBytes,_tmpTotalBytes,_tmpState);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns only rows whose status is neither 'CANCELLED' nor 'SUCCESS'. A row whose status is
   * NULL is also left out, since `NULL NOT IN (...)` is not true in SQL. Rows are excluded only
   * when their stored text equals these literals exactly, so formatState has to write the same
   * text for those states.
   */
  @Override
  public List<Download> getAll() {
    final String _sql = "SELECT * FROM download WHERE status NOT IN ( 'CANCELLED','SUCCESS' ) ";
    // The argument count is zero, because the filter values are written into the SQL text and
    // nothing is bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "dir_path");
      final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "external_dir_path");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_url");
      final int _cursorIndexOfOutputPath = CursorUtil.getColumnIndexOrThrow(_cursor, "local_url");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "total_bytes");
      final int _cursorIndexOfDownloadedBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded_bytes");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTotalBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified_at");
      final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "deeplink_url");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "internalDownload");
      final int _cursorIndexOfIsServerError = CursorUtil.getColumnIndexOrThrow(_cursor, "isServerError");
      final int _cursorIndexOfIsConnectionError = CursorUtil.getColumnIndexOrThrow(_cursor, "isConnectionError");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      // The result holds every row still outside the two excluded states, in cursor order.
      final List<Download> _result = new ArrayList<Download>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Download _item;
        final DownloadError _tmpOptions;
        // The same options rule applies: null only when all three embedded columns are NULL.
        if (!(_cursor.isNull(_cursorIndexOfIsServerError) && _cursor.isNull(_cursorIndexOfIsConnectionError) && _cursor.isNull(_cursorIndexOfMessage))) {
          final boolean _tmpIsServerError;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsServerError);
          _tmpIsServerError = _tmp != 0;
          final boolean _tmpIsConnectionError;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsConnectionError);
          _tmpIsConnectionError = _tmp_1 != 0;
          final String _tmpMessage;
          if (_cursor.isNull(_cursorIndexOfMessage)) {
            _tmpMessage = null;
          } else {
            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
          }
          _tmpOptions = new DownloadError(_tmpIsServerError,_tmpIsConnectionError,_tmpMessage);
        } else {
          _tmpOptions = null;
        }
        _item = new Download();
        final String _tmpParentId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpParentId = null;
        } else {
          _tmpParentId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setParentId(_tmpParentId);
        final String _tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _tmpFilePath = null;
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfParentId);
        }
        _item.setFilePath(_tmpFilePath);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfFilePath);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _item.setUrl(_tmpUrl);
        final String _tmpContentId;
        if (_cursor.isNull(_cursorIndexOfContentId)) {
          _tmpContentId = null;
        } else {
          _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
        }
        _item.setContentId(_tmpContentId);
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        }
        _item.setFileName(_tmpFileName);
        final String _tmpOutputPath;
        if (_cursor.isNull(_cursorIndexOfOutputPath)) {
          _tmpOutputPath = null;
        } else {
          _tmpOutputPath = _cursor.getString(_cursorIndexOfOutputPath);
        }
        _item.setOutputPath(_tmpOutputPath);
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        _item.setCreatedAt(_tmpCreatedAt);
        final long _tmpDownloadedBytes;
        _tmpDownloadedBytes = _cursor.getLong(_cursorIndexOfDownloadedBytes);
        _item.setDownloadedBytes(_tmpDownloadedBytes);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfStatus);
        }
        final DownloadState _tmpState;
        _tmpState = __downloadStateConverter.parseState(_tmp_2);
        _item.setState(_tmpState);
        final long _tmpTotalBytes;
        _tmpTotalBytes = _cursor.getLong(_cursorIndexOfTotalBytes);
        _item.setTotalBytes(_tmpTotalBytes);
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        _item.setDuration(_tmpDuration);
        final long _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
        _item.setUpdatedAt(_tmpUpdatedAt);
        final String _tmpThumbnailUrl;
        if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
          _tmpThumbnailUrl = null;
        } else {
          _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
        }
        _item.setThumbnailUrl(_tmpThumbnailUrl);
        final DownloadType _tmpType;
        _tmpType = __DownloadType_stringToEnum(_cursor.getString(_cursorIndexOfType));
        _item.setType(_tmpType);
        final boolean _tmpVisible;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfVisible);
        _tmpVisible = _tmp_3 != 0;
        _item.setVisible(_tmpVisible);
        _item.setOptions(_tmpOptions);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every full Download whose `parentId` column equals the argument. It uses the same
   * filter as getSegments but maps the whole row. A null argument matches nothing.
   */
  @Override
  public List<Download> getByParentId(final String parentId) {
    final String _sql = "SELECT * FROM download WHERE parentId = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (parentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "dir_path");
      final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "external_dir_path");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_url");
      final int _cursorIndexOfOutputPath = CursorUtil.getColumnIndexOrThrow(_cursor, "local_url");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "total_bytes");
      final int _cursorIndexOfDownloadedBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded_bytes");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTotalBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified_at");
      final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "deeplink_url");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "internalDownload");
      final int _cursorIndexOfIsServerError = CursorUtil.getColumnIndexOrThrow(_cursor, "isServerError");
      final int _cursorIndexOfIsConnectionError = CursorUtil.getColumnIndexOrThrow(_cursor, "isConnectionError");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      // Presized to the row count, so a parent with no children returns an empty list.
      final List<Download> _result = new ArrayList<Download>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Download _item;
        final DownloadError _tmpOptions;
        if (!(_cursor.isNull(_cursorIndexOfIsServerError) && _cursor.isNull(_cursorIndexOfIsConnectionError) && _cursor.isNull(_cursorIndexOfMessage))) {
          final boolean _tmpIsServerError;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsServerError);
          _tmpIsServerError = _tmp != 0;
          final boolean _tmpIsConnectionError;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsConnectionError);
          _tmpIsConnectionError = _tmp_1 != 0;
          final String _tmpMessage;
          if (_cursor.isNull(_cursorIndexOfMessage)) {
            _tmpMessage = null;
          } else {
            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
          }
          _tmpOptions = new DownloadError(_tmpIsServerError,_tmpIsConnectionError,_tmpMessage);
        } else {
          _tmpOptions = null;
        }
        // Each child row becomes its own Download, with `id` read into setParentId as everywhere
        // else here.
        _item = new Download();
        final String _tmpParentId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpParentId = null;
        } else {
          _tmpParentId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setParentId(_tmpParentId);
        final String _tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _tmpFilePath = null;
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfParentId);
        }
        _item.setFilePath(_tmpFilePath);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfFilePath);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _item.setUrl(_tmpUrl);
        final String _tmpContentId;
        if (_cursor.isNull(_cursorIndexOfContentId)) {
          _tmpContentId = null;
        } else {
          _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
        }
        _item.setContentId(_tmpContentId);
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        }
        _item.setFileName(_tmpFileName);
        final String _tmpOutputPath;
        if (_cursor.isNull(_cursorIndexOfOutputPath)) {
          _tmpOutputPath = null;
        } else {
          _tmpOutputPath = _cursor.getString(_cursorIndexOfOutputPath);
        }
        _item.setOutputPath(_tmpOutputPath);
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        _item.setCreatedAt(_tmpCreatedAt);
        final long _tmpDownloadedBytes;
        _tmpDownloadedBytes = _cursor.getLong(_cursorIndexOfDownloadedBytes);
        _item.setDownloadedBytes(_tmpDownloadedBytes);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfStatus);
        }
        final DownloadState _tmpState;
        _tmpState = __downloadStateConverter.parseState(_tmp_2);
        _item.setState(_tmpState);
        final long _tmpTotalBytes;
        _tmpTotalBytes = _cursor.getLong(_cursorIndexOfTotalBytes);
        _item.setTotalBytes(_tmpTotalBytes);
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        _item.setDuration(_tmpDuration);
        final long _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
        _item.setUpdatedAt(_tmpUpdatedAt);
        final String _tmpThumbnailUrl;
        if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
          _tmpThumbnailUrl = null;
        } else {
          _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
        }
        _item.setThumbnailUrl(_tmpThumbnailUrl);
        final DownloadType _tmpType;
        _tmpType = __DownloadType_stringToEnum(_cursor.getString(_cursorIndexOfType));
        _item.setType(_tmpType);
        final boolean _tmpVisible;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfVisible);
        _tmpVisible = _tmp_3 != 0;
        _item.setVisible(_tmpVisible);
        _item.setOptions(_tmpOptions);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Flow form of getByParentId: it emits a new list after each change to the `download` table. The
   * bound parentId is fixed for the life of the Flow.
   */
  @Override
  public Flow<List<Download>> observeByParentId(final String parentId) {
    final String _sql = "SELECT * FROM download WHERE parentId = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (parentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentId);
    }
    // Watching the whole table means inserting a child under another parent also triggers a rerun
    // and an emission for this parent.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"download"}, new Callable<List<Download>>() {
      @Override
      public List<Download> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "dir_path");
          final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "external_dir_path");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_url");
          final int _cursorIndexOfOutputPath = CursorUtil.getColumnIndexOrThrow(_cursor, "local_url");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "total_bytes");
          final int _cursorIndexOfDownloadedBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded_bytes");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTotalBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified_at");
          final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "deeplink_url");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "internalDownload");
          final int _cursorIndexOfIsServerError = CursorUtil.getColumnIndexOrThrow(_cursor, "isServerError");
          final int _cursorIndexOfIsConnectionError = CursorUtil.getColumnIndexOrThrow(_cursor, "isConnectionError");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          // A new list per run, so collectors never see a list they already received change.
          final List<Download> _result = new ArrayList<Download>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Download _item;
            final DownloadError _tmpOptions;
            if (!(_cursor.isNull(_cursorIndexOfIsServerError) && _cursor.isNull(_cursorIndexOfIsConnectionError) && _cursor.isNull(_cursorIndexOfMessage))) {
              final boolean _tmpIsServerError;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsServerError);
              _tmpIsServerError = _tmp != 0;
              final boolean _tmpIsConnectionError;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsConnectionError);
              _tmpIsConnectionError = _tmp_1 != 0;
              final String _tmpMessage;
              if (_cursor.isNull(_cursorIndexOfMessage)) {
                _tmpMessage = null;
              } else {
                _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
              }
              _tmpOptions = new DownloadError(_tmpIsServerError,_tmpIsConnectionError,_tmpMessage);
            } else {
              _tmpOptions = null;
            }
            _item = new Download();
            final String _tmpParentId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpParentId = null;
            } else {
              _tmpParentId = _cursor.getString(_cursorIndexOfId);
            }
            _item.setParentId(_tmpParentId);
            final String _tmpFilePath;
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _tmpFilePath = null;
            } else {
              _tmpFilePath = _cursor.getString(_cursorIndexOfParentId);
            }
            _item.setFilePath(_tmpFilePath);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfFilePath)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfFilePath);
            }
            _item.setTitle(_tmpTitle);
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            _item.setUrl(_tmpUrl);
            final String _tmpContentId;
            if (_cursor.isNull(_cursorIndexOfContentId)) {
              _tmpContentId = null;
            } else {
              _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
            }
            _item.setContentId(_tmpContentId);
            final String _tmpFileName;
            if (_cursor.isNull(_cursorIndexOfFileName)) {
              _tmpFileName = null;
            } else {
              _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            }
            _item.setFileName(_tmpFileName);
            final String _tmpOutputPath;
            if (_cursor.isNull(_cursorIndexOfOutputPath)) {
              _tmpOutputPath = null;
            } else {
              _tmpOutputPath = _cursor.getString(_cursorIndexOfOutputPath);
            }
            _item.setOutputPath(_tmpOutputPath);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            _item.setCreatedAt(_tmpCreatedAt);
            final long _tmpDownloadedBytes;
            _tmpDownloadedBytes = _cursor.getLong(_cursorIndexOfDownloadedBytes);
            _item.setDownloadedBytes(_tmpDownloadedBytes);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfStatus);
            }
            final DownloadState _tmpState;
            _tmpState = __downloadStateConverter.parseState(_tmp_2);
            _item.setState(_tmpState);
            final long _tmpTotalBytes;
            _tmpTotalBytes = _cursor.getLong(_cursorIndexOfTotalBytes);
            _item.setTotalBytes(_tmpTotalBytes);
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            _item.setDuration(_tmpDuration);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _item.setUpdatedAt(_tmpUpdatedAt);
            final String _tmpThumbnailUrl;
            if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
              _tmpThumbnailUrl = null;
            } else {
              _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
            }
            _item.setThumbnailUrl(_tmpThumbnailUrl);
            final DownloadType _tmpType;
            _tmpType = __DownloadType_stringToEnum(_cursor.getString(_cursorIndexOfType));
            _item.setType(_tmpType);
            final boolean _tmpVisible;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfVisible);
            _tmpVisible = _tmp_3 != 0;
            _item.setVisible(_tmpVisible);
            _item.setOptions(_tmpOptions);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the query only when the Callable itself is finalized, because the Flow may rerun
      // the query at any time before then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Builds an IN list with one placeholder per element, so the SQL text depends on states.size().
   * For example, three states give `status IN ( ?,?,?) ` with the values bound at 1, 2 and 3. A
   * null list throws NullPointerException at size(). A null element binds NULL and matches no row.
   * Values are compared as stored, without DownloadStateConverter.
   */
  @Override
  public Flow<List<Download>> observeByStates(final List<String> states) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM download WHERE status IN ( ");
    final int _inputSize = states.size();
    // appendPlaceholders writes n comma-separated question marks. An empty list writes none.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ");
    final String _sql = _stringBuilder.toString();
    // Equals the list size, since the query has no other parameters. The pooled query has to be
    // acquired with exactly this count.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Elements are bound in list order, at positions 1 to n. Duplicates are bound twice and do not
    // change the result.
    for (String _item : states) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      // The index advances after null elements too, so every element keeps its own position.
      _argIndex++;
    }
    // The states are bound once, before the Flow is created. Changing the caller's list afterwards
    // does not affect this Flow's query.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"download"}, new Callable<List<Download>>() {
      @Override
      public List<Download> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "dir_path");
          final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "external_dir_path");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_url");
          final int _cursorIndexOfOutputPath = CursorUtil.getColumnIndexOrThrow(_cursor, "local_url");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "total_bytes");
          final int _cursorIndexOfDownloadedBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded_bytes");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTotalBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified_at");
          final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "deeplink_url");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "internalDownload");
          final int _cursorIndexOfIsServerError = CursorUtil.getColumnIndexOrThrow(_cursor, "isServerError");
          final int _cursorIndexOfIsConnectionError = CursorUtil.getColumnIndexOrThrow(_cursor, "isConnectionError");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final List<Download> _result = new ArrayList<Download>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            // Same per-row mapping as the other readers. Only rows whose raw status text is in the
            // bound list reach this loop.
            final Download _item_1;
            final DownloadError _tmpOptions;
            if (!(_cursor.isNull(_cursorIndexOfIsServerError) && _cursor.isNull(_cursorIndexOfIsConnectionError) && _cursor.isNull(_cursorIndexOfMessage))) {
              final boolean _tmpIsServerError;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsServerError);
              _tmpIsServerError = _tmp != 0;
              final boolean _tmpIsConnectionError;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsConnectionError);
              _tmpIsConnectionError = _tmp_1 != 0;
              final String _tmpMessage;
              if (_cursor.isNull(_cursorIndexOfMessage)) {
                _tmpMessage = null;
              } else {
                _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
              }
              _tmpOptions = new DownloadError(_tmpIsServerError,_tmpIsConnectionError,_tmpMessage);
            } else {
              _tmpOptions = null;
            }
            _item_1 = new Download();
            final String _tmpParentId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpParentId = null;
            } else {
              _tmpParentId = _cursor.getString(_cursorIndexOfId);
            }
            _item_1.setParentId(_tmpParentId);
            final String _tmpFilePath;
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _tmpFilePath = null;
            } else {
              _tmpFilePath = _cursor.getString(_cursorIndexOfParentId);
            }
            _item_1.setFilePath(_tmpFilePath);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfFilePath)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfFilePath);
            }
            _item_1.setTitle(_tmpTitle);
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            _item_1.setUrl(_tmpUrl);
            final String _tmpContentId;
            if (_cursor.isNull(_cursorIndexOfContentId)) {
              _tmpContentId = null;
            } else {
              _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
            }
            _item_1.setContentId(_tmpContentId);
            final String _tmpFileName;
            if (_cursor.isNull(_cursorIndexOfFileName)) {
              _tmpFileName = null;
            } else {
              _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            }
            _item_1.setFileName(_tmpFileName);
            final String _tmpOutputPath;
            if (_cursor.isNull(_cursorIndexOfOutputPath)) {
              _tmpOutputPath = null;
            } else {
              _tmpOutputPath = _cursor.getString(_cursorIndexOfOutputPath);
            }
            _item_1.setOutputPath(_tmpOutputPath);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            _item_1.setCreatedAt(_tmpCreatedAt);
            final long _tmpDownloadedBytes;
            _tmpDownloadedBytes = _cursor.getLong(_cursorIndexOfDownloadedBytes);
            _item_1.setDownloadedBytes(_tmpDownloadedBytes);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfStatus);
            }
            final DownloadState _tmpState;
            _tmpState = __downloadStateConverter.parseState(_tmp_2);
            _item_1.setState(_tmpState);
            final long _tmpTotalBytes;
            _tmpTotalBytes = _cursor.getLong(_cursorIndexOfTotalBytes);
            _item_1.setTotalBytes(_tmpTotalBytes);
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            _item_1.setDuration(_tmpDuration);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _item_1.setUpdatedAt(_tmpUpdatedAt);
            final String _tmpThumbnailUrl;
            if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
              _tmpThumbnailUrl = null;
            } else {
              _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
            }
            _item_1.setThumbnailUrl(_tmpThumbnailUrl);
            final DownloadType _tmpType;
            _tmpType = __DownloadType_stringToEnum(_cursor.getString(_cursorIndexOfType));
            _item_1.setType(_tmpType);
            final boolean _tmpVisible;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfVisible);
            _tmpVisible = _tmp_3 != 0;
            _item_1.setVisible(_tmpVisible);
            _item_1.setOptions(_tmpOptions);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Like the other Flows, the pooled query lives until this Callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Stores the constant's name as text. The four strings here must stay identical to the cases in
   * __DownloadType_stringToEnum, or stored rows will fail to read back. Any constant not listed
   * throws IllegalArgumentException, and null maps to null.
   */
  private String __DownloadType_enumToString(DownloadType _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case MEDIA:
      return "MEDIA";
      case ASSET:
      return "ASSET";
      case ASSET_DOWNLOAD_TO_DEVICE:
      return "ASSET_DOWNLOAD_TO_DEVICE";
      case ASSET_HUB:
      return "ASSET_HUB";
      default:
      throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * Inverse of the helper above. Matching is exact and case-sensitive, so for example 'media'
   * throws instead of mapping to MEDIA. A NULL column maps to null.
   */
  private DownloadType __DownloadType_stringToEnum(String _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case "MEDIA":
      return DownloadType.MEDIA;
      case "ASSET":
      return DownloadType.ASSET;
      case "ASSET_DOWNLOAD_TO_DEVICE":
      return DownloadType.ASSET_DOWNLOAD_TO_DEVICE;
      case "ASSET_HUB":
      return DownloadType.ASSET_HUB;
      default:
      throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  /**
   * Returns the shared immutable empty list on every call.
   */
  public static List<Class<?>> emptyClassList() {
    return Collections.emptyList();
  }

  /**
   * Reports that no type converters have to be supplied from outside. DownloadStateConverter is
   * created by this class itself.
   */
  public static List<Class<?>> getRequiredConverters() {
    return java.util.Collections.emptyList();
  }
}
