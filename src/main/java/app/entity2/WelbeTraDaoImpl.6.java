package app.entity2;

import android.database.Cursor;
import androidx.paging.PagingSource;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import app.converters.CatalogContentTypeConverter;
import app.converters.CompletionStateConverter;
import app.converters.EmbeddWelbeTraStateConverter;
import app.converters.EntityTypeConverter;
import app.converters.WelbeTraStateConverter;
import app.converters.WelbeTraTypeConverter;
import app.converters.LikeDislikeStateConverter;
import app.converters.MediaLoPreferenceConverter;
import app.converters.StringListConverter;
import app.converters.TranscriptionListConverter;
import app.download.db.DownloadState;
import app.download.db.DownloadStateConverter;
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
import com.caltavik.android.vos.content.learningobjects.WelbeTraVo;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO implementation that maps joined learning-object rows to view objects by column
 * position. Every cursor index below must match the position of its column in the SELECT list, so
 * reordering, adding or removing a selected column means renumbering the reads that follow it.
 */
public final class WelbeTraDaoImpl implements WelbeTraDao {
    /**
     * Converters are created once per DAO and reused for every row mapped by both queries.
     */
    private final DownloadStateConverter downloadStatusConverter = new DownloadStateConverter();

    private final CatalogContentTypeConverter catalogContentTypeConverter = new CatalogContentTypeConverter();

    private final StringListConverter stringListConverter = new StringListConverter();

    private final MediaLoPreferenceConverter mediaLoPreferenceConverter = new MediaLoPreferenceConverter();

    private final WelbeTraTypeConverter welbeTraTypeConverter = new WelbeTraTypeConverter();

    private final CompletionStateConverter completionStateConverter = new CompletionStateConverter();

    private final WelbeTraStateConverter welbeTraStateConverter = new WelbeTraStateConverter();

    private final EmbeddWelbeTraStateConverter embeddWelbeTraStateConverter = new EmbeddWelbeTraStateConverter();

    private final EntityTypeConverter entityTypeConverter = new EntityTypeConverter();

    private final LikeDislikeStateConverter likeDislikeStateConverter = new LikeDislikeStateConverter();

    private final TranscriptionListConverter transcriptionListConverter = new TranscriptionListConverter();

    private final RoomDatabase database;

    private final EntityInsertionAdapter<WelbeTra> welbeTraInsertionAdapter;

    /**
     * Pages starred learning objects of type 101 or 125 through three filters: series, subtype and
     * tag. Passing true for allSeriesInSelectedSectors or allSubTypes switches the series or
     * subtype filter off. The tag filter works the other way round: it applies only when
     * allLobTags is true.
     */
    @Override
    public PagingSource<Integer, WelbeTraVo> pagedLearningObjects(
            boolean allSeriesInSelectedSectors, List<String> mindmapIds, boolean allSubTypes, List<Integer> selectedSubTypeList, List<String> lobTags,
            boolean allLobTags) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT DISTINCT lol.id, lol.entityId, lol.type, lol.subType, lol.maxScore,");
        // ifNull turns a NULL children value into '', so this column is 0 for NULL or empty
        // children and 1 otherwise, and is never NULL.
        _stringBuilder.append(" ifNull(lol.children, '') != '' AS hasEmbedLoQuestion,");
        _stringBuilder.append(" lol.displayIndex, me.downloadProgress,me.downloadStatus,");
        _stringBuilder.append("lol.eloOfflineAvailable, lol.catalogSourceType, lol.catalogSourceId, lol.mediaTitle , lol.showFacto , ");
        _stringBuilder.append("lou.completionState, lou.state, lou.score, lou.starred, lou.embedLoStatus, cc.title AS catalogSourceTitle,");
        _stringBuilder.append(" tlo.lockedState,");
        _stringBuilder.append(" ep.isLocked,");
        _stringBuilder.append(" lot.id as topicId, lot.name as topicName,");
        _stringBuilder.append(" me.contentParts,es.allowMediaDownload, ");
        // Counts the joined supported-document rows whose mediaType is in this list, summed per
        // learning object by the GROUP BY below.
        _stringBuilder.append(" SUM( CASE WHEN (sd.mediaType IN ('81', '83', '90', '93', '94', '95', '96') ) THEN 1 ELSE 0 END) AS downloadableFactoCount ");
        _stringBuilder.append(" FROM ");
        _stringBuilder.append(" mt_learning_object_meta lol");
        _stringBuilder.append(" LEFT JOIN mt_learning_object_user_data lou ON lol.id = lou.id");
        _stringBuilder.append(" LEFT JOIN mt_media me ON lol.mediaId = me.id");
        // In SQLite, == is the same equality test as =.
        _stringBuilder.append(" LEFT JOIN mt_learning_object_meta_catalog_content cc ON lol.catalogSourceId == cc.id ");
        _stringBuilder.append(" INNER JOIN ");
        _stringBuilder.append(" mt_entity_static es ");
        _stringBuilder.append(" ON lol.entityId = es.entityId ");
        _stringBuilder.append(" LEFT JOIN mt_supported_document sd ");
        _stringBuilder.append(" ON sd.parentId = lol.id");
        _stringBuilder.append(" LEFT JOIN mt_entity_parent ep ON ep.entityId = lol.entityId");
        _stringBuilder.append(" LEFT JOIN mt_entity_versioned_data ev ON lol.entityId = ev.entityId AND lol.version =  ev.settingversion");
        // These inner joins drop learning objects that have no topic link. When one object sits in
        // several topics, the GROUP BY keeps a single row, and SQLite takes topicId and topicName
        // from an arbitrary row of that group.
        _stringBuilder.append(" INNER JOIN mt_topic_learning_object tlo ON tlo.contentId = lol.id");
        _stringBuilder.append(" INNER JOIN mt_learning_object_topic lot ON lot.id= tlo.topicId ");
        // Keeps only objects whose entity id and version both appear in VIEW_ENTITY_META.
        _stringBuilder.append(" INNER JOIN ");
        _stringBuilder.append("VIEW_ENTITY_META et");
        _stringBuilder.append(" ON et.entityId = lol.entityId");
        _stringBuilder.append(" AND et.entityVersion = lol.version ");
        _stringBuilder.append(" LEFT JOIN mt_tag_resource_relationship tagResource ");
        _stringBuilder.append(" ON ");
        _stringBuilder.append(" tagResource.resourceId = me.id ");
        _stringBuilder.append(" LEFT JOIN mt_tag tag ");
        _stringBuilder.append(" ON ");
        _stringBuilder.append(" tag.id = tagResource.tagId ");
        _stringBuilder.append("  WHERE (lol.type = 101 ");
        _stringBuilder.append(" OR lol.type = 125) ");
        // Rows without a user-data match have NULL starred and fail this test. The LEFT JOIN to
        // lou therefore behaves like an inner join here, and the starred column always reads as
        // true.
        _stringBuilder.append(" AND lou.starred = 1 ");
        _stringBuilder.append(" AND ( ");
        // Placeholder 1 is the series bypass flag; when it is 1, the seriesId list is ignored.
        _stringBuilder.append("?");
        _stringBuilder.append(" = 1 ");
        _stringBuilder.append(" OR ep.seriesId IN (");
        // With an empty list this becomes "IN ()", which SQLite treats as false, so only the flag
        // can let rows through.
        final int _inputSize = mindmapIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        _stringBuilder.append(" ) ");
        _stringBuilder.append(" AND ( ");
        _stringBuilder.append("?");
        // The subtype bypass flag comes right after the series placeholders.
        _stringBuilder.append(" = 1 OR lol.subType IN (");
        final int _inputSize_1 = selectedSubTypeList.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
        _stringBuilder.append(")");
        _stringBuilder.append(" ) ");
        // Tags are matched through the media row (tagResource.resourceId = me.id). Objects with no
        // media or no tags get NULL tag.id, which never matches the list.
        _stringBuilder.append(" AND (tag.id IN (");
        final int _inputSize_2 = lobTags.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize_2);
        _stringBuilder.append(") OR ");
        _stringBuilder.append("?");
        // The last placeholder passes every row when it is 0, that is, when allLobTags is false.
        _stringBuilder.append(" = 0 ) ");
        // The joins to supported documents, parents and tags can yield several rows per object.
        // Grouping on lol.id gives one row per object and is what the SUM above aggregates over.
        _stringBuilder.append(" GROUP BY lol.id ");
        final String _sql = _stringBuilder.toString();
        // The three flags plus one slot per list item. For example, 2 mindmap ids, 1 subtype and 3
        // tags give 1+2+1+1+3+1 = 9: index 1 is the series flag, 2–3 the ids, 4 the subtype flag,
        // 5 the subtype, 6–8 the tags and 9 the tag flag.
        final int _argCount = 1 + _inputSize + 1 + _inputSize_1 + _inputSize_2 + 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Bind order must follow placeholder order in the SQL text exactly; argument indices are
        // 1-based.
        _statement.bindLong(_argIndex, allSeriesInSelectedSectors ? 1 : 0);
        _argIndex = 2;
        for (String _item : mindmapIds) {
            // A null item is bound as NULL, and NULL never matches inside IN.
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // Each fixed-position flag index is recomputed from the list sizes, not taken from the
        // loop counter, so these formulas must change whenever a placeholder is added before them.
        _argIndex = 2 + _inputSize;
        _statement.bindLong(_argIndex, allSubTypes ? 1 : 0);
        _argIndex = 3 + _inputSize;
        for (Integer _item_1 : selectedSubTypeList) {
            if (_item_1 == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item_1);
            }
            _argIndex++;
        }
        // Tag ids start after both flags, the mindmap ids and the subtypes.
        _argIndex = 3 + _inputSize + _inputSize_1;
        for (String _item_2 : lobTags) {
            if (_item_2 == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item_2);
            }
            _argIndex++;
        }
        // The final flag takes the slot after every list item, matching _argCount.
        _argIndex = 3 + _inputSize + _inputSize_1 + _inputSize_2;
        _statement.bindLong(_argIndex, allLobTags ? 1 : 0);
        // The paging source invalidates itself when any of these tables changes. A table joined
        // into the query but missing from this list would leave pages stale after writes to it.
        return new LimitOffsetPagingSource<WelbeTraVo>(_statement, database, "mt_learning_object_meta", "mt_learning_object_user_data",  "mt_media", "mt_learning_object_meta_catalog_content", 
                "mt_entity_static", "mt_supported_document", "mt_entity_parent", "mt_entity_versioned_data", "mt_topic_learning_object", "mt_learning_object_topic", "VIEW_ENTITY_META", "mt_tag_resource_relationship", "mt_tag") {
            @Override
            protected List<WelbeTraVo> convertRows(Cursor cursor) {
                // Column indices follow the SELECT order: 0 id through 26 downloadableFactoCount.
                final List<WelbeTraVo> _result = new ArrayList<WelbeTraVo>(cursor.getCount());
                while(cursor.moveToNext()) {
                    final WelbeTraVo _item;
                    final String _tmpId;
                    if (cursor.isNull(0)) {
                        _tmpId = null;
                    } else {
                        _tmpId = cursor.getString(0);
                    }
                    final String _tmpEntityId;
                    if (cursor.isNull(1)) {
                        _tmpEntityId = null;
                    } else {
                        _tmpEntityId = cursor.getString(1);
                    }
                    final WelbeTraType _tmpType;
                    // Type and subtype are read with getInt without a NULL check, so a NULL id
                    // reaches the converter as 0 on Android's SQLite cursor.
                    final int _tmpTypeId = cursor.getInt(2);
                    _tmpType = WelbeTraDaoImpl.getWelbeTraTypeConverter(WelbeTraDaoImpl.this).findWelbeTraTypeById(_tmpTypeId);
                    final WelbeTraType _tmpSubType;
                    final int _tmpSubTypeId = cursor.getInt(3);
                    _tmpSubType = WelbeTraDaoImpl.getWelbeTraTypeConverter(WelbeTraDaoImpl.this).findWelbeTraTypeById(_tmpSubTypeId);
                    final int _tmpMaxScore = cursor.getInt(4);
                    final Boolean _tmpHasEmbedLoQuestion;
                    final Integer _tmp;
                    if (cursor.isNull(5)) {
                        _tmp = null;
                    } else {
                        _tmp = cursor.getInt(5);
                    }
                    // Kept as a three-state Boolean: null only when the column is NULL, otherwise
                    // true for any non-zero value.
                    _tmpHasEmbedLoQuestion = _tmp == null ? null : _tmp != 0;
                    final Integer _tmpDisplayIndex;
                    if (cursor.isNull(6)) {
                        _tmpDisplayIndex = null;
                    } else {
                        _tmpDisplayIndex = cursor.getInt(6);
                    }
                    final Integer _tmpDownloadProgress;
                    if (cursor.isNull(7)) {
                        _tmpDownloadProgress = null;
                    } else {
                        _tmpDownloadProgress = cursor.getInt(7);
                    }
                    final DownloadState _tmpDownloadStatus;
                    final String _tmp_2;
                    if (cursor.isNull(8)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = cursor.getString(8);
                    }
                    _tmpDownloadStatus = WelbeTraDaoImpl.getDownloadStatusConverter(WelbeTraDaoImpl.this).parseState(_tmp_2);
                    final Boolean _tmpEloOfflineAvailable;
                    final Integer _tmp_3;
                    if (cursor.isNull(9)) {
                        _tmp_3 = null;
                    } else {
                        _tmp_3 = cursor.getInt(9);
                    }
                    _tmpEloOfflineAvailable = _tmp_3 == null ? null : _tmp_3 != 0;
                    final CatalogContentType _tmpCatalogSourceType;
                    final String _tmp_4;
                    if (cursor.isNull(10)) {
                        _tmp_4 = null;
                    } else {
                        _tmp_4 = cursor.getString(10);
                    }
                    _tmpCatalogSourceType = WelbeTraDaoImpl.getCatalogTypeConverter(WelbeTraDaoImpl.this).toCatalogContentType(_tmp_4);
                    final String _tmpCatalogSourceId;
                    if (cursor.isNull(11)) {
                        _tmpCatalogSourceId = null;
                    } else {
                        _tmpCatalogSourceId = cursor.getString(11);
                    }
                    final String _tmpMediaTitle;
                    if (cursor.isNull(12)) {
                        _tmpMediaTitle = null;
                    } else {
                        _tmpMediaTitle = cursor.getString(12);
                    }
                    final boolean _tmpShowFacto;
                    final int _tmp_5;
                    // Read without a NULL check; on Android's SQLite cursor a NULL reads as 0, so
                    // it maps to false.
                    _tmp_5 = cursor.getInt(13);
                    _tmpShowFacto = _tmp_5 != 0;
                    final CompletionState _tmpCompletionState;
                    final String _tmp_6;
                    if (cursor.isNull(14)) {
                        _tmp_6 = null;
                    } else {
                        _tmp_6 = cursor.getString(14);
                    }
                    _tmpCompletionState = WelbeTraDaoImpl.getCompletionStateConverter(WelbeTraDaoImpl.this).toCompletionState(_tmp_6);
                    final WelbeTraState _tmpState;
                    final String _tmp_7;
                    if (cursor.isNull(15)) {
                        _tmp_7 = null;
                    } else {
                        _tmp_7 = cursor.getString(15);
                    }
                    _tmpState = WelbeTraDaoImpl.getWelbeTraStateConverter(WelbeTraDaoImpl.this).toWelbeTraState(_tmp_7);
                    final int _tmpScore = cursor.getInt(16);
                    final boolean _tmpStarred;
                    final int _tmp_8;
                    _tmp_8 = cursor.getInt(17);
                    _tmpStarred = _tmp_8 != 0;
                    final EmbeddWelbeTraState _tmpEmbeddLoState;
                    final String _tmp_9;
                    if (cursor.isNull(18)) {
                        _tmp_9 = null;
                    } else {
                        _tmp_9 = cursor.getString(18);
                    }
                    _tmpEmbeddLoState = WelbeTraDaoImpl.getEmbeddStateConverter(WelbeTraDaoImpl.this).toEmbeddWelbeTraState(_tmp_9);
                    final String _tmpCatalogSourceTitle;
                    if (cursor.isNull(19)) {
                        _tmpCatalogSourceTitle = null;
                    } else {
                        _tmpCatalogSourceTitle = cursor.getString(19);
                    }
                    final boolean _tmpTopicLobLockedState;
                    final int _tmp_10;
                    // lockedState comes from the inner-joined topic link, so it is present for
                    // every row.
                    _tmp_10 = cursor.getInt(20);
                    _tmpTopicLobLockedState = _tmp_10 != 0;
                    final boolean _tmpLockedBySession;
                    final int _tmp_11;
                    // isLocked comes from a LEFT JOIN to mt_entity_parent; when there is no parent
                    // row it is NULL, which reads as 0 and maps to false.
                    _tmp_11 = cursor.getInt(21);
                    _tmpLockedBySession = _tmp_11 != 0;
                    final String _tmptopicId;
                    if (cursor.isNull(22)) {
                        _tmptopicId = null;
                    } else {
                        _tmptopicId = cursor.getString(22);
                    }
                    final String _tmptopicName;
                    if (cursor.isNull(23)) {
                        _tmptopicName = null;
                    } else {
                        _tmptopicName = cursor.getString(23);
                    }
                    final int _tmpContentParts;
                    _tmpContentParts = cursor.getInt(24);
                    final int _tmpAllowMediaDownload;
                    _tmpAllowMediaDownload = cursor.getInt(25);
                    final int _tmp_12;
                    // downloadableFactoCount: a SUM over a non-empty group of 0/1 values, so it is
                    // never NULL.
                    _tmp_12 = cursor.getInt(26);
                    // The arguments are positional, so their order must match the WelbeTraVo
                    // constructor. The null arguments fill fields this query does not select.
                    _item = new WelbeTraVo(_tmpId,_tmpEntityId,_tmpType,_tmpMaxScore,_tmpState,_tmpCompletionState,_tmpScore,
                        _tmptopicId,_tmptopicName,_tmpDisplayIndex,_tmpTopicLobLockedState,_tmpLockedBySession,
                        _tmpSubType,_tmpMediaTitle,_tmpContentParts,_tmpDownloadStatus,_tmpDownloadProgress,null,_tmpStarred,
                        _tmpEmbeddLoState,_tmpCatalogSourceType,_tmpCatalogSourceId,_tmpCatalogSourceTitle,null,_tmpAllowMediaDownload,_tmpShowFacto,_tmp_12,_tmpHasEmbedLoQuestion,null,_tmpEloOfflineAvailable);
                    _result.add(_item);
                }
                return _result;
            }
        };
    }

    /**
     * Blocking query returning every learning object of one entity version, one row per object,
     * ordered by display index.
     */
    @Override
    public List<WelbeTraDetailVo> getDetailVos(String entityId, int entityVersion) {
        // Index map for the reads below: 14 hasEmbedLoQuestion and 25 starred are applied through
        // setters after construction. ORDER BY displayIndex ASC puts NULL display indices first,
        // because SQLite sorts NULL before any value in ascending order.
        final String _sql = "SELECT lol.id, lol.entityId, lol.version, lol.type, lol.subType, lol.maxScore,"
                                    + " lol.allowSkip, lol.embedEntityId, lol.displayIndex, lol.embedEntityType,"
                                    + " lol.showFacto, lol.contentScoring, ev.settingcontentScoring as entityContentScoring, lol.textHint,"
                                    + " ifNull(lol.children, '') != '' AS hasEmbedLoQuestion,"
                                    + " me.downloadProgress,me.downloadStatus,lol.catalogSourceType, lol.catalogSourceId,"
                                    + " lol.mediaTitle , lol.mediaLoPreference ,"
                                    + " lou.visitLater , lou.completionState, lou.state, lou.score, lou.starred, "
                                    + "lou.visited, lou.attempted, lou.embedLoStatus, lou.hintUsed, lou.likeDislikeState, "
                                    + "cc.title AS catalogSourceTitle, "
                                    + "ep.isLocked,"
                                    + " me.contentParts,me.transcriptionList,"
                                    + "es.allowMediaDownload, "
                                    + " SUM( CASE WHEN (sd.mediaType IN ('81', '83', '90', '93', '94', '95', '96') ) THEN 1 ELSE 0 END) AS downloadableFactoCount , "
                                    + "tlo.lockedState, lot.id as topicId, lot.name as topicName, lot.displayIndex as topicDisplayIndex, qz.quesText "
                                    + "FROM  mt_learning_object_meta lol"
                                    + " LEFT JOIN mt_learning_object_user_data lou ON lol.id = lou.id"
                                    + " LEFT JOIN mt_media me ON lol.mediaId = me.id"
                                    + " LEFT JOIN mt_learning_object_meta_catalog_content cc ON lol.catalogSourceId == cc.id "
                                    + " INNER JOIN "
                                    + " mt_entity_static es "
                                    + " ON lol.entityId = es.entityId "
                                    + " LEFT JOIN mt_supported_document sd "
                                    + " ON sd.parentId = lol.id"
                                    + " LEFT JOIN mt_entity_parent ep ON ep.entityId = lol.entityId"
                                    + " LEFT JOIN mt_entity_versioned_data ev ON lol.entityId = ev.entityId AND lol.version =  ev.settingversion"
                                    + " INNER JOIN mt_topic_learning_object tlo ON tlo.contentId = lol.id"
                                    + " INNER JOIN mt_learning_object_topic lot ON lot.id= tlo.topicId"
                                    + " LEFT JOIN mt_learning_object_quiz qz ON qz.id= lol.id "
                                    + " WHERE lol.entityId = ?"
                                    + " AND lol.version = ?"
                                    + " GROUP BY lol.id"
                                    + " ORDER BY lol.displayIndex ASC ";
        // Two placeholders: 1 is entityId, 2 is entityVersion.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null entityId is bound as NULL, and "= NULL" is never true, so the result is then an
        // empty list.
        if (entityId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, entityId);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, entityVersion);
        // Room throws here if the call happens inside a suspending transaction, because this query
        // blocks the calling thread.
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        // The finally block closes the cursor and returns the pooled statement even when mapping
        // throws. The statement must not be used after release.
        try {
            final List<WelbeTraDetailVo> _result = new ArrayList<WelbeTraDetailVo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final WelbeTraDetailVo _item;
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
                final int _tmpEntityVersion;
                _tmpEntityVersion = _cursor.getInt(2);
                final WelbeTraType _tmpType;
                final int _tmpTypeId;
                _tmpTypeId = _cursor.getInt(3);
                _tmpType = welbeTraTypeConverter.findWelbeTraTypeById(_tmpTypeId);
                final WelbeTraType _tmpSubType;
                final int _tmpSubTypeId;
                _tmpSubTypeId = _cursor.getInt(4);
                _tmpSubType = welbeTraTypeConverter.findWelbeTraTypeById(_tmpSubTypeId);
                final int _tmpMaxScore;
                _tmpMaxScore = _cursor.getInt(5);
                final boolean _tmpAllowSkip;
                final int _tmp;
                _tmp = _cursor.getInt(6);
                _tmpAllowSkip = _tmp != 0;
                final String _tmpEmbedEntityId;
                if (_cursor.isNull(7)) {
                    _tmpEmbedEntityId = null;
                } else {
                    _tmpEmbedEntityId = _cursor.getString(7);
                }
                final Integer _tmpDisplayIndex;
                if (_cursor.isNull(8)) {
                    _tmpDisplayIndex = null;
                } else {
                    _tmpDisplayIndex = _cursor.getInt(8);
                }
                final EntityType _tmpEmbedEntityType;
                final int _tmpEmbedEntityTypeId;
                _tmpEmbedEntityTypeId = _cursor.getInt(9);
                _tmpEmbedEntityType = entityTypeConverter.fromId(_tmpEmbedEntityTypeId);
                final boolean _tmpShowFacto;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(10);
                _tmpShowFacto = _tmp_1 != 0;
                // This is the object's own contentScoring, which is non-null. Column 12 is the
                // entity-level setting from a LEFT JOIN and stays null when no versioned-data row
                // matches.
                final boolean _tmpIsScoredLobFinal;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(11);
                _tmpIsScoredLobFinal = _tmp_2 != 0;
                final Boolean _tmpContentScoring;
                final Integer _tmp_3;
                if (_cursor.isNull(12)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getInt(12);
                }
                _tmpContentScoring = _tmp_3 == null ? null : _tmp_3 != 0;
                final String _tmpTextHint;
                if (_cursor.isNull(13)) {
                    _tmpTextHint = null;
                } else {
                    _tmpTextHint = _cursor.getString(13);
                }
                final Integer _tmpDownloadProgress;
                // Column 14 is skipped here and read after the object is built.
                if (_cursor.isNull(15)) {
                    _tmpDownloadProgress = null;
                } else {
                    _tmpDownloadProgress = _cursor.getInt(15);
                }
                final DownloadState _tmpDownloadStatus;
                final String _tmp_4;
                if (_cursor.isNull(16)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getString(16);
                }
                _tmpDownloadStatus = downloadStatusConverter.parseState(_tmp_4);
                final CatalogContentType _tmpCatalogSourceType;
                final String _tmp_5;
                if (_cursor.isNull(17)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getString(17);
                }
                _tmpCatalogSourceType = catalogContentTypeConverter.toCatalogContentType(_tmp_5);
                final String _tmpCatalogSourceId;
                if (_cursor.isNull(18)) {
                    _tmpCatalogSourceId = null;
                } else {
                    _tmpCatalogSourceId = _cursor.getString(18);
                }
                final String _tmpMediaTitle;
                if (_cursor.isNull(19)) {
                    _tmpMediaTitle = null;
                } else {
                    _tmpMediaTitle = _cursor.getString(19);
                }
                final MediaLoPreference _tmpMediaLoPreference;
                final String _tmp_6;
                if (_cursor.isNull(20)) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = _cursor.getString(20);
                }
                _tmpMediaLoPreference = mediaLoPreferenceConverter.toMediaLoPreference(_tmp_6);
                final boolean _tmpVisitLater;
                final int _tmp_7;
                _tmp_7 = _cursor.getInt(21);
                _tmpVisitLater = _tmp_7 != 0;
                final CompletionState _tmpCompletionState;
                final String _tmp_8;
                if (_cursor.isNull(22)) {
                    _tmp_8 = null;
                } else {
                    _tmp_8 = _cursor.getString(22);
                }
                _tmpCompletionState = completionStateConverter.toCompletionState(_tmp_8);
                final WelbeTraState _tmpState;
                final String _tmp_9;
                if (_cursor.isNull(23)) {
                    _tmp_9 = null;
                } else {
                    _tmp_9 = _cursor.getString(23);
                }
                _tmpState = welbeTraStateConverter.toWelbeTraState(_tmp_9);
                final int _tmpScore;
                _tmpScore = _cursor.getInt(24);
                final boolean _tmpVisited;
                final int _tmp_10;
                // Column 25 (starred) is skipped here and set after construction.
                _tmp_10 = _cursor.getInt(26);
                _tmpVisited = _tmp_10 != 0;
                final boolean _tmpAttempted;
                final int _tmp_11;
                _tmp_11 = _cursor.getInt(27);
                _tmpAttempted = _tmp_11 != 0;
                final EmbeddWelbeTraState _tmpEmbeddLoState;
                final String _tmp_12;
                if (_cursor.isNull(28)) {
                    _tmp_12 = null;
                } else {
                    _tmp_12 = _cursor.getString(28);
                }
                _tmpEmbeddLoState = embeddWelbeTraStateConverter.toEmbeddWelbeTraState(_tmp_12);
                final LikeDislikeState _tmpLikeDislikeState;
                final String _tmp_13;
                if (_cursor.isNull(30)) {
                    _tmp_13 = null;
                } else {
                    _tmp_13 = _cursor.getString(30);
                }
                _tmpLikeDislikeState = likeDislikeStateConverter.toLikeDislikeState(_tmp_13);
                final String _tmpCatalogSourceTitle;
                if (_cursor.isNull(31)) {
                    _tmpCatalogSourceTitle = null;
                } else {
                    _tmpCatalogSourceTitle = _cursor.getString(31);
                }
                final boolean _tmpIsLocked;
                final int _tmp_14;
                _tmp_14 = _cursor.getInt(32);
                _tmpIsLocked = _tmp_14 != 0;
                final int _tmpContentParts;
                _tmpContentParts = _cursor.getInt(33);
                final List<Transcription> _tmpTranscriptionList;
                final String _tmp_15;
                if (_cursor.isNull(34)) {
                    _tmp_15 = null;
                } else {
                    _tmp_15 = _cursor.getString(34);
                }
                // The transcription list is stored as a JSON string in the media row and parsed
                // here; a missing media row passes null to the converter.
                _tmpTranscriptionList = transcriptionListConverter.fromJson(_tmp_15);
                final int _tmpAllowMediaDownload;
                _tmpAllowMediaDownload = _cursor.getInt(35);
                final int _tmp_16;
                // Column 36 is downloadableFactoCount, passed positionally to the constructor.
                _tmp_16 = _cursor.getInt(36);
                final boolean _tmpTopicLobLockedState;
                final int _tmp_17;
                _tmp_17 = _cursor.getInt(37);
                _tmpTopicLobLockedState = _tmp_17 != 0;
                final String _tmptopicId;
                if (_cursor.isNull(38)) {
                    _tmptopicId = null;
                } else {
                    _tmptopicId = _cursor.getString(38);
                }
                final String _tmptopicName;
                if (_cursor.isNull(39)) {
                    _tmptopicName = null;
                } else {
                    _tmptopicName = _cursor.getString(39);
                }
                final Integer _tmptopicDisplayIndex;
                if (_cursor.isNull(40)) {
                    _tmptopicDisplayIndex = null;
                } else {
                    _tmptopicDisplayIndex = _cursor.getInt(40);
                }
                final String _tmpquesText;
                if (_cursor.isNull(41)) {
                    _tmpquesText = null;
                } else {
                    _tmpquesText = _cursor.getString(41);
                }
                // The arguments are positional and must follow the WelbeTraDetailVo
                // constructor order. The null arguments fill fields this query does not select.
                _item = new WelbeTraDetailVo(_tmpAllowSkip,_tmpIsScoredLobFinal,
                _tmpContentScoring,_tmpAttempted,_tmpVisited,_tmpTextHint,
                _tmpEmbedEntityType,_tmpEmbedEntityId,_tmpEntityVersion,
                _tmpVisitLater,_tmpMediaLoPreference,_tmpTranscriptionList,null,
                _tmpId,_tmpEntityId,_tmpType,
                _tmpMaxScore,_tmpState,_tmpCompletionState,
                _tmpScore,_tmptopicId,_tmptopicName,_tmpDisplayIndex,
                _tmpTopicLobLockedState,_tmpIsLocked,_tmpSubType,_tmpMediaTitle,_tmpContentParts,_tmpEmbeddLoState,
                    _tmpDownloadStatus,_tmpDownloadProgress,null,_tmpCatalogSourceType,_tmpCatalogSourceId,_tmpCatalogSourceTitle,
                _tmpLikeDislikeState,_tmpAllowMediaDownload,_tmpShowFacto,_tmp_16,_tmpquesText,_tmptopicDisplayIndex);
                // The constructor call above does not pass these two values, so they are read from
                // their columns and set afterwards.
                final Boolean _tmpHasEmbedLoQuestion;
                final Integer _tmp_18;
                if (_cursor.isNull(14)) {
                    _tmp_18 = null;
                } else {
                    _tmp_18 = _cursor.getInt(14);
                }
                _tmpHasEmbedLoQuestion = _tmp_18 == null ? null : _tmp_18 != 0;
                _item.setHasEmbedLoQuestion(_tmpHasEmbedLoQuestion);
                final boolean _tmpStarred;
                final int _tmp_19;
                // Starred comes from the LEFT JOIN to user data; a missing row reads as 0 and maps
                // to false.
                _tmp_19 = _cursor.getInt(25);
                _tmpStarred = _tmp_19 != 0;
                _item.setStarred(_tmpStarred);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

}
