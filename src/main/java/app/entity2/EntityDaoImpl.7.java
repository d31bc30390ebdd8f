package app.entity2;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.converters.CertificateConverter;
import app.converters.CompletionCriteriaConverter;
import app.converters.ExpiryActionConverter;
import app.converters.UnitTypeConverter;
import com.caltavik.android.database.entities.base.EntityVersionedData;
import com.caltavik.android.database.enums.ExpiryAction;
import com.caltavik.android.parser.dwo.module.Certificate;
import com.caltavik.android.parser.dwo.module.base.CompletionCriteria;
import com.caltavik.android.parser.dwo.module.base.EntityData;
import com.caltavik.android.parser.dwo.module.base.EntitySetting;
import com.caltavik.android.parser.dwo.module.base.PassingCutoff;
import com.caltavik.android.parser.dwo.module.base.RevealAnswerLevel;
import com.caltavik.android.parser.dwo.module.base.ReviewerSettings;
import com.caltavik.android.vos.PassingCutOffVo;
import com.caltavik.android.vos.entity.EntityVo;
import com.caltavik.android.vos.series.ModuleRelevance;

import data.model.BadgeObj;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import androidx.room.EntityInsertionAdapter;
import io.reactivex.Flowable;

/**
 * Room DAO for entity data. It reads one row of the VIEW_ENTITY_META view into an EntityVo, and
 * rows of mt_entity_versioned_data by entityId and entityVersion. Every query binds entityId as
 * text or as SQL NULL.
 */
public final class EntityDaoImpl implements EntityVersionedDataDao {
    private final RoomDatabase database;

    private final EntityInsertionAdapter<EntityVersionedData> entityInsertionAdapter;

    private final CertificateConverter certificateConverter = new CertificateConverter();

    private final CompletionCriteriaConverter completionCriteriaConverter = new CompletionCriteriaConverter();

    private final UnitTypeConverter cacheHelper = new UnitTypeConverter();

    private final ExpiryActionConverter expiryActionConverter = new ExpiryActionConverter();

    /**
     * Emits the single EntityVo whose entityId matches. It is one-shot: it reads once per
     * subscription and fails with EmptyResultSetException when no row matches.
     */
    @Override
    public Single<EntityVo> observeEntityVo(final String entityId) {
        // The indices below are fixed positions in this SELECT list, not looked up by column name.
        // Adding, removing or reordering a column here shifts every later index and silently feeds
        // values into the wrong fields. For example, settingpassingCutoff is read at index 33 only
        // because exactly 33 columns come before it in this string.
        final String _sql = "SELECT seriesId, entityId, addedOn, currentState, sessionState, entityUserESignStatus_isESigned, entityUserESignStatus_eSignedOn, entityUserESignStatus_eSignCertificateUrl, moduleRelevance, entityVersion, name, type, dueDate, dueDateAction, canReattempt, numberOfAllowedReattempts, isHallofFame, isLocked, learnerDueDate_value,learnerDueDate_enabled, learnerDueDate_dueDateExpiryAction, learnerDueDate_dueDateType, eSignEnabled, certificateExpiringOn,reCertificationEnabled,revealAnswerLevel,recertificationNotificationPeriod_value, recertificationNotificationPeriod_unitType, lastPublishedVersion, desc, allowMediaDownload, settingtype, settingtimeLimit, settingpassingCutoff, settingwrongAttemptPenalty, settingwrongAttemptPenaltyType, lastActivityOn, invitedOn, completedOn, status,reattemptVersion,maxScore,graceReattempts,timeoutTime,completionStatus,percentageCompletion, displayOrder, missionEntityVersion, missionCoachingSubmittedOn, missionCoachingCompletedOn, sessionCurrentState, totalLearningObjects, questionsPerSet, thumbUrl, processedPathMap, introductionVideoContentParts, missionSessionNo  FROM VIEW_ENTITY_META WHERE entityId = ?";
        // The statement is acquired and bound once, outside the callable. Every later run of
        // call() reuses this single bound value.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null id is bound as SQL NULL, not as a string. That can never match, so it always
        // leads to the empty-result error below.
        if (entityId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, entityId);
        }
        // The query does not run here. It runs inside call() each time the Single is subscribed,
        // reusing the statement bound above, so every subscription reads the current row once and
        // then completes.
        return RxRoom.createSingle(new Callable<EntityVo>() {
            @Override
            public EntityVo call() throws Exception {
                // The cursor is closed in the finally block even when a converter throws partway
                // through mapping a row.
                final Cursor _cursor = DBUtil.query(getDatabase(EntityDaoImpl.this), _statement, false, null);
                try {
                    // Each constant must equal the zero-based position of its column in _sql. The
                    // list runs from 0 to 56, which matches the 57 columns selected. A new column
                    // needs a new constant here and a new read below, in the same position.
                    final int _cursorIndexOfSeriesId = 0;
                    final int _cursorIndexOfEntityId = 1;
                    final int _cursorIndexOfAddedOn = 2;
                    final int _cursorIndexOfCurrentState = 3;
                    final int _cursorIndexOfSessionState = 4;
                    final int _cursorIndexOfIsESigned = 5;
                    final int _cursorIndexOfESignedOn = 6;
                    final int _cursorIndexOfESignCertificateUrl = 7;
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
                    final int _cursorIndexOfSettingType = 31;
                    final int _cursorIndexOfSettingTimeLimit = 32;
                    final int _cursorIndexOfSettingPassingCutoffJsonString = 33;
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
                    final int _cursorIndexOfProcessedPathMapJsonString = 54;
                    final int _cursorIndexOfIntroductionVideoContentParts = 55;
                    final int _cursorIndexOfMissionSessionNo = 56;
                    final EntityVo _result;
                    // Only the first row is mapped. Any further rows with the same entityId are
                    // ignored, and the row order is not fixed by the query.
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
                        // addedOn, dueDate, learnerDueDate_value, lastActivityOn, invitedOn and
                        // completedOn are all read into primitive longs with no null check. Only
                        // the columns read into Long keep a distinct null.
                        final long _tmpAddedOn;
                        _tmpAddedOn = _cursor.getLong(_cursorIndexOfAddedOn);
                        final com.caltavik.android.database.enums.EntityState _tmpCurrentState;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfCurrentState)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfCurrentState);
                        }
                        // The converter is handed null whenever the column is NULL. What that
                        // becomes is left to the converter, so this field is not guaranteed to be
                        // non-null.
                        _tmpCurrentState = getEntityStateConverter(EntityDaoImpl.this).a(_tmp);
                        final com.caltavik.android.parser.dwo.coaching.session.SessionState _tmpSessionState;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfSessionState)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfSessionState);
                        }
                        // sessionState and sessionCurrentState both use this session state
                        // converter, but they come from different columns.
                        _tmpSessionState = getSessionStateConverter(EntityDaoImpl.this).a(_tmp_1);
                        final Boolean _tmpIsESigned;
                        final Integer _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfIsESigned)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getInt(_cursorIndexOfIsESigned);
                        }
                        // Nullable flag columns map three ways: NULL stays null, 0 becomes false,
                        // and any other integer becomes true, so a stored 2 reads as true. The
                        // same rule applies to every Integer-to-Boolean read below.
                        _tmpIsESigned = _tmp_2 == null ? null : _tmp_2 != 0;
                        final Long _tmpESignedOn;
                        if (_cursor.isNull(_cursorIndexOfESignedOn)) {
                            _tmpESignedOn = null;
                        } else {
                            _tmpESignedOn = _cursor.getLong(_cursorIndexOfESignedOn);
                        }
                        final String _tmpESignCertificateUrl;
                        if (_cursor.isNull(_cursorIndexOfESignCertificateUrl)) {
                            _tmpESignCertificateUrl = null;
                        } else {
                            _tmpESignCertificateUrl = _cursor.getString(_cursorIndexOfESignCertificateUrl);
                        }
                        final ModuleRelevance _tmpModuleRelevance;
                        final String _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfModuleRelevance)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfModuleRelevance);
                        }
                        _tmpModuleRelevance = getModuleRelevanceConverter(EntityDaoImpl.this).a(_tmp_3);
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
                        // type is stored as an integer and read with no null check before going
                        // through the entity type converter.
                        final com.caltavik.android.database.enums.EntityType _tmpType;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfType);
                        _tmpType = getEntityTypeConverter(EntityDaoImpl.this).a(_tmp_4);
                        final long _tmpDueDate;
                        _tmpDueDate = _cursor.getLong(_cursorIndexOfDueDate);
                        final com.caltavik.android.database.enums.ExpiryAction _tmpDueDateAction;
                        final String _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfDueDateAction)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getString(_cursorIndexOfDueDateAction);
                        }
                        // dueDateAction and learnerDueDate_dueDateExpiryAction share one converter
                        // but are read from separate columns and go into separate arguments.
                        _tmpDueDateAction = getExpiryActionConverter(EntityDaoImpl.this).a(_tmp_5);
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
                        final Boolean _tmpIsHallofFame;
                        final Integer _tmp_7;
                        if (_cursor.isNull(_cursorIndexOfIsHallofFame)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = _cursor.getInt(_cursorIndexOfIsHallofFame);
                        }
                        _tmpIsHallofFame = _tmp_7 == null ? null : _tmp_7 != 0;
                        // Unlike the nullable flags above, isLocked goes into a primitive with no
                        // null check. The view is expected to always supply a value for it.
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
                        _tmpLearnerDueDateExpiryAction = getExpiryActionConverter(EntityDaoImpl.this).a(_tmp_10);
                        final com.caltavik.android.database.enums.DueDateType _tmpLearnerDueDateType;
                        final String _tmp_11;
                        if (_cursor.isNull(_cursorIndexOfLearnerDueDateDueDateType)) {
                            _tmp_11 = null;
                        } else {
                            _tmp_11 = _cursor.getString(_cursorIndexOfLearnerDueDateDueDateType);
                        }
                        _tmpLearnerDueDateType = getDueDateTypeConverter(EntityDaoImpl.this).a(_tmp_11);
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
                        _tmpRevealAnswerLevel = getRevealAnswerLevelConverter(EntityDaoImpl.this).a(_tmp_14);
                        final Integer _tmpRecertificationNotificationPeriodValue;
                        if (_cursor.isNull(_cursorIndexOfRecertificationNotificationPeriodValue)) {
                            _tmpRecertificationNotificationPeriodValue = null;
                        } else {
                            _tmpRecertificationNotificationPeriodValue = _cursor.getInt(_cursorIndexOfRecertificationNotificationPeriodValue);
                        }
                        final com.caltavik.android.database.enums.TimeDateUnitType _tmpRecertificationNotificationPeriodUnitType;
                        final String _tmp_15;
                        if (_cursor.isNull(_cursorIndexOfRecertificationNotificationPeriodUnitType)) {
                            _tmp_15 = null;
                        } else {
                            _tmp_15 = _cursor.getString(_cursorIndexOfRecertificationNotificationPeriodUnitType);
                        }
                        _tmpRecertificationNotificationPeriodUnitType = getTimeDateUnitConverter(EntityDaoImpl.this).a(_tmp_15);
                        final int _tmpLastPublishedVersion;
                        _tmpLastPublishedVersion = _cursor.getInt(_cursorIndexOfLastPublishedVersion);
                        final String _tmpDesc;
                        if (_cursor.isNull(_cursorIndexOfDesc)) {
                            _tmpDesc = null;
                        } else {
                            _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
                        }
                        // allowMediaDownload is read like isLocked: no null check, and any
                        // non-zero value means true.
                        final boolean _tmpAllowMediaDownload;
                        final int _tmp_16;
                        _tmp_16 = _cursor.getInt(_cursorIndexOfAllowMediaDownload);
                        _tmpAllowMediaDownload = _tmp_16 != 0;
                        // settingtype goes through the same converter as type but comes from a
                        // different column. The two values are passed separately and may differ.
                        final com.caltavik.android.database.enums.EntityType _tmpType_1;
                        final int _tmp_17;
                        _tmp_17 = _cursor.getInt(_cursorIndexOfSettingType);
                        _tmpType_1 = getEntityTypeConverter(EntityDaoImpl.this).a(_tmp_17);
                        final Integer _tmpTimeLimit;
                        if (_cursor.isNull(_cursorIndexOfSettingTimeLimit)) {
                            _tmpTimeLimit = null;
                        } else {
                            _tmpTimeLimit = _cursor.getInt(_cursorIndexOfSettingTimeLimit);
                        }
                        final PassingCutOffVo _tmpPassingCutoff;
                        final String _tmp_18;
                        if (_cursor.isNull(_cursorIndexOfSettingPassingCutoffJsonString)) {
                            _tmp_18 = null;
                        } else {
                            _tmp_18 = _cursor.getString(_cursorIndexOfSettingPassingCutoffJsonString);
                        }
                        // This converter is called through b while most others here use a. The
                        // method chosen has to produce the PassingCutOffVo expected by the
                        // constructor.
                        _tmpPassingCutoff = getPassingCutOffConverter(EntityDaoImpl.this).b(_tmp_18);
                        final Integer _tmpWrongAttemptPenalty;
                        if (_cursor.isNull(_cursorIndexOfSettingWrongAttemptPenalty)) {
                            _tmpWrongAttemptPenalty = null;
                        } else {
                            _tmpWrongAttemptPenalty = _cursor.getInt(_cursorIndexOfSettingWrongAttemptPenalty);
                        }
                        final com.caltavik.android.database.enums.WrongAttemptPenaltyType _tmpWrongAttemptPenaltyType;
                        final String _tmp_19;
                        if (_cursor.isNull(_cursorIndexOfSettingWrongAttemptPenaltyType)) {
                            _tmp_19 = null;
                        } else {
                            _tmp_19 = _cursor.getString(_cursorIndexOfSettingWrongAttemptPenaltyType);
                        }
                        _tmpWrongAttemptPenaltyType = getPenaltyTypeConverter(EntityDaoImpl.this).a(_tmp_19);
                        final long _tmpLastActivityOn;
                        _tmpLastActivityOn = _cursor.getLong(_cursorIndexOfLastActivityOn);
                        final long _tmpInvitedOn;
                        _tmpInvitedOn = _cursor.getLong(_cursorIndexOfInvitedOn);
                        final long _tmpCompletedOn;
                        _tmpCompletedOn = _cursor.getLong(_cursorIndexOfCompletedOn);
                        final com.caltavik.android.database.enums.EntityStatus _tmpStatus;
                        final String _tmp_20;
                        if (_cursor.isNull(_cursorIndexOfStatus)) {
                            _tmp_20 = null;
                        } else {
                            _tmp_20 = _cursor.getString(_cursorIndexOfStatus);
                        }
                        _tmpStatus = getEntityStatusConverter(EntityDaoImpl.this).a(_tmp_20);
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
                        final com.caltavik.android.database.enums.CompletionStatus _tmpCompletionStatus;
                        final String _tmp_21;
                        if (_cursor.isNull(_cursorIndexOfCompletionStatus)) {
                            _tmp_21 = null;
                        } else {
                            _tmp_21 = _cursor.getString(_cursorIndexOfCompletionStatus);
                        }
                        _tmpCompletionStatus = getCompletionStatusConverter(EntityDaoImpl.this).a(_tmp_21);
                        // percentageCompletion is read as a double with no null check, unlike the
                        // nullable numeric columns around it.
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
                        final com.caltavik.android.parser.dwo.coaching.session.SessionState _tmpSessionCurrentState;
                        final String _tmp_22;
                        if (_cursor.isNull(_cursorIndexOfSessionCurrentState)) {
                            _tmp_22 = null;
                        } else {
                            _tmp_22 = _cursor.getString(_cursorIndexOfSessionCurrentState);
                        }
                        _tmpSessionCurrentState = getSessionStateConverter(EntityDaoImpl.this).a(_tmp_22);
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
                        if (_cursor.isNull(_cursorIndexOfProcessedPathMapJsonString)) {
                            _tmp_23 = null;
                        } else {
                            _tmp_23 = _cursor.getString(_cursorIndexOfProcessedPathMapJsonString);
                        }
                        // The map comes from text held in a single column. A NULL column passes
                        // null to the converter, and the result is used as returned.
                        _tmpProcessedPathMap = getMapConverterCache(EntityDaoImpl.this).a(_tmp_23);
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
                        // EntityVo is built by position, so this argument list must follow the
                        // constructor's parameter order, not the SELECT order. Two positions
                        // receive a literal null instead of a cursor value, and no column in the
                        // query feeds them. Swapping two arguments of the same type, such as two
                        // Long or two Boolean values, still compiles but mixes up the fields.
                        _result = new EntityVo(_tmpEntityId, _tmpName, _tmpDueDate, _tmpDueDateAction, _tmpDesc, _tmpType, _tmpAddedOn, _tmpCompletedOn, _tmpThumbUrl, _tmpLastActivityOn, _tmpStatus, _tmpMaxScore, _tmpCurrentState, _tmpPercentageCompletion, null, _tmpDisplayOrder, _tmpSeriesId, _tmpProcessedPathMap, _tmpEntityVersion, _tmpAllowMediaDownload, _tmpLearnerDueDateValue,
                                _tmpLearnerDueDateType, _tmpLearnerDueDateExpiryAction, _tmpLearnerDueDateEnabled, _tmpType_1, _tmpLastPublishedVersion, _tmpMissionEntityVersion, _tmpSessionState, _tmpSessionCurrentState, _tmpMissionCoachingCompletedOn, _tmpMissionCoachingSubmittedOn, _tmpReattemptVersion, _tmpGraceReattempts, _tmpTimeoutTime, _tmpCompletionStatus, _tmpCanReattempt, _tmpIsHallofFame, _tmpNumberOfAllowedReattempts,
                                _tmpTimeLimit, _tmpRevealAnswerLevel, _tmpCertificateExpiringOn, _tmpReCertificationEnabled, _tmpRecertificationNotificationPeriodValue, _tmpRecertificationNotificationPeriodUnitType, _tmpModuleRelevance, _tmpPassingCutoff, _tmpWrongAttemptPenalty, _tmpWrongAttemptPenaltyType, _tmpIsLocked, null, _tmpESignEnabled, _tmpIsESigned, _tmpESignedOn, _tmpESignCertificateUrl, _tmpInvitedOn, _tmpQuestionsPerSet, _tmpTotalLearningObjects, _tmpMissionSessionNo, _tmpIntroductionVideoContentParts);
                    } else {
                        _result = null;
                    }
                    // A Single cannot emit null, so a missing row becomes an
                    // EmptyResultSetException error that carries the SQL text. Callers get an
                    // error, not an empty value. A null entityId always ends here, because
                    // "entityId = NULL" matches no row in SQL.
                    if (_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // call() can run once per subscription with the same statement. So the statement is
            // passed to s() only when this callable is finalized, never at the end of call().
            @Override
            protected void finalize() {
                _statement.s();
            }
        });
    }

    /**
     * Reads the row for one entityId and entityVersion into an EntityVersionedData. The embedded
     * setting may be null, while the data part never is.
     */
    @Override
    public Flowable<EntityVersionedData> observeVersionedData(final String entityId,
                                                             final int entityVersion) {
        // SELECT * makes the column set follow the table. Each index below is obtained with a
        // column name, so those names must match the table's column names exactly, including the
        // "setting" and "data" prefixes.
        final String _sql = "SELECT * FROM mt_entity_versioned_data WHERE entityId = ? AND entityVersion = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (entityId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, entityId);
        }
        _argIndex = 2;
        // entityVersion is a primitive int, so it has no null branch. It always goes to the second
        // placeholder.
        _statement.J1(_argIndex, entityVersion);
        // The table list names the only table the SQL reads. It must be kept in step with the FROM
        // clause if the query changes.
        return RxRoom.a(this.database, false,
                new String[]{"mt_entity_versioned_data"}, new Callable<EntityVersionedData>() {
                    @Override
                    public EntityVersionedData call() throws Exception {
                        final Cursor _cursor = DBUtil.query(getDatabase(EntityDaoImpl.this), _statement, false, null);
                        try {
                            // These name strings and the ones in the all-null check below must
                            // stay the same set. A setting column left out of that check would not
                            // stop an all-null setting from being built.
                            final int _cursorIndexOfEntityId = CursorUtil.e(_cursor, "entityId");
                            final int _cursorIndexOfEntityVersion = CursorUtil.e(_cursor, "entityVersion");
                            final int _cursorIndexOfId = CursorUtil.e(_cursor, "settingid");
                            final int _cursorIndexOfSettingversion = CursorUtil.e(_cursor, "settingversion");
                            final int _cursorIndexOfType = CursorUtil.e(_cursor, "settingtype");
                            final int _cursorIndexOfContentScoring = CursorUtil.e(_cursor, "settingcontentScoring");
                            final int _cursorIndexOfCompetetiveness = CursorUtil.e(_cursor, "settingcompetetiveness");
                            final int _cursorIndexOfCertificate = CursorUtil.e(_cursor, "settingcertificate");
                            final int _cursorIndexOfSocialLevel = CursorUtil.e(_cursor, "settingsocialLevel");
                            final int _cursorIndexOfRandomize = CursorUtil.e(_cursor, "settingrandomize");
                            final int _cursorIndexOfTimeLimit = CursorUtil.e(_cursor, "settingtimeLimit");
                            final int _cursorIndexOfBadges = CursorUtil.e(_cursor, "settingbadges");
                            final int _cursorIndexOfWrongAttemptPenalty = CursorUtil.e(_cursor, "settingwrongAttemptPenalty");
                            final int _cursorIndexOfWrongAttemptPenaltyType = CursorUtil.e(_cursor, "settingwrongAttemptPenaltyType");
                            final int _cursorIndexOfCertificateCutoffBadgeIndex = CursorUtil.e(_cursor, "settingcertificateCutoffBadgeIndex");
                            final int _cursorIndexOfCertificateScore = CursorUtil.e(_cursor, "settingcertificateScore");
                            final int _cursorIndexOfCertificateExpiry = CursorUtil.e(_cursor, "settingcertificateExpiry");
                            final int _cursorIndexOfDisplayTopMissions = CursorUtil.e(_cursor, "settingdisplayTopMissions");
                            final int _cursorIndexOfPptUploadByAdmin = CursorUtil.e(_cursor, "settingpptUploadByAdmin");
                            final int _cursorIndexOfAutoRedo = CursorUtil.e(_cursor, "settingautoRedo");
                            final int _cursorIndexOfScoringCriteria = CursorUtil.e(_cursor, "settingscoringCriteria");
                            final int _cursorIndexOfCompletionCriteria = CursorUtil.e(_cursor, "settingcompletionCriteria");
                            final int _cursorIndexOfPassingCutoff = CursorUtil.e(_cursor, "settingpassingCutoff");
                            final int _cursorIndexOfRefMediaIds = CursorUtil.e(_cursor, "settingrefMediaIds");
                            final int _cursorIndexOfReviewerSettings = CursorUtil.e(_cursor, "settingreviewerSettings");
                            final int _cursorIndexOfId_1 = CursorUtil.e(_cursor, "dataid");
                            final int _cursorIndexOfVersion = CursorUtil.e(_cursor, "dataversion");
                            final int _cursorIndexOfPlayableId = CursorUtil.e(_cursor, "dataplayableId");
                            final int _cursorIndexOfMaxScore = CursorUtil.e(_cursor, "datamaxScore");
                            final EntityVersionedData _result;
                            // When no row matches, call() returns null here instead of throwing as
                            // observeEntityVo does. A null entityId always lands here, because
                            // "entityId = NULL" matches no row.
                            if (_cursor.moveToFirst()) {
                                final String _tmpEntityId;
                                if (_cursor.isNull(_cursorIndexOfEntityId)) {
                                    _tmpEntityId = null;
                                } else {
                                    _tmpEntityId = _cursor.getString(_cursorIndexOfEntityId);
                                }
                                final int _tmpEntityVersion;
                                _tmpEntityVersion = _cursor.getInt(_cursorIndexOfEntityVersion);
                                final EntitySetting _tmpSetting;
                                // The embedded setting is absent only when all of its columns are null
                                if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfSettingversion) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfContentScoring) && _cursor.isNull(_cursorIndexOfCompetetiveness) && _cursor.isNull(_cursorIndexOfCertificate) && _cursor.isNull(_cursorIndexOfSocialLevel) && _cursor.isNull(_cursorIndexOfRandomize) && _cursor.isNull(_cursorIndexOfTimeLimit) && _cursor.isNull(_cursorIndexOfBadges) && _cursor.isNull(_cursorIndexOfWrongAttemptPenalty) && _cursor.isNull(_cursorIndexOfWrongAttemptPenaltyType) && _cursor.isNull(_cursorIndexOfCertificateCutoffBadgeIndex) && _cursor.isNull(_cursorIndexOfCertificateScore) && _cursor.isNull(_cursorIndexOfCertificateExpiry) && _cursor.isNull(_cursorIndexOfDisplayTopMissions) && _cursor.isNull(_cursorIndexOfPptUploadByAdmin) && _cursor.isNull(_cursorIndexOfAutoRedo) && _cursor.isNull(_cursorIndexOfScoringCriteria) && _cursor.isNull(_cursorIndexOfCompletionCriteria) && _cursor.isNull(_cursorIndexOfPassingCutoff) && _cursor.isNull(_cursorIndexOfRefMediaIds) && _cursor.isNull(_cursorIndexOfReviewerSettings)) {
                                    _tmpSetting = null;
                                } else {
                                    // Once any setting column is non-null, the whole EntitySetting
                                    // is built. The int and boolean fields below are then read
                                    // with no null check even when their own column is NULL. Only
                                    // the String and converter-backed fields keep null.
                                    final String _tmpId;
                                    if (_cursor.isNull(_cursorIndexOfId)) {
                                        _tmpId = null;
                                    } else {
                                        _tmpId = _cursor.getString(_cursorIndexOfId);
                                    }
                                    final int _tmpVersion;
                                    _tmpVersion = _cursor.getInt(_cursorIndexOfSettingversion);
                                    final int _tmpType;
                                    _tmpType = _cursor.getInt(_cursorIndexOfType);
                                    final boolean _tmpContentScoring;
                                    final int _tmp;
                                    _tmp = _cursor.getInt(_cursorIndexOfContentScoring);
                                    _tmpContentScoring = _tmp != 0;
                                    final int _tmpCompetetiveness;
                                    _tmpCompetetiveness = _cursor.getInt(_cursorIndexOfCompetetiveness);
                                    final Certificate _tmpCertificate;
                                    final String _tmp_1;
                                    if (_cursor.isNull(_cursorIndexOfCertificate)) {
                                        _tmp_1 = null;
                                    } else {
                                        _tmp_1 = _cursor.getString(_cursorIndexOfCertificate);
                                    }
                                    _tmpCertificate = getMetaConverter(EntityDaoImpl.this).b(_tmp_1);
                                    final int _tmpSocialLevel;
                                    _tmpSocialLevel = _cursor.getInt(_cursorIndexOfSocialLevel);
                                    final boolean _tmpRandomize;
                                    final int _tmp_2;
                                    _tmp_2 = _cursor.getInt(_cursorIndexOfRandomize);
                                    _tmpRandomize = _tmp_2 != 0;
                                    final int _tmpTimeLimit;
                                    _tmpTimeLimit = _cursor.getInt(_cursorIndexOfTimeLimit);
                                    final List<BadgeObj> _tmpBadges;
                                    final String _tmp_3;
                                    if (_cursor.isNull(_cursorIndexOfBadges)) {
                                        _tmp_3 = null;
                                    } else {
                                        _tmp_3 = _cursor.getString(_cursorIndexOfBadges);
                                    }
                                    _tmpBadges = getUserConverter(EntityDaoImpl.this).b(_tmp_3);
                                    final int _tmpWrongAttemptPenalty;
                                    _tmpWrongAttemptPenalty = _cursor.getInt(_cursorIndexOfWrongAttemptPenalty);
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
                                    final int _tmp_4;
                                    _tmp_4 = _cursor.getInt(_cursorIndexOfPptUploadByAdmin);
                                    _tmpPptUploadByAdmin = _tmp_4 != 0;
                                    final boolean _tmpAutoRedo;
                                    final int _tmp_5;
                                    _tmp_5 = _cursor.getInt(_cursorIndexOfAutoRedo);
                                    _tmpAutoRedo = _tmp_5 != 0;
                                    final Integer _tmpScoringCriteria;
                                    if (_cursor.isNull(_cursorIndexOfScoringCriteria)) {
                                        _tmpScoringCriteria = null;
                                    } else {
                                        _tmpScoringCriteria = _cursor.getInt(_cursorIndexOfScoringCriteria);
                                    }
                                    final CompletionCriteria _tmpCompletionCriteria;
                                    final String _tmp_6;
                                    if (_cursor.isNull(_cursorIndexOfCompletionCriteria)) {
                                        _tmp_6 = null;
                                    } else {
                                        _tmp_6 = _cursor.getString(_cursorIndexOfCompletionCriteria);
                                    }
                                    _tmpCompletionCriteria = getSeriesConverter(EntityDaoImpl.this).b(_tmp_6);
                                    final PassingCutoff _tmpPassingCutoff;
                                    final String _tmp_7;
                                    if (_cursor.isNull(_cursorIndexOfPassingCutoff)) {
                                        _tmp_7 = null;
                                    } else {
                                        _tmp_7 = _cursor.getString(_cursorIndexOfPassingCutoff);
                                    }
                                    _tmpPassingCutoff = getStatusConverter(EntityDaoImpl.this).b(_tmp_7);
                                    final List<String> _tmpRefMediaIds;
                                    final String _tmp_8;
                                    if (_cursor.isNull(_cursorIndexOfRefMediaIds)) {
                                        _tmp_8 = null;
                                    } else {
                                        _tmp_8 = _cursor.getString(_cursorIndexOfRefMediaIds);
                                    }
                                    _tmpRefMediaIds = getProgressConverter(EntityDaoImpl.this).a(_tmp_8);
                                    final ReviewerSettings _tmpReviewerSettings;
                                    final String _tmp_9;
                                    if (_cursor.isNull(_cursorIndexOfReviewerSettings)) {
                                        _tmp_9 = null;
                                    } else {
                                        _tmp_9 = _cursor.getString(_cursorIndexOfReviewerSettings);
                                    }
                                    _tmpReviewerSettings = getTimeConverter(EntityDaoImpl.this).b(_tmp_9);
                                    _tmpSetting = new EntitySetting(_tmpId, _tmpVersion, _tmpType, _tmpContentScoring, _tmpCompetetiveness, _tmpCertificate, _tmpSocialLevel, _tmpRandomize, _tmpTimeLimit, _tmpBadges, _tmpWrongAttemptPenalty, _tmpWrongAttemptPenaltyType, _tmpCertificateCutoffBadgeIndex, _tmpCertificateScore, _tmpCertificateExpiry, _tmpDisplayTopMissions, _tmpPptUploadByAdmin, _tmpAutoRedo, _tmpScoringCriteria, _tmpCompletionCriteria, _tmpPassingCutoff, _tmpRefMediaIds, _tmpReviewerSettings);
                                }
                                // The data part has no all-null check like the setting above. An
                                // EntityData is always built for a matched row, even when every
                                // data column is NULL, so the result never has a null data part.
                                final EntityData _tmpData;
                                final String _tmpId_1;
                                if (_cursor.isNull(_cursorIndexOfId_1)) {
                                    _tmpId_1 = null;
                                } else {
                                    _tmpId_1 = _cursor.getString(_cursorIndexOfId_1);
                                }
                                final int _tmpVersion_1;
                                _tmpVersion_1 = _cursor.getInt(_cursorIndexOfVersion);
                                final String _tmpPlayableId;
                                if (_cursor.isNull(_cursorIndexOfPlayableId)) {
                                    _tmpPlayableId = null;
                                } else {
                                    _tmpPlayableId = _cursor.getString(_cursorIndexOfPlayableId);
                                }
                                final int _tmpMaxScore;
                                _tmpMaxScore = _cursor.getInt(_cursorIndexOfMaxScore);
                                _tmpData = new EntityData(_tmpId_1, _tmpVersion_1, _tmpPlayableId, _tmpMaxScore);
                                // The constructor takes entityId, setting, data and then version.
                                // This is not the column order.
                                _result = new EntityVersionedData(_tmpEntityId, _tmpSetting, _tmpData, _tmpEntityVersion);
                            } else {
                                _result = null;
                            }
                            return _result;
                        } finally {
                            _cursor.close();
                        }
                    }

                    // The statement is shared by every run of call() below, so it is passed to s()
                    // only when the callable is finalized.
                    @Override
                    protected void finalize() {
                        _statement.s();
                    }
                });
    }

    /**
     * Reads only the reviewer settings column for one entityId and entityVersion. It yields one
     * list entry per matching row.
     */
    @Override
    public Flowable<List<ReviewerSettings>> observeReviewerSettings(final String entityId,
                                                                   final int entityVersion) {
        final String _sql = "SELECT settingreviewerSettings FROM mt_entity_versioned_data WHERE entityId = ? AND entityVersion = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (entityId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, entityId);
        }
        _argIndex = 2;
        _statement.J1(_argIndex, entityVersion);
        // As in observeVersionedData, the table list names the single table in the FROM clause.
        return RxRoom.a(this.database, false,
                new String[]{"mt_entity_versioned_data"}, new Callable<List<ReviewerSettings>>() {
                    @Override
                    public List<ReviewerSettings> call() throws Exception {
                        final Cursor _cursor = DBUtil.query(getDatabase(EntityDaoImpl.this), _statement, false, null);
                        try {
                            // The list is sized from the row count and gets one item per row. No
                            // match gives an empty list, never null.
                            final List<ReviewerSettings> _result = new ArrayList<ReviewerSettings>(_cursor.getCount());
                            while (_cursor.moveToNext()) {
                                final ReviewerSettings _item;
                                final String _tmp;
                                // Index 0 is valid only because the SELECT names exactly one
                                // column. Adding columns before it would break this read.
                                if (_cursor.isNull(0)) {
                                    _tmp = null;
                                } else {
                                    _tmp = _cursor.getString(0);
                                }
                                // A NULL column passes null to the converter, and whatever it
                                // returns is added as is. The list can therefore hold entries that
                                // come from NULL columns.
                                _item = getTimeConverter(EntityDaoImpl.this).b(_tmp);
                                _result.add(_item);
                            }
                            return _result;
                        } finally {
                            _cursor.close();
                        }
                    }

                    // As above, the statement outlives each call() and is passed to s() only on
                    // finalization of the callable.
                    @Override
                    protected void finalize() {
                        _statement.s();
                    }
                });
    }
}
