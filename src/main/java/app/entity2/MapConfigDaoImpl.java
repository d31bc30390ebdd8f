/*
 * Persists map configurations in mt_map, keyed by a string id. The background, path, stops and
 * stop style are turned into text by their converters, and the map type is stored as an integer.
 * The three insert adapters reuse one column list, COLUMNS, and one binder, bindMapConfig, so they
 * differ only in the conflict clause: REPLACE for insertIds, insertListIds and insertMapConfigs,
 * IGNORE for upsertIds, ABORT for insertRx. getMapConfig reads a single row synchronously and
 * returns null when the id is not stored. Each write runs in its own transaction on the shared
 * database.
 */
package app.entity2;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.converters.CoordinateListConverter;
import app.converters.MapBackgroundConverter;
import app.converters.MapStopConverter;
import app.converters.StopCSSConverter;
import com.caltavik.android.database.entities.content.course.MapConfig;
import io.reactivex.Completable;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room's implementation of MapConfigDao over mt_map, keyed by map id; the background, path, stops
 * and stop style are stored as JSON.
 */
public final class MapConfigDaoImpl implements MapConfigDao {
  /**
   * Column list and placeholders appended after each INSERT verb; bindMapConfig binds indexes 1 to
   * 6 in this same order, so the two must change together.
   */
  private static final String COLUMNS = "(`id`,`background`,`path`,`stops`,`mapType`,`stopCSS`) VALUES (?,?,?,?,?,?)";

  private final RoomDatabase __db;

  /**
   * REPLACE adapter: a stored row with the same id is overwritten by the new values.
   */
  private final EntityInsertionAdapter<MapConfig> __insertionAdapterOfMapConfig;

  /**
   * IGNORE adapter, used only by upsertIds: a stored row with the same id is kept, and that insert
   * yields -1.
   */
  private final EntityInsertionAdapter<MapConfig> __insertionAdapterOfMapConfig_1;

  /**
   * ABORT adapter, used only by insertRx: a conflicting id makes the insert throw and the
   * transaction stays uncommitted.
   */
  private final EntityInsertionAdapter<MapConfig> __insertionAdapterOfMapConfig_2;

  /**
   * Deletes by id alone, one execution per entity; an id with no row deletes nothing.
   */
  private final EntityDeletionOrUpdateAdapter<MapConfig> __deletionAdapterOfMapConfig;

  /**
   * One instance of each converter serves both bindMapConfig and getMapConfig, so each converter's
   * format and parse methods must round-trip the same value.
   */
  private final MapBackgroundConverter __mapBackgroundConverter = new MapBackgroundConverter();

  private final CoordinateListConverter __coordinateListConverter = new CoordinateListConverter();

  private final MapStopConverter __mapStopConverter = new MapStopConverter();

  private final StopCSSConverter __stopCSSConverter = new StopCSSConverter();

  public MapConfigDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMapConfig = new EntityInsertionAdapter<MapConfig>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `mt_map` " + COLUMNS;
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MapConfig value) {
        bindMapConfig(stmt, value);
      }
    };
    this.__insertionAdapterOfMapConfig_1 = new EntityInsertionAdapter<MapConfig>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `mt_map` " + COLUMNS;
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MapConfig value) {
        bindMapConfig(stmt, value);
      }
    };
    this.__insertionAdapterOfMapConfig_2 = new EntityInsertionAdapter<MapConfig>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `mt_map` " + COLUMNS;
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MapConfig value) {
        bindMapConfig(stmt, value);
      }
    };
    this.__deletionAdapterOfMapConfig = new EntityDeletionOrUpdateAdapter<MapConfig>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `mt_map` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MapConfig value) {
        stmt.bindString(1, value.getId());
      }
    };
  }

  /**
   * Binds SQL NULL for a null string, so nullable converter output never reaches bindString.
   */
  private static void bindText(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  /**
   * Fills the six placeholders of COLUMNS. Only the id is bound without a null check; mapType is a
   * primitive bound as a long, and the four converted values may become NULL.
   */
  private void bindMapConfig(SupportSQLiteStatement stmt, MapConfig value) {
    stmt.bindString(1, value.getId());
    bindText(stmt, 2, __mapBackgroundConverter.formatMapBackground(value.getBackground()));
    bindText(stmt, 3, __coordinateListConverter.encodeCoordinates(value.getPath()));
    bindText(stmt, 4, __mapStopConverter.formatMapStops(value.getStops()));
    stmt.bindLong(5, value.getMapType());
    bindText(stmt, 6, __stopCSSConverter.formatStopCSS(value.getStopCSS()));
  }

  /**
   * Runs synchronously on the calling thread. Columns are resolved by name before the cursor
   * moves, and an unknown id returns null rather than throwing.
   */
  @Override
  public MapConfig getMapConfig(final String entityId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM mt_map WHERE id = ?", 1);
    _statement.bindString(1, entityId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "background");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfStops = CursorUtil.getColumnIndexOrThrow(_cursor, "stops");
      final int _cursorIndexOfMapType = CursorUtil.getColumnIndexOrThrow(_cursor, "mapType");
      final int _cursorIndexOfStopCSS = CursorUtil.getColumnIndexOrThrow(_cursor, "stopCSS");
      if (!_cursor.moveToFirst()) {
        return null;
      }
      return new MapConfig(
          _cursor.getString(_cursorIndexOfId),
          __mapBackgroundConverter.parseMapBackground(_cursor.isNull(_cursorIndexOfBackground) ? null : _cursor.getString(_cursorIndexOfBackground)),
          __coordinateListConverter.parseCoordinates(_cursor.isNull(_cursorIndexOfPath) ? null : _cursor.getString(_cursorIndexOfPath)),
          __mapStopConverter.parseMapStops(_cursor.isNull(_cursorIndexOfStops) ? null : _cursor.getString(_cursorIndexOfStops)),
          _cursor.getInt(_cursorIndexOfMapType),
          __stopCSSConverter.parseStopCSS(_cursor.isNull(_cursorIndexOfStopCSS) ? null : _cursor.getString(_cursorIndexOfStopCSS)));
    } finally {
      // Cursor and statement are both freed in finally, so an exception from a converter while
      // parsing still releases them.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Delegates to insertIds, so it takes the REPLACE conflict rule and returns one row id per
   * config.
   */
  @Override
  public List<Long> insertMapConfigs(final MapConfig... mapConfigs) {
    return insertIds(mapConfigs);
  }

  /**
   * Deferred until subscription. All configs share one transaction, so a conflicting id aborts the
   * insert and leaves the whole batch uncommitted.
   */
  @Override
  public Completable insertRx(final MapConfig... content) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfMapConfig_2.insert(content);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * One transaction for the whole batch; returns row ids in argument order.
   */
  @Override
  public List<Long> insertIds(final MapConfig... content) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfMapConfig.insertAndReturnIdsList(content);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes every given config by id inside one transaction.
   */
  @Override
  public void delete(final MapConfig... content) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMapConfig.handleMultiple(content);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * IGNORE path: configs whose id is already stored keep the old row, and their entries in the
   * returned list are -1.
   */
  @Override
  public List<Long> upsertIds(final MapConfig... content) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfMapConfig_1.insertAndReturnIdsList(content);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same REPLACE path as insertIds, for a list argument.
   */
  @Override
  public List<Long> insertListIds(final List<? extends MapConfig> uploadParts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfMapConfig.insertAndReturnIdsList(uploadParts);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empty because the converters are created in this class's own fields.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
