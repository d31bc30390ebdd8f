package app.entity2;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.converters.CatalogContentTypeConverter;
import app.converters.ChildrenListConverter2;
import app.converters.EvaluationTypeConverter;
import app.converters.LearnerSettingsConverter;
import app.converters.WelbeTraStateConverter;
import app.converters.MediaLoPreferenceConverter;
import app.converters.StringListConverter;
import app.download.db.DownloadState;
import app.download.db.DownloadStateConverter;
import com.caltavik.android.database.entities.content.WelbeTra;
import com.caltavik.android.database.entities.content.MediaLoPreference;
import com.caltavik.android.database.entities.content.SupportingDocumentObject;
import com.caltavik.android.database.entities.media.MediaObj;
import com.caltavik.android.database.enums.CatalogContentType;
import com.caltavik.android.database.enums.EvaluationType;
import com.caltavik.android.parser.dwo.module.Children;
import io.reactivex.Completable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room-style DAO over mt_learning_object_meta. Every query binds its arguments, asserts it is off
 * the main thread, and frees its cursor and statement in a finally block, so a failure while
 * reading never leaks the pooled query.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WelbeTraDaoImpl implements WelbeTraDao {
  private final EvaluationTypeConverter evaluationTypeConverter = new EvaluationTypeConverter();

  private final DownloadStateConverter downloadStatusConverter = new DownloadStateConverter();

  private final CatalogContentTypeConverter catalogContentTypeConverter = new CatalogContentTypeConverter();

  private final StringListConverter stringListConverter = new StringListConverter();

  private final MediaLoPreferenceConverter mediaLoPreferenceConverter = new MediaLoPreferenceConverter();

  private final ChildrenListConverter2 childrenConverter = new ChildrenListConverter2();

  private final WelbeTraStateConverter welbeTraStateConverter = new WelbeTraStateConverter();

  private final LearnerSettingsConverter documentQuery = new LearnerSettingsConverter();

  private final RoomDatabase database;

  private final EntityInsertionAdapter<WelbeTra> welbeTraInsertionAdapter;

  private final EntityInsertionAdapter<SupportingDocumentObject> supportingDocumentInsert;

  private final SharedSQLiteStatement sharedStatementPool;

  @Override
  public List<WelbeTra> getLearningObjects(String topicId) {
    // Rows come back in displayIndex order. SQLite sorts NULL before every value in ascending
    // order, so rows with no displayIndex come first.
    final String _sql = "SELECT * FROM mt_learning_object_meta WHERE topicId = ? ORDER BY displayIndex";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null topicId is bound as SQL NULL. Because "topicId = NULL" is never true in SQL, a null
    // argument gives an empty list rather than the rows whose topicId is NULL.
    if (topicId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, topicId);
    }
    // Throws when called on the main thread, before any cursor is opened.
    database.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Each lookup throws if the column is missing from the result. Every column named here must
      // exist in the table, or the whole call fails before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfRemoteType = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteType");
      final int _cursorIndexOfIsPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublished");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfNextWelbeTra = CursorUtil.getColumnIndexOrThrow(_cursor, "nextWelbeTra");
      final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "entityId");
      final int _cursorIndexOfLevelId = CursorUtil.getColumnIndexOrThrow(_cursor, "levelId");
      final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "topicId");
      final int _cursorIndexOfUnlockStrategy = CursorUtil.getColumnIndexOrThrow(_cursor, "unlockStrategy");
      final int _cursorIndexOfEvaluationType = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluationType");
      final int _cursorIndexOfDisplayIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "displayIndex");
      final int _cursorIndexOfAllowSkip = CursorUtil.getColumnIndexOrThrow(_cursor, "allowSkip");
      final int _cursorIndexOfShowFacto = CursorUtil.getColumnIndexOrThrow(_cursor, "showFacto");
      final int _cursorIndexOfContentScoring = CursorUtil.getColumnIndexOrThrow(_cursor, "contentScoring");
      final int _cursorIndexOfMaxScore = CursorUtil.getColumnIndexOrThrow(_cursor, "maxScore");
      final int _cursorIndexOfShowResults = CursorUtil.getColumnIndexOrThrow(_cursor, "showResults");
      final int _cursorIndexOfDownloadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadProgress");
      final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStatus");
      final int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadId");
      final int _cursorIndexOfIsStar = CursorUtil.getColumnIndexOrThrow(_cursor, "isStar");
      final int _cursorIndexOfTextHint = CursorUtil.getColumnIndexOrThrow(_cursor, "textHint");
      final int _cursorIndexOfEditFeedBackAfterSubmit = CursorUtil.getColumnIndexOrThrow(_cursor, "editFeedBackAfterSubmit");
      final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTime");
      final int _cursorIndexOfEmbedEntityType = CursorUtil.getColumnIndexOrThrow(_cursor, "embedEntityType");
      final int _cursorIndexOfEmbedEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "embedEntityId");
      final int _cursorIndexOfCatalogSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "catalogSourceType");
      final int _cursorIndexOfCatalogSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "catalogSourceId");
      final int _cursorIndexOfMapId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapId");
      final int _cursorIndexOfRefMediaIds = CursorUtil.getColumnIndexOrThrow(_cursor, "refMediaIds");
      final int _cursorIndexOfStaticNodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "staticNodeId");
      final int _cursorIndexOfMediaLoPreference = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaLoPreference");
      final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "assetId");
      final int _cursorIndexOfAssetVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "assetVersion");
      final int _cursorIndexOfChildren = CursorUtil.getColumnIndexOrThrow(_cursor, "children");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final int _cursorIndexOfParentEmbedLoId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentEmbedLoId");
      final int _cursorIndexOfEloOfflineAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "eloOfflineAvailable");
      final int _cursorIndexOfIsDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirty");
      final int _cursorIndexOfUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedTime");
      final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "subType");
      final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaId");
      final int _cursorIndexOfMediaTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaTitle");
      // The list is presized to the row count, so no resizing happens while rows are added.
      final List<WelbeTra> _result = new ArrayList<WelbeTra>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final Integer _tmpRemoteType;
        if (_cursor.isNull(_cursorIndexOfRemoteType)) {
          _tmpRemoteType = null;
        } else {
          _tmpRemoteType = _cursor.getInt(_cursorIndexOfRemoteType);
        }
        final int _tmpIsPublished;
        _tmpIsPublished = _cursor.getInt(_cursorIndexOfIsPublished);
        final int _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getInt(_cursorIndexOfUpdatedAt);
        final Integer _tmpVersion;
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _tmpVersion = null;
        } else {
          _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        }
        final String _tmpNextWelbeTra;
        if (_cursor.isNull(_cursorIndexOfNextWelbeTra)) {
          _tmpNextWelbeTra = null;
        } else {
          _tmpNextWelbeTra = _cursor.getString(_cursorIndexOfNextWelbeTra);
        }
        final String _tmpEntityId;
        if (_cursor.isNull(_cursorIndexOfEntityId)) {
          _tmpEntityId = null;
        } else {
          _tmpEntityId = _cursor.getString(_cursorIndexOfEntityId);
        }
        final String _tmpLevelId;
        if (_cursor.isNull(_cursorIndexOfLevelId)) {
          _tmpLevelId = null;
        } else {
          _tmpLevelId = _cursor.getString(_cursorIndexOfLevelId);
        }
        final String _tmpTopicId;
        if (_cursor.isNull(_cursorIndexOfTopicId)) {
          _tmpTopicId = null;
        } else {
          _tmpTopicId = _cursor.getString(_cursorIndexOfTopicId);
        }
        final int _tmpUnlockStrategy;
        _tmpUnlockStrategy = _cursor.getInt(_cursorIndexOfUnlockStrategy);
        final EvaluationType _tmpEvaluationType;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfEvaluationType)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfEvaluationType);
        }
        // Converters receive null when the column is NULL. Whatever they return for null ends up
        // in the entity unchanged.
        _tmpEvaluationType = evaluationTypeConverter.parseEvaluationType(_tmp_1);
        final Integer _tmpDisplayIndex;
        if (_cursor.isNull(_cursorIndexOfDisplayIndex)) {
          _tmpDisplayIndex = null;
        } else {
          _tmpDisplayIndex = _cursor.getInt(_cursorIndexOfDisplayIndex);
        }
        final Boolean _tmpAllowSkip;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfAllowSkip)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfAllowSkip);
        }
        // This is a nullable tri-state. NULL stays null, 0 becomes false, and any other value
        // becomes true, so a stored 2 reads as true.
        _tmpAllowSkip = _tmp_2 == null ? null : _tmp_2 != 0;
        final boolean _tmpShowFacto;
        final int _tmp_3;
        // Non-nullable booleans have no null check. Any nonzero stored value means true.
        _tmp_3 = _cursor.getInt(_cursorIndexOfShowFacto);
        _tmpShowFacto = _tmp_3 != 0;
        final boolean _tmpContentScoring;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfContentScoring);
        _tmpContentScoring = _tmp_4 != 0;
        final int _tmpMaxScore;
        _tmpMaxScore = _cursor.getInt(_cursorIndexOfMaxScore);
        final boolean _tmpShowResults;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfShowResults);
        _tmpShowResults = _tmp_5 != 0;
        final Integer _tmpDownloadProgress;
        if (_cursor.isNull(_cursorIndexOfDownloadProgress)) {
          _tmpDownloadProgress = null;
        } else {
          _tmpDownloadProgress = _cursor.getInt(_cursorIndexOfDownloadProgress);
        }
        final DownloadState _tmpDownloadStatus;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfDownloadStatus)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfDownloadStatus);
        }
        // A NULL downloadStatus reaches the converter as null, the same as the other converted
        // columns.
        _tmpDownloadStatus = downloadStatusConverter.parseState(_tmp_6);
        final String _tmpDownloadId;
        if (_cursor.isNull(_cursorIndexOfDownloadId)) {
          _tmpDownloadId = null;
        } else {
          _tmpDownloadId = _cursor.getString(_cursorIndexOfDownloadId);
        }
        final Boolean _tmpIsStar;
        final Integer _tmp_7;
        if (_cursor.isNull(_cursorIndexOfIsStar)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getInt(_cursorIndexOfIsStar);
        }
        _tmpIsStar = _tmp_7 == null ? null : _tmp_7 != 0;
        final String _tmpTextHint;
        if (_cursor.isNull(_cursorIndexOfTextHint)) {
          _tmpTextHint = null;
        } else {
          _tmpTextHint = _cursor.getString(_cursorIndexOfTextHint);
        }
        final boolean _tmpEditFeedBackAfterSubmit;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfEditFeedBackAfterSubmit);
        _tmpEditFeedBackAfterSubmit = _tmp_8 != 0;
        final long _tmpSyncTime;
        _tmpSyncTime = _cursor.getLong(_cursorIndexOfSyncTime);
        final Integer _tmpEmbedEntityType;
        if (_cursor.isNull(_cursorIndexOfEmbedEntityType)) {
          _tmpEmbedEntityType = null;
        } else {
          _tmpEmbedEntityType = _cursor.getInt(_cursorIndexOfEmbedEntityType);
        }
        final String _tmpEmbedEntityId;
        if (_cursor.isNull(_cursorIndexOfEmbedEntityId)) {
          _tmpEmbedEntityId = null;
        } else {
          _tmpEmbedEntityId = _cursor.getString(_cursorIndexOfEmbedEntityId);
        }
        final CatalogContentType _tmpCatalogSourceType;
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfCatalogSourceType)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfCatalogSourceType);
        }
        _tmpCatalogSourceType = catalogContentTypeConverter.parse(_tmp_9);
        final String _tmpCatalogSourceId;
        if (_cursor.isNull(_cursorIndexOfCatalogSourceId)) {
          _tmpCatalogSourceId = null;
        } else {
          _tmpCatalogSourceId = _cursor.getString(_cursorIndexOfCatalogSourceId);
        }
        final String _tmpMapId;
        if (_cursor.isNull(_cursorIndexOfMapId)) {
          _tmpMapId = null;
        } else {
          _tmpMapId = _cursor.getString(_cursorIndexOfMapId);
        }
        final List<String> _tmpRefMediaIds;
        final String _tmp_10;
        if (_cursor.isNull(_cursorIndexOfRefMediaIds)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfRefMediaIds);
        }
        // refMediaIds is stored as a single string and turned into a list by the converter. A NULL
        // column passes null to it.
        _tmpRefMediaIds = stringListConverter.parseStringList(_tmp_10);
        final String _tmpStaticNodeId;
        if (_cursor.isNull(_cursorIndexOfStaticNodeId)) {
          _tmpStaticNodeId = null;
        } else {
          _tmpStaticNodeId = _cursor.getString(_cursorIndexOfStaticNodeId);
        }
        final MediaLoPreference _tmpMediaLoPreference;
        final String _tmp_11;
        if (_cursor.isNull(_cursorIndexOfMediaLoPreference)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getString(_cursorIndexOfMediaLoPreference);
        }
        _tmpMediaLoPreference = mediaLoPreferenceConverter.parsePreference(_tmp_11);
        final String _tmpAssetId;
        if (_cursor.isNull(_cursorIndexOfAssetId)) {
          _tmpAssetId = null;
        } else {
          _tmpAssetId = _cursor.getString(_cursorIndexOfAssetId);
        }
        final String _tmpAssetVersion;
        if (_cursor.isNull(_cursorIndexOfAssetVersion)) {
          _tmpAssetVersion = null;
        } else {
          _tmpAssetVersion = _cursor.getString(_cursorIndexOfAssetVersion);
        }
        final List<Children> _tmpChildren;
        final String _tmp_12;
        if (_cursor.isNull(_cursorIndexOfChildren)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getString(_cursorIndexOfChildren);
        }
        // children is stored as a single string and parsed into Children objects by the converter.
        _tmpChildren = childrenConverter.parseChildrenList(_tmp_12);
        final Long _tmpTimeStamp;
        if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
          _tmpTimeStamp = null;
        } else {
          _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        }
        final String _tmpParentEmbedLoId;
        if (_cursor.isNull(_cursorIndexOfParentEmbedLoId)) {
          _tmpParentEmbedLoId = null;
        } else {
          _tmpParentEmbedLoId = _cursor.getString(_cursorIndexOfParentEmbedLoId);
        }
        final Boolean _tmpEloOfflineAvailable;
        final Integer _tmp_13;
        if (_cursor.isNull(_cursorIndexOfEloOfflineAvailable)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getInt(_cursorIndexOfEloOfflineAvailable);
        }
        // Same tri-state rule as allowSkip: NULL stays null, and any nonzero value is true.
        _tmpEloOfflineAvailable = _tmp_13 == null ? null : _tmp_13 != 0;
        final MediaObj _tmpMediaObj;
        // The embedded MediaObj is null only when subType, mediaId and mediaTitle are all NULL. If
        // any one of them holds a value, an object is built, and subType is then read with no null
        // check of its own.
        if (_cursor.isNull(_cursorIndexOfSubType) && _cursor.isNull(_cursorIndexOfMediaId) && _cursor.isNull(_cursorIndexOfMediaTitle)) {
          _tmpMediaObj = null;
        } else {
          final int _tmpSubType;
          _tmpSubType = _cursor.getInt(_cursorIndexOfSubType);
          final String _tmpMediaId;
          if (_cursor.isNull(_cursorIndexOfMediaId)) {
            _tmpMediaId = null;
          } else {
            _tmpMediaId = _cursor.getString(_cursorIndexOfMediaId);
          }
          final String _tmpMediaTitle;
          if (_cursor.isNull(_cursorIndexOfMediaTitle)) {
            _tmpMediaTitle = null;
          } else {
            _tmpMediaTitle = _cursor.getString(_cursorIndexOfMediaTitle);
          }
          _tmpMediaObj = new MediaObj(_tmpSubType,_tmpMediaId,_tmpMediaTitle);
        }
        final WelbeTra _item;
        // Constructor arguments are positional and do not follow column order. mediaObj sits
        // between textHint and editFeedBackAfterSubmit. Changing the WelbeTra constructor
        // means reordering this call to match.
        _item = new WelbeTra(_tmpId,_tmpType,_tmpRemoteType,_tmpIsPublished,_tmpUpdatedAt,_tmpVersion,_tmpNextWelbeTra,_tmpEntityId,_tmpLevelId,_tmpTopicId,_tmpUnlockStrategy,_tmpEvaluationType,_tmpDisplayIndex,_tmpAllowSkip,_tmpShowFacto,_tmpContentScoring,_tmpMaxScore,_tmpShowResults,_tmpDownloadProgress,_tmpDownloadStatus,_tmpDownloadId,_tmpIsStar,_tmpTextHint,_tmpMediaObj,_tmpEditFeedBackAfterSubmit,_tmpSyncTime,_tmpEmbedEntityType,_tmpEmbedEntityId,_tmpCatalogSourceType,_tmpCatalogSourceId,_tmpMapId,_tmpRefMediaIds,_tmpStaticNodeId,_tmpMediaLoPreference,_tmpAssetId,_tmpAssetVersion,_tmpChildren,_tmpTimeStamp,_tmpParentEmbedLoId,_tmpEloOfflineAvailable);
        // isDirty and updatedTime are not constructor arguments, so they are set after
        // construction. Both are read without a null check, and isDirty follows the rule that any
        // nonzero value is true.
        _item.setDirty(_cursor.getInt(_cursorIndexOfIsDirty) != 0);
        _item.setUpdatedTime(_cursor.getLong(_cursorIndexOfUpdatedTime));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> getWelbeTraIds(String entityId, long syncTime) {
    // The comparison is strictly less than. With syncTime 1000, a row synced at 999 is returned
    // and a row synced at 1000 is not. Rows with a parentEmbedLoId are left out, so only top-level
    // objects are listed.
    final String _sql = "SELECT id FROM mt_learning_object_meta WHERE entityId = ? AND syncTime <? AND parentEmbedLoId IS NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // As with topicId, a null entityId matches no rows, because equality with NULL is never true.
    if (entityId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, entityId);
    }
    _argIndex = 2;
    // syncTime is bound as a long, so no precision is lost when the value is compared against the
    // stored column.
    _statement.bindLong(_argIndex, syncTime);
    database.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Reads column 0, the only column selected. An id that is NULL adds a null entry to the list
      // instead of being skipped.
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
      // Cleanup mirrors getLearningObjects: close the cursor, then release the query back to the
      // pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Completable clearLearningObjectsOlderThan(final String entityId, final long time) {
    // Nothing runs until the Completable is subscribed, and the work runs on the subscriber's
    // thread. Each subscription runs the delete again.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The same pooled statement is reused on every call. The time is bound to placeholder 1
        // and entityId to placeholder 2, which is the reverse of the method's argument order. Keep
        // that order in step with the statement's SQL.
        final SupportSQLiteStatement _stmt = sharedStatementPool.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, time);
        _argIndex = 2;
        // A null entityId is bound as NULL, so any equality test on it in the statement matches
        // nothing and the delete affects no rows.
        if (entityId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, entityId);
        }
        // The delete runs inside a transaction. setTransactionSuccessful must come before
        // endTransaction, or the delete is rolled back.
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return null;
        } finally {
          database.endTransaction();
          // The statement goes back to the pool in the finally block, even when the delete throws,
          // so the next caller can acquire it again.
          sharedStatementPool.release(_stmt);
        }
      }
    });
  }

}
