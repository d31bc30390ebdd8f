package app.entity2;

import android.database.Cursor;
import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.caltavik.android.database.entities.content.WelbeTra;
import com.caltavik.android.database.enums.CatalogContentType;
import com.caltavik.android.database.enums.CompletionState;
import com.caltavik.android.database.enums.EmbeddWelbeTraState;
import com.caltavik.android.database.enums.WelbeTraState;
import com.caltavik.android.database.enums.WelbeTraType;
import com.caltavik.android.vos.content.learningobjects.WelbeTraVo;
import com.caltavik.android.vos.search.FilesSearchVO;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.converters.ChildrenListConverter2;
import app.converters.CatalogContentTypeConverter;
import app.converters.CompletionStateConverter;
import app.converters.CompletionStatusConverter;
import app.converters.DueDateTypeConverter;
import app.converters.EmbeddWelbeTraStateConverter;
import app.converters.EntityStateConverter;
import app.converters.EntityStatusConverter;
import app.converters.EntityTypeConverter;
import app.converters.EvaluationTypeConverter;
import app.converters.ExpiryActionConverter;
import app.converters.LearnerSettingsConverter;
import app.converters.WelbeTraStateConverter;
import app.converters.WelbeTraTypeConverter;
import app.converters.LikeDislikeStateConverter;
import app.converters.MediaLoPreferenceConverter;
import app.converters.ModuleRelevanceConverter;
import app.converters.SessionStateConverter;
import app.converters.StringListConverter;
import app.converters.StringMapJsonConverter;
import app.converters.TranscriptionListConverter;
import app.download.db.DownloadState;
import app.download.db.DownloadStateConverter;
import kotlinx.coroutines.flow.Flow;

/**
 * Room DAO implementation. Every read maps cursor columns by fixed position, so each column index
 * below must follow the order of its SELECT list. Every write runs its shared statement in its own
 * transaction.
 */
public final class WelbeTraDaoImpl implements WelbeTraDao {
  private final EvaluationTypeConverter evaluationTypeConverter = new EvaluationTypeConverter();

  private final DownloadStateConverter downloadStatusConverter = new DownloadStateConverter();

  private final CatalogContentTypeConverter catalogContentTypeConverter = new CatalogContentTypeConverter();

  private final StringListConverter stringListConverter = new StringListConverter();

  private final MediaLoPreferenceConverter mediaLoPreferenceConverter = new MediaLoPreferenceConverter();

  private final ChildrenListConverter2 childrenConverter = new ChildrenListConverter2();

  private final WelbeTraTypeConverter welbeTraTypeConverter = new WelbeTraTypeConverter();

  private final CompletionStateConverter completionStateConverter = new CompletionStateConverter();

  private final WelbeTraStateConverter welbeTraStateConverter = new WelbeTraStateConverter();

  private final EmbeddWelbeTraStateConverter embeddWelbeTraStateConverter = new EmbeddWelbeTraStateConverter();

  private final EntityTypeConverter entityTypeConverter = new EntityTypeConverter();

  private final LikeDislikeStateConverter likeDislikeStateConverter = new LikeDislikeStateConverter();

  private final TranscriptionListConverter transcriptionListConverter = new TranscriptionListConverter();

  private final EntityStateConverter entityStateConverter = new EntityStateConverter();

  private final SessionStateConverter sessionStateConverter = new SessionStateConverter();

  private final ModuleRelevanceConverter moduleRelevanceConverter = new ModuleRelevanceConverter();

  private final ExpiryActionConverter expiryActionConverter = new ExpiryActionConverter();

  private final DueDateTypeConverter dueDateTypeConverter = new DueDateTypeConverter();

  private final LearnerSettingsConverter learnerSettingsConverter = new LearnerSettingsConverter();

  private final EntityStatusConverter entityStatusConverter = new EntityStatusConverter();

  private final CompletionStatusConverter completionStatusConverter = new CompletionStatusConverter();

  private final StringMapJsonConverter stringMapJsonConverter = new StringMapJsonConverter();

  private final RoomDatabase __db;

  private final EntityInsertionAdapter<WelbeTra> __insertionAdapterOfWelbeTra;

  private final SharedSQLiteStatement __preparedStmtOfMarkWelbeTraSynced;

  private final SharedSQLiteStatement __preparedStmtOfDeleteLearningObjectsFor;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  // Each filter is skipped when its flag is bound to 1 (allSeries, allSubTypes) or to 0 (requireTags).
  @Override
  public PagingSource<Integer, WelbeTraVo> pagedFilteredObjects(final boolean allSeries,
      final List<String> seriesIds, final boolean allSubTypes, final List<Integer> subTypes,
      final List<String> tagIds, final boolean requireTags) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // hasEmbedLoQuestion is 1 only when children is neither NULL nor an empty string, because
    // ifNull maps NULL to ''.
    _stringBuilder.append("SELECT DISTINCT lol.id, lol.entityId, lol.type, lol.subType, lol.maxScore, ifNull(lol.children, '') != '' AS hasEmbedLoQuestion, lol.displayIndex, me.downloadProgress,me.downloadStatus,lol.eloOfflineAvailable, lol.catalogSourceType, lol.catalogSourceId, lol.mediaTitle , lol.showFacto , lou.completionState, lou.state, lou.score, lou.starred, lou.embedLoStatus, cc.title AS catalogSourceTitle, tlo.lockedState, ep.isLocked, lot.id as topicId, lot.name as topicName, me.contentParts,es.allowMediaDownload,  SUM( CASE WHEN (sd.mediaType IN ('81', '83', '90', '93', '94', '95', '96') ) THEN 1 ELSE 0 END) AS downloadableFactoCount ");
    _stringBuilder.append(" FROM ");
    _stringBuilder.append(" mt_learning_object_meta lol ");
    _stringBuilder.append("LEFT JOIN mt_learning_object_user_data lou ON lol.id = lou.id ");
    _stringBuilder.append("LEFT JOIN mt_media me ON lol.mediaId = me.id ");
    _stringBuilder.append("LEFT JOIN mt_learning_object_meta_catalog_content cc ON lol.catalogSourceId == cc.id ");
    // The INNER JOINs on entity static, topic link, topic and VIEW_ENTITY_META keep only objects
    // that have all of these rows. The view must also match lol.version.
    _stringBuilder.append(" INNER JOIN  mt_entity_static es  ON lol.entityId = es.entityId ");
    _stringBuilder.append(" LEFT JOIN mt_supported_document sd  ON sd.parentId = lol.id");
    _stringBuilder.append(" LEFT JOIN mt_entity_parent ep ON ep.entityId = lol.entityId ");
    _stringBuilder.append("LEFT JOIN mt_entity_versioned_data ev ON lol.entityId = ev.entityId AND lol.version =  ev.settingversion ");
    _stringBuilder.append("INNER JOIN mt_topic_learning_object tlo ON tlo.contentId = lol.id ");
    _stringBuilder.append("INNER JOIN mt_learning_object_topic lot ON lot.id= tlo.topicId ");
    _stringBuilder.append(" INNER JOIN VIEW_ENTITY_META et ON et.entityId = lol.entityId AND et.entityVersion = lol.version ");
    _stringBuilder.append(" LEFT JOIN mt_tag_resource_relationship tagResource ");
    _stringBuilder.append(" ON  tagResource.resourceId = me.id ");
    _stringBuilder.append(" LEFT JOIN mt_tag tag ");
    _stringBuilder.append(" ON  tag.id = tagResource.tagId  ");
    _stringBuilder.append(" WHERE (lol.type = 101  OR lol.type = 125) ");
    // This WHERE test drops objects with no media row, even though mt_media is LEFT JOINed,
    // because a NULL status is not in the list.
    _stringBuilder.append(" AND me.downloadStatus IN ('SUCCESS', 'PROGRESS') ");
    _stringBuilder.append(" AND ( ");
    _stringBuilder.append("?");
    _stringBuilder.append(" = 1  OR ep.seriesId IN (");
    final int _inputSize = seriesIds.size();
    // An empty seriesIds list yields "IN ()", which SQLite treats as false. With allSeries false
    // and no ids, no row passes.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append(" ) ");
    _stringBuilder.append(" AND ( ");
    _stringBuilder.append("?");
    _stringBuilder.append(" = 1 OR lol.subType IN (");
    final int _inputSize_1 = subTypes.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(")");
    _stringBuilder.append(" )  ");
    // With requireTags true and an empty tagIds list, "IN ()" is false, so no row passes. A
    // learning object counts as tagged when any tag on its media is in the list.
    _stringBuilder.append(" AND (tag.id IN (");
    final int _inputSize_2 = tagIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_2);
    _stringBuilder.append(") OR ");
    _stringBuilder.append("?");
    _stringBuilder.append(" = 0 ");
    _stringBuilder.append(") ");
    // One row per learning object. Extra rows from several topics, tags or supported documents
    // collapse here, and bare columns such as topicId and topicName come from one of the grouped
    // rows.
    _stringBuilder.append(" GROUP BY lol.id ");
    final String _sql = _stringBuilder.toString();
    // Placeholder count is three flags plus one per list element. For example, 2 series, 1 subtype
    // and 3 tags give 9 arguments: allSeries at 1, series at 2–3, allSubTypes at 4, the subtype at
    // 5, tags at 6–8 and requireTags at 9.
    final int _argCount = 3 + _inputSize + _inputSize_1 + _inputSize_2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Bind positions must follow the order of the "?" marks in the SQL text above. Moving a filter
    // in the string means moving its binds too.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, allSeries ? 1 : 0);
    _argIndex = 2;
    for (String _item : seriesIds) {
      // A null id is bound as NULL. "IN (NULL)" never matches, so a null entry filters nothing in.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    _argIndex = 2 + _inputSize;
    _statement.bindLong(_argIndex, allSubTypes ? 1 : 0);
    _argIndex = 3 + _inputSize;
    for (Integer _item_1 : subTypes) {
      if (_item_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item_1);
      }
      _argIndex++;
    }
    _argIndex = 3 + _inputSize + _inputSize_1;
    for (String _item_2 : tagIds) {
      if (_item_2 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_2);
      }
      _argIndex++;
    }
    _argIndex = 3 + _inputSize + _inputSize_1 + _inputSize_2;
    _statement.bindLong(_argIndex, requireTags ? 1 : 0);
    // Every table the query reads is listed so the paging source is invalidated and reloads when
    // any of them changes. A table added to the joins must be added here too.
    return new LimitOffsetPagingSource<WelbeTraVo>(_statement,__db,"mt_learning_object_meta","mt_learning_object_user_data","mt_media","mt_learning_object_meta_catalog_content","mt_entity_static","mt_supported_document","mt_entity_parent","mt_entity_versioned_data","mt_topic_learning_object","mt_learning_object_topic","VIEW_ENTITY_META","mt_tag_resource_relationship","mt_tag") {
      @Override
      protected List<WelbeTraVo> convertRows(final Cursor _cursor) {
        // Fixed positions matching the SELECT list, from lol.id at 0 to downloadableFactoCount at
        // 26.
        final int _cursorIndexOfId = 0;
        final int _cursorIndexOfEntityId = 1;
        final int _cursorIndexOfType = 2;
        final int _cursorIndexOfSubType = 3;
        final int _cursorIndexOfMaxScore = 4;
        final int _cursorIndexOfHasEmbedLoQuestion = 5;
        final int _cursorIndexOfDisplayIndex = 6;
        final int _cursorIndexOfDownloadProgress = 7;
        final int _cursorIndexOfDownloadStateString = 8;
        final int _cursorIndexOfEloOfflineAvailable = 9;
        final int _cursorIndexOfCatalogSourceType = 10;
        final int _cursorIndexOfCatalogSourceId = 11;
        final int _cursorIndexOfMediaTitle = 12;
        final int _cursorIndexOfShowFacto = 13;
        final int _cursorIndexOfCompletionStateString = 14;
        final int _cursorIndexOfStateString = 15;
        final int _cursorIndexOfScore = 16;
        final int _cursorIndexOfStarred = 17;
        final int _cursorIndexOfEmbedLoStatusString = 18;
        final int _cursorIndexOfCatalogSourceTitle = 19;
        final int _cursorIndexOfLockedState = 20;
        final int _cursorIndexOfIsLocked = 21;
        final int _cursorIndexOfTopicId = 22;
        final int _cursorIndexOfTopicName = 23;
        final int _cursorIndexOfContentParts = 24;
        final int _cursorIndexOfAllowMediaDownload = 25;
        final int _cursorIndexOfDownloadableFactoCount = 26;
        // Capacity is sized to this page's row count, so the list never grows while filling.
        final int _itemCount = _cursor.getCount();
        final List<WelbeTraVo> _result = new ArrayList<WelbeTraVo>(_itemCount);
        while(_cursor.moveToNext()) {
          final WelbeTraVo _item;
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
          final WelbeTraType _tmpType;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfType);
          _tmpType = WelbeTraDaoImpl.this.welbeTraTypeConverter.toWelbeTraType(_tmp);
          final WelbeTraType _tmpSubType;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfSubType);
          _tmpSubType = WelbeTraDaoImpl.this.welbeTraTypeConverter.toWelbeTraType(_tmp_1);
          final int _tmpMaxScore;
          // Primitive reads have no null check. A NULL from a missing LEFT JOIN row, such as
          // score, starred, isLocked or contentParts, reads as 0 or false.
          _tmpMaxScore = _cursor.getInt(_cursorIndexOfMaxScore);
          final Boolean _tmpHasEmbedLoQuestion;
          final Integer _tmp_2;
          if (_cursor.isNull(_cursorIndexOfHasEmbedLoQuestion)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_cursorIndexOfHasEmbedLoQuestion);
          }
          // Kept as a nullable Boolean, so a NULL column stays null instead of becoming false.
          _tmpHasEmbedLoQuestion = _tmp_2 == null ? null : _tmp_2 != 0;
          final Integer _tmpDisplayIndex;
          if (_cursor.isNull(_cursorIndexOfDisplayIndex)) {
            _tmpDisplayIndex = null;
          } else {
            _tmpDisplayIndex = _cursor.getInt(_cursorIndexOfDisplayIndex);
          }
          final Integer _tmpDownloadProgress;
          if (_cursor.isNull(_cursorIndexOfDownloadProgress)) {
            _tmpDownloadProgress = null;
          } else {
            _tmpDownloadProgress = _cursor.getInt(_cursorIndexOfDownloadProgress);
          }
          final String _tmpDownloadStateString;
          if (_cursor.isNull(_cursorIndexOfDownloadStateString)) {
            _tmpDownloadStateString = null;
          } else {
            _tmpDownloadStateString = _cursor.getString(_cursorIndexOfDownloadStateString);
          }
          final DownloadState _tmpDownloadStatus;
          // The raw string, possibly null, is handed to the converter, which decides the null
          // case.
          _tmpDownloadStatus = WelbeTraDaoImpl.this.downloadStatusConverter.toDownloadState(_tmpDownloadStateString);
          final Boolean _tmpEloOfflineAvailable;
          final Integer _tmp_3;
          if (_cursor.isNull(_cursorIndexOfEloOfflineAvailable)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getInt(_cursorIndexOfEloOfflineAvailable);
          }
          _tmpEloOfflineAvailable = _tmp_3 == null ? null : _tmp_3 != 0;
          final String _tmpCatalogSourceTypeString;
          if (_cursor.isNull(_cursorIndexOfCatalogSourceType)) {
            _tmpCatalogSourceTypeString = null;
          } else {
            _tmpCatalogSourceTypeString = _cursor.getString(_cursorIndexOfCatalogSourceType);
          }
          final CatalogContentType _tmpCatalogSourceType;
          _tmpCatalogSourceType = WelbeTraDaoImpl.this.catalogContentTypeConverter.toCatalogContentType(_tmpCatalogSourceTypeString);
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
          final boolean _tmpShowFacto;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfShowFacto);
          _tmpShowFacto = _tmp_4 != 0;
          final String _tmpCompletionStateString;
          if (_cursor.isNull(_cursorIndexOfCompletionStateString)) {
            _tmpCompletionStateString = null;
          } else {
            _tmpCompletionStateString = _cursor.getString(_cursorIndexOfCompletionStateString);
          }
          final CompletionState _tmpCompletionState;
          _tmpCompletionState = WelbeTraDaoImpl.this.completionStateConverter.toCompletionState(_tmpCompletionStateString);
          final String _tmpStateString;
          if (_cursor.isNull(_cursorIndexOfStateString)) {
            _tmpStateString = null;
          } else {
            _tmpStateString = _cursor.getString(_cursorIndexOfStateString);
          }
          final WelbeTraState _tmpState;
          _tmpState = WelbeTraDaoImpl.this.welbeTraStateConverter.toWelbeTraState(_tmpStateString);
          final int _tmpScore;
          _tmpScore = _cursor.getInt(_cursorIndexOfScore);
          final boolean _tmpStarred;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfStarred);
          _tmpStarred = _tmp_5 != 0;
          final String _tmpEmbedLoStatusString;
          if (_cursor.isNull(_cursorIndexOfEmbedLoStatusString)) {
            _tmpEmbedLoStatusString = null;
          } else {
            _tmpEmbedLoStatusString = _cursor.getString(_cursorIndexOfEmbedLoStatusString);
          }
          final EmbeddWelbeTraState _tmpEmbedLoStatus;
          _tmpEmbedLoStatus = WelbeTraDaoImpl.this.embeddWelbeTraStateConverter.toEmbeddWelbeTraState(_tmpEmbedLoStatusString);
          final String _tmpCatalogSourceTitle;
          if (_cursor.isNull(_cursorIndexOfCatalogSourceTitle)) {
            _tmpCatalogSourceTitle = null;
          } else {
            _tmpCatalogSourceTitle = _cursor.getString(_cursorIndexOfCatalogSourceTitle);
          }
          final boolean _tmpLockedState;
          final int _tmp_6;
          _tmp_6 = _cursor.getInt(_cursorIndexOfLockedState);
          _tmpLockedState = _tmp_6 != 0;
          final boolean _tmpIsLocked;
          final int _tmp_7;
          _tmp_7 = _cursor.getInt(_cursorIndexOfIsLocked);
          _tmpIsLocked = _tmp_7 != 0;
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
          final int _tmpContentParts;
          _tmpContentParts = _cursor.getInt(_cursorIndexOfContentParts);
          final int _tmpAllowMediaDownload;
          _tmpAllowMediaDownload = _cursor.getInt(_cursorIndexOfAllowMediaDownload);
          final int _tmpDownloadableFactoCount;
          _tmpDownloadableFactoCount = _cursor.getInt(_cursorIndexOfDownloadableFactoCount);
          // Constructor arguments this query does not select are passed as null.
          _item = new WelbeTraVo(_tmpId,_tmpEntityId,_tmpType,_tmpMaxScore,_tmpState,_tmpCompletionState,_tmpScore,_tmpTopicId,_tmpTopicName,_tmpDisplayIndex,_tmpLockedState,_tmpIsLocked,_tmpSubType,_tmpMediaTitle,_tmpContentParts,_tmpDownloadStatus,_tmpDownloadProgress,null,_tmpStarred,_tmpEmbedLoStatus,_tmpCatalogSourceType,_tmpCatalogSourceId,_tmpCatalogSourceTitle,null,_tmpAllowMediaDownload,_tmpShowFacto,_tmpDownloadableFactoCount,_tmpHasEmbedLoQuestion,null,_tmpEloOfflineAvailable);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  /**
   * Argument 1 is the timestamp and argument 2 is the id. This order must match the shared
   * statement's placeholders.
   */
  @Override
  public void markWelbeTraSynced(final String id, final long time) {
    // Blocking write. It must not be called from inside a suspending transaction.
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfMarkWelbeTraSynced.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, time);
    _argIndex = 2;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      this.__preparedStmtOfMarkWelbeTraSynced.release(_stmt);
    }
  }

  /**
   * Emits a new list whenever any listed table changes. The query text is matched inside LIKE
   * patterns with '/' as the escape character, so '%' and '_' in it act as wildcards unless
   * preceded by '/'.
   */
  @Override
  public Flow<List<FilesSearchVO>> observeFilesSearch(final String query, final List<String> tagIds,
      final boolean requireTags) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append(" SELECT lol.id, lol.entityId, lol.mediaTitle , lol.type, ");
    _stringBuilder.append("lol.subType, me.contentParts, tlo.lockedState, lou.state, ");
    _stringBuilder.append("cc.title AS catalogSourceTitle ,");
    // searchColumn is 2 when the object's tag name matches the query, otherwise 3. That includes
    // the case of no tag at all.
    _stringBuilder.append("  CASE WHEN tag.name LIKE '%'||");
    _stringBuilder.append("?");
    _stringBuilder.append("||'%' ESCAPE '/' COLLATE NOCASE ");
    _stringBuilder.append("  THEN 2 ELSE 3 END AS searchColumn,  ");
    _stringBuilder.append("?");
    _stringBuilder.append(" as searchQuery ");
    _stringBuilder.append(" FROM ");
    _stringBuilder.append(" mt_learning_object_meta lol ");
    _stringBuilder.append("LEFT JOIN mt_learning_object_user_data lou ON lol.id = lou.id ");
    _stringBuilder.append("LEFT JOIN mt_media me ON lol.mediaId = me.id ");
    _stringBuilder.append("LEFT JOIN mt_learning_object_meta_catalog_content cc ON lol.catalogSourceId == cc.id ");
    _stringBuilder.append(" INNER JOIN  mt_entity_static es  ON lol.entityId = es.entityId ");
    _stringBuilder.append(" LEFT JOIN mt_supported_document sd ");
    _stringBuilder.append(" ON sd.parentId = lol.id");
    _stringBuilder.append(" LEFT JOIN mt_entity_parent ep ON ep.entityId = lol.entityId ");
    _stringBuilder.append("LEFT JOIN mt_entity_versioned_data ev ON lol.entityId = ev.entityId AND lol.version =  ev.settingversion ");
    _stringBuilder.append("INNER JOIN mt_topic_learning_object tlo ON tlo.contentId = lol.id ");
    _stringBuilder.append("INNER JOIN mt_learning_object_topic lot ON lot.id= tlo.topicId  ");
    _stringBuilder.append(" LEFT JOIN mt_tag_resource_relationship tagResource ");
    // Tags are looked up through both the static node id and the media id, so a tag on either one
    // counts.
    _stringBuilder.append("ON  tagResource.resourceId = lol.staticNodeId OR tagResource.resourceId =  me.id ");
    _stringBuilder.append(" LEFT JOIN mt_tag tag ");
    _stringBuilder.append(" ON  tagResource.tagId =  tag.id ");
    _stringBuilder.append(" WHERE ( ( ");
    _stringBuilder.append("lol.mediaTitle LIKE '%'||");
    _stringBuilder.append("?");
    _stringBuilder.append("||'%' ESCAPE '/' COLLATE NOCASE ");
    _stringBuilder.append(" OR tag.name LIKE '%'||");
    _stringBuilder.append("?");
    _stringBuilder.append("||'%' ESCAPE '/' COLLATE NOCASE ");
    _stringBuilder.append(") ");
    _stringBuilder.append(" AND (lol.type = 101  OR lol.type = 125) ");
    _stringBuilder.append(") ");
    // With requireTags false, "0 = 0" is true and the tag filter is skipped. With it true, a tag
    // must be in tagIds and its relationship row must be 'ACTIVE'. An empty tagIds list then
    // matches nothing.
    _stringBuilder.append(" AND ( (tag.id in (");
    final int _inputSize = tagIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ");
    _stringBuilder.append(" AND tagResource.status = 'ACTIVE' ) ");
    _stringBuilder.append("OR 0 = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" )  ");
    // Grouping keeps one row per learning object, however many tags or documents it joins to.
    _stringBuilder.append(" GROUP BY lol.id ");
    final String _sql = _stringBuilder.toString();
    // The query string fills four placeholders: the tag-name CASE, the echoed searchQuery, the
    // title LIKE and the tag-name LIKE. These come before the tag ids and the requireTags flag.
    // For example, 2 tag ids give 4 + 2 + 1 = 7 arguments, with requireTags at 7.
    final int _argCount = 4 + 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null query makes every '%'||?||'%' pattern NULL, so neither LIKE is true and the flow
    // emits empty lists.
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 2;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 3;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 4;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 5;
    for (String _item : tagIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    _argIndex = 5 + _inputSize;
    _statement.bindLong(_argIndex, requireTags ? 1 : 0);
    // Not run in a transaction. The table array lists everything the query reads, so a change to
    // any of them re-runs the callable.
    return CoroutinesRoom.createFlow(this.__db, false, new String[]{"mt_learning_object_meta","mt_learning_object_user_data","mt_media","mt_learning_object_meta_catalog_content","mt_entity_static","mt_supported_document","mt_entity_parent","mt_entity_versioned_data","mt_topic_learning_object","mt_learning_object_topic","mt_tag_resource_relationship","mt_tag"}, new Callable<List<FilesSearchVO>>() {
      @Override
      public List<FilesSearchVO> call() throws Exception {
        // The same bound statement is reused for every re-query of the flow.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Only the first nine columns are mapped. Their order must match the SELECT list.
          final int _cursorIndexOfId = 0;
          final int _cursorIndexOfEntityId = 1;
          final int _cursorIndexOfMediaTitle = 2;
          final int _cursorIndexOfType = 3;
          final int _cursorIndexOfSubType = 4;
          final int _cursorIndexOfContentParts = 5;
          final int _cursorIndexOfLockedState = 6;
          final int _cursorIndexOfState = 7;
          final int _cursorIndexOfCatalogSourceTitle = 8;
          final List<FilesSearchVO> _result = new ArrayList<FilesSearchVO>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FilesSearchVO _item_1;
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
            final String _tmpMediaTitle;
            if (_cursor.isNull(_cursorIndexOfMediaTitle)) {
              _tmpMediaTitle = null;
            } else {
              _tmpMediaTitle = _cursor.getString(_cursorIndexOfMediaTitle);
            }
            final WelbeTraType _tmpType;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfType);
            _tmpType = WelbeTraDaoImpl.this.welbeTraTypeConverter.toWelbeTraType(_tmp);
            final WelbeTraType _tmpSubType;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSubType);
            _tmpSubType = WelbeTraDaoImpl.this.welbeTraTypeConverter.toWelbeTraType(_tmp_1);
            final int _tmpContentParts;
            // contentParts and lockedState read as 0 when the joined row is missing.
            _tmpContentParts = _cursor.getInt(_cursorIndexOfContentParts);
            final boolean _tmpLockedState;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfLockedState);
            _tmpLockedState = _tmp_2 != 0;
            final String _tmpStateString;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpStateString = null;
            } else {
              _tmpStateString = _cursor.getString(_cursorIndexOfState);
            }
            final WelbeTraState _tmpState;
            _tmpState = WelbeTraDaoImpl.this.welbeTraStateConverter.toWelbeTraState(_tmpStateString);
            final String _tmpCatalogSourceTitle;
            if (_cursor.isNull(_cursorIndexOfCatalogSourceTitle)) {
              _tmpCatalogSourceTitle = null;
            } else {
              _tmpCatalogSourceTitle = _cursor.getString(_cursorIndexOfCatalogSourceTitle);
            }
            _item_1 = new FilesSearchVO(_tmpId,_tmpEntityId,_tmpMediaTitle,_tmpType,_tmpSubType,_tmpContentParts,_tmpLockedState,_tmpState,_tmpCatalogSourceTitle);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          // The cursor is closed even if mapping a row throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement stays acquired for the flow's whole life and is released only when this
        // callable is garbage collected.
        _statement.release();
      }
    });
  }

  /**
   * Deletes in its own transaction. A null entityId is bound as NULL.
   */
  @Override
  public void deleteLearningObjectsFor(final String entityId) {
    // Blocking write. It must not be called from inside a suspending transaction.
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteLearningObjectsFor.acquire();
    int _argIndex = 1;
    if (entityId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, entityId);
    }
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      // Released in finally, so the shared statement returns to the pool even when the delete
      // fails.
      this.__preparedStmtOfDeleteLearningObjectsFor.release(_stmt);
    }
  }
}
