/*
 * Room data-access implementation for the mt_coaching_mission_eval_param_user table, mapping each
 * CoachingMissionEvalParamUser to thirteen columns and back. The constructor builds three
 * insertion adapters that differ only in conflict policy (replace, abort, ignore), plus a delete
 * adapter and an update adapter that match rows on userId, entityId, sessionNo, id and reviewerId.
 * The write methods pick one adapter and run it inside a database transaction. The two evaluation
 * objects pass through a shared ReviewerEvaluationVoConverter as strings, and the nested
 * StaticNode is flattened into static_type and static_id. Reads run one parameterised SELECT and
 * rebuild each entity column by column.
 */
package app.coaching.db;

import java.util.concurrent.Callable;
import io.reactivex.Completable;
import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.caltavik.android.database.entities.coaching.nodes.evalparam.CoachingMissionEvalParamUser;
import com.caltavik.android.parser.dwo.coaching.StaticNode;
import com.caltavik.android.parser.dwo.coaching.session.ReviewerEvaluationVo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.converters.ReviewerEvaluationVoConverter;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CoachingMissionEvalParamUserDaoImpl implements CoachingEvalParamUserDao {
  private final RoomDatabase __db;

  // INSERT OR REPLACE adapter: a row whose key clashes with a stored one replaces it; used by
  // insertListIds and insertIds.
  private final EntityInsertionAdapter<CoachingMissionEvalParamUser> __insertionAdapterOfCoachingMissionEvalParamUser;

  // INSERT OR ABORT adapter: a clash throws and the surrounding transaction rolls back; used by
  // insertRx.
  private final EntityInsertionAdapter<CoachingMissionEvalParamUser> __insertionAdapterOfCoachingMissionEvalParamUser_abort;

  // INSERT OR IGNORE adapter: a clashing row is skipped and the stored row kept as it is; used by
  // upsertIds.
  private final EntityInsertionAdapter<CoachingMissionEvalParamUser> __insertionAdapterOfCoachingMissionEvalParamUser_1;

  // Deletes by the five key columns only; the other fields of the passed object play no part.
  private final EntityDeletionOrUpdateAdapter<CoachingMissionEvalParamUser> __deletionAdapterOfCoachingMissionEvalParamUser;

  // Rewrites all thirteen columns of the row matched by the five key columns.
  private final EntityDeletionOrUpdateAdapter<CoachingMissionEvalParamUser> __updateAdapterOfCoachingMissionEvalParamUser;

  // One converter instance shared by every adapter and by getEvalParamUsers, turning
  // ReviewerEvaluationVo objects into strings for columns 10 and 11 and back.
  private final ReviewerEvaluationVoConverter __reviewerEvaluationVoConverter = new ReviewerEvaluationVoConverter();

  public CoachingMissionEvalParamUserDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Adapters are built once per DAO and reused by every call that needs them.
    this.__insertionAdapterOfCoachingMissionEvalParamUser = new EntityInsertionAdapter<CoachingMissionEvalParamUser>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes bind indexes 1 to 13 in bind(); the other two insertion
        // adapters and the update statement use the same list, so a column change has to be made
        // in all four.
        return "INSERT OR REPLACE INTO `mt_coaching_mission_eval_param_user` (`id`,`userId`,`entityId`,`reviewerId`,`sessionNo`,`entityVersion`,`type`,`score`,`maxScore`,`reviewerEvaluationVo`,`draftReviewerEvaluationVo`,`static_type`,`static_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CoachingMissionEvalParamUser value) {
        // Each nullable String binds SQL NULL when absent, because bindString doesn't accept null.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        if (value.getEntityId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEntityId());
        }
        if (value.getReviewerId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getReviewerId());
        }
        // Primitive int fields are bound as longs, so these columns never receive NULL from this
        // code.
        stmt.bindLong(5, value.getSessionNo());
        stmt.bindLong(6, value.getEntityVersion());
        if (value.getType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getType());
        }
        stmt.bindLong(8, value.getScore());
        stmt.bindLong(9, value.getMaxScore());
        // The converter's output, not the object itself, decides NULL: a null result binds NULL in
        // column 10.
        final String _tmp = __reviewerEvaluationVoConverter.encodeReviewerEvaluationVo(value.getReviewerEvaluationVo());
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp);
        }
        final String _tmp_1 = __reviewerEvaluationVoConverter.encodeReviewerEvaluationVo(value.getDraftReviewerEvaluationVo());
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_1);
        }
        // Flattens the embedded StaticNode: a null node binds NULL in both static columns, which
        // getEvalParamUsers reads back as a null node; a node with a null id still stores its type
        // in column 12.
        final StaticNode _tmpRefNode = value.getRefNode();
        if (_tmpRefNode != null) {
          stmt.bindLong(12, _tmpRefNode.getType());
          if (_tmpRefNode.getId() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpRefNode.getId());
          }
        } else {
          stmt.bindNull(12);
          stmt.bindNull(13);
        }
      }
    };
    this.__insertionAdapterOfCoachingMissionEvalParamUser_abort = new EntityInsertionAdapter<CoachingMissionEvalParamUser>(__db) {
      @Override
      public String createQuery() {
        // Same columns and binding as the replace adapter; only the conflict clause differs.
        return "INSERT OR ABORT INTO `mt_coaching_mission_eval_param_user` (`id`,`userId`,`entityId`,`reviewerId`,`sessionNo`,`entityVersion`,`type`,`score`,`maxScore`,`reviewerEvaluationVo`,`draftReviewerEvaluationVo`,`static_type`,`static_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CoachingMissionEvalParamUser value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        if (value.getEntityId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEntityId());
        }
        if (value.getReviewerId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getReviewerId());
        }
        stmt.bindLong(5, value.getSessionNo());
        stmt.bindLong(6, value.getEntityVersion());
        if (value.getType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getType());
        }
        stmt.bindLong(8, value.getScore());
        stmt.bindLong(9, value.getMaxScore());
        final String _tmp = __reviewerEvaluationVoConverter.encodeReviewerEvaluationVo(value.getReviewerEvaluationVo());
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp);
        }
        final String _tmp_1 = __reviewerEvaluationVoConverter.encodeReviewerEvaluationVo(value.getDraftReviewerEvaluationVo());
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_1);
        }
        final StaticNode _tmpRefNode = value.getRefNode();
        if (_tmpRefNode != null) {
          stmt.bindLong(12, _tmpRefNode.getType());
          if (_tmpRefNode.getId() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpRefNode.getId());
          }
        } else {
          stmt.bindNull(12);
          stmt.bindNull(13);
        }
      }
    };
    this.__insertionAdapterOfCoachingMissionEvalParamUser_1 = new EntityInsertionAdapter<CoachingMissionEvalParamUser>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `mt_coaching_mission_eval_param_user` (`id`,`userId`,`entityId`,`reviewerId`,`sessionNo`,`entityVersion`,`type`,`score`,`maxScore`,`reviewerEvaluationVo`,`draftReviewerEvaluationVo`,`static_type`,`static_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CoachingMissionEvalParamUser value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        if (value.getEntityId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEntityId());
        }
        if (value.getReviewerId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getReviewerId());
        }
        stmt.bindLong(5, value.getSessionNo());
        stmt.bindLong(6, value.getEntityVersion());
        if (value.getType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getType());
        }
        stmt.bindLong(8, value.getScore());
        stmt.bindLong(9, value.getMaxScore());
        final String _tmp = __reviewerEvaluationVoConverter.encodeReviewerEvaluationVo(value.getReviewerEvaluationVo());
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp);
        }
        final String _tmp_1 = __reviewerEvaluationVoConverter.encodeReviewerEvaluationVo(value.getDraftReviewerEvaluationVo());
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_1);
        }
        final StaticNode _tmpRefNode = value.getRefNode();
        if (_tmpRefNode != null) {
          stmt.bindLong(12, _tmpRefNode.getType());
          if (_tmpRefNode.getId() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpRefNode.getId());
          }
        } else {
          stmt.bindNull(12);
          stmt.bindNull(13);
        }
      }
    };
    this.__deletionAdapterOfCoachingMissionEvalParamUser = new EntityDeletionOrUpdateAdapter<CoachingMissionEvalParamUser>(__db) {
      @Override
      public String createQuery() {
        // A NULL bound for any key part makes that equality false in SQL, so an object with a null
        // key field deletes nothing.
        return "DELETE FROM `mt_coaching_mission_eval_param_user` WHERE `userId` = ? AND `entityId` = ? AND `sessionNo` = ? AND `id` = ? AND `reviewerId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CoachingMissionEvalParamUser value) {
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
        if (value.getId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getId());
        }
        if (value.getReviewerId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getReviewerId());
        }
      }
    };
    this.__updateAdapterOfCoachingMissionEvalParamUser = new EntityDeletionOrUpdateAdapter<CoachingMissionEvalParamUser>(__db) {
      @Override
      public String createQuery() {
        // SET uses placeholders 1 to 13 and WHERE uses 14 to 18, both bound from the same object,
        // so the row is found by the object's current key values; changing a key field on the
        // object makes the update target a different row instead of renaming the stored one.
        return "UPDATE OR ABORT `mt_coaching_mission_eval_param_user` SET `id` = ?,`userId` = ?,`entityId` = ?,`reviewerId` = ?,`sessionNo` = ?,`entityVersion` = ?,`type` = ?,`score` = ?,`maxScore` = ?,`reviewerEvaluationVo` = ?,`draftReviewerEvaluationVo` = ?,`static_type` = ?,`static_id` = ? WHERE `userId` = ? AND `entityId` = ? AND `sessionNo` = ? AND `id` = ? AND `reviewerId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CoachingMissionEvalParamUser value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        if (value.getEntityId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEntityId());
        }
        if (value.getReviewerId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getReviewerId());
        }
        stmt.bindLong(5, value.getSessionNo());
        stmt.bindLong(6, value.getEntityVersion());
        if (value.getType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getType());
        }
        stmt.bindLong(8, value.getScore());
        stmt.bindLong(9, value.getMaxScore());
        final String _tmp = __reviewerEvaluationVoConverter.encodeReviewerEvaluationVo(value.getReviewerEvaluationVo());
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp);
        }
        final String _tmp_1 = __reviewerEvaluationVoConverter.encodeReviewerEvaluationVo(value.getDraftReviewerEvaluationVo());
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_1);
        }
        final StaticNode _tmpRefNode = value.getRefNode();
        if (_tmpRefNode != null) {
          stmt.bindLong(12, _tmpRefNode.getType());
          if (_tmpRefNode.getId() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpRefNode.getId());
          }
        } else {
          stmt.bindNull(12);
          stmt.bindNull(13);
        }
        // WHERE placeholders follow the clause order userId, entityId, sessionNo, id, reviewerId,
        // not the column order used in the SET part.
        if (value.getUserId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getUserId());
        }
        if (value.getEntityId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getEntityId());
        }
        stmt.bindLong(16, value.getSessionNo());
        if (value.getId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getId());
        }
        if (value.getReviewerId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getReviewerId());
        }
      }
    };
  }

  @Override
  public List<Long> insertListIds(List<? extends CoachingMissionEvalParamUser> users) {
    // Room check that this blocking call isn't made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows go through the REPLACE adapter in one transaction; the returned list holds one
      // row id per input, in input order.
      List<Long> _result = __insertionAdapterOfCoachingMissionEvalParamUser.insertAndReturnIdsList(users);
      // Marking success before endTransaction makes it commit; if any insert throws, this line is
      // skipped and endTransaction in finally rolls back the whole batch.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<CoachingMissionEvalParamUser> getEvalParamUsers(String hostId,
      String userId, int sessionNo, String missionId, String evaluatorId) {
    // Matches one exact key: hostId is compared with id and missionId with entityId.
    final String _sql = "SELECT * FROM mt_coaching_mission_eval_param_user WHERE id = ? AND userId = ? AND entityId = ? AND sessionNo = ? AND reviewerId = ?";
    // Pooled query with five bind slots; it is released in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    // A null argument binds NULL, and since column = NULL is never true in SQL, such a call
    // returns an empty list.
    if (hostId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, hostId);
    }
    _argIndex = 2;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 3;
    if (missionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, missionId);
    }
    // sessionNo is the third parameter but the fourth placeholder, because the SQL lists entityId
    // before sessionNo.
    _argIndex = 4;
    _statement.bindLong(_argIndex, sessionNo);
    _argIndex = 5;
    if (evaluatorId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, evaluatorId);
    }
    __db.assertNotSuspendingTransaction();
    // Runs without a cancellation signal and reads the cursor in place.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so the column order of SELECT * doesn't matter, but a missing
      // column throws here before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "entityId");
      final int _cursorIndexOfReviewerId = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewerId");
      final int _cursorIndexOfSessionNo = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionNo");
      final int _cursorIndexOfEntityVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "entityVersion");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final int _cursorIndexOfMaxScore = CursorUtil.getColumnIndexOrThrow(_cursor, "maxScore");
      final int _cursorIndexOfReviewerEvaluationVo = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewerEvaluationVo");
      final int _cursorIndexOfDraftReviewerEvaluationVo = CursorUtil.getColumnIndexOrThrow(_cursor, "draftReviewerEvaluationVo");
      final int _cursorIndexOfTypeStatic = CursorUtil.getColumnIndexOrThrow(_cursor, "static_type");
      final int _cursorIndexOfIdStatic = CursorUtil.getColumnIndexOrThrow(_cursor, "static_id");
      // Sized to the row count; no matching rows gives an empty list, never null.
      final List<CoachingMissionEvalParamUser> _result = new ArrayList<CoachingMissionEvalParamUser>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CoachingMissionEvalParamUser _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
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
        final String _tmpReviewerId;
        if (_cursor.isNull(_cursorIndexOfReviewerId)) {
          _tmpReviewerId = null;
        } else {
          _tmpReviewerId = _cursor.getString(_cursorIndexOfReviewerId);
        }
        final int _tmpSessionNo;
        _tmpSessionNo = _cursor.getInt(_cursorIndexOfSessionNo);
        final int _tmpEntityVersion;
        _tmpEntityVersion = _cursor.getInt(_cursorIndexOfEntityVersion);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final int _tmpScore;
        _tmpScore = _cursor.getInt(_cursorIndexOfScore);
        final int _tmpMaxScore;
        _tmpMaxScore = _cursor.getInt(_cursorIndexOfMaxScore);
        final ReviewerEvaluationVo _tmpReviewerEvaluationVo;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfReviewerEvaluationVo)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfReviewerEvaluationVo);
        }
        // The stored string is passed on even when null, so the converter decides what a NULL
        // column becomes.
        _tmpReviewerEvaluationVo = __reviewerEvaluationVoConverter.parseReviewerEvaluationVo(_tmp);
        final ReviewerEvaluationVo _tmpDraftReviewerEvaluationVo;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDraftReviewerEvaluationVo)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfDraftReviewerEvaluationVo);
        }
        _tmpDraftReviewerEvaluationVo = __reviewerEvaluationVoConverter.parseReviewerEvaluationVo(_tmp_1);
        final StaticNode _tmpRefNode;
        // A ref node is rebuilt when either static column holds a value; only both NULL give a
        // null node, mirroring the write side, where a null node stores NULL in both.
        if (_cursor.isNull(_cursorIndexOfTypeStatic) && _cursor.isNull(_cursorIndexOfIdStatic)) {
          _tmpRefNode = null;
        } else {
          final int _tmpTypeStatic;
          _tmpTypeStatic = _cursor.getInt(_cursorIndexOfTypeStatic);
          final String _tmpIdStatic;
          if (_cursor.isNull(_cursorIndexOfIdStatic)) {
            _tmpIdStatic = null;
          } else {
            _tmpIdStatic = _cursor.getString(_cursorIndexOfIdStatic);
          }
          _tmpRefNode = new StaticNode(_tmpTypeStatic,_tmpIdStatic);
        }
        // Argument order follows the entity constructor, not the cursor; the list keeps the row
        // order SQLite returns, as the query has no ORDER BY.
        _item = new CoachingMissionEvalParamUser(_tmpId,_tmpUserId,_tmpEntityId,_tmpReviewerId,_tmpSessionNo,_tmpEntityVersion,_tmpType,_tmpScore,_tmpMaxScore,_tmpReviewerEvaluationVo,_tmpDraftReviewerEvaluationVo,_tmpRefNode);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement returned to the pool even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /** Type converter classes this DAO requires; there are none. */
  public static List<Class<?>> emptyClassList() {
    return Collections.emptyList();
  }

  @Override
  public Completable insertRx(final CoachingMissionEvalParamUser... content) {
    // fromCallable defers the insert until subscription, so calling insertRx alone writes nothing
    // and each subscription inserts again, on whichever scheduler the subscriber uses.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // On a key clash the ABORT adapter throws, setTransactionSuccessful is skipped, earlier
          // rows of this batch roll back and the Completable ends with the error.
          __insertionAdapterOfCoachingMissionEvalParamUser_abort.insert(content);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public List<Long> insertIds(final CoachingMissionEvalParamUser... content) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same REPLACE path as insertListIds, taking varargs instead of a list.
      List<Long> _result = __insertionAdapterOfCoachingMissionEvalParamUser.insertAndReturnIdsList(content);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final CoachingMissionEvalParamUser... content) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per object; objects with no matching row change
      // nothing, and the affected-row count it returns is not used.
      __deletionAdapterOfCoachingMissionEvalParamUser.handleMultiple(content);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> upsertIds(final CoachingMissionEvalParamUser... content) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Goes through the IGNORE adapter: an object whose key already exists leaves the stored row
      // unchanged, and its entry in the returned list is -1.
      List<Long> _result = __insertionAdapterOfCoachingMissionEvalParamUser_1.insertAndReturnIdsList(content);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the same empty list as emptyClassList.
  public static List<Class<?>> getRequiredConverters() {
    return java.util.Collections.emptyList();
  }
}
