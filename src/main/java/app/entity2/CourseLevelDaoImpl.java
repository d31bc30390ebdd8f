/*
 * Keeps course-to-level link rows in the mt_course_level table through a Room database. The
 * constructor prepares one statement adapter per SQL form: replace, ignore and abort inserts, a
 * keyed delete, a keyed update and a delete-all. Each public method wraps one adapter call in its
 * own transaction on the shared database handle. The synchronous methods first check that they are
 * not running inside a suspending transaction, while insertRx defers its work until the returned
 * Completable is subscribed. Delete and update find a row by the pair courseId and levelId.
 */
package app.entity2;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.caltavik.android.database.entities.content.course.CourseLevel;

import java.util.Collections;
import java.util.List;
import io.reactivex.Completable;
import java.util.concurrent.Callable;

public final class CourseLevelDaoImpl implements CourseLevelDao {

  /**
   * Database handle shared by every adapter; every transaction here begins and ends on it.
   */
  private final RoomDatabase __db;

  /**
   * Insert adapter using INSERT OR ABORT, used by insertRx, so a constraint conflict makes the
   * whole call fail.
   */
  private final EntityInsertionAdapter<CourseLevel> __insertionAdapterOfCourseLevel_abort;

  /**
   * Insert adapter using INSERT OR REPLACE, behind insertIds and insertListIds.
   */
  private final EntityInsertionAdapter<CourseLevel> __insertionAdapterOfCourseLevel;

  /**
   * Insert adapter using INSERT OR IGNORE, behind upsertIds; rows that conflict are skipped, not
   * overwritten.
   */
  private final EntityInsertionAdapter<CourseLevel> __insertionAdapterOfCourseLevel_1;

  private final EntityDeletionOrUpdateAdapter<CourseLevel> __deletionAdapterOfCourseLevel;

  /**
   * Update keyed on courseId and levelId, which binds the key a second time after the six new
   * column values.
   */
  private final EntityDeletionOrUpdateAdapter<CourseLevel> __updateAdapterOfCourseLevel;

  /**
   * Shared statement that empties the whole table.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CourseLevelDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCourseLevel = new EntityInsertionAdapter<CourseLevel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `mt_course_level` (`courseId`,`levelId`,`displayOrder`,`isLocked`,`syncTime`,`entityId`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CourseLevel value) {
        // bindString only ever receives non-null text; a null id is stored as SQL NULL.
        if (value.getCourseId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCourseId());
        }
        if (value.getLevelId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLevelId());
        }
        stmt.bindLong(3, value.getDisplayOrder());
        final int _tmp;
        // The boolean goes into an INTEGER column: true is stored as 1, false as 0.
        _tmp = value.isLocked() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        stmt.bindLong(5, value.getSyncTime());
        if (value.getEntityId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEntityId());
        }
      }
    };
    this.__insertionAdapterOfCourseLevel_1 = new EntityInsertionAdapter<CourseLevel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `mt_course_level` (`courseId`,`levelId`,`displayOrder`,`isLocked`,`syncTime`,`entityId`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CourseLevel value) {
        if (value.getCourseId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCourseId());
        }
        if (value.getLevelId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLevelId());
        }
        stmt.bindLong(3, value.getDisplayOrder());
        final int _tmp;
        _tmp = value.isLocked() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        stmt.bindLong(5, value.getSyncTime());
        if (value.getEntityId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEntityId());
        }
      }
    };
    this.__deletionAdapterOfCourseLevel = new EntityDeletionOrUpdateAdapter<CourseLevel>(__db) {
      @Override
      public String createQuery() {
        // The bind order must follow this WHERE clause, courseId first and levelId second. A null
        // key binds NULL, and because NULL never equals anything in SQL, such an entity deletes no
        // row.
        return "DELETE FROM `mt_course_level` WHERE `courseId` = ? AND `levelId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CourseLevel value) {
        if (value.getCourseId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCourseId());
        }
        if (value.getLevelId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLevelId());
        }
      }
    };
    this.__updateAdapterOfCourseLevel = new EntityDeletionOrUpdateAdapter<CourseLevel>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `mt_course_level` SET `courseId` = ?,`levelId` = ?,`displayOrder` = ?,`isLocked` = ?,`syncTime` = ?,`entityId` = ? WHERE `courseId` = ? AND `levelId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CourseLevel value) {
        if (value.getCourseId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCourseId());
        }
        if (value.getLevelId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLevelId());
        }
        stmt.bindLong(3, value.getDisplayOrder());
        final int _tmp;
        _tmp = value.isLocked() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        stmt.bindLong(5, value.getSyncTime());
        if (value.getEntityId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEntityId());
        }
        // Positions 7 and 8 feed the WHERE clause from the same object as the SET values, so this
        // rewrites the other columns of a row but cannot move a row to a new key.
        if (value.getCourseId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCourseId());
        }
        if (value.getLevelId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLevelId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM mt_course_level";
        return _query;
      }
    };
      this.__insertionAdapterOfCourseLevel_abort = new EntityInsertionAdapter<CourseLevel>(__db) {
      @Override
      public String createQuery() {
        // The abort form throws on a constraint conflict instead of replacing or skipping the row.
        return "INSERT OR ABORT INTO `mt_course_level` (`courseId`,`levelId`,`displayOrder`,`isLocked`,`syncTime`,`entityId`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CourseLevel value) {
        if (value.getCourseId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCourseId());
        }
        if (value.getLevelId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLevelId());
        }
        stmt.bindLong(3, value.getDisplayOrder());
        final int _tmp;
        _tmp = value.isLocked() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        stmt.bindLong(5, value.getSyncTime());
        if (value.getEntityId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEntityId());
        }
      }
    };
}

  /**
   * Deletes every row whose courseId is in the list. The SQL is built for each call with one
   * placeholder per element, so three ids give IN (?,?,?), bound at positions 1 to 3. An empty
   * list gives IN (), which removes nothing, and a null element binds NULL, which matches no row.
   */
  @Override
  public void deleteByIds(final List<String> courseIds) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM mt_course_level WHERE courseId IN (");
    final int _inputSize = courseIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The statement is compiled and bound before the transaction opens; only the execution runs
    // inside it.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : courseIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction rolls
    // the delete back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts or replaces each element and returns the SQLite row ids in list order. All rows share
   * one transaction, so a failure on any element leaves none of them written.
   */
  @Override
  public List<Long> insertListIds(final List<? extends CourseLevel> courseLevel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // With REPLACE, a conflicting row is deleted and the new one inserted, so the returned id
      // belongs to the new row.
      List<Long> _result = __insertionAdapterOfCourseLevel.insertAndReturnIdsList(courseLevel);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Reports that this DAO needs no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Nothing runs until the Completable is subscribed, and the work then runs on the subscribing
   * thread. On a conflict INSERT OR ABORT throws and the transaction ends without success, so
   * earlier rows from the same call are rolled back and the Completable signals the error.
   */
  @Override
  public Completable insertRx(final CourseLevel... content) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfCourseLevel_abort.insert(content);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Varargs form of insertListIds, with the same replace behaviour and the same id order.
   */
  @Override
  public List<Long> insertIds(final CourseLevel... content) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfCourseLevel.insertAndReturnIdsList(content);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * With INSERT OR IGNORE, an element whose key already exists stays as stored and its slot in the
   * returned list is -1. For example, one new pair and one existing pair may return [7, -1].
   * Existing rows are not updated here.
   */
  @Override
  public List<Long> upsertIds(final CourseLevel... content) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfCourseLevel_1.insertAndReturnIdsList(content);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final CourseLevel... content) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the keyed delete once per element; an element with no matching row changes nothing.
      __deletionAdapterOfCourseLevel.handleMultiple(content);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
