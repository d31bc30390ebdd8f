/*
 * Stores course levels in the SQLite table mt_learning_object_level through Room and reads them
 * back as Level objects. Each Level is flattened into 27 columns: its id, 18 columns from its
 * LevelStatic part and 8 from its LevelUser part. Lists and enums are turned into text by three
 * converter fields and two private enum helpers. The constructor builds every insert, update and
 * delete adapter and shared statement once, and each write method runs one of them between
 * beginTransaction and endTransaction, so a failure partway through a call rolls the whole call
 * back. Read methods rebuild each part column by column and leave a part null when all of its
 * columns are NULL, and two methods return Rx streams that rerun their query whenever the tables
 * they read are written.
 */
package app.entity2;

import io.reactivex.Completable;
import android.database.Cursor;

import com.caltavik.android.database.entities.content.course.Level;
import com.caltavik.android.database.enums.EvaluationType;
import com.caltavik.android.parser.dwo.module.Children;
import com.caltavik.android.parser.dwo.module.course.ChildViewType;
import com.caltavik.android.parser.dwo.module.course.LevelStatic;
import com.caltavik.android.parser.dwo.module.course.LevelUser;
import com.caltavik.android.vos.content.LevelVO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.converters.ChildrenListConverter;
import app.converters.EvaluationTypeConverter;
import app.converters.StringListConverter;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import io.reactivex.Flowable;
import io.reactivex.Observable;

/**
 * Implements LevelDao over one RoomDatabase. Every adapter and shared statement is created in the
 * constructor and bound to that database, so an instance only works with the database it was
 * given. The blocking methods run on the caller's thread. insertRx, observeLevels and
 * observeLevelVos do their database work only when subscribed.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LevelDaoImpl implements LevelDao {
  // The database that every statement is compiled against and every transaction is opened on. The
  // read methods hand it to DBUtil.query, and the Rx methods give it to RxRoom so that writes to
  // the named tables can trigger a rerun.
  private final RoomDatabase __db;

  // Writes with INSERT OR REPLACE. insertIds, upsertIds and insertListIds all go through it, so
  // each of them overwrites a stored row that collides on a unique key instead of failing.
  private final EntityInsertionAdapter<Level> __insertionAdapterOfLevel;

  // Writes with INSERT OR ABORT and is used only by insertRx, so a colliding row makes that call
  // fail rather than replace or skip anything.
  private final EntityInsertionAdapter<Level> __insertionAdapterOfLevel_abort;

  // Writes with INSERT OR IGNORE: a Level that collides with a stored row is skipped and the
  // stored row is left as it is. Its bind step matches the other two insertion adapters exactly.
  private final EntityInsertionAdapter<Level> __insertionAdapterOfLevel_1;

  // Deletes one row per Level, matched on the id column alone; delete passes every argument
  // through it.
  private final EntityDeletionOrUpdateAdapter<Level> __deletionAdapterOfLevel;

  // Rewrites all 27 columns of the row whose id equals the Level's id; updateLevels passes each
  // argument through it.
  private final EntityDeletionOrUpdateAdapter<Level> __updateAdapterOfLevel;

  // Shared statement that empties mt_learning_object_level, since it has no WHERE clause. A
  // SharedSQLiteStatement keeps one compiled copy that callers acquire and then release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Shared statement with one parameter that sets isLocked to 0 on mt_course_level rows for a
  // given levelId; deleteLevelsOf is the method that runs it.
  private final SharedSQLiteStatement __preparedStmtOfUnlockStatement_1;

  // Turns the List<Children> in LevelStatic into text for the children column and back. The one
  // instance serves every bind step and every read method in the class.
  private final ChildrenListConverter __childrenListConverter = new ChildrenListConverter();

  // Formats EvaluationType as text for the evaluationType column, and parses that text back when a
  // row is read.
  private final EvaluationTypeConverter __evaluationTypeConverter = new EvaluationTypeConverter();

  // Converts each of the five List<String> columns (staticRefMediaIds, completedChildIds,
  // activeChildIds, lockedChildIds and refMediaIds) to a single text value and back.
  private final StringListConverter __stringListConverter = new StringListConverter();

  // Only stores the database and builds the adapters. No SQL is compiled here, because Room
  // compiles a shared statement the first time it is acquired.
  public LevelDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Each insertion adapter pairs a SQL string with a bind step, and Room reuses one compiled
    // statement for all Levels of a call. Every one of the 27 indexes is set on every bind, so no
    // value from the previous Level can carry over to the next.
    this.__insertionAdapterOfLevel = new EntityInsertionAdapter<Level>(__db) {
      @Override
      public String createQuery() {
        // The order of the column list fixes the bind indexes: id is 1, the LevelStatic columns
        // run from 2 to 19 and the LevelUser columns from 20 to 27. A new column must be added
        // here, at the matching index in each bind step and in every read method.
        return "INSERT OR REPLACE INTO `mt_learning_object_level` (`id`,`type`,`staticLevelId`,`isPublished`,`children`,`version`,`entityId`,`unlockStrategy`,`evaluationType`,`name`,`desc`,`mapId`,`searchTextAnalyzed`,`map_type`,`published`,`displayIndex`,`staticRefMediaIds`,`syncTime`,`childViewType`,`groupId`,`state`,`reattemptVersion`,`userLevelId`,`completedChildIds`,`activeChildIds`,`lockedChildIds`,`refMediaIds`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Flattens one Level into the 27 placeholders. Object values that are null get bindNull,
      // while primitive getters are bound directly, so those columns are NULL only when their
      // whole embedded part is missing.
      @Override
      public void bind(SupportSQLiteStatement stmt, Level value) {
        // A null id is bound as NULL and the row is still written. Later lookups with id = ?
        // cannot find that row, because an SQL comparison with NULL is never true.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        // LevelStatic is stored inline in columns 2 to 19 of the same row, not in a separate
        // table, so it shares the row's id and is deleted with it.
        final LevelStatic _tmpLevelStatic = value.getLevelStatic();
        if (_tmpLevelStatic != null) {
          // type is a primitive and has no null branch, so even a zero is written as 0. On read
          // that 0 keeps the all-NULL test false, so the part comes back non-null.
          stmt.bindLong(2, _tmpLevelStatic.getType());
          if (_tmpLevelStatic.getStaticLevelId() == null) {
            stmt.bindNull(3);
          } else {
            stmt.bindString(3, _tmpLevelStatic.getStaticLevelId());
          }
          // isPublished is bound as a long straight from its int getter. published at index 15
          // instead comes from a boolean and is folded to 1 or 0.
          stmt.bindLong(4, _tmpLevelStatic.isPublished());
          // Whatever the converter returns for the children list is stored as text, and a null
          // result is stored as NULL. Every read method passes the same text back through
          // fromJson.
          final String _tmp = __childrenListConverter.toJson(_tmpLevelStatic.getChildren());
          if (_tmp == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmp);
          }
          if (_tmpLevelStatic.getVersion() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindLong(6, _tmpLevelStatic.getVersion());
          }
          if (_tmpLevelStatic.getEntityId() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpLevelStatic.getEntityId());
          }
          // unlockStrategy is a primitive int bound as it is. observeLevelVos later reads it by
          // position from its joined query.
          stmt.bindLong(8, _tmpLevelStatic.getUnlockStrategy());
          // The enum is stored as the text formatEvaluationType produces, and parseEvaluationType
          // must accept that text on read, so the two converter methods have to stay inverses of
          // each other.
          final String _tmp_1 = __evaluationTypeConverter.formatEvaluationType(_tmpLevelStatic.getEvaluationType());
          if (_tmp_1 == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmp_1);
          }
          if (_tmpLevelStatic.getName() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpLevelStatic.getName());
          }
          if (_tmpLevelStatic.getDesc() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpLevelStatic.getDesc());
          }
          if (_tmpLevelStatic.getMapId() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpLevelStatic.getMapId());
          }
          if (_tmpLevelStatic.getSearchTextAnalyzed() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpLevelStatic.getSearchTextAnalyzed());
          }
          if (_tmpLevelStatic.getMap_type() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpLevelStatic.getMap_type());
          }
          // Stores true as 1 and false as 0. The read methods treat any nonzero integer as true.
          stmt.bindLong(15, _tmpLevelStatic.getPublished() ? 1L : 0L);
          if (_tmpLevelStatic.getDisplayIndex() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindLong(16, _tmpLevelStatic.getDisplayIndex());
          }
          // The static media id list becomes one text value, and a null from the converter is
          // stored as NULL.
          final String _tmp_2 = __stringListConverter.formatStringList(_tmpLevelStatic.getStaticRefMediaIds());
          if (_tmp_2 == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmp_2);
          }
          // syncTime is a primitive long. getLevelIds compares this column with < to find an
          // entity's rows older than a given time.
          stmt.bindLong(18, _tmpLevelStatic.getSyncTime());
          // The enum goes through childViewTypeToString, so only BUTTON, STICKEY_NOTE and NONE can
          // be written. A constant without a case would throw IllegalArgumentException, and
          // because the caller runs inside a transaction, its whole insert would roll back.
          if (_tmpLevelStatic.getChildViewType() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, childViewTypeToString(_tmpLevelStatic.getChildViewType()));
          }
        } else {
          // With no LevelStatic, every column from 2 to 19 is NULL. For example, a Level with id
          // "a", no LevelStatic and a LevelUser stores NULL in columns 2 to 19. On read, all 18 of
          // those columns test NULL, so the Level comes back with a null LevelStatic again.
          stmt.bindNull(2);
          stmt.bindNull(3);
          stmt.bindNull(4);
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
        }
        // LevelUser fills columns 20 to 27 by the same rule: a present part binds its fields, and
        // a missing part binds eight NULLs.
        final LevelUser _tmpLevelUser = value.getLevelUser();
        if (_tmpLevelUser != null) {
          if (_tmpLevelUser.getGroupId() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpLevelUser.getGroupId());
          }
          if (_tmpLevelUser.getState() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpLevelUser.getState());
          }
          // reattemptVersion is a primitive, so a present LevelUser always writes a number here.
          // That number keeps the read-side all-NULL test false, so the part comes back non-null.
          stmt.bindLong(22, _tmpLevelUser.getReattemptVersion());
          if (_tmpLevelUser.getUserLevelId() == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _tmpLevelUser.getUserLevelId());
          }
          // Each of the four id lists is converted separately, in the order completed, active,
          // locked and refMedia, at indexes 24 to 27.
          final String _tmp_3 = __stringListConverter.formatStringList(_tmpLevelUser.getCompletedChildIds());
          if (_tmp_3 == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindString(24, _tmp_3);
          }
          final String _tmp_4 = __stringListConverter.formatStringList(_tmpLevelUser.getActiveChildIds());
          if (_tmp_4 == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _tmp_4);
          }
          final String _tmp_5 = __stringListConverter.formatStringList(_tmpLevelUser.getLockedChildIds());
          if (_tmp_5 == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindString(26, _tmp_5);
          }
          final String _tmp_6 = __stringListConverter.formatStringList(_tmpLevelUser.getRefMediaIds());
          if (_tmp_6 == null) {
            stmt.bindNull(27);
          } else {
            stmt.bindString(27, _tmp_6);
          }
        } else {
          // REPLACE rewrites the whole row, so storing a Level that has no LevelUser clears any
          // user columns already saved under that id.
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
        }
      }
    };
    // The ABORT adapter. When a constraint fails, SQLite undoes the current statement and reports
    // an error, which Room throws. The stored row is kept, and since insertRx then never marks its
    // transaction successful, the Levels it had already written in the same call roll back too.
    this.__insertionAdapterOfLevel_abort = new EntityInsertionAdapter<Level>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR ABORT removes any conflicting row before inserting this one. The stored row
        // is therefore always exactly what this Level binds, including NULLs for missing parts.
        // The 27 column names must stay in the same order as the bind indexes 1 to 27 below.
        return "INSERT OR ABORT INTO `mt_learning_object_level` (`id`,`type`,`staticLevelId`,`isPublished`,`children`,`version`,`entityId`,`unlockStrategy`,`evaluationType`,`name`,`desc`,`mapId`,`searchTextAnalyzed`,`map_type`,`published`,`displayIndex`,`staticRefMediaIds`,`syncTime`,`childViewType`,`groupId`,`state`,`reattemptVersion`,`userLevelId`,`completedChildIds`,`activeChildIds`,`lockedChildIds`,`refMediaIds`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Matches the REPLACE adapter's bind step index for index and conversion for conversion;
      // only the conflict clause in the SQL differs. A change to one bind step has to be made in
      // all three insertion adapters and in the update adapter.
      @Override
      public void bind(SupportSQLiteStatement stmt, Level value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        final LevelStatic _tmpLevelStatic = value.getLevelStatic();
        if (_tmpLevelStatic != null) {
          stmt.bindLong(2, _tmpLevelStatic.getType());
          if (_tmpLevelStatic.getStaticLevelId() == null) {
            stmt.bindNull(3);
          } else {
            stmt.bindString(3, _tmpLevelStatic.getStaticLevelId());
          }
          stmt.bindLong(4, _tmpLevelStatic.isPublished());
          final String _tmp = __childrenListConverter.toJson(_tmpLevelStatic.getChildren());
          if (_tmp == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmp);
          }
          if (_tmpLevelStatic.getVersion() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindLong(6, _tmpLevelStatic.getVersion());
          }
          if (_tmpLevelStatic.getEntityId() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpLevelStatic.getEntityId());
          }
          stmt.bindLong(8, _tmpLevelStatic.getUnlockStrategy());
          final String _tmp_1 = __evaluationTypeConverter.formatEvaluationType(_tmpLevelStatic.getEvaluationType());
          if (_tmp_1 == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmp_1);
          }
          if (_tmpLevelStatic.getName() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpLevelStatic.getName());
          }
          if (_tmpLevelStatic.getDesc() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpLevelStatic.getDesc());
          }
          if (_tmpLevelStatic.getMapId() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpLevelStatic.getMapId());
          }
          if (_tmpLevelStatic.getSearchTextAnalyzed() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpLevelStatic.getSearchTextAnalyzed());
          }
          if (_tmpLevelStatic.getMap_type() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpLevelStatic.getMap_type());
          }
          stmt.bindLong(15, _tmpLevelStatic.getPublished() ? 1L : 0L);
          if (_tmpLevelStatic.getDisplayIndex() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindLong(16, _tmpLevelStatic.getDisplayIndex());
          }
          final String _tmp_2 = __stringListConverter.formatStringList(_tmpLevelStatic.getStaticRefMediaIds());
          if (_tmp_2 == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmp_2);
          }
          stmt.bindLong(18, _tmpLevelStatic.getSyncTime());
          if (_tmpLevelStatic.getChildViewType() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, childViewTypeToString(_tmpLevelStatic.getChildViewType()));
          }
        } else {
          // A missing LevelStatic again means NULL in all 18 static columns, which the read
          // methods turn back into a null part.
          stmt.bindNull(2);
          stmt.bindNull(3);
          stmt.bindNull(4);
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
        }
        final LevelUser _tmpLevelUser = value.getLevelUser();
        if (_tmpLevelUser != null) {
          if (_tmpLevelUser.getGroupId() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpLevelUser.getGroupId());
          }
          if (_tmpLevelUser.getState() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpLevelUser.getState());
          }
          stmt.bindLong(22, _tmpLevelUser.getReattemptVersion());
          if (_tmpLevelUser.getUserLevelId() == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _tmpLevelUser.getUserLevelId());
          }
          final String _tmp_3 = __stringListConverter.formatStringList(_tmpLevelUser.getCompletedChildIds());
          if (_tmp_3 == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindString(24, _tmp_3);
          }
          final String _tmp_4 = __stringListConverter.formatStringList(_tmpLevelUser.getActiveChildIds());
          if (_tmp_4 == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _tmp_4);
          }
          final String _tmp_5 = __stringListConverter.formatStringList(_tmpLevelUser.getLockedChildIds());
          if (_tmp_5 == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindString(26, _tmp_5);
          }
          final String _tmp_6 = __stringListConverter.formatStringList(_tmpLevelUser.getRefMediaIds());
          if (_tmp_6 == null) {
            stmt.bindNull(27);
          } else {
            stmt.bindString(27, _tmp_6);
          }
        } else {
          // A missing LevelUser binds NULL into columns 20 to 27, exactly as in the REPLACE
          // adapter.
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
        }
      }
    };
    // The IGNORE adapter. A Level that collides on a unique key is skipped, and Room's
    // insertAndReturnIdsList reports -1 for each skipped Level.
    this.__insertionAdapterOfLevel_1 = new EntityInsertionAdapter<Level>(__db) {
      @Override
      public String createQuery() {
        // Uses the same 27 columns as the other insert statements; only the conflict clause is
        // IGNORE.
        return "INSERT OR IGNORE INTO `mt_learning_object_level` (`id`,`type`,`staticLevelId`,`isPublished`,`children`,`version`,`entityId`,`unlockStrategy`,`evaluationType`,`name`,`desc`,`mapId`,`searchTextAnalyzed`,`map_type`,`published`,`displayIndex`,`staticRefMediaIds`,`syncTime`,`childViewType`,`groupId`,`state`,`reattemptVersion`,`userLevelId`,`completedChildIds`,`activeChildIds`,`lockedChildIds`,`refMediaIds`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // A copy of the REPLACE bind step, index for index.
      @Override
      public void bind(SupportSQLiteStatement stmt, Level value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        final LevelStatic _tmpLevelStatic = value.getLevelStatic();
        if (_tmpLevelStatic != null) {
          stmt.bindLong(2, _tmpLevelStatic.getType());
          if (_tmpLevelStatic.getStaticLevelId() == null) {
            stmt.bindNull(3);
          } else {
            stmt.bindString(3, _tmpLevelStatic.getStaticLevelId());
          }
          stmt.bindLong(4, _tmpLevelStatic.isPublished());
          final String _tmp = __childrenListConverter.toJson(_tmpLevelStatic.getChildren());
          if (_tmp == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmp);
          }
          if (_tmpLevelStatic.getVersion() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindLong(6, _tmpLevelStatic.getVersion());
          }
          if (_tmpLevelStatic.getEntityId() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpLevelStatic.getEntityId());
          }
          stmt.bindLong(8, _tmpLevelStatic.getUnlockStrategy());
          final String _tmp_1 = __evaluationTypeConverter.formatEvaluationType(_tmpLevelStatic.getEvaluationType());
          if (_tmp_1 == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmp_1);
          }
          if (_tmpLevelStatic.getName() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpLevelStatic.getName());
          }
          if (_tmpLevelStatic.getDesc() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpLevelStatic.getDesc());
          }
          if (_tmpLevelStatic.getMapId() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpLevelStatic.getMapId());
          }
          if (_tmpLevelStatic.getSearchTextAnalyzed() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpLevelStatic.getSearchTextAnalyzed());
          }
          if (_tmpLevelStatic.getMap_type() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpLevelStatic.getMap_type());
          }
          stmt.bindLong(15, _tmpLevelStatic.getPublished() ? 1L : 0L);
          if (_tmpLevelStatic.getDisplayIndex() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindLong(16, _tmpLevelStatic.getDisplayIndex());
          }
          final String _tmp_2 = __stringListConverter.formatStringList(_tmpLevelStatic.getStaticRefMediaIds());
          if (_tmp_2 == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmp_2);
          }
          stmt.bindLong(18, _tmpLevelStatic.getSyncTime());
          if (_tmpLevelStatic.getChildViewType() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, childViewTypeToString(_tmpLevelStatic.getChildViewType()));
          }
        } else {
          // The same eighteen NULLs as in the other insertion adapters when LevelStatic is absent.
          stmt.bindNull(2);
          stmt.bindNull(3);
          stmt.bindNull(4);
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
        }
        final LevelUser _tmpLevelUser = value.getLevelUser();
        if (_tmpLevelUser != null) {
          if (_tmpLevelUser.getGroupId() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpLevelUser.getGroupId());
          }
          if (_tmpLevelUser.getState() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpLevelUser.getState());
          }
          stmt.bindLong(22, _tmpLevelUser.getReattemptVersion());
          if (_tmpLevelUser.getUserLevelId() == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _tmpLevelUser.getUserLevelId());
          }
          final String _tmp_3 = __stringListConverter.formatStringList(_tmpLevelUser.getCompletedChildIds());
          if (_tmp_3 == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindString(24, _tmp_3);
          }
          final String _tmp_4 = __stringListConverter.formatStringList(_tmpLevelUser.getActiveChildIds());
          if (_tmp_4 == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _tmp_4);
          }
          final String _tmp_5 = __stringListConverter.formatStringList(_tmpLevelUser.getLockedChildIds());
          if (_tmp_5 == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindString(26, _tmp_5);
          }
          final String _tmp_6 = __stringListConverter.formatStringList(_tmpLevelUser.getRefMediaIds());
          if (_tmp_6 == null) {
            stmt.bindNull(27);
          } else {
            stmt.bindString(27, _tmp_6);
          }
        } else {
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
        }
      }
    };
    // Deletion adapter. Only the id is bound, so every other field of the Level passed in is
    // ignored, and two Levels with the same id delete the same row.
    this.__deletionAdapterOfLevel = new EntityDeletionOrUpdateAdapter<Level>(__db) {
      @Override
      public String createQuery() {
        // Matches on id alone, so a Level whose id has no stored row deletes nothing and raises no
        // error.
        return "DELETE FROM `mt_learning_object_level` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Level value) {
        // A null id binds NULL, and id = NULL matches no row, so deleting such a Level changes
        // nothing.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    // Update adapter. Room binds all 28 placeholders for each Level and runs the statement once
    // per Level.
    this.__updateAdapterOfLevel = new EntityDeletionOrUpdateAdapter<Level>(__db) {
      @Override
      public String createQuery() {
        // SET lists the 27 columns in the same order as the insert statements, and WHERE uses a
        // 28th placeholder. With OR ABORT, a constraint failure throws and the change is undone,
        // for example when the new values collide with another row.
        return "UPDATE OR ABORT `mt_learning_object_level` SET `id` = ?,`type` = ?,`staticLevelId` = ?,`isPublished` = ?,`children` = ?,`version` = ?,`entityId` = ?,`unlockStrategy` = ?,`evaluationType` = ?,`name` = ?,`desc` = ?,`mapId` = ?,`searchTextAnalyzed` = ?,`map_type` = ?,`published` = ?,`displayIndex` = ?,`staticRefMediaIds` = ?,`syncTime` = ?,`childViewType` = ?,`groupId` = ?,`state` = ?,`reattemptVersion` = ?,`userLevelId` = ?,`completedChildIds` = ?,`activeChildIds` = ?,`lockedChildIds` = ?,`refMediaIds` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Level value) {
        // Index 1 is the id value written by SET. Index 28 below carries the same id, so the row
        // keeps its key.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        final LevelStatic _tmpLevelStatic = value.getLevelStatic();
        if (_tmpLevelStatic != null) {
          stmt.bindLong(2, _tmpLevelStatic.getType());
          if (_tmpLevelStatic.getStaticLevelId() == null) {
            stmt.bindNull(3);
          } else {
            stmt.bindString(3, _tmpLevelStatic.getStaticLevelId());
          }
          stmt.bindLong(4, _tmpLevelStatic.isPublished());
          final String _tmp = __childrenListConverter.toJson(_tmpLevelStatic.getChildren());
          if (_tmp == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmp);
          }
          if (_tmpLevelStatic.getVersion() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindLong(6, _tmpLevelStatic.getVersion());
          }
          if (_tmpLevelStatic.getEntityId() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpLevelStatic.getEntityId());
          }
          stmt.bindLong(8, _tmpLevelStatic.getUnlockStrategy());
          final String _tmp_1 = __evaluationTypeConverter.formatEvaluationType(_tmpLevelStatic.getEvaluationType());
          if (_tmp_1 == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmp_1);
          }
          if (_tmpLevelStatic.getName() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpLevelStatic.getName());
          }
          if (_tmpLevelStatic.getDesc() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpLevelStatic.getDesc());
          }
          if (_tmpLevelStatic.getMapId() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpLevelStatic.getMapId());
          }
          if (_tmpLevelStatic.getSearchTextAnalyzed() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpLevelStatic.getSearchTextAnalyzed());
          }
          if (_tmpLevelStatic.getMap_type() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpLevelStatic.getMap_type());
          }
          stmt.bindLong(15, _tmpLevelStatic.getPublished() ? 1L : 0L);
          if (_tmpLevelStatic.getDisplayIndex() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindLong(16, _tmpLevelStatic.getDisplayIndex());
          }
          final String _tmp_2 = __stringListConverter.formatStringList(_tmpLevelStatic.getStaticRefMediaIds());
          if (_tmp_2 == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmp_2);
          }
          stmt.bindLong(18, _tmpLevelStatic.getSyncTime());
          if (_tmpLevelStatic.getChildViewType() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, childViewTypeToString(_tmpLevelStatic.getChildViewType()));
          }
        } else {
          // No LevelStatic means the update writes NULL into columns 2 to 19, erasing the stored
          // static data for that id.
          stmt.bindNull(2);
          stmt.bindNull(3);
          stmt.bindNull(4);
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
        }
        final LevelUser _tmpLevelUser = value.getLevelUser();
        if (_tmpLevelUser != null) {
          if (_tmpLevelUser.getGroupId() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpLevelUser.getGroupId());
          }
          if (_tmpLevelUser.getState() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpLevelUser.getState());
          }
          stmt.bindLong(22, _tmpLevelUser.getReattemptVersion());
          if (_tmpLevelUser.getUserLevelId() == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _tmpLevelUser.getUserLevelId());
          }
          final String _tmp_3 = __stringListConverter.formatStringList(_tmpLevelUser.getCompletedChildIds());
          if (_tmp_3 == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindString(24, _tmp_3);
          }
          final String _tmp_4 = __stringListConverter.formatStringList(_tmpLevelUser.getActiveChildIds());
          if (_tmp_4 == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _tmp_4);
          }
          final String _tmp_5 = __stringListConverter.formatStringList(_tmpLevelUser.getLockedChildIds());
          if (_tmp_5 == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindString(26, _tmp_5);
          }
          final String _tmp_6 = __stringListConverter.formatStringList(_tmpLevelUser.getRefMediaIds());
          if (_tmp_6 == null) {
            stmt.bindNull(27);
          } else {
            stmt.bindString(27, _tmp_6);
          }
        } else {
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
        }
        // The WHERE placeholder gets the id again, and the row to update is found by this value. A
        // Level whose id was changed in memory therefore cannot reach the row stored under its old
        // id.
        if (value.getId() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getId());
        }
      }
    };
    // A DELETE with no WHERE removes every level row. It has no parameters, so it can run straight
    // after acquire.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String query = "DELETE FROM mt_learning_object_level";
        return query;
      }
    };
    // Sets isLocked to 0 on every mt_course_level row with the given levelId. That table is in
    // observeLevelVos' table set, so running this statement makes that stream emit again.
    this.__preparedStmtOfUnlockStatement_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The single placeholder is levelId, and a NULL binding matches no row.
        final String query = "UPDATE mt_course_level SET isLocked = 0 WHERE levelId = ? ";
        return query;
      }
    };
  }

  // Maps a ChildViewType to the exact text of its constant name for the childViewType column. Null
  // maps to null, although the bind steps test for null before calling it.
  private String childViewTypeToString(ChildViewType value) {
    if (value == null) {
      return null;
    }
    // Each case returns the literal constant name, so the stored text matches what
    // stringToChildViewType switches on. Renaming a constant without changing both methods would
    // break the reading of rows already stored.
    switch (value) {
      case BUTTON: {
        return "BUTTON";
      }
      case STICKEY_NOTE: {
        return "STICKEY_NOTE";
      }
      case NONE: {
        return "NONE";
      }
      // A constant with no case here reaches default and throws, so no text outside the three
      // known names is ever written.
      default: {
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + value);
      }
    }
  }

  // Inverse of childViewTypeToString, used by every read method; null text gives a null enum.
  private ChildViewType stringToChildViewType(String value) {
    if (value == null) {
      return null;
    }
    // A switch on a String compares with equals, so matching is exact and case-sensitive. "BUTTON"
    // gives BUTTON, while "button" or text with stray whitespace falls through to default.
    switch (value) {
      case "BUTTON": {
        return ChildViewType.BUTTON;
      }
      case "STICKEY_NOTE": {
        return ChildViewType.STICKEY_NOTE;
      }
      case "NONE": {
        return ChildViewType.NONE;
      }
      // Unknown text throws IllegalArgumentException out of the read method. The read method's
      // finally block still closes the cursor and releases the query.
      default: {
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
      }
    }
  }

  // Returns an empty list; the converters this class needs are the three fields it creates itself.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Returns one Level joined to mt_level_topic. The parameter is matched against lvlt.topicId, and
  // the method returns the first row found, or null if there is none.
  @Override
  public Level getLevelById(String topicId) {
    // The INNER JOIN keeps only levels that have a link row for the topic. GROUP BY lvl.id
    // collapses several link rows for the same level into one, so a level linked twice still
    // yields a single row.
    final String _sql = "SELECT * FROM mt_learning_object_level lvl INNER JOIN mt_level_topic lvlt  ON lvl.id == lvlt.levelId WHERE lvlt.topicId = ? GROUP BY lvl.id";
    // acquire takes a pooled query sized for one argument. The release in finally returns it to
    // the pool, so it must not be used after this method returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null topicId is bound as NULL, and topicId = NULL is never true, so the method then
    // returns null.
    if (topicId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, topicId);
    }
    // Throws if called while a suspending Room transaction is active, because this query runs
    // synchronously on the calling thread.
    __db.assertNotSuspendingTransaction();
    // The false argument tells DBUtil not to copy the cursor, and the null is the absent
    // cancellation signal. The cursor is closed in finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before any row is read. getColumnIndexOrThrow
      // throws if the result lacks a column, so a column renamed without updating these names
      // fails at query time.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfStaticLevelId = CursorUtil.getColumnIndexOrThrow(_cursor, "staticLevelId");
      final int _cursorIndexOfIsPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublished");
      final int _cursorIndexOfChildren = CursorUtil.getColumnIndexOrThrow(_cursor, "children");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "entityId");
      final int _cursorIndexOfUnlockStrategy = CursorUtil.getColumnIndexOrThrow(_cursor, "unlockStrategy");
      final int _cursorIndexOfEvaluationType = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluationType");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
      final int _cursorIndexOfMapId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapId");
      final int _cursorIndexOfSearchTextAnalyzed = CursorUtil.getColumnIndexOrThrow(_cursor, "searchTextAnalyzed");
      final int _cursorIndexOfMapType = CursorUtil.getColumnIndexOrThrow(_cursor, "map_type");
      final int _cursorIndexOfPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "published");
      final int _cursorIndexOfDisplayIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "displayIndex");
      final int _cursorIndexOfStaticRefMediaIds = CursorUtil.getColumnIndexOrThrow(_cursor, "staticRefMediaIds");
      final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTime");
      final int _cursorIndexOfChildViewType = CursorUtil.getColumnIndexOrThrow(_cursor, "childViewType");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfReattemptVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "reattemptVersion");
      final int _cursorIndexOfUserLevelId = CursorUtil.getColumnIndexOrThrow(_cursor, "userLevelId");
      final int _cursorIndexOfCompletedChildIds = CursorUtil.getColumnIndexOrThrow(_cursor, "completedChildIds");
      final int _cursorIndexOfActiveChildIds = CursorUtil.getColumnIndexOrThrow(_cursor, "activeChildIds");
      final int _cursorIndexOfLockedChildIds = CursorUtil.getColumnIndexOrThrow(_cursor, "lockedChildIds");
      final int _cursorIndexOfRefMediaIds = CursorUtil.getColumnIndexOrThrow(_cursor, "refMediaIds");
      final Level _result;
      // Only the first row is read; any further rows in the cursor are ignored.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final LevelStatic _tmpLevelStatic;
        // The LevelStatic part exists unless all 18 of its columns are NULL. A row with every
        // static column NULL gives a null part. A row where only type holds 0 and the rest are
        // NULL still builds a LevelStatic, with null strings and converted-null lists.
        if (!(_cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfStaticLevelId) && _cursor.isNull(_cursorIndexOfIsPublished) && _cursor.isNull(_cursorIndexOfChildren) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfEntityId) && _cursor.isNull(_cursorIndexOfUnlockStrategy) && _cursor.isNull(_cursorIndexOfEvaluationType) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDesc) && _cursor.isNull(_cursorIndexOfMapId) && _cursor.isNull(_cursorIndexOfSearchTextAnalyzed) && _cursor.isNull(_cursorIndexOfMapType) && _cursor.isNull(_cursorIndexOfPublished) && _cursor.isNull(_cursorIndexOfDisplayIndex) && _cursor.isNull(_cursorIndexOfStaticRefMediaIds) && _cursor.isNull(_cursorIndexOfSyncTime) && _cursor.isNull(_cursorIndexOfChildViewType))) {
          final int _tmpType;
          // type, isPublished, unlockStrategy and syncTime are read with getInt or getLong and no
          // null test, because their fields are primitives.
          _tmpType = _cursor.getInt(_cursorIndexOfType);
          final String _tmpStaticLevelId;
          if (_cursor.isNull(_cursorIndexOfStaticLevelId)) {
            _tmpStaticLevelId = null;
          } else {
            _tmpStaticLevelId = _cursor.getString(_cursorIndexOfStaticLevelId);
          }
          final int _tmpIsPublished;
          _tmpIsPublished = _cursor.getInt(_cursorIndexOfIsPublished);
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfChildren)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfChildren);
          }
          final List<Children> _tmpChildren;
          // fromJson receives null when the children column is NULL, so that case yields whatever
          // the converter returns for null.
          _tmpChildren = __childrenListConverter.fromJson(_tmp);
          final Integer _tmpVersion;
          if (_cursor.isNull(_cursorIndexOfVersion)) {
            _tmpVersion = null;
          } else {
            _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
          }
          final String _tmpEntityId;
          if (_cursor.isNull(_cursorIndexOfEntityId)) {
            _tmpEntityId = null;
          } else {
            _tmpEntityId = _cursor.getString(_cursorIndexOfEntityId);
          }
          final int _tmpUnlockStrategy;
          _tmpUnlockStrategy = _cursor.getInt(_cursorIndexOfUnlockStrategy);
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfEvaluationType)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfEvaluationType);
          }
          final EvaluationType _tmpEvaluationType;
          _tmpEvaluationType = __evaluationTypeConverter.parseEvaluationType(_tmp_1);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpDesc;
          if (_cursor.isNull(_cursorIndexOfDesc)) {
            _tmpDesc = null;
          } else {
            _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
          }
          final String _tmpMapId;
          if (_cursor.isNull(_cursorIndexOfMapId)) {
            _tmpMapId = null;
          } else {
            _tmpMapId = _cursor.getString(_cursorIndexOfMapId);
          }
          final String _tmpSearchTextAnalyzed;
          if (_cursor.isNull(_cursorIndexOfSearchTextAnalyzed)) {
            _tmpSearchTextAnalyzed = null;
          } else {
            _tmpSearchTextAnalyzed = _cursor.getString(_cursorIndexOfSearchTextAnalyzed);
          }
          final String _tmpMap_type;
          if (_cursor.isNull(_cursorIndexOfMapType)) {
            _tmpMap_type = null;
          } else {
            _tmpMap_type = _cursor.getString(_cursorIndexOfMapType);
          }
          final boolean _tmpPublished;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfPublished);
          // Any nonzero stored value counts as published, so both 1 and 2 become true.
          _tmpPublished = _tmp_2 != 0;
          final Integer _tmpDisplayIndex;
          if (_cursor.isNull(_cursorIndexOfDisplayIndex)) {
            _tmpDisplayIndex = null;
          } else {
            _tmpDisplayIndex = _cursor.getInt(_cursorIndexOfDisplayIndex);
          }
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfStaticRefMediaIds)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfStaticRefMediaIds);
          }
          final List<String> _tmpStaticRefMediaIds;
          _tmpStaticRefMediaIds = __stringListConverter.parseStringList(_tmp_3);
          final long _tmpSyncTime;
          _tmpSyncTime = _cursor.getLong(_cursorIndexOfSyncTime);
          final ChildViewType _tmpChildViewType;
          final String _tmp_4;
          // The text goes straight to stringToChildViewType, which returns null for null and
          // throws on text it does not know.
          _tmp_4 = _cursor.getString(_cursorIndexOfChildViewType);
          _tmpChildViewType = stringToChildViewType(_tmp_4);
          // The constructor arguments follow the column order from 2 to 19. Swapping two arguments
          // of the same type, such as name and desc, would still compile but would silently mix up
          // the fields.
          _tmpLevelStatic = new LevelStatic(_tmpType,_tmpStaticLevelId,_tmpIsPublished,_tmpChildren,_tmpVersion,_tmpEntityId,_tmpUnlockStrategy,_tmpEvaluationType,_tmpName,_tmpDesc,_tmpMapId,_tmpSearchTextAnalyzed,_tmpMap_type,_tmpPublished,_tmpDisplayIndex,_tmpStaticRefMediaIds,_tmpSyncTime,_tmpChildViewType);
        }  else  {
          _tmpLevelStatic = null;
        }
        final LevelUser _tmpLevelUser;
        // The same all-NULL rule applies to the eight LevelUser columns, so a row written without
        // user data comes back with a null LevelUser.
        if (!(_cursor.isNull(_cursorIndexOfGroupId) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfReattemptVersion) && _cursor.isNull(_cursorIndexOfUserLevelId) && _cursor.isNull(_cursorIndexOfCompletedChildIds) && _cursor.isNull(_cursorIndexOfActiveChildIds) && _cursor.isNull(_cursorIndexOfLockedChildIds) && _cursor.isNull(_cursorIndexOfRefMediaIds))) {
          final String _tmpGroupId;
          if (_cursor.isNull(_cursorIndexOfGroupId)) {
            _tmpGroupId = null;
          } else {
            _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
          }
          final String _tmpState;
          if (_cursor.isNull(_cursorIndexOfState)) {
            _tmpState = null;
          } else {
            _tmpState = _cursor.getString(_cursorIndexOfState);
          }
          final int _tmpReattemptVersion;
          _tmpReattemptVersion = _cursor.getInt(_cursorIndexOfReattemptVersion);
          final String _tmpUserLevelId;
          if (_cursor.isNull(_cursorIndexOfUserLevelId)) {
            _tmpUserLevelId = null;
          } else {
            _tmpUserLevelId = _cursor.getString(_cursorIndexOfUserLevelId);
          }
          final String _tmp_5;
          if (_cursor.isNull(_cursorIndexOfCompletedChildIds)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getString(_cursorIndexOfCompletedChildIds);
          }
          final List<String> _tmpCompletedChildIds;
          _tmpCompletedChildIds = __stringListConverter.parseStringList(_tmp_5);
          final String _tmp_6;
          if (_cursor.isNull(_cursorIndexOfActiveChildIds)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getString(_cursorIndexOfActiveChildIds);
          }
          final List<String> _tmpActiveChildIds;
          _tmpActiveChildIds = __stringListConverter.parseStringList(_tmp_6);
          final String _tmp_7;
          if (_cursor.isNull(_cursorIndexOfLockedChildIds)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _cursor.getString(_cursorIndexOfLockedChildIds);
          }
          final List<String> _tmpLockedChildIds;
          _tmpLockedChildIds = __stringListConverter.parseStringList(_tmp_7);
          final String _tmp_8;
          if (_cursor.isNull(_cursorIndexOfRefMediaIds)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = _cursor.getString(_cursorIndexOfRefMediaIds);
          }
          final List<String> _tmpRefMediaIds;
          _tmpRefMediaIds = __stringListConverter.parseStringList(_tmp_8);
          _tmpLevelUser = new LevelUser(_tmpGroupId,_tmpState,_tmpReattemptVersion,_tmpUserLevelId,_tmpCompletedChildIds,_tmpActiveChildIds,_tmpLockedChildIds,_tmpRefMediaIds);
        }  else  {
          _tmpLevelUser = null;
        }
        // The Level is always built from the row's id and the two parts, either of which may be
        // null.
        _result = new Level(_tmpId,_tmpLevelStatic,_tmpLevelUser);
      } else {
        // A missing row gives null, not an exception.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released in finally, so this runs on success, on a
      // converter exception and on a missing column alike.
      _cursor.close();
      _statement.release();
    }
  }

  // Streams LevelVO rows for one entityId and version, joined to mt_course_level to pick up each
  // level's isLocked flag. Levels with no course-level row are left out by the inner join.
  @Override
  public Flowable<List<LevelVO>> observeLevelVos(String entityId, int version) {
    // The columns are selected in a fixed order and read below by position, 0 to 6, so the select
    // list and those indexes must change together.
    final String _sql = "SELECT lol.id, lol.children, lol.unlockStrategy, lol.lockedChildIds, lol.activeChildIds, lol.completedChildIds, cl.isLocked from mt_learning_object_level lol INNER JOIN mt_course_level cl ON lol.id = cl.levelId WHERE lol.entityId = ? AND lol.version = ?";
    // The query is bound once, when the Flowable is built, and the same bound query is reused for
    // every rerun.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (entityId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, entityId);
    }
    _argIndex = 2;
    // version is bound as a long, so a level whose version column is NULL never matches.
    _statement.bindLong(_argIndex, version);
    // RxRoom reruns call on Room's query executor whenever either listed table is written. An
    // update to a level and a change to isLocked both make the stream emit a fresh list. The false
    // means the query is not wrapped in a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"mt_learning_object_level","mt_course_level"}, new Callable<List<LevelVO>>() {
      @Override
      public List<LevelVO> call() throws Exception {
        // This callable runs on Room's query executor, so the cursor is opened there each time the
        // stream emits.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The list is sized from the row count so it does not grow while filling. An empty
          // result still emits an empty list.
          final List<LevelVO> _result = new ArrayList<LevelVO>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LevelVO _item;
            final String _tmpId;
            if (_cursor.isNull(0)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(0);
            }
            final List<Children> _tmpChildren;
            final String _tmp;
            if (_cursor.isNull(1)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(1);
            }
            _tmpChildren = __childrenListConverter.fromJson(_tmp);
            final int _tmpUnlockStrategy;
            _tmpUnlockStrategy = _cursor.getInt(2);
            final List<String> _tmpLockedChildIds;
            final String _tmp_1;
            if (_cursor.isNull(3)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(3);
            }
            _tmpLockedChildIds = __stringListConverter.parseStringList(_tmp_1);
            final List<String> _tmpActiveChildIds;
            final String _tmp_2;
            if (_cursor.isNull(4)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(4);
            }
            _tmpActiveChildIds = __stringListConverter.parseStringList(_tmp_2);
            final List<String> _tmpCompletedChildIds;
            final String _tmp_3;
            if (_cursor.isNull(5)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(5);
            }
            _tmpCompletedChildIds = __stringListConverter.parseStringList(_tmp_3);
            final boolean _tmpIsLocked;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(6);
            // cl.isLocked comes from mt_course_level, where 0 is read as false and any other value
            // as true. The shared statement behind deleteLevelsOf writes the 0.
            _tmpIsLocked = _tmp_4 != 0;
            // LevelVO takes its arguments in the order id, children, isLocked, unlockStrategy,
            // then the completed, active and locked lists, which differs from the select order.
            // The positions above pair each value with the right argument.
            _item = new LevelVO(_tmpId,_tmpChildren,_tmpIsLocked,_tmpUnlockStrategy,_tmpCompletedChildIds,_tmpActiveChildIds,_tmpLockedChildIds);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query lives as long as the callable and is released only when the callable is
      // garbage-collected, because every rerun needs it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Deletes every level row whose id is in the list, using one statement in one transaction.
  @Override
  public void deleteByIds(final List<String> levelIds) {
    __db.assertNotSuspendingTransaction();
    // The IN list gets one ? per element. For three ids the SQL ends in IN (?,?,?), and the ids
    // are bound at indexes 1 to 3.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM mt_learning_object_level WHERE id IN (");
    final int _inputSize = levelIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The SQL text depends on the list size, so it is compiled anew on each call instead of coming
    // from a shared statement.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Binding follows list order. A null element binds NULL, which can never match an id, and a
    // duplicate id simply matches the same row again without error.
    for (String _item : levelIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The transaction opens only after binding. The count of removed rows from executeUpdateDelete
    // is not returned.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the ids of an entity's levels whose syncTime is strictly below the given value. For
  // example, with rows at syncTime 100 and 200 and a limit of 200, only the first row's id is
  // returned.
  @Override
  public List<String> getLevelIds(String entityId, long syncTime) {
    final String _sql = "SELECT id FROM mt_learning_object_level WHERE entityId = ? AND syncTime<?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (entityId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, entityId);
    }
    _argIndex = 2;
    // The limit is bound as a long, so it compares directly with the stored syncTime values.
    _statement.bindLong(_argIndex, syncTime);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each row's single id column is added to the list in cursor order, and a NULL id is added
      // as null.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Works like observeLevelVos but returns full Level objects from the level table alone, as an
  // Observable. It reruns only when mt_learning_object_level changes.
  @Override
  public Observable<List<Level>> observeLevels(String entityId, int version) {
    final String _sql = "SELECT * FROM  mt_learning_object_level WHERE entityId = ? AND version=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (entityId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, entityId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, version);
    // Only the level table is listed, so writes to mt_course_level do not trigger a new list here.
    return RxRoom.createObservable(__db, false, new String[]{"mt_learning_object_level"}, new Callable<List<Level>>() {
      @Override
      public List<Level> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfStaticLevelId = CursorUtil.getColumnIndexOrThrow(_cursor, "staticLevelId");
          final int _cursorIndexOfIsPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublished");
          final int _cursorIndexOfChildren = CursorUtil.getColumnIndexOrThrow(_cursor, "children");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "entityId");
          final int _cursorIndexOfUnlockStrategy = CursorUtil.getColumnIndexOrThrow(_cursor, "unlockStrategy");
          final int _cursorIndexOfEvaluationType = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluationType");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
          final int _cursorIndexOfMapId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapId");
          final int _cursorIndexOfSearchTextAnalyzed = CursorUtil.getColumnIndexOrThrow(_cursor, "searchTextAnalyzed");
          final int _cursorIndexOfMapType = CursorUtil.getColumnIndexOrThrow(_cursor, "map_type");
          final int _cursorIndexOfPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "published");
          final int _cursorIndexOfDisplayIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "displayIndex");
          final int _cursorIndexOfStaticRefMediaIds = CursorUtil.getColumnIndexOrThrow(_cursor, "staticRefMediaIds");
          final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTime");
          final int _cursorIndexOfChildViewType = CursorUtil.getColumnIndexOrThrow(_cursor, "childViewType");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfReattemptVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "reattemptVersion");
          final int _cursorIndexOfUserLevelId = CursorUtil.getColumnIndexOrThrow(_cursor, "userLevelId");
          final int _cursorIndexOfCompletedChildIds = CursorUtil.getColumnIndexOrThrow(_cursor, "completedChildIds");
          final int _cursorIndexOfActiveChildIds = CursorUtil.getColumnIndexOrThrow(_cursor, "activeChildIds");
          final int _cursorIndexOfLockedChildIds = CursorUtil.getColumnIndexOrThrow(_cursor, "lockedChildIds");
          final int _cursorIndexOfRefMediaIds = CursorUtil.getColumnIndexOrThrow(_cursor, "refMediaIds");
          // Each row is rebuilt the same way as in getLevelById, with the column indexes looked up
          // once per emission.
          final List<Level> _result = new ArrayList<Level>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Level _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final LevelStatic _tmpLevelStatic;
            // The all-NULL test for the 18 static columns, applied to each row.
            if (!(_cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfStaticLevelId) && _cursor.isNull(_cursorIndexOfIsPublished) && _cursor.isNull(_cursorIndexOfChildren) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfEntityId) && _cursor.isNull(_cursorIndexOfUnlockStrategy) && _cursor.isNull(_cursorIndexOfEvaluationType) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDesc) && _cursor.isNull(_cursorIndexOfMapId) && _cursor.isNull(_cursorIndexOfSearchTextAnalyzed) && _cursor.isNull(_cursorIndexOfMapType) && _cursor.isNull(_cursorIndexOfPublished) && _cursor.isNull(_cursorIndexOfDisplayIndex) && _cursor.isNull(_cursorIndexOfStaticRefMediaIds) && _cursor.isNull(_cursorIndexOfSyncTime) && _cursor.isNull(_cursorIndexOfChildViewType))) {
              final int _tmpType;
              _tmpType = _cursor.getInt(_cursorIndexOfType);
              final String _tmpStaticLevelId;
              if (_cursor.isNull(_cursorIndexOfStaticLevelId)) {
                _tmpStaticLevelId = null;
              } else {
                _tmpStaticLevelId = _cursor.getString(_cursorIndexOfStaticLevelId);
              }
              final int _tmpIsPublished;
              _tmpIsPublished = _cursor.getInt(_cursorIndexOfIsPublished);
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfChildren)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfChildren);
              }
              final List<Children> _tmpChildren;
              _tmpChildren = __childrenListConverter.fromJson(_tmp);
              final Integer _tmpVersion;
              if (_cursor.isNull(_cursorIndexOfVersion)) {
                _tmpVersion = null;
              } else {
                _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
              }
              final String _tmpEntityId;
              if (_cursor.isNull(_cursorIndexOfEntityId)) {
                _tmpEntityId = null;
              } else {
                _tmpEntityId = _cursor.getString(_cursorIndexOfEntityId);
              }
              final int _tmpUnlockStrategy;
              _tmpUnlockStrategy = _cursor.getInt(_cursorIndexOfUnlockStrategy);
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfEvaluationType)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfEvaluationType);
              }
              final EvaluationType _tmpEvaluationType;
              _tmpEvaluationType = __evaluationTypeConverter.parseEvaluationType(_tmp_1);
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              final String _tmpDesc;
              if (_cursor.isNull(_cursorIndexOfDesc)) {
                _tmpDesc = null;
              } else {
                _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
              }
              final String _tmpMapId;
              if (_cursor.isNull(_cursorIndexOfMapId)) {
                _tmpMapId = null;
              } else {
                _tmpMapId = _cursor.getString(_cursorIndexOfMapId);
              }
              final String _tmpSearchTextAnalyzed;
              if (_cursor.isNull(_cursorIndexOfSearchTextAnalyzed)) {
                _tmpSearchTextAnalyzed = null;
              } else {
                _tmpSearchTextAnalyzed = _cursor.getString(_cursorIndexOfSearchTextAnalyzed);
              }
              final String _tmpMap_type;
              if (_cursor.isNull(_cursorIndexOfMapType)) {
                _tmpMap_type = null;
              } else {
                _tmpMap_type = _cursor.getString(_cursorIndexOfMapType);
              }
              final boolean _tmpPublished;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfPublished);
              _tmpPublished = _tmp_2 != 0;
              final Integer _tmpDisplayIndex;
              if (_cursor.isNull(_cursorIndexOfDisplayIndex)) {
                _tmpDisplayIndex = null;
              } else {
                _tmpDisplayIndex = _cursor.getInt(_cursorIndexOfDisplayIndex);
              }
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfStaticRefMediaIds)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfStaticRefMediaIds);
              }
              final List<String> _tmpStaticRefMediaIds;
              _tmpStaticRefMediaIds = __stringListConverter.parseStringList(_tmp_3);
              final long _tmpSyncTime;
              _tmpSyncTime = _cursor.getLong(_cursorIndexOfSyncTime);
              final ChildViewType _tmpChildViewType;
              final String _tmp_4;
              _tmp_4 = _cursor.getString(_cursorIndexOfChildViewType);
              _tmpChildViewType = stringToChildViewType(_tmp_4);
              _tmpLevelStatic = new LevelStatic(_tmpType,_tmpStaticLevelId,_tmpIsPublished,_tmpChildren,_tmpVersion,_tmpEntityId,_tmpUnlockStrategy,_tmpEvaluationType,_tmpName,_tmpDesc,_tmpMapId,_tmpSearchTextAnalyzed,_tmpMap_type,_tmpPublished,_tmpDisplayIndex,_tmpStaticRefMediaIds,_tmpSyncTime,_tmpChildViewType);
            }  else  {
              _tmpLevelStatic = null;
            }
            final LevelUser _tmpLevelUser;
            // The eight user columns must all be NULL for the row's LevelUser to come back null.
            if (!(_cursor.isNull(_cursorIndexOfGroupId) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfReattemptVersion) && _cursor.isNull(_cursorIndexOfUserLevelId) && _cursor.isNull(_cursorIndexOfCompletedChildIds) && _cursor.isNull(_cursorIndexOfActiveChildIds) && _cursor.isNull(_cursorIndexOfLockedChildIds) && _cursor.isNull(_cursorIndexOfRefMediaIds))) {
              final String _tmpGroupId;
              if (_cursor.isNull(_cursorIndexOfGroupId)) {
                _tmpGroupId = null;
              } else {
                _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
              }
              final String _tmpState;
              if (_cursor.isNull(_cursorIndexOfState)) {
                _tmpState = null;
              } else {
                _tmpState = _cursor.getString(_cursorIndexOfState);
              }
              final int _tmpReattemptVersion;
              _tmpReattemptVersion = _cursor.getInt(_cursorIndexOfReattemptVersion);
              final String _tmpUserLevelId;
              if (_cursor.isNull(_cursorIndexOfUserLevelId)) {
                _tmpUserLevelId = null;
              } else {
                _tmpUserLevelId = _cursor.getString(_cursorIndexOfUserLevelId);
              }
              final String _tmp_5;
              if (_cursor.isNull(_cursorIndexOfCompletedChildIds)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getString(_cursorIndexOfCompletedChildIds);
              }
              final List<String> _tmpCompletedChildIds;
              _tmpCompletedChildIds = __stringListConverter.parseStringList(_tmp_5);
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfActiveChildIds)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfActiveChildIds);
              }
              final List<String> _tmpActiveChildIds;
              _tmpActiveChildIds = __stringListConverter.parseStringList(_tmp_6);
              final String _tmp_7;
              if (_cursor.isNull(_cursorIndexOfLockedChildIds)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getString(_cursorIndexOfLockedChildIds);
              }
              final List<String> _tmpLockedChildIds;
              _tmpLockedChildIds = __stringListConverter.parseStringList(_tmp_7);
              final String _tmp_8;
              if (_cursor.isNull(_cursorIndexOfRefMediaIds)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getString(_cursorIndexOfRefMediaIds);
              }
              final List<String> _tmpRefMediaIds;
              _tmpRefMediaIds = __stringListConverter.parseStringList(_tmp_8);
              _tmpLevelUser = new LevelUser(_tmpGroupId,_tmpState,_tmpReattemptVersion,_tmpUserLevelId,_tmpCompletedChildIds,_tmpActiveChildIds,_tmpLockedChildIds,_tmpRefMediaIds);
            }  else  {
              _tmpLevelUser = null;
            }
            _item = new Level(_tmpId,_tmpLevelStatic,_tmpLevelUser);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Released when the callable is garbage-collected, for the same reason as in
      // observeLevelVos.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Loads every stored level whose id appears in ids. An id with no stored row is simply absent,
  // and the result follows the cursor's order, not the order of the input list.
  @Override
  public List<Level> getLevelsByIds(final List<String> ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM  mt_learning_object_level WHERE id in (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the list size, since the query has no other placeholders; five ids
    // give acquire a count of 5.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null entry binds NULL and matches nothing. A repeated id still returns its row only once,
    // because IN tests membership.
    for (String _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfStaticLevelId = CursorUtil.getColumnIndexOrThrow(_cursor, "staticLevelId");
      final int _cursorIndexOfIsPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublished");
      final int _cursorIndexOfChildren = CursorUtil.getColumnIndexOrThrow(_cursor, "children");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "entityId");
      final int _cursorIndexOfUnlockStrategy = CursorUtil.getColumnIndexOrThrow(_cursor, "unlockStrategy");
      final int _cursorIndexOfEvaluationType = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluationType");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
      final int _cursorIndexOfMapId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapId");
      final int _cursorIndexOfSearchTextAnalyzed = CursorUtil.getColumnIndexOrThrow(_cursor, "searchTextAnalyzed");
      final int _cursorIndexOfMapType = CursorUtil.getColumnIndexOrThrow(_cursor, "map_type");
      final int _cursorIndexOfPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "published");
      final int _cursorIndexOfDisplayIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "displayIndex");
      final int _cursorIndexOfStaticRefMediaIds = CursorUtil.getColumnIndexOrThrow(_cursor, "staticRefMediaIds");
      final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTime");
      final int _cursorIndexOfChildViewType = CursorUtil.getColumnIndexOrThrow(_cursor, "childViewType");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfReattemptVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "reattemptVersion");
      final int _cursorIndexOfUserLevelId = CursorUtil.getColumnIndexOrThrow(_cursor, "userLevelId");
      final int _cursorIndexOfCompletedChildIds = CursorUtil.getColumnIndexOrThrow(_cursor, "completedChildIds");
      final int _cursorIndexOfActiveChildIds = CursorUtil.getColumnIndexOrThrow(_cursor, "activeChildIds");
      final int _cursorIndexOfLockedChildIds = CursorUtil.getColumnIndexOrThrow(_cursor, "lockedChildIds");
      final int _cursorIndexOfRefMediaIds = CursorUtil.getColumnIndexOrThrow(_cursor, "refMediaIds");
      // Builds one Level per row, using the same all-NULL rules for both embedded parts.
      final List<Level> _result = new ArrayList<Level>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Level _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final LevelStatic _tmpLevelStatic;
        if (!(_cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfStaticLevelId) && _cursor.isNull(_cursorIndexOfIsPublished) && _cursor.isNull(_cursorIndexOfChildren) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfEntityId) && _cursor.isNull(_cursorIndexOfUnlockStrategy) && _cursor.isNull(_cursorIndexOfEvaluationType) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDesc) && _cursor.isNull(_cursorIndexOfMapId) && _cursor.isNull(_cursorIndexOfSearchTextAnalyzed) && _cursor.isNull(_cursorIndexOfMapType) && _cursor.isNull(_cursorIndexOfPublished) && _cursor.isNull(_cursorIndexOfDisplayIndex) && _cursor.isNull(_cursorIndexOfStaticRefMediaIds) && _cursor.isNull(_cursorIndexOfSyncTime) && _cursor.isNull(_cursorIndexOfChildViewType))) {
          final int _tmpType;
          _tmpType = _cursor.getInt(_cursorIndexOfType);
          final String _tmpStaticLevelId;
          if (_cursor.isNull(_cursorIndexOfStaticLevelId)) {
            _tmpStaticLevelId = null;
          } else {
            _tmpStaticLevelId = _cursor.getString(_cursorIndexOfStaticLevelId);
          }
          final int _tmpIsPublished;
          _tmpIsPublished = _cursor.getInt(_cursorIndexOfIsPublished);
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfChildren)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfChildren);
          }
          final List<Children> _tmpChildren;
          _tmpChildren = __childrenListConverter.fromJson(_tmp);
          final Integer _tmpVersion;
          if (_cursor.isNull(_cursorIndexOfVersion)) {
            _tmpVersion = null;
          } else {
            _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
          }
          final String _tmpEntityId;
          if (_cursor.isNull(_cursorIndexOfEntityId)) {
            _tmpEntityId = null;
          } else {
            _tmpEntityId = _cursor.getString(_cursorIndexOfEntityId);
          }
          final int _tmpUnlockStrategy;
          _tmpUnlockStrategy = _cursor.getInt(_cursorIndexOfUnlockStrategy);
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfEvaluationType)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfEvaluationType);
          }
          final EvaluationType _tmpEvaluationType;
          _tmpEvaluationType = __evaluationTypeConverter.parseEvaluationType(_tmp_1);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpDesc;
          if (_cursor.isNull(_cursorIndexOfDesc)) {
            _tmpDesc = null;
          } else {
            _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
          }
          final String _tmpMapId;
          if (_cursor.isNull(_cursorIndexOfMapId)) {
            _tmpMapId = null;
          } else {
            _tmpMapId = _cursor.getString(_cursorIndexOfMapId);
          }
          final String _tmpSearchTextAnalyzed;
          if (_cursor.isNull(_cursorIndexOfSearchTextAnalyzed)) {
            _tmpSearchTextAnalyzed = null;
          } else {
            _tmpSearchTextAnalyzed = _cursor.getString(_cursorIndexOfSearchTextAnalyzed);
          }
          final String _tmpMap_type;
          if (_cursor.isNull(_cursorIndexOfMapType)) {
            _tmpMap_type = null;
          } else {
            _tmpMap_type = _cursor.getString(_cursorIndexOfMapType);
          }
          final boolean _tmpPublished;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfPublished);
          _tmpPublished = _tmp_2 != 0;
          final Integer _tmpDisplayIndex;
          if (_cursor.isNull(_cursorIndexOfDisplayIndex)) {
            _tmpDisplayIndex = null;
          } else {
            _tmpDisplayIndex = _cursor.getInt(_cursorIndexOfDisplayIndex);
          }
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfStaticRefMediaIds)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfStaticRefMediaIds);
          }
          final List<String> _tmpStaticRefMediaIds;
          _tmpStaticRefMediaIds = __stringListConverter.parseStringList(_tmp_3);
          final long _tmpSyncTime;
          _tmpSyncTime = _cursor.getLong(_cursorIndexOfSyncTime);
          final ChildViewType _tmpChildViewType;
          final String _tmp_4;
          _tmp_4 = _cursor.getString(_cursorIndexOfChildViewType);
          _tmpChildViewType = stringToChildViewType(_tmp_4);
          _tmpLevelStatic = new LevelStatic(_tmpType,_tmpStaticLevelId,_tmpIsPublished,_tmpChildren,_tmpVersion,_tmpEntityId,_tmpUnlockStrategy,_tmpEvaluationType,_tmpName,_tmpDesc,_tmpMapId,_tmpSearchTextAnalyzed,_tmpMap_type,_tmpPublished,_tmpDisplayIndex,_tmpStaticRefMediaIds,_tmpSyncTime,_tmpChildViewType);
        }  else  {
          _tmpLevelStatic = null;
        }
        final LevelUser _tmpLevelUser;
        // A row whose eight user columns are all NULL yields a Level with a null LevelUser.
        if (!(_cursor.isNull(_cursorIndexOfGroupId) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfReattemptVersion) && _cursor.isNull(_cursorIndexOfUserLevelId) && _cursor.isNull(_cursorIndexOfCompletedChildIds) && _cursor.isNull(_cursorIndexOfActiveChildIds) && _cursor.isNull(_cursorIndexOfLockedChildIds) && _cursor.isNull(_cursorIndexOfRefMediaIds))) {
          final String _tmpGroupId;
          if (_cursor.isNull(_cursorIndexOfGroupId)) {
            _tmpGroupId = null;
          } else {
            _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
          }
          final String _tmpState;
          if (_cursor.isNull(_cursorIndexOfState)) {
            _tmpState = null;
          } else {
            _tmpState = _cursor.getString(_cursorIndexOfState);
          }
          final int _tmpReattemptVersion;
          _tmpReattemptVersion = _cursor.getInt(_cursorIndexOfReattemptVersion);
          final String _tmpUserLevelId;
          if (_cursor.isNull(_cursorIndexOfUserLevelId)) {
            _tmpUserLevelId = null;
          } else {
            _tmpUserLevelId = _cursor.getString(_cursorIndexOfUserLevelId);
          }
          final String _tmp_5;
          if (_cursor.isNull(_cursorIndexOfCompletedChildIds)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getString(_cursorIndexOfCompletedChildIds);
          }
          final List<String> _tmpCompletedChildIds;
          _tmpCompletedChildIds = __stringListConverter.parseStringList(_tmp_5);
          final String _tmp_6;
          if (_cursor.isNull(_cursorIndexOfActiveChildIds)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getString(_cursorIndexOfActiveChildIds);
          }
          final List<String> _tmpActiveChildIds;
          _tmpActiveChildIds = __stringListConverter.parseStringList(_tmp_6);
          final String _tmp_7;
          if (_cursor.isNull(_cursorIndexOfLockedChildIds)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _cursor.getString(_cursorIndexOfLockedChildIds);
          }
          final List<String> _tmpLockedChildIds;
          _tmpLockedChildIds = __stringListConverter.parseStringList(_tmp_7);
          final String _tmp_8;
          if (_cursor.isNull(_cursorIndexOfRefMediaIds)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = _cursor.getString(_cursorIndexOfRefMediaIds);
          }
          final List<String> _tmpRefMediaIds;
          _tmpRefMediaIds = __stringListConverter.parseStringList(_tmp_8);
          _tmpLevelUser = new LevelUser(_tmpGroupId,_tmpState,_tmpReattemptVersion,_tmpUserLevelId,_tmpCompletedChildIds,_tmpActiveChildIds,_tmpLockedChildIds,_tmpRefMediaIds);
        }  else  {
          _tmpLevelUser = null;
        }
        _item = new Level(_tmpId,_tmpLevelStatic,_tmpLevelUser);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Inserts with REPLACE inside one transaction and returns the row ids Room reports, one per
  // Level in argument order.
  @Override
  public List<Long> insertIds(final Level... levels) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If any Level fails to bind, for example through the enum helper's exception,
      // setTransactionSuccessful is skipped. endTransaction then rolls back the Levels already
      // written.
      final List<Long> _result = __insertionAdapterOfLevel.insertAndReturnIdsList(levels);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Updates each Level by its id inside one transaction. The count of changed rows is dropped, so
  // a Level whose id is not stored passes without notice.
  public void updateLevels(final Level... level) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple binds and runs the update once for each Level, in array order.
      __updateAdapterOfLevel.handleMultiple(level);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Binds levelId into the statement held by __preparedStmtOfUnlockStatement_1 and runs it in its
  // own transaction.
  @Override
  public void deleteLevelsOf(String levelId) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement, so the binding happens on that shared
    // object and a release must follow.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUnlockStatement_1.acquire();
    int _argIndex = 1;
    if (levelId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, levelId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The release sits in finally after endTransaction, so the statement is given back even when
      // running it throws. Without the release, the next acquire would compile a fresh copy.
      __preparedStmtOfUnlockStatement_1.release(_stmt);
    }
  }

  // Looks a level up by its id column, reads the first matching row and returns null when none
  // exists. The parameter is compared with id, not with the name column.
  @Override
  public Level findLevelByName(String id) {
    final String _sql = "SELECT * FROM  mt_learning_object_level WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, so no row matches and the method returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfStaticLevelId = CursorUtil.getColumnIndexOrThrow(_cursor, "staticLevelId");
      final int _cursorIndexOfIsPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublished");
      final int _cursorIndexOfChildren = CursorUtil.getColumnIndexOrThrow(_cursor, "children");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "entityId");
      final int _cursorIndexOfUnlockStrategy = CursorUtil.getColumnIndexOrThrow(_cursor, "unlockStrategy");
      final int _cursorIndexOfEvaluationType = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluationType");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
      final int _cursorIndexOfMapId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapId");
      final int _cursorIndexOfSearchTextAnalyzed = CursorUtil.getColumnIndexOrThrow(_cursor, "searchTextAnalyzed");
      final int _cursorIndexOfMapType = CursorUtil.getColumnIndexOrThrow(_cursor, "map_type");
      final int _cursorIndexOfPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "published");
      final int _cursorIndexOfDisplayIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "displayIndex");
      final int _cursorIndexOfStaticRefMediaIds = CursorUtil.getColumnIndexOrThrow(_cursor, "staticRefMediaIds");
      final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTime");
      final int _cursorIndexOfChildViewType = CursorUtil.getColumnIndexOrThrow(_cursor, "childViewType");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfReattemptVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "reattemptVersion");
      final int _cursorIndexOfUserLevelId = CursorUtil.getColumnIndexOrThrow(_cursor, "userLevelId");
      final int _cursorIndexOfCompletedChildIds = CursorUtil.getColumnIndexOrThrow(_cursor, "completedChildIds");
      final int _cursorIndexOfActiveChildIds = CursorUtil.getColumnIndexOrThrow(_cursor, "activeChildIds");
      final int _cursorIndexOfLockedChildIds = CursorUtil.getColumnIndexOrThrow(_cursor, "lockedChildIds");
      final int _cursorIndexOfRefMediaIds = CursorUtil.getColumnIndexOrThrow(_cursor, "refMediaIds");
      final Level _result;
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final LevelStatic _tmpLevelStatic;
        if (!(_cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfStaticLevelId) && _cursor.isNull(_cursorIndexOfIsPublished) && _cursor.isNull(_cursorIndexOfChildren) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfEntityId) && _cursor.isNull(_cursorIndexOfUnlockStrategy) && _cursor.isNull(_cursorIndexOfEvaluationType) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDesc) && _cursor.isNull(_cursorIndexOfMapId) && _cursor.isNull(_cursorIndexOfSearchTextAnalyzed) && _cursor.isNull(_cursorIndexOfMapType) && _cursor.isNull(_cursorIndexOfPublished) && _cursor.isNull(_cursorIndexOfDisplayIndex) && _cursor.isNull(_cursorIndexOfStaticRefMediaIds) && _cursor.isNull(_cursorIndexOfSyncTime) && _cursor.isNull(_cursorIndexOfChildViewType))) {
          final int _tmpType;
          _tmpType = _cursor.getInt(_cursorIndexOfType);
          final String _tmpStaticLevelId;
          if (_cursor.isNull(_cursorIndexOfStaticLevelId)) {
            _tmpStaticLevelId = null;
          } else {
            _tmpStaticLevelId = _cursor.getString(_cursorIndexOfStaticLevelId);
          }
          final int _tmpIsPublished;
          _tmpIsPublished = _cursor.getInt(_cursorIndexOfIsPublished);
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfChildren)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfChildren);
          }
          final List<Children> _tmpChildren;
          _tmpChildren = __childrenListConverter.fromJson(_tmp);
          final Integer _tmpVersion;
          if (_cursor.isNull(_cursorIndexOfVersion)) {
            _tmpVersion = null;
          } else {
            _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
          }
          final String _tmpEntityId;
          if (_cursor.isNull(_cursorIndexOfEntityId)) {
            _tmpEntityId = null;
          } else {
            _tmpEntityId = _cursor.getString(_cursorIndexOfEntityId);
          }
          final int _tmpUnlockStrategy;
          _tmpUnlockStrategy = _cursor.getInt(_cursorIndexOfUnlockStrategy);
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfEvaluationType)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfEvaluationType);
          }
          final EvaluationType _tmpEvaluationType;
          _tmpEvaluationType = __evaluationTypeConverter.parseEvaluationType(_tmp_1);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpDesc;
          if (_cursor.isNull(_cursorIndexOfDesc)) {
            _tmpDesc = null;
          } else {
            _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
          }
          final String _tmpMapId;
          if (_cursor.isNull(_cursorIndexOfMapId)) {
            _tmpMapId = null;
          } else {
            _tmpMapId = _cursor.getString(_cursorIndexOfMapId);
          }
          final String _tmpSearchTextAnalyzed;
          if (_cursor.isNull(_cursorIndexOfSearchTextAnalyzed)) {
            _tmpSearchTextAnalyzed = null;
          } else {
            _tmpSearchTextAnalyzed = _cursor.getString(_cursorIndexOfSearchTextAnalyzed);
          }
          final String _tmpMap_type;
          if (_cursor.isNull(_cursorIndexOfMapType)) {
            _tmpMap_type = null;
          } else {
            _tmpMap_type = _cursor.getString(_cursorIndexOfMapType);
          }
          final boolean _tmpPublished;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfPublished);
          _tmpPublished = _tmp_2 != 0;
          final Integer _tmpDisplayIndex;
          if (_cursor.isNull(_cursorIndexOfDisplayIndex)) {
            _tmpDisplayIndex = null;
          } else {
            _tmpDisplayIndex = _cursor.getInt(_cursorIndexOfDisplayIndex);
          }
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfStaticRefMediaIds)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfStaticRefMediaIds);
          }
          final List<String> _tmpStaticRefMediaIds;
          _tmpStaticRefMediaIds = __stringListConverter.parseStringList(_tmp_3);
          final long _tmpSyncTime;
          _tmpSyncTime = _cursor.getLong(_cursorIndexOfSyncTime);
          final ChildViewType _tmpChildViewType;
          final String _tmp_4;
          _tmp_4 = _cursor.getString(_cursorIndexOfChildViewType);
          _tmpChildViewType = stringToChildViewType(_tmp_4);
          _tmpLevelStatic = new LevelStatic(_tmpType,_tmpStaticLevelId,_tmpIsPublished,_tmpChildren,_tmpVersion,_tmpEntityId,_tmpUnlockStrategy,_tmpEvaluationType,_tmpName,_tmpDesc,_tmpMapId,_tmpSearchTextAnalyzed,_tmpMap_type,_tmpPublished,_tmpDisplayIndex,_tmpStaticRefMediaIds,_tmpSyncTime,_tmpChildViewType);
        }  else  {
          _tmpLevelStatic = null;
        }
        final LevelUser _tmpLevelUser;
        if (!(_cursor.isNull(_cursorIndexOfGroupId) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfReattemptVersion) && _cursor.isNull(_cursorIndexOfUserLevelId) && _cursor.isNull(_cursorIndexOfCompletedChildIds) && _cursor.isNull(_cursorIndexOfActiveChildIds) && _cursor.isNull(_cursorIndexOfLockedChildIds) && _cursor.isNull(_cursorIndexOfRefMediaIds))) {
          final String _tmpGroupId;
          if (_cursor.isNull(_cursorIndexOfGroupId)) {
            _tmpGroupId = null;
          } else {
            _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
          }
          final String _tmpState;
          if (_cursor.isNull(_cursorIndexOfState)) {
            _tmpState = null;
          } else {
            _tmpState = _cursor.getString(_cursorIndexOfState);
          }
          final int _tmpReattemptVersion;
          _tmpReattemptVersion = _cursor.getInt(_cursorIndexOfReattemptVersion);
          final String _tmpUserLevelId;
          if (_cursor.isNull(_cursorIndexOfUserLevelId)) {
            _tmpUserLevelId = null;
          } else {
            _tmpUserLevelId = _cursor.getString(_cursorIndexOfUserLevelId);
          }
          final String _tmp_5;
          if (_cursor.isNull(_cursorIndexOfCompletedChildIds)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getString(_cursorIndexOfCompletedChildIds);
          }
          final List<String> _tmpCompletedChildIds;
          _tmpCompletedChildIds = __stringListConverter.parseStringList(_tmp_5);
          final String _tmp_6;
          if (_cursor.isNull(_cursorIndexOfActiveChildIds)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getString(_cursorIndexOfActiveChildIds);
          }
          final List<String> _tmpActiveChildIds;
          _tmpActiveChildIds = __stringListConverter.parseStringList(_tmp_6);
          final String _tmp_7;
          if (_cursor.isNull(_cursorIndexOfLockedChildIds)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _cursor.getString(_cursorIndexOfLockedChildIds);
          }
          final List<String> _tmpLockedChildIds;
          _tmpLockedChildIds = __stringListConverter.parseStringList(_tmp_7);
          final String _tmp_8;
          if (_cursor.isNull(_cursorIndexOfRefMediaIds)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = _cursor.getString(_cursorIndexOfRefMediaIds);
          }
          final List<String> _tmpRefMediaIds;
          _tmpRefMediaIds = __stringListConverter.parseStringList(_tmp_8);
          _tmpLevelUser = new LevelUser(_tmpGroupId,_tmpState,_tmpReattemptVersion,_tmpUserLevelId,_tmpCompletedChildIds,_tmpActiveChildIds,_tmpLockedChildIds,_tmpRefMediaIds);
        }  else  {
          _tmpLevelUser = null;
        }
        _result = new Level(_tmpId,_tmpLevelStatic,_tmpLevelUser);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Runs the ABORT insert only when the Completable is subscribed, and every subscriber runs it
  // again, so subscribing twice with the same Levels tries to insert them twice.
  @Override
  public Completable insertRx(final Level... content) {
    // fromCallable completes when call returns, and signals onError with any exception call
    // throws, such as a constraint failure from ABORT.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The transaction opens on whichever thread subscribes, since no scheduler is applied
        // here.
        __db.beginTransaction();
        try {
          // On a conflict the exception leaves the try block before setTransactionSuccessful, so
          // endTransaction rolls back every Level of this call.
          __insertionAdapterOfLevel_abort.insert(content);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Deletes each Level by its id in one transaction; null and unknown ids behave as described for
  // the deletion adapter.
  @Override
  public void delete(final Level... content) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the delete once per Level; the total count of deleted rows is not returned.
      __deletionAdapterOfLevel.handleMultiple(content);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same adapter and behaviour as insertIds: REPLACE, one transaction, and row ids returned in
  // argument order.
  @Override
  public List<Long> upsertIds(final Level... content) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfLevel.insertAndReturnIdsList(content);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // List form of the REPLACE insert. The ids come back in the list's iteration order, and an empty
  // list inserts nothing and returns an empty list.
  @Override
  public List<Long> insertListIds(final List<? extends Level> uploadParts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the same REPLACE adapter, so a Level that collides with a stored row overwrites it,
      // including NULLs for any missing part.
      List<Long> _result = __insertionAdapterOfLevel.insertAndReturnIdsList(uploadParts);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
