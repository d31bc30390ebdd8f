package app.entity2;

import android.database.Cursor;

import com.caltavik.android.database.entities.base.EntityVersionedData;
import com.caltavik.android.database.enums.CompletionStatus;
import com.caltavik.android.database.enums.DueDateType;
import com.caltavik.android.database.enums.EntityState;
import com.caltavik.android.database.enums.EntityStatus;
import com.caltavik.android.database.enums.EntityType;
import com.caltavik.android.database.enums.ExpiryAction;
import com.caltavik.android.database.enums.TimeDateUnitType;
import com.caltavik.android.database.enums.WrongAttemptPenaltyType;
import com.caltavik.android.parser.dwo.coaching.session.SessionState;
import com.caltavik.android.parser.dwo.module.base.RevealAnswerLevel;
import com.caltavik.android.parser.dwo.module.base.ReviewerSettings;
import com.caltavik.android.parser.dwo.module.base.SmartSettings;
import com.caltavik.android.vos.PassingCutOffVo;
import com.caltavik.android.vos.entity.EntityVo;
import com.caltavik.android.vos.series.ModuleRelevance;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import app.converters.CertificateConverter;
import app.converters.CompletionCriteriaConverter;
import app.converters.ExpiryActionConverter;
import app.converters.SessionStateConverter;
import app.converters.UnitTypeConverter;
import androidx.room.CoroutinesRoom;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.DBUtil;
import io.reactivex.Flowable;
import io.reactivex.Single;
import kotlinx.coroutines.flow.Flow;

/**
 * Reads entity rows from the VIEW_ENTITY_META view and single settings columns from
 * mt_entity_static, and writes EntityVersionedData rows. Every read method maps cursor columns by
 * fixed position, so each SELECT list and its index constants must change together.
 */
public final class EntityDaoImpl implements EntityVersionedDataDao {
  private final RoomDatabase database;

  private final CertificateConverter certificateConverter = new CertificateConverter();

  private final CompletionCriteriaConverter completionCriteriaConverter = new CompletionCriteriaConverter();

  /**
   * The field is named cacheHelper but holds a UnitTypeConverter. The other converters used below
   * are reached through static getters on this class rather than through these fields.
   */
  private final UnitTypeConverter cacheHelper = new UnitTypeConverter();

  private final SessionStateConverter sessionStateConverter = new SessionStateConverter();

  private final ExpiryActionConverter expiryActionConverter = new ExpiryActionConverter();

  /**
   * The adapter used by insertListIds; it is typed to EntityVersionedData, the same element type
   * that method accepts.
   */
  private final EntityInsertionAdapter<EntityVersionedData> __insertionAdapterOfEntityVersionedData;
  @Override
  public Flowable<EntityVo> observeEntityVoById(final String id) {
    // Column order here is a contract: the index constants below assume seriesId is 0 and
    // missionSessionNo is 56, which is 57 columns in total. Inserting, removing or reordering a
    // name shifts every later index without any error, because the values are read by position and
    // not by name.
    final String _sql = "SELECT seriesId, entityId, addedOn, currentState, sessionState, entityUserESignStatus_isESigned, entityUserESignStatus_eSignedOn, entityUserESignStatus_eSignCertificateUrl, moduleRelevance, entityVersion, name, type, dueDate, dueDateAction, canReattempt, numberOfAllowedReattempts, isHallofFame, isLocked, learnerDueDate_value,learnerDueDate_enabled, learnerDueDate_dueDateExpiryAction, learnerDueDate_dueDateType, eSignEnabled, certificateExpiringOn,reCertificationEnabled,revealAnswerLevel,recertificationNotificationPeriod_value, recertificationNotificationPeriod_unitType, lastPublishedVersion, desc, allowMediaDownload, settingtype, settingtimeLimit, settingpassingCutoff, settingwrongAttemptPenalty, settingwrongAttemptPenaltyType, lastActivityOn, invitedOn, completedOn, status,reattemptVersion,maxScore,graceReattempts,timeoutTime,completionStatus,percentageCompletion, displayOrder, missionEntityVersion, missionCoachingSubmittedOn, missionCoachingCompletedOn, sessionCurrentState, totalLearningObjects, questionsPerSet, thumbUrl, processedPathMap, introductionVideoContentParts, missionSessionNo  FROM VIEW_ENTITY_META WHERE entityId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.a(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.h2(_argIndex);
    } else {
      _statement.w(_argIndex, id);
    }
    // The table array names the same view as the FROM clause; keep the two in step if the query
    // source changes.
    return RxRoom.a(database, false, new String[] {"VIEW_ENTITY_META"}, new Callable<EntityVo>() {
      @Override
      public EntityVo call() throws Exception {
        // The same _statement object is captured by this callable and used on every run of call(),
        // so it has to outlive any single query.
        final Cursor _cursor = DBUtil.c(EntityDaoImpl.getDatabase(EntityDaoImpl.this), _statement, false, null);
        try {
          // These indices mirror the SELECT list position by position. Column 11 (type) and column
          // 31 (settingtype) are both mapped through the same EntityType converter.
          final int _cursorIndexOfSeriesId = 0;
          final int _cursorIndexOfEntityId = 1;
          final int _cursorIndexOfAddedOn = 2;
          final int _cursorIndexOfCurrentState = 3;
          final int _cursorIndexOfSessionState = 4;
          final int _cursorIndexOfEntityUserESignStatusIsESigned = 5;
          final int _cursorIndexOfEntityUserESignStatusESignedOn = 6;
          final int _cursorIndexOfEntityUserESignStatusESignCertificateUrl = 7;
          final int _cursorIndexOfModuleRelevance = 8;
          final int _cursorIndexOfEntityVersion = 9;
          final int _cursorIndexOfName = 10;
          final int _cursorIndexOfType = 11;
          final int _cursorIndexOfDueDate = 12;
          final int _cursorIndexOfDueDateAction = 13;
          final int _cursorIndexOfCanReattempt = 14;
          final int _cursorIndexOfNumberOfAllowedReattempts = 15;
          // Position 16 is the isHallofFame column. Its value is carried in
          // _tmpOverallCoachingAssessment and passed to the constructor in that argument slot.
          final int _cursorIndexOfOverallCoachingAssessment = 16;
          final int _cursorIndexOfIsLocked = 17;
          final int _cursorIndexOfLearnerDueDateValue = 18;
          final int _cursorIndexOfLearnerDueDateEnabled = 19;
          final int _cursorIndexOfLearnerDueDateDueDateExpiryAction = 20;
          final int _cursorIndexOfLearnerDueDateDueDateType = 21;
          final int _cursorIndexOfESignEnabled = 22;
          final int _cursorIndexOfCertificateExpiringOn = 23;
          final int _cursorIndexOfReCertificationEnabled = 24;
          final int _cursorIndexOfRevealAnswerLevel = 25;
          final int _cursorIndexOfRecertificationNotificationPeriodValue = 26;
          final int _cursorIndexOfRecertificationNotificationPeriodUnitType = 27;
          final int _cursorIndexOfLastPublishedVersion = 28;
          final int _cursorIndexOfDesc = 29;
          final int _cursorIndexOfAllowMediaDownload = 30;
          final int _cursorIndexOfSettingType = 31;
          final int _cursorIndexOfSettingTimeLimit = 32;
          final int _cursorIndexOfSettingPassingCutoff = 33;
          final int _cursorIndexOfSettingWrongAttemptPenalty = 34;
          final int _cursorIndexOfSettingWrongAttemptPenaltyType = 35;
          final int _cursorIndexOfLastActivityOn = 36;
          final int _cursorIndexOfInvitedOn = 37;
          final int _cursorIndexOfCompletedOn = 38;
          final int _cursorIndexOfStatus = 39;
          final int _cursorIndexOfReattemptVersion = 40;
          final int _cursorIndexOfMaxScore = 41;
          final int _cursorIndexOfGraceReattempts = 42;
          final int _cursorIndexOfTimeoutTime = 43;
          final int _cursorIndexOfCompletionStatus = 44;
          final int _cursorIndexOfPercentageCompletion = 45;
          final int _cursorIndexOfDisplayOrder = 46;
          final int _cursorIndexOfMissionEntityVersion = 47;
          final int _cursorIndexOfMissionCoachingSubmittedOn = 48;
          final int _cursorIndexOfMissionCoachingCompletedOn = 49;
          final int _cursorIndexOfSessionCurrentState = 50;
          final int _cursorIndexOfTotalLearningObjects = 51;
          final int _cursorIndexOfQuestionsPerSet = 52;
          final int _cursorIndexOfThumbUrl = 53;
          final int _cursorIndexOfProcessedPathMap = 54;
          final int _cursorIndexOfIntroductionVideoContentParts = 55;
          final int _cursorIndexOfMissionSessionNo = 56;
          final EntityVo _result;
          // Only the first row is read, even if the view holds more than one row for this
          // entityId.
          if (_cursor.moveToFirst()) {
            final String _tmpSeriesId;
            if (_cursor.isNull(_cursorIndexOfSeriesId)) {
              _tmpSeriesId = null;
            } else {
              _tmpSeriesId = _cursor.getString(_cursorIndexOfSeriesId);
            }
            final String _tmpEntityId;
            if (_cursor.isNull(_cursorIndexOfEntityId)) {
              _tmpEntityId = null;
            } else {
              _tmpEntityId = _cursor.getString(_cursorIndexOfEntityId);
            }
            // addedOn, dueDate, learnerDueDate_value, lastActivityOn, invitedOn and completedOn
            // are read as primitive longs with no isNull check, unlike the boxed Long columns.
            // Their Java type leaves no way to carry a missing value.
            final long _tmpAddedOn;
            _tmpAddedOn = _cursor.getLong(_cursorIndexOfAddedOn);
            final EntityState _tmpCurrentState;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCurrentState)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCurrentState);
            }
            // A NULL column reaches the converter as a null string, so each parse method must
            // accept null. The same applies to every parse call below.
            _tmpCurrentState = EntityDaoImpl.getEntityStateConverter(EntityDaoImpl.this).parseEntityState(_tmp);
            final SessionState _tmpSessionState;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfSessionState)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfSessionState);
            }
            _tmpSessionState = EntityDaoImpl.getSessionStateConverter(EntityDaoImpl.this).parseSessionState(_tmp_1);
            final Boolean _tmpIsESigned;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfEntityUserESignStatusIsESigned)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfEntityUserESignStatusIsESigned);
            }
            // Nullable flags are kept as three states: a NULL column stays null, 0 becomes false,
            // and any other integer becomes true. For example, 2 maps to true.
            _tmpIsESigned = _tmp_2 == null ? null : _tmp_2 != 0;
            final Long _tmpESignedOn;
            if (_cursor.isNull(_cursorIndexOfEntityUserESignStatusESignedOn)) {
              _tmpESignedOn = null;
            } else {
              _tmpESignedOn = _cursor.getLong(_cursorIndexOfEntityUserESignStatusESignedOn);
            }
            final String _tmpESignCertificateUrl;
            if (_cursor.isNull(_cursorIndexOfEntityUserESignStatusESignCertificateUrl)) {
              _tmpESignCertificateUrl = null;
            } else {
              _tmpESignCertificateUrl = _cursor.getString(_cursorIndexOfEntityUserESignStatusESignCertificateUrl);
            }
            final ModuleRelevance _tmpModuleRelevance;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfModuleRelevance)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfModuleRelevance);
            }
            _tmpModuleRelevance = EntityDaoImpl.getModuleRelevanceConverter(EntityDaoImpl.this).parseModuleRelevance(_tmp_3);
            final Integer _tmpEntityVersion;
            if (_cursor.isNull(_cursorIndexOfEntityVersion)) {
              _tmpEntityVersion = null;
            } else {
              _tmpEntityVersion = _cursor.getInt(_cursorIndexOfEntityVersion);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final EntityType _tmpType;
            final int _tmp_4;
            // type is stored as an integer id and mapped with fromId. The other enum-like columns
            // here are stored as strings and go through parse methods.
            _tmp_4 = _cursor.getInt(_cursorIndexOfType);
            _tmpType = EntityDaoImpl.getEntityTypeConverter(EntityDaoImpl.this).fromId(_tmp_4);
            final long _tmpDueDate;
            _tmpDueDate = _cursor.getLong(_cursorIndexOfDueDate);
            final ExpiryAction _tmpDueDateAction;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfDueDateAction)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfDueDateAction);
            }
            _tmpDueDateAction = EntityDaoImpl.getExpiryActionConverter(EntityDaoImpl.this).parseExpiryAction(_tmp_5);
            final Boolean _tmpCanReattempt;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfCanReattempt)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfCanReattempt);
            }
            _tmpCanReattempt = _tmp_6 == null ? null : _tmp_6 != 0;
            final Integer _tmpNumberOfAllowedReattempts;
            if (_cursor.isNull(_cursorIndexOfNumberOfAllowedReattempts)) {
              _tmpNumberOfAllowedReattempts = null;
            } else {
              _tmpNumberOfAllowedReattempts = _cursor.getInt(_cursorIndexOfNumberOfAllowedReattempts);
            }
            final Boolean _tmpOverallCoachingAssessment;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfOverallCoachingAssessment)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfOverallCoachingAssessment);
            }
            _tmpOverallCoachingAssessment = _tmp_7 == null ? null : _tmp_7 != 0;
            // isLocked has no isNull check and is mapped to a primitive boolean; any nonzero value
            // is true. allowMediaDownload at position 30 follows the same rule.
            final boolean _tmpIsLocked;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfIsLocked);
            _tmpIsLocked = _tmp_8 != 0;
            final long _tmpLearnerDueDateValue;
            _tmpLearnerDueDateValue = _cursor.getLong(_cursorIndexOfLearnerDueDateValue);
            final Boolean _tmpLearnerDueDateEnabled;
            final Integer _tmp_9;
            if (_cursor.isNull(_cursorIndexOfLearnerDueDateEnabled)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getInt(_cursorIndexOfLearnerDueDateEnabled);
            }
            _tmpLearnerDueDateEnabled = _tmp_9 == null ? null : _tmp_9 != 0;
            final ExpiryAction _tmpLearnerDueDateExpiryAction;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfLearnerDueDateDueDateExpiryAction)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfLearnerDueDateDueDateExpiryAction);
            }
            _tmpLearnerDueDateExpiryAction = EntityDaoImpl.getExpiryActionConverter(EntityDaoImpl.this).parseExpiryAction(_tmp_10);
            final DueDateType _tmpLearnerDueDateType;
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfLearnerDueDateDueDateType)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfLearnerDueDateDueDateType);
            }
            _tmpLearnerDueDateType = EntityDaoImpl.getDueDateTypeConverter(EntityDaoImpl.this).parseDueDateType(_tmp_11);
            final Boolean _tmpESignEnabled;
            final Integer _tmp_12;
            if (_cursor.isNull(_cursorIndexOfESignEnabled)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getInt(_cursorIndexOfESignEnabled);
            }
            _tmpESignEnabled = _tmp_12 == null ? null : _tmp_12 != 0;
            final Long _tmpCertificateExpiringOn;
            if (_cursor.isNull(_cursorIndexOfCertificateExpiringOn)) {
              _tmpCertificateExpiringOn = null;
            } else {
              _tmpCertificateExpiringOn = _cursor.getLong(_cursorIndexOfCertificateExpiringOn);
            }
            final Boolean _tmpReCertificationEnabled;
            final Integer _tmp_13;
            if (_cursor.isNull(_cursorIndexOfReCertificationEnabled)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getInt(_cursorIndexOfReCertificationEnabled);
            }
            _tmpReCertificationEnabled = _tmp_13 == null ? null : _tmp_13 != 0;
            final RevealAnswerLevel _tmpRevealAnswerLevel;
            final String _tmp_14;
            if (_cursor.isNull(_cursorIndexOfRevealAnswerLevel)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getString(_cursorIndexOfRevealAnswerLevel);
            }
            _tmpRevealAnswerLevel = EntityDaoImpl.getRevealAnswerLevelConverter(EntityDaoImpl.this).parseRevealAnswerLevel(_tmp_14);
            final Integer _tmpRecertificationNotificationPeriodValue;
            if (_cursor.isNull(_cursorIndexOfRecertificationNotificationPeriodValue)) {
              _tmpRecertificationNotificationPeriodValue = null;
            } else {
              _tmpRecertificationNotificationPeriodValue = _cursor.getInt(_cursorIndexOfRecertificationNotificationPeriodValue);
            }
            final TimeDateUnitType _tmpRecertificationNotificationPeriodUnitType;
            final String _tmp_15;
            if (_cursor.isNull(_cursorIndexOfRecertificationNotificationPeriodUnitType)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getString(_cursorIndexOfRecertificationNotificationPeriodUnitType);
            }
            _tmpRecertificationNotificationPeriodUnitType = EntityDaoImpl.getTimeDateUnitConverter(EntityDaoImpl.this).parseTimeDateUnit(_tmp_15);
            final int _tmpLastPublishedVersion;
            _tmpLastPublishedVersion = _cursor.getInt(_cursorIndexOfLastPublishedVersion);
            final String _tmpDesc;
            if (_cursor.isNull(_cursorIndexOfDesc)) {
              _tmpDesc = null;
            } else {
              _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
            }
            final boolean _tmpAllowMediaDownload;
            final int _tmp_16;
            _tmp_16 = _cursor.getInt(_cursorIndexOfAllowMediaDownload);
            _tmpAllowMediaDownload = _tmp_16 != 0;
            final EntityType _tmpSettingType;
            final int _tmp_17;
            _tmp_17 = _cursor.getInt(_cursorIndexOfSettingType);
            _tmpSettingType = EntityDaoImpl.getEntityTypeConverter(EntityDaoImpl.this).fromId(_tmp_17);
            final Integer _tmpSettingTimeLimit;
            if (_cursor.isNull(_cursorIndexOfSettingTimeLimit)) {
              _tmpSettingTimeLimit = null;
            } else {
              _tmpSettingTimeLimit = _cursor.getInt(_cursorIndexOfSettingTimeLimit);
            }
            final PassingCutOffVo _tmpSettingPassingCutoff;
            final String _tmp_18;
            if (_cursor.isNull(_cursorIndexOfSettingPassingCutoff)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getString(_cursorIndexOfSettingPassingCutoff);
            }
            _tmpSettingPassingCutoff = EntityDaoImpl.getPassingCutOffConverter(EntityDaoImpl.this).parsePassingCutOff(_tmp_18);
            final Integer _tmpSettingWrongAttemptPenalty;
            if (_cursor.isNull(_cursorIndexOfSettingWrongAttemptPenalty)) {
              _tmpSettingWrongAttemptPenalty = null;
            } else {
              _tmpSettingWrongAttemptPenalty = _cursor.getInt(_cursorIndexOfSettingWrongAttemptPenalty);
            }
            final WrongAttemptPenaltyType _tmpSettingWrongAttemptPenaltyType;
            final String _tmp_19;
            if (_cursor.isNull(_cursorIndexOfSettingWrongAttemptPenaltyType)) {
              _tmp_19 = null;
            } else {
              _tmp_19 = _cursor.getString(_cursorIndexOfSettingWrongAttemptPenaltyType);
            }
            _tmpSettingWrongAttemptPenaltyType = EntityDaoImpl.getPenaltyTypeConverter(EntityDaoImpl.this).parseWrongAttemptPenaltyType(_tmp_19);
            final long _tmpLastActivityOn;
            _tmpLastActivityOn = _cursor.getLong(_cursorIndexOfLastActivityOn);
            final long _tmpInvitedOn;
            _tmpInvitedOn = _cursor.getLong(_cursorIndexOfInvitedOn);
            final long _tmpCompletedOn;
            _tmpCompletedOn = _cursor.getLong(_cursorIndexOfCompletedOn);
            final EntityStatus _tmpStatus;
            final String _tmp_20;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_20 = null;
            } else {
              _tmp_20 = _cursor.getString(_cursorIndexOfStatus);
            }
            _tmpStatus = EntityDaoImpl.getEntityStatusConverter(EntityDaoImpl.this).parseEntityStatus(_tmp_20);
            final Integer _tmpReattemptVersion;
            if (_cursor.isNull(_cursorIndexOfReattemptVersion)) {
              _tmpReattemptVersion = null;
            } else {
              _tmpReattemptVersion = _cursor.getInt(_cursorIndexOfReattemptVersion);
            }
            // maxScore, lastPublishedVersion and percentageCompletion are read as primitives. A
            // change in these columns' nullability would not be reflected here.
            final int _tmpMaxScore;
            _tmpMaxScore = _cursor.getInt(_cursorIndexOfMaxScore);
            final Integer _tmpGraceReattempts;
            if (_cursor.isNull(_cursorIndexOfGraceReattempts)) {
              _tmpGraceReattempts = null;
            } else {
              _tmpGraceReattempts = _cursor.getInt(_cursorIndexOfGraceReattempts);
            }
            final Long _tmpTimeoutTime;
            if (_cursor.isNull(_cursorIndexOfTimeoutTime)) {
              _tmpTimeoutTime = null;
            } else {
              _tmpTimeoutTime = _cursor.getLong(_cursorIndexOfTimeoutTime);
            }
            final CompletionStatus _tmpCompletionStatus;
            final String _tmp_21;
            if (_cursor.isNull(_cursorIndexOfCompletionStatus)) {
              _tmp_21 = null;
            } else {
              _tmp_21 = _cursor.getString(_cursorIndexOfCompletionStatus);
            }
            _tmpCompletionStatus = EntityDaoImpl.getCompletionStatusConverter(EntityDaoImpl.this).parseCompletionStatus(_tmp_21);
            final double _tmpPercentageCompletion;
            _tmpPercentageCompletion = _cursor.getDouble(_cursorIndexOfPercentageCompletion);
            final Long _tmpDisplayOrder;
            if (_cursor.isNull(_cursorIndexOfDisplayOrder)) {
              _tmpDisplayOrder = null;
            } else {
              _tmpDisplayOrder = _cursor.getLong(_cursorIndexOfDisplayOrder);
            }
            final Integer _tmpMissionEntityVersion;
            if (_cursor.isNull(_cursorIndexOfMissionEntityVersion)) {
              _tmpMissionEntityVersion = null;
            } else {
              _tmpMissionEntityVersion = _cursor.getInt(_cursorIndexOfMissionEntityVersion);
            }
            final Long _tmpMissionCoachingSubmittedOn;
            if (_cursor.isNull(_cursorIndexOfMissionCoachingSubmittedOn)) {
              _tmpMissionCoachingSubmittedOn = null;
            } else {
              _tmpMissionCoachingSubmittedOn = _cursor.getLong(_cursorIndexOfMissionCoachingSubmittedOn);
            }
            final Long _tmpMissionCoachingCompletedOn;
            if (_cursor.isNull(_cursorIndexOfMissionCoachingCompletedOn)) {
              _tmpMissionCoachingCompletedOn = null;
            } else {
              _tmpMissionCoachingCompletedOn = _cursor.getLong(_cursorIndexOfMissionCoachingCompletedOn);
            }
            final SessionState _tmpSessionCurrentState;
            final String _tmp_22;
            if (_cursor.isNull(_cursorIndexOfSessionCurrentState)) {
              _tmp_22 = null;
            } else {
              _tmp_22 = _cursor.getString(_cursorIndexOfSessionCurrentState);
            }
            _tmpSessionCurrentState = EntityDaoImpl.getSessionStateConverter(EntityDaoImpl.this).parseSessionState(_tmp_22);
            final Integer _tmpTotalLearningObjects;
            if (_cursor.isNull(_cursorIndexOfTotalLearningObjects)) {
              _tmpTotalLearningObjects = null;
            } else {
              _tmpTotalLearningObjects = _cursor.getInt(_cursorIndexOfTotalLearningObjects);
            }
            final Integer _tmpQuestionsPerSet;
            if (_cursor.isNull(_cursorIndexOfQuestionsPerSet)) {
              _tmpQuestionsPerSet = null;
            } else {
              _tmpQuestionsPerSet = _cursor.getInt(_cursorIndexOfQuestionsPerSet);
            }
            final String _tmpThumbUrl;
            if (_cursor.isNull(_cursorIndexOfThumbUrl)) {
              _tmpThumbUrl = null;
            } else {
              _tmpThumbUrl = _cursor.getString(_cursorIndexOfThumbUrl);
            }
            final Map<String, String> _tmpProcessedPathMap;
            final String _tmp_23;
            if (_cursor.isNull(_cursorIndexOfProcessedPathMap)) {
              _tmp_23 = null;
            } else {
              _tmp_23 = _cursor.getString(_cursorIndexOfProcessedPathMap);
            }
            // processedPathMap is stored as a single string column and expanded into a map by the
            // converter.
            _tmpProcessedPathMap = EntityDaoImpl.getMapConverterCache(EntityDaoImpl.this).parseStringMap(_tmp_23);
            final Integer _tmpIntroductionVideoContentParts;
            if (_cursor.isNull(_cursorIndexOfIntroductionVideoContentParts)) {
              _tmpIntroductionVideoContentParts = null;
            } else {
              _tmpIntroductionVideoContentParts = _cursor.getInt(_cursorIndexOfIntroductionVideoContentParts);
            }
            final Integer _tmpMissionSessionNo;
            if (_cursor.isNull(_cursorIndexOfMissionSessionNo)) {
              _tmpMissionSessionNo = null;
            } else {
              _tmpMissionSessionNo = _cursor.getInt(_cursorIndexOfMissionSessionNo);
            }
            // The constructor takes 59 arguments: the 57 columns plus a literal null in the 15th
            // and the 50th positions. The order differs from the SELECT order. Several
            // neighbouring arguments share a type (missionCoachingCompletedOn before
            // missionCoachingSubmittedOn, questionsPerSet before totalLearningObjects,
            // missionSessionNo before introductionVideoContentParts), so swapping them still
            // compiles.
            _result = new EntityVo(_tmpEntityId,_tmpName,_tmpDueDate,_tmpDueDateAction,_tmpDesc,_tmpType,_tmpAddedOn,_tmpCompletedOn,_tmpThumbUrl,_tmpLastActivityOn,_tmpStatus,_tmpMaxScore,_tmpCurrentState,_tmpPercentageCompletion,null,_tmpDisplayOrder,_tmpSeriesId,_tmpProcessedPathMap,_tmpEntityVersion,_tmpAllowMediaDownload,_tmpLearnerDueDateValue,_tmpLearnerDueDateType,_tmpLearnerDueDateExpiryAction,_tmpLearnerDueDateEnabled,_tmpSettingType,_tmpLastPublishedVersion,_tmpMissionEntityVersion,_tmpSessionState,_tmpSessionCurrentState,_tmpMissionCoachingCompletedOn,_tmpMissionCoachingSubmittedOn,_tmpReattemptVersion,_tmpGraceReattempts,_tmpTimeoutTime,_tmpCompletionStatus,_tmpCanReattempt,_tmpOverallCoachingAssessment,_tmpNumberOfAllowedReattempts,_tmpSettingTimeLimit,_tmpRevealAnswerLevel,_tmpCertificateExpiringOn,_tmpReCertificationEnabled,_tmpRecertificationNotificationPeriodValue,_tmpRecertificationNotificationPeriodUnitType,_tmpModuleRelevance,_tmpSettingPassingCutoff,_tmpSettingWrongAttemptPenalty,_tmpSettingWrongAttemptPenaltyType,_tmpIsLocked,null,_tmpESignEnabled,_tmpIsESigned,_tmpESignedOn,_tmpESignCertificateUrl,_tmpInvitedOn,_tmpQuestionsPerSet,_tmpTotalLearningObjects,_tmpMissionSessionNo,_tmpIntroductionVideoContentParts);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed in finally, so it is also closed when a converter throws while
          // mapping the row.
          _cursor.close();
        }
      }

      // This runs only when the callable is garbage-collected, not when a query finishes. That
      // matters because _statement is reused by every call().
      @Override
      protected void finalize() {
        _statement.s();
      }
    });
  }

  /**
   * Emits one ReviewerSettings per mt_entity_static row matching entityId, in cursor order. The
   * list is empty when nothing matches.
   */
  @Override
  public Flowable<List<ReviewerSettings>> observeReviewerSettingsFor(final String entityId) {
    final String _sql = "SELECT reviewerSettings FROM mt_entity_static where entityId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.a(_sql, 1);
    int _argIndex = 1;
    if (entityId == null) {
      _statement.h2(_argIndex);
    } else {
      _statement.w(_argIndex, entityId);
    }
    return RxRoom.a(database, false, new String[] {"mt_entity_static"}, new Callable<List<ReviewerSettings>>() {
      @Override
      public List<ReviewerSettings> call() throws Exception {
        final Cursor _cursor = DBUtil.c(EntityDaoImpl.getDatabase(EntityDaoImpl.this), _statement, false, null);
        try {
          final int _cursorIndexOfReviewerSettings = 0;
          final List<ReviewerSettings> _result;
          // The capacity comes from the row count; the list still only grows through add in the
          // loop.
          _result = new ArrayList<>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ReviewerSettings _item;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfReviewerSettings)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfReviewerSettings);
            }
            // A NULL reviewerSettings column is handed to the converter as null, and whatever it
            // returns is added to the list, including null.
            _item = EntityDaoImpl.getTimeConverter(EntityDaoImpl.this).parseReviewerSettings(_tmp);
            _result.add(_item);
          }
          return _result;
        } finally {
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
   * Runs the same query and column mapping as observeEntityVoById, but collects every matching row
   * instead of the first. The list size equals the number of matching rows and is empty when none
   * match.
   */
  @Override
  public Flow<List<EntityVo>> observeEntityVosOf(final String id) {
    // This SELECT list must stay identical in order to the index constants below and to the query
    // in observeEntityVoById. Both methods depend on the same positions.
    final String _sql = "SELECT seriesId, entityId, addedOn, currentState, sessionState, entityUserESignStatus_isESigned, entityUserESignStatus_eSignedOn, entityUserESignStatus_eSignCertificateUrl, moduleRelevance, entityVersion, name, type, dueDate, dueDateAction, canReattempt, numberOfAllowedReattempts, isHallofFame, isLocked, learnerDueDate_value,learnerDueDate_enabled, learnerDueDate_dueDateExpiryAction, learnerDueDate_dueDateType, eSignEnabled, certificateExpiringOn,reCertificationEnabled,revealAnswerLevel,recertificationNotificationPeriod_value, recertificationNotificationPeriod_unitType, lastPublishedVersion, desc, allowMediaDownload, settingtype, settingtimeLimit, settingpassingCutoff, settingwrongAttemptPenalty, settingwrongAttemptPenaltyType, lastActivityOn, invitedOn, completedOn, status,reattemptVersion,maxScore,graceReattempts,timeoutTime,completionStatus,percentageCompletion, displayOrder, missionEntityVersion, missionCoachingSubmittedOn, missionCoachingCompletedOn, sessionCurrentState, totalLearningObjects, questionsPerSet, thumbUrl, processedPathMap, introductionVideoContentParts, missionSessionNo  FROM VIEW_ENTITY_META WHERE entityId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.a(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.h2(_argIndex);
    } else {
      _statement.w(_argIndex, id);
    }
    // This method returns a different stream type from observeEntityVoById and uses CoroutinesRoom rather
    // than RxRoom to build it. The table array still names the view from the FROM clause.
    return CoroutinesRoom.a(database, false, new String[] {"VIEW_ENTITY_META"}, new Callable<List<EntityVo>>() {
      @Override
      public List<EntityVo> call() throws Exception {
        final Cursor _cursor = DBUtil.c(EntityDaoImpl.getDatabase(EntityDaoImpl.this), _statement, false, null);
        try {
          final int _cursorIndexOfSeriesId = 0;
          final int _cursorIndexOfEntityId = 1;
          final int _cursorIndexOfAddedOn = 2;
          final int _cursorIndexOfCurrentState = 3;
          final int _cursorIndexOfSessionState = 4;
          final int _cursorIndexOfEntityUserESignStatusIsESigned = 5;
          final int _cursorIndexOfEntityUserESignStatusESignedOn = 6;
          final int _cursorIndexOfEntityUserESignStatusESignCertificateUrl = 7;
          final int _cursorIndexOfModuleRelevance = 8;
          final int _cursorIndexOfEntityVersion = 9;
          final int _cursorIndexOfName = 10;
          final int _cursorIndexOfType = 11;
          final int _cursorIndexOfDueDate = 12;
          final int _cursorIndexOfDueDateAction = 13;
          final int _cursorIndexOfCanReattempt = 14;
          final int _cursorIndexOfNumberOfAllowedReattempts = 15;
          final int _cursorIndexOfOverallCoachingAssessment = 16;
          final int _cursorIndexOfIsLocked = 17;
          final int _cursorIndexOfLearnerDueDateValue = 18;
          final int _cursorIndexOfLearnerDueDateEnabled = 19;
          final int _cursorIndexOfLearnerDueDateDueDateExpiryAction = 20;
          final int _cursorIndexOfLearnerDueDateDueDateType = 21;
          final int _cursorIndexOfESignEnabled = 22;
          final int _cursorIndexOfCertificateExpiringOn = 23;
          final int _cursorIndexOfReCertificationEnabled = 24;
          final int _cursorIndexOfRevealAnswerLevel = 25;
          final int _cursorIndexOfRecertificationNotificationPeriodValue = 26;
          final int _cursorIndexOfRecertificationNotificationPeriodUnitType = 27;
          final int _cursorIndexOfLastPublishedVersion = 28;
          final int _cursorIndexOfDesc = 29;
          final int _cursorIndexOfAllowMediaDownload = 30;
          final int _cursorIndexOfSettingType = 31;
          final int _cursorIndexOfSettingTimeLimit = 32;
          final int _cursorIndexOfSettingPassingCutoff = 33;
          final int _cursorIndexOfSettingWrongAttemptPenalty = 34;
          final int _cursorIndexOfSettingWrongAttemptPenaltyType = 35;
          final int _cursorIndexOfLastActivityOn = 36;
          final int _cursorIndexOfInvitedOn = 37;
          final int _cursorIndexOfCompletedOn = 38;
          final int _cursorIndexOfStatus = 39;
          final int _cursorIndexOfReattemptVersion = 40;
          final int _cursorIndexOfMaxScore = 41;
          final int _cursorIndexOfGraceReattempts = 42;
          final int _cursorIndexOfTimeoutTime = 43;
          final int _cursorIndexOfCompletionStatus = 44;
          final int _cursorIndexOfPercentageCompletion = 45;
          final int _cursorIndexOfDisplayOrder = 46;
          final int _cursorIndexOfMissionEntityVersion = 47;
          final int _cursorIndexOfMissionCoachingSubmittedOn = 48;
          final int _cursorIndexOfMissionCoachingCompletedOn = 49;
          final int _cursorIndexOfSessionCurrentState = 50;
          final int _cursorIndexOfTotalLearningObjects = 51;
          final int _cursorIndexOfQuestionsPerSet = 52;
          final int _cursorIndexOfThumbUrl = 53;
          final int _cursorIndexOfProcessedPathMap = 54;
          final int _cursorIndexOfIntroductionVideoContentParts = 55;
          final int _cursorIndexOfMissionSessionNo = 56;
          final List<EntityVo> _result;
          // Presized from getCount; one EntityVo is appended per row in cursor order.
          _result = new ArrayList<EntityVo>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final EntityVo _item;
            final String _tmpSeriesId;
            if (_cursor.isNull(_cursorIndexOfSeriesId)) {
              _tmpSeriesId = null;
            } else {
              _tmpSeriesId = _cursor.getString(_cursorIndexOfSeriesId);
            }
            final String _tmpEntityId;
            if (_cursor.isNull(_cursorIndexOfEntityId)) {
              _tmpEntityId = null;
            } else {
              _tmpEntityId = _cursor.getString(_cursorIndexOfEntityId);
            }
            final long _tmpAddedOn;
            _tmpAddedOn = _cursor.getLong(_cursorIndexOfAddedOn);
            final EntityState _tmpCurrentState;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCurrentState)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCurrentState);
            }
            _tmpCurrentState = EntityDaoImpl.getEntityStateConverter(EntityDaoImpl.this).parseEntityState(_tmp);
            final SessionState _tmpSessionState;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfSessionState)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfSessionState);
            }
            _tmpSessionState = EntityDaoImpl.getSessionStateConverter(EntityDaoImpl.this).parseSessionState(_tmp_1);
            final Boolean _tmpIsESigned;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfEntityUserESignStatusIsESigned)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfEntityUserESignStatusIsESigned);
            }
            _tmpIsESigned = _tmp_2 == null ? null : _tmp_2 != 0;
            final Long _tmpESignedOn;
            if (_cursor.isNull(_cursorIndexOfEntityUserESignStatusESignedOn)) {
              _tmpESignedOn = null;
            } else {
              _tmpESignedOn = _cursor.getLong(_cursorIndexOfEntityUserESignStatusESignedOn);
            }
            final String _tmpESignCertificateUrl;
            if (_cursor.isNull(_cursorIndexOfEntityUserESignStatusESignCertificateUrl)) {
              _tmpESignCertificateUrl = null;
            } else {
              _tmpESignCertificateUrl = _cursor.getString(_cursorIndexOfEntityUserESignStatusESignCertificateUrl);
            }
            final ModuleRelevance _tmpModuleRelevance;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfModuleRelevance)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfModuleRelevance);
            }
            _tmpModuleRelevance = EntityDaoImpl.getModuleRelevanceConverter(EntityDaoImpl.this).parseModuleRelevance(_tmp_3);
            final Integer _tmpEntityVersion;
            if (_cursor.isNull(_cursorIndexOfEntityVersion)) {
              _tmpEntityVersion = null;
            } else {
              _tmpEntityVersion = _cursor.getInt(_cursorIndexOfEntityVersion);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final EntityType _tmpType;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfType);
            _tmpType = EntityDaoImpl.getEntityTypeConverter(EntityDaoImpl.this).fromId(_tmp_4);
            final long _tmpDueDate;
            _tmpDueDate = _cursor.getLong(_cursorIndexOfDueDate);
            final ExpiryAction _tmpDueDateAction;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfDueDateAction)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfDueDateAction);
            }
            _tmpDueDateAction = EntityDaoImpl.getExpiryActionConverter(EntityDaoImpl.this).parseExpiryAction(_tmp_5);
            final Boolean _tmpCanReattempt;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfCanReattempt)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfCanReattempt);
            }
            _tmpCanReattempt = _tmp_6 == null ? null : _tmp_6 != 0;
            final Integer _tmpNumberOfAllowedReattempts;
            if (_cursor.isNull(_cursorIndexOfNumberOfAllowedReattempts)) {
              _tmpNumberOfAllowedReattempts = null;
            } else {
              _tmpNumberOfAllowedReattempts = _cursor.getInt(_cursorIndexOfNumberOfAllowedReattempts);
            }
            final Boolean _tmpOverallCoachingAssessment;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfOverallCoachingAssessment)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfOverallCoachingAssessment);
            }
            _tmpOverallCoachingAssessment = _tmp_7 == null ? null : _tmp_7 != 0;
            final boolean _tmpIsLocked;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfIsLocked);
            _tmpIsLocked = _tmp_8 != 0;
            final long _tmpLearnerDueDateValue;
            _tmpLearnerDueDateValue = _cursor.getLong(_cursorIndexOfLearnerDueDateValue);
            final Boolean _tmpLearnerDueDateEnabled;
            final Integer _tmp_9;
            if (_cursor.isNull(_cursorIndexOfLearnerDueDateEnabled)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getInt(_cursorIndexOfLearnerDueDateEnabled);
            }
            _tmpLearnerDueDateEnabled = _tmp_9 == null ? null : _tmp_9 != 0;
            final ExpiryAction _tmpLearnerDueDateExpiryAction;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfLearnerDueDateDueDateExpiryAction)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfLearnerDueDateDueDateExpiryAction);
            }
            _tmpLearnerDueDateExpiryAction = EntityDaoImpl.getExpiryActionConverter(EntityDaoImpl.this).parseExpiryAction(_tmp_10);
            final DueDateType _tmpLearnerDueDateType;
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfLearnerDueDateDueDateType)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfLearnerDueDateDueDateType);
            }
            _tmpLearnerDueDateType = EntityDaoImpl.getDueDateTypeConverter(EntityDaoImpl.this).parseDueDateType(_tmp_11);
            final Boolean _tmpESignEnabled;
            final Integer _tmp_12;
            if (_cursor.isNull(_cursorIndexOfESignEnabled)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getInt(_cursorIndexOfESignEnabled);
            }
            _tmpESignEnabled = _tmp_12 == null ? null : _tmp_12 != 0;
            final Long _tmpCertificateExpiringOn;
            if (_cursor.isNull(_cursorIndexOfCertificateExpiringOn)) {
              _tmpCertificateExpiringOn = null;
            } else {
              _tmpCertificateExpiringOn = _cursor.getLong(_cursorIndexOfCertificateExpiringOn);
            }
            final Boolean _tmpReCertificationEnabled;
            final Integer _tmp_13;
            if (_cursor.isNull(_cursorIndexOfReCertificationEnabled)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getInt(_cursorIndexOfReCertificationEnabled);
            }
            _tmpReCertificationEnabled = _tmp_13 == null ? null : _tmp_13 != 0;
            final RevealAnswerLevel _tmpRevealAnswerLevel;
            final String _tmp_14;
            if (_cursor.isNull(_cursorIndexOfRevealAnswerLevel)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getString(_cursorIndexOfRevealAnswerLevel);
            }
            _tmpRevealAnswerLevel = EntityDaoImpl.getRevealAnswerLevelConverter(EntityDaoImpl.this).parseRevealAnswerLevel(_tmp_14);
            final Integer _tmpRecertificationNotificationPeriodValue;
            if (_cursor.isNull(_cursorIndexOfRecertificationNotificationPeriodValue)) {
              _tmpRecertificationNotificationPeriodValue = null;
            } else {
              _tmpRecertificationNotificationPeriodValue = _cursor.getInt(_cursorIndexOfRecertificationNotificationPeriodValue);
            }
            final TimeDateUnitType _tmpRecertificationNotificationPeriodUnitType;
            final String _tmp_15;
            if (_cursor.isNull(_cursorIndexOfRecertificationNotificationPeriodUnitType)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getString(_cursorIndexOfRecertificationNotificationPeriodUnitType);
            }
            _tmpRecertificationNotificationPeriodUnitType = EntityDaoImpl.getTimeDateUnitConverter(EntityDaoImpl.this).parseTimeDateUnit(_tmp_15);
            final int _tmpLastPublishedVersion;
            _tmpLastPublishedVersion = _cursor.getInt(_cursorIndexOfLastPublishedVersion);
            final String _tmpDesc;
            if (_cursor.isNull(_cursorIndexOfDesc)) {
              _tmpDesc = null;
            } else {
              _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
            }
            final boolean _tmpAllowMediaDownload;
            final int _tmp_16;
            _tmp_16 = _cursor.getInt(_cursorIndexOfAllowMediaDownload);
            _tmpAllowMediaDownload = _tmp_16 != 0;
            final EntityType _tmpSettingType;
            final int _tmp_17;
            _tmp_17 = _cursor.getInt(_cursorIndexOfSettingType);
            _tmpSettingType = EntityDaoImpl.getEntityTypeConverter(EntityDaoImpl.this).fromId(_tmp_17);
            final Integer _tmpSettingTimeLimit;
            if (_cursor.isNull(_cursorIndexOfSettingTimeLimit)) {
              _tmpSettingTimeLimit = null;
            } else {
              _tmpSettingTimeLimit = _cursor.getInt(_cursorIndexOfSettingTimeLimit);
            }
            final PassingCutOffVo _tmpSettingPassingCutoff;
            final String _tmp_18;
            if (_cursor.isNull(_cursorIndexOfSettingPassingCutoff)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getString(_cursorIndexOfSettingPassingCutoff);
            }
            _tmpSettingPassingCutoff = EntityDaoImpl.getPassingCutOffConverter(EntityDaoImpl.this).parsePassingCutOff(_tmp_18);
            final Integer _tmpSettingWrongAttemptPenalty;
            if (_cursor.isNull(_cursorIndexOfSettingWrongAttemptPenalty)) {
              _tmpSettingWrongAttemptPenalty = null;
            } else {
              _tmpSettingWrongAttemptPenalty = _cursor.getInt(_cursorIndexOfSettingWrongAttemptPenalty);
            }
            final WrongAttemptPenaltyType _tmpSettingWrongAttemptPenaltyType;
            final String _tmp_19;
            if (_cursor.isNull(_cursorIndexOfSettingWrongAttemptPenaltyType)) {
              _tmp_19 = null;
            } else {
              _tmp_19 = _cursor.getString(_cursorIndexOfSettingWrongAttemptPenaltyType);
            }
            _tmpSettingWrongAttemptPenaltyType = EntityDaoImpl.getPenaltyTypeConverter(EntityDaoImpl.this).parseWrongAttemptPenaltyType(_tmp_19);
            final long _tmpLastActivityOn;
            _tmpLastActivityOn = _cursor.getLong(_cursorIndexOfLastActivityOn);
            final long _tmpInvitedOn;
            _tmpInvitedOn = _cursor.getLong(_cursorIndexOfInvitedOn);
            final long _tmpCompletedOn;
            _tmpCompletedOn = _cursor.getLong(_cursorIndexOfCompletedOn);
            final EntityStatus _tmpStatus;
            final String _tmp_20;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_20 = null;
            } else {
              _tmp_20 = _cursor.getString(_cursorIndexOfStatus);
            }
            _tmpStatus = EntityDaoImpl.getEntityStatusConverter(EntityDaoImpl.this).parseEntityStatus(_tmp_20);
            final Integer _tmpReattemptVersion;
            if (_cursor.isNull(_cursorIndexOfReattemptVersion)) {
              _tmpReattemptVersion = null;
            } else {
              _tmpReattemptVersion = _cursor.getInt(_cursorIndexOfReattemptVersion);
            }
            final int _tmpMaxScore;
            _tmpMaxScore = _cursor.getInt(_cursorIndexOfMaxScore);
            final Integer _tmpGraceReattempts;
            if (_cursor.isNull(_cursorIndexOfGraceReattempts)) {
              _tmpGraceReattempts = null;
            } else {
              _tmpGraceReattempts = _cursor.getInt(_cursorIndexOfGraceReattempts);
            }
            final Long _tmpTimeoutTime;
            if (_cursor.isNull(_cursorIndexOfTimeoutTime)) {
              _tmpTimeoutTime = null;
            } else {
              _tmpTimeoutTime = _cursor.getLong(_cursorIndexOfTimeoutTime);
            }
            final CompletionStatus _tmpCompletionStatus;
            final String _tmp_21;
            if (_cursor.isNull(_cursorIndexOfCompletionStatus)) {
              _tmp_21 = null;
            } else {
              _tmp_21 = _cursor.getString(_cursorIndexOfCompletionStatus);
            }
            _tmpCompletionStatus = EntityDaoImpl.getCompletionStatusConverter(EntityDaoImpl.this).parseCompletionStatus(_tmp_21);
            final double _tmpPercentageCompletion;
            _tmpPercentageCompletion = _cursor.getDouble(_cursorIndexOfPercentageCompletion);
            final Long _tmpDisplayOrder;
            if (_cursor.isNull(_cursorIndexOfDisplayOrder)) {
              _tmpDisplayOrder = null;
            } else {
              _tmpDisplayOrder = _cursor.getLong(_cursorIndexOfDisplayOrder);
            }
            final Integer _tmpMissionEntityVersion;
            if (_cursor.isNull(_cursorIndexOfMissionEntityVersion)) {
              _tmpMissionEntityVersion = null;
            } else {
              _tmpMissionEntityVersion = _cursor.getInt(_cursorIndexOfMissionEntityVersion);
            }
            final Long _tmpMissionCoachingSubmittedOn;
            if (_cursor.isNull(_cursorIndexOfMissionCoachingSubmittedOn)) {
              _tmpMissionCoachingSubmittedOn = null;
            } else {
              _tmpMissionCoachingSubmittedOn = _cursor.getLong(_cursorIndexOfMissionCoachingSubmittedOn);
            }
            final Long _tmpMissionCoachingCompletedOn;
            if (_cursor.isNull(_cursorIndexOfMissionCoachingCompletedOn)) {
              _tmpMissionCoachingCompletedOn = null;
            } else {
              _tmpMissionCoachingCompletedOn = _cursor.getLong(_cursorIndexOfMissionCoachingCompletedOn);
            }
            final SessionState _tmpSessionCurrentState;
            final String _tmp_22;
            if (_cursor.isNull(_cursorIndexOfSessionCurrentState)) {
              _tmp_22 = null;
            } else {
              _tmp_22 = _cursor.getString(_cursorIndexOfSessionCurrentState);
            }
            _tmpSessionCurrentState = EntityDaoImpl.getSessionStateConverter(EntityDaoImpl.this).parseSessionState(_tmp_22);
            final Integer _tmpTotalLearningObjects;
            if (_cursor.isNull(_cursorIndexOfTotalLearningObjects)) {
              _tmpTotalLearningObjects = null;
            } else {
              _tmpTotalLearningObjects = _cursor.getInt(_cursorIndexOfTotalLearningObjects);
            }
            final Integer _tmpQuestionsPerSet;
            if (_cursor.isNull(_cursorIndexOfQuestionsPerSet)) {
              _tmpQuestionsPerSet = null;
            } else {
              _tmpQuestionsPerSet = _cursor.getInt(_cursorIndexOfQuestionsPerSet);
            }
            final String _tmpThumbUrl;
            if (_cursor.isNull(_cursorIndexOfThumbUrl)) {
              _tmpThumbUrl = null;
            } else {
              _tmpThumbUrl = _cursor.getString(_cursorIndexOfThumbUrl);
            }
            final Map<String, String> _tmpProcessedPathMap;
            final String _tmp_23;
            if (_cursor.isNull(_cursorIndexOfProcessedPathMap)) {
              _tmp_23 = null;
            } else {
              _tmp_23 = _cursor.getString(_cursorIndexOfProcessedPathMap);
            }
            _tmpProcessedPathMap = EntityDaoImpl.getMapConverterCache(EntityDaoImpl.this).parseStringMap(_tmp_23);
            final Integer _tmpIntroductionVideoContentParts;
            if (_cursor.isNull(_cursorIndexOfIntroductionVideoContentParts)) {
              _tmpIntroductionVideoContentParts = null;
            } else {
              _tmpIntroductionVideoContentParts = _cursor.getInt(_cursorIndexOfIntroductionVideoContentParts);
            }
            final Integer _tmpMissionSessionNo;
            if (_cursor.isNull(_cursorIndexOfMissionSessionNo)) {
              _tmpMissionSessionNo = null;
            } else {
              _tmpMissionSessionNo = _cursor.getInt(_cursorIndexOfMissionSessionNo);
            }
            // Same 59-argument order as in observeEntityVoById, with nulls in the 15th and the
            // 50th positions. A change to the constructor has to be made in both places.
            _item = new EntityVo(_tmpEntityId,_tmpName,_tmpDueDate,_tmpDueDateAction,_tmpDesc,_tmpType,_tmpAddedOn,_tmpCompletedOn,_tmpThumbUrl,_tmpLastActivityOn,_tmpStatus,_tmpMaxScore,_tmpCurrentState,_tmpPercentageCompletion,null,_tmpDisplayOrder,_tmpSeriesId,_tmpProcessedPathMap,_tmpEntityVersion,_tmpAllowMediaDownload,_tmpLearnerDueDateValue,_tmpLearnerDueDateType,_tmpLearnerDueDateExpiryAction,_tmpLearnerDueDateEnabled,_tmpSettingType,_tmpLastPublishedVersion,_tmpMissionEntityVersion,_tmpSessionState,_tmpSessionCurrentState,_tmpMissionCoachingCompletedOn,_tmpMissionCoachingSubmittedOn,_tmpReattemptVersion,_tmpGraceReattempts,_tmpTimeoutTime,_tmpCompletionStatus,_tmpCanReattempt,_tmpOverallCoachingAssessment,_tmpNumberOfAllowedReattempts,_tmpSettingTimeLimit,_tmpRevealAnswerLevel,_tmpCertificateExpiringOn,_tmpReCertificationEnabled,_tmpRecertificationNotificationPeriodValue,_tmpRecertificationNotificationPeriodUnitType,_tmpModuleRelevance,_tmpSettingPassingCutoff,_tmpSettingWrongAttemptPenalty,_tmpSettingWrongAttemptPenaltyType,_tmpIsLocked,null,_tmpESignEnabled,_tmpIsESigned,_tmpESignedOn,_tmpESignCertificateUrl,_tmpInvitedOn,_tmpQuestionsPerSet,_tmpTotalLearningObjects,_tmpMissionSessionNo,_tmpIntroductionVideoContentParts);
            _result.add(_item);
          }
          return _result;
        } finally {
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
   * Emits the SmartSettings of the first mt_entity_static row matching entityId. When there is no
   * usable value, the query throws instead of returning null.
   */
  @Override
  public Single<SmartSettings> observeSmartSettings(final String entityId) {
    final String _sql = "SELECT smartSettings FROM mt_entity_static where entityId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.a(_sql, 1);
    int _argIndex = 1;
    if (entityId == null) {
      _statement.h2(_argIndex);
    } else {
      _statement.w(_argIndex, entityId);
    }
    // Unlike the three observers above, this takes only the callable, with no database or table
    // names passed.
    return RxRoom.e(new Callable<SmartSettings>() {
      @Override
      public SmartSettings call() throws Exception {
        final Cursor _cursor = DBUtil.c(EntityDaoImpl.getDatabase(EntityDaoImpl.this), _statement, false, null);
        try {
          final int _cursorIndexOfSmartSettings = 0;
          final SmartSettings _result;
          // Only the first matching row is read.
          if (_cursor.moveToFirst()) {
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfSmartSettings)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfSmartSettings);
            }
            _result = EntityDaoImpl.getAttemptConverter(EntityDaoImpl.this).parseSmartSettings(_tmp);
          } else {
            _result = null;
          }
          // This check covers two cases: no row matched, and a row matched but parseSmartSettings
          // returned null for its value (for example a NULL column). Both cases throw EmptyResultSetException, and
          // the message includes _statement.b().
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.b());
          }
          return _result;
        } finally {
          // The cursor is closed in finally, so it is also closed on the empty-result exception
          // above.
          _cursor.close();
        }
      }

      // Called only on garbage collection of the callable, because the captured _statement is
      // reused on each call().
      @Override
      protected void finalize() {
        _statement.s();
      }
    });
  }

  /**
   * Inserts the given rows through the insertion adapter and returns the list produced by n, one
   * call for the whole batch.
   */
  @Override
  public List<Long> insertListIds(List<? extends EntityVersionedData> fetches) {
    // d and e are called in this order before the try, so an exception from either one skips the
    // finally block and j.
    database.d();
    database.e();
    try {
      List<Long> _result = __insertionAdapterOfEntityVersionedData.n(fetches);
      // G sits between n and return, so it is reached only when n completes without throwing.
      database.G();
      return _result;
    } finally {
      // j runs on every path out of the try, whether n or G threw or the list was returned.
      database.j();
    }
  }
}
