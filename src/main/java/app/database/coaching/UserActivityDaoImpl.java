/*
 * Reads and writes user activity rows in mt_user_activity and derives media views from them.
 * Writes go through insert adapters with replace, abort or ignore conflict policies, each run
 * inside one transaction on the shared RoomDatabase. The type column is stored as a name string
 * through UserActivityTypeConverter, and cursor mapping turns it back into a UserActivityType. Two
 * blocking queries map full rows to UserActivity objects. Two Flowable queries join activities to
 * mt_activity_media_relationship and mt_media and re-run whenever any of those three tables
 * changes.
 */
package app.database.coaching;

import io.reactivex.Completable;
import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.caltavik.android.database.entities.coaching.activities.UserActivity;
import com.caltavik.felix.beans.enums.UserActivityType;
import com.caltavik.android.vos.content.learningobjects.MissionMediaVo;
import com.caltavik.android.vos.content.learningobjects.SupportDocumentWrapper;
import com.caltavik.android.vos.content.learningobjects.SupportedDocumentVo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;


import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.converters.UserActivityTypeConverter;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RxRoom;
import io.reactivex.Flowable;


public final class UserActivityDaoImpl implements UserActivityDao {
  /**
   * Shared database handle used by every adapter, query and transaction in this class.
   */
  private final RoomDatabase __db;

  /**
   * Replace-on-conflict inserter behind insertIds and insertListIds.
   */
  private final EntityInsertionAdapter<UserActivity> __insertionAdapterOfUserActivity;


  /**
   * Abort-on-conflict inserter behind insertRx.
   */
  private final EntityInsertionAdapter<UserActivity> __insertionAdapterOfUserActivity_abort;

  /**
   * Single converter instance shared by all adapters and cursor mappings. toName produces the
   * stored string for type, and fromName reverses it on read.
   */
  private final UserActivityTypeConverter __userActivityTypeConverter = new UserActivityTypeConverter();

  /**
   * Ignore-on-conflict inserter behind upsertIds.
   */
  private final EntityInsertionAdapter<UserActivity> __insertionAdapterOfUserActivity_1;

  /**
   * Deletes by the four-column match of entityId, id, sessionNo and userId.
   */
  private final EntityDeletionOrUpdateAdapter<UserActivity> __deletionAdapterOfUserActivity;

  /**
   * Rewrites every column of the row matched by the same four columns as the delete adapter.
   */
  private final EntityDeletionOrUpdateAdapter<UserActivity> __updateAdapterOfUserActivity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public UserActivityDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserActivity = new EntityInsertionAdapter<UserActivity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `mt_user_activity` (`id`,`type`,`entityId`,`entityVersion`,`sessionNo`,`activityRecordId`,`submittedOn`,`userId`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserActivity value) {
        // Parameters 1-8 follow the INSERT column list; null strings and a null submittedOn become
        // SQL NULL.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        final String _tmp;
        // The enum is stored as the converter's name string, and if the converter returns null the
        // column gets NULL.
        _tmp = __userActivityTypeConverter.toName(value.getType());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.getEntityId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEntityId());
        }
        // entityVersion and sessionNo are bound without a null check, so they always receive a
        // number from this adapter.
        stmt.bindLong(4, value.getEntityVersion());
        stmt.bindLong(5, value.getSessionNo());
        if (value.getActivityRecordId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getActivityRecordId());
        }
        if (value.getSubmittedOn() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getSubmittedOn());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUserId());
        }
      }
    };
    // Binds the columns exactly as the replace inserter does; only the conflict clause differs,
    // making a key clash throw.
    this.__insertionAdapterOfUserActivity_abort = new EntityInsertionAdapter<UserActivity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `mt_user_activity` (`id`,`type`,`entityId`,`entityVersion`,`sessionNo`,`activityRecordId`,`submittedOn`,`userId`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserActivity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        final String _tmp;
        _tmp = __userActivityTypeConverter.toName(value.getType());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.getEntityId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEntityId());
        }
        stmt.bindLong(4, value.getEntityVersion());
        stmt.bindLong(5, value.getSessionNo());
        if (value.getActivityRecordId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getActivityRecordId());
        }
        if (value.getSubmittedOn() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getSubmittedOn());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUserId());
        }
      }
    };
    // Ignore variant: a row whose key already exists is skipped and the stored row is left
    // unchanged.
    this.__insertionAdapterOfUserActivity_1 = new EntityInsertionAdapter<UserActivity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `mt_user_activity` (`id`,`type`,`entityId`,`entityVersion`,`sessionNo`,`activityRecordId`,`submittedOn`,`userId`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserActivity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        final String _tmp;
        _tmp = __userActivityTypeConverter.toName(value.getType());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.getEntityId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEntityId());
        }
        stmt.bindLong(4, value.getEntityVersion());
        stmt.bindLong(5, value.getSessionNo());
        if (value.getActivityRecordId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getActivityRecordId());
        }
        if (value.getSubmittedOn() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getSubmittedOn());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUserId());
        }
      }
    };
    this.__deletionAdapterOfUserActivity = new EntityDeletionOrUpdateAdapter<UserActivity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `mt_user_activity` WHERE `entityId` = ? AND `id` = ? AND `sessionNo` = ? AND `userId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserActivity value) {
        // Binding order follows the WHERE clause (entityId, id, sessionNo, userId), not the INSERT
        // column order.
        if (value.getEntityId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getEntityId());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        stmt.bindLong(3, value.getSessionNo());
        if (value.getUserId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUserId());
        }
      }
    };
    this.__updateAdapterOfUserActivity = new EntityDeletionOrUpdateAdapter<UserActivity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `mt_user_activity` SET `id` = ?,`type` = ?,`entityId` = ?,`entityVersion` = ?,`sessionNo` = ?,`activityRecordId` = ?,`submittedOn` = ?,`userId` = ? WHERE `entityId` = ? AND `id` = ? AND `sessionNo` = ? AND `userId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserActivity value) {
        // Positions 1-8 are the SET values and 9-12 the key values used to find the row. Both come
        // from the same entity, so the four match columns are rewritten with the values they
        // already hold.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        final String _tmp;
        _tmp = __userActivityTypeConverter.toName(value.getType());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.getEntityId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEntityId());
        }
        stmt.bindLong(4, value.getEntityVersion());
        stmt.bindLong(5, value.getSessionNo());
        if (value.getActivityRecordId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getActivityRecordId());
        }
        if (value.getSubmittedOn() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getSubmittedOn());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUserId());
        }
        // Key columns for the WHERE clause
        if (value.getEntityId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getEntityId());
        }
        if (value.getId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getId());
        }
        stmt.bindLong(11, value.getSessionNo());
        if (value.getUserId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getUserId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM mt_user_activity";
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    // No provided converters are declared, because the type converter is instantiated directly in
    // the field above.
    return Collections.emptyList();
  }

  @Override
  public List<UserActivity> getAllUserActivities() {
    // Unfiltered: returns every stored activity for every user and entity.
    final String _sql = " SELECT * FROM mt_user_activity ";
    // Pooled statement with zero parameters; it must be released back to the pool, which the
    // finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // SELECT * leaves the column order to the table, so each index is looked up by name once
      // before the loop. A missing column throws instead of silently mapping the wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "entityId");
      final int _cursorIndexOfEntityVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "entityVersion");
      final int _cursorIndexOfSessionNo = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionNo");
      final int _cursorIndexOfActivityRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "activityRecordId");
      final int _cursorIndexOfSubmittedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "submittedOn");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      // Sized to the row count so the list does not grow while filling.
      final List<UserActivity> _result = new ArrayList<UserActivity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserActivity _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final UserActivityType _tmpType;
        final String _tmp;
        // A NULL type stays a null string and is still handed to fromName, which decides what a
        // missing name maps to.
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfType);
        }
        _tmpType = __userActivityTypeConverter.fromName(_tmp);
        final String _tmpEntityId;
        if (_cursor.isNull(_cursorIndexOfEntityId)) {
          _tmpEntityId = null;
        } else {
          _tmpEntityId = _cursor.getString(_cursorIndexOfEntityId);
        }
        final int _tmpEntityVersion;
        // entityVersion and sessionNo are read into primitive ints without a null check.
        _tmpEntityVersion = _cursor.getInt(_cursorIndexOfEntityVersion);
        final int _tmpSessionNo;
        _tmpSessionNo = _cursor.getInt(_cursorIndexOfSessionNo);
        final String _tmpActivityRecordId;
        if (_cursor.isNull(_cursorIndexOfActivityRecordId)) {
          _tmpActivityRecordId = null;
        } else {
          _tmpActivityRecordId = _cursor.getString(_cursorIndexOfActivityRecordId);
        }
        // submittedOn is the only numeric field kept nullable, as a boxed Long.
        final Long _tmpSubmittedOn;
        if (_cursor.isNull(_cursorIndexOfSubmittedOn)) {
          _tmpSubmittedOn = null;
        } else {
          _tmpSubmittedOn = _cursor.getLong(_cursorIndexOfSubmittedOn);
        }
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        // Arguments follow the same order as the INSERT column list, matching UserActivity's
        // constructor.
        _item = new UserActivity(_tmpId,_tmpType,_tmpEntityId,_tmpEntityVersion,_tmpSessionNo,_tmpActivityRecordId,_tmpSubmittedOn,_tmpUserId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released even if mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flowable<List<SupportDocumentWrapper>> observeSupportDocuments(final String entityId,
      final String userId, final String sessionNo) {
    // For one entity, user and session, lists each media item linked to that user's activities.
    // The join runs from activity to relationship on activityRecordId, then from relationship to
    // media on mediaId. Media columns are selected twice under different aliases so both the
    // document and the media fields of SupportedDocumentVo can be filled. For example, one
    // matching activity with record R linked to media M1 and M2 yields two rows, both carrying R.
    final String _sql = "SELECT  " +
            "me.id mediaId,  " +
            "me.title title,  " +
            "me.type mediaType,  " +
            "me.type type,  " +
            "me.id id,  " +
            "me.title text,  " +
            "usAct.activityRecordId  " +
            "FROM mt_user_activity usAct  " +
            "INNER JOIN mt_activity_media_relationship lacmerel  " +
            "ON lacmerel.activityRecordId = usAct.activityRecordId  " +
            "INNER JOIN mt_media me  " +
            "ON me.id = lacmerel.mediaId  " +
            "WHERE  " +
            "usAct.entityId = ?  " +
            "AND  " +
            "usAct.userId = ?  " +
            "AND  " +
            "usAct.sessionNo = ? ";
    // The three placeholders are bound once here, and the same bound statement is re-executed for
    // every emission of the Flowable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null argument binds NULL, and since = NULL matches no row in SQL, the emitted list is then
    // empty.
    if (entityId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, entityId);
    }
    _argIndex = 2;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 3;
    if (sessionNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sessionNo);
    }
    // RxRoom watches the three named tables and re-runs call() whenever any of them changes,
    // emitting a fresh list; the false flag runs the query outside a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"mt_user_activity","mt_activity_media_relationship","mt_media"}, new Callable<List<SupportDocumentWrapper>>() {
      @Override
      public List<SupportDocumentWrapper> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are read by position, so indices must stay in step with the SELECT list: 0
          // mediaId, 1 title, 2 mediaType, 3 type, 4 id, 5 text, 6 activityRecordId.
          final List<SupportDocumentWrapper> _result = new ArrayList<SupportDocumentWrapper>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SupportDocumentWrapper _item;
            final String _tmpActivityRecordId;
            if (_cursor.isNull(6)) {
              _tmpActivityRecordId = null;
            } else {
              _tmpActivityRecordId = _cursor.getString(6);
            }
            final String _tmpMediaId;
            if (_cursor.isNull(0)) {
              _tmpMediaId = null;
            } else {
              _tmpMediaId = _cursor.getString(0);
            }
            final String _tmpTitle;
            if (_cursor.isNull(1)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(1);
            }
            final int _tmpMediaType;
            // Both type aliases come from me.type and are read as ints without a null check.
            _tmpMediaType = _cursor.getInt(2);
            final int _tmpType;
            _tmpType = _cursor.getInt(3);
            final String _tmpId;
            if (_cursor.isNull(4)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(4);
            }
            final String _tmpText;
            if (_cursor.isNull(5)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(5);
            }
            // The last constructor argument is always null, because the query selects no column
            // for it.
            final SupportedDocumentVo _tmpSupportedDocumentVo = new SupportedDocumentVo(_tmpId,_tmpType,_tmpTitle,_tmpMediaId,_tmpMediaType,_tmpText,null);
            // Each wrapper pairs the activity record id with the document built from the joined
            // media row.
            _item = new SupportDocumentWrapper(_tmpActivityRecordId,_tmpSupportedDocumentVo);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the statement must outlive this call because later
          // emissions reuse it.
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
  public Flowable<List<MissionMediaVo>> observeMissionMedia(final String entityId,
      final String userId) {
    // Uses the same join as observeSupportDocuments but has no session filter, so it returns
    // (sessionNo, mediaId) pairs across every session for this entity and user. A media item
    // appears once for each activity link that reaches it.
    final String _sql = "SELECT me.id mediaId," +
            "sessionNo " +
            "FROM mt_user_activity usAct  " +
            "INNER JOIN mt_activity_media_relationship lacmerel  " +
            "ON lacmerel.activityRecordId = usAct.activityRecordId  " +
            "INNER JOIN mt_media me  " +
            "ON me.id = lacmerel.mediaId  " +
            "WHERE  " +
            "usAct.entityId = ?  " +
            "AND  " +
            "usAct.userId = ? ";
    // Two placeholders, entityId then userId, bound once and reused on every re-query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (entityId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, entityId);
    }
    _argIndex = 2;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    return RxRoom.createFlowable(__db, false, new String[]{"mt_user_activity","mt_activity_media_relationship","mt_media"}, new Callable<List<MissionMediaVo>>() {
      @Override
      public List<MissionMediaVo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<MissionMediaVo> _result = new ArrayList<MissionMediaVo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MissionMediaVo _item;
            final String _tmpMediaId;
            if (_cursor.isNull(0)) {
              _tmpMediaId = null;
            } else {
              _tmpMediaId = _cursor.getString(0);
            }
            final String _tmpSessionNo;
            if (_cursor.isNull(1)) {
              _tmpSessionNo = null;
            } else {
              // sessionNo is read as a string, although this DAO writes it with bindLong; the
              // cursor returns the number's text form, for example 3 becomes "3".
              _tmpSessionNo = _cursor.getString(1);
            }
            // Arguments are passed as sessionNo then mediaId, the reverse of the SELECT order.
            _item = new MissionMediaVo(_tmpSessionNo,_tmpMediaId);
            _result.add(_item);
          }
          return _result;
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
  public List<UserActivity> getUserActivities(final String entityId, final String userId) {
    // Same row mapping as getAllUserActivities, limited to one entity and one user across all
    // sessions; a null argument matches nothing.
    final String _sql = " SELECT * FROM mt_user_activity  WHERE  entityId = ? " +
            "AND  " +
            "userId = ?  ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (entityId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, entityId);
    }
    _argIndex = 2;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // Room check that this blocking call is not made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "entityId");
      final int _cursorIndexOfEntityVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "entityVersion");
      final int _cursorIndexOfSessionNo = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionNo");
      final int _cursorIndexOfActivityRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "activityRecordId");
      final int _cursorIndexOfSubmittedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "submittedOn");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final List<UserActivity> _result = new ArrayList<UserActivity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserActivity _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final UserActivityType _tmpType;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfType);
        }
        _tmpType = __userActivityTypeConverter.fromName(_tmp);
        final String _tmpEntityId;
        if (_cursor.isNull(_cursorIndexOfEntityId)) {
          _tmpEntityId = null;
        } else {
          _tmpEntityId = _cursor.getString(_cursorIndexOfEntityId);
        }
        final int _tmpEntityVersion;
        _tmpEntityVersion = _cursor.getInt(_cursorIndexOfEntityVersion);
        final int _tmpSessionNo;
        _tmpSessionNo = _cursor.getInt(_cursorIndexOfSessionNo);
        final String _tmpActivityRecordId;
        if (_cursor.isNull(_cursorIndexOfActivityRecordId)) {
          _tmpActivityRecordId = null;
        } else {
          _tmpActivityRecordId = _cursor.getString(_cursorIndexOfActivityRecordId);
        }
        final Long _tmpSubmittedOn;
        if (_cursor.isNull(_cursorIndexOfSubmittedOn)) {
          _tmpSubmittedOn = null;
        } else {
          _tmpSubmittedOn = _cursor.getLong(_cursorIndexOfSubmittedOn);
        }
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _item = new UserActivity(_tmpId,_tmpType,_tmpEntityId,_tmpEntityVersion,_tmpSessionNo,_tmpActivityRecordId,_tmpSubmittedOn,_tmpUserId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Long> insertIds(final UserActivity... activityRecord) {
    // Room check that this blocking call is not made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one id per row in argument order; an existing row with the same unique key is
      // deleted and replaced by the new one.
      List<Long> _result = __insertionAdapterOfUserActivity.insertAndReturnIdsList(activityRecord);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Completable insertRx(final UserActivity... content) {
    // Deferred until subscription and run on the subscribing thread. An ABORT conflict throws
    // before setTransactionSuccessful, so every row of this call rolls back and the Completable
    // signals the error.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfUserActivity_abort.insert(content);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public void delete(final UserActivity... content) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs one DELETE per activity, matched on entityId, id, sessionNo and userId. Because NULL
      // never equals NULL in SQL, an activity with a null id, entityId or userId deletes nothing.
      __deletionAdapterOfUserActivity.handleMultiple(content);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> upsertIds(final UserActivity... content) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Rows whose key already exists are skipped unchanged and report -1; no update follows in
      // this method, so the stored values are kept.
      List<Long> _result = __insertionAdapterOfUserActivity_1.insertAndReturnIdsList(content);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertListIds(final List<? extends UserActivity> uploadParts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Replace-insert of a List, with the same behaviour as insertIds.
      List<Long> _result = __insertionAdapterOfUserActivity.insertAndReturnIdsList(uploadParts);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
