/*
 * Writes SyncData rows into mt_sync_data through Room and offers no reads. Three insertion
 * adapters share bindSyncData and differ only in conflict handling: REPLACE for insertIds and
 * insertListIds, IGNORE for upsertIds, and ABORT for insertRx. A fourth adapter deletes by id.
 * Each write runs in its own transaction on the shared database.
 */
package app.entity2;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.converters.SyncStatusConverter;
import com.caltavik.android.database.entities.sync.SyncData;
import io.reactivex.Completable;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room's implementation of SyncDataDao over mt_sync_data; syncStatus is stored by name.
 */
public final class SyncDataDaoImpl implements SyncDataDao {
  private final RoomDatabase __db;

  /**
   * REPLACE: a conflicting row is deleted and the new one inserted.
   */
  private final EntityInsertionAdapter<SyncData> __insertionAdapterOfSyncData;

  /**
   * IGNORE: a conflicting entity is skipped and the stored row is kept.
   */
  private final EntityInsertionAdapter<SyncData> __insertionAdapterOfSyncData_1;

  /**
   * ABORT: a conflict throws and undoes the statement.
   */
  private final EntityInsertionAdapter<SyncData> __insertionAdapterOfSyncData_2;

  private final EntityDeletionOrUpdateAdapter<SyncData> __deletionAdapterOfSyncData;

  private final SyncStatusConverter __syncStatusConverter = new SyncStatusConverter();

  public SyncDataDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSyncData = new EntityInsertionAdapter<SyncData>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `mt_sync_data` (`id`,`syncStatus`,`tag`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SyncData value) {
        bindSyncData(stmt, value);
      }
    };
    this.__insertionAdapterOfSyncData_1 = new EntityInsertionAdapter<SyncData>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `mt_sync_data` (`id`,`syncStatus`,`tag`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SyncData value) {
        bindSyncData(stmt, value);
      }
    };
    this.__insertionAdapterOfSyncData_2 = new EntityInsertionAdapter<SyncData>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `mt_sync_data` (`id`,`syncStatus`,`tag`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SyncData value) {
        bindSyncData(stmt, value);
      }
    };
    this.__deletionAdapterOfSyncData = new EntityDeletionOrUpdateAdapter<SyncData>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `mt_sync_data` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SyncData value) {
        stmt.bindString(1, value.getId());
      }
    };
  }

  /**
   * Fills placeholders 1 to 3 in column order. Only tag may be null, and it is then stored as SQL
   * NULL. The id and the converted status go through bindString, which rejects null.
   */
  private void bindSyncData(SupportSQLiteStatement stmt, SyncData value) {
    stmt.bindString(1, value.getId());
    stmt.bindString(2, __syncStatusConverter.formatSyncStatus(value.getSyncStatus()));
    if (value.getTag() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getTag());
    }
  }

  /**
   * Runs only on subscription. A conflict on any entity throws, the transaction is not marked
   * successful, and every row from this call rolls back.
   */
  @Override
  public Completable insertRx(final SyncData... content) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfSyncData_2.insert(content);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Synchronous. Returns one row id per entity, in argument order; a conflicting old row is
   * replaced.
   */
  @Override
  public List<Long> insertIds(final SyncData... content) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfSyncData.insertAndReturnIdsList(content);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * An entity whose id has no row deletes nothing and raises no error.
   */
  @Override
  public void delete(final SyncData... content) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSyncData.handleMultiple(content);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * A conflicting entity is skipped and gets -1 in the returned list, so the stored row keeps its
   * old status and tag.
   */
  @Override
  public List<Long> upsertIds(final SyncData... content) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfSyncData_1.insertAndReturnIdsList(content);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * List form of insertIds with the same REPLACE behaviour; an empty list returns an empty list.
   */
  @Override
  public List<Long> insertListIds(final List<? extends SyncData> uploadParts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfSyncData.insertAndReturnIdsList(uploadParts);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * No converter instances need to be supplied from outside; SyncStatusConverter is created per
   * instance.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
