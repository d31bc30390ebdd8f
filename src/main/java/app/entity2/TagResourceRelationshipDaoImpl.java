/*
 * Stores links between tags and resources in mt_tag_resource_relationship and reads them back.
 * Writes go through adapters built in the constructor: replace, abort and ignore inserts, plus a
 * delete and an update keyed on resourceId and tagId. Each write call runs in its own transaction.
 * The status value is turned into text by TagStatusConverter before it is bound. observeTagIds
 * returns an Rx Observable that queries again whenever the table changes, while fetchTagsByIds is
 * a suspend-style call that joins to mt_tag and runs once, with support for cancellation.
 */
package app.entity2;

import io.reactivex.Completable;
import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.converters.TagStatusConverter;

import com.caltavik.android.vos.tag.Tag;
import com.caltavik.android.vos.tag.TagResourceRelationship;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import io.reactivex.Observable;

public final class TagResourceRelationshipDaoImpl implements TagResourceRelationshipDao {

  /**
   * Database handle used by every adapter, query and transaction in this class.
   */
  private final RoomDatabase __db;

  /**
   * INSERT OR REPLACE adapter behind insertIds and insertListIds.
   */
  private final EntityInsertionAdapter<TagResourceRelationship> __insertionAdapterOfTagResourceRelationship;

  /**
   * INSERT OR ABORT adapter used by insertRx; a conflict fails the call.
   */
  private final EntityInsertionAdapter<TagResourceRelationship> __insertionAdapterOfTagResourceRelationship_abort;

  /**
   * INSERT OR IGNORE adapter behind upsertIds; existing rows are kept as they are.
   */
  private final EntityInsertionAdapter<TagResourceRelationship> __insertionAdapterOfTagResourceRelationship_1;

  /**
   * Delete keyed on resourceId and tagId, not on the id column.
   */
  private final EntityDeletionOrUpdateAdapter<TagResourceRelationship> __deletionAdapterOfTagResourceRelationship;

  private final EntityDeletionOrUpdateAdapter<TagResourceRelationship> __updateAdapterOfTagResourceRelationship;

  /**
   * One converter instance shared by all insert adapters and the update adapter; it turns a status
   * into the text held in the status column.
   */
  private final TagStatusConverter __tagStatusConverter = new TagStatusConverter();

  public TagResourceRelationshipDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTagResourceRelationship = new EntityInsertionAdapter<TagResourceRelationship>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `mt_tag_resource_relationship` (`id`,`resourceId`,`resourceType`,`tagId`,`created`,`updated`,`status`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TagResourceRelationship value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getResourceId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getResourceId());
        }
        // resourceType and the two timestamps are bound as integers; they cannot be null.
        stmt.bindLong(3, value.getResourceType());
        if (value.getTagId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTagId());
        }
        stmt.bindLong(5, value.getCreatedAt());
        stmt.bindLong(6, value.getUpdatedAt());
        final String _tmp;
        // Whatever text the converter returns is what later queries compare against; a null result
        // is stored as SQL NULL.
        _tmp = __tagStatusConverter.formatTagStatus(value.getStatus());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
      }
    };
    this.__insertionAdapterOfTagResourceRelationship_abort = new EntityInsertionAdapter<TagResourceRelationship>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `mt_tag_resource_relationship` (`id`,`resourceId`,`resourceType`,`tagId`,`created`,`updated`,`status`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TagResourceRelationship value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getResourceId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getResourceId());
        }
        stmt.bindLong(3, value.getResourceType());
        if (value.getTagId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTagId());
        }
        stmt.bindLong(5, value.getCreatedAt());
        stmt.bindLong(6, value.getUpdatedAt());
        final String _tmp;
        _tmp = __tagStatusConverter.formatTagStatus(value.getStatus());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
      }
    };
    this.__insertionAdapterOfTagResourceRelationship_1 = new EntityInsertionAdapter<TagResourceRelationship>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `mt_tag_resource_relationship` (`id`,`resourceId`,`resourceType`,`tagId`,`created`,`updated`,`status`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TagResourceRelationship value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getResourceId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getResourceId());
        }
        stmt.bindLong(3, value.getResourceType());
        if (value.getTagId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTagId());
        }
        stmt.bindLong(5, value.getCreatedAt());
        stmt.bindLong(6, value.getUpdatedAt());
        final String _tmp;
        _tmp = __tagStatusConverter.formatTagStatus(value.getStatus());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
      }
    };
    this.__deletionAdapterOfTagResourceRelationship = new EntityDeletionOrUpdateAdapter<TagResourceRelationship>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by resourceId and tagId, so two objects with different ids but the same
        // pair delete the same row.
        return "DELETE FROM `mt_tag_resource_relationship` WHERE `resourceId` = ? AND `tagId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TagResourceRelationship value) {
        if (value.getResourceId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getResourceId());
        }
        if (value.getTagId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTagId());
        }
      }
    };
    this.__updateAdapterOfTagResourceRelationship = new EntityDeletionOrUpdateAdapter<TagResourceRelationship>(__db) {
      @Override
      public String createQuery() {
        // Update keyed on resourceId and tagId; all seven columns, id included, are overwritten.
        return "UPDATE OR ABORT `mt_tag_resource_relationship` SET `id` = ?,`resourceId` = ?,`resourceType` = ?,`tagId` = ?,`created` = ?,`updated` = ?,`status` = ? WHERE `resourceId` = ? AND `tagId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TagResourceRelationship value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getResourceId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getResourceId());
        }
        stmt.bindLong(3, value.getResourceType());
        if (value.getTagId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTagId());
        }
        stmt.bindLong(5, value.getCreatedAt());
        stmt.bindLong(6, value.getUpdatedAt());
        final String _tmp;
        _tmp = __tagStatusConverter.formatTagStatus(value.getStatus());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        // Positions 8 and 9 are the WHERE key, read from the same object as the SET values.
        if (value.getResourceId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getResourceId());
        }
        if (value.getTagId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTagId());
        }
      }
    };
  }

  /**
   * Despite the name, this emits the distinct resourceIds linked to the given tagId whose status
   * text is 'ACTIVE'. The statement is bound once here, and RxRoom runs the callable again after
   * each change to mt_tag_resource_relationship, emitting a fresh list each time. A null tagId
   * binds NULL, which matches no row, so the list is empty. DISTINCT collapses duplicates, so
   * three active rows for one resource give a single entry.
   */
  @Override
  public Observable<List<String>> observeTagIds(final String tagId) {
    final String _sql = "SELECT DISTINCT resourceId FROM mt_tag_resource_relationship  WHERE  tagId = ? AND status = 'ACTIVE' ";
    // Acquired with room for exactly one argument, the tagId placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (tagId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tagId);
    }
    // false means the query is not wrapped in a transaction; the table name array decides which
    // invalidations trigger a new query.
    return RxRoom.createObservable(__db, false, new String[]{"mt_tag_resource_relationship"}, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Sized to the cursor's row count; a NULL resourceId is kept as a null element, not
          // skipped.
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
        }
      }

      // The query is reused by every emission, so it is released only once the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Inserts or replaces all given links in one transaction and returns their row ids in argument
   * order.
   */
  @Override
  public List<Long> insertIds(final TagResourceRelationship... tagResource) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfTagResourceRelationship.insertAndReturnIdsList(tagResource);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the tags linked to any of the given resource ids, joining each link row to mt_tag
   * where tagId equals tag.id. The link's status column is not part of the filter here. DISTINCT
   * covers all five selected columns, so a tag linked to two of the requested resources appears
   * once.
   */
  @Override
  public Object fetchTagsByIds(final List<String> resourceIds, Continuation<? super List<Tag>> $completion) {
    final String _sql = "SELECT  DISTINCT tag.name, tag.description, tag.tagType, tag.created, tag.id  FROM mt_tag_resource_relationship tagResource  INNER JOIN mt_tag tag ON  tagResource.tagId = tag.id  WHERE tagResource.resourceId in (";
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append(_sql);
    final int _inputSize = resourceIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ");
    final String _sql_1 = _stringBuilder.toString();
    // The argument count equals the list size; two ids give acquire(sql, 2), bound at positions 1
    // and 2.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql_1, _argCount);
    int _argIndex = 1;
    for (String _item : resourceIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The same signal goes to CoroutinesRoom.execute and to the cursor query, so cancelling the
    // calling coroutine can stop the query while it runs.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Tag>>() {
      @Override
      public List<Tag> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final List<Tag> _result = new ArrayList<Tag>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Tag _item_1;
            final String _tmpName;
            // Column indices follow the SELECT order: 0 name, 1 description, 2 tagType, 3 created,
            // 4 id.
            if (_cursor.isNull(0)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(0);
            }
            final String _tmpDescription;
            if (_cursor.isNull(1)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(1);
            }
            final String _tmpTagType;
            if (_cursor.isNull(2)) {
              _tmpTagType = null;
            } else {
              _tmpTagType = _cursor.getString(2);
            }
            final long _tmpCreated;
            _tmpCreated = _cursor.getLong(3);
            final String _tmpId;
            if (_cursor.isNull(4)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(4);
            }
            // Tag's constructor takes the id first, so the values are passed in a different order
            // from the columns.
            _item_1 = new Tag(_tmpId,_tmpName,_tmpDescription,_tmpTagType,_tmpCreated);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          // Released after its single run, unlike the statement in observeTagIds, which stays
          // alive for repeated emissions.
          _statement.release();
        }
      }
    }, $completion);
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Deferred until subscription; a conflict throws from INSERT OR ABORT, the transaction rolls
   * back this call's rows, and the Completable reports the error.
   */
  @Override
  public Completable insertRx(final TagResourceRelationship... content) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfTagResourceRelationship_abort.insert(content);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Runs the keyed delete once per element; an element whose resourceId or tagId is null matches
   * no row.
   */
  @Override
  public void delete(final TagResourceRelationship... content) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfTagResourceRelationship.handleMultiple(content);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * With INSERT OR IGNORE, a link that already exists keeps its stored values and gets -1 in the
   * returned list. For example, inserting one new and one duplicate link may return [9, -1].
   */
  @Override
  public List<Long> upsertIds(final TagResourceRelationship... content) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfTagResourceRelationship_1.insertAndReturnIdsList(content);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * List form of insertIds with replace semantics; all elements are written in one transaction or
   * none are.
   */
  @Override
  public List<Long> insertListIds(final List<? extends TagResourceRelationship> uploadParts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfTagResourceRelationship.insertAndReturnIdsList(uploadParts);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
