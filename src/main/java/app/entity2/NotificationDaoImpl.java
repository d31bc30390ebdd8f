/*
 * Reads and writes mt_notification rows through Room. Writes go through one of three insertion
 * adapters that share one column list and one binder and differ only in their conflict clause, or
 * through a delete adapter keyed by id. Each write runs in its own transaction, so a batch commits
 * or rolls back as a whole. Reads turn cursor rows into NotificationVo through readVos, and are
 * exposed as a paged feed, a live count and single-shot id lists. State changes set isDirty, and
 * markNotificationsRead later writes that flag for the ids the caller reports.
 */
package app.entity2;

import android.database.Cursor;
import androidx.paging.DataSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.converters.NotificationDataConverter;
import app.converters.NotificationStateConverter;
import app.converters.NotificationSubTypeConverter;
import app.converters.NotificationTypeConverter;
import com.caltavik.android.database.entities.notification.Notification;
import com.caltavik.android.vos.notification.NotificationVo;
import com.caltavik.felix.beans.notification.NotificationState;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room's implementation of NotificationDao over mt_notification; the notification state is stored
 * by name in currentState, isDirty marks a local change not yet sent to the server.
 */
public final class NotificationDaoImpl implements NotificationDao {
  /**
   * The column order here fixes the placeholder indices used by the binder: id is 1, createdAt 7,
   * currentState 8, isDirty 10 and entityName 14. Adding or moving a column means changing this
   * list and every bind index together.
   */
  private static final String COLUMNS = "(`id`,`alert`,`type`,`subType`,`entityId`,`seriesId`,`createdAt`,`currentState`,`customData`,`isDirty`,`sessionNo`,`activityRecordId`,`draftOrder`,`entityName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

  /**
   * The database that compiles every statement and owns every transaction begun in this class.
   */
  private final RoomDatabase __db;

  /**
   * INSERT OR REPLACE adapter used by insertIds and insertListIds. A row whose id already exists
   * is deleted and written again from the new object, so its stored state and isDirty flag are
   * overwritten as well.
   */
  private final EntityInsertionAdapter<Notification> __insertionAdapterOfNotification;

  /**
   * INSERT OR IGNORE adapter used by upsertIds. For an id already present, the stored row is left
   * untouched and the new object is dropped.
   */
  private final EntityInsertionAdapter<Notification> __insertionAdapterOfNotification_1;

  /**
   * INSERT OR ABORT adapter used by insertRx. A duplicate id raises a constraint error, and
   * because the transaction is then never marked successful, the whole batch is rolled back.
   */
  private final EntityInsertionAdapter<Notification> __insertionAdapterOfNotification_2;

  /**
   * Deletes by id alone, so only the id of each object passed in matters and its other fields are
   * ignored.
   */
  private final EntityDeletionOrUpdateAdapter<Notification> __deletionAdapterOfNotification;

  /**
   * These converter instances are shared by the binder and readVos, so a value that is written and
   * read back passes through the same formatting and parsing.
   */
  private final NotificationTypeConverter __notificationTypeConverter = new NotificationTypeConverter();

  private final NotificationSubTypeConverter __notificationSubTypeConverter = new NotificationSubTypeConverter();

  private final NotificationStateConverter __notificationStateConverter = new NotificationStateConverter();

  private final NotificationDataConverter __notificationDataConverter = new NotificationDataConverter();

  public NotificationDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // The three adapters are built from the same SQL tail and the same binder and differ only in
    // their conflict clause.
    this.__insertionAdapterOfNotification = insertionAdapter("INSERT OR REPLACE INTO `mt_notification` " + COLUMNS);
    this.__insertionAdapterOfNotification_1 = insertionAdapter("INSERT OR IGNORE INTO `mt_notification` " + COLUMNS);
    this.__insertionAdapterOfNotification_2 = insertionAdapter("INSERT OR ABORT INTO `mt_notification` " + COLUMNS);
    this.__deletionAdapterOfNotification = new EntityDeletionOrUpdateAdapter<Notification>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `mt_notification` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Notification value) {
        stmt.bindString(1, value.getId());
      }
    };
  }

  /**
   * Returns an adapter whose statement is the given SQL and whose binder fills all fourteen
   * placeholders from one Notification. For a batch, the statement is bound and executed once per
   * element.
   */
  private EntityInsertionAdapter<Notification> insertionAdapter(final String sql) {
    return new EntityInsertionAdapter<Notification>(__db) {
      @Override
      public String createQuery() {
        return sql;
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Notification value) {
        // id, alert and customData (index 9) are bound directly with bindString, unlike the other
        // text columns, which go through the null-mapping helper.
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getAlert());
        bindString(stmt, 3, __notificationTypeConverter.formatType(value.getType()));
        bindString(stmt, 4, __notificationSubTypeConverter.formatSubType(value.getSubType()));
        bindString(stmt, 5, value.getEntityId());
        bindString(stmt, 6, value.getSeriesId());
        // The nullable numeric columns createdAt, sessionNo and draftOrder bind SQL NULL instead
        // of unboxing, because unboxing a null Long or Integer throws a NullPointerException.
        if (value.getCreatedAt() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getCreatedAt());
        }
        // The state is formatted only when it is present. A notification without a state is stored
        // with a NULL currentState, which no `currentState = ?` comparison matches, so
        // findNotificationCountByState never counts it.
        bindString(stmt, 8, value.getNotificationState() == null ? null
            : __notificationStateConverter.formatNotificationState(value.getNotificationState()));
        stmt.bindString(9, value.getCustomData());
        // isDirty is stored as the integer 1 or 0, and getNotificationIds and both UPDATE methods
        // compare and set it as these integers.
        stmt.bindLong(10, value.isDirty() ? 1 : 0);
        if (value.getSessionNo() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getSessionNo());
        }
        bindString(stmt, 12, value.getActivityRecordId());
        if (value.getDraftOrder() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getDraftOrder());
        }
        bindString(stmt, 14, value.getEntityName());
      }
    };
  }

  /**
   * Maps a null Java string to SQL NULL, so optional text columns come back as null through the
   * isNull checks in readVos.
   */
  private static void bindString(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  @Override
  public Completable insertRx(final Notification... content) {
    // Deferred: nothing is written until the Completable is subscribed, and the insert then runs
    // on the thread that subscribes.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfNotification_2.insert(content);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public List<Long> insertIds(final Notification... content) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one row id per input, in input order. Under REPLACE, an id that conflicts still
      // yields the id of the newly written row.
      List<Long> _result = __insertionAdapterOfNotification.insertAndReturnIdsList(content);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Notification... content) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All given notifications are deleted in one transaction. An object whose id has no stored
      // row is passed over without error.
      __deletionAdapterOfNotification.handleMultiple(content);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> upsertIds(final Notification... content) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Adds only ids that are not yet stored. For an id that is already present, the stored row
      // stays unchanged and its entry in the returned list is -1.
      List<Long> _result = __insertionAdapterOfNotification_1.insertAndReturnIdsList(content);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertListIds(final List<? extends Notification> uploadParts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The same REPLACE path as insertIds, taking a List instead of varargs.
      List<Long> _result = __insertionAdapterOfNotification.insertAndReturnIdsList(uploadParts);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /** The feed, newest first, paged by LIMIT and OFFSET and invalidated by writes to mt_notification. */
  @Override
  public DataSource.Factory<Integer, NotificationVo> getNotificationFeedFactory() {
    // Every DataSource the factory creates shares this one query object. LimitOffsetDataSource
    // runs a COUNT over it and adds LIMIT and OFFSET for each page, so the ORDER BY decides which
    // rows fall on each page.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM mt_notification ORDER BY createdAt DESC", 0);
    return new DataSource.Factory<Integer, NotificationVo>() {
      @Override
      public LimitOffsetDataSource<NotificationVo> create() {
        // The paging library asks the factory for a new source each time the previous one is
        // invalidated by a write to mt_notification.
        return new LimitOffsetDataSource<NotificationVo>(__db, _statement, false, true, "mt_notification") {
          @Override
          protected List<NotificationVo> convertRows(Cursor cursor) {
            return readVos(cursor);
          }
        };
      }
    };
  }

  /** Sets the state of the given notifications and marks them dirty; emits the number of rows changed. */
  @Override
  public Single<Integer> countNotificationsByState(final List<String> ids, final NotificationState state) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The IN list is built at call time from ids.size(). For ids [a, b] the SQL ends in IN
        // (?,?), the state goes to index 1, and a and b go to indexes 2 and 3. An empty list gives
        // IN (), which SQLite accepts and which matches no row, so 0 is emitted.
        final StringBuilder _sql = StringUtil.newStringBuilder();
        _sql.append("UPDATE mt_notification SET currentState = ?, isDirty = 1 WHERE id IN (");
        StringUtil.appendPlaceholders(_sql, ids.size());
        _sql.append(")");
        __db.assertNotSuspendingTransaction();
        // The statement is compiled before the transaction begins and executed inside it. The ids
        // plus the state must fit within SQLite's limit on bound parameters.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql.toString());
        _stmt.bindString(1, __notificationStateConverter.formatNotificationState(state));
        int _argIndex = 2;
        for (String _item : ids) {
          _stmt.bindString(_argIndex++, _item);
        }
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Flowable<Integer> findNotificationCountByState(final NotificationState state) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM mt_notification WHERE currentState = ?", 1);
    _statement.bindString(1, __notificationStateConverter.formatNotificationState(state));
    // Re-runs the count whenever mt_notification is invalidated, so the Flowable emits a new total
    // after each write. The state bound above stays fixed for the life of this Flowable.
    return RxRoom.createFlowable(__db, false, new String[]{"mt_notification"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // COUNT(*) with no GROUP BY returns exactly one row, so the fallback 0 only covers a
          // cursor that unexpectedly has no rows.
          return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /** Ids of the notifications changed here and not yet sent to the server. */
  @Override
  public Single<List<String>> getNotificationIds() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT id FROM mt_notification WHERE isDirty = 1", 0);
    // Runs the query once per subscription. The ids come back in no order set by the query, since
    // it has no ORDER BY.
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
    });
  }

  /** Sets isDirty of the given notifications, 0 once the server has taken their state. */
  @Override
  public Completable markNotificationsRead(final List<String> ids, final int currentState) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Builds the same IN list as countNotificationsByState, but here index 1 takes
        // currentState as the integer written to isDirty. Passing 0 clears the flag and passing 1
        // sets it.
        final StringBuilder _sql = StringUtil.newStringBuilder();
        _sql.append("UPDATE mt_notification SET isDirty = ? WHERE id IN (");
        StringUtil.appendPlaceholders(_sql, ids.size());
        _sql.append(")");
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql.toString());
        _stmt.bindLong(1, currentState);
        int _argIndex = 2;
        for (String _item : ids) {
          _stmt.bindString(_argIndex++, _item);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Resolves every column index by name once, before the loop, so the query must return all of
   * these columns or getColumnIndexOrThrow throws. isDirty is not read, so NotificationVo carries
   * no dirty flag.
   */
  private List<NotificationVo> readVos(Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfAlert = CursorUtil.getColumnIndexOrThrow(_cursor, "alert");
    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
    final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "subType");
    final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "entityId");
    final int _cursorIndexOfSeriesId = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesId");
    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
    final int _cursorIndexOfCurrentState = CursorUtil.getColumnIndexOrThrow(_cursor, "currentState");
    final int _cursorIndexOfCustomData = CursorUtil.getColumnIndexOrThrow(_cursor, "customData");
    final int _cursorIndexOfSessionNo = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionNo");
    final int _cursorIndexOfActivityRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "activityRecordId");
    final int _cursorIndexOfDraftOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "draftOrder");
    final int _cursorIndexOfEntityName = CursorUtil.getColumnIndexOrThrow(_cursor, "entityName");
    final List<NotificationVo> _result = new ArrayList<NotificationVo>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      // Nullable columns are checked with isNull before they are read, while id, alert, createdAt
      // and customData are read directly.
      _result.add(new NotificationVo(
          _cursor.getString(_cursorIndexOfId),
          _cursor.getString(_cursorIndexOfAlert),
          __notificationTypeConverter.parseType(_cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType)),
          __notificationSubTypeConverter.parseSubType(_cursor.isNull(_cursorIndexOfSubType) ? null : _cursor.getString(_cursorIndexOfSubType)),
          _cursor.isNull(_cursorIndexOfEntityId) ? null : _cursor.getString(_cursorIndexOfEntityId),
          _cursor.isNull(_cursorIndexOfSeriesId) ? null : _cursor.getString(_cursorIndexOfSeriesId),
          _cursor.getLong(_cursorIndexOfCreatedAt),
          __notificationStateConverter.parseNotificationState(_cursor.isNull(_cursorIndexOfCurrentState) ? null : _cursor.getString(_cursorIndexOfCurrentState)),
          __notificationDataConverter.parseNotificationData(_cursor.getString(_cursorIndexOfCustomData)),
          _cursor.isNull(_cursorIndexOfSessionNo) ? null : _cursor.getInt(_cursorIndexOfSessionNo),
          _cursor.isNull(_cursorIndexOfActivityRecordId) ? null : _cursor.getString(_cursorIndexOfActivityRecordId),
          _cursor.isNull(_cursorIndexOfDraftOrder) ? null : _cursor.getInt(_cursorIndexOfDraftOrder),
          _cursor.isNull(_cursorIndexOfEntityName) ? null : _cursor.getString(_cursorIndexOfEntityName)));
    }
    return _result;
  }

  /**
   * Empty because every converter is instantiated in this class's own fields, so none has to be
   * supplied to the database.
   */
  public static List<Class<?>> getRequiredConverters() {
    return java.util.Collections.emptyList();
  }
}
