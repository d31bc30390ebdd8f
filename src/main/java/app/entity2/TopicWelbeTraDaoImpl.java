/*
 * Manages rows of mt_topic_learning_object, each pairing a topicId with a contentId together with
 * a locked flag, a sync time and an entityId. The constructor builds replace, ignore and abort
 * insert adapters, a delete and an update keyed on topicId and contentId, and shared statements
 * for deleting all rows, deleting rows older than a sync time and locking one pair. upsertIds
 * combines the ignore insert with the keyed update inside one transaction. linkTopicWelbeTra runs
 * the older-than delete.
 */
package app.entity2;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.caltavik.android.database.entities.content.course.TopicWelbeTra;

import java.util.Collections;
import java.util.List;
import io.reactivex.Completable;
import java.util.concurrent.Callable;

public final class TopicWelbeTraDaoImpl implements TopicWelbeTraDao {

  /**
   * Database handle shared by all adapters and statements, and by every transaction here.
   */
  private final RoomDatabase __db;

  /**
   * INSERT OR ABORT adapter used by insertRx.
   */
  private final EntityInsertionAdapter<TopicWelbeTra> __insertionAdapterOfTopicWelbeTra_abort;

  /**
   * INSERT OR REPLACE adapter behind insertIds and insertListIds.
   */
  private final EntityInsertionAdapter<TopicWelbeTra> __insertionAdapterOfTopicWelbeTra;

  /**
   * INSERT OR IGNORE adapter; upsertIds follows it with an update for each row it skipped.
   */
  private final EntityInsertionAdapter<TopicWelbeTra> __insertionAdapterOfTopicWelbeTra_1;

  private final EntityDeletionOrUpdateAdapter<TopicWelbeTra> __deletionAdapterOfTopicWelbeTra;

  /**
   * Keyed update that upsertIds applies to rows that already exist.
   */
  private final EntityDeletionOrUpdateAdapter<TopicWelbeTra> __updateAdapterOfTopicWelbeTra;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Deletes the rows of one entityId whose syncTime is strictly below a cut-off.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteOlderThan;

  /**
   * Sets lockedState to 1 for a single topicId and contentId pair.
   */
  private final SharedSQLiteStatement __preparedStmtOfMarkLocked;

  public TopicWelbeTraDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTopicWelbeTra = new EntityInsertionAdapter<TopicWelbeTra>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `mt_topic_learning_object` (`topicId`,`contentId`,`lockedState`,`syncTime`,`entityId`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TopicWelbeTra value) {
        if (value.getTopicId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTopicId());
        }
        if (value.getContentId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContentId());
        }
        final int _tmp;
        // lockedState is stored as an integer, 1 for true and 0 for false.
        _tmp = value.getLockedState() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        stmt.bindLong(4, value.getSyncTime());
        if (value.getEntityId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEntityId());
        }
      }
    };
    this.__insertionAdapterOfTopicWelbeTra_1 = new EntityInsertionAdapter<TopicWelbeTra>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `mt_topic_learning_object` (`topicId`,`contentId`,`lockedState`,`syncTime`,`entityId`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TopicWelbeTra value) {
        if (value.getTopicId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTopicId());
        }
        if (value.getContentId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContentId());
        }
        final int _tmp;
        _tmp = value.getLockedState() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        stmt.bindLong(4, value.getSyncTime());
        if (value.getEntityId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEntityId());
        }
      }
    };
    this.__deletionAdapterOfTopicWelbeTra = new EntityDeletionOrUpdateAdapter<TopicWelbeTra>(__db) {
      @Override
      public String createQuery() {
        // A null topicId or contentId binds NULL, which matches no row, so such an element deletes
        // nothing.
        return "DELETE FROM `mt_topic_learning_object` WHERE `topicId` = ? AND `contentId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TopicWelbeTra value) {
        if (value.getTopicId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTopicId());
        }
        if (value.getContentId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContentId());
        }
      }
    };
    this.__updateAdapterOfTopicWelbeTra = new EntityDeletionOrUpdateAdapter<TopicWelbeTra>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `mt_topic_learning_object` SET `topicId` = ?,`contentId` = ?,`lockedState` = ?,`syncTime` = ?,`entityId` = ? WHERE `topicId` = ? AND `contentId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TopicWelbeTra value) {
        if (value.getTopicId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTopicId());
        }
        if (value.getContentId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContentId());
        }
        final int _tmp;
        _tmp = value.getLockedState() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        stmt.bindLong(4, value.getSyncTime());
        if (value.getEntityId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEntityId());
        }
        // Positions 6 and 7 are the WHERE key, read from the same object as the SET values, so a
        // row is rewritten in place and never moved to a new key.
        if (value.getTopicId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTopicId());
        }
        if (value.getContentId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getContentId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM mt_topic_learning_object";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOlderThan = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM mt_topic_learning_object WHERE entityId = ? AND syncTime <?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkLocked = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE mt_topic_learning_object SET lockedState = 1 WHERE topicId = ? AND contentId = ? ";
        return _query;
      }
    };
      this.__insertionAdapterOfTopicWelbeTra_abort = new EntityInsertionAdapter<TopicWelbeTra>(__db) {
      @Override
      public String createQuery() {
        // The abort form throws on a constraint conflict instead of replacing or skipping the row.
        return "INSERT OR ABORT INTO `mt_topic_learning_object` (`topicId`,`contentId`,`lockedState`,`syncTime`,`entityId`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TopicWelbeTra value) {
        if (value.getTopicId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTopicId());
        }
        if (value.getContentId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContentId());
        }
        final int _tmp;
        _tmp = value.getLockedState() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        stmt.bindLong(4, value.getSyncTime());
        if (value.getEntityId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEntityId());
        }
      }
    };
}

  /**
   * Removes the rows of entityId whose syncTime is below the given syncTime and keeps those
   * stamped at or after it. For example, a syncTime of 500 removes a row at 499 but keeps rows at
   * 500 and 501. A null entityId binds NULL, which matches no row.
   */
  @Override
  public void linkTopicWelbeTra(final long syncTime, final String entityId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement must be handed back; the release sits in finally so it happens even if
    // the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOlderThan.acquire();
    int _argIndex = 1;
    if (entityId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, entityId);
    }
    // Position 2 is the second placeholder in the SQL, the syncTime cut-off.
    _argIndex = 2;
    _stmt.bindLong(_argIndex, syncTime);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOlderThan.release(_stmt);
    }
  }

  /**
   * Inserts or replaces all elements in one transaction and returns the row ids in list order.
   */
  @Override
  public List<Long> insertListIds(final List<? extends TopicWelbeTra> topicWelbeTra) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfTopicWelbeTra.insertAndReturnIdsList(topicWelbeTra);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Deferred until subscription and run on the subscribing thread. A conflict throws from INSERT
   * OR ABORT, the transaction rolls back the rows this call already wrote, and the Completable
   * signals the error.
   */
  @Override
  public Completable insertRx(final TopicWelbeTra... content) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfTopicWelbeTra_abort.insert(content);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Varargs form of insertListIds, with the same replace behaviour.
   */
  @Override
  public List<Long> insertIds(final TopicWelbeTra... content) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfTopicWelbeTra.insertAndReturnIdsList(content);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * First inserts with OR IGNORE, then runs the keyed UPDATE for each element whose insert was
   * skipped. For example, inserting [a, b] when b's pair already exists returns [15, -1], so b is
   * updated, and the list returned to the caller still holds -1 for it. Both steps share one
   * transaction, so if an update aborts, the inserts are rolled back too.
   */
  @Override
  public List<Long> upsertIds(final TopicWelbeTra... content) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfTopicWelbeTra_1.insertAndReturnIdsList(content);
      for (int _i = 0; _i < _result.size(); _i++) {
        // Results come back in input order, so slot _i belongs to content[_i]; -1 marks an ignored
        // insert.
        if (_result.get(_i) == -1L) {
          __updateAdapterOfTopicWelbeTra.handle(content[_i]);
        }
      }
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final TopicWelbeTra... content) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the keyed delete once per element inside one transaction; elements with no matching
      // row change nothing.
      __deletionAdapterOfTopicWelbeTra.handleMultiple(content);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
