package app.entity2;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.caltavik.android.database.enums.DueDateType;
import com.caltavik.android.database.enums.EntityType;
import com.caltavik.android.parser.dwo.module.DueDate;
import com.caltavik.android.parser.dwo.module.base.CoachingMissionDueDate;
import com.caltavik.android.parser.dwo.module.base.CoachingSessionType;
import com.caltavik.android.parser.dwo.module.base.EntityStatic;
import com.caltavik.android.parser.dwo.module.base.LearnerSettings;
import com.caltavik.android.parser.dwo.module.base.RecertificationPeriod;
import com.caltavik.android.parser.dwo.module.base.RevealAnswerLevel;
import com.caltavik.android.parser.dwo.module.base.ReviewerSettings;
import com.caltavik.android.parser.dwo.module.base.SmartSettings;
import com.caltavik.android.parser.dwo.module.base.TopSubmissionDisplayCriteria;
import com.caltavik.android.parser.dwo.module.base.TopSubmissionSettings;
import com.caltavik.android.parser.dwo.module.base.UnitType;
import java.util.List;
import app.converters.CoachingSessionTypeConverter;
import app.converters.DueDateTypeConverter;
import app.converters.EntityTypeConverter;
import app.converters.LearnerSettingsConverter;
import app.converters.RevealAnswerLevelConverter;
import app.converters.ReviewerSettingsConverter;
import app.converters.SmartSettingsConverter;
import app.converters.UnitTypeConverter;
import app.converters.StringListConverter;
import app.converters.TopSubmissionCriteriaConverter;

/**
 * Reads EntityStatic records from the mt_entity_static table and rebuilds the parser model from
 * stored columns. Each converter is created once per DAO instance and reused for every read.
 * Several column groups are flattened nested objects. The learnerDueDate_, reviewerDueDate_,
 * topSubmissionSettings, due and recertificationNotificationPeriod_ prefixes each rebuild one
 * nested value, and that value is null only when all of its columns are NULL.
 */
public final class EntityDaoImpl implements EntityVersionedDataDao {
    private final RoomDatabase database;

    private final StringListConverter stringListConverter = new StringListConverter();
    private final ReviewerSettingsConverter reviewerSettingsConverter =
            new ReviewerSettingsConverter();
    private final EntityTypeConverter entityTypeConverter = new EntityTypeConverter();
    private final CoachingSessionTypeConverter coachingSessionTypeConverter =
            new CoachingSessionTypeConverter();
    private final LearnerSettingsConverter learnerSettingsConverter =
            new LearnerSettingsConverter();
    private final RevealAnswerLevelConverter revealAnswerLevelConverter =
            new RevealAnswerLevelConverter();
    private final SmartSettingsConverter attemptConverter = new SmartSettingsConverter();
    private final DueDateTypeConverter dueDateTypeConverter = new DueDateTypeConverter();
    private final TopSubmissionCriteriaConverter topSubmissionCriteriaConverter =
            new TopSubmissionCriteriaConverter();
    private final UnitTypeConverter unitTypeConverter = new UnitTypeConverter();

    @Override
    public EntityStatic getEntityStatic(String entityId) {
        final String _sql = "SELECT * FROM mt_entity_static WHERE entityId = ?";
        // The statement comes from a shared pool and is sized for one bound argument. It must be
        // released exactly once, which the finally block does, and must not be touched after
        // release.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // SQLite bind positions start at 1, which matches the single "?" in the query.
        int _argIndex = 1;
        // A null id binds SQL NULL, and "entityId = NULL" is never true in SQLite. A null argument
        // therefore always finds no row and returns null.
        if (entityId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, entityId);
        }
        // This read is blocking and refuses to run while a suspending Room transaction is in
        // progress on this thread. The check throws instead of letting the query proceed.
        database.assertNotSuspendingTransaction();
        // No cancellation signal is passed, so once started the query runs until the cursor is
        // returned.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Each lookup throws if the column is absent. Renaming a column in mt_entity_static
            // without updating these names fails on the first read instead of returning partial
            // data. The names must match the stored columns exactly, including irregular ones such
            // as "desc", "isthumObjDerived" and "isHallofFame". The same holds for prefixes joined
            // without an underscore, as in "topSubmissionSettingsenabled" and "duedueDateType".
            final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "entityId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            // The description field lives in a column named "desc". Because the query selects *,
            // that SQL keyword never has to be written out in the statement.
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfCreationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "creationTime");
            final int _cursorIndexOfIsThumObjDerived = CursorUtil.getColumnIndexOrThrow(_cursor, "isthumObjDerived");
            final int _cursorIndexOfHideScoreAndCertificate = CursorUtil.getColumnIndexOrThrow(_cursor, "hideScoreAndCertificate");
            final int _cursorIndexOfCanReattempt = CursorUtil.getColumnIndexOrThrow(_cursor, "canReattempt");
            final int _cursorIndexOfNumberOfAllowedReattempts = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfAllowedReattempts");
            final int _cursorIndexOfAllowMediaDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "allowMediaDownload");
            final int _cursorIndexOfCanReviewAfterEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "canReviewAfterEnd");
            final int _cursorIndexOfInitialLifeLines = CursorUtil.getColumnIndexOrThrow(_cursor, "initialLifeLines");
            final int _cursorIndexOfLifelineAwardCount = CursorUtil.getColumnIndexOrThrow(_cursor, "lifelineAwardCount");
            final int _cursorIndexOfIsHallOfFame = CursorUtil.getColumnIndexOrThrow(_cursor, "isHallofFame");
            final int _cursorIndexOfLeaderboardType = CursorUtil.getColumnIndexOrThrow(_cursor, "leaderboardType");
            final int _cursorIndexOfDefaultSkipAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultSkipAllowed");
            final int _cursorIndexOfDefaultLifeLineEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultLifeLineEnabled");
            final int _cursorIndexOfDefaultWrongAttemptLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultWrongAttemptLevel");
            final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaId");
            final int _cursorIndexOfDefaultMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultMediaId");
            final int _cursorIndexOfRefMediaIds = CursorUtil.getColumnIndexOrThrow(_cursor, "refMediaIds");
            final int _cursorIndexOfLastPublishedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPublishedVersion");
            final int _cursorIndexOfCoachingSessionsType = CursorUtil.getColumnIndexOrThrow(_cursor, "coachingSessionsType");
            final int _cursorIndexOfShowCoachingFormToLearner = CursorUtil.getColumnIndexOrThrow(_cursor, "showCoachingFormToLearner");
            final int _cursorIndexOfShowOverallScoreToLearner = CursorUtil.getColumnIndexOrThrow(_cursor, "showOverallScoreToLearner");
            final int _cursorIndexOfAllowLearnerApprove = CursorUtil.getColumnIndexOrThrow(_cursor, "allowLearnerApprove");
            final int _cursorIndexOfReviewerSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewerSettings");
            final int _cursorIndexOfCanReviewerEditReview = CursorUtil.getColumnIndexOrThrow(_cursor, "canReviewerEditReview");
            final int _cursorIndexOfLearnerSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "learnerSettings");
            final int _cursorIndexOfESignEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "eSignEnabled");
            final int _cursorIndexOfPollConfirmBeforeSubmit = CursorUtil.getColumnIndexOrThrow(_cursor, "pollConfirmBeforeSubmit");
            final int _cursorIndexOfQuestionsPerSet = CursorUtil.getColumnIndexOrThrow(_cursor, "questionsPerSet");
            final int _cursorIndexOfHasPendingWelbeTraSync = CursorUtil.getColumnIndexOrThrow(_cursor, "hasPendingWelbeTraSync");
            final int _cursorIndexOfThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbUrl");
            final int _cursorIndexOfRevealAnswerLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "revealAnswerLevel");
            final int _cursorIndexOfReCertificationEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "reCertificationEnabled");
            final int _cursorIndexOfSmartSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "smartSettings");
            final int _cursorIndexOfIntroductionVideoContentParts = CursorUtil.getColumnIndexOrThrow(_cursor, "introductionVideoContentParts");
            final int _cursorIndexOfObjectType = CursorUtil.getColumnIndexOrThrow(_cursor, "objectType");
            final int _cursorIndexOfNumDaysForDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "numDaysForDueDate");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
            final int _cursorIndexOfExpiryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expiryTime");
            final int _cursorIndexOfLockState = CursorUtil.getColumnIndexOrThrow(_cursor, "lockState");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
            final int _cursorIndexOfIsDiscussion = CursorUtil.getColumnIndexOrThrow(_cursor, "isDiscussion");
            final int _cursorIndexOfIsMessages = CursorUtil.getColumnIndexOrThrow(_cursor, "isMessages");
            final int _cursorIndexOfHideCertificate = CursorUtil.getColumnIndexOrThrow(_cursor, "hideCertificate");
            final int _cursorIndexOfLearnerDueDateDueDateType = CursorUtil.getColumnIndexOrThrow(_cursor, "learnerDueDate_dueDateType");
            final int _cursorIndexOfLearnerDueDateValue = CursorUtil.getColumnIndexOrThrow(_cursor, "learnerDueDate_value");
            final int _cursorIndexOfLearnerDueDateDueDateExpiryAction = CursorUtil.getColumnIndexOrThrow(_cursor, "learnerDueDate_dueDateExpiryAction");
            final int _cursorIndexOfLearnerDueDateEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "learnerDueDate_enabled");
            final int _cursorIndexOfReviewerDueDateDueDateType = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewerDueDate_dueDateType");
            final int _cursorIndexOfReviewerDueDateValue = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewerDueDate_value");
            final int _cursorIndexOfReviewerDueDateDueDateExpiryAction = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewerDueDate_dueDateExpiryAction");
            final int _cursorIndexOfReviewerDueDateEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewerDueDate_enabled");
            final int _cursorIndexOfTopSubmissionSettingsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "topSubmissionSettingsenabled");
            final int _cursorIndexOfTopSubmissionSettingsDisplayCriteria = CursorUtil.getColumnIndexOrThrow(_cursor, "topSubmissionSettingsdisplayCriteria");
            final int _cursorIndexOfDueDueDateType = CursorUtil.getColumnIndexOrThrow(_cursor, "duedueDateType");
            final int _cursorIndexOfDueValue = CursorUtil.getColumnIndexOrThrow(_cursor, "duevalue");
            final int _cursorIndexOfDueDueDateExpiryAction = CursorUtil.getColumnIndexOrThrow(_cursor, "duedueDateExpiryAction");
            final int _cursorIndexOfRecertificationNotificationPeriodValue = CursorUtil.getColumnIndexOrThrow(_cursor, "recertificationNotificationPeriod_value");
            final int _cursorIndexOfRecertificationNotificationPeriodUnitType = CursorUtil.getColumnIndexOrThrow(_cursor, "recertificationNotificationPeriod_unitType");
            final EntityStatic _result;
            // Only the first row is used. When no row matches, the method returns null, and any
            // further rows with the same entityId are ignored.
            if (_cursor.moveToFirst()) {
                final String _tmpEntityId;
                if (_cursor.isNull(_cursorIndexOfEntityId)) {
                    _tmpEntityId = null;
                } else {
                    _tmpEntityId = _cursor.getString(_cursorIndexOfEntityId);
                }
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }
                final int _tmpTypeId;
                // The entity type is stored as an integer id, not a name, and the converter maps
                // that id back to an EntityType. The column is read without a NULL check, so a
                // NULL would reach the converter as 0.
                _tmpTypeId = _cursor.getInt(_cursorIndexOfType);
                final EntityType _tmpType = entityTypeConverter.fromId(_tmpTypeId);
                final int _tmpCreationTime;
                _tmpCreationTime = _cursor.getInt(_cursorIndexOfCreationTime);
                final boolean _tmpIsThumObjDerived;
                final int _tmp;
                // Booleans are stored as integers, and any non-zero value is true, so 1 and 2 both
                // read as true. This column has no NULL check, so on Android's SQLite cursor a
                // NULL reads as 0 and becomes false. The same holds for every primitive boolean
                // below.
                _tmp = _cursor.getInt(_cursorIndexOfIsThumObjDerived);
                _tmpIsThumObjDerived = _tmp != 0;
                final boolean _tmpHideScoreAndCertificate;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfHideScoreAndCertificate);
                _tmpHideScoreAndCertificate = _tmp_1 != 0;
                final boolean _tmpCanReattempt;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfCanReattempt);
                _tmpCanReattempt = _tmp_2 != 0;
                final int _tmpNumberOfAllowedReattempts;
                _tmpNumberOfAllowedReattempts = _cursor.getInt(_cursorIndexOfNumberOfAllowedReattempts);
                final int _tmpAllowMediaDownload;
                // allowMediaDownload stays an int rather than becoming a boolean. The stored
                // number is passed to EntityStatic unchanged.
                _tmpAllowMediaDownload = _cursor.getInt(_cursorIndexOfAllowMediaDownload);
                final Boolean _tmpCanReviewAfterEnd;
                // Nullable booleans keep three states: NULL stays null, 0 is false and any other
                // integer is true. Every Boolean field below follows this pattern, so callers must
                // handle null as "not set" rather than false.
                final Integer _tmp_3;
                if (_cursor.isNull(_cursorIndexOfCanReviewAfterEnd)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getInt(_cursorIndexOfCanReviewAfterEnd);
                }
                _tmpCanReviewAfterEnd = _tmp_3 == null ? null : _tmp_3 != 0;
                final int _tmpInitialLifeLines;
                _tmpInitialLifeLines = _cursor.getInt(_cursorIndexOfInitialLifeLines);
                final int _tmpLifelineAwardCount;
                _tmpLifelineAwardCount = _cursor.getInt(_cursorIndexOfLifelineAwardCount);
                final boolean _tmpIsHallOfFame;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsHallOfFame);
                _tmpIsHallOfFame = _tmp_4 != 0;
                final String _tmpLeaderboardType;
                if (_cursor.isNull(_cursorIndexOfLeaderboardType)) {
                    _tmpLeaderboardType = null;
                } else {
                    _tmpLeaderboardType = _cursor.getString(_cursorIndexOfLeaderboardType);
                }
                final boolean _tmpDefaultSkipAllowed;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfDefaultSkipAllowed);
                _tmpDefaultSkipAllowed = _tmp_5 != 0;
                final boolean _tmpDefaultLifeLineEnabled;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfDefaultLifeLineEnabled);
                _tmpDefaultLifeLineEnabled = _tmp_6 != 0;
                final String _tmpDefaultWrongAttemptLevel;
                if (_cursor.isNull(_cursorIndexOfDefaultWrongAttemptLevel)) {
                    _tmpDefaultWrongAttemptLevel = null;
                } else {
                    _tmpDefaultWrongAttemptLevel = _cursor.getString(_cursorIndexOfDefaultWrongAttemptLevel);
                }
                final String _tmpMediaId;
                if (_cursor.isNull(_cursorIndexOfMediaId)) {
                    _tmpMediaId = null;
                } else {
                    _tmpMediaId = _cursor.getString(_cursorIndexOfMediaId);
                }
                final String _tmpDefaultMediaId;
                if (_cursor.isNull(_cursorIndexOfDefaultMediaId)) {
                    _tmpDefaultMediaId = null;
                } else {
                    _tmpDefaultMediaId = _cursor.getString(_cursorIndexOfDefaultMediaId);
                }
                // refMediaIds is kept in one string column and expanded into a list by the
                // converter. A NULL column is handed to the converter as null rather than skipped,
                // so the converter decides what an absent list becomes.
                final String _tmp_7;
                if (_cursor.isNull(_cursorIndexOfRefMediaIds)) {
                    _tmp_7 = null;
                } else {
                    _tmp_7 = _cursor.getString(_cursorIndexOfRefMediaIds);
                }
                final List<String> _tmpRefMediaIds;
                _tmpRefMediaIds = stringListConverter.parseStringList(_tmp_7);
                final Integer _tmpLastPublishedVersion;
                // Kept as a nullable Integer, so a NULL column means "no value" and does not turn
                // into version 0.
                if (_cursor.isNull(_cursorIndexOfLastPublishedVersion)) {
                    _tmpLastPublishedVersion = null;
                } else {
                    _tmpLastPublishedVersion = _cursor.getInt(_cursorIndexOfLastPublishedVersion);
                }
                final String _tmp_8;
                if (_cursor.isNull(_cursorIndexOfCoachingSessionsType)) {
                    _tmp_8 = null;
                } else {
                    _tmp_8 = _cursor.getString(_cursorIndexOfCoachingSessionsType);
                }
                final CoachingSessionType _tmpCoachingSessionsType;
                // The coaching session type is stored by name. A NULL column reaches the converter
                // as null.
                _tmpCoachingSessionsType = coachingSessionTypeConverter.fromName(_tmp_8);
                final Boolean _tmpShowCoachingFormToLearner;
                final Integer _tmp_9;
                if (_cursor.isNull(_cursorIndexOfShowCoachingFormToLearner)) {
                    _tmp_9 = null;
                } else {
                    _tmp_9 = _cursor.getInt(_cursorIndexOfShowCoachingFormToLearner);
                }
                _tmpShowCoachingFormToLearner = _tmp_9 == null ? null : _tmp_9 != 0;
                final Boolean _tmpShowOverallScoreToLearner;
                final Integer _tmp_10;
                if (_cursor.isNull(_cursorIndexOfShowOverallScoreToLearner)) {
                    _tmp_10 = null;
                } else {
                    _tmp_10 = _cursor.getInt(_cursorIndexOfShowOverallScoreToLearner);
                }
                _tmpShowOverallScoreToLearner = _tmp_10 == null ? null : _tmp_10 != 0;
                final Boolean _tmpAllowLearnerApprove;
                final Integer _tmp_11;
                if (_cursor.isNull(_cursorIndexOfAllowLearnerApprove)) {
                    _tmp_11 = null;
                } else {
                    _tmp_11 = _cursor.getInt(_cursorIndexOfAllowLearnerApprove);
                }
                _tmpAllowLearnerApprove = _tmp_11 == null ? null : _tmp_11 != 0;
                final String _tmp_12;
                if (_cursor.isNull(_cursorIndexOfReviewerSettings)) {
                    _tmp_12 = null;
                } else {
                    _tmp_12 = _cursor.getString(_cursorIndexOfReviewerSettings);
                }
                final ReviewerSettings _tmpReviewerSettings;
                // Reviewer settings occupy a single string column and are parsed on every read. A
                // NULL column is passed to the parser as null.
                _tmpReviewerSettings = reviewerSettingsConverter.parseReviewerSettings(_tmp_12);
                final Boolean _tmpCanReviewerEditReview;
                final Integer _tmp_13;
                if (_cursor.isNull(_cursorIndexOfCanReviewerEditReview)) {
                    _tmp_13 = null;
                } else {
                    _tmp_13 = _cursor.getInt(_cursorIndexOfCanReviewerEditReview);
                }
                _tmpCanReviewerEditReview = _tmp_13 == null ? null : _tmp_13 != 0;
                final String _tmp_14;
                if (_cursor.isNull(_cursorIndexOfLearnerSettings)) {
                    _tmp_14 = null;
                } else {
                    _tmp_14 = _cursor.getString(_cursorIndexOfLearnerSettings);
                }
                final LearnerSettings _tmpLearnerSettings;
                // Learner settings follow the same single-column, parse-on-read rule as reviewer
                // settings.
                _tmpLearnerSettings = learnerSettingsConverter.parseLearnerSettings(_tmp_14);
                final Boolean _tmpESignEnabled;
                final Integer _tmp_15;
                if (_cursor.isNull(_cursorIndexOfESignEnabled)) {
                    _tmp_15 = null;
                } else {
                    _tmp_15 = _cursor.getInt(_cursorIndexOfESignEnabled);
                }
                _tmpESignEnabled = _tmp_15 == null ? null : _tmp_15 != 0;
                final Boolean _tmpPollConfirmBeforeSubmit;
                final Integer _tmp_16;
                if (_cursor.isNull(_cursorIndexOfPollConfirmBeforeSubmit)) {
                    _tmp_16 = null;
                } else {
                    _tmp_16 = _cursor.getInt(_cursorIndexOfPollConfirmBeforeSubmit);
                }
                _tmpPollConfirmBeforeSubmit = _tmp_16 == null ? null : _tmp_16 != 0;
                final Integer _tmpQuestionsPerSet;
                if (_cursor.isNull(_cursorIndexOfQuestionsPerSet)) {
                    _tmpQuestionsPerSet = null;
                } else {
                    _tmpQuestionsPerSet = _cursor.getInt(_cursorIndexOfQuestionsPerSet);
                }
                final boolean _tmpHasPendingWelbeTraSync;
                final int _tmp_17;
                _tmp_17 = _cursor.getInt(_cursorIndexOfHasPendingWelbeTraSync);
                _tmpHasPendingWelbeTraSync = _tmp_17 != 0;
                final String _tmpThumbUrl;
                if (_cursor.isNull(_cursorIndexOfThumbUrl)) {
                    _tmpThumbUrl = null;
                } else {
                    _tmpThumbUrl = _cursor.getString(_cursorIndexOfThumbUrl);
                }
                final String _tmp_18;
                if (_cursor.isNull(_cursorIndexOfRevealAnswerLevel)) {
                    _tmp_18 = null;
                } else {
                    _tmp_18 = _cursor.getString(_cursorIndexOfRevealAnswerLevel);
                }
                final RevealAnswerLevel _tmpRevealAnswerLevel;
                // The reveal answer level is stored as a string and converted on every read, with
                // NULL passed through as null.
                _tmpRevealAnswerLevel = revealAnswerLevelConverter.parseRevealAnswerLevel(_tmp_18);
                final Boolean _tmpReCertificationEnabled;
                final Integer _tmp_19;
                if (_cursor.isNull(_cursorIndexOfReCertificationEnabled)) {
                    _tmp_19 = null;
                } else {
                    _tmp_19 = _cursor.getInt(_cursorIndexOfReCertificationEnabled);
                }
                _tmpReCertificationEnabled = _tmp_19 == null ? null : _tmp_19 != 0;
                final String _tmp_20;
                if (_cursor.isNull(_cursorIndexOfSmartSettings)) {
                    _tmp_20 = null;
                } else {
                    _tmp_20 = _cursor.getString(_cursorIndexOfSmartSettings);
                }
                final SmartSettings _tmpSmartSettings;
                // attemptConverter is the SmartSettingsConverter instance, and it parses the
                // smartSettings column here.
                _tmpSmartSettings = attemptConverter.parseSettings(_tmp_20);
                final Integer _tmpIntroductionVideoContentParts;
                if (_cursor.isNull(_cursorIndexOfIntroductionVideoContentParts)) {
                    _tmpIntroductionVideoContentParts = null;
                } else {
                    _tmpIntroductionVideoContentParts = _cursor.getInt(_cursorIndexOfIntroductionVideoContentParts);
                }
                final String _tmpObjectType;
                if (_cursor.isNull(_cursorIndexOfObjectType)) {
                    _tmpObjectType = null;
                } else {
                    _tmpObjectType = _cursor.getString(_cursorIndexOfObjectType);
                }
                final int _tmpNumDaysForDueDate;
                // numDaysForDueDate has no NULL check, so a NULL column reads as 0 days.
                _tmpNumDaysForDueDate = _cursor.getInt(_cursorIndexOfNumDaysForDueDate);
                // startTime and expiryTime are read as 64-bit longs and stay null when the column
                // is NULL.
                final Long _tmpStartTime;
                if (_cursor.isNull(_cursorIndexOfStartTime)) {
                    _tmpStartTime = null;
                } else {
                    _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
                }
                final Long _tmpExpiryTime;
                if (_cursor.isNull(_cursorIndexOfExpiryTime)) {
                    _tmpExpiryTime = null;
                } else {
                    _tmpExpiryTime = _cursor.getLong(_cursorIndexOfExpiryTime);
                }
                final Boolean _tmpLockState;
                final Integer _tmp_21;
                if (_cursor.isNull(_cursorIndexOfLockState)) {
                    _tmp_21 = null;
                } else {
                    _tmp_21 = _cursor.getInt(_cursorIndexOfLockState);
                }
                _tmpLockState = _tmp_21 == null ? null : _tmp_21 != 0;
                final String _tmpPath;
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = _cursor.getString(_cursorIndexOfPath);
                }
                final String _tmp_22;
                if (_cursor.isNull(_cursorIndexOfTag)) {
                    _tmp_22 = null;
                } else {
                    _tmp_22 = _cursor.getString(_cursorIndexOfTag);
                }
                final List<String> _tmpTag;
                // tag uses the same string-list converter as refMediaIds, with the same handling
                // of a NULL column.
                _tmpTag = stringListConverter.parseStringList(_tmp_22);
                final boolean _tmpIsDiscussion;
                final int _tmp_23;
                _tmp_23 = _cursor.getInt(_cursorIndexOfIsDiscussion);
                _tmpIsDiscussion = _tmp_23 != 0;
                final boolean _tmpIsMessages;
                final int _tmp_24;
                _tmp_24 = _cursor.getInt(_cursorIndexOfIsMessages);
                _tmpIsMessages = _tmp_24 != 0;
                final Boolean _tmpHideCertificate;
                final Integer _tmp_25;
                if (_cursor.isNull(_cursorIndexOfHideCertificate)) {
                    _tmp_25 = null;
                } else {
                    _tmp_25 = _cursor.getInt(_cursorIndexOfHideCertificate);
                }
                _tmpHideCertificate = _tmp_25 == null ? null : _tmp_25 != 0;
                final CoachingMissionDueDate _tmpLearnerDueDate;
                // The embedded learner due date is null only when all four learnerDueDate_ columns
                // are NULL. If any one holds a value, the object is still built and the other
                // fields are left null. For example, learnerDueDate_value = 5 with the rest NULL
                // gives a CoachingMissionDueDate with value 5, a null expiry action, a null
                // enabled flag, and whatever the converter returns for a null type.
                if ((_cursor.isNull(_cursorIndexOfLearnerDueDateDueDateType) && _cursor.isNull(_cursorIndexOfLearnerDueDateValue) && _cursor.isNull(_cursorIndexOfLearnerDueDateDueDateExpiryAction) && _cursor.isNull(_cursorIndexOfLearnerDueDateEnabled))) {
                    _tmpLearnerDueDate = null;
                } else {
                    final DueDateType _tmpDueDateType;
                    final String _tmp_26;
                    if (_cursor.isNull(_cursorIndexOfLearnerDueDateDueDateType)) {
                        _tmp_26 = null;
                    } else {
                        _tmp_26 = _cursor.getString(_cursorIndexOfLearnerDueDateDueDateType);
                    }
                    _tmpDueDateType = dueDateTypeConverter.parseDueDateType(_tmp_26);
                    final Long _tmpValue;
                    if (_cursor.isNull(_cursorIndexOfLearnerDueDateValue)) {
                        _tmpValue = null;
                    } else {
                        _tmpValue = _cursor.getLong(_cursorIndexOfLearnerDueDateValue);
                    }
                    final String _tmpDueDateExpiryAction;
                    if (_cursor.isNull(_cursorIndexOfLearnerDueDateDueDateExpiryAction)) {
                        _tmpDueDateExpiryAction = null;
                    } else {
                        _tmpDueDateExpiryAction = _cursor.getString(_cursorIndexOfLearnerDueDateDueDateExpiryAction);
                    }
                    final Boolean _tmpEnabled;
                    final Integer _tmp_27;
                    if (_cursor.isNull(_cursorIndexOfLearnerDueDateEnabled)) {
                        _tmp_27 = null;
                    } else {
                        _tmp_27 = _cursor.getInt(_cursorIndexOfLearnerDueDateEnabled);
                    }
                    _tmpEnabled = _tmp_27 == null ? null : _tmp_27 != 0;
                    _tmpLearnerDueDate = new CoachingMissionDueDate(_tmpDueDateType,_tmpValue,_tmpDueDateExpiryAction,_tmpEnabled);
                }
                final CoachingMissionDueDate _tmpReviewerDueDate;
                // Same all-NULL rule as the learner due date, applied to the four reviewerDueDate_
                // columns. One non-NULL column is enough to produce an object.
                if ((_cursor.isNull(_cursorIndexOfReviewerDueDateDueDateType) && _cursor.isNull(_cursorIndexOfReviewerDueDateValue) && _cursor.isNull(_cursorIndexOfReviewerDueDateDueDateExpiryAction) && _cursor.isNull(_cursorIndexOfReviewerDueDateEnabled))) {
                    _tmpReviewerDueDate = null;
                } else {
                    final DueDateType _tmpDueDateType_1;
                    final String _tmp_28;
                    if (_cursor.isNull(_cursorIndexOfReviewerDueDateDueDateType)) {
                        _tmp_28 = null;
                    } else {
                        _tmp_28 = _cursor.getString(_cursorIndexOfReviewerDueDateDueDateType);
                    }
                    _tmpDueDateType_1 = dueDateTypeConverter.parseDueDateType(_tmp_28);
                    final Long _tmpValue_1;
                    if (_cursor.isNull(_cursorIndexOfReviewerDueDateValue)) {
                        _tmpValue_1 = null;
                    } else {
                        _tmpValue_1 = _cursor.getLong(_cursorIndexOfReviewerDueDateValue);
                    }
                    final String _tmpDueDateExpiryAction_1;
                    if (_cursor.isNull(_cursorIndexOfReviewerDueDateDueDateExpiryAction)) {
                        _tmpDueDateExpiryAction_1 = null;
                    } else {
                        _tmpDueDateExpiryAction_1 = _cursor.getString(_cursorIndexOfReviewerDueDateDueDateExpiryAction);
                    }
                    final Boolean _tmpEnabled_1;
                    final Integer _tmp_29;
                    if (_cursor.isNull(_cursorIndexOfReviewerDueDateEnabled)) {
                        _tmp_29 = null;
                    } else {
                        _tmp_29 = _cursor.getInt(_cursorIndexOfReviewerDueDateEnabled);
                    }
                    _tmpEnabled_1 = _tmp_29 == null ? null : _tmp_29 != 0;
                    _tmpReviewerDueDate = new CoachingMissionDueDate(_tmpDueDateType_1,_tmpValue_1,_tmpDueDateExpiryAction_1,_tmpEnabled_1);
                }
                final TopSubmissionSettings _tmpTopSubmissionSettings;
                // Null only when both columns are NULL. Once either is present, enabled is read as
                // a plain int with no NULL check. So a row with a display criteria but a NULL
                // enabled column yields enabled = false rather than null.
                if ((_cursor.isNull(_cursorIndexOfTopSubmissionSettingsEnabled) && _cursor.isNull(_cursorIndexOfTopSubmissionSettingsDisplayCriteria))) {
                    _tmpTopSubmissionSettings = null;
                } else {
                    final boolean _tmpEnabled_2;
                    final int _tmp_30;
                    _tmp_30 = _cursor.getInt(_cursorIndexOfTopSubmissionSettingsEnabled);
                    _tmpEnabled_2 = _tmp_30 != 0;
                    final TopSubmissionDisplayCriteria _tmpDisplayCriteria;
                    final String _tmp_31;
                    if (_cursor.isNull(_cursorIndexOfTopSubmissionSettingsDisplayCriteria)) {
                        _tmp_31 = null;
                    } else {
                        _tmp_31 = _cursor.getString(_cursorIndexOfTopSubmissionSettingsDisplayCriteria);
                    }
                    // The display criteria is stored by name and converted, with a NULL column
                    // passed to the converter as null.
                    _tmpDisplayCriteria = topSubmissionCriteriaConverter.fromName(_tmp_31);
                    _tmpTopSubmissionSettings = new TopSubmissionSettings(_tmpEnabled_2,_tmpDisplayCriteria);
                }
                final DueDate _tmpDueDate;
                // DueDate is null only when all three due columns are NULL. Its value is a
                // primitive int read without a NULL check. A row with only duedueDateType set
                // therefore builds a DueDate whose value reads as 0.
                if ((_cursor.isNull(_cursorIndexOfDueDueDateType) && _cursor.isNull(_cursorIndexOfDueValue) && _cursor.isNull(_cursorIndexOfDueDueDateExpiryAction))) {
                    _tmpDueDate = null;
                } else {
                    final String _tmpDueDateType_2;
                    if (_cursor.isNull(_cursorIndexOfDueDueDateType)) {
                        _tmpDueDateType_2 = null;
                    } else {
                        _tmpDueDateType_2 = _cursor.getString(_cursorIndexOfDueDueDateType);
                    }
                    final int _tmpValue_2;
                    _tmpValue_2 = _cursor.getInt(_cursorIndexOfDueValue);
                    final String _tmpDueDateExpiryAction_2;
                    if (_cursor.isNull(_cursorIndexOfDueDueDateExpiryAction)) {
                        _tmpDueDateExpiryAction_2 = null;
                    } else {
                        _tmpDueDateExpiryAction_2 = _cursor.getString(_cursorIndexOfDueDueDateExpiryAction);
                    }
                    _tmpDueDate = new DueDate(_tmpDueDateType_2,_tmpValue_2,_tmpDueDateExpiryAction_2);
                }
                final RecertificationPeriod _tmpRecertificationNotificationPeriod;
                // Null only when both period columns are NULL. Otherwise a missing value stays
                // null inside RecertificationPeriod, and a missing unit type reaches the converter
                // as null.
                if ((_cursor.isNull(_cursorIndexOfRecertificationNotificationPeriodValue) && _cursor.isNull(_cursorIndexOfRecertificationNotificationPeriodUnitType))) {
                    _tmpRecertificationNotificationPeriod = null;
                } else {
                    final Long _tmpValue_3;
                    if (_cursor.isNull(_cursorIndexOfRecertificationNotificationPeriodValue)) {
                        _tmpValue_3 = null;
                    } else {
                        _tmpValue_3 = _cursor.getLong(_cursorIndexOfRecertificationNotificationPeriodValue);
                    }
                    final UnitType _tmpUnitType;
                    final String _tmp_33;
                    if (_cursor.isNull(_cursorIndexOfRecertificationNotificationPeriodUnitType)) {
                        _tmp_33 = null;
                    } else {
                        _tmp_33 = _cursor.getString(_cursorIndexOfRecertificationNotificationPeriodUnitType);
                    }
                    // The unit type is stored by name, and a NULL column reaches the converter as
                    // null.
                    _tmpUnitType = unitTypeConverter.fromName(_tmp_33);
                    _tmpRecertificationNotificationPeriod = new RecertificationPeriod(_tmpValue_3,_tmpUnitType);
                }
                // The argument order here differs from the order the columns are read in. For
                // example, both due dates go in seventh and eighth. Many neighbouring parameters
                // share a type (Boolean, int, String), so reordering the EntityStatic constructor
                // without matching this call still compiles and silently swaps values between
                // fields.
                _result = new EntityStatic(_tmpEntityId,_tmpName,_tmpDescription,_tmpType,_tmpCreationTime,_tmpIsThumObjDerived,_tmpLearnerDueDate,_tmpReviewerDueDate,_tmpHideScoreAndCertificate,_tmpCanReattempt,_tmpNumberOfAllowedReattempts,_tmpAllowMediaDownload,_tmpCanReviewAfterEnd,_tmpInitialLifeLines,_tmpLifelineAwardCount,_tmpIsHallOfFame,_tmpLeaderboardType,_tmpDefaultSkipAllowed,_tmpDefaultLifeLineEnabled,_tmpDefaultWrongAttemptLevel,_tmpMediaId,_tmpDefaultMediaId,_tmpRefMediaIds,_tmpLastPublishedVersion,_tmpCoachingSessionsType,_tmpShowCoachingFormToLearner,_tmpShowOverallScoreToLearner,_tmpAllowLearnerApprove,_tmpReviewerSettings,_tmpCanReviewerEditReview,_tmpLearnerSettings,_tmpESignEnabled,_tmpPollConfirmBeforeSubmit,_tmpTopSubmissionSettings,_tmpQuestionsPerSet,_tmpHasPendingWelbeTraSync,_tmpDueDate,_tmpThumbUrl,_tmpRevealAnswerLevel,_tmpReCertificationEnabled,_tmpRecertificationNotificationPeriod,_tmpSmartSettings,_tmpIntroductionVideoContentParts,_tmpObjectType,_tmpNumDaysForDueDate,_tmpStartTime,_tmpExpiryTime,_tmpLockState,_tmpPath,_tmpTag,_tmpIsDiscussion,_tmpIsMessages,_tmpHideCertificate);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

}
