package app.entity2;

import android.database.Cursor;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.converters.CatalogContentTypeConverter;
import app.converters.EvaluationTypeConverter;
import app.converters.WelbeTraStateConverter;
import app.download.db.DownloadState;
import com.caltavik.android.database.entities.content.WelbeTra;
import com.caltavik.android.database.entities.content.MediaLoPreference;
import com.caltavik.android.database.entities.media.MediaObj;
import com.caltavik.android.database.enums.CatalogContentType;
import com.caltavik.android.database.enums.CompletionState;
import com.caltavik.android.database.enums.EmbeddWelbeTraState;
import com.caltavik.android.database.enums.EvaluationType;
import com.caltavik.android.database.enums.WelbeTraState;
import com.caltavik.android.database.enums.WelbeTraType;
import com.caltavik.android.parser.dwo.module.Children;
import com.caltavik.android.vos.content.learningobjects.WelbeTraVo;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO over mt_learning_object_meta and its joined tables. Each write runs one shared
 * statement inside its own transaction, and the reads are either blocking or wrapped in RxJava
 * Single and Flowable.
 */
public final class WelbeTraDaoImpl implements WelbeTraDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<WelbeTra> __insertionAdapterOfWelbeTra;

  private final EvaluationTypeConverter evaluationTypeConverter = new EvaluationTypeConverter();

  private final CatalogContentTypeConverter catalogContentTypeConverter = new CatalogContentTypeConverter();

  private final WelbeTraStateConverter welbeTraStateConverter = new WelbeTraStateConverter();

  /**
   * Each shared statement is handed out by acquire and must be returned by release, so that later
   * calls can reuse the compiled statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfMediaProgressUpdate;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByQualifier;

  private final SharedSQLiteStatement __preparedStmtOfUpdateWelbeTraFlagsStatement;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByEntityQualifier;

  /**
   * Binds the two flags, the timestamp and the id in that order; the positions 1 to 4 must match
   * the placeholders of the shared update statement.
   */
  @Override
  public void updateWelbeTraFlags(final String id, final boolean firstFlag,
      final boolean secondFlag, final long timestamp) {
    // Room rejects this blocking call when it is made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateWelbeTraFlagsStatement.acquire();
    int _argIndex = 1;
    // Booleans are stored as 1 and 0.
    final int _tmp = firstFlag ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    final int _tmp_1 = secondFlag ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp_1);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, timestamp);
    _argIndex = 4;
    // A null id binds NULL, which matches no row in an equality filter, so the update then changes
    // nothing.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    // Without setTransactionSuccessful the transaction is rolled back at endTransaction, so an
    // exception from the update leaves the table unchanged.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released in finally, after the transaction ends, so it is returned even
      // when the update throws.
      __preparedStmtOfUpdateWelbeTraFlagsStatement.release(_stmt);
    }
  }

  /**
   * Binds progress to position 1 and id to position 2 of the shared progress update.
   */
  @Override
  public void updateMediaProgress(final int progress, final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMediaProgressUpdate.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, progress);
    _argIndex = 2;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMediaProgressUpdate.release(_stmt);
    }
  }

  /**
   * Loads one full learning object by id and emits an error instead of null when no row matches.
   */
  @Override
  public Single<WelbeTra> observeWelbeTra(final String id) {
    // The id is bound once, when this method is called, and not when the Single is subscribed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM mt_learning_object_meta WHERE id = ?", 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The query runs on each subscription, not here.
    return RxRoom.createSingle(new Callable<WelbeTra>() {
      @Override
      public WelbeTra call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // All column indexes are resolved before the first row is read, so a renamed or missing
          // column throws even when the result is empty.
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
          // The embedded media title is stored in the mediaTitle column.
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaTitle");
          final WelbeTra _result;
          // Only the first row is mapped; any further rows are ignored.
          if (_cursor.moveToFirst()) {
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
            final String _tmpEvaluationType;
            if (_cursor.isNull(_cursorIndexOfEvaluationType)) {
              _tmpEvaluationType = null;
            } else {
              _tmpEvaluationType = _cursor.getString(_cursorIndexOfEvaluationType);
            }
            final EvaluationType _tmpEvaluationType_1 = getEntityStaticConverter(WelbeTraDaoImpl.this).parseEvaluationType(_tmpEvaluationType);
            final Integer _tmpDisplayIndex;
            if (_cursor.isNull(_cursorIndexOfDisplayIndex)) {
              _tmpDisplayIndex = null;
            } else {
              _tmpDisplayIndex = _cursor.getInt(_cursorIndexOfDisplayIndex);
            }
            // Nullable flags stay tri-state: a NULL column gives null, and any non-zero value
            // gives true, so 2 reads as true.
            final Boolean _tmpAllowSkip;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfAllowSkip)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfAllowSkip);
            }
            if (_tmp == null) {
              _tmpAllowSkip = null;
            } else {
              _tmpAllowSkip = _tmp != 0;
            }
            // Non-null flags are read with getInt and treated as true for any non-zero value.
            final boolean _tmpShowFacto;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfShowFacto);
            _tmpShowFacto = _tmp_1 != 0;
            final boolean _tmpContentScoring;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfContentScoring);
            _tmpContentScoring = _tmp_2 != 0;
            final int _tmpMaxScore;
            _tmpMaxScore = _cursor.getInt(_cursorIndexOfMaxScore);
            final boolean _tmpShowResults;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfShowResults);
            _tmpShowResults = _tmp_3 != 0;
            final Integer _tmpDownloadProgress;
            if (_cursor.isNull(_cursorIndexOfDownloadProgress)) {
              _tmpDownloadProgress = null;
            } else {
              _tmpDownloadProgress = _cursor.getInt(_cursorIndexOfDownloadProgress);
            }
            final DownloadState _tmpDownloadStatus;
            final String _tmpDownloadStatus_1;
            if (_cursor.isNull(_cursorIndexOfDownloadStatus)) {
              _tmpDownloadStatus_1 = null;
            } else {
              _tmpDownloadStatus_1 = _cursor.getString(_cursorIndexOfDownloadStatus);
            }
            _tmpDownloadStatus = getDownloadStatusConverter(WelbeTraDaoImpl.this).parseState(_tmpDownloadStatus_1);
            final String _tmpDownloadId;
            if (_cursor.isNull(_cursorIndexOfDownloadId)) {
              _tmpDownloadId = null;
            } else {
              _tmpDownloadId = _cursor.getString(_cursorIndexOfDownloadId);
            }
            final Boolean _tmpIsStar;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfIsStar)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsStar);
            }
            if (_tmp_4 == null) {
              _tmpIsStar = null;
            } else {
              _tmpIsStar = _tmp_4 != 0;
            }
            final String _tmpTextHint;
            if (_cursor.isNull(_cursorIndexOfTextHint)) {
              _tmpTextHint = null;
            } else {
              _tmpTextHint = _cursor.getString(_cursorIndexOfTextHint);
            }
            final boolean _tmpEditFeedBackAfterSubmit;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfEditFeedBackAfterSubmit);
            _tmpEditFeedBackAfterSubmit = _tmp_5 != 0;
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
            final String _tmpCatalogSourceType_1;
            if (_cursor.isNull(_cursorIndexOfCatalogSourceType)) {
              _tmpCatalogSourceType_1 = null;
            } else {
              _tmpCatalogSourceType_1 = _cursor.getString(_cursorIndexOfCatalogSourceType);
            }
            _tmpCatalogSourceType = getCatalogTypeConverter(WelbeTraDaoImpl.this).parseCatalogContentType(_tmpCatalogSourceType_1);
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
            final String _tmpRefMediaIds_1;
            if (_cursor.isNull(_cursorIndexOfRefMediaIds)) {
              _tmpRefMediaIds_1 = null;
            } else {
              _tmpRefMediaIds_1 = _cursor.getString(_cursorIndexOfRefMediaIds);
            }
            _tmpRefMediaIds = getEntityConverter(WelbeTraDaoImpl.this).parseStringList(_tmpRefMediaIds_1);
            final String _tmpStaticNodeId;
            if (_cursor.isNull(_cursorIndexOfStaticNodeId)) {
              _tmpStaticNodeId = null;
            } else {
              _tmpStaticNodeId = _cursor.getString(_cursorIndexOfStaticNodeId);
            }
            final MediaLoPreference _tmpMediaLoPreference;
            final String _tmpMediaLoPreference_1;
            if (_cursor.isNull(_cursorIndexOfMediaLoPreference)) {
              _tmpMediaLoPreference_1 = null;
            } else {
              _tmpMediaLoPreference_1 = _cursor.getString(_cursorIndexOfMediaLoPreference);
            }
            _tmpMediaLoPreference = getReferenceStatementUpdater(WelbeTraDaoImpl.this).parsePreference(_tmpMediaLoPreference_1);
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
            final String _tmpChildren_1;
            if (_cursor.isNull(_cursorIndexOfChildren)) {
              _tmpChildren_1 = null;
            } else {
              _tmpChildren_1 = _cursor.getString(_cursorIndexOfChildren);
            }
            _tmpChildren = getMediaConverter(WelbeTraDaoImpl.this).parseChildrenList(_tmpChildren_1);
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
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfEloOfflineAvailable)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfEloOfflineAvailable);
            }
            if (_tmp_6 == null) {
              _tmpEloOfflineAvailable = null;
            } else {
              _tmpEloOfflineAvailable = _tmp_6 != 0;
            }
            // The embedded media object is left null only when all of its columns are null
            final MediaObj _tmpMediaObj;
            if (!(_cursor.isNull(_cursorIndexOfSubType) && _cursor.isNull(_cursorIndexOfMediaId) && _cursor.isNull(_cursorIndexOfTitle))) {
              final int _tmpSubType;
              _tmpSubType = _cursor.getInt(_cursorIndexOfSubType);
              final String _tmpMediaId;
              if (_cursor.isNull(_cursorIndexOfMediaId)) {
                _tmpMediaId = null;
              } else {
                _tmpMediaId = _cursor.getString(_cursorIndexOfMediaId);
              }
              final String _tmpTitle;
              if (_cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              }
              _tmpMediaObj = new MediaObj(_tmpSubType,_tmpMediaId,_tmpTitle);
            } else {
              _tmpMediaObj = null;
            }
            // The argument order must match the WelbeTra constructor exactly, and the
            // embedded media object is passed between textHint and editFeedBackAfterSubmit rather
            // than in column order.
            _result = new WelbeTra(_tmpId,_tmpType,_tmpRemoteType,_tmpIsPublished,_tmpUpdatedAt,_tmpVersion,_tmpNextWelbeTra,_tmpEntityId,_tmpLevelId,_tmpTopicId,_tmpUnlockStrategy,_tmpEvaluationType_1,_tmpDisplayIndex,_tmpAllowSkip,_tmpShowFacto,_tmpContentScoring,_tmpMaxScore,_tmpShowResults,_tmpDownloadProgress,_tmpDownloadStatus,_tmpDownloadId,_tmpIsStar,_tmpTextHint,_tmpMediaObj,_tmpEditFeedBackAfterSubmit,_tmpSyncTime,_tmpEmbedEntityType,_tmpEmbedEntityId,_tmpCatalogSourceType,_tmpCatalogSourceId,_tmpMapId,_tmpRefMediaIds,_tmpStaticNodeId,_tmpMediaLoPreference,_tmpAssetId,_tmpAssetVersion,_tmpChildren,_tmpTimeStamp,_tmpParentEmbedLoId,_tmpEloOfflineAvailable);
            // isDirty and updatedTime are not constructor arguments, so they are set after the
            // object is built; they must be read before the cursor is closed.
            final boolean _tmpIsDirty;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsDirty);
            _tmpIsDirty = _tmp_7 != 0;
            _result.setDirty(_tmpIsDirty);
            final long _tmpUpdatedTime;
            _tmpUpdatedTime = _cursor.getLong(_cursorIndexOfUpdatedTime);
            _result.setUpdatedTime(_tmpUpdatedTime);
          } else {
            _result = null;
          }
          // No row means the Single fails with EmptyResultSetException carrying the SQL text; a
          // null id binds NULL, which never matches, so it always ends here.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound query is released only when this callable is finalized, so it stays bound to the
      // same id for every subscription of the returned Single.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking read of the ids of learning objects under one entity and one embedding parent that
   * were synced before the given time.
   */
  @Override
  public List<String> getWelbeTraTags(final String entityId, final long syncTime,
      final String parentEmbedLoId) {
    // syncTime is compared strictly, so a row whose syncTime equals the argument is not returned.
    // A null entityId or parentEmbedLoId binds NULL, and "= NULL" never matches in SQL, so either
    // one being null yields an empty list.
    final String _sql = "SELECT id FROM mt_learning_object_meta WHERE entityId = ? AND syncTime <? AND parentEmbedLoId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (entityId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, entityId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, syncTime);
    _argIndex = 3;
    if (parentEmbedLoId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentEmbedLoId);
    }
    // This is a blocking call on the caller's thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Returns an empty list, never null, when no row matches; a NULL id is kept as a null
      // element.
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
      // Unlike the Rx queries, the statement is released right after this single use.
      _statement.release();
    }
  }

  /**
   * Emits the entityId of the learning object with the given id, as a list of at most one element.
   */
  @Override
  public Single<List<String>> observeWelbeTraIds(final String id) {
    // The INNER JOINs to mt_entity_static, mt_topic_learning_object and mt_learning_object_topic
    // drop the learning object when any of those rows is missing. GROUP BY lol.id with the id
    // filter leaves at most one row, and the selected value is the entityId, not the id.
    final String _sql = "SELECT lol.entityId FROM  mt_learning_object_meta lol LEFT JOIN mt_learning_object_user_data lou ON lol.id = lou.id LEFT JOIN mt_media me ON lol.mediaId = me.id LEFT JOIN mt_learning_object_meta_catalog_content cc ON lol.catalogSourceId == cc.id  INNER JOIN  mt_entity_static es  ON lol.entityId = es.entityId  LEFT JOIN mt_supported_document sd  ON sd.parentId = lol.id LEFT JOIN mt_entity_parent ep ON ep.entityId = lol.entityId LEFT JOIN mt_entity_versioned_data ev ON lol.entityId = ev.entityId AND lol.version =  ev.settingversion INNER JOIN mt_topic_learning_object tlo ON tlo.contentId = lol.id INNER JOIN mt_learning_object_topic lot ON lot.id= tlo.topicId  WHERE lol.id = ? GROUP BY lol.id ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // When nothing matches, this Single emits an empty list rather than an error, unlike
    // observeWelbeTra.
    return RxRoom.createSingle(new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits the learning object summaries of one entity at one version, ordered by display index,
   * and emits again after changes to any joined table.
   */
  @Override
  public Flowable<List<WelbeTraVo>> observeVos(final String entityId,
      final int versionEntity) {
    // The select list, joins and GROUP BY are tied to positions 0 to 26 in the mapping loop, so
    // adding, removing or reordering a selected column shifts every later index.
    // hasEmbedLoQuestion is 1 when children is a non-empty string and 0 when it is NULL or empty.
    // downloadableFactoCount counts, per learning object, the joined supported documents whose
    // mediaType is one of the listed codes; for example three documents of which two carry listed
    // codes give 2, and no documents at all give 0 because the single LEFT JOIN row has a NULL
    // mediaType. Non-aggregated columns take their values from one row of each group, as SQLite
    // permits. ORDER BY displayIndex ASC puts rows with a NULL displayIndex first, since SQLite
    // sorts NULL lowest.
    final String _sql = "SELECT lol.id, lol.entityId, lol.type, lol.subType, lol.maxScore, ifNull(lol.children, '') != '' AS hasEmbedLoQuestion, lol.displayIndex, me.downloadProgress,me.downloadStatus,lol.eloOfflineAvailable, lol.catalogSourceType, lol.catalogSourceId, lol.mediaTitle , lol.showFacto , lou.completionState, lou.state, lou.score, lou.starred, lou.embedLoStatus, cc.title AS catalogSourceTitle, tlo.lockedState, ep.isLocked, lot.id as topicId, lot.name as topicName, me.contentParts,es.allowMediaDownload,  SUM( CASE WHEN (sd.mediaType IN ('81', '83', '90', '93', '94', '95', '96') ) THEN 1 ELSE 0 END) AS downloadableFactoCount  FROM  mt_learning_object_meta lol LEFT JOIN mt_learning_object_user_data lou ON lol.id = lou.id LEFT JOIN mt_media me ON lol.mediaId = me.id LEFT JOIN mt_learning_object_meta_catalog_content cc ON lol.catalogSourceId == cc.id  INNER JOIN  mt_entity_static es  ON lol.entityId = es.entityId  LEFT JOIN mt_supported_document sd  ON sd.parentId = lol.id LEFT JOIN mt_entity_parent ep ON ep.entityId = lol.entityId LEFT JOIN mt_entity_versioned_data ev ON lol.entityId = ev.entityId AND lol.version =  ev.settingversion INNER JOIN mt_topic_learning_object tlo ON tlo.contentId = lol.id INNER JOIN mt_learning_object_topic lot ON lot.id= tlo.topicId  WHERE lol.entityId = ? AND lol.version = ? GROUP BY lol.id ORDER BY lol.displayIndex ASC ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (entityId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, entityId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, versionEntity);
    // The Flowable re-runs the query whenever any of these tables changes, so the list must name
    // every table the query joins; a joined table left out here would change without a new
    // emission.
    return RxRoom.createFlowable(__db, false, new String[]{"mt_learning_object_meta",
        "mt_learning_object_user_data","mt_media","mt_learning_object_meta_catalog_content","mt_entity_static","mt_supported_document","mt_entity_parent","mt_entity_versioned_data","mt_topic_learning_object","mt_learning_object_topic"}, new Callable<List<WelbeTraVo>>() {
      @Override
      public List<WelbeTraVo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<WelbeTraVo> _result = new ArrayList<WelbeTraVo>(_cursor.getCount());
          // Every value is read by position, matching the order of the select list.
          while(_cursor.moveToNext()) {
            final String _tmpId;
            if (_cursor.isNull(0)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(0);
            }
            final String _tmpEntityId;
            if (_cursor.isNull(1)) {
              _tmpEntityId = null;
            } else {
              _tmpEntityId = _cursor.getString(1);
            }
            final WelbeTraType _tmpType;
            final int _tmp;
            _tmp = _cursor.getInt(2);
            // type and subType are both stored as integer ids and go through the same lookup.
            _tmpType = getWelbeTraTypeConverter(WelbeTraDaoImpl.this).findWelbeTraTypeById(_tmp);
            final WelbeTraType _tmpSubType;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(3);
            _tmpSubType = getWelbeTraTypeConverter(WelbeTraDaoImpl.this).findWelbeTraTypeById(_tmp_1);
            final int _tmpMaxScore;
            _tmpMaxScore = _cursor.getInt(4);
            final Boolean _tmpHasEmbedLoQuestion;
            final Integer _tmp_2;
            if (_cursor.isNull(5)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(5);
            }
            // The ifNull expression never produces NULL, so in practice this is always true or
            // false.
            _tmpHasEmbedLoQuestion = _tmp_2 == null ? null : _tmp_2 != 0;
            final Integer _tmpDisplayIndex;
            if (_cursor.isNull(6)) {
              _tmpDisplayIndex = null;
            } else {
              _tmpDisplayIndex = _cursor.getInt(6);
            }
            final Integer _tmpDownloadProgress;
            if (_cursor.isNull(7)) {
              _tmpDownloadProgress = null;
            } else {
              _tmpDownloadProgress = _cursor.getInt(7);
            }
            final DownloadState _tmpDownloadStatus;
            final String _tmpDownloadStatus_1;
            if (_cursor.isNull(8)) {
              _tmpDownloadStatus_1 = null;
            } else {
              _tmpDownloadStatus_1 = _cursor.getString(8);
            }
            _tmpDownloadStatus = getDownloadStatusConverter(WelbeTraDaoImpl.this).parseState(_tmpDownloadStatus_1);
            final Boolean _tmpEloOfflineAvailable;
            final Integer _tmp_3;
            if (_cursor.isNull(9)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(9);
            }
            _tmpEloOfflineAvailable = _tmp_3 == null ? null : _tmp_3 != 0;
            final CatalogContentType _tmpCatalogSourceType;
            final String _tmpCatalogSourceType_1;
            if (_cursor.isNull(10)) {
              _tmpCatalogSourceType_1 = null;
            } else {
              _tmpCatalogSourceType_1 = _cursor.getString(10);
            }
            _tmpCatalogSourceType = getCatalogTypeConverter(WelbeTraDaoImpl.this).parseCatalogContentType(_tmpCatalogSourceType_1);
            final String _tmpCatalogSourceId;
            if (_cursor.isNull(11)) {
              _tmpCatalogSourceId = null;
            } else {
              _tmpCatalogSourceId = _cursor.getString(11);
            }
            final String _tmpTitle;
            if (_cursor.isNull(12)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(12);
            }
            final boolean _tmpShowFacto;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(13);
            _tmpShowFacto = _tmp_4 != 0;
            final CompletionState _tmpCompletionState;
            final String _tmpCompletionState_1;
            if (_cursor.isNull(14)) {
              _tmpCompletionState_1 = null;
            } else {
              _tmpCompletionState_1 = _cursor.getString(14);
            }
            _tmpCompletionState = getCompletionStateConverter(WelbeTraDaoImpl.this).fromName(_tmpCompletionState_1);
            final WelbeTraState _tmpWelbeTraState;
            final String _tmpWelbeTraState_1;
            if (_cursor.isNull(15)) {
              _tmpWelbeTraState_1 = null;
            } else {
              _tmpWelbeTraState_1 = _cursor.getString(15);
            }
            _tmpWelbeTraState = getWelbeTraStateConverter(WelbeTraDaoImpl.this).parseWelbeTraState(_tmpWelbeTraState_1);
            final int _tmpScore;
            _tmpScore = _cursor.getInt(16);
            final boolean _tmpStarred;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(17);
            _tmpStarred = _tmp_5 != 0;
            final EmbeddWelbeTraState _tmpEmbedLoStatus;
            final String _tmpEmbedLoStatus_1;
            if (_cursor.isNull(18)) {
              _tmpEmbedLoStatus_1 = null;
            } else {
              _tmpEmbedLoStatus_1 = _cursor.getString(18);
            }
            _tmpEmbedLoStatus = getEmbeddStateConverter(WelbeTraDaoImpl.this).parseState(_tmpEmbedLoStatus_1);
            final String _tmpCatalogSourceTitle;
            if (_cursor.isNull(19)) {
              _tmpCatalogSourceTitle = null;
            } else {
              _tmpCatalogSourceTitle = _cursor.getString(19);
            }
            final boolean _tmpLockedState;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(20);
            _tmpLockedState = _tmp_6 != 0;
            final boolean _tmpIsLocked;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(21);
            _tmpIsLocked = _tmp_7 != 0;
            final String _tmpTopicId;
            if (_cursor.isNull(22)) {
              _tmpTopicId = null;
            } else {
              _tmpTopicId = _cursor.getString(22);
            }
            final String _tmpTopicName;
            if (_cursor.isNull(23)) {
              _tmpTopicName = null;
            } else {
              _tmpTopicName = _cursor.getString(23);
            }
            final int _tmpNoOfSubLo;
            // Column 24 is me.contentParts from the joined media row.
            _tmpNoOfSubLo = _cursor.getInt(24);
            final int _tmpAllowMediaDownload;
            _tmpAllowMediaDownload = _cursor.getInt(25);
            final int _tmpDownloadableFactoCount;
            _tmpDownloadableFactoCount = _cursor.getInt(26);
            final WelbeTraVo _item;
            // Three constructor slots are passed null because this query selects nothing for them.
            _item = new WelbeTraVo(_tmpId,_tmpEntityId,_tmpType,_tmpMaxScore,_tmpWelbeTraState,_tmpCompletionState,_tmpScore,_tmpTopicId,_tmpTopicName,_tmpDisplayIndex,_tmpLockedState,_tmpIsLocked,_tmpSubType,_tmpTitle,_tmpNoOfSubLo,_tmpDownloadStatus,_tmpDownloadProgress,null,_tmpStarred,_tmpEmbedLoStatus,_tmpCatalogSourceType,_tmpCatalogSourceId,_tmpCatalogSourceTitle,null,_tmpAllowMediaDownload,_tmpShowFacto,_tmpDownloadableFactoCount,_tmpHasEmbedLoQuestion,null,_tmpEloOfflineAvailable);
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
}
