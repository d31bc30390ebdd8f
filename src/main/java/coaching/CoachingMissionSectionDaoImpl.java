/*
 * A Room DAO for the mt_coaching_mission_section table, where each row keeps a section id plus two
 * embedded records flattened into prefixed columns: the user section (user_*) and the static
 * section (static_*). Writes go through adapters that differ only in their conflict rule (REPLACE,
 * ABORT, IGNORE) and share __bind to fill the 15 placeholders in __COLUMNS order; deletes match on
 * id alone. Reads build one IN query for the given ids with __sectionsQuery. They rebuild each
 * embedded record with __readUserSection and __readStaticSection, each of which gives null when
 * every column of that record is null. observeSections re-queries when the table changes. Each
 * write wraps its adapter call in a transaction.
 */
package coaching;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.converters.ChildrenListConverter;
import app.converters.StaticNodeConverter;
import com.caltavik.android.database.entities.coaching.nodes.section.CoachingMissionSection;
import com.caltavik.android.parser.dwo.coaching.Section;
import com.caltavik.android.parser.dwo.coaching.StaticNode;
import com.caltavik.android.parser.dwo.coaching.StaticSection;
import com.caltavik.android.parser.dwo.module.Children;
import com.caltavik.android.vos.coaching.SectionDO;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CoachingMissionSectionDaoImpl implements CoachingMissionSectionDao {
  private final RoomDatabase __db;

  // INSERT OR REPLACE adapter, used by insertIds and insertListIds: a row whose id already exists
  // is replaced by the new one.
  private final EntityInsertionAdapter<CoachingMissionSection> __insertionAdapterOfCoachingMissionSection;

  // INSERT OR ABORT adapter, used only by insertRx: an existing id makes the statement throw.
  // Because setTransactionSuccessful is then skipped, the whole batch rolls back and the
  // Completable signals the error.
  private final EntityInsertionAdapter<CoachingMissionSection> __insertionAdapterOfCoachingMissionSection_abort;

  // INSERT OR IGNORE adapter, used by upsertIds: an existing id keeps its stored row, and SQLite
  // reports -1 as the row id for that entity.
  private final EntityInsertionAdapter<CoachingMissionSection> __insertionAdapterOfCoachingMissionSection_1;

  private final EntityDeletionOrUpdateAdapter<CoachingMissionSection> __deletionAdapterOfCoachingMissionSection;

  // Turns a section's children list to JSON text and back. __bind writes with toJson and
  // __readUserSection reads with fromJson.
  private final ChildrenListConverter __childrenListConverter = new ChildrenListConverter();

  private final StaticNodeConverter __staticNodeConverter = new StaticNodeConverter();

  // The column order fixes each placeholder's index in __bind: id is 1, the nine user_* columns
  // are 2 to 10 and the five static_* columns are 11 to 15.
  private static final String __COLUMNS = "`id`,`user_type`,`user_id`,`user_children`,`user_gameId`,`user_maxScore`,`user_parentId`,`user_order`,`user_staticNode`,`user_showSection`,`static_type`,`static_id`,`static_name`,`static_desc`,`static_staticVersion`";

  public CoachingMissionSectionDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCoachingMissionSection = new EntityInsertionAdapter<CoachingMissionSection>(__db) {
      @Override
      public String createQuery() {
        // The 15 placeholders match the 15 names in __COLUMNS. A column added there needs another
        // placeholder in all three insert queries.
        return "INSERT OR REPLACE INTO `mt_coaching_mission_section` (" + __COLUMNS + ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CoachingMissionSection value) {
        __bind(stmt, value);
      }
    };
    this.__insertionAdapterOfCoachingMissionSection_abort = new EntityInsertionAdapter<CoachingMissionSection>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `mt_coaching_mission_section` (" + __COLUMNS + ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CoachingMissionSection value) {
        __bind(stmt, value);
      }
    };
    this.__insertionAdapterOfCoachingMissionSection_1 = new EntityInsertionAdapter<CoachingMissionSection>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `mt_coaching_mission_section` (" + __COLUMNS + ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CoachingMissionSection value) {
        __bind(stmt, value);
      }
    };
    this.__deletionAdapterOfCoachingMissionSection = new EntityDeletionOrUpdateAdapter<CoachingMissionSection>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `mt_coaching_mission_section` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CoachingMissionSection value) {
        // Only the id is bound. A null id binds NULL, and since `id = NULL` is never true in SQL,
        // such an entity deletes no row.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
  }

  private void __bind(SupportSQLiteStatement stmt, CoachingMissionSection value) {
    // The id is bound with no null check, so an entity being inserted must have a non-null id.
    stmt.bindString(1, value.getId());
    final Section _tmpUserSection = value.getUserSection();
    // Without a user section, columns 2 to 10 are all bound NULL, which is exactly the case
    // __readUserSection turns back into a null section.
    if (_tmpUserSection != null) {
      stmt.bindLong(2, _tmpUserSection.getType());
      stmt.bindString(3, _tmpUserSection.getId());
      stmt.bindString(4, __childrenListConverter.toJson(_tmpUserSection.getChildren()));
      stmt.bindString(5, _tmpUserSection.getGameId());
      stmt.bindLong(6, _tmpUserSection.getMaxScore());
      if (_tmpUserSection.getParentId() == null) {
        stmt.bindNull(7);
      } else {
        stmt.bindString(7, _tmpUserSection.getParentId());
      }
      stmt.bindLong(8, _tmpUserSection.getOrder());
      stmt.bindString(9, __staticNodeConverter.formatStaticNode(_tmpUserSection.getStaticNode()));
      // The flag is stored as 1 or 0 and read back in __readUserSection as non-zero meaning true.
      stmt.bindLong(10, _tmpUserSection.getShowSection() ? 1 : 0);
    } else {
      // Nine columns, 2 through 10, one for each user field bound in the branch above.
      for (int i = 2; i <= 10; i++) {
        stmt.bindNull(i);
      }
    }
    final StaticSection _tmpStaticSection = value.getStaticSection();
    // Without a static section, its five columns 11 to 15 are bound NULL, matching the all-null
    // test in __readStaticSection.
    if (_tmpStaticSection != null) {
      stmt.bindLong(11, _tmpStaticSection.getType());
      stmt.bindString(12, _tmpStaticSection.getId());
      if (_tmpStaticSection.getName() == null) {
        stmt.bindNull(13);
      } else {
        stmt.bindString(13, _tmpStaticSection.getName());
      }
      if (_tmpStaticSection.getDesc() == null) {
        stmt.bindNull(14);
      } else {
        stmt.bindString(14, _tmpStaticSection.getDesc());
      }
      stmt.bindLong(15, _tmpStaticSection.getStaticVersion());
    } else {
      for (int i = 11; i <= 15; i++) {
        stmt.bindNull(i);
      }
    }
  }

  /** The embedded user section is null when all its columns are null, as Room reads @Embedded. */
  private Section __readUserSection(Cursor _cursor) {
    // The loop checks all nine user columns. If even one is non-null, every field is read and a
    // Section is built; only an all-null set gives null.
    final int _first = CursorUtil.getColumnIndexOrThrow(_cursor, "user_type");
    boolean _allNull = true;
    final String[] _names = {"user_type", "user_id", "user_children", "user_gameId", "user_maxScore", "user_parentId", "user_order", "user_staticNode", "user_showSection"};
    for (String _name : _names) {
      if (!_cursor.isNull(CursorUtil.getColumnIndexOrThrow(_cursor, _name))) {
        _allNull = false;
      }
    }
    if (_allNull) {
      return null;
    }
    final int _tmpType = _cursor.getInt(_first);
    final String _tmpId = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "user_id"));
    final List<Children> _tmpChildren = __childrenListConverter.fromJson(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "user_children")));
    final String _tmpGameId = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "user_gameId"));
    final int _tmpMaxScore = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "user_maxScore"));
    final String _tmpParentId = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "user_parentId"));
    final int _tmpOrder = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "user_order"));
    // The static node is parsed from the text that formatStaticNode wrote in __bind.
    final StaticNode _tmpStaticNode = __staticNodeConverter.parseStaticNode(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "user_staticNode")));
    final boolean _tmpShowSection = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "user_showSection")) != 0;
    return new Section(_tmpType, _tmpId, _tmpChildren, _tmpGameId, _tmpMaxScore, _tmpParentId, _tmpOrder, _tmpStaticNode, _tmpShowSection);
  }

  // Same rule as the user section over the five static columns. When a section is built, name and
  // desc keep their NULL as null, and the other fields are read directly.
  private StaticSection __readStaticSection(Cursor _cursor) {
    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "static_type");
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "static_id");
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "static_name");
    final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "static_desc");
    final int _cursorIndexOfStaticVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "static_staticVersion");
    if (_cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDesc) && _cursor.isNull(_cursorIndexOfStaticVersion)) {
      return null;
    }
    return new StaticSection(_cursor.getInt(_cursorIndexOfType), _cursor.getString(_cursorIndexOfId), _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName), _cursor.isNull(_cursorIndexOfDesc) ? null : _cursor.getString(_cursorIndexOfDesc), _cursor.getInt(_cursorIndexOfStaticVersion));
  }

  // Appends one placeholder per id and binds the ids from index 1 in list order. For example, ids
  // [a, b] give "WHERE id IN (?,?)" with a at 1 and b at 2; a null id binds NULL, which matches no
  // row. The caller must release the returned statement.
  private RoomSQLiteQuery __sectionsQuery(String _select, List<String> sectionIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append(_select);
    _stringBuilder.append(" FROM mt_coaching_mission_section WHERE id IN (");
    final int _inputSize = sectionIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    // acquire takes a pooled statement sized to the argument count. getSections releases it in its
    // finally block, and observeSections releases it when its callable is finalized.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize);
    int _argIndex = 1;
    for (String _item : sectionIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    return _statement;
  }

  @Override
  public Flowable<List<SectionDO>> observeSections(final List<String> sectionIds) {
    // A section row carries no learner score or session; maxScore is the user section's.
    final RoomSQLiteQuery _statement = __sectionsQuery("SELECT *, NULL AS score, NULL AS sessionNo, IFNULL(user_maxScore, 0) AS maxScore", sectionIds);
    // The callable reruns whenever mt_coaching_mission_section is invalidated; false means it is
    // not run inside a transaction.
    return RxRoom.createFlowable(__db, false, new String[] {"mt_coaching_mission_section"}, new Callable<List<SectionDO>>() {
      @Override
      public List<SectionDO> call() throws Exception {
        // Every emission reuses the same bound statement, so the statement is not released after a
        // single read.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
          final int _cursorIndexOfSessionNo = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionNo");
          final int _cursorIndexOfMaxScore = CursorUtil.getColumnIndexOrThrow(_cursor, "maxScore");
          final List<SectionDO> _result = new ArrayList<SectionDO>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // With this query both values are always NULL, so each SectionDO gets null for score
            // and sessionNo.
            final Integer _tmpScore = _cursor.isNull(_cursorIndexOfScore) ? null : _cursor.getInt(_cursorIndexOfScore);
            final Integer _tmpSessionNo = _cursor.isNull(_cursorIndexOfSessionNo) ? null : _cursor.getInt(_cursorIndexOfSessionNo);
            _result.add(new SectionDO(_cursor.getString(_cursorIndexOfId), __readUserSection(_cursor), __readStaticSection(_cursor), _tmpScore, _tmpSessionNo, _cursor.getInt(_cursorIndexOfMaxScore)));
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
  public List<CoachingMissionSection> getSections(final List<String> sectionIds) {
    final RoomSQLiteQuery _statement = __sectionsQuery("SELECT *", sectionIds);
    // Room's check that no suspending transaction is in progress, since this blocking query must
    // not run inside one.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final List<CoachingMissionSection> _result = new ArrayList<CoachingMissionSection>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new CoachingMissionSection(_cursor.getString(_cursorIndexOfId), __readUserSection(_cursor), __readStaticSection(_cursor)));
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed first, then the pooled statement is returned, on success and on
      // failure alike.
      _statement.release();
    }
  }

  @Override
  public Completable insertRx(final CoachingMissionSection... content) {
    // Nothing runs until subscription, and each subscription performs the insert again.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfCoachingMissionSection_abort.insert(content);
          // The transaction is marked successful only after the insert returns; a throw skips
          // this, and endTransaction rolls the batch back.
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public List<Long> insertIds(final CoachingMissionSection... content) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row ids, one per entity in argument order.
      final List<Long> _result = __insertionAdapterOfCoachingMissionSection.insertAndReturnIdsList(content);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final CoachingMissionSection... content) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes each entity by id within the one transaction; the count of deleted rows is not
      // returned.
      __deletionAdapterOfCoachingMissionSection.handleMultiple(content);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> upsertIds(final CoachingMissionSection... content) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the IGNORE adapter, so rows already stored are left as they are and their entries in
      // the result are -1.
      final List<Long> _result = __insertionAdapterOfCoachingMissionSection_1.insertAndReturnIdsList(content);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertListIds(final List<? extends CoachingMissionSection> uploadParts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same REPLACE rule and transaction as insertIds, but taking a List instead of varargs.
      final List<Long> _result = __insertionAdapterOfCoachingMissionSection.insertAndReturnIdsList(uploadParts);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Lists the type converters the database must supply for this DAO. It is empty because both
  // converters are created in this class's fields.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
