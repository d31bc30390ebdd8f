/*
 * Stores and reads quiz options in the mt_quiz_options table through Room. The constructor builds
 * every statement up front: three insert adapters that differ only in their conflict clause
 * (REPLACE, ABORT, IGNORE), a delete adapter and an update adapter that both locate a row by lo_id
 * together with option_id, and two shared DELETE statements. The synchronous write methods wrap
 * each adapter call in a transaction on the shared database handle, so a batch commits or rolls
 * back as a whole. Reads turn cursor rows back into Options or into lighter label value objects.
 * The embedded MediaObj is spread across the subType, mediaId and mediaTitle columns on the way in
 * and rebuilt from them on the way out.
 */
package app.entity2;

import io.reactivex.Completable;
import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.caltavik.android.database.entities.content.quiz.Options;
import com.caltavik.android.database.entities.media.MediaObj;
import com.caltavik.android.vos.content.quiz.label.ImageLabelOptionVo;
import com.caltavik.android.vos.content.quiz.label.TextLabelOptionVo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Single;

public final class OptionDaoImpl implements OptionsDao {
  /**
   * Database handle shared by every adapter and statement below; each write method begins and ends
   * its transaction on it.
   */
  private final RoomDatabase __db;

  /**
   * Issues INSERT OR REPLACE, so a row that clashes with an existing key replaces the old row;
   * insertIds and insertListIds use it.
   */
  private final EntityInsertionAdapter<Options> __insertReplaceAdapterOfOptions;


  /**
   * Issues INSERT OR ABORT, so a clashing key fails the statement instead of overwriting; insertRx
   * is its only user here.
   */
  private final EntityInsertionAdapter<Options> __insertReplaceAdapterOfOptions_abort;

  /**
   * Issues INSERT OR IGNORE, so a clashing row is skipped and the stored row stays as it was;
   * upsertIds uses it.
   */
  private final EntityInsertionAdapter<Options> __insertIgnoreAdapterOfOptions;

  /**
   * Deletes by matching lo_id and option_id together, so only those two fields of the passed
   * object matter.
   */
  private final EntityDeletionOrUpdateAdapter<Options> __deletionAdapterOfOptions;

  /**
   * UPDATE OR ABORT that rewrites all twenty columns of the row found by the object's own lo_id
   * and option_id.
   */
  private final EntityDeletionOrUpdateAdapter<Options> __updateAdapterOfOptions;

  /**
   * Statement that clears the whole table; reused through acquire and release rather than
   * recompiled each call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Statement reused by deleteOptions to drop every option belonging to one lo_id.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByLOId;

  public OptionDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // The bind below must follow the column order in this SQL, since values are bound by position
    // 1 to 20.
    this.__insertReplaceAdapterOfOptions = new EntityInsertionAdapter<Options>(__db) {
      @Override
      public String createQuery() {
        // Column order here fixes the meaning of each bind index, for example lo_id is the 16th
        // placeholder and mediaTitle the 20th.
        return "INSERT OR REPLACE INTO `mt_quiz_options` (`option`,`isCorrect`,`isSelected`,`optionOrder`,`que`,`ans`,`imgId`,`text`,`isTrue`,`answer`,`id`,`expiry`,`processed_path`,`left`,`top`,`lo_id`,`option_id`,`subType`,`mediaId`,`mediaTitle`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Options value) {
        // Each nullable reference field binds SQL NULL when absent, because binding a null String
        // directly is not done here.
        if (value.getOption() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getOption());
        }
        // Nullable Boolean is stored as an integer: TRUE becomes 1, FALSE becomes 0 and null
        // becomes NULL, so a TRUE isCorrect binds 1 at index 2.
        final Integer _tmp;
        if (value.isCorrect() == null) {
          _tmp = null;
        } else {
          _tmp = value.isCorrect() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        final Integer _tmp_1;
        if (value.isSelected() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isSelected() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp_1);
        }
        if (value.getOptionOrder() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getOptionOrder());
        }
        if (value.getQue() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getQue());
        }
        if (value.getAns() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAns());
        }
        if (value.getImgId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getImgId());
        }
        if (value.getText() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getText());
        }
        final Integer _tmp_2;
        if (value.isTrue() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.isTrue() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_2);
        }
        if (value.getAnswer() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAnswer());
        }
        if (value.getId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getId());
        }
        if (value.getExpiry() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getExpiry());
        }
        if (value.getProcessed_path() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getProcessed_path());
        }
        if (value.getLeft() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getLeft());
        }
        if (value.getTop() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getTop());
        }
        // The value from getWelbeTraId is what fills the lo_id column, which the delete, update
        // and lookup queries all filter on.
        if (value.getWelbeTraId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getWelbeTraId());
        }
        // Option id is bound with no null check, so the option_id column always receives a number.
        stmt.bindLong(17, value.getOptionId());
        // The embedded MediaObj is flattened: its type goes to subType, its value to mediaId and
        // its title to mediaTitle. A null image writes NULL to all three, and getOptionsByQuizId
        // reads that back as a null image.
        final MediaObj _tmpImage = value.getImage();
        if (_tmpImage != null) {
          // The media type is bound without a null check, so a present image always stores a
          // number in subType.
          stmt.bindLong(18, _tmpImage.getType());
          if (_tmpImage.getValue() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpImage.getValue());
          }
          if (_tmpImage.getTitle() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpImage.getTitle());
          }
        } else {
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
        }
      }
    };
    // Binding logic matches the REPLACE adapter exactly; only the conflict clause in the SQL
    // differs.
    this.__insertReplaceAdapterOfOptions_abort = new EntityInsertionAdapter<Options>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `mt_quiz_options` (`option`,`isCorrect`,`isSelected`,`optionOrder`,`que`,`ans`,`imgId`,`text`,`isTrue`,`answer`,`id`,`expiry`,`processed_path`,`left`,`top`,`lo_id`,`option_id`,`subType`,`mediaId`,`mediaTitle`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Options value) {
        if (value.getOption() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getOption());
        }
        final Integer _tmp;
        if (value.isCorrect() == null) {
          _tmp = null;
        } else {
          _tmp = value.isCorrect() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        final Integer _tmp_1;
        if (value.isSelected() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isSelected() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp_1);
        }
        if (value.getOptionOrder() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getOptionOrder());
        }
        if (value.getQue() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getQue());
        }
        if (value.getAns() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAns());
        }
        if (value.getImgId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getImgId());
        }
        if (value.getText() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getText());
        }
        final Integer _tmp_2;
        if (value.isTrue() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.isTrue() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_2);
        }
        if (value.getAnswer() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAnswer());
        }
        if (value.getId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getId());
        }
        if (value.getExpiry() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getExpiry());
        }
        if (value.getProcessed_path() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getProcessed_path());
        }
        if (value.getLeft() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getLeft());
        }
        if (value.getTop() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getTop());
        }
        if (value.getWelbeTraId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getWelbeTraId());
        }
        stmt.bindLong(17, value.getOptionId());
        final MediaObj _tmpImage = value.getImage();
        if (_tmpImage != null) {
          stmt.bindLong(18, _tmpImage.getType());
          if (_tmpImage.getValue() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpImage.getValue());
          }
          if (_tmpImage.getTitle() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpImage.getTitle());
          }
        } else {
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
        }
      }
    };
    // Same twenty-column binding as the other inserts, paired with the IGNORE conflict clause.
    this.__insertIgnoreAdapterOfOptions = new EntityInsertionAdapter<Options>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `mt_quiz_options` (`option`,`isCorrect`,`isSelected`,`optionOrder`,`que`,`ans`,`imgId`,`text`,`isTrue`,`answer`,`id`,`expiry`,`processed_path`,`left`,`top`,`lo_id`,`option_id`,`subType`,`mediaId`,`mediaTitle`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Options value) {
        if (value.getOption() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getOption());
        }
        final Integer _tmp;
        if (value.isCorrect() == null) {
          _tmp = null;
        } else {
          _tmp = value.isCorrect() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        final Integer _tmp_1;
        if (value.isSelected() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isSelected() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp_1);
        }
        if (value.getOptionOrder() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getOptionOrder());
        }
        if (value.getQue() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getQue());
        }
        if (value.getAns() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAns());
        }
        if (value.getImgId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getImgId());
        }
        if (value.getText() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getText());
        }
        final Integer _tmp_2;
        if (value.isTrue() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.isTrue() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_2);
        }
        if (value.getAnswer() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAnswer());
        }
        if (value.getId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getId());
        }
        if (value.getExpiry() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getExpiry());
        }
        if (value.getProcessed_path() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getProcessed_path());
        }
        if (value.getLeft() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getLeft());
        }
        if (value.getTop() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getTop());
        }
        if (value.getWelbeTraId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getWelbeTraId());
        }
        stmt.bindLong(17, value.getOptionId());
        final MediaObj _tmpImage = value.getImage();
        if (_tmpImage != null) {
          stmt.bindLong(18, _tmpImage.getType());
          if (_tmpImage.getValue() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpImage.getValue());
          }
          if (_tmpImage.getTitle() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpImage.getTitle());
          }
        } else {
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
        }
      }
    };
    // Deletion adapter; its bind fills only the two key placeholders in the WHERE clause.
    this.__deletionAdapterOfOptions = new EntityDeletionOrUpdateAdapter<Options>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `mt_quiz_options` WHERE `lo_id` = ? AND `option_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Options value) {
        // A null lo_id binds NULL, and in SQL `lo_id = NULL` matches no row, so such an object
        // deletes nothing.
        if (value.getWelbeTraId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getWelbeTraId());
        }
        stmt.bindLong(2, value.getOptionId());
      }
    };
    // The update binds all twenty SET values first, then binds the key again at indices 21 and 22
    // for the WHERE clause.
    this.__updateAdapterOfOptions = new EntityDeletionOrUpdateAdapter<Options>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `mt_quiz_options` SET `option` = ?,`isCorrect` = ?,`isSelected` = ?,`optionOrder` = ?,`que` = ?,`ans` = ?,`imgId` = ?,`text` = ?,`isTrue` = ?,`answer` = ?,`id` = ?,`expiry` = ?,`processed_path` = ?,`left` = ?,`top` = ?,`lo_id` = ?,`option_id` = ?,`subType` = ?,`mediaId` = ?,`mediaTitle` = ? WHERE `lo_id` = ? AND `option_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Options value) {
        if (value.getOption() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getOption());
        }
        final Integer _tmp;
        if (value.isCorrect() == null) {
          _tmp = null;
        } else {
          _tmp = value.isCorrect() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        final Integer _tmp_1;
        if (value.isSelected() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isSelected() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp_1);
        }
        if (value.getOptionOrder() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getOptionOrder());
        }
        if (value.getQue() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getQue());
        }
        if (value.getAns() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAns());
        }
        if (value.getImgId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getImgId());
        }
        if (value.getText() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getText());
        }
        final Integer _tmp_2;
        if (value.isTrue() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.isTrue() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_2);
        }
        if (value.getAnswer() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAnswer());
        }
        if (value.getId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getId());
        }
        if (value.getExpiry() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getExpiry());
        }
        if (value.getProcessed_path() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getProcessed_path());
        }
        if (value.getLeft() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getLeft());
        }
        if (value.getTop() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getTop());
        }
        if (value.getWelbeTraId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getWelbeTraId());
        }
        stmt.bindLong(17, value.getOptionId());
        final MediaObj _tmpImage = value.getImage();
        if (_tmpImage != null) {
          stmt.bindLong(18, _tmpImage.getType());
          if (_tmpImage.getValue() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpImage.getValue());
          }
          if (_tmpImage.getTitle() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpImage.getTitle());
          }
        } else {
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
        }
        // The WHERE key comes from the same object as the SET values, so the row is found by the
        // object's current lo_id and option_id. Changing those fields on the object points the
        // update at a different row; it does not move the old one.
        if (value.getWelbeTraId() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getWelbeTraId());
        }
        // Index 22 pairs with index 21, so both parts of the key must match for a row to be
        // updated.
        stmt.bindLong(22, value.getOptionId());
      }
    };
    // Unconditional DELETE with no placeholders; running it empties mt_quiz_options.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM mt_quiz_options";
        return _query;
      }
    };
    // Takes one placeholder for lo_id; deleteOptions binds it before each run.
    this.__preparedStmtOfDeleteByLOId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM mt_quiz_options WHERE lo_id = ?";
        return _query;
      }
    };
  }

  /**
   * No type converters are needed, because the Boolean and embedded-object conversions are written
   * inline in the adapters and readers.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Inserts with REPLACE and returns the row ids in argument order. Because all the inserts run in
   * one transaction, a failure part-way leaves none of them stored.
   */
  @Override
  public List<Long> insertIds(final Options... options) {
    // Fails fast if called while a suspending Room transaction holds the connection, instead of
    // blocking against it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertReplaceAdapterOfOptions.insertAndReturnIdsList(options);
      // Marking success before the finally block lets endTransaction commit. If an exception skips
      // this line, endTransaction rolls the batch back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes every option whose lo_id equals loid, using the shared prepared statement inside a
   * transaction.
   */
  @Override
  public void deleteOptions(final String loid) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before binding and released in the finally block, so it returns to
    // the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByLOId.acquire();
    int _argIndex = 1;
    // A null loid binds NULL, and `lo_id = NULL` is never true in SQL, so the call then deletes no
    // rows.
    if (loid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, loid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByLOId.release(_stmt);
    }
  }

  /**
   * Reads all columns for one lo_id and rebuilds full Options objects. A null loId matches nothing
   * and yields an empty list.
   */
  @Override
  public List<Options> getOptionsByQuizId(final String loId) {
    final String _sql = "SELECT * FROM mt_quiz_options WHERE lo_id = ?";
    // Acquires a pooled query with one argument slot; the finally block releases it after the
    // cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (loId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, loId);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query on the calling thread with no cancellation signal, so the caller must stay
    // off the main thread.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // With SELECT *, column positions are not fixed, so each index is looked up by name. A
      // missing column throws at once instead of reading the wrong field.
      final int _cursorIndexOfOption = CursorUtil.getColumnIndexOrThrow(_cursor, "option");
      final int _cursorIndexOfCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "isCorrect");
      final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
      final int _cursorIndexOfOptionOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "optionOrder");
      final int _cursorIndexOfQue = CursorUtil.getColumnIndexOrThrow(_cursor, "que");
      final int _cursorIndexOfAns = CursorUtil.getColumnIndexOrThrow(_cursor, "ans");
      final int _cursorIndexOfImgId = CursorUtil.getColumnIndexOrThrow(_cursor, "imgId");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfTrue = CursorUtil.getColumnIndexOrThrow(_cursor, "isTrue");
      final int _cursorIndexOfAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "answer");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "expiry");
      final int _cursorIndexOfProcessedPath = CursorUtil.getColumnIndexOrThrow(_cursor, "processed_path");
      final int _cursorIndexOfLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "left");
      final int _cursorIndexOfTop = CursorUtil.getColumnIndexOrThrow(_cursor, "top");
      final int _cursorIndexOfWelbeTraId = CursorUtil.getColumnIndexOrThrow(_cursor, "lo_id");
      final int _cursorIndexOfOptionId = CursorUtil.getColumnIndexOrThrow(_cursor, "option_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "subType");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaTitle");
      // The list is sized to the cursor's row count up front, so adding each row never triggers a
      // resize.
      final List<Options> _result = new ArrayList<Options>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Options _item;
        final String _tmpOption;
        if (_cursor.isNull(_cursorIndexOfOption)) {
          _tmpOption = null;
        } else {
          _tmpOption = _cursor.getString(_cursorIndexOfOption);
        }
        final Boolean _tmpCorrect;
        final Integer _tmp;
        // Integer columns map back to Boolean three ways: NULL gives null, 0 gives false, and any
        // other value, such as 1 or 2, gives true.
        if (_cursor.isNull(_cursorIndexOfCorrect)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfCorrect);
        }
        if (_tmp == null) {
          _tmpCorrect = null;
        } else {
          _tmpCorrect = _tmp != 0;
        }
        final Boolean _tmpSelected;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfSelected)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfSelected);
        }
        if (_tmp_1 == null) {
          _tmpSelected = null;
        } else {
          _tmpSelected = _tmp_1 != 0;
        }
        final Integer _tmpOptionOrder;
        if (_cursor.isNull(_cursorIndexOfOptionOrder)) {
          _tmpOptionOrder = null;
        } else {
          _tmpOptionOrder = _cursor.getInt(_cursorIndexOfOptionOrder);
        }
        final String _tmpQue;
        if (_cursor.isNull(_cursorIndexOfQue)) {
          _tmpQue = null;
        } else {
          _tmpQue = _cursor.getString(_cursorIndexOfQue);
        }
        final String _tmpAns;
        if (_cursor.isNull(_cursorIndexOfAns)) {
          _tmpAns = null;
        } else {
          _tmpAns = _cursor.getString(_cursorIndexOfAns);
        }
        final String _tmpImgId;
        if (_cursor.isNull(_cursorIndexOfImgId)) {
          _tmpImgId = null;
        } else {
          _tmpImgId = _cursor.getString(_cursorIndexOfImgId);
        }
        final String _tmpText;
        if (_cursor.isNull(_cursorIndexOfText)) {
          _tmpText = null;
        } else {
          _tmpText = _cursor.getString(_cursorIndexOfText);
        }
        final Boolean _tmpTrue;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfTrue)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfTrue);
        }
        if (_tmp_2 == null) {
          _tmpTrue = null;
        } else {
          _tmpTrue = _tmp_2 != 0;
        }
        final String _tmpAnswer;
        if (_cursor.isNull(_cursorIndexOfAnswer)) {
          _tmpAnswer = null;
        } else {
          _tmpAnswer = _cursor.getString(_cursorIndexOfAnswer);
        }
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final Long _tmpExpiry;
        if (_cursor.isNull(_cursorIndexOfExpiry)) {
          _tmpExpiry = null;
        } else {
          _tmpExpiry = _cursor.getLong(_cursorIndexOfExpiry);
        }
        final String _tmpProcessed_path;
        if (_cursor.isNull(_cursorIndexOfProcessedPath)) {
          _tmpProcessed_path = null;
        } else {
          _tmpProcessed_path = _cursor.getString(_cursorIndexOfProcessedPath);
        }
        final Integer _tmpLeft;
        if (_cursor.isNull(_cursorIndexOfLeft)) {
          _tmpLeft = null;
        } else {
          _tmpLeft = _cursor.getInt(_cursorIndexOfLeft);
        }
        final Integer _tmpTop;
        if (_cursor.isNull(_cursorIndexOfTop)) {
          _tmpTop = null;
        } else {
          _tmpTop = _cursor.getInt(_cursorIndexOfTop);
        }
        final MediaObj _tmpImage;
        // A MediaObj is built whenever at least one of subType, mediaId or mediaTitle is non-NULL.
        // When all three are NULL, as written for a null image, the image stays null.
        if (!(_cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfValue) && _cursor.isNull(_cursorIndexOfTitle))) {
          final int _tmpType;
          // subType is read without a null check, so a row with a NULL subType but a present
          // mediaId yields a MediaObj whose type is 0.
          _tmpType = _cursor.getInt(_cursorIndexOfType);
          final String _tmpValue;
          if (_cursor.isNull(_cursorIndexOfValue)) {
            _tmpValue = null;
          } else {
            _tmpValue = _cursor.getString(_cursorIndexOfValue);
          }
          final String _tmpTitle;
          if (_cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          }
          _tmpImage = new MediaObj(_tmpType,_tmpValue,_tmpTitle);
        } else {
          _tmpImage = null;
        }
        // The constructor takes sixteen values. lo_id and option_id are not among them and are
        // applied through setters just below.
        _item = new Options(_tmpOption,_tmpCorrect,_tmpSelected,_tmpOptionOrder,_tmpQue,_tmpAns,_tmpImgId,_tmpText,_tmpTrue,_tmpAnswer,_tmpImage,_tmpId,_tmpExpiry,_tmpProcessed_path,_tmpLeft,_tmpTop);
        final String _tmpWelbeTraId;
        if (_cursor.isNull(_cursorIndexOfWelbeTraId)) {
          _tmpWelbeTraId = null;
        } else {
          _tmpWelbeTraId = _cursor.getString(_cursorIndexOfWelbeTraId);
        }
        _item.setWelbeTraId(_tmpWelbeTraId);
        final int _tmpOptionId;
        // option_id is read without a null check, matching the unconditional bind on insert.
        _tmpOptionId = _cursor.getInt(_cursorIndexOfOptionId);
        _item.setOptionId(_tmpOptionId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns label data for image options of one lo_id as a Single. The query is bound now but runs
   * only when the Single is subscribed, and again on each new subscription.
   */
  @Override
  public Single<List<ImageLabelOptionVo>> getImageLabelOptions(final String loId) {
    // The LEFT JOIN keeps options that have no matching mt_media row; for those, processedPath
    // comes back null.
    final String _sql = "SELECT lo_id, opt.imgId, opt.text, opt.option_id, me.processedPath  FROM mt_quiz_options opt LEFT JOIN mt_media me ON opt.imgId = me.id  WHERE lo_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (loId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, loId);
    }
    return RxRoom.createSingle(new Callable<List<ImageLabelOptionVo>>() {
      @Override
      public List<ImageLabelOptionVo> call() throws Exception {
        // Columns are read by fixed position 0 to 4, which must match the SELECT list order:
        // lo_id, imgId, text, option_id, processedPath.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<ImageLabelOptionVo> _result = new ArrayList<ImageLabelOptionVo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ImageLabelOptionVo _item;
            final String _tmpLoId;
            if (_cursor.isNull(0)) {
              _tmpLoId = null;
            } else {
              _tmpLoId = _cursor.getString(0);
            }
            final String _tmpImgId;
            if (_cursor.isNull(1)) {
              _tmpImgId = null;
            } else {
              _tmpImgId = _cursor.getString(1);
            }
            final String _tmpText;
            if (_cursor.isNull(2)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(2);
            }
            final int _tmpOptionId;
            // option_id is read at position 3 with no null check, so it always yields an int.
            _tmpOptionId = _cursor.getInt(3);
            final String _tmpProcessedPath;
            if (_cursor.isNull(4)) {
              _tmpProcessedPath = null;
            } else {
              _tmpProcessedPath = _cursor.getString(4);
            }
            _item = new ImageLabelOptionVo(_tmpImgId,_tmpText,_tmpLoId,_tmpOptionId,_tmpProcessedPath);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled statement is released only when this callable is finalized, so the bound query
      // stays usable for repeated subscriptions until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns the question and answer text of each option for one lo_id as a Single, with the query
   * deferred until subscription.
   */
  @Override
  public Single<List<TextLabelOptionVo>> getTextLabelOptions(final String loId) {
    final String _sql = "SELECT lo_id, opt.que, opt.ans, opt.option_id  FROM mt_quiz_options opt  WHERE lo_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (loId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, loId);
    }
    return RxRoom.createSingle(new Callable<List<TextLabelOptionVo>>() {
      @Override
      public List<TextLabelOptionVo> call() throws Exception {
        // Positions 0 to 3 map to lo_id, que, ans and option_id in SELECT order; the
        // TextLabelOptionVo constructor takes them as que, ans, lo_id, option_id.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<TextLabelOptionVo> _result = new ArrayList<TextLabelOptionVo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TextLabelOptionVo _item;
            final String _tmpLoId;
            if (_cursor.isNull(0)) {
              _tmpLoId = null;
            } else {
              _tmpLoId = _cursor.getString(0);
            }
            final String _tmpQue;
            if (_cursor.isNull(1)) {
              _tmpQue = null;
            } else {
              _tmpQue = _cursor.getString(1);
            }
            final String _tmpAns;
            if (_cursor.isNull(2)) {
              _tmpAns = null;
            } else {
              _tmpAns = _cursor.getString(2);
            }
            final int _tmpOptionId;
            _tmpOptionId = _cursor.getInt(3);
            _item = new TextLabelOptionVo(_tmpQue,_tmpAns,_tmpLoId,_tmpOptionId);
            _result.add(_item);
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

  /**
   * Inserts with ABORT semantics when the Completable is subscribed. A key clash throws, the
   * transaction rolls back the whole batch, and the error reaches the subscriber through onError.
   */
  @Override
  public Completable insertRx(final Options... content) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The transaction starts inside call, so the write runs on whatever scheduler the
        // Completable is subscribed on.
        __db.beginTransaction();
        try {
          __insertReplaceAdapterOfOptions_abort.insert(content);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Deletes each passed object by its lo_id and option_id in one transaction; an object that
   * matches no row is skipped without error.
   */
  @Override
  public void delete(final Options... content) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per element. The affected-row count it returns is
      // discarded here.
      __deletionAdapterOfOptions.handleMultiple(content);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts with IGNORE, so rows whose key already exists keep their stored values. The returned
   * list has one entry per argument, and a skipped row reports -1 where an inserted row reports
   * its row id.
   */
  @Override
  public List<Long> upsertIds(final Options... content) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertIgnoreAdapterOfOptions.insertAndReturnIdsList(content);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same REPLACE insert as insertIds, but takes a List. The returned ids follow the list's
   * iteration order.
   */
  @Override
  public List<Long> insertListIds(final List<? extends Options> uploadParts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertReplaceAdapterOfOptions.insertAndReturnIdsList(uploadParts);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
