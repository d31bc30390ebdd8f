package app.entity2;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.DBUtil;

import com.caltavik.android.database.entities.base.EntityVersionedData;
import com.caltavik.android.database.enums.CompletionStatus;
import com.caltavik.android.database.enums.DueDateType;
import com.caltavik.android.database.enums.EntityStatus;
import com.caltavik.android.database.enums.EntityType;
import com.caltavik.android.database.enums.ExpiryAction;
import com.caltavik.android.database.enums.TimeDateUnitType;
import com.caltavik.android.database.enums.WrongAttemptPenaltyType;
import com.caltavik.android.parser.dwo.module.base.RevealAnswerLevel;
import com.caltavik.android.vos.PassingCutOffVo;
import com.caltavik.android.vos.entity.EntityVo;
import com.caltavik.felix.beans.enums.ModuleRelevance;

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
import app.converters.PassingCutOffVoConverter;
import app.converters.RevealAnswerLevelConverter;
import app.converters.SessionStateConverter;
import app.converters.StringListConverter;
import app.converters.StringMapJsonConverter;
import app.converters.TimeDateUnitConverter;
import app.converters.UnitTypeConverter;
import app.converters.WrongAttemptPenaltyTypeConverter;
import io.reactivex.Flowable;
import kotlinx.coroutines.flow.Flow;

/**
 * Room DAO that maps rows of VIEW_ENTITY_META into EntityVo and reads single values from
 * mt_entity_versioned_data. Every read decodes columns by fixed position, so each SELECT list and
 * the cursor indices that follow it must change together.
 */
public final class EntityDaoImpl implements EntityVersionedDataDao {
    /**
     * The converters are held once per DAO instance and shared by every query and by every re-run
     * of the observing flows, so they must not keep per-row state.
     */
    private final CertificateConverter certificateConverter = new CertificateConverter();
    private final StringListConverter stringListConverter = new StringListConverter();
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
    private final StringMapJsonConverter mapConverter = new StringMapJsonConverter();
    private final RoomDatabase database;
    private final EntityInsertionAdapter<EntityVersionedData> entityInsertionAdapter;

    /**
     * Emits every VIEW_ENTITY_META row matching both ids, and emits again whenever the view's
     * tables are invalidated. If nothing matches, the emitted list is empty rather than null.
     */
    @Override
    public Flow<List<EntityVo>> observeEntityPairs(String entityId, String seriesId) {
        // The SELECT order fixes the cursor indices 0 to 56 read below. Inserting, removing or
        // reordering a column shifts every later index. Keep this list identical to the one in
        // getEntityVo, since both decode rows the same way.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT seriesId, entityId, addedOn, currentState, sessionState, entityUserESignStatus_isESigned, entityUserESignStatus_eSignedOn, entityUserESignStatus_eSignCertificateUrl, moduleRelevance, entityVersion, name, type, dueDate, dueDateAction, canReattempt, numberOfAllowedReattempts, isHallofFame, isLocked, learnerDueDate_value,learnerDueDate_enabled, learnerDueDate_dueDateExpiryAction, learnerDueDate_dueDateType, eSignEnabled, certificateExpiringOn,reCertificationEnabled,revealAnswerLevel,recertificationNotificationPeriod_value, recertificationNotificationPeriod_unitType, lastPublishedVersion, desc, allowMediaDownload, settingtype, settingtimeLimit, settingpassingCutoff, settingwrongAttemptPenalty, settingwrongAttemptPenaltyType, lastActivityOn, invitedOn, completedOn, status,reattemptVersion,maxScore,graceReattempts,timeoutTime,completionStatus,percentageCompletion, displayOrder, missionEntityVersion, missionCoachingSubmittedOn, missionCoachingCompletedOn, sessionCurrentState, totalLearningObjects, questionsPerSet, thumbUrl, processedPathMap, introductionVideoContentParts, missionSessionNo  FROM VIEW_ENTITY_META WHERE entityId = ? AND seriesId =?",
                2);
        // A null id is bound as SQL NULL. Under SQL rules "entityId = NULL" is never true, so a
        // null id matches no row and yields an empty list instead of all rows.
        if (entityId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, entityId);
        }
        if (seriesId == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, seriesId);
        }
        // The query is acquired and bound once, outside the callable, so every re-run after an
        // invalidation executes with the same arguments. The false flag runs the read outside a
        // transaction.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"VIEW_ENTITY_META"}, new Callable<List<EntityVo>>() {
            @Override
            public List<EntityVo> call() throws Exception {
                // Passing false means the cursor is not copied into memory first. The null
                // argument means there is no cancellation signal, so a running read cannot be
                // cancelled.
                Cursor cursor = DBUtil.query(EntityDaoImpl.this.database, query, false, null);
                List<EntityVo> list;
                try {
                    // The list is presized to the row count, so a single matching row allocates a
                    // list of capacity 1.
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String rowSeriesId = cursor.isNull(0) ? null : cursor.getString(0);
                        String rowEntityId = cursor.isNull(1) ? null : cursor.getString(1);
                        // Columns read straight into primitives (addedOn, dueDate, isLocked,
                        // learnerDueDate_value, lastPublishedVersion, allowMediaDownload, the type
                        // ids, lastActivityOn, invitedOn, completedOn, maxScore,
                        // percentageCompletion) have no isNull check. A NULL in any of them cannot
                        // reach EntityVo as null.
                        long addedOn = cursor.getLong(2);
                        String currentStateValue = cursor.isNull(3) ? null : cursor.getString(3);
                        com.caltavik.android.database.enums.EntityState currentState = entityStateConverter.parseEntityState(currentStateValue);
                        String sessionStateValue = cursor.isNull(4) ? null : cursor.getString(4);
                        com.caltavik.android.parser.dwo.coaching.session.SessionState sessionState = sessionStateConverter.parseSessionState(sessionStateValue);
                        Integer isESignedValue;
                        // Nullable flags are read as Integer first so that NULL stays null and is
                        // not folded into false. Any non-zero value becomes true, so both 1 and 2
                        // map to true.
                        if (cursor.isNull(5)) {
                            isESignedValue = null;
                        } else {
                            isESignedValue = cursor.getInt(5);
                        }
                        Boolean isESigned = isESignedValue == null ? null : Boolean.valueOf(isESignedValue.intValue() != 0);
                        Long eSignedOn = cursor.isNull(6) ? null : Long.valueOf(cursor.getLong(6));
                        String eSignCertificateUrl = cursor.isNull(7) ? null : cursor.getString(7);
                        String moduleRelevanceValue = cursor.isNull(8) ? null : cursor.getString(8);
                        ModuleRelevance moduleRelevance = moduleRelevanceConverter.parseModuleRelevance(moduleRelevanceValue);
                        Integer entityVersion = cursor.isNull(9) ? null : Integer.valueOf(cursor.getInt(9));
                        String name = cursor.isNull(10) ? null : cursor.getString(10);
                        // Both type and settingtype are stored as integer ids and go through the
                        // same fromId conversion, so the two columns must use one id scheme.
                        int typeId = cursor.getInt(11);
                        EntityType type = entityTypeConverter.fromId(typeId);
                        long dueDate = cursor.getLong(12);
                        String dueDateActionValue = cursor.isNull(13) ? null : cursor.getString(13);
                        ExpiryAction dueDateAction = expiryActionConverter.parseExpiryAction(dueDateActionValue);
                        Integer canReattemptValue;
                        if (cursor.isNull(14)) {
                            canReattemptValue = null;
                        } else {
                            canReattemptValue = cursor.getInt(14);
                        }
                        Boolean canReattempt = canReattemptValue == null ? null : Boolean.valueOf(canReattemptValue.intValue() != 0);
                        Integer numberOfAllowedReattempts = cursor.isNull(15) ? null : Integer.valueOf(cursor.getInt(15));
                        Integer isHallOfFameValue;
                        if (cursor.isNull(16)) {
                            isHallOfFameValue = null;
                        } else {
                            isHallOfFameValue = cursor.getInt(16);
                        }
                        Boolean isHallOfFame = isHallOfFameValue == null ? null : Boolean.valueOf(isHallOfFameValue.intValue() != 0);
                        boolean isLocked = cursor.getInt(17) != 0;
                        long learnerDueDateValue = cursor.getLong(18);
                        Integer learnerDueDateEnabledValue;
                        if (cursor.isNull(19)) {
                            learnerDueDateEnabledValue = null;
                        } else {
                            learnerDueDateEnabledValue = cursor.getInt(19);
                        }
                        Boolean learnerDueDateEnabled = learnerDueDateEnabledValue == null ? null : Boolean.valueOf(learnerDueDateEnabledValue.intValue() != 0);
                        String learnerExpiryActionValue = cursor.isNull(20) ? null : cursor.getString(20);
                        ExpiryAction learnerExpiryAction = expiryActionConverter.parseExpiryAction(learnerExpiryActionValue);
                        String learnerDueDateTypeValue = cursor.isNull(21) ? null : cursor.getString(21);
                        DueDateType learnerDueDateType = dueDateTypeConverter.parseDueDateType(learnerDueDateTypeValue);
                        Integer eSignEnabledValue;
                        if (cursor.isNull(22)) {
                            eSignEnabledValue = null;
                        } else {
                            eSignEnabledValue = cursor.getInt(22);
                        }
                        Boolean eSignEnabled = eSignEnabledValue == null ? null : Boolean.valueOf(eSignEnabledValue.intValue() != 0);
                        Long certificateExpiringOn = cursor.isNull(23) ? null : Long.valueOf(cursor.getLong(23));
                        Integer reCertificationEnabledValue;
                        if (cursor.isNull(24)) {
                            reCertificationEnabledValue = null;
                        } else {
                            reCertificationEnabledValue = cursor.getInt(24);
                        }
                        Boolean reCertificationEnabled = reCertificationEnabledValue == null ? null : Boolean.valueOf(reCertificationEnabledValue.intValue() != 0);
                        String revealAnswerLevelValue = cursor.isNull(25) ? null : cursor.getString(25);
                        RevealAnswerLevel revealAnswerLevel = revealAnswerLevelConverter.parseRevealAnswerLevel(revealAnswerLevelValue);
                        Integer notificationPeriodValue = cursor.isNull(26) ? null : Integer.valueOf(cursor.getInt(26));
                        String notificationPeriodUnitValue = cursor.isNull(27) ? null : cursor.getString(27);
                        TimeDateUnitType notificationPeriodUnit = timeDateUnitConverter.parseTimeDateUnitType(notificationPeriodUnitValue);
                        int lastPublishedVersion = cursor.getInt(28);
                        String desc = cursor.isNull(29) ? null : cursor.getString(29);
                        boolean allowMediaDownload = cursor.getInt(30) != 0;
                        int settingTypeId = cursor.getInt(31);
                        EntityType settingType = entityTypeConverter.fromId(settingTypeId);
                        Integer settingTimeLimit = cursor.isNull(32) ? null : Integer.valueOf(cursor.getInt(32));
                        String passingCutoffValue = cursor.isNull(33) ? null : cursor.getString(33);
                        PassingCutOffVo passingCutoff = passingCutOffConverter.parsePassingCutOff(passingCutoffValue);
                        Integer wrongAttemptPenalty = cursor.isNull(34) ? null : Integer.valueOf(cursor.getInt(34));
                        String penaltyTypeValue = cursor.isNull(35) ? null : cursor.getString(35);
                        WrongAttemptPenaltyType penaltyType = wrongAttemptPenaltyTypeConverter.parseWrongAttemptPenaltyType(penaltyTypeValue);
                        long lastActivityOn = cursor.getLong(36);
                        long invitedOn = cursor.getLong(37);
                        long completedOn = cursor.getLong(38);
                        String statusValue = cursor.isNull(39) ? null : cursor.getString(39);
                        EntityStatus status = entityStatusConverter.parseEntityStatus(statusValue);
                        Integer reattemptVersion = cursor.isNull(40) ? null : Integer.valueOf(cursor.getInt(40));
                        int maxScore = cursor.getInt(41);
                        Integer graceReattempts = cursor.isNull(42) ? null : Integer.valueOf(cursor.getInt(42));
                        Long timeoutTime = cursor.isNull(43) ? null : Long.valueOf(cursor.getLong(43));
                        String completionStatusValue = cursor.isNull(44) ? null : cursor.getString(44);
                        CompletionStatus completionStatus = completionStatusConverter.parseCompletionStatus(completionStatusValue);
                        double percentageCompletion = cursor.getDouble(45);
                        Long displayOrder = cursor.isNull(46) ? null : Long.valueOf(cursor.getLong(46));
                        Integer missionEntityVersion = cursor.isNull(47) ? null : Integer.valueOf(cursor.getInt(47));
                        Long missionCoachingSubmittedOn = cursor.isNull(48) ? null : Long.valueOf(cursor.getLong(48));
                        Long missionCoachingCompletedOn = cursor.isNull(49) ? null : Long.valueOf(cursor.getLong(49));
                        String sessionCurrentStateValue = cursor.isNull(50) ? null : cursor.getString(50);
                        com.caltavik.android.parser.dwo.coaching.session.SessionState sessionCurrentState = sessionStateConverter.parseSessionState(sessionCurrentStateValue);
                        Integer totalLearningObjects = cursor.isNull(51) ? null : Integer.valueOf(cursor.getInt(51));
                        Integer questionsPerSet = cursor.isNull(52) ? null : Integer.valueOf(cursor.getInt(52));
                        String thumbUrl = cursor.isNull(53) ? null : cursor.getString(53);
                        String processedPathMapValue = cursor.isNull(54) ? null : cursor.getString(54);
                        Map<String, String> processedPathMap = mapConverter.parseStringMap(processedPathMapValue);
                        Integer introductionVideoContentParts = cursor.isNull(55) ? null : Integer.valueOf(cursor.getInt(55));
                        Integer missionSessionNo = cursor.isNull(56) ? null : Integer.valueOf(cursor.getInt(56));
                        // The constructor is positional, and its order differs from the column
                        // order above, for example rowEntityId comes before rowSeriesId. Swapping
                        // two arguments of the same type still compiles, so check each one against
                        // the parameter list. The two literal nulls are always null on this path
                        // because the view supplies no column for them.
                        list.add(new EntityVo(rowEntityId, name, dueDate, dueDateAction, desc, type, addedOn, completedOn,
                                thumbUrl, lastActivityOn, status, maxScore, currentState, percentageCompletion, null,
                                displayOrder, rowSeriesId, processedPathMap, entityVersion, allowMediaDownload,
                                learnerDueDateValue, learnerDueDateType, learnerExpiryAction, learnerDueDateEnabled,
                                settingType, lastPublishedVersion, missionEntityVersion, sessionState, sessionCurrentState,
                                missionCoachingCompletedOn, missionCoachingSubmittedOn, reattemptVersion, graceReattempts,
                                timeoutTime, completionStatus, canReattempt, isHallOfFame, numberOfAllowedReattempts,
                                settingTimeLimit, revealAnswerLevel, certificateExpiringOn, reCertificationEnabled,
                                notificationPeriodValue, notificationPeriodUnit, moduleRelevance, passingCutoff,
                                wrongAttemptPenalty, penaltyType, isLocked, null, eSignEnabled, isESigned, eSignedOn,
                                eSignCertificateUrl, invitedOn, questionsPerSet, totalLearningObjects, missionSessionNo,
                                introductionVideoContentParts));
                    }
                } finally {
                    // Only the cursor is closed on each run. The query must outlive it because
                    // later re-runs execute the same bound query.
                    cursor.close();
                }
                return list;
            }

            // The query stays bound for the life of the flow and is released with the callable.
            @Override
            protected void finalize() {
                query.release();
            }
        });
    }

    /**
     * Blocking one-shot read of the entity with this id. Returns null when no row matches, and
     * also when entityId is null, because "= NULL" never matches.
     */
    @Override
    public EntityVo getEntityVo(String entityId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT seriesId, entityId, addedOn, currentState, sessionState, entityUserESignStatus_isESigned, entityUserESignStatus_eSignedOn, entityUserESignStatus_eSignCertificateUrl, moduleRelevance, entityVersion, name, type, dueDate, dueDateAction, canReattempt, numberOfAllowedReattempts, isHallofFame, isLocked, learnerDueDate_value,learnerDueDate_enabled, learnerDueDate_dueDateExpiryAction, learnerDueDate_dueDateType, eSignEnabled, certificateExpiringOn,reCertificationEnabled,revealAnswerLevel,recertificationNotificationPeriod_value, recertificationNotificationPeriod_unitType, lastPublishedVersion, desc, allowMediaDownload, settingtype, settingtimeLimit, settingpassingCutoff, settingwrongAttemptPenalty, settingwrongAttemptPenaltyType, lastActivityOn, invitedOn, completedOn, status,reattemptVersion,maxScore,graceReattempts,timeoutTime,completionStatus,percentageCompletion, displayOrder, missionEntityVersion, missionCoachingSubmittedOn, missionCoachingCompletedOn, sessionCurrentState, totalLearningObjects, questionsPerSet, thumbUrl, processedPathMap, introductionVideoContentParts, missionSessionNo  FROM VIEW_ENTITY_META WHERE entityId = ?",
                1);
        if (entityId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, entityId);
        }
        // Stops this blocking read from running inside a suspending Room transaction, where it
        // could wait on the transaction it belongs to.
        database.assertNotSuspendingTransaction();
        EntityVo entityVo = null;
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // Only the first row is used. If the view holds the same entityId under several
            // seriesId values, the rest are ignored, and with no ORDER BY the chosen row is not
            // fixed.
            if (cursor.moveToFirst()) {
                String rowSeriesId = cursor.isNull(0) ? null : cursor.getString(0);
                String rowEntityId = cursor.isNull(1) ? null : cursor.getString(1);
                long addedOn = cursor.getLong(2);
                String currentStateValue = cursor.isNull(3) ? null : cursor.getString(3);
                com.caltavik.android.database.enums.EntityState currentState = entityStateConverter.parseEntityState(currentStateValue);
                String sessionStateValue = cursor.isNull(4) ? null : cursor.getString(4);
                com.caltavik.android.parser.dwo.coaching.session.SessionState sessionState = sessionStateConverter.parseSessionState(sessionStateValue);
                Integer isESignedValue;
                if (cursor.isNull(5)) {
                    isESignedValue = null;
                } else {
                    isESignedValue = cursor.getInt(5);
                }
                Boolean isESigned = isESignedValue == null ? null : Boolean.valueOf(isESignedValue.intValue() != 0);
                Long eSignedOn = cursor.isNull(6) ? null : Long.valueOf(cursor.getLong(6));
                String eSignCertificateUrl = cursor.isNull(7) ? null : cursor.getString(7);
                String moduleRelevanceValue = cursor.isNull(8) ? null : cursor.getString(8);
                ModuleRelevance moduleRelevance = moduleRelevanceConverter.parseModuleRelevance(moduleRelevanceValue);
                Integer entityVersion = cursor.isNull(9) ? null : Integer.valueOf(cursor.getInt(9));
                String name = cursor.isNull(10) ? null : cursor.getString(10);
                int typeId = cursor.getInt(11);
                EntityType type = entityTypeConverter.fromId(typeId);
                long dueDate = cursor.getLong(12);
                String dueDateActionValue = cursor.isNull(13) ? null : cursor.getString(13);
                ExpiryAction dueDateAction = expiryActionConverter.parseExpiryAction(dueDateActionValue);
                Integer canReattemptValue;
                if (cursor.isNull(14)) {
                    canReattemptValue = null;
                } else {
                    canReattemptValue = cursor.getInt(14);
                }
                Boolean canReattempt = canReattemptValue == null ? null : Boolean.valueOf(canReattemptValue.intValue() != 0);
                Integer numberOfAllowedReattempts = cursor.isNull(15) ? null : Integer.valueOf(cursor.getInt(15));
                Integer isHallOfFameValue;
                if (cursor.isNull(16)) {
                    isHallOfFameValue = null;
                } else {
                    isHallOfFameValue = cursor.getInt(16);
                }
                Boolean isHallOfFame = isHallOfFameValue == null ? null : Boolean.valueOf(isHallOfFameValue.intValue() != 0);
                boolean isLocked = cursor.getInt(17) != 0;
                long learnerDueDateValue = cursor.getLong(18);
                Integer learnerDueDateEnabledValue;
                if (cursor.isNull(19)) {
                    learnerDueDateEnabledValue = null;
                } else {
                    learnerDueDateEnabledValue = cursor.getInt(19);
                }
                Boolean learnerDueDateEnabled = learnerDueDateEnabledValue == null ? null : Boolean.valueOf(learnerDueDateEnabledValue.intValue() != 0);
                String learnerExpiryActionValue = cursor.isNull(20) ? null : cursor.getString(20);
                ExpiryAction learnerExpiryAction = expiryActionConverter.parseExpiryAction(learnerExpiryActionValue);
                String learnerDueDateTypeValue = cursor.isNull(21) ? null : cursor.getString(21);
                DueDateType learnerDueDateType = dueDateTypeConverter.parseDueDateType(learnerDueDateTypeValue);
                Integer eSignEnabledValue;
                if (cursor.isNull(22)) {
                    eSignEnabledValue = null;
                } else {
                    eSignEnabledValue = cursor.getInt(22);
                }
                Boolean eSignEnabled = eSignEnabledValue == null ? null : Boolean.valueOf(eSignEnabledValue.intValue() != 0);
                Long certificateExpiringOn = cursor.isNull(23) ? null : Long.valueOf(cursor.getLong(23));
                Integer reCertificationEnabledValue;
                if (cursor.isNull(24)) {
                    reCertificationEnabledValue = null;
                } else {
                    reCertificationEnabledValue = cursor.getInt(24);
                }
                Boolean reCertificationEnabled = reCertificationEnabledValue == null ? null : Boolean.valueOf(reCertificationEnabledValue.intValue() != 0);
                String revealAnswerLevelValue = cursor.isNull(25) ? null : cursor.getString(25);
                RevealAnswerLevel revealAnswerLevel = revealAnswerLevelConverter.parseRevealAnswerLevel(revealAnswerLevelValue);
                Integer notificationPeriodValue = cursor.isNull(26) ? null : Integer.valueOf(cursor.getInt(26));
                String notificationPeriodUnitValue = cursor.isNull(27) ? null : cursor.getString(27);
                TimeDateUnitType notificationPeriodUnit = timeDateUnitConverter.parseTimeDateUnitType(notificationPeriodUnitValue);
                int lastPublishedVersion = cursor.getInt(28);
                String desc = cursor.isNull(29) ? null : cursor.getString(29);
                boolean allowMediaDownload = cursor.getInt(30) != 0;
                int settingTypeId = cursor.getInt(31);
                EntityType settingType = entityTypeConverter.fromId(settingTypeId);
                Integer settingTimeLimit = cursor.isNull(32) ? null : Integer.valueOf(cursor.getInt(32));
                String passingCutoffValue = cursor.isNull(33) ? null : cursor.getString(33);
                PassingCutOffVo passingCutoff = passingCutOffConverter.parsePassingCutOff(passingCutoffValue);
                Integer wrongAttemptPenalty = cursor.isNull(34) ? null : Integer.valueOf(cursor.getInt(34));
                String penaltyTypeValue = cursor.isNull(35) ? null : cursor.getString(35);
                WrongAttemptPenaltyType penaltyType = wrongAttemptPenaltyTypeConverter.parseWrongAttemptPenaltyType(penaltyTypeValue);
                long lastActivityOn = cursor.getLong(36);
                long invitedOn = cursor.getLong(37);
                long completedOn = cursor.getLong(38);
                String statusValue = cursor.isNull(39) ? null : cursor.getString(39);
                EntityStatus status = entityStatusConverter.parseEntityStatus(statusValue);
                Integer reattemptVersion = cursor.isNull(40) ? null : Integer.valueOf(cursor.getInt(40));
                int maxScore = cursor.getInt(41);
                Integer graceReattempts = cursor.isNull(42) ? null : Integer.valueOf(cursor.getInt(42));
                Long timeoutTime = cursor.isNull(43) ? null : Long.valueOf(cursor.getLong(43));
                String completionStatusValue = cursor.isNull(44) ? null : cursor.getString(44);
                CompletionStatus completionStatus = completionStatusConverter.parseCompletionStatus(completionStatusValue);
                double percentageCompletion = cursor.getDouble(45);
                Long displayOrder = cursor.isNull(46) ? null : Long.valueOf(cursor.getLong(46));
                Integer missionEntityVersion = cursor.isNull(47) ? null : Integer.valueOf(cursor.getInt(47));
                Long missionCoachingSubmittedOn = cursor.isNull(48) ? null : Long.valueOf(cursor.getLong(48));
                Long missionCoachingCompletedOn = cursor.isNull(49) ? null : Long.valueOf(cursor.getLong(49));
                String sessionCurrentStateValue = cursor.isNull(50) ? null : cursor.getString(50);
                com.caltavik.android.parser.dwo.coaching.session.SessionState sessionCurrentState = sessionStateConverter.parseSessionState(sessionCurrentStateValue);
                Integer totalLearningObjects = cursor.isNull(51) ? null : Integer.valueOf(cursor.getInt(51));
                Integer questionsPerSet = cursor.isNull(52) ? null : Integer.valueOf(cursor.getInt(52));
                String thumbUrl = cursor.isNull(53) ? null : cursor.getString(53);
                String processedPathMapValue = cursor.isNull(54) ? null : cursor.getString(54);
                Map<String, String> processedPathMap = mapConverter.parseStringMap(processedPathMapValue);
                Integer introductionVideoContentParts = cursor.isNull(55) ? null : Integer.valueOf(cursor.getInt(55));
                Integer missionSessionNo = cursor.isNull(56) ? null : Integer.valueOf(cursor.getInt(56));
                entityVo = new EntityVo(rowEntityId, name, dueDate, dueDateAction, desc, type, addedOn, completedOn,
                        thumbUrl, lastActivityOn, status, maxScore, currentState, percentageCompletion, null,
                        displayOrder, rowSeriesId, processedPathMap, entityVersion, allowMediaDownload,
                        learnerDueDateValue, learnerDueDateType, learnerExpiryAction, learnerDueDateEnabled,
                        settingType, lastPublishedVersion, missionEntityVersion, sessionState, sessionCurrentState,
                        missionCoachingCompletedOn, missionCoachingSubmittedOn, reattemptVersion, graceReattempts,
                        timeoutTime, completionStatus, canReattempt, isHallOfFame, numberOfAllowedReattempts,
                        settingTimeLimit, revealAnswerLevel, certificateExpiringOn, reCertificationEnabled,
                        notificationPeriodValue, notificationPeriodUnit, moduleRelevance, passingCutoff,
                        wrongAttemptPenalty, penaltyType, isLocked, null, eSignEnabled, isESigned, eSignedOn,
                        eSignCertificateUrl, invitedOn, questionsPerSet, totalLearningObjects, missionSessionNo,
                        introductionVideoContentParts);
            }
        } finally {
            cursor.close();
            // Unlike the observing methods, this query is used once, so it is returned to the pool
            // immediately after the cursor is closed.
            query.release();
        }
        return entityVo;
    }

    /**
     * Observes the dataplayableId column of the row matching entityId and dataVersion, and
     * re-queries whenever mt_entity_versioned_data is invalidated.
     */
    @Override
    public Flowable<String> getEntityTitle(String entityId, int dataVersion) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT dataplayableId FROM mt_entity_versioned_data WHERE entityId = ? AND dataversion = ? ",
                2);
        if (entityId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, entityId);
        }
        // The int version is widened to a long for binding. SQLite compares it as an integer
        // against the dataversion column.
        query.bindLong(2, dataVersion);
        // RxRoom wraps the callable in a Maybe, so a null result produces no emission rather than
        // a null item. Subscribers see nothing while no row exists, and nothing again if a change
        // leaves the value NULL.
        return RxRoom.createFlowable(this.database, false, new String[]{"mt_entity_versioned_data"}, new Callable<String>() {
            @Override
            public String call() throws Exception {
                Cursor cursor = DBUtil.query(EntityDaoImpl.this.database, query, false, null);
                try {
                    // The result is null both when no row matches and when the matching row's
                    // dataplayableId is NULL. Only the first row is read if several share the same
                    // id and version.
                    return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : null;
                } finally {
                    cursor.close();
                }
            }

            // The query stays bound for the life of the stream and is released with the callable.
            @Override
            protected void finalize() {
                query.release();
            }
        });
    }
}
