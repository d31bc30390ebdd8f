/*
 * Stores and reads rows of `mt_featured_category_tag_series_rel`, each holding an id, a tagID and
 * a name, through Room. The constructor prepares insert statements with replace, ignore and abort
 * conflict handling, plus delete and update statements that match rows by (id, tagID). Each write
 * method wraps these statements in a transaction that commits only when every step finished. The
 * single read, getSeriesDetailIds, returns an Observable that re-runs one bound SELECT whenever
 * this table changes. It keeps that pooled query alive for as long as the Observable's callable
 * exists.
 */
package app.entity2;

import android.database.Cursor;

import com.caltavik.android.vos.torranix.TorraNixTagSeriesDetail;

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
import androidx.sqlite.db.SupportSQLiteStatement;
import io.reactivex.Observable;
import io.reactivex.Completable;


public final class TorraNixTagSeriesDao implements TorraNixTagSeriesDetailDao {
    /**
     * Shared by every adapter, the read query and each transaction.
     */
    private final RoomDatabase database;

  /**
   * Runs INSERT OR ABORT and is used only by insertRx, so a key collision fails the call instead
   * of replacing the row.
   */
  private final EntityInsertionAdapter<TorraNixTagSeriesDetail> insertOrReplaceAdapter_abort;
    private final EntityDeletionOrUpdateAdapter<TorraNixTagSeriesDetail> deleteAdapter;
    private final EntityInsertionAdapter<TorraNixTagSeriesDetail> insertOrIgnoreAdapter;
    private final EntityInsertionAdapter<TorraNixTagSeriesDetail> insertOrReplaceAdapter;
    private final EntityDeletionOrUpdateAdapter<TorraNixTagSeriesDetail> updateAdapter;

    public TorraNixTagSeriesDao(RoomDatabase __db) {
        this.database = __db;
        // Binding positions 1 to 3 follow the column list in the query; the two must change
        // together.
        this.insertOrReplaceAdapter = new EntityInsertionAdapter<TorraNixTagSeriesDetail>(__db) {
            @Override // SharedSQLiteStatement
            public String createQuery() {
                return "INSERT OR REPLACE INTO `mt_featured_category_tag_series_rel` (`id`,`tagID`,`name`) VALUES (?,?,?)";
            }

            @Override // EntityInsertionAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, TorraNixTagSeriesDetail torraNixTagSeriesDetail) {
                // Null fields are bound as SQL NULL rather than handed to bindString.
                if (torraNixTagSeriesDetail.getId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, torraNixTagSeriesDetail.getId());
                }
                if (torraNixTagSeriesDetail.getTagID() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, torraNixTagSeriesDetail.getTagID());
                }
                if (torraNixTagSeriesDetail.getName() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, torraNixTagSeriesDetail.getName());
                }
            }
        };
        // Used only by upsertIds; rows with an existing key are left as they are until the update
        // pass.
        this.insertOrIgnoreAdapter = new EntityInsertionAdapter<TorraNixTagSeriesDetail>(__db) {
            @Override // SharedSQLiteStatement
            public String createQuery() {
                return "INSERT OR IGNORE INTO `mt_featured_category_tag_series_rel` (`id`,`tagID`,`name`) VALUES (?,?,?)";
            }

            @Override // EntityInsertionAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, TorraNixTagSeriesDetail torraNixTagSeriesDetail) {
                if (torraNixTagSeriesDetail.getId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, torraNixTagSeriesDetail.getId());
                }
                if (torraNixTagSeriesDetail.getTagID() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, torraNixTagSeriesDetail.getTagID());
                }
                if (torraNixTagSeriesDetail.getName() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, torraNixTagSeriesDetail.getName());
                }
            }
        };
        // Deletes by the (id, tagID) pair; a null in either key binds NULL, which matches nothing,
        // so such an object deletes no row.
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<TorraNixTagSeriesDetail>(__db) {
            @Override // SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM `mt_featured_category_tag_series_rel` WHERE `id` = ? AND `tagID` = ?";
            }

            @Override // EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, TorraNixTagSeriesDetail torraNixTagSeriesDetail) {
                if (torraNixTagSeriesDetail.getId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, torraNixTagSeriesDetail.getId());
                }
                if (torraNixTagSeriesDetail.getTagID() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, torraNixTagSeriesDetail.getTagID());
                }
            }
        };
        // Positions 4 and 5 repeat the key to locate the row, so id and tagID are rewritten with
        // the values they were matched on; an object whose key is not stored updates nothing.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<TorraNixTagSeriesDetail>(__db) {
            @Override // SharedSQLiteStatement
            public String createQuery() {
                return "UPDATE OR ABORT `mt_featured_category_tag_series_rel` SET `id` = ?,`tagID` = ?,`name` = ? WHERE `id` = ? AND `tagID` = ?";
            }

            @Override // EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, TorraNixTagSeriesDetail torraNixTagSeriesDetail) {
                if (torraNixTagSeriesDetail.getId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, torraNixTagSeriesDetail.getId());
                }
                if (torraNixTagSeriesDetail.getTagID() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, torraNixTagSeriesDetail.getTagID());
                }
                if (torraNixTagSeriesDetail.getName() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, torraNixTagSeriesDetail.getName());
                }
                if (torraNixTagSeriesDetail.getId() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, torraNixTagSeriesDetail.getId());
                }
                if (torraNixTagSeriesDetail.getTagID() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, torraNixTagSeriesDetail.getTagID());
                }
            }
        };
        // Same three bindings as the other insert adapters, with ABORT on conflict.
        this.insertOrReplaceAdapter_abort = new EntityInsertionAdapter<TorraNixTagSeriesDetail>(__db) {
            @Override // SharedSQLiteStatement
            public String createQuery() {
                return "INSERT OR ABORT INTO `mt_featured_category_tag_series_rel` (`id`,`tagID`,`name`) VALUES (?,?,?)";
            }

            @Override // EntityInsertionAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, TorraNixTagSeriesDetail torraNixTagSeriesDetail) {
                if (torraNixTagSeriesDetail.getId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, torraNixTagSeriesDetail.getId());
                }
                if (torraNixTagSeriesDetail.getTagID() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, torraNixTagSeriesDetail.getTagID());
                }
                if (torraNixTagSeriesDetail.getName() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, torraNixTagSeriesDetail.getName());
                }
            }
        };
}

    /**
     * No type converters are needed because every column is bound as a string.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Replaces any row with the same key and returns one row id per argument, in order, all inside
     * one transaction.
     */
    @Override
    public List<Long> insertIds(TorraNixTagSeriesDetail... torraNixTagSeriesDetails) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            List<Long> list = this.insertOrReplaceAdapter.insertAndReturnIdsList(torraNixTagSeriesDetails);
            this.database.setTransactionSuccessful();
            return list;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Emits the ids of rows with the given tagID, and emits again after each change to the table.
     * Example: with rows (a, t1), (b, t1) and (c, t2), passing "t1" emits a and b, in whatever
     * order SQLite returns them, since the query has no ORDER BY. A null tagID binds NULL, which
     * matches no row, so an empty list is emitted.
     */
    @Override
    public Observable<List<String>> getSeriesDetailIds(String tagID) {
        // A pooled query with one argument slot, bound once here and reused on every re-run, so
        // its argument is fixed for the life of this Observable.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT id FROM mt_featured_category_tag_series_rel WHERE tagID = ?", 1);
        if (tagID == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, tagID);
        }
        // Re-runs the query whenever the table changes
        return RxRoom.createObservable(this.database, false, new String[]{"mt_featured_category_tag_series_rel"}, new Callable<List<String>>() {
            @Override // java.util.concurrent.Callable
            public List<String> call() throws Exception {
                // Runs on each emission; the cursor is closed in finally, so a failed read does
                // not leave it open.
                Cursor query = DBUtil.query(TorraNixTagSeriesDao.this.database, acquire, false, null);
                try {
                    // Sized to the row count so the list does not grow while being filled.
                    ArrayList<String> arrayList = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        // Column 0 is the only selected column; a null id is kept as a null entry
                        // rather than skipped.
                        arrayList.add(query.isNull(0) ? null : query.getString(0));
                    }
                    return arrayList;
                } finally {
                    query.close();
                }
            }

            @Override
            protected void finalize() {
                // The query cannot be released after one call because every re-run reuses it, so
                // it goes back to the pool only when this callable is finalized.
                acquire.release();
            }
        });
    }

  /**
   * Deferred until subscription; with ABORT, a duplicate key makes the Completable signal an
   * error, and the rollback keeps no row of the batch.
   */
  @Override
  public Completable insertRx(final TorraNixTagSeriesDetail... content) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        database.beginTransaction();
        try {
          insertOrReplaceAdapter_abort.insert(content);
          database.setTransactionSuccessful();
          return null;
        } finally {
          database.endTransaction();
        }
      }
    });
  }

  /**
   * Inserts new keys with ignore and then updates every passed row by key, so stored rows end up
   * matching the arguments. The returned ids come from the insert step, where Room reports -1 for
   * skipped rows.
   */
  @Override
  public List<Long> upsertIds(final TorraNixTagSeriesDetail... content) {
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
   * List form of insertIds with the same REPLACE behaviour, returning ids in list order.
   */
  @Override
  public List<Long> insertListIds(final List<? extends TorraNixTagSeriesDetail> uploadParts) {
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
   * Deletes each object by its (id, tagID) key in one transaction; an exception rolls back every
   * delete of the batch.
   */
  @Override
  public void delete(final TorraNixTagSeriesDetail... content) {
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
