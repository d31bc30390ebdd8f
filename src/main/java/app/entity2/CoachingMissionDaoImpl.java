/*
 * Maps CoachingMissionRLR objects to rows of mt_coaching_mission_reviewer_learner_relationship and
 * back through Room. The constructor builds one adapter per write style. Each adapter pairs an SQL
 * statement with a bind method that fills its placeholders in column order. The write methods run
 * those adapters inside a transaction that rolls back unless setTransactionSuccessful is reached.
 * Reads go through a RoomSQLiteQuery and a Cursor, and the enum columns are turned back into
 * objects with the same three converters used when writing.
 */
package app.entity2;

import android.database.Cursor;

import com.caltavik.android.database.entities.coaching.CoachingMissionRLR;
import com.caltavik.felix.beans.enums.RelationshipState;
import com.caltavik.android.database.entities.coaching.ReviewerIndexDetail;
import com.caltavik.android.database.enums.EntityState;
import com.caltavik.android.database.enums.EntityType;
import app.converters.EntityStateConverter;
import app.converters.EntityTypeConverter;
import app.converters.RlrStateConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import io.reactivex.Flowable;
import io.reactivex.Completable;

@SuppressWarnings({"unchecked", "ALL"})
public final class CoachingMissionDaoImpl implements CoachingMissionDao {
  // Database that every adapter and query runs against; it owns the transactions that the write
  // methods open and close.
  private final RoomDatabase __db;

  // Issues INSERT OR ABORT, so a row that collides on a unique constraint throws instead of
  // replacing the stored one; insertRx is its only caller here.
  private final EntityInsertionAdapter<CoachingMissionRLR> __insertReplaceAdapterOfCoachingMissionRLR_abort;

  // Issues INSERT OR REPLACE, so a colliding row is deleted and the new one written in its place;
  // insertIds, upsertIds and insertListIds all write through it.
  private final EntityInsertionAdapter<CoachingMissionRLR> __insertReplaceAdapterOfCoachingMissionRLR;

  // Issues INSERT OR IGNORE, which skips a colliding row and reports -1 as its rowid instead of
  // failing.
  private final EntityInsertionAdapter<CoachingMissionRLR> __insertIgnoreAdapterOfCoachingMissionRLR;

  // Deletes by the userId, entityId and reviewerId triple and ignores every other field of the
  // object passed in.
  private final EntityDeletionOrUpdateAdapter<CoachingMissionRLR> __deleteAdapterOfCoachingMissionRLR;

  // Rewrites every column of the row matched by the same userId, entityId and reviewerId triple
  // that the delete adapter uses.
  private final EntityDeletionOrUpdateAdapter<CoachingMissionRLR> __updateAdapterOfCoachingMissionRLR;

  // Turns RelationshipState into the text stored in the state column and back again.
  private final RlrStateConverter stateConverter = new RlrStateConverter();

  // Turns EntityState into the text stored in the entityState column and back again.
  private final EntityStateConverter entityStateConverter = new EntityStateConverter();

  // Turns EntityType into the integer id stored in the entityType column and back again.
  private final EntityTypeConverter entityTypeConverter = new EntityTypeConverter();

  // Builds every adapter against the given database; creating them runs no SQL, which happens only
  // when a DAO method uses an adapter.
  public CoachingMissionDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // The fifteen placeholders follow the column list in createQuery, and bind must fill positions
    // 1 to 15 in exactly that order, so adding a column means changing both together.
    this.__insertReplaceAdapterOfCoachingMissionRLR = new EntityInsertionAdapter<CoachingMissionRLR>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `mt_coaching_mission_reviewer_learner_relationship` (`userId`,`reviewerId`,`entityId`,`reviewerIndex`,`state`,`entityState`,`canClose`,`closedOn`,`lastCompletedSession`,`currentSession`,`assignedOn`,`version`,`closingCriteriaSessionCount`,`removedOn`,`entityType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CoachingMissionRLR value) {
        // Null text is bound with bindNull so the column stores SQL NULL; bindString is only
        // called with a non-null value.
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        if (value.getReviewerId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getReviewerId());
        }
        if (value.getEntityId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEntityId());
        }
        // Numeric fields come from primitive getters, so they are bound directly with no null
        // check; a reviewerIndex of 3 stores 3.
        stmt.bindLong(4, value.getReviewerIndex());
        // The state enum is stored as the text the converter returns; a null from toName leaves
        // column 5 NULL.
        final String _tmp = stateConverter.toName(value.getState());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        final String _tmp_1 = entityStateConverter.formatEntityState(value.getEntityState());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        // SQLite has no boolean type, so canClose is stored as 1 for true and 0 for false;
        // getAllMissions reverses this with a non-zero test.
        final int _tmp_2 = value.getCanClose() ? 1 : 0;
        stmt.bindLong(7, _tmp_2);
        stmt.bindLong(8, value.getClosedOn());
        stmt.bindLong(9, value.getLastCompletedSession());
        stmt.bindLong(10, value.getCurrentSession());
        stmt.bindLong(11, value.getAssignedOn());
        stmt.bindLong(12, value.getVersion());
        stmt.bindLong(13, value.getClosingCriteriaSessionCount());
        stmt.bindLong(14, value.getRemovedOn());
        // The entity type is stored as the converter's integer id, and getAllMissions maps it back
        // with fromId on the same converter.
        stmt.bindLong(15, entityTypeConverter.toId(value.getEntityType()));
      }
    };
    // Same bindings as the replace adapter; only the conflict clause differs, so a row whose key
    // already exists is left untouched.
    this.__insertIgnoreAdapterOfCoachingMissionRLR = new EntityInsertionAdapter<CoachingMissionRLR>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `mt_coaching_mission_reviewer_learner_relationship` (`userId`,`reviewerId`,`entityId`,`reviewerIndex`,`state`,`entityState`,`canClose`,`closedOn`,`lastCompletedSession`,`currentSession`,`assignedOn`,`version`,`closingCriteriaSessionCount`,`removedOn`,`entityType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CoachingMissionRLR value) {
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        if (value.getReviewerId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getReviewerId());
        }
        if (value.getEntityId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEntityId());
        }
        stmt.bindLong(4, value.getReviewerIndex());
        final String _tmp = stateConverter.toName(value.getState());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        final String _tmp_1 = entityStateConverter.formatEntityState(value.getEntityState());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        final int _tmp_2 = value.getCanClose() ? 1 : 0;
        stmt.bindLong(7, _tmp_2);
        stmt.bindLong(8, value.getClosedOn());
        stmt.bindLong(9, value.getLastCompletedSession());
        stmt.bindLong(10, value.getCurrentSession());
        stmt.bindLong(11, value.getAssignedOn());
        stmt.bindLong(12, value.getVersion());
        stmt.bindLong(13, value.getClosingCriteriaSessionCount());
        stmt.bindLong(14, value.getRemovedOn());
        stmt.bindLong(15, entityTypeConverter.toId(value.getEntityType()));
      }
    };
    // Binds only the three key columns in the WHERE order userId, entityId, reviewerId, which
    // differs from the insert order; a null in any of them makes its = ? test false in SQL, so no
    // row is deleted for that object.
    this.__deleteAdapterOfCoachingMissionRLR = new EntityDeletionOrUpdateAdapter<CoachingMissionRLR>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `mt_coaching_mission_reviewer_learner_relationship` WHERE `userId` = ? AND `entityId` = ? AND `reviewerId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CoachingMissionRLR value) {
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
    // Positions 1 to 15 set the new values and 16 to 18 repeat the key for the WHERE clause; the
    // row is found by the object's own key values, so this adapter cannot move a row to a
    // different key.
    this.__updateAdapterOfCoachingMissionRLR = new EntityDeletionOrUpdateAdapter<CoachingMissionRLR>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `mt_coaching_mission_reviewer_learner_relationship` SET `userId` = ?,`reviewerId` = ?,`entityId` = ?,`reviewerIndex` = ?,`state` = ?,`entityState` = ?,`canClose` = ?,`closedOn` = ?,`lastCompletedSession` = ?,`currentSession` = ?,`assignedOn` = ?,`version` = ?,`closingCriteriaSessionCount` = ?,`removedOn` = ?,`entityType` = ? WHERE `userId` = ? AND `entityId` = ? AND `reviewerId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CoachingMissionRLR value) {
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        if (value.getReviewerId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getReviewerId());
        }
        if (value.getEntityId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEntityId());
        }
        stmt.bindLong(4, value.getReviewerIndex());
        final String _tmp = stateConverter.toName(value.getState());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        final String _tmp_1 = entityStateConverter.formatEntityState(value.getEntityState());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        final int _tmp_2 = value.getCanClose() ? 1 : 0;
        stmt.bindLong(7, _tmp_2);
        stmt.bindLong(8, value.getClosedOn());
        stmt.bindLong(9, value.getLastCompletedSession());
        stmt.bindLong(10, value.getCurrentSession());
        stmt.bindLong(11, value.getAssignedOn());
        stmt.bindLong(12, value.getVersion());
        stmt.bindLong(13, value.getClosingCriteriaSessionCount());
        stmt.bindLong(14, value.getRemovedOn());
        stmt.bindLong(15, entityTypeConverter.toId(value.getEntityType()));
        // The WHERE placeholders follow the key order userId, entityId, reviewerId, not the SET
        // order, so positions 16 to 18 must stay in this sequence.
        if (value.getUserId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getUserId());
        }
        if (value.getEntityId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getEntityId());
        }
        if (value.getReviewerId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getReviewerId());
        }
      }
    };
      // Bindings are identical to the replace adapter; with OR ABORT a key collision raises a
      // constraint exception, and the caller's transaction then ends without being marked
      // successful.
      this.__insertReplaceAdapterOfCoachingMissionRLR_abort = new EntityInsertionAdapter<CoachingMissionRLR>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `mt_coaching_mission_reviewer_learner_relationship` (`userId`,`reviewerId`,`entityId`,`reviewerIndex`,`state`,`entityState`,`canClose`,`closedOn`,`lastCompletedSession`,`currentSession`,`assignedOn`,`version`,`closingCriteriaSessionCount`,`removedOn`,`entityType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CoachingMissionRLR value) {
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        if (value.getReviewerId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getReviewerId());
        }
        if (value.getEntityId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEntityId());
        }
        stmt.bindLong(4, value.getReviewerIndex());
        final String _tmp = stateConverter.toName(value.getState());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        final String _tmp_1 = entityStateConverter.formatEntityState(value.getEntityState());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        final int _tmp_2 = value.getCanClose() ? 1 : 0;
        stmt.bindLong(7, _tmp_2);
        stmt.bindLong(8, value.getClosedOn());
        stmt.bindLong(9, value.getLastCompletedSession());
        stmt.bindLong(10, value.getCurrentSession());
        stmt.bindLong(11, value.getAssignedOn());
        stmt.bindLong(12, value.getVersion());
        stmt.bindLong(13, value.getClosingCriteriaSessionCount());
        stmt.bindLong(14, value.getRemovedOn());
        stmt.bindLong(15, entityTypeConverter.toId(value.getEntityType()));
      }
    };
}

  // Returns an empty list because this DAO takes no converters from the database; the three it
  // uses are created in its own fields.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Counts the rows for one reviewer and one entity without reading any row data; a null argument
  // is bound as NULL, which matches nothing, so the count is 0.
  @Override
  public int countPendingReviews(final String reviewerId, final String entityId) {
    final String _sql = "SELECT COUNT(*) FROM mt_coaching_mission_reviewer_learner_relationship WHERE reviewerId = ? AND  entityId = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (reviewerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, reviewerId);
    }
    _argIndex = 2;
    if (entityId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, entityId);
    }
    // Throws if the current thread is inside a suspending transaction, so this blocking query is
    // not run there.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always yields one row, so the 0 branch only covers an empty cursor.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Loads the whole table into memory in one pass, one new CoachingMissionRLR per row; an empty
  // table yields an empty list, not null.
  @Override
  public List<CoachingMissionRLR> getAllMissions() {
    final String _sql = "SELECT * FROM mt_coaching_mission_reviewer_learner_relationship";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once before the loop, so SELECT * works whatever the
      // physical column order is; a missing column throws here.
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfReviewerId = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewerId");
      final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "entityId");
      final int _cursorIndexOfReviewerIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewerIndex");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfEntityState = CursorUtil.getColumnIndexOrThrow(_cursor, "entityState");
      final int _cursorIndexOfCanClose = CursorUtil.getColumnIndexOrThrow(_cursor, "canClose");
      final int _cursorIndexOfClosedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "closedOn");
      final int _cursorIndexOfLastCompletedSession = CursorUtil.getColumnIndexOrThrow(_cursor, "lastCompletedSession");
      final int _cursorIndexOfCurrentSession = CursorUtil.getColumnIndexOrThrow(_cursor, "currentSession");
      final int _cursorIndexOfAssignedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "assignedOn");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfClosingCriteriaSessionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "closingCriteriaSessionCount");
      final int _cursorIndexOfRemovedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "removedOn");
      final int _cursorIndexOfEntityType = CursorUtil.getColumnIndexOrThrow(_cursor, "entityType");
      // The list is sized from getCount, so it does not need to grow while rows are added.
      final List<CoachingMissionRLR> _result = new ArrayList<CoachingMissionRLR>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpReviewerId;
        if (_cursor.isNull(_cursorIndexOfReviewerId)) {
          _tmpReviewerId = null;
        } else {
          _tmpReviewerId = _cursor.getString(_cursorIndexOfReviewerId);
        }
        final String _tmpEntityId;
        if (_cursor.isNull(_cursorIndexOfEntityId)) {
          _tmpEntityId = null;
        } else {
          _tmpEntityId = _cursor.getString(_cursorIndexOfEntityId);
        }
        final int _tmpReviewerIndex;
        _tmpReviewerIndex = _cursor.getInt(_cursorIndexOfReviewerIndex);
        final RelationshipState _tmpState;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfState);
        }
        // A NULL state column reaches fromName as null rather than being skipped, so the converter
        // decides the state for that row.
        _tmpState = stateConverter.fromName(_tmp);
        final EntityState _tmpEntityState;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfEntityState)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfEntityState);
        }
        _tmpEntityState = entityStateConverter.parseEntityState(_tmp_1);
        final boolean _tmpCanClose;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfCanClose);
        // Any non-zero value reads as true: a stored 1 gives true and 0 gives false.
        _tmpCanClose = _tmp_2 != 0;
        final long _tmpClosedOn;
        _tmpClosedOn = _cursor.getLong(_cursorIndexOfClosedOn);
        final int _tmpLastCompletedSession;
        _tmpLastCompletedSession = _cursor.getInt(_cursorIndexOfLastCompletedSession);
        final int _tmpCurrentSession;
        _tmpCurrentSession = _cursor.getInt(_cursorIndexOfCurrentSession);
        final long _tmpAssignedOn;
        _tmpAssignedOn = _cursor.getLong(_cursorIndexOfAssignedOn);
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        final int _tmpClosingCriteriaSessionCount;
        _tmpClosingCriteriaSessionCount = _cursor.getInt(_cursorIndexOfClosingCriteriaSessionCount);
        final long _tmpRemovedOn;
        _tmpRemovedOn = _cursor.getLong(_cursorIndexOfRemovedOn);
        final EntityType _tmpEntityType;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfEntityType);
        _tmpEntityType = entityTypeConverter.fromId(_tmp_3);
        // Arguments follow the table's column order; swapping two values of the same type here
        // would still compile but fill the wrong fields.
        final CoachingMissionRLR _item = new CoachingMissionRLR(_tmpUserId,_tmpReviewerId,_tmpEntityId,_tmpReviewerIndex,_tmpState,_tmpEntityState,_tmpCanClose,_tmpClosedOn,_tmpLastCompletedSession,_tmpCurrentSession,_tmpAssignedOn,_tmpVersion,_tmpClosingCriteriaSessionCount,_tmpRemovedOn,_tmpEntityType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns a Flowable that reruns the query each time the table is invalidated and emits the
  // reviewer, index and state of every row for one user; strandId is matched against the entityId
  // column.
  @Override
  public Flowable<List<ReviewerIndexDetail>> observeReviewerIndexDetails(
      final String userId, final String strandId) {
    final String _sql = "SELECT reviewerId,reviewerIndex,state FROM mt_coaching_mission_reviewer_learner_relationship WHERE userId = ? AND entityId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (strandId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, strandId);
    }
    // Listing only this table name ties re-emission to writes on this table; writes to other
    // tables do not trigger a new query.
    return RxRoom.createFlowable(__db, false, new String[]{"mt_coaching_mission_reviewer_learner_relationship"}, new Callable<List<ReviewerIndexDetail>>() {
      @Override
      public List<ReviewerIndexDetail> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are read by position 0, 1 and 2, which relies on the SELECT listing
          // reviewerId, reviewerIndex and state in that order.
          final List<ReviewerIndexDetail> _result = new ArrayList<ReviewerIndexDetail>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _item_1;
            if (_cursor.isNull(0)) {
              _item_1 = null;
            } else {
              _item_1 = _cursor.getString(0);
            }
            final int _item_2;
            _item_2 = _cursor.getInt(1);
            final RelationshipState _item_3;
            final String _tmp;
            if (_cursor.isNull(2)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(2);
            }
            _item_3 = stateConverter.fromName(_tmp);
            final ReviewerIndexDetail _item_;
            _item_ = new ReviewerIndexDetail(_item_1,_item_2,_item_3);
            _result.add(_item_);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Every emission reuses the same bound statement, so it is released only when the callable
      // is finalized, not after each query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Inserts or replaces every given mission in one transaction and returns their rowids in
  // argument order; if any insert throws, none of them are kept.
  @Override
  public List<Long> insertIds(final CoachingMissionRLR... missions) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entry is the rowid of the row written for the argument at the same position.
      List<Long> __result = __insertReplaceAdapterOfCoachingMissionRLR.insertAndReturnIdsList(missions);
      __db.setTransactionSuccessful();
      return __result;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns a Completable that does nothing until it is subscribed; each subscription runs the
  // insert again on the subscribing thread.
  @Override
  public Completable insertRx(final CoachingMissionRLR... content) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // Uses OR ABORT, so a mission whose key already exists raises an exception, the
          // transaction rolls back any rows inserted before it, and the Completable ends with an
          // error.
          __insertReplaceAdapterOfCoachingMissionRLR_abort.insert(content);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Writes through the same replace adapter as insertIds, so an existing key is replaced as a
  // whole row rather than updated in place.
  @Override
  public List<Long> upsertIds(final CoachingMissionRLR... content) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertReplaceAdapterOfCoachingMissionRLR.insertAndReturnIdsList(content);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Works like insertIds but takes a List; the rowids come back in the list's iteration order.
  @Override
  public List<Long> insertListIds(final List<? extends CoachingMissionRLR> uploadParts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertReplaceAdapterOfCoachingMissionRLR.insertAndReturnIdsList(uploadParts);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes each mission by its key triple in one transaction; objects that match no row are
  // skipped without error.
  @Override
  public void delete(final CoachingMissionRLR... content) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per element, and all of them roll back if one throws.
      __deleteAdapterOfCoachingMissionRLR.handleMultiple(content);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
