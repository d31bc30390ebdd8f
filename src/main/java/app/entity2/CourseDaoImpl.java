/*
 * Stores and reads course rows through Room, with hand-written binding and cursor code that the
 * queries share. Every insert path binds the same 24 columns through bindCourse, in COLUMNS order.
 * Every full-row read goes through readCourses, which rebuilds each embedded part only when its
 * marker column is non-null. Blocking methods finish their query or transaction before returning.
 * The Flowable and Observable rerun their query whenever mt_courses changes, and the Completable
 * does nothing until subscribed.
 */
package app.entity2;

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
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import app.converters.ChildrenListConverter2;
import app.converters.EvaluationTypeConverter;
import app.converters.StringListConverter;
import com.caltavik.android.database.entities.courses.Course;
import com.caltavik.android.parser.dwo.module.course.CourseStatic;
import com.caltavik.android.parser.dwo.module.course.CourseUser;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import java.util.ArrayList;

/**
 * Room's implementation of CourseDao over mt_courses, one row per course: its static definition and
 * the learner's record (each embedded, null when all its columns are); lists are stored as JSON.
 */
public final class CourseDaoImpl implements CourseDao {
  private final RoomDatabase __db;

  /**
   * REPLACE adapter used by insertIds, upsertIds and insertListIds: a stored row that conflicts
   * with the new one is removed and the new row inserted.
   */
  private final EntityInsertionAdapter<Course> __insertionAdapterOfCourse;

  /**
   * IGNORE variant: a conflicting insert writes nothing and keeps the stored row.
   */
  private final EntityInsertionAdapter<Course> __insertionAdapterOfCourse_1;

  /**
   * ABORT variant used by insertRx: a conflicting insert fails with a constraint error instead of
   * overwriting.
   */
  private final EntityInsertionAdapter<Course> __insertionAdapterOfCourse_2;

  /**
   * Deletes by id alone; the rest of a passed Course plays no part.
   */
  private final EntityDeletionOrUpdateAdapter<Course> __deletionAdapterOfCourse;

  /**
   * Column names in table order. Array index i pairs with bind position i + 1 in bindCourse; for
   * example, staticId is COLUMNS[2] and bind position 3.
   */
  private static final String[] COLUMNS = {"id", "type", "staticId", "isPublished", "children", "version", "entityId", "unlockStrategy", "evaluationType", "published", "staticRefMedia", "syncTime", "typeName", "groupId", "state", "reattemptVersion", "userCourseId", "childrenType", "completedChildIds", "activeChildIds", "lockedChildIds", "starttime", "completiontime", "refMedia"};

  /**
   * One converter instance each, shared by every bind and read in this DAO.
   */
  private final ChildrenListConverter2 __childrenListConverter = new ChildrenListConverter2();

  private final EvaluationTypeConverter __evaluationTypeConverter = new EvaluationTypeConverter();

  private final StringListConverter __stringListConverter = new StringListConverter();

  public CourseDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCourse = new EntityInsertionAdapter<Course>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `mt_courses` (`id`,`type`,`staticId`,`isPublished`,`children`,`version`,`entityId`,`unlockStrategy`,`evaluationType`,`published`,`staticRefMedia`,`syncTime`,`typeName`,`groupId`,`state`,`reattemptVersion`,`userCourseId`,`childrenType`,`completedChildIds`,`activeChildIds`,`lockedChildIds`,`starttime`,`completiontime`,`refMedia`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Course value) {
        bindCourse(stmt, value);
      }
    };
    this.__insertionAdapterOfCourse_1 = new EntityInsertionAdapter<Course>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `mt_courses` (`id`,`type`,`staticId`,`isPublished`,`children`,`version`,`entityId`,`unlockStrategy`,`evaluationType`,`published`,`staticRefMedia`,`syncTime`,`typeName`,`groupId`,`state`,`reattemptVersion`,`userCourseId`,`childrenType`,`completedChildIds`,`activeChildIds`,`lockedChildIds`,`starttime`,`completiontime`,`refMedia`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Course value) {
        bindCourse(stmt, value);
      }
    };
    this.__insertionAdapterOfCourse_2 = new EntityInsertionAdapter<Course>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `mt_courses` (`id`,`type`,`staticId`,`isPublished`,`children`,`version`,`entityId`,`unlockStrategy`,`evaluationType`,`published`,`staticRefMedia`,`syncTime`,`typeName`,`groupId`,`state`,`reattemptVersion`,`userCourseId`,`childrenType`,`completedChildIds`,`activeChildIds`,`lockedChildIds`,`starttime`,`completiontime`,`refMedia`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Course value) {
        bindCourse(stmt, value);
      }
    };
    this.__deletionAdapterOfCourse = new EntityDeletionOrUpdateAdapter<Course>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `mt_courses` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Course value) {
        stmt.bindString(1, value.getId());
      }
    };
  }

  /**
   * Shared by all three insert adapters, so they write rows identically and differ only in their
   * conflict clause.
   */
  private void bindCourse(SupportSQLiteStatement stmt, Course value) {
    stmt.bindString(1, value.getId());
    final CourseStatic _static = value.getCourseStatic();
    // Positions 2 to 12 hold the static part. When it is absent, all eleven are bound NULL, and
    // readCourses then reads the part back as null because staticId (position 3) is NULL.
    if (_static != null) {
      stmt.bindLong(2, _static.getType());
      stmt.bindString(3, _static.getStaticId());
      stmt.bindLong(4, _static.isPublished());
      stmt.bindString(5, __childrenListConverter.formatChildrenList(_static.getChildren()));
      bindLong(stmt, 6, _static.getVersion());
      stmt.bindString(7, _static.getEntityId());
      stmt.bindLong(8, _static.getUnlockStrategy());
      // Optional values go through a converter only when present and are bound with the null-aware
      // helpers.
      bindText(stmt, 9, _static.getEvaluationType() == null ? null : __evaluationTypeConverter.formatEvaluationType(_static.getEvaluationType()));
      // The published flag is stored as 1 or 0, while isPublished above is bound as its numeric
      // value unchanged.
      stmt.bindLong(10, _static.getPublished() ? 1 : 0);
      bindText(stmt, 11, _static.getStaticRefMedia() == null ? null : __stringListConverter.formatStringList(_static.getStaticRefMedia()));
      stmt.bindLong(12, _static.getSyncTime());
    } else {
      for (int i = 2; i <= 12; i++) {
        stmt.bindNull(i);
      }
    }
    // Positions 13 to 24 hold the learner part and are NULL-filled the same way when it is absent.
    // userCourseId (position 17) is the column readCourses checks.
    final CourseUser _user = value.getCourseUser();
    if (_user != null) {
      stmt.bindString(13, _user.getTypeName());
      stmt.bindString(14, _user.getGroupId());
      stmt.bindString(15, _user.getState());
      stmt.bindLong(16, _user.getReattemptVersion());
      stmt.bindString(17, _user.getUserCourseId());
      stmt.bindString(18, _user.getChildrenType());
      // The three child id lists are converted to text with no null check.
      stmt.bindString(19, __stringListConverter.formatStringList(_user.getCompletedChildIds()));
      stmt.bindString(20, __stringListConverter.formatStringList(_user.getActiveChildIds()));
      stmt.bindString(21, __stringListConverter.formatStringList(_user.getLockedChildIds()));
      stmt.bindLong(22, _user.getStarttime());
      stmt.bindLong(23, _user.getCompletiontime());
      bindText(stmt, 24, _user.getRefMedia() == null ? null : __stringListConverter.formatStringList(_user.getRefMedia()));
    } else {
      for (int i = 13; i <= 24; i++) {
        stmt.bindNull(i);
      }
    }
  }

  /**
   * Null-aware string bind: a null becomes SQL NULL, and anything else is bound as text.
   */
  private static void bindText(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  /**
   * Null-aware bind for a boxed Integer, used for the optional version; a non-null value is
   * widened to long.
   */
  private static void bindLong(SupportSQLiteStatement stmt, int index, Integer value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindLong(index, value);
    }
  }

  /**
   * Turns each remaining cursor row into a Course and leaves the cursor open for the caller to
   * close.
   */
  private List<Course> readCourses(Cursor _cursor) {
    final int[] _index = new int[COLUMNS.length];
    for (int i = 0; i < COLUMNS.length; i++) {
      // Column positions are looked up by name once per cursor. A missing column throws, so a
      // query read here must select all 24 columns.
      _index[i] = CursorUtil.getColumnIndexOrThrow(_cursor, COLUMNS[i]);
    }
    // The list is sized to the cursor's row count up front.
    final List<Course> _result = new ArrayList<Course>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      CourseStatic _static = null;
      // Whether the static part exists is decided by staticId (index 2) alone. The other static
      // columns are read as they are once it is non-null.
      if (!_cursor.isNull(_index[2])) {
        // evaluationType, version (index 5) and staticRefMedia may be NULL inside a present static
        // part. They stay null rather than going through a converter.
        final String _evaluationType = _cursor.isNull(_index[8]) ? null : _cursor.getString(_index[8]);
        _static = new CourseStatic(
            _cursor.getInt(_index[1]),
            _cursor.getString(_index[2]),
            _cursor.getInt(_index[3]),
            __childrenListConverter.parseChildrenList(_cursor.getString(_index[4])),
            _cursor.isNull(_index[5]) ? null : _cursor.getInt(_index[5]),
            _cursor.getString(_index[6]),
            _cursor.getInt(_index[7]),
            _evaluationType == null ? null : __evaluationTypeConverter.parseEvaluationType(_evaluationType),
            _cursor.getInt(_index[9]) != 0,
            _cursor.isNull(_index[10]) ? null : __stringListConverter.parseStringList(_cursor.getString(_index[10])),
            _cursor.getLong(_index[11]));
      }
      CourseUser _user = null;
      // Whether the learner part exists is decided by userCourseId (index 16) alone.
      if (!_cursor.isNull(_index[16])) {
        _user = new CourseUser(
            _cursor.getString(_index[12]),
            _cursor.getString(_index[13]),
            _cursor.getString(_index[14]),
            _cursor.getInt(_index[15]),
            _cursor.getString(_index[16]),
            _cursor.getString(_index[17]),
            __stringListConverter.parseStringList(_cursor.getString(_index[18])),
            __stringListConverter.parseStringList(_cursor.getString(_index[19])),
            __stringListConverter.parseStringList(_cursor.getString(_index[20])),
            _cursor.getInt(_index[21]),
            _cursor.getInt(_index[22]),
            _cursor.isNull(_index[23]) ? null : __stringListConverter.parseStringList(_cursor.getString(_index[23])));
      }
      // The id column is always read, so a row with both markers NULL still yields a Course whose
      // static and user parts are null.
      _result.add(new Course(_cursor.getString(_index[0]), _static, _user));
    }
    return _result;
  }

  /**
   * Blocking helper for one-shot reads. It runs the bound statement and reads all rows, then in
   * finally closes the cursor and releases the statement back to Room's pool, even if reading
   * throws.
   */
  private List<Course> queryCourses(RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return readCourses(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Builds an id IN (...) query with one placeholder per id. For example, three ids give IN
   * (?,?,?), with the ids bound at 1, 2 and 3 in list order. The caller must release the returned
   * statement.
   */
  private RoomSQLiteQuery byIds(String prefix, List<String> ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append(prefix);
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    _stringBuilder.append(")");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), ids.size());
    int _argIndex = 1;
    for (String _item : ids) {
      _statement.bindString(_argIndex, _item);
      _argIndex ++;
    }
    return _statement;
  }

  /** The courses of one entity version. */
  @Override
  public Flowable<List<Course>> observeCourses(final String learningPlanId, final int userId) {
    // The first argument is matched against entityId and the second against version.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM mt_courses WHERE entityId = ? AND version = ?", 2);
    _statement.bindString(1, learningPlanId);
    _statement.bindLong(2, userId);
    // The callable reruns on each invalidation of mt_courses and emits the fresh list. The
    // statement stays bound across reruns, so it is released only in finalize, not after each
    // query.
    return RxRoom.createFlowable(__db, false, new String[]{"mt_courses"}, new Callable<List<Course>>() {
      @Override
      public List<Course> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return readCourses(_cursor);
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
  public List<Course> getCoursesByIds(final List<String> visibilityType) {
    // queryCourses releases this statement after reading.
    return queryCourses(byIds("SELECT * FROM mt_courses WHERE id IN (", visibilityType));
  }

  /** The first course of one entity version, as an observable of one row. */
  @Override
  public Observable<Course> streamCourse(final String datasetId, final int cno) {
    // LIMIT 1 has no ORDER BY, so when several rows match, SQLite decides which one comes first.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM mt_courses WHERE entityId = ? AND version = ? LIMIT 1", 2);
    _statement.bindString(1, datasetId);
    _statement.bindLong(2, cno);
    return RxRoom.createObservable(__db, false, new String[]{"mt_courses"}, new Callable<Course>() {
      @Override
      public Course call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Course> _rows = readCourses(_cursor);
          // Yields null when nothing matches; otherwise it yields the single row read.
          return _rows.isEmpty() ? null : _rows.get(0);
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

  /** The ids of an entity's courses synced before the given time. */
  @Override
  public List<String> getCourseIds(final String userId, final long startDate) {
    // Matches entityId to the first argument and keeps rows whose syncTime is strictly earlier
    // than the second. For example, with 1000, a row synced at 999 is included and one at 1000 is
    // not.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT id FROM mt_courses WHERE entityId = ? AND syncTime < ?", 2);
    _statement.bindString(1, userId);
    _statement.bindLong(2, startDate);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Only id is selected, so it is column 0.
        _result.add(_cursor.getString(0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteCoursesByIds(final List<String> databasePath) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM mt_courses WHERE id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, databasePath.size());
    _stringBuilder.append(")");
    // The statement gets one placeholder per id and is compiled and bound before the transaction
    // opens. If the delete throws, endTransaction without success rolls it back.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
    int _argIndex = 1;
    for (String _item : databasePath) {
      _stmt.bindString(_argIndex, _item);
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /** The courses of one entity. */
  @Override
  public List<Course> getCoursesByParent(final String learningPlanId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM mt_courses WHERE entityId = ?", 1);
    _statement.bindString(1, learningPlanId);
    return queryCourses(_statement);
  }

  @Override
  public Completable insertRx(final Course... content) {
    // Deferred: the insert runs only when the Completable is subscribed, on the thread it is
    // subscribed on, and each new subscription inserts again.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // If any course conflicts, the ABORT insert throws. endTransaction in finally then rolls
          // back the rows this call already inserted, and the Completable ends with that error.
          __insertionAdapterOfCourse_2.insert(content);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public List<Long> insertIds(final Course... content) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one SQLite row id per course, in argument order.
      List<Long> _result = __insertionAdapterOfCourse.insertAndReturnIdsList(content);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Course... content) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds and deletes each course's id in turn; an id with no stored row affects nothing.
      __deletionAdapterOfCourse.handleMultiple(content);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> upsertIds(final Course... content) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the same REPLACE adapter and transaction as insertIds, so the two behave alike.
      List<Long> _result = __insertionAdapterOfCourse.insertAndReturnIdsList(content);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertListIds(final List<? extends Course> uploadParts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // List form of insertIds: the same REPLACE insert, returning one row id per element.
      List<Long> _result = __insertionAdapterOfCourse.insertAndReturnIdsList(uploadParts);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Lists no converter classes; the converters used here are this class's own fields.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
