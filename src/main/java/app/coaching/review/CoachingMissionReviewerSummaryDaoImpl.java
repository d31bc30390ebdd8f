/*
 * Stores and reads CoachingMissionReviewerSummary rows in the mt_coaching_mission_reviewer_summary
 * table through Room. The constructor builds five statement adapters. Three are inserts that
 * differ only in their conflict clause; the other two are a delete and an update, both matching
 * rows on userId, entityId and reviewerId. Each public write method wraps one or two of these
 * adapters in its own transaction. One StateConverter turns the entity state into text on every
 * write and back into a State on read. The bind positions follow the column list in the SQL
 * strings, so the columns, the SQL and the bind indices must change together.
 */
package app.coaching.review;

import java.util.concurrent.Callable;
import io.reactivex.Completable;
import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.caltavik.android.database.entities.coaching.session.reviewer.CoachingMissionReviewerSummary;
import com.caltavik.android.parser.dwo.coaching.State;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.converters.StateConverter;

public final class CoachingMissionReviewerSummaryDaoImpl implements CoachingMissionReviewerSummaryDao {
  /**
   * Database that every adapter is bound to; it also provides the transactions and thread checks
   * used by the public methods.
   */
  private final RoomDatabase __db;

  /**
   * INSERT OR REPLACE adapter: when a new row clashes with an existing one, the old row is deleted
   * and the new one inserted. Used by insertIds and insertListIds.
   */
  private final EntityInsertionAdapter<CoachingMissionReviewerSummary> __insertionAdapterOfCoachingMissionReviewerSummary;

  /**
   * INSERT OR ABORT adapter: a clash throws, so insertRx fails and its transaction rolls back.
   */
  private final EntityInsertionAdapter<CoachingMissionReviewerSummary> __insertionAdapterOfCoachingMissionReviewerSummary_abort;

  /**
   * INSERT OR IGNORE adapter: a clashing row is skipped and its id comes back as -1, which
   * upsertIds uses to pick the rows it must update instead.
   */
  private final EntityInsertionAdapter<CoachingMissionReviewerSummary> __insertionAdapterOfCoachingMissionReviewerSummary_1;

  /**
   * Deletes using only the userId, entityId and reviewerId of the given entity; no other field is
   * compared.
   */
  private final EntityDeletionOrUpdateAdapter<CoachingMissionReviewerSummary> __deletionAdapterOfCoachingMissionReviewerSummary;

  /**
   * Rewrites all ten columns of the row matched by userId, entityId and reviewerId; UPDATE OR
   * ABORT throws on a constraint clash.
   */
  private final EntityDeletionOrUpdateAdapter<CoachingMissionReviewerSummary> __updateAdapterOfCoachingMissionReviewerSummary;

  /**
   * One converter shared by all four bind methods and by the read path, so written text and parsed
   * State use the same format.
   */
  private final StateConverter stateConverter = new StateConverter();

  public CoachingMissionReviewerSummaryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCoachingMissionReviewerSummary = new EntityInsertionAdapter<CoachingMissionReviewerSummary>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `mt_coaching_mission_reviewer_summary` (`userId`,`entityId`,`sessionNo`,`type`,`entityVersion`,`entityState`,`closingCriteriaSessionCount`,`closedOn`,`lastCompletedSessionNo`,`reviewerId`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      // Positions 1 to 10 follow the column list in createQuery. Nullable reference fields bind
      // NULL when absent, while the four int fields are always bound as longs.
      @Override
      public void bind(SupportSQLiteStatement stmt, CoachingMissionReviewerSummary value) {
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        if (value.getEntityId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEntityId());
        }
        stmt.bindLong(3, value.getSessionNo());
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getType());
        }
        stmt.bindLong(5, value.getEntityVersion());
        // A null from formatState is stored as NULL rather than as text.
        final String _tmp = stateConverter.formatState(value.getEntityState());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        stmt.bindLong(7, value.getClosingCriteriaSessionCount());
        // closedOn is a boxed Long, so a missing value is stored as NULL rather than 0.
        if (value.getClosedOn() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getClosedOn());
        }
        stmt.bindLong(9, value.getLastCompletedSessionNo());
        if (value.getReviewerId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getReviewerId());
        }
      }
    };
    // Binds exactly like the REPLACE adapter; only the conflict clause in the SQL differs.
    this.__insertionAdapterOfCoachingMissionReviewerSummary_abort = new EntityInsertionAdapter<CoachingMissionReviewerSummary>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `mt_coaching_mission_reviewer_summary` (`userId`,`entityId`,`sessionNo`,`type`,`entityVersion`,`entityState`,`closingCriteriaSessionCount`,`closedOn`,`lastCompletedSessionNo`,`reviewerId`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CoachingMissionReviewerSummary value) {
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        if (value.getEntityId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEntityId());
        }
        stmt.bindLong(3, value.getSessionNo());
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getType());
        }
        stmt.bindLong(5, value.getEntityVersion());
        final String _tmp = stateConverter.formatState(value.getEntityState());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        stmt.bindLong(7, value.getClosingCriteriaSessionCount());
        if (value.getClosedOn() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getClosedOn());
        }
        stmt.bindLong(9, value.getLastCompletedSessionNo());
        if (value.getReviewerId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getReviewerId());
        }
      }
    };
    // Binds identically again; the IGNORE clause is what lets upsertIds spot an existing row by
    // its -1 id.
    this.__insertionAdapterOfCoachingMissionReviewerSummary_1 = new EntityInsertionAdapter<CoachingMissionReviewerSummary>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `mt_coaching_mission_reviewer_summary` (`userId`,`entityId`,`sessionNo`,`type`,`entityVersion`,`entityState`,`closingCriteriaSessionCount`,`closedOn`,`lastCompletedSessionNo`,`reviewerId`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CoachingMissionReviewerSummary value) {
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        if (value.getEntityId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEntityId());
        }
        stmt.bindLong(3, value.getSessionNo());
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getType());
        }
        stmt.bindLong(5, value.getEntityVersion());
        final String _tmp = stateConverter.formatState(value.getEntityState());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        stmt.bindLong(7, value.getClosingCriteriaSessionCount());
        if (value.getClosedOn() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getClosedOn());
        }
        stmt.bindLong(9, value.getLastCompletedSessionNo());
        if (value.getReviewerId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getReviewerId());
        }
      }
    };
    this.__deletionAdapterOfCoachingMissionReviewerSummary = new EntityDeletionOrUpdateAdapter<CoachingMissionReviewerSummary>(__db) {
      @Override
      public String createQuery() {
        // A null key field binds NULL, and "= NULL" is never true in SQL, so an entity with a null
        // userId, entityId or reviewerId deletes nothing.
        return "DELETE FROM `mt_coaching_mission_reviewer_summary` WHERE `userId` = ? AND `entityId` = ? AND `reviewerId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CoachingMissionReviewerSummary value) {
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        if (value.getEntityId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEntityId());
        }
        if (value.getReviewerId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getReviewerId());
        }
      }
    };
    this.__updateAdapterOfCoachingMissionReviewerSummary = new EntityDeletionOrUpdateAdapter<CoachingMissionReviewerSummary>(__db) {
      @Override
      public String createQuery() {
        // Thirteen parameters: 1 to 10 are the new values in column order, and 11 to 13 repeat
        // userId, entityId and reviewerId for the WHERE clause.
        return "UPDATE OR ABORT `mt_coaching_mission_reviewer_summary` SET `userId` = ?,`entityId` = ?,`sessionNo` = ?,`type` = ?,`entityVersion` = ?,`entityState` = ?,`closingCriteriaSessionCount` = ?,`closedOn` = ?,`lastCompletedSessionNo` = ?,`reviewerId` = ? WHERE `userId` = ? AND `entityId` = ? AND `reviewerId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CoachingMissionReviewerSummary value) {
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        if (value.getEntityId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEntityId());
        }
        stmt.bindLong(3, value.getSessionNo());
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getType());
        }
        stmt.bindLong(5, value.getEntityVersion());
        final String _tmp = stateConverter.formatState(value.getEntityState());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        stmt.bindLong(7, value.getClosingCriteriaSessionCount());
        if (value.getClosedOn() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getClosedOn());
        }
        stmt.bindLong(9, value.getLastCompletedSessionNo());
        if (value.getReviewerId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getReviewerId());
        }
        // The WHERE values come from the same entity as the SET values, so the key columns are
        // written back unchanged and the row cannot move to another key.
        if (value.getUserId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getUserId());
        }
        if (value.getEntityId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getEntityId());
        }
        if (value.getReviewerId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getReviewerId());
        }
      }
    };
  }

  /**
   * Returns an empty list, because the StateConverter is built by this class's field initializer
   * rather than supplied from outside.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<CoachingMissionReviewerSummary> getAllReviewerSummaries() {
    final String _sql = "SELECT * FROM mt_coaching_mission_reviewer_summary";
    // The query has no bind arguments, hence the count of 0. The pooled statement must be released
    // in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // This read runs synchronously, so it is refused on the main thread unless the database allows
    // main-thread queries.
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are looked up by name, so the column order of SELECT * does not matter, but a
      // missing column throws.
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "entityId");
      final int _cursorIndexOfSessionNo = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionNo");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfEntityVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "entityVersion");
      final int _cursorIndexOfEntityState = CursorUtil.getColumnIndexOrThrow(_cursor, "entityState");
      final int _cursorIndexOfClosingCriteriaSessionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "closingCriteriaSessionCount");
      final int _cursorIndexOfClosedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "closedOn");
      final int _cursorIndexOfLastCompletedSessionNo = CursorUtil.getColumnIndexOrThrow(_cursor, "lastCompletedSessionNo");
      final int _cursorIndexOfReviewerId = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewerId");
      // Sized from the row count; an empty table gives an empty list, never null.
      final List<CoachingMissionReviewerSummary> _result = new ArrayList<CoachingMissionReviewerSummary>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpEntityId;
        if (_cursor.isNull(_cursorIndexOfEntityId)) {
          _tmpEntityId = null;
        } else {
          _tmpEntityId = _cursor.getString(_cursorIndexOfEntityId);
        }
        final int _tmpSessionNo;
        // sessionNo, entityVersion, closingCriteriaSessionCount and lastCompletedSessionNo are
        // read with getInt and no null check, matching the entity's primitive ints.
        _tmpSessionNo = _cursor.getInt(_cursorIndexOfSessionNo);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final int _tmpEntityVersion;
        _tmpEntityVersion = _cursor.getInt(_cursorIndexOfEntityVersion);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfEntityState)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfEntityState);
        }
        final State _tmpEntityState;
        // The raw text, which may be null, goes to parseState, the inverse of formatState in the
        // bind methods.
        _tmpEntityState = stateConverter.parseState(_tmp);
        final int _tmpClosingCriteriaSessionCount;
        _tmpClosingCriteriaSessionCount = _cursor.getInt(_cursorIndexOfClosingCriteriaSessionCount);
        final Long _tmpClosedOn;
        // A NULL is kept as null so that an absent closedOn stays distinct from 0.
        if (_cursor.isNull(_cursorIndexOfClosedOn)) {
          _tmpClosedOn = null;
        } else {
          _tmpClosedOn = _cursor.getLong(_cursorIndexOfClosedOn);
        }
        final int _tmpLastCompletedSessionNo;
        _tmpLastCompletedSessionNo = _cursor.getInt(_cursorIndexOfLastCompletedSessionNo);
        final String _tmpReviewerId;
        if (_cursor.isNull(_cursorIndexOfReviewerId)) {
          _tmpReviewerId = null;
        } else {
          _tmpReviewerId = _cursor.getString(_cursorIndexOfReviewerId);
        }
        // The argument order must match the entity's constructor, which is the same order as the
        // table columns.
        final CoachingMissionReviewerSummary _item = new CoachingMissionReviewerSummary(_tmpUserId,_tmpEntityId,_tmpSessionNo,_tmpType,_tmpEntityVersion,_tmpEntityState,_tmpClosingCriteriaSessionCount,_tmpClosedOn,_tmpLastCompletedSessionNo,_tmpReviewerId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to its pool even if reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Long> insertIds(final CoachingMissionReviewerSummary... summary) {
    // Checks the thread first, then uses one transaction so that either all entities are inserted
    // or none are.
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // Returns one id per entity in argument order; an existing clashing row is replaced rather
      // than causing a failure.
      List<Long> _result = __insertionAdapterOfCoachingMissionReviewerSummary.insertAndReturnIdsList(summary);
      // Marked successful only after every insert; if any insert throws, endTransaction rolls back
      // the whole batch.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Completable insertRx(final CoachingMissionReviewerSummary... content) {
    // fromCallable runs nothing until subscription and then runs on the subscriber's thread;
    // unlike insertIds, there is no main-thread assertion here.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // A clash throws, so the transaction is never marked successful and rolls back, and the
          // Completable emits the error.
          __insertionAdapterOfCoachingMissionReviewerSummary_abort.insert(content);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public void delete(final CoachingMissionReviewerSummary... content) {
    __db.assertNotSuspendingTransaction();
    // All entities are deleted in one transaction. The affected-row count from handleMultiple is
    // discarded, so an entity with no matching row is skipped without notice.
    __db.beginTransaction();
    try {
      __deletionAdapterOfCoachingMissionReviewerSummary.handleMultiple(content);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> upsertIds(final CoachingMissionReviewerSummary... content) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity is first tried with INSERT OR IGNORE. For example, with three entities where
      // only the second already exists, _result is [r1, -1, r3], and the loop runs the UPDATE for
      // content[1] only.
      List<Long> _result = __insertionAdapterOfCoachingMissionReviewerSummary_1.insertAndReturnIdsList(content);
      for (int _i = 0; _i < content.length; _i++) {
        // -1 marks an ignored insert. The returned list keeps that -1, so callers get no row id
        // for updated entities.
        if (_result.get(_i) == -1L) {
          __updateAdapterOfCoachingMissionReviewerSummary.handle(content[_i]);
        }
      }
      // The inserts and the follow-up updates commit together; an update that throws under UPDATE
      // OR ABORT rolls back the inserts as well.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertListIds(final List<? extends CoachingMissionReviewerSummary> uploadParts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // List form of insertIds: same REPLACE adapter, one transaction, and ids returned in list
      // order.
      List<Long> _result = __insertionAdapterOfCoachingMissionReviewerSummary.insertAndReturnIdsList(uploadParts);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
