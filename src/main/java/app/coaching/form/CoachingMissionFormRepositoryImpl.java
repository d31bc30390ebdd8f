/*
 * Stores coaching form rows in mt_coaching_mission_form and reads them back. Three insertion
 * adapters share one column binder and differ only in conflict policy: REPLACE serves insertIds
 * and insertListIds, IGNORE serves upsertIds, and ABORT serves insertRx. Deletion matches on id
 * and version. Each write runs in its own transaction and commits only if every form goes in.
 * fetchForms returns a Flowable that re-runs its query whenever Room reports a change to this
 * table.
 */
package app.coaching.form;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import io.reactivex.Completable;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import android.database.Cursor;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.DBUtil;
import app.converters.ChildrenListConverter;
import co.CoachingMissionFormRepository;
import com.caltavik.android.database.entities.coaching.nodes.form.CoachingMissionForm;
import com.caltavik.android.parser.dwo.module.Children;
import com.caltavik.android.vos.coaching.FormDO;
import io.reactivex.Flowable;
import java.util.ArrayList;

/**
 * Room's implementation of CoachingMissionFormRepository over mt_coaching_mission_form, one row per
 * form and entity version; the children lists are stored as JSON.
 */
public final class CoachingMissionFormRepositoryImpl implements CoachingMissionFormRepository {
  /**
   * The database that every adapter and query runs against.
   */
  private final RoomDatabase __db;

  /**
   * REPLACE: a form that conflicts with a stored row's unique key replaces that row, so insertIds
   * and insertListIds overwrite.
   */
  private final EntityInsertionAdapter<CoachingMissionForm> __insertionAdapterOfCoachingMissionForm;

  /**
   * IGNORE: a conflicting form is skipped, the stored row is kept, and that form's entry in the
   * returned id list is -1.
   */
  private final EntityInsertionAdapter<CoachingMissionForm> __insertionAdapterOfCoachingMissionForm_1;

  /**
   * ABORT: a conflict throws. Because insertRx then never marks its transaction successful, none
   * of that call's forms are kept.
   */
  private final EntityInsertionAdapter<CoachingMissionForm> __insertionAdapterOfCoachingMissionForm_2;

  /**
   * Only id and version are bound, so all other fields of a passed form are ignored when deleting.
   */
  private final EntityDeletionOrUpdateAdapter<CoachingMissionForm> __deletionAdapterOfCoachingMissionForm;

  /**
   * A single converter instance writes the children lists as JSON and parses them back in
   * fetchForms.
   */
  private final ChildrenListConverter __childrenListConverter = new ChildrenListConverter();

  public CoachingMissionFormRepositoryImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCoachingMissionForm = new EntityInsertionAdapter<CoachingMissionForm>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `mt_coaching_mission_form` (`id`,`children`,`optionalChildren`,`type`,`entityId`,`maxScore`,`version`,`showSection`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CoachingMissionForm value) {
        bindCoachingMissionForm(stmt, value);
      }
    };
    this.__insertionAdapterOfCoachingMissionForm_1 = new EntityInsertionAdapter<CoachingMissionForm>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `mt_coaching_mission_form` (`id`,`children`,`optionalChildren`,`type`,`entityId`,`maxScore`,`version`,`showSection`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CoachingMissionForm value) {
        bindCoachingMissionForm(stmt, value);
      }
    };
    this.__insertionAdapterOfCoachingMissionForm_2 = new EntityInsertionAdapter<CoachingMissionForm>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `mt_coaching_mission_form` (`id`,`children`,`optionalChildren`,`type`,`entityId`,`maxScore`,`version`,`showSection`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CoachingMissionForm value) {
        bindCoachingMissionForm(stmt, value);
      }
    };
    this.__deletionAdapterOfCoachingMissionForm = new EntityDeletionOrUpdateAdapter<CoachingMissionForm>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `mt_coaching_mission_form` WHERE `id` = ? AND `version` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CoachingMissionForm value) {
        stmt.bindString(1, value.getId());
        stmt.bindLong(2, value.getVersion());
      }
    };
  }

  /**
   * Binds the eight columns in the order the INSERT column lists give; all three adapters use it,
   * so a column change must be made in the three queries and here. The id and entityId strings go
   * through bindString, which on Android's SQLite rejects null. showSection is stored as 1 or 0.
   */
  private void bindCoachingMissionForm(SupportSQLiteStatement stmt, CoachingMissionForm value) {
    stmt.bindString(1, value.getId());
    stmt.bindString(2, __childrenListConverter.toJson(value.getChildren()));
    stmt.bindString(3, __childrenListConverter.toJson(value.getOptionalChildren()));
    stmt.bindLong(4, value.getType());
    stmt.bindString(5, value.getEntityId());
    stmt.bindLong(6, value.getMaxScore());
    stmt.bindLong(7, value.getVersion());
    stmt.bindLong(8, value.getShowSection() ? 1 : 0);
  }

  /**
   * The forms of one entity version as the form screen lists them; a stored form has no score of
   * its own, so each comes without one.
   */
  @Override
  public Flowable<List<FormDO>> fetchForms(final String learnerId, final int formType) {
    // learnerId fills the entityId placeholder and formType the version placeholder. The indexes 0
    // to 3 read below follow this SELECT list.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT id, children, optionalChildren, maxScore FROM mt_coaching_mission_form WHERE entityId = ? AND version = ?", 2);
    _statement.bindString(1, learnerId);
    _statement.bindLong(2, formType);
    return RxRoom.createFlowable(__db, false, new String[]{"mt_coaching_mission_form"}, new Callable<List<FormDO>>() {
      @Override
      public List<FormDO> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Sized to the row count; a query with no matching rows yields an empty list.
          final List<FormDO> _result = new ArrayList<FormDO>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // A NULL column reaches the converter as null; what comes back then depends on the
            // converter.
            final List<Children> _tmpChildren = __childrenListConverter.fromJson(_cursor.isNull(1) ? null : _cursor.getString(1));
            final List<Children> _tmpOptionalChildren = __childrenListConverter.fromJson(_cursor.isNull(2) ? null : _cursor.getString(2));
            // Argument order: id, children, optional children, the missing score, then maxScore
            // from column 3.
            _result.add(new FormDO(_cursor.getString(0), _tmpChildren, _tmpOptionalChildren, null, _cursor.getInt(3)));
          }
          return _result;
        } finally {
          // Closed on every path, including a converter that throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is reused by every re-run of the Flowable, so it is released only when
        // this Callable is collected.
        _statement.release();
      }
    });
  }

  @Override
  public Completable insertRx(final CoachingMissionForm... content) {
    // Nothing runs until the Completable is subscribed, and it then runs on the subscribing thread
    // unless a scheduler is applied.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfCoachingMissionForm_2.insert(content);
          // Reached only if every form inserted; an ABORT conflict skips this line, and
          // endTransaction then rolls the inserts back.
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public List<Long> insertIds(final CoachingMissionForm... content) {
    // Room refuses to start a blocking transaction inside a suspending one; beginTransaction also
    // keeps these calls off the main thread unless the database allows it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One row id per form, in input order.
      List<Long> _result = __insertionAdapterOfCoachingMissionForm.insertAndReturnIdsList(content);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final CoachingMissionForm... content) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The delete runs once per form; a form with no matching row deletes nothing and raises no
      // error.
      __deletionAdapterOfCoachingMissionForm.handleMultiple(content);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> upsertIds(final CoachingMissionForm... content) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // With IGNORE an existing row is kept unchanged and the new form is dropped, giving -1 in
      // the list for that form.
      List<Long> _result = __insertionAdapterOfCoachingMissionForm_1.insertAndReturnIdsList(content);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertListIds(final List<? extends CoachingMissionForm> uploadParts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The same REPLACE adapter as insertIds, taking a list instead of varargs.
      List<Long> _result = __insertionAdapterOfCoachingMissionForm.insertAndReturnIdsList(uploadParts);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // Room's list of provided type converters needed here is empty; the converter this class uses
    // is created as a field.
    return Collections.emptyList();
  }
}
