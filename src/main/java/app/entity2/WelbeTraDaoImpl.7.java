package app.entity2;

import android.database.Cursor;

import androidx.paging.PagingSource;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.converters.CatalogContentTypeConverter;
import app.converters.ChildrenListConverter2;
import app.converters.EvaluationTypeConverter;
import app.converters.WelbeTraStateConverter;
import app.converters.MediaLoPreferenceConverter;
import app.converters.StringListConverter;
import app.download.db.DownloadState;
import app.download.db.DownloadStateConverter;

import com.caltavik.android.database.entities.content.CatalogContent;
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

import java.util.ArrayList;
import java.util.List;

/**
 * DAO over mt_learning_object_meta and its related tables. Each blocking query acquires its own
 * statement and frees it before returning. The paged search instead hands its statement to a
 * paging source, which keeps reusing it for every page.
 */
public final class WelbeTraDaoImpl implements WelbeTraDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<WelbeTra> welbeTraInsertionAdapter;

  private final EntityInsertionAdapter<CatalogContent> catalogContentInsert;

  /**
   * These converters are created once per DAO and reused for every row of every query, so they
   * must not hold per-row state.
   */
  private final EvaluationTypeConverter evaluationTypeConverter = new EvaluationTypeConverter();

  private final DownloadStateConverter downloadStatusConverter = new DownloadStateConverter();

  private final CatalogContentTypeConverter catalogContentTypeConverter = new CatalogContentTypeConverter();

  private final StringListConverter stringListConverter = new StringListConverter();

  private final MediaLoPreferenceConverter mediaLoPreferenceConverter = new MediaLoPreferenceConverter();

  private final ChildrenListConverter2 childrenConverter = new ChildrenListConverter2();

  private final WelbeTraStateConverter welbeTraStateConverter = new WelbeTraStateConverter();



  @Override
  public List<WelbeTra> getLearningObjectsForParent(String id) {
    // This filters on the row's own id column. A null argument binds NULL, and `id = NULL` is
    // never true in SQL, so a null id always yields an empty list.
    final String _sql = "SELECT * FROM mt_learning_object_meta WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Fails fast when called from inside a suspending transaction, because this method runs the
    // query blocking on the calling thread.
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column indexes are resolved by name once, before the row loop. getColumnIndexOrThrow
      // throws if any of these columns is missing, so renaming an entity column must be mirrored
      // here.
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
      // The list is presized to the row count, since the loop adds exactly one entity per row.
      final List<WelbeTra> _result = new ArrayList<WelbeTra>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final int _tmpType;
        // Primitive columns are read without a null check. Android cursors return 0 for a NULL
        // cell, so a NULL type, isPublished, updatedAt or unlockStrategy comes back as 0.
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
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfEvaluationType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfEvaluationType);
        }
        // A NULL cell reaches the converter as null, and the converter alone decides what that
        // maps to. The other converted columns below follow the same rule.
        _tmpEvaluationType = evaluationTypeConverter.parseEvaluationType(_tmp);
        final Integer _tmpDisplayIndex;
        if (_cursor.isNull(_cursorIndexOfDisplayIndex)) {
          _tmpDisplayIndex = null;
        } else {
          _tmpDisplayIndex = _cursor.getInt(_cursorIndexOfDisplayIndex);
        }
        final Boolean _tmpAllowSkip;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfAllowSkip)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfAllowSkip);
        }
        // Nullable booleans have three states: NULL stays null, 0 is false, and any other integer
        // is true. isStar and eloOfflineAvailable follow the same rule.
        _tmpAllowSkip = _tmp_1 == null ? null : _tmp_1 != 0;
        final boolean _tmpShowFacto;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfShowFacto);
        // Non-null booleans cannot tell NULL from 0, so both read as false.
        _tmpShowFacto = _tmp_2 != 0;
        final boolean _tmpContentScoring;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfContentScoring);
        _tmpContentScoring = _tmp_3 != 0;
        final int _tmpMaxScore;
        _tmpMaxScore = _cursor.getInt(_cursorIndexOfMaxScore);
        final boolean _tmpShowResults;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfShowResults);
        _tmpShowResults = _tmp_4 != 0;
        final Integer _tmpDownloadProgress;
        if (_cursor.isNull(_cursorIndexOfDownloadProgress)) {
          _tmpDownloadProgress = null;
        } else {
          _tmpDownloadProgress = _cursor.getInt(_cursorIndexOfDownloadProgress);
        }
        final DownloadState _tmpDownloadStatus;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfDownloadStatus)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfDownloadStatus);
        }
        _tmpDownloadStatus = downloadStatusConverter.parseState(_tmp_5);
        final String _tmpDownloadId;
        if (_cursor.isNull(_cursorIndexOfDownloadId)) {
          _tmpDownloadId = null;
        } else {
          _tmpDownloadId = _cursor.getString(_cursorIndexOfDownloadId);
        }
        final Boolean _tmpIsStar;
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfIsStar)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfIsStar);
        }
        _tmpIsStar = _tmp_6 == null ? null : _tmp_6 != 0;
        final String _tmpTextHint;
        if (_cursor.isNull(_cursorIndexOfTextHint)) {
          _tmpTextHint = null;
        } else {
          _tmpTextHint = _cursor.getString(_cursorIndexOfTextHint);
        }
        final boolean _tmpEditFeedBackAfterSubmit;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfEditFeedBackAfterSubmit);
        _tmpEditFeedBackAfterSubmit = _tmp_7 != 0;
        final long _tmpSyncTime;
        // syncTime is read with the 64-bit getter. NULL reads as 0.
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
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfCatalogSourceType)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfCatalogSourceType);
        }
        _tmpCatalogSourceType = catalogContentTypeConverter.parseCatalogContentType(_tmp_8);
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
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfRefMediaIds)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfRefMediaIds);
        }
        // The list is stored as a single string and parsed back per row.
        _tmpRefMediaIds = stringListConverter.parseStringList(_tmp_9);
        final String _tmpStaticNodeId;
        if (_cursor.isNull(_cursorIndexOfStaticNodeId)) {
          _tmpStaticNodeId = null;
        } else {
          _tmpStaticNodeId = _cursor.getString(_cursorIndexOfStaticNodeId);
        }
        final MediaLoPreference _tmpMediaLoPreference;
        final String _tmp_10;
        if (_cursor.isNull(_cursorIndexOfMediaLoPreference)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfMediaLoPreference);
        }
        _tmpMediaLoPreference = mediaLoPreferenceConverter.parsePreference(_tmp_10);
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
        final String _tmp_11;
        if (_cursor.isNull(_cursorIndexOfChildren)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getString(_cursorIndexOfChildren);
        }
        _tmpChildren = childrenConverter.parseChildrenList(_tmp_11);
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
        final Integer _tmp_12;
        if (_cursor.isNull(_cursorIndexOfEloOfflineAvailable)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getInt(_cursorIndexOfEloOfflineAvailable);
        }
        _tmpEloOfflineAvailable = _tmp_12 == null ? null : _tmp_12 != 0;
        final MediaObj _tmpMedia;
        // The embedded media object is built only when at least one of subType, mediaId or
        // mediaTitle is non-NULL. When all three are NULL, the entity gets a null media.
        if (!(_cursor.isNull(_cursorIndexOfSubType) && _cursor.isNull(_cursorIndexOfMediaId) && _cursor.isNull(_cursorIndexOfMediaTitle))) {
          final int _tmpSubType;
          // Inside this branch a NULL subType still reads as 0. So a row that has only a media id
          // yields a media object with subType 0.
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
          _tmpMedia = new MediaObj(_tmpSubType,_tmpMediaId,_tmpMediaTitle);
        }  else  {
          _tmpMedia = null;
        }
        final WelbeTra _item;
        // Arguments are positional and must follow the entity constructor's order. Note that media
        // sits between textHint and editFeedBackAfterSubmit, not at its column position.
        _item = new WelbeTra(_tmpId,_tmpType,_tmpRemoteType,_tmpIsPublished,_tmpUpdatedAt,_tmpVersion,_tmpNextWelbeTra,_tmpEntityId,_tmpLevelId,_tmpTopicId,_tmpUnlockStrategy,_tmpEvaluationType,_tmpDisplayIndex,_tmpAllowSkip,_tmpShowFacto,_tmpContentScoring,_tmpMaxScore,_tmpShowResults,_tmpDownloadProgress,_tmpDownloadStatus,_tmpDownloadId,_tmpIsStar,_tmpTextHint,_tmpMedia,_tmpEditFeedBackAfterSubmit,_tmpSyncTime,_tmpEmbedEntityType,_tmpEmbedEntityId,_tmpCatalogSourceType,_tmpCatalogSourceId,_tmpMapId,_tmpRefMediaIds,_tmpStaticNodeId,_tmpMediaLoPreference,_tmpAssetId,_tmpAssetVersion,_tmpChildren,_tmpTimeStamp,_tmpParentEmbedLoId,_tmpEloOfflineAvailable);
        // isDirty and updatedTime are not constructor parameters, so they are applied through
        // setters after construction.
        final boolean _tmpIsDirty;
        final int _tmp_13;
        _tmp_13 = _cursor.getInt(_cursorIndexOfIsDirty);
        _tmpIsDirty = _tmp_13 != 0;
        _item.setDirty(_tmpIsDirty);
        final long _tmpUpdatedTime;
        _tmpUpdatedTime = _cursor.getLong(_cursorIndexOfUpdatedTime);
        _item.setUpdatedTime(_tmpUpdatedTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released even when mapping throws. The
      // statement must not be touched after release.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Paged search over learning objects of type 101 or 125, one row per object id, ordered by
   * et.invitedOn descending. Passing ignoreSeries or ignoreSubTypes as true disables the matching
   * filter.
   */
  @Override
  public PagingSource<Integer, WelbeTraVo> pagedSearchResults(final boolean ignoreSeries, final List<String> seriesIds, final boolean ignoreSubTypes, final List<Integer> loTypes, final List<String> tagsIds, final boolean isTagsEmpty) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // hasEmbedLoQuestion is 1 only when children is non-NULL and not an empty string. NULL is
    // coalesced first, so this column is never NULL even though it is read as nullable.
    _stringBuilder.append("SELECT DISTINCT lol.id, lol.entityId, lol.type, lol.subType, lol.maxScore, ifNull(lol.children, '') != '' AS hasEmbedLoQuestion, lol.displayIndex, me.downloadProgress,");
    _stringBuilder.append("me.downloadStatus,lol.eloOfflineAvailable, lol.catalogSourceType, lol.catalogSourceId, lol.mediaTitle , lol.showFacto , ");
    _stringBuilder.append("lou.completionState, lou.state, lou.score, lou.starred, lou.embedLoStatus, cc.title AS catalogSourceTitle, ");
    _stringBuilder.append("tlo.lockedState, ep.isLocked, lot.id as topicId, lot.name as topicName, me.contentParts,");
    _stringBuilder.append("es.allowMediaDownload, ");
    // Counts the supported-document rows in the group whose mediaType is one of the listed codes;
    // the codes are compared as text. When an object has no documents, the LEFT JOIN supplies one
    // NULL row and the sum is 0.
    _stringBuilder.append(" SUM( CASE WHEN (sd.mediaType IN ('81', '83', '90', '93', '94', '95', '96') ) THEN 1 ELSE 0 END) AS downloadableFactoCount ");
    _stringBuilder.append(" FROM ");
    // LEFT joins keep objects that lack user data, media, catalog content, documents, a parent,
    // versioned data or tags. Their columns then come back as NULL, or as 0 through getInt.
    _stringBuilder.append(" mt_learning_object_meta lol LEFT JOIN mt_learning_object_user_data lou ON lol.id = lou.id");
    _stringBuilder.append(" LEFT JOIN mt_media me ON lol.mediaId = me.id");
    _stringBuilder.append(" LEFT JOIN mt_learning_object_meta_catalog_content cc ON lol.catalogSourceId == cc.id ");
    // INNER joins drop any object that lacks a static entity row, a topic link, a topic, or a
    // VIEW_ENTITY_META row for its exact entity version.
    _stringBuilder.append(" INNER JOIN ");
    _stringBuilder.append(" mt_entity_static es ");
    _stringBuilder.append(" ON lol.entityId = es.entityId ");

    _stringBuilder.append(" LEFT JOIN mt_supported_document sd ");
    _stringBuilder.append(" ON sd.parentId = lol.id");

    _stringBuilder.append(" LEFT JOIN mt_entity_parent ep ON ep.entityId = lol.entityId");
    _stringBuilder.append(" LEFT JOIN mt_entity_versioned_data ev ON lol.entityId = ev.entityId AND lol.version =  ev.settingversion");
    _stringBuilder.append(" INNER JOIN mt_topic_learning_object tlo ON tlo.contentId = lol.id");
    _stringBuilder.append(" INNER JOIN mt_learning_object_topic lot ON");
    _stringBuilder.append(" lot.id= tlo.topicId ");
    _stringBuilder.append(" INNER JOIN VIEW_ENTITY_META et ON et.entityId = lol.entityId AND et.entityVersion = lol.version ");

    _stringBuilder.append(" LEFT JOIN mt_tag_resource_relationship tagResource ");
    // Tags are reached through the media row. An object without media therefore has a NULL tag.id,
    // which never satisfies the tag IN list.
    _stringBuilder.append(" ON  tagResource.resourceId = me.id ");
    _stringBuilder.append(" LEFT JOIN mt_tag tag ");
    _stringBuilder.append(" ON  tag.id = tagResource.tagId ");

    _stringBuilder.append(" WHERE ");
    _stringBuilder.append("(");

    _stringBuilder.append("lol.type = 101 ");
    _stringBuilder.append(" OR lol.type = 125)");

    _stringBuilder.append(" AND");

    _stringBuilder.append(" ( ");
    _stringBuilder.append("?");
    _stringBuilder.append(" = 1  OR ");

    // An empty seriesIds produces `IN ()`, which SQLite accepts and evaluates as false. With
    // ignoreSeries false, nothing then matches. Empty loTypes and tagsIds lists behave the same
    // way.
    _stringBuilder.append("ep.seriesId IN (");
    final int _inputSize = seriesIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ");
    _stringBuilder.append(")");

    _stringBuilder.append(" AND");
    _stringBuilder.append(" ( ");
    _stringBuilder.append("?");
    _stringBuilder.append(" = 1 OR");

    _stringBuilder.append(" lol.subType IN (");
    final int _inputSize_1 = loTypes.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(") ");
    _stringBuilder.append(") ");

    _stringBuilder.append(" ");
    _stringBuilder.append("AND ");
    _stringBuilder.append("(tag.id IN (");
    final int _inputSize_2 = tagsIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_2);
    _stringBuilder.append(") OR ");
    _stringBuilder.append("?");
    _stringBuilder.append(" = 0 ) ");

    // GROUP BY collapses the rows that the document, tag and topic joins multiply per object, and
    // the SUM runs over the whole group. Bare columns such as topicId and topicName come from one
    // row of the group. SQLite does not define which row, so an object linked to several topics
    // shows only one of them.
    _stringBuilder.append(" GROUP BY lol.id ORDER BY et.invitedOn DESC");
    final String _sql = _stringBuilder.toString();
    // Arguments: ignoreSeries, seriesIds, ignoreSubTypes, loTypes, tagsIds, isTagsEmpty
    final int _argCount = 1 + _inputSize + 1 + _inputSize_1 + _inputSize_2 + 1;
    // Placeholders are numbered in SQL order: ignoreSeries, each series id, ignoreSubTypes, each
    // subtype, each tag id, then isTagsEmpty. For example, with 2 series, 3 subtypes and 1 tag,
    // the count is 1+2+1+3+1+1 = 9. ignoreSeries goes at 1, series at 2–3, ignoreSubTypes at 4,
    // subtypes at 5–7, the tag at 8 and isTagsEmpty at 9. Any reordering of the SQL must be
    // mirrored in the bindings below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Booleans bind as 1 or 0, and the SQL compares them with `? = 1`.
    final int _tmp = ignoreSeries ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    // Each block recomputes its starting index from the list sizes. Positions therefore depend
    // only on the three sizes, not on the previous loop's counter.
    _argIndex = 2;
    for (String _item : seriesIds) {
      // A null element binds NULL, which never matches inside IN.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    _argIndex = 2 + _inputSize;
    final int _tmp_1 = ignoreSubTypes ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_1);
    _argIndex = 2 + _inputSize + 1;
    for (Integer _item_1 : loTypes) {
      if (_item_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item_1);
      }
      _argIndex ++;
    }
    _argIndex = 2 + _inputSize + 1 + _inputSize_1;
    for (String _item_2 : tagsIds) {
      if (_item_2 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_2);
      }
      _argIndex ++;
    }
    _argIndex = 2 + _inputSize + 1 + _inputSize_1 + _inputSize_2;
    final int _tmp_2 = isTagsEmpty ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_2);
    // The paging source runs this statement once per page with its own LIMIT/OFFSET, and it
    // watches the listed tables. A table joined into the query must also be added here, or changes
    // to that table will not invalidate loaded pages.
    return new LimitOffsetPagingSource<WelbeTraVo>(_statement, database, "mt_learning_object_meta","mt_learning_object_user_data","mt_media","mt_learning_object_meta_catalog_content","mt_entity_static","mt_supported_document","mt_entity_parent","mt_entity_versioned_data","mt_topic_learning_object","mt_learning_object_topic","VIEW_ENTITY_META","mt_tag_resource_relationship","mt_tag") {
      @Override
      protected List<WelbeTraVo> convertRows(Cursor cursor) {
        // Positions are fixed to the SELECT order, from 0 for id through 26 for
        // downloadableFactoCount, rather than looked up by name. Inserting or reordering a
        // selected column silently shifts every later index.
        final int _cursorIndexOfId = 0;
        final int _cursorIndexOfEntityId = 1;
        final int _cursorIndexOfType = 2;
        final int _cursorIndexOfSubType = 3;
        final int _cursorIndexOfMaxScore = 4;
        final int _cursorIndexOfHasEmbedLoQuestion = 5;
        final int _cursorIndexOfDisplayIndex = 6;
        final int _cursorIndexOfDownloadProgress = 7;
        final int _cursorIndexOfDownloadStatus = 8;
        final int _cursorIndexOfEloOfflineAvailable = 9;
        final int _cursorIndexOfCatalogSourceType = 10;
        final int _cursorIndexOfCatalogSourceId = 11;
        final int _cursorIndexOfMediaTitle = 12;
        final int _cursorIndexOfShowFacto = 13;
        final int _cursorIndexOfCompletionState = 14;
        final int _cursorIndexOfWelbeTraState = 15;
        final int _cursorIndexOfFinalScore = 16;
        final int _cursorIndexOfIsFavorite = 17;
        // Position 18 holds lou.embedLoStatus, which feeds _tmpEmbedLoState below.
        final int _cursorIndexOfDownloadState = 18;
        final int _cursorIndexOfCatalogSourceTitle = 19;
        final int _cursorIndexOfLockedState = 20;
        final int _cursorIndexOfIsParentLocked = 21;
        final int _cursorIndexOfTopicId = 22;
        final int _cursorIndexOfTopicName = 23;
        final int _cursorIndexOfContentParts = 24;
        final int _cursorIndexOfAllowMediaDownload = 25;

        final int _cursorIndexOfDownloadableMediaCount = 26;
        final List<WelbeTraVo> _result = new ArrayList<WelbeTraVo>(cursor.getCount());
        while(cursor.moveToNext()) {
          final String _item;
          if (cursor.isNull(_cursorIndexOfId)) {
            _item = null;
          } else {
            _item = cursor.getString(_cursorIndexOfId);
          }
          final String _item_1;
          if (cursor.isNull(_cursorIndexOfEntityId)) {
            _item_1 = null;
          } else {
            _item_1 = cursor.getString(_cursorIndexOfEntityId);
          }
          final WelbeTraType _tmpType;
          final int _tmpTypeId;
          _tmpTypeId = cursor.getInt(_cursorIndexOfType);
          // The type code is read with getInt, so a NULL type is looked up as 0. subType below
          // behaves the same way.
          _tmpType = WelbeTraDaoImpl.getWelbeTraTypeConverter(WelbeTraDaoImpl.this).findWelbeTraTypeById(_tmpTypeId);
          final WelbeTraType _tmpSubType;
          final int _tmpSubTypeId;
          _tmpSubTypeId = cursor.getInt(_cursorIndexOfSubType);
          _tmpSubType = WelbeTraDaoImpl.getWelbeTraTypeConverter(WelbeTraDaoImpl.this).findWelbeTraTypeById(_tmpSubTypeId);
          final int _tmpMaxScore;
          _tmpMaxScore = cursor.getInt(_cursorIndexOfMaxScore);
          final Boolean _tmpHasEmbedLoQuestion;
          final Integer _tmp;
          if (cursor.isNull(_cursorIndexOfHasEmbedLoQuestion)) {
            _tmp = null;
          } else {
            _tmp = cursor.getInt(_cursorIndexOfHasEmbedLoQuestion);
          }
          _tmpHasEmbedLoQuestion = _tmp == null ? null : _tmp != 0;
          final Integer _tmpDisplayIndex;
          if (cursor.isNull(_cursorIndexOfDisplayIndex)) {
            _tmpDisplayIndex = null;
          } else {
            _tmpDisplayIndex = cursor.getInt(_cursorIndexOfDisplayIndex);
          }
          final Integer _tmpDownloadProgress;
          if (cursor.isNull(_cursorIndexOfDownloadProgress)) {
            _tmpDownloadProgress = null;
          } else {
            _tmpDownloadProgress = cursor.getInt(_cursorIndexOfDownloadProgress);
          }
          final DownloadState _tmpDownloadState;
          final String _tmp_1;
          if (cursor.isNull(_cursorIndexOfDownloadStatus)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = cursor.getString(_cursorIndexOfDownloadStatus);
          }
          _tmpDownloadState = WelbeTraDaoImpl.getDownloadStatusConverter(WelbeTraDaoImpl.this).parseState(_tmp_1);
          final Boolean _tmpEloOfflineAvailable;
          final Integer _tmp_2;
          if (cursor.isNull(_cursorIndexOfEloOfflineAvailable)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = cursor.getInt(_cursorIndexOfEloOfflineAvailable);
          }
          _tmpEloOfflineAvailable = _tmp_2 == null ? null : _tmp_2 != 0;
          final CatalogContentType _tmpCatalogSourceType;
          final String _tmp_3;
          if (cursor.isNull(_cursorIndexOfCatalogSourceType)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = cursor.getString(_cursorIndexOfCatalogSourceType);
          }
          _tmpCatalogSourceType = WelbeTraDaoImpl.getCatalogTypeConverter(WelbeTraDaoImpl.this).parseCatalogContentType(_tmp_3);
          final String _tmpCatalogSourceId;
          if (cursor.isNull(_cursorIndexOfCatalogSourceId)) {
            _tmpCatalogSourceId = null;
          } else {
            _tmpCatalogSourceId = cursor.getString(_cursorIndexOfCatalogSourceId);
          }
          final String _tmpMediaTitle;
          if (cursor.isNull(_cursorIndexOfMediaTitle)) {
            _tmpMediaTitle = null;
          } else {
            _tmpMediaTitle = cursor.getString(_cursorIndexOfMediaTitle);
          }
          final boolean _tmpShowFacto;
          final int _tmp_4;
          _tmp_4 = cursor.getInt(_cursorIndexOfShowFacto);
          _tmpShowFacto = _tmp_4 != 0;

          final CompletionState _tmpCompletionState;
          final String _tmp_5;
          if (cursor.isNull(_cursorIndexOfCompletionState)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = cursor.getString(_cursorIndexOfCompletionState);
          }
          _tmpCompletionState = WelbeTraDaoImpl.getCompletionStateConverter(WelbeTraDaoImpl.this).fromName(_tmp_5);
          final WelbeTraState _tmpWelbeTraState;
          final String _tmp_6;
          if (cursor.isNull(_cursorIndexOfWelbeTraState)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = cursor.getString(_cursorIndexOfWelbeTraState);
          }
          _tmpWelbeTraState = WelbeTraDaoImpl.getWelbeTraStateConverter(WelbeTraDaoImpl.this).parseWelbeTraState(_tmp_6);
          final int _tmpFinalScore;
          // score and starred come from the LEFT-joined user data. An object without a user-data
          // row reads 0 and false here.
          _tmpFinalScore = cursor.getInt(_cursorIndexOfFinalScore);
          final boolean _tmpIsFavorite;
          final int _tmp_7;
          _tmp_7 = cursor.getInt(_cursorIndexOfIsFavorite);
          _tmpIsFavorite = _tmp_7 != 0;
          final EmbeddWelbeTraState _tmpEmbedLoState;
          final String _tmp_8;
          if (cursor.isNull(_cursorIndexOfDownloadState)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = cursor.getString(_cursorIndexOfDownloadState);
          }
          _tmpEmbedLoState = WelbeTraDaoImpl.getEmbeddStateConverter(WelbeTraDaoImpl.this).parseState(_tmp_8);
          final String _tmpCatalogSourceTitle;
          if (cursor.isNull(_cursorIndexOfCatalogSourceTitle)) {
            _tmpCatalogSourceTitle = null;
          } else {
            _tmpCatalogSourceTitle = cursor.getString(_cursorIndexOfCatalogSourceTitle);
          }
          final boolean _tmpIsLoLocked;
          final int _tmp_9;
          _tmp_9 = cursor.getInt(_cursorIndexOfLockedState);
          _tmpIsLoLocked = _tmp_9 != 0;
          final boolean _tmpIsLevelLocked;
          final int _tmp_10;
          // isLocked comes from the LEFT-joined mt_entity_parent, so an object without a parent
          // row reads false.
          _tmp_10 = cursor.getInt(_cursorIndexOfIsParentLocked);
          _tmpIsLevelLocked = _tmp_10 != 0;
          final String _item_2;
          if (cursor.isNull(_cursorIndexOfTopicId)) {
            _item_2 = null;
          } else {
            _item_2 = cursor.getString(_cursorIndexOfTopicId);
          }
          final String _item_3;
          if (cursor.isNull(_cursorIndexOfTopicName)) {
            _item_3 = null;
          } else {
            _item_3 = cursor.getString(_cursorIndexOfTopicName);
          }
          final int _tmpContentParts;
          // contentParts comes from the LEFT-joined media, so an object without media reads 0.
          _tmpContentParts = cursor.getInt(_cursorIndexOfContentParts);
          final int _tmpAllowMediaDownload;
          _tmpAllowMediaDownload = cursor.getInt(_cursorIndexOfAllowMediaDownload);

          final int _tmpDownloadableMediaCount;
          _tmpDownloadableMediaCount = cursor.getInt(_cursorIndexOfDownloadableMediaCount);

          final WelbeTraVo _item_4;
          // Arguments are positional. The three literal nulls fill constructor slots for values
          // this query does not select.
          _item_4 = new WelbeTraVo(_item,_item_1,_tmpType,_tmpMaxScore,_tmpWelbeTraState,_tmpCompletionState,_tmpFinalScore,_item_2,_item_3,_tmpDisplayIndex,_tmpIsLoLocked,_tmpIsLevelLocked,_tmpSubType,_tmpMediaTitle,_tmpContentParts,_tmpDownloadState,_tmpDownloadProgress,null,_tmpIsFavorite,_tmpEmbedLoState,_tmpCatalogSourceType,_tmpCatalogSourceId,_tmpCatalogSourceTitle,null, _tmpAllowMediaDownload,_tmpShowFacto,_tmpDownloadableMediaCount,_tmpHasEmbedLoQuestion,null,_tmpEloOfflineAvailable);
          _result.add(_item_4);
        }
        return _result;
      }
    };
  }



  @Override
  public void deleteByIds(List<String> ids) {
    // The statement is compiled and bound before the transaction opens. Ids bind in list order,
    // and a duplicate id simply repeats a placeholder. An empty list yields `IN ()` and deletes
    // nothing.
    database.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM mt_learning_object_meta WHERE id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The delete commits only if setTransactionSuccessful is reached. If an exception skips it,
    // endTransaction rolls the delete back.
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void saveCatalogContents(List<CatalogContent> catalogContent) {
    // The whole list is inserted in one transaction, so a failure partway through leaves none of
    // it written.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      catalogContentInsert.insert(catalogContent);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Deletes only from mt_supported_document, matched on parentId; rows in mt_learning_object_meta
   * stay in place. An empty list deletes nothing, and null elements match nothing.
   */
  @Override
  public void removeStaleObjects(List<String> parentIds) {
    database.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM mt_supported_document WHERE parentId IN (");
    final int _inputSize = parentIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : parentIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // As in deleteByIds, the delete is kept only when the transaction is marked successful.
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Returns ids of objects whose entityId is in the list, in whatever order SQLite produces, since
   * there is no ORDER BY. A duplicate entity id does not duplicate results. An empty list gives an
   * empty result, and null elements match nothing.
   */
  @Override
  public List<String> getWelbeTraIdsOf(List<String> entityIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT id FROM mt_learning_object_meta WHERE ");
    _stringBuilder.append(" entityId IN (");
    final int _inputSize = entityIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : entityIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item_1;
        // id is the only selected column, so it is read by position 0.
        if (_cursor.isNull(0)) {
          _item_1 = null;
        } else {
          _item_1 = _cursor.getString(0);
        }
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

}
