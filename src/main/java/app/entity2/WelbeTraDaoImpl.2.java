package app.entity2;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import app.converters.WelbeTraMetaConverter;
import app.converters.WelbeTraStateConverter;
import app.converters.WelbeTraUserDataConverter;
import app.download.db.DownloadState;
import com.caltavik.android.database.entities.content.WelbeTra;
import com.caltavik.android.database.entities.content.MediaLoPreference;
import com.caltavik.android.database.entities.content.Transcription;
import com.caltavik.android.database.enums.CatalogContentType;
import com.caltavik.android.database.enums.CompletionState;
import com.caltavik.android.database.enums.EmbeddWelbeTraState;
import com.caltavik.android.database.enums.EntityType;
import com.caltavik.android.database.enums.WelbeTraState;
import com.caltavik.android.database.enums.WelbeTraType;
import com.caltavik.android.database.enums.LikeDislikeState;
import com.caltavik.android.vos.content.learningobjects.WelbeTraDetailVo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room-style DAO that turns one wide joined query into WelbeTraDetailVo objects. Both query
 * methods share the same SELECT list and read columns by fixed position, so adding, removing or
 * reordering a selected column means renumbering the index constants in both methods.
 */
public final class WelbeTraDaoImpl implements WelbeTraDao {
  private final WelbeTraMetaConverter __metaConverter = new WelbeTraMetaConverter();

  private final WelbeTraStateConverter __welbeTraStateConverter = new WelbeTraStateConverter();

  private final WelbeTraUserDataConverter __userDataConverter = new WelbeTraUserDataConverter();

  private final RoomDatabase __db;

  private final w5.l_2<WelbeTra> __adapterOfWelbeTra;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOne;

  /**
   * This DAO declares no converters to be supplied from outside; the converters it uses are
   * fetched per row through the class's own static accessors.
   */
  public static List<Class<?>> getRequiredConverters() {
     return Collections.emptyList();
  }

  /**
   * Returns the detail rows for every learning object of one entity version, one row per learning
   * object, ordered by lol.displayIndex ascending. SQLite sorts NULL display indexes first under
   * ASC.
   */
  @Override
  public t60.h_2<List<WelbeTraDetailVo>> observeDetailVos(final String entityId,
      final int version) {
    // The INNER JOINs drop any learning object that has no mt_entity_static row for its entity, or
    // no topic link in mt_topic_learning_object with a matching mt_learning_object_topic row.
    // Every other join is LEFT, so missing user data, media, catalog, document, parent,
    // versioned-data or quiz rows only yield NULL columns. GROUP BY lol.id folds the extra rows
    // from the one-to-many document join back into a single row per learning object, and that is
    // what SUM counts over. The versioned-data join also matches on version, so settings from
    // another version never leak in.
    final String _sql = "SELECT lol.id, lol.entityId, lol.version, lol.type, lol.subType, lol.maxScore, lol.allowSkip, lol.embedEntityId, lol.displayIndex, lol.embedEntityType, lol.showFacto, lol.contentScoring, ev.settingcontentScoring as entityContentScoring, lol.textHint, ifNull(lol.children, '') != '' AS hasEmbedLoQuestion, me.downloadProgress,me.downloadStatus,lol.catalogSourceType, lol.catalogSourceId, lol.mediaTitle , lol.mediaLoPreference , lou.visitLater , lou.completionState, lou.state, lou.score, lou.starred, lou.visited, lou.attempted, lou.embedLoStatus, lou.hintUsed, lou.likeDislikeState, cc.title AS catalogSourceTitle, ep.isLocked, me.contentParts,me.transcriptionList,es.allowMediaDownload,  SUM( CASE WHEN (sd.mediaType IN ('81', '83', '90', '93', '94', '95', '96') ) THEN 1 ELSE 0 END) AS downloadableFactoCount , tlo.lockedState, lot.id as topicId, lot.name as topicName, lot.displayIndex as topicDisplayIndex, qz.quesText FROM  mt_learning_object_meta lol LEFT JOIN mt_learning_object_user_data lou ON lol.id = lou.id LEFT JOIN mt_media me ON lol.mediaId = me.id LEFT JOIN mt_learning_object_meta_catalog_content cc ON lol.catalogSourceId == cc.id  INNER JOIN  mt_entity_static es  ON lol.entityId = es.entityId  LEFT JOIN mt_supported_document sd  ON sd.parentId = lol.id LEFT JOIN mt_entity_parent ep ON ep.entityId = lol.entityId LEFT JOIN mt_entity_versioned_data ev ON lol.entityId = ev.entityId AND lol.version =  ev.settingversion INNER JOIN mt_topic_learning_object tlo ON tlo.contentId = lol.id INNER JOIN mt_learning_object_topic lot ON lot.id= tlo.topicId LEFT JOIN mt_learning_object_quiz qz ON qz.id= lol.id  WHERE lol.entityId = ? AND lol.version = ? GROUP BY lol.id ORDER BY lol.displayIndex ASC ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null entityId is bound as SQL NULL. "lol.entityId = NULL" is never true, so the result is
    // then an empty list, not an error.
    if (entityId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, entityId);
    }
    _argIndex = 2;
    // The int version widens to the long that SQLite binds, so every int value round-trips
    // exactly.
    _statement.bindLong(_argIndex, version);
    // This array names exactly the eleven tables joined in the query. Keep both in step when a
    // join is added or removed.
    return w5.w0_2.a(__db, false, new String[]{"mt_learning_object_meta","mt_learning_object_user_data","mt_media","mt_learning_object_meta_catalog_content","mt_entity_static","mt_supported_document","mt_entity_parent","mt_entity_versioned_data","mt_topic_learning_object","mt_learning_object_topic","mt_learning_object_quiz"}, new Callable<List<WelbeTraDetailVo>>() {
      @Override
      public List<WelbeTraDetailVo> call() throws Exception {
        // The query runs afresh each time this callable is invoked, against the statement bound
        // above.
        final Cursor _cursor = DBUtil.query(WelbeTraDaoImpl.getDatabase(WelbeTraDaoImpl.this), _statement, false, null);
        try {
          // Column positions follow the SELECT list above.
          final int _cursorIndexOfId = 0;
          final int _cursorIndexOfEntityId = 1;
          final int _cursorIndexOfVersion = 2;
          final int _cursorIndexOfType = 3;
          final int _cursorIndexOfSubType = 4;
          final int _cursorIndexOfMaxScore = 5;
          final int _cursorIndexOfAllowSkip = 6;
          final int _cursorIndexOfEmbedEntityId = 7;
          final int _cursorIndexOfDisplayIndex = 8;
          final int _cursorIndexOfEmbedEntityType = 9;
          final int _cursorIndexOfShowFacto = 10;
          final int _cursorIndexOfContentScoring = 11;
          final int _cursorIndexOfEntityContentScoring = 12;
          final int _cursorIndexOfTextHint = 13;
          final int _cursorIndexOfHasEmbedLoQuestion = 14;
          final int _cursorIndexOfDownloadProgress = 15;
          final int _cursorIndexOfDownloadStatus = 16;
          final int _cursorIndexOfCatalogSourceType = 17;
          final int _cursorIndexOfCatalogSourceId = 18;
          final int _cursorIndexOfMediaTitle = 19;
          final int _cursorIndexOfMediaLoPreference = 20;
          final int _cursorIndexOfVisitLater = 21;
          final int _cursorIndexOfCompletionState = 22;
          final int _cursorIndexOfState = 23;
          final int _cursorIndexOfScore = 24;
          final int _cursorIndexOfStarred = 25;
          final int _cursorIndexOfVisited = 26;
          final int _cursorIndexOfAttempted = 27;
          final int _cursorIndexOfEmbedLoStatus = 28;
          // Position 29 holds lou.hintUsed, which this mapping does not read, so likeDislikeState
          // sits at 30 and everything after it is shifted by one.
          final int _cursorIndexOfLikeDislikeState = 30;
          // Reads the catalogSourceTitle alias (cc.title). It is NULL when the learning object has
          // no matching catalog content row.
          final int _cursorIndexOfTitle = 31;
          final int _cursorIndexOfIsLocked = 32;
          final int _cursorIndexOfContentParts = 33;
          final int _cursorIndexOfTranscriptionList = 34;
          final int _cursorIndexOfAllowMediaDownload = 35;
          final int _cursorIndexOfDownloadableFactoCount = 36;
          final int _cursorIndexOfLockedState = 37;
          final int _cursorIndexOfTopicId = 38;
          final int _cursorIndexOfTopicName = 39;
          final int _cursorIndexOfTopicDisplayIndex = 40;
          final int _cursorIndexOfQuesText = 41;
          // Presized to the row count. Because of GROUP BY this equals the number of distinct
          // learning objects returned.
          final List<WelbeTraDetailVo> _result = new ArrayList<WelbeTraDetailVo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final WelbeTraDetailVo _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpEntityId;
            if (_cursor.isNull(_cursorIndexOfEntityId)) {
              _tmpEntityId = null;
            } else {
              _tmpEntityId = _cursor.getString(_cursorIndexOfEntityId);
            }
            final int _tmpVersion;
            _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
            final WelbeTraType _tmpType;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfType);
            // type and subType are stored as int ids and mapped to WelbeTraType through the
            // same converter.
            _tmpType = WelbeTraDaoImpl.getWelbeTraTypeConverter(WelbeTraDaoImpl.this).findWelbeTraTypeById(_tmp);
            final WelbeTraType _tmpSubType;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSubType);
            _tmpSubType = WelbeTraDaoImpl.getWelbeTraTypeConverter(WelbeTraDaoImpl.this).findWelbeTraTypeById(_tmp_1);
            final int _tmpMaxScore;
            _tmpMaxScore = _cursor.getInt(_cursorIndexOfMaxScore);
            final boolean _tmpAllowSkip;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfAllowSkip);
            _tmpAllowSkip = _tmp_2 != 0;
            final String _tmpEmbedEntityId;
            if (_cursor.isNull(_cursorIndexOfEmbedEntityId)) {
              _tmpEmbedEntityId = null;
            } else {
              _tmpEmbedEntityId = _cursor.getString(_cursorIndexOfEmbedEntityId);
            }
            final Integer _tmpDisplayIndex;
            if (_cursor.isNull(_cursorIndexOfDisplayIndex)) {
              _tmpDisplayIndex = null;
            } else {
              // Kept as Integer so a NULL display index stays null instead of collapsing to 0.
              _tmpDisplayIndex = _cursor.getInt(_cursorIndexOfDisplayIndex);
            }
            final EntityType _tmpEmbedEntityType;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfEmbedEntityType);
            _tmpEmbedEntityType = WelbeTraDaoImpl.getEntityTypeConverter(WelbeTraDaoImpl.this).fromId(_tmp_3);
            final boolean _tmpIsShowFactsEnabled;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfShowFacto);
            _tmpIsShowFactsEnabled = _tmp_4 != 0;
            final boolean _tmpIsContentScoring;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfContentScoring);
            _tmpIsContentScoring = _tmp_5 != 0;
            final Boolean _tmpIsEntityContentScoring;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfEntityContentScoring)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfEntityContentScoring);
            }
            // Tri-state: null when no versioned-data row matched this entity and version,
            // otherwise true for any non-zero value. For example, 1 gives true and 0 gives false.
            _tmpIsEntityContentScoring = _tmp_6 == null ? null : _tmp_6 != 0;
            final String _tmpTextHint;
            if (_cursor.isNull(_cursorIndexOfTextHint)) {
              _tmpTextHint = null;
            } else {
              _tmpTextHint = _cursor.getString(_cursorIndexOfTextHint);
            }
            final Integer _tmpDownloadProgress;
            if (_cursor.isNull(_cursorIndexOfDownloadProgress)) {
              _tmpDownloadProgress = null;
            } else {
              _tmpDownloadProgress = _cursor.getInt(_cursorIndexOfDownloadProgress);
            }
            final String __downloadState;
            if (_cursor.isNull(_cursorIndexOfDownloadStatus)) {
              __downloadState = null;
            } else {
              __downloadState = _cursor.getString(_cursorIndexOfDownloadStatus);
            }
            final DownloadState _tmpDownloadStatus;
            // A media-less learning object reaches parseState with null, because the mt_media join
            // found no row.
            _tmpDownloadStatus = WelbeTraDaoImpl.getDownloadStateConverter(WelbeTraDaoImpl.this).parseState(__downloadState);
            final String __catalogContentType;
            if (_cursor.isNull(_cursorIndexOfCatalogSourceType)) {
              __catalogContentType = null;
            } else {
              __catalogContentType = _cursor.getString(_cursorIndexOfCatalogSourceType);
            }
            final CatalogContentType _tmpCatalogSourceType;
            _tmpCatalogSourceType = WelbeTraDaoImpl.getCatalogContentTypeConverter(WelbeTraDaoImpl.this).parseCatalogContentType(__catalogContentType);
            final String _tmpCatalogSourceId;
            if (_cursor.isNull(_cursorIndexOfCatalogSourceId)) {
              _tmpCatalogSourceId = null;
            } else {
              _tmpCatalogSourceId = _cursor.getString(_cursorIndexOfCatalogSourceId);
            }
            final String _tmpMediaTitle;
            if (_cursor.isNull(_cursorIndexOfMediaTitle)) {
              _tmpMediaTitle = null;
            } else {
              _tmpMediaTitle = _cursor.getString(_cursorIndexOfMediaTitle);
            }
            final String _tmpSource;
            if (_cursor.isNull(_cursorIndexOfMediaLoPreference)) {
              _tmpSource = null;
            } else {
              _tmpSource = _cursor.getString(_cursorIndexOfMediaLoPreference);
            }
            final MediaLoPreference _tmpMediaLoPreference;
            _tmpMediaLoPreference = WelbeTraDaoImpl.getMediaLoPreferenceConverter(WelbeTraDaoImpl.this).parsePreference(_tmpSource);
            // The lou columns come from a LEFT JOIN. When a learning object has no user-data row,
            // SQLite cursors read these NULLs as 0 through getInt, so visitLater, score, visited,
            // attempted and starred fall back to false or 0.
            final boolean _tmpVisitLater;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfVisitLater);
            _tmpVisitLater = _tmp_7 != 0;
            final String _tmpCompletionState;
            if (_cursor.isNull(_cursorIndexOfCompletionState)) {
              _tmpCompletionState = null;
            } else {
              _tmpCompletionState = _cursor.getString(_cursorIndexOfCompletionState);
            }
            final CompletionState _tmpCompletionState_1;
            _tmpCompletionState_1 = WelbeTraDaoImpl.getCompletionStateConverter(WelbeTraDaoImpl.this).fromName(_tmpCompletionState);
            final String _tmpState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              _tmpState = _cursor.getString(_cursorIndexOfState);
            }
            final WelbeTraState _tmpState_1;
            _tmpState_1 = WelbeTraDaoImpl.getWelbeTraStateConverter(WelbeTraDaoImpl.this).parseWelbeTraState(_tmpState);
            final int _tmpScore;
            _tmpScore = _cursor.getInt(_cursorIndexOfScore);
            final boolean _tmpIsVisited;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfVisited);
            _tmpIsVisited = _tmp_9 != 0;
            final boolean _tmpIsAttempted;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfAttempted);
            _tmpIsAttempted = _tmp_10 != 0;
            final String _tmpEmbedLoStatus;
            if (_cursor.isNull(_cursorIndexOfEmbedLoStatus)) {
              _tmpEmbedLoStatus = null;
            } else {
              _tmpEmbedLoStatus = _cursor.getString(_cursorIndexOfEmbedLoStatus);
            }
            final EmbeddWelbeTraState _tmpEmbedLoStatus_1;
            // The embed status string comes from user data and is null when there is no user-data
            // row. It is passed to the converter as is.
            _tmpEmbedLoStatus_1 = WelbeTraDaoImpl.getEmbeddWelbeTraStateConverter(WelbeTraDaoImpl.this).parseState(_tmpEmbedLoStatus);
            final String _tmpLikeDislikeState;
            if (_cursor.isNull(_cursorIndexOfLikeDislikeState)) {
              _tmpLikeDislikeState = null;
            } else {
              _tmpLikeDislikeState = _cursor.getString(_cursorIndexOfLikeDislikeState);
            }
            final LikeDislikeState _tmpLikeDislikeState_1;
            _tmpLikeDislikeState_1 = WelbeTraDaoImpl.getLikeDislikeStateConverter(WelbeTraDaoImpl.this).parseLikeDislikeState(_tmpLikeDislikeState);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final boolean _tmpIsPartOfLearningPath;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfIsLocked);
            // The value stored as isPartOfLearningPath is ep.isLocked. It reads as false when no
            // mt_entity_parent row exists for the entity.
            _tmpIsPartOfLearningPath = _tmp_11 != 0;
            final int _tmpContentParts;
            // contentParts comes from the LEFT-joined media row, so it reads as 0 when there is no
            // media.
            _tmpContentParts = _cursor.getInt(_cursorIndexOfContentParts);
            final String _tmpTranscriptionList;
            if (_cursor.isNull(_cursorIndexOfTranscriptionList)) {
              _tmpTranscriptionList = null;
            } else {
              _tmpTranscriptionList = _cursor.getString(_cursorIndexOfTranscriptionList);
            }
            final List<Transcription> _tmpTranscriptions;
            _tmpTranscriptions = WelbeTraDaoImpl.getTranscriptionListConverter(WelbeTraDaoImpl.this).parseTranscriptions(_tmpTranscriptionList);
            final int _tmpAllowMediaDownload;
            _tmpAllowMediaDownload = _cursor.getInt(_cursorIndexOfAllowMediaDownload);
            final int _tmpDownloadableFactoCount;
            // Counts the joined supported documents whose mediaType is in the fixed list. For
            // example, three documents of which two match give 2. With no documents, the single
            // NULL-joined row falls to the ELSE branch and gives 0.
            _tmpDownloadableFactoCount = _cursor.getInt(_cursorIndexOfDownloadableFactoCount);
            final boolean _tmpLockedState;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfLockedState);
            // tlo is INNER-joined, so lockedState always comes from a real topic link row.
            _tmpLockedState = _tmp_12 != 0;
            final String _tmpTopicId;
            if (_cursor.isNull(_cursorIndexOfTopicId)) {
              _tmpTopicId = null;
            } else {
              _tmpTopicId = _cursor.getString(_cursorIndexOfTopicId);
            }
            final String _tmpTopicName;
            if (_cursor.isNull(_cursorIndexOfTopicName)) {
              _tmpTopicName = null;
            } else {
              _tmpTopicName = _cursor.getString(_cursorIndexOfTopicName);
            }
            final Integer _tmpTopicDisplayIndex;
            if (_cursor.isNull(_cursorIndexOfTopicDisplayIndex)) {
              _tmpTopicDisplayIndex = null;
            } else {
              _tmpTopicDisplayIndex = _cursor.getInt(_cursorIndexOfTopicDisplayIndex);
            }
            final String _tmpQuesText;
            if (_cursor.isNull(_cursorIndexOfQuesText)) {
              _tmpQuesText = null;
            } else {
              _tmpQuesText = _cursor.getString(_cursorIndexOfQuesText);
            }
            // hasEmbedLoQuestion and starred are not constructor arguments. They are applied
            // through setters right after construction.
            _item = new WelbeTraDetailVo(_tmpAllowSkip,_tmpIsContentScoring,_tmpIsEntityContentScoring,_tmpIsAttempted,_tmpIsVisited,_tmpTextHint,_tmpEmbedEntityType,_tmpEmbedEntityId,_tmpVersion,_tmpVisitLater,_tmpMediaLoPreference,_tmpTranscriptions,null,_tmpId,_tmpEntityId,_tmpType,_tmpMaxScore,_tmpState_1,_tmpCompletionState_1,_tmpScore,_tmpTopicId,_tmpTopicName,_tmpDisplayIndex,_tmpLockedState,_tmpIsPartOfLearningPath,_tmpSubType,_tmpMediaTitle,_tmpContentParts,_tmpEmbedLoStatus_1,_tmpDownloadStatus,_tmpDownloadProgress,null,_tmpCatalogSourceType,_tmpCatalogSourceId,_tmpTitle,_tmpLikeDislikeState_1,_tmpAllowMediaDownload,_tmpIsShowFactsEnabled,_tmpDownloadableFactoCount,_tmpQuesText,_tmpTopicDisplayIndex);
            final Integer _tmp_13;
            if (_cursor.isNull(_cursorIndexOfHasEmbedLoQuestion)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getInt(_cursorIndexOfHasEmbedLoQuestion);
            }
            // ifNull turns NULL children into '', so the expression is always 0 or 1. A row whose
            // children column is NULL or empty yields false, and any non-empty value yields true.
            _item.setHasEmbedLoQuestion(_tmp_13 == null ? null : _tmp_13 != 0);
            final boolean _tmpStarred;
            final int _tmp_14;
            _tmp_14 = _cursor.getInt(_cursorIndexOfStarred);
            _tmpStarred = _tmp_14 != 0;
            _item.setStarred(_tmpStarred);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so the cursor is released even when a converter throws part-way
          // through a row.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.s();
      }
    });
  }

  /**
   * Returns the detail row for a single learning object, or null when no row qualifies. It uses
   * the same SELECT list and joins as observeDetailVos, with a filter on lol.id and no ORDER BY.
   */
  @Override
  public t60.h_2<WelbeTraDetailVo> observeDetailVo(final String welbeTraId) {
    // Filtering on lol.id while grouping by lol.id gives at most one row. The INNER JOINs still
    // apply, so an existing learning object without a static entity row or a topic link yields no
    // row.
    final String _sql = "SELECT lol.id, lol.entityId, lol.version, lol.type, lol.subType, lol.maxScore, lol.allowSkip, lol.embedEntityId, lol.displayIndex, lol.embedEntityType, lol.showFacto, lol.contentScoring, ev.settingcontentScoring as entityContentScoring, lol.textHint, ifNull(lol.children, '') != '' AS hasEmbedLoQuestion, me.downloadProgress,me.downloadStatus,lol.catalogSourceType, lol.catalogSourceId, lol.mediaTitle , lol.mediaLoPreference , lou.visitLater , lou.completionState, lou.state, lou.score, lou.starred, lou.visited, lou.attempted, lou.embedLoStatus, lou.hintUsed, lou.likeDislikeState, cc.title AS catalogSourceTitle, ep.isLocked, me.contentParts,me.transcriptionList,es.allowMediaDownload,  SUM( CASE WHEN (sd.mediaType IN ('81', '83', '90', '93', '94', '95', '96') ) THEN 1 ELSE 0 END) AS downloadableFactoCount , tlo.lockedState, lot.id as topicId, lot.name as topicName, lot.displayIndex as topicDisplayIndex, qz.quesText FROM  mt_learning_object_meta lol LEFT JOIN mt_learning_object_user_data lou ON lol.id = lou.id LEFT JOIN mt_media me ON lol.mediaId = me.id LEFT JOIN mt_learning_object_meta_catalog_content cc ON lol.catalogSourceId == cc.id  INNER JOIN  mt_entity_static es  ON lol.entityId = es.entityId  LEFT JOIN mt_supported_document sd  ON sd.parentId = lol.id LEFT JOIN mt_entity_parent ep ON ep.entityId = lol.entityId LEFT JOIN mt_entity_versioned_data ev ON lol.entityId = ev.entityId AND lol.version =  ev.settingversion INNER JOIN mt_topic_learning_object tlo ON tlo.contentId = lol.id INNER JOIN mt_learning_object_topic lot ON lot.id= tlo.topicId LEFT JOIN mt_learning_object_quiz qz ON qz.id= lol.id  WHERE lol.id = ? GROUP BY lol.id ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds SQL NULL, matches nothing, and produces a null result.
    if (welbeTraId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, welbeTraId);
    }
    return w5.w0_2.a(__db, false, new String[]{"mt_learning_object_meta","mt_learning_object_user_data","mt_media","mt_learning_object_meta_catalog_content","mt_entity_static","mt_supported_document","mt_entity_parent","mt_entity_versioned_data","mt_topic_learning_object","mt_learning_object_topic","mt_learning_object_quiz"}, new Callable<WelbeTraDetailVo>() {
      @Override
      public WelbeTraDetailVo call() throws Exception {
        final Cursor _cursor = DBUtil.query(WelbeTraDaoImpl.getDatabase(WelbeTraDaoImpl.this), _statement, false, null);
        try {
          // Column positions follow the SELECT list above.
          final int _cursorIndexOfId = 0;
          final int _cursorIndexOfEntityId = 1;
          final int _cursorIndexOfVersion = 2;
          final int _cursorIndexOfType = 3;
          final int _cursorIndexOfSubType = 4;
          final int _cursorIndexOfMaxScore = 5;
          final int _cursorIndexOfAllowSkip = 6;
          final int _cursorIndexOfEmbedEntityId = 7;
          final int _cursorIndexOfDisplayIndex = 8;
          final int _cursorIndexOfEmbedEntityType = 9;
          final int _cursorIndexOfShowFacto = 10;
          final int _cursorIndexOfContentScoring = 11;
          final int _cursorIndexOfEntityContentScoring = 12;
          final int _cursorIndexOfTextHint = 13;
          final int _cursorIndexOfHasEmbedLoQuestion = 14;
          final int _cursorIndexOfDownloadProgress = 15;
          final int _cursorIndexOfDownloadStatus = 16;
          final int _cursorIndexOfCatalogSourceType = 17;
          final int _cursorIndexOfCatalogSourceId = 18;
          final int _cursorIndexOfMediaTitle = 19;
          final int _cursorIndexOfMediaLoPreference = 20;
          final int _cursorIndexOfVisitLater = 21;
          final int _cursorIndexOfCompletionState = 22;
          final int _cursorIndexOfState = 23;
          final int _cursorIndexOfScore = 24;
          final int _cursorIndexOfStarred = 25;
          final int _cursorIndexOfVisited = 26;
          final int _cursorIndexOfAttempted = 27;
          final int _cursorIndexOfEmbedLoStatus = 28;
          // Position 29 holds lou.hintUsed, which is not read here, so likeDislikeState is at 30
          // and the later columns are shifted by one.
          final int _cursorIndexOfLikeDislikeState = 30;
          final int _cursorIndexOfTitle = 31;
          final int _cursorIndexOfIsLocked = 32;
          final int _cursorIndexOfContentParts = 33;
          final int _cursorIndexOfTranscriptionList = 34;
          final int _cursorIndexOfAllowMediaDownload = 35;
          final int _cursorIndexOfDownloadableFactoCount = 36;
          final int _cursorIndexOfLockedState = 37;
          final int _cursorIndexOfTopicId = 38;
          final int _cursorIndexOfTopicName = 39;
          final int _cursorIndexOfTopicDisplayIndex = 40;
          final int _cursorIndexOfQuesText = 41;
          final WelbeTraDetailVo _result;
          // Only the first row is mapped. The WHERE on lol.id together with GROUP BY lol.id means
          // there is never more than one.
          if(_cursor.moveToFirst()) {
            final WelbeTraDetailVo _tmpResult;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpEntityId;
            if (_cursor.isNull(_cursorIndexOfEntityId)) {
              _tmpEntityId = null;
            } else {
              _tmpEntityId = _cursor.getString(_cursorIndexOfEntityId);
            }
            final int _tmpVersion;
            _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
            final WelbeTraType _tmpType;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfType);
            _tmpType = WelbeTraDaoImpl.getWelbeTraTypeConverter(WelbeTraDaoImpl.this).findWelbeTraTypeById(_tmp);
            final WelbeTraType _tmpSubType;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSubType);
            _tmpSubType = WelbeTraDaoImpl.getWelbeTraTypeConverter(WelbeTraDaoImpl.this).findWelbeTraTypeById(_tmp_1);
            final int _tmpMaxScore;
            _tmpMaxScore = _cursor.getInt(_cursorIndexOfMaxScore);
            final boolean _tmpAllowSkip;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfAllowSkip);
            _tmpAllowSkip = _tmp_2 != 0;
            final String _tmpEmbedEntityId;
            if (_cursor.isNull(_cursorIndexOfEmbedEntityId)) {
              _tmpEmbedEntityId = null;
            } else {
              _tmpEmbedEntityId = _cursor.getString(_cursorIndexOfEmbedEntityId);
            }
            final Integer _tmpDisplayIndex;
            if (_cursor.isNull(_cursorIndexOfDisplayIndex)) {
              _tmpDisplayIndex = null;
            } else {
              _tmpDisplayIndex = _cursor.getInt(_cursorIndexOfDisplayIndex);
            }
            final EntityType _tmpEmbedEntityType;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfEmbedEntityType);
            _tmpEmbedEntityType = WelbeTraDaoImpl.getEntityTypeConverter(WelbeTraDaoImpl.this).fromId(_tmp_3);
            final boolean _tmpIsShowFactsEnabled;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfShowFacto);
            _tmpIsShowFactsEnabled = _tmp_4 != 0;
            final boolean _tmpIsContentScoring;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfContentScoring);
            _tmpIsContentScoring = _tmp_5 != 0;
            final Boolean _tmpIsEntityContentScoring;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfEntityContentScoring)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfEntityContentScoring);
            }
            _tmpIsEntityContentScoring = _tmp_6 == null ? null : _tmp_6 != 0;
            final String _tmpTextHint;
            if (_cursor.isNull(_cursorIndexOfTextHint)) {
              _tmpTextHint = null;
            } else {
              _tmpTextHint = _cursor.getString(_cursorIndexOfTextHint);
            }
            final Integer _tmpDownloadProgress;
            if (_cursor.isNull(_cursorIndexOfDownloadProgress)) {
              _tmpDownloadProgress = null;
            } else {
              _tmpDownloadProgress = _cursor.getInt(_cursorIndexOfDownloadProgress);
            }
            final String __downloadState;
            if (_cursor.isNull(_cursorIndexOfDownloadStatus)) {
              __downloadState = null;
            } else {
              __downloadState = _cursor.getString(_cursorIndexOfDownloadStatus);
            }
            final DownloadState _tmpDownloadStatus;
            _tmpDownloadStatus = WelbeTraDaoImpl.getDownloadStateConverter(WelbeTraDaoImpl.this).parseState(__downloadState);
            final String __catalogContentType;
            if (_cursor.isNull(_cursorIndexOfCatalogSourceType)) {
              __catalogContentType = null;
            } else {
              __catalogContentType = _cursor.getString(_cursorIndexOfCatalogSourceType);
            }
            final CatalogContentType _tmpCatalogSourceType;
            _tmpCatalogSourceType = WelbeTraDaoImpl.getCatalogContentTypeConverter(WelbeTraDaoImpl.this).parseCatalogContentType(__catalogContentType);
            final String _tmpCatalogSourceId;
            if (_cursor.isNull(_cursorIndexOfCatalogSourceId)) {
              _tmpCatalogSourceId = null;
            } else {
              _tmpCatalogSourceId = _cursor.getString(_cursorIndexOfCatalogSourceId);
            }
            final String _tmpMediaTitle;
            if (_cursor.isNull(_cursorIndexOfMediaTitle)) {
              _tmpMediaTitle = null;
            } else {
              _tmpMediaTitle = _cursor.getString(_cursorIndexOfMediaTitle);
            }
            final String _tmpSource;
            if (_cursor.isNull(_cursorIndexOfMediaLoPreference)) {
              _tmpSource = null;
            } else {
              _tmpSource = _cursor.getString(_cursorIndexOfMediaLoPreference);
            }
            final MediaLoPreference _tmpMediaLoPreference;
            _tmpMediaLoPreference = WelbeTraDaoImpl.getMediaLoPreferenceConverter(WelbeTraDaoImpl.this).parsePreference(_tmpSource);
            final boolean _tmpVisitLater;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfVisitLater);
            _tmpVisitLater = _tmp_7 != 0;
            final String _tmpCompletionState;
            if (_cursor.isNull(_cursorIndexOfCompletionState)) {
              _tmpCompletionState = null;
            } else {
              _tmpCompletionState = _cursor.getString(_cursorIndexOfCompletionState);
            }
            final CompletionState _tmpCompletionState_1;
            _tmpCompletionState_1 = WelbeTraDaoImpl.getCompletionStateConverter(WelbeTraDaoImpl.this).fromName(_tmpCompletionState);
            final String _tmpState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              _tmpState = _cursor.getString(_cursorIndexOfState);
            }
            final WelbeTraState _tmpState_1;
            _tmpState_1 = WelbeTraDaoImpl.getWelbeTraStateConverter(WelbeTraDaoImpl.this).parseWelbeTraState(_tmpState);
            final int _tmpScore;
            _tmpScore = _cursor.getInt(_cursorIndexOfScore);
            final boolean _tmpIsVisited;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfVisited);
            _tmpIsVisited = _tmp_9 != 0;
            final boolean _tmpIsAttempted;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfAttempted);
            _tmpIsAttempted = _tmp_10 != 0;
            final String _tmpEmbedLoStatus;
            if (_cursor.isNull(_cursorIndexOfEmbedLoStatus)) {
              _tmpEmbedLoStatus = null;
            } else {
              _tmpEmbedLoStatus = _cursor.getString(_cursorIndexOfEmbedLoStatus);
            }
            final EmbeddWelbeTraState _tmpEmbedLoStatus_1;
            _tmpEmbedLoStatus_1 = WelbeTraDaoImpl.getEmbeddWelbeTraStateConverter(WelbeTraDaoImpl.this).parseState(_tmpEmbedLoStatus);
            final String _tmpLikeDislikeState;
            if (_cursor.isNull(_cursorIndexOfLikeDislikeState)) {
              _tmpLikeDislikeState = null;
            } else {
              _tmpLikeDislikeState = _cursor.getString(_cursorIndexOfLikeDislikeState);
            }
            final LikeDislikeState _tmpLikeDislikeState_1;
            _tmpLikeDislikeState_1 = WelbeTraDaoImpl.getLikeDislikeStateConverter(WelbeTraDaoImpl.this).parseLikeDislikeState(_tmpLikeDislikeState);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            // isPartOfLearningPath takes ep.isLocked. It is false when the entity has no parent
            // row.
            final boolean _tmpIsPartOfLearningPath;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfIsLocked);
            _tmpIsPartOfLearningPath = _tmp_11 != 0;
            final int _tmpContentParts;
            _tmpContentParts = _cursor.getInt(_cursorIndexOfContentParts);
            final String _tmpTranscriptionList;
            if (_cursor.isNull(_cursorIndexOfTranscriptionList)) {
              _tmpTranscriptionList = null;
            } else {
              _tmpTranscriptionList = _cursor.getString(_cursorIndexOfTranscriptionList);
            }
            final List<Transcription> _tmpTranscriptions;
            _tmpTranscriptions = WelbeTraDaoImpl.getTranscriptionListConverter(WelbeTraDaoImpl.this).parseTranscriptions(_tmpTranscriptionList);
            final int _tmpAllowMediaDownload;
            _tmpAllowMediaDownload = _cursor.getInt(_cursorIndexOfAllowMediaDownload);
            final int _tmpDownloadableFactoCount;
            // Same count as in the list query: matching supported documents of this one learning
            // object, and 0 when it has none.
            _tmpDownloadableFactoCount = _cursor.getInt(_cursorIndexOfDownloadableFactoCount);
            final boolean _tmpLockedState;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfLockedState);
            _tmpLockedState = _tmp_12 != 0;
            final String _tmpTopicId;
            if (_cursor.isNull(_cursorIndexOfTopicId)) {
              _tmpTopicId = null;
            } else {
              _tmpTopicId = _cursor.getString(_cursorIndexOfTopicId);
            }
            final String _tmpTopicName;
            if (_cursor.isNull(_cursorIndexOfTopicName)) {
              _tmpTopicName = null;
            } else {
              _tmpTopicName = _cursor.getString(_cursorIndexOfTopicName);
            }
            final Integer _tmpTopicDisplayIndex;
            if (_cursor.isNull(_cursorIndexOfTopicDisplayIndex)) {
              _tmpTopicDisplayIndex = null;
            } else {
              _tmpTopicDisplayIndex = _cursor.getInt(_cursorIndexOfTopicDisplayIndex);
            }
            final String _tmpQuesText;
            if (_cursor.isNull(_cursorIndexOfQuesText)) {
              _tmpQuesText = null;
            } else {
              _tmpQuesText = _cursor.getString(_cursorIndexOfQuesText);
            }
            _tmpResult = new WelbeTraDetailVo(_tmpAllowSkip,_tmpIsContentScoring,_tmpIsEntityContentScoring,_tmpIsAttempted,_tmpIsVisited,_tmpTextHint,_tmpEmbedEntityType,_tmpEmbedEntityId,_tmpVersion,_tmpVisitLater,_tmpMediaLoPreference,_tmpTranscriptions,null,_tmpId,_tmpEntityId,_tmpType,_tmpMaxScore,_tmpState_1,_tmpCompletionState_1,_tmpScore,_tmpTopicId,_tmpTopicName,_tmpDisplayIndex,_tmpLockedState,_tmpIsPartOfLearningPath,_tmpSubType,_tmpMediaTitle,_tmpContentParts,_tmpEmbedLoStatus_1,_tmpDownloadStatus,_tmpDownloadProgress,null,_tmpCatalogSourceType,_tmpCatalogSourceId,_tmpTitle,_tmpLikeDislikeState_1,_tmpAllowMediaDownload,_tmpIsShowFactsEnabled,_tmpDownloadableFactoCount,_tmpQuesText,_tmpTopicDisplayIndex);
            final Integer _tmp_13;
            if (_cursor.isNull(_cursorIndexOfHasEmbedLoQuestion)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getInt(_cursorIndexOfHasEmbedLoQuestion);
            }
            // Never null for this query, because ifNull makes the comparison yield 0 or 1.
            _tmpResult.setHasEmbedLoQuestion(_tmp_13 == null ? null : _tmp_13 != 0);
            final boolean _tmpStarred;
            final int _tmp_14;
            _tmp_14 = _cursor.getInt(_cursorIndexOfStarred);
            _tmpStarred = _tmp_14 != 0;
            _tmpResult.setStarred(_tmpStarred);
            _result = _tmpResult;
          } else {
            // Reached when the id is unknown or when one of the INNER JOINs finds no partner row.
            _result = null;
          }
          return _result;
        } finally {
          // Closed in finally so the cursor is released even if mapping the row throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.s();
      }
    });
  }

}
