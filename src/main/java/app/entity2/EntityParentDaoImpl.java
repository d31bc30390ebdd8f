/*
 * Reads and writes rows of table mt_entity_parent, with columns seriesId, entityId, isLocked,
 * displayOrder, dueOn, invitedOn and exist. The constructor builds statement adapters on the
 * shared RoomDatabase, and each adapter binds an EntityParent's fields by position. The insert,
 * upsert and delete methods run these adapters inside a transaction, which commits only if
 * setTransactionSuccessful is reached before endTransaction. The list-based deletes and
 * getParentIds build their IN clauses at call time, with one placeholder per list element.
 * getParentIds returns an Observable that runs its query again whenever the table changes.
 */
package app.entity2;

import android.database.Cursor;

import com.caltavik.android.database.entities.base.EntityParent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import io.reactivex.Observable;
import io.reactivex.Completable;


public final class EntityParentDaoImpl implements EntityParentDao {
  /**
   * Every adapter and statement below is compiled against this database, and every transaction in
   * this class opens and closes on it.
   */
  private final RoomDatabase database;

  /**
   * Its statement uses INSERT OR ABORT, so a key conflict throws instead of replacing the row;
   * insertRx is its only caller.
   */
  private final EntityInsertionAdapter<EntityParent> insertOrReplaceParent_abort;

  /**
   * Used by insertListIds and insertIds; a row whose key conflicts is deleted and replaced by the
   * new one.
   */
  private final EntityInsertionAdapter<EntityParent> insertOrReplaceParent;

  /**
   * Used by upsertIds; a row whose key already exists is skipped without an error.
   */
  private final EntityInsertionAdapter<EntityParent> insertOrIgnoreParent;

  /**
   * Matches on seriesId and entityId together, so the object's other fields play no part in the
   * delete.
   */
  private final EntityDeletionOrUpdateAdapter<EntityParent> deleteParent;

  /**
   * Used by upsertIds after the insert-or-ignore step, to overwrite rows that step skipped.
   */
  private final EntityDeletionOrUpdateAdapter<EntityParent> updateParent;

  private final SharedSQLiteStatement deleteAllStatement;

  private final SharedSQLiteStatement updateLockedStatement;

  public EntityParentDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertOrReplaceParent = new EntityInsertionAdapter<EntityParent>(database) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indexes below: seriesId at 1 through exist at 7.
        return "INSERT OR REPLACE INTO `mt_entity_parent` (`seriesId`,`entityId`,`isLocked`,`displayOrder`,`dueOn`,`invitedOn`,`exist`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, EntityParent value) {
        // A null id is bound through bindNull, so it is stored as SQL NULL and bindString is never
        // called with null.
        if (value.getSeriesId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getSeriesId());
        }
        if (value.getEntityId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getEntityId());
        }
        // The boolean is stored as an integer: locked true binds 1 and false binds 0.
        final int _tmp = value.isLocked() ? 1 : 0;
        statement.bindLong(3, (long)_tmp);
        // displayOrder is bound with no null check, unlike the boxed dueOn and invitedOn below.
        statement.bindLong(4, value.getDisplayOrder());
        // dueOn is nullable: null stores NULL, and any other value is unboxed and stored as a
        // long.
        if (value.getDueOn() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, value.getDueOn());
        }
        if (value.getInvitedOn() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, value.getInvitedOn());
        }
        final int _tmp_1 = value.getExist() ? 1 : 0;
        statement.bindLong(7, (long)_tmp_1);
      }
    };
    this.insertOrIgnoreParent = new EntityInsertionAdapter<EntityParent>(database) {
      @Override
      public String createQuery() {
        // Apart from IGNORE, it is the same statement as the replace adapter, and its bind repeats
        // the same seven positions.
        return "INSERT OR IGNORE INTO `mt_entity_parent` (`seriesId`,`entityId`,`isLocked`,`displayOrder`,`dueOn`,`invitedOn`,`exist`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, EntityParent value) {
        if (value.getSeriesId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getSeriesId());
        }
        if (value.getEntityId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getEntityId());
        }
        final int _tmp = value.isLocked() ? 1 : 0;
        statement.bindLong(3, (long)_tmp);
        statement.bindLong(4, value.getDisplayOrder());
        if (value.getDueOn() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, value.getDueOn());
        }
        if (value.getInvitedOn() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, value.getInvitedOn());
        }
        final int _tmp_1 = value.getExist() ? 1 : 0;
        statement.bindLong(7, (long)_tmp_1);
      }
    };
    this.deleteParent = new EntityDeletionOrUpdateAdapter<EntityParent>(database) {
      @Override
      public String createQuery() {
        // Only indexes 1 and 2 are bound; they hold the two key columns.
        return "DELETE FROM `mt_entity_parent` WHERE `seriesId` = ? AND `entityId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, EntityParent value) {
        if (value.getSeriesId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getSeriesId());
        }
        if (value.getEntityId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getEntityId());
        }
      }
    };
    this.updateParent = new EntityDeletionOrUpdateAdapter<EntityParent>(database) {
      @Override
      public String createQuery() {
        // There are nine placeholders: seven for SET and two for the WHERE key. Because SET writes
        // the same key values, the matched row keeps its key and only its other columns change.
        return "UPDATE OR ABORT `mt_entity_parent` SET `seriesId` = ?,`entityId` = ?,`isLocked` = ?,`displayOrder` = ?,`dueOn` = ?,`invitedOn` = ?,`exist` = ? WHERE `seriesId` = ? AND `entityId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, EntityParent value) {
        if (value.getSeriesId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getSeriesId());
        }
        if (value.getEntityId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getEntityId());
        }
        final int _tmp = value.isLocked() ? 1 : 0;
        statement.bindLong(3, (long)_tmp);
        statement.bindLong(4, value.getDisplayOrder());
        if (value.getDueOn() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, value.getDueOn());
        }
        if (value.getInvitedOn() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, value.getInvitedOn());
        }
        final int _tmp_1 = value.getExist() ? 1 : 0;
        statement.bindLong(7, (long)_tmp_1);
        // Key columns of the WHERE clause
        if (value.getSeriesId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getSeriesId());
        }
        if (value.getEntityId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getEntityId());
        }
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM mt_entity_parent";
        return _query;
      }
    };
    // Binds isLocked at 1 and entityId at 2, so a single call affects the rows for that entity in
    // every series.
    this.updateLockedStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE mt_entity_parent SET isLocked = ? WHERE entityId = ?";
        return _query;
      }
    };
      // Binds exactly as the replace adapter does; only the conflict clause differs.
      this.insertOrReplaceParent_abort = new EntityInsertionAdapter<EntityParent>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `mt_entity_parent` (`seriesId`,`entityId`,`isLocked`,`displayOrder`,`dueOn`,`invitedOn`,`exist`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, EntityParent value) {
        if (value.getSeriesId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getSeriesId());
        }
        if (value.getEntityId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getEntityId());
        }
        final int _tmp = value.isLocked() ? 1 : 0;
        statement.bindLong(3, (long)_tmp);
        statement.bindLong(4, value.getDisplayOrder());
        if (value.getDueOn() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, value.getDueOn());
        }
        if (value.getInvitedOn() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, value.getInvitedOn());
        }
        final int _tmp_1 = value.getExist() ? 1 : 0;
        statement.bindLong(7, (long)_tmp_1);
      }
    };
}

  /**
   * Every column maps directly to a string, long or 0/1 integer, so no type converters are listed.
   */
  public static List<Class<?>> requiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteParents(final List<String> seriesIds) {
    database.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM mt_entity_parent WHERE seriesId in (");
    final int _inputSize = seriesIds.size();
    // For ids [a, b, c] the SQL becomes DELETE FROM mt_entity_parent WHERE seriesId in (?,?,?),
    // and a, b, c are then bound at 1, 2 and 3.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : seriesIds) {
      // A null entry binds NULL, and seriesId IN (NULL) is never true in SQL, so that entry
      // removes no row.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The statement is compiled and bound before the transaction opens; only its execution is
    // wrapped.
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /** Deletes the rows of the given entities within one series. */
  @Override
  public void linkParents(final List<String> entityIds, final String seriesId) {
    database.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM mt_entity_parent WHERE entityId in (");
    final int _inputSize = entityIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // For entityIds [e1, e2] and series s the SQL ends in (?,?) AND seriesId = ?, so s goes to
    // index 3.
    _stringBuilder.append(") AND seriesId = ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : entityIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The series id follows the entity id placeholders
    _argIndex = 1 + _inputSize;
    // A null seriesId makes the condition seriesId = NULL, which matches no row, so nothing is
    // deleted.
    if (seriesId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, seriesId);
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public Observable<List<String>> getParentIds(final List<String> entityIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT DISTINCT seriesId FROM mt_entity_parent WHERE entityId in (");
    final int _inputSize = entityIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The only arguments are the list elements, so the count equals the list size.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : entityIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The Callable runs when the Observable is subscribed and again each time Room invalidates
    // mt_entity_parent, so every change to the table emits a fresh list; false means the query is
    // not wrapped in a transaction.
    return RxRoom.createObservable(database, false, new String[] {"mt_entity_parent"}, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // The list is presized to the cursor's row count, so adding rows does not cause it to
          // grow.
          final List<String> _result = new ArrayList<>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item;
            // DISTINCT still allows one NULL seriesId, and that row is added to the result as a
            // null element.
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getString(0);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the query once the stream is no longer referenced
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<Long> insertListIds(final List<? extends EntityParent> objectList) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Returns one row id for each object, in input order.
      List<Long> _result = insertOrReplaceParent.insertAndReturnIdsList(objectList);
      database.setTransactionSuccessful();
      // Returned only after setTransactionSuccessful has run. If the insert throws, that is skipped and endTransaction still runs.
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public Completable insertRx(final EntityParent... content) {
    // Nothing runs until subscription, and each subscription repeats the insert on whatever
    // scheduler the subscriber uses.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        database.beginTransaction();
        try {
          // All rows go in one transaction. The first key conflict throws, and endTransaction then
          // rolls back any rows this call had already inserted; the error reaches the subscriber
          // as onError.
          insertOrReplaceParent_abort.insert(content);
          database.setTransactionSuccessful();
          return null;
        } finally {
          database.endTransaction();
        }
      }
    });
  }

  @Override
  public List<Long> insertIds(final EntityParent... content) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Same as insertListIds, but for varargs input.
      List<Long> _result = insertOrReplaceParent.insertAndReturnIdsList(content);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<Long> upsertIds(final EntityParent... content) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Insert-or-ignore first: new keys get their row ids, and keys already present get -1. The
      // update then rewrites every object by key. For content [A new, B existing] the result is
      // [rowid of A, -1], and B's stored columns take its new values. Running the update first
      // would skip A, since A's row would not exist yet.
      List<Long> _result = insertOrIgnoreParent.insertAndReturnIdsList(content);
      updateParent.handleMultiple(content);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void delete(final EntityParent... content) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // An object whose key matches no row is passed over without an error.
      deleteParent.handleMultiple(content);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Returns the same empty list as requiredConverters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return java.util.Collections.emptyList();
  }
}
