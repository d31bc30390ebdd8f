/*
 * Persists rows of the `mt_featured_category_tag` table through Room, matching stored rows by the
 * pair of id and categoryId as the delete and update statements do. The constructor builds one
 * reusable statement holder per SQL form over a single RoomDatabase. Each public method borrows
 * one or two of these holders inside a database transaction. The transaction is marked successful
 * only after every statement ran, so the endTransaction in the finally block commits on success
 * and rolls back if anything threw. The Rx insert defers this same work until it is subscribed.
 */
package app.entity2;

import com.caltavik.android.vos.torranix.TorraNixTag;

import java.util.Collections;
import java.util.List;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import io.reactivex.Completable;
import java.util.concurrent.Callable;


public final class TorraNixTagDaoImpl implements TorraNixTagDao {
    /**
     * Shared by every adapter and method; every transaction here begins and ends on this instance.
     */
    private final RoomDatabase database;

  /**
   * Runs INSERT OR ABORT, so a row whose key already exists fails the whole call instead of
   * replacing or skipping it; only insertRx uses it.
   */
  private final EntityInsertionAdapter<TorraNixTag> insertOrReplaceAdapter_abort;
    private final EntityDeletionOrUpdateAdapter<TorraNixTag> deleteAdapter;
    /**
     * Holds the bulk delete run by saveCategoryTag; it is a shared statement, so it must be
     * released after each use before the next call can reuse it.
     */
    private final SharedSQLiteStatement deleteOlderStatement;
    /**
     * Used only by upsertIds, as the step before the update pass.
     */
    private final EntityInsertionAdapter<TorraNixTag> insertOrIgnoreAdapter;
    private final EntityInsertionAdapter<TorraNixTag> insertOrReplaceAdapter;
    private final EntityDeletionOrUpdateAdapter<TorraNixTag> updateAdapter;

    public TorraNixTagDaoImpl(RoomDatabase __db) {
        this.database = __db;
        // Binding positions 1 to 7 follow the column list in the query below; reordering one
        // without the other would store values in the wrong columns.
        this.insertOrReplaceAdapter = new EntityInsertionAdapter<TorraNixTag>(__db) {
            @Override // SharedSQLiteStatement
            public String createQuery() {
                return "INSERT OR REPLACE INTO `mt_featured_category_tag` (`id`,`categoryId`,`tagName`,`image`,`url`,`syncTime`,`displayOrder`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override // EntityInsertionAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, TorraNixTag torraNixTag) {
                // Each nullable string field is bound as SQL NULL through bindNull rather than
                // handed to bindString.
                if (torraNixTag.getId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, torraNixTag.getId());
                }
                if (torraNixTag.getCategoryId() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, torraNixTag.getCategoryId());
                }
                if (torraNixTag.getTagName() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, torraNixTag.getTagName());
                }
                if (torraNixTag.getImage() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, torraNixTag.getImage());
                }
                if (torraNixTag.getUrl() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, torraNixTag.getUrl());
                }
                // The sync time is bound directly, with no null branch unlike the other columns.
                supportSQLiteStatement.bindLong(6, torraNixTag.getSyncTime());
                if (torraNixTag.getDisplayOrder() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    // The display order is widened from int to the long that bindLong takes; a
                    // null order is stored as NULL.
                    supportSQLiteStatement.bindLong(7, torraNixTag.getDisplayOrder().intValue());
                }
            }
        };
        // Same bindings as the replace adapter; only the conflict clause differs, so an existing
        // key leaves the stored row unchanged.
        this.insertOrIgnoreAdapter = new EntityInsertionAdapter<TorraNixTag>(__db) {
            @Override // SharedSQLiteStatement
            public String createQuery() {
                return "INSERT OR IGNORE INTO `mt_featured_category_tag` (`id`,`categoryId`,`tagName`,`image`,`url`,`syncTime`,`displayOrder`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override // EntityInsertionAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, TorraNixTag torraNixTag) {
                if (torraNixTag.getId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, torraNixTag.getId());
                }
                if (torraNixTag.getCategoryId() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, torraNixTag.getCategoryId());
                }
                if (torraNixTag.getTagName() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, torraNixTag.getTagName());
                }
                if (torraNixTag.getImage() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, torraNixTag.getImage());
                }
                if (torraNixTag.getUrl() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, torraNixTag.getUrl());
                }
                supportSQLiteStatement.bindLong(6, torraNixTag.getSyncTime());
                if (torraNixTag.getDisplayOrder() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindLong(7, torraNixTag.getDisplayOrder().intValue());
                }
            }
        };
        // Deletes by the (id, categoryId) pair only; the object's other fields are ignored. A null
        // id or categoryId binds NULL, and `= NULL` never matches in SQL, so such an object
        // deletes nothing.
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<TorraNixTag>(__db) {
            @Override // SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM `mt_featured_category_tag` WHERE `id` = ? AND `categoryId` = ?";
            }

            @Override // EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, TorraNixTag torraNixTag) {
                if (torraNixTag.getId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, torraNixTag.getId());
                }
                if (torraNixTag.getCategoryId() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, torraNixTag.getCategoryId());
                }
            }
        };
        // Positions 1 to 7 carry the new values and 8 to 9 repeat id and categoryId to find the
        // row, so the key columns are rewritten with the same values they are matched on. An
        // object whose key is not stored updates no row, and ABORT makes a constraint failure fail
        // the call.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<TorraNixTag>(__db) {
            @Override // SharedSQLiteStatement
            public String createQuery() {
                return "UPDATE OR ABORT `mt_featured_category_tag` SET `id` = ?,`categoryId` = ?,`tagName` = ?,`image` = ?,`url` = ?,`syncTime` = ?,`displayOrder` = ? WHERE `id` = ? AND `categoryId` = ?";
            }

            @Override // EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, TorraNixTag torraNixTag) {
                if (torraNixTag.getId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, torraNixTag.getId());
                }
                if (torraNixTag.getCategoryId() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, torraNixTag.getCategoryId());
                }
                if (torraNixTag.getTagName() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, torraNixTag.getTagName());
                }
                if (torraNixTag.getImage() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, torraNixTag.getImage());
                }
                if (torraNixTag.getUrl() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, torraNixTag.getUrl());
                }
                supportSQLiteStatement.bindLong(6, torraNixTag.getSyncTime());
                if (torraNixTag.getDisplayOrder() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindLong(7, torraNixTag.getDisplayOrder().intValue());
                }
                if (torraNixTag.getId() == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, torraNixTag.getId());
                }
                if (torraNixTag.getCategoryId() == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, torraNixTag.getCategoryId());
                }
            }
        };
        // Removes every row of one category whose syncTime is strictly lower than the bound value.
        this.deleteOlderStatement = new SharedSQLiteStatement(__db) {
            @Override // SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM mt_featured_category_tag WHERE syncTime <? AND categoryId = ?";
            }
        };
        // Same seven bindings as the other insert adapters, with ABORT on conflict.
        this.insertOrReplaceAdapter_abort = new EntityInsertionAdapter<TorraNixTag>(__db) {
            @Override // SharedSQLiteStatement
            public String createQuery() {
                return "INSERT OR ABORT INTO `mt_featured_category_tag` (`id`,`categoryId`,`tagName`,`image`,`url`,`syncTime`,`displayOrder`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override // EntityInsertionAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, TorraNixTag torraNixTag) {
                if (torraNixTag.getId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, torraNixTag.getId());
                }
                if (torraNixTag.getCategoryId() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, torraNixTag.getCategoryId());
                }
                if (torraNixTag.getTagName() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, torraNixTag.getTagName());
                }
                if (torraNixTag.getImage() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, torraNixTag.getImage());
                }
                if (torraNixTag.getUrl() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, torraNixTag.getUrl());
                }
                supportSQLiteStatement.bindLong(6, torraNixTag.getSyncTime());
                if (torraNixTag.getDisplayOrder() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindLong(7, torraNixTag.getDisplayOrder().intValue());
                }
            }
        };
}

    /**
     * No type converters are needed because every bound value is a string, a long or an integer.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Deletes the category's rows older than syncTime rather than writing any. Example: with
     * syncTime 100 and categoryId "a", rows of "a" synced at 99 are removed, rows at 100 or later
     * stay, and rows of other categories are untouched. A null categoryId binds NULL, which
     * matches no row.
     */
    @Override
    public void saveCategoryTag(long syncTime, String categoryId) {
        this.database.assertNotSuspendingTransaction();
        // The statement is acquired and bound before the transaction begins, and it is released
        // last in the finally block, so it goes back for reuse even if the delete throws.
        SupportSQLiteStatement acquire = this.deleteOlderStatement.acquire();
        acquire.bindLong(1, syncTime);
        if (categoryId == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, categoryId);
        }
        this.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteOlderStatement.release(acquire);
        }
    }

    /**
     * Replaces any row that has the same key and returns one row id per argument, in argument
     * order; the transaction makes the batch all-or-nothing.
     */
    @Override
    public List<Long> insertIds(TorraNixTag... torraNixTags) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            List<Long> list = this.insertOrReplaceAdapter.insertAndReturnIdsList(torraNixTags);
            this.database.setTransactionSuccessful();
            return list;
        } finally {
            this.database.endTransaction();
        }
    }

  /**
   * Nothing touches the database until the Completable is subscribed, and the work then runs on
   * whatever scheduler the subscriber picks. Because the insert uses ABORT, a duplicate key makes
   * the Completable signal an error and rolls back the transaction, so no row of the batch is
   * kept.
   */
  @Override
  public Completable insertRx(final TorraNixTag... content) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        database.beginTransaction();
        try {
          insertOrReplaceAdapter_abort.insert(content);
          database.setTransactionSuccessful();
          // Completable.fromCallable discards the returned value; null satisfies the Void return
          // type.
          return null;
        } finally {
          database.endTransaction();
        }
      }
    });
  }

  /**
   * Insert-or-ignore first adds the rows whose key is new. The update pass then rewrites every
   * passed row by its key, including rows just inserted, so afterwards each stored row matches its
   * argument. The returned ids come from the insert step only, where Room reports -1 for a row
   * skipped by the ignore.
   */
  @Override
  public List<Long> upsertIds(final TorraNixTag... content) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      List<Long> _result = insertOrIgnoreAdapter.insertAndReturnIdsList(content);
      // Runs in the same transaction, so a failure here also undoes the inserts above.
      updateAdapter.handleMultiple(content);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * List form of insertIds with the same REPLACE behaviour; ids come back in list order.
   */
  @Override
  public List<Long> insertListIds(final List<? extends TorraNixTag> uploadParts) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      List<Long> _result = insertOrReplaceAdapter.insertAndReturnIdsList(uploadParts);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Each object is deleted by its (id, categoryId) key in one transaction, so either every
   * matching row goes or, on an exception, none does.
   */
  @Override
  public void delete(final TorraNixTag... content) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      deleteAdapter.handleMultiple(content);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
