/*
 * Maps LearnerAccount objects to and from rows of the learner_account table in a Room database.
 * The nested AuthParams and AccountState values are flattened into columns 10–17 and 18–20 of the
 * same row, and the roles, managers and permissions collections are stored as strings through two
 * converters. The constructor builds each statement adapter once against one RoomDatabase. The
 * public methods pick an adapter or a query, wrap the write in a transaction and map cursor rows
 * back into objects. Writes come in replace, abort and ignore flavours, and upsertIds pairs the
 * ignore insert with an update; reads come as a blocking call, a Flowable that reruns on table
 * changes, and a Single that fails on an empty table.
 */
package app.entity2;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.caltavik.android.database.entities.user.AccountState;
import com.caltavik.android.database.entities.user.AuthParams;
import com.caltavik.android.database.entities.user.LearnerAccount;

import app.converters.StringListConverter;
import app.converters.StringMapJsonConverter;

import io.reactivex.Single;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import io.reactivex.Completable;
import io.reactivex.Flowable;

/**
 * Every field below is final and assigned either inline or in the constructor. No method reassigns
 * any of them, so each method works on the same adapters and converter instances for the life of
 * the object.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LearnerAccountDaoImpl implements LearnerAccountDao {
  // Database that every adapter, shared statement and query runs against. The beginTransaction,
  // setTransactionSuccessful and endTransaction calls in each method go through it, so all
  // statements issued inside one method commit or roll back together.
  private final RoomDatabase __db;

  // This unsuffixed adapter runs INSERT OR REPLACE: a row that clashes with an existing one on a
  // uniqueness constraint replaces it instead of failing. insertAccounts, insertIds and
  // insertListIds all use it.
  private final EntityInsertionAdapter<LearnerAccount> __insertionAdapterOfLearnerAccount;

  // The _1 adapter runs INSERT OR IGNORE. A clashing row is skipped without an error and its
  // reported id is -1; only upsertIds uses it.
  private final EntityInsertionAdapter<LearnerAccount> __insertionAdapterOfLearnerAccount_1;

  // The _2 adapter runs INSERT OR ABORT, so a clash throws and the surrounding transaction rolls
  // back. Only insertRx uses it.
  private final EntityInsertionAdapter<LearnerAccount> __insertionAdapterOfLearnerAccount_2;

  // Shared statement that deletes rows by a learnerId bound from removeAccountById's int
  // parameter.
  private final SharedSQLiteStatement __preparedStmtOfRemoveAccountById;

  // Deletes by learnerId alone; every other field of the object passed in is ignored.
  private final EntityDeletionOrUpdateAdapter<LearnerAccount> __deletionAdapterOfLearnerAccount;

  // Rewrites all twenty columns of the row matched by learnerId, aborting the statement on a
  // constraint clash.
  private final EntityDeletionOrUpdateAdapter<LearnerAccount> __updateAdapterOfLearnerAccount;

  // Shared statement that empties the whole table in one DELETE.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Sets kScore on every row at once, since its SQL carries no WHERE clause.
  private final SharedSQLiteStatement __preparedStmtOfUpdateKScore;

  // Turns the permissions map into one text column on write and back into a map on read. The write
  // adapters and all three read paths share this instance.
  private final StringMapJsonConverter __stringMapJsonConverter = new StringMapJsonConverter();

  // Turns the roles and managers lists into single text columns on write and back into lists on
  // read.
  private final StringListConverter __stringListConverter = new StringListConverter();

  // Each adapter here only records its SQL and binding rule. The statement is compiled when a
  // method first acquires it, and no adapter refers to another, so the order of these assignments
  // does not matter.
  public LearnerAccountDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Parameter positions 1–20 follow the column list in createQuery one for one. Adding or moving
    // a column therefore means changing both the SQL and the bind method in step.
    this.__insertionAdapterOfLearnerAccount = new EntityInsertionAdapter<LearnerAccount>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `learner_account` (`learnerId`,`roles`,`username`,`email`,`companyScore`,`kScore`,`managers`,`permissions`,`company`,`deviceId`,`accessToken`,`accessTokenExpiry`,`refreshToken`,`refreshTokenExpiry`,`deviceVersion`,`appVersion`,`sessionKey`,`timestamp`,`current`,`prev`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LearnerAccount value) {
        // Each nullable String is checked first because bindString does not accept null; a null
        // value is written as SQL NULL instead.
        if (value.getLearnerId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLearnerId());
        }
        // Whatever the list converter returns is stored as is, and a null result becomes NULL in
        // column 2.
        final String _tmp = __stringListConverter.formatStringList(value.getRoles());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.getUsername() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUsername());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEmail());
        }
        // Both scores are primitives bound directly, so rows written through this path never hold
        // NULL in columns 5 and 6.
        stmt.bindLong(5, value.getCompanyScore());
        stmt.bindLong(6, value.getKScore());
        final String _tmp_1 = __stringListConverter.formatStringList(value.getManagers());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        // The permissions map goes through the JSON map converter, and its string result fills
        // column 8.
        final String _tmp_2 = __stringMapJsonConverter.encodeStringMap(value.getPermissions());
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_2);
        }
        if (value.getCompany() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCompany());
        }
        // AuthParams is embedded: its eight fields take parameters 10–17 of the same row rather
        // than a separate table.
        final AuthParams _tmpAuthParams = value.getAuthParams();
        if (_tmpAuthParams != null) {
          if (_tmpAuthParams.getDeviceId() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpAuthParams.getDeviceId());
          }
          if (_tmpAuthParams.getAccessToken() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpAuthParams.getAccessToken());
          }
          // The expiry is bound as a number even when the access token itself is null. A row can
          // therefore carry an expiry with no token.
          stmt.bindLong(12, _tmpAuthParams.getAccessTokenExpiry());
          if (_tmpAuthParams.getRefreshToken() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpAuthParams.getRefreshToken());
          }
          stmt.bindLong(14, _tmpAuthParams.getRefreshTokenExpiry());
          if (_tmpAuthParams.getDeviceVersion() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpAuthParams.getDeviceVersion());
          }
          if (_tmpAuthParams.getAppVersion() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpAuthParams.getAppVersion());
          }
          if (_tmpAuthParams.getSessionKey() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpAuthParams.getSessionKey());
          }
        } else {
          // A missing AuthParams writes NULL to all eight columns, including the two expiries that
          // are otherwise always numbers.
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
        }
        // AccountState fills the last three parameters: 18 the timestamp, 19 current and 20 prev.
        final AccountState _tmpAccountState = value.getAccountState();
        if (_tmpAccountState != null) {
          stmt.bindLong(18, _tmpAccountState.getTimestamp());
          if (_tmpAccountState.getCurrent() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpAccountState.getCurrent());
          }
          if (_tmpAccountState.getPrev() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpAccountState.getPrev());
          }
        } else {
          // A null AccountState writes NULL to all three state columns.
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
        }
      }
    };
    // Binds exactly as the replace adapter above; only the conflict clause in the SQL differs. A
    // change to one bind method has to be repeated in all three insert adapters and in the update
    // adapter.
    this.__insertionAdapterOfLearnerAccount_2 = new EntityInsertionAdapter<LearnerAccount>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT fails the statement on a clash with an exception and leaves the existing row
        // untouched.
        return "INSERT OR ABORT INTO `learner_account` (`learnerId`,`roles`,`username`,`email`,`companyScore`,`kScore`,`managers`,`permissions`,`company`,`deviceId`,`accessToken`,`accessTokenExpiry`,`refreshToken`,`refreshTokenExpiry`,`deviceVersion`,`appVersion`,`sessionKey`,`timestamp`,`current`,`prev`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LearnerAccount value) {
        if (value.getLearnerId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLearnerId());
        }
        final String _tmp = __stringListConverter.formatStringList(value.getRoles());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.getUsername() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUsername());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEmail());
        }
        stmt.bindLong(5, value.getCompanyScore());
        stmt.bindLong(6, value.getKScore());
        final String _tmp_1 = __stringListConverter.formatStringList(value.getManagers());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        final String _tmp_2 = __stringMapJsonConverter.encodeStringMap(value.getPermissions());
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_2);
        }
        if (value.getCompany() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCompany());
        }
        // Embedded AuthParams again spans parameters 10–17, and all eight become NULL when the
        // object has none.
        final AuthParams _tmpAuthParams = value.getAuthParams();
        if (_tmpAuthParams != null) {
          if (_tmpAuthParams.getDeviceId() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpAuthParams.getDeviceId());
          }
          if (_tmpAuthParams.getAccessToken() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpAuthParams.getAccessToken());
          }
          stmt.bindLong(12, _tmpAuthParams.getAccessTokenExpiry());
          if (_tmpAuthParams.getRefreshToken() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpAuthParams.getRefreshToken());
          }
          stmt.bindLong(14, _tmpAuthParams.getRefreshTokenExpiry());
          if (_tmpAuthParams.getDeviceVersion() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpAuthParams.getDeviceVersion());
          }
          if (_tmpAuthParams.getAppVersion() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpAuthParams.getAppVersion());
          }
          if (_tmpAuthParams.getSessionKey() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpAuthParams.getSessionKey());
          }
        } else {
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
        }
        // State columns 18–20 are bound the same way as in the replace adapter.
        final AccountState _tmpAccountState = value.getAccountState();
        if (_tmpAccountState != null) {
          stmt.bindLong(18, _tmpAccountState.getTimestamp());
          if (_tmpAccountState.getCurrent() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpAccountState.getCurrent());
          }
          if (_tmpAccountState.getPrev() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpAccountState.getPrev());
          }
        } else {
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
        }
      }
    };
    // Same twenty bindings once more, this time paired with OR IGNORE.
    this.__insertionAdapterOfLearnerAccount_1 = new EntityInsertionAdapter<LearnerAccount>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE skips a clashing row silently, and the insert then reports -1 for it;
        // upsertIds depends on that value to find which rows need updating.
        return "INSERT OR IGNORE INTO `learner_account` (`learnerId`,`roles`,`username`,`email`,`companyScore`,`kScore`,`managers`,`permissions`,`company`,`deviceId`,`accessToken`,`accessTokenExpiry`,`refreshToken`,`refreshTokenExpiry`,`deviceVersion`,`appVersion`,`sessionKey`,`timestamp`,`current`,`prev`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LearnerAccount value) {
        if (value.getLearnerId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLearnerId());
        }
        final String _tmp = __stringListConverter.formatStringList(value.getRoles());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.getUsername() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUsername());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEmail());
        }
        stmt.bindLong(5, value.getCompanyScore());
        stmt.bindLong(6, value.getKScore());
        final String _tmp_1 = __stringListConverter.formatStringList(value.getManagers());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        final String _tmp_2 = __stringMapJsonConverter.encodeStringMap(value.getPermissions());
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_2);
        }
        if (value.getCompany() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCompany());
        }
        // AuthParams handling matches the other insert adapters, nulling all eight columns when it
        // is absent.
        final AuthParams _tmpAuthParams = value.getAuthParams();
        if (_tmpAuthParams != null) {
          if (_tmpAuthParams.getDeviceId() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpAuthParams.getDeviceId());
          }
          if (_tmpAuthParams.getAccessToken() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpAuthParams.getAccessToken());
          }
          stmt.bindLong(12, _tmpAuthParams.getAccessTokenExpiry());
          if (_tmpAuthParams.getRefreshToken() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpAuthParams.getRefreshToken());
          }
          stmt.bindLong(14, _tmpAuthParams.getRefreshTokenExpiry());
          if (_tmpAuthParams.getDeviceVersion() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpAuthParams.getDeviceVersion());
          }
          if (_tmpAuthParams.getAppVersion() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpAuthParams.getAppVersion());
          }
          if (_tmpAuthParams.getSessionKey() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpAuthParams.getSessionKey());
          }
        } else {
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
        }
        final AccountState _tmpAccountState = value.getAccountState();
        if (_tmpAccountState != null) {
          stmt.bindLong(18, _tmpAccountState.getTimestamp());
          if (_tmpAccountState.getCurrent() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpAccountState.getCurrent());
          }
          if (_tmpAccountState.getPrev() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpAccountState.getPrev());
          }
        } else {
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
        }
      }
    };
    // Deletion needs only the key column, so bind sets a single parameter.
    this.__deletionAdapterOfLearnerAccount = new EntityDeletionOrUpdateAdapter<LearnerAccount>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `learner_account` WHERE `learnerId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LearnerAccount value) {
        // A null learnerId binds NULL, and since = never matches NULL in SQL, no row is deleted
        // for such an object.
        if (value.getLearnerId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLearnerId());
        }
      }
    };
    // Update adapter shared by updateAccounts and the fallback step of upsertIds.
    this.__updateAdapterOfLearnerAccount = new EntityDeletionOrUpdateAdapter<LearnerAccount>(__db) {
      @Override
      public String createQuery() {
        // Twenty SET parameters are followed by a 21st for the WHERE clause. learnerId is among
        // the SET targets, so it is rewritten with the same value it is matched on.
        return "UPDATE OR ABORT `learner_account` SET `learnerId` = ?,`roles` = ?,`username` = ?,`email` = ?,`companyScore` = ?,`kScore` = ?,`managers` = ?,`permissions` = ?,`company` = ?,`deviceId` = ?,`accessToken` = ?,`accessTokenExpiry` = ?,`refreshToken` = ?,`refreshTokenExpiry` = ?,`deviceVersion` = ?,`appVersion` = ?,`sessionKey` = ?,`timestamp` = ?,`current` = ?,`prev` = ? WHERE `learnerId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LearnerAccount value) {
        if (value.getLearnerId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLearnerId());
        }
        // Parameters 1–20 repeat the insert bindings exactly, so the same converters shape the
        // stored text.
        final String _tmp = __stringListConverter.formatStringList(value.getRoles());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.getUsername() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUsername());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEmail());
        }
        stmt.bindLong(5, value.getCompanyScore());
        stmt.bindLong(6, value.getKScore());
        final String _tmp_1 = __stringListConverter.formatStringList(value.getManagers());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        final String _tmp_2 = __stringMapJsonConverter.encodeStringMap(value.getPermissions());
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_2);
        }
        if (value.getCompany() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCompany());
        }
        final AuthParams _tmpAuthParams = value.getAuthParams();
        if (_tmpAuthParams != null) {
          if (_tmpAuthParams.getDeviceId() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpAuthParams.getDeviceId());
          }
          if (_tmpAuthParams.getAccessToken() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpAuthParams.getAccessToken());
          }
          stmt.bindLong(12, _tmpAuthParams.getAccessTokenExpiry());
          if (_tmpAuthParams.getRefreshToken() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpAuthParams.getRefreshToken());
          }
          stmt.bindLong(14, _tmpAuthParams.getRefreshTokenExpiry());
          if (_tmpAuthParams.getDeviceVersion() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpAuthParams.getDeviceVersion());
          }
          if (_tmpAuthParams.getAppVersion() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpAuthParams.getAppVersion());
          }
          if (_tmpAuthParams.getSessionKey() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpAuthParams.getSessionKey());
          }
        } else {
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
        }
        final AccountState _tmpAccountState = value.getAccountState();
        if (_tmpAccountState != null) {
          stmt.bindLong(18, _tmpAccountState.getTimestamp());
          if (_tmpAccountState.getCurrent() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpAccountState.getCurrent());
          }
          if (_tmpAccountState.getPrev() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpAccountState.getPrev());
          }
        } else {
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
        }
        // Parameter 21 is the WHERE key and uses the object's own learnerId, so an update reaches
        // only the row that already has this id. Example: an object with learnerId "a1" and kScore
        // 7 sets kScore to 7 in row "a1" and touches no other row.
        if (value.getLearnerId() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getLearnerId());
        }
      }
    };
    // Shared statement with no parameters; executing it removes every stored account.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM learner_account";
        return _query;
      }
    };
    // Its single parameter is the new kScore, and with no WHERE clause every stored account
    // receives it.
    this.__preparedStmtOfUpdateKScore = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE learner_account SET kScore = ?";
        return _query;
      }
    };
    // Its single parameter is the learnerId value to delete, bound by removeAccountById.
    this.__preparedStmtOfRemoveAccountById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM learner_account WHERE learnerId = ?";
        return _query;
      }
    };
  }

  // Inserts with REPLACE inside one transaction and returns one id per account, in argument order.
  // If any insert throws, setTransactionSuccessful is skipped and endTransaction rolls back every
  // row of the call.
  @Override
  public List<Long> insertAccounts(final LearnerAccount... accounts) {
    // Room's guard for blocking DAO calls: it throws when called from inside a coroutine-based
    // transaction rather than opening a separate transaction there.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The list has the same length and order as the accounts array, with one id taken from each
      // insert.
      List<Long> _result = __insertionAdapterOfLearnerAccount.insertAndReturnIdsList(accounts);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns a Flowable that reruns the query whenever a write through this database invalidates
  // learner_account. Each run emits the first row mapped to a LearnerAccount. When the table is
  // empty the callable returns null, and RxRoom turns that run into no emission rather than an
  // error.
  @Override
  public Flowable<LearnerAccount> fetchLearnerAccount() {
    // The query has no LIMIT; only the row reached by moveToFirst below is mapped.
    final String _sql = "SELECT * FROM learner_account";
    // Taken from Room's query pool with zero bind arguments. It is reused by every rerun and
    // released only in finalize below, not after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the read runs outside a transaction; the table-name array is the set Room
    // watches to decide when to rerun.
    return RxRoom.createFlowable(__db, false, new String[]{"learner_account"}, new Callable<LearnerAccount>() {
      @Override
      public LearnerAccount call() throws Exception {
        // Each run opens a fresh cursor and closes it in finally, so no cursor outlives one
        // emission.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name on every run. A missing column throws instead of
          // yielding -1.
          final int _cursorIndexOfLearnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "learnerId");
          final int _cursorIndexOfRoles = CursorUtil.getColumnIndexOrThrow(_cursor, "roles");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfCompanyScore = CursorUtil.getColumnIndexOrThrow(_cursor, "companyScore");
          final int _cursorIndexOfKScore = CursorUtil.getColumnIndexOrThrow(_cursor, "kScore");
          final int _cursorIndexOfManagers = CursorUtil.getColumnIndexOrThrow(_cursor, "managers");
          final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
          final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "accessToken");
          final int _cursorIndexOfAccessTokenExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "accessTokenExpiry");
          final int _cursorIndexOfRefreshToken = CursorUtil.getColumnIndexOrThrow(_cursor, "refreshToken");
          final int _cursorIndexOfRefreshTokenExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "refreshTokenExpiry");
          final int _cursorIndexOfDeviceVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceVersion");
          final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersion");
          final int _cursorIndexOfSessionKey = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionKey");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "current");
          final int _cursorIndexOfPrev = CursorUtil.getColumnIndexOrThrow(_cursor, "prev");
          final LearnerAccount _result;
          // moveToFirst fails on an empty result, which selects the null branch; any rows after
          // the first are ignored.
          if (_cursor.moveToFirst()) {
            final String _tmpLearnerId;
            if (_cursor.isNull(_cursorIndexOfLearnerId)) {
              _tmpLearnerId = null;
            } else {
              _tmpLearnerId = _cursor.getString(_cursorIndexOfLearnerId);
            }
            final List<String> _tmpRoles;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfRoles)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfRoles);
            }
            // parseStringList receives null for a NULL column, and whatever it returns is stored
            // in the entity unchanged.
            _tmpRoles = __stringListConverter.parseStringList(_tmp);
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
            final int _tmpCompanyScore;
            // Scores are read with getInt and without a null check, because the entity holds them
            // as plain ints.
            _tmpCompanyScore = _cursor.getInt(_cursorIndexOfCompanyScore);
            final int _tmpKScore;
            _tmpKScore = _cursor.getInt(_cursorIndexOfKScore);
            final List<String> _tmpManagers;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfManagers)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfManagers);
            }
            _tmpManagers = __stringListConverter.parseStringList(_tmp_1);
            final Map<String, String> _tmpPermissions;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfPermissions)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfPermissions);
            }
            // Permissions are decoded through the same JSON map converter the adapters use to
            // encode them.
            _tmpPermissions = __stringMapJsonConverter.parseStringMap(_tmp_2);
            final String _tmpCompany;
            if (_cursor.isNull(_cursorIndexOfCompany)) {
              _tmpCompany = null;
            } else {
              _tmpCompany = _cursor.getString(_cursorIndexOfCompany);
            }
            final String _tmpDeviceId;
            if (_cursor.isNull(_cursorIndexOfDeviceId)) {
              _tmpDeviceId = null;
            } else {
              _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            }
            final String _tmpAccessToken;
            if (_cursor.isNull(_cursorIndexOfAccessToken)) {
              _tmpAccessToken = null;
            } else {
              _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
            }
            final long _tmpAccessTokenExpiry;
            _tmpAccessTokenExpiry = _cursor.getLong(_cursorIndexOfAccessTokenExpiry);
            final String _tmpRefreshToken;
            if (_cursor.isNull(_cursorIndexOfRefreshToken)) {
              _tmpRefreshToken = null;
            } else {
              _tmpRefreshToken = _cursor.getString(_cursorIndexOfRefreshToken);
            }
            final long _tmpRefreshTokenExpiry;
            _tmpRefreshTokenExpiry = _cursor.getLong(_cursorIndexOfRefreshTokenExpiry);
            final String _tmpDeviceVersion;
            if (_cursor.isNull(_cursorIndexOfDeviceVersion)) {
              _tmpDeviceVersion = null;
            } else {
              _tmpDeviceVersion = _cursor.getString(_cursorIndexOfDeviceVersion);
            }
            final String _tmpAppVersion;
            if (_cursor.isNull(_cursorIndexOfAppVersion)) {
              _tmpAppVersion = null;
            } else {
              _tmpAppVersion = _cursor.getString(_cursorIndexOfAppVersion);
            }
            final String _tmpSessionKey;
            if (_cursor.isNull(_cursorIndexOfSessionKey)) {
              _tmpSessionKey = null;
            } else {
              _tmpSessionKey = _cursor.getString(_cursorIndexOfSessionKey);
            }
            // AuthParams is always constructed, even when every auth column is NULL. An account
            // written without AuthParams therefore comes back holding a non-null AuthParams.
            final AuthParams _tmpAuthParams = new AuthParams(_tmpDeviceId,_tmpAccessToken,_tmpAccessTokenExpiry,_tmpRefreshToken,_tmpRefreshTokenExpiry,_tmpDeviceVersion,_tmpAppVersion,_tmpSessionKey);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final String _tmpCurrent;
            if (_cursor.isNull(_cursorIndexOfCurrent)) {
              _tmpCurrent = null;
            } else {
              _tmpCurrent = _cursor.getString(_cursorIndexOfCurrent);
            }
            final String _tmpPrev;
            if (_cursor.isNull(_cursorIndexOfPrev)) {
              _tmpPrev = null;
            } else {
              _tmpPrev = _cursor.getString(_cursorIndexOfPrev);
            }
            // AccountState is likewise always built from columns 18–20.
            final AccountState _tmpAccountState = new AccountState(_tmpTimestamp,_tmpCurrent,_tmpPrev);
            // Constructor arguments are ordered AuthParams, learnerId, AccountState and then the
            // remaining fields, not in column order.
            _result = new LearnerAccount(_tmpAuthParams,_tmpLearnerId,_tmpAccountState,_tmpRoles,_tmpUsername,_tmpEmail,_tmpCompanyScore,_tmpKScore,_tmpManagers,_tmpPermissions,_tmpCompany);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled query when the callable is garbage-collected, because the Flowable may
      // need it for any later rerun.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Updates each account by learnerId in one transaction. An object with no matching row changes
  // nothing and raises no error; a constraint clash aborts and rolls back every update in the
  // call.
  @Override
  public void updateAccounts(final LearnerAccount... accounts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the update statement once per element with that element's bindings.
      __updateAdapterOfLearnerAccount.handleMultiple(accounts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Blocking read on the calling thread: returns the first row, or null when the table is empty.
  @Override
  public LearnerAccount getLearnerAccount() {
    // LIMIT 1 keeps the result to at most one row.
    final String _sql = "SELECT * FROM learner_account LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false runs the read without an enclosing transaction; the null argument supplies no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLearnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "learnerId");
      final int _cursorIndexOfRoles = CursorUtil.getColumnIndexOrThrow(_cursor, "roles");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfCompanyScore = CursorUtil.getColumnIndexOrThrow(_cursor, "companyScore");
      final int _cursorIndexOfKScore = CursorUtil.getColumnIndexOrThrow(_cursor, "kScore");
      final int _cursorIndexOfManagers = CursorUtil.getColumnIndexOrThrow(_cursor, "managers");
      final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
      final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "accessToken");
      final int _cursorIndexOfAccessTokenExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "accessTokenExpiry");
      final int _cursorIndexOfRefreshToken = CursorUtil.getColumnIndexOrThrow(_cursor, "refreshToken");
      final int _cursorIndexOfRefreshTokenExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "refreshTokenExpiry");
      final int _cursorIndexOfDeviceVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceVersion");
      final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersion");
      final int _cursorIndexOfSessionKey = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionKey");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "current");
      final int _cursorIndexOfPrev = CursorUtil.getColumnIndexOrThrow(_cursor, "prev");
      final LearnerAccount _result;
      // An empty table skips this block and yields null, which callers of this method must handle.
      if (_cursor.moveToFirst()) {
        final String _tmpLearnerId;
        if (_cursor.isNull(_cursorIndexOfLearnerId)) {
          _tmpLearnerId = null;
        } else {
          _tmpLearnerId = _cursor.getString(_cursorIndexOfLearnerId);
        }
        final List<String> _tmpRoles;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfRoles)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfRoles);
        }
        _tmpRoles = __stringListConverter.parseStringList(_tmp);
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
        final int _tmpCompanyScore;
        _tmpCompanyScore = _cursor.getInt(_cursorIndexOfCompanyScore);
        final int _tmpKScore;
        _tmpKScore = _cursor.getInt(_cursorIndexOfKScore);
        final List<String> _tmpManagers;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfManagers)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfManagers);
        }
        _tmpManagers = __stringListConverter.parseStringList(_tmp_1);
        final Map<String, String> _tmpPermissions;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfPermissions)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfPermissions);
        }
        _tmpPermissions = __stringMapJsonConverter.parseStringMap(_tmp_2);
        final String _tmpCompany;
        if (_cursor.isNull(_cursorIndexOfCompany)) {
          _tmpCompany = null;
        } else {
          _tmpCompany = _cursor.getString(_cursorIndexOfCompany);
        }
        final String _tmpDeviceId;
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _tmpDeviceId = null;
        } else {
          _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        }
        final String _tmpAccessToken;
        if (_cursor.isNull(_cursorIndexOfAccessToken)) {
          _tmpAccessToken = null;
        } else {
          _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
        }
        final long _tmpAccessTokenExpiry;
        _tmpAccessTokenExpiry = _cursor.getLong(_cursorIndexOfAccessTokenExpiry);
        final String _tmpRefreshToken;
        if (_cursor.isNull(_cursorIndexOfRefreshToken)) {
          _tmpRefreshToken = null;
        } else {
          _tmpRefreshToken = _cursor.getString(_cursorIndexOfRefreshToken);
        }
        final long _tmpRefreshTokenExpiry;
        _tmpRefreshTokenExpiry = _cursor.getLong(_cursorIndexOfRefreshTokenExpiry);
        final String _tmpDeviceVersion;
        if (_cursor.isNull(_cursorIndexOfDeviceVersion)) {
          _tmpDeviceVersion = null;
        } else {
          _tmpDeviceVersion = _cursor.getString(_cursorIndexOfDeviceVersion);
        }
        final String _tmpAppVersion;
        if (_cursor.isNull(_cursorIndexOfAppVersion)) {
          _tmpAppVersion = null;
        } else {
          _tmpAppVersion = _cursor.getString(_cursorIndexOfAppVersion);
        }
        final String _tmpSessionKey;
        if (_cursor.isNull(_cursorIndexOfSessionKey)) {
          _tmpSessionKey = null;
        } else {
          _tmpSessionKey = _cursor.getString(_cursorIndexOfSessionKey);
        }
        // As in the Flowable read, AuthParams is built even when all its columns are NULL.
        final AuthParams _tmpAuthParams = new AuthParams(_tmpDeviceId,_tmpAccessToken,_tmpAccessTokenExpiry,_tmpRefreshToken,_tmpRefreshTokenExpiry,_tmpDeviceVersion,_tmpAppVersion,_tmpSessionKey);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final String _tmpCurrent;
        if (_cursor.isNull(_cursorIndexOfCurrent)) {
          _tmpCurrent = null;
        } else {
          _tmpCurrent = _cursor.getString(_cursorIndexOfCurrent);
        }
        final String _tmpPrev;
        if (_cursor.isNull(_cursorIndexOfPrev)) {
          _tmpPrev = null;
        } else {
          _tmpPrev = _cursor.getString(_cursorIndexOfPrev);
        }
        final AccountState _tmpAccountState = new AccountState(_tmpTimestamp,_tmpCurrent,_tmpPrev);
        // The same mapping as the other two reads, so a change to the columns must be made in all
        // three.
        _result = new LearnerAccount(_tmpAuthParams,_tmpLearnerId,_tmpAccountState,_tmpRoles,_tmpUsername,_tmpEmail,_tmpCompanyScore,_tmpKScore,_tmpManagers,_tmpPermissions,_tmpCompany);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and the pooled statement are both freed here, since nothing outlives this call,
      // unlike the Rx reads.
      _cursor.close();
      _statement.release();
    }
  }

  // Sets kScore on every stored account inside a transaction. Example: kScore 12 leaves every row
  // with kScore 12, whatever its learnerId.
  @Override
  public void updateKScore(final int kScore) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement, and release in finally returns it. Without
    // the release, later callers would find it in use and compile a new one each time.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateKScore.acquire();
    // Bound before the transaction begins; bindLong widens the int without changing its value.
    _stmt.bindLong(1, kScore);
    __db.beginTransaction();
    try {
      // The count of changed rows that executeUpdateDelete returns is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateKScore.release(_stmt);
    }
  }

  // A Single that runs the query once per subscription and does not watch the table for changes.
  // An empty table makes it fail with EmptyResultSetException, because a Single cannot emit null.
  @Override
  public Single<LearnerAccount> observeLearnerAccount() {
    final String _sql = "SELECT * FROM learner_account LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createSingle wraps the callable so that each subscriber triggers a fresh query.
    return RxRoom.createSingle(new Callable<LearnerAccount>() {
      @Override
      public LearnerAccount call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLearnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "learnerId");
          final int _cursorIndexOfRoles = CursorUtil.getColumnIndexOrThrow(_cursor, "roles");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfCompanyScore = CursorUtil.getColumnIndexOrThrow(_cursor, "companyScore");
          final int _cursorIndexOfKScore = CursorUtil.getColumnIndexOrThrow(_cursor, "kScore");
          final int _cursorIndexOfManagers = CursorUtil.getColumnIndexOrThrow(_cursor, "managers");
          final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
          final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "accessToken");
          final int _cursorIndexOfAccessTokenExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "accessTokenExpiry");
          final int _cursorIndexOfRefreshToken = CursorUtil.getColumnIndexOrThrow(_cursor, "refreshToken");
          final int _cursorIndexOfRefreshTokenExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "refreshTokenExpiry");
          final int _cursorIndexOfDeviceVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceVersion");
          final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersion");
          final int _cursorIndexOfSessionKey = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionKey");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "current");
          final int _cursorIndexOfPrev = CursorUtil.getColumnIndexOrThrow(_cursor, "prev");
          final LearnerAccount _result;
          // Only the first row is mapped, matching LIMIT 1.
          if (_cursor.moveToFirst()) {
            final String _tmpLearnerId;
            if (_cursor.isNull(_cursorIndexOfLearnerId)) {
              _tmpLearnerId = null;
            } else {
              _tmpLearnerId = _cursor.getString(_cursorIndexOfLearnerId);
            }
            final List<String> _tmpRoles;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfRoles)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfRoles);
            }
            _tmpRoles = __stringListConverter.parseStringList(_tmp);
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
            final int _tmpCompanyScore;
            _tmpCompanyScore = _cursor.getInt(_cursorIndexOfCompanyScore);
            final int _tmpKScore;
            _tmpKScore = _cursor.getInt(_cursorIndexOfKScore);
            final List<String> _tmpManagers;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfManagers)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfManagers);
            }
            _tmpManagers = __stringListConverter.parseStringList(_tmp_1);
            final Map<String, String> _tmpPermissions;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfPermissions)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfPermissions);
            }
            _tmpPermissions = __stringMapJsonConverter.parseStringMap(_tmp_2);
            final String _tmpCompany;
            if (_cursor.isNull(_cursorIndexOfCompany)) {
              _tmpCompany = null;
            } else {
              _tmpCompany = _cursor.getString(_cursorIndexOfCompany);
            }
            final String _tmpDeviceId;
            if (_cursor.isNull(_cursorIndexOfDeviceId)) {
              _tmpDeviceId = null;
            } else {
              _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            }
            final String _tmpAccessToken;
            if (_cursor.isNull(_cursorIndexOfAccessToken)) {
              _tmpAccessToken = null;
            } else {
              _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
            }
            final long _tmpAccessTokenExpiry;
            _tmpAccessTokenExpiry = _cursor.getLong(_cursorIndexOfAccessTokenExpiry);
            final String _tmpRefreshToken;
            if (_cursor.isNull(_cursorIndexOfRefreshToken)) {
              _tmpRefreshToken = null;
            } else {
              _tmpRefreshToken = _cursor.getString(_cursorIndexOfRefreshToken);
            }
            final long _tmpRefreshTokenExpiry;
            _tmpRefreshTokenExpiry = _cursor.getLong(_cursorIndexOfRefreshTokenExpiry);
            final String _tmpDeviceVersion;
            if (_cursor.isNull(_cursorIndexOfDeviceVersion)) {
              _tmpDeviceVersion = null;
            } else {
              _tmpDeviceVersion = _cursor.getString(_cursorIndexOfDeviceVersion);
            }
            final String _tmpAppVersion;
            if (_cursor.isNull(_cursorIndexOfAppVersion)) {
              _tmpAppVersion = null;
            } else {
              _tmpAppVersion = _cursor.getString(_cursorIndexOfAppVersion);
            }
            final String _tmpSessionKey;
            if (_cursor.isNull(_cursorIndexOfSessionKey)) {
              _tmpSessionKey = null;
            } else {
              _tmpSessionKey = _cursor.getString(_cursorIndexOfSessionKey);
            }
            final AuthParams _tmpAuthParams = new AuthParams(_tmpDeviceId,_tmpAccessToken,_tmpAccessTokenExpiry,_tmpRefreshToken,_tmpRefreshTokenExpiry,_tmpDeviceVersion,_tmpAppVersion,_tmpSessionKey);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final String _tmpCurrent;
            if (_cursor.isNull(_cursorIndexOfCurrent)) {
              _tmpCurrent = null;
            } else {
              _tmpCurrent = _cursor.getString(_cursorIndexOfCurrent);
            }
            final String _tmpPrev;
            if (_cursor.isNull(_cursorIndexOfPrev)) {
              _tmpPrev = null;
            } else {
              _tmpPrev = _cursor.getString(_cursorIndexOfPrev);
            }
            final AccountState _tmpAccountState = new AccountState(_tmpTimestamp,_tmpCurrent,_tmpPrev);
            _result = new LearnerAccount(_tmpAuthParams,_tmpLearnerId,_tmpAccountState,_tmpRoles,_tmpUsername,_tmpEmail,_tmpCompanyScore,_tmpKScore,_tmpManagers,_tmpPermissions,_tmpCompany);
          } else {
            _result = null;
          }
          // This check is what sets the Single apart from getLearnerAccount, which returns null
          // for the same empty table.
          if(_result == null) {
            // The error message carries the SQL text taken from the pooled statement.
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query lives as long as the callable so that repeated subscriptions can reuse
      // it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Lazy: nothing is written until the Completable is subscribed, and each subscription inserts
  // again. It uses the ABORT adapter, so a clash makes the insert throw, the transaction roll back
  // and the Completable signal the error.
  @Override
  public Completable insertRx(final LearnerAccount... content) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The transaction begins on whichever thread subscribes, so the scheduler the caller picks
        // decides where the write runs.
        __db.beginTransaction();
        try {
          // insert discards the row ids, since the Completable carries no value.
          __insertionAdapterOfLearnerAccount_2.insert(content);
          __db.setTransactionSuccessful();
          // A Void callable has to return null; Completable.fromCallable ignores the value and
          // only signals completion.
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Same REPLACE path and return value as insertAccounts, one id per argument in order.
  @Override
  public List<Long> insertIds(final LearnerAccount... content) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfLearnerAccount.insertAndReturnIdsList(content);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes each object's row by learnerId in one transaction. Objects without a matching row are
  // skipped silently, and a failure rolls back every delete in the call.
  @Override
  public void delete(final LearnerAccount... content) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfLearnerAccount.handleMultiple(content);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Insert-or-update in a single transaction. It returns the ids from the ignore-insert step, so
  // updated rows show -1 instead of an id.
  @Override
  public List<Long> upsertIds(final LearnerAccount... content) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The ignore-insert runs first: new rows get their id, and clashing rows get -1 and stay
      // untouched.
      List<Long> _result = __insertionAdapterOfLearnerAccount_1.insertAndReturnIdsList(content);
      // The loop assumes the returned list lines up one-to-one with content, index for index.
      for (int _i = 0; _i < content.length; _i++) {
        // Example: for accounts [a, b, c] where b already exists, the list could be [4, -1, 5].
        // Only content[1] is then updated, and the -1 stays in the returned list.
        if (_result.get(_i) == -1L) {
          // handle issues UPDATE OR ABORT keyed on learnerId and rewrites every column of the
          // existing row with this object's values.
          __updateAdapterOfLearnerAccount.handle(content[_i]);
        }
      }
      // The inserts and updates commit together; an exception in any update also rolls back the
      // inserts made earlier in this call.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // List form of insertIds on the same REPLACE adapter, returning one id per element in list
  // order. An empty list inserts nothing and returns an empty list.
  @Override
  public List<Long> insertListIds(final List<? extends LearnerAccount> uploadParts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnIdsList accepts the list directly, so no array copy is made here.
      List<Long> _result = __insertionAdapterOfLearnerAccount.insertAndReturnIdsList(uploadParts);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes rows whose learnerId equals the given number, inside a transaction. Example: accountId
  // 42 binds 42 as the only parameter of the DELETE.
  @Override
  public void removeAccountById(final int accountId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAccountById.acquire();
    // The int is widened to a long for binding before the transaction opens.
    _stmt.bindLong(1, accountId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The shared statement goes back to its pool even when the delete throws.
      __preparedStmtOfRemoveAccountById.release(_stmt);
    }
  }

  // Returns an empty list: the two converters this class uses are created directly as fields above
  // rather than supplied from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
