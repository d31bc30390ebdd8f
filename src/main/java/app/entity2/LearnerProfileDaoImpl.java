/*
 * Stores learner profiles in the learner_profile table through Room and reads them back. On the
 * way in, the profile's lists and dashboard settings become JSON strings; on the way out they are
 * parsed back. The three insertion adapters share one binder, bindLearnerProfile, and differ only
 * in their conflict clause: REPLACE for insertIds and insertListIds, IGNORE for upsertIds, ABORT
 * for insertRx. Reads go through readLearnerProfile, either once as a Single or as an Observable
 * that reruns whenever learner_profile changes. Every write runs in its own transaction on the
 * shared RoomDatabase and is committed only if setTransactionSuccessful is reached.
 */
package app.entity2;

import android.database.Cursor;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.converters.CertificationListConverter;
import app.converters.DashboardPageSettingsConverter;
import app.converters.ManagerFieldListConverter;
import app.converters.ProfileFieldsListConverter;
import com.caltavik.android.beans.responses.login.DashboardPageSettings;
import com.caltavik.android.database.entities.user.Certification;
import com.caltavik.android.database.entities.user.LearnerProfile;
import com.caltavik.android.database.entities.user.ManagerField;
import com.caltavik.android.database.entities.user.ProfileFields;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room's implementation of LearnerProfileDao over the learner_profile table. The lists and the
 * dashboard settings go through their JSON converters.
 */
public final class LearnerProfileDaoImpl implements LearnerProfileDao {
  /**
   * The database that every query and transaction goes through; each write pairs beginTransaction
   * with endTransaction in a finally block, so a statement that throws leaves its transaction
   * uncommitted.
   */
  private final RoomDatabase __db;

  /**
   * INSERT OR REPLACE adapter, used by insertIds and insertListIds: a row whose key is already
   * stored is replaced by the new values.
   */
  private final EntityInsertionAdapter<LearnerProfile> __insertionAdapterOfLearnerProfile;

  /**
   * INSERT OR IGNORE adapter, used only by upsertIds: a row whose key is already stored is left as
   * it is, and the new values are dropped.
   */
  private final EntityInsertionAdapter<LearnerProfile> __insertionAdapterOfLearnerProfile_1;

  /**
   * INSERT OR ABORT adapter, used only by insertRx: a key conflict makes the insert throw, so the
   * surrounding transaction ends without being marked successful.
   */
  private final EntityInsertionAdapter<LearnerProfile> __insertionAdapterOfLearnerProfile_2;

  /**
   * Deletes by learnerId alone; handleMultiple runs the statement once per entity, and an id with
   * no row deletes nothing.
   */
  private final EntityDeletionOrUpdateAdapter<LearnerProfile> __deletionAdapterOfLearnerProfile;

  /**
   * The four converters below are shared by bindLearnerProfile and readLearnerProfile, so each
   * converter's write method and read method must agree on the stored text for a profile to come
   * back as it went in.
   */
  private final ProfileFieldsListConverter __profileFieldsListConverter = new ProfileFieldsListConverter();

  private final CertificationListConverter __certificationListConverter = new CertificationListConverter();

  private final ManagerFieldListConverter __managerFieldListConverter = new ManagerFieldListConverter();

  private final DashboardPageSettingsConverter __dashboardPageSettingsConverter = new DashboardPageSettingsConverter();

  public LearnerProfileDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLearnerProfile = new EntityInsertionAdapter<LearnerProfile>(__db) {
      @Override
      public String createQuery() {
        // The seven placeholders follow this column order, and bindLearnerProfile fills indexes 1
        // to 7 in the same order; adding or moving a column means changing both places.
        return "INSERT OR REPLACE INTO `learner_profile` (`learnerId`,`name`,`profilePic`,`profileFields`,`certifications`,`managerFields`,`dashboardPageSettings`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LearnerProfile value) {
        bindLearnerProfile(stmt, value);
      }
    };
    this.__insertionAdapterOfLearnerProfile_1 = new EntityInsertionAdapter<LearnerProfile>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `learner_profile` (`learnerId`,`name`,`profilePic`,`profileFields`,`certifications`,`managerFields`,`dashboardPageSettings`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LearnerProfile value) {
        bindLearnerProfile(stmt, value);
      }
    };
    this.__insertionAdapterOfLearnerProfile_2 = new EntityInsertionAdapter<LearnerProfile>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `learner_profile` (`learnerId`,`name`,`profilePic`,`profileFields`,`certifications`,`managerFields`,`dashboardPageSettings`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LearnerProfile value) {
        bindLearnerProfile(stmt, value);
      }
    };
    this.__deletionAdapterOfLearnerProfile = new EntityDeletionOrUpdateAdapter<LearnerProfile>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `learner_profile` WHERE `learnerId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LearnerProfile value) {
        // The id is bound with no null branch, so a profile passed to delete must carry an id.
        stmt.bindString(1, value.getLearnerId());
      }
    };
  }

  /**
   * Binds one profile into indexes 1 to 7 of any of the three insert statements. Nullable strings
   * and null converter outputs become SQL NULL; learnerId is bound directly, so it must be
   * present.
   */
  private void bindLearnerProfile(SupportSQLiteStatement stmt, LearnerProfile value) {
    stmt.bindString(1, value.getLearnerId());
    if (value.getName() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getName());
    }
    if (value.getProfilePic() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getProfilePic());
    }
    final String _tmp = __profileFieldsListConverter.toJson(value.getProfileFields());
    if (_tmp == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, _tmp);
    }
    // Unlike indexes 4, 6 and 7, the certifications JSON has no null branch: this column always
    // receives the converter's string exactly as returned.
    stmt.bindString(5, __certificationListConverter.toJson(value.getCertifications()));
    final String _tmp_1 = __managerFieldListConverter.toJson(value.getManagerFields());
    if (_tmp_1 == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, _tmp_1);
    }
    final String _tmp_2 = __dashboardPageSettingsConverter.encodeDashboardPageSettings(value.getDashboardPageSettings());
    if (_tmp_2 == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, _tmp_2);
    }
  }

  /**
   * Reads the row under the cursor. A null list from a converter becomes an empty list, since the
   * entity's lists are never null.
   */
  private LearnerProfile readLearnerProfile(Cursor _cursor) {
    // Column indexes are looked up by name on every call, so the reader works with whatever column
    // order SELECT * returns; a missing column makes getColumnIndexOrThrow throw instead of
    // reading the wrong field.
    final int _cursorIndexOfLearnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "learnerId");
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    final int _cursorIndexOfProfilePic = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePic");
    final int _cursorIndexOfProfileFields = CursorUtil.getColumnIndexOrThrow(_cursor, "profileFields");
    final int _cursorIndexOfCertifications = CursorUtil.getColumnIndexOrThrow(_cursor, "certifications");
    final int _cursorIndexOfManagerFields = CursorUtil.getColumnIndexOrThrow(_cursor, "managerFields");
    final int _cursorIndexOfDashboardPageSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "dashboardPageSettings");
    // learnerId is read without an isNull check, matching the binder, which never writes NULL into
    // it.
    final String _tmpLearnerId = _cursor.getString(_cursorIndexOfLearnerId);
    final String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
    final String _tmpProfilePic = _cursor.isNull(_cursorIndexOfProfilePic) ? null : _cursor.getString(_cursorIndexOfProfilePic);
    final List<ProfileFields> _tmpProfileFields = __profileFieldsListConverter.fromJson(_cursor.isNull(_cursorIndexOfProfileFields) ? null : _cursor.getString(_cursorIndexOfProfileFields));
    final List<Certification> _tmpCertifications = __certificationListConverter.fromJson(_cursor.isNull(_cursorIndexOfCertifications) ? null : _cursor.getString(_cursorIndexOfCertifications));
    final List<ManagerField> _tmpManagerFields = __managerFieldListConverter.fromJson(_cursor.isNull(_cursorIndexOfManagerFields) ? null : _cursor.getString(_cursorIndexOfManagerFields));
    final DashboardPageSettings _tmpDashboardPageSettings = __dashboardPageSettingsConverter.parseDashboardPageSettings(_cursor.isNull(_cursorIndexOfDashboardPageSettings) ? null : _cursor.getString(_cursorIndexOfDashboardPageSettings));
    return new LearnerProfile(_tmpLearnerId, _tmpName, _tmpProfilePic,
        _tmpProfileFields == null ? Collections.<ProfileFields>emptyList() : _tmpProfileFields,
        _tmpCertifications == null ? Collections.<Certification>emptyList() : _tmpCertifications,
        _tmpManagerFields == null ? Collections.<ManagerField>emptyList() : _tmpManagerFields,
        _tmpDashboardPageSettings);
  }

  @Override
  public Single<LearnerProfile> observeLearnerProfile() {
    // LIMIT 1 has no ORDER BY, so if the table holds several profiles, this query does not fix
    // which one comes back.
    final String _sql = "SELECT * FROM learner_profile LIMIT 1";
    // The statement is not released after the query; the callable's finalize releases it, so the
    // same bound statement serves every subscription to the returned Single.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<LearnerProfile>() {
      @Override
      public LearnerProfile call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final LearnerProfile _result;
          if (_cursor.moveToFirst()) {
            _result = readLearnerProfile(_cursor);
          } else {
            _result = null;
          }
          // An empty table becomes an EmptyResultSetException, which the Single delivers as an
          // error rather than as a null value.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Observable<LearnerProfile> streamLearnerProfile() {
    final String _sql = "SELECT * FROM learner_profile LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Observable reruns the callable whenever Room reports a change to learner_profile,
    // emitting the current first row each time.
    return RxRoom.createObservable(__db, false, new String[]{"learner_profile"}, new Callable<LearnerProfile>() {
      @Override
      public LearnerProfile call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // An empty table returns null here; Room's Observable wrapper treats that as no value,
          // so subscribers get no emission for that change rather than an error.
          return _cursor.moveToFirst() ? readLearnerProfile(_cursor) : null;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Nothing runs until the Completable is subscribed. All profiles go in one transaction, so a key
   * conflict on any of them aborts the insert, and the earlier rows of the batch are not committed
   * either.
   */
  @Override
  public Completable insertRx(final LearnerProfile... content) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfLearnerProfile_2.insert(content);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Returns one row id per profile, in argument order, through the REPLACE adapter; all inserts
   * share one transaction, so a failure part-way commits none of them.
   */
  @Override
  public List<Long> insertIds(final LearnerProfile... content) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfLearnerProfile.insertAndReturnIdsList(content);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * All deletions share one transaction; an exception on any row leaves the whole batch
   * uncommitted.
   */
  @Override
  public void delete(final LearnerProfile... content) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfLearnerProfile.handleMultiple(content);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Uses the IGNORE adapter: a profile whose key is already stored is not written, and its slot in
   * the returned list holds -1 instead of a row id.
   */
  @Override
  public List<Long> upsertIds(final LearnerProfile... content) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfLearnerProfile_1.insertAndReturnIdsList(content);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same REPLACE path as insertIds, taking a list instead of varargs.
   */
  @Override
  public List<Long> insertListIds(final List<? extends LearnerProfile> uploadParts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfLearnerProfile.insertAndReturnIdsList(uploadParts);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empty because every converter is created in this class's own fields, so nothing has to be
   * supplied to the database builder.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
