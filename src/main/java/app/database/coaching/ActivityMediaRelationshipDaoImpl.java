/*
 * Stores links between activity records and media items in mt_activity_media_relationship, one
 * (mediaId, activityRecordId) pair per row. The constructor prepares one adapter per SQL conflict
 * policy plus keyed delete and update adapters, all bound to the shared RoomDatabase. Each public
 * method opens a transaction on that database and runs one adapter over all given rows. It marks
 * the transaction successful only after every row went through, so a failure part way rolls back
 * the whole call. On a duplicate pair, inserts replace, ignore or abort depending on the method,
 * and deletion matches both columns.
 */
package app.database.coaching;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.caltavik.android.database.entities.coaching.activities.ActivityMediaRelationship;

import java.util.Collections;
import java.util.List;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import io.reactivex.Completable;
import java.util.concurrent.Callable;

public final class ActivityMediaRelationshipDaoImpl implements ActivityMediaRelationshipDao {
  /**
   * Shared database handle. Every adapter below is compiled against it, and each method brackets
   * its work in this handle's transaction.
   */
  private final RoomDatabase __db;

  /**
   * Abort-on-conflict inserter behind insertRx: a duplicate pair makes the statement throw instead
   * of replacing or skipping the row.
   */
  private final EntityInsertionAdapter<ActivityMediaRelationship> __insertionAdapterOfActivityMediaRelationship_abort;

  /**
   * Replace-on-conflict inserter behind insertIds and insertListIds.
   */
  private final EntityInsertionAdapter<ActivityMediaRelationship> __insertionAdapterOfActivityMediaRelationship;

  /**
   * Ignore-on-conflict inserter behind upsertIds; a skipped row yields -1 in the returned id list.
   */
  private final EntityInsertionAdapter<ActivityMediaRelationship> __insertionAdapterOfActivityMediaRelationship_1;

  /**
   * Deletes the row that matches both columns of an entity's pair.
   */
  private final EntityDeletionOrUpdateAdapter<ActivityMediaRelationship> __deletionAdapterOfActivityMediaRelationship;

  private final EntityDeletionOrUpdateAdapter<ActivityMediaRelationship> __updateAdapterOfActivityMediaRelationship;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ActivityMediaRelationshipDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfActivityMediaRelationship = new EntityInsertionAdapter<ActivityMediaRelationship>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `mt_activity_media_relationship` (`mediaId`,`activityRecordId`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ActivityMediaRelationship value) {
        // Parameters 1 and 2 follow the INSERT column list; a null getter value is bound as SQL
        // NULL rather than passed to bindString.
        if (value.getMediaId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMediaId());
        }
        if (value.getActivityRecordId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getActivityRecordId());
        }
      }
    };
    this.__insertionAdapterOfActivityMediaRelationship_1 = new EntityInsertionAdapter<ActivityMediaRelationship>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `mt_activity_media_relationship` (`mediaId`,`activityRecordId`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ActivityMediaRelationship value) {
        if (value.getMediaId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMediaId());
        }
        if (value.getActivityRecordId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getActivityRecordId());
        }
      }
    };
    this.__deletionAdapterOfActivityMediaRelationship = new EntityDeletionOrUpdateAdapter<ActivityMediaRelationship>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `mt_activity_media_relationship` WHERE `activityRecordId` = ? AND `mediaId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ActivityMediaRelationship value) {
        // Binds activityRecordId first and mediaId second because the order must follow the WHERE
        // clause, which is the reverse of the insert column order.
        if (value.getActivityRecordId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getActivityRecordId());
        }
        if (value.getMediaId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMediaId());
        }
      }
    };
    this.__updateAdapterOfActivityMediaRelationship = new EntityDeletionOrUpdateAdapter<ActivityMediaRelationship>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `mt_activity_media_relationship` SET `mediaId` = ?,`activityRecordId` = ? WHERE `activityRecordId` = ? AND `mediaId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ActivityMediaRelationship value) {
        // Positions 1 and 2 fill SET, and 3 and 4 repeat the entity's own values for WHERE, so the
        // row is found by the same pair it is set to.
        if (value.getMediaId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMediaId());
        }
        if (value.getActivityRecordId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getActivityRecordId());
        }
        // Key columns for the WHERE clause
        if (value.getActivityRecordId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getActivityRecordId());
        }
        if (value.getMediaId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMediaId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM mt_activity_media_relationship";
      }
    };
      this.__insertionAdapterOfActivityMediaRelationship_abort = new EntityInsertionAdapter<ActivityMediaRelationship>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `mt_activity_media_relationship` (`mediaId`,`activityRecordId`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ActivityMediaRelationship value) {
        if (value.getMediaId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMediaId());
        }
        if (value.getActivityRecordId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getActivityRecordId());
        }
      }
    };
}

  public static List<Class<?>> getRequiredConverters() {
    // No provided converters are needed, since both columns are plain strings.
    return Collections.emptyList();
  }

  @Override
  public List<Long> insertIds(final ActivityMediaRelationship... activityRecord) {
    // Room check that this blocking call is not made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one id per row in argument order; under REPLACE a duplicate pair deletes the old
      // row, and the new row's id is returned.
      List<Long> _result = __insertionAdapterOfActivityMediaRelationship.insertAndReturnIdsList(activityRecord);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Completable insertRx(final ActivityMediaRelationship... content) {
    // Nothing runs until the Completable is subscribed, and then it runs on the subscribing
    // thread. An ABORT conflict throws before setTransactionSuccessful, so endTransaction rolls
    // back rows already inserted by this call and the Completable ends with that error.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfActivityMediaRelationship_abort.insert(content);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public List<Long> upsertIds(final ActivityMediaRelationship... content) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Existing pairs are left as they are and report -1, while new pairs report their row id;
      // for example, [new, existing] gives [id, -1].
      List<Long> _result = __insertionAdapterOfActivityMediaRelationship_1.insertAndReturnIdsList(content);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertListIds(final List<? extends ActivityMediaRelationship> uploadParts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same replace behaviour as insertIds, taking a List instead of varargs.
      List<Long> _result = __insertionAdapterOfActivityMediaRelationship.insertAndReturnIdsList(uploadParts);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ActivityMediaRelationship... content) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs one DELETE per entity. A pair that is not stored deletes nothing, and because NULL
      // never equals NULL in SQL, an entity with a null field deletes nothing either.
      __deletionAdapterOfActivityMediaRelationship.handleMultiple(content);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
