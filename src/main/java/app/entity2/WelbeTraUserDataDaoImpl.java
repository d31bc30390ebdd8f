/*
 * Stores WelbeTraUserData rows in mt_learning_object_user_data and reads them, either alone or
 * paired with mt_learning_object_meta rows as WelbeTraAllData. Most targeted writes go through
 * __execute. It appends an optional IN list to the given SQL, binds the varargs in order and then
 * the ids, and runs the statement in its own transaction. Reads build a pooled statement with
 * __query and map rows with __readUserData or __readWelbeTras. List and enum fields are stored as
 * text through the converter fields. Many writes set isDirty = 1, and resetDirty clears it only
 * for rows not changed since a given time.
 */
package app.entity2;

import android.database.Cursor;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.converters.CatalogContentTypeConverter;
import app.converters.ChildrenListConverter2;
import app.converters.CompletionStateConverter;
import app.converters.EmbeddWelbeTraStateConverter;
import app.converters.EvaluationTypeConverter;
import app.converters.IntListConverter;
import app.converters.LabelMatchListConverter;
import app.converters.LikeDislikeStateConverter;
import app.converters.MediaLoPreferenceConverter;
import app.converters.PlaySequenceListConverter;
import app.converters.StringListConverter;
import app.converters.WelbeTraStateConverter;
import app.download.db.DownloadState;
import app.download.db.DownloadStateConverter;
import com.caltavik.android.database.entities.content.LabelMatch;
import com.caltavik.android.database.entities.content.MediaLoPreference;
import com.caltavik.android.database.entities.content.WelbeTra;
import com.caltavik.android.database.entities.content.WelbeTraAllData;
import com.caltavik.android.database.entities.content.WelbeTraUserData;
import com.caltavik.android.database.entities.content.media.PlaySequence;
import com.caltavik.android.database.entities.media.MediaObj;
import com.caltavik.android.database.enums.CatalogContentType;
import com.caltavik.android.database.enums.CompletionState;
import com.caltavik.android.database.enums.EmbeddWelbeTraState;
import com.caltavik.android.database.enums.EvaluationType;
import com.caltavik.android.database.enums.LikeDislikeState;
import com.caltavik.android.database.enums.WelbeTraState;
import com.caltavik.android.parser.dwo.module.Children;
import io.reactivex.Completable;
import io.reactivex.Single;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WelbeTraUserDataDaoImpl implements WelbeTraUserDataDao {
  private final RoomDatabase __db;

  // INSERT OR REPLACE adapter, used by replaceUserData, persistUserData, insertIds, upsertIds and
  // insertListIds: an existing id is overwritten.
  private final EntityInsertionAdapter<WelbeTraUserData> __insertionAdapterOfWelbeTraUserData;

  // INSERT OR ABORT adapter, used by insertRx: an id clash throws and rolls back the batch.
  private final EntityInsertionAdapter<WelbeTraUserData> __insertionAdapterOfWelbeTraUserData_abort;

  // INSERT OR IGNORE adapter, used by upsertUserDataAsync: an existing row is left as stored.
  private final EntityInsertionAdapter<WelbeTraUserData> __insertionAdapterOfWelbeTraUserData_1;

  // Deletes by id alone.
  private final EntityDeletionOrUpdateAdapter<WelbeTraUserData> __deletionAdapterOfWelbeTraUserData;

  // The user-data converters, from here to __likeDislikeStateConverter, each serve one column in
  // both directions. What __bindUserData writes is therefore what __readUserData parses.
  private final WelbeTraStateConverter __welbeTraStateConverter = new WelbeTraStateConverter();

  private final CompletionStateConverter __completionStateConverter = new CompletionStateConverter();

  private final StringListConverter __stringListConverter = new StringListConverter();

  private final IntListConverter __intListConverter = new IntListConverter();

  private final LabelMatchListConverter __labelMatchListConverter = new LabelMatchListConverter();

  private final PlaySequenceListConverter __playSequenceListConverter = new PlaySequenceListConverter();

  private final EmbeddWelbeTraStateConverter __embeddWelbeTraStateConverter = new EmbeddWelbeTraStateConverter();

  private final LikeDislikeStateConverter __likeDislikeStateConverter = new LikeDislikeStateConverter();

  // The converters from here to stringListConverter_2 are read-only: only __readWelbeTras uses
  // them, to parse mt_learning_object_meta columns.
  private final EvaluationTypeConverter evaluationTypeConverter = new EvaluationTypeConverter();

  private final DownloadStateConverter downloadStatusConverter = new DownloadStateConverter();

  private final CatalogContentTypeConverter catalogContentTypeConverter = new CatalogContentTypeConverter();

  private final MediaLoPreferenceConverter mediaLoPreferenceConverter = new MediaLoPreferenceConverter();

  private final ChildrenListConverter2 childrenConverter = new ChildrenListConverter2();

  // A second StringListConverter. It parses refMediaIds in __readWelbeTras, while
  // __stringListConverter handles the user-data list columns.
  private final StringListConverter stringListConverter_2 = new StringListConverter();

  public WelbeTraUserDataDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWelbeTraUserData = new EntityInsertionAdapter<WelbeTraUserData>(__db) {
      @Override
      public String createQuery() {
        // This column list fixes positions 1 to 35 for __bindUserData. All three adapters repeat
        // it, so adding a column means editing all three strings and the binder.
        return "INSERT OR REPLACE INTO `mt_learning_object_user_data` (`id`,`entityId`,`type`,`parentEmbedLoId`,`state`,`completionState`,`score`,`attempted`,`visited`,`starred`,`visitLater`,`hintUsed`,`isDirty`,`updatedTime`,`syncTime`,`reattemptVersion`,`currentAttempt`,`correctAttempt`,`lastAttempt`,`wrongAttempts`,`correctAnswers`,`wrongAnswers`,`correctAttemptsInt`,`wrongAttemptsInt`,`allAttemptsInt`,`correctAttemptsString`,`wrongAttemptsString`,`correctAttemptsLabel`,`wrongAttemptsLabel`,`allAttemptsLabel`,`playSequence`,`selectedOption`,`submittedText`,`likeDislikeState`,`embedLoStatus`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WelbeTraUserData value) {
        __bindUserData(stmt, value);
      }
    };
    this.__insertionAdapterOfWelbeTraUserData_abort = new EntityInsertionAdapter<WelbeTraUserData>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `mt_learning_object_user_data` (`id`,`entityId`,`type`,`parentEmbedLoId`,`state`,`completionState`,`score`,`attempted`,`visited`,`starred`,`visitLater`,`hintUsed`,`isDirty`,`updatedTime`,`syncTime`,`reattemptVersion`,`currentAttempt`,`correctAttempt`,`lastAttempt`,`wrongAttempts`,`correctAnswers`,`wrongAnswers`,`correctAttemptsInt`,`wrongAttemptsInt`,`allAttemptsInt`,`correctAttemptsString`,`wrongAttemptsString`,`correctAttemptsLabel`,`wrongAttemptsLabel`,`allAttemptsLabel`,`playSequence`,`selectedOption`,`submittedText`,`likeDislikeState`,`embedLoStatus`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WelbeTraUserData value) {
        __bindUserData(stmt, value);
      }
    };
    this.__insertionAdapterOfWelbeTraUserData_1 = new EntityInsertionAdapter<WelbeTraUserData>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `mt_learning_object_user_data` (`id`,`entityId`,`type`,`parentEmbedLoId`,`state`,`completionState`,`score`,`attempted`,`visited`,`starred`,`visitLater`,`hintUsed`,`isDirty`,`updatedTime`,`syncTime`,`reattemptVersion`,`currentAttempt`,`correctAttempt`,`lastAttempt`,`wrongAttempts`,`correctAnswers`,`wrongAnswers`,`correctAttemptsInt`,`wrongAttemptsInt`,`allAttemptsInt`,`correctAttemptsString`,`wrongAttemptsString`,`correctAttemptsLabel`,`wrongAttemptsLabel`,`allAttemptsLabel`,`playSequence`,`selectedOption`,`submittedText`,`likeDislikeState`,`embedLoStatus`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WelbeTraUserData value) {
        __bindUserData(stmt, value);
      }
    };
    this.__deletionAdapterOfWelbeTraUserData = new EntityDeletionOrUpdateAdapter<WelbeTraUserData>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `mt_learning_object_user_data` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WelbeTraUserData value) {
        // Binds only the id, matching the single placeholder in the DELETE.
        stmt.bindString(1, value.getId());
      }
    };
  }

  // Maps SELECT * rows of mt_learning_object_meta to WelbeTra, finding each column by name. Column
  // order does not matter, but every named column must exist or getColumnIndexOrThrow throws. The
  // caller owns and closes the cursor.
  private List<WelbeTra> __readWelbeTras(Cursor _cursor) {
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
    final List<WelbeTra> _result = new ArrayList<WelbeTra>(_cursor.getCount());
    while(_cursor.moveToNext()) {
      final String _tmpId;
      // id is read as nullable here, although the user data it is later paired with is keyed by
      // it.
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
      // A NULL column reaches the converter as null; what comes back is up to parseEvaluationType.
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
      // Three-valued: NULL stays null, 0 gives false, and any other value, such as 2, gives true.
      _tmpAllowSkip = _tmp_2 == null ? null : _tmp_2 != 0;
      final boolean _tmpShowFacto;
      final int _tmp_3;
      _tmp_3 = _cursor.getInt(_cursorIndexOfShowFacto);
      // Non-null column read as a primitive: any non-zero value is true.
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
      // The download state text goes through DownloadStateConverter; NULL is passed on as null.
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
      _tmpCatalogSourceType = catalogContentTypeConverter.parseContentType(_tmp_9);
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
      // Parsed with stringListConverter_2, the instance kept for learning-object columns.
      _tmpRefMediaIds = stringListConverter_2.parseStringList(_tmp_10);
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
      // The children column is stored as one text value and split back into a list by
      // ChildrenListConverter2.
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
      _tmpEloOfflineAvailable = _tmp_13 == null ? null : _tmp_13 != 0;
      final MediaObj _tmpMediaObj;
      // The embedded MediaObj is null only when all three of its columns are NULL. If any one
      // holds a value, say mediaId, a MediaObj is built from all three.
      if (_cursor.isNull(_cursorIndexOfSubType) && _cursor.isNull(_cursorIndexOfMediaId) && _cursor.isNull(_cursorIndexOfMediaTitle)) {
        _tmpMediaObj = null;
      } else {
        final int _tmpSubType;
        // subType is read as a primitive int without a NULL check. That happens only when mediaId
        // or mediaTitle has a value.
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
      // isDirty and updatedTime are not constructor parameters, so they are set after the object
      // is built.
      _item.setDirty(_cursor.getInt(_cursorIndexOfIsDirty) != 0);
      _item.setUpdatedTime(_cursor.getLong(_cursorIndexOfUpdatedTime));
      _result.add(_item);
    }
    return _result;
  }

  // Fills positions in the adapters' column order. id and type go through bindString with no null
  // check. Every other text value, raw or from a converter, is tested and stored as NULL when
  // absent.
  private void __bindUserData(SupportSQLiteStatement stmt, WelbeTraUserData value) {
    stmt.bindString(1, value.getId());
    if (value.getEntityId() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getEntityId());
    }
    stmt.bindString(3, value.getType());
    if (value.getParentEmbedLoId() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getParentEmbedLoId());
    }
    // A null from the converter becomes SQL NULL; __readUserData hands NULL back to
    // parseWelbeTraState.
    final String _tmpState = __welbeTraStateConverter.encodeWelbeTraState(value.getState());
    if (_tmpState == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, _tmpState);
    }
    final String _tmpCompletionState = __completionStateConverter.toName(value.getCompletionState());
    if (_tmpCompletionState == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, _tmpCompletionState);
    }
    // score is an int widened to long for binding.
    stmt.bindLong(7, value.getScore());
    // Each flag here and below is stored as 1 or 0, and read back as true for any non-zero value.
    stmt.bindLong(8, value.getAttempted() ? 1 : 0);
    stmt.bindLong(9, value.getVisited() ? 1 : 0);
    stmt.bindLong(10, value.getStarred() ? 1 : 0);
    stmt.bindLong(11, value.getVisitLater() ? 1 : 0);
    stmt.bindLong(12, value.getHintUsed() ? 1 : 0);
    stmt.bindLong(13, value.isDirty() ? 1 : 0);
    stmt.bindLong(14, value.getUpdatedTime());
    stmt.bindLong(15, value.getSyncTime());
    stmt.bindLong(16, value.getReattemptVersion());
    if (value.getCurrentAttempt() == null) {
      stmt.bindNull(17);
    } else {
      stmt.bindString(17, value.getCurrentAttempt());
    }
    if (value.getCorrectAttempt() == null) {
      stmt.bindNull(18);
    } else {
      stmt.bindString(18, value.getCorrectAttempt());
    }
    if (value.getLastAttempt() == null) {
      stmt.bindNull(19);
    } else {
      stmt.bindString(19, value.getLastAttempt());
    }
    // List columns are stored as the text their converter produces: string lists use
    // formatStringList and integer lists use toJson. The reader parses each with the matching
    // method of the same instance.
    final String _tmpWrongAttempts = __stringListConverter.formatStringList(value.getWrongAttempts());
    if (_tmpWrongAttempts == null) {
      stmt.bindNull(20);
    } else {
      stmt.bindString(20, _tmpWrongAttempts);
    }
    final String _tmpCorrectAnswers = __intListConverter.toJson(value.getCorrectAnswers());
    if (_tmpCorrectAnswers == null) {
      stmt.bindNull(21);
    } else {
      stmt.bindString(21, _tmpCorrectAnswers);
    }
    final String _tmpWrongAnswers = __intListConverter.toJson(value.getWrongAnswers());
    if (_tmpWrongAnswers == null) {
      stmt.bindNull(22);
    } else {
      stmt.bindString(22, _tmpWrongAnswers);
    }
    final String _tmpCorrectAttemptsInt = __intListConverter.toJson(value.getCorrectAttemptsInt());
    if (_tmpCorrectAttemptsInt == null) {
      stmt.bindNull(23);
    } else {
      stmt.bindString(23, _tmpCorrectAttemptsInt);
    }
    final String _tmpWrongAttemptsInt = __intListConverter.toJson(value.getWrongAttemptsInt());
    if (_tmpWrongAttemptsInt == null) {
      stmt.bindNull(24);
    } else {
      stmt.bindString(24, _tmpWrongAttemptsInt);
    }
    final String _tmpAllAttemptsInt = __intListConverter.toJson(value.getAllAttemptsInt());
    if (_tmpAllAttemptsInt == null) {
      stmt.bindNull(25);
    } else {
      stmt.bindString(25, _tmpAllAttemptsInt);
    }
    final String _tmpCorrectAttemptsString = __stringListConverter.formatStringList(value.getCorrectAttemptsString());
    if (_tmpCorrectAttemptsString == null) {
      stmt.bindNull(26);
    } else {
      stmt.bindString(26, _tmpCorrectAttemptsString);
    }
    final String _tmpWrongAttemptsString = __stringListConverter.formatStringList(value.getWrongAttemptsString());
    if (_tmpWrongAttemptsString == null) {
      stmt.bindNull(27);
    } else {
      stmt.bindString(27, _tmpWrongAttemptsString);
    }
    // The three label-match columns use LabelMatchListConverter, both here and in __readUserData.
    final String _tmpCorrectAttemptsLabel = __labelMatchListConverter.toJson(value.getCorrectAttemptsLabel());
    if (_tmpCorrectAttemptsLabel == null) {
      stmt.bindNull(28);
    } else {
      stmt.bindString(28, _tmpCorrectAttemptsLabel);
    }
    final String _tmpWrongAttemptsLabel = __labelMatchListConverter.toJson(value.getWrongAttemptsLabel());
    if (_tmpWrongAttemptsLabel == null) {
      stmt.bindNull(29);
    } else {
      stmt.bindString(29, _tmpWrongAttemptsLabel);
    }
    final String _tmpAllAttemptsLabel = __labelMatchListConverter.toJson(value.getAllAttemptsLabel());
    if (_tmpAllAttemptsLabel == null) {
      stmt.bindNull(30);
    } else {
      stmt.bindString(30, _tmpAllAttemptsLabel);
    }
    final String _tmpPlaySequence = __playSequenceListConverter.toJson(value.getPlaySequence());
    if (_tmpPlaySequence == null) {
      stmt.bindNull(31);
    } else {
      stmt.bindString(31, _tmpPlaySequence);
    }
    final String _tmpSelectedOption = __intListConverter.toJson(value.getSelectedOption());
    if (_tmpSelectedOption == null) {
      stmt.bindNull(32);
    } else {
      stmt.bindString(32, _tmpSelectedOption);
    }
    if (value.getSubmittedText() == null) {
      stmt.bindNull(33);
    } else {
      stmt.bindString(33, value.getSubmittedText());
    }
    if (value.getLikeDislikeState() == null) {
      stmt.bindNull(34);
    } else {
      stmt.bindString(34, value.getLikeDislikeState());
    }
    // The embedded state uses formatState here and parseState when read back.
    final String _tmpEmbedLoStatus = __embeddWelbeTraStateConverter.formatState(value.getEmbedLoStatus());
    if (_tmpEmbedLoStatus == null) {
      stmt.bindNull(35);
    } else {
      stmt.bindString(35, _tmpEmbedLoStatus);
    }
  }

  // Maps SELECT * rows of mt_learning_object_user_data by column name. The constructor takes id,
  // entityId, type and parentEmbedLoId, and every other field is set through setters. The cursor
  // is left open for the caller.
  private List<WelbeTraUserData> __readUserData(Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "entityId");
    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
    final int _cursorIndexOfParentEmbedLoId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentEmbedLoId");
    final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
    final int _cursorIndexOfCompletionState = CursorUtil.getColumnIndexOrThrow(_cursor, "completionState");
    final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
    final int _cursorIndexOfAttempted = CursorUtil.getColumnIndexOrThrow(_cursor, "attempted");
    final int _cursorIndexOfVisited = CursorUtil.getColumnIndexOrThrow(_cursor, "visited");
    final int _cursorIndexOfStarred = CursorUtil.getColumnIndexOrThrow(_cursor, "starred");
    final int _cursorIndexOfVisitLater = CursorUtil.getColumnIndexOrThrow(_cursor, "visitLater");
    final int _cursorIndexOfHintUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "hintUsed");
    final int _cursorIndexOfIsDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirty");
    final int _cursorIndexOfUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedTime");
    final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTime");
    final int _cursorIndexOfReattemptVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "reattemptVersion");
    final int _cursorIndexOfCurrentAttempt = CursorUtil.getColumnIndexOrThrow(_cursor, "currentAttempt");
    final int _cursorIndexOfCorrectAttempt = CursorUtil.getColumnIndexOrThrow(_cursor, "correctAttempt");
    final int _cursorIndexOfLastAttempt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAttempt");
    final int _cursorIndexOfWrongAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "wrongAttempts");
    final int _cursorIndexOfCorrectAnswers = CursorUtil.getColumnIndexOrThrow(_cursor, "correctAnswers");
    final int _cursorIndexOfWrongAnswers = CursorUtil.getColumnIndexOrThrow(_cursor, "wrongAnswers");
    final int _cursorIndexOfCorrectAttemptsInt = CursorUtil.getColumnIndexOrThrow(_cursor, "correctAttemptsInt");
    final int _cursorIndexOfWrongAttemptsInt = CursorUtil.getColumnIndexOrThrow(_cursor, "wrongAttemptsInt");
    final int _cursorIndexOfAllAttemptsInt = CursorUtil.getColumnIndexOrThrow(_cursor, "allAttemptsInt");
    final int _cursorIndexOfCorrectAttemptsString = CursorUtil.getColumnIndexOrThrow(_cursor, "correctAttemptsString");
    final int _cursorIndexOfWrongAttemptsString = CursorUtil.getColumnIndexOrThrow(_cursor, "wrongAttemptsString");
    final int _cursorIndexOfCorrectAttemptsLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "correctAttemptsLabel");
    final int _cursorIndexOfWrongAttemptsLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "wrongAttemptsLabel");
    final int _cursorIndexOfAllAttemptsLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "allAttemptsLabel");
    final int _cursorIndexOfPlaySequence = CursorUtil.getColumnIndexOrThrow(_cursor, "playSequence");
    final int _cursorIndexOfSelectedOption = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedOption");
    final int _cursorIndexOfSubmittedText = CursorUtil.getColumnIndexOrThrow(_cursor, "submittedText");
    final int _cursorIndexOfLikeDislikeState = CursorUtil.getColumnIndexOrThrow(_cursor, "likeDislikeState");
    final int _cursorIndexOfEmbedLoStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "embedLoStatus");
    final List<WelbeTraUserData> _result = new ArrayList<WelbeTraUserData>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      // id and type are read without a NULL check, while entityId and parentEmbedLoId may be null.
      final WelbeTraUserData _item = new WelbeTraUserData(_cursor.getString(_cursorIndexOfId), _cursor.isNull(_cursorIndexOfEntityId) ? null : _cursor.getString(_cursorIndexOfEntityId), _cursor.getString(_cursorIndexOfType), _cursor.isNull(_cursorIndexOfParentEmbedLoId) ? null : _cursor.getString(_cursorIndexOfParentEmbedLoId));
      // A NULL column is passed to the converter as null, the same pattern used by each converted
      // column below.
      _item.setState(__welbeTraStateConverter.parseWelbeTraState(_cursor.isNull(_cursorIndexOfState) ? null : _cursor.getString(_cursorIndexOfState)));
      _item.setCompletionState(__completionStateConverter.fromName(_cursor.isNull(_cursorIndexOfCompletionState) ? null : _cursor.getString(_cursorIndexOfCompletionState)));
      _item.setScore(_cursor.getInt(_cursorIndexOfScore));
      _item.setAttempted(_cursor.getInt(_cursorIndexOfAttempted) != 0);
      _item.setVisited(_cursor.getInt(_cursorIndexOfVisited) != 0);
      _item.setStarred(_cursor.getInt(_cursorIndexOfStarred) != 0);
      _item.setVisitLater(_cursor.getInt(_cursorIndexOfVisitLater) != 0);
      _item.setHintUsed(_cursor.getInt(_cursorIndexOfHintUsed) != 0);
      _item.setDirty(_cursor.getInt(_cursorIndexOfIsDirty) != 0);
      _item.setUpdatedTime(_cursor.getLong(_cursorIndexOfUpdatedTime));
      _item.setSyncTime(_cursor.getLong(_cursorIndexOfSyncTime));
      _item.setReattemptVersion(_cursor.getInt(_cursorIndexOfReattemptVersion));
      _item.setCurrentAttempt(_cursor.isNull(_cursorIndexOfCurrentAttempt) ? null : _cursor.getString(_cursorIndexOfCurrentAttempt));
      _item.setCorrectAttempt(_cursor.isNull(_cursorIndexOfCorrectAttempt) ? null : _cursor.getString(_cursorIndexOfCorrectAttempt));
      _item.setLastAttempt(_cursor.isNull(_cursorIndexOfLastAttempt) ? null : _cursor.getString(_cursorIndexOfLastAttempt));
      _item.setWrongAttempts(__stringListConverter.parseStringList(_cursor.isNull(_cursorIndexOfWrongAttempts) ? null : _cursor.getString(_cursorIndexOfWrongAttempts)));
      _item.setCorrectAnswers(__intListConverter.fromJson(_cursor.isNull(_cursorIndexOfCorrectAnswers) ? null : _cursor.getString(_cursorIndexOfCorrectAnswers)));
      _item.setWrongAnswers(__intListConverter.fromJson(_cursor.isNull(_cursorIndexOfWrongAnswers) ? null : _cursor.getString(_cursorIndexOfWrongAnswers)));
      _item.setCorrectAttemptsInt(__intListConverter.fromJson(_cursor.isNull(_cursorIndexOfCorrectAttemptsInt) ? null : _cursor.getString(_cursorIndexOfCorrectAttemptsInt)));
      _item.setWrongAttemptsInt(__intListConverter.fromJson(_cursor.isNull(_cursorIndexOfWrongAttemptsInt) ? null : _cursor.getString(_cursorIndexOfWrongAttemptsInt)));
      _item.setAllAttemptsInt(__intListConverter.fromJson(_cursor.isNull(_cursorIndexOfAllAttemptsInt) ? null : _cursor.getString(_cursorIndexOfAllAttemptsInt)));
      _item.setCorrectAttemptsString(__stringListConverter.parseStringList(_cursor.isNull(_cursorIndexOfCorrectAttemptsString) ? null : _cursor.getString(_cursorIndexOfCorrectAttemptsString)));
      _item.setWrongAttemptsString(__stringListConverter.parseStringList(_cursor.isNull(_cursorIndexOfWrongAttemptsString) ? null : _cursor.getString(_cursorIndexOfWrongAttemptsString)));
      _item.setCorrectAttemptsLabel(__labelMatchListConverter.fromJson(_cursor.isNull(_cursorIndexOfCorrectAttemptsLabel) ? null : _cursor.getString(_cursorIndexOfCorrectAttemptsLabel)));
      _item.setWrongAttemptsLabel(__labelMatchListConverter.fromJson(_cursor.isNull(_cursorIndexOfWrongAttemptsLabel) ? null : _cursor.getString(_cursorIndexOfWrongAttemptsLabel)));
      _item.setAllAttemptsLabel(__labelMatchListConverter.fromJson(_cursor.isNull(_cursorIndexOfAllAttemptsLabel) ? null : _cursor.getString(_cursorIndexOfAllAttemptsLabel)));
      _item.setPlaySequence(__playSequenceListConverter.fromJson(_cursor.isNull(_cursorIndexOfPlaySequence) ? null : _cursor.getString(_cursorIndexOfPlaySequence)));
      _item.setSelectedOption(__intListConverter.fromJson(_cursor.isNull(_cursorIndexOfSelectedOption) ? null : _cursor.getString(_cursorIndexOfSelectedOption)));
      _item.setSubmittedText(_cursor.isNull(_cursorIndexOfSubmittedText) ? null : _cursor.getString(_cursorIndexOfSubmittedText));
      _item.setLikeDislikeState(_cursor.isNull(_cursorIndexOfLikeDislikeState) ? null : _cursor.getString(_cursorIndexOfLikeDislikeState));
      _item.setEmbedLoStatus(__embeddWelbeTraStateConverter.parseState(_cursor.isNull(_cursorIndexOfEmbedLoStatus) ? null : _cursor.getString(_cursorIndexOfEmbedLoStatus)));
      _result.add(_item);
    }
    return _result;
  }

  /** Runs one UPDATE or DELETE: args bind in order, then ids fill the IN list the sql ends with. */
  private int __execute(final String _sql, final List<String> ids, final Object... args) {
    // The SQL passed in ends just before the IN list when ids is given, for example "... AND id".
    // Otherwise it must carry every placeholder itself.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append(_sql);
    // Appends one placeholder per id. resetDirty(["a","b"], 100) builds "... AND id IN (?,?)",
    // binds 100 at 1, "a" at 2 and "b" at 3.
    if (ids != null) {
      _stringBuilder.append(" IN (");
      StringUtil.appendPlaceholders(_stringBuilder, ids.size());
      _stringBuilder.append(")");
    }
    __db.assertNotSuspendingTransaction();
    // Compiled fresh on every call, with no shared statement to release.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
    int _argIndex = 1;
    // Args bind left to right. The caller's argument order must match the placeholder order in the
    // SQL, ids always coming after them.
    for (Object _arg : args) {
      // A null argument, such as a null Integer or String, is bound as SQL NULL.
      if (_arg == null) {
        _stmt.bindNull(_argIndex);
      } else if (_arg instanceof Boolean) {
        _stmt.bindLong(_argIndex, ((Boolean) _arg) ? 1 : 0);
      } else if (_arg instanceof Number) {
        _stmt.bindLong(_argIndex, ((Number) _arg).longValue());
      } else {
        // Any other object, such as a String, is bound as the text toString returns.
        _stmt.bindString(_argIndex, _arg.toString());
      }
      _argIndex++;
    }
    if (ids != null) {
      for (String _item : ids) {
        _stmt.bindString(_argIndex, _item);
        _argIndex++;
      }
    }
    // Each call runs in its own transaction. Unless a caller already holds an outer transaction,
    // two calls are committed separately.
    __db.beginTransaction();
    try {
      // Number of rows changed. Callers that return int pass it on, for example 0 when no row has
      // the given id.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Builds a pooled query whose single arg binds before the ids. The SQL must therefore put the
  // arg's placeholder before the IN list, and the caller must release the result.
  private RoomSQLiteQuery __query(final String _sql, final List<String> ids, final String arg) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append(_sql);
    final int _inputSize = ids == null ? 0 : ids.size();
    if (ids != null) {
      _stringBuilder.append(" IN (");
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
    }
    // Slot count is the number of ids plus one for a non-null arg: three ids and an arg give four
    // slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize + (arg == null ? 0 : 1));
    int _argIndex = 1;
    // A null arg is skipped rather than bound as NULL, so the slot count above drops by one as
    // well.
    if (arg != null) {
      _statement.bindString(_argIndex++, arg);
    }
    if (ids != null) {
      for (String _item : ids) {
        _statement.bindString(_argIndex++, _item);
      }
    }
    return _statement;
  }

  // Closes the cursor it opens; the statement stays owned by the caller, who releases it.
  private List<WelbeTraUserData> __queryUserData(final RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return __readUserData(_cursor);
    } finally {
      _cursor.close();
    }
  }

  /** The @Relation read: the learning objects, then their user data by id. */
  private List<WelbeTraAllData> __queryAllData(final RoomSQLiteQuery _statement) {
    final List<WelbeTra> _welbeTras;
    // This first cursor is closed before the user-data query runs, so only one is open at a time.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      _welbeTras = __readWelbeTras(_cursor);
    } finally {
      _cursor.close();
    }
    // One id per learning object, duplicates included, in the order they were read.
    final List<String> _ids = new ArrayList<String>(_welbeTras.size());
    for (WelbeTra _welbeTra : _welbeTras) {
      _ids.add(_welbeTra.getId());
    }
    final HashMap<String, WelbeTraUserData> _userData = new HashMap<String, WelbeTraUserData>();
    // Fetches all matching user data in one IN query. No learning objects give "IN ()", which
    // SQLite accepts and matches nothing.
    final RoomSQLiteQuery _relation = __query("SELECT * FROM mt_learning_object_user_data WHERE id", _ids, null);
    try {
      for (WelbeTraUserData _item : __queryUserData(_relation)) {
        // Keyed by id. If two rows had the same id, the one read last would win.
        _userData.put(_item.getId(), _item);
      }
    } finally {
      // Released here because this inner query is built per call; the outer statement belongs to
      // the caller.
      _relation.release();
    }
    final List<WelbeTraAllData> _result = new ArrayList<WelbeTraAllData>(_welbeTras.size());
    // A learning object the learner has no data of yet has nothing to go up with it: it is left out.
    for (WelbeTra _welbeTra : _welbeTras) {
      // Pairs each learning object with the user data of the same id, keeping the learning-object
      // order.
      final WelbeTraUserData _data = _userData.get(_welbeTra.getId());
      if (_data != null) {
        _result.add(new WelbeTraAllData(_welbeTra, _data));
      }
    }
    return _result;
  }

  @Override
  public int resetDirty(final List<String> ids, final long syncStartTime) {
    // Clears isDirty only for listed rows whose updatedTime is at or before syncStartTime. With
    // syncStartTime 1000, a row updated at 1200 stays dirty, so a change made during a sync is not
    // lost.
    return __execute("UPDATE mt_learning_object_user_data SET isDirty = 0 WHERE updatedTime <= ? AND id", ids, syncStartTime);
  }

  @Override
  public void updateUserDataStates(final List<String> moduleUserDataIds, final String parentWelbeTraId, final WelbeTraState state, final int progress, final Long startTime, final boolean errorSequencing) {
    // parentWelbeTraId is bound twice. When it is null, "? IS NULL" is true and every listed id
    // matches; otherwise only rows under that parent do. completionState is reset to NULL.
    __execute("UPDATE mt_learning_object_user_data SET state = ?, score = ?, completionState = NULL WHERE (? IS NULL OR parentEmbedLoId = ?) AND id", moduleUserDataIds, __welbeTraStateConverter.encodeWelbeTraState(state), progress, parentWelbeTraId, parentWelbeTraId);
  }

  @Override
  public void updateUserDataStates(final List<String> ids, final CompletionState progress, final WelbeTraState status, final int completionPercentage, final String updatedAt, final boolean isCompleted) {
    // The five values fill the SET placeholders in the order given, then the ids fill the IN list.
    // The boolean is bound as 1 or 0.
    __execute("UPDATE mt_learning_object_user_data SET completionState = ?, state = ?, score = ?, playSequence = ?, isDirty = ? WHERE id", ids, __completionStateConverter.toName(progress), __welbeTraStateConverter.encodeWelbeTraState(status), completionPercentage, updatedAt, isCompleted);
  }

  @Override
  public void updateUserDataTimestamp(final String courseId, final long lastUpdated) {
    // No IN list: lastUpdated fills updatedTime and courseId fills the id match. The row is also
    // marked visited and dirty.
    __execute("UPDATE mt_learning_object_user_data SET visited = 1, isDirty = 1, updatedTime = ? WHERE id = ?", null, lastUpdated, courseId);
  }

  @Override
  public Single<List<String>> observeUserDataIds() {
    // Distinct entity ids of dirty rows; rows with no entityId are left out.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT DISTINCT entityId FROM mt_learning_object_user_data WHERE isDirty = 1 AND entityId IS NOT NULL", 0);
    // The query runs on each subscription, reusing the statement acquired here, and is released in
    // finalize.
    return RxRoom.createSingle(new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(_cursor.getString(0));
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
  public Single<List<WelbeTraUserData>> observeUserData(final String welbeTraId) {
    // No ids, so only welbeTraId is bound, to the single placeholder.
    final RoomSQLiteQuery _statement = __query("SELECT * FROM mt_learning_object_user_data WHERE id = ?", null, welbeTraId);
    return RxRoom.createSingle(new Callable<List<WelbeTraUserData>>() {
      @Override
      public List<WelbeTraUserData> call() throws Exception {
        return __queryUserData(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void updateUserDetails(final String welbeTraId, final Integer type, final String refEntityid, final String refEntityType, final String updatedAt, final String cardDetailVersion, final String nsq, final String nplSeqId, final long preference) {
    // Nine values for nine placeholders, in order, ending with welbeTraId for the WHERE. A null
    // type is bound as NULL for score.
    __execute("UPDATE mt_learning_object_user_data SET score = ?, correctAttempt = ?, wrongAttempts = ?, state = ?, completionState = ?, currentAttempt = ?, lastAttempt = ?, attempted = 1, isDirty = 1, updatedTime = ? WHERE id = ?", null, type, refEntityid, refEntityType, updatedAt, cardDetailVersion, nsq, nplSeqId, preference, welbeTraId);
  }

  @Override
  public List<WelbeTraUserData> getUserData(final String dataset) {
    // Runs at once, on the calling thread. The finally releases the pooled statement after
    // __queryUserData has closed its cursor.
    final RoomSQLiteQuery _statement = __query("SELECT * FROM mt_learning_object_user_data WHERE entityId = ?", null, dataset);
    __db.assertNotSuspendingTransaction();
    try {
      return __queryUserData(_statement);
    } finally {
      _statement.release();
    }
  }

  @Override
  public void updateUserCompletion(final String welbeTraId, final int completionPercentage, final String updatedAt, final String fileExtension, final String publicMsHost, final String fileId, final CompletionState isCompleted, final long preference) {
    // Eight values for eight placeholders. The label columns receive these strings as given, not
    // through LabelMatchListConverter, so they must already be in the stored text form.
    __execute("UPDATE mt_learning_object_user_data SET score = ?, state = ?, correctAttemptsLabel = ?, wrongAttemptsLabel = ?, allAttemptsLabel = ?, completionState = ?, attempted = 1, isDirty = 1, updatedTime = ? WHERE id = ?", null, completionPercentage, updatedAt, fileExtension, publicMsHost, fileId, __completionStateConverter.toName(isCompleted), preference, welbeTraId);
  }

  // Returns the number of rows updated: 0 when no row has this id, otherwise 1 per matching row.
  @Override
  public int updateUserLike(final String welbeTraId, final boolean type, final int likeDislikeState, final String updatedAt, final String fileExtension, final String cardDetailVersion, final String cardDetailId, final long lastUpdated) {
    // A poll answer: attempted, score, state, completion and the selected options. The option
    // counts (cardDetailId) have no column in the user data and are not stored here.
    return __execute("UPDATE mt_learning_object_user_data SET attempted = ?, score = ?, state = ?, completionState = ?, selectedOption = ?, isDirty = 1, updatedTime = ? WHERE id = ?", null, type, likeDislikeState, updatedAt, fileExtension, cardDetailVersion, lastUpdated, welbeTraId);
  }

  @Override
  public void updateUserNote(final String cno, final String notes) {
    // Saves the text and marks the row dirty. updatedTime is left unchanged, so resetDirty judges
    // this row by its earlier updatedTime.
    __execute("UPDATE mt_learning_object_user_data SET submittedText = ?, isDirty = 1 WHERE id = ?", null, notes, cno);
  }

  @Override
  public int countUserDataMatches(final String datasetId, final int state, final String progress, final long lastUpdated, final String examples) {
    // Five values for five placeholders in SQL order; the returned count is the number of rows
    // updated.
    return __execute("UPDATE mt_learning_object_user_data SET score = ?, state = ?, updatedTime = ?, completionState = ?, isDirty = 1 WHERE id = ?", null, state, progress, lastUpdated, examples, datasetId);
  }

  @Override
  public Single<List<WelbeTraAllData>> observeAllData(final List<String> courseId) {
    // Matches mt_learning_object_meta rows whose id is in the list; the list is bound once, when
    // the Single is built.
    final RoomSQLiteQuery _statement = __query("SELECT * FROM mt_learning_object_meta WHERE id", courseId, null);
    return RxRoom.createSingle(new Callable<List<WelbeTraAllData>>() {
      @Override
      public List<WelbeTraAllData> call() throws Exception {
        // Both reads in __queryAllData run in one transaction, so the learning objects and their
        // user data come from the same state.
        __db.beginTransaction();
        try {
          final List<WelbeTraAllData> _result = __queryAllData(_statement);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<WelbeTraAllData>> observeAllUserData(final String externalId) {
    // Same as observeAllData, but selects learning objects by entityId.
    final RoomSQLiteQuery _statement = __query("SELECT * FROM mt_learning_object_meta WHERE entityId = ?", null, externalId);
    return RxRoom.createSingle(new Callable<List<WelbeTraAllData>>() {
      @Override
      public List<WelbeTraAllData> call() throws Exception {
        __db.beginTransaction();
        try {
          final List<WelbeTraAllData> _result = __queryAllData(_statement);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void replaceUserData(final List<WelbeTraUserData> userDataList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Writes every row with REPLACE inside one transaction: either the whole list lands or none
      // of it does.
      __insertionAdapterOfWelbeTraUserData.insert(userDataList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int countUpdatedUserData(final List<String> externalId, final String createdAt, final long contentLengthBytes, final String updatedAt, final boolean isCurrent) {
    // The four values fill the SET placeholders, then the ids fill the IN list. The boolean is
    // bound as 1 or 0, and the count of updated rows is returned.
    return __execute("UPDATE mt_learning_object_user_data SET state = ?, updatedTime = ?, completionState = ?, isDirty = ? WHERE id", externalId, createdAt, contentLengthBytes, updatedAt, isCurrent);
  }

  @Override
  public int countUserDataRows(final String externalId, final String createdAt, final long contentLengthBytes, final String updatedAt, final boolean isCurrent) {
    // Single-id form of countUpdatedUserData: the four values come first, then externalId fills
    // the WHERE.
    return __execute("UPDATE mt_learning_object_user_data SET state = ?, updatedTime = ?, completionState = ?, isDirty = ? WHERE id = ?", null, createdAt, contentLengthBytes, updatedAt, isCurrent, externalId);
  }

  @Override
  public List<String> getUserDataIds(final String externalId, final long lastUpdated, final String state) {
    // "parentEmbedLoId = ?" never matches a NULL parent; getIdsForDeletion covers those rows with
    // IS NULL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT id FROM mt_learning_object_user_data WHERE entityId = ? AND syncTime < ? AND parentEmbedLoId = ?", 3);
    _statement.bindString(1, externalId);
    _statement.bindLong(2, lastUpdated);
    _statement.bindString(3, state);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(_cursor.getString(0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> getIdsForDeletion(final String entityId, final long startTime) {
    // Top-level rows of the entity, those with no parent, whose syncTime is before startTime.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT id FROM mt_learning_object_user_data WHERE entityId = ? AND syncTime < ? AND parentEmbedLoId IS NULL", 2);
    _statement.bindString(1, entityId);
    _statement.bindLong(2, startTime);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(_cursor.getString(0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void touchUserData(final List<String> ids, final long timeInMillis) {
    // Stamps syncTime on the listed rows. A row touched at 600 is no longer returned by
    // getIdsForDeletion with startTime 500, because that query needs syncTime below startTime.
    __execute("UPDATE mt_learning_object_user_data SET syncTime = ? WHERE id", ids, timeInMillis);
  }

  @Override
  public void updateUserProgress(final String welbeTraId, final int completionPercentage, final String isCompleted, final long completionState) {
    // Four values for four placeholders in SQL order; the row is also marked dirty.
    __execute("UPDATE mt_learning_object_user_data SET score = ?, playSequence = ?, isDirty = 1, updatedTime = ? WHERE id = ?", null, completionPercentage, isCompleted, completionState, welbeTraId);
  }

  @Override
  public void updateUserStatus(final String welbeTraId, final int progress, final String status, final String updatedAt, final String isCompleted, final WelbeTraState lastUpdated, final CompletionState state, final long preference) {
    // Eight values for eight placeholders. The three integer-list columns receive these strings as
    // given, not through IntListConverter, so they must already be in the stored text form.
    __execute("UPDATE mt_learning_object_user_data SET score = ?, allAttemptsInt = ?, correctAttemptsInt = ?, wrongAttemptsInt = ?, state = ?, completionState = ?, attempted = 1, isDirty = 1, updatedTime = ? WHERE id = ?", null, progress, status, updatedAt, isCompleted, __welbeTraStateConverter.encodeWelbeTraState(lastUpdated), __completionStateConverter.toName(state), preference, welbeTraId);
  }

  @Override
  public int countCompletedItems(final String datasetId, final int state, final long progress, final WelbeTraState lastUpdated, final CompletionState status) {
    // Five values for five placeholders; the enums are turned into text by the same converters
    // __bindUserData uses. Returns the number of rows updated.
    return __execute("UPDATE mt_learning_object_user_data SET score = ?, updatedTime = ?, state = ?, completionState = ?, isDirty = 1 WHERE id = ?", null, state, progress, __welbeTraStateConverter.encodeWelbeTraState(lastUpdated), __completionStateConverter.toName(status), datasetId);
  }

  @Override
  public void removeUserDataByIds(final List<String> ids) {
    // Only the ids are bound, with no other arguments. An empty list gives "IN ()" and deletes
    // nothing.
    __execute("DELETE FROM mt_learning_object_user_data WHERE id", ids);
  }

  @Override
  public void updateUserStateRecord(final String welbeTraId, final int isCompleted, final String completionPercentage, final String status, final WelbeTraState publicMsHost, final CompletionState state, final long lastUpdated) {
    // Seven values for seven placeholders, in order, ending with welbeTraId for the WHERE.
    __execute("UPDATE mt_learning_object_user_data SET score = ?, correctAnswers = ?, wrongAnswers = ?, state = ?, completionState = ?, attempted = 1, isDirty = 1, updatedTime = ? WHERE id = ?", null, isCompleted, completionPercentage, status, __welbeTraStateConverter.encodeWelbeTraState(publicMsHost), __completionStateConverter.toName(state), lastUpdated, welbeTraId);
  }

  @Override
  public void persistUserData(final WelbeTraUserData userData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Single-row REPLACE in its own transaction; an existing row with this id is overwritten.
      __insertionAdapterOfWelbeTraUserData.insert(userData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Completable upsertUserDataAsync(final WelbeTraUserData userData) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // IGNORE: an existing row with this id is left unchanged, so only a missing row is
          // created.
          __insertionAdapterOfWelbeTraUserData_1.insert(userData);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public void updateUserRecord(final String welbeTraId, final int type, final String refEntityid, final String refEntityType, final String updatedAt, final String nsq, final long preference) {
    // Seven values for seven placeholders; the string-list columns receive these strings as given,
    // not through StringListConverter.
    __execute("UPDATE mt_learning_object_user_data SET score = ?, state = ?, completionState = ?, correctAttemptsString = ?, wrongAttemptsString = ?, attempted = 1, isDirty = 1, updatedTime = ? WHERE id = ?", null, type, refEntityid, refEntityType, updatedAt, nsq, preference, welbeTraId);
  }

  @Override
  public List<WelbeTraUserData> getUserDataByIds(final List<String> ids) {
    // Runs at once and releases the pooled statement in finally. No ids at all gives "IN ()" and
    // an empty list.
    final RoomSQLiteQuery _statement = __query("SELECT * FROM mt_learning_object_user_data WHERE id", ids, null);
    __db.assertNotSuspendingTransaction();
    try {
      return __queryUserData(_statement);
    } finally {
      _statement.release();
    }
  }

  @Override
  public void setUserBookmark(final String welbeTraId, final boolean answer) {
    // The boolean is bound as 1 or 0 into visitLater.
    __execute("UPDATE mt_learning_object_user_data SET visitLater = ?, isDirty = 1 WHERE id = ?", null, answer, welbeTraId);
  }

  @Override
  public void updateAnswerStatus(final String welbeTraId, final boolean attempted) {
    // The boolean is bound as 1 or 0 into attempted, and the row is marked dirty.
    __execute("UPDATE mt_learning_object_user_data SET attempted = ?, isDirty = 1 WHERE id = ?", null, attempted, welbeTraId);
  }

  @Override
  public void updateUserScore(final String welbeTraId, final int grade, final String comments, final String plId, final String datasetId, final long preference) {
    // Six values for six placeholders, in order, ending with welbeTraId for the WHERE.
    __execute("UPDATE mt_learning_object_user_data SET score = ?, submittedText = ?, state = ?, completionState = ?, attempted = 1, isDirty = 1, updatedTime = ? WHERE id = ?", null, grade, comments, plId, datasetId, preference, welbeTraId);
  }

  @Override
  public Completable setUserLikeState(final String welbeTraId, final LikeDislikeState likeDislikeState, final boolean updatedAt, final long lastUpdated) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Runs when subscribed. The boolean is bound as 1 or 0 into isDirty, and __execute
        // supplies its own transaction.
        __execute("UPDATE mt_learning_object_user_data SET likeDislikeState = ?, isDirty = ?, updatedTime = ? WHERE id = ?", null, __likeDislikeStateConverter.encodeLikeDislikeState(likeDislikeState), updatedAt, lastUpdated, welbeTraId);
        return null;
      }
    });
  }

  @Override
  public Completable insertRx(final WelbeTraUserData... content) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // ABORT: a duplicate id throws, and every row of this call rolls back.
          __insertionAdapterOfWelbeTraUserData_abort.insert(content);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public List<Long> insertIds(final WelbeTraUserData... content) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // REPLACE: returns one row id per item, in argument order.
      final List<Long> _result = __insertionAdapterOfWelbeTraUserData.insertAndReturnIdsList(content);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final WelbeTraUserData... content) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes each row by id in one transaction; ids not stored match nothing.
      __deletionAdapterOfWelbeTraUserData.handleMultiple(content);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> upsertIds(final WelbeTraUserData... content) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the same REPLACE adapter as insertIds, so an existing id is overwritten.
      final List<Long> _result = __insertionAdapterOfWelbeTraUserData.insertAndReturnIdsList(content);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertListIds(final List<? extends WelbeTraUserData> uploadParts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // List form of insertIds, with the same adapter and the same transaction.
      final List<Long> _result = __insertionAdapterOfWelbeTraUserData.insertAndReturnIdsList(uploadParts);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // Returns an empty list; every converter this class uses is created as one of its own fields.
    return Collections.emptyList();
  }
}
