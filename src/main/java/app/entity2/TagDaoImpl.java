/*
 * Writes Tag rows into mt_tag through Room and offers no queries. Three insertion adapters, one
 * per conflict strategy, all bind through bindTag, and a fourth adapter deletes by id. Each write
 * runs in its own transaction on the shared database.
 */
package app.entity2;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.caltavik.android.vos.tag.Tag;
import io.reactivex.Completable;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room's implementation of TagDao over mt_tag.
 */
public final class TagDaoImpl implements TagDao {
  private final RoomDatabase __db;

  /**
   * REPLACE: used by insertIds and insertListIds; a conflicting row is deleted and replaced.
   */
  private final EntityInsertionAdapter<Tag> __insertionAdapterOfTag;

  /**
   * IGNORE: used by upsertIds; a conflicting entity is skipped.
   */
  private final EntityInsertionAdapter<Tag> __insertionAdapterOfTag_1;

  /**
   * ABORT: used by insertRx; a conflict throws.
   */
  private final EntityInsertionAdapter<Tag> __insertionAdapterOfTag_2;

  private final EntityDeletionOrUpdateAdapter<Tag> __deletionAdapterOfTag;

  public TagDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTag = new EntityInsertionAdapter<Tag>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `mt_tag` (`id`,`name`,`description`,`tagType`,`created`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Tag value) {
        bindTag(stmt, value);
      }
    };
    this.__insertionAdapterOfTag_1 = new EntityInsertionAdapter<Tag>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `mt_tag` (`id`,`name`,`description`,`tagType`,`created`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Tag value) {
        bindTag(stmt, value);
      }
    };
    this.__insertionAdapterOfTag_2 = new EntityInsertionAdapter<Tag>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `mt_tag` (`id`,`name`,`description`,`tagType`,`created`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Tag value) {
        bindTag(stmt, value);
      }
    };
    this.__deletionAdapterOfTag = new EntityDeletionOrUpdateAdapter<Tag>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `mt_tag` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Tag value) {
        stmt.bindString(1, value.getId());
      }
    };
  }

  /**
   * Fills the five placeholders in the column order of the INSERT statements. Each string goes
   * through bindString, which rejects null on Android, so a Tag with a null id, name, description
   * or tagType makes the insert throw. created is bound as a long.
   */
  private void bindTag(SupportSQLiteStatement stmt, Tag value) {
    stmt.bindString(1, value.getId());
    stmt.bindString(2, value.getName());
    stmt.bindString(3, value.getDescription());
    stmt.bindString(4, value.getTagType());
    stmt.bindLong(5, value.getCreated());
  }

  /**
   * Runs only on subscription. A conflict on any tag throws, and the whole call rolls back because
   * the transaction is never marked successful.
   */
  @Override
  public Completable insertRx(final Tag... content) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfTag_2.insert(content);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Synchronous. Returns one row id per tag, in argument order.
   */
  @Override
  public List<Long> insertIds(final Tag... content) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfTag.insertAndReturnIdsList(content);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes by id only. An id with no row changes nothing.
   */
  @Override
  public void delete(final Tag... content) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfTag.handleMultiple(content);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * A conflicting tag is skipped, its existing row is kept, and its slot in the result is -1.
   */
  @Override
  public List<Long> upsertIds(final Tag... content) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfTag_1.insertAndReturnIdsList(content);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * List form of insertIds with the same REPLACE behaviour.
   */
  @Override
  public List<Long> insertListIds(final List<? extends Tag> uploadParts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfTag.insertAndReturnIdsList(uploadParts);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * No converter instances need to be supplied from outside.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
