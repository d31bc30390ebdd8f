/*
 * Stores recent search queries in mt_recent_search, keyed by their text, and lists them newest
 * first. The constructor builds one adapter per conflict style, and each write method wraps its
 * adapter in a transaction that rolls back unless setTransactionSuccessful is reached.
 * getRecentSearches returns a Flowable that queries again after writes to the table. Reads order
 * by rowid, so the way a method writes decides where a query lands in the list.
 */
package app.entity2;

import android.database.Cursor;

import com.caltavik.android.database.entities.search.RecentSearch;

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
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import io.reactivex.Flowable;
import io.reactivex.Completable;

@SuppressWarnings({"unchecked", "ALL"})
public final class RecentSearchDaoImpl implements RecentSearchDao {
  private final RoomDatabase __db;

  // Issues INSERT OR ABORT, so adding a query that is already stored throws; insertRx is its only
  // caller here.
  private final EntityInsertionAdapter<RecentSearch> __insertReplaceAdapterOfRecentSearch_abort;

  // Issues INSERT OR REPLACE, so an existing query's row is deleted and written again with the new
  // timestamp; saveRecentSearch, insertIds and insertListIds use it.
  private final EntityInsertionAdapter<RecentSearch> __insertReplaceAdapterOfRecentSearch;

  // Issues INSERT OR IGNORE, which returns -1 for a query that is already stored; upsertIds relies
  // on that value.
  private final EntityInsertionAdapter<RecentSearch> __insertIgnoreAdapterOfRecentSearch;

  // Deletes by searchQuery alone; the timestamp of the object passed in plays no part.
  private final EntityDeletionOrUpdateAdapter<RecentSearch> __deleteAdapterOfRecentSearch;

  // Used by upsertIds for rows the ignore adapter skipped; an update keeps the row's rowid, so the
  // row keeps its position in getRecentSearches.
  private final EntityDeletionOrUpdateAdapter<RecentSearch> __updateAdapterOfRecentSearch;

  // Clears the whole table with a single statement that takes no arguments.
  private final SharedSQLiteStatement __clearAdapterOfRecentSearch;

  public RecentSearchDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertReplaceAdapterOfRecentSearch = new EntityInsertionAdapter<RecentSearch>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `mt_recent_search` (`searchQuery`,`timestamp`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecentSearch value) {
        if (value.getSearchQuery() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSearchQuery());
        }
        stmt.bindLong(2, value.getTimestamp());
      }
    };
    this.__insertIgnoreAdapterOfRecentSearch = new EntityInsertionAdapter<RecentSearch>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `mt_recent_search` (`searchQuery`,`timestamp`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecentSearch value) {
        if (value.getSearchQuery() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSearchQuery());
        }
        stmt.bindLong(2, value.getTimestamp());
      }
    };
    this.__deleteAdapterOfRecentSearch = new EntityDeletionOrUpdateAdapter<RecentSearch>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `mt_recent_search` WHERE `searchQuery` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecentSearch value) {
        if (value.getSearchQuery() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSearchQuery());
        }
      }
    };
    this.__updateAdapterOfRecentSearch = new EntityDeletionOrUpdateAdapter<RecentSearch>(__db) {
      @Override
      public String createQuery() {
        // searchQuery is both set and matched, so in effect the update can only change the
        // timestamp of the row with that exact text.
        return "UPDATE OR ABORT `mt_recent_search` SET `searchQuery` = ?,`timestamp` = ? WHERE `searchQuery` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecentSearch value) {
        if (value.getSearchQuery() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSearchQuery());
        }
        stmt.bindLong(2, value.getTimestamp());
        if (value.getSearchQuery() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSearchQuery());
        }
      }
    };
    // Holds no bindings because the DELETE has no WHERE clause and removes every row.
    this.__clearAdapterOfRecentSearch = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM mt_recent_search";
        return _query;
      }
    };
      this.__insertReplaceAdapterOfRecentSearch_abort = new EntityInsertionAdapter<RecentSearch>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `mt_recent_search` (`searchQuery`,`timestamp`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecentSearch value) {
        if (value.getSearchQuery() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSearchQuery());
        }
        stmt.bindLong(2, value.getTimestamp());
      }
    };
}

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void saveRecentSearch(final RecentSearch recentSearch) {
    // Uses the insert-replace adapter, so saving an existing query replaces the stored row and
    // gives it a new rowid. endTransaction in the finally block rolls back if
    // setTransactionSuccessful was not reached.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertReplaceAdapterOfRecentSearch.insert(recentSearch);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flowable<List<RecentSearch>> getRecentSearches(final int limit) {
    // rowid DESC puts the most recently inserted row first; the timestamp column plays no part in
    // the order.
    final String _sql = "SELECT * FROM mt_recent_search ORDER BY rowid DESC LIMIT ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A limit of 5 returns at most five rows; SQLite treats a negative limit as no upper bound.
    _statement.bindLong(_argIndex, limit);
    return RxRoom.createFlowable(__db, false, new String[]{"mt_recent_search"}, new Callable<List<RecentSearch>>() {
      @Override
      public List<RecentSearch> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSearchQuery = CursorUtil.getColumnIndexOrThrow(_cursor, "searchQuery");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          // The list is sized from the cursor count, and an empty table emits an empty list.
          final List<RecentSearch> _result = new ArrayList<RecentSearch>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _item_1;
            if (_cursor.isNull(_cursorIndexOfSearchQuery)) {
              _item_1 = null;
            } else {
              _item_1 = _cursor.getString(_cursorIndexOfSearchQuery);
            }
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final RecentSearch _item = new RecentSearch(_item_1,_tmpTimestamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Every emission reuses the same bound statement, so it is released only when the callable
      // is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Completable insertRx(final RecentSearch... content) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // With OR ABORT, a duplicate query throws, the transaction rolls back the earlier
          // inserts, and the Completable ends with an error.
          __insertReplaceAdapterOfRecentSearch_abort.insert(content);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public List<Long> insertIds(final RecentSearch... content) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertReplaceAdapterOfRecentSearch.insertAndReturnIdsList(content);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts new queries and updates existing ones in place, all in one transaction, and returns
  // one id per argument.
  @Override
  public List<Long> upsertIds(final RecentSearch... content) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertIgnoreAdapterOfRecentSearch.insertAndReturnIdsList(content);
      for (int _i = 0; _i < _result.size(); _i++) {
        // A -1 marks a query the ignore adapter skipped, so the same index in content is updated.
        // For example, content [new, existing] gives ids [7, -1], and only the second is updated;
        // the returned list keeps the -1.
        if (_result.get(_i) == -1L) {
          __updateAdapterOfRecentSearch.handle(content[_i]);
        }
      }
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertListIds(final List<? extends RecentSearch> uploadParts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertReplaceAdapterOfRecentSearch.insertAndReturnIdsList(uploadParts);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final RecentSearch... content) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deleteAdapterOfRecentSearch.handleMultiple(content);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
