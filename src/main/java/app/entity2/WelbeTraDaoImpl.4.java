package app.entity2;

import android.database.Cursor;
import app.converters.CatalogContentTypeConverter;
import app.converters.ChildrenListConverter2;
import app.converters.EvaluationTypeConverter;
import app.converters.WelbeTraTypeConverter;
import app.converters.MediaLoPreferenceConverter;
import app.converters.StringListConverter;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import app.download.db.DownloadState;
import app.download.db.DownloadStateConverter;
import com.caltavik.android.database.entities.content.WelbeTra;
import com.caltavik.android.database.entities.content.MediaLoPreference;
import com.caltavik.android.database.entities.media.MediaObj;
import com.caltavik.android.database.enums.CatalogContentType;
import com.caltavik.android.database.enums.CompletionStatus;
import com.caltavik.android.database.enums.DueDateType;
import com.caltavik.android.database.enums.EntityState;
import com.caltavik.android.database.enums.EntityStatus;
import com.caltavik.android.database.enums.EntityType;
import com.caltavik.android.database.enums.EvaluationType;
import com.caltavik.android.database.enums.ExpiryAction;
import com.caltavik.android.parser.dwo.module.Children;
import com.caltavik.android.parser.dwo.coaching.session.SessionState;
import com.caltavik.android.parser.dwo.module.base.LearnerSettings;
import com.caltavik.android.vos.entity.EntityVo;
import com.caltavik.felix.beans.enums.ModuleRelevance;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import kotlinx.coroutines.flow.Flow;

/**
 * Room data access for learning objects. The converters are kept as fields, one instance per DAO,
 * and every read below maps each database column to a typed value through them.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WelbeTraDaoImpl implements WelbeTraDao {
  private final EvaluationTypeConverter __evaluationTypeConverter = new EvaluationTypeConverter();
  private final DownloadStateConverter __downloadStatusConverter = new DownloadStateConverter();
  private final CatalogContentTypeConverter catalogContentTypeConverter = new CatalogContentTypeConverter();
  private final StringListConverter stringListConverter = new StringListConverter();
  private final MediaLoPreferenceConverter mediaLoPreferenceConverter = new MediaLoPreferenceConverter();
  private final ChildrenListConverter2 childrenConverter = new ChildrenListConverter2();
  private final WelbeTraTypeConverter __welbeTraTypeConverter = new WelbeTraTypeConverter();
  private final RoomDatabase __db;
  private final w5.l_2<WelbeTra> __adapterOfWelbeTra;
  private final SharedSQLiteStatement __preparedStmt;

  // Emits the entities whose learning objects carry a tag whose name contains `from`. The list is
  // re-emitted every time one of the observed tables changes.
  @Override
  public Flow<List<EntityVo>> observeEntitySearch(final String from,
      final List<String> tagMapIds, final boolean all) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Column positions are fixed by this SELECT order, and the reads below use indexes 0 to 48.
    // Adding, removing or moving a column means shifting every index that follows it. Columns that
    // exist in more than one joined table (entityId, maxScore, name, type, desc, status) are
    // qualified with vem so that SQLite does not reject them as ambiguous. Unqualified names must
    // stay unique across all four sources.
    _stringBuilder.append("SELECT seriesId, vem.entityId AS entityId, addedOn, vem.maxScore AS maxScore,timeoutTime,currentState, sessionState, entityUserESignStatus_isESigned, entityUserESignStatus_eSignedOn, entityUserESignStatus_eSignCertificateUrl, moduleRelevance, entityVersion, vem.name AS name, vem.type AS type, dueDate, dueDateAction, canReattempt, numberOfAllowedReattempts, isHallofFame, isLocked, learnerDueDate_value,learnerDueDate_enabled, learnerDueDate_dueDateExpiryAction, learnerDueDate_dueDateType, learnerSettings, eSignEnabled, lastPublishedVersion, vem.desc, allowMediaDownload, settingtype, lastActivityOn, invitedOn, completedOn, vem.status AS status,vem.reattemptVersion,vem.graceReattempts,completionStatus,percentageCompletion, displayOrder, missionEntityVersion, missionCoachingSubmittedOn, missionCoachingCompletedOn, sessionCurrentState, thumbUrl, totalLearningObjects, questionsPerSet, processedPathMap, introductionVideoContentParts, missionSessionNo ");
    _stringBuilder.append(" FROM mt_learning_object_meta lol ");
    _stringBuilder.append(" INNER JOIN ");
    _stringBuilder.append(" mt_tag_resource_relationship tagResource ");
    _stringBuilder.append(" ON ");
    // A tag can point at a learning object either by its static node or by its media id. The rows
    // are not deduplicated, so one entity appears once for every matching tag link and learning
    // object.
    _stringBuilder.append(" tagResource.resourceId = lol.staticNodeId OR tagResource.resourceId = lol.mediaId ");
    _stringBuilder.append(" INNER JOIN mt_tag tag ");
    _stringBuilder.append(" ON ");
    _stringBuilder.append(" tagResource.tagId = tag.id ");
    _stringBuilder.append(" INNER JOIN VIEW_ENTITY_META vem ");
    _stringBuilder.append(" ON ");
    _stringBuilder.append(" vem.entityId = lol.entityId ");
    _stringBuilder.append(" WHERE ( tag.name ");
    // Substring match, case-insensitive through COLLATE NOCASE. With ESCAPE '/', a caller must
    // prefix a literal % or _ in `from` with '/'. A null `from` makes LIKE yield NULL, so no row
    // is returned.
    _stringBuilder.append(" LIKE '%' || ");
    _stringBuilder.append("?");
    _stringBuilder.append(" || '%' ESCAPE '/' COLLATE NOCASE ) ");
    // SQLite treats an empty IN list as false. With no tag ids, this branch therefore never
    // matches.
    _stringBuilder.append(" AND ( ( tag.id ");
    _stringBuilder.append(" in (");
    final int _inputSize = tagMapIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ");
    // The flag is bound as 1 for all == true and 0 for false. When all is false, "0 = 0" makes the
    // whole second condition true and only the name match filters. When all is true, rows must
    // also have a listed tag id and an ACTIVE link.
    _stringBuilder.append(" AND tagResource.status = 'ACTIVE' ) OR 0 = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" ) ");
    final String _sql = _stringBuilder.toString();
    // One slot for `from`, one per tag id, and one for the flag. For example, 3 tag ids give 5
    // arguments: `from` at 1, the ids at 2 to 4, and the flag at 5.
    final int _argCount = 1 + _inputSize + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (from == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, from);
    }
    _argIndex = 2;
    for (String _item : tagMapIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The flag goes in the last slot, right after the ids. This is the same value the loop leaves
    // in _argIndex.
    _argIndex = 2 + _inputSize;
    final int _tmp = all ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    // The false argument means the query does not run inside a transaction. A change to any listed
    // table re-runs call(). A table added to the query must also be added here, or its changes
    // will not trigger a new emission.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"mt_learning_object_meta","mt_tag_resource_relationship","mt_tag","VIEW_ENTITY_META"}, new Callable<List<EntityVo>>() {
      @Override
      public List<EntityVo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The list is presized to the row count, so it is never resized while filling.
          final List<EntityVo> _result = new ArrayList<EntityVo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final EntityVo _item_1;
            final String _tmpSeriesId;
            if (_cursor.isNull(0)) {
              _tmpSeriesId = null;
            } else {
              _tmpSeriesId = _cursor.getString(0);
            }
            final String _tmpEntityId;
            if (_cursor.isNull(1)) {
              _tmpEntityId = null;
            } else {
              _tmpEntityId = _cursor.getString(1);
            }
            final long _tmpLastViewedCheckpointTime;
            // Column 2 (addedOn) feeds the value passed to EntityVo as
            // _tmpLastViewedCheckpointTime. Read as a primitive, a NULL there becomes 0.
            _tmpLastViewedCheckpointTime = _cursor.getLong(2);
            final int _tmpMaxScore;
            _tmpMaxScore = _cursor.getInt(3);
            final Long _tmpTimeoutTime;
            if (_cursor.isNull(4)) {
              _tmpTimeoutTime = null;
            } else {
              _tmpTimeoutTime = _cursor.getLong(4);
            }
            final EntityState _tmpState;
            final String _tmp;
            if (_cursor.isNull(5)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(5);
            }
            // A null string is passed to the converter as is. How the converter handles null
            // decides the state.
            _tmpState = __entityStateConverter.parseEntityState(_tmp);
            final SessionState _tmpModuleSessionState;
            final String _tmp_1;
            if (_cursor.isNull(6)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(6);
            }
            _tmpModuleSessionState = __sessionStateConverter.parseSessionState(_tmp_1);
            final Boolean _tmpIsESigned;
            final Integer _tmp_2;
            if (_cursor.isNull(7)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(7);
            }
            // Nullable booleans are stored as integers: NULL stays null, 0 is false, and any other
            // value is true. The same pattern is used for every Boolean below.
            _tmpIsESigned = _tmp_2 == null ? null : _tmp_2 != 0;
            final Long _tmpESignedOn;
            if (_cursor.isNull(8)) {
              _tmpESignedOn = null;
            } else {
              _tmpESignedOn = _cursor.getLong(8);
            }
            final String _tmpESignCertificateUrl;
            if (_cursor.isNull(9)) {
              _tmpESignCertificateUrl = null;
            } else {
              _tmpESignCertificateUrl = _cursor.getString(9);
            }
            final ModuleRelevance _tmpModuleRelevance;
            final String _tmp_3;
            if (_cursor.isNull(10)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(10);
            }
            _tmpModuleRelevance = __moduleRelevanceConverter.parseModuleRelevance(_tmp_3);
            final Integer _tmpModuleVersion;
            if (_cursor.isNull(11)) {
              _tmpModuleVersion = null;
            } else {
              _tmpModuleVersion = _cursor.getInt(11);
            }
            final String _tmpModuleName;
            if (_cursor.isNull(12)) {
              _tmpModuleName = null;
            } else {
              _tmpModuleName = _cursor.getString(12);
            }
            final int _tmpModuleType;
            // Column 13 (vem.type) is an integer id. It is read as a primitive, so a NULL becomes
            // id 0 before fromId maps it.
            _tmpModuleType = _cursor.getInt(13);
            final EntityType _tmpType;
            _tmpType = __entityTypeConverter.fromId(_tmpModuleType);
            final long _tmpDueDate;
            _tmpDueDate = _cursor.getLong(14);
            final ExpiryAction _tmpDueDateAction;
            final String _tmp_4;
            if (_cursor.isNull(15)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(15);
            }
            _tmpDueDateAction = __expiryActionConverter.parseExpiryAction(_tmp_4);
            final Boolean _tmpCanReattempt;
            final Integer _tmp_5;
            if (_cursor.isNull(16)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(16);
            }
            _tmpCanReattempt = _tmp_5 == null ? null : _tmp_5 != 0;
            final Integer _tmpNumberOfAllowedReattempts;
            if (_cursor.isNull(17)) {
              _tmpNumberOfAllowedReattempts = null;
            } else {
              _tmpNumberOfAllowedReattempts = _cursor.getInt(17);
            }
            final Boolean _tmpIsHallofFame;
            final Integer _tmp_6;
            if (_cursor.isNull(18)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(18);
            }
            _tmpIsHallofFame = _tmp_6 == null ? null : _tmp_6 != 0;
            final boolean _tmpIsLocked;
            final int _tmp_7;
            // isLocked is read without a null check, so a NULL column counts as unlocked.
            _tmp_7 = _cursor.getInt(19);
            _tmpIsLocked = _tmp_7 != 0;
            final long _tmpLearnerDueDate;
            _tmpLearnerDueDate = _cursor.getLong(20);
            final Boolean _tmpLearnerDueDateEnabled;
            final Integer _tmp_8;
            if (_cursor.isNull(21)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(21);
            }
            _tmpLearnerDueDateEnabled = _tmp_8 == null ? null : _tmp_8 != 0;
            final ExpiryAction _tmpLearnerDueDateExpiryAction;
            final String _tmp_9;
            if (_cursor.isNull(22)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(22);
            }
            _tmpLearnerDueDateExpiryAction = __expiryActionConverter.parseExpiryAction(_tmp_9);
            final DueDateType _tmpLearnerDueDateType;
            final String _tmp_10;
            if (_cursor.isNull(23)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(23);
            }
            _tmpLearnerDueDateType = __dueDateTypeConverter.parseDueDateType(_tmp_10);
            final LearnerSettings _tmpLearnerSettings;
            final String _tmp_11;
            if (_cursor.isNull(24)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(24);
            }
            _tmpLearnerSettings = __learnerSettingsConverter.parseLearnerSettings(_tmp_11);
            final Boolean _tmpESignEnabled;
            final Integer _tmp_12;
            if (_cursor.isNull(25)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getInt(25);
            }
            _tmpESignEnabled = _tmp_12 == null ? null : _tmp_12 != 0;
            final int _tmpLastPublishedVersion;
            _tmpLastPublishedVersion = _cursor.getInt(26);
            final String _tmpDesc;
            if (_cursor.isNull(27)) {
              _tmpDesc = null;
            } else {
              _tmpDesc = _cursor.getString(27);
            }
            final boolean _tmpAllowMediaDownload;
            final int _tmp_13;
            _tmp_13 = _cursor.getInt(28);
            _tmpAllowMediaDownload = _tmp_13 != 0;
            final EntityType _tmpEntityType;
            final int _tmp_14;
            // Column 29 (settingtype) uses the same id mapping as column 13 but fills a separate
            // EntityType argument.
            _tmp_14 = _cursor.getInt(29);
            _tmpEntityType = __entityTypeConverter.fromId(_tmp_14);
            final long _tmpLastActivityOn;
            _tmpLastActivityOn = _cursor.getLong(30);
            final long _tmpInvitedOn;
            _tmpInvitedOn = _cursor.getLong(31);
            final long _tmpCompletedOn;
            _tmpCompletedOn = _cursor.getLong(32);
            final EntityStatus _tmpStatus;
            final String _tmp_15;
            if (_cursor.isNull(33)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getString(33);
            }
            _tmpStatus = __entityStatusConverter.parseEntityStatus(_tmp_15);
            final Integer _tmpReattemptVersion;
            if (_cursor.isNull(34)) {
              _tmpReattemptVersion = null;
            } else {
              _tmpReattemptVersion = _cursor.getInt(34);
            }
            final Integer _tmpGraceReattempts;
            if (_cursor.isNull(35)) {
              _tmpGraceReattempts = null;
            } else {
              _tmpGraceReattempts = _cursor.getInt(35);
            }
            final CompletionStatus _tmpCompletionStatus;
            final String _tmp_16;
            if (_cursor.isNull(36)) {
              _tmp_16 = null;
            } else {
              _tmp_16 = _cursor.getString(36);
            }
            _tmpCompletionStatus = __completionStatusConverter.parseCompletionStatus(_tmp_16);
            final double _tmpCompletionPercentage;
            // Read as a primitive, so a NULL percentage becomes 0.0.
            _tmpCompletionPercentage = _cursor.getDouble(37);
            final Long _tmpDisplayOrder;
            if (_cursor.isNull(38)) {
              _tmpDisplayOrder = null;
            } else {
              _tmpDisplayOrder = _cursor.getLong(38);
            }
            final Integer _tmpMissionEntityVersion;
            if (_cursor.isNull(39)) {
              _tmpMissionEntityVersion = null;
            } else {
              _tmpMissionEntityVersion = _cursor.getInt(39);
            }
            final Long _tmpMissionCoachingSubmittedOn;
            if (_cursor.isNull(40)) {
              _tmpMissionCoachingSubmittedOn = null;
            } else {
              _tmpMissionCoachingSubmittedOn = _cursor.getLong(40);
            }
            final Long _tmpMissionCoachingCompletedOn;
            if (_cursor.isNull(41)) {
              _tmpMissionCoachingCompletedOn = null;
            } else {
              _tmpMissionCoachingCompletedOn = _cursor.getLong(41);
            }
            final SessionState _tmpModuleCoachingSessionState;
            final String _tmp_17;
            if (_cursor.isNull(42)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getString(42);
            }
            _tmpModuleCoachingSessionState = __sessionStateConverter.parseSessionState(_tmp_17);
            final String _tmpModuleThumbUrl;
            if (_cursor.isNull(43)) {
              _tmpModuleThumbUrl = null;
            } else {
              _tmpModuleThumbUrl = _cursor.getString(43);
            }
            final Integer _tmpTotalLearningObjects;
            if (_cursor.isNull(44)) {
              _tmpTotalLearningObjects = null;
            } else {
              _tmpTotalLearningObjects = _cursor.getInt(44);
            }
            final Integer _tmpQuestionsPerSet;
            if (_cursor.isNull(45)) {
              _tmpQuestionsPerSet = null;
            } else {
              _tmpQuestionsPerSet = _cursor.getInt(45);
            }
            final Map<String, String> _tmpModuleProcessedPathMap;
            final String _tmp_18;
            if (_cursor.isNull(46)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getString(46);
            }
            _tmpModuleProcessedPathMap = __stringMapJsonConverter.parseStringMap(_tmp_18);
            final Integer _tmpIntroductionVideoParts;
            if (_cursor.isNull(47)) {
              _tmpIntroductionVideoParts = null;
            } else {
              _tmpIntroductionVideoParts = _cursor.getInt(47);
            }
            final Integer _tmpMissionSessionNo;
            if (_cursor.isNull(48)) {
              _tmpMissionSessionNo = null;
            } else {
              _tmpMissionSessionNo = _cursor.getInt(48);
            }
            // The constructor arguments are positional. The null literals fill fields this query
            // does not select. Argument order follows the constructor, not the column order above.
            _item_1 = new EntityVo(_tmpEntityId,_tmpModuleName,_tmpDueDate,_tmpDueDateAction,_tmpDesc,_tmpType,_tmpLastViewedCheckpointTime,_tmpCompletedOn,_tmpModuleThumbUrl,_tmpLastActivityOn,_tmpStatus,_tmpMaxScore,_tmpState,_tmpCompletionPercentage,null,_tmpDisplayOrder,_tmpSeriesId,_tmpModuleProcessedPathMap,_tmpModuleVersion,_tmpAllowMediaDownload,_tmpLearnerDueDate,_tmpLearnerDueDateType,_tmpLearnerDueDateExpiryAction,_tmpLearnerDueDateEnabled,_tmpEntityType,_tmpLastPublishedVersion,_tmpMissionEntityVersion,_tmpModuleSessionState,_tmpModuleCoachingSessionState,_tmpMissionCoachingCompletedOn,_tmpMissionCoachingSubmittedOn,_tmpReattemptVersion,_tmpGraceReattempts,_tmpTimeoutTime,_tmpCompletionStatus,_tmpCanReattempt,_tmpIsHallofFame,_tmpNumberOfAllowedReattempts,null,null,null,null,null,null,_tmpModuleRelevance,null,null,null,_tmpIsLocked,_tmpLearnerSettings,_tmpESignEnabled,_tmpIsESigned,_tmpESignedOn,_tmpESignCertificateUrl,_tmpInvitedOn,_tmpQuestionsPerSet,_tmpTotalLearningObjects,_tmpMissionSessionNo,_tmpIntroductionVideoParts);
            final List<EntityVo> _tmpList = _result;
            _tmpList.add(_item_1);
          }
          return _result;
        } finally {
          // Closed on every path, including when a converter throws. The statement stays open
          // because later re-runs reuse it.
          _cursor.close();
        }
      }

      // The statement is shared by every re-run of the flow. It is returned to the pool only when
      // this callable is finalized, not after each query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking lookup of full rows by id. An empty list gives "IN ()", which returns an empty list.
  // Duplicate ids still yield each row once. Results come back in whatever order SQLite returns
  // them, not in the order of `ids`.
  @Override
  public List<WelbeTra> getLearningObjectsByIds(List<String> ids) {
    RoomSQLiteQuery _rawQuery = null;
    final StringBuilder sb = StringUtil.newStringBuilder();
    sb.append("SELECT * FROM mt_learning_object_meta WHERE id in (");
    final int count = ids.size();
    StringUtil.appendPlaceholders(sb, count);
    sb.append(")");
    // Every argument is an id, so the slot count equals the list size.
    _rawQuery = RoomSQLiteQuery.acquire(sb.toString(), count + 0);
    int _index = 1;
    for (String id : ids) {
      if (id == null) {
        _rawQuery.bindNull(_index);
      } else {
        _rawQuery.bindString(_index, id);
      }
      _index++;
    }
    // Throws when called on the main thread unless the database allows main-thread queries.
    // Callers must run this on a background thread.
    __db.assertNotMainThread();
    Cursor cursor = DBUtil.query(__db, _rawQuery, false, null);
    try {
      // SELECT * gives no fixed column order, so indexes are resolved by name. If a column is
      // renamed or dropped in the table, this throws instead of reading the wrong column.
      final int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
      final int type = CursorUtil.getColumnIndexOrThrow(cursor, "type");
      final int remoteType = CursorUtil.getColumnIndexOrThrow(cursor, "remoteType");
      final int isPublished = CursorUtil.getColumnIndexOrThrow(cursor, "isPublished");
      final int updatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
      final int version = CursorUtil.getColumnIndexOrThrow(cursor, "version");
      final int nextWelbeTra = CursorUtil.getColumnIndexOrThrow(cursor, "nextWelbeTra");
      final int entityId = CursorUtil.getColumnIndexOrThrow(cursor, "entityId");
      final int levelId = CursorUtil.getColumnIndexOrThrow(cursor, "levelId");
      final int topicId = CursorUtil.getColumnIndexOrThrow(cursor, "topicId");
      final int unlockStrategy = CursorUtil.getColumnIndexOrThrow(cursor, "unlockStrategy");
      final int evaluationType = CursorUtil.getColumnIndexOrThrow(cursor, "evaluationType");
      final int displayIndex = CursorUtil.getColumnIndexOrThrow(cursor, "displayIndex");
      final int allowSkip = CursorUtil.getColumnIndexOrThrow(cursor, "allowSkip");
      final int showFacto = CursorUtil.getColumnIndexOrThrow(cursor, "showFacto");
      final int contentScoring = CursorUtil.getColumnIndexOrThrow(cursor, "contentScoring");
      final int maxScore = CursorUtil.getColumnIndexOrThrow(cursor, "maxScore");
      final int showResults = CursorUtil.getColumnIndexOrThrow(cursor, "showResults");
      final int downloadProgress = CursorUtil.getColumnIndexOrThrow(cursor, "downloadProgress");
      final int downloadStatus = CursorUtil.getColumnIndexOrThrow(cursor, "downloadStatus");
      final int downloadId = CursorUtil.getColumnIndexOrThrow(cursor, "downloadId");
      final int isStar = CursorUtil.getColumnIndexOrThrow(cursor, "isStar");
      final int textHint = CursorUtil.getColumnIndexOrThrow(cursor, "textHint");
      final int editFeedBackAfterSubmit = CursorUtil.getColumnIndexOrThrow(cursor, "editFeedBackAfterSubmit");
      final int syncTime = CursorUtil.getColumnIndexOrThrow(cursor, "syncTime");
      final int embedEntityType = CursorUtil.getColumnIndexOrThrow(cursor, "embedEntityType");
      final int embedEntityId = CursorUtil.getColumnIndexOrThrow(cursor, "embedEntityId");
      final int catalogSourceType = CursorUtil.getColumnIndexOrThrow(cursor, "catalogSourceType");
      final int catalogSourceId = CursorUtil.getColumnIndexOrThrow(cursor, "catalogSourceId");
      final int mapId = CursorUtil.getColumnIndexOrThrow(cursor, "mapId");
      final int refMediaIds = CursorUtil.getColumnIndexOrThrow(cursor, "refMediaIds");
      final int staticNodeId = CursorUtil.getColumnIndexOrThrow(cursor, "staticNodeId");
      final int mediaLoPreference = CursorUtil.getColumnIndexOrThrow(cursor, "mediaLoPreference");
      final int assetId = CursorUtil.getColumnIndexOrThrow(cursor, "assetId");
      final int assetVersion = CursorUtil.getColumnIndexOrThrow(cursor, "assetVersion");
      final int children = CursorUtil.getColumnIndexOrThrow(cursor, "children");
      final int timeStamp = CursorUtil.getColumnIndexOrThrow(cursor, "timeStamp");
      final int parentEmbedLoId = CursorUtil.getColumnIndexOrThrow(cursor, "parentEmbedLoId");
      final int eloOfflineAvailable = CursorUtil.getColumnIndexOrThrow(cursor, "eloOfflineAvailable");
      final int isDirty = CursorUtil.getColumnIndexOrThrow(cursor, "isDirty");
      final int updatedTime = CursorUtil.getColumnIndexOrThrow(cursor, "updatedTime");
      final int subType = CursorUtil.getColumnIndexOrThrow(cursor, "subType");
      final int mediaId = CursorUtil.getColumnIndexOrThrow(cursor, "mediaId");
      final int mediaTitle = CursorUtil.getColumnIndexOrThrow(cursor, "mediaTitle");

      List<WelbeTra> lst = new ArrayList<>(cursor.getCount());
      while (cursor.moveToNext()) {
        final WelbeTra _item;
        final String _tmpId;
        if (cursor.isNull(id)) {
          _tmpId = null;
        } else {
          _tmpId = cursor.getString(id);
        }
        // type and the other primitive reads without a null check turn a NULL column into 0 or
        // false.
        final int _tmpType = cursor.getInt(type);
        final Integer _tmpRemoteType;
        if (cursor.isNull(remoteType)) {
          _tmpRemoteType = null;
        } else {
          _tmpRemoteType = cursor.getInt(remoteType);
        }
        final int _tmpIsPublished;
        _tmpIsPublished = cursor.getInt(isPublished);
        final int _tmpUpdatedAt;
        _tmpUpdatedAt = cursor.getInt(updatedAt);
        final Integer _tmpVersion;
        if (cursor.isNull(version)) {
          _tmpVersion = null;
        } else {
          _tmpVersion = cursor.getInt(version);
        }
        final String _tmpNextWelbeTra;
        if (cursor.isNull(nextWelbeTra)) {
          _tmpNextWelbeTra = null;
        } else {
          _tmpNextWelbeTra = cursor.getString(nextWelbeTra);
        }
        final String _tmpEntityId;
        if (cursor.isNull(entityId)) {
          _tmpEntityId = null;
        } else {
          _tmpEntityId = cursor.getString(entityId);
        }
        final String _tmpLevelId;
        if (cursor.isNull(levelId)) {
          _tmpLevelId = null;
        } else {
          _tmpLevelId = cursor.getString(levelId);
        }
        final String _tmpTopicId;
        if (cursor.isNull(topicId)) {
          _tmpTopicId = null;
        } else {
          _tmpTopicId = cursor.getString(topicId);
        }
        final int _tmpUnlockStrategy;
        _tmpUnlockStrategy = cursor.getInt(unlockStrategy);
        final EvaluationType _tmpEvaluationType;
        final String _tmp;
        if (cursor.isNull(evaluationType)) {
          _tmp = null;
        } else {
          _tmp = cursor.getString(evaluationType);
        }
        _tmpEvaluationType = __evaluationTypeConverter.parseEvaluationType(_tmp);
        final Integer _tmpDisplayIndex;
        if (cursor.isNull(displayIndex)) {
          _tmpDisplayIndex = null;
        } else {
          _tmpDisplayIndex = cursor.getInt(displayIndex);
        }
        final Boolean _tmpAllowSkip;
        final Integer _tmp_1;
        if (cursor.isNull(allowSkip)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = cursor.getInt(allowSkip);
        }
        _tmpAllowSkip = _tmp_1 == null ? null : _tmp_1 != 0;
        final boolean _tmpShowFacto;
        final int _tmp_2;
        _tmp_2 = cursor.getInt(showFacto);
        _tmpShowFacto = _tmp_2 != 0;
        final boolean _tmpContentScoring;
        final int _tmp_3;
        _tmp_3 = cursor.getInt(contentScoring);
        _tmpContentScoring = _tmp_3 != 0;
        final int _tmpMaxScore;
        _tmpMaxScore = cursor.getInt(maxScore);
        final boolean _tmpShowResults;
        final int _tmp_4;
        _tmp_4 = cursor.getInt(showResults);
        _tmpShowResults = _tmp_4 != 0;
        final Integer _tmpDownloadProgress;
        if (cursor.isNull(downloadProgress)) {
          _tmpDownloadProgress = null;
        } else {
          _tmpDownloadProgress = cursor.getInt(downloadProgress);
        }
        final DownloadState _tmpDownloadStatus;
        final String _tmp_5;
        if (cursor.isNull(downloadStatus)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = cursor.getString(downloadStatus);
        }
        // The download status is stored as a string and parsed back through the converter. A null
        // string is handed to the converter unchanged.
        _tmpDownloadStatus = __downloadStatusConverter.parseState(_tmp_5);
        final String _tmpDownloadId;
        if (cursor.isNull(downloadId)) {
          _tmpDownloadId = null;
        } else {
          _tmpDownloadId = cursor.getString(downloadId);
        }
        final Boolean _tmpIsStar;
        final Integer _tmp_6;
        if (cursor.isNull(isStar)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = cursor.getInt(isStar);
        }
        _tmpIsStar = _tmp_6 == null ? null : _tmp_6 != 0;
        final String _tmpTextHint;
        if (cursor.isNull(textHint)) {
          _tmpTextHint = null;
        } else {
          _tmpTextHint = cursor.getString(textHint);
        }

        final boolean _tmpEditFeedBackAfterSubmit;
        final int _tmp_9;
        _tmp_9 = cursor.getInt(editFeedBackAfterSubmit);
        _tmpEditFeedBackAfterSubmit = _tmp_9 != 0;
        final long _tmpSyncTime;
        _tmpSyncTime = cursor.getLong(syncTime);
        final Integer _tmpEmbedEntityType;
        if (cursor.isNull(embedEntityType)) {
          _tmpEmbedEntityType = null;
        } else {
          _tmpEmbedEntityType = cursor.getInt(embedEntityType);
        }
        final String _tmpEmbedEntityId;
        if (cursor.isNull(embedEntityId)) {
          _tmpEmbedEntityId = null;
        } else {
          _tmpEmbedEntityId = cursor.getString(embedEntityId);
        }
        final CatalogContentType _tmpCatalogSourceType;
        final String _tmp_10;
        if (cursor.isNull(catalogSourceType)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = cursor.getString(catalogSourceType);
        }
        _tmpCatalogSourceType = catalogContentTypeConverter.parseCatalogContentType(_tmp_10);
        final String _tmpCatalogSourceId;
        if (cursor.isNull(catalogSourceId)) {
          _tmpCatalogSourceId = null;
        } else {
          _tmpCatalogSourceId = cursor.getString(catalogSourceId);
        }
        final String _tmpMapId;
        if (cursor.isNull(mapId)) {
          _tmpMapId = null;
        } else {
          _tmpMapId = cursor.getString(mapId);
        }
        final List<String> _tmpRefMediaIds;
        final String _tmp_11;
        if (cursor.isNull(refMediaIds)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = cursor.getString(refMediaIds);
        }
        // The media id list is stored as a single string and expanded by the converter.
        _tmpRefMediaIds = stringListConverter.parseStringList(_tmp_11);
        final String _tmpStaticNodeId;
        if (cursor.isNull(staticNodeId)) {
          _tmpStaticNodeId = null;
        } else {
          _tmpStaticNodeId = cursor.getString(staticNodeId);
        }
        final MediaLoPreference _tmpMediaLoPreference;
        final String _tmp_12;
        if (cursor.isNull(mediaLoPreference)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = cursor.getString(mediaLoPreference);
        }
        _tmpMediaLoPreference = mediaLoPreferenceConverter.parsePreference(_tmp_12);
        final String _tmpAssetId;
        if (cursor.isNull(assetId)) {
          _tmpAssetId = null;
        } else {
          _tmpAssetId = cursor.getString(assetId);
        }
        final String _tmpAssetVersion;
        if (cursor.isNull(assetVersion)) {
          _tmpAssetVersion = null;
        } else {
          _tmpAssetVersion = cursor.getString(assetVersion);
        }
        final List<Children> _tmpChildrenList;
        final String _tmp_13;
        if (cursor.isNull(children)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = cursor.getString(children);
        }
        // The children are stored as a single string column and rebuilt by the converter.
        _tmpChildrenList = childrenConverter.parseChildrenList(_tmp_13);
        final Long _tmpTimeStamp;
        if (cursor.isNull(timeStamp)) {
          _tmpTimeStamp = null;
        } else {
          _tmpTimeStamp = cursor.getLong(timeStamp);
        }
        final String _tmpParentEmbedLoId;
        if (cursor.isNull(parentEmbedLoId)) {
          _tmpParentEmbedLoId = null;
        } else {
          _tmpParentEmbedLoId = cursor.getString(parentEmbedLoId);
        }
        final Boolean _tmpEloOfflineAvailable;
        final Integer _tmp_14;
        if (cursor.isNull(eloOfflineAvailable)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = cursor.getInt(eloOfflineAvailable);
        }
        _tmpEloOfflineAvailable = _tmp_14 == null ? null : _tmp_14 != 0;
        // The embedded media object is absent only when all of its columns are null
        final MediaObj _tmpMediaObj;
        // subType, mediaId and mediaTitle are the columns of the embedded media object.
        if (!(cursor.isNull(subType) && cursor.isNull(mediaId) && cursor.isNull(mediaTitle))) {
          final int _tmpSubType;
          // subType has no null check. If it is NULL while mediaId or mediaTitle is set, it
          // becomes 0.
          _tmpSubType = cursor.getInt(subType);
          final String _tmpMediaId;
          if (cursor.isNull(mediaId)) {
            _tmpMediaId = null;
          } else {
            _tmpMediaId = cursor.getString(mediaId);
          }
          final String _tmpMediaTitle;
          if (cursor.isNull(mediaTitle)) {
            _tmpMediaTitle = null;
          } else {
            _tmpMediaTitle = cursor.getString(mediaTitle);
          }
          _tmpMediaObj = new MediaObj(_tmpSubType,_tmpMediaId,_tmpMediaTitle);
        } else {
          _tmpMediaObj = null;
        }
        // isDirty and updatedTime are not constructor parameters. They are applied through setters
        // below, so they must be set after construction.
        _item = new WelbeTra(_tmpId,_tmpType,_tmpRemoteType,_tmpIsPublished,_tmpUpdatedAt,_tmpVersion,_tmpNextWelbeTra,_tmpEntityId,_tmpLevelId,_tmpTopicId,_tmpUnlockStrategy,_tmpEvaluationType,_tmpDisplayIndex,_tmpAllowSkip,_tmpShowFacto,_tmpContentScoring,_tmpMaxScore,_tmpShowResults,_tmpDownloadProgress,_tmpDownloadStatus,_tmpDownloadId,_tmpIsStar,_tmpTextHint,_tmpMediaObj,_tmpEditFeedBackAfterSubmit,_tmpSyncTime,_tmpEmbedEntityType,_tmpEmbedEntityId,_tmpCatalogSourceType,_tmpCatalogSourceId,_tmpMapId,_tmpRefMediaIds,_tmpStaticNodeId,_tmpMediaLoPreference,_tmpAssetId,_tmpAssetVersion,_tmpChildrenList,_tmpTimeStamp,_tmpParentEmbedLoId,_tmpEloOfflineAvailable);
        final int _tmpIsDirty;
        _tmpIsDirty = cursor.getInt(isDirty);
        _item.setDirty(_tmpIsDirty != 0);
        final long _tmpUpdatedTime;
        _tmpUpdatedTime = cursor.getLong(updatedTime);
        _item.setUpdatedTime(_tmpUpdatedTime);
        lst.add(_item);
      }

      return lst;
    } finally {
      cursor.close();
      // Unlike the observable query, this statement serves one call only. It is returned to the
      // pool here together with the cursor, even when mapping throws.
      _rawQuery.release();
    }
  }

}
