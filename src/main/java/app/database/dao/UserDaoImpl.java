/*
 * Writes and reads User records in the mt_table_user table, mapping its six columns to a User and
 * the User's nested State. Writes go through insert adapters for the replace, ignore and abort
 * conflict policies and through an id-keyed delete adapter, all built once in the constructor.
 * Each public write method runs its adapter inside its own transaction, which commits only if
 * every row succeeds. Reads acquire a RoomSQLiteQuery, bind the ids, copy the cursor into User
 * objects column by column, and then always close the cursor and release the query. The State is
 * flattened to its current string when written and rebuilt from that string when read.
 */
package app.database.dao;

import android.database.Cursor;


import com.caltavik.felix.beans.State;
import com.caltavik.android.database.entities.coaching.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import io.reactivex.Completable;
import java.util.concurrent.Callable;



public final class UserDaoImpl implements CoachingUserRepository {
  private final RoomDatabase database;

  /**
   * Inserts with INSERT OR ABORT, so a clash throws. Used only by insertRx.
   */
  private final EntityInsertionAdapter<User> insertReplaceAdapter_abort;

  /**
   * INSERT OR REPLACE adapter shared by insertIds and insertListIds.
   */
  private final EntityInsertionAdapter<User> insertReplaceAdapter;

  /**
   * INSERT OR IGNORE adapter behind upsertIds.
   */
  private final EntityInsertionAdapter<User> insertIgnoreAdapter;

  private final EntityDeletionOrUpdateAdapter<User> deletionAdapter;

  private final EntityDeletionOrUpdateAdapter<User> updateAdapter;

  public UserDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertReplaceAdapter = new EntityInsertionAdapter<User>(database) {
      @Override
      public String createQuery() {
        // A row that clashes on a unique key is deleted and replaced by this user, so every column
        // takes the new value, including nulls.
        return "INSERT OR REPLACE INTO `mt_table_user` (`id`,`displayName`,`username`,`email`,`pic`,`currentState`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final User entity) {
        // Each nullable getter is bound as NULL explicitly, which keeps placeholders 1 to 6
        // aligned with the column list.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getUsername() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getUsername());
        }
        if (entity.getEmail() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getEmail());
        }
        if (entity.getPic() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getPic());
        }
        // State is flattened to one column. A null State and a State whose current is null both
        // store NULL, so the two cases cannot be told apart when the row is read back.
        final State tmpState = entity.getState();
        if (tmpState != null) {
          if (tmpState.getCurrent() == null) {
            statement.bindNull(6);
          } else {
            statement.bindString(6, tmpState.getCurrent());
          }
        } else {
          statement.bindNull(6);
        }
      }
    };
    this.insertIgnoreAdapter = new EntityInsertionAdapter<User>(database) {
      @Override
      public String createQuery() {
        // Existing users are left as they are, and insertAndReturnIdsList reports -1 for each one
        // skipped.
        return "INSERT OR IGNORE INTO `mt_table_user` (`id`,`displayName`,`username`,`email`,`pic`,`currentState`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final User entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getUsername() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getUsername());
        }
        if (entity.getEmail() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getEmail());
        }
        if (entity.getPic() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getPic());
        }
        final State tmpState = entity.getState();
        if (tmpState != null) {
          if (tmpState.getCurrent() == null) {
            statement.bindNull(6);
          } else {
            statement.bindString(6, tmpState.getCurrent());
          }
        } else {
          statement.bindNull(6);
        }
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<User>(database) {
      @Override
      public String createQuery() {
        // Keyed only on id. A user with a null id matches nothing, because `id = NULL` is never
        // true in SQL.
        return "DELETE FROM `mt_table_user` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final User entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<User>(database) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `mt_table_user` SET `id` = ?,`displayName` = ?,`username` = ?,`email` = ?,`pic` = ?,`currentState` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final User entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getUsername() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getUsername());
        }
        if (entity.getEmail() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getEmail());
        }
        if (entity.getPic() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getPic());
        }
        final State tmpState = entity.getState();
        if (tmpState != null) {
          if (tmpState.getCurrent() == null) {
            statement.bindNull(6);
          } else {
            statement.bindString(6, tmpState.getCurrent());
          }
        } else {
          statement.bindNull(6);
        }
        if (entity.getId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getId());
        }
      }
    };
      this.insertReplaceAdapter_abort = new EntityInsertionAdapter<User>(database) {
      @Override
      public String createQuery() {
        // A clash throws and aborts the statement, and insertRx's transaction then rolls back the
        // whole batch.
        return "INSERT OR ABORT INTO `mt_table_user` (`id`,`displayName`,`username`,`email`,`pic`,`currentState`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final User entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getUsername() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getUsername());
        }
        if (entity.getEmail() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getEmail());
        }
        if (entity.getPic() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getPic());
        }
        final State tmpState = entity.getState();
        if (tmpState != null) {
          if (tmpState.getCurrent() == null) {
            statement.bindNull(6);
          } else {
            statement.bindString(6, tmpState.getCurrent());
          }
        } else {
          statement.bindNull(6);
        }
      }
    };
}

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Builds an IN query with one placeholder per id. For example, ids [a, b, c] give "WHERE id in
   * (?,?,?)" bound as arguments 1 to 3. Rows come back in the database's order, not necessarily
   * the input order. A duplicate id yields its user once, and an id with no row is simply absent
   * from the result.
   */
  @Override
  public List<User> findUsersByIds(final List<String> userIds) {
    final StringBuilder stringBuilder = StringUtil.newStringBuilder();
    stringBuilder.append("SELECT * FROM mt_table_user WHERE id in (");
    final int _inputSize = userIds.size();
    StringUtil.appendPlaceholders(stringBuilder, _inputSize);
    stringBuilder.append(")");
    final String _sql = stringBuilder.toString();
    // Parameters are numbered from 1, so the argument count equals the list size. The 0 term adds
    // no fixed arguments.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : userIds) {
      // A null id is bound as NULL, which IN never matches, so it adds nothing to the result.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    database.assertNotSuspendingTransaction();
    // false means the cursor is used as returned rather than copied, and null means no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column positions are looked up by name once and reused for every row. A missing column
      // throws rather than reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfPic = CursorUtil.getColumnIndexOrThrow(_cursor, "pic");
      final int _cursorIndexOfCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "currentState");
      // Presized to the number of rows the cursor holds.
      final List<User> _result = new ArrayList<User>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpUsername;
        if (_cursor.isNull(_cursorIndexOfUsername)) {
          _tmpUsername = null;
        } else {
          _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        }
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        final String _tmpPic;
        if (_cursor.isNull(_cursorIndexOfPic)) {
          _tmpPic = null;
        } else {
          _tmpPic = _cursor.getString(_cursorIndexOfPic);
        }
        final String _tmpCurrent;
        if (_cursor.isNull(_cursorIndexOfCurrent)) {
          _tmpCurrent = null;
        } else {
          _tmpCurrent = _cursor.getString(_cursorIndexOfCurrent);
        }
        // A State is always created, even when currentState is NULL, so callers get a non-null
        // State whose current may be null.
        final State _tmpState = new State(_tmpCurrent);
        final User _item_1 = new User(_tmpId,_tmpName,_tmpUsername,_tmpEmail,_tmpPic,_tmpState);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // Runs on success and on exception. It closes the cursor and hands the pooled query back
      // through release, after which neither may be used.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the first matching user, or null when no row matches. A null userId is bound as NULL
   * and therefore never matches.
   */
  @Override
  public User findUserById(final String userId) {
    final String _sql = "SELECT * FROM mt_table_user WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (userId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, userId);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfPic = CursorUtil.getColumnIndexOrThrow(_cursor, "pic");
      final int _cursorIndexOfCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "currentState");
      final User _result;
      // If moveToFirst finds no row, the result is null rather than an exception.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpUsername;
        if (_cursor.isNull(_cursorIndexOfUsername)) {
          _tmpUsername = null;
        } else {
          _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        }
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        final String _tmpPic;
        if (_cursor.isNull(_cursorIndexOfPic)) {
          _tmpPic = null;
        } else {
          _tmpPic = _cursor.getString(_cursorIndexOfPic);
        }
        final String _tmpCurrent;
        if (_cursor.isNull(_cursorIndexOfCurrent)) {
          _tmpCurrent = null;
        } else {
          _tmpCurrent = _cursor.getString(_cursorIndexOfCurrent);
        }
        // As in findUsersByIds, the State is non-null even when the stored currentState is NULL.
        final State _tmpState = new State(_tmpCurrent);
        _result = new User(_tmpId,_tmpName,_tmpUsername,_tmpEmail,_tmpPic,_tmpState);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Inserts or replaces every user in one transaction and returns their row ids in argument order.
   * If any row throws, setTransactionSuccessful is never reached and endTransaction rolls all of
   * them back.
   */
  @Override
  public List<Long> insertIds(final User... users) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      final List<Long> _result = insertReplaceAdapter.insertAndReturnIdsList(users);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Deferred: the insert runs on the thread that subscribes, once per subscription. A user whose
   * key already exists makes the ABORT insert throw, which rolls back the batch and reaches the
   * subscriber as onError.
   */
  @Override
  public Completable insertRx(final User... content) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        database.beginTransaction();
        try {
          insertReplaceAdapter_abort.insert(content);
          database.setTransactionSuccessful();
          return null;
        } finally {
          database.endTransaction();
        }
      }
    });
  }

  /**
   * Keeps existing rows. For example, with "u1" already stored, upsertIds(u1, u2) leaves u1
   * unchanged and returns [-1, row id of u2].
   */
  @Override
  public List<Long> upsertIds(final User... content) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      List<Long> _result = insertIgnoreAdapter.insertAndReturnIdsList(content);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * List form of insertIds, with the same replace semantics and the same all-or-nothing rollback.
   */
  @Override
  public List<Long> insertListIds(final List<? extends User> uploadParts) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      List<Long> _result = insertReplaceAdapter.insertAndReturnIdsList(uploadParts);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Deletes each user by id within one transaction. A user without a matching row changes nothing,
   * and a failure on any row rolls back the deletes already made.
   */
  @Override
  public void delete(final User... content) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      deletionAdapter.handleMultiple(content);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
