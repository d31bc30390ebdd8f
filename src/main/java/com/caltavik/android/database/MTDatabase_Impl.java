/*
 * Builds and runs the app's SQLite database through Room. createOpenHelper hands Room a delegate
 * that creates the tables, two indexes and the VIEW_ENTITY_META view on a fresh file, drops them
 * all for a destructive migration, and checks the schema on disk column by column.
 * createInvalidationTracker registers the same tables and maps the view to its source tables, so
 * observers of the view are told when those tables change. clearAllTables empties every table in
 * one transaction and then compacts the file. Each DAO accessor builds one implementation lazily
 * and caches it, and getRequiredTypeConverters tells Room which converters those implementations
 * need.
 */
package com.caltavik.android.database;

import androidx.room.InvalidationTracker;
import androidx.room.DatabaseConfiguration;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.ViewInfo;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import app.coaching.db.CoachingEvalParamDao;
import app.coaching.db.CoachingEvalParamUserDao;
import app.coaching.db.CoachingMissionEvalParamUserDaoImpl;
import app.coaching.db.EvalParamDaoImpl;
import co.CoachingMissionFormRepository;
import app.coaching.form.CoachingMissionFormRepositoryImpl;
import co.CoachingMissionFormUserRepository;
import app.coaching.form.CoachingMissionFormUserRepositoryImpl;
import app.coaching.review.CoachingMissionReviewerSummaryDao;
import app.coaching.review.CoachingMissionReviewerSummaryDaoImpl;
import app.coaching.review.CoachingReviewDaoImpl;
import app.data.coaching.CoachingMissionSessionSummaryDao;
import app.data.coaching.CoachingMissionSummaryDao;
import app.data.coaching.CoachingSubmissionRepository;
import app.data.coaching.CoachingSummaryRepository;
import app.database.coaching.ActivityMediaRelationshipDao;
import app.database.coaching.ActivityMediaRelationshipDaoImpl;
import app.database.coaching.LearnerActivityDao;
import app.database.coaching.LearnerActivityRecordDao;
import app.database.coaching.UserActivityDao;
import app.database.coaching.UserActivityDaoImpl;
import app.database.dao.CoachingMissionNodeDaoImpl;
import app.database.dao.CoachingMissionSource;
import app.database.dao.CoachingUserRepository;
import app.database.dao.UserDaoImpl;
import app.download.db.DownloadDao;
import app.download.db.DownloadDaoImpl;
import app.reflect.AldeVanDao;
import app.entity2.CourseDao;
import app.entity2.CourseDaoImpl;
import app.entity2.CourseLevelDao;
import app.entity2.CourseLevelDaoImpl;
import app.entity2.LevelDao;
import app.entity2.LevelTopicDao;
import app.entity2.TopicDao;
import app.entity2.TopicDaoImpl;
import app.entity2.TopicWelbeTraDao;
import app.entity2.TopicWelbeTraDaoImpl;
import app.entity2.WelbeTraDao;
import app.entity2.WelbeTraUserDataDao;
import app.entity2.QuizDao;
import app.entity2.OptionsDao;
import app.entity2.MapConfigDao;
import app.entity2.MediaDao;
import app.entity2.MediaDaoImpl;
import app.entity2.CoachingMissionDao;
import app.entity2.CoachingMissionDaoImpl;
import app.entity2.LearnerAccountDao;
import app.entity2.LearnerProfileDao;
import app.entity2.EntityLearnerDao;
import app.entity2.EntityDaoImpl;
import app.entity2.EntityLearnerDaoImpl;
import app.entity2.EntityVersionedDataDao;
import app.entity2.VersionedDataDao;
import app.entity2.EntityVersionedDaoImpl;
import app.entity2.EntityParentDao;
import app.entity2.EntityParentDaoImpl;
import app.entity2.EntityPendingActionDao;
import app.entity2.PendingActionDaoImpl;
import app.entity2.TorraNixDao;
import app.entity2.TorraNixDaoImpl;
import app.entity2.TorraNixTagDao;
import app.entity2.TorraNixTagDaoImpl;
import app.entity2.TorraNixTagSeriesDetailDao;
import app.entity2.TorraNixTagSeriesDao;
import app.entity2.RecentSearchDao;
import app.entity2.NotificationDao;
import app.entity2.MediaParentRelationShipDao;
import app.entity2.SyncDataDao;
import app.entity2.SubmissionDao;
import app.entity2.SubmissionParentDao;
import app.entity2.TagDao;
import app.entity2.TagDaoImpl;
import app.entity2.TagResourceRelationshipDao;
import app.entity2.TagResourceRelationshipDaoImpl;
import app.entity2.UploadRequestDao;
import app.entity2.UploadRequestDaoImpl;
import app.entity2.GamificationDao;
import app.entity2.GamificationDaoImpl;
import coaching.CoachingMissionSectionDao;
import coaching.CoachingMissionSectionDaoImpl;
import coaching.CoachingMissionSectionUserDao;
import coaching.CoachingMissionSectionUserDaoImpl;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import app.database.coaching.LearnerActivityDaoImpl;
import app.database.coaching.LearnerActivityRecordDaoImpl;
import app.entity2.EntityVersionedDao;
import app.entity2.LearnerAccountDaoImpl;
import app.entity2.LearnerProfileDaoImpl;
import app.entity2.LevelDaoImpl;
import app.entity2.LevelTopicDaoImpl;
import app.entity2.MapConfigDaoImpl;
import app.entity2.CatalogContentDao;
import app.entity2.CatalogContentDaoImpl;
import app.entity2.MediaParentRelationDao;
import app.entity2.NotificationDaoImpl;
import app.entity2.OptionDaoImpl;
import app.entity2.QuizDaoImpl;
import app.entity2.RecentSearchDaoImpl;
import app.entity2.SubmissionDaoImpl;
import app.entity2.SubmissionParentDaoImpl;
import app.entity2.SyncDataDaoImpl;
import app.entity2.WelbeTraDaoImpl;
import app.entity2.WelbeTraUserDataDaoImpl;
import app.reflect.AldeVanDaoImpl;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Concrete subclass of MTDatabase that holds one cache field per DAO interface. Each field starts
 * null, and its accessor fills it at most once, so every caller of this instance shares one DAO
 * object. The declared field type is the interface callers receive. The object stored is an
 * implementation class named only in the accessor. Swapping an implementation therefore means
 * changing the accessor and the matching entry in getRequiredTypeConverters together; otherwise
 * Room checks converters for a class that is not in use.
 */
public final class MTDatabase_Impl extends MTDatabase {
    /**
     * Every cache field is volatile. The accessors read the field outside the lock before locking,
     * and volatile makes that unlocked read see a fully constructed object once another thread has
     * stored one. Without volatile, this double-checked pattern could hand out a reference whose
     * constructor writes are not yet visible.
     */
    private volatile CourseDao courseDao;
    private volatile CourseLevelDao courseLevelDao;
    private volatile MapConfigDao mapConfigDao;
    private volatile CatalogContentDao catalogContentDao;
    private volatile LevelDao levelDao;
    private volatile LevelTopicDao levelTopicDao;
    private volatile TopicDao topicDao;
    private volatile TopicWelbeTraDao topicWelbeTraDao;
    /**
     * Despite the name, this field holds the WelbeTraDaoImpl that welbeTraDao() builds.
     * coachingMissionDao() uses missionDao instead, so the two accessors never overwrite each
     * other.
     */
    private volatile WelbeTraDao coachingMissionDao;
    /**
     * Filled by welbeTraUserDataDao() with a WelbeTraUserDataDaoImpl. Its converter list is
     * registered under WelbeTraUserDataDao.class.
     */
    private volatile WelbeTraUserDataDao welbeTraUserDataDao;
    private volatile QuizDao quizDao;
    /**
     * Filled by optionsDao() with an OptionDaoImpl; the implementation's name is singular while
     * the interface's is plural.
     */
    private volatile OptionsDao optionsDao;
    private volatile MediaDao mediaDao;
    /**
     * Filled by coachingMissionSource() with a CoachingMissionNodeDaoImpl. Its required converters
     * are registered under CoachingMissionSource.class, so the map key follows the interface, not
     * the implementation's name.
     */
    private volatile CoachingMissionSource coachingMissionSource;
    /**
     * Cache for coachingMissionDao(), holding a CoachingMissionDaoImpl. The type is the
     * app.entity2 CoachingMissionDao, which is different from the review-package type of the same
     * simple name.
     */
    private volatile CoachingMissionDao missionDao;
    private volatile CoachingMissionFormRepository coachingMissionFormRepository;
    private volatile CoachingMissionFormUserRepository coachingMissionFormUserRepository;
    private volatile CoachingMissionSectionDao coachingMissionSectionDao;
    private volatile CoachingMissionSectionUserDao coachingMissionSectionUserDao;
    /**
     * Filled by coachingEvalParamDao() with an EvalParamDaoImpl.
     */
    private volatile CoachingEvalParamDao coachingEvalParamDao;
    private volatile CoachingEvalParamUserDao coachingEvalParamUserDao;
    /**
     * Filled by coachingSummaryRepository() with a CoachingMissionSummaryDao instance. That class
     * is constructed directly with this database, like the classes ending in Impl.
     */
    private volatile CoachingSummaryRepository coachingSummaryRepository;
    /**
     * Filled by coachingSubmissionRepository() with a CoachingMissionSessionSummaryDao instance,
     * constructed with this database.
     */
    private volatile CoachingSubmissionRepository coachingSubmissionRepository;
    private volatile CoachingMissionReviewerSummaryDao coachingMissionReviewerSummaryDao;
    /**
     * Declared with the fully qualified name app.coaching.review.CoachingMissionDao because the
     * simple name CoachingMissionDao already refers to the app.entity2 type imported above.
     * coachingReviewMissionDao() fills it with a CoachingReviewDaoImpl.
     */
    private volatile app.coaching.review.CoachingMissionDao coachingReviewDao;
    private volatile LearnerActivityRecordDao learnerActivityRecordDao;
    private volatile UserActivityDao userActivityDao;
    private volatile ActivityMediaRelationshipDao activityMediaRelationshipDao;
    private volatile LearnerActivityDao learnerActivityDao;
    /**
     * Filled by aldeVanDao() with an AldeVanDaoImpl. Its converters are listed under
     * AldeVanDao.class.
     */
    private volatile AldeVanDao aldeVanDao;
    private volatile UploadRequestDao uploadRequestDao;
    /**
     * Filled by entityVersionedDataDao() with an EntityDaoImpl. The versionedDataDao field below
     * gets an EntityVersionedDaoImpl, so these two similarly named interfaces are backed by
     * different classes.
     */
    private volatile EntityVersionedDataDao entityVersionedDataDao;
    /**
     * Filled by entityPendingActionDao() with a PendingActionDaoImpl.
     */
    private volatile EntityPendingActionDao entityPendingActionDao;
    /**
     * Filled by mediaParentRelationShipDao() with a MediaParentRelationDao instance, which is a
     * concrete class despite its Dao suffix.
     */
    private volatile MediaParentRelationShipDao mediaParentRelationShipDao;
    private volatile SyncDataDao syncDataDao;
    private volatile SubmissionDao submissionDao;
    private volatile TagDao tagDao;
    private volatile TagResourceRelationshipDao tagResourceRelationshipDao;
    private volatile SubmissionParentDao submissionParentDao;
    private volatile TorraNixDao torraNixDao;
    private volatile TorraNixTagDao torraNixTagDao;
    /**
     * Filled by torraNixTagSeriesDetailDao() with a TorraNixTagSeriesDao instance.
     */
    private volatile TorraNixTagSeriesDetailDao torraNixTagSeriesDetailDao;
    private volatile DownloadDao downloadDao;
    private volatile RecentSearchDao recentSearchDao;
    private volatile NotificationDao notificationDao;
    /**
     * Filled by coachingUserRepository() with a UserDaoImpl. Its converters are registered under
     * CoachingUserRepository.class.
     */
    private volatile CoachingUserRepository coachingUserRepository;
    private volatile LearnerAccountDao learnerAccountDao;
    private volatile LearnerProfileDao learnerProfileDao;
    /**
     * Filled by versionedDataDao() with an EntityVersionedDaoImpl.
     */
    private volatile VersionedDataDao versionedDataDao;
    private volatile EntityLearnerDao entityLearnerDao;
    /**
     * Named entityDao but typed EntityParentDao. Only entityParentDao() reads or writes it, so a
     * new accessor for a different entity DAO must not reuse this field.
     */
    private volatile EntityParentDao entityDao;
    /**
     * Filled by gamificationDao() with a GamificationDaoImpl.
     */
    private volatile GamificationDao gamificationDao;

  /**
   * Builds the open helper Room uses for every connection. The RoomOpenHelper callback created
   * here runs createAllTables for a new file. When the stored version differs, it runs migrations
   * or the destructive drop, and it checks the result with onValidateSchema. Table definitions in
   * createAllTables, dropAllTables and onValidateSchema must therefore describe the same schema.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The Delegate constructor argument is the schema version. When the file records a different
    // version, RoomOpenHelper runs the migrations configured on the builder. If destructive
    // fallback is allowed and no path exists, it calls dropAllTables and then createAllTables
    // instead.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(81) {
      // Runs on a brand-new file or right after dropAllTables. Each table and index statement uses
      // IF NOT EXISTS, so it leaves existing tables untouched. The type, NOT NULL flag, key order
      // and default of every column here must match onValidateSchema exactly, or the schema check
      // fails.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // One row per learner, keyed by learnerId alone. Most columns are NOT NULL, so an insert
        // that lacks roles, managers, permissions, the token columns or the version strings fails
        // instead of storing null. VIEW_ENTITY_META inner-joins this table on learnerId, so an
        // assignment whose learner has no account row never appears in the view.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `learner_account` (`learnerId` TEXT NOT NULL, `roles` TEXT NOT NULL, `username` TEXT, `email` TEXT, `companyScore` INTEGER NOT NULL, `kScore` INTEGER NOT NULL, `managers` TEXT NOT NULL, `permissions` TEXT NOT NULL, `company` TEXT NOT NULL, `deviceId` TEXT NOT NULL, `accessToken` TEXT NOT NULL, `accessTokenExpiry` INTEGER NOT NULL, `refreshToken` TEXT NOT NULL, `refreshTokenExpiry` INTEGER NOT NULL, `deviceVersion` TEXT NOT NULL, `appVersion` TEXT NOT NULL, `sessionKey` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `current` TEXT NOT NULL, `prev` TEXT NOT NULL, PRIMARY KEY(`learnerId`))");
        // One row per learner, keyed by learnerId. Three columns carry defaults: '[]' for
        // certifications and managerFields, and an empty quoted string for dashboardPageSettings.
        // onValidateSchema expects those exact default texts, so a migration that adds these
        // columns with different defaults fails validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `learner_profile` (`learnerId` TEXT NOT NULL, `name` TEXT, `profilePic` TEXT, `profileFields` TEXT NOT NULL, `certifications` TEXT NOT NULL DEFAULT '[]', `managerFields` TEXT NOT NULL DEFAULT '[]', `dashboardPageSettings` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`learnerId`))");
        // The primary key is (entityId, dataversion), so one entity can keep several versions side
        // by side; for example, entity E at dataversion 3 and at 4 are two rows. VIEW_ENTITY_META
        // joins on the nullable settingversion, not on the key. A row whose settingversion is null
        // never matches a learner row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mt_entity_versioned_data` (`entityId` TEXT NOT NULL, `entityVersion` INTEGER NOT NULL, `settingid` TEXT, `settingversion` INTEGER, `settingtype` INTEGER, `settingcontentScoring` INTEGER, `settingcompetetiveness` INTEGER, `settingcertificate` TEXT, `settingsocialLevel` INTEGER, `settingrandomize` INTEGER, `settingtimeLimit` INTEGER, `settingbadges` TEXT, `settingwrongAttemptPenalty` INTEGER, `settingwrongAttemptPenaltyType` TEXT, `settingcertificateCutoffBadgeIndex` INTEGER, `settingcertificateScore` INTEGER, `settingcertificateExpiry` INTEGER, `settingdisplayTopMissions` TEXT, `settingpptUploadByAdmin` INTEGER, `settingautoRedo` INTEGER, `settingscoringCriteria` INTEGER, `settingcompletionCriteria` TEXT, `settingpassingCutoff` TEXT, `settingrefMediaIds` TEXT, `settingreviewerSettings` TEXT, `dataid` TEXT, `dataversion` INTEGER NOT NULL, `dataplayableId` TEXT, `datamaxScore` INTEGER, PRIMARY KEY(`entityId`, `dataversion`))");
        // The composite key (seriesId, entityId) lets one entity sit in several series.
        // VIEW_ENTITY_META joins this table on entityId alone, so an entity listed under two
        // series yields two view rows. Each of those rows carries its own series' displayOrder and
        // isLocked.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mt_entity_parent` (`seriesId` TEXT NOT NULL, `entityId` TEXT NOT NULL, `isLocked` INTEGER NOT NULL, `displayOrder` INTEGER NOT NULL, `dueOn` INTEGER, `invitedOn` INTEGER, `exist` INTEGER NOT NULL, PRIMARY KEY(`seriesId`, `entityId`))");
        // The key (entityId, actionType) allows at most one pending action of each type per
        // entity. A second action of the same type for the same entity hits the existing row
        // rather than adding a new one. actionOrder and actionTimeStamp are NOT NULL integers
        // stored with each row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mt_entity_pending_actions` (`entityId` TEXT NOT NULL, `actionType` TEXT NOT NULL, `actionOrder` INTEGER NOT NULL, `actionTimeStamp` INTEGER NOT NULL, `actionPayload` TEXT NOT NULL, `actionStatus` TEXT NOT NULL, `errorPayload` TEXT NOT NULL, PRIMARY KEY(`entityId`, `actionType`))");
        // Keyed by id. Twelve columns are NOT NULL, among them type, isPublished, updatedAt,
        // unlockStrategy, contentScoring, maxScore, syncTime, isDirty and updatedTime; the rest
        // accept null. Flags are INTEGER columns because SQLite has no boolean type, so true and
        // false are stored as 1 and 0.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mt_learning_object_meta` (`id` TEXT NOT NULL, `type` INTEGER NOT NULL, `remoteType` INTEGER, `isPublished` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `version` INTEGER, `nextWelbeTra` TEXT, `entityId` TEXT, `levelId` TEXT, `topicId` TEXT, `unlockStrategy` INTEGER NOT NULL, `evaluationType` TEXT, `displayIndex` INTEGER, `allowSkip` INTEGER, `showFacto` INTEGER NOT NULL, `contentScoring` INTEGER NOT NULL, `maxScore` INTEGER NOT NULL, `showResults` INTEGER NOT NULL, `downloadProgress` INTEGER, `downloadStatus` TEXT, `downloadId` TEXT, `isStar` INTEGER, `textHint` TEXT, `editFeedBackAfterSubmit` INTEGER NOT NULL, `syncTime` INTEGER NOT NULL, `embedEntityType` INTEGER, `embedEntityId` TEXT, `catalogSourceType` TEXT, `catalogSourceId` TEXT, `mapId` TEXT, `refMediaIds` TEXT, `staticNodeId` TEXT, `mediaLoPreference` TEXT, `assetId` TEXT, `assetVersion` TEXT, `children` TEXT, `timeStamp` INTEGER, `parentEmbedLoId` TEXT, `eloOfflineAvailable` INTEGER, `isDirty` INTEGER NOT NULL, `updatedTime` INTEGER NOT NULL, `subType` INTEGER, `mediaId` TEXT, `mediaTitle` TEXT, PRIMARY KEY(`id`))");
        // Every column except id is nullable, so a topic row can be written with only its key. The
        // child-id lists are TEXT, so a list reaches SQLite only after a DAO's converter has
        // turned it into a string.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mt_learning_object_topic` (`id` TEXT NOT NULL, `staticTopicId` TEXT, `children` TEXT, `version` INTEGER, `entityId` TEXT, `unlockStrategy` INTEGER, `evaluationType` TEXT, `name` TEXT, `desc` TEXT, `randomize` INTEGER, `posX` INTEGER, `posY` INTEGER, `displayIndex` INTEGER, `published` INTEGER, `staticRefMediaIds` TEXT, `syncTime` INTEGER, `userTopicId` TEXT, `state` TEXT, `reattemptVersion` INTEGER, `completedChildIds` TEXT, `activeChildIds` TEXT, `lockedChildIds` TEXT, `orderedChildIds` TEXT, `refMediaIds` TEXT, `totalScore` INTEGER, `noOfQuestions` INTEGER, PRIMARY KEY(`id`))");
        // Only id is NOT NULL. map_type is the one snake_case name among camelCase columns, and
        // onValidateSchema compares names exactly as written, so it must keep that spelling in
        // both places.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mt_learning_object_level` (`id` TEXT NOT NULL, `type` INTEGER, `staticLevelId` TEXT, `isPublished` INTEGER, `children` TEXT, `version` INTEGER, `entityId` TEXT, `unlockStrategy` INTEGER, `evaluationType` TEXT, `name` TEXT, `desc` TEXT, `mapId` TEXT, `searchTextAnalyzed` TEXT, `map_type` TEXT, `published` INTEGER, `displayIndex` INTEGER, `staticRefMediaIds` TEXT, `syncTime` INTEGER, `childViewType` TEXT, `groupId` TEXT, `state` TEXT, `reattemptVersion` INTEGER, `userLevelId` TEXT, `completedChildIds` TEXT, `activeChildIds` TEXT, `lockedChildIds` TEXT, `refMediaIds` TEXT, PRIMARY KEY(`id`))");
        // Keyed by id. total_bytes, downloaded_bytes, start_time, end_time, last_modified_at and
        // internalDownload are NOT NULL, so a new row must supply them or the insert fails. Paths,
        // URLs, status and error flags may be null. Names here are snake_case, unlike most other
        // tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `download` (`id` TEXT NOT NULL, `parentId` TEXT, `file_path` TEXT, `dir_path` TEXT, `external_dir_path` TEXT, `remote_url` TEXT, `local_url` TEXT, `total_bytes` INTEGER NOT NULL, `downloaded_bytes` INTEGER NOT NULL, `status` TEXT, `start_time` INTEGER NOT NULL, `end_time` INTEGER NOT NULL, `last_modified_at` INTEGER NOT NULL, `deeplink_url` TEXT, `type` TEXT, `internalDownload` INTEGER NOT NULL, `isServerError` INTEGER, `isConnectionError` INTEGER, `message` TEXT, PRIMARY KEY(`id`))");
        // The primary key lists topicId before levelId, and onValidateSchema records topicId at
        // key position 1 and levelId at 2. Swapping the order in only one place fails validation,
        // even though the pair stays unique either way.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mt_level_topic` (`levelId` TEXT NOT NULL, `topicId` TEXT NOT NULL, `displayOrder` INTEGER NOT NULL, `isLocked` INTEGER NOT NULL, `syncTime` INTEGER NOT NULL, `entityId` TEXT, PRIMARY KEY(`topicId`, `levelId`))");
        // One row per content item per topic, keyed by (topicId, contentId). lockedState and
        // syncTime are NOT NULL integers; entityId is optional.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mt_topic_learning_object` (`topicId` TEXT NOT NULL, `contentId` TEXT NOT NULL, `lockedState` INTEGER NOT NULL, `syncTime` INTEGER NOT NULL, `entityId` TEXT, PRIMARY KEY(`topicId`, `contentId`))");
        // Keyed by id, with every other column nullable. starttime and completiontime are all
        // lower case, unlike most names here, and validation checks them exactly as written.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mt_courses` (`id` TEXT NOT NULL, `type` INTEGER, `staticId` TEXT, `isPublished` INTEGER, `children` TEXT, `version` INTEGER, `entityId` TEXT, `unlockStrategy` INTEGER, `evaluationType` TEXT, `published` INTEGER, `staticRefMedia` TEXT, `syncTime` INTEGER, `typeName` TEXT, `groupId` TEXT, `state` TEXT, `reattemptVersion` INTEGER, `userCourseId` TEXT, `childrenType` TEXT, `completedChildIds` TEXT, `activeChildIds` TEXT, `lockedChildIds` TEXT, `starttime` INTEGER, `completiontime` INTEGER, `refMedia` TEXT, PRIMARY KEY(`id`))");
        // Keyed by id. mapType is the only NOT NULL column besides the key; background, path,
        // stops and stopCSS are nullable TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mt_map` (`id` TEXT NOT NULL, `background` TEXT, `path` TEXT, `stops` TEXT, `mapType` INTEGER NOT NULL, `stopCSS` TEXT, PRIMARY KEY(`id`))");
        // One row per level within a course, keyed by (courseId, levelId) in that order.
        // displayOrder, isLocked and syncTime are NOT NULL, so a link row must carry them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mt_course_level` (`courseId` TEXT NOT NULL, `levelId` TEXT NOT NULL, `displayOrder` INTEGER NOT NULL, `isLocked` INTEGER NOT NULL, `syncTime` INTEGER NOT NULL, `entityId` TEXT, PRIMARY KEY(`courseId`, `levelId`))");
        // Keyed by id. Every other column is nullable, so a quiz row may hold only some of its
        // answer, hint and map fields.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mt_learning_object_quiz` (`id` TEXT NOT NULL, `options` TEXT, `quesText` TEXT, `numWrong` INTEGER, `numLifelines` INTEGER, `editedMaxWrong` INTEGER, `textHint` TEXT, `defaultMaxWrong` INTEGER, `exactAnswer` TEXT, `isIncludeVariant` INTEGER, `variantAnswers` TEXT, `accuracy` INTEGER, `answer` TEXT, `wrongAttemptPenalty` INTEGER, `shuffleList` TEXT, `mapPositions` TEXT, `mapHeight` INTEGER, `mapWidth` INTEGER, PRIMARY KEY(`id`))");
        // The key is (lo_id, option_id), and id is an ordinary nullable column. Two options of the
        // same learning object are therefore told apart by the integer option_id, not by id. Every
        // identifier is backquoted, which lets names such as option, left and top, which are also
        // SQL words, serve as column names.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mt_quiz_options` (`option` TEXT, `isCorrect` INTEGER, `isSelected` INTEGER, `optionOrder` INTEGER, `que` TEXT, `ans` TEXT, `imgId` TEXT, `text` TEXT, `isTrue` INTEGER, `answer` TEXT, `id` TEXT, `expiry` INTEGER, `processed_path` TEXT, `left` INTEGER, `top` INTEGER, `lo_id` TEXT NOT NULL, `option_id` INTEGER NOT NULL, `subType` INTEGER, `mediaId` TEXT, `mediaTitle` TEXT, PRIMARY KEY(`lo_id`, `option_id`))");
        // Keyed by id. type and state are NOT NULL TEXT. score, attempted, visited, starred,
        // visitLater, hintUsed, isDirty, updatedTime, syncTime and reattemptVersion are NOT NULL
        // INTEGER. The attempt and answer columns are nullable TEXT, so lists are stored only
        // after conversion.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mt_learning_object_user_data` (`id` TEXT NOT NULL, `entityId` TEXT, `type` TEXT NOT NULL, `parentEmbedLoId` TEXT, `state` TEXT NOT NULL, `completionState` TEXT, `score` INTEGER NOT NULL, `attempted` INTEGER NOT NULL, `visited` INTEGER NOT NULL, `starred` INTEGER NOT NULL, `visitLater` INTEGER NOT NULL, `hintUsed` INTEGER NOT NULL, `isDirty` INTEGER NOT NULL, `updatedTime` INTEGER NOT NULL, `syncTime` INTEGER NOT NULL, `reattemptVersion` INTEGER NOT NULL, `currentAttempt` TEXT, `correctAttempt` TEXT, `lastAttempt` TEXT, `wrongAttempts` TEXT, `correctAnswers` TEXT, `wrongAnswers` TEXT, `correctAttemptsInt` TEXT, `wrongAttemptsInt` TEXT, `allAttemptsInt` TEXT, `correctAttemptsString` TEXT, `wrongAttemptsString` TEXT, `correctAttemptsLabel` TEXT, `wrongAttemptsLabel` TEXT, `allAttemptsLabel` TEXT, `playSequence` TEXT, `selectedOption` TEXT, `submittedText` TEXT, `likeDislikeState` TEXT, `embedLoStatus` TEXT, PRIMARY KEY(`id`))");
        // Keyed by entityId alone, so one gamification row is kept per entity whatever its version
        // or reattemptVersion. percentageCompletion is the one REAL column in the schema.
        // VIEW_ENTITY_META reads this table only for entities whose es.type is in its listed set.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mt_entity_gamification` (`entityId` TEXT NOT NULL, `version` INTEGER NOT NULL, `reattemptVersion` INTEGER NOT NULL, `graceReattempts` INTEGER NOT NULL, `playableObjectId` TEXT NOT NULL, `playableObjectType` TEXT NOT NULL, `status` TEXT NOT NULL, `totalCorrect` INTEGER NOT NULL, `totalPartialCorrect` INTEGER NOT NULL, `totalSkipped` INTEGER NOT NULL, `totalWrong` INTEGER NOT NULL, `totalAttempts` INTEGER NOT NULL, `totalScore` INTEGER NOT NULL, `currentBadgeIdx` INTEGER NOT NULL, `currentBadgeAchievedOn` INTEGER NOT NULL, `certificateReceived` INTEGER NOT NULL, `certificateUrl` TEXT, `certificateExpiringOn` INTEGER, `totalLifelines` INTEGER NOT NULL, `totalUsedLifelines` INTEGER NOT NULL, `active` INTEGER NOT NULL, `startedOn` INTEGER NOT NULL, `completedOn` INTEGER NOT NULL, `lastActivityOn` INTEGER NOT NULL, `percentageCompletion` REAL NOT NULL, `timeoutTime` INTEGER NOT NULL, `totalLearningObjects` INTEGER NOT NULL, `maxScore` INTEGER NOT NULL, `invitedOn` INTEGER NOT NULL, `updatedTime` INTEGER NOT NULL, `refMedia` TEXT, `nextChallengeInfo` TEXT, `allChallengeHistory` TEXT, `dirtUpdateTimeStamp` INTEGER NOT NULL, `completionStatus` TEXT, `isDirty` INTEGER NOT NULL, PRIMARY KEY(`entityId`))");
        // Keyed by id; only type, size and contentParts are NOT NULL. VIEW_ENTITY_META left-joins
        // this table on mt_entity_static.mediaId and takes processedPathMid and processedPathMap.
        // Both are null in the view when the entity has no mediaId or no matching media row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mt_media` (`id` TEXT NOT NULL, `type` INTEGER NOT NULL, `title` TEXT, `size` INTEGER NOT NULL, `contentParts` INTEGER NOT NULL, `parentMediaId` TEXT, `originalPath` TEXT, `processedPath` TEXT, `processedPathMid` TEXT, `processedPathHigh` TEXT, `processedPathMap` TEXT, `albumMedia` TEXT, `mp3Path` TEXT, `streamPath` TEXT, `encodingMediaId` TEXT, `transcodingSource` TEXT, `contentPartsInMillis` INTEGER, `mp4Path` TEXT, `mp4PathList` TEXT, `thumbPath` TEXT, `hlsPath` TEXT, `docUrl` TEXT, `docThumbUrl` TEXT, `localPath` TEXT, `htmlsrc` TEXT, `webUrl` TEXT, `thumb` TEXT, `archiveType` TEXT, `cmi` TEXT, `isScormEngine` INTEGER, `previewUrl` TEXT, `embedUrl` TEXT, `voiceOverData` TEXT, `vttSubtitlePath` TEXT, `customSubtitleList` TEXT, `transcriptionList` TEXT, `downloadProgress` INTEGER, `downloadStatus` TEXT, `mobileScormMode` TEXT, `responsivePDFStatus` TEXT, `responsivePDFUrl` TEXT, `responsivePDFCloudFrontPolicy` TEXT, `responsivePDFCloudFrontSignature` TEXT, `responsivePDFCloudFrontKey` TEXT, PRIMARY KEY(`id`))");
        // The query text itself is the primary key, so saving the same search twice addresses one
        // row instead of adding a duplicate. timestamp is the only other column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mt_recent_search` (`searchQuery` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`searchQuery`))");
        // Keyed by id. alert, customData and isDirty are NOT NULL; the type, entity and session
        // columns are optional.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mt_notification` (`id` TEXT NOT NULL, `alert` TEXT NOT NULL, `type` TEXT, `subType` TEXT, `entityId` TEXT, `seriesId` TEXT, `createdAt` INTEGER, `currentState` TEXT, `customData` TEXT NOT NULL, `isDirty` INTEGER NOT NULL, `sessionNo` INTEGER, `activityRecordId` TEXT, `draftOrder` INTEGER, `entityName` TEXT, PRIMARY KEY(`id`))");
        // One row per parent-child edge, keyed by (id, child). A node with three children occupies
        // three rows that share id, each with its own type.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mt_coaching_mission_node` (`id` TEXT NOT NULL, `child` TEXT NOT NULL, `type` INTEGER NOT NULL, PRIMARY KEY(`id`, `child`))");
        // The key (id, version) keeps each form version as its own row, so form F at versions 1
        // and 2 coexist. children and optionalChildren are NOT NULL TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mt_coaching_mission_form` (`id` TEXT NOT NULL, `children` TEXT NOT NULL, `optionalChildren` TEXT NOT NULL, `type` INTEGER NOT NULL, `entityId` TEXT NOT NULL, `maxScore` INTEGER NOT NULL, `version` INTEGER NOT NULL, `showSection` INTEGER NOT NULL, PRIMARY KEY(`id`, `version`))");
        // The four-part key (id, userId, entityVersion, sessionNo) gives one row per form, user,
        // entity version and session. The same form filled by one user in sessions 1 and 2 is two
        // rows. reviewerId is nullable and not in the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mt_coaching_mission_form_user` (`id` TEXT NOT NULL, `userId` TEXT NOT NULL, `children` TEXT NOT NULL, `optionalChildren` TEXT NOT NULL, `entityId` TEXT NOT NULL, `maxScore` INTEGER NOT NULL, `score` INTEGER NOT NULL, `entityVersion` INTEGER NOT NULL, `sessionNo` INTEGER NOT NULL, `reviewerId` TEXT, PRIMARY KEY(`id`, `userId`, `entityVersion`, `sessionNo`))");
        // Two nested objects are flattened into columns prefixed user_ and static_. Only id is NOT
        // NULL, so either part may be absent. Validation expects each prefixed name exactly.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mt_coaching_mission_section` (`id` TEXT NOT NULL, `user_type` INTEGER, `user_id` TEXT, `user_children` TEXT, `user_gameId` TEXT, `user_maxScore` INTEGER, `user_parentId` TEXT, `user_order` INTEGER, `user_staticNode` TEXT, `user_showSection` INTEGER, `static_type` INTEGER, `static_id` TEXT, `static_name` TEXT, `static_desc` TEXT, `static_staticVersion` INTEGER, PRIMARY KEY(`id`))");
        // The key order is (id, entityVersion, sessionNo, userId), and onValidateSchema gives
        // userId position 4 to match. maxScore and score are NOT NULL integers.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mt_coaching_mission_section_user` (`id` TEXT NOT NULL, `userId` TEXT NOT NULL, `type` TEXT, `children` TEXT, `entityId` TEXT, `maxScore` INTEGER NOT NULL, `entityVersion` INTEGER NOT NULL, `sessionNo` INTEGER NOT NULL, `score` INTEGER NOT NULL, `reviewerId` TEXT, PRIMARY KEY(`id`, `entityVersion`, `sessionNo`, `userId`))");
        // Keyed by id. The rest is split into user_ and static_ prefixed columns, all nullable,
        // including the range columns user_low and user_high.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mt_coaching_mission_eval_param` (`id` TEXT NOT NULL, `user_type` INTEGER, `user_id` TEXT, `user_low` INTEGER, `user_high` INTEGER, `user_children` TEXT, `user_gameId` TEXT, `user_mandatory` INTEGER, `user_allowNA` INTEGER, `user_maxScore` INTEGER, `user_parentId` TEXT, `user_order` INTEGER, `user_options` TEXT, `user_staticNode` TEXT, `user_isScoring` INTEGER, `static_type` INTEGER, `static_id` TEXT, `static_name` TEXT, `static_desc` TEXT, `static_staticVersion` INTEGER, `static_allowRemediations` INTEGER, `static_allowComments` INTEGER, `static_guidanceEnabled` INTEGER, `static_guidanceDesc` TEXT, `static_keywords` TEXT, `static_guidance` TEXT, `static_remediations` TEXT, `static_allowNA` INTEGER, PRIMARY KEY(`id`))");
        // The five-part key (userId, entityId, sessionNo, id, reviewerId) keeps one evaluation row
        // per reviewer per parameter per session. Two reviewers scoring the same parameter are two
        // rows. entityVersion is NOT NULL but outside the key, so the same session under two
        // versions would address one row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mt_coaching_mission_eval_param_user` (`id` TEXT NOT NULL, `userId` TEXT NOT NULL, `entityId` TEXT NOT NULL, `reviewerId` TEXT NOT NULL, `sessionNo` INTEGER NOT NULL, `entityVersion` INTEGER NOT NULL, `type` TEXT, `score` INTEGER NOT NULL, `maxScore` INTEGER NOT NULL, `reviewerEvaluationVo` TEXT, `draftReviewerEvaluationVo` TEXT, `static_type` INTEGER, `static_id` TEXT, PRIMARY KEY(`userId`, `entityId`, `sessionNo`, `id`, `reviewerId`))");
        // Keyed by (userId, entityId), so each user has one summary per entity carrying a single
        // sessionNo. VIEW_ENTITY_META uses that sessionNo to pick the matching row from the
        // session summary table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mt_coaching_mission_entity_summary` (`userId` TEXT NOT NULL, `entityId` TEXT NOT NULL, `entityVersion` INTEGER NOT NULL, `sessionNo` INTEGER NOT NULL, `completed` INTEGER NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`userId`, `entityId`))");
        // Keyed by (userId, sessionNo, entityId), one row per user session of an entity.
        // VIEW_ENTITY_META joins it on all three columns and exposes several of its fields under
        // mission-prefixed aliases.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mt_coaching_mission_entity_session_summary` (`certificate` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `entityId` TEXT NOT NULL, `entityVersion` INTEGER NOT NULL, `freeze` INTEGER NOT NULL, `maxScore` INTEGER NOT NULL, `percentage` INTEGER, `completedOn` INTEGER, `score` INTEGER NOT NULL, `sessionNo` INTEGER NOT NULL, `type` TEXT, `userId` TEXT NOT NULL, `submittedOn` INTEGER, `reviewers` TEXT, `certificatepath` TEXT, `certificateexpiryTime` INTEGER, `refUsernodeId` TEXT, `refUsertype` TEXT, `current` TEXT, `prev` TEXT, `timestamp` INTEGER, PRIMARY KEY(`userId`, `sessionNo`, `entityId`))");
        // Keyed by (userId, entityId, reviewerId), one summary per reviewer per learner per
        // entity. closedOn may be null while lastCompletedSessionNo may not.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mt_coaching_mission_reviewer_summary` (`userId` TEXT NOT NULL, `entityId` TEXT NOT NULL, `sessionNo` INTEGER NOT NULL, `type` TEXT, `entityVersion` INTEGER NOT NULL, `entityState` TEXT, `closingCriteriaSessionCount` INTEGER NOT NULL, `closedOn` INTEGER, `lastCompletedSessionNo` INTEGER NOT NULL, `reviewerId` TEXT NOT NULL, PRIMARY KEY(`userId`, `entityId`, `reviewerId`))");
        // Keyed by (userId, entityId, reviewerId). Unlike the reviewer summary table, closedOn
        // here is NOT NULL, as are removedOn, assignedOn and the session counters.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mt_coaching_mission_reviewer_learner_relationship` (`userId` TEXT NOT NULL, `reviewerId` TEXT NOT NULL, `entityId` TEXT NOT NULL, `reviewerIndex` INTEGER NOT NULL, `state` TEXT, `entityState` TEXT, `canClose` INTEGER NOT NULL, `closedOn` INTEGER NOT NULL, `lastCompletedSession` INTEGER NOT NULL, `currentSession` INTEGER NOT NULL, `assignedOn` INTEGER NOT NULL, `version` INTEGER NOT NULL, `closingCriteriaSessionCount` INTEGER NOT NULL, `removedOn` INTEGER NOT NULL, `entityType` INTEGER NOT NULL, PRIMARY KEY(`userId`, `entityId`, `reviewerId`))");
        // One row per reviewer per learner session, keyed by (userId, sessionNo, entityId,
        // reviewerId). isReviewed is NOT NULL; the remaining review details are optional.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mt_coaching_mission_reviewer_session_summary` (`userId` TEXT NOT NULL, `entityId` TEXT NOT NULL, `sessionNo` INTEGER NOT NULL, `reviewerId` TEXT NOT NULL, `reviewerState` TEXT, `isReviewed` INTEGER NOT NULL, `reviewDocs` TEXT, `consideredForScoring` INTEGER, `agenda` TEXT, `reviewedOn` INTEGER, PRIMARY KEY(`userId`, `sessionNo`, `entityId`, `reviewerId`))");
        // Keyed by id and also indexed on id by a separate statement below. onValidateSchema
        // expects both the key and that named index, so dropping either fails validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mt_table_user` (`id` TEXT NOT NULL, `displayName` TEXT NOT NULL, `username` TEXT, `email` TEXT, `pic` TEXT NOT NULL, `currentState` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // The key column is the upper-case ID, and the key is (ID, gameId, version). Embedded
        // static node fields are prefixed staticNode without a separator, while the range and
        // upload-criteria fields use underscores; validation expects each spelling.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mt_coaching_mission_activity` (`ID` TEXT NOT NULL, `version` INTEGER NOT NULL, `children` TEXT, `type` INTEGER NOT NULL, `gameId` TEXT NOT NULL, `isPublished` INTEGER NOT NULL, `published` INTEGER NOT NULL, `publishedBefore` INTEGER NOT NULL, `unlockStrategy` INTEGER NOT NULL, `evaluationType` TEXT, `hasUnpublishedChanges` INTEGER NOT NULL, `pptUploadByAdmin` INTEGER NOT NULL, `pptMediaId` TEXT, `documentList` TEXT, `staticNodeid` TEXT, `staticNodedesc` TEXT, `staticNodename` TEXT, `staticNodestaticVersion` INTEGER, `staticNodetype` INTEGER, `staticNodeupdatedAt` INTEGER, `staticNodetargetLength` INTEGER, `staticNodecompareSubmissionLength` INTEGER, `staticNodecompareSpeechPace` INTEGER, `staticNodecompareFillerWords` INTEGER, `staticNodekeywordsToInclude` TEXT, `staticNodewordsToAvoid` TEXT, `staticNodeenableToneAnalysis` INTEGER, `staticNodetargetRange_low` TEXT, `staticNodetargetRange_high` TEXT, `documentUploadCriteria_type` TEXT, `documentUploadCriteria_min` INTEGER, `documentUploadCriteria_max` INTEGER, PRIMARY KEY(`ID`, `gameId`, `version`))");
        // Keyed by id. orderr, hh, mm, ss, isVideoBrowsed, isSelected, position,
        // pptUploadedByAdmin and isSubmitted are NOT NULL integers. The path and media columns are
        // nullable TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mt_mission_draft` (`id` TEXT NOT NULL, `missionId` TEXT, `title` TEXT, `orderr` INTEGER NOT NULL, `hh` INTEGER NOT NULL, `mm` INTEGER NOT NULL, `ss` INTEGER NOT NULL, `date` INTEGER, `pptPath` TEXT, `updatedPptPath` TEXT, `audioUrl` TEXT, `videoPath` TEXT, `isVideoBrowsed` INTEGER NOT NULL, `recordedPPTTimeMap` TEXT, `isSelected` INTEGER NOT NULL, `missionType` TEXT, `position` INTEGER NOT NULL, `pptUploadedByAdmin` INTEGER NOT NULL, `pptMediaId` TEXT, `attachmentMedias` TEXT, `htmlText` TEXT, `isSubmitted` INTEGER NOT NULL, `activityRecordId` TEXT, `remoteDraftOrder` INTEGER, `submittedSessionNo` INTEGER, PRIMARY KEY(`id`))");
        // The key (id, sessionNo) lets one record id recur across sessions. duration and
        // draftOrder are NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mt_coaching_mission_activity_record` (`id` TEXT NOT NULL, `userId` TEXT, `entityId` TEXT, `entityVersion` INTEGER, `sessionNo` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `draftOrder` INTEGER NOT NULL, PRIMARY KEY(`id`, `sessionNo`))");
        // The columns are declared mediaId first, but the key is (activityRecordId, mediaId).
        // onValidateSchema matches this by giving activityRecordId position 1.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mt_activity_media_relationship` (`mediaId` TEXT NOT NULL, `activityRecordId` TEXT NOT NULL, PRIMARY KEY(`activityRecordId`, `mediaId`))");
        // The key (entityId, id, sessionNo, userId) gives one row per activity, entity, session
        // and user. entityVersion is NOT NULL but outside the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mt_user_activity` (`id` TEXT NOT NULL, `type` TEXT, `entityId` TEXT NOT NULL, `entityVersion` INTEGER NOT NULL, `sessionNo` INTEGER NOT NULL, `activityRecordId` TEXT, `submittedOn` INTEGER, `userId` TEXT NOT NULL, PRIMARY KEY(`entityId`, `id`, `sessionNo`, `userId`))");
        // mediaId is INTEGER NOT NULL here, while every other mediaId in the schema is TEXT.
        // Validation expects INTEGER for this table only.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mt_supported_document` (`id` TEXT NOT NULL, `type` TEXT, `title` TEXT, `mediaId` INTEGER NOT NULL, `mediaType` TEXT, `parentId` TEXT, `text` TEXT, PRIMARY KEY(`id`))");
        // Keyed by id. filePath, isUploadTask and state are NOT NULL; jobId, the remote path,
        // mediaId and transferId fill in later or stay null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mt_upload_request` (`id` TEXT NOT NULL, `jobId` TEXT, `filePath` TEXT NOT NULL, `isUploadTask` INTEGER NOT NULL, `state` TEXT NOT NULL, `s3Path` TEXT, `mediaId` TEXT, `transferId` INTEGER, PRIMARY KEY(`id`))");
        // Every column is NOT NULL TEXT, including publishedAt, updatedAt, hasMedia and isActive.
        // Those values are therefore stored as strings, not numbers, and an insert with any field
        // missing fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mt_learning_object_meta_catalog_content` (`id` TEXT NOT NULL, `thumbnail` TEXT NOT NULL, `catalogType` TEXT NOT NULL, `publishedAt` TEXT NOT NULL, `level` TEXT NOT NULL, `topics` TEXT NOT NULL, `subjects` TEXT NOT NULL, `cname` TEXT NOT NULL, `libraries` TEXT NOT NULL, `webLaunchUrl` TEXT NOT NULL, `description` TEXT NOT NULL, `hasMedia` TEXT NOT NULL, `source` TEXT NOT NULL, `title` TEXT NOT NULL, `isActive` TEXT NOT NULL, `locale` TEXT NOT NULL, `orgId` TEXT NOT NULL, `skills` TEXT NOT NULL, `urn` TEXT NOT NULL, `ssoLaunchUrl` TEXT NOT NULL, `timeToComplete` TEXT NOT NULL, `authors` TEXT NOT NULL, `updatedAt` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Holds nothing but a TEXT id primary key, so a row records only that an id is present.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mt_mission_submission_status_data` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // One row per media-parent link, keyed by (mediaId, parentId). The same media under two
        // parents is two rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mt_media_parent_relationship` (`mediaId` TEXT NOT NULL, `parentId` TEXT NOT NULL, PRIMARY KEY(`mediaId`, `parentId`))");
        // Keyed by id. syncStatus is NOT NULL and tag is optional.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mt_sync_data` (`id` TEXT NOT NULL, `syncStatus` TEXT NOT NULL, `tag` TEXT, PRIMARY KEY(`id`))");
        // id is declared last but is the sole primary key. userId and entityId may be null, while
        // entityVersion is NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mt_submission` (`userId` TEXT, `entityId` TEXT, `entityVersion` INTEGER NOT NULL, `sessionNumber` INTEGER, `draftId` TEXT, `submissionType` TEXT, `fileLocalPath` TEXT, `lastModifiedDate` INTEGER, `transferId` INTEGER, `totalBytes` INTEGER, `uploadedBytes` INTEGER, `mediaId` TEXT, `mediaType` TEXT, `mediaName` TEXT, `s3Path` TEXT, `state` TEXT, `id` TEXT NOT NULL, `createdAt` INTEGER, PRIMARY KEY(`id`))");
        // The key (entityId, learnerId) gives one assignment row per learner per entity.
        // currentState is NOT NULL, and VIEW_ENTITY_META drops any row whose currentState is
        // 'DEACTIVATED'. The three e-sign columns come from one flattened object.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mt_entity_learner` (`entityId` TEXT NOT NULL, `learnerEntityId` TEXT, `learnerId` TEXT NOT NULL, `entityVersion` INTEGER NOT NULL, `entityType` TEXT NOT NULL, `currentState` TEXT NOT NULL, `addedOn` INTEGER NOT NULL, `dueOn` INTEGER NOT NULL, `dueDateAction` TEXT, `dueDate` INTEGER, `locked` INTEGER NOT NULL, `sessionState` TEXT, `moduleRelevance` TEXT, `entityUserESignStatus_isESigned` INTEGER, `entityUserESignStatus_eSignedOn` INTEGER, `entityUserESignStatus_eSignCertificateUrl` TEXT, PRIMARY KEY(`entityId`, `learnerId`))");
        // Keyed by entityId. type is INTEGER NOT NULL, and VIEW_ENTITY_META tests it to decide
        // which joins apply. The view names es.isHallOfFame while the column is isHallofFame;
        // SQLite matches column names without regard to case, so the view resolves it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mt_entity_static` (`entityId` TEXT NOT NULL, `name` TEXT, `desc` TEXT, `type` INTEGER NOT NULL, `creationTime` INTEGER NOT NULL, `isthumObjDerived` INTEGER NOT NULL, `hideScoreAndCertificate` INTEGER NOT NULL, `canReattempt` INTEGER NOT NULL, `numberOfAllowedReattempts` INTEGER NOT NULL, `allowMediaDownload` INTEGER NOT NULL, `canReviewAfterEnd` INTEGER, `initialLifeLines` INTEGER NOT NULL, `lifelineAwardCount` INTEGER NOT NULL, `isHallofFame` INTEGER NOT NULL, `leaderboardType` TEXT, `defaultSkipAllowed` INTEGER NOT NULL, `defaultLifeLineEnabled` INTEGER NOT NULL, `defaultWrongAttemptLevel` TEXT, `mediaId` TEXT, `defaultMediaId` TEXT, `refMediaIds` TEXT, `lastPublishedVersion` INTEGER, `coachingSessionsType` TEXT, `showCoachingFormToLearner` INTEGER, `showOverallScoreToLearner` INTEGER, `allowLearnerApprove` INTEGER, `reviewerSettings` TEXT, `canReviewerEditReview` INTEGER, `learnerSettings` TEXT, `eSignEnabled` INTEGER, `pollConfirmBeforeSubmit` INTEGER, `questionsPerSet` INTEGER, `hasPendingWelbeTraSync` INTEGER NOT NULL, `thumbUrl` TEXT, `revealAnswerLevel` TEXT, `reCertificationEnabled` INTEGER, `smartSettings` TEXT, `introductionVideoContentParts` INTEGER, `objectType` TEXT, `numDaysForDueDate` INTEGER NOT NULL, `startTime` INTEGER, `expiryTime` INTEGER, `lockState` INTEGER, `path` TEXT, `tag` TEXT, `isDiscussion` INTEGER NOT NULL, `isMessages` INTEGER NOT NULL, `hideCertificate` INTEGER, `learnerDueDate_dueDateType` TEXT, `learnerDueDate_value` INTEGER, `learnerDueDate_dueDateExpiryAction` TEXT, `learnerDueDate_enabled` INTEGER, `reviewerDueDate_dueDateType` TEXT, `reviewerDueDate_value` INTEGER, `reviewerDueDate_dueDateExpiryAction` TEXT, `reviewerDueDate_enabled` INTEGER, `topSubmissionSettingsenabled` INTEGER, `topSubmissionSettingsdisplayCriteria` TEXT, `duedueDateType` TEXT, `duevalue` INTEGER, `duedueDateExpiryAction` TEXT, `recertificationNotificationPeriod_value` INTEGER, `recertificationNotificationPeriod_unitType` TEXT, PRIMARY KEY(`entityId`))");
        // Keyed by id. Every column is NOT NULL, so a tag row needs name, description, tagType and
        // created.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mt_tag` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `tagType` TEXT NOT NULL, `created` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // id is NOT NULL but not part of the key. The key is (resourceId, tagId), so at most one
        // link row exists per resource-tag pair, whatever id it carries.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mt_tag_resource_relationship` (`id` TEXT NOT NULL, `resourceId` TEXT NOT NULL, `resourceType` INTEGER NOT NULL, `tagId` TEXT NOT NULL, `created` INTEGER NOT NULL, `updated` INTEGER NOT NULL, `status` TEXT NOT NULL, PRIMARY KEY(`resourceId`, `tagId`))");
        // Several columns carry defaults: entityVersion 1, submissionType 'SUBMIT',
        // remoteDraftOrder -1, and empty quoted strings for draftId, activityRecordId and id.
        // onValidateSchema records each default text with the same quoting, so editing a default
        // here requires the same edit there.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mt_submission_parent` (`entityId` TEXT NOT NULL, `entityVersion` INTEGER NOT NULL DEFAULT 1, `sessionNumber` INTEGER NOT NULL, `draftId` TEXT NOT NULL DEFAULT '', `submissionType` TEXT NOT NULL DEFAULT 'SUBMIT', `activityRecordId` TEXT NOT NULL DEFAULT '', `remoteDraftOrder` INTEGER NOT NULL DEFAULT -1, `createdAt` INTEGER NOT NULL, `state` TEXT NOT NULL, `id` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`id`))");
        // Keyed by id. sortingOrder is the only nullable column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mt_featured_category` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `syncTime` INTEGER NOT NULL, `sortingOrder` TEXT, PRIMARY KEY(`id`))");
        // Keyed by (id, categoryId), so one tag id may appear under several categories. A separate
        // index on categoryId is created below.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mt_featured_category_tag` (`id` TEXT NOT NULL, `categoryId` TEXT NOT NULL, `tagName` TEXT NOT NULL, `image` TEXT, `url` TEXT, `syncTime` INTEGER NOT NULL, `displayOrder` INTEGER, PRIMARY KEY(`id`, `categoryId`))");
        // Keyed by (id, tagID); the capital D in tagID must match exactly in validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mt_featured_category_tag_series_rel` (`id` TEXT NOT NULL, `tagID` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`, `tagID`))");
        // A non-unique index on mt_table_user.id, which is already the primary key.
        // onValidateSchema expects this index by name, with id ascending.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_mt_table_user_id` ON `mt_table_user` (`id`)");
        // Lookups by categoryId alone cannot use the primary key index because categoryId is its
        // second column. This index covers them, and validation expects it by name.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_mt_featured_category_tag_categoryId` ON `mt_featured_category_tag` (`categoryId`)");
        // Yields one row per learner-entity pair that is not DEACTIVATED, highest displayOrder
        // first. Inner joins drop a pair that lacks an account, static or parent row; left joins
        // keep it with nulls. Gamification joins only when es.type is 2, 3, 5, 7, 8 or 14,
        // coaching summaries only for 9 to 13, so an entity of type 9 always has null eg columns.
        // With no IF NOT EXISTS, this fails if the view exists, so dropAllTables must remove it
        // first.
        _db.execSQL("CREATE VIEW `VIEW_ENTITY_META` AS SELECT  ep.seriesId,  ep.displayOrder,  el.learnerId,  es.entityId,  el.addedOn,  el.currentState,  el.entityVersion,  el.sessionState,  ep.isLocked,  el.entityUserESignStatus_isESigned,  el.entityUserESignStatus_eSignedOn,  el.entityUserESignStatus_eSignCertificateUrl,  el.moduleRelevance,  es.name,  es.type,  es.smartSettings,  es.learnerSettings,  es.hasPendingWelbeTraSync,  el.dueDate,  es.duedueDateExpiryAction AS dueDateAction,  es.learnerDueDate_value,  es.learnerDueDate_enabled,  es.learnerDueDate_dueDateExpiryAction,  es.learnerDueDate_dueDateType,  es.lastPublishedVersion,  es.eSignEnabled,  es.thumbUrl,  es.desc,  es.canReattempt,  es.isHallOfFame,  es.numberOfAllowedReattempts,  es.allowMediaDownload,  es.revealAnswerLevel,  es.reCertificationEnabled,  es.recertificationNotificationPeriod_value,  es.recertificationNotificationPeriod_unitType,  es.introductionVideoContentParts,  es.questionsPerSet,   ev.settingtimeLimit,  ev.settingtype,  ev.settingcertificate,  ev.settingpassingCutoff ,  ev.settingwrongAttemptPenalty ,  ev.settingwrongAttemptPenaltyType ,  ev.settingcertificateScore,  ev.settingcontentScoring,  ev.settingrandomize,  ev.settingbadges,  ev.settingrefMediaIds,  eg.certificateReceived,  eg.certificateUrl,  eg.totalScore,  ev.datamaxScore as maxScore,  eg.lastActivityOn,  eg.invitedOn,  eg.completedOn,  eg.status,  eg.percentageCompletion,  eg.currentBadgeIdx,  eg.completedOn,  eg.graceReattempts,  eg.timeoutTime,  eg.completionStatus,  eg.certificateExpiringOn,  eg.reattemptVersion,  eg.invitedOn,   eg.totalLearningObjects,   me.processedPathMid,  me.processedPathMap,  cmess.entityVersion AS missionEntityVersion,  cmess.current AS sessionCurrentState,  cmess.maxScore AS missionCoachingMaxScore,  cmess.score AS missionCoachingUserScore,  cmess.completedOn AS missionCoachingCompletedOn,  cmess.submittedOn AS missionCoachingSubmittedOn,  cmess.certificatePath AS missionCoachingCertificatePath,  cmess.certificateexpiryTime AS missionCoachingCertificateExpiryTime,  cmess.certificate AS missionCoachingCertificateEnabled,  cmess.percentage AS missionCoachingScorePercentage,   cmes.sessionNo AS missionSessionNo   FROM  mt_entity_learner el  INNER JOIN learner_account la On el.learnerId = la.learnerId  INNER JOIN mt_entity_static es ON es.entityId = el.entityId  INNER JOIN mt_entity_parent ep ON ep.entityId = el.entityId  LEFT JOIN mt_entity_versioned_data ev ON ev.entityId = el.entityId AND ev.settingversion = el.entityVersion  LEFT JOIN mt_media me ON es.mediaId = me.id  LEFT JOIN mt_entity_gamification eg ON el.entityId = eg.entityId AND es.type IN (2, 3, 5, 7, 8, 14)  LEFT JOIN mt_coaching_mission_entity_summary cmes ON cmes.entityId = el.entityId AND cmes.userId = la.learnerId AND es.type IN (9, 10, 11, 12, 13)  LEFT JOIN mt_coaching_mission_entity_session_summary cmess ON cmess.entityId = cmes.entityId AND cmes.sessionNo = cmess.sessionNo AND cmess.userId = la.learnerId  WHERE  el.currentState != 'DEACTIVATED'  ORDER BY  ep.displayOrder DESC");
        // Creates room_master_table, where Room keeps the identity hash it checks on each open.
        _db.execSQL(RoomMasterTable.CREATE_QUERY);
        // Stores the schema identity hash as a single master row; INSERT OR REPLACE on a fixed id
        // keeps exactly one row. On later opens RoomOpenHelper compares this stored value with the
        // identity hash passed to its constructor, and a mismatch stops the open. The literal here
        // and the one given to RoomOpenHelper must stay identical.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5e10d8ab2f3acf3742b9f44aa0609836')");
      }

      // Used for destructive migration: every table and the view are dropped, so all rows are
      // lost, and then each registered callback gets onDestructiveMigration. createAllTables runs
      // afterwards to rebuild the empty schema.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // IF EXISTS lets each drop succeed on a file that never had that table, such as one
        // created before the table was added.
        _db.execSQL("DROP TABLE IF EXISTS `learner_account`");
        _db.execSQL("DROP TABLE IF EXISTS `learner_profile`");
        _db.execSQL("DROP TABLE IF EXISTS `mt_entity_versioned_data`");
        _db.execSQL("DROP TABLE IF EXISTS `mt_entity_parent`");
        _db.execSQL("DROP TABLE IF EXISTS `mt_entity_pending_actions`");
        _db.execSQL("DROP TABLE IF EXISTS `mt_learning_object_meta`");
        _db.execSQL("DROP TABLE IF EXISTS `mt_learning_object_topic`");
        _db.execSQL("DROP TABLE IF EXISTS `mt_learning_object_level`");
        _db.execSQL("DROP TABLE IF EXISTS `download`");
        _db.execSQL("DROP TABLE IF EXISTS `mt_level_topic`");
        _db.execSQL("DROP TABLE IF EXISTS `mt_topic_learning_object`");
        _db.execSQL("DROP TABLE IF EXISTS `mt_courses`");
        _db.execSQL("DROP TABLE IF EXISTS `mt_map`");
        _db.execSQL("DROP TABLE IF EXISTS `mt_course_level`");
        _db.execSQL("DROP TABLE IF EXISTS `mt_learning_object_quiz`");
        _db.execSQL("DROP TABLE IF EXISTS `mt_quiz_options`");
        _db.execSQL("DROP TABLE IF EXISTS `mt_learning_object_user_data`");
        _db.execSQL("DROP TABLE IF EXISTS `mt_entity_gamification`");
        _db.execSQL("DROP TABLE IF EXISTS `mt_media`");
        _db.execSQL("DROP TABLE IF EXISTS `mt_recent_search`");
        _db.execSQL("DROP TABLE IF EXISTS `mt_notification`");
        _db.execSQL("DROP TABLE IF EXISTS `mt_coaching_mission_node`");
        _db.execSQL("DROP TABLE IF EXISTS `mt_coaching_mission_form`");
        _db.execSQL("DROP TABLE IF EXISTS `mt_coaching_mission_form_user`");
        _db.execSQL("DROP TABLE IF EXISTS `mt_coaching_mission_section`");
        _db.execSQL("DROP TABLE IF EXISTS `mt_coaching_mission_section_user`");
        _db.execSQL("DROP TABLE IF EXISTS `mt_coaching_mission_eval_param`");
        _db.execSQL("DROP TABLE IF EXISTS `mt_coaching_mission_eval_param_user`");
        _db.execSQL("DROP TABLE IF EXISTS `mt_coaching_mission_entity_summary`");
        _db.execSQL("DROP TABLE IF EXISTS `mt_coaching_mission_entity_session_summary`");
        _db.execSQL("DROP TABLE IF EXISTS `mt_coaching_mission_reviewer_summary`");
        _db.execSQL("DROP TABLE IF EXISTS `mt_coaching_mission_reviewer_learner_relationship`");
        _db.execSQL("DROP TABLE IF EXISTS `mt_coaching_mission_reviewer_session_summary`");
        _db.execSQL("DROP TABLE IF EXISTS `mt_table_user`");
        _db.execSQL("DROP TABLE IF EXISTS `mt_coaching_mission_activity`");
        _db.execSQL("DROP TABLE IF EXISTS `mt_mission_draft`");
        _db.execSQL("DROP TABLE IF EXISTS `mt_coaching_mission_activity_record`");
        _db.execSQL("DROP TABLE IF EXISTS `mt_activity_media_relationship`");
        _db.execSQL("DROP TABLE IF EXISTS `mt_user_activity`");
        _db.execSQL("DROP TABLE IF EXISTS `mt_supported_document`");
        _db.execSQL("DROP TABLE IF EXISTS `mt_upload_request`");
        _db.execSQL("DROP TABLE IF EXISTS `mt_learning_object_meta_catalog_content`");
        _db.execSQL("DROP TABLE IF EXISTS `mt_mission_submission_status_data`");
        _db.execSQL("DROP TABLE IF EXISTS `mt_media_parent_relationship`");
        _db.execSQL("DROP TABLE IF EXISTS `mt_sync_data`");
        _db.execSQL("DROP TABLE IF EXISTS `mt_submission`");
        _db.execSQL("DROP TABLE IF EXISTS `mt_entity_learner`");
        _db.execSQL("DROP TABLE IF EXISTS `mt_entity_static`");
        _db.execSQL("DROP TABLE IF EXISTS `mt_tag`");
        _db.execSQL("DROP TABLE IF EXISTS `mt_tag_resource_relationship`");
        _db.execSQL("DROP TABLE IF EXISTS `mt_submission_parent`");
        _db.execSQL("DROP TABLE IF EXISTS `mt_featured_category`");
        _db.execSQL("DROP TABLE IF EXISTS `mt_featured_category_tag`");
        _db.execSQL("DROP TABLE IF EXISTS `mt_featured_category_tag_series_rel`");
        // The view is dropped after its source tables. Since createAllTables recreates the view
        // without IF NOT EXISTS, this drop must happen before the rebuild.
        _db.execSQL("DROP VIEW IF EXISTS `VIEW_ENTITY_META`");
        // The callback list may be null when none were registered, so each loop over it is
        // guarded.
        if (mCallbacks != null) {
          // Reads the size once and calls the callbacks in list order by index.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a new file, forwarding to each callback in order, which lets
      // a callback act on the freshly created, empty tables.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open after version handling, whether the file is new, migrated or unchanged.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the invalidation tracker starts and before the callbacks run.
        // Both then work against the connection that was just opened.
        mDatabase = _db;
        // Prepares change tracking on this connection before the callbacks run, so writes a
        // callback makes in onOpen are already seen by the tracker.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before any migration step.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drops any FTS sync triggers before migrations touch the tables. This schema declares no
        // FTS tables, as the empty shadow-table map in createInvalidationTracker also shows.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing to restore after a migration, since no table here needs triggers or other setup
      // rebuilt.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Checks the tables in the same order as createAllTables, then the view. The first mismatch
      // returns a failed result naming that table with its expected and found descriptions, and
      // later tables are not checked. RoomOpenHelper refuses to finish opening on a failed result,
      // so every change to a CREATE statement needs the same change here.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each TableInfo.Column takes the name, SQL type, NOT NULL flag, primary-key position (0
        // outside the key, 1-based inside it) and default text. The map's initial capacity, 20
        // here, equals the column count and only sizes the map.
        final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(20);
        // learnerId sits at key position 1; every other column has position 0, matching the
        // single-column key.
        _columns.put("learnerId", new TableInfo.Column("learnerId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("roles", new TableInfo.Column("roles", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("username", new TableInfo.Column("username", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("companyScore", new TableInfo.Column("companyScore", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("kScore", new TableInfo.Column("kScore", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("managers", new TableInfo.Column("managers", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("permissions", new TableInfo.Column("permissions", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("company", new TableInfo.Column("company", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("deviceId", new TableInfo.Column("deviceId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("accessToken", new TableInfo.Column("accessToken", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("accessTokenExpiry", new TableInfo.Column("accessTokenExpiry", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("refreshToken", new TableInfo.Column("refreshToken", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("refreshTokenExpiry", new TableInfo.Column("refreshTokenExpiry", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("deviceVersion", new TableInfo.Column("deviceVersion", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("appVersion", new TableInfo.Column("appVersion", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("sessionKey", new TableInfo.Column("sessionKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("current", new TableInfo.Column("current", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("prev", new TableInfo.Column("prev", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty foreign-key and index sets state that learner_account has neither. An index added
        // to the file by hand would show up in the read result and fail the comparison.
        final HashSet<TableInfo.ForeignKey> _foreignKeys = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices = new HashSet<TableInfo.Index>(0);
        // The expected description combines the name, column map, foreign keys and indexes built
        // above.
        final TableInfo _info = new TableInfo("learner_account", _columns, _foreignKeys, _indices);
        // Reads the actual columns, keys and indexes of the named table from the open file. A
        // missing table comes back with no columns, which also fails the comparison.
        final TableInfo _existing = TableInfo.read(_db, "learner_account");
        // Equality covers every column attribute listed above, so a changed NOT NULL flag, type or
        // default alone is enough to fail.
        if (!_info.equals(_existing)) {
          // The message carries the table name followed by expected and found descriptions, so a
          // log shows exactly which attribute differs.
          return new RoomOpenHelper.ValidationResult(false, "learner_account().\n"
                  + " Expected:\n" + _info + "\n"
                  + " Found:\n" + _existing);
        }
        // Capacity 7 matches learner_profile's seven columns.
        final HashMap<String, TableInfo.Column> _columns1 = new HashMap<String, TableInfo.Column>(7);
        _columns1.put("learnerId", new TableInfo.Column("learnerId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns1.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns1.put("profilePic", new TableInfo.Column("profilePic", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns1.put("profileFields", new TableInfo.Column("profileFields", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The default is given with its quotes, '[]', exactly as the CREATE statement wrote it;
        // without the quotes the comparison fails.
        _columns1.put("certifications", new TableInfo.Column("certifications", "TEXT", true, 0, "'[]'", TableInfo.CREATED_FROM_ENTITY));
        _columns1.put("managerFields", new TableInfo.Column("managerFields", "TEXT", true, 0, "'[]'", TableInfo.CREATED_FROM_ENTITY));
        // The default here is two single quotes, which must match the DEFAULT text in the CREATE
        // statement character for character.
        _columns1.put("dashboardPageSettings", new TableInfo.Column("dashboardPageSettings", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeys1 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices1 = new HashSet<TableInfo.Index>(0);
        final TableInfo _info1 = new TableInfo("learner_profile", _columns1, _foreignKeys1, _indices1);
        final TableInfo _existing1 = TableInfo.read(_db, "learner_profile");
        if (!_info1.equals(_existing1)) {
          return new RoomOpenHelper.ValidationResult(false, "learner_profile().\n"
                  + " Expected:\n" + _info1 + "\n"
                  + " Found:\n" + _existing1);
        }
        // Capacity 29 matches the columns of mt_entity_versioned_data.
        final HashMap<String, TableInfo.Column> _columns2 = new HashMap<String, TableInfo.Column>(29);
        // entityId is key position 1. dataversion, further down, is position 2, and entityVersion
        // is NOT NULL but outside the key.
        _columns2.put("entityId", new TableInfo.Column("entityId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns2.put("entityVersion", new TableInfo.Column("entityVersion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns2.put("settingid", new TableInfo.Column("settingid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns2.put("settingversion", new TableInfo.Column("settingversion", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns2.put("settingtype", new TableInfo.Column("settingtype", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns2.put("settingcontentScoring", new TableInfo.Column("settingcontentScoring", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns2.put("settingcompetetiveness", new TableInfo.Column("settingcompetetiveness", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns2.put("settingcertificate", new TableInfo.Column("settingcertificate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns2.put("settingsocialLevel", new TableInfo.Column("settingsocialLevel", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns2.put("settingrandomize", new TableInfo.Column("settingrandomize", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns2.put("settingtimeLimit", new TableInfo.Column("settingtimeLimit", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns2.put("settingbadges", new TableInfo.Column("settingbadges", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns2.put("settingwrongAttemptPenalty", new TableInfo.Column("settingwrongAttemptPenalty", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns2.put("settingwrongAttemptPenaltyType", new TableInfo.Column("settingwrongAttemptPenaltyType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns2.put("settingcertificateCutoffBadgeIndex", new TableInfo.Column("settingcertificateCutoffBadgeIndex", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns2.put("settingcertificateScore", new TableInfo.Column("settingcertificateScore", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns2.put("settingcertificateExpiry", new TableInfo.Column("settingcertificateExpiry", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns2.put("settingdisplayTopMissions", new TableInfo.Column("settingdisplayTopMissions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns2.put("settingpptUploadByAdmin", new TableInfo.Column("settingpptUploadByAdmin", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns2.put("settingautoRedo", new TableInfo.Column("settingautoRedo", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns2.put("settingscoringCriteria", new TableInfo.Column("settingscoringCriteria", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns2.put("settingcompletionCriteria", new TableInfo.Column("settingcompletionCriteria", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns2.put("settingpassingCutoff", new TableInfo.Column("settingpassingCutoff", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns2.put("settingrefMediaIds", new TableInfo.Column("settingrefMediaIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns2.put("settingreviewerSettings", new TableInfo.Column("settingreviewerSettings", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns2.put("dataid", new TableInfo.Column("dataid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // dataversion is position 2 of the key, so two rows for one entity must differ in
        // dataversion.
        _columns2.put("dataversion", new TableInfo.Column("dataversion", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columns2.put("dataplayableId", new TableInfo.Column("dataplayableId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns2.put("datamaxScore", new TableInfo.Column("datamaxScore", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeys2 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices2 = new HashSet<TableInfo.Index>(0);
        final TableInfo _info2 = new TableInfo("mt_entity_versioned_data", _columns2, _foreignKeys2, _indices2);
        final TableInfo _existing2 = TableInfo.read(_db, "mt_entity_versioned_data");
        if (!_info2.equals(_existing2)) {
          return new RoomOpenHelper.ValidationResult(false, "mt_entity_versioned_data().\n"
                  + " Expected:\n" + _info2 + "\n"
                  + " Found:\n" + _existing2);
        }
        // Four columns are NOT NULL: the two key columns, isLocked and displayOrder, plus exist;
        // dueOn and invitedOn are nullable.
        final HashMap<String, TableInfo.Column> _columns3 = new HashMap<String, TableInfo.Column>(7);
        // seriesId is key position 1 and entityId position 2, in the order of the CREATE
        // statement.
        _columns3.put("seriesId", new TableInfo.Column("seriesId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns3.put("entityId", new TableInfo.Column("entityId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columns3.put("isLocked", new TableInfo.Column("isLocked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns3.put("displayOrder", new TableInfo.Column("displayOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns3.put("dueOn", new TableInfo.Column("dueOn", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns3.put("invitedOn", new TableInfo.Column("invitedOn", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns3.put("exist", new TableInfo.Column("exist", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeys3 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices3 = new HashSet<TableInfo.Index>(0);
        final TableInfo _info3 = new TableInfo("mt_entity_parent", _columns3, _foreignKeys3, _indices3);
        final TableInfo _existing3 = TableInfo.read(_db, "mt_entity_parent");
        if (!_info3.equals(_existing3)) {
          return new RoomOpenHelper.ValidationResult(false, "mt_entity_parent().\n"
                  + " Expected:\n" + _info3 + "\n"
                  + " Found:\n" + _existing3);
        }
        // Every column here is NOT NULL, and the key positions run entityId 1, actionType 2.
        final HashMap<String, TableInfo.Column> _columns4 = new HashMap<String, TableInfo.Column>(7);
        _columns4.put("entityId", new TableInfo.Column("entityId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns4.put("actionType", new TableInfo.Column("actionType", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columns4.put("actionOrder", new TableInfo.Column("actionOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns4.put("actionTimeStamp", new TableInfo.Column("actionTimeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns4.put("actionPayload", new TableInfo.Column("actionPayload", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns4.put("actionStatus", new TableInfo.Column("actionStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns4.put("errorPayload", new TableInfo.Column("errorPayload", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeys4 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices4 = new HashSet<TableInfo.Index>(0);
        final TableInfo _info4 = new TableInfo("mt_entity_pending_actions", _columns4, _foreignKeys4, _indices4);
        final TableInfo _existing4 = TableInfo.read(_db, "mt_entity_pending_actions");
        if (!_info4.equals(_existing4)) {
          return new RoomOpenHelper.ValidationResult(false, "mt_entity_pending_actions().\n"
                  + " Expected:\n" + _info4 + "\n"
                  + " Found:\n" + _existing4);
        }
        // Capacity 44 matches the mt_learning_object_meta column count.
        final HashMap<String, TableInfo.Column> _columns5 = new HashMap<String, TableInfo.Column>(44);
        _columns5.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // type is INTEGER NOT NULL here, while the learning-object user-data table stores its type
        // as TEXT; each table is checked against its own declaration.
        _columns5.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns5.put("remoteType", new TableInfo.Column("remoteType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns5.put("isPublished", new TableInfo.Column("isPublished", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns5.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns5.put("version", new TableInfo.Column("version", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns5.put("nextWelbeTra", new TableInfo.Column("nextWelbeTra", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns5.put("entityId", new TableInfo.Column("entityId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns5.put("levelId", new TableInfo.Column("levelId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns5.put("topicId", new TableInfo.Column("topicId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns5.put("unlockStrategy", new TableInfo.Column("unlockStrategy", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns5.put("evaluationType", new TableInfo.Column("evaluationType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns5.put("displayIndex", new TableInfo.Column("displayIndex", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns5.put("allowSkip", new TableInfo.Column("allowSkip", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns5.put("showFacto", new TableInfo.Column("showFacto", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns5.put("contentScoring", new TableInfo.Column("contentScoring", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns5.put("maxScore", new TableInfo.Column("maxScore", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns5.put("showResults", new TableInfo.Column("showResults", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns5.put("downloadProgress", new TableInfo.Column("downloadProgress", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns5.put("downloadStatus", new TableInfo.Column("downloadStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns5.put("downloadId", new TableInfo.Column("downloadId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns5.put("isStar", new TableInfo.Column("isStar", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns5.put("textHint", new TableInfo.Column("textHint", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns5.put("editFeedBackAfterSubmit", new TableInfo.Column("editFeedBackAfterSubmit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns5.put("syncTime", new TableInfo.Column("syncTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns5.put("embedEntityType", new TableInfo.Column("embedEntityType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns5.put("embedEntityId", new TableInfo.Column("embedEntityId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns5.put("catalogSourceType", new TableInfo.Column("catalogSourceType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns5.put("catalogSourceId", new TableInfo.Column("catalogSourceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns5.put("mapId", new TableInfo.Column("mapId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns5.put("refMediaIds", new TableInfo.Column("refMediaIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns5.put("staticNodeId", new TableInfo.Column("staticNodeId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns5.put("mediaLoPreference", new TableInfo.Column("mediaLoPreference", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns5.put("assetId", new TableInfo.Column("assetId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns5.put("assetVersion", new TableInfo.Column("assetVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns5.put("children", new TableInfo.Column("children", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns5.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns5.put("parentEmbedLoId", new TableInfo.Column("parentEmbedLoId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns5.put("eloOfflineAvailable", new TableInfo.Column("eloOfflineAvailable", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns5.put("isDirty", new TableInfo.Column("isDirty", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns5.put("updatedTime", new TableInfo.Column("updatedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns5.put("subType", new TableInfo.Column("subType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns5.put("mediaId", new TableInfo.Column("mediaId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns5.put("mediaTitle", new TableInfo.Column("mediaTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeys5 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices5 = new HashSet<TableInfo.Index>(0);
        final TableInfo _info5 = new TableInfo("mt_learning_object_meta", _columns5, _foreignKeys5, _indices5);
        final TableInfo _existing5 = TableInfo.read(_db, "mt_learning_object_meta");
        if (!_info5.equals(_existing5)) {
          return new RoomOpenHelper.ValidationResult(false, "mt_learning_object_meta().\n"
                  + " Expected:\n" + _info5 + "\n"
                  + " Found:\n" + _existing5);
        }
        // Only id is NOT NULL among the topic table's 26 columns.
        final HashMap<String, TableInfo.Column> _columns6 = new HashMap<String, TableInfo.Column>(26);
        _columns6.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns6.put("staticTopicId", new TableInfo.Column("staticTopicId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns6.put("children", new TableInfo.Column("children", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns6.put("version", new TableInfo.Column("version", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns6.put("entityId", new TableInfo.Column("entityId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns6.put("unlockStrategy", new TableInfo.Column("unlockStrategy", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns6.put("evaluationType", new TableInfo.Column("evaluationType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns6.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns6.put("desc", new TableInfo.Column("desc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns6.put("randomize", new TableInfo.Column("randomize", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns6.put("posX", new TableInfo.Column("posX", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns6.put("posY", new TableInfo.Column("posY", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns6.put("displayIndex", new TableInfo.Column("displayIndex", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns6.put("published", new TableInfo.Column("published", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns6.put("staticRefMediaIds", new TableInfo.Column("staticRefMediaIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns6.put("syncTime", new TableInfo.Column("syncTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns6.put("userTopicId", new TableInfo.Column("userTopicId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns6.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns6.put("reattemptVersion", new TableInfo.Column("reattemptVersion", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns6.put("completedChildIds", new TableInfo.Column("completedChildIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns6.put("activeChildIds", new TableInfo.Column("activeChildIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns6.put("lockedChildIds", new TableInfo.Column("lockedChildIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns6.put("orderedChildIds", new TableInfo.Column("orderedChildIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns6.put("refMediaIds", new TableInfo.Column("refMediaIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns6.put("totalScore", new TableInfo.Column("totalScore", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns6.put("noOfQuestions", new TableInfo.Column("noOfQuestions", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeys6 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices6 = new HashSet<TableInfo.Index>(0);
        final TableInfo _info6 = new TableInfo("mt_learning_object_topic", _columns6, _foreignKeys6, _indices6);
        final TableInfo _existing6 = TableInfo.read(_db, "mt_learning_object_topic");
        if (!_info6.equals(_existing6)) {
          return new RoomOpenHelper.ValidationResult(false, "mt_learning_object_topic().\n"
                  + " Expected:\n" + _info6 + "\n"
                  + " Found:\n" + _existing6);
        }
        // Only id is NOT NULL among the level table's 27 columns.
        final HashMap<String, TableInfo.Column> _columns7 = new HashMap<String, TableInfo.Column>(27);
        _columns7.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns7.put("type", new TableInfo.Column("type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns7.put("staticLevelId", new TableInfo.Column("staticLevelId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns7.put("isPublished", new TableInfo.Column("isPublished", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns7.put("children", new TableInfo.Column("children", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns7.put("version", new TableInfo.Column("version", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns7.put("entityId", new TableInfo.Column("entityId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns7.put("unlockStrategy", new TableInfo.Column("unlockStrategy", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns7.put("evaluationType", new TableInfo.Column("evaluationType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns7.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns7.put("desc", new TableInfo.Column("desc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns7.put("mapId", new TableInfo.Column("mapId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns7.put("searchTextAnalyzed", new TableInfo.Column("searchTextAnalyzed", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The snake_case name map_type must match the CREATE statement exactly.
        _columns7.put("map_type", new TableInfo.Column("map_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns7.put("published", new TableInfo.Column("published", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns7.put("displayIndex", new TableInfo.Column("displayIndex", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns7.put("staticRefMediaIds", new TableInfo.Column("staticRefMediaIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns7.put("syncTime", new TableInfo.Column("syncTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns7.put("childViewType", new TableInfo.Column("childViewType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns7.put("groupId", new TableInfo.Column("groupId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns7.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns7.put("reattemptVersion", new TableInfo.Column("reattemptVersion", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns7.put("userLevelId", new TableInfo.Column("userLevelId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns7.put("completedChildIds", new TableInfo.Column("completedChildIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns7.put("activeChildIds", new TableInfo.Column("activeChildIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns7.put("lockedChildIds", new TableInfo.Column("lockedChildIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns7.put("refMediaIds", new TableInfo.Column("refMediaIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeys7 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices7 = new HashSet<TableInfo.Index>(0);
        final TableInfo _info7 = new TableInfo("mt_learning_object_level", _columns7, _foreignKeys7, _indices7);
        final TableInfo _existing7 = TableInfo.read(_db, "mt_learning_object_level");
        if (!_info7.equals(_existing7)) {
          return new RoomOpenHelper.ValidationResult(false, "mt_learning_object_level().\n"
                  + " Expected:\n" + _info7 + "\n"
                  + " Found:\n" + _existing7);
        }
        // Column names here are the snake_case names of the download table, and six of them are
        // NOT NULL besides id.
        final HashMap<String, TableInfo.Column> _columns8 = new HashMap<String, TableInfo.Column>(19);
        _columns8.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns8.put("parentId", new TableInfo.Column("parentId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns8.put("file_path", new TableInfo.Column("file_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns8.put("dir_path", new TableInfo.Column("dir_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns8.put("external_dir_path", new TableInfo.Column("external_dir_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns8.put("remote_url", new TableInfo.Column("remote_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns8.put("local_url", new TableInfo.Column("local_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns8.put("total_bytes", new TableInfo.Column("total_bytes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns8.put("downloaded_bytes", new TableInfo.Column("downloaded_bytes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns8.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns8.put("start_time", new TableInfo.Column("start_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns8.put("end_time", new TableInfo.Column("end_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns8.put("last_modified_at", new TableInfo.Column("last_modified_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns8.put("deeplink_url", new TableInfo.Column("deeplink_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns8.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns8.put("internalDownload", new TableInfo.Column("internalDownload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns8.put("isServerError", new TableInfo.Column("isServerError", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns8.put("isConnectionError", new TableInfo.Column("isConnectionError", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns8.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeys8 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices8 = new HashSet<TableInfo.Index>(0);
        final TableInfo _info8 = new TableInfo("download", _columns8, _foreignKeys8, _indices8);
        final TableInfo _existing8 = TableInfo.read(_db, "download");
        if (!_info8.equals(_existing8)) {
          return new RoomOpenHelper.ValidationResult(false, "download().\n"
                  + " Expected:\n" + _info8 + "\n"
                  + " Found:\n" + _existing8);
        }
        // The capacity is 6, the column count of mt_level_topic.
        final HashMap<String, TableInfo.Column> _columns9 = new HashMap<String, TableInfo.Column>(6);
        // levelId is key position 2 and topicId, on the next line, is position 1, mirroring the
        // PRIMARY KEY(topicId, levelId) order.
        _columns9.put("levelId", new TableInfo.Column("levelId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columns9.put("topicId", new TableInfo.Column("topicId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns9.put("displayOrder", new TableInfo.Column("displayOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns9.put("isLocked", new TableInfo.Column("isLocked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns9.put("syncTime", new TableInfo.Column("syncTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns9.put("entityId", new TableInfo.Column("entityId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeys9 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices9 = new HashSet<TableInfo.Index>(0);
        final TableInfo _info9 = new TableInfo("mt_level_topic", _columns9, _foreignKeys9, _indices9);
        final TableInfo _existing9 = TableInfo.read(_db, "mt_level_topic");
        if (!_info9.equals(_existing9)) {
          return new RoomOpenHelper.ValidationResult(false, "mt_level_topic().\n"
                  + " Expected:\n" + _info9 + "\n"
                  + " Found:\n" + _existing9);
        }
        // Key positions are topicId 1 and contentId 2; lockedState and syncTime are NOT NULL.
        final HashMap<String, TableInfo.Column> _columns10 = new HashMap<String, TableInfo.Column>(5);
        _columns10.put("topicId", new TableInfo.Column("topicId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns10.put("contentId", new TableInfo.Column("contentId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columns10.put("lockedState", new TableInfo.Column("lockedState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns10.put("syncTime", new TableInfo.Column("syncTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns10.put("entityId", new TableInfo.Column("entityId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeys10 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices10 = new HashSet<TableInfo.Index>(0);
        final TableInfo _info10 = new TableInfo("mt_topic_learning_object", _columns10, _foreignKeys10, _indices10);
        final TableInfo _existing10 = TableInfo.read(_db, "mt_topic_learning_object");
        if (!_info10.equals(_existing10)) {
          return new RoomOpenHelper.ValidationResult(false, "mt_topic_learning_object().\n"
                  + " Expected:\n" + _info10 + "\n"
                  + " Found:\n" + _existing10);
        }
        // Capacity 24 matches mt_courses, where only id is NOT NULL.
        final HashMap<String, TableInfo.Column> _columns11 = new HashMap<String, TableInfo.Column>(24);
        _columns11.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns11.put("type", new TableInfo.Column("type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns11.put("staticId", new TableInfo.Column("staticId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns11.put("isPublished", new TableInfo.Column("isPublished", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns11.put("children", new TableInfo.Column("children", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns11.put("version", new TableInfo.Column("version", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns11.put("entityId", new TableInfo.Column("entityId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns11.put("unlockStrategy", new TableInfo.Column("unlockStrategy", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns11.put("evaluationType", new TableInfo.Column("evaluationType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns11.put("published", new TableInfo.Column("published", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns11.put("staticRefMedia", new TableInfo.Column("staticRefMedia", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns11.put("syncTime", new TableInfo.Column("syncTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns11.put("typeName", new TableInfo.Column("typeName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns11.put("groupId", new TableInfo.Column("groupId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns11.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns11.put("reattemptVersion", new TableInfo.Column("reattemptVersion", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns11.put("userCourseId", new TableInfo.Column("userCourseId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns11.put("childrenType", new TableInfo.Column("childrenType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns11.put("completedChildIds", new TableInfo.Column("completedChildIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns11.put("activeChildIds", new TableInfo.Column("activeChildIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns11.put("lockedChildIds", new TableInfo.Column("lockedChildIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns11.put("starttime", new TableInfo.Column("starttime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns11.put("completiontime", new TableInfo.Column("completiontime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns11.put("refMedia", new TableInfo.Column("refMedia", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeys11 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices11 = new HashSet<TableInfo.Index>(0);
        final TableInfo _info11 = new TableInfo("mt_courses", _columns11, _foreignKeys11, _indices11);
        final TableInfo _existing11 = TableInfo.read(_db, "mt_courses");
        if (!_info11.equals(_existing11)) {
          return new RoomOpenHelper.ValidationResult(false, "mt_courses().\n"
                  + " Expected:\n" + _info11 + "\n"
                  + " Found:\n" + _existing11);
        }
        // mapType is the single NOT NULL column besides id.
        final HashMap<String, TableInfo.Column> _columns12 = new HashMap<String, TableInfo.Column>(6);
        _columns12.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns12.put("background", new TableInfo.Column("background", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns12.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns12.put("stops", new TableInfo.Column("stops", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns12.put("mapType", new TableInfo.Column("mapType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns12.put("stopCSS", new TableInfo.Column("stopCSS", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeys12 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices12 = new HashSet<TableInfo.Index>(0);
        final TableInfo _info12 = new TableInfo("mt_map", _columns12, _foreignKeys12, _indices12);
        final TableInfo _existing12 = TableInfo.read(_db, "mt_map");
        if (!_info12.equals(_existing12)) {
          return new RoomOpenHelper.ValidationResult(false, "mt_map().\n"
                  + " Expected:\n" + _info12 + "\n"
                  + " Found:\n" + _existing12);
        }
        // courseId is position 1 and levelId position 2, matching PRIMARY KEY(courseId, levelId).
        final HashMap<String, TableInfo.Column> _columns13 = new HashMap<String, TableInfo.Column>(6);
        _columns13.put("courseId", new TableInfo.Column("courseId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns13.put("levelId", new TableInfo.Column("levelId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columns13.put("displayOrder", new TableInfo.Column("displayOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns13.put("isLocked", new TableInfo.Column("isLocked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns13.put("syncTime", new TableInfo.Column("syncTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns13.put("entityId", new TableInfo.Column("entityId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeys13 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices13 = new HashSet<TableInfo.Index>(0);
        final TableInfo _info13 = new TableInfo("mt_course_level", _columns13, _foreignKeys13, _indices13);
        final TableInfo _existing13 = TableInfo.read(_db, "mt_course_level");
        if (!_info13.equals(_existing13)) {
          return new RoomOpenHelper.ValidationResult(false, "mt_course_level().\n"
                  + " Expected:\n" + _info13 + "\n"
                  + " Found:\n" + _existing13);
        }
        // Every quiz column except id is nullable.
        final HashMap<String, TableInfo.Column> _columns14 = new HashMap<String, TableInfo.Column>(18);
        _columns14.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns14.put("options", new TableInfo.Column("options", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns14.put("quesText", new TableInfo.Column("quesText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns14.put("numWrong", new TableInfo.Column("numWrong", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns14.put("numLifelines", new TableInfo.Column("numLifelines", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns14.put("editedMaxWrong", new TableInfo.Column("editedMaxWrong", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns14.put("textHint", new TableInfo.Column("textHint", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns14.put("defaultMaxWrong", new TableInfo.Column("defaultMaxWrong", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns14.put("exactAnswer", new TableInfo.Column("exactAnswer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns14.put("isIncludeVariant", new TableInfo.Column("isIncludeVariant", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns14.put("variantAnswers", new TableInfo.Column("variantAnswers", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns14.put("accuracy", new TableInfo.Column("accuracy", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns14.put("answer", new TableInfo.Column("answer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns14.put("wrongAttemptPenalty", new TableInfo.Column("wrongAttemptPenalty", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns14.put("shuffleList", new TableInfo.Column("shuffleList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns14.put("mapPositions", new TableInfo.Column("mapPositions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns14.put("mapHeight", new TableInfo.Column("mapHeight", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns14.put("mapWidth", new TableInfo.Column("mapWidth", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeys14 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices14 = new HashSet<TableInfo.Index>(0);
        final TableInfo _info14 = new TableInfo("mt_learning_object_quiz", _columns14, _foreignKeys14, _indices14);
        final TableInfo _existing14 = TableInfo.read(_db, "mt_learning_object_quiz");
        if (!_info14.equals(_existing14)) {
          return new RoomOpenHelper.ValidationResult(false, "mt_learning_object_quiz().\n"
                  + " Expected:\n" + _info14 + "\n"
                  + " Found:\n" + _existing14);
        }
        // Capacity 20 matches mt_quiz_options.
        final HashMap<String, TableInfo.Column> _columns15 = new HashMap<String, TableInfo.Column>(20);
        _columns15.put("option", new TableInfo.Column("option", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns15.put("isCorrect", new TableInfo.Column("isCorrect", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns15.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns15.put("optionOrder", new TableInfo.Column("optionOrder", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns15.put("que", new TableInfo.Column("que", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns15.put("ans", new TableInfo.Column("ans", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns15.put("imgId", new TableInfo.Column("imgId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns15.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns15.put("isTrue", new TableInfo.Column("isTrue", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns15.put("answer", new TableInfo.Column("answer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // id is nullable with key position 0; it does not identify the row.
        _columns15.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns15.put("expiry", new TableInfo.Column("expiry", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns15.put("processed_path", new TableInfo.Column("processed_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns15.put("left", new TableInfo.Column("left", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns15.put("top", new TableInfo.Column("top", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // lo_id and option_id, positions 1 and 2, form the key, and option_id is INTEGER.
        _columns15.put("lo_id", new TableInfo.Column("lo_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns15.put("option_id", new TableInfo.Column("option_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columns15.put("subType", new TableInfo.Column("subType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns15.put("mediaId", new TableInfo.Column("mediaId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns15.put("mediaTitle", new TableInfo.Column("mediaTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeys15 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices15 = new HashSet<TableInfo.Index>(0);
        final TableInfo _info15 = new TableInfo("mt_quiz_options", _columns15, _foreignKeys15, _indices15);
        final TableInfo _existing15 = TableInfo.read(_db, "mt_quiz_options");
        if (!_info15.equals(_existing15)) {
          return new RoomOpenHelper.ValidationResult(false, "mt_quiz_options().\n"
                  + " Expected:\n" + _info15 + "\n"
                  + " Found:\n" + _existing15);
        }
        // Capacity 35 matches the user-data columns.
        final HashMap<String, TableInfo.Column> _columns16 = new HashMap<String, TableInfo.Column>(35);
        _columns16.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns16.put("entityId", new TableInfo.Column("entityId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns16.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns16.put("parentEmbedLoId", new TableInfo.Column("parentEmbedLoId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns16.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns16.put("completionState", new TableInfo.Column("completionState", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns16.put("score", new TableInfo.Column("score", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns16.put("attempted", new TableInfo.Column("attempted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns16.put("visited", new TableInfo.Column("visited", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns16.put("starred", new TableInfo.Column("starred", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns16.put("visitLater", new TableInfo.Column("visitLater", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns16.put("hintUsed", new TableInfo.Column("hintUsed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns16.put("isDirty", new TableInfo.Column("isDirty", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns16.put("updatedTime", new TableInfo.Column("updatedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns16.put("syncTime", new TableInfo.Column("syncTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns16.put("reattemptVersion", new TableInfo.Column("reattemptVersion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns16.put("currentAttempt", new TableInfo.Column("currentAttempt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns16.put("correctAttempt", new TableInfo.Column("correctAttempt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns16.put("lastAttempt", new TableInfo.Column("lastAttempt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns16.put("wrongAttempts", new TableInfo.Column("wrongAttempts", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns16.put("correctAnswers", new TableInfo.Column("correctAnswers", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns16.put("wrongAnswers", new TableInfo.Column("wrongAnswers", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns16.put("correctAttemptsInt", new TableInfo.Column("correctAttemptsInt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns16.put("wrongAttemptsInt", new TableInfo.Column("wrongAttemptsInt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns16.put("allAttemptsInt", new TableInfo.Column("allAttemptsInt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns16.put("correctAttemptsString", new TableInfo.Column("correctAttemptsString", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns16.put("wrongAttemptsString", new TableInfo.Column("wrongAttemptsString", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns16.put("correctAttemptsLabel", new TableInfo.Column("correctAttemptsLabel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns16.put("wrongAttemptsLabel", new TableInfo.Column("wrongAttemptsLabel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns16.put("allAttemptsLabel", new TableInfo.Column("allAttemptsLabel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns16.put("playSequence", new TableInfo.Column("playSequence", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns16.put("selectedOption", new TableInfo.Column("selectedOption", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns16.put("submittedText", new TableInfo.Column("submittedText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns16.put("likeDislikeState", new TableInfo.Column("likeDislikeState", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns16.put("embedLoStatus", new TableInfo.Column("embedLoStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeys16 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices16 = new HashSet<TableInfo.Index>(0);
        final TableInfo _info16 = new TableInfo("mt_learning_object_user_data", _columns16, _foreignKeys16, _indices16);
        final TableInfo _existing16 = TableInfo.read(_db, "mt_learning_object_user_data");
        if (!_info16.equals(_existing16)) {
          return new RoomOpenHelper.ValidationResult(false, "mt_learning_object_user_data().\n"
                  + " Expected:\n" + _info16 + "\n"
                  + " Found:\n" + _existing16);
        }
        // entityId is the only key column, so validation enforces one gamification row per entity.
        final HashMap<String, TableInfo.Column> _columns17 = new HashMap<String, TableInfo.Column>(36);
        _columns17.put("entityId", new TableInfo.Column("entityId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns17.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns17.put("reattemptVersion", new TableInfo.Column("reattemptVersion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns17.put("graceReattempts", new TableInfo.Column("graceReattempts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns17.put("playableObjectId", new TableInfo.Column("playableObjectId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns17.put("playableObjectType", new TableInfo.Column("playableObjectType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns17.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns17.put("totalCorrect", new TableInfo.Column("totalCorrect", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns17.put("totalPartialCorrect", new TableInfo.Column("totalPartialCorrect", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns17.put("totalSkipped", new TableInfo.Column("totalSkipped", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns17.put("totalWrong", new TableInfo.Column("totalWrong", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns17.put("totalAttempts", new TableInfo.Column("totalAttempts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns17.put("totalScore", new TableInfo.Column("totalScore", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns17.put("currentBadgeIdx", new TableInfo.Column("currentBadgeIdx", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns17.put("currentBadgeAchievedOn", new TableInfo.Column("currentBadgeAchievedOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns17.put("certificateReceived", new TableInfo.Column("certificateReceived", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns17.put("certificateUrl", new TableInfo.Column("certificateUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns17.put("certificateExpiringOn", new TableInfo.Column("certificateExpiringOn", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns17.put("totalLifelines", new TableInfo.Column("totalLifelines", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns17.put("totalUsedLifelines", new TableInfo.Column("totalUsedLifelines", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns17.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns17.put("startedOn", new TableInfo.Column("startedOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns17.put("completedOn", new TableInfo.Column("completedOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns17.put("lastActivityOn", new TableInfo.Column("lastActivityOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // percentageCompletion is REAL NOT NULL; changing it to INTEGER would fail validation.
        _columns17.put("percentageCompletion", new TableInfo.Column("percentageCompletion", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns17.put("timeoutTime", new TableInfo.Column("timeoutTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns17.put("totalLearningObjects", new TableInfo.Column("totalLearningObjects", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns17.put("maxScore", new TableInfo.Column("maxScore", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns17.put("invitedOn", new TableInfo.Column("invitedOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns17.put("updatedTime", new TableInfo.Column("updatedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns17.put("refMedia", new TableInfo.Column("refMedia", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns17.put("nextChallengeInfo", new TableInfo.Column("nextChallengeInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns17.put("allChallengeHistory", new TableInfo.Column("allChallengeHistory", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns17.put("dirtUpdateTimeStamp", new TableInfo.Column("dirtUpdateTimeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns17.put("completionStatus", new TableInfo.Column("completionStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns17.put("isDirty", new TableInfo.Column("isDirty", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeys17 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices17 = new HashSet<TableInfo.Index>(0);
        final TableInfo _info17 = new TableInfo("mt_entity_gamification", _columns17, _foreignKeys17, _indices17);
        final TableInfo _existing17 = TableInfo.read(_db, "mt_entity_gamification");
        if (!_info17.equals(_existing17)) {
          return new RoomOpenHelper.ValidationResult(false, "mt_entity_gamification().\n"
                  + " Expected:\n" + _info17 + "\n"
                  + " Found:\n" + _existing17);
        }
        // Capacity 44 matches mt_media, whose only NOT NULL columns are id, type, size and
        // contentParts.
        final HashMap<String, TableInfo.Column> _columns18 = new HashMap<String, TableInfo.Column>(44);
        _columns18.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns18.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns18.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns18.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns18.put("contentParts", new TableInfo.Column("contentParts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns18.put("parentMediaId", new TableInfo.Column("parentMediaId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns18.put("originalPath", new TableInfo.Column("originalPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns18.put("processedPath", new TableInfo.Column("processedPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns18.put("processedPathMid", new TableInfo.Column("processedPathMid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns18.put("processedPathHigh", new TableInfo.Column("processedPathHigh", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns18.put("processedPathMap", new TableInfo.Column("processedPathMap", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns18.put("albumMedia", new TableInfo.Column("albumMedia", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns18.put("mp3Path", new TableInfo.Column("mp3Path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns18.put("streamPath", new TableInfo.Column("streamPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns18.put("encodingMediaId", new TableInfo.Column("encodingMediaId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns18.put("transcodingSource", new TableInfo.Column("transcodingSource", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns18.put("contentPartsInMillis", new TableInfo.Column("contentPartsInMillis", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns18.put("mp4Path", new TableInfo.Column("mp4Path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns18.put("mp4PathList", new TableInfo.Column("mp4PathList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns18.put("thumbPath", new TableInfo.Column("thumbPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns18.put("hlsPath", new TableInfo.Column("hlsPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns18.put("docUrl", new TableInfo.Column("docUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns18.put("docThumbUrl", new TableInfo.Column("docThumbUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns18.put("localPath", new TableInfo.Column("localPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns18.put("htmlsrc", new TableInfo.Column("htmlsrc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns18.put("webUrl", new TableInfo.Column("webUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns18.put("thumb", new TableInfo.Column("thumb", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns18.put("archiveType", new TableInfo.Column("archiveType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns18.put("cmi", new TableInfo.Column("cmi", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns18.put("isScormEngine", new TableInfo.Column("isScormEngine", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns18.put("previewUrl", new TableInfo.Column("previewUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns18.put("embedUrl", new TableInfo.Column("embedUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns18.put("voiceOverData", new TableInfo.Column("voiceOverData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns18.put("vttSubtitlePath", new TableInfo.Column("vttSubtitlePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns18.put("customSubtitleList", new TableInfo.Column("customSubtitleList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns18.put("transcriptionList", new TableInfo.Column("transcriptionList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns18.put("downloadProgress", new TableInfo.Column("downloadProgress", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns18.put("downloadStatus", new TableInfo.Column("downloadStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns18.put("mobileScormMode", new TableInfo.Column("mobileScormMode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns18.put("responsivePDFStatus", new TableInfo.Column("responsivePDFStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns18.put("responsivePDFUrl", new TableInfo.Column("responsivePDFUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns18.put("responsivePDFCloudFrontPolicy", new TableInfo.Column("responsivePDFCloudFrontPolicy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns18.put("responsivePDFCloudFrontSignature", new TableInfo.Column("responsivePDFCloudFrontSignature", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns18.put("responsivePDFCloudFrontKey", new TableInfo.Column("responsivePDFCloudFrontKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeys18 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices18 = new HashSet<TableInfo.Index>(0);
        final TableInfo _info18 = new TableInfo("mt_media", _columns18, _foreignKeys18, _indices18);
        final TableInfo _existing18 = TableInfo.read(_db, "mt_media");
        if (!_info18.equals(_existing18)) {
          return new RoomOpenHelper.ValidationResult(false, "mt_media().\n"
                  + " Expected:\n" + _info18 + "\n"
                  + " Found:\n" + _existing18);
        }
        // searchQuery is both the only key column and NOT NULL.
        final HashMap<String, TableInfo.Column> _columns19 = new HashMap<String, TableInfo.Column>(2);
        _columns19.put("searchQuery", new TableInfo.Column("searchQuery", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns19.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeys19 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices19 = new HashSet<TableInfo.Index>(0);
        final TableInfo _info19 = new TableInfo("mt_recent_search", _columns19, _foreignKeys19, _indices19);
        final TableInfo _existing19 = TableInfo.read(_db, "mt_recent_search");
        if (!_info19.equals(_existing19)) {
          return new RoomOpenHelper.ValidationResult(false, "mt_recent_search().\n"
                  + " Expected:\n" + _info19 + "\n"
                  + " Found:\n" + _existing19);
        }
        // alert, customData and isDirty are NOT NULL besides id.
        final HashMap<String, TableInfo.Column> _columns20 = new HashMap<String, TableInfo.Column>(14);
        _columns20.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns20.put("alert", new TableInfo.Column("alert", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns20.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns20.put("subType", new TableInfo.Column("subType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns20.put("entityId", new TableInfo.Column("entityId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns20.put("seriesId", new TableInfo.Column("seriesId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns20.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns20.put("currentState", new TableInfo.Column("currentState", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns20.put("customData", new TableInfo.Column("customData", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns20.put("isDirty", new TableInfo.Column("isDirty", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns20.put("sessionNo", new TableInfo.Column("sessionNo", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns20.put("activityRecordId", new TableInfo.Column("activityRecordId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns20.put("draftOrder", new TableInfo.Column("draftOrder", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns20.put("entityName", new TableInfo.Column("entityName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeys20 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices20 = new HashSet<TableInfo.Index>(0);
        final TableInfo _info20 = new TableInfo("mt_notification", _columns20, _foreignKeys20, _indices20);
        final TableInfo _existing20 = TableInfo.read(_db, "mt_notification");
        if (!_info20.equals(_existing20)) {
          return new RoomOpenHelper.ValidationResult(false, "mt_notification().\n"
                  + " Expected:\n" + _info20 + "\n"
                  + " Found:\n" + _existing20);
        }
        // id and child are key positions 1 and 2, and type is NOT NULL.
        final HashMap<String, TableInfo.Column> _columns21 = new HashMap<String, TableInfo.Column>(3);
        _columns21.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns21.put("child", new TableInfo.Column("child", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columns21.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeys21 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices21 = new HashSet<TableInfo.Index>(0);
        final TableInfo _info21 = new TableInfo("mt_coaching_mission_node", _columns21, _foreignKeys21, _indices21);
        final TableInfo _existing21 = TableInfo.read(_db, "mt_coaching_mission_node");
        if (!_info21.equals(_existing21)) {
          return new RoomOpenHelper.ValidationResult(false, "mt_coaching_mission_node().\n"
                  + " Expected:\n" + _info21 + "\n"
                  + " Found:\n" + _existing21);
        }
        // id is position 1 and version position 2, so a form's versions are separate rows.
        final HashMap<String, TableInfo.Column> _columns22 = new HashMap<String, TableInfo.Column>(8);
        _columns22.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns22.put("children", new TableInfo.Column("children", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns22.put("optionalChildren", new TableInfo.Column("optionalChildren", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns22.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns22.put("entityId", new TableInfo.Column("entityId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns22.put("maxScore", new TableInfo.Column("maxScore", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns22.put("version", new TableInfo.Column("version", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columns22.put("showSection", new TableInfo.Column("showSection", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeys22 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices22 = new HashSet<TableInfo.Index>(0);
        final TableInfo _info22 = new TableInfo("mt_coaching_mission_form", _columns22, _foreignKeys22, _indices22);
        final TableInfo _existing22 = TableInfo.read(_db, "mt_coaching_mission_form");
        if (!_info22.equals(_existing22)) {
          return new RoomOpenHelper.ValidationResult(false, "mt_coaching_mission_form().\n"
                  + " Expected:\n" + _info22 + "\n"
                  + " Found:\n" + _existing22);
        }
        // Key positions are id 1, userId 2, entityVersion 3 and sessionNo 4.
        final HashMap<String, TableInfo.Column> _columns23 = new HashMap<String, TableInfo.Column>(10);
        _columns23.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns23.put("userId", new TableInfo.Column("userId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columns23.put("children", new TableInfo.Column("children", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns23.put("optionalChildren", new TableInfo.Column("optionalChildren", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns23.put("entityId", new TableInfo.Column("entityId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns23.put("maxScore", new TableInfo.Column("maxScore", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns23.put("score", new TableInfo.Column("score", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns23.put("entityVersion", new TableInfo.Column("entityVersion", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columns23.put("sessionNo", new TableInfo.Column("sessionNo", "INTEGER", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        _columns23.put("reviewerId", new TableInfo.Column("reviewerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeys23 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices23 = new HashSet<TableInfo.Index>(0);
        final TableInfo _info23 = new TableInfo("mt_coaching_mission_form_user", _columns23, _foreignKeys23, _indices23);
        final TableInfo _existing23 = TableInfo.read(_db, "mt_coaching_mission_form_user");
        if (!_info23.equals(_existing23)) {
          return new RoomOpenHelper.ValidationResult(false, "mt_coaching_mission_form_user().\n"
                  + " Expected:\n" + _info23 + "\n"
                  + " Found:\n" + _existing23);
        }
        // Only id is NOT NULL among the section's prefixed columns.
        final HashMap<String, TableInfo.Column> _columns24 = new HashMap<String, TableInfo.Column>(15);
        _columns24.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns24.put("user_type", new TableInfo.Column("user_type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns24.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns24.put("user_children", new TableInfo.Column("user_children", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns24.put("user_gameId", new TableInfo.Column("user_gameId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns24.put("user_maxScore", new TableInfo.Column("user_maxScore", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns24.put("user_parentId", new TableInfo.Column("user_parentId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns24.put("user_order", new TableInfo.Column("user_order", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns24.put("user_staticNode", new TableInfo.Column("user_staticNode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns24.put("user_showSection", new TableInfo.Column("user_showSection", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns24.put("static_type", new TableInfo.Column("static_type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns24.put("static_id", new TableInfo.Column("static_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns24.put("static_name", new TableInfo.Column("static_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns24.put("static_desc", new TableInfo.Column("static_desc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns24.put("static_staticVersion", new TableInfo.Column("static_staticVersion", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeys24 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices24 = new HashSet<TableInfo.Index>(0);
        final TableInfo _info24 = new TableInfo("mt_coaching_mission_section", _columns24, _foreignKeys24, _indices24);
        final TableInfo _existing24 = TableInfo.read(_db, "mt_coaching_mission_section");
        if (!_info24.equals(_existing24)) {
          return new RoomOpenHelper.ValidationResult(false, "mt_coaching_mission_section().\n"
                  + " Expected:\n" + _info24 + "\n"
                  + " Found:\n" + _existing24);
        }
        // userId is position 4, after entityVersion 2 and sessionNo 3, matching PRIMARY KEY(id,
        // entityVersion, sessionNo, userId).
        final HashMap<String, TableInfo.Column> _columns25 = new HashMap<String, TableInfo.Column>(10);
        _columns25.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns25.put("userId", new TableInfo.Column("userId", "TEXT", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        _columns25.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns25.put("children", new TableInfo.Column("children", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns25.put("entityId", new TableInfo.Column("entityId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns25.put("maxScore", new TableInfo.Column("maxScore", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns25.put("entityVersion", new TableInfo.Column("entityVersion", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columns25.put("sessionNo", new TableInfo.Column("sessionNo", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columns25.put("score", new TableInfo.Column("score", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns25.put("reviewerId", new TableInfo.Column("reviewerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeys25 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices25 = new HashSet<TableInfo.Index>(0);
        final TableInfo _info25 = new TableInfo("mt_coaching_mission_section_user", _columns25, _foreignKeys25, _indices25);
        final TableInfo _existing25 = TableInfo.read(_db, "mt_coaching_mission_section_user");
        if (!_info25.equals(_existing25)) {
          return new RoomOpenHelper.ValidationResult(false, "mt_coaching_mission_section_user().\n"
                  + " Expected:\n" + _info25 + "\n"
                  + " Found:\n" + _existing25);
        }
        // Capacity 28 matches the eval-param columns, all nullable except id.
        final HashMap<String, TableInfo.Column> _columns26 = new HashMap<String, TableInfo.Column>(28);
        _columns26.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns26.put("user_type", new TableInfo.Column("user_type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns26.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns26.put("user_low", new TableInfo.Column("user_low", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns26.put("user_high", new TableInfo.Column("user_high", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns26.put("user_children", new TableInfo.Column("user_children", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns26.put("user_gameId", new TableInfo.Column("user_gameId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns26.put("user_mandatory", new TableInfo.Column("user_mandatory", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns26.put("user_allowNA", new TableInfo.Column("user_allowNA", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns26.put("user_maxScore", new TableInfo.Column("user_maxScore", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns26.put("user_parentId", new TableInfo.Column("user_parentId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns26.put("user_order", new TableInfo.Column("user_order", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns26.put("user_options", new TableInfo.Column("user_options", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns26.put("user_staticNode", new TableInfo.Column("user_staticNode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns26.put("user_isScoring", new TableInfo.Column("user_isScoring", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns26.put("static_type", new TableInfo.Column("static_type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns26.put("static_id", new TableInfo.Column("static_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns26.put("static_name", new TableInfo.Column("static_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns26.put("static_desc", new TableInfo.Column("static_desc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns26.put("static_staticVersion", new TableInfo.Column("static_staticVersion", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns26.put("static_allowRemediations", new TableInfo.Column("static_allowRemediations", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns26.put("static_allowComments", new TableInfo.Column("static_allowComments", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns26.put("static_guidanceEnabled", new TableInfo.Column("static_guidanceEnabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns26.put("static_guidanceDesc", new TableInfo.Column("static_guidanceDesc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns26.put("static_keywords", new TableInfo.Column("static_keywords", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns26.put("static_guidance", new TableInfo.Column("static_guidance", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns26.put("static_remediations", new TableInfo.Column("static_remediations", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns26.put("static_allowNA", new TableInfo.Column("static_allowNA", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeys26 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices26 = new HashSet<TableInfo.Index>(0);
        final TableInfo _info26 = new TableInfo("mt_coaching_mission_eval_param", _columns26, _foreignKeys26, _indices26);
        final TableInfo _existing26 = TableInfo.read(_db, "mt_coaching_mission_eval_param");
        if (!_info26.equals(_existing26)) {
          return new RoomOpenHelper.ValidationResult(false, "mt_coaching_mission_eval_param().\n"
                  + " Expected:\n" + _info26 + "\n"
                  + " Found:\n" + _existing26);
        }
        // The map is filled in a different order from the key. The position numbers below, userId
        // 1, entityId 2, sessionNo 3, id 4, reviewerId 5, decide the key, not map order.
        final HashMap<String, TableInfo.Column> _columns27 = new HashMap<String, TableInfo.Column>(13);
        _columns27.put("id", new TableInfo.Column("id", "TEXT", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        _columns27.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns27.put("entityId", new TableInfo.Column("entityId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columns27.put("reviewerId", new TableInfo.Column("reviewerId", "TEXT", true, 5, null, TableInfo.CREATED_FROM_ENTITY));
        _columns27.put("sessionNo", new TableInfo.Column("sessionNo", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columns27.put("entityVersion", new TableInfo.Column("entityVersion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns27.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns27.put("score", new TableInfo.Column("score", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns27.put("maxScore", new TableInfo.Column("maxScore", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns27.put("reviewerEvaluationVo", new TableInfo.Column("reviewerEvaluationVo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns27.put("draftReviewerEvaluationVo", new TableInfo.Column("draftReviewerEvaluationVo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns27.put("static_type", new TableInfo.Column("static_type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns27.put("static_id", new TableInfo.Column("static_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeys27 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices27 = new HashSet<TableInfo.Index>(0);
        final TableInfo _info27 = new TableInfo("mt_coaching_mission_eval_param_user", _columns27, _foreignKeys27, _indices27);
        final TableInfo _existing27 = TableInfo.read(_db, "mt_coaching_mission_eval_param_user");
        if (!_info27.equals(_existing27)) {
          return new RoomOpenHelper.ValidationResult(false, "mt_coaching_mission_eval_param_user().\n"
                  + " Expected:\n" + _info27 + "\n"
                  + " Found:\n" + _existing27);
        }
        // userId 1 and entityId 2 make up the key; sessionNo is NOT NULL with position 0.
        final HashMap<String, TableInfo.Column> _columns28 = new HashMap<String, TableInfo.Column>(6);
        _columns28.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns28.put("entityId", new TableInfo.Column("entityId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columns28.put("entityVersion", new TableInfo.Column("entityVersion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns28.put("sessionNo", new TableInfo.Column("sessionNo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns28.put("completed", new TableInfo.Column("completed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns28.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeys28 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices28 = new HashSet<TableInfo.Index>(0);
        final TableInfo _info28 = new TableInfo("mt_coaching_mission_entity_summary", _columns28, _foreignKeys28, _indices28);
        final TableInfo _existing28 = TableInfo.read(_db, "mt_coaching_mission_entity_summary");
        if (!_info28.equals(_existing28)) {
          return new RoomOpenHelper.ValidationResult(false, "mt_coaching_mission_entity_summary().\n"
                  + " Expected:\n" + _info28 + "\n"
                  + " Found:\n" + _existing28);
        }
        // Key positions are userId 1, sessionNo 2 and entityId 3, although the map inserts
        // entityId first.
        final HashMap<String, TableInfo.Column> _columns29 = new HashMap<String, TableInfo.Column>(21);
        _columns29.put("certificate", new TableInfo.Column("certificate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns29.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns29.put("entityId", new TableInfo.Column("entityId", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columns29.put("entityVersion", new TableInfo.Column("entityVersion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns29.put("freeze", new TableInfo.Column("freeze", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns29.put("maxScore", new TableInfo.Column("maxScore", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns29.put("percentage", new TableInfo.Column("percentage", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns29.put("completedOn", new TableInfo.Column("completedOn", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns29.put("score", new TableInfo.Column("score", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns29.put("sessionNo", new TableInfo.Column("sessionNo", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columns29.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns29.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns29.put("submittedOn", new TableInfo.Column("submittedOn", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns29.put("reviewers", new TableInfo.Column("reviewers", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns29.put("certificatepath", new TableInfo.Column("certificatepath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns29.put("certificateexpiryTime", new TableInfo.Column("certificateexpiryTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns29.put("refUsernodeId", new TableInfo.Column("refUsernodeId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns29.put("refUsertype", new TableInfo.Column("refUsertype", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns29.put("current", new TableInfo.Column("current", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns29.put("prev", new TableInfo.Column("prev", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns29.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeys29 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices29 = new HashSet<TableInfo.Index>(0);
        final TableInfo _info29 = new TableInfo("mt_coaching_mission_entity_session_summary", _columns29, _foreignKeys29, _indices29);
        final TableInfo _existing29 = TableInfo.read(_db, "mt_coaching_mission_entity_session_summary");
        if (!_info29.equals(_existing29)) {
          return new RoomOpenHelper.ValidationResult(false, "mt_coaching_mission_entity_session_summary().\n"
                  + " Expected:\n" + _info29 + "\n"
                  + " Found:\n" + _existing29);
        }
        // Key positions are userId 1, entityId 2 and reviewerId 3.
        final HashMap<String, TableInfo.Column> _columns30 = new HashMap<String, TableInfo.Column>(10);
        _columns30.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns30.put("entityId", new TableInfo.Column("entityId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columns30.put("sessionNo", new TableInfo.Column("sessionNo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns30.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns30.put("entityVersion", new TableInfo.Column("entityVersion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns30.put("entityState", new TableInfo.Column("entityState", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns30.put("closingCriteriaSessionCount", new TableInfo.Column("closingCriteriaSessionCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns30.put("closedOn", new TableInfo.Column("closedOn", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns30.put("lastCompletedSessionNo", new TableInfo.Column("lastCompletedSessionNo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns30.put("reviewerId", new TableInfo.Column("reviewerId", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeys30 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices30 = new HashSet<TableInfo.Index>(0);
        final TableInfo _info30 = new TableInfo("mt_coaching_mission_reviewer_summary", _columns30, _foreignKeys30, _indices30);
        final TableInfo _existing30 = TableInfo.read(_db, "mt_coaching_mission_reviewer_summary");
        if (!_info30.equals(_existing30)) {
          return new RoomOpenHelper.ValidationResult(false, "mt_coaching_mission_reviewer_summary().\n"
                  + " Expected:\n" + _info30 + "\n"
                  + " Found:\n" + _existing30);
        }
        // userId 1, entityId 2 and reviewerId 3 form the key; closedOn and removedOn are NOT NULL
        // here.
        final HashMap<String, TableInfo.Column> _columns31 = new HashMap<String, TableInfo.Column>(15);
        _columns31.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns31.put("reviewerId", new TableInfo.Column("reviewerId", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columns31.put("entityId", new TableInfo.Column("entityId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columns31.put("reviewerIndex", new TableInfo.Column("reviewerIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns31.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns31.put("entityState", new TableInfo.Column("entityState", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns31.put("canClose", new TableInfo.Column("canClose", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns31.put("closedOn", new TableInfo.Column("closedOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns31.put("lastCompletedSession", new TableInfo.Column("lastCompletedSession", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns31.put("currentSession", new TableInfo.Column("currentSession", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns31.put("assignedOn", new TableInfo.Column("assignedOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns31.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns31.put("closingCriteriaSessionCount", new TableInfo.Column("closingCriteriaSessionCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns31.put("removedOn", new TableInfo.Column("removedOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns31.put("entityType", new TableInfo.Column("entityType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeys31 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices31 = new HashSet<TableInfo.Index>(0);
        final TableInfo _info31 = new TableInfo("mt_coaching_mission_reviewer_learner_relationship", _columns31, _foreignKeys31, _indices31);
        final TableInfo _existing31 = TableInfo.read(_db, "mt_coaching_mission_reviewer_learner_relationship");
        if (!_info31.equals(_existing31)) {
          return new RoomOpenHelper.ValidationResult(false, "mt_coaching_mission_reviewer_learner_relationship().\n"
                  + " Expected:\n" + _info31 + "\n"
                  + " Found:\n" + _existing31);
        }
        // Key positions are userId 1, sessionNo 2, entityId 3 and reviewerId 4.
        final HashMap<String, TableInfo.Column> _columns32 = new HashMap<String, TableInfo.Column>(10);
        _columns32.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns32.put("entityId", new TableInfo.Column("entityId", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columns32.put("sessionNo", new TableInfo.Column("sessionNo", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columns32.put("reviewerId", new TableInfo.Column("reviewerId", "TEXT", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        _columns32.put("reviewerState", new TableInfo.Column("reviewerState", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns32.put("isReviewed", new TableInfo.Column("isReviewed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns32.put("reviewDocs", new TableInfo.Column("reviewDocs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns32.put("consideredForScoring", new TableInfo.Column("consideredForScoring", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns32.put("agenda", new TableInfo.Column("agenda", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns32.put("reviewedOn", new TableInfo.Column("reviewedOn", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeys32 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices32 = new HashSet<TableInfo.Index>(0);
        final TableInfo _info32 = new TableInfo("mt_coaching_mission_reviewer_session_summary", _columns32, _foreignKeys32, _indices32);
        final TableInfo _existing32 = TableInfo.read(_db, "mt_coaching_mission_reviewer_session_summary");
        if (!_info32.equals(_existing32)) {
          return new RoomOpenHelper.ValidationResult(false, "mt_coaching_mission_reviewer_session_summary().\n"
                  + " Expected:\n" + _info32 + "\n"
                  + " Found:\n" + _existing32);
        }
        // Capacity 6 matches mt_table_user's columns.
        final HashMap<String, TableInfo.Column> _columns33 = new HashMap<String, TableInfo.Column>(6);
        _columns33.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns33.put("displayName", new TableInfo.Column("displayName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns33.put("username", new TableInfo.Column("username", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns33.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns33.put("pic", new TableInfo.Column("pic", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns33.put("currentState", new TableInfo.Column("currentState", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeys33 = new HashSet<TableInfo.ForeignKey>(0);
        // This index set has capacity 1 because mt_table_user is the one table here, besides the
        // featured-category tag table, that declares a named index.
        final HashSet<TableInfo.Index> _indices33 = new HashSet<TableInfo.Index>(1);
        // Describes index_mt_table_user_id as non-unique over id in ascending order, which is how
        // SQLite reports the CREATE INDEX statement.
        _indices33.add(new TableInfo.Index("index_mt_table_user_id", false, Arrays.asList("id"), Arrays.asList("ASC")));
        final TableInfo _info33 = new TableInfo("mt_table_user", _columns33, _foreignKeys33, _indices33);
        final TableInfo _existing33 = TableInfo.read(_db, "mt_table_user");
        if (!_info33.equals(_existing33)) {
          return new RoomOpenHelper.ValidationResult(false, "mt_table_user().\n"
                  + " Expected:\n" + _info33 + "\n"
                  + " Found:\n" + _existing33);
        }
        // Capacity 32 matches mt_coaching_mission_activity.
        final HashMap<String, TableInfo.Column> _columns34 = new HashMap<String, TableInfo.Column>(32);
        // The upper-case column name ID is key position 1; gameId is 2 and version 3.
        _columns34.put("ID", new TableInfo.Column("ID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns34.put("version", new TableInfo.Column("version", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columns34.put("children", new TableInfo.Column("children", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns34.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns34.put("gameId", new TableInfo.Column("gameId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columns34.put("isPublished", new TableInfo.Column("isPublished", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns34.put("published", new TableInfo.Column("published", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns34.put("publishedBefore", new TableInfo.Column("publishedBefore", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns34.put("unlockStrategy", new TableInfo.Column("unlockStrategy", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns34.put("evaluationType", new TableInfo.Column("evaluationType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns34.put("hasUnpublishedChanges", new TableInfo.Column("hasUnpublishedChanges", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns34.put("pptUploadByAdmin", new TableInfo.Column("pptUploadByAdmin", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns34.put("pptMediaId", new TableInfo.Column("pptMediaId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns34.put("documentList", new TableInfo.Column("documentList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns34.put("staticNodeid", new TableInfo.Column("staticNodeid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns34.put("staticNodedesc", new TableInfo.Column("staticNodedesc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns34.put("staticNodename", new TableInfo.Column("staticNodename", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns34.put("staticNodestaticVersion", new TableInfo.Column("staticNodestaticVersion", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns34.put("staticNodetype", new TableInfo.Column("staticNodetype", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns34.put("staticNodeupdatedAt", new TableInfo.Column("staticNodeupdatedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns34.put("staticNodetargetLength", new TableInfo.Column("staticNodetargetLength", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns34.put("staticNodecompareSubmissionLength", new TableInfo.Column("staticNodecompareSubmissionLength", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns34.put("staticNodecompareSpeechPace", new TableInfo.Column("staticNodecompareSpeechPace", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns34.put("staticNodecompareFillerWords", new TableInfo.Column("staticNodecompareFillerWords", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns34.put("staticNodekeywordsToInclude", new TableInfo.Column("staticNodekeywordsToInclude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns34.put("staticNodewordsToAvoid", new TableInfo.Column("staticNodewordsToAvoid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns34.put("staticNodeenableToneAnalysis", new TableInfo.Column("staticNodeenableToneAnalysis", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns34.put("staticNodetargetRange_low", new TableInfo.Column("staticNodetargetRange_low", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns34.put("staticNodetargetRange_high", new TableInfo.Column("staticNodetargetRange_high", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns34.put("documentUploadCriteria_type", new TableInfo.Column("documentUploadCriteria_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns34.put("documentUploadCriteria_min", new TableInfo.Column("documentUploadCriteria_min", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns34.put("documentUploadCriteria_max", new TableInfo.Column("documentUploadCriteria_max", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeys34 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices34 = new HashSet<TableInfo.Index>(0);
        final TableInfo _info34 = new TableInfo("mt_coaching_mission_activity", _columns34, _foreignKeys34, _indices34);
        final TableInfo _existing34 = TableInfo.read(_db, "mt_coaching_mission_activity");
        if (!_info34.equals(_existing34)) {
          return new RoomOpenHelper.ValidationResult(false, "mt_coaching_mission_activity().\n"
                  + " Expected:\n" + _info34 + "\n"
                  + " Found:\n" + _existing34);
        }
        // Capacity 25 matches mt_mission_draft.
        final HashMap<String, TableInfo.Column> _columns35 = new HashMap<String, TableInfo.Column>(25);
        _columns35.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns35.put("missionId", new TableInfo.Column("missionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns35.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns35.put("orderr", new TableInfo.Column("orderr", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns35.put("hh", new TableInfo.Column("hh", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns35.put("mm", new TableInfo.Column("mm", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns35.put("ss", new TableInfo.Column("ss", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns35.put("date", new TableInfo.Column("date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns35.put("pptPath", new TableInfo.Column("pptPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns35.put("updatedPptPath", new TableInfo.Column("updatedPptPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns35.put("audioUrl", new TableInfo.Column("audioUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns35.put("videoPath", new TableInfo.Column("videoPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns35.put("isVideoBrowsed", new TableInfo.Column("isVideoBrowsed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns35.put("recordedPPTTimeMap", new TableInfo.Column("recordedPPTTimeMap", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns35.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns35.put("missionType", new TableInfo.Column("missionType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns35.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns35.put("pptUploadedByAdmin", new TableInfo.Column("pptUploadedByAdmin", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns35.put("pptMediaId", new TableInfo.Column("pptMediaId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns35.put("attachmentMedias", new TableInfo.Column("attachmentMedias", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns35.put("htmlText", new TableInfo.Column("htmlText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns35.put("isSubmitted", new TableInfo.Column("isSubmitted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns35.put("activityRecordId", new TableInfo.Column("activityRecordId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns35.put("remoteDraftOrder", new TableInfo.Column("remoteDraftOrder", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns35.put("submittedSessionNo", new TableInfo.Column("submittedSessionNo", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeys35 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices35 = new HashSet<TableInfo.Index>(0);
        final TableInfo _info35 = new TableInfo("mt_mission_draft", _columns35, _foreignKeys35, _indices35);
        final TableInfo _existing35 = TableInfo.read(_db, "mt_mission_draft");
        if (!_info35.equals(_existing35)) {
          return new RoomOpenHelper.ValidationResult(false, "mt_mission_draft().\n"
                  + " Expected:\n" + _info35 + "\n"
                  + " Found:\n" + _existing35);
        }
        // id is key position 1 and sessionNo 2; userId, entityId and entityVersion are nullable.
        final HashMap<String, TableInfo.Column> _columns36 = new HashMap<String, TableInfo.Column>(7);
        _columns36.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns36.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns36.put("entityId", new TableInfo.Column("entityId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns36.put("entityVersion", new TableInfo.Column("entityVersion", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns36.put("sessionNo", new TableInfo.Column("sessionNo", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columns36.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns36.put("draftOrder", new TableInfo.Column("draftOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeys36 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices36 = new HashSet<TableInfo.Index>(0);
        final TableInfo _info36 = new TableInfo("mt_coaching_mission_activity_record", _columns36, _foreignKeys36, _indices36);
        final TableInfo _existing36 = TableInfo.read(_db, "mt_coaching_mission_activity_record");
        if (!_info36.equals(_existing36)) {
          return new RoomOpenHelper.ValidationResult(false, "mt_coaching_mission_activity_record().\n"
                  + " Expected:\n" + _info36 + "\n"
                  + " Found:\n" + _existing36);
        }
        // mediaId is key position 2 and activityRecordId is 1.
        final HashMap<String, TableInfo.Column> _columns37 = new HashMap<String, TableInfo.Column>(2);
        _columns37.put("mediaId", new TableInfo.Column("mediaId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columns37.put("activityRecordId", new TableInfo.Column("activityRecordId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeys37 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices37 = new HashSet<TableInfo.Index>(0);
        final TableInfo _info37 = new TableInfo("mt_activity_media_relationship", _columns37, _foreignKeys37, _indices37);
        final TableInfo _existing37 = TableInfo.read(_db, "mt_activity_media_relationship");
        if (!_info37.equals(_existing37)) {
          return new RoomOpenHelper.ValidationResult(false, "mt_activity_media_relationship().\n"
                  + " Expected:\n" + _info37 + "\n"
                  + " Found:\n" + _existing37);
        }
        // Key positions are entityId 1, id 2, sessionNo 3 and userId 4.
        final HashMap<String, TableInfo.Column> _columns38 = new HashMap<String, TableInfo.Column>(8);
        _columns38.put("id", new TableInfo.Column("id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columns38.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns38.put("entityId", new TableInfo.Column("entityId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns38.put("entityVersion", new TableInfo.Column("entityVersion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns38.put("sessionNo", new TableInfo.Column("sessionNo", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columns38.put("activityRecordId", new TableInfo.Column("activityRecordId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns38.put("submittedOn", new TableInfo.Column("submittedOn", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns38.put("userId", new TableInfo.Column("userId", "TEXT", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeys38 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices38 = new HashSet<TableInfo.Index>(0);
        final TableInfo _info38 = new TableInfo("mt_user_activity", _columns38, _foreignKeys38, _indices38);
        final TableInfo _existing38 = TableInfo.read(_db, "mt_user_activity");
        if (!_info38.equals(_existing38)) {
          return new RoomOpenHelper.ValidationResult(false, "mt_user_activity().\n"
                  + " Expected:\n" + _info38 + "\n"
                  + " Found:\n" + _existing38);
        }
        final HashMap<String, TableInfo.Column> _columns39 = new HashMap<String, TableInfo.Column>(7);
        _columns39.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns39.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns39.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // mediaId is INTEGER NOT NULL for this table only.
        _columns39.put("mediaId", new TableInfo.Column("mediaId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns39.put("mediaType", new TableInfo.Column("mediaType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns39.put("parentId", new TableInfo.Column("parentId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns39.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeys39 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices39 = new HashSet<TableInfo.Index>(0);
        final TableInfo _info39 = new TableInfo("mt_supported_document", _columns39, _foreignKeys39, _indices39);
        final TableInfo _existing39 = TableInfo.read(_db, "mt_supported_document");
        if (!_info39.equals(_existing39)) {
          return new RoomOpenHelper.ValidationResult(false, "mt_supported_document().\n"
                  + " Expected:\n" + _info39 + "\n"
                  + " Found:\n" + _existing39);
        }
        // filePath, isUploadTask and state are NOT NULL besides id.
        final HashMap<String, TableInfo.Column> _columns40 = new HashMap<String, TableInfo.Column>(8);
        _columns40.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns40.put("jobId", new TableInfo.Column("jobId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns40.put("filePath", new TableInfo.Column("filePath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns40.put("isUploadTask", new TableInfo.Column("isUploadTask", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns40.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns40.put("s3Path", new TableInfo.Column("s3Path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns40.put("mediaId", new TableInfo.Column("mediaId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns40.put("transferId", new TableInfo.Column("transferId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeys40 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices40 = new HashSet<TableInfo.Index>(0);
        final TableInfo _info40 = new TableInfo("mt_upload_request", _columns40, _foreignKeys40, _indices40);
        final TableInfo _existing40 = TableInfo.read(_db, "mt_upload_request");
        if (!_info40.equals(_existing40)) {
          return new RoomOpenHelper.ValidationResult(false, "mt_upload_request().\n"
                  + " Expected:\n" + _info40 + "\n"
                  + " Found:\n" + _existing40);
        }
        // All 23 catalog-content columns are NOT NULL TEXT.
        final HashMap<String, TableInfo.Column> _columns41 = new HashMap<String, TableInfo.Column>(23);
        _columns41.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns41.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns41.put("catalogType", new TableInfo.Column("catalogType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns41.put("publishedAt", new TableInfo.Column("publishedAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns41.put("level", new TableInfo.Column("level", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns41.put("topics", new TableInfo.Column("topics", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns41.put("subjects", new TableInfo.Column("subjects", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns41.put("cname", new TableInfo.Column("cname", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns41.put("libraries", new TableInfo.Column("libraries", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns41.put("webLaunchUrl", new TableInfo.Column("webLaunchUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns41.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns41.put("hasMedia", new TableInfo.Column("hasMedia", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns41.put("source", new TableInfo.Column("source", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns41.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns41.put("isActive", new TableInfo.Column("isActive", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns41.put("locale", new TableInfo.Column("locale", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns41.put("orgId", new TableInfo.Column("orgId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns41.put("skills", new TableInfo.Column("skills", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns41.put("urn", new TableInfo.Column("urn", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns41.put("ssoLaunchUrl", new TableInfo.Column("ssoLaunchUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns41.put("timeToComplete", new TableInfo.Column("timeToComplete", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns41.put("authors", new TableInfo.Column("authors", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns41.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeys41 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices41 = new HashSet<TableInfo.Index>(0);
        final TableInfo _info41 = new TableInfo("mt_learning_object_meta_catalog_content", _columns41, _foreignKeys41, _indices41);
        final TableInfo _existing41 = TableInfo.read(_db, "mt_learning_object_meta_catalog_content");
        if (!_info41.equals(_existing41)) {
          return new RoomOpenHelper.ValidationResult(false, "mt_learning_object_meta_catalog_content().\n"
                  + " Expected:\n" + _info41 + "\n"
                  + " Found:\n" + _existing41);
        }
        // A single-column table; the check fails if any extra column exists in the file.
        final HashMap<String, TableInfo.Column> _columns42 = new HashMap<String, TableInfo.Column>(1);
        _columns42.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeys42 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices42 = new HashSet<TableInfo.Index>(0);
        final TableInfo _info42 = new TableInfo("mt_mission_submission_status_data", _columns42, _foreignKeys42, _indices42);
        final TableInfo _existing42 = TableInfo.read(_db, "mt_mission_submission_status_data");
        if (!_info42.equals(_existing42)) {
          return new RoomOpenHelper.ValidationResult(false, "mt_mission_submission_status_data().\n"
                  + " Expected:\n" + _info42 + "\n"
                  + " Found:\n" + _existing42);
        }
        // mediaId 1 and parentId 2 form the key.
        final HashMap<String, TableInfo.Column> _columns43 = new HashMap<String, TableInfo.Column>(2);
        _columns43.put("mediaId", new TableInfo.Column("mediaId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns43.put("parentId", new TableInfo.Column("parentId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeys43 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices43 = new HashSet<TableInfo.Index>(0);
        final TableInfo _info43 = new TableInfo("mt_media_parent_relationship", _columns43, _foreignKeys43, _indices43);
        final TableInfo _existing43 = TableInfo.read(_db, "mt_media_parent_relationship");
        if (!_info43.equals(_existing43)) {
          return new RoomOpenHelper.ValidationResult(false, "mt_media_parent_relationship().\n"
                  + " Expected:\n" + _info43 + "\n"
                  + " Found:\n" + _existing43);
        }
        // syncStatus is NOT NULL and tag nullable.
        final HashMap<String, TableInfo.Column> _columns44 = new HashMap<String, TableInfo.Column>(3);
        _columns44.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns44.put("syncStatus", new TableInfo.Column("syncStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns44.put("tag", new TableInfo.Column("tag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeys44 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices44 = new HashSet<TableInfo.Index>(0);
        final TableInfo _info44 = new TableInfo("mt_sync_data", _columns44, _foreignKeys44, _indices44);
        final TableInfo _existing44 = TableInfo.read(_db, "mt_sync_data");
        if (!_info44.equals(_existing44)) {
          return new RoomOpenHelper.ValidationResult(false, "mt_sync_data().\n"
                  + " Expected:\n" + _info44 + "\n"
                  + " Found:\n" + _existing44);
        }
        // id is the sole key column though listed near the end; entityVersion is NOT NULL.
        final HashMap<String, TableInfo.Column> _columns45 = new HashMap<String, TableInfo.Column>(18);
        _columns45.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns45.put("entityId", new TableInfo.Column("entityId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns45.put("entityVersion", new TableInfo.Column("entityVersion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns45.put("sessionNumber", new TableInfo.Column("sessionNumber", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns45.put("draftId", new TableInfo.Column("draftId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns45.put("submissionType", new TableInfo.Column("submissionType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns45.put("fileLocalPath", new TableInfo.Column("fileLocalPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns45.put("lastModifiedDate", new TableInfo.Column("lastModifiedDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns45.put("transferId", new TableInfo.Column("transferId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns45.put("totalBytes", new TableInfo.Column("totalBytes", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns45.put("uploadedBytes", new TableInfo.Column("uploadedBytes", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns45.put("mediaId", new TableInfo.Column("mediaId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns45.put("mediaType", new TableInfo.Column("mediaType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns45.put("mediaName", new TableInfo.Column("mediaName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns45.put("s3Path", new TableInfo.Column("s3Path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns45.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns45.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns45.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeys45 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices45 = new HashSet<TableInfo.Index>(0);
        final TableInfo _info45 = new TableInfo("mt_submission", _columns45, _foreignKeys45, _indices45);
        final TableInfo _existing45 = TableInfo.read(_db, "mt_submission");
        if (!_info45.equals(_existing45)) {
          return new RoomOpenHelper.ValidationResult(false, "mt_submission().\n"
                  + " Expected:\n" + _info45 + "\n"
                  + " Found:\n" + _existing45);
        }
        // entityId 1 and learnerId 2 form the key.
        final HashMap<String, TableInfo.Column> _columns46 = new HashMap<String, TableInfo.Column>(16);
        _columns46.put("entityId", new TableInfo.Column("entityId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns46.put("learnerEntityId", new TableInfo.Column("learnerEntityId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns46.put("learnerId", new TableInfo.Column("learnerId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columns46.put("entityVersion", new TableInfo.Column("entityVersion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns46.put("entityType", new TableInfo.Column("entityType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns46.put("currentState", new TableInfo.Column("currentState", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns46.put("addedOn", new TableInfo.Column("addedOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns46.put("dueOn", new TableInfo.Column("dueOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns46.put("dueDateAction", new TableInfo.Column("dueDateAction", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns46.put("dueDate", new TableInfo.Column("dueDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns46.put("locked", new TableInfo.Column("locked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns46.put("sessionState", new TableInfo.Column("sessionState", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns46.put("moduleRelevance", new TableInfo.Column("moduleRelevance", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns46.put("entityUserESignStatus_isESigned", new TableInfo.Column("entityUserESignStatus_isESigned", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns46.put("entityUserESignStatus_eSignedOn", new TableInfo.Column("entityUserESignStatus_eSignedOn", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns46.put("entityUserESignStatus_eSignCertificateUrl", new TableInfo.Column("entityUserESignStatus_eSignCertificateUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeys46 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices46 = new HashSet<TableInfo.Index>(0);
        final TableInfo _info46 = new TableInfo("mt_entity_learner", _columns46, _foreignKeys46, _indices46);
        final TableInfo _existing46 = TableInfo.read(_db, "mt_entity_learner");
        if (!_info46.equals(_existing46)) {
          return new RoomOpenHelper.ValidationResult(false, "mt_entity_learner().\n"
                  + " Expected:\n" + _info46 + "\n"
                  + " Found:\n" + _existing46);
        }
        // Capacity 63 matches mt_entity_static, the widest table in the schema.
        final HashMap<String, TableInfo.Column> _columns47 = new HashMap<String, TableInfo.Column>(63);
        _columns47.put("entityId", new TableInfo.Column("entityId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns47.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns47.put("desc", new TableInfo.Column("desc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns47.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns47.put("creationTime", new TableInfo.Column("creationTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns47.put("isthumObjDerived", new TableInfo.Column("isthumObjDerived", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns47.put("hideScoreAndCertificate", new TableInfo.Column("hideScoreAndCertificate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns47.put("canReattempt", new TableInfo.Column("canReattempt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns47.put("numberOfAllowedReattempts", new TableInfo.Column("numberOfAllowedReattempts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns47.put("allowMediaDownload", new TableInfo.Column("allowMediaDownload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns47.put("canReviewAfterEnd", new TableInfo.Column("canReviewAfterEnd", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns47.put("initialLifeLines", new TableInfo.Column("initialLifeLines", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns47.put("lifelineAwardCount", new TableInfo.Column("lifelineAwardCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns47.put("isHallofFame", new TableInfo.Column("isHallofFame", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns47.put("leaderboardType", new TableInfo.Column("leaderboardType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns47.put("defaultSkipAllowed", new TableInfo.Column("defaultSkipAllowed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns47.put("defaultLifeLineEnabled", new TableInfo.Column("defaultLifeLineEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns47.put("defaultWrongAttemptLevel", new TableInfo.Column("defaultWrongAttemptLevel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns47.put("mediaId", new TableInfo.Column("mediaId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns47.put("defaultMediaId", new TableInfo.Column("defaultMediaId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns47.put("refMediaIds", new TableInfo.Column("refMediaIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns47.put("lastPublishedVersion", new TableInfo.Column("lastPublishedVersion", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns47.put("coachingSessionsType", new TableInfo.Column("coachingSessionsType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns47.put("showCoachingFormToLearner", new TableInfo.Column("showCoachingFormToLearner", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns47.put("showOverallScoreToLearner", new TableInfo.Column("showOverallScoreToLearner", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns47.put("allowLearnerApprove", new TableInfo.Column("allowLearnerApprove", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns47.put("reviewerSettings", new TableInfo.Column("reviewerSettings", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns47.put("canReviewerEditReview", new TableInfo.Column("canReviewerEditReview", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns47.put("learnerSettings", new TableInfo.Column("learnerSettings", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns47.put("eSignEnabled", new TableInfo.Column("eSignEnabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns47.put("pollConfirmBeforeSubmit", new TableInfo.Column("pollConfirmBeforeSubmit", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns47.put("questionsPerSet", new TableInfo.Column("questionsPerSet", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns47.put("hasPendingWelbeTraSync", new TableInfo.Column("hasPendingWelbeTraSync", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns47.put("thumbUrl", new TableInfo.Column("thumbUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns47.put("revealAnswerLevel", new TableInfo.Column("revealAnswerLevel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns47.put("reCertificationEnabled", new TableInfo.Column("reCertificationEnabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns47.put("smartSettings", new TableInfo.Column("smartSettings", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns47.put("introductionVideoContentParts", new TableInfo.Column("introductionVideoContentParts", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns47.put("objectType", new TableInfo.Column("objectType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns47.put("numDaysForDueDate", new TableInfo.Column("numDaysForDueDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns47.put("startTime", new TableInfo.Column("startTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns47.put("expiryTime", new TableInfo.Column("expiryTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns47.put("lockState", new TableInfo.Column("lockState", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns47.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns47.put("tag", new TableInfo.Column("tag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns47.put("isDiscussion", new TableInfo.Column("isDiscussion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns47.put("isMessages", new TableInfo.Column("isMessages", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns47.put("hideCertificate", new TableInfo.Column("hideCertificate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns47.put("learnerDueDate_dueDateType", new TableInfo.Column("learnerDueDate_dueDateType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns47.put("learnerDueDate_value", new TableInfo.Column("learnerDueDate_value", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns47.put("learnerDueDate_dueDateExpiryAction", new TableInfo.Column("learnerDueDate_dueDateExpiryAction", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns47.put("learnerDueDate_enabled", new TableInfo.Column("learnerDueDate_enabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns47.put("reviewerDueDate_dueDateType", new TableInfo.Column("reviewerDueDate_dueDateType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns47.put("reviewerDueDate_value", new TableInfo.Column("reviewerDueDate_value", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns47.put("reviewerDueDate_dueDateExpiryAction", new TableInfo.Column("reviewerDueDate_dueDateExpiryAction", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns47.put("reviewerDueDate_enabled", new TableInfo.Column("reviewerDueDate_enabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns47.put("topSubmissionSettingsenabled", new TableInfo.Column("topSubmissionSettingsenabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns47.put("topSubmissionSettingsdisplayCriteria", new TableInfo.Column("topSubmissionSettingsdisplayCriteria", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns47.put("duedueDateType", new TableInfo.Column("duedueDateType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns47.put("duevalue", new TableInfo.Column("duevalue", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns47.put("duedueDateExpiryAction", new TableInfo.Column("duedueDateExpiryAction", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns47.put("recertificationNotificationPeriod_value", new TableInfo.Column("recertificationNotificationPeriod_value", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns47.put("recertificationNotificationPeriod_unitType", new TableInfo.Column("recertificationNotificationPeriod_unitType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeys47 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices47 = new HashSet<TableInfo.Index>(0);
        final TableInfo _info47 = new TableInfo("mt_entity_static", _columns47, _foreignKeys47, _indices47);
        final TableInfo _existing47 = TableInfo.read(_db, "mt_entity_static");
        if (!_info47.equals(_existing47)) {
          return new RoomOpenHelper.ValidationResult(false, "mt_entity_static().\n"
                  + " Expected:\n" + _info47 + "\n"
                  + " Found:\n" + _existing47);
        }
        // All five tag columns are NOT NULL.
        final HashMap<String, TableInfo.Column> _columns48 = new HashMap<String, TableInfo.Column>(5);
        _columns48.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns48.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns48.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns48.put("tagType", new TableInfo.Column("tagType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns48.put("created", new TableInfo.Column("created", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeys48 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices48 = new HashSet<TableInfo.Index>(0);
        final TableInfo _info48 = new TableInfo("mt_tag", _columns48, _foreignKeys48, _indices48);
        final TableInfo _existing48 = TableInfo.read(_db, "mt_tag");
        if (!_info48.equals(_existing48)) {
          return new RoomOpenHelper.ValidationResult(false, "mt_tag().\n"
                  + " Expected:\n" + _info48 + "\n"
                  + " Found:\n" + _existing48);
        }
        // id is NOT NULL but at key position 0; resourceId 1 and tagId 2 form the key.
        final HashMap<String, TableInfo.Column> _columns49 = new HashMap<String, TableInfo.Column>(7);
        _columns49.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns49.put("resourceId", new TableInfo.Column("resourceId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns49.put("resourceType", new TableInfo.Column("resourceType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns49.put("tagId", new TableInfo.Column("tagId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columns49.put("created", new TableInfo.Column("created", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns49.put("updated", new TableInfo.Column("updated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns49.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeys49 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices49 = new HashSet<TableInfo.Index>(0);
        final TableInfo _info49 = new TableInfo("mt_tag_resource_relationship", _columns49, _foreignKeys49, _indices49);
        final TableInfo _existing49 = TableInfo.read(_db, "mt_tag_resource_relationship");
        if (!_info49.equals(_existing49)) {
          return new RoomOpenHelper.ValidationResult(false, "mt_tag_resource_relationship().\n"
                  + " Expected:\n" + _info49 + "\n"
                  + " Found:\n" + _existing49);
        }
        // Several columns here carry default texts that must match the CREATE statement's DEFAULT
        // clauses exactly.
        final HashMap<String, TableInfo.Column> _columns50 = new HashMap<String, TableInfo.Column>(10);
        _columns50.put("entityId", new TableInfo.Column("entityId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The default is the text 1, unquoted, as the CREATE statement writes it for an INTEGER
        // column.
        _columns50.put("entityVersion", new TableInfo.Column("entityVersion", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columns50.put("sessionNumber", new TableInfo.Column("sessionNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns50.put("draftId", new TableInfo.Column("draftId", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        // 'SUBMIT' keeps its single quotes in the default text.
        _columns50.put("submissionType", new TableInfo.Column("submissionType", "TEXT", true, 0, "'SUBMIT'", TableInfo.CREATED_FROM_ENTITY));
        _columns50.put("activityRecordId", new TableInfo.Column("activityRecordId", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        // The default -1 is unquoted, matching the INTEGER column declaration.
        _columns50.put("remoteDraftOrder", new TableInfo.Column("remoteDraftOrder", "INTEGER", true, 0, "-1", TableInfo.CREATED_FROM_ENTITY));
        _columns50.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns50.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // id is the key column and also has a quoted empty-string default.
        _columns50.put("id", new TableInfo.Column("id", "TEXT", true, 1, "''", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeys50 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices50 = new HashSet<TableInfo.Index>(0);
        final TableInfo _info50 = new TableInfo("mt_submission_parent", _columns50, _foreignKeys50, _indices50);
        final TableInfo _existing50 = TableInfo.read(_db, "mt_submission_parent");
        if (!_info50.equals(_existing50)) {
          return new RoomOpenHelper.ValidationResult(false, "mt_submission_parent().\n"
                  + " Expected:\n" + _info50 + "\n"
                  + " Found:\n" + _existing50);
        }
        // sortingOrder is the only nullable column of mt_featured_category.
        final HashMap<String, TableInfo.Column> _columns51 = new HashMap<String, TableInfo.Column>(5);
        _columns51.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns51.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns51.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns51.put("syncTime", new TableInfo.Column("syncTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns51.put("sortingOrder", new TableInfo.Column("sortingOrder", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeys51 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices51 = new HashSet<TableInfo.Index>(0);
        final TableInfo _info51 = new TableInfo("mt_featured_category", _columns51, _foreignKeys51, _indices51);
        final TableInfo _existing51 = TableInfo.read(_db, "mt_featured_category");
        if (!_info51.equals(_existing51)) {
          return new RoomOpenHelper.ValidationResult(false, "mt_featured_category().\n"
                  + " Expected:\n" + _info51 + "\n"
                  + " Found:\n" + _existing51);
        }
        // id 1 and categoryId 2 form the key; image, url and displayOrder are nullable.
        final HashMap<String, TableInfo.Column> _columns52 = new HashMap<String, TableInfo.Column>(7);
        _columns52.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns52.put("categoryId", new TableInfo.Column("categoryId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columns52.put("tagName", new TableInfo.Column("tagName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns52.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns52.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns52.put("syncTime", new TableInfo.Column("syncTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns52.put("displayOrder", new TableInfo.Column("displayOrder", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeys52 = new HashSet<TableInfo.ForeignKey>(0);
        // The expected index set holds one entry: the categoryId index.
        final HashSet<TableInfo.Index> _indices52 = new HashSet<TableInfo.Index>(1);
        // The non-unique index on categoryId in ascending order, matching the CREATE INDEX
        // statement.
        _indices52.add(new TableInfo.Index("index_mt_featured_category_tag_categoryId", false, Arrays.asList("categoryId"), Arrays.asList("ASC")));
        final TableInfo _info52 = new TableInfo("mt_featured_category_tag", _columns52, _foreignKeys52, _indices52);
        final TableInfo _existing52 = TableInfo.read(_db, "mt_featured_category_tag");
        if (!_info52.equals(_existing52)) {
          return new RoomOpenHelper.ValidationResult(false, "mt_featured_category_tag().\n"
                  + " Expected:\n" + _info52 + "\n"
                  + " Found:\n" + _existing52);
        }
        // id 1 and tagID 2 form the key.
        final HashMap<String, TableInfo.Column> _columns53 = new HashMap<String, TableInfo.Column>(3);
        _columns53.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns53.put("tagID", new TableInfo.Column("tagID", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columns53.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeys53 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices53 = new HashSet<TableInfo.Index>(0);
        final TableInfo _info53 = new TableInfo("mt_featured_category_tag_series_rel", _columns53, _foreignKeys53, _indices53);
        final TableInfo _existing53 = TableInfo.read(_db, "mt_featured_category_tag_series_rel");
        if (!_info53.equals(_existing53)) {
          return new RoomOpenHelper.ValidationResult(false, "mt_featured_category_tag_series_rel().\n"
                  + " Expected:\n" + _info53 + "\n"
                  + " Found:\n" + _existing53);
        }
        // The view is checked by comparing this CREATE VIEW text with the SQL stored for it in the
        // file. Any edit to the view, even in spacing, must be made identically here and in
        // createAllTables.
        final ViewInfo _infoViewEntityMeta = new ViewInfo("VIEW_ENTITY_META", "CREATE VIEW `VIEW_ENTITY_META` AS SELECT  ep.seriesId,  ep.displayOrder,  el.learnerId,  es.entityId,  el.addedOn,  el.currentState,  el.entityVersion,  el.sessionState,  ep.isLocked,  el.entityUserESignStatus_isESigned,  el.entityUserESignStatus_eSignedOn,  el.entityUserESignStatus_eSignCertificateUrl,  el.moduleRelevance,  es.name,  es.type,  es.smartSettings,  es.learnerSettings,  es.hasPendingWelbeTraSync,  el.dueDate,  es.duedueDateExpiryAction AS dueDateAction,  es.learnerDueDate_value,  es.learnerDueDate_enabled,  es.learnerDueDate_dueDateExpiryAction,  es.learnerDueDate_dueDateType,  es.lastPublishedVersion,  es.eSignEnabled,  es.thumbUrl,  es.desc,  es.canReattempt,  es.isHallOfFame,  es.numberOfAllowedReattempts,  es.allowMediaDownload,  es.revealAnswerLevel,  es.reCertificationEnabled,  es.recertificationNotificationPeriod_value,  es.recertificationNotificationPeriod_unitType,  es.introductionVideoContentParts,  es.questionsPerSet,   ev.settingtimeLimit,  ev.settingtype,  ev.settingcertificate,  ev.settingpassingCutoff ,  ev.settingwrongAttemptPenalty ,  ev.settingwrongAttemptPenaltyType ,  ev.settingcertificateScore,  ev.settingcontentScoring,  ev.settingrandomize,  ev.settingbadges,  ev.settingrefMediaIds,  eg.certificateReceived,  eg.certificateUrl,  eg.totalScore,  ev.datamaxScore as maxScore,  eg.lastActivityOn,  eg.invitedOn,  eg.completedOn,  eg.status,  eg.percentageCompletion,  eg.currentBadgeIdx,  eg.completedOn,  eg.graceReattempts,  eg.timeoutTime,  eg.completionStatus,  eg.certificateExpiringOn,  eg.reattemptVersion,  eg.invitedOn,   eg.totalLearningObjects,   me.processedPathMid,  me.processedPathMap,  cmess.entityVersion AS missionEntityVersion,  cmess.current AS sessionCurrentState,  cmess.maxScore AS missionCoachingMaxScore,  cmess.score AS missionCoachingUserScore,  cmess.completedOn AS missionCoachingCompletedOn,  cmess.submittedOn AS missionCoachingSubmittedOn,  cmess.certificatePath AS missionCoachingCertificatePath,  cmess.certificateexpiryTime AS missionCoachingCertificateExpiryTime,  cmess.certificate AS missionCoachingCertificateEnabled,  cmess.percentage AS missionCoachingScorePercentage,   cmes.sessionNo AS missionSessionNo   FROM  mt_entity_learner el  INNER JOIN learner_account la On el.learnerId = la.learnerId  INNER JOIN mt_entity_static es ON es.entityId = el.entityId  INNER JOIN mt_entity_parent ep ON ep.entityId = el.entityId  LEFT JOIN mt_entity_versioned_data ev ON ev.entityId = el.entityId AND ev.settingversion = el.entityVersion  LEFT JOIN mt_media me ON es.mediaId = me.id  LEFT JOIN mt_entity_gamification eg ON el.entityId = eg.entityId AND es.type IN (2, 3, 5, 7, 8, 14)  LEFT JOIN mt_coaching_mission_entity_summary cmes ON cmes.entityId = el.entityId AND cmes.userId = la.learnerId AND es.type IN (9, 10, 11, 12, 13)  LEFT JOIN mt_coaching_mission_entity_session_summary cmess ON cmess.entityId = cmes.entityId AND cmes.sessionNo = cmess.sessionNo AND cmess.userId = la.learnerId  WHERE  el.currentState != 'DEACTIVATED'  ORDER BY  ep.displayOrder DESC");
        // Reads the stored definition of VIEW_ENTITY_META; a missing view yields a description
        // that fails the comparison.
        final ViewInfo _existingViewEntityMeta = ViewInfo.read(_db, "VIEW_ENTITY_META");
        if (!_infoViewEntityMeta.equals(_existingViewEntityMeta)) {
          return new RoomOpenHelper.ValidationResult(false, "VIEW_ENTITY_META.\n"
                  + " Expected:\n" + _infoViewEntityMeta + "\n"
                  + " Found:\n" + _existingViewEntityMeta);
        }
        // Reached only when every table and the view matched, which lets the open proceed.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5e10d8ab2f3acf3742b9f44aa0609836", "7d18283a97791b0116813e98c0a62bc7");
    // The file name comes from the configuration; SupportSQLiteOpenHelper opens an in-memory
    // database when that name is null.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration creates the helper. The file is not opened here but on
    // the first request for a readable or writable database, which is when the callback above
    // runs.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

    /**
     * Sets up the tracker that records which tables changed so Room can notify observers.
     */
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Empty because no table in this schema has FTS shadow tables.
        final HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        // Maps each view name to the tables it reads, so an observer of the view is notified when
        // any of those tables changes.
        HashMap<String, Set<String>> _viewTables = new HashMap<>(1);
        // Tables the view_entity_meta view reads from
        HashSet<String> _tables = new HashSet<String>(9);
        // Lists the nine tables that VIEW_ENTITY_META joins; a table used by the view but missing
        // from this set would change without notifying the view's observers.
        _tables.add("mt_entity_learner");
        _tables.add("learner_account");
        _tables.add("mt_entity_static");
        _tables.add("mt_entity_parent");
        _tables.add("mt_entity_versioned_data");
        _tables.add("mt_media");
        _tables.add("mt_entity_gamification");
        _tables.add("mt_coaching_mission_entity_summary");
        _tables.add("mt_coaching_mission_entity_session_summary");
        // With this entry, a write to mt_media, for example, marks VIEW_ENTITY_META as changed
        // even though nothing writes to the view itself.
        _viewTables.put("view_entity_meta", _tables);
        // Registers the observable table names. Observers of a table left out of this list would
        // never hear about its changes, so a new table must be added here as well as in
        // createAllTables.
        return new InvalidationTracker(this, shadowTablesMap, _viewTables, "learner_account","learner_profile","mt_entity_versioned_data","mt_entity_parent","mt_entity_pending_actions","mt_learning_object_meta","mt_learning_object_topic","mt_learning_object_level","download","mt_level_topic","mt_topic_learning_object","mt_courses","mt_map","mt_course_level","mt_learning_object_quiz","mt_quiz_options","mt_learning_object_user_data","mt_entity_gamification","mt_media","mt_recent_search","mt_notification","mt_coaching_mission_node","mt_coaching_mission_form","mt_coaching_mission_form_user","mt_coaching_mission_section","mt_coaching_mission_section_user","mt_coaching_mission_eval_param","mt_coaching_mission_eval_param_user","mt_coaching_mission_entity_summary","mt_coaching_mission_entity_session_summary","mt_coaching_mission_reviewer_summary","mt_coaching_mission_reviewer_learner_relationship","mt_coaching_mission_reviewer_session_summary","mt_table_user","mt_coaching_mission_activity","mt_mission_draft","mt_coaching_mission_activity_record","mt_activity_media_relationship","mt_user_activity","mt_supported_document","mt_upload_request","mt_learning_object_meta_catalog_content","mt_mission_submission_status_data","mt_media_parent_relationship","mt_sync_data","mt_submission","mt_entity_learner","mt_entity_static","mt_tag","mt_tag_resource_relationship","mt_submission_parent","mt_featured_category","mt_featured_category_tag","mt_featured_category_tag_series_rel");
    }

    /**
     * Empties every table while keeping the schema and the master row, so the identity check still
     * passes on the next open.
     */
    @Override
    public void clearAllTables() {
        // Throws if called on the main thread, unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        // Opens the database for writing if it is not open yet.
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Goes through RoomDatabase's transaction method rather than the raw connection, so
            // Room's change tracking is synced with this transaction.
            super.beginTransaction();
            // No table declares foreign keys, so the delete order does not matter. The view has no
            // rows of its own and empties as its source tables do.
            _db.execSQL("DELETE FROM `learner_account`");
            _db.execSQL("DELETE FROM `learner_profile`");
            _db.execSQL("DELETE FROM `mt_entity_versioned_data`");
            _db.execSQL("DELETE FROM `mt_entity_parent`");
            _db.execSQL("DELETE FROM `mt_entity_pending_actions`");
            _db.execSQL("DELETE FROM `mt_learning_object_meta`");
            _db.execSQL("DELETE FROM `mt_learning_object_topic`");
            _db.execSQL("DELETE FROM `mt_learning_object_level`");
            _db.execSQL("DELETE FROM `download`");
            _db.execSQL("DELETE FROM `mt_level_topic`");
            _db.execSQL("DELETE FROM `mt_topic_learning_object`");
            _db.execSQL("DELETE FROM `mt_courses`");
            _db.execSQL("DELETE FROM `mt_map`");
            _db.execSQL("DELETE FROM `mt_course_level`");
            _db.execSQL("DELETE FROM `mt_learning_object_quiz`");
            _db.execSQL("DELETE FROM `mt_quiz_options`");
            _db.execSQL("DELETE FROM `mt_learning_object_user_data`");
            _db.execSQL("DELETE FROM `mt_entity_gamification`");
            _db.execSQL("DELETE FROM `mt_media`");
            _db.execSQL("DELETE FROM `mt_recent_search`");
            _db.execSQL("DELETE FROM `mt_notification`");
            _db.execSQL("DELETE FROM `mt_coaching_mission_node`");
            _db.execSQL("DELETE FROM `mt_coaching_mission_form`");
            _db.execSQL("DELETE FROM `mt_coaching_mission_form_user`");
            _db.execSQL("DELETE FROM `mt_coaching_mission_section`");
            _db.execSQL("DELETE FROM `mt_coaching_mission_section_user`");
            _db.execSQL("DELETE FROM `mt_coaching_mission_eval_param`");
            _db.execSQL("DELETE FROM `mt_coaching_mission_eval_param_user`");
            _db.execSQL("DELETE FROM `mt_coaching_mission_entity_summary`");
            _db.execSQL("DELETE FROM `mt_coaching_mission_entity_session_summary`");
            _db.execSQL("DELETE FROM `mt_coaching_mission_reviewer_summary`");
            _db.execSQL("DELETE FROM `mt_coaching_mission_reviewer_learner_relationship`");
            _db.execSQL("DELETE FROM `mt_coaching_mission_reviewer_session_summary`");
            _db.execSQL("DELETE FROM `mt_table_user`");
            _db.execSQL("DELETE FROM `mt_coaching_mission_activity`");
            _db.execSQL("DELETE FROM `mt_mission_draft`");
            _db.execSQL("DELETE FROM `mt_coaching_mission_activity_record`");
            _db.execSQL("DELETE FROM `mt_activity_media_relationship`");
            _db.execSQL("DELETE FROM `mt_user_activity`");
            _db.execSQL("DELETE FROM `mt_supported_document`");
            _db.execSQL("DELETE FROM `mt_upload_request`");
            _db.execSQL("DELETE FROM `mt_learning_object_meta_catalog_content`");
            _db.execSQL("DELETE FROM `mt_mission_submission_status_data`");
            _db.execSQL("DELETE FROM `mt_media_parent_relationship`");
            _db.execSQL("DELETE FROM `mt_sync_data`");
            _db.execSQL("DELETE FROM `mt_submission`");
            _db.execSQL("DELETE FROM `mt_entity_learner`");
            _db.execSQL("DELETE FROM `mt_entity_static`");
            _db.execSQL("DELETE FROM `mt_tag`");
            _db.execSQL("DELETE FROM `mt_tag_resource_relationship`");
            _db.execSQL("DELETE FROM `mt_submission_parent`");
            _db.execSQL("DELETE FROM `mt_featured_category`");
            _db.execSQL("DELETE FROM `mt_featured_category_tag`");
            _db.execSQL("DELETE FROM `mt_featured_category_tag_series_rel`");
            // Marks success only after every DELETE has run. If any one throws, endTransaction
            // rolls back all of them and no table is left half cleared.
            super.setTransactionSuccessful();
        } finally {
            // Commits or rolls back the transaction, and Room's change tracking then reports the
            // cleared tables to observers.
            super.endTransaction();
            // A FULL write-ahead-log checkpoint copies logged pages into the main file. The result
            // cursor is closed at once because only the side effect matters, and the step runs
            // even after a rollback because it sits in finally.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction. If the caller had an outer transaction
            // open, the connection is still in a transaction here and compaction is skipped.
            if (!_db.inTransaction()) {
                // Rebuilds the file so the pages freed by the deletes are given back to the
                // filesystem.
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Returns the shared TagDaoImpl, creating it on the first call. Its converter needs are
     * registered under TagDao.class in getRequiredTypeConverters.
     */
    @Override
    public TagDao tagDao() {
        // Fast path without a lock: once the volatile field is set, every later call returns it
        // directly.
        if (tagDao != null) {
            return tagDao;
        } else {
            // Every accessor locks on this same database object. Two threads building different
            // DAOs for the first time wait for each other briefly, but never create two objects
            // for one field.
            synchronized (this) {
                // Checked again under the lock because another thread may have stored an instance
                // between the unlocked check and taking the lock; skipping this would build a
                // second instance and overwrite the first.
                if(tagDao == null) {
                    // Passes this database to the implementation, which is its only constructor
                    // argument.
                    tagDao = new TagDaoImpl(this);
                }
                // Returns from inside the lock whatever the field holds, whether this thread or an
                // earlier one created it.
                return tagDao;
            }
        }
    }

    /**
     * Lazily builds one TagResourceRelationshipDaoImpl per database instance, using the same
     * checked, locked pattern as tagDao(); nothing in this class sets the field back to null.
     */
    @Override
    public TagResourceRelationshipDao tagResourceRelationshipDao() {
        if (tagResourceRelationshipDao != null) {
            return tagResourceRelationshipDao;
        } else {
            synchronized (this) {
                if(tagResourceRelationshipDao == null) {
                    // The implementation's converters are listed under
                    // TagResourceRelationshipDao.class.
                    tagResourceRelationshipDao = new TagResourceRelationshipDaoImpl(this);
                }
                return tagResourceRelationshipDao;
            }
        }
    }

    /**
     * Returns the cached TopicDaoImpl, creating it once on first use.
     */
    @Override
    public TopicDao topicDao() {
        if (topicDao != null) {
            return topicDao;
        } else {
            synchronized (this) {
                if(topicDao == null) {
                    // TopicDaoImpl's required converters are registered under TopicDao.class, so
                    // the map entry and this constructor name the same class.
                    topicDao = new TopicDaoImpl(this);
                }
                return topicDao;
            }
        }
    }

    /**
     * Builds TopicWelbeTraDaoImpl on first call; later calls return the same object from the
     * volatile field.
     */
    @Override
    public TopicWelbeTraDao topicWelbeTraDao() {
        if (topicWelbeTraDao != null) {
            return topicWelbeTraDao;
        } else {
            synchronized (this) {
                if(topicWelbeTraDao == null) {
                    topicWelbeTraDao = new TopicWelbeTraDaoImpl(this);
                }
                return topicWelbeTraDao;
            }
        }
    }

    /**
     * Returns the single UploadRequestDaoImpl. Merely opening the database builds no DAO; the
     * field stays null until this is first called.
     */
    @Override
    public UploadRequestDao uploadRequestDao() {
        if (uploadRequestDao != null) {
            return uploadRequestDao;
        } else {
            synchronized (this) {
                if(uploadRequestDao == null) {
                    // Converters for this implementation are registered under
                    // UploadRequestDao.class.
                    uploadRequestDao = new UploadRequestDaoImpl(this);
                }
                return uploadRequestDao;
            }
        }
    }

    /**
     * Creates ActivityMediaRelationshipDaoImpl at most once per database instance, even when two
     * threads call at the same moment.
     */
    @Override
    public ActivityMediaRelationshipDao activityMediaRelationshipDao() {
        if (activityMediaRelationshipDao != null) {
            return activityMediaRelationshipDao;
        } else {
            synchronized (this) {
                if(activityMediaRelationshipDao == null) {
                    activityMediaRelationshipDao = new ActivityMediaRelationshipDaoImpl(this);
                }
                return activityMediaRelationshipDao;
            }
        }
    }

    /**
     * Returns the shared UserActivityDaoImpl, built on demand.
     */
    @Override
    public UserActivityDao userActivityDao() {
        if (userActivityDao != null) {
            return userActivityDao;
        } else {
            synchronized (this) {
                if(userActivityDao == null) {
                    // Its converter list is registered under UserActivityDao.class.
                    userActivityDao = new UserActivityDaoImpl(this);
                }
                return userActivityDao;
            }
        }
    }

    /**
     * Lazily creates the GamificationDaoImpl and caches it in gamificationDao.
     */
    @Override
    public GamificationDao gamificationDao() {
        if (gamificationDao != null) {
            return gamificationDao;
        } else {
            synchronized (this) {
                if(gamificationDao == null) {
                    gamificationDao = new GamificationDaoImpl(this);
                }
                return gamificationDao;
            }
        }
    }

    /**
     * The CoachingUserRepository interface is served by a UserDaoImpl. Its converters are
     * registered under CoachingUserRepository.class, not under a UserDao key.
     */
    @Override
    public CoachingUserRepository coachingUserRepository() {
        if (coachingUserRepository != null) {
            return coachingUserRepository;
        } else {
            synchronized (this) {
                if(coachingUserRepository == null) {
                    // Built once under the lock; the object is of class UserDaoImpl, not of a
                    // class named after the interface.
                    coachingUserRepository = new UserDaoImpl(this);
                }
                return coachingUserRepository;
            }
        }
    }

    /**
     * The CoachingSubmissionRepository interface is served by CoachingMissionSessionSummaryDao.
     * The converter map pairs the interface key with that class's getRequiredConverters.
     */
    @Override
    public CoachingSubmissionRepository coachingSubmissionRepository() {
        if (coachingSubmissionRepository != null) {
            return coachingSubmissionRepository;
        } else {
            synchronized (this) {
                if(coachingSubmissionRepository == null) {
                    // Constructs the session-summary class directly with this database, as the
                    // Impl classes elsewhere are.
                    coachingSubmissionRepository = new CoachingMissionSessionSummaryDao(this);
                }
                return coachingSubmissionRepository;
            }
        }
    }

    /**
     * The CoachingSummaryRepository interface is served by CoachingMissionSummaryDao, created once
     * and cached.
     */
    @Override
    public CoachingSummaryRepository coachingSummaryRepository() {
        if (coachingSummaryRepository != null) {
            return coachingSummaryRepository;
        } else {
            synchronized (this) {
                if(coachingSummaryRepository == null) {
                    // Its converters are registered under CoachingSummaryRepository.class using
                    // CoachingMissionSummaryDao's list.
                    coachingSummaryRepository = new CoachingMissionSummaryDao(this);
                }
                return coachingSummaryRepository;
            }
        }
    }

    /**
     * The CoachingEvalParamDao interface is served by EvalParamDaoImpl, built on first use.
     */
    @Override
    public CoachingEvalParamDao coachingEvalParamDao() {
        if (coachingEvalParamDao != null) {
            return coachingEvalParamDao;
        } else {
            synchronized (this) {
                if(coachingEvalParamDao == null) {
                    coachingEvalParamDao = new EvalParamDaoImpl(this);
                }
                return coachingEvalParamDao;
            }
        }
    }

    /**
     * The CoachingEvalParamUserDao interface is served by CoachingMissionEvalParamUserDaoImpl,
     * created once per database instance.
     */
    @Override
    public CoachingEvalParamUserDao coachingEvalParamUserDao() {
        if (coachingEvalParamUserDao != null) {
            return coachingEvalParamUserDao;
        } else {
            synchronized (this) {
                if(coachingEvalParamUserDao == null) {
                    coachingEvalParamUserDao = new CoachingMissionEvalParamUserDaoImpl(this);
                }
                return coachingEvalParamUserDao;
            }
        }
    }

    /**
     * Returns the cached CoachingMissionFormRepositoryImpl, building it on the first call.
     */
    @Override
    public CoachingMissionFormRepository coachingMissionFormRepository() {
        if (coachingMissionFormRepository != null) {
            return coachingMissionFormRepository;
        } else {
            synchronized (this) {
                if(coachingMissionFormRepository == null) {
                    coachingMissionFormRepository = new CoachingMissionFormRepositoryImpl(this);
                }
                return coachingMissionFormRepository;
            }
        }
    }

    /**
     * Returns the cached CoachingMissionFormUserRepositoryImpl, building it on the first call.
     */
    @Override
    public CoachingMissionFormUserRepository coachingMissionFormUserRepository() {
        if (coachingMissionFormUserRepository != null) {
            return coachingMissionFormUserRepository;
        } else {
            synchronized (this) {
                if(coachingMissionFormUserRepository == null) {
                    coachingMissionFormUserRepository = new CoachingMissionFormUserRepositoryImpl(this);
                }
                return coachingMissionFormUserRepository;
            }
        }
    }

    /**
     * The CoachingMissionSource interface is served by CoachingMissionNodeDaoImpl, registered in
     * the converter map under CoachingMissionSource.class.
     */
    @Override
    public CoachingMissionSource coachingMissionSource() {
        if (coachingMissionSource != null) {
            return coachingMissionSource;
        } else {
            synchronized (this) {
                if(coachingMissionSource == null) {
                    coachingMissionSource = new CoachingMissionNodeDaoImpl(this);
                }
                return coachingMissionSource;
            }
        }
    }

    /**
     * Cached in missionDao, not in coachingMissionDao; that field is declared as a
     * WelbeTraDao. Mixing up the two names here would compile only if the types allowed it,
     * and it would cache the wrong object.
     */
    @Override
    public CoachingMissionDao coachingMissionDao() {
        // Reads missionDao, the field typed with the app.entity2 CoachingMissionDao. Its converter
        // entry is keyed by that same class.
        if (missionDao != null) {
            return missionDao;
        } else {
            synchronized (this) {
                if(missionDao == null) {
                    // Built at most once; later calls return this CoachingMissionDaoImpl from the
                    // fast path.
                    missionDao = new CoachingMissionDaoImpl(this);
                }
                return missionDao;
            }
        }
    }

    /**
     * Returns the review-package CoachingMissionDao. The fully qualified return type keeps it
     * apart from the app.entity2 interface of the same simple name that coachingMissionDao()
     * returns.
     */
    @Override
    public app.coaching.review.CoachingMissionDao coachingReviewMissionDao() {
        if (coachingReviewDao != null) {
            return coachingReviewDao;
        } else {
            synchronized (this) {
                if(coachingReviewDao == null) {
                    // CoachingReviewDaoImpl's converters are keyed by
                    // app.coaching.review.CoachingMissionDao.class, a different key from
                    // CoachingMissionDaoImpl's.
                    coachingReviewDao = new CoachingReviewDaoImpl(this);
                }
                return coachingReviewDao;
            }
        }
    }

    /**
     * Returns the single CoachingMissionReviewerSummaryDaoImpl, creating it on demand.
     */
    @Override
    public CoachingMissionReviewerSummaryDao coachingMissionReviewerSummaryDao() {
        if (coachingMissionReviewerSummaryDao != null) {
            return coachingMissionReviewerSummaryDao;
        } else {
            synchronized (this) {
                if(coachingMissionReviewerSummaryDao == null) {
                    coachingMissionReviewerSummaryDao = new CoachingMissionReviewerSummaryDaoImpl(this);
                }
                return coachingMissionReviewerSummaryDao;
            }
        }
    }

    /**
     * Lazily builds the CoachingMissionSectionDaoImpl and caches it for later calls.
     */
    @Override
    public CoachingMissionSectionDao coachingMissionSectionDao() {
        if (coachingMissionSectionDao != null) {
            return coachingMissionSectionDao;
        } else {
            synchronized (this) {
                if(coachingMissionSectionDao == null) {
                    coachingMissionSectionDao = new CoachingMissionSectionDaoImpl(this);
                }
                return coachingMissionSectionDao;
            }
        }
    }

    /**
     * Returns the cached section-user DAO; its converter list sits under
     * CoachingMissionSectionUserDao.class.
     */
    @Override
    public CoachingMissionSectionUserDao coachingMissionSectionUserDao() {
        if (coachingMissionSectionUserDao != null) {
            return coachingMissionSectionUserDao;
        } else {
            synchronized (this) {
                if(coachingMissionSectionUserDao == null) {
                    // CoachingMissionSectionUserDao is backed by CoachingMissionSectionUserDaoImpl.
                    coachingMissionSectionUserDao = new CoachingMissionSectionUserDaoImpl(this);
                }
                return coachingMissionSectionUserDao;
            }
        }
    }

    /**
     * Returns the shared MediaDaoImpl, created once under the database lock.
     */
    @Override
    public MediaDao mediaDao() {
        if (mediaDao != null) {
            return mediaDao;
        } else {
            synchronized (this) {
                if(mediaDao == null) {
                    // Converters for this implementation are registered under MediaDao.class.
                    mediaDao = new MediaDaoImpl(this);
                }
                return mediaDao;
            }
        }
    }

    /**
     * Builds CourseDaoImpl on first use and returns the same object afterwards.
     */
    @Override
    public CourseDao courseDao() {
        if (courseDao != null) {
            return courseDao;
        } else {
            synchronized (this) {
                if(courseDao == null) {
                    courseDao = new CourseDaoImpl(this);
                }
                return courseDao;
            }
        }
    }

    /**
     * Builds CourseLevelDaoImpl on first use and returns the same object afterwards.
     */
    @Override
    public CourseLevelDao courseLevelDao() {
        if (courseLevelDao != null) {
            return courseLevelDao;
        } else {
            synchronized (this) {
                if(courseLevelDao == null) {
                    courseLevelDao = new CourseLevelDaoImpl(this);
                }
                return courseLevelDao;
            }
        }
    }

    /**
     * Returns the single DownloadDaoImpl; its converters are the first entry registered in
     * getRequiredTypeConverters.
     */
    @Override
    public DownloadDao downloadDao() {
        if (downloadDao != null) {
            return downloadDao;
        } else {
            synchronized (this) {
                if(downloadDao == null) {
                    downloadDao = new DownloadDaoImpl(this);
                }
                return downloadDao;
            }
        }
    }

    /**
     * The EntityVersionedDataDao interface is served by EntityDaoImpl, not by the similarly named
     * EntityVersionedDaoImpl that versionedDataDao() uses.
     */
    @Override
    public EntityVersionedDataDao entityVersionedDataDao() {
        if (entityVersionedDataDao != null) {
            return entityVersionedDataDao;
        } else {
            synchronized (this) {
                if(entityVersionedDataDao == null) {
                    // The converter map pairs EntityVersionedDataDao.class with EntityDaoImpl's
                    // list, matching this constructor.
                    entityVersionedDataDao = new EntityDaoImpl(this);
                }
                return entityVersionedDataDao;
            }
        }
    }

    /**
     * Returns the cached entity-learner DAO, created once under the database lock.
     */
    @Override
    public EntityLearnerDao entityLearnerDao() {
        if (entityLearnerDao != null) {
            return entityLearnerDao;
        } else {
            synchronized (this) {
                if(entityLearnerDao == null) {
                    // EntityLearnerDao is backed by EntityLearnerDaoImpl.
                    entityLearnerDao = new EntityLearnerDaoImpl(this);
                }
                return entityLearnerDao;
            }
        }
    }

    /**
     * The VersionedDataDao interface is served by EntityVersionedDaoImpl. That implementation's
     * converter list is registered twice in the map, under VersionedDataDao.class and under
     * EntityVersionedDao.class.
     */
    @Override
    public VersionedDataDao versionedDataDao() {
        if (versionedDataDao != null) {
            return versionedDataDao;
        } else {
            synchronized (this) {
                if(versionedDataDao == null) {
                    versionedDataDao = new EntityVersionedDaoImpl(this);
                }
                return versionedDataDao;
            }
        }
    }

    /**
     * Uses the field entityDao, not a field named after the interface. A new accessor should not
     * reuse that field, or two DAOs would share one slot.
     */
    @Override
    public EntityParentDao entityParentDao() {
        if (entityDao != null) {
            return entityDao;
        } else {
            synchronized (this) {
                if(entityDao == null) {
                    // EntityParentDao is backed by EntityParentDaoImpl.
                    entityDao = new EntityParentDaoImpl(this);
                }
                return entityDao;
            }
        }
    }

    /**
     * The EntityPendingActionDao interface is served by PendingActionDaoImpl, built once.
     */
    @Override
    public EntityPendingActionDao entityPendingActionDao() {
        if (entityPendingActionDao != null) {
            return entityPendingActionDao;
        } else {
            synchronized (this) {
                if(entityPendingActionDao == null) {
                    entityPendingActionDao = new PendingActionDaoImpl(this);
                }
                return entityPendingActionDao;
            }
        }
    }

    /**
     * Lazily builds the TorraNixDaoImpl and caches it in torraNixDao.
     */
    @Override
    public TorraNixDao torraNixDao() {
        if (torraNixDao != null) {
            return torraNixDao;
        } else {
            synchronized (this) {
                if(torraNixDao == null) {
                    torraNixDao = new TorraNixDaoImpl(this);
                }
                return torraNixDao;
            }
        }
    }

    /**
     * Returns the cached TorraNix tag DAO, whose converters are registered under
     * TorraNixTagDao.class.
     */
    @Override
    public TorraNixTagDao torraNixTagDao() {
        if (torraNixTagDao != null) {
            return torraNixTagDao;
        } else {
            synchronized (this) {
                if(torraNixTagDao == null) {
                    // TorraNixTagDao is backed by TorraNixTagDaoImpl.
                    torraNixTagDao = new TorraNixTagDaoImpl(this);
                }
                return torraNixTagDao;
            }
        }
    }

    /**
     * Returns the cached series-detail DAO. Its converter entry is keyed by
     * TorraNixTagSeriesDetailDao.class and takes the list from TorraNixTagSeriesDao.
     */
    @Override
    public TorraNixTagSeriesDetailDao torraNixTagSeriesDetailDao() {
        if (torraNixTagSeriesDetailDao != null) {
            return torraNixTagSeriesDetailDao;
        } else {
            synchronized (this) {
                if(torraNixTagSeriesDetailDao == null) {
                    // TorraNixTagSeriesDetailDao is backed by
                    // TorraNixTagSeriesDao.
                    torraNixTagSeriesDetailDao = new TorraNixTagSeriesDao(this);
                }
                return torraNixTagSeriesDetailDao;
            }
        }
    }

  /**
   * Declares no automatic migrations, so version changes depend on migrations given to the builder
   * or on destructive fallback.
   */
  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // A fresh empty list on every call; Room adds nothing from it to the migration container.
    return Arrays.asList(new Migration[0]);
  }

  /**
   * No AutoMigrationSpec classes are required, matching the empty auto-migration list above.
   */
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // An empty set, so the builder needs no spec instances.
    return new HashSet<>();
  }

  /**
   * Returns the single CatalogContentDaoImpl, created on the first call.
   */
  @Override
  public CatalogContentDao catalogContentDao() {
    if (catalogContentDao != null) {
      return catalogContentDao;
    } else {
      synchronized(this) {
        if(catalogContentDao == null) {
          catalogContentDao = new CatalogContentDaoImpl(this);
        }
        return catalogContentDao;
      }
    }
  }

  /**
   * Returns the single MapConfigDaoImpl, created on the first call.
   */
  @Override
  public MapConfigDao mapConfigDao() {
    if (mapConfigDao != null) {
      return mapConfigDao;
    } else {
      synchronized(this) {
        if(mapConfigDao == null) {
          mapConfigDao = new MapConfigDaoImpl(this);
        }
        return mapConfigDao;
      }
    }
  }

  /**
   * Lazily builds LevelDaoImpl and caches it in levelDao.
   */
  @Override
  public LevelDao levelDao() {
    if (levelDao != null) {
      return levelDao;
    } else {
      synchronized(this) {
        if(levelDao == null) {
          levelDao = new LevelDaoImpl(this);
        }
        return levelDao;
      }
    }
  }

  /**
   * Lazily builds LevelTopicDaoImpl and caches it in levelTopicDao.
   */
  @Override
  public LevelTopicDao levelTopicDao() {
    if (levelTopicDao != null) {
      return levelTopicDao;
    } else {
      synchronized(this) {
        if(levelTopicDao == null) {
          levelTopicDao = new LevelTopicDaoImpl(this);
        }
        return levelTopicDao;
      }
    }
  }

  /**
   * Stores the WelbeTraDaoImpl in the field named coachingMissionDao. Only this accessor touches
   * that field, so the name does not collide with the CoachingMissionDao cache.
   */
  @Override
  public WelbeTraDao welbeTraDao() {
    if (coachingMissionDao != null) {
      return coachingMissionDao;
    } else {
      synchronized(this) {
        if(coachingMissionDao == null) {
          // WelbeTraDaoImpl's converters are registered under WelbeTraDao.class.
          coachingMissionDao = new WelbeTraDaoImpl(this);
        }
        return coachingMissionDao;
      }
    }
  }

  /**
   * Returns the cached WelbeTraUserDataDaoImpl, built once.
   */
  @Override
  public WelbeTraUserDataDao welbeTraUserDataDao() {
    if (welbeTraUserDataDao != null) {
      return welbeTraUserDataDao;
    } else {
      synchronized(this) {
        if(welbeTraUserDataDao == null) {
          welbeTraUserDataDao = new WelbeTraUserDataDaoImpl(this);
        }
        return welbeTraUserDataDao;
      }
    }
  }

  /**
   * Returns the cached QuizDaoImpl, built once.
   */
  @Override
  public QuizDao quizDao() {
    if (quizDao != null) {
      return quizDao;
    } else {
      synchronized(this) {
        if(quizDao == null) {
          quizDao = new QuizDaoImpl(this);
        }
        return quizDao;
      }
    }
  }

  /**
   * The OptionsDao interface is served by OptionDaoImpl, and the converter map uses the same pair.
   */
  @Override
  public OptionsDao optionsDao() {
    if (optionsDao != null) {
      return optionsDao;
    } else {
      synchronized(this) {
        if(optionsDao == null) {
          optionsDao = new OptionDaoImpl(this);
        }
        return optionsDao;
      }
    }
  }

  /**
   * Returns the single LearnerActivityRecordDaoImpl, built on first use.
   */
  @Override
  public LearnerActivityRecordDao learnerActivityRecordDao() {
    if (learnerActivityRecordDao != null) {
      return learnerActivityRecordDao;
    } else {
      synchronized(this) {
        if(learnerActivityRecordDao == null) {
          learnerActivityRecordDao = new LearnerActivityRecordDaoImpl(this);
        }
        return learnerActivityRecordDao;
      }
    }
  }

  /**
   * Returns the single LearnerActivityDaoImpl, built on first use.
   */
  @Override
  public LearnerActivityDao learnerActivityDao() {
    if (learnerActivityDao != null) {
      return learnerActivityDao;
    } else {
      synchronized(this) {
        if(learnerActivityDao == null) {
          learnerActivityDao = new LearnerActivityDaoImpl(this);
        }
        return learnerActivityDao;
      }
    }
  }

  /**
   * Returns the cached AldeVanDaoImpl, created once under the database lock.
   */
  @Override
  public AldeVanDao aldeVanDao() {
    if (aldeVanDao != null) {
      return aldeVanDao;
    } else {
      synchronized(this) {
        if(aldeVanDao == null) {
          aldeVanDao = new AldeVanDaoImpl(this);
        }
        return aldeVanDao;
      }
    }
  }

  /**
   * The MediaParentRelationShipDao interface is served by the class MediaParentRelationDao.
   */
  @Override
  public MediaParentRelationShipDao mediaParentRelationShipDao() {
    if (mediaParentRelationShipDao != null) {
      return mediaParentRelationShipDao;
    } else {
      synchronized(this) {
        if(mediaParentRelationShipDao == null) {
          // MediaParentRelationDao's converter list is registered under
          // MediaParentRelationShipDao.class.
          mediaParentRelationShipDao = new MediaParentRelationDao(this);
        }
        return mediaParentRelationShipDao;
      }
    }
  }

  /**
   * Returns the cached SyncDataDaoImpl, built once.
   */
  @Override
  public SyncDataDao syncDataDao() {
    if (syncDataDao != null) {
      return syncDataDao;
    } else {
      synchronized(this) {
        if(syncDataDao == null) {
          syncDataDao = new SyncDataDaoImpl(this);
        }
        return syncDataDao;
      }
    }
  }

  /**
   * Returns the cached SubmissionDaoImpl, built once.
   */
  @Override
  public SubmissionDao submissionDao() {
    if (submissionDao != null) {
      return submissionDao;
    } else {
      synchronized(this) {
        if(submissionDao == null) {
          submissionDao = new SubmissionDaoImpl(this);
        }
        return submissionDao;
      }
    }
  }

  /**
   * Returns the cached SubmissionParentDaoImpl, built once.
   */
  @Override
  public SubmissionParentDao submissionParentDao() {
    if (submissionParentDao != null) {
      return submissionParentDao;
    } else {
      synchronized(this) {
        if(submissionParentDao == null) {
          submissionParentDao = new SubmissionParentDaoImpl(this);
        }
        return submissionParentDao;
      }
    }
  }

  /**
   * Returns the cached RecentSearchDaoImpl, built once.
   */
  @Override
  public RecentSearchDao recentSearchDao() {
    if (recentSearchDao != null) {
      return recentSearchDao;
    } else {
      synchronized(this) {
        if(recentSearchDao == null) {
          recentSearchDao = new RecentSearchDaoImpl(this);
        }
        return recentSearchDao;
      }
    }
  }

  /**
   * Returns the cached NotificationDaoImpl, built once.
   */
  @Override
  public NotificationDao notificationDao() {
    if (notificationDao != null) {
      return notificationDao;
    } else {
      synchronized(this) {
        if(notificationDao == null) {
          notificationDao = new NotificationDaoImpl(this);
        }
        return notificationDao;
      }
    }
  }

  /**
   * Returns the single LearnerAccountDaoImpl, created on first call.
   */
  @Override
  public LearnerAccountDao learnerAccountDao() {
    if (learnerAccountDao != null) {
      return learnerAccountDao;
    } else {
      synchronized(this) {
        if(learnerAccountDao == null) {
          learnerAccountDao = new LearnerAccountDaoImpl(this);
        }
        return learnerAccountDao;
      }
    }
  }

  /**
   * Returns the single LearnerProfileDaoImpl, created on first call.
   */
  @Override
  public LearnerProfileDao learnerProfileDao() {
    if (learnerProfileDao != null) {
      return learnerProfileDao;
    } else {
      synchronized(this) {
        if(learnerProfileDao == null) {
          learnerProfileDao = new LearnerProfileDaoImpl(this);
        }
        return learnerProfileDao;
      }
    }
  }

  /**
   * Tells Room which converter classes each DAO implementation needs. At startup Room looks for
   * each listed class among the converter instances given to the builder, and throws if one is
   * missing.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Keys are the DAO interface classes, and values come from each implementation's static
    // getRequiredConverters, so each key must be paired with the class its accessor actually
    // constructs.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each value is whatever list the implementation reports, possibly empty when it needs no
    // supplied converter.
    _typeConvertersMap.put(DownloadDao.class, DownloadDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(RecentSearchDao.class, RecentSearchDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(NotificationDao.class, NotificationDaoImpl.getRequiredConverters());
    // Keyed by CoachingUserRepository but taking UserDaoImpl's list, matching the accessor that
    // returns a UserDaoImpl.
    _typeConvertersMap.put(CoachingUserRepository.class, UserDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(LearnerAccountDao.class, LearnerAccountDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(LearnerProfileDao.class, LearnerProfileDaoImpl.getRequiredConverters());
    // VersionedDataDao takes EntityVersionedDaoImpl's list, the same list registered again under
    // EntityVersionedDao.class further down.
    _typeConvertersMap.put(VersionedDataDao.class, EntityVersionedDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(EntityLearnerDao.class, EntityLearnerDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(EntityParentDao.class, EntityParentDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(GamificationDao.class, GamificationDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CourseDao.class, CourseDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CourseLevelDao.class, CourseLevelDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(MapConfigDao.class, MapConfigDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CatalogContentDao.class, CatalogContentDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(LevelDao.class, LevelDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(LevelTopicDao.class, LevelTopicDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(TopicDao.class, TopicDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(TopicWelbeTraDao.class, TopicWelbeTraDaoImpl.getRequiredConverters());
    // WelbeTraDao pairs with WelbeTraDaoImpl, the class welbeTraDao() stores in the field named
    // coachingMissionDao.
    _typeConvertersMap.put(WelbeTraDao.class, WelbeTraDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(WelbeTraUserDataDao.class, WelbeTraUserDataDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(QuizDao.class, QuizDaoImpl.getRequiredConverters());
    // OptionsDao pairs with OptionDaoImpl, consistent with optionsDao().
    _typeConvertersMap.put(OptionsDao.class, OptionDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(MediaDao.class, MediaDaoImpl.getRequiredConverters());
    // CoachingMissionSource pairs with CoachingMissionNodeDaoImpl, consistent with its accessor.
    _typeConvertersMap.put(CoachingMissionSource.class, CoachingMissionNodeDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CoachingMissionFormRepository.class, CoachingMissionFormRepositoryImpl.getRequiredConverters());
    _typeConvertersMap.put(CoachingMissionFormUserRepository.class, CoachingMissionFormUserRepositoryImpl.getRequiredConverters());
    _typeConvertersMap.put(CoachingMissionSectionDao.class, CoachingMissionSectionDaoImpl.getRequiredConverters());
    // The review-package interface is written fully qualified so this key stays distinct from the
    // app.entity2 CoachingMissionDao key registered below.
    _typeConvertersMap.put(app.coaching.review.CoachingMissionDao.class, CoachingReviewDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CoachingMissionSectionUserDao.class, CoachingMissionSectionUserDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CoachingEvalParamDao.class, EvalParamDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CoachingEvalParamUserDao.class, CoachingMissionEvalParamUserDaoImpl.getRequiredConverters());
    // Takes the list from CoachingMissionSummaryDao, the class coachingSummaryRepository()
    // constructs.
    _typeConvertersMap.put(CoachingSummaryRepository.class, CoachingMissionSummaryDao.getRequiredConverters());
    // Takes the list from CoachingMissionSessionSummaryDao, the class
    // coachingSubmissionRepository() constructs.
    _typeConvertersMap.put(CoachingSubmissionRepository.class, CoachingMissionSessionSummaryDao.getRequiredConverters());
    _typeConvertersMap.put(CoachingMissionReviewerSummaryDao.class, CoachingMissionReviewerSummaryDaoImpl.getRequiredConverters());
    // The simple name CoachingMissionDao here is the app.entity2 type, paired with
    // CoachingMissionDaoImpl.
    _typeConvertersMap.put(CoachingMissionDao.class, CoachingMissionDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(LearnerActivityRecordDao.class, LearnerActivityRecordDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(UserActivityDao.class, UserActivityDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ActivityMediaRelationshipDao.class, ActivityMediaRelationshipDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(LearnerActivityDao.class, LearnerActivityDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(AldeVanDao.class, AldeVanDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(UploadRequestDao.class, UploadRequestDaoImpl.getRequiredConverters());
    // A second key for EntityVersionedDaoImpl's list; both entries point at the same
    // implementation's requirements.
    _typeConvertersMap.put(EntityVersionedDao.class, EntityVersionedDaoImpl.getRequiredConverters());
    // EntityVersionedDataDao pairs with EntityDaoImpl, the class entityVersionedDataDao() builds.
    _typeConvertersMap.put(EntityVersionedDataDao.class, EntityDaoImpl.getRequiredConverters());
    // MediaParentRelationShipDao pairs with MediaParentRelationDao, matching its accessor.
    _typeConvertersMap.put(MediaParentRelationShipDao.class, MediaParentRelationDao.getRequiredConverters());
    _typeConvertersMap.put(SyncDataDao.class, SyncDataDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SubmissionDao.class, SubmissionDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(TagDao.class, TagDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(TagResourceRelationshipDao.class, TagResourceRelationshipDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SubmissionParentDao.class, SubmissionParentDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(TorraNixDao.class, TorraNixDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(TorraNixTagDao.class, TorraNixTagDaoImpl.getRequiredConverters());
    // TorraNixTagSeriesDetailDao pairs with TorraNixTagSeriesDao, the class its accessor
    // constructs.
    _typeConvertersMap.put(TorraNixTagSeriesDetailDao.class, TorraNixTagSeriesDao.getRequiredConverters());
    // A new map on each call; a DAO missing from it has its converter needs left unchecked by
    // Room.
    return _typeConvertersMap;
  }
}
