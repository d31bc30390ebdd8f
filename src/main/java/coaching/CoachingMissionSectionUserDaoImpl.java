/*
 * Room data-access implementation that writes CoachingMissionSectionUser rows to
 * mt_coaching_mission_section_user. The constructor builds one statement adapter for each write
 * strategy (replace, abort and ignore inserts, a keyed delete and a keyed update) plus a
 * delete-all statement, all on the same database. Each public write wraps its adapter call in a
 * transaction and marks it successful only after the adapter returns, so an exception rolls back
 * the whole batch. A row is identified by four columns together: id, entityVersion, sessionNo and
 * userId. The children list is stored as the text the shared converter produces.
 */
package coaching;

import java.util.concurrent.Callable;
import io.reactivex.Completable;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.caltavik.android.database.entities.coaching.nodes.section.CoachingMissionSectionUser;

import java.util.Collections;
import java.util.List;

import app.converters.UserChildrenListConverter;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class CoachingMissionSectionUserDaoImpl implements CoachingMissionSectionUserDao {
  /**
   * Database that every adapter and transaction in this class uses.
   */
  private final RoomDatabase __db;

  /**
   * The INSERT OR REPLACE adapter, used by insertIds and insertListIds. A conflicting row is
   * removed and the new one is written in its place.
   */
  private final EntityInsertionAdapter<CoachingMissionSectionUser> __insertAdapterOfCoachingMissionSectionUser;

  /**
   * The INSERT OR ABORT adapter, used only by insertRx. A constraint conflict throws, which rolls
   * back the batch.
   */
  private final EntityInsertionAdapter<CoachingMissionSectionUser> __insertAdapterOfCoachingMissionSectionUser_abort;

  /**
   * The INSERT OR IGNORE adapter, used by upsertIds. Rows that conflict are skipped and the
   * existing rows stay as they are.
   */
  private final EntityInsertionAdapter<CoachingMissionSectionUser> __insertionAdapterOfCoachingMissionSectionUser_1;

  /**
   * Deletes by the four key columns only; the other fields of the passed entity are not bound.
   */
  private final EntityDeletionOrUpdateAdapter<CoachingMissionSectionUser> __deleteAdapterOfCoachingMissionSectionUser;

  /**
   * Overwrites all ten columns of the row that matches the four key columns.
   */
  private final EntityDeletionOrUpdateAdapter<CoachingMissionSectionUser> __updateAdapterOfCoachingMissionSectionUser;

  /**
   * Shared statement that empties the whole table with no WHERE clause.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Serializes the children list for the `children` column
  private final UserChildrenListConverter __userChildrenListConverter = new UserChildrenListConverter();

  /**
   * Builds all adapters at once against the given database; the adapters prepare their SQL from
   * createQuery.
   */
  public CoachingMissionSectionUserDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfCoachingMissionSectionUser = new EntityInsertionAdapter<CoachingMissionSectionUser>(__db) {
      @Override
      public void bind(final SupportSQLiteStatement statement,
          final CoachingMissionSectionUser entity) {
        // Placeholder indexes 1 to 10 follow the column order in the INSERT text. A null string
        // field is bound as SQL NULL instead of calling bindString with null.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getUserId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUserId());
        }
        if (entity.getType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getType());
        }
        // The children list goes through the converter first, and a null result is stored as NULL.
        final String _tmp = __userChildrenListConverter.toJson(entity.getChildren());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        if (entity.getEntityId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getEntityId());
        }
        // The four numeric fields are bound directly, with no null branch.
        statement.bindLong(6, entity.getMaxScore());
        statement.bindLong(7, entity.getEntityVersion());
        statement.bindLong(8, entity.getSessionNo());
        statement.bindLong(9, entity.getScore());
        if (entity.getReviewerId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getReviewerId());
        }
      }

      @Override
      public String createQuery() {
        // REPLACE: inserting a row whose key is already present removes the old row and writes
        // this one in its place.
        return "INSERT OR REPLACE INTO `mt_coaching_mission_section_user` (`id`,`userId`,`type`,`children`,`entityId`,`maxScore`,`entityVersion`,`sessionNo`,`score`,`reviewerId`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }
    };
    this.__insertAdapterOfCoachingMissionSectionUser_abort = new EntityInsertionAdapter<CoachingMissionSectionUser>(__db) {
      @Override
      public void bind(final SupportSQLiteStatement statement,
          final CoachingMissionSectionUser entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getUserId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUserId());
        }
        if (entity.getType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getType());
        }
        final String _tmp = __userChildrenListConverter.toJson(entity.getChildren());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        if (entity.getEntityId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getEntityId());
        }
        statement.bindLong(6, entity.getMaxScore());
        statement.bindLong(7, entity.getEntityVersion());
        statement.bindLong(8, entity.getSessionNo());
        statement.bindLong(9, entity.getScore());
        if (entity.getReviewerId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getReviewerId());
        }
      }

      @Override
      public String createQuery() {
        // ABORT: a key conflict raises a constraint exception instead of changing the table.
        return "INSERT OR ABORT INTO `mt_coaching_mission_section_user` (`id`,`userId`,`type`,`children`,`entityId`,`maxScore`,`entityVersion`,`sessionNo`,`score`,`reviewerId`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }
    };
    this.__insertionAdapterOfCoachingMissionSectionUser_1 = new EntityInsertionAdapter<CoachingMissionSectionUser>(__db) {
      @Override
      public void bind(final SupportSQLiteStatement statement,
          final CoachingMissionSectionUser entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getUserId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUserId());
        }
        if (entity.getType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getType());
        }
        final String _tmp = __userChildrenListConverter.toJson(entity.getChildren());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        if (entity.getEntityId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getEntityId());
        }
        statement.bindLong(6, entity.getMaxScore());
        statement.bindLong(7, entity.getEntityVersion());
        statement.bindLong(8, entity.getSessionNo());
        statement.bindLong(9, entity.getScore());
        if (entity.getReviewerId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getReviewerId());
        }
      }

      @Override
      public String createQuery() {
        // IGNORE: a conflicting row is skipped. Android's executeInsert then reports -1 for that
        // row.
        return "INSERT OR IGNORE INTO `mt_coaching_mission_section_user` (`id`,`userId`,`type`,`children`,`entityId`,`maxScore`,`entityVersion`,`sessionNo`,`score`,`reviewerId`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }
    };
    this.__deleteAdapterOfCoachingMissionSectionUser = new EntityDeletionOrUpdateAdapter<CoachingMissionSectionUser>(__db) {
      @Override
      public void bind(final SupportSQLiteStatement statement,
          final CoachingMissionSectionUser entity) {
        // The binding order here (id, entityVersion, sessionNo, userId) must match the
        // placeholders in the WHERE clause below.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        statement.bindLong(2, entity.getEntityVersion());
        statement.bindLong(3, entity.getSessionNo());
        if (entity.getUserId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getUserId());
        }
      }

      @Override
      public String createQuery() {
        // All four key parts must match. For example, deleting an entity whose sessionNo is 2
        // leaves a row with the same id but sessionNo 1 untouched.
        return "DELETE FROM `mt_coaching_mission_section_user` WHERE `id` = ? AND `entityVersion` = ? AND `sessionNo` = ? AND `userId` = ?";
      }
    };
    this.__updateAdapterOfCoachingMissionSectionUser = new EntityDeletionOrUpdateAdapter<CoachingMissionSectionUser>(__db) {
      @Override
      public void bind(final SupportSQLiteStatement statement,
          final CoachingMissionSectionUser entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getUserId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUserId());
        }
        if (entity.getType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getType());
        }
        final String _tmp = __userChildrenListConverter.toJson(entity.getChildren());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        if (entity.getEntityId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getEntityId());
        }
        statement.bindLong(6, entity.getMaxScore());
        statement.bindLong(7, entity.getEntityVersion());
        statement.bindLong(8, entity.getSessionNo());
        statement.bindLong(9, entity.getScore());
        if (entity.getReviewerId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getReviewerId());
        }
        // Key columns for the WHERE clause
        if (entity.getId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getId());
        }
        // The WHERE values come from the same entity as the SET values, so the key columns are
        // rewritten to the values they already have and an update can never move a row to a new
        // key.
        statement.bindLong(12, entity.getEntityVersion());
        statement.bindLong(13, entity.getSessionNo());
        if (entity.getUserId() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getUserId());
        }
      }

      @Override
      public String createQuery() {
        // If no row has the entity's key, nothing changes. OR ABORT makes a constraint conflict
        // raised by the SET fail the statement.
        return "UPDATE OR ABORT `mt_coaching_mission_section_user` SET `id` = ?,`userId` = ?,`type` = ?,`children` = ?,`entityId` = ?,`maxScore` = ?,`entityVersion` = ?,`sessionNo` = ?,`score` = ?,`reviewerId` = ? WHERE `id` = ? AND `entityVersion` = ? AND `sessionNo` = ? AND `userId` = ?";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row in the table.
        final String _query = "DELETE FROM mt_coaching_mission_section_user";
        return _query;
      }
    };
  }

  /**
   * Room asks for this list; no migrations are required.
   */
  public static List<Class<?>> getRequiredMigrations() {
    return Collections.emptyList();
  }

  @Override
  public List<Long> insertIds(final CoachingMissionSectionUser... missionSectionUsers) {
    // Throws if called from inside a suspending transaction, before the blocking transaction is
    // opened.
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // Returns one row id per argument, in argument order. With REPLACE a conflicting row gets a
      // new row id.
      final List<Long> _result = this.__insertAdapterOfCoachingMissionSectionUser.insertAndReturnIdsList(missionSectionUsers);
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public Completable insertRx(final CoachingMissionSectionUser... content) {
    // Nothing runs until the Completable is subscribed, and the work runs on the subscriber's
    // thread. This path has no assertNotSuspendingTransaction check.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // A key conflict throws here. endTransaction then rolls back every row of the batch, and
          // the Completable ends with that error.
          __insertAdapterOfCoachingMissionSectionUser_abort.insert(content);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public void delete(final CoachingMissionSectionUser... content) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the keyed DELETE once per entity in a single transaction. Entities that match no row
      // have no effect.
      __deleteAdapterOfCoachingMissionSectionUser.handleMultiple(content);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> upsertIds(final CoachingMissionSectionUser... content) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the IGNORE adapter, so an entity whose key already exists leaves that row as it is
      // and gets -1 in the returned list.
      List<Long> _result = __insertionAdapterOfCoachingMissionSectionUser_1.insertAndReturnIdsList(content);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertListIds(final List<? extends CoachingMissionSectionUser> uploadParts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same REPLACE behaviour as insertIds, but takes a List; the returned ids follow the list
      // order.
      List<Long> _result = __insertAdapterOfCoachingMissionSectionUser.insertAndReturnIdsList(uploadParts);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Room asks for this list; no extra type converters are declared.
   */
  public static List<Class<?>> getRequiredConverters() {
    return java.util.Collections.emptyList();
  }
}
