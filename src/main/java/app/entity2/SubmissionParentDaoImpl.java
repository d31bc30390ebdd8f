/*
 * Persists SubmissionParent rows in mt_submission_parent through Room and reads them back as
 * RxJava streams. Writes go through one of three paths: three insertion adapters that share one
 * bind routine and differ only in conflict handling (replace, ignore, abort), a delete-by-id
 * adapter, or the execute helper, which binds values by position and runs one UPDATE or DELETE.
 * Each write commits in its own transaction. Reads build a RoomSQLiteQuery and hand it to readAll,
 * whose Callable maps each cursor row back into a SubmissionParent. Single methods run that
 * Callable once per subscription; Observable methods run it again whenever the table changes.
 */
package app.entity2;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.converters.EpochDateConverter;
import app.converters.SubmissionStateConverter;
import app.converters.SubmissionTypeConverter;
import com.caltavik.android.database.entities.mission.SubmissionParent;
import com.caltavik.android.database.entities.mission.SubmissionType;
import com.caltavik.android.database.enums.SubmissionState;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room's implementation of SubmissionParentDao over mt_submission_parent; submissionType and state
 * are stored by name, createdAt as epoch millis.
 */
public final class SubmissionParentDaoImpl implements SubmissionParentDao {
  /**
   * Shared column list with ten placeholders. Its order fixes the bind indexes 1 to 10 used in
   * insertionAdapter and the constructor order in readAll, so a column that is added or moved must
   * be changed in all three places.
   */
  private static final String COLUMNS = "(`entityId`,`entityVersion`,`sessionNumber`,`draftId`,`submissionType`,`activityRecordId`,`remoteDraftOrder`,`createdAt`,`state`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?)";

  /**
   * Shared by every adapter, compiled statement and query below; every write begins and ends its
   * transaction on it.
   */
  private final RoomDatabase __db;

  /**
   * REPLACE strategy: a row that conflicts on a unique constraint is deleted and the new one
   * inserted. Used by insertIds and insertListIds.
   */
  private final EntityInsertionAdapter<SubmissionParent> __insertionAdapterOfSubmissionParent;

  /**
   * IGNORE strategy: a conflicting entity is skipped and the stored row is kept. Used by
   * upsertIds.
   */
  private final EntityInsertionAdapter<SubmissionParent> __insertionAdapterOfSubmissionParent_1;

  /**
   * ABORT strategy: a conflict throws and undoes the statement. Used by insertRx.
   */
  private final EntityInsertionAdapter<SubmissionParent> __insertionAdapterOfSubmissionParent_2;

  /**
   * Binds only the id, so the other fields of a passed entity play no part in which row is
   * deleted.
   */
  private final EntityDeletionOrUpdateAdapter<SubmissionParent> __deletionAdapterOfSubmissionParent;

  /**
   * Each DAO instance has its own converter instances, used both when binding values and when
   * mapping rows back.
   */
  private final SubmissionTypeConverter __submissionTypeConverter = new SubmissionTypeConverter();

  private final SubmissionStateConverter __submissionStateConverter = new SubmissionStateConverter();

  private final EpochDateConverter __epochDateConverter = new EpochDateConverter();

  public SubmissionParentDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSubmissionParent = insertionAdapter("INSERT OR REPLACE INTO `mt_submission_parent` " + COLUMNS);
    this.__insertionAdapterOfSubmissionParent_1 = insertionAdapter("INSERT OR IGNORE INTO `mt_submission_parent` " + COLUMNS);
    this.__insertionAdapterOfSubmissionParent_2 = insertionAdapter("INSERT OR ABORT INTO `mt_submission_parent` " + COLUMNS);
    this.__deletionAdapterOfSubmissionParent = new EntityDeletionOrUpdateAdapter<SubmissionParent>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `mt_submission_parent` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SubmissionParent value) {
        stmt.bindString(1, value.getId());
      }
    };
  }

  /**
   * Builds an adapter whose SQL is the given verb prefix plus COLUMNS, and whose bind fills
   * placeholders 1 to 10 in the order of COLUMNS.
   */
  private EntityInsertionAdapter<SubmissionParent> insertionAdapter(final String sql) {
    return new EntityInsertionAdapter<SubmissionParent>(__db) {
      @Override
      public String createQuery() {
        return sql;
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SubmissionParent value) {
        // Strings go through bindString, which rejects null on Android. So entityId, draftId,
        // activityRecordId, id and both converted names must be non-null. Only createdAt has a
        // null path.
        stmt.bindString(1, value.getEntityId());
        stmt.bindLong(2, value.getEntityVersion());
        stmt.bindLong(3, value.getSessionNumber());
        stmt.bindString(4, value.getDraftId());
        stmt.bindString(5, __submissionTypeConverter.formatSubmissionType(value.getSubmissionType()));
        stmt.bindString(6, value.getActivityRecordId());
        stmt.bindLong(7, value.getRemoteDraftOrder());
        // A null from the converter is stored as SQL NULL rather than as a number.
        final Long _tmp = __epochDateConverter.toEpochMillis(value.getCreatedAt());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp);
        }
        stmt.bindString(9, __submissionStateConverter.formatSubmissionState(value.getState()));
        stmt.bindString(10, value.getId());
      }
    };
  }

  /**
   * Nothing runs until the Completable is subscribed. All entities go in one transaction under
   * ABORT. If any of them conflicts, the insert throws and the transaction ends without being
   * marked successful, so rows inserted earlier in the same call roll back and the subscriber
   * receives the error.
   */
  @Override
  public Completable insertRx(final SubmissionParent... content) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfSubmissionParent_2.insert(content);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Synchronous; Room throws if this is called inside a suspending transaction. Returns one row id
   * per entity, in argument order. Under REPLACE a conflicting old row is removed first, so the id
   * returned is that of the new row.
   */
  @Override
  public List<Long> insertIds(final SubmissionParent... content) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfSubmissionParent.insertAndReturnIdsList(content);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes each entity's row by id inside one transaction. An entity with no matching row changes
   * nothing and raises no error.
   */
  @Override
  public void delete(final SubmissionParent... content) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSubmissionParent.handleMultiple(content);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Uses the IGNORE adapter, so an entity that conflicts leaves the existing row untouched and its
   * slot in the result holds -1. For example, two entities where only the second conflicts give
   * [newRowId, -1].
   */
  @Override
  public List<Long> upsertIds(final SubmissionParent... content) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfSubmissionParent_1.insertAndReturnIdsList(content);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * List form of insertIds with the same REPLACE behaviour. An empty list inserts nothing and
   * returns an empty list.
   */
  @Override
  public List<Long> insertListIds(final List<? extends SubmissionParent> uploadParts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfSubmissionParent.insertAndReturnIdsList(uploadParts);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The argument is bound to the id column. The Single emits the matching rows once per
   * subscription, and emits an empty list rather than an error when none match.
   */
  @Override
  public Single<List<SubmissionParent>> observeParentsByCourse(final String courseId) {
    // Its callers (the submission workers) look a parent up by its own id (entity, session and type).
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM mt_submission_parent WHERE id = ?", 1);
    _statement.bindString(1, courseId);
    return RxRoom.createSingle(readAll(_statement));
  }

  /**
   * Sets the state of the parent that the entity, session, draft and type name.
   */
  @Override
  public Completable insertParentSubmission(final String submissionId, final int groupId,
      final String parentAttemptId, final SubmissionType coachingId, final SubmissionState submissionState) {
    // Defers updateParentState until subscription and passes the arguments through in the same
    // order.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        updateParentState(submissionId, groupId, parentAttemptId, coachingId, submissionState);
        return null;
      }
    });
  }

  /**
   * Stores the version, remote draft order and activity record of the parent that the entity,
   * session and draft name.
   */
  @Override
  public Completable upsertParentProgress(final String learnerId, final int currentSessionCount,
      final int totalSessionCount, final String parentSubmissionId, final int failedCount, final String activityId) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The ints are cast to long so that execute binds them with bindLong; an Integer would
        // fall through to the toString branch and be bound as text. By position,
        // currentSessionCount sets entityVersion, failedCount sets remoteDraftOrder, and
        // totalSessionCount is matched against sessionNumber.
        execute("UPDATE mt_submission_parent SET entityVersion = ?, remoteDraftOrder = ?, activityRecordId = ? WHERE entityId = ? AND sessionNumber = ? AND draftId = ?",
            (long) currentSessionCount, (long) failedCount, activityId, learnerId, (long) totalSessionCount, parentSubmissionId);
        return null;
      }
    });
  }

  /**
   * Synchronous. Changes only rows that match all four of entityId, sessionNumber, draftId and the
   * stored type name. If none match, nothing changes and no error is raised.
   */
  @Override
  public void updateParentState(final String submissionId, final int groupId, final String parentAttemptId,
      final SubmissionType coachingId, final SubmissionState submissionState) {
    execute("UPDATE mt_submission_parent SET state = ? WHERE entityId = ? AND sessionNumber = ? AND draftId = ? AND submissionType = ?",
        __submissionStateConverter.formatSubmissionState(submissionState), submissionId, (long) groupId, parentAttemptId,
        __submissionTypeConverter.formatSubmissionType(coachingId));
  }

  /**
   * Emits the rows for one entityId, sessionNumber and type. It then runs the same bound query
   * again and emits afresh each time Room marks mt_submission_parent as changed, including after
   * writes made through this DAO.
   */
  @Override
  public Observable<List<SubmissionParent>> streamParents(final String status, final int attemptId,
      final SubmissionType submissionType) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM mt_submission_parent WHERE entityId = ? AND sessionNumber = ? AND submissionType = ?", 3);
    _statement.bindString(1, status);
    _statement.bindLong(2, attemptId);
    _statement.bindString(3, __submissionTypeConverter.formatSubmissionType(submissionType));
    return RxRoom.createObservable(__db, false, new String[]{"mt_submission_parent"}, readAll(_statement));
  }

  /**
   * Synchronous. Removes every row with this entityId and type, whatever its session or draft.
   */
  @Override
  public void clearParents(final String parentId, final SubmissionType type) {
    execute("DELETE FROM mt_submission_parent WHERE entityId = ? AND submissionType = ?", parentId,
        __submissionTypeConverter.formatSubmissionType(type));
  }

  /**
   * Like streamParents, but keyed on draftId instead of sessionNumber, so rows from every session
   * of that draft are included.
   */
  @Override
  public Observable<List<SubmissionParent>> streamParentsByType(final String userId,
      final String parentSubmissionId, final SubmissionType submissionType) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM mt_submission_parent WHERE entityId = ? AND draftId = ? AND submissionType = ?", 3);
    _statement.bindString(1, userId);
    _statement.bindString(2, parentSubmissionId);
    _statement.bindString(3, __submissionTypeConverter.formatSubmissionType(submissionType));
    return RxRoom.createObservable(__db, false, new String[]{"mt_submission_parent"}, readAll(_statement));
  }

  /**
   * Unlike updateParentState, this matches only entityId and type, so one call sets the state of
   * every session and draft of that entity and type.
   */
  @Override
  public Completable setParentState(final String submissionId, final SubmissionState submissionState,
      final SubmissionType coachingId) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        execute("UPDATE mt_submission_parent SET state = ? WHERE entityId = ? AND submissionType = ?",
            __submissionStateConverter.formatSubmissionState(submissionState), submissionId,
            __submissionTypeConverter.formatSubmissionType(coachingId));
        return null;
      }
    });
  }

  /**
   * Placeholder 1 is draftId and placeholder 2 is entityId, the reverse of the parameter names'
   * order in the WHERE clause. LIMIT 1 makes readAll return at most one row. With no ORDER BY, the
   * row chosen when several match is not defined.
   */
  @Override
  public Single<SubmissionParent> observeParent(final String parentSubmissionId, final String attemptId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM mt_submission_parent WHERE draftId = ? AND entityId = ? LIMIT 1", 2);
    _statement.bindString(1, parentSubmissionId);
    _statement.bindString(2, attemptId);
    final Callable<List<SubmissionParent>> _rows = readAll(_statement);
    return RxRoom.createSingle(new Callable<SubmissionParent>() {
      @Override
      public SubmissionParent call() throws Exception {
        final List<SubmissionParent> _result = _rows.call();
        if (_result.isEmpty()) {
          // Room's Single fails with EmptyResultSetException when no row matches.
          throw new androidx.room.EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
        }
        return _result.get(0);
      }
    });
  }

  /** Runs one write statement with its values bound in order, in a transaction. */
  private void execute(final String sql, final Object... args) {
    // Room throws here if this is called inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement(sql);
    // Placeholders are 1-based, so argument i goes to index i + 1. For example, arguments ("a",
    // "e1", 2L) bind text at 1, text at 2 and the long 2 at 3.
    for (int i = 0; i < args.length; i++) {
      if (args[i] == null) {
        _stmt.bindNull(i + 1);
      } else if (args[i] instanceof Long) {
        _stmt.bindLong(i + 1, (Long) args[i]);
      } else {
        _stmt.bindString(i + 1, args[i].toString());
      }
    }
    // The statement is compiled before the transaction starts. If executeUpdateDelete throws,
    // setTransactionSuccessful is skipped and endTransaction rolls the change back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement closes only after the transaction has ended. An IOException from close is
      // swallowed, so it cannot replace the result or exception of the update.
      try {
        _stmt.close();
      } catch (IOException ignored) {
      }
    }
  }

  /**
   * Wraps the query in a Callable so Rx can run it on subscription. The same bound statement is
   * reused each time the Callable runs, which the Observable streams do on every table change.
   */
  private Callable<List<SubmissionParent>> readAll(final RoomSQLiteQuery _statement) {
    return new Callable<List<SubmissionParent>>() {
      @Override
      public List<SubmissionParent> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name on each run, so the table's column order does not
          // matter. A missing column throws IllegalArgumentException.
          final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "entityId");
          final int _cursorIndexOfEntityVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "entityVersion");
          final int _cursorIndexOfSessionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionNumber");
          final int _cursorIndexOfDraftId = CursorUtil.getColumnIndexOrThrow(_cursor, "draftId");
          final int _cursorIndexOfSubmissionType = CursorUtil.getColumnIndexOrThrow(_cursor, "submissionType");
          final int _cursorIndexOfActivityRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "activityRecordId");
          final int _cursorIndexOfRemoteDraftOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteDraftOrder");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final List<SubmissionParent> _result = new ArrayList<SubmissionParent>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // A NULL createdAt cell is passed to the converter as null instead of going through
            // getLong.
            final Date _tmpCreatedAt = __epochDateConverter.toDate(_cursor.isNull(_cursorIndexOfCreatedAt) ? null : _cursor.getLong(_cursorIndexOfCreatedAt));
            // Constructor arguments follow the order of COLUMNS. Type and state pass back through
            // the same converters used when inserting.
            _result.add(new SubmissionParent(
                _cursor.getString(_cursorIndexOfEntityId),
                _cursor.getInt(_cursorIndexOfEntityVersion),
                _cursor.getInt(_cursorIndexOfSessionNumber),
                _cursor.getString(_cursorIndexOfDraftId),
                __submissionTypeConverter.parseSubmissionType(_cursor.getString(_cursorIndexOfSubmissionType)),
                _cursor.getString(_cursorIndexOfActivityRecordId),
                _cursor.getInt(_cursorIndexOfRemoteDraftOrder),
                _tmpCreatedAt,
                __submissionStateConverter.parseSubmissionState(_cursor.getString(_cursorIndexOfState)),
                _cursor.getString(_cursorIndexOfId)));
          }
          return _result;
        } finally {
          // Closes the cursor even if mapping a row throws.
          _cursor.close();
        }
      }
    };
  }

  /**
   * The empty list tells Room that this DAO needs no converter instances supplied from outside;
   * the three converters above are created here.
   */
  public static List<Class<?>> getRequiredConverters() {
    return java.util.Collections.emptyList();
  }
}
