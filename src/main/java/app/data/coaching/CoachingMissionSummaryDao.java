/*
 * Reads and writes learner coaching-mission summaries in one table through four statement adapters
 * built once in the constructor. Three are inserts that differ only in conflict policy, and one is
 * a delete matched on userId and entityId. Every insert binds through bindSummary, and every list
 * read maps rows through querySummaries, so the column order in COLUMNS, bindSummary and
 * querySummaries must stay in step. Each write runs in its own transaction. fetchSummaryIds is the
 * only observable query, and insertRx is the only deferred write.
 */
package app.data.coaching;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.caltavik.android.database.entities.coaching.session.entity.CoachingMissionEntitySummary;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room's implementation of CoachingSummaryRepository over mt_coaching_mission_entity_summary, one
 * row per learner and coaching mission holding its latest session number.
 */
public final class CoachingMissionSummaryDao implements CoachingSummaryRepository {
  /**
   * This column list and its six placeholders are shared by the three insert statements.
   * bindSummary fills the placeholders by position, so reordering the columns here means
   * reordering its binds too.
   */
  private static final String COLUMNS = "(`userId`,`entityId`,`entityVersion`,`sessionNo`,`completed`,`type`) VALUES (?,?,?,?,?,?)";

  private final RoomDatabase __db;

  /**
   * Uses the REPLACE policy and backs insertIds and insertListIds: a row that conflicts with a
   * stored one overwrites it.
   */
  private final EntityInsertionAdapter<CoachingMissionEntitySummary> __insertionAdapterOfCoachingMissionEntitySummary;

  /**
   * Uses the IGNORE policy and backs upsertIds: a conflicting row leaves the stored one untouched.
   */
  private final EntityInsertionAdapter<CoachingMissionEntitySummary> __insertionAdapterOfCoachingMissionEntitySummary_1;

  /**
   * Uses the ABORT policy and backs insertRx: a conflicting row makes the statement fail.
   */
  private final EntityInsertionAdapter<CoachingMissionEntitySummary> __insertionAdapterOfCoachingMissionEntitySummary_2;

  private final EntityDeletionOrUpdateAdapter<CoachingMissionEntitySummary> __deletionAdapterOfCoachingMissionEntitySummary;

  public CoachingMissionSummaryDao(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCoachingMissionEntitySummary = new EntityInsertionAdapter<CoachingMissionEntitySummary>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `mt_coaching_mission_entity_summary` " + COLUMNS;
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CoachingMissionEntitySummary value) {
        bindSummary(stmt, value);
      }
    };
    this.__insertionAdapterOfCoachingMissionEntitySummary_1 = new EntityInsertionAdapter<CoachingMissionEntitySummary>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `mt_coaching_mission_entity_summary` " + COLUMNS;
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CoachingMissionEntitySummary value) {
        bindSummary(stmt, value);
      }
    };
    this.__insertionAdapterOfCoachingMissionEntitySummary_2 = new EntityInsertionAdapter<CoachingMissionEntitySummary>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `mt_coaching_mission_entity_summary` " + COLUMNS;
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CoachingMissionEntitySummary value) {
        bindSummary(stmt, value);
      }
    };
    this.__deletionAdapterOfCoachingMissionEntitySummary = new EntityDeletionOrUpdateAdapter<CoachingMissionEntitySummary>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `mt_coaching_mission_entity_summary` WHERE `userId` = ? AND `entityId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CoachingMissionEntitySummary value) {
        stmt.bindString(1, value.getUserId());
        stmt.bindString(2, value.getEntityId());
      }
    };
  }

  /**
   * Binds one summary to positions 1 to 6 in COLUMNS order. completed is stored as an integer, so
   * a completed summary writes 1, and querySummaries reads any non-zero value back as true.
   */
  private void bindSummary(SupportSQLiteStatement stmt, CoachingMissionEntitySummary value) {
    stmt.bindString(1, value.getUserId());
    stmt.bindString(2, value.getEntityId());
    stmt.bindLong(3, value.getEntityVersion());
    stmt.bindLong(4, value.getSessionNo());
    stmt.bindLong(5, value.getCompleted() ? 1 : 0);
    stmt.bindString(6, value.getType());
  }

  /**
   * Runs the given statement on the calling thread and turns each row into a summary, giving an
   * empty list when nothing matches. It takes ownership of the statement: the finally closes the
   * cursor and releases the statement even when a column lookup throws, so callers must not reuse
   * the statement afterwards.
   */
  private List<CoachingMissionEntitySummary> querySummaries(RoomSQLiteQuery _statement) {
    // Room throws here if this is called from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so a result missing any of the six columns throws rather
      // than reading a wrong index.
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "entityId");
      final int _cursorIndexOfEntityVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "entityVersion");
      final int _cursorIndexOfSessionNo = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionNo");
      final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final List<CoachingMissionEntitySummary> _result = new ArrayList<CoachingMissionEntitySummary>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new CoachingMissionEntitySummary(
            _cursor.getString(_cursorIndexOfUserId),
            _cursor.getString(_cursorIndexOfEntityId),
            _cursor.getInt(_cursorIndexOfEntityVersion),
            _cursor.getInt(_cursorIndexOfSessionNo),
            _cursor.getInt(_cursorIndexOfCompleted) != 0,
            _cursor.getString(_cursorIndexOfType)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CoachingMissionEntitySummary> getAllSummaries() {
    return querySummaries(RoomSQLiteQuery.acquire("SELECT * FROM mt_coaching_mission_entity_summary", 0));
  }

  @Override
  public List<CoachingMissionEntitySummary> findSummaries(final String coachingMissionId, final String coacheeId) {
    // Placeholder 1 takes the mission id and is compared with entityId; placeholder 2 takes the
    // coachee id and is compared with userId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM mt_coaching_mission_entity_summary WHERE entityId = ? AND userId = ?", 2);
    _statement.bindString(1, coachingMissionId);
    _statement.bindString(2, coacheeId);
    return querySummaries(_statement);
  }

  @Override
  public Flowable<List<Integer>> fetchSummaryIds(final String missionId, final String coacheeId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT sessionNo FROM mt_coaching_mission_entity_summary WHERE entityId = ? AND userId = ?", 2);
    _statement.bindString(1, missionId);
    _statement.bindString(2, coacheeId);
    // The flowable runs the query when subscribed and again each time Room marks this table as
    // changed, emitting a fresh list of session numbers for each run.
    return RxRoom.createFlowable(__db, false, new String[]{"mt_coaching_mission_entity_summary"}, new Callable<List<Integer>>() {
      @Override
      public List<Integer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // sessionNo is null-checked, so a null column reaches the list as null rather than 0.
            _result.add(_cursor.isNull(0) ? null : _cursor.getInt(0));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is released only when the callable is garbage collected, not in the call's
      // finally, because every re-run of the query reuses the same bound statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Nothing is written until the Completable is subscribed, and each subscription inserts again.
   * Under ABORT, a conflicting summary throws and setTransactionSuccessful is skipped, so the
   * transaction rolls back every row of that call and the Completable emits the error.
   */
  @Override
  public Completable insertRx(final CoachingMissionEntitySummary... content) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfCoachingMissionEntitySummary_2.insert(content);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Returns one row id per summary, in input order; any stored row that conflicts is replaced.
   */
  @Override
  public List<Long> insertIds(final CoachingMissionEntitySummary... content) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfCoachingMissionEntitySummary.insertAndReturnIdsList(content);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes every given summary in one transaction, matching on userId and entityId. A summary
   * with no stored row changes nothing.
   */
  @Override
  public void delete(final CoachingMissionEntitySummary... content) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfCoachingMissionEntitySummary.handleMultiple(content);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Uses the IGNORE adapter, so a summary that conflicts leaves the stored row as it was, and its
   * place in the returned list holds -1.
   */
  @Override
  public List<Long> upsertIds(final CoachingMissionEntitySummary... content) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfCoachingMissionEntitySummary_1.insertAndReturnIdsList(content);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Works like insertIds under the REPLACE policy, but takes a list instead of varargs.
   */
  @Override
  public List<Long> insertListIds(final List<? extends CoachingMissionEntitySummary> uploadParts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfCoachingMissionEntitySummary.insertAndReturnIdsList(uploadParts);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The list is empty because every column binds as a plain string, an integer or a 0/1 flag, so
   * no type converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
