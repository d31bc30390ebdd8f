package app.entity2;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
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
import com.caltavik.android.parser.dwo.module.base.RevealAnswerLevel;
import com.caltavik.android.vos.PassingCutOffVo;
import com.caltavik.android.vos.entity.EntityVo;
import com.caltavik.android.vos.series.ModuleRelevance;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import app.converters.CertificateConverter;
import app.converters.CompletionStatusConverter;
import app.converters.DueDateTypeConverter;
import app.converters.EntityStateConverter;
import app.converters.EntityStatusConverter;
import app.converters.EntityTypeConverter;
import app.converters.ExpiryActionConverter;
import app.converters.ModuleRelevanceConverter;
import app.converters.RevealAnswerLevelConverter;
import app.converters.SessionStateConverter;
import app.converters.StringMapJsonConverter;
import app.converters.TimeDateUnitConverter;
import app.converters.UnitTypeConverter;
import app.converters.WrongAttemptPenaltyTypeConverter;
import kotlinx.coroutines.flow.Flow;
import app.converters.PassingCutOffVoConverter;

/**
 * Room DAO that maps rows of VIEW_ENTITY_META into EntityVo objects. Every read shares one
 * instance of each converter, and the converters turn the stored text or integer columns into
 * enums and value objects.
 */
public final class EntityDaoImpl implements EntityVersionedDataDao {

    private final CertificateConverter certificateConverter = new CertificateConverter();

    private final EntityTypeConverter entityTypeConverter = new EntityTypeConverter();

    private final RevealAnswerLevelConverter revealAnswerLevelConverter = new RevealAnswerLevelConverter();

    private final DueDateTypeConverter dueDateTypeConverter = new DueDateTypeConverter();

    private final UnitTypeConverter unitTypeConverter = new UnitTypeConverter();

    private final EntityStateConverter entityStateConverter = new EntityStateConverter();

    private final SessionStateConverter sessionStateConverter = new SessionStateConverter();

    private final ModuleRelevanceConverter moduleRelevanceConverter = new ModuleRelevanceConverter();

    private final ExpiryActionConverter expiryActionConverter = new ExpiryActionConverter();

    private final TimeDateUnitConverter timeDateUnitConverter = new TimeDateUnitConverter();

    private final PassingCutOffVoConverter passingCutOffConverter = new PassingCutOffVoConverter();

    private final WrongAttemptPenaltyTypeConverter wrongAttemptPenaltyTypeConverter = new WrongAttemptPenaltyTypeConverter();

    private final EntityStatusConverter entityStatusConverter = new EntityStatusConverter();

    private final CompletionStatusConverter completionStatusConverter = new CompletionStatusConverter();

    private final StringMapJsonConverter stringMapJsonConverter = new StringMapJsonConverter();

    private final RoomDatabase database;

    private final EntityInsertionAdapter<EntityVersionedData> insertionAdapterOfEntityVersionedData;

    /**
     * Reads the entities with the given ids from VIEW_ENTITY_META, one EntityVo per distinct id,
     * on the calling thread.
     */
    @Override
    public List<EntityVo> getEntityVosByIds(List<String> entityIds) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Every cursor index read below is the position of a column in this SELECT list, from
        // seriesId at 0 to missionSessionNo at 56. Adding, removing or reordering a column means
        // shifting every later index in both query methods.
        _stringBuilder.append("SELECT seriesId, entityId, addedOn, currentState, sessionState, entityUserESignStatus_isESigned, entityUserESignStatus_eSignedOn, entityUserESignStatus_eSignCertificateUrl, moduleRelevance, entityVersion, name, type, dueDate, dueDateAction, canReattempt, numberOfAllowedReattempts, isHallofFame, isLocked, learnerDueDate_value,learnerDueDate_enabled, learnerDueDate_dueDateExpiryAction, learnerDueDate_dueDateType, eSignEnabled, certificateExpiringOn,reCertificationEnabled,revealAnswerLevel,recertificationNotificationPeriod_value, recertificationNotificationPeriod_unitType, lastPublishedVersion, desc, allowMediaDownload, settingtype, settingtimeLimit, settingpassingCutoff, settingwrongAttemptPenalty, settingwrongAttemptPenaltyType, lastActivityOn, invitedOn, completedOn, status,reattemptVersion,maxScore,graceReattempts,timeoutTime,completionStatus,percentageCompletion, displayOrder, missionEntityVersion, missionCoachingSubmittedOn, missionCoachingCompletedOn, sessionCurrentState, totalLearningObjects, questionsPerSet, thumbUrl, processedPathMap, introductionVideoContentParts, missionSessionNo "
                + " FROM "
                + " VIEW_ENTITY_META");
        _stringBuilder.append(" WHERE ");
        _stringBuilder.append(" entityId IN (");
        // Each id takes one host parameter, so the list length is bounded by SQLite's limit on
        // bound variables. An empty list produces "IN ()", which SQLite evaluates as false, giving
        // an empty result.
        final int _inputSize = entityIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        // GROUP BY entityId returns one row per entity even when the view yields several rows for
        // the same id. For columns outside the grouping, SQLite takes the values from one row of
        // the group without promising which one. Results come back in displayOrder DESC order, not
        // the order of entityIds, so callers must not match results to inputs by position. SQLite
        // sorts NULL below every value, so rows with a NULL displayOrder come last.
        _stringBuilder.append("GROUP BY entityId ORDER BY displayOrder DESC");
        final String _sql = _stringBuilder.toString();
        // The argument count must equal the number of placeholders appended above. acquire sizes
        // the binding slots from it.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        // SQLite host parameters are numbered from 1, not 0.
        int _argIndex = 1;
        for (String _item : entityIds) {
            // A null id is bound as SQL NULL. NULL never matches an IN list, so a null entry
            // selects nothing. Duplicate ids each take their own slot but still yield one row
            // because of the GROUP BY.
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // Room rejects this blocking read when it is made from inside a suspending transaction,
        // rather than letting it run there.
        database.assertNotSuspendingTransaction();
        // false means the cursor is used directly rather than copied into memory first. null means
        // the query cannot be cancelled.
        Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // The list is presized to the row count, so filling it does not grow the backing
            // array.
            final List<EntityVo> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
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
                // addedOn is read as a primitive with no null check, so the column is expected to
                // be non-null. Android's Cursor contract leaves the result for a NULL cell
                // implementation-defined. The same applies to dueDate, learnerDueDate_value,
                // lastPublishedVersion, lastActivityOn, invitedOn, completedOn, maxScore and
                // percentageCompletion.
                final long _tmpAddedOn = _cursor.getLong(2);
                final String _tmp;
                if (_cursor.isNull(3)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(3);
                }
                // The converter is called even when the column is NULL, so it must accept a null
                // argument. The same holds for every other parse call in this loop.
                final EntityState _tmpCurrentState = entityStateConverter.parseEntityState(_tmp);
                final String _tmp_1;
                if (_cursor.isNull(4)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(4);
                }
                final SessionState _tmpSessionState = sessionStateConverter.parseSessionState(_tmp_1);
                final Integer _tmp_2;
                // Booleans are stored as integers. NULL stays null so that "unknown" is kept apart
                // from false, and any non-zero value, for example 2, reads as true.
                if (_cursor.isNull(5)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getInt(5);
                }
                final Boolean _tmpEntityUserESignStatus_isESigned;
                if (_tmp_2 == null) {
                    _tmpEntityUserESignStatus_isESigned = null;
                } else {
                    _tmpEntityUserESignStatus_isESigned = _tmp_2 != 0;
                }
                final Long _tmpEntityUserESignStatus_eSignedOn;
                if (_cursor.isNull(6)) {
                    _tmpEntityUserESignStatus_eSignedOn = null;
                } else {
                    _tmpEntityUserESignStatus_eSignedOn = _cursor.getLong(6);
                }
                final String _tmpEntityUserESignStatus_eSignCertificateUrl;
                if (_cursor.isNull(7)) {
                    _tmpEntityUserESignStatus_eSignCertificateUrl = null;
                } else {
                    _tmpEntityUserESignStatus_eSignCertificateUrl = _cursor.getString(7);
                }
                final String _tmp_3;
                if (_cursor.isNull(8)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(8);
                }
                final ModuleRelevance _tmpModuleRelevance = moduleRelevanceConverter.parseModuleRelevance(_tmp_3);
                final Integer _tmpEntityVersion;
                if (_cursor.isNull(9)) {
                    _tmpEntityVersion = null;
                } else {
                    _tmpEntityVersion = _cursor.getInt(9);
                }
                final String _tmpName;
                if (_cursor.isNull(10)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(10);
                }
                final int _tmp_4;
                // type is stored as an integer id rather than text, and fromId maps it to
                // EntityType. It is read as a primitive, so the column is expected to be non-null.
                _tmp_4 = _cursor.getInt(11);
                final EntityType _tmpEntityType = entityTypeConverter.fromId(_tmp_4);
                final long _tmpDueDate;
                _tmpDueDate = _cursor.getLong(12);
                final String _tmp_5;
                if (_cursor.isNull(13)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getString(13);
                }
                final ExpiryAction _tmpExpiryAction = expiryActionConverter.parseExpiryAction(_tmp_5);
                final Integer _tmp_6;
                if (_cursor.isNull(14)) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = _cursor.getInt(14);
                }
                final Boolean _tmpCanReattempt;
                if (_tmp_6 == null) {
                    _tmpCanReattempt = null;
                } else {
                    _tmpCanReattempt = _tmp_6 != 0;
                }
                final Integer _tmpNumberOfAllowedReattempts;
                if (_cursor.isNull(15)) {
                    _tmpNumberOfAllowedReattempts = null;
                } else {
                    _tmpNumberOfAllowedReattempts = _cursor.getInt(15);
                }
                final Integer _tmp_7;
                if (_cursor.isNull(16)) {
                    _tmp_7 = null;
                } else {
                    _tmp_7 = _cursor.getInt(16);
                }
                final Boolean _tmpIsHallofFame;
                if (_tmp_7 == null) {
                    _tmpIsHallofFame = null;
                } else {
                    _tmpIsHallofFame = _tmp_7 != 0;
                }
                final boolean _tmpIsLocked;
                final int _tmp_8;
                // isLocked, unlike the other flags, is read as a primitive boolean, so a stored 0
                // and a stored NULL are not told apart here.
                _tmp_8 = _cursor.getInt(17);
                _tmpIsLocked = _tmp_8 != 0;
                final long _tmpLearnerDueDate_value;
                _tmpLearnerDueDate_value = _cursor.getLong(18);
                final Integer _tmp_9;
                if (_cursor.isNull(19)) {
                    _tmp_9 = null;
                } else {
                    _tmp_9 = _cursor.getInt(19);
                }
                final Boolean _tmpLearnerDueDate_enabled;
                if (_tmp_9 == null) {
                    _tmpLearnerDueDate_enabled = null;
                } else {
                    _tmpLearnerDueDate_enabled = _tmp_9 != 0;
                }
                final String _tmp_10;
                if (_cursor.isNull(20)) {
                    _tmp_10 = null;
                } else {
                    _tmp_10 = _cursor.getString(20);
                }
                final ExpiryAction _tmpLearnerDueDate_dueDateExpiryAction = expiryActionConverter.parseExpiryAction(_tmp_10);
                final String _tmp_11;
                if (_cursor.isNull(21)) {
                    _tmp_11 = null;
                } else {
                    _tmp_11 = _cursor.getString(21);
                }
                // The learner due date fields are read separately from dueDate and dueDateAction.
                // They reuse the same expiry action converter but keep their own values.
                final DueDateType _tmpLearnerDueDate_dueDateType = dueDateTypeConverter.parseDueDateType(_tmp_11);
                final Integer _tmp_12;
                if (_cursor.isNull(22)) {
                    _tmp_12 = null;
                } else {
                    _tmp_12 = _cursor.getInt(22);
                }
                final Boolean _tmpESignEnabled;
                if (_tmp_12 == null) {
                    _tmpESignEnabled = null;
                } else {
                    _tmpESignEnabled = _tmp_12 != 0;
                }
                final Long _tmpCertificateExpiringOn;
                if (_cursor.isNull(23)) {
                    _tmpCertificateExpiringOn = null;
                } else {
                    _tmpCertificateExpiringOn = _cursor.getLong(23);
                }
                final Integer _tmp_13;
                if (_cursor.isNull(24)) {
                    _tmp_13 = null;
                } else {
                    _tmp_13 = _cursor.getInt(24);
                }
                final Boolean _tmpEntityReCertificationDto_isReCertificationEnabled;
                if (_tmp_13 == null) {
                    _tmpEntityReCertificationDto_isReCertificationEnabled = null;
                } else {
                    _tmpEntityReCertificationDto_isReCertificationEnabled = _tmp_13 != 0;
                }
                final String _tmp_14;
                if (_cursor.isNull(25)) {
                    _tmp_14 = null;
                } else {
                    _tmp_14 = _cursor.getString(25);
                }
                final RevealAnswerLevel _tmpEntityReCertificationDto_revealAnswerLevel = revealAnswerLevelConverter.parseRevealAnswerLevel(_tmp_14);
                final Integer _tmpReCertificationRemainderPeriod_value;
                if (_cursor.isNull(26)) {
                    _tmpReCertificationRemainderPeriod_value = null;
                } else {
                    _tmpReCertificationRemainderPeriod_value = _cursor.getInt(26);
                }
                final String _tmp_15;
                if (_cursor.isNull(27)) {
                    _tmp_15 = null;
                } else {
                    _tmp_15 = _cursor.getString(27);
                }
                final TimeDateUnitType _tmpReCertificationRemainderPeriod_remainderPeriodUnitType = timeDateUnitConverter.parseTimeDateUnitType(_tmp_15);
                final int _tmpLastPublishedVersion;
                _tmpLastPublishedVersion = _cursor.getInt(28);
                final String _tmpDesc;
                if (_cursor.isNull(29)) {
                    _tmpDesc = null;
                } else {
                    _tmpDesc = _cursor.getString(29);
                }
                final boolean _tmpAllowMediaDownload;
                final int _tmp_16;
                _tmp_16 = _cursor.getInt(30);
                _tmpAllowMediaDownload = _tmp_16 != 0;
                final int _tmp_17;
                _tmp_17 = _cursor.getInt(31);
                // settingtype holds an integer id of the same kind as type and goes through the
                // same fromId mapping.
                final EntityType _tmpSettingType = entityTypeConverter.fromId(_tmp_17);
                final Integer _tmpSettingTimeLimit;
                if (_cursor.isNull(32)) {
                    _tmpSettingTimeLimit = null;
                } else {
                    _tmpSettingTimeLimit = _cursor.getInt(32);
                }
                final String _tmp_18;
                if (_cursor.isNull(33)) {
                    _tmp_18 = null;
                } else {
                    _tmp_18 = _cursor.getString(33);
                }
                // The passing cut-off is stored as text and rebuilt into a PassingCutOffVo by its
                // converter.
                final PassingCutOffVo _tmpSettingPassingCutoff = passingCutOffConverter.parsePassingCutOff(_tmp_18);
                final Integer _tmpSettingWrongAttemptPenalty;
                if (_cursor.isNull(34)) {
                    _tmpSettingWrongAttemptPenalty = null;
                } else {
                    _tmpSettingWrongAttemptPenalty = _cursor.getInt(34);
                }
                final String _tmp_19;
                if (_cursor.isNull(35)) {
                    _tmp_19 = null;
                } else {
                    _tmp_19 = _cursor.getString(35);
                }
                final WrongAttemptPenaltyType _tmpSettingWrongAttemptPenaltyType = wrongAttemptPenaltyTypeConverter.parseWrongAttemptPenaltyType(_tmp_19);
                final long _tmpLastActivityOn;
                _tmpLastActivityOn = _cursor.getLong(36);
                final long _tmpInvitedOn;
                _tmpInvitedOn = _cursor.getLong(37);
                final long _tmpCompletedOn;
                _tmpCompletedOn = _cursor.getLong(38);
                final String _tmp_20;
                if (_cursor.isNull(39)) {
                    _tmp_20 = null;
                } else {
                    _tmp_20 = _cursor.getString(39);
                }
                final EntityStatus _tmpStatus = entityStatusConverter.parseEntityStatus(_tmp_20);
                final Integer _tmpReattemptVersion;
                if (_cursor.isNull(40)) {
                    _tmpReattemptVersion = null;
                } else {
                    _tmpReattemptVersion = _cursor.getInt(40);
                }
                final int _tmpMaxScore;
                _tmpMaxScore = _cursor.getInt(41);
                final Integer _tmpGraceReattempts;
                if (_cursor.isNull(42)) {
                    _tmpGraceReattempts = null;
                } else {
                    _tmpGraceReattempts = _cursor.getInt(42);
                }
                final Long _tmpTimeoutTime;
                if (_cursor.isNull(43)) {
                    _tmpTimeoutTime = null;
                } else {
                    _tmpTimeoutTime = _cursor.getLong(43);
                }
                final String _tmp_21;
                if (_cursor.isNull(44)) {
                    _tmp_21 = null;
                } else {
                    _tmp_21 = _cursor.getString(44);
                }
                final CompletionStatus _tmpCompletionStatus = completionStatusConverter.parseCompletionStatus(_tmp_21);
                final double _tmpPercentageCompletion;
                // percentageCompletion is read as a double, so fractional values survive. It is
                // not rounded or range-checked here.
                _tmpPercentageCompletion = _cursor.getDouble(45);
                final Long _tmpDisplayOrder;
                if (_cursor.isNull(46)) {
                    _tmpDisplayOrder = null;
                } else {
                    _tmpDisplayOrder = _cursor.getLong(46);
                }
                final Integer _tmpMissionEntityVersion;
                if (_cursor.isNull(47)) {
                    _tmpMissionEntityVersion = null;
                } else {
                    _tmpMissionEntityVersion = _cursor.getInt(47);
                }
                final Long _tmpMissionCoachingSubmittedOn;
                if (_cursor.isNull(48)) {
                    _tmpMissionCoachingSubmittedOn = null;
                } else {
                    _tmpMissionCoachingSubmittedOn = _cursor.getLong(48);
                }
                final Long _tmpMissionCoachingCompletedOn;
                if (_cursor.isNull(49)) {
                    _tmpMissionCoachingCompletedOn = null;
                } else {
                    _tmpMissionCoachingCompletedOn = _cursor.getLong(49);
                }
                final String _tmp_22;
                if (_cursor.isNull(50)) {
                    _tmp_22 = null;
                } else {
                    _tmp_22 = _cursor.getString(50);
                }
                final SessionState _tmpSessionCurrentState = sessionStateConverter.parseSessionState(_tmp_22);
                final Integer _tmpTotalLearningObjects;
                if (_cursor.isNull(51)) {
                    _tmpTotalLearningObjects = null;
                } else {
                    _tmpTotalLearningObjects = _cursor.getInt(51);
                }
                final Integer _tmpQuestionsPerSet;
                if (_cursor.isNull(52)) {
                    _tmpQuestionsPerSet = null;
                } else {
                    _tmpQuestionsPerSet = _cursor.getInt(52);
                }
                final String _tmpThumbUrl;
                if (_cursor.isNull(53)) {
                    _tmpThumbUrl = null;
                } else {
                    _tmpThumbUrl = _cursor.getString(53);
                }
                final String _tmp_23;
                if (_cursor.isNull(54)) {
                    _tmp_23 = null;
                } else {
                    _tmp_23 = _cursor.getString(54);
                }
                // processedPathMap is stored as a single text column and expanded into a map by
                // stringMapJsonConverter.
                final Map<String, String> _tmpProcessedPathMap = stringMapJsonConverter.parseStringMap(_tmp_23);
                final Integer _tmpIntroductionVideoContentParts;
                if (_cursor.isNull(55)) {
                    _tmpIntroductionVideoContentParts = null;
                } else {
                    _tmpIntroductionVideoContentParts = _cursor.getInt(55);
                }
                final Integer _tmpMissionSessionNo;
                if (_cursor.isNull(56)) {
                    _tmpMissionSessionNo = null;
                } else {
                    _tmpMissionSessionNo = _cursor.getInt(56);
                }
                // The constructor arguments are positional and do not follow the SELECT order.
                // Several neighbouring arguments share a type, for example coaching completedOn
                // and submittedOn, questionsPerSet and totalLearningObjects, and missionSessionNo
                // and introductionVideoContentParts. Swapping any such pair still compiles and
                // silently mixes up the fields. The 15th and 50th arguments have no column in the
                // view and are always null here.
                _result.add(new EntityVo(_tmpEntityId, _tmpName, _tmpDueDate, _tmpExpiryAction, _tmpDesc, _tmpEntityType, _tmpAddedOn, _tmpCompletedOn, _tmpThumbUrl, _tmpLastActivityOn, _tmpStatus, _tmpMaxScore, _tmpCurrentState, _tmpPercentageCompletion, null, _tmpDisplayOrder, _tmpSeriesId, _tmpProcessedPathMap, _tmpEntityVersion, _tmpAllowMediaDownload, _tmpLearnerDueDate_value, _tmpLearnerDueDate_dueDateType, _tmpLearnerDueDate_dueDateExpiryAction, _tmpLearnerDueDate_enabled, _tmpSettingType, _tmpLastPublishedVersion, _tmpMissionEntityVersion, _tmpSessionState, _tmpSessionCurrentState, _tmpMissionCoachingCompletedOn, _tmpMissionCoachingSubmittedOn, _tmpReattemptVersion, _tmpGraceReattempts, _tmpTimeoutTime, _tmpCompletionStatus, _tmpCanReattempt, _tmpIsHallofFame, _tmpNumberOfAllowedReattempts, _tmpSettingTimeLimit, _tmpEntityReCertificationDto_revealAnswerLevel, _tmpCertificateExpiringOn, _tmpEntityReCertificationDto_isReCertificationEnabled, _tmpReCertificationRemainderPeriod_value, _tmpReCertificationRemainderPeriod_remainderPeriodUnitType, _tmpModuleRelevance, _tmpSettingPassingCutoff, _tmpSettingWrongAttemptPenalty, _tmpSettingWrongAttemptPenaltyType, _tmpIsLocked, null, _tmpESignEnabled, _tmpEntityUserESignStatus_isESigned, _tmpEntityUserESignStatus_eSignedOn, _tmpEntityUserESignStatus_eSignCertificateUrl, _tmpInvitedOn, _tmpQuestionsPerSet, _tmpTotalLearningObjects, _tmpMissionSessionNo, _tmpIntroductionVideoContentParts));
            }
            return _result;
        } finally {
            // The cursor is closed before the statement is released. Release returns the
            // RoomSQLiteQuery to Room's shared pool, where it may be reused for another query.
            _cursor.close();
            _statement.release();
        }
    }

    // Emits the matching rows of VIEW_ENTITY_META again whenever that view's tables change.
    @Override
    public Flow<List<EntityVo>> observeEntityVos(final long currentTimestamp) {
        // Deactivated entities are excluded under both stored spellings of that state. For the
        // listed type ids, being finished is judged by sessionState. For all other types it is
        // judged by status, and the explicit IS NULL check keeps rows with no status, which NOT IN
        // alone would drop. Each dueDate and learnerDueDate_value comparison is satisfied either
        // by a date below the bound timestamp or by an expiry action of 'NONE'.
        final String _sql = "SELECT seriesId, entityId, addedOn, currentState, sessionState, entityUserESignStatus_isESigned, entityUserESignStatus_eSignedOn, entityUserESignStatus_eSignCertificateUrl, moduleRelevance, entityVersion, name, type, dueDate, dueDateAction, canReattempt, numberOfAllowedReattempts, isHallofFame, isLocked, learnerDueDate_value,learnerDueDate_enabled, learnerDueDate_dueDateExpiryAction, learnerDueDate_dueDateType, eSignEnabled, certificateExpiringOn,reCertificationEnabled,revealAnswerLevel,recertificationNotificationPeriod_value, recertificationNotificationPeriod_unitType, lastPublishedVersion, desc, allowMediaDownload, settingtype, settingtimeLimit, settingpassingCutoff, settingwrongAttemptPenalty, settingwrongAttemptPenaltyType, lastActivityOn, invitedOn, completedOn, status,reattemptVersion,maxScore,graceReattempts,timeoutTime,completionStatus,percentageCompletion, displayOrder, missionEntityVersion, missionCoachingSubmittedOn, missionCoachingCompletedOn, sessionCurrentState, totalLearningObjects, questionsPerSet, thumbUrl, processedPathMap, introductionVideoContentParts, missionSessionNo "
                + " FROM VIEW_ENTITY_META WHERE "
                + "(( currentState NOT IN ('DEACTIVATED', 'EntityState_DEACTIVATED') ) AND " +
                "( ( type IN (4, 9, 10, 11, 12, 13, 15) " +
                "AND sessionState NOT IN ('COMPLETED') ) OR " +
                "( type NOT IN (4, 9, 10, 11, 12, 13, 15) " +
                "AND (status IS NULL OR status NOT IN ('COMPLETED', 'TIMEDOUT')) ) ) )" +
                " AND " +
                "  isLocked = 0 " +
                " AND " +
                " (dueDate < ? OR dueDateAction = 'NONE')" +
                " OR " +
                " (learnerDueDate_value < ?  OR learnerDueDate_dueDateExpiryAction = 'NONE')" +
                "    " +
                "GROUP BY entityId ORDER BY addedOn DESC ";
        // The query is built once with two host parameters and reused for every emission of the
        // flow.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // The same timestamp is bound to both placeholders, first for dueDate and then for
        // learnerDueDate_value. The bindings are set only here, so every re-query compares against
        // the value passed when the flow was created. A new cutoff needs a new flow.
        _statement.bindLong(_argIndex, currentTimestamp);
        int _argIndex_1 = 2;
        _statement.bindLong(_argIndex_1, currentTimestamp);
        // The false flag runs each query outside a transaction. The flow re-runs the callable when
        // Room reports a change to VIEW_ENTITY_META.
        return CoroutinesRoom.createFlow(database, false, new String[]{"VIEW_ENTITY_META"}, new Callable<List<EntityVo>>() {
            @Override
            public List<EntityVo> call() throws Exception {
                final Cursor _cursor = DBUtil.query(EntityDaoImpl.getDatabase(EntityDaoImpl.this), _statement, false, null);
                try {
                    // The list is presized to the row count of this emission only. Each change
                    // notification builds a fresh list.
                    final List<EntityVo> _result = new ArrayList<EntityVo>(_cursor.getCount());
                    // This loop must stay identical to the one in getEntityVosByIds, because both
                    // rely on the same SELECT column order and the same constructor argument
                    // order.
                    while (_cursor.moveToNext()) {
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
                        final long _tmpAddedOn;
                        _tmpAddedOn = _cursor.getLong(2);
                        final String _tmp;
                        if (_cursor.isNull(3)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(3);
                        }
                        final EntityState _tmpCurrentState = EntityDaoImpl.getEntityStateConverter(EntityDaoImpl.this)
                                .parseEntityState(_tmp);
                        final String _tmp_1;
                        if (_cursor.isNull(4)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(4);
                        }
                        final SessionState _tmpSessionState = EntityDaoImpl.getSessionStateConverter(EntityDaoImpl.this)
                                .parseSessionState(_tmp_1);
                        final Integer _tmp_2;
                        if (_cursor.isNull(5)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getInt(5);
                        }
                        final Boolean _tmpEntityUserESignStatus_isESigned;
                        if (_tmp_2 == null) {
                            _tmpEntityUserESignStatus_isESigned = null;
                        } else {
                            _tmpEntityUserESignStatus_isESigned = _tmp_2 != 0;
                        }
                        final Long _tmpEntityUserESignStatus_eSignedOn;
                        if (_cursor.isNull(6)) {
                            _tmpEntityUserESignStatus_eSignedOn = null;
                        } else {
                            _tmpEntityUserESignStatus_eSignedOn = _cursor.getLong(6);
                        }
                        final String _tmpEntityUserESignStatus_eSignCertificateUrl;
                        if (_cursor.isNull(7)) {
                            _tmpEntityUserESignStatus_eSignCertificateUrl = null;
                        } else {
                            _tmpEntityUserESignStatus_eSignCertificateUrl = _cursor.getString(7);
                        }
                        final String _tmp_3;
                        if (_cursor.isNull(8)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(8);
                        }
                        final ModuleRelevance _tmpModuleRelevance = EntityDaoImpl.getModuleRelevanceConverter(EntityDaoImpl.this)
                                .parseModuleRelevance(_tmp_3);
                        final Integer _tmpEntityVersion;
                        if (_cursor.isNull(9)) {
                            _tmpEntityVersion = null;
                        } else {
                            _tmpEntityVersion = _cursor.getInt(9);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(10)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(10);
                        }
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(11);
                        // The type id is converted exactly as in the blocking query, so the two
                        // methods report the same EntityType for the same row.
                        final EntityType _tmpEntityType = EntityDaoImpl.getEntityTypeConverter(EntityDaoImpl.this)
                                .fromId(_tmp_4);
                        final long _tmpDueDate;
                        _tmpDueDate = _cursor.getLong(12);
                        final String _tmp_5;
                        if (_cursor.isNull(13)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getString(13);
                        }
                        final ExpiryAction _tmpExpiryAction = EntityDaoImpl.getExpiryActionConverter(EntityDaoImpl.this)
                                .parseExpiryAction(_tmp_5);
                        final Integer _tmp_6;
                        if (_cursor.isNull(14)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getInt(14);
                        }
                        final Boolean _tmpCanReattempt;
                        if (_tmp_6 == null) {
                            _tmpCanReattempt = null;
                        } else {
                            _tmpCanReattempt = _tmp_6 != 0;
                        }
                        final Integer _tmpNumberOfAllowedReattempts;
                        if (_cursor.isNull(15)) {
                            _tmpNumberOfAllowedReattempts = null;
                        } else {
                            _tmpNumberOfAllowedReattempts = _cursor.getInt(15);
                        }
                        final Integer _tmp_7;
                        if (_cursor.isNull(16)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = _cursor.getInt(16);
                        }
                        final Boolean _tmpIsHallofFame;
                        if (_tmp_7 == null) {
                            _tmpIsHallofFame = null;
                        } else {
                            _tmpIsHallofFame = _tmp_7 != 0;
                        }
                        final boolean _tmpIsLocked;
                        final int _tmp_8;
                        _tmp_8 = _cursor.getInt(17);
                        _tmpIsLocked = _tmp_8 != 0;
                        final long _tmpLearnerDueDate_value;
                        _tmpLearnerDueDate_value = _cursor.getLong(18);
                        final Integer _tmp_9;
                        if (_cursor.isNull(19)) {
                            _tmp_9 = null;
                        } else {
                            _tmp_9 = _cursor.getInt(19);
                        }
                        final Boolean _tmpLearnerDueDate_enabled;
                        if (_tmp_9 == null) {
                            _tmpLearnerDueDate_enabled = null;
                        } else {
                            _tmpLearnerDueDate_enabled = _tmp_9 != 0;
                        }
                        final String _tmp_10;
                        if (_cursor.isNull(20)) {
                            _tmp_10 = null;
                        } else {
                            _tmp_10 = _cursor.getString(20);
                        }
                        final ExpiryAction _tmpLearnerDueDate_dueDateExpiryAction =
                                EntityDaoImpl.getExpiryActionConverter(EntityDaoImpl.this)
                                        .parseExpiryAction(_tmp_10);
                        final String _tmp_11;
                        if (_cursor.isNull(21)) {
                            _tmp_11 = null;
                        } else {
                            _tmp_11 = _cursor.getString(21);
                        }
                        final DueDateType _tmpLearnerDueDate_dueDateType =
                                EntityDaoImpl.getDueDateTypeConverter(EntityDaoImpl.this)
                                        .parseDueDateType(_tmp_11);
                        final Integer _tmp_12;
                        if (_cursor.isNull(22)) {
                            _tmp_12 = null;
                        } else {
                            _tmp_12 = _cursor.getInt(22);
                        }
                        final Boolean _tmpESignEnabled;
                        if (_tmp_12 == null) {
                            _tmpESignEnabled = null;
                        } else {
                            _tmpESignEnabled = _tmp_12 != 0;
                        }
                        final Long _tmpCertificateExpiringOn;
                        if (_cursor.isNull(23)) {
                            _tmpCertificateExpiringOn = null;
                        } else {
                            _tmpCertificateExpiringOn = _cursor.getLong(23);
                        }
                        final Integer _tmp_13;
                        if (_cursor.isNull(24)) {
                            _tmp_13 = null;
                        } else {
                            _tmp_13 = _cursor.getInt(24);
                        }
                        final Boolean _tmpEntityReCertificationDto_isReCertificationEnabled;
                        if (_tmp_13 == null) {
                            _tmpEntityReCertificationDto_isReCertificationEnabled = null;
                        } else {
                            _tmpEntityReCertificationDto_isReCertificationEnabled = _tmp_13 != 0;
                        }
                        final String _tmp_14;
                        if (_cursor.isNull(25)) {
                            _tmp_14 = null;
                        } else {
                            _tmp_14 = _cursor.getString(25);
                        }
                        final RevealAnswerLevel _tmpEntityReCertificationDto_revealAnswerLevel =
                                EntityDaoImpl.getRevealAnswerLevelConverter(EntityDaoImpl.this)
                                        .parseRevealAnswerLevel(_tmp_14);
                        final Integer _tmpReCertificationRemainderPeriod_value;
                        if (_cursor.isNull(26)) {
                            _tmpReCertificationRemainderPeriod_value = null;
                        } else {
                            _tmpReCertificationRemainderPeriod_value = _cursor.getInt(26);
                        }
                        final String _tmp_15;
                        if (_cursor.isNull(27)) {
                            _tmp_15 = null;
                        } else {
                            _tmp_15 = _cursor.getString(27);
                        }
                        final TimeDateUnitType _tmpReCertificationRemainderPeriod_remainderPeriodUnitType =
                                EntityDaoImpl.getTimeDateUnitConverter(EntityDaoImpl.this)
                                        .parseTimeDateUnitType(_tmp_15);
                        final int _tmpLastPublishedVersion;
                        _tmpLastPublishedVersion = _cursor.getInt(28);
                        final String _tmpDesc;
                        if (_cursor.isNull(29)) {
                            _tmpDesc = null;
                        } else {
                            _tmpDesc = _cursor.getString(29);
                        }
                        final boolean _tmpAllowMediaDownload;
                        final int _tmp_16;
                        _tmp_16 = _cursor.getInt(30);
                        _tmpAllowMediaDownload = _tmp_16 != 0;
                        final int _tmp_17;
                        _tmp_17 = _cursor.getInt(31);
                        final EntityType _tmpSettingType = EntityDaoImpl.getEntityTypeConverter(EntityDaoImpl.this)
                                .fromId(_tmp_17);
                        final Integer _tmpSettingTimeLimit;
                        if (_cursor.isNull(32)) {
                            _tmpSettingTimeLimit = null;
                        } else {
                            _tmpSettingTimeLimit = _cursor.getInt(32);
                        }
                        final String _tmp_18;
                        if (_cursor.isNull(33)) {
                            _tmp_18 = null;
                        } else {
                            _tmp_18 = _cursor.getString(33);
                        }
                        final PassingCutOffVo _tmpSettingPassingCutoff =
                                EntityDaoImpl.getPassingCutOffConverter(EntityDaoImpl.this)
                                        .parsePassingCutOff(_tmp_18);
                        final Integer _tmpSettingWrongAttemptPenalty;
                        if (_cursor.isNull(34)) {
                            _tmpSettingWrongAttemptPenalty = null;
                        } else {
                            _tmpSettingWrongAttemptPenalty = _cursor.getInt(34);
                        }
                        final String _tmp_19;
                        if (_cursor.isNull(35)) {
                            _tmp_19 = null;
                        } else {
                            _tmp_19 = _cursor.getString(35);
                        }
                        final WrongAttemptPenaltyType _tmpSettingWrongAttemptPenaltyType =
                                EntityDaoImpl.getWrongAttemptPenaltyTypeConverter(EntityDaoImpl.this)
                                        .parseWrongAttemptPenaltyType(_tmp_19);
                        final long _tmpLastActivityOn;
                        _tmpLastActivityOn = _cursor.getLong(36);
                        final long _tmpInvitedOn;
                        _tmpInvitedOn = _cursor.getLong(37);
                        final long _tmpCompletedOn;
                        _tmpCompletedOn = _cursor.getLong(38);
                        final String _tmp_20;
                        if (_cursor.isNull(39)) {
                            _tmp_20 = null;
                        } else {
                            _tmp_20 = _cursor.getString(39);
                        }
                        final EntityStatus _tmpStatus = EntityDaoImpl.getEntityStatusConverter(EntityDaoImpl.this)
                                .parseEntityStatus(_tmp_20);
                        final Integer _tmpReattemptVersion;
                        if (_cursor.isNull(40)) {
                            _tmpReattemptVersion = null;
                        } else {
                            _tmpReattemptVersion = _cursor.getInt(40);
                        }
                        final int _tmpMaxScore;
                        _tmpMaxScore = _cursor.getInt(41);
                        final Integer _tmpGraceReattempts;
                        if (_cursor.isNull(42)) {
                            _tmpGraceReattempts = null;
                        } else {
                            _tmpGraceReattempts = _cursor.getInt(42);
                        }
                        final Long _tmpTimeoutTime;
                        if (_cursor.isNull(43)) {
                            _tmpTimeoutTime = null;
                        } else {
                            _tmpTimeoutTime = _cursor.getLong(43);
                        }
                        final String _tmp_21;
                        if (_cursor.isNull(44)) {
                            _tmp_21 = null;
                        } else {
                            _tmp_21 = _cursor.getString(44);
                        }
                        final CompletionStatus _tmpCompletionStatus = EntityDaoImpl.getCompletionStatusConverter(EntityDaoImpl.this)
                                .parseCompletionStatus(_tmp_21);
                        final double _tmpPercentageCompletion;
                        _tmpPercentageCompletion = _cursor.getDouble(45);
                        final Long _tmpDisplayOrder;
                        if (_cursor.isNull(46)) {
                            _tmpDisplayOrder = null;
                        } else {
                            _tmpDisplayOrder = _cursor.getLong(46);
                        }
                        final Integer _tmpMissionEntityVersion;
                        if (_cursor.isNull(47)) {
                            _tmpMissionEntityVersion = null;
                        } else {
                            _tmpMissionEntityVersion = _cursor.getInt(47);
                        }
                        final Long _tmpMissionCoachingSubmittedOn;
                        if (_cursor.isNull(48)) {
                            _tmpMissionCoachingSubmittedOn = null;
                        } else {
                            _tmpMissionCoachingSubmittedOn = _cursor.getLong(48);
                        }
                        final Long _tmpMissionCoachingCompletedOn;
                        if (_cursor.isNull(49)) {
                            _tmpMissionCoachingCompletedOn = null;
                        } else {
                            _tmpMissionCoachingCompletedOn = _cursor.getLong(49);
                        }
                        final String _tmp_22;
                        if (_cursor.isNull(50)) {
                            _tmp_22 = null;
                        } else {
                            _tmp_22 = _cursor.getString(50);
                        }
                        final SessionState _tmpSessionCurrentState = EntityDaoImpl.getSessionStateConverter(EntityDaoImpl.this)
                                .parseSessionState(_tmp_22);
                        final Integer _tmpTotalLearningObjects;
                        if (_cursor.isNull(51)) {
                            _tmpTotalLearningObjects = null;
                        } else {
                            _tmpTotalLearningObjects = _cursor.getInt(51);
                        }
                        final Integer _tmpQuestionsPerSet;
                        if (_cursor.isNull(52)) {
                            _tmpQuestionsPerSet = null;
                        } else {
                            _tmpQuestionsPerSet = _cursor.getInt(52);
                        }
                        final String _tmpThumbUrl;
                        if (_cursor.isNull(53)) {
                            _tmpThumbUrl = null;
                        } else {
                            _tmpThumbUrl = _cursor.getString(53);
                        }
                        final String _tmp_23;
                        if (_cursor.isNull(54)) {
                            _tmp_23 = null;
                        } else {
                            _tmp_23 = _cursor.getString(54);
                        }
                        final Map<String, String> _tmpProcessedPathMap = EntityDaoImpl.getStringMapJsonConverter(EntityDaoImpl.this)
                                .parseStringMap(_tmp_23);
                        final Integer _tmpIntroductionVideoContentParts;
                        if (_cursor.isNull(55)) {
                            _tmpIntroductionVideoContentParts = null;
                        } else {
                            _tmpIntroductionVideoContentParts = _cursor.getInt(55);
                        }
                        final Integer _tmpMissionSessionNo;
                        if (_cursor.isNull(56)) {
                            _tmpMissionSessionNo = null;
                        } else {
                            _tmpMissionSessionNo = _cursor.getInt(56);
                        }
                        // The constructor argument order, including the two null positions, must
                        // match the call in getEntityVosByIds.
                        _result.add(new EntityVo(_tmpEntityId, _tmpName, _tmpDueDate, _tmpExpiryAction, _tmpDesc, _tmpEntityType, _tmpAddedOn, _tmpCompletedOn, _tmpThumbUrl, _tmpLastActivityOn, _tmpStatus, _tmpMaxScore, _tmpCurrentState, _tmpPercentageCompletion, null, _tmpDisplayOrder, _tmpSeriesId, _tmpProcessedPathMap, _tmpEntityVersion, _tmpAllowMediaDownload, _tmpLearnerDueDate_value, _tmpLearnerDueDate_dueDateType, _tmpLearnerDueDate_dueDateExpiryAction, _tmpLearnerDueDate_enabled, _tmpSettingType, _tmpLastPublishedVersion, _tmpMissionEntityVersion, _tmpSessionState, _tmpSessionCurrentState, _tmpMissionCoachingCompletedOn, _tmpMissionCoachingSubmittedOn, _tmpReattemptVersion, _tmpGraceReattempts, _tmpTimeoutTime, _tmpCompletionStatus, _tmpCanReattempt, _tmpIsHallofFame, _tmpNumberOfAllowedReattempts, _tmpSettingTimeLimit, _tmpEntityReCertificationDto_revealAnswerLevel, _tmpCertificateExpiringOn, _tmpEntityReCertificationDto_isReCertificationEnabled, _tmpReCertificationRemainderPeriod_value, _tmpReCertificationRemainderPeriod_remainderPeriodUnitType, _tmpModuleRelevance, _tmpSettingPassingCutoff, _tmpSettingWrongAttemptPenalty, _tmpSettingWrongAttemptPenaltyType, _tmpIsLocked, null, _tmpESignEnabled, _tmpEntityUserESignStatus_isESigned, _tmpEntityUserESignStatus_eSignedOn, _tmpEntityUserESignStatus_eSignCertificateUrl, _tmpInvitedOn, _tmpQuestionsPerSet, _tmpTotalLearningObjects, _tmpMissionSessionNo, _tmpIntroductionVideoContentParts));
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here. The statement must stay alive with its
                    // bindings because the next change notification runs it again.
                    _cursor.close();
                }
            }

            // The query is reused on every emission, so it is only released with the callable.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }
}
