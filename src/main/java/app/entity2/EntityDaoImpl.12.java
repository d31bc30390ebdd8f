package app.entity2;

import android.database.Cursor;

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

import app.converters.BadgesConverter;
import app.converters.CertificateConverter;
import app.converters.CompletionCriteriaConverter;
import app.converters.CompletionStatusConverter;
import app.converters.DueDateTypeConverter;
import app.converters.EntityStateConverter;
import app.converters.EntityStatusConverter;
import app.converters.EntityTypeConverter;
import app.converters.ExpiryActionConverter;
import app.converters.LearnerSettingsConverter;
import app.converters.ModuleRelevanceConverter;
import app.converters.PassingCutOffVoConverter;
import app.converters.PassingCutoffConverter;
import app.converters.RevealAnswerLevelConverter;
import app.converters.ReviewerSettingsConverter;
import app.converters.SessionStateConverter;
import app.converters.SmartSettingsConverter;
import app.converters.StringListConverter;
import app.converters.StringMapJsonConverter;
import app.converters.TimeDateUnitConverter;
import app.converters.WrongAttemptPenaltyTypeConverter;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;
import kotlinx.coroutines.flow.Flow;

/**
 * Room-style DAO over entity data: it holds one instance of each column converter and a database
 * handle, and turns cursor rows into value objects. Converters are created once per DAO and shared
 * by every query it runs, so they must not keep per-row state.
 */
public final class EntityDaoImpl implements EntityVersionedDataDao {
  private final CertificateConverter certificateConverter = new CertificateConverter();

  private final BadgesConverter badgesConverter = new BadgesConverter();

  private final CompletionCriteriaConverter completionCriteriaConverter = new CompletionCriteriaConverter();

  private final PassingCutoffConverter passingCutoffConverter = new PassingCutoffConverter();

  private final StringListConverter stringListConverter = new StringListConverter();

  private final ReviewerSettingsConverter reviewerSettingsConverter = new ReviewerSettingsConverter();

  private final EntityTypeConverter entityTypeConverter = new EntityTypeConverter();

  private final LearnerSettingsConverter learnerSettingsConverter = new LearnerSettingsConverter();

  private final RevealAnswerLevelConverter revealAnswerLevelConverter = new RevealAnswerLevelConverter();

  private final SmartSettingsConverter attemptConverter = new SmartSettingsConverter();

  private final DueDateTypeConverter dueDateTypeConverter = new DueDateTypeConverter();

  private final EntityStateConverter entityStateConverter = new EntityStateConverter();

  private final SessionStateConverter sessionStateConverter = new SessionStateConverter();

  private final ModuleRelevanceConverter moduleRelevanceConverter = new ModuleRelevanceConverter();

  private final ExpiryActionConverter expiryActionConverter = new ExpiryActionConverter();

  private final TimeDateUnitConverter timeDateUnitConverter = new TimeDateUnitConverter();

  /**
   * This is the PassingCutOffVo converter used for the settingpassingCutoff column below; it is a
   * separate field from passingCutoffConverter, so pick the right one when adding columns.
   */
  private final PassingCutOffVoConverter passingCutOffConverter = new PassingCutOffVoConverter();

  private final WrongAttemptPenaltyTypeConverter wrongAttemptPenaltyTypeConverter = new WrongAttemptPenaltyTypeConverter();

  private final EntityStatusConverter entityStatusConverter = new EntityStatusConverter();

  private final CompletionStatusConverter completionStatusConverter = new CompletionStatusConverter();

  /**
   * Turns the processedPathMap column text into a Map; it is called even when the column is NULL,
   * with a null argument.
   */
  private final StringMapJsonConverter mapConverter = new StringMapJsonConverter();

  private final RoomDatabase __db;

  private final EntityInsertionAdapter<EntityVersionedData> __adapterOfEntityVersionedData;

  // Maps each row of the entity view query to an EntityVo.
  @Override
  public Flow<List<EntityVo>> observeFilteredEntityVos(SimpleSQLiteQuery query) {
    // The caller's query decides which columns the result has, so every column lookup below must
    // tolerate a missing column.
    SupportSQLiteQuery statement = query;
    // VIEW_ENTITY_META is the only name passed alongside the callable. The callable keeps no state
    // between calls: each call opens a new cursor, builds a new list and closes the cursor.
    return CoroutinesRoom.a(__db, false, new String[] {"VIEW_ENTITY_META"}, new Callable<List<EntityVo>>() {
      @Override
      public List<EntityVo> call() throws Exception {
        // The cursor is closed in the finally block below, so it is released even when mapping a
        // row throws.
        Cursor cursor = DBUtil.query(__db, statement, false, null);
        try {
          // getColumnIndex yields -1 for a column the query did not select. Indexes are resolved
          // once, before the row loop, and every field checks for -1 before reading. For example,
          // a query selecting only entityId and name gives -1 for all other columns, so each
          // EntityVo gets null for object fields, 0 for numbers and false for the two primitive
          // booleans.
          int _cursorIndexOfEntityId = CursorUtil.getColumnIndex(cursor, "entityId");
          int _cursorIndexOfName = CursorUtil.getColumnIndex(cursor, "name");
          int _cursorIndexOfDueDate = CursorUtil.getColumnIndex(cursor, "dueDate");
          int _cursorIndexOfDueDateAction = CursorUtil.getColumnIndex(cursor, "dueDateAction");
          int _cursorIndexOfDesc = CursorUtil.getColumnIndex(cursor, "desc");
          int _cursorIndexOfType = CursorUtil.getColumnIndex(cursor, "type");
          int _cursorIndexOfAddedOn = CursorUtil.getColumnIndex(cursor, "addedOn");
          int _cursorIndexOfCompletedOn = CursorUtil.getColumnIndex(cursor, "completedOn");
          int _cursorIndexOfThumbUrl = CursorUtil.getColumnIndex(cursor, "thumbUrl");
          int _cursorIndexOfLastActivityOn = CursorUtil.getColumnIndex(cursor, "lastActivityOn");
          int _cursorIndexOfStatus = CursorUtil.getColumnIndex(cursor, "status");
          int _cursorIndexOfMaxScore = CursorUtil.getColumnIndex(cursor, "maxScore");
          int _cursorIndexOfCurrentState = CursorUtil.getColumnIndex(cursor, "currentState");
          int _cursorIndexOfPercentageCompletion = CursorUtil.getColumnIndex(cursor, "percentageCompletion");
          int _cursorIndexOfFirstIncompleteModuleDisplayOrder = CursorUtil.getColumnIndex(cursor, "firstIncompleteModuleDisplayOrder");
          int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndex(cursor, "displayOrder");
          int _cursorIndexOfSeriesId = CursorUtil.getColumnIndex(cursor, "seriesId");
          int _cursorIndexOfProcessedPathMap = CursorUtil.getColumnIndex(cursor, "processedPathMap");
          int _cursorIndexOfEntityVersion = CursorUtil.getColumnIndex(cursor, "entityVersion");
          int _cursorIndexOfAllowMediaDownload = CursorUtil.getColumnIndex(cursor, "allowMediaDownload");
          int _cursorIndexOfLearnerDueDateValue = CursorUtil.getColumnIndex(cursor, "learnerDueDate_value");
          int _cursorIndexOfLearnerDueDateDueDateType = CursorUtil.getColumnIndex(cursor, "learnerDueDate_dueDateType");
          int _cursorIndexOfLearnerDueDateDueDateExpiryAction = CursorUtil.getColumnIndex(cursor, "learnerDueDate_dueDateExpiryAction");
          int _cursorIndexOfLearnerDueDateEnabled = CursorUtil.getColumnIndex(cursor, "learnerDueDate_enabled");
          int _cursorIndexOfSettingtype = CursorUtil.getColumnIndex(cursor, "settingtype");
          int _cursorIndexOfLastPublishedVersion = CursorUtil.getColumnIndex(cursor, "lastPublishedVersion");
          int _cursorIndexOfMissionEntityVersion = CursorUtil.getColumnIndex(cursor, "missionEntityVersion");
          int _cursorIndexOfSessionState = CursorUtil.getColumnIndex(cursor, "sessionState");
          int _cursorIndexOfSessionCurrentState = CursorUtil.getColumnIndex(cursor, "sessionCurrentState");
          int _cursorIndexOfMissionCoachingCompletedOn = CursorUtil.getColumnIndex(cursor, "missionCoachingCompletedOn");
          int _cursorIndexOfMissionCoachingSubmittedOn = CursorUtil.getColumnIndex(cursor, "missionCoachingSubmittedOn");
          int _cursorIndexOfReattemptVersion = CursorUtil.getColumnIndex(cursor, "reattemptVersion");
          int _cursorIndexOfGraceReattempts = CursorUtil.getColumnIndex(cursor, "graceReattempts");
          int _cursorIndexOfTimeoutTime = CursorUtil.getColumnIndex(cursor, "timeoutTime");
          int _cursorIndexOfCompletionStatus = CursorUtil.getColumnIndex(cursor, "completionStatus");
          int _cursorIndexOfCanReattempt = CursorUtil.getColumnIndex(cursor, "canReattempt");
          int _cursorIndexOfIsHallofFame = CursorUtil.getColumnIndex(cursor, "isHallofFame");
          int _cursorIndexOfNumberOfAllowedReattempts = CursorUtil.getColumnIndex(cursor, "numberOfAllowedReattempts");
          int _cursorIndexOfSettingtimeLimit = CursorUtil.getColumnIndex(cursor, "settingtimeLimit");
          int _cursorIndexOfRevealAnswerLevel = CursorUtil.getColumnIndex(cursor, "revealAnswerLevel");
          int _cursorIndexOfCertificateExpiringOn = CursorUtil.getColumnIndex(cursor, "certificateExpiringOn");
          int _cursorIndexOfReCertificationEnabled = CursorUtil.getColumnIndex(cursor, "reCertificationEnabled");
          int _cursorIndexOfRecertificationNotificationPeriodValue = CursorUtil.getColumnIndex(cursor, "recertificationNotificationPeriod_value");
          int _cursorIndexOfRecertificationNotificationPeriodUnitType = CursorUtil.getColumnIndex(cursor, "recertificationNotificationPeriod_unitType");
          int _cursorIndexOfModuleRelevance = CursorUtil.getColumnIndex(cursor, "moduleRelevance");
          int _cursorIndexOfSettingpassingCutoff = CursorUtil.getColumnIndex(cursor, "settingpassingCutoff");
          int _cursorIndexOfSettingwrongAttemptPenalty = CursorUtil.getColumnIndex(cursor, "settingwrongAttemptPenalty");
          int _cursorIndexOfSettingwrongAttemptPenaltyType = CursorUtil.getColumnIndex(cursor, "settingwrongAttemptPenaltyType");
          int _cursorIndexOfIsLocked = CursorUtil.getColumnIndex(cursor, "isLocked");
          int _cursorIndexOfLearnerSettings = CursorUtil.getColumnIndex(cursor, "learnerSettings");
          int _cursorIndexOfESignEnabled = CursorUtil.getColumnIndex(cursor, "eSignEnabled");
          int _cursorIndexOfEntityUserESignStatusIsESigned = CursorUtil.getColumnIndex(cursor, "entityUserESignStatus_isESigned");
          int _cursorIndexOfEntityUserESignStatusESignedOn = CursorUtil.getColumnIndex(cursor, "entityUserESignStatus_eSignedOn");
          int _cursorIndexOfEntityUserESignStatusESignCertificateUrl = CursorUtil.getColumnIndex(cursor, "entityUserESignStatus_eSignCertificateUrl");
          int _cursorIndexOfInvitedOn = CursorUtil.getColumnIndex(cursor, "invitedOn");
          int _cursorIndexOfQuestionsPerSet = CursorUtil.getColumnIndex(cursor, "questionsPerSet");
          int _cursorIndexOfTotalLearningObjects = CursorUtil.getColumnIndex(cursor, "totalLearningObjects");
          int _cursorIndexOfMissionSessionNo = CursorUtil.getColumnIndex(cursor, "missionSessionNo");
          int _cursorIndexOfIntroductionVideoContentParts = CursorUtil.getColumnIndex(cursor, "introductionVideoContentParts");
          int _cursorIndexOfEntitySummaryCurrentState = CursorUtil.getColumnIndex(cursor, "entitySummaryCurrentState");
          int _cursorIndexOfCoachingLatestReceivedReviewSessionState = CursorUtil.getColumnIndex(cursor, "coachingLatestReceivedReviewSessionState");
          // Pre-sized to the row count so adding rows never grows the list; an empty result gives
          // an empty list, not null.
          final List<EntityVo> _result = new ArrayList<EntityVo>(cursor.getCount());
          while (cursor.moveToNext()) {
            final EntityVo _item;
            final String _tmpEntityId;
            // Rule for plain String columns: a missing column and a NULL value both become null.
            if (_cursorIndexOfEntityId == -1 || cursor.isNull(_cursorIndexOfEntityId)) {
              _tmpEntityId = null;
            } else {
              _tmpEntityId = cursor.getString(_cursorIndexOfEntityId);
            }
            final String _tmpName;
            if (_cursorIndexOfName == -1 || cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = cursor.getString(_cursorIndexOfName);
            }
            final long _tmpDueDate;
            // Rule for primitive long and int columns such as dueDate, addedOn, maxScore and
            // invitedOn: a missing column gives 0. There is no isNull check, so a NULL value is
            // read through getLong or getInt directly and cannot be told apart from a stored 0.
            if (_cursorIndexOfDueDate == -1) {
              _tmpDueDate = 0;
            } else {
              _tmpDueDate = cursor.getLong(_cursorIndexOfDueDate);
            }
            final ExpiryAction _tmpDueDateAction;
            // Rule for converter-backed columns: a missing column gives null without calling the
            // converter. A present but NULL column still calls the converter, with a null String,
            // so the converter decides the result in that case.
            if (_cursorIndexOfDueDateAction == -1) {
              _tmpDueDateAction = null;
            } else {
              final String _tmp;
              if (cursor.isNull(_cursorIndexOfDueDateAction)) {
                _tmp = null;
              } else {
                _tmp = cursor.getString(_cursorIndexOfDueDateAction);
              }
              _tmpDueDateAction = expiryActionConverter.toExpiryAction(_tmp);
            }
            final String _tmpDesc;
            if (_cursorIndexOfDesc == -1 || cursor.isNull(_cursorIndexOfDesc)) {
              _tmpDesc = null;
            } else {
              _tmpDesc = cursor.getString(_cursorIndexOfDesc);
            }
            final EntityType _tmpType;
            // type is read with getInt and no NULL check, so the converter always receives an int
            // when the column is present.
            if (_cursorIndexOfType == -1) {
              _tmpType = null;
            } else {
              final int _tmp_1;
              _tmp_1 = cursor.getInt(_cursorIndexOfType);
              _tmpType = entityTypeConverter.toEntityType(_tmp_1);
            }
            final long _tmpAddedOn;
            if (_cursorIndexOfAddedOn == -1) {
              _tmpAddedOn = 0;
            } else {
              _tmpAddedOn = cursor.getLong(_cursorIndexOfAddedOn);
            }
            final long _tmpCompletedOn;
            if (_cursorIndexOfCompletedOn == -1) {
              _tmpCompletedOn = 0;
            } else {
              _tmpCompletedOn = cursor.getLong(_cursorIndexOfCompletedOn);
            }
            final String _tmpThumbUrl;
            if (_cursorIndexOfThumbUrl == -1 || cursor.isNull(_cursorIndexOfThumbUrl)) {
              _tmpThumbUrl = null;
            } else {
              _tmpThumbUrl = cursor.getString(_cursorIndexOfThumbUrl);
            }
            final long _tmpLastActivityOn;
            if (_cursorIndexOfLastActivityOn == -1) {
              _tmpLastActivityOn = 0;
            } else {
              _tmpLastActivityOn = cursor.getLong(_cursorIndexOfLastActivityOn);
            }
            final EntityStatus _tmpStatus;
            if (_cursorIndexOfStatus == -1) {
              _tmpStatus = null;
            } else {
              final String _tmp_2;
              if (cursor.isNull(_cursorIndexOfStatus)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = cursor.getString(_cursorIndexOfStatus);
              }
              _tmpStatus = entityStatusConverter.toEntityStatus(_tmp_2);
            }
            final int _tmpMaxScore;
            if (_cursorIndexOfMaxScore == -1) {
              _tmpMaxScore = 0;
            } else {
              _tmpMaxScore = cursor.getInt(_cursorIndexOfMaxScore);
            }
            final com.caltavik.android.database.enums.EntityState _tmpCurrentState;
            if (_cursorIndexOfCurrentState == -1) {
              _tmpCurrentState = null;
            } else {
              final String _tmp_3;
              if (cursor.isNull(_cursorIndexOfCurrentState)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = cursor.getString(_cursorIndexOfCurrentState);
              }
              _tmpCurrentState = entityStateConverter.toEntityState(_tmp_3);
            }
            // percentageCompletion falls back to 0.0 when missing and has no NULL check, the same
            // as the other primitives.
            final double _tmpPercentageCompletion;
            if (_cursorIndexOfPercentageCompletion == -1) {
              _tmpPercentageCompletion = 0;
            } else {
              _tmpPercentageCompletion = cursor.getDouble(_cursorIndexOfPercentageCompletion);
            }
            // Wrapper types (Long, Integer) keep NULL distinct from 0. Both a missing column and a
            // NULL value give null here, so callers must handle null for
            // firstIncompleteModuleDisplayOrder, displayOrder and the other boxed fields.
            final Long _tmpFirstIncompleteModuleDisplayOrder;
            if (_cursorIndexOfFirstIncompleteModuleDisplayOrder == -1 || cursor.isNull(_cursorIndexOfFirstIncompleteModuleDisplayOrder)) {
              _tmpFirstIncompleteModuleDisplayOrder = null;
            } else {
              _tmpFirstIncompleteModuleDisplayOrder = cursor.getLong(_cursorIndexOfFirstIncompleteModuleDisplayOrder);
            }
            final Long _tmpDisplayOrder;
            if (_cursorIndexOfDisplayOrder == -1 || cursor.isNull(_cursorIndexOfDisplayOrder)) {
              _tmpDisplayOrder = null;
            } else {
              _tmpDisplayOrder = cursor.getLong(_cursorIndexOfDisplayOrder);
            }
            final String _tmpSeriesId;
            if (_cursorIndexOfSeriesId == -1 || cursor.isNull(_cursorIndexOfSeriesId)) {
              _tmpSeriesId = null;
            } else {
              _tmpSeriesId = cursor.getString(_cursorIndexOfSeriesId);
            }
            final Map<String, String> _tmpProcessedPathMap;
            if (_cursorIndexOfProcessedPathMap == -1) {
              _tmpProcessedPathMap = null;
            } else {
              final String _tmp_4;
              if (cursor.isNull(_cursorIndexOfProcessedPathMap)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = cursor.getString(_cursorIndexOfProcessedPathMap);
              }
              _tmpProcessedPathMap = mapConverter.toMap(_tmp_4);
            }
            final Integer _tmpEntityVersion;
            if (_cursorIndexOfEntityVersion == -1 || cursor.isNull(_cursorIndexOfEntityVersion)) {
              _tmpEntityVersion = null;
            } else {
              _tmpEntityVersion = cursor.getInt(_cursorIndexOfEntityVersion);
            }
            final boolean _tmpAllowMediaDownload;
            // A missing column gives false. Otherwise any non-zero value counts as true, so a
            // stored 2 reads as true. A NULL value is read through getInt with no isNull check.
            _tmpAllowMediaDownload = _cursorIndexOfAllowMediaDownload != -1 && cursor.getInt(_cursorIndexOfAllowMediaDownload) != 0;
            // _tmpValue, _tmpOuterUnitType, _tmpInnerUnitType and _tmpEnabled all come from the
            // learnerDueDate_ columns. Their names do not follow the column names, so match them
            // by the column they read.
            final long _tmpValue;
            if (_cursorIndexOfLearnerDueDateValue == -1) {
              _tmpValue = 0;
            } else {
              _tmpValue = cursor.getLong(_cursorIndexOfLearnerDueDateValue);
            }
            // Despite its name, this holds the DueDateType read from learnerDueDate_dueDateType.
            final DueDateType _tmpOuterUnitType;
            if (_cursorIndexOfLearnerDueDateDueDateType == -1) {
              _tmpOuterUnitType = null;
            } else {
              final String _tmp_5;
              if (cursor.isNull(_cursorIndexOfLearnerDueDateDueDateType)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = cursor.getString(_cursorIndexOfLearnerDueDateDueDateType);
              }
              _tmpOuterUnitType = dueDateTypeConverter.toDueDateType(_tmp_5);
            }
            // Despite its name, this holds the ExpiryAction read from
            // learnerDueDate_dueDateExpiryAction.
            final ExpiryAction _tmpInnerUnitType;
            if (_cursorIndexOfLearnerDueDateDueDateExpiryAction == -1) {
              _tmpInnerUnitType = null;
            } else {
              final String _tmp_6;
              if (cursor.isNull(_cursorIndexOfLearnerDueDateDueDateExpiryAction)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = cursor.getString(_cursorIndexOfLearnerDueDateDueDateExpiryAction);
              }
              _tmpInnerUnitType = expiryActionConverter.toExpiryAction(_tmp_6);
            }
            final Boolean _tmpEnabled;
            if (_cursorIndexOfLearnerDueDateEnabled == -1) {
              _tmpEnabled = null;
            } else {
              final Integer _tmp_7;
              if (cursor.isNull(_cursorIndexOfLearnerDueDateEnabled)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = cursor.getInt(_cursorIndexOfLearnerDueDateEnabled);
              }
              // Three states: a missing column or a NULL value gives null, 0 gives false, and any
              // other integer gives true. canReattempt, isHallofFame, reCertificationEnabled and
              // the e-sign flags follow the same rule.
              _tmpEnabled = _tmp_7 == null ? null : _tmp_7 != 0;
            }
            // settingtype uses the same EntityType converter as type but reads its own column, so
            // the two values can differ for the same row.
            final EntityType _tmpSettingtype;
            if (_cursorIndexOfSettingtype == -1) {
              _tmpSettingtype = null;
            } else {
              final int _tmp_8;
              _tmp_8 = cursor.getInt(_cursorIndexOfSettingtype);
              _tmpSettingtype = entityTypeConverter.toEntityType(_tmp_8);
            }
            // A missing lastPublishedVersion gives 0, while the entityVersion and
            // missionEntityVersion columns give null when missing.
            final int _tmpLastPublishedVersion;
            if (_cursorIndexOfLastPublishedVersion == -1) {
              _tmpLastPublishedVersion = 0;
            } else {
              _tmpLastPublishedVersion = cursor.getInt(_cursorIndexOfLastPublishedVersion);
            }
            final Integer _tmpMissionEntityVersion;
            if (_cursorIndexOfMissionEntityVersion == -1 || cursor.isNull(_cursorIndexOfMissionEntityVersion)) {
              _tmpMissionEntityVersion = null;
            } else {
              _tmpMissionEntityVersion = cursor.getInt(_cursorIndexOfMissionEntityVersion);
            }
            // sessionState and sessionCurrentState share one converter, but each reads its own
            // column.
            final com.caltavik.android.parser.dwo.coaching.session.SessionState _tmpSessionState;
            if (_cursorIndexOfSessionState == -1) {
              _tmpSessionState = null;
            } else {
              final String _tmp_9;
              if (cursor.isNull(_cursorIndexOfSessionState)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = cursor.getString(_cursorIndexOfSessionState);
              }
              _tmpSessionState = sessionStateConverter.toSessionState(_tmp_9);
            }
            final com.caltavik.android.parser.dwo.coaching.session.SessionState _tmpSessionCurrentState;
            if (_cursorIndexOfSessionCurrentState == -1) {
              _tmpSessionCurrentState = null;
            } else {
              final String _tmp_10;
              if (cursor.isNull(_cursorIndexOfSessionCurrentState)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = cursor.getString(_cursorIndexOfSessionCurrentState);
              }
              _tmpSessionCurrentState = sessionStateConverter.toSessionState(_tmp_10);
            }
            final Long _tmpMissionCoachingCompletedOn;
            if (_cursorIndexOfMissionCoachingCompletedOn == -1 || cursor.isNull(_cursorIndexOfMissionCoachingCompletedOn)) {
              _tmpMissionCoachingCompletedOn = null;
            } else {
              _tmpMissionCoachingCompletedOn = cursor.getLong(_cursorIndexOfMissionCoachingCompletedOn);
            }
            final Long _tmpMissionCoachingSubmittedOn;
            if (_cursorIndexOfMissionCoachingSubmittedOn == -1 || cursor.isNull(_cursorIndexOfMissionCoachingSubmittedOn)) {
              _tmpMissionCoachingSubmittedOn = null;
            } else {
              _tmpMissionCoachingSubmittedOn = cursor.getLong(_cursorIndexOfMissionCoachingSubmittedOn);
            }
            final Integer _tmpReattemptVersion;
            if (_cursorIndexOfReattemptVersion == -1 || cursor.isNull(_cursorIndexOfReattemptVersion)) {
              _tmpReattemptVersion = null;
            } else {
              _tmpReattemptVersion = cursor.getInt(_cursorIndexOfReattemptVersion);
            }
            final Integer _tmpGraceReattempts;
            if (_cursorIndexOfGraceReattempts == -1 || cursor.isNull(_cursorIndexOfGraceReattempts)) {
              _tmpGraceReattempts = null;
            } else {
              _tmpGraceReattempts = cursor.getInt(_cursorIndexOfGraceReattempts);
            }
            final Long _tmpTimeoutTime;
            if (_cursorIndexOfTimeoutTime == -1 || cursor.isNull(_cursorIndexOfTimeoutTime)) {
              _tmpTimeoutTime = null;
            } else {
              _tmpTimeoutTime = cursor.getLong(_cursorIndexOfTimeoutTime);
            }
            final CompletionStatus _tmpCompletionStatus;
            if (_cursorIndexOfCompletionStatus == -1) {
              _tmpCompletionStatus = null;
            } else {
              final String _tmp_11;
              if (cursor.isNull(_cursorIndexOfCompletionStatus)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = cursor.getString(_cursorIndexOfCompletionStatus);
              }
              _tmpCompletionStatus = completionStatusConverter.toCompletionStatus(_tmp_11);
            }
            final Boolean _tmpCanReattempt;
            if (_cursorIndexOfCanReattempt == -1) {
              _tmpCanReattempt = null;
            } else {
              final Integer _tmp_12;
              if (cursor.isNull(_cursorIndexOfCanReattempt)) {
                _tmp_12 = null;
              } else {
                _tmp_12 = cursor.getInt(_cursorIndexOfCanReattempt);
              }
              _tmpCanReattempt = _tmp_12 == null ? null : _tmp_12 != 0;
            }
            final Boolean _tmpIsHallofFame;
            if (_cursorIndexOfIsHallofFame == -1) {
              _tmpIsHallofFame = null;
            } else {
              final Integer _tmp_13;
              if (cursor.isNull(_cursorIndexOfIsHallofFame)) {
                _tmp_13 = null;
              } else {
                _tmp_13 = cursor.getInt(_cursorIndexOfIsHallofFame);
              }
              _tmpIsHallofFame = _tmp_13 == null ? null : _tmp_13 != 0;
            }
            final Integer _tmpNumberOfAllowedReattempts;
            if (_cursorIndexOfNumberOfAllowedReattempts == -1 || cursor.isNull(_cursorIndexOfNumberOfAllowedReattempts)) {
              _tmpNumberOfAllowedReattempts = null;
            } else {
              _tmpNumberOfAllowedReattempts = cursor.getInt(_cursorIndexOfNumberOfAllowedReattempts);
            }
            final Integer _tmpTimeLimit;
            if (_cursorIndexOfSettingtimeLimit == -1 || cursor.isNull(_cursorIndexOfSettingtimeLimit)) {
              _tmpTimeLimit = null;
            } else {
              _tmpTimeLimit = cursor.getInt(_cursorIndexOfSettingtimeLimit);
            }
            final RevealAnswerLevel _tmpRevealAnswerLevel;
            if (_cursorIndexOfRevealAnswerLevel == -1) {
              _tmpRevealAnswerLevel = null;
            } else {
              final String _tmp_14;
              if (cursor.isNull(_cursorIndexOfRevealAnswerLevel)) {
                _tmp_14 = null;
              } else {
                _tmp_14 = cursor.getString(_cursorIndexOfRevealAnswerLevel);
              }
              _tmpRevealAnswerLevel = revealAnswerLevelConverter.toRevealAnswerLevel(_tmp_14);
            }
            final Long _tmpCertificateExpiringOn;
            if (_cursorIndexOfCertificateExpiringOn == -1 || cursor.isNull(_cursorIndexOfCertificateExpiringOn)) {
              _tmpCertificateExpiringOn = null;
            } else {
              _tmpCertificateExpiringOn = cursor.getLong(_cursorIndexOfCertificateExpiringOn);
            }
            final Boolean _tmpReCertificationEnabled;
            if (_cursorIndexOfReCertificationEnabled == -1) {
              _tmpReCertificationEnabled = null;
            } else {
              final Integer _tmp_15;
              if (cursor.isNull(_cursorIndexOfReCertificationEnabled)) {
                _tmp_15 = null;
              } else {
                _tmp_15 = cursor.getInt(_cursorIndexOfReCertificationEnabled);
              }
              _tmpReCertificationEnabled = _tmp_15 == null ? null : _tmp_15 != 0;
            }
            // _tmpValue_1 and _tmpInnerUnitType_1 come from the recertificationNotificationPeriod_
            // columns. The _1 suffix only keeps them apart from the learnerDueDate locals above.
            final Integer _tmpValue_1;
            if (_cursorIndexOfRecertificationNotificationPeriodValue == -1 || cursor.isNull(_cursorIndexOfRecertificationNotificationPeriodValue)) {
              _tmpValue_1 = null;
            } else {
              _tmpValue_1 = cursor.getInt(_cursorIndexOfRecertificationNotificationPeriodValue);
            }
            final TimeDateUnitType _tmpInnerUnitType_1;
            if (_cursorIndexOfRecertificationNotificationPeriodUnitType == -1) {
              _tmpInnerUnitType_1 = null;
            } else {
              final String _tmp_16;
              if (cursor.isNull(_cursorIndexOfRecertificationNotificationPeriodUnitType)) {
                _tmp_16 = null;
              } else {
                _tmp_16 = cursor.getString(_cursorIndexOfRecertificationNotificationPeriodUnitType);
              }
              _tmpInnerUnitType_1 = timeDateUnitConverter.toTimeDateUnitType(_tmp_16);
            }
            final ModuleRelevance _tmpModuleRelevance;
            if (_cursorIndexOfModuleRelevance == -1) {
              _tmpModuleRelevance = null;
            } else {
              final String _tmp_17;
              if (cursor.isNull(_cursorIndexOfModuleRelevance)) {
                _tmp_17 = null;
              } else {
                _tmp_17 = cursor.getString(_cursorIndexOfModuleRelevance);
              }
              _tmpModuleRelevance = moduleRelevanceConverter.toModuleRelevance(_tmp_17);
            }
            // Read through passingCutOffConverter into a PassingCutOffVo. A missing column gives
            // null, and a NULL value is passed to the converter as null.
            final PassingCutOffVo _tmpPassingCutoff;
            if (_cursorIndexOfSettingpassingCutoff == -1) {
              _tmpPassingCutoff = null;
            } else {
              final String _tmp_18;
              if (cursor.isNull(_cursorIndexOfSettingpassingCutoff)) {
                _tmp_18 = null;
              } else {
                _tmp_18 = cursor.getString(_cursorIndexOfSettingpassingCutoff);
              }
              _tmpPassingCutoff = passingCutOffConverter.toPassingCutOffVo(_tmp_18);
            }
            final Integer _tmpWrongAttemptPenalty;
            if (_cursorIndexOfSettingwrongAttemptPenalty == -1 || cursor.isNull(_cursorIndexOfSettingwrongAttemptPenalty)) {
              _tmpWrongAttemptPenalty = null;
            } else {
              _tmpWrongAttemptPenalty = cursor.getInt(_cursorIndexOfSettingwrongAttemptPenalty);
            }
            final WrongAttemptPenaltyType _tmpWrongAttemptPenaltyType;
            if (_cursorIndexOfSettingwrongAttemptPenaltyType == -1) {
              _tmpWrongAttemptPenaltyType = null;
            } else {
              final String _tmp_19;
              if (cursor.isNull(_cursorIndexOfSettingwrongAttemptPenaltyType)) {
                _tmp_19 = null;
              } else {
                _tmp_19 = cursor.getString(_cursorIndexOfSettingwrongAttemptPenaltyType);
              }
              _tmpWrongAttemptPenaltyType = wrongAttemptPenaltyTypeConverter.toWrongAttemptPenaltyType(_tmp_19);
            }
            // A missing isLocked column gives false. Any non-zero value gives true, and there is
            // no NULL check.
            final boolean _tmpIsLocked;
            if (_cursorIndexOfIsLocked == -1) {
              _tmpIsLocked = false;
            } else {
              final int _tmp_20;
              _tmp_20 = cursor.getInt(_cursorIndexOfIsLocked);
              _tmpIsLocked = _tmp_20 != 0;
            }
            // learnerSettings is stored as text and handed to the converter whole. A NULL value
            // reaches the converter as null.
            final LearnerSettings _tmpLearnerSettings;
            if (_cursorIndexOfLearnerSettings == -1) {
              _tmpLearnerSettings = null;
            } else {
              final String _tmp_21;
              if (cursor.isNull(_cursorIndexOfLearnerSettings)) {
                _tmp_21 = null;
              } else {
                _tmp_21 = cursor.getString(_cursorIndexOfLearnerSettings);
              }
              _tmpLearnerSettings = learnerSettingsConverter.toLearnerSettings(_tmp_21);
            }
            final Boolean _tmpESignEnabled;
            if (_cursorIndexOfESignEnabled == -1) {
              _tmpESignEnabled = null;
            } else {
              final Integer _tmp_22;
              if (cursor.isNull(_cursorIndexOfESignEnabled)) {
                _tmp_22 = null;
              } else {
                _tmp_22 = cursor.getInt(_cursorIndexOfESignEnabled);
              }
              _tmpESignEnabled = _tmp_22 == null ? null : _tmp_22 != 0;
            }
            final Boolean _tmpIsESigned;
            if (_cursorIndexOfEntityUserESignStatusIsESigned == -1) {
              _tmpIsESigned = null;
            } else {
              final Integer _tmp_23;
              if (cursor.isNull(_cursorIndexOfEntityUserESignStatusIsESigned)) {
                _tmp_23 = null;
              } else {
                _tmp_23 = cursor.getInt(_cursorIndexOfEntityUserESignStatusIsESigned);
              }
              _tmpIsESigned = _tmp_23 == null ? null : _tmp_23 != 0;
            }
            final Long _tmpESignedOn;
            if (_cursorIndexOfEntityUserESignStatusESignedOn == -1 || cursor.isNull(_cursorIndexOfEntityUserESignStatusESignedOn)) {
              _tmpESignedOn = null;
            } else {
              _tmpESignedOn = cursor.getLong(_cursorIndexOfEntityUserESignStatusESignedOn);
            }
            final String _tmpESignCertificateUrl;
            if (_cursorIndexOfEntityUserESignStatusESignCertificateUrl == -1 || cursor.isNull(_cursorIndexOfEntityUserESignStatusESignCertificateUrl)) {
              _tmpESignCertificateUrl = null;
            } else {
              _tmpESignCertificateUrl = cursor.getString(_cursorIndexOfEntityUserESignStatusESignCertificateUrl);
            }
            final long _tmpInvitedOn;
            if (_cursorIndexOfInvitedOn == -1) {
              _tmpInvitedOn = 0;
            } else {
              _tmpInvitedOn = cursor.getLong(_cursorIndexOfInvitedOn);
            }
            final Integer _tmpQuestionsPerSet;
            if (_cursorIndexOfQuestionsPerSet == -1 || cursor.isNull(_cursorIndexOfQuestionsPerSet)) {
              _tmpQuestionsPerSet = null;
            } else {
              _tmpQuestionsPerSet = cursor.getInt(_cursorIndexOfQuestionsPerSet);
            }
            final Integer _tmpTotalLearningObjects;
            if (_cursorIndexOfTotalLearningObjects == -1 || cursor.isNull(_cursorIndexOfTotalLearningObjects)) {
              _tmpTotalLearningObjects = null;
            } else {
              _tmpTotalLearningObjects = cursor.getInt(_cursorIndexOfTotalLearningObjects);
            }
            final Integer _tmpMissionSessionNo;
            if (_cursorIndexOfMissionSessionNo == -1 || cursor.isNull(_cursorIndexOfMissionSessionNo)) {
              _tmpMissionSessionNo = null;
            } else {
              _tmpMissionSessionNo = cursor.getInt(_cursorIndexOfMissionSessionNo);
            }
            final Integer _tmpIntroductionVideoContentParts;
            if (_cursorIndexOfIntroductionVideoContentParts == -1 || cursor.isNull(_cursorIndexOfIntroductionVideoContentParts)) {
              _tmpIntroductionVideoContentParts = null;
            } else {
              _tmpIntroductionVideoContentParts = cursor.getInt(_cursorIndexOfIntroductionVideoContentParts);
            }
            // The constructor takes its arguments by position, so their order must match
            // EntityVo's parameter order exactly. Many neighbours share a type, for example
            // _tmpReattemptVersion and _tmpGraceReattempts (both Integer) or
            // _tmpMissionCoachingCompletedOn and _tmpMissionCoachingSubmittedOn (both Long).
            // Swapping two of these still compiles but stores each value in the wrong field.
            _item = new EntityVo(_tmpEntityId,_tmpName,_tmpDueDate,_tmpDueDateAction,_tmpDesc,_tmpType,_tmpAddedOn,_tmpCompletedOn,_tmpThumbUrl,_tmpLastActivityOn,_tmpStatus,_tmpMaxScore,_tmpCurrentState,_tmpPercentageCompletion,_tmpFirstIncompleteModuleDisplayOrder,_tmpDisplayOrder,_tmpSeriesId,_tmpProcessedPathMap,_tmpEntityVersion,_tmpAllowMediaDownload,_tmpValue,_tmpOuterUnitType,_tmpInnerUnitType,_tmpEnabled,_tmpSettingtype,_tmpLastPublishedVersion,_tmpMissionEntityVersion,_tmpSessionState,_tmpSessionCurrentState,_tmpMissionCoachingCompletedOn,_tmpMissionCoachingSubmittedOn,_tmpReattemptVersion,_tmpGraceReattempts,_tmpTimeoutTime,_tmpCompletionStatus,_tmpCanReattempt,_tmpIsHallofFame,_tmpNumberOfAllowedReattempts,_tmpTimeLimit,_tmpRevealAnswerLevel,_tmpCertificateExpiringOn,_tmpReCertificationEnabled,_tmpValue_1,_tmpInnerUnitType_1,_tmpModuleRelevance,_tmpPassingCutoff,_tmpWrongAttemptPenalty,_tmpWrongAttemptPenaltyType,_tmpIsLocked,_tmpLearnerSettings,_tmpESignEnabled,_tmpIsESigned,_tmpESignedOn,_tmpESignCertificateUrl,_tmpInvitedOn,_tmpQuestionsPerSet,_tmpTotalLearningObjects,_tmpMissionSessionNo,_tmpIntroductionVideoContentParts);
            // These two fields are not constructor arguments. They are set afterwards, and only
            // when the column is present; when it is missing, the EntityVo keeps whatever the
            // constructor left there. Unlike the fields above, there is no isNull check, so the
            // raw getString result goes straight to toEntityState.
            if (_cursorIndexOfEntitySummaryCurrentState != -1) {
              _item.setEntitySummaryCurrentState(toEntityState(cursor.getString(_cursorIndexOfEntitySummaryCurrentState)));
            }
            // Same pattern as entitySummaryCurrentState: it is set only when the column exists,
            // and the getString result is passed to toSessionState with no NULL check.
            if (_cursorIndexOfCoachingLatestReceivedReviewSessionState != -1) {
              _item.setCoachingLatestReceivedReviewSessionState(toSessionState(cursor.getString(_cursorIndexOfCoachingLatestReceivedReviewSessionState)));
            }
            // Rows are added in cursor order, so the list order is whatever order the query
            // returns.
            _result.add(_item);
          }
          return _result;
        } finally {
          cursor.close();
        }
      }
    });
  }
}
