package app.entity2;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SimpleSQLiteQuery;

import app.converters.CertificateConverter;
import app.converters.EntityWithUnlockedEntityConverter;

import com.caltavik.android.database.entities.base.EntityVersionedData;
import com.caltavik.android.database.enums.CompletionStatus;
import com.caltavik.android.database.enums.DueDateType;
import com.caltavik.android.database.enums.EntityStatus;
import com.caltavik.android.database.enums.EntityType;
import com.caltavik.android.database.enums.ExpiryAction;
import com.caltavik.android.database.enums.TimeDateUnitType;
import com.caltavik.android.database.enums.WrongAttemptPenaltyType;
import com.caltavik.android.parser.dwo.module.base.LearnerSettings;
import com.caltavik.android.parser.dwo.module.base.RevealAnswerLevel;
import com.caltavik.android.vos.PassingCutOffVo;
import com.caltavik.android.vos.entity.EntityVo;
import com.caltavik.android.vos.series.ModuleRelevance;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import kotlinx.coroutines.flow.Flow;

/**
 * Room DAO implementation that turns rows of a caller-built query into EntityVo objects. Every
 * field is read only if its column exists in the result, so one mapper can serve queries that
 * select any subset of columns.
 */
public final class EntityDaoImpl implements EntityDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<EntityVersionedData> __insertionAdapterOfEntityVersionedData;

  private final EntityWithUnlockedEntityConverter __entityWithUnlockedEntityConverter = new EntityWithUnlockedEntityConverter();

  private final CertificateConverter __certificateConverter = new CertificateConverter();

  @Override
  public Flow<List<EntityVo>> observeFilteredEntities(SimpleSQLiteQuery simpleQuery) {
    return CoroutinesRoom.a(__db, false, new String[]{"VIEW_ENTITY_META"}, new Callable<List<EntityVo>>() {
      // Each call runs the query from the start and builds a new list, so nothing carries over
      // between calls.
      @Override
      public List<EntityVo> call() throws Exception {
        // No cancellation signal is passed, so once started the query runs until the cursor is
        // built.
        final Cursor _cursor = DBUtil.query(EntityDaoImpl.database(EntityDaoImpl.this), simpleQuery, false, null);
        // The finally block closes the cursor even when a converter or a getter throws partway
        // through a row.
        try {
          // Columns absent from the query result have index -1 and fall back to defaults.
          final int _cursorIndexOfEntityId = CursorUtil.getColumnIndex(_cursor, "entityId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
          final int _cursorIndexOfDueDate = CursorUtil.getColumnIndex(_cursor, "dueDate");
          final int _cursorIndexOfDueDateAction = CursorUtil.getColumnIndex(_cursor, "dueDateAction");
          final int _cursorIndexOfDesc = CursorUtil.getColumnIndex(_cursor, "desc");
          final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
          final int _cursorIndexOfAddedOn = CursorUtil.getColumnIndex(_cursor, "addedOn");
          final int _cursorIndexOfCompletedOn = CursorUtil.getColumnIndex(_cursor, "completedOn");
          final int _cursorIndexOfThumbUrl = CursorUtil.getColumnIndex(_cursor, "thumbUrl");
          final int _cursorIndexOfLastActivityOn = CursorUtil.getColumnIndex(_cursor, "lastActivityOn");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndex(_cursor, "status");
          final int _cursorIndexOfMaxScore = CursorUtil.getColumnIndex(_cursor, "maxScore");
          final int _cursorIndexOfCurrentState = CursorUtil.getColumnIndex(_cursor, "currentState");
          final int _cursorIndexOfPercentageCompletion = CursorUtil.getColumnIndex(_cursor, "percentageCompletion");
          final int _cursorIndexOfFirstIncompleteModuleDisplayOrder = CursorUtil.getColumnIndex(_cursor, "firstIncompleteModuleDisplayOrder");
          final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndex(_cursor, "displayOrder");
          final int _cursorIndexOfSeriesId = CursorUtil.getColumnIndex(_cursor, "seriesId");
          final int _cursorIndexOfProcessedPathMap = CursorUtil.getColumnIndex(_cursor, "processedPathMap");
          final int _cursorIndexOfEntityVersion = CursorUtil.getColumnIndex(_cursor, "entityVersion");
          final int _cursorIndexOfAllowMediaDownload = CursorUtil.getColumnIndex(_cursor, "allowMediaDownload");
          // This index belongs to learnerDueDate_value; the similarly named _cursorIndexOfValue_1
          // belongs to the recertification period, so the two are easy to swap by mistake.
          final int _cursorIndexOfValue = CursorUtil.getColumnIndex(_cursor, "learnerDueDate_value");
          final int _cursorIndexOfDueDateType = CursorUtil.getColumnIndex(_cursor, "learnerDueDate_dueDateType");
          final int _cursorIndexOfDueDateExpiryAction = CursorUtil.getColumnIndex(_cursor, "learnerDueDate_dueDateExpiryAction");
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndex(_cursor, "learnerDueDate_enabled");
          // "settingtype" is a different column from "type" above. The setting columns carry a
          // bare "setting" prefix with no underscore, so the names must be matched exactly.
          final int _cursorIndexOfType_1 = CursorUtil.getColumnIndex(_cursor, "settingtype");
          final int _cursorIndexOfLastPublishedVersion = CursorUtil.getColumnIndex(_cursor, "lastPublishedVersion");
          final int _cursorIndexOfMissionEntityVersion = CursorUtil.getColumnIndex(_cursor, "missionEntityVersion");
          final int _cursorIndexOfSessionState = CursorUtil.getColumnIndex(_cursor, "sessionState");
          final int _cursorIndexOfSessionCurrentState = CursorUtil.getColumnIndex(_cursor, "sessionCurrentState");
          final int _cursorIndexOfMissionCoachingCompletedOn = CursorUtil.getColumnIndex(_cursor, "missionCoachingCompletedOn");
          final int _cursorIndexOfMissionCoachingSubmittedOn = CursorUtil.getColumnIndex(_cursor, "missionCoachingSubmittedOn");
          final int _cursorIndexOfReattemptVersion = CursorUtil.getColumnIndex(_cursor, "reattemptVersion");
          final int _cursorIndexOfGraceReattempts = CursorUtil.getColumnIndex(_cursor, "graceReattempts");
          final int _cursorIndexOfTimeoutTime = CursorUtil.getColumnIndex(_cursor, "timeoutTime");
          final int _cursorIndexOfCompletionStatus = CursorUtil.getColumnIndex(_cursor, "completionStatus");
          final int _cursorIndexOfCanReattempt = CursorUtil.getColumnIndex(_cursor, "canReattempt");
          final int _cursorIndexOfIsHallofFame = CursorUtil.getColumnIndex(_cursor, "isHallofFame");
          final int _cursorIndexOfNumberOfAllowedReattempts = CursorUtil.getColumnIndex(_cursor, "numberOfAllowedReattempts");
          final int _cursorIndexOfTimeLimit = CursorUtil.getColumnIndex(_cursor, "settingtimeLimit");
          final int _cursorIndexOfRevealAnswerLevel = CursorUtil.getColumnIndex(_cursor, "revealAnswerLevel");
          final int _cursorIndexOfCertificateExpiringOn = CursorUtil.getColumnIndex(_cursor, "certificateExpiringOn");
          final int _cursorIndexOfReCertificationEnabled = CursorUtil.getColumnIndex(_cursor, "reCertificationEnabled");
          // Recertification period value; it feeds _tmpValue further down, not the learner due
          // date.
          final int _cursorIndexOfValue_1 = CursorUtil.getColumnIndex(_cursor, "recertificationNotificationPeriod_value");
          final int _cursorIndexOfUnitType = CursorUtil.getColumnIndex(_cursor, "recertificationNotificationPeriod_unitType");
          final int _cursorIndexOfModuleRelevance = CursorUtil.getColumnIndex(_cursor, "moduleRelevance");
          final int _cursorIndexOfPassingCutOff = CursorUtil.getColumnIndex(_cursor, "settingpassingCutoff");
          final int _cursorIndexOfWrongAttemptPenalty = CursorUtil.getColumnIndex(_cursor, "settingwrongAttemptPenalty");
          final int _cursorIndexOfWrongAttemptPenaltyType = CursorUtil.getColumnIndex(_cursor, "settingwrongAttemptPenaltyType");
          final int _cursorIndexOfIsLocked = CursorUtil.getColumnIndex(_cursor, "isLocked");
          final int _cursorIndexOfLearnerSettings = CursorUtil.getColumnIndex(_cursor, "learnerSettings");
          final int _cursorIndexOfEsignEnabled = CursorUtil.getColumnIndex(_cursor, "eSignEnabled");
          final int _cursorIndexOfIsESigned = CursorUtil.getColumnIndex(_cursor, "entityUserESignStatus_isESigned");
          final int _cursorIndexOfESignedOn = CursorUtil.getColumnIndex(_cursor, "entityUserESignStatus_eSignedOn");
          final int _cursorIndexOfESignCertificateUrl = CursorUtil.getColumnIndex(_cursor, "entityUserESignStatus_eSignCertificateUrl");
          final int _cursorIndexOfInvitedOn = CursorUtil.getColumnIndex(_cursor, "invitedOn");
          final int _cursorIndexOfQuestionsPerSet = CursorUtil.getColumnIndex(_cursor, "questionsPerSet");
          final int _cursorIndexOfTotalLearningObjects = CursorUtil.getColumnIndex(_cursor, "totalLearningObjects");
          final int _cursorIndexOfMissionSessionNo = CursorUtil.getColumnIndex(_cursor, "missionSessionNo");
          final int _cursorIndexOfIntroductionVideoContentParts = CursorUtil.getColumnIndex(_cursor, "introductionVideoContentParts");
          final int _cursorIndexOfEntitySummaryCurrentState = CursorUtil.getColumnIndex(_cursor, "entitySummaryCurrentState");
          final int _cursorIndexOfCoachingLatestReceivedReviewSessionState = CursorUtil.getColumnIndex(_cursor, "coachingLatestReceivedReviewSessionState");
          // The list is sized to the row count up front. An empty result gives an empty list,
          // never null.
          final List<EntityVo> _result = new ArrayList<EntityVo>(_cursor.getCount());
          // Items are appended in cursor order, so any ordering must come from the caller's ORDER
          // BY.
          while(_cursor.moveToNext()) {
            // Reference-typed fields become null in two cases: the column is missing from the
            // result, or the stored value is NULL.
            final String _tmpEntityId;
            if (_cursorIndexOfEntityId == -1) {
              _tmpEntityId = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfEntityId)) {
                _tmpEntityId = null;
              } else {
                _tmpEntityId = _cursor.getString(_cursorIndexOfEntityId);
              }
            }
            final String _tmpName;
            if (_cursorIndexOfName == -1) {
              _tmpName = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
            }
            // Primitive fields have no null state. A missing column gives 0, and a present column
            // is read without an isNull check.
            final long _tmpDueDate;
            if (_cursorIndexOfDueDate == -1) {
              _tmpDueDate = 0;
            } else {
              _tmpDueDate = _cursor.getLong(_cursorIndexOfDueDate);
            }
            final ExpiryAction _tmpDueDateAction;
            if (_cursorIndexOfDueDateAction == -1) {
              _tmpDueDateAction = null;
            } else {
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfDueDateAction)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfDueDateAction);
              }
              // The converter runs even when the stored text is NULL, so the converter's own null
              // handling decides this field. The same holds for every parse* call below.
              _tmpDueDateAction = EntityDaoImpl.expiryActionConverter(EntityDaoImpl.this).parseExpiryAction(_tmp);
            }
            final String _tmpDesc;
            if (_cursorIndexOfDesc == -1) {
              _tmpDesc = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfDesc)) {
                _tmpDesc = null;
              } else {
                _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
              }
            }
            // The entity type is stored as an integer id and mapped through fromId. Because it is
            // read without an isNull check, fromId always receives an int whenever the column is
            // present.
            final EntityType _tmpType;
            // When the column is absent the type is null; fromId is not called with a default id.
            if (_cursorIndexOfType == -1) {
              _tmpType = null;
            } else {
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfType);
              _tmpType = EntityDaoImpl.entityTypeConverter(EntityDaoImpl.this).fromId(_tmp_1);
            }
            final long _tmpAddedOn;
            if (_cursorIndexOfAddedOn == -1) {
              _tmpAddedOn = 0;
            } else {
              _tmpAddedOn = _cursor.getLong(_cursorIndexOfAddedOn);
            }
            final long _tmpCompletedOn;
            if (_cursorIndexOfCompletedOn == -1) {
              _tmpCompletedOn = 0;
            } else {
              _tmpCompletedOn = _cursor.getLong(_cursorIndexOfCompletedOn);
            }
            final String _tmpThumbUrl;
            if (_cursorIndexOfThumbUrl == -1) {
              _tmpThumbUrl = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfThumbUrl)) {
                _tmpThumbUrl = null;
              } else {
                _tmpThumbUrl = _cursor.getString(_cursorIndexOfThumbUrl);
              }
            }
            final long _tmpLastActivityOn;
            if (_cursorIndexOfLastActivityOn == -1) {
              _tmpLastActivityOn = 0;
            } else {
              _tmpLastActivityOn = _cursor.getLong(_cursorIndexOfLastActivityOn);
            }
            final EntityStatus _tmpStatus;
            if (_cursorIndexOfStatus == -1) {
              _tmpStatus = null;
            } else {
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfStatus)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfStatus);
              }
              _tmpStatus = EntityDaoImpl.entityStatusConverter(EntityDaoImpl.this).parseEntityStatus(_tmp_2);
            }
            final int _tmpMaxScore;
            if (_cursorIndexOfMaxScore == -1) {
              _tmpMaxScore = 0;
            } else {
              _tmpMaxScore = _cursor.getInt(_cursorIndexOfMaxScore);
            }
            final com.caltavik.android.database.enums.EntityState _tmpCurrentState;
            if (_cursorIndexOfCurrentState == -1) {
              _tmpCurrentState = null;
            } else {
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfCurrentState)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfCurrentState);
              }
              _tmpCurrentState = EntityDaoImpl.entityStateConverter(EntityDaoImpl.this).parseEntityState(_tmp_3);
            }
            // A missing percentage column reads as 0.0, which cannot be told apart from a stored
            // zero.
            final double _tmpPercentageCompletion;
            if (_cursorIndexOfPercentageCompletion == -1) {
              _tmpPercentageCompletion = 0.0;
            } else {
              _tmpPercentageCompletion = _cursor.getDouble(_cursorIndexOfPercentageCompletion);
            }
            // A boxed Long keeps a NULL display order distinct from an order of 0.
            final Long _tmpFirstIncompleteModuleDisplayOrder;
            if (_cursorIndexOfFirstIncompleteModuleDisplayOrder == -1) {
              _tmpFirstIncompleteModuleDisplayOrder = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfFirstIncompleteModuleDisplayOrder)) {
                _tmpFirstIncompleteModuleDisplayOrder = null;
              } else {
                _tmpFirstIncompleteModuleDisplayOrder = _cursor.getLong(_cursorIndexOfFirstIncompleteModuleDisplayOrder);
              }
            }
            final Long _tmpDisplayOrder;
            if (_cursorIndexOfDisplayOrder == -1) {
              _tmpDisplayOrder = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfDisplayOrder)) {
                _tmpDisplayOrder = null;
              } else {
                _tmpDisplayOrder = _cursor.getLong(_cursorIndexOfDisplayOrder);
              }
            }
            final String _tmpSeriesId;
            if (_cursorIndexOfSeriesId == -1) {
              _tmpSeriesId = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfSeriesId)) {
                _tmpSeriesId = null;
              } else {
                _tmpSeriesId = _cursor.getString(_cursorIndexOfSeriesId);
              }
            }
            // The path map is stored as one text value and expanded into a Map by the converter.
            final Map<String, String> _tmpProcessedPathMap;
            if (_cursorIndexOfProcessedPathMap == -1) {
              _tmpProcessedPathMap = null;
            } else {
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfProcessedPathMap)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfProcessedPathMap);
              }
              _tmpProcessedPathMap = EntityDaoImpl.mapConverter(EntityDaoImpl.this).parseStringMap(_tmp_4);
            }
            // A boxed Integer keeps a NULL version distinct from version 0.
            final Integer _tmpEntityVersion;
            if (_cursorIndexOfEntityVersion == -1) {
              _tmpEntityVersion = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfEntityVersion)) {
                _tmpEntityVersion = null;
              } else {
                _tmpEntityVersion = _cursor.getInt(_cursorIndexOfEntityVersion);
              }
            }
            // This boolean is stored as an integer, and any nonzero value reads as true: 0 gives
            // false, while 1 or 2 give true. A missing column gives false.
            final boolean _tmpAllowMediaDownload;
            if (_cursorIndexOfAllowMediaDownload == -1) {
              _tmpAllowMediaDownload = false;
            } else {
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfAllowMediaDownload);
              _tmpAllowMediaDownload = _tmp_5 != 0;
            }
            // The four learnerDueDate_ columns feed four consecutive constructor arguments: value,
            // type, expiry action and enabled.
            final long _tmpLearnerDueDateValue;
            if (_cursorIndexOfValue == -1) {
              _tmpLearnerDueDateValue = 0;
            } else {
              _tmpLearnerDueDateValue = _cursor.getLong(_cursorIndexOfValue);
            }
            final DueDateType _tmpLearnerDueDateType;
            if (_cursorIndexOfDueDateType == -1) {
              _tmpLearnerDueDateType = null;
            } else {
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfDueDateType)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfDueDateType);
              }
              _tmpLearnerDueDateType = EntityDaoImpl.dueDateTypeConverter(EntityDaoImpl.this).parseDueDateType(_tmp_6);
            }
            final ExpiryAction _tmpLearnerDueDateExpiryAction;
            if (_cursorIndexOfDueDateExpiryAction == -1) {
              _tmpLearnerDueDateExpiryAction = null;
            } else {
              final String _tmp_7;
              if (_cursor.isNull(_cursorIndexOfDueDateExpiryAction)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getString(_cursorIndexOfDueDateExpiryAction);
              }
              _tmpLearnerDueDateExpiryAction = EntityDaoImpl.expiryActionConverter(EntityDaoImpl.this).parseExpiryAction(_tmp_7);
            }
            // This is a three-state Boolean. A missing column or NULL gives null, 0 gives false,
            // and any other integer gives true. The same pattern is used for canReattempt,
            // isHallofFame, reCertificationEnabled, eSignEnabled and isESigned.
            final Boolean _tmpLearnerDueDateEnabled;
            if (_cursorIndexOfEnabled == -1) {
              _tmpLearnerDueDateEnabled = null;
            } else {
              final Integer _tmp_8;
              if (_cursor.isNull(_cursorIndexOfEnabled)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getInt(_cursorIndexOfEnabled);
              }
              _tmpLearnerDueDateEnabled = _tmp_8 == null ? null : _tmp_8 != 0;
            }
            // The setting type reuses the entity type converter, so both type fields share the
            // same id mapping.
            final EntityType _tmpSettingType;
            if (_cursorIndexOfType_1 == -1) {
              _tmpSettingType = null;
            } else {
              final int _tmp_9;
              _tmp_9 = _cursor.getInt(_cursorIndexOfType_1);
              _tmpSettingType = EntityDaoImpl.entityTypeConverter(EntityDaoImpl.this).fromId(_tmp_9);
            }
            // A missing lastPublishedVersion reads as 0 and, unlike entityVersion, has no null
            // state.
            final int _tmpLastPublishedVersion;
            if (_cursorIndexOfLastPublishedVersion == -1) {
              _tmpLastPublishedVersion = 0;
            } else {
              _tmpLastPublishedVersion = _cursor.getInt(_cursorIndexOfLastPublishedVersion);
            }
            final Integer _tmpMissionEntityVersion;
            if (_cursorIndexOfMissionEntityVersion == -1) {
              _tmpMissionEntityVersion = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfMissionEntityVersion)) {
                _tmpMissionEntityVersion = null;
              } else {
                _tmpMissionEntityVersion = _cursor.getInt(_cursorIndexOfMissionEntityVersion);
              }
            }
            // Both session state columns go through the same converter but fill separate fields.
            final com.caltavik.android.parser.dwo.coaching.session.SessionState _tmpSessionState;
            if (_cursorIndexOfSessionState == -1) {
              _tmpSessionState = null;
            } else {
              final String _tmp_10;
              if (_cursor.isNull(_cursorIndexOfSessionState)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _cursor.getString(_cursorIndexOfSessionState);
              }
              _tmpSessionState = EntityDaoImpl.sessionStateConverter(EntityDaoImpl.this).parseSessionState(_tmp_10);
            }
            final com.caltavik.android.parser.dwo.coaching.session.SessionState _tmpSessionCurrentState;
            if (_cursorIndexOfSessionCurrentState == -1) {
              _tmpSessionCurrentState = null;
            } else {
              final String _tmp_11;
              if (_cursor.isNull(_cursorIndexOfSessionCurrentState)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = _cursor.getString(_cursorIndexOfSessionCurrentState);
              }
              _tmpSessionCurrentState = EntityDaoImpl.sessionStateConverter(EntityDaoImpl.this).parseSessionState(_tmp_11);
            }
            final Long _tmpMissionCoachingCompletedOn;
            if (_cursorIndexOfMissionCoachingCompletedOn == -1) {
              _tmpMissionCoachingCompletedOn = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfMissionCoachingCompletedOn)) {
                _tmpMissionCoachingCompletedOn = null;
              } else {
                _tmpMissionCoachingCompletedOn = _cursor.getLong(_cursorIndexOfMissionCoachingCompletedOn);
              }
            }
            final Long _tmpMissionCoachingSubmittedOn;
            if (_cursorIndexOfMissionCoachingSubmittedOn == -1) {
              _tmpMissionCoachingSubmittedOn = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfMissionCoachingSubmittedOn)) {
                _tmpMissionCoachingSubmittedOn = null;
              } else {
                _tmpMissionCoachingSubmittedOn = _cursor.getLong(_cursorIndexOfMissionCoachingSubmittedOn);
              }
            }
            final Integer _tmpReattemptVersion;
            if (_cursorIndexOfReattemptVersion == -1) {
              _tmpReattemptVersion = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfReattemptVersion)) {
                _tmpReattemptVersion = null;
              } else {
                _tmpReattemptVersion = _cursor.getInt(_cursorIndexOfReattemptVersion);
              }
            }
            final Integer _tmpGraceReattempts;
            if (_cursorIndexOfGraceReattempts == -1) {
              _tmpGraceReattempts = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfGraceReattempts)) {
                _tmpGraceReattempts = null;
              } else {
                _tmpGraceReattempts = _cursor.getInt(_cursorIndexOfGraceReattempts);
              }
            }
            final Long _tmpTimeoutTime;
            if (_cursorIndexOfTimeoutTime == -1) {
              _tmpTimeoutTime = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfTimeoutTime)) {
                _tmpTimeoutTime = null;
              } else {
                _tmpTimeoutTime = _cursor.getLong(_cursorIndexOfTimeoutTime);
              }
            }
            // The completion status is stored as text and parsed, so values the converter does not
            // recognise depend on that converter.
            final CompletionStatus _tmpCompletionStatus;
            if (_cursorIndexOfCompletionStatus == -1) {
              _tmpCompletionStatus = null;
            } else {
              final String _tmp_12;
              if (_cursor.isNull(_cursorIndexOfCompletionStatus)) {
                _tmp_12 = null;
              } else {
                _tmp_12 = _cursor.getString(_cursorIndexOfCompletionStatus);
              }
              _tmpCompletionStatus = EntityDaoImpl.completionStatusConverter(EntityDaoImpl.this).parseCompletionStatus(_tmp_12);
            }
            final Boolean _tmpCanReattempt;
            if (_cursorIndexOfCanReattempt == -1) {
              _tmpCanReattempt = null;
            } else {
              final Integer _tmp_13;
              if (_cursor.isNull(_cursorIndexOfCanReattempt)) {
                _tmp_13 = null;
              } else {
                _tmp_13 = _cursor.getInt(_cursorIndexOfCanReattempt);
              }
              _tmpCanReattempt = _tmp_13 == null ? null : _tmp_13 != 0;
            }
            final Boolean _tmpIsHallofFame;
            if (_cursorIndexOfIsHallofFame == -1) {
              _tmpIsHallofFame = null;
            } else {
              final Integer _tmp_14;
              if (_cursor.isNull(_cursorIndexOfIsHallofFame)) {
                _tmp_14 = null;
              } else {
                _tmp_14 = _cursor.getInt(_cursorIndexOfIsHallofFame);
              }
              _tmpIsHallofFame = _tmp_14 == null ? null : _tmp_14 != 0;
            }
            final Integer _tmpNumberOfAllowedReattempts;
            if (_cursorIndexOfNumberOfAllowedReattempts == -1) {
              _tmpNumberOfAllowedReattempts = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfNumberOfAllowedReattempts)) {
                _tmpNumberOfAllowedReattempts = null;
              } else {
                _tmpNumberOfAllowedReattempts = _cursor.getInt(_cursorIndexOfNumberOfAllowedReattempts);
              }
            }
            final Integer _tmpTimeLimit;
            if (_cursorIndexOfTimeLimit == -1) {
              _tmpTimeLimit = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfTimeLimit)) {
                _tmpTimeLimit = null;
              } else {
                _tmpTimeLimit = _cursor.getInt(_cursorIndexOfTimeLimit);
              }
            }
            final RevealAnswerLevel _tmpRevealAnswerLevel;
            if (_cursorIndexOfRevealAnswerLevel == -1) {
              _tmpRevealAnswerLevel = null;
            } else {
              final String _tmp_15;
              if (_cursor.isNull(_cursorIndexOfRevealAnswerLevel)) {
                _tmp_15 = null;
              } else {
                _tmp_15 = _cursor.getString(_cursorIndexOfRevealAnswerLevel);
              }
              _tmpRevealAnswerLevel = EntityDaoImpl.revealAnswerLevelConverter(EntityDaoImpl.this).parseRevealAnswerLevel(_tmp_15);
            }
            final Long _tmpCertificateExpiringOn;
            if (_cursorIndexOfCertificateExpiringOn == -1) {
              _tmpCertificateExpiringOn = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfCertificateExpiringOn)) {
                _tmpCertificateExpiringOn = null;
              } else {
                _tmpCertificateExpiringOn = _cursor.getLong(_cursorIndexOfCertificateExpiringOn);
              }
            }
            final Boolean _tmpReCertificationEnabled;
            if (_cursorIndexOfReCertificationEnabled == -1) {
              _tmpReCertificationEnabled = null;
            } else {
              final Integer _tmp_16;
              if (_cursor.isNull(_cursorIndexOfReCertificationEnabled)) {
                _tmp_16 = null;
              } else {
                _tmp_16 = _cursor.getInt(_cursorIndexOfReCertificationEnabled);
              }
              _tmpReCertificationEnabled = _tmp_16 == null ? null : _tmp_16 != 0;
            }
            // Despite the generic name, this holds the recertification notification period value.
            // It is paired with _tmpUnitType just below.
            final Integer _tmpValue;
            if (_cursorIndexOfValue_1 == -1) {
              _tmpValue = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfValue_1)) {
                _tmpValue = null;
              } else {
                _tmpValue = _cursor.getInt(_cursorIndexOfValue_1);
              }
            }
            final TimeDateUnitType _tmpUnitType;
            if (_cursorIndexOfUnitType == -1) {
              _tmpUnitType = null;
            } else {
              final String _tmp_17;
              if (_cursor.isNull(_cursorIndexOfUnitType)) {
                _tmp_17 = null;
              } else {
                _tmp_17 = _cursor.getString(_cursorIndexOfUnitType);
              }
              _tmpUnitType = EntityDaoImpl.timeDateUnitConverter(EntityDaoImpl.this).parseTimeDateUnitType(_tmp_17);
            }
            final ModuleRelevance _tmpModuleRelevance;
            if (_cursorIndexOfModuleRelevance == -1) {
              _tmpModuleRelevance = null;
            } else {
              final String _tmp_18;
              if (_cursor.isNull(_cursorIndexOfModuleRelevance)) {
                _tmp_18 = null;
              } else {
                _tmp_18 = _cursor.getString(_cursorIndexOfModuleRelevance);
              }
              _tmpModuleRelevance = EntityDaoImpl.moduleRelevanceConverter(EntityDaoImpl.this).parseModuleRelevance(_tmp_18);
            }
            // The passing cutoff is stored as text and turned into a PassingCutOffVo by the
            // converter.
            final PassingCutOffVo _tmpPassingCutOff;
            if (_cursorIndexOfPassingCutOff == -1) {
              _tmpPassingCutOff = null;
            } else {
              final String _tmp_19;
              if (_cursor.isNull(_cursorIndexOfPassingCutOff)) {
                _tmp_19 = null;
              } else {
                _tmp_19 = _cursor.getString(_cursorIndexOfPassingCutOff);
              }
              _tmpPassingCutOff = EntityDaoImpl.passingCutOffVoConverter(EntityDaoImpl.this).parsePassingCutOff(_tmp_19);
            }
            final Integer _tmpWrongAttemptPenalty;
            if (_cursorIndexOfWrongAttemptPenalty == -1) {
              _tmpWrongAttemptPenalty = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfWrongAttemptPenalty)) {
                _tmpWrongAttemptPenalty = null;
              } else {
                _tmpWrongAttemptPenalty = _cursor.getInt(_cursorIndexOfWrongAttemptPenalty);
              }
            }
            final WrongAttemptPenaltyType _tmpWrongAttemptPenaltyType;
            if (_cursorIndexOfWrongAttemptPenaltyType == -1) {
              _tmpWrongAttemptPenaltyType = null;
            } else {
              final String _tmp_20;
              if (_cursor.isNull(_cursorIndexOfWrongAttemptPenaltyType)) {
                _tmp_20 = null;
              } else {
                _tmp_20 = _cursor.getString(_cursorIndexOfWrongAttemptPenaltyType);
              }
              _tmpWrongAttemptPenaltyType = EntityDaoImpl.wrongAttemptPenaltyTypeConverter(EntityDaoImpl.this).parseWrongAttemptPenaltyType(_tmp_20);
            }
            // A missing isLocked column reads as false, not null, because the field is a
            // primitive.
            final boolean _tmpIsLocked;
            if (_cursorIndexOfIsLocked == -1) {
              _tmpIsLocked = false;
            } else {
              final int _tmp_21;
              _tmp_21 = _cursor.getInt(_cursorIndexOfIsLocked);
              _tmpIsLocked = _tmp_21 != 0;
            }
            // The learner settings are stored as one text value and parsed into an object by the
            // converter.
            final LearnerSettings _tmpLearnerSettings;
            if (_cursorIndexOfLearnerSettings == -1) {
              _tmpLearnerSettings = null;
            } else {
              final String _tmp_22;
              if (_cursor.isNull(_cursorIndexOfLearnerSettings)) {
                _tmp_22 = null;
              } else {
                _tmp_22 = _cursor.getString(_cursorIndexOfLearnerSettings);
              }
              _tmpLearnerSettings = EntityDaoImpl.learnerSettingsConverter(EntityDaoImpl.this).parseLearnerSettings(_tmp_22);
            }
            final Boolean _tmpEsignEnabled;
            if (_cursorIndexOfEsignEnabled == -1) {
              _tmpEsignEnabled = null;
            } else {
              final Integer _tmp_23;
              if (_cursor.isNull(_cursorIndexOfEsignEnabled)) {
                _tmp_23 = null;
              } else {
                _tmp_23 = _cursor.getInt(_cursorIndexOfEsignEnabled);
              }
              _tmpEsignEnabled = _tmp_23 == null ? null : _tmp_23 != 0;
            }
            final Boolean _tmpIsESigned;
            if (_cursorIndexOfIsESigned == -1) {
              _tmpIsESigned = null;
            } else {
              final Integer _tmp_24;
              if (_cursor.isNull(_cursorIndexOfIsESigned)) {
                _tmp_24 = null;
              } else {
                _tmp_24 = _cursor.getInt(_cursorIndexOfIsESigned);
              }
              _tmpIsESigned = _tmp_24 == null ? null : _tmp_24 != 0;
            }
            final Long _tmpESignedOn;
            if (_cursorIndexOfESignedOn == -1) {
              _tmpESignedOn = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfESignedOn)) {
                _tmpESignedOn = null;
              } else {
                _tmpESignedOn = _cursor.getLong(_cursorIndexOfESignedOn);
              }
            }
            final String _tmpESignCertificateUrl;
            if (_cursorIndexOfESignCertificateUrl == -1) {
              _tmpESignCertificateUrl = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfESignCertificateUrl)) {
                _tmpESignCertificateUrl = null;
              } else {
                _tmpESignCertificateUrl = _cursor.getString(_cursorIndexOfESignCertificateUrl);
              }
            }
            // A missing invitedOn column reads as 0, like the other primitive timestamps.
            final long _tmpInvitedOn;
            if (_cursorIndexOfInvitedOn == -1) {
              _tmpInvitedOn = 0;
            } else {
              _tmpInvitedOn = _cursor.getLong(_cursorIndexOfInvitedOn);
            }
            final Integer _tmpQuestionsPerSet;
            if (_cursorIndexOfQuestionsPerSet == -1) {
              _tmpQuestionsPerSet = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfQuestionsPerSet)) {
                _tmpQuestionsPerSet = null;
              } else {
                _tmpQuestionsPerSet = _cursor.getInt(_cursorIndexOfQuestionsPerSet);
              }
            }
            final Integer _tmpTotalLearningObjects;
            if (_cursorIndexOfTotalLearningObjects == -1) {
              _tmpTotalLearningObjects = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfTotalLearningObjects)) {
                _tmpTotalLearningObjects = null;
              } else {
                _tmpTotalLearningObjects = _cursor.getInt(_cursorIndexOfTotalLearningObjects);
              }
            }
            final Integer _tmpMissionSessionNo;
            if (_cursorIndexOfMissionSessionNo == -1) {
              _tmpMissionSessionNo = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfMissionSessionNo)) {
                _tmpMissionSessionNo = null;
              } else {
                _tmpMissionSessionNo = _cursor.getInt(_cursorIndexOfMissionSessionNo);
              }
            }
            final Integer _tmpIntroductionVideoContentParts;
            if (_cursorIndexOfIntroductionVideoContentParts == -1) {
              _tmpIntroductionVideoContentParts = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfIntroductionVideoContentParts)) {
                _tmpIntroductionVideoContentParts = null;
              } else {
                _tmpIntroductionVideoContentParts = _cursor.getInt(_cursorIndexOfIntroductionVideoContentParts);
              }
            }
            // Arguments are positional and must follow EntityVo's constructor order exactly. Many
            // neighbours share a type (Long, Integer, Boolean, String), so a swap still compiles
            // and silently puts values in the wrong fields.
            final EntityVo _item = new EntityVo(_tmpEntityId,_tmpName,_tmpDueDate,_tmpDueDateAction,_tmpDesc,_tmpType,_tmpAddedOn,_tmpCompletedOn,_tmpThumbUrl,_tmpLastActivityOn,_tmpStatus,_tmpMaxScore,_tmpCurrentState,_tmpPercentageCompletion,_tmpFirstIncompleteModuleDisplayOrder,_tmpDisplayOrder,_tmpSeriesId,_tmpProcessedPathMap,_tmpEntityVersion,_tmpAllowMediaDownload,_tmpLearnerDueDateValue,_tmpLearnerDueDateType,_tmpLearnerDueDateExpiryAction,_tmpLearnerDueDateEnabled,_tmpSettingType,_tmpLastPublishedVersion,_tmpMissionEntityVersion,_tmpSessionState,_tmpSessionCurrentState,_tmpMissionCoachingCompletedOn,_tmpMissionCoachingSubmittedOn,_tmpReattemptVersion,_tmpGraceReattempts,_tmpTimeoutTime,_tmpCompletionStatus,_tmpCanReattempt,_tmpIsHallofFame,_tmpNumberOfAllowedReattempts,_tmpTimeLimit,_tmpRevealAnswerLevel,_tmpCertificateExpiringOn,_tmpReCertificationEnabled,_tmpValue,_tmpUnitType,_tmpModuleRelevance,_tmpPassingCutOff,_tmpWrongAttemptPenalty,_tmpWrongAttemptPenaltyType,_tmpIsLocked,_tmpLearnerSettings,_tmpEsignEnabled,_tmpIsESigned,_tmpESignedOn,_tmpESignCertificateUrl,_tmpInvitedOn,_tmpQuestionsPerSet,_tmpTotalLearningObjects,_tmpMissionSessionNo,_tmpIntroductionVideoContentParts);
            // These two fields are not constructor arguments. They are set afterwards only when
            // their column exists; otherwise they keep whatever EntityVo assigns by default.
            if (_cursorIndexOfEntitySummaryCurrentState != -1) {
              // The raw text is read with getString and handed to the helper without a separate
              // isNull check.
              _item.setEntitySummaryCurrentState(EntityDaoImpl.stringToEntityState(EntityDaoImpl.this, _cursor.getString(_cursorIndexOfEntitySummaryCurrentState)));
            }
            // This uses the session state helper, not the session state converter used above, so
            // the two paths are kept separate.
            if (_cursorIndexOfCoachingLatestReceivedReviewSessionState != -1) {
              _item.setCoachingLatestReceivedReviewSessionState(EntityDaoImpl.stringToSessionState(EntityDaoImpl.this, _cursor.getString(_cursorIndexOfCoachingLatestReceivedReviewSessionState)));
            }
            // Exactly one item is added per row, so the list size always equals the number of rows
            // read.
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor on every call releases its window, including when the query
          // returned no rows.
          _cursor.close();
        }
      }
    });
  }
}
