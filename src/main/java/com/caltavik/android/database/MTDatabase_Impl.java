package com.caltavik.android.database;

import androidx.room.InvalidationTracker;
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
import app.entity2.EntityDaoImpl2;
import app.entity2.EntityVersionedDataDao;
import app.entity2.VersionedDataDao;
import app.entity2.EntityVersionedDaoImpl;
import app.entity2.EntityParentDao;
import app.entity2.EntityParentDao2;
import app.entity2.EntityPendingActionDao;
import app.entity2.PendingActionDaoImpl;
import app.entity2.TorraNixDao;
import app.entity2.TorraNixDaoImpl;
import app.entity2.TorraNixTagDao;
import app.entity2.TorraNixTagDao2;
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
import coaching.CoachingMissionSectionUserDao2;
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
 * Room database for MTDatabase. Each DAO or repository is created on its first request and kept
 * for the life of this instance, so every caller gets the same object for a given type.
 */
public final class MTDatabase_Impl extends MTDatabase {
    /**
     * These fields are volatile so the unsynchronized null check in each getter sees an object
     * whose construction is complete. Without volatile, another thread could see a non-null
     * reference before the constructor's writes become visible to it.
     */
    private volatile CourseDao courseDao;
    private volatile CourseLevelDao courseLevelDao;
    private volatile MapConfigDao mapConfigDao;
    private volatile LevelDao levelDao;
    private volatile LevelTopicDao levelTopicDao;
    private volatile TopicDao topicDao;
    private volatile TopicWelbeTraDao topicWelbeTraDao;
    private volatile WelbeTraDao coachingMissionDao;
    private volatile WelbeTraUserDataDao welbeTraUserDataDao;
    private volatile QuizDao quizDao;
    private volatile OptionsDao optionsDao;
    private volatile MediaDao mediaDao;
    private volatile CoachingMissionSource coachingMissionSource;
    private volatile CoachingMissionDao missionDao;
    private volatile CoachingMissionFormRepository coachingMissionFormRepository;
    private volatile CoachingMissionFormUserRepository coachingMissionFormUserRepository;
    private volatile CoachingMissionSectionDao coachingMissionSectionDao;
    private volatile CoachingMissionSectionUserDao coachingMissionSectionUserDao;
    private volatile CoachingEvalParamDao coachingEvalParamDao;
    private volatile CoachingEvalParamUserDao coachingEvalParamUserDao;
    private volatile CoachingSummaryRepository coachingSummaryRepository;
    private volatile CoachingSubmissionRepository coachingSubmissionRepository;
    private volatile CoachingMissionReviewerSummaryDao coachingMissionReviewerSummaryDao;
    private volatile app.coaching.review.CoachingMissionDao coachingReviewDao;
    private volatile LearnerActivityRecordDao learnerActivityRecordDao;
    private volatile UserActivityDao userActivityDao;
    private volatile ActivityMediaRelationshipDao activityMediaRelationshipDao;
    private volatile LearnerActivityDao learnerActivityDao;
    private volatile AldeVanDao aldeVanDao;
    private volatile UploadRequestDao uploadRequestDao;
    private volatile EntityVersionedDataDao entityVersionedDataDao;
    private volatile EntityPendingActionDao entityPendingActionDao;
    private volatile MediaParentRelationShipDao mediaParentRelationShipDao;
    private volatile SyncDataDao syncDataDao;
    private volatile SubmissionDao submissionDao;
    private volatile TagDao tagDao;
    private volatile TagResourceRelationshipDao tagResourceRelationshipDao;
    private volatile SubmissionParentDao submissionParentDao;
    private volatile TorraNixDao torraNixDao;
    private volatile TorraNixTagDao torraNixTagDao;
    private volatile TorraNixTagSeriesDetailDao torraNixTagSeriesDetailDao;
    private volatile DownloadDao downloadDao;
    private volatile RecentSearchDao recentSearchDao;
    private volatile NotificationDao notificationDao;
    private volatile CoachingUserRepository coachingUserRepository;
    private volatile LearnerAccountDao learnerAccountDao;
    private volatile LearnerProfileDao learnerProfileDao;
    private volatile VersionedDataDao versionedDataDao;
    private volatile EntityLearnerDao entityLearnerDao;
    private volatile EntityParentDao entityDao;
    private volatile GamificationDao gamificationDao;

    /**
     * Builds the tracker that tells observers which tables changed after a write. A table that
     * queries read from but that is missing from this list never triggers a refresh.
     */
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Left empty because no table here is mapped to a shadow table, so each change is reported
        // under the table's own name.
        final HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        // Maps each view to the tables it reads from. A write to any of those tables then also
        // invalidates queries on the view, even though nothing writes to the view itself.
        HashMap<String, Set<String>> _viewTables = new HashMap<>(1);
        // Tables the view_entity_meta view reads from
        HashSet<String> _tables = new HashSet<String>(9);
        // If the query behind view_entity_meta starts or stops reading a table, this set must
        // change with it. Otherwise observers of the view miss updates from that table.
        _tables.add("mt_entity_learner");
        _tables.add("learner_account");
        _tables.add("mt_entity_static");
        _tables.add("mt_entity_parent");
        _tables.add("mt_entity_versioned_data");
        _tables.add("mt_media");
        _tables.add("mt_entity_gamification");
        _tables.add("mt_coaching_mission_entity_summary");
        _tables.add("mt_coaching_mission_entity_session_summary");
        // The key must be the view's name exactly as queries use it, or view observers are never
        // matched.
        _viewTables.put("view_entity_meta", _tables);
        // These 54 names are the same tables, in the same order, that clearAllTables empties. A
        // new entity table has to be added both here and there, or its observers miss changes, or
        // a clear leaves its rows behind.
        return new InvalidationTracker(this, shadowTablesMap, _viewTables, "learner_account","learner_profile","mt_entity_versioned_data","mt_entity_parent","mt_entity_pending_actions","mt_learning_object_meta","mt_learning_object_topic","mt_learning_object_level","download","mt_level_topic","mt_topic_learning_object","mt_courses","mt_map","mt_course_level","mt_learning_object_quiz","mt_quiz_options","mt_learning_object_user_data","mt_entity_gamification","mt_media","mt_recent_search","mt_notification","mt_coaching_mission_node","mt_coaching_mission_form","mt_coaching_mission_form_user","mt_coaching_mission_section","mt_coaching_mission_section_user","mt_coaching_mission_eval_param","mt_coaching_mission_eval_param_user","mt_coaching_mission_entity_summary","mt_coaching_mission_entity_session_summary","mt_coaching_mission_reviewer_summary","mt_coaching_mission_reviewer_learner_relationship","mt_coaching_mission_reviewer_session_summary","mt_table_user","mt_coaching_mission_activity","mt_mission_draft","mt_coaching_mission_activity_record","mt_activity_media_relationship","mt_user_activity","mt_supported_document","mt_upload_request","mt_learning_object_meta_catalog_content","mt_mission_submission_status_data","mt_media_parent_relationship","mt_sync_data","mt_submission","mt_entity_learner","mt_entity_static","mt_tag","mt_tag_resource_relationship","mt_submission_parent","mt_featured_category","mt_featured_category_tag","mt_featured_category_tag_series_rel");
    }

    /**
     * Empties every entity table in one transaction and then reclaims file space. This must run
     * off the main thread.
     */
    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, unless main-thread queries were allowed when the
        // database was built.
        super.assertNotMainThread();
        // Opens the database file if it is not open yet, so the transaction below starts on a live
        // connection.
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // A DELETE with no WHERE clause removes every row; the tables and their indices
            // remain.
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
            // Reached only when every DELETE above has succeeded. Without it, endTransaction rolls
            // back all of them, so the tables are emptied together or not at all.
            super.setTransactionSuccessful();
        } finally {
            // This runs on the failure path too. If a DELETE throws, the transaction is rolled
            // back here, and the checkpoint and the VACUUM check below still run before the
            // exception leaves this method.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside a transaction. This check skips it when a transaction
            // is still open on this connection, for example when clearAllTables was called from
            // inside an outer one; the rows are still deleted, but the file is not compacted.
            if (!_db.inTransaction()) {
                // Rebuilds the database file so the space freed by the deletes is given back. The
                // time this takes grows with the size of the file.
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Every getter below follows the same pattern. The unsynchronized check skips locking once the
     * object exists. The lock is this database instance, shared by all getters, so first-time
     * creation of different DAOs waits on the same monitor.
     */
    @Override
    public TagDao tagDao() {
        if (tagDao != null) {
            return tagDao;
        } else {
            synchronized (this) {
                // The second check is needed because another thread may have assigned the field
                // while this one waited for the lock. Without it, two threads that both saw null
                // would each build an instance.
                if(tagDao == null) {
                    tagDao = new TagDaoImpl(this);
                }
                // Returning inside the lock hands back the value this block just checked or set,
                // not a fresh read of the field.
                return tagDao;
            }
        }
    }

    @Override
    public TagResourceRelationshipDao tagResourceRelationshipDao() {
        if (tagResourceRelationshipDao != null) {
            return tagResourceRelationshipDao;
        } else {
            synchronized (this) {
                if(tagResourceRelationshipDao == null) {
                    tagResourceRelationshipDao = new TagResourceRelationshipDaoImpl(this);
                }
                return tagResourceRelationshipDao;
            }
        }
    }

    @Override
    public TopicDao topicDao() {
        if (topicDao != null) {
            return topicDao;
        } else {
            synchronized (this) {
                if(topicDao == null) {
                    topicDao = new TopicDaoImpl(this);
                }
                return topicDao;
            }
        }
    }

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

    @Override
    public UploadRequestDao uploadRequestDao() {
        if (uploadRequestDao != null) {
            return uploadRequestDao;
        } else {
            synchronized (this) {
                if(uploadRequestDao == null) {
                    uploadRequestDao = new UploadRequestDaoImpl(this);
                }
                return uploadRequestDao;
            }
        }
    }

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

    @Override
    public UserActivityDao userActivityDao() {
        if (userActivityDao != null) {
            return userActivityDao;
        } else {
            synchronized (this) {
                if(userActivityDao == null) {
                    userActivityDao = new UserActivityDaoImpl(this);
                }
                return userActivityDao;
            }
        }
    }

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

    @Override
    public CoachingUserRepository coachingUserRepository() {
        if (coachingUserRepository != null) {
            return coachingUserRepository;
        } else {
            synchronized (this) {
                if(coachingUserRepository == null) {
                    // CoachingUserRepository is backed by UserDaoImpl; callers of this getter
                    // receive that class, built on this database.
                    coachingUserRepository = new UserDaoImpl(this);
                }
                return coachingUserRepository;
            }
        }
    }

    @Override
    public CoachingSubmissionRepository coachingSubmissionRepository() {
        if (coachingSubmissionRepository != null) {
            return coachingSubmissionRepository;
        } else {
            synchronized (this) {
                if(coachingSubmissionRepository == null) {
                    // CoachingSubmissionRepository is backed by CoachingMissionSessionSummaryDao,
                    // built on this database.
                    coachingSubmissionRepository = new CoachingMissionSessionSummaryDao(this);
                }
                return coachingSubmissionRepository;
            }
        }
    }

    @Override
    public CoachingSummaryRepository coachingSummaryRepository() {
        if (coachingSummaryRepository != null) {
            return coachingSummaryRepository;
        } else {
            synchronized (this) {
                if(coachingSummaryRepository == null) {
                    // CoachingSummaryRepository is backed by CoachingMissionSummaryDao, built on
                    // this database.
                    coachingSummaryRepository = new CoachingMissionSummaryDao(this);
                }
                return coachingSummaryRepository;
            }
        }
    }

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
        // The read, the re-check and the assignment must all use missionDao, or a second instance
        // can be created.
        if (missionDao != null) {
            return missionDao;
        } else {
            synchronized (this) {
                if(missionDao == null) {
                    missionDao = new CoachingMissionDaoImpl(this);
                }
                return missionDao;
            }
        }
    }

    @Override
    public app.coaching.review.CoachingMissionDao coachingReviewMissionDao() {
        if (coachingReviewDao != null) {
            return coachingReviewDao;
        } else {
            synchronized (this) {
                if(coachingReviewDao == null) {
                    coachingReviewDao = new CoachingReviewDaoImpl(this);
                }
                return coachingReviewDao;
            }
        }
    }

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

    @Override
    public CoachingMissionSectionUserDao coachingMissionSectionUserDao() {
        if (coachingMissionSectionUserDao != null) {
            return coachingMissionSectionUserDao;
        } else {
            synchronized (this) {
                if(coachingMissionSectionUserDao == null) {
                    // CoachingMissionSectionUserDao is backed by CoachingMissionSectionUserDao2.
                    coachingMissionSectionUserDao = new CoachingMissionSectionUserDao2(this);
                }
                return coachingMissionSectionUserDao;
            }
        }
    }

    @Override
    public MediaDao mediaDao() {
        if (mediaDao != null) {
            return mediaDao;
        } else {
            synchronized (this) {
                if(mediaDao == null) {
                    mediaDao = new MediaDaoImpl(this);
                }
                return mediaDao;
            }
        }
    }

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

    @Override
    public EntityVersionedDataDao entityVersionedDataDao() {
        if (entityVersionedDataDao != null) {
            return entityVersionedDataDao;
        } else {
            synchronized (this) {
                if(entityVersionedDataDao == null) {
                    // EntityVersionedDataDao is backed by EntityDaoImpl. It is cached separately
                    // from VersionedDataDao, so the two getters never share an instance.
                    entityVersionedDataDao = new EntityDaoImpl(this);
                }
                return entityVersionedDataDao;
            }
        }
    }

    @Override
    public EntityLearnerDao entityLearnerDao() {
        if (entityLearnerDao != null) {
            return entityLearnerDao;
        } else {
            synchronized (this) {
                if(entityLearnerDao == null) {
                    // EntityLearnerDao is backed by EntityDaoImpl2.
                    entityLearnerDao = new EntityDaoImpl2(this);
                }
                return entityLearnerDao;
            }
        }
    }

    /**
     * This is a different interface from the one returned by getEntityVersionedDataDao. It has its
     * own field and its own instance.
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
     * Cached in entityDao, not in a field named after EntityParentDao. All three reads and the
     * write in this getter must name entityDao, or a second instance can be created.
     */
    @Override
    public EntityParentDao entityParentDao() {
        if (entityDao != null) {
            return entityDao;
        } else {
            synchronized (this) {
                if(entityDao == null) {
                    // EntityParentDao is backed by EntityParentDao2.
                    entityDao = new EntityParentDao2(this);
                }
                return entityDao;
            }
        }
    }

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

    @Override
    public TorraNixTagDao torraNixTagDao() {
        if (torraNixTagDao != null) {
            return torraNixTagDao;
        } else {
            synchronized (this) {
                if(torraNixTagDao == null) {
                    // TorraNixTagDao is backed by TorraNixTagDao2.
                    torraNixTagDao = new TorraNixTagDao2(this);
                }
                return torraNixTagDao;
            }
        }
    }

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
   * No automatic migrations are declared, so the spec map is ignored and this class gives Room
   * nothing to run on upgrade. The list from Arrays.asList is fixed-size and adding to it throws
   * UnsupportedOperationException, so a new entry has to go into the array itself.
   */
  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList(new Migration[0]);
  }

  /**
   * Must list the spec class of every auto migration that needs one. With none declared above, the
   * set is empty and the builder does not have to supply any spec. A new HashSet is returned on
   * each call, so a caller that changes it cannot affect later results.
   */
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<>();
  }

  /**
   * Builds the DAO on first use and returns that same instance to every caller and thread.
   */
  @Override
  public MapConfigDao mapConfigDao() {
    // Fast path without the lock. Because the field is volatile, a non-null value always points to
    // a fully constructed DAO. Without volatile, a thread could see the reference before the
    // constructor's writes were visible.
    if (mapConfigDao != null) {
      return mapConfigDao;
    } else {
      // Locking on the database itself makes creation serial across all getters, so DAOs of
      // different types are never built at the same time.
      synchronized(this) {
        // Second check under the lock. Another thread may have created the DAO between the first
        // check and taking the lock. Without this check, a second instance would replace the one
        // already handed out.
        if(mapConfigDao == null) {
          mapConfigDao = new MapConfigDaoImpl(this);
        }
        // Returning inside the lock means the caller gets the value this block either saw or
        // wrote.
        return mapConfigDao;
      }
    }
  }

  /**
   * Uses the same double-checked pattern as getMapConfigDao. Each getter reads and writes only its
   * own field, so a new DAO needs its own volatile field and a getter that checks and assigns that
   * same field.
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

  @Override
  public WelbeTraDao welbeTraDao() {
    if (coachingMissionDao != null) {
      return coachingMissionDao;
    } else {
      synchronized(this) {
        if(coachingMissionDao == null) {
          coachingMissionDao = new WelbeTraDaoImpl(this);
        }
        return coachingMissionDao;
      }
    }
  }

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

  @Override
  public MediaParentRelationShipDao mediaParentRelationShipDao() {
    if (mediaParentRelationShipDao != null) {
      return mediaParentRelationShipDao;
    } else {
      synchronized(this) {
        if(mediaParentRelationShipDao == null) {
          mediaParentRelationShipDao = new MediaParentRelationDao(this);
        }
        return mediaParentRelationShipDao;
      }
    }
  }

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
   * Maps each DAO interface to the converter classes its implementation needs at runtime. Room
   * reads this map when the database is opened and throws IllegalArgumentException if a listed
   * converter was not added to the builder. A missing converter therefore fails at open time
   * instead of at the first query. The keys include DAO types that have no getter in this class.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Keyed by interface class. Each put below uses a different key; a repeated key would quietly
    // replace the earlier list instead of merging with it.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each list comes from the implementation's static getRequiredConverters, so changing a DAO's
    // converters needs no edit here. An empty list adds no requirement.
    _typeConvertersMap.put(DownloadDao.class, DownloadDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(RecentSearchDao.class, RecentSearchDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(NotificationDao.class, NotificationDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CoachingUserRepository.class, UserDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(LearnerAccountDao.class, LearnerAccountDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(LearnerProfileDao.class, LearnerProfileDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(VersionedDataDao.class, EntityVersionedDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(EntityLearnerDao.class, EntityDaoImpl2.getRequiredConverters());
    _typeConvertersMap.put(EntityParentDao.class, EntityParentDao2.getRequiredConverters());
    _typeConvertersMap.put(GamificationDao.class, GamificationDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CourseDao.class, CourseDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CourseLevelDao.class, CourseLevelDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(MapConfigDao.class, MapConfigDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(LevelDao.class, LevelDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(LevelTopicDao.class, LevelTopicDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(TopicDao.class, TopicDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(TopicWelbeTraDao.class, TopicWelbeTraDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(WelbeTraDao.class, WelbeTraDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(WelbeTraUserDataDao.class, WelbeTraUserDataDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(QuizDao.class, QuizDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(OptionsDao.class, OptionDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(MediaDao.class, MediaDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CoachingMissionSource.class, CoachingMissionNodeDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CoachingMissionFormRepository.class, CoachingMissionFormRepositoryImpl.getRequiredConverters());
    _typeConvertersMap.put(CoachingMissionFormUserRepository.class, CoachingMissionFormUserRepositoryImpl.getRequiredConverters());
    _typeConvertersMap.put(CoachingMissionSectionDao.class, CoachingMissionSectionDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CoachingMissionSectionUserDao.class, CoachingMissionSectionUserDao2.getRequiredConverters());
    _typeConvertersMap.put(CoachingEvalParamDao.class, EvalParamDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CoachingEvalParamUserDao.class, CoachingMissionEvalParamUserDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CoachingSummaryRepository.class, CoachingMissionSummaryDao.getRequiredConverters());
    _typeConvertersMap.put(CoachingSubmissionRepository.class, CoachingMissionSessionSummaryDao.getRequiredConverters());
    _typeConvertersMap.put(CoachingMissionReviewerSummaryDao.class, CoachingMissionReviewerSummaryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CoachingMissionDao.class, CoachingMissionDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(LearnerActivityRecordDao.class, LearnerActivityRecordDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(UserActivityDao.class, UserActivityDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ActivityMediaRelationshipDao.class, ActivityMediaRelationshipDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(LearnerActivityDao.class, LearnerActivityDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(AldeVanDao.class, AldeVanDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(UploadRequestDao.class, UploadRequestDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(EntityVersionedDao.class, EntityVersionedDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(EntityVersionedDataDao.class, EntityDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(MediaParentRelationShipDao.class, MediaParentRelationDao.getRequiredConverters());
    _typeConvertersMap.put(SyncDataDao.class, SyncDataDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SubmissionDao.class, SubmissionDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(TagDao.class, TagDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(TagResourceRelationshipDao.class, TagResourceRelationshipDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SubmissionParentDao.class, SubmissionParentDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(TorraNixDao.class, TorraNixDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(TorraNixTagDao.class, TorraNixTagDao2.getRequiredConverters());
    _typeConvertersMap.put(TorraNixTagSeriesDetailDao.class, TorraNixTagSeriesDao.getRequiredConverters());
    // A new map is built on every call, and the order of the puts has no effect on lookups.
    return _typeConvertersMap;
  }
}
