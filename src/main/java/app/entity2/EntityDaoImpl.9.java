package app.entity2;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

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
import com.caltavik.android.parser.dwo.module.Certificate;
import com.caltavik.android.parser.dwo.module.base.CompletionCriteria;
import com.caltavik.android.parser.dwo.module.base.EntityData;
import com.caltavik.android.parser.dwo.module.base.EntitySetting;
import com.caltavik.android.parser.dwo.module.base.PassingCutoff;
import com.caltavik.android.parser.dwo.module.base.RevealAnswerLevel;
import com.caltavik.android.parser.dwo.module.base.ReviewerSettings;
import com.caltavik.android.vos.PassingCutOffVo;
import com.caltavik.android.vos.entity.EntityVo;
import com.caltavik.felix.beans.enums.ModuleRelevance;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import data.model.Badge;
import app.converters.BadgesConverter;
import app.converters.CertificateConverter;
import app.converters.CompletionCriteriaConverter;
import app.converters.CompletionStatusConverter;
import app.converters.DueDateTypeConverter;
import app.converters.EntityStateConverter;
import app.converters.EntityStatusConverter;
import app.converters.EntityTypeConverter;
import app.converters.ExpiryActionConverter;
import app.converters.ModuleRelevanceConverter;
import app.converters.PassingCutOffVoConverter;
import app.converters.PassingCutoffConverter;
import app.converters.RevealAnswerLevelConverter;
import app.converters.ReviewerSettingsConverter;
import app.converters.SessionStateConverter;
import app.converters.StringListConverter;
import app.converters.StringMapJsonConverter;
import app.converters.TimeDateUnitConverter;
import app.converters.WrongAttemptPenaltyTypeConverter;

/**
 * Maps rows from VIEW_ENTITY_META and mt_entity_versioned_data into value objects. Each instance
 * holds its own set of converters that turn stored strings and ids into enums, lists and nested
 * objects.
 */
public final class EntityDaoImpl implements EntityVersionedDataDao {
  private final RoomDatabase database;


  /**
   * Each converter is created once per DAO and reused for every row. The ExpiryAction,
   * SessionState and EntityType converters each serve two columns.
   */
  private final CertificateConverter certificateConverter = new CertificateConverter();

  private final BadgesConverter badgesConverter = new BadgesConverter();

  private final CompletionCriteriaConverter completionCriteriaConverter = new CompletionCriteriaConverter();

  private final PassingCutoffConverter passingCutoffConverter = new PassingCutoffConverter();

  private final StringListConverter stringListConverter = new StringListConverter();

  private final ReviewerSettingsConverter reviewerSettingsConverter = new ReviewerSettingsConverter();

  private final EntityTypeConverter entityTypeConverter = new EntityTypeConverter();

  private final RevealAnswerLevelConverter revealAnswerLevelConverter = new RevealAnswerLevelConverter();

  private final DueDateTypeConverter dueDateTypeConverter = new DueDateTypeConverter();

  private final EntityStateConverter entityStateConverter = new EntityStateConverter();

  private final SessionStateConverter sessionStateConverter = new SessionStateConverter();

  private final ModuleRelevanceConverter moduleRelevanceConverter = new ModuleRelevanceConverter();

  private final ExpiryActionConverter expiryActionConverter = new ExpiryActionConverter();

  private final TimeDateUnitConverter timeDateUnitConverter = new TimeDateUnitConverter();

  private final PassingCutOffVoConverter passingCutOffVoConverter = new PassingCutOffVoConverter();

  private final WrongAttemptPenaltyTypeConverter wrongAttemptPenaltyTypeConverter = new WrongAttemptPenaltyTypeConverter();

  private final EntityStatusConverter entityStatusConverter = new EntityStatusConverter();

  private final CompletionStatusConverter completionStatusConverter = new CompletionStatusConverter();

  private final StringMapJsonConverter mapConverter = new StringMapJsonConverter();

  @Override
  public List<EntityVo> getAllEntityVos() {
    // Only rows with hasPendingWelbeTraSync = 1 and a type in (2, 3, 5) are returned. Rows
    // whose currentState is either of the two listed deactivated spellings are excluded, so both
    // stored forms must stay in the NOT IN list. Rows come back newest invitedOn first.
    final String _sql = "SELECT  seriesId, entityId, addedOn, currentState, sessionState, entityUserESignStatus_isESigned, entityUserESignStatus_eSignedOn, entityUserESignStatus_eSignCertificateUrl, moduleRelevance, entityVersion, name, type, dueDate, dueDateAction, canReattempt, numberOfAllowedReattempts, isHallofFame, isLocked, learnerDueDate_value,learnerDueDate_enabled, learnerDueDate_dueDateExpiryAction, learnerDueDate_dueDateType, eSignEnabled, certificateExpiringOn,reCertificationEnabled,revealAnswerLevel,recertificationNotificationPeriod_value, recertificationNotificationPeriod_unitType, lastPublishedVersion, desc, allowMediaDownload, settingtype, settingtimeLimit, settingpassingCutoff, settingwrongAttemptPenalty, settingwrongAttemptPenaltyType, lastActivityOn, invitedOn, completedOn, status,reattemptVersion,maxScore,graceReattempts,timeoutTime,completionStatus,percentageCompletion, displayOrder, missionEntityVersion, missionCoachingSubmittedOn, missionCoachingCompletedOn, sessionCurrentState, totalLearningObjects, questionsPerSet, thumbUrl, processedPathMap, introductionVideoContentParts, missionSessionNo   FROM  VIEW_ENTITY_META WHERE hasPendingWelbeTraSync = 1 AND type IN (2,3,5) AND currentState NOT IN ('DEACTIVATED', 'EntityState_DEACTIVATED') ORDER BY invitedOn DESC";
    // The query has no placeholders, so the statement is acquired with 0 arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room requires this check before a blocking query. It throws when called from inside a
    // suspending transaction.
    database.assertNotSuspendingTransaction();
    // The cursor is used directly rather than copied, and no cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // These positions must match the order of the column list in the SELECT above, counting from
      // 0. Columns are not looked up by name here, so adding, removing or moving a column in the
      // query means renumbering every index after it. Otherwise values land in the wrong fields
      // without any error.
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
      final int _cursorIndexOfIsHallofFame = 16;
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
      final int _cursorIndexOfSettingtype = 31;
      final int _cursorIndexOfSettingtimeLimit = 32;
      final int _cursorIndexOfSettingpassingCutoff = 33;
      final int _cursorIndexOfSettingwrongAttemptPenalty = 34;
      final int _cursorIndexOfSettingwrongAttemptPenaltyType = 35;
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
      // The list is sized to the row count up front, so the loop does not grow it.
      final List<EntityVo> _result = new ArrayList<EntityVo>(_cursor.getCount());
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
        // Columns read into primitives get no null check. On an Android cursor a NULL value reads
        // as 0 here, and the same applies to dueDate, learnerDueDate_value, maxScore and the other
        // primitive reads.
        _tmpAddedOn = _cursor.getLong(_cursorIndexOfAddedOn);
        final String _tmpCurrentState;
        if (_cursor.isNull(_cursorIndexOfCurrentState)) {
          _tmpCurrentState = null;
        } else {
          _tmpCurrentState = _cursor.getString(_cursorIndexOfCurrentState);
        }
        final EntityState _tmpEntityState;
        _tmpEntityState = this.entityStateConverter.parseEntityState(_tmpCurrentState);
        final String _tmpSessionState;
        if (_cursor.isNull(_cursorIndexOfSessionState)) {
          _tmpSessionState = null;
        } else {
          _tmpSessionState = _cursor.getString(_cursorIndexOfSessionState);
        }
        final SessionState _tmpSessionState_1;
        _tmpSessionState_1 = this.sessionStateConverter.parseSessionState(_tmpSessionState);
        final Integer _tmp;
        // A NULL column stays null instead of becoming false, so the Boolean keeps three states.
        // Any nonzero value counts as true, so 1 and 2 both give true.
        if (_cursor.isNull(_cursorIndexOfEntityUserESignStatusIsESigned)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfEntityUserESignStatusIsESigned);
        }
        final Boolean _tmpEntityUserESignStatus_isESigned;
        if (_tmp == null) {
          _tmpEntityUserESignStatus_isESigned = null;
        } else {
          _tmpEntityUserESignStatus_isESigned = _tmp != 0;
        }
        final Long _tmpEntityUserESignStatus_eSignedOn;
        if (_cursor.isNull(_cursorIndexOfEntityUserESignStatusESignedOn)) {
          _tmpEntityUserESignStatus_eSignedOn = null;
        } else {
          _tmpEntityUserESignStatus_eSignedOn = _cursor.getLong(_cursorIndexOfEntityUserESignStatusESignedOn);
        }
        final String _tmpEntityUserESignStatus_eSignCertificateUrl;
        if (_cursor.isNull(_cursorIndexOfEntityUserESignStatusESignCertificateUrl)) {
          _tmpEntityUserESignStatus_eSignCertificateUrl = null;
        } else {
          _tmpEntityUserESignStatus_eSignCertificateUrl = _cursor.getString(_cursorIndexOfEntityUserESignStatusESignCertificateUrl);
        }
        final String _tmpModuleRelevance;
        if (_cursor.isNull(_cursorIndexOfModuleRelevance)) {
          _tmpModuleRelevance = null;
        } else {
          _tmpModuleRelevance = _cursor.getString(_cursorIndexOfModuleRelevance);
        }
        final ModuleRelevance _tmpModuleRelevance_1;
        _tmpModuleRelevance_1 = this.moduleRelevanceConverter.parseModuleRelevance(_tmpModuleRelevance);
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
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final EntityType _tmpType_1;
        // The stored type is an int id. The same converter also maps settingtype below, so a
        // change to the id mapping affects both fields.
        _tmpType_1 = this.entityTypeConverter.fromId(_tmpType);
        final long _tmpDueDate;
        _tmpDueDate = _cursor.getLong(_cursorIndexOfDueDate);
        final String _tmpDueDateAction;
        if (_cursor.isNull(_cursorIndexOfDueDateAction)) {
          _tmpDueDateAction = null;
        } else {
          _tmpDueDateAction = _cursor.getString(_cursorIndexOfDueDateAction);
        }
        final ExpiryAction _tmpDueDateAction_1;
        // The same ExpiryAction converter parses both dueDateAction and
        // learnerDueDate_dueDateExpiryAction. The null string from a NULL column is passed
        // straight to it.
        _tmpDueDateAction_1 = this.expiryActionConverter.parseExpiryAction(_tmpDueDateAction);
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCanReattempt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfCanReattempt);
        }
        final Boolean _tmpCanReattempt;
        if (_tmp_1 == null) {
          _tmpCanReattempt = null;
        } else {
          _tmpCanReattempt = _tmp_1 != 0;
        }
        final Integer _tmpNumberOfAllowedReattempts;
        if (_cursor.isNull(_cursorIndexOfNumberOfAllowedReattempts)) {
          _tmpNumberOfAllowedReattempts = null;
        } else {
          _tmpNumberOfAllowedReattempts = _cursor.getInt(_cursorIndexOfNumberOfAllowedReattempts);
        }
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsHallofFame)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsHallofFame);
        }
        final Boolean _tmpIsHallofFame;
        if (_tmp_2 == null) {
          _tmpIsHallofFame = null;
        } else {
          _tmpIsHallofFame = _tmp_2 != 0;
        }
        final boolean _tmpIsLocked;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsLocked);
        // isLocked is a primitive, so a NULL column reads as 0 and gives false, unlike the
        // nullable flags above.
        _tmpIsLocked = _tmp_3 != 0;
        final long _tmpLearnerDueDateValue;
        _tmpLearnerDueDateValue = _cursor.getLong(_cursorIndexOfLearnerDueDateValue);
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfLearnerDueDateEnabled)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfLearnerDueDateEnabled);
        }
        final Boolean _tmpLearnerDueDateEnabled;
        if (_tmp_4 == null) {
          _tmpLearnerDueDateEnabled = null;
        } else {
          _tmpLearnerDueDateEnabled = _tmp_4 != 0;
        }
        final String _tmpLearnerDueDateDueDateExpiryAction;
        if (_cursor.isNull(_cursorIndexOfLearnerDueDateDueDateExpiryAction)) {
          _tmpLearnerDueDateDueDateExpiryAction = null;
        } else {
          _tmpLearnerDueDateDueDateExpiryAction = _cursor.getString(_cursorIndexOfLearnerDueDateDueDateExpiryAction);
        }
        final ExpiryAction _tmpLearnerDueDateDueDateExpiryAction_1;
        _tmpLearnerDueDateDueDateExpiryAction_1 = this.expiryActionConverter.parseExpiryAction(_tmpLearnerDueDateDueDateExpiryAction);
        final String _tmpLearnerDueDateDueDateType;
        if (_cursor.isNull(_cursorIndexOfLearnerDueDateDueDateType)) {
          _tmpLearnerDueDateDueDateType = null;
        } else {
          _tmpLearnerDueDateDueDateType = _cursor.getString(_cursorIndexOfLearnerDueDateDueDateType);
        }
        final DueDateType _tmpLearnerDueDateDueDateType_1;
        _tmpLearnerDueDateDueDateType_1 = this.dueDateTypeConverter.parseDueDateType(_tmpLearnerDueDateDueDateType);
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfESignEnabled)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfESignEnabled);
        }
        final Boolean _tmpESignEnabled;
        if (_tmp_5 == null) {
          _tmpESignEnabled = null;
        } else {
          _tmpESignEnabled = _tmp_5 != 0;
        }
        final Long _tmpCertificateExpiringOn;
        if (_cursor.isNull(_cursorIndexOfCertificateExpiringOn)) {
          _tmpCertificateExpiringOn = null;
        } else {
          _tmpCertificateExpiringOn = _cursor.getLong(_cursorIndexOfCertificateExpiringOn);
        }
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfReCertificationEnabled)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfReCertificationEnabled);
        }
        final Boolean _tmpReCertificationEnabled;
        if (_tmp_6 == null) {
          _tmpReCertificationEnabled = null;
        } else {
          _tmpReCertificationEnabled = _tmp_6 != 0;
        }
        final String _tmpRevealAnswerLevel;
        if (_cursor.isNull(_cursorIndexOfRevealAnswerLevel)) {
          _tmpRevealAnswerLevel = null;
        } else {
          _tmpRevealAnswerLevel = _cursor.getString(_cursorIndexOfRevealAnswerLevel);
        }
        final RevealAnswerLevel _tmpRevealAnswerLevel_1;
        _tmpRevealAnswerLevel_1 = this.revealAnswerLevelConverter.parseRevealAnswerLevel(_tmpRevealAnswerLevel);
        final Integer _tmpRecertificationNotificationPeriodValue;
        if (_cursor.isNull(_cursorIndexOfRecertificationNotificationPeriodValue)) {
          _tmpRecertificationNotificationPeriodValue = null;
        } else {
          _tmpRecertificationNotificationPeriodValue = _cursor.getInt(_cursorIndexOfRecertificationNotificationPeriodValue);
        }
        final String _tmpRecertificationNotificationPeriodUnitType;
        if (_cursor.isNull(_cursorIndexOfRecertificationNotificationPeriodUnitType)) {
          _tmpRecertificationNotificationPeriodUnitType = null;
        } else {
          _tmpRecertificationNotificationPeriodUnitType = _cursor.getString(_cursorIndexOfRecertificationNotificationPeriodUnitType);
        }
        final TimeDateUnitType _tmpRecertificationNotificationPeriodUnitType_1;
        _tmpRecertificationNotificationPeriodUnitType_1 = this.timeDateUnitConverter.parseTimeDateUnit(_tmpRecertificationNotificationPeriodUnitType);
        final int _tmpLastPublishedVersion;
        _tmpLastPublishedVersion = _cursor.getInt(_cursorIndexOfLastPublishedVersion);
        final String _tmpDesc;
        if (_cursor.isNull(_cursorIndexOfDesc)) {
          _tmpDesc = null;
        } else {
          _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
        }
        final boolean _tmpAllowMediaDownload;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfAllowMediaDownload);
        // allowMediaDownload is also a primitive flag: NULL and 0 both give false.
        _tmpAllowMediaDownload = _tmp_7 != 0;
        final int _tmpSettingtype;
        _tmpSettingtype = _cursor.getInt(_cursorIndexOfSettingtype);
        final EntityType _tmpSettingtype_1;
        _tmpSettingtype_1 = this.entityTypeConverter.fromId(_tmpSettingtype);
        final Integer _tmpSettingtimeLimit;
        if (_cursor.isNull(_cursorIndexOfSettingtimeLimit)) {
          _tmpSettingtimeLimit = null;
        } else {
          _tmpSettingtimeLimit = _cursor.getInt(_cursorIndexOfSettingtimeLimit);
        }
        final String _tmpSettingpassingCutoff;
        if (_cursor.isNull(_cursorIndexOfSettingpassingCutoff)) {
          _tmpSettingpassingCutoff = null;
        } else {
          _tmpSettingpassingCutoff = _cursor.getString(_cursorIndexOfSettingpassingCutoff);
        }
        final PassingCutOffVo _tmpSettingpassingCutoff_1;
        // The passing cutoff is stored as a string and parsed into PassingCutOffVo. The settings
        // query uses a different converter type for its passing cutoff column.
        _tmpSettingpassingCutoff_1 = this.passingCutOffVoConverter.parsePassingCutOff(_tmpSettingpassingCutoff);
        final Integer _tmpSettingwrongAttemptPenalty;
        if (_cursor.isNull(_cursorIndexOfSettingwrongAttemptPenalty)) {
          _tmpSettingwrongAttemptPenalty = null;
        } else {
          _tmpSettingwrongAttemptPenalty = _cursor.getInt(_cursorIndexOfSettingwrongAttemptPenalty);
        }
        final String _tmpSettingwrongAttemptPenaltyType;
        if (_cursor.isNull(_cursorIndexOfSettingwrongAttemptPenaltyType)) {
          _tmpSettingwrongAttemptPenaltyType = null;
        } else {
          _tmpSettingwrongAttemptPenaltyType = _cursor.getString(_cursorIndexOfSettingwrongAttemptPenaltyType);
        }
        final WrongAttemptPenaltyType _tmpSettingwrongAttemptPenaltyType_1;
        _tmpSettingwrongAttemptPenaltyType_1 = this.wrongAttemptPenaltyTypeConverter.parseWrongAttemptPenaltyType(_tmpSettingwrongAttemptPenaltyType);
        final long _tmpLastActivityOn;
        _tmpLastActivityOn = _cursor.getLong(_cursorIndexOfLastActivityOn);
        final long _tmpInvitedOn;
        _tmpInvitedOn = _cursor.getLong(_cursorIndexOfInvitedOn);
        final long _tmpCompletedOn;
        _tmpCompletedOn = _cursor.getLong(_cursorIndexOfCompletedOn);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        final EntityStatus _tmpStatus_1;
        _tmpStatus_1 = this.entityStatusConverter.parseEntityStatus(_tmpStatus);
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
        final String _tmpCompletionStatus;
        if (_cursor.isNull(_cursorIndexOfCompletionStatus)) {
          _tmpCompletionStatus = null;
        } else {
          _tmpCompletionStatus = _cursor.getString(_cursorIndexOfCompletionStatus);
        }
        final CompletionStatus _tmpCompletionStatus_1;
        _tmpCompletionStatus_1 = this.completionStatusConverter.parseCompletionStatus(_tmpCompletionStatus);
        final double _tmpPercentageCompletion;
        // A NULL percentageCompletion reads as 0.0, because the value is a primitive double.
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
        final String _tmpSessionState_2;
        if (_cursor.isNull(_cursorIndexOfSessionCurrentState)) {
          _tmpSessionState_2 = null;
        } else {
          _tmpSessionState_2 = _cursor.getString(_cursorIndexOfSessionCurrentState);
        }
        // sessionCurrentState goes through the same SessionState converter as sessionState, but
        // the two results are passed as separate arguments.
        final SessionState _tmpSessionState_3;
        _tmpSessionState_3 = this.sessionStateConverter.parseSessionState(_tmpSessionState_2);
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
        final String _tmpProcessedPathMap_1;
        if (_cursor.isNull(_cursorIndexOfProcessedPathMap)) {
          _tmpProcessedPathMap_1 = null;
        } else {
          _tmpProcessedPathMap_1 = _cursor.getString(_cursorIndexOfProcessedPathMap);
        }
        // The path map is stored as one string and parsed into a map. A NULL column passes null to
        // the converter.
        _tmpProcessedPathMap = this.mapConverter.parseStringMap(_tmpProcessedPathMap_1);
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
        // EntityVo takes its arguments by position, so this order must follow its constructor
        // exactly. sessionState (_tmpSessionState_1) comes before sessionCurrentState
        // (_tmpSessionState_3), and two of the slots are always null from this query.
        _item = new EntityVo(_tmpEntityId,_tmpName,_tmpDueDate,_tmpDueDateAction_1,_tmpDesc,_tmpType_1,_tmpAddedOn,_tmpCompletedOn,_tmpThumbUrl,_tmpLastActivityOn,_tmpStatus_1,_tmpMaxScore,_tmpEntityState,_tmpPercentageCompletion,null,_tmpDisplayOrder,_tmpSeriesId,_tmpProcessedPathMap,_tmpEntityVersion,_tmpAllowMediaDownload,_tmpLearnerDueDateValue,_tmpLearnerDueDateDueDateType_1,_tmpLearnerDueDateDueDateExpiryAction_1,_tmpLearnerDueDateEnabled,_tmpSettingtype_1,_tmpLastPublishedVersion,_tmpMissionEntityVersion,_tmpSessionState_1,_tmpSessionState_3,_tmpMissionCoachingCompletedOn,_tmpMissionCoachingSubmittedOn,_tmpReattemptVersion,_tmpGraceReattempts,_tmpTimeoutTime,_tmpCompletionStatus_1,_tmpCanReattempt,_tmpIsHallofFame,_tmpNumberOfAllowedReattempts,_tmpSettingtimeLimit,_tmpRevealAnswerLevel_1,_tmpCertificateExpiringOn,_tmpReCertificationEnabled,_tmpRecertificationNotificationPeriodValue,_tmpRecertificationNotificationPeriodUnitType_1,_tmpModuleRelevance_1,_tmpSettingpassingCutoff_1,_tmpSettingwrongAttemptPenalty,_tmpSettingwrongAttemptPenaltyType_1,_tmpIsLocked,null,_tmpESignEnabled,_tmpEntityUserESignStatus_isESigned,_tmpEntityUserESignStatus_eSignedOn,_tmpEntityUserESignStatus_eSignCertificateUrl,_tmpInvitedOn,_tmpQuestionsPerSet,_tmpTotalLearningObjects,_tmpMissionSessionNo,_tmpIntroductionVideoContentParts);
        _result.add(_item);
      }
      return _result;
    } finally {
      // These run even if a converter throws mid-row, so the cursor is always closed and the
      // statement is returned to Room's pool. The statement must not be used after release.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns one EntityVersionedData per matching row. The IN list gets one "?" per id, so 3 ids
   * give "IN (?,?,?)". An empty list gives "IN ()", which SQLite accepts and matches no rows. A
   * null list throws at size(). Ids that are not stored simply produce no row.
   */
  @Override
  public List<EntityVersionedData> getVersionedDataByIds(final List<String> contentIds) {
    // The SQL is built at call time because the number of placeholders depends on how many ids are
    // passed.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM  mt_entity_versioned_data WHERE entityId IN (");
    final int _inputSize = contentIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // No other parameters are bound, so the argument count equals the number of ids. For example,
    // 3 ids give 3.
    final int _argCount = 0 + _inputSize;
    
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // SQLite bind indexes start at 1, so the ids occupy positions 1 to _argCount in list order.
    int _argIndex = 1;
    for (String _item : contentIds) {
      // A null id is bound as SQL NULL. NULL never compares equal inside IN, so it matches no row.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Columns are found by name because the query uses SELECT *. A name missing from the table
      // makes getColumnIndexOrThrow throw IllegalArgumentException before any row is read.
      final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "entityId");
      final int _cursorIndexOfEntityVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "entityVersion");
      // Columns prefixed "setting" belong to the embedded EntitySetting, and columns prefixed
      // "data" (from dataid on) belong to the embedded EntityData. The prefix is part of the
      // stored column name.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "settingid");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "settingversion");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "settingtype");
      final int _cursorIndexOfContentScoring = CursorUtil.getColumnIndexOrThrow(_cursor, "settingcontentScoring");
      final int _cursorIndexOfCompetetiveness = CursorUtil.getColumnIndexOrThrow(_cursor, "settingcompetetiveness");
      final int _cursorIndexOfCertificate = CursorUtil.getColumnIndexOrThrow(_cursor, "settingcertificate");
      final int _cursorIndexOfSocialLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "settingsocialLevel");
      final int _cursorIndexOfRandomize = CursorUtil.getColumnIndexOrThrow(_cursor, "settingrandomize");
      final int _cursorIndexOfTimeLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "settingtimeLimit");
      final int _cursorIndexOfBadges = CursorUtil.getColumnIndexOrThrow(_cursor, "settingbadges");
      final int _cursorIndexOfWrongAttemptPenalty = CursorUtil.getColumnIndexOrThrow(_cursor, "settingwrongAttemptPenalty");
      final int _cursorIndexOfWrongAttemptPenaltyType = CursorUtil.getColumnIndexOrThrow(_cursor, "settingwrongAttemptPenaltyType");
      final int _cursorIndexOfCertificateCutoffBadgeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "settingcertificateCutoffBadgeIndex");
      final int _cursorIndexOfCertificateScore = CursorUtil.getColumnIndexOrThrow(_cursor, "settingcertificateScore");
      final int _cursorIndexOfCertificateExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "settingcertificateExpiry");
      final int _cursorIndexOfDisplayTopMissions = CursorUtil.getColumnIndexOrThrow(_cursor, "settingdisplayTopMissions");
      final int _cursorIndexOfPptUploadByAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "settingpptUploadByAdmin");
      final int _cursorIndexOfAutoRedo = CursorUtil.getColumnIndexOrThrow(_cursor, "settingautoRedo");
      final int _cursorIndexOfScoringCriteria = CursorUtil.getColumnIndexOrThrow(_cursor, "settingscoringCriteria");
      final int _cursorIndexOfCompletionCriteria = CursorUtil.getColumnIndexOrThrow(_cursor, "settingcompletionCriteria");
      final int _cursorIndexOfPassingCutoff = CursorUtil.getColumnIndexOrThrow(_cursor, "settingpassingCutoff");
      final int _cursorIndexOfRefMediaIds = CursorUtil.getColumnIndexOrThrow(_cursor, "settingrefMediaIds");
      final int _cursorIndexOfReviewerSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "settingreviewerSettings");
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "dataid");
      final int _cursorIndexOfVersion_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "dataversion");
      final int _cursorIndexOfPlayableId = CursorUtil.getColumnIndexOrThrow(_cursor, "dataplayableId");
      final int _cursorIndexOfMaxScore = CursorUtil.getColumnIndexOrThrow(_cursor, "datamaxScore");
      // Capacity is taken from the row count so the list is not resized while rows are added.
      final List<EntityVersionedData> _result = new ArrayList<EntityVersionedData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final EntityVersionedData _item_1;
        final String _tmpEntityId;
        if (_cursor.isNull(_cursorIndexOfEntityId)) {
          _tmpEntityId = null;
        } else {
          _tmpEntityId = _cursor.getString(_cursorIndexOfEntityId);
        }
        final int _tmpEntityVersion;
        // entityVersion is a primitive, so a NULL column reads as 0.
        _tmpEntityVersion = _cursor.getInt(_cursorIndexOfEntityVersion);
        final EntitySetting _tmpSettings;
        // The embedded settings are absent when every one of their columns is null
        final boolean _tmp;
        // This holds true only when all 23 settings columns are NULL. A single non-null column
        // makes the row build an EntitySetting, and any of its primitive fields whose column is
        // NULL then read as 0 or false.
        _tmp = _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfContentScoring) && _cursor.isNull(_cursorIndexOfCompetetiveness) && _cursor.isNull(_cursorIndexOfCertificate) && _cursor.isNull(_cursorIndexOfSocialLevel) && _cursor.isNull(_cursorIndexOfRandomize) && _cursor.isNull(_cursorIndexOfTimeLimit) && _cursor.isNull(_cursorIndexOfBadges) && _cursor.isNull(_cursorIndexOfWrongAttemptPenalty) && _cursor.isNull(_cursorIndexOfWrongAttemptPenaltyType) && _cursor.isNull(_cursorIndexOfCertificateCutoffBadgeIndex) && _cursor.isNull(_cursorIndexOfCertificateScore) && _cursor.isNull(_cursorIndexOfCertificateExpiry) && _cursor.isNull(_cursorIndexOfDisplayTopMissions) && _cursor.isNull(_cursorIndexOfPptUploadByAdmin) && _cursor.isNull(_cursorIndexOfAutoRedo) && _cursor.isNull(_cursorIndexOfScoringCriteria) && _cursor.isNull(_cursorIndexOfCompletionCriteria) && _cursor.isNull(_cursorIndexOfPassingCutoff) && _cursor.isNull(_cursorIndexOfRefMediaIds) && _cursor.isNull(_cursorIndexOfReviewerSettings);
        if (_tmp) {
          _tmpSettings = null;
        } else {
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          final int _tmpVersion;
          // Primitive settings fields such as version, type, timeLimit and the certificate ints
          // read NULL as 0, so 0 cannot be told apart from a missing value.
          _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
          final int _tmpType;
          _tmpType = _cursor.getInt(_cursorIndexOfType);
          final boolean _tmpContentScoring;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfContentScoring);
          _tmpContentScoring = _tmp_1 != 0;
          final int _tmpCompetetiveness;
          _tmpCompetetiveness = _cursor.getInt(_cursorIndexOfCompetetiveness);
          final String _tmpCertificate;
          if (_cursor.isNull(_cursorIndexOfCertificate)) {
            _tmpCertificate = null;
          } else {
            _tmpCertificate = _cursor.getString(_cursorIndexOfCertificate);
          }
          final Certificate _tmpCertificate_1;
          _tmpCertificate_1 = this.certificateConverter.parseCertificate(_tmpCertificate);
          final int _tmpSocialLevel;
          _tmpSocialLevel = _cursor.getInt(_cursorIndexOfSocialLevel);
          final boolean _tmpRandomize;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfRandomize);
          _tmpRandomize = _tmp_2 != 0;
          final int _tmpTimeLimit;
          _tmpTimeLimit = _cursor.getInt(_cursorIndexOfTimeLimit);
          final String _tmpBadges;
          if (_cursor.isNull(_cursorIndexOfBadges)) {
            _tmpBadges = null;
          } else {
            _tmpBadges = _cursor.getString(_cursorIndexOfBadges);
          }
          final List<Badge> _tmpBadges_1;
          _tmpBadges_1 = this.badgesConverter.parseBadges(_tmpBadges);
          final int _tmpWrongAttemptPenalty;
          _tmpWrongAttemptPenalty = _cursor.getInt(_cursorIndexOfWrongAttemptPenalty);
          // Here wrongAttemptPenaltyType is kept as the raw string, whereas the view query parses
          // the same kind of column into WrongAttemptPenaltyType.
          final String _tmpWrongAttemptPenaltyType;
          if (_cursor.isNull(_cursorIndexOfWrongAttemptPenaltyType)) {
            _tmpWrongAttemptPenaltyType = null;
          } else {
            _tmpWrongAttemptPenaltyType = _cursor.getString(_cursorIndexOfWrongAttemptPenaltyType);
          }
          final int _tmpCertificateCutoffBadgeIndex;
          _tmpCertificateCutoffBadgeIndex = _cursor.getInt(_cursorIndexOfCertificateCutoffBadgeIndex);
          final int _tmpCertificateScore;
          _tmpCertificateScore = _cursor.getInt(_cursorIndexOfCertificateScore);
          final int _tmpCertificateExpiry;
          _tmpCertificateExpiry = _cursor.getInt(_cursorIndexOfCertificateExpiry);
          final String _tmpDisplayTopMissions;
          if (_cursor.isNull(_cursorIndexOfDisplayTopMissions)) {
            _tmpDisplayTopMissions = null;
          } else {
            _tmpDisplayTopMissions = _cursor.getString(_cursorIndexOfDisplayTopMissions);
          }
          final boolean _tmpPptUploadByAdmin;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfPptUploadByAdmin);
          _tmpPptUploadByAdmin = _tmp_3 != 0;
          final boolean _tmpAutoRedo;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfAutoRedo);
          _tmpAutoRedo = _tmp_4 != 0;
          final Integer _tmpScoringCriteria;
          if (_cursor.isNull(_cursorIndexOfScoringCriteria)) {
            _tmpScoringCriteria = null;
          } else {
            // scoringCriteria is the only nullable Integer in the settings, so a NULL here stays
            // null.
            _tmpScoringCriteria = _cursor.getInt(_cursorIndexOfScoringCriteria);
          }
          final String _tmpCompletionCriteria;
          if (_cursor.isNull(_cursorIndexOfCompletionCriteria)) {
            _tmpCompletionCriteria = null;
          } else {
            _tmpCompletionCriteria = _cursor.getString(_cursorIndexOfCompletionCriteria);
          }
          final CompletionCriteria _tmpCompletionCriteria_1;
          // Completion criteria are read from JSON text. The null string from a NULL column is
          // handed to the converter unchanged.
          _tmpCompletionCriteria_1 = this.completionCriteriaConverter.fromJson(_tmpCompletionCriteria);
          final String _tmpPassingCutoff;
          if (_cursor.isNull(_cursorIndexOfPassingCutoff)) {
            _tmpPassingCutoff = null;
          } else {
            _tmpPassingCutoff = _cursor.getString(_cursorIndexOfPassingCutoff);
          }
          final PassingCutoff _tmpPassingCutoff_1;
          _tmpPassingCutoff_1 = this.passingCutoffConverter.parsePassingCutoff(_tmpPassingCutoff);
          final String _tmpRefMediaIds;
          if (_cursor.isNull(_cursorIndexOfRefMediaIds)) {
            _tmpRefMediaIds = null;
          } else {
            _tmpRefMediaIds = _cursor.getString(_cursorIndexOfRefMediaIds);
          }
          final List<String> _tmpRefMediaIds_1;
          // refMediaIds is stored as one string and parsed into a list of ids.
          _tmpRefMediaIds_1 = this.stringListConverter.parseStringList(_tmpRefMediaIds);
          final String _tmpReviewerSettings;
          if (_cursor.isNull(_cursorIndexOfReviewerSettings)) {
            _tmpReviewerSettings = null;
          } else {
            _tmpReviewerSettings = _cursor.getString(_cursorIndexOfReviewerSettings);
          }
          final ReviewerSettings _tmpReviewerSettings_1;
          _tmpReviewerSettings_1 = this.reviewerSettingsConverter.parseReviewerSettings(_tmpReviewerSettings);
          // EntitySetting takes its 23 arguments by position, in the same order as the columns
          // looked up above.
          _tmpSettings = new EntitySetting(_tmpId,_tmpVersion,_tmpType,_tmpContentScoring,_tmpCompetetiveness,_tmpCertificate_1,_tmpSocialLevel,_tmpRandomize,_tmpTimeLimit,_tmpBadges_1,_tmpWrongAttemptPenalty,_tmpWrongAttemptPenaltyType,_tmpCertificateCutoffBadgeIndex,_tmpCertificateScore,_tmpCertificateExpiry,_tmpDisplayTopMissions,_tmpPptUploadByAdmin,_tmpAutoRedo,_tmpScoringCriteria,_tmpCompletionCriteria_1,_tmpPassingCutoff_1,_tmpRefMediaIds_1,_tmpReviewerSettings_1);
        }
        // Unlike the settings, the data part has no all-NULL check. An EntityData is always built,
        // with null ids and 0 for version and maxScore when its columns are NULL.
        final EntityData _tmpData;
        final String _tmpId_1;
        if (_cursor.isNull(_cursorIndexOfId_1)) {
          _tmpId_1 = null;
        } else {
          _tmpId_1 = _cursor.getString(_cursorIndexOfId_1);
        }
        final int _tmpVersion_1;
        _tmpVersion_1 = _cursor.getInt(_cursorIndexOfVersion_1);
        final String _tmpPlayableId;
        if (_cursor.isNull(_cursorIndexOfPlayableId)) {
          _tmpPlayableId = null;
        } else {
          _tmpPlayableId = _cursor.getString(_cursorIndexOfPlayableId);
        }
        final int _tmpMaxScore;
        _tmpMaxScore = _cursor.getInt(_cursorIndexOfMaxScore);
        _tmpData = new EntityData(_tmpId_1,_tmpVersion_1,_tmpPlayableId,_tmpMaxScore);
        // EntityVersionedData receives entityVersion as its last argument even though the column
        // is read first. Settings may be null here, but data never is.
        _item_1 = new EntityVersionedData(_tmpEntityId,_tmpSettings,_tmpData,_tmpEntityVersion);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, and both steps happen on every exit
      // path, including exceptions thrown while mapping rows.
      _cursor.close();
      _statement.release();
    }
  }

}
