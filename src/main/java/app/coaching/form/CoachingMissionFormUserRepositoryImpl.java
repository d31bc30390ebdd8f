/*
 * Writes the per-learner copies of coaching forms into mt_coaching_mission_form_user; it has no
 * read method of its own. REPLACE serves insertIds and insertListIds, IGNORE serves upsertIds, and
 * ABORT serves insertRx, all through one ten-column binder. delete matches on id, userId,
 * entityVersion and sessionNo. Every write runs in its own transaction that commits only when all
 * of its rows succeed.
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
import app.converters.UserChildrenListConverter;
import co.CoachingMissionFormUserRepository;
import com.caltavik.android.database.entities.coaching.nodes.form.CoachingMissionFormUser;

/**
 * Room's implementation of CoachingMissionFormUserRepository over mt_coaching_mission_form_user, one
 * row per form, learner, entity version and session; the children lists are stored as JSON.
 */
public final class CoachingMissionFormUserRepositoryImpl implements CoachingMissionFormUserRepository {
  private final RoomDatabase __db;

  /**
   * REPLACE: a row that conflicts with a stored row's unique key overwrites it.
   */
  private final EntityInsertionAdapter<CoachingMissionFormUser> __insertionAdapterOfCoachingMissionFormUser;

  /**
   * IGNORE: a conflicting row is dropped, the stored one is kept, and the returned id for it is
   * -1.
   */
  private final EntityInsertionAdapter<CoachingMissionFormUser> __insertionAdapterOfCoachingMissionFormUser_1;

  /**
   * ABORT: a conflict throws and, inside insertRx's transaction, undoes that call's earlier rows.
   */
  private final EntityInsertionAdapter<CoachingMissionFormUser> __insertionAdapterOfCoachingMissionFormUser_2;

  /**
   * Matches on four columns; a row differing in any one of them, such as another session number,
   * is not deleted.
   */
  private final EntityDeletionOrUpdateAdapter<CoachingMissionFormUser> __deletionAdapterOfCoachingMissionFormUser;

  /**
   * Turns the children lists into JSON text for the children and optionalChildren columns.
   */
  private final UserChildrenListConverter __userChildrenListConverter = new UserChildrenListConverter();

  public CoachingMissionFormUserRepositoryImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCoachingMissionFormUser = new EntityInsertionAdapter<CoachingMissionFormUser>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `mt_coaching_mission_form_user` (`id`,`userId`,`children`,`optionalChildren`,`entityId`,`maxScore`,`score`,`entityVersion`,`sessionNo`,`reviewerId`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CoachingMissionFormUser value) {
        bindCoachingMissionFormUser(stmt, value);
      }
    };
    this.__insertionAdapterOfCoachingMissionFormUser_1 = new EntityInsertionAdapter<CoachingMissionFormUser>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `mt_coaching_mission_form_user` (`id`,`userId`,`children`,`optionalChildren`,`entityId`,`maxScore`,`score`,`entityVersion`,`sessionNo`,`reviewerId`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CoachingMissionFormUser value) {
        bindCoachingMissionFormUser(stmt, value);
      }
    };
    this.__insertionAdapterOfCoachingMissionFormUser_2 = new EntityInsertionAdapter<CoachingMissionFormUser>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `mt_coaching_mission_form_user` (`id`,`userId`,`children`,`optionalChildren`,`entityId`,`maxScore`,`score`,`entityVersion`,`sessionNo`,`reviewerId`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CoachingMissionFormUser value) {
        bindCoachingMissionFormUser(stmt, value);
      }
    };
    this.__deletionAdapterOfCoachingMissionFormUser = new EntityDeletionOrUpdateAdapter<CoachingMissionFormUser>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `mt_coaching_mission_form_user` WHERE `id` = ? AND `userId` = ? AND `entityVersion` = ? AND `sessionNo` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CoachingMissionFormUser value) {
        // Binds the four columns in the WHERE order; children, scores and reviewer play no part.
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getUserId());
        stmt.bindLong(3, value.getEntityVersion());
        stmt.bindLong(4, value.getSessionNo());
      }
    };
  }

  /**
   * Binds ten columns in the INSERT order. Score and maxScore are stored as integers, and the
   * bindString columns must not be null.
   */
  private void bindCoachingMissionFormUser(SupportSQLiteStatement stmt, CoachingMissionFormUser value) {
    stmt.bindString(1, value.getId());
    stmt.bindString(2, value.getUserId());
    stmt.bindString(3, __userChildrenListConverter.toJson(value.getChildren()));
    stmt.bindString(4, __userChildrenListConverter.toJson(value.getOptionalChildren()));
    stmt.bindString(5, value.getEntityId());
    stmt.bindLong(6, value.getMaxScore());
    stmt.bindLong(7, value.getScore());
    stmt.bindLong(8, value.getEntityVersion());
    stmt.bindLong(9, value.getSessionNo());
    // A form with no reviewer is stored as NULL. In CoachingReviewDaoImpl's join on fu.reviewerId
    // = rlr.reviewerId, NULL equals nothing, so such a row is never joined to a reviewer.
    if (value.getReviewerId() == null) {
      stmt.bindNull(10);
    } else {
      stmt.bindString(10, value.getReviewerId());
    }
  }

  @Override
  public Completable insertRx(final CoachingMissionFormUser... content) {
    // Deferred until subscription and run on the subscribing thread unless a scheduler is applied.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfCoachingMissionFormUser_2.insert(content);
          // Skipped when an ABORT conflict throws, so endTransaction rolls back the whole call.
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public List<Long> insertIds(final CoachingMissionFormUser... content) {
    // Rejects use inside a suspending transaction; beginTransaction also guards against the main
    // thread unless the database allows it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one row id per row, in input order.
      List<Long> _result = __insertionAdapterOfCoachingMissionFormUser.insertAndReturnIdsList(content);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final CoachingMissionFormUser... content) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes once per row; rows with no match are silently skipped.
      __deletionAdapterOfCoachingMissionFormUser.handleMultiple(content);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> upsertIds(final CoachingMissionFormUser... content) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // IGNORE leaves stored rows as they are; each skipped row's id in the list is -1.
      List<Long> _result = __insertionAdapterOfCoachingMissionFormUser_1.insertAndReturnIdsList(content);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertListIds(final List<? extends CoachingMissionFormUser> uploadParts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The same REPLACE path as insertIds, taking a list.
      List<Long> _result = __insertionAdapterOfCoachingMissionFormUser.insertAndReturnIdsList(uploadParts);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // No provided type converters are needed; the converter used is created as a field.
    return Collections.emptyList();
  }
}
