/*
 * Stores TorraNix rows in mt_featured_category and reads them back as TorraNixVo objects that
 * carry their tags. The constructor builds each statement adapter once. Every write wraps its
 * adapter call in a Room transaction, marks it successful, then ends it in finally, so a thrown
 * exception rolls back the whole batch. observeFeaturedCategories returns a Flow that reruns
 * whenever mt_featured_category or mt_featured_category_tag changes. It reads the categories
 * first, then fills all their tag lists with one batched IN query. bindTorraNix is the single
 * place that maps entity fields to the five insert placeholders.
 */
package app.entity2;

import android.database.Cursor;
import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.caltavik.android.vos.dashboard.TorraNixTagVo;
import com.caltavik.android.vos.dashboard.TorraNixVo;
import com.caltavik.android.vos.torranix.TorraNix;
import io.reactivex.Completable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import kotlinx.coroutines.flow.Flow;

/**
 * Room's implementation of TorraNixDao over mt_featured_category. Each category read through
 * observeFeaturedCategories carries its tags from mt_featured_category_tag.
 */
public final class TorraNixDaoImpl implements TorraNixDao {
  /**
   * Database that every statement compiles against and every transaction opens on; the adapters
   * built in the constructor share it.
   */
  private final RoomDatabase __db;

  /**
   * INSERT OR REPLACE adapter: a row whose id already exists is removed and written again with the
   * new values. insertIds, upsertIds and insertListIds use it.
   */
  private final EntityInsertionAdapter<TorraNix> __insertionAdapterOfTorraNix;

  /**
   * INSERT OR IGNORE adapter: a row whose id already exists is skipped, and the stored row keeps
   * its values.
   */
  private final EntityInsertionAdapter<TorraNix> __insertionAdapterOfTorraNix_1;

  /**
   * INSERT OR ABORT adapter, used by insertRx: an id clash throws, so the transaction around the
   * batch is never marked successful.
   */
  private final EntityInsertionAdapter<TorraNix> __insertionAdapterOfTorraNix_2;

  /**
   * Deletes by id alone; the other fields of the passed entity play no part in the match.
   */
  private final EntityDeletionOrUpdateAdapter<TorraNix> __deletionAdapterOfTorraNix;

  /**
   * Room compiles this shared statement lazily and hands out one instance through acquire and
   * release. It removes rows whose syncTime is below the bound value.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteCategoryById;

  public TorraNixDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTorraNix = new EntityInsertionAdapter<TorraNix>(__db) {
      @Override
      public String createQuery() {
        // This column order fixes placeholder positions 1 to 5, which bindTorraNix fills in the
        // same order. Adding a column means changing all three INSERT strings and the binder
        // together.
        return "INSERT OR REPLACE INTO `mt_featured_category` (`id`,`name`,`description`,`syncTime`,`sortingOrder`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TorraNix value) {
        bindTorraNix(stmt, value);
      }
    };
    this.__insertionAdapterOfTorraNix_1 = new EntityInsertionAdapter<TorraNix>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `mt_featured_category` (`id`,`name`,`description`,`syncTime`,`sortingOrder`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TorraNix value) {
        bindTorraNix(stmt, value);
      }
    };
    this.__insertionAdapterOfTorraNix_2 = new EntityInsertionAdapter<TorraNix>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `mt_featured_category` (`id`,`name`,`description`,`syncTime`,`sortingOrder`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TorraNix value) {
        bindTorraNix(stmt, value);
      }
    };
    this.__deletionAdapterOfTorraNix = new EntityDeletionOrUpdateAdapter<TorraNix>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `mt_featured_category` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TorraNix value) {
        // Binds only the id, matching the single placeholder in the DELETE.
        stmt.bindString(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteCategoryById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Strict less-than: with a bound value of 1000, a row stamped 999 is removed and a row
        // stamped 1000 survives.
        return "DELETE FROM mt_featured_category WHERE syncTime < ?";
      }
    };
  }

  /**
   * Fills positions 1 to 5 in the column order of the three INSERT queries. id, name and
   * description go through bindString with no null check, so these getters are expected to return
   * a value. Only sortingOrder is tested for null.
   */
  private void bindTorraNix(SupportSQLiteStatement stmt, TorraNix value) {
    stmt.bindString(1, value.getId());
    stmt.bindString(2, value.getName());
    stmt.bindString(3, value.getDescription());
    stmt.bindLong(4, value.getSyncTime());
    // sortingOrder is the only nullable column here; a null becomes SQL NULL rather than a string.
    if (value.getSortingOrder() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.getSortingOrder());
    }
  }

  @Override
  public Flow<List<TorraNixVo>> observeFeaturedCategories() {
    // Only three columns are selected, and the cursor is read by position 0 to 2 below. Reordering
    // this select list changes which value lands in which TorraNixVo field.
    final String _sql = "SELECT id, name, sortingOrder FROM mt_featured_category";
    // Acquired once per Flow and reused on every rerun, which is why it is released in finalize
    // rather than after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The second argument runs the Callable inside a transaction. The table array makes Room rerun
    // the query when either table is invalidated, so a tag edit alone also emits a fresh list.
    return CoroutinesRoom.Companion.createFlow(__db, true, new String[]{"mt_featured_category_tag", "mt_featured_category"}, new Callable<List<TorraNixVo>>() {
      @Override
      public List<TorraNixVo> call() throws Exception {
        // The category read and the tag read share one transaction. A write landing between the
        // two queries therefore cannot attach tags to categories from a different snapshot.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // Maps each category id to the same list object set on its TorraNixVo. The tag fetch
            // later fills these lists, and the items see the tags in place.
            final ArrayMap<String, ArrayList<TorraNixTagVo>> _collectionTagsList = new ArrayMap<String, ArrayList<TorraNixTagVo>>();
            final List<TorraNixVo> _result = new ArrayList<TorraNixVo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final TorraNixVo _item = new TorraNixVo(_cursor.getString(0), _cursor.getString(1), _cursor.isNull(2) ? null : _cursor.getString(2));
              // Looks up before creating. If two rows had the same id, both items would share one
              // list instance and get the same tags.
              ArrayList<TorraNixTagVo> _tmpTags = _collectionTagsList.get(_cursor.getString(0));
              if (_tmpTags == null) {
                _tmpTags = new ArrayList<TorraNixTagVo>();
                _collectionTagsList.put(_cursor.getString(0), _tmpTags);
              }
              _item.setTagsList(_tmpTags);
              _result.add(_item);
            }
            // Runs only after the loop has registered every category id, so one IN query covers
            // all of them.
            __fetchRelationshipmtFeaturedCategoryTagAsTorraNixTagVo(_collectionTagsList);
            // Marked successful before returning; the endTransaction in the outer finally then
            // commits.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query to Room when the Callable is garbage collected, since the Flow
        // may rerun it many times before then.
        _statement.release();
      }
    });
  }

  /**
   * Fills each category's tag list from mt_featured_category_tag, matched on categoryId.
   */
  private void __fetchRelationshipmtFeaturedCategoryTagAsTorraNixTagVo(final ArrayMap<String, ArrayList<TorraNixTagVo>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // With no categories there is nothing to match, so no tag query is built or run.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`categoryId`,`tagName`,`image`,`url`,`displayOrder` FROM `mt_featured_category_tag` WHERE `categoryId` IN (");
    final int _inputSize = __mapKeySet.size();
    // Appends one placeholder per key: three category ids give "IN (?,?,?)".
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    // The argument count must equal the number of placeholders just appended.
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize);
    int _argIndex = 1;
    // Binds in key-set iteration order. Order does not matter here, because results are matched
    // back by categoryId and not by position.
    for (String _item : __mapKeySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      while (_cursor.moveToNext()) {
        // Column 1 is categoryId. A value with no list in the map gets null back, and its row is
        // skipped.
        final ArrayList<TorraNixTagVo> _tmpRelation = _map.get(_cursor.getString(1));
        if (_tmpRelation != null) {
          // image, url and displayOrder may be NULL and stay null; id, categoryId and tagName are
          // read as they are.
          _tmpRelation.add(new TorraNixTagVo(_cursor.getString(0), _cursor.getString(1), _cursor.getString(2),
              _cursor.isNull(3) ? null : _cursor.getString(3),
              _cursor.isNull(4) ? null : _cursor.getString(4),
              _cursor.isNull(5) ? null : _cursor.getInt(5)));
        }
      }
    } finally {
      _cursor.close();
      // Released right away, unlike the Flow's category query, because this statement is built
      // fresh for each call.
      _stmt.release();
    }
  }

  @Override
  public void deleteCategoryById(final long id) {
    // Room throws here if called from inside a suspending transaction, where this blocking call is
    // not allowed.
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement. The release in finally returns it, even
    // when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCategoryById.acquire();
    // The long passed in fills the syncTime cutoff of the shared DELETE, so every row stamped
    // before it is removed, whatever its id.
    _stmt.bindLong(1, id);
    __db.beginTransaction();
    try {
      // The count of removed rows is not returned.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCategoryById.release(_stmt);
    }
  }

  @Override
  public void updateTimestamp(final long timestamp, final String categoryID) {
    __db.assertNotSuspendingTransaction();
    // Compiled on every call rather than shared, so there is no acquire or release pair to keep
    // balanced.
    final SupportSQLiteStatement _stmt = __db.compileStatement("UPDATE mt_featured_category SET syncTime = ? WHERE id = ?");
    _stmt.bindLong(1, timestamp);
    // categoryID goes through bindString with no null check; the WHERE matches at most the rows
    // with that exact id.
    _stmt.bindString(2, categoryID);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<String> getCategoryIds() {
    final String _sql = "SELECT id FROM mt_featured_category";
    // Takes no arguments, so the acquired query has zero bind slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Sized from the cursor count; an empty table gives an empty list, never null.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(_cursor.getString(0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Completable insertRx(final TorraNix... content) {
    // Deferred: nothing touches the database until subscription, and each new subscription runs
    // the insert again.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // With ABORT, a duplicate id throws out of call. The transaction then ends without
          // success, rows already written in this batch roll back, and the Completable signals the
          // error.
          __insertionAdapterOfTorraNix_2.insert(content);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public List<Long> insertIds(final TorraNix... content) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one row id per entity, in argument order. An existing id is replaced rather than
      // rejected.
      List<Long> _result = __insertionAdapterOfTorraNix.insertAndReturnIdsList(content);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final TorraNix... content) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the id DELETE once per entity. An entity with no stored row simply matches nothing.
      __deletionAdapterOfTorraNix.handleMultiple(content);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> upsertIds(final TorraNix... content) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the same REPLACE adapter as insertIds, so both methods behave alike on an existing
      // id.
      List<Long> _result = __insertionAdapterOfTorraNix.insertAndReturnIdsList(content);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertListIds(final List<? extends TorraNix> uploadParts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // List form of insertIds: same adapter, same transaction and ids returned in list order.
      List<Long> _result = __insertionAdapterOfTorraNix.insertAndReturnIdsList(uploadParts);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // Returns an empty list because every column binds as a plain string or long without a
    // converter.
    return Collections.emptyList();
  }
}
