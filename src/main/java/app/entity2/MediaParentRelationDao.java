/*
 * Reads and writes rows of table mt_media_parent_relationship, where each row holds a mediaId and
 * a parentId. Adapters built in the constructor bind these two strings by position on the shared
 * RoomDatabase. The insert methods and delete each run their adapter inside their own transaction,
 * which commits only if setTransactionSuccessful is reached.
 */
package app.entity2;

import com.caltavik.android.database.entities.content.MediaParentRelationShip;

import java.util.Collections;
import java.util.List;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import io.reactivex.Completable;
import java.util.concurrent.Callable;


public final class MediaParentRelationDao implements MediaParentRelationShipDao {
  private final RoomDatabase database;

  /**
   * Its statement uses INSERT OR ABORT, so a conflicting row throws; insertRx is its only caller.
   */
  private final EntityInsertionAdapter<MediaParentRelationShip> insertOrReplaceRelation_abort;

  /**
   * Used by insertListIds and insertIds; a conflicting row is deleted and replaced.
   */
  private final EntityInsertionAdapter<MediaParentRelationShip> insertOrReplaceRelation;

  /**
   * Used by upsertIds; a conflicting row is skipped without an error.
   */
  private final EntityInsertionAdapter<MediaParentRelationShip> insertOrIgnoreRelation;

  /**
   * A row is removed only when both mediaId and parentId match.
   */
  private final EntityDeletionOrUpdateAdapter<MediaParentRelationShip> deleteRelation;

  private final EntityDeletionOrUpdateAdapter<MediaParentRelationShip> updateRelation;

  public MediaParentRelationDao(RoomDatabase database) {
    this.database = database;
    this.insertOrReplaceRelation = new EntityInsertionAdapter<MediaParentRelationShip>(database) {
      @Override
      public String createQuery() {
        // mediaId is bound at 1 and parentId at 2; every adapter in this class keeps that order.
        return "INSERT OR REPLACE INTO `mt_media_parent_relationship` (`mediaId`,`parentId`) VALUES (?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final MediaParentRelationShip value) {
        // A null id is bound as SQL NULL through bindNull rather than passed to bindString.
        if (value.getMediaId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getMediaId());
        }
        if (value.getParentId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getParentId());
        }
      }
    };
    this.insertOrIgnoreRelation = new EntityInsertionAdapter<MediaParentRelationShip>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `mt_media_parent_relationship` (`mediaId`,`parentId`) VALUES (?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final MediaParentRelationShip value) {
        if (value.getMediaId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getMediaId());
        }
        if (value.getParentId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getParentId());
        }
      }
    };
    this.deleteRelation = new EntityDeletionOrUpdateAdapter<MediaParentRelationShip>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `mt_media_parent_relationship` WHERE `mediaId` = ? AND `parentId` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final MediaParentRelationShip value) {
        if (value.getMediaId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getMediaId());
        }
        if (value.getParentId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getParentId());
        }
      }
    };
    this.updateRelation = new EntityDeletionOrUpdateAdapter<MediaParentRelationShip>(database) {
      @Override
      public String createQuery() {
        // There are four placeholders; the SET values equal the WHERE values, so a matched row is
        // written back with its own pair.
        return "UPDATE OR ABORT `mt_media_parent_relationship` SET `mediaId` = ?,`parentId` = ? WHERE `mediaId` = ? AND `parentId` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final MediaParentRelationShip value) {
        if (value.getMediaId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getMediaId());
        }
        if (value.getParentId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getParentId());
        }
        // Key columns of the WHERE clause
        if (value.getMediaId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getMediaId());
        }
        if (value.getParentId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getParentId());
        }
      }
    };
      this.insertOrReplaceRelation_abort = new EntityInsertionAdapter<MediaParentRelationShip>(database) {
      @Override
      public String createQuery() {
        // Binds exactly as the replace adapter does; only the conflict clause differs.
        return "INSERT OR ABORT INTO `mt_media_parent_relationship` (`mediaId`,`parentId`) VALUES (?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final MediaParentRelationShip value) {
        if (value.getMediaId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getMediaId());
        }
        if (value.getParentId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getParentId());
        }
      }
    };
}

  public static List<Class<?>> requiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<Long> insertListIds(final List<? extends MediaParentRelationShip> objectList) {
    // Returns one row id for each object, in input order.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // setTransactionSuccessful runs only after the insert returns. endTransaction runs even if it throws, and then nothing is
      // returned.
      List<Long> _result = insertOrReplaceRelation.insertAndReturnIdsList(objectList);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public Completable insertRx(final MediaParentRelationShip... content) {
    // Deferred: the insert runs only on subscription, and it runs again for each subscriber.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        database.beginTransaction();
        try {
          // All pairs go in one transaction; a conflict throws, so endTransaction rolls back the
          // pairs this call had already inserted, and the error is delivered as onError.
          insertOrReplaceRelation_abort.insert(content);
          database.setTransactionSuccessful();
          return null;
        } finally {
          database.endTransaction();
        }
      }
    });
  }

  @Override
  public List<Long> insertIds(final MediaParentRelationShip... content) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Same as insertListIds, but for varargs input.
      List<Long> _result = insertOrReplaceRelation.insertAndReturnIdsList(content);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<Long> upsertIds(final MediaParentRelationShip... content) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // A pair that is already stored gets -1 in its slot. No update step follows, so an existing
      // row keeps its values.
      List<Long> _result = insertOrIgnoreRelation.insertAndReturnIdsList(content);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void delete(final MediaParentRelationShip... content) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Each object is deleted by its mediaId and parentId; a pair with no stored row is passed
      // over.
      deleteRelation.handleMultiple(content);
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
