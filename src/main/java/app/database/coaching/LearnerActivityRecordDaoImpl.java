/*
 * Persists learner activity records in mt_coaching_mission_activity_record, whose update and
 * delete statements find rows by id together with sessionNo. The constructor prepares insert
 * adapters for the replace, ignore and abort conflict policies plus keyed update and delete
 * adapters, all on the shared RoomDatabase. Each public method wraps its adapter calls in one
 * transaction on that database, so a multi-row call commits entirely or not at all. upsertIds
 * combines two adapters: it ignore-inserts first, then updates each row the insert skipped.
 */
package app.database.coaching;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.caltavik.android.database.entities.coaching.activities.LearnerActivityRecord;

import java.util.Collections;
import java.util.List;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import io.reactivex.Completable;
import java.util.concurrent.Callable;

public final class LearnerActivityRecordDaoImpl implements LearnerActivityRecordDao {
  /**
   * Database that every adapter is compiled against and whose transaction each method opens and
   * closes.
   */
  private final RoomDatabase __db;

  /**
   * Abort-on-conflict inserter used by insertRx.
   */
  private final EntityInsertionAdapter<LearnerActivityRecord> __insertionAdapterOfLearnerActivityRecord_abort;

  private final EntityInsertionAdapter<LearnerActivityRecord> __insertionAdapterOfLearnerActivityRecord;

  /**
   * Ignore-on-conflict inserter; upsertIds reads its -1 results to decide which rows go through
   * the update adapter.
   */
  private final EntityInsertionAdapter<LearnerActivityRecord> __insertionAdapterOfLearnerActivityRecord_1;

  private final EntityDeletionOrUpdateAdapter<LearnerActivityRecord> __deletionAdapterOfLearnerActivityRecord;

  /**
   * Rewrites all seven columns of the row matched by id and sessionNo; upsertIds applies it to
   * rows the ignore-insert skipped.
   */
  private final EntityDeletionOrUpdateAdapter<LearnerActivityRecord> __updateAdapterOfLearnerActivityRecord;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public LearnerActivityRecordDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLearnerActivityRecord = new EntityInsertionAdapter<LearnerActivityRecord>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `mt_coaching_mission_activity_record` (`id`,`userId`,`entityId`,`entityVersion`,`sessionNo`,`duration`,`draftOrder`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LearnerActivityRecord value) {
        // Positions 1-7 follow the INSERT column list. The strings and the nullable entityVersion
        // bind NULL when absent, and entityVersion is otherwise stored as a long.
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
        if (value.getEntityVersion() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getEntityVersion());
        }
        // sessionNo, duration and draftOrder are bound without a null check, so these three
        // columns always receive a number from this adapter.
        stmt.bindLong(5, value.getSessionNo());
        stmt.bindLong(6, value.getDuration());
        stmt.bindLong(7, value.getDraftOrder());
      }
    };
    this.__insertionAdapterOfLearnerActivityRecord_1 = new EntityInsertionAdapter<LearnerActivityRecord>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `mt_coaching_mission_activity_record` (`id`,`userId`,`entityId`,`entityVersion`,`sessionNo`,`duration`,`draftOrder`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LearnerActivityRecord value) {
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
        if (value.getEntityVersion() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getEntityVersion());
        }
        stmt.bindLong(5, value.getSessionNo());
        stmt.bindLong(6, value.getDuration());
        stmt.bindLong(7, value.getDraftOrder());
      }
    };
    this.__deletionAdapterOfLearnerActivityRecord = new EntityDeletionOrUpdateAdapter<LearnerActivityRecord>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `mt_coaching_mission_activity_record` WHERE `id` = ? AND `sessionNo` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LearnerActivityRecord value) {
        // Binds only the two match columns, in WHERE order: id at 1 and sessionNo at 2.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        stmt.bindLong(2, value.getSessionNo());
      }
    };
    this.__updateAdapterOfLearnerActivityRecord = new EntityDeletionOrUpdateAdapter<LearnerActivityRecord>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `mt_coaching_mission_activity_record` SET `id` = ?,`userId` = ?,`entityId` = ?,`entityVersion` = ?,`sessionNo` = ?,`duration` = ?,`draftOrder` = ? WHERE `id` = ? AND `sessionNo` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LearnerActivityRecord value) {
        // Positions 1-7 are the new SET values and 8-9 the id and sessionNo used to find the row.
        // Both come from the same entity, so this update never moves a row to a different id or
        // session.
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
        if (value.getEntityVersion() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getEntityVersion());
        }
        stmt.bindLong(5, value.getSessionNo());
        stmt.bindLong(6, value.getDuration());
        stmt.bindLong(7, value.getDraftOrder());
        // Key columns for the WHERE clause
        if (value.getId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getId());
        }
        stmt.bindLong(9, value.getSessionNo());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM mt_coaching_mission_activity_record";
      }
    };
      this.__insertionAdapterOfLearnerActivityRecord_abort = new EntityInsertionAdapter<LearnerActivityRecord>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `mt_coaching_mission_activity_record` (`id`,`userId`,`entityId`,`entityVersion`,`sessionNo`,`duration`,`draftOrder`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LearnerActivityRecord value) {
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
        if (value.getEntityVersion() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getEntityVersion());
        }
        stmt.bindLong(5, value.getSessionNo());
        stmt.bindLong(6, value.getDuration());
        stmt.bindLong(7, value.getDraftOrder());
      }
    };
}

  public static List<Class<?>> getRequiredConverters() {
    // No provided converters are needed, since every column binds as a string or a long.
    return Collections.emptyList();
  }

  @Override
  public List<Long> insertIds(final LearnerActivityRecord... activityRecord) {
    // Room check that this blocking call is not made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one id per row in argument order; REPLACE deletes any row already holding the same
      // unique key before inserting the new one.
      List<Long> _result = __insertionAdapterOfLearnerActivityRecord.insertAndReturnIdsList(activityRecord);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Completable insertRx(final LearnerActivityRecord... content) {
    // Deferred until subscription and run on the subscribing thread. An ABORT conflict throws
    // before setTransactionSuccessful, so all rows of this call roll back and the Completable
    // signals the error.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfLearnerActivityRecord_abort.insert(content);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public List<Long> upsertIds(final LearnerActivityRecord... content) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfLearnerActivityRecord_1.insertAndReturnIdsList(content);
      // Insert results line up with content by index, so -1 at i means content[i] hit an existing
      // key and is written through the update instead. For example, content [a, b] with b already
      // stored gives [7, -1]. b is then updated by id and sessionNo, and the returned list still
      // shows -1 for it.
      for (int i = 0; i < _result.size(); i++) {
        if (_result.get(i) == -1L) {
          __updateAdapterOfLearnerActivityRecord.handle(content[i]);
        }
      }
      // Inserts and updates commit together, so a failing update also rolls back the inserts of
      // the same call.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertListIds(final List<? extends LearnerActivityRecord> uploadParts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Replace-insert of a List, with the same behaviour as insertIds.
      List<Long> _result = __insertionAdapterOfLearnerActivityRecord.insertAndReturnIdsList(uploadParts);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final LearnerActivityRecord... content) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs one DELETE per record, matched on id and sessionNo. A record with no matching row, or
      // with a null id, changes nothing.
      __deletionAdapterOfLearnerActivityRecord.handleMultiple(content);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
