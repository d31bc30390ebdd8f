/*
 * Keeps level-to-topic link rows in the mt_level_topic table through a Room database. The
 * constructor builds replace, ignore and abort insert adapters, a keyed delete, a keyed update and
 * a delete-all statement. Each public method runs one of them inside its own transaction on the
 * shared handle. Inserts bind levelId before topicId, while delete and update find rows with
 * topicId first and levelId second, so each adapter binds in the order of its own SQL.
 */
package app.entity2;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.caltavik.android.database.entities.content.course.LevelTopic;

import java.util.Collections;
import java.util.List;
import io.reactivex.Completable;
import java.util.concurrent.Callable;

public final class LevelTopicDaoImpl implements LevelTopicDao {

  /**
   * Database handle shared by all adapters and used for every transaction.
   */
  private final RoomDatabase __db;

  /**
   * INSERT OR ABORT adapter used by insertRx; a conflicting row makes the call fail.
   */
  private final EntityInsertionAdapter<LevelTopic> __insertionAdapterOfLevelTopic_abort;

  /**
   * INSERT OR REPLACE adapter behind insertIds and insertListIds.
   */
  private final EntityInsertionAdapter<LevelTopic> __insertionAdapterOfLevelTopic;

  /**
   * INSERT OR IGNORE adapter behind upsertIds; an existing row is left unchanged.
   */
  private final EntityInsertionAdapter<LevelTopic> __insertionAdapterOfLevelTopic_1;

  private final EntityDeletionOrUpdateAdapter<LevelTopic> __deletionAdapterOfLevelTopic;

  /**
   * Update keyed on topicId and levelId; the key values are bound again after the six SET values.
   */
  private final EntityDeletionOrUpdateAdapter<LevelTopic> __updateAdapterOfLevelTopic;

  /**
   * Shared statement that deletes every row in the table.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public LevelTopicDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLevelTopic = new EntityInsertionAdapter<LevelTopic>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `mt_level_topic` (`levelId`,`topicId`,`displayOrder`,`isLocked`,`syncTime`,`entityId`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LevelTopic value) {
        // A null id is bound as SQL NULL; bindString only receives non-null text.
        if (value.getLevelId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLevelId());
        }
        if (value.getTopicId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTopicId());
        }
        stmt.bindLong(3, value.getDisplayOrder());
        final int _tmp;
        // isLocked is stored as the integer 1 for true and 0 for false.
        _tmp = value.isLocked() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        stmt.bindLong(5, value.getSyncTime());
        if (value.getEntityId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEntityId());
        }
      }
    };
    this.__insertionAdapterOfLevelTopic_1 = new EntityInsertionAdapter<LevelTopic>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `mt_level_topic` (`levelId`,`topicId`,`displayOrder`,`isLocked`,`syncTime`,`entityId`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LevelTopic value) {
        if (value.getLevelId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLevelId());
        }
        if (value.getTopicId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTopicId());
        }
        stmt.bindLong(3, value.getDisplayOrder());
        final int _tmp;
        _tmp = value.isLocked() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        stmt.bindLong(5, value.getSyncTime());
        if (value.getEntityId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEntityId());
        }
      }
    };
    this.__deletionAdapterOfLevelTopic = new EntityDeletionOrUpdateAdapter<LevelTopic>(__db) {
      @Override
      public String createQuery() {
        // This WHERE clause puts topicId before levelId, so the bind below reverses the order the
        // inserts use.
        return "DELETE FROM `mt_level_topic` WHERE `topicId` = ? AND `levelId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LevelTopic value) {
        if (value.getTopicId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTopicId());
        }
        // A null key binds NULL, which matches no row, so such an entity deletes nothing.
        if (value.getLevelId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLevelId());
        }
      }
    };
    this.__updateAdapterOfLevelTopic = new EntityDeletionOrUpdateAdapter<LevelTopic>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `mt_level_topic` SET `levelId` = ?,`topicId` = ?,`displayOrder` = ?,`isLocked` = ?,`syncTime` = ?,`entityId` = ? WHERE `topicId` = ? AND `levelId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LevelTopic value) {
        if (value.getLevelId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLevelId());
        }
        if (value.getTopicId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTopicId());
        }
        stmt.bindLong(3, value.getDisplayOrder());
        final int _tmp;
        _tmp = value.isLocked() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        stmt.bindLong(5, value.getSyncTime());
        if (value.getEntityId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEntityId());
        }
        // Positions 7 and 8 are the WHERE key, read from the same object as the SET values, so the
        // update cannot move a row to a different key.
        if (value.getTopicId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTopicId());
        }
        if (value.getLevelId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLevelId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM mt_level_topic";
        return _query;
      }
    };
      this.__insertionAdapterOfLevelTopic_abort = new EntityInsertionAdapter<LevelTopic>(__db) {
      @Override
      public String createQuery() {
        // The abort form throws on a constraint conflict instead of replacing or skipping the row.
        return "INSERT OR ABORT INTO `mt_level_topic` (`levelId`,`topicId`,`displayOrder`,`isLocked`,`syncTime`,`entityId`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LevelTopic value) {
        if (value.getLevelId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLevelId());
        }
        if (value.getTopicId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTopicId());
        }
        stmt.bindLong(3, value.getDisplayOrder());
        final int _tmp;
        _tmp = value.isLocked() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        stmt.bindLong(5, value.getSyncTime());
        if (value.getEntityId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEntityId());
        }
      }
    };
}

  /**
   * Deletes every topic link belonging to any listed levelId. One placeholder is appended per
   * element, so two ids give IN (?,?). An empty list gives IN () and deletes nothing.
   */
  @Override
  public void deleteByIds(final List<String> levelIds) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM mt_level_topic WHERE levelId IN (");
    final int _inputSize = levelIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Bind positions start at 1 and follow list order; a null element binds NULL and matches no
    // row.
    for (String _item : levelIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Only the execution is inside the transaction; a throw skips setTransactionSuccessful and
    // endTransaction rolls back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts or replaces all elements in one transaction and returns their row ids in input order;
   * any failure writes none of them.
   */
  @Override
  public List<Long> insertListIds(final List<? extends LevelTopic> levelTopic) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // REPLACE deletes a conflicting row before inserting, so the id returned is that of the
      // newly inserted row.
      List<Long> _result = __insertionAdapterOfLevelTopic.insertAndReturnIdsList(levelTopic);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Reports that this DAO needs no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * The work is deferred until subscription and runs on the subscribing thread. A conflict throws
   * from INSERT OR ABORT, the transaction rolls back the rows already written by this call, and
   * the Completable completes with that error.
   */
  @Override
  public Completable insertRx(final LevelTopic... content) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfLevelTopic_abort.insert(content);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Varargs counterpart of insertListIds, with the same replace semantics.
   */
  @Override
  public List<Long> insertIds(final LevelTopic... content) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfLevelTopic.insertAndReturnIdsList(content);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * With INSERT OR IGNORE, an element whose topic and level pair already exists gets -1 in its
   * slot and the stored row is not changed. For example, one new and one existing element might
   * return [4, -1].
   */
  @Override
  public List<Long> upsertIds(final LevelTopic... content) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfLevelTopic_1.insertAndReturnIdsList(content);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final LevelTopic... content) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Executes the keyed delete once per element inside the single transaction.
      __deletionAdapterOfLevelTopic.handleMultiple(content);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
