/*
 * Stores per-entity pending actions in mt_entity_pending_actions through Room, identifying each
 * action by the pair entityId and actionType. bindEntityPendingAction fills the seven insert
 * placeholders for every conflict mode. readEntityPendingActions turns cursor rows back into
 * EntityPendingAction objects for both the synchronous lookups and the reactive streams. Each
 * write runs in its own transaction, and fixed delete statements are compiled once and reused
 * through acquire and release. Reactive queries keep their bound query alive across re-runs and
 * release it in finalize, while synchronous queries release it as soon as the cursor is closed.
 */
package app.entity2;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.converters.ActionStatusConverter;
import app.converters.EntityPendingActionTypeConverter;
import app.converters.EpochDateConverter;
import app.converters.StringMapJsonConverter;
import com.caltavik.android.parser.dwo.module.base.EntityPendingAction;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Room's implementation of EntityPendingActionDao over mt_entity_pending_actions, keyed by entity id
 * and action type; the action type and status are stored by name, the payload as a JSON object.
 */
public final class PendingActionDaoImpl implements EntityPendingActionDao {
  /**
   * The placeholder order fixes the binder indices: entityId 1, actionType 2, actionOrder 3,
   * timestamp 4, payload 5, status 6 and errorPayload 7.
   */
  private static final String COLUMNS = "(`entityId`,`actionType`,`actionOrder`,`actionTimeStamp`,`actionPayload`,`actionStatus`,`errorPayload`) VALUES (?,?,?,?,?,?,?)";

  private final RoomDatabase __db;

  /**
   * REPLACE adapter used by insertIds, upsertIds and insertListIds. A second action with the same
   * entity and type overwrites the first.
   */
  private final EntityInsertionAdapter<EntityPendingAction> __insertionAdapterOfEntityPendingAction;

  private final EntityInsertionAdapter<EntityPendingAction> __insertionAdapterOfEntityPendingAction_1;

  /**
   * ABORT adapter used by insertRx. A duplicate entity and type pair fails the statement, and
   * because the transaction is then never marked successful, the whole batch is rolled back.
   */
  private final EntityInsertionAdapter<EntityPendingAction> __insertionAdapterOfEntityPendingAction_2;

  /**
   * Deletes by the entityId and actionType pair only, so the other fields of the objects passed in
   * are not consulted.
   */
  private final EntityDeletionOrUpdateAdapter<EntityPendingAction> __deletionAdapterOfEntityPendingAction;

  /**
   * Each shared statement is compiled once and handed out by acquire. It must go back through
   * release, which executeShared does in its finally block, so that the cached statement can be
   * reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeletePendingActionsFor;

  private final SharedSQLiteStatement __preparedStmtOfDeletePendingAction;

  private final SharedSQLiteStatement __preparedStmtOfClearPendingActions;

  /**
   * These converter instances are shared by the binder, the deletion adapter and the row reader,
   * so stored text and parsed values stay consistent.
   */
  private final EntityPendingActionTypeConverter __entityPendingActionTypeConverter = new EntityPendingActionTypeConverter();

  private final EpochDateConverter __epochDateConverter = new EpochDateConverter();

  private final StringMapJsonConverter __stringMapJsonConverter = new StringMapJsonConverter();

  private final ActionStatusConverter __actionStatusConverter = new ActionStatusConverter();

  public PendingActionDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEntityPendingAction = new EntityInsertionAdapter<EntityPendingAction>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `mt_entity_pending_actions` " + COLUMNS;
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EntityPendingAction value) {
        bindEntityPendingAction(stmt, value);
      }
    };
    this.__insertionAdapterOfEntityPendingAction_1 = new EntityInsertionAdapter<EntityPendingAction>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `mt_entity_pending_actions` " + COLUMNS;
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EntityPendingAction value) {
        bindEntityPendingAction(stmt, value);
      }
    };
    this.__insertionAdapterOfEntityPendingAction_2 = new EntityInsertionAdapter<EntityPendingAction>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `mt_entity_pending_actions` " + COLUMNS;
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EntityPendingAction value) {
        bindEntityPendingAction(stmt, value);
      }
    };
    this.__deletionAdapterOfEntityPendingAction = new EntityDeletionOrUpdateAdapter<EntityPendingAction>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `mt_entity_pending_actions` WHERE `entityId` = ? AND `actionType` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EntityPendingAction value) {
        stmt.bindString(1, value.getEntityId());
        // The action type is formatted with the same converter as in the insert binder, so the
        // delete compares against the same stored text.
        stmt.bindString(2, __entityPendingActionTypeConverter.formatActionType(value.getActionType()));
      }
    };
    this.__preparedStmtOfDeletePendingActionsFor = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM mt_entity_pending_actions WHERE entityId = ?";
      }
    };
    this.__preparedStmtOfDeletePendingAction = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM mt_entity_pending_actions WHERE entityId = ? AND actionType = ?";
      }
    };
    this.__preparedStmtOfClearPendingActions = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM mt_entity_pending_actions";
      }
    };
  }

  /**
   * Binds every column for all three insertion adapters. The timestamp goes through epoch
   * milliseconds and becomes NULL when the converter yields null, and the payload map is stored as
   * a single JSON string.
   */
  private void bindEntityPendingAction(SupportSQLiteStatement stmt, EntityPendingAction value) {
    stmt.bindString(1, value.getEntityId());
    stmt.bindString(2, __entityPendingActionTypeConverter.formatActionType(value.getActionType()));
    stmt.bindLong(3, value.getActionOrder());
    final Long _tmp = __epochDateConverter.toEpochMillis(value.getActionTimeStamp());
    if (_tmp == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindLong(4, _tmp);
    }
    stmt.bindString(5, __stringMapJsonConverter.encodeStringMap(value.getActionPayload()));
    stmt.bindString(6, __actionStatusConverter.formatActionStatus(value.getActionStatus()));
    stmt.bindString(7, value.getErrorPayload());
  }

  /**
   * Column indices are looked up once by name, so the query must return all seven columns, which
   * SELECT * does.
   */
  private List<EntityPendingAction> readEntityPendingActions(Cursor _cursor) {
    final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "entityId");
    final int _cursorIndexOfActionType = CursorUtil.getColumnIndexOrThrow(_cursor, "actionType");
    final int _cursorIndexOfActionOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "actionOrder");
    final int _cursorIndexOfActionTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "actionTimeStamp");
    final int _cursorIndexOfActionPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "actionPayload");
    final int _cursorIndexOfActionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "actionStatus");
    final int _cursorIndexOfErrorPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "errorPayload");
    final List<EntityPendingAction> _result = new ArrayList<EntityPendingAction>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      final Long _tmp;
      // Checked with isNull so that a stored NULL reaches the date converter as null rather than
      // as a number.
      if (_cursor.isNull(_cursorIndexOfActionTimeStamp)) {
        _tmp = null;
      } else {
        _tmp = _cursor.getLong(_cursorIndexOfActionTimeStamp);
      }
      final Date _tmpActionTimeStamp = __epochDateConverter.toDate(_tmp);
      final Map<String, String> _tmpActionPayload = __stringMapJsonConverter.parseStringMap(_cursor.getString(_cursorIndexOfActionPayload));
      _result.add(new EntityPendingAction(
          _cursor.getString(_cursorIndexOfEntityId),
          __entityPendingActionTypeConverter.parseActionType(_cursor.getString(_cursorIndexOfActionType)),
          _cursor.getInt(_cursorIndexOfActionOrder),
          _tmpActionTimeStamp,
          new java.util.LinkedHashMap<String, String>(_tmpActionPayload),
          __actionStatusConverter.parseActionStatus(_cursor.getString(_cursorIndexOfActionStatus)),
          _cursor.getString(_cursorIndexOfErrorPayload)));
    }
    return _result;
  }

  /**
   * Used for one-shot queries. It closes the cursor and returns the query to Room's pool in
   * finally, so the statement must not be used after this returns.
   */
  private List<EntityPendingAction> queryEntityPendingActions(RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return readEntityPendingActions(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /** The pending actions of one entity whose type is among the given ones, in action order. */
  @Override
  public Observable<List<EntityPendingAction>> getPendingActionsByIds(final String entityType, final List<String> entityIds) {
    // Example: two entries in entityIds give IN (?,?) and a query of three arguments, with
    // entityType at 1 and the entries at 2 and 3. An empty list gives IN (), so the stream emits
    // empty lists.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM mt_entity_pending_actions WHERE entityId = ? AND actionType IN (");
    final int _inputSize = entityIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY actionOrder");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1 + _inputSize);
    _statement.bindString(1, entityType);
    int _argIndex = 2;
    for (String _item : entityIds) {
      _statement.bindString(_argIndex, _item);
      _argIndex ++;
    }
    // Re-runs on each change to mt_entity_pending_actions and emits the fresh list. Because the
    // same bound query is reused on every run, it is released in finalize rather than after the
    // cursor closes.
    return RxRoom.createObservable(__db, false, new String[]{"mt_entity_pending_actions"}, new Callable<List<EntityPendingAction>>() {
      @Override
      public List<EntityPendingAction> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return readEntityPendingActions(_cursor);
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
  public List<EntityPendingAction> getPendingActionsFor(final String entityId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM mt_entity_pending_actions WHERE entityId = ? ORDER BY actionOrder", 1);
    // A null entityId binds SQL NULL, and `entityId = NULL` matches no row, so the result is then
    // an empty list.
    bindNullable(_statement, 1, entityId);
    __db.assertNotSuspendingTransaction();
    return queryEntityPendingActions(_statement);
  }

  @Override
  public EntityPendingAction getPendingAction(final String entityId, final String actionType) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM mt_entity_pending_actions WHERE entityId = ? AND actionType = ? LIMIT 1", 2);
    bindNullable(_statement, 1, entityId);
    // actionType is bound directly as text, so it must be the stored form produced by the
    // action-type converter.
    _statement.bindString(2, actionType);
    __db.assertNotSuspendingTransaction();
    final List<EntityPendingAction> _rows = queryEntityPendingActions(_statement);
    // LIMIT 1 together with the isEmpty check returns null when no action of that type is stored
    // for the entity.
    return _rows.isEmpty() ? null : _rows.get(0);
  }

  @Override
  public int countPendingActions(final String entityId, final String actionType, final String status) {
    // Records the status the action has reached (the assessment's submission saves each one); the count of rows updated.
    __db.assertNotSuspendingTransaction();
    // A fresh statement is compiled on each call, so it is closed in the finally block. status is
    // bound as given rather than through ActionStatusConverter, so the caller must pass the text
    // that converter writes; no matching pair gives 0.
    final SupportSQLiteStatement _stmt = __db.compileStatement("UPDATE mt_entity_pending_actions SET actionStatus = ? WHERE entityId = ? AND actionType = ?");
    _stmt.bindString(1, status);
    _stmt.bindString(2, entityId);
    _stmt.bindString(3, actionType);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      try {
        // A failure in close is swallowed, so it cannot replace the returned count or an exception
        // already thrown by the update.
        _stmt.close();
      } catch (Exception ignored) {
      }
    }
  }

  @Override
  public void deletePendingActionsFor(final String entityId) {
    __db.assertNotSuspendingTransaction();
    // The acquired statement is released inside executeShared. A null id binds NULL, which deletes
    // nothing.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePendingActionsFor.acquire();
    if (entityId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, entityId);
    }
    executeShared(__preparedStmtOfDeletePendingActionsFor, _stmt);
  }

  @Override
  public Single<List<String>> getPendingEntityIds() {
    // Emits once per subscription, listing each entity id once, in no order set by the query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT DISTINCT entityId FROM mt_entity_pending_actions", 0);
    return RxRoom.createSingle(new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(_cursor.getString(0));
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
  public void deletePendingAction(final String entityId, final String actionType) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePendingAction.acquire();
    // Both arguments are bound directly, unlike in deletePendingActionsFor, and actionType must
    // match the stored text exactly.
    _stmt.bindString(1, entityId);
    _stmt.bindString(2, actionType);
    executeShared(__preparedStmtOfDeletePendingAction, _stmt);
  }

  @Override
  public void clearPendingActions() {
    __db.assertNotSuspendingTransaction();
    // Removes every pending action of every entity in one transaction.
    executeShared(__preparedStmtOfClearPendingActions, __preparedStmtOfClearPendingActions.acquire());
  }

  /**
   * Ends the transaction before releasing the statement, and releases it even when the update
   * throws, so the shared statement is available to the next call.
   */
  private void executeShared(SharedSQLiteStatement shared, SupportSQLiteStatement _stmt) {
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      shared.release(_stmt);
    }
  }

  /**
   * Maps null to SQL NULL for query arguments and is used where the entity id may be null.
   */
  private static void bindNullable(RoomSQLiteQuery _statement, int index, String value) {
    if (value == null) {
      _statement.bindNull(index);
    } else {
      _statement.bindString(index, value);
    }
  }

  @Override
  public Completable insertRx(final EntityPendingAction... content) {
    // Deferred until subscription and, unlike the synchronous writes, it does not call
    // assertNotSuspendingTransaction.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfEntityPendingAction_2.insert(content);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public List<Long> insertIds(final EntityPendingAction... content) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one row id per input, in input order.
      List<Long> _result = __insertionAdapterOfEntityPendingAction.insertAndReturnIdsList(content);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final EntityPendingAction... content) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All given actions are deleted in one transaction, so a failure on any of them rolls back
      // the deletes before it.
      __deletionAdapterOfEntityPendingAction.handleMultiple(content);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> upsertIds(final EntityPendingAction... content) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs through the REPLACE adapter, the same as insertIds, so an existing entity and type
      // pair is overwritten rather than kept.
      List<Long> _result = __insertionAdapterOfEntityPendingAction.insertAndReturnIdsList(content);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertListIds(final List<? extends EntityPendingAction> uploadParts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The List form of insertIds, on the same REPLACE adapter.
      List<Long> _result = __insertionAdapterOfEntityPendingAction.insertAndReturnIdsList(uploadParts);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empty because every converter is created in this class's own fields, so none has to be
   * supplied to the database.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
