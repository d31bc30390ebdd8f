/*
 * Stores CoachingMissionNode rows in the mt_coaching_mission_node table through statement adapters
 * that the constructor builds once against the same RoomDatabase. Insert adapters differ only in
 * conflict policy (replace, ignore, abort), and deletes match on the id and child pair. Each
 * public method opens a transaction, runs one adapter over all the nodes it was given, marks the
 * transaction successful and ends it in finally. If any row throws, the success mark is never
 * reached and the whole batch rolls back. A single CoachingMissionNodeTypeConverter instance turns
 * the node type into the number stored in the type column.
 */
package app.database.dao;


import com.caltavik.android.database.entities.coaching.nodes.CoachingMissionNode;

import java.util.Collections;
import java.util.List;

import app.converters.CoachingMissionNodeTypeConverter;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import io.reactivex.Completable;
import java.util.concurrent.Callable;


public final class CoachingMissionNodeDaoImpl implements CoachingMissionSource {
  private final RoomDatabase __db;

  /**
   * INSERT OR ABORT adapter, used only by insertRx.
   */
  private final EntityInsertionAdapter<CoachingMissionNode> __insertionAdapterOfCoachingMissionNode_abort;

  /**
   * INSERT OR REPLACE adapter behind insertIds and insertListIds.
   */
  private final EntityInsertionAdapter<CoachingMissionNode> __insertionAdapterOfCoachingMissionNode;

  /**
   * INSERT OR IGNORE adapter behind upsertIds.
   */
  private final EntityInsertionAdapter<CoachingMissionNode> __insertionAdapterOfCoachingMissionNode_1;

  private final EntityDeletionOrUpdateAdapter<CoachingMissionNode> __deletionAdapterOfCoachingMissionNode;

  private final EntityDeletionOrUpdateAdapter<CoachingMissionNode> __updateAdapterOfCoachingMissionNode;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final CoachingMissionNodeTypeConverter __coachingMissionNodeTypeConverter = new CoachingMissionNodeTypeConverter();

  public CoachingMissionNodeDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCoachingMissionNode = new EntityInsertionAdapter<CoachingMissionNode>(__db) {
      @Override
      public String createQuery() {
        // When a row clashes on a unique key, SQLite deletes the existing row and inserts this
        // one, so insertIds and insertListIds overwrite nodes that already exist.
        return "INSERT OR REPLACE INTO `mt_coaching_mission_node` (`id`,`child`,`type`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CoachingMissionNode value) {
        // A null id or child is bound as SQL NULL rather than skipped, which keeps placeholders 1
        // to 3 aligned with the column list.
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
        // Column 3 holds the converter's numeric form of the node type, bound as a long, not the
        // type object itself.
        stmt.bindLong(3, __coachingMissionNodeTypeConverter.toValue(value.getType()));
      }
    };
    this.__insertionAdapterOfCoachingMissionNode_1 = new EntityInsertionAdapter<CoachingMissionNode>(__db) {
      @Override
      public String createQuery() {
        // A clashing row is left untouched, and its slot in the list returned by
        // insertAndReturnIdsList is -1.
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
        stmt.bindLong(3, __coachingMissionNodeTypeConverter.toValue(value.getType()));
      }
    };
    this.__deletionAdapterOfCoachingMissionNode = new EntityDeletionOrUpdateAdapter<CoachingMissionNode>(__db) {
      @Override
      public String createQuery() {
        // Matches on both id and child. Since `x = NULL` is never true in SQL, a node whose id or
        // child is null is never deleted by this statement.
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
      public String createQuery() {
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
        stmt.bindLong(3, __coachingMissionNodeTypeConverter.toValue(value.getType()));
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
      public String createQuery() {
        final String _query = "DELETE FROM mt_coaching_mission_node";
        return _query;
      }
    };
      this.__insertionAdapterOfCoachingMissionNode_abort = new EntityInsertionAdapter<CoachingMissionNode>(__db) {
      @Override
      public String createQuery() {
        // On a clash this statement throws instead of overwriting, so insertRx completes with an
        // error and its whole batch rolls back.
        return "INSERT OR ABORT INTO `mt_coaching_mission_node` (`id`,`child`,`type`) VALUES (?,?,?)";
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
        stmt.bindLong(3, __coachingMissionNodeTypeConverter.toValue(value.getType()));
      }
    };
}

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<Long> insertIds(final CoachingMissionNode... items) {
    // Fails fast if the caller is inside a suspending transaction, before any write begins.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one row id per node, in argument order.
      final List<Long> _result = __insertionAdapterOfCoachingMissionNode.insertAndReturnIdsList(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // If setTransactionSuccessful was not reached, ending the transaction here rolls back every
      // row written so far.
      __db.endTransaction();
    }
  }

  @Override
  public Completable insertRx(final CoachingMissionNode... content) {
    // Nothing touches the database until the Completable is subscribed. Each subscription reruns
    // the insert, and an abort conflict reaches the subscriber as onError.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfCoachingMissionNode_abort.insert(content);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public List<Long> upsertIds(final CoachingMissionNode... content) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Existing rows are kept because INSERT OR IGNORE skips them. For example, passing two nodes
      // where only the first already exists returns [-1, new row id].
      List<Long> _result = __insertionAdapterOfCoachingMissionNode_1.insertAndReturnIdsList(content);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertListIds(final List<? extends CoachingMissionNode> uploadParts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same replace behaviour and rollback as insertIds, taking a List instead of varargs.
      List<Long> _result = __insertionAdapterOfCoachingMissionNode.insertAndReturnIdsList(uploadParts);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final CoachingMissionNode... content) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the id-and-child delete once per node inside this single transaction.
      // A node with no matching row changes nothing.
      __deletionAdapterOfCoachingMissionNode.handleMultiple(content);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
