package app.database.dao;

import c6.SupportSQLiteStatement;

import com.caltavik.android.database.entities.coaching.nodes.CoachingMissionNode;

import java.util.Collections;
import java.util.List;

import app.converters.CoachingMissionNodeTypeConverter;

import w5.EntityDeletionOrUpdateAdapter;
import w5.EntityInsertionAdapter;
import w5.RoomDatabase;
import w5.SharedSQLiteStatement;

/**
 * Stores CoachingMissionNode rows in mt_coaching_mission_node. A row is identified by the pair of
 * id and child, because the delete and update statements match on both columns.
 */
public final class CoachingMissionNodeDaoImpl implements CoachingMissionNodeDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CoachingMissionNode> __insertionAdapterOfCoachingMissionNode;

  private final EntityInsertionAdapter<CoachingMissionNode> __insertionAdapterOfCoachingMissionNode_1;

  private final EntityDeletionOrUpdateAdapter<CoachingMissionNode> __deletionAdapterOfCoachingMissionNode;

  private final EntityDeletionOrUpdateAdapter<CoachingMissionNode> __updateAdapterOfCoachingMissionNode;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final CoachingMissionNodeTypeConverter __coachingMissionNodeTypeConverter = new CoachingMissionNodeTypeConverter();

  public CoachingMissionNodeDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCoachingMissionNode = new EntityInsertionAdapter<CoachingMissionNode>(__db) {
      @Override
      public String e() {
        // With OR REPLACE, a row that clashes with an existing one on a unique or primary key
        // replaces it instead of failing the insert.
        return "INSERT OR REPLACE INTO `mt_coaching_mission_node` (`id`,`child`,`type`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CoachingMissionNode value) {
        // A null id or child is bound as NULL rather than skipped, so positions 1 and 2 always
        // line up with the column list.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getChild() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getChild());
        }
        // The type goes through the converter before it reaches placeholder 3, so the column holds
        // the converter's value, not the type object itself.
        stmt.J1(3, __coachingMissionNodeTypeConverter.toValue(value.getType()));
      }
    };
    this.__insertionAdapterOfCoachingMissionNode_1 = new EntityInsertionAdapter<CoachingMissionNode>(__db) {
      @Override
      public String e() {
        return "INSERT OR IGNORE INTO `mt_coaching_mission_node` (`id`,`child`,`type`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CoachingMissionNode value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getChild() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getChild());
        }
        stmt.J1(3, __coachingMissionNodeTypeConverter.toValue(value.getType()));
      }
    };
    this.__deletionAdapterOfCoachingMissionNode = new EntityDeletionOrUpdateAdapter<CoachingMissionNode>(__db) {
      @Override
      public String e() {
        return "DELETE FROM `mt_coaching_mission_node` WHERE `id` = ? AND `child` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CoachingMissionNode value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getChild() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getChild());
        }
      }
    };
    this.__updateAdapterOfCoachingMissionNode = new EntityDeletionOrUpdateAdapter<CoachingMissionNode>(__db) {
      @Override
      public String e() {
        // Placeholders 1 to 3 carry the new values and 4 to 5 the key. Both come from the same
        // object, so the row matched is the one with the object's current id and child. OR ABORT
        // makes a clash fail the statement.
        return "UPDATE OR ABORT `mt_coaching_mission_node` SET `id` = ?,`child` = ?,`type` = ? WHERE `id` = ? AND `child` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CoachingMissionNode value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getChild() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getChild());
        }
        stmt.J1(3, __coachingMissionNodeTypeConverter.toValue(value.getType()));
        if (value.getId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getId());
        }
        if (value.getChild() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getChild());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String e() {
        final String _query = "DELETE FROM mt_coaching_mission_node";
        return _query;
      }
    };
  }

  /**
   * No converter classes are listed here; the type converter is created as a field of this class.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<Long> insert(final CoachingMissionNode... items) {
    __db.d();
    __db.e();
    try {
      final List<Long> _result = __insertionAdapterOfCoachingMissionNode.o(items);
      // Reached only if the insert did not throw. An exception skips this call and goes straight
      // to the finally block, which runs on both paths.
      __db.G();
      return _result;
    } finally {
      __db.j();
    }
  }
}
