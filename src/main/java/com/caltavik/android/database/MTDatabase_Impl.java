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
import app.coaching.review.CoachingReviewDao;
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
    private volatile CoachingReviewDao coachingReviewDao;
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
    public TagDao getTagDao() {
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
    public TagResourceRelationshipDao getTagResourceRelationshipDao() {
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
    public TopicDao getTopicDao() {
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
    public TopicWelbeTraDao getTopicWelbeTraDao() {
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
    public UploadRequestDao getUploadRequestDao() {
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
    public ActivityMediaRelationshipDao getActivityMediaRelationshipDao() {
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
    public UserActivityDao getUserActivityDao() {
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
    public GamificationDao getGamificationDao() {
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
    public CoachingUserRepository getCoachingUserRepository() {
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
    public CoachingSubmissionRepository getCoachingSubmissionRepository() {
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
    public CoachingSummaryRepository getCoachingSummaryRepository() {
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
    public CoachingEvalParamDao getCoachingEvalParamDao() {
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
    public CoachingEvalParamUserDao getCoachingEvalParamUserDao() {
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
    public CoachingMissionFormRepository getCoachingMissionFormRepository() {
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
    public CoachingMissionFormUserRepository getCoachingMissionFormUserRepository() {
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
    public CoachingMissionSource getCoachingMissionSource() {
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
    public CoachingMissionDao getCoachingMissionDao() {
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
    public CoachingReviewDao getCoachingReviewDao() {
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
    public CoachingMissionReviewerSummaryDao getCoachingMissionReviewerSummaryDao() {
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
    public CoachingMissionSectionDao getCoachingMissionSectionDao() {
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
    public CoachingMissionSectionUserDao getCoachingMissionSectionUserDao() {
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
    public MediaDao getMediaDao() {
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
    public CourseDao getCourseDao() {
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
    public CourseLevelDao getCourseLevelDao() {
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
    public DownloadDao getDownloadDao() {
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
    public EntityVersionedDataDao getEntityVersionedDataDao() {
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
    public EntityLearnerDao getEntityLearnerDao() {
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
    public VersionedDataDao getVersionedDataDao() {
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
    public EntityParentDao getEntityParentDao() {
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
    public EntityPendingActionDao getEntityPendingActionDao() {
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
    public TorraNixDao getTorraNixDao() {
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
    public TorraNixTagDao getTorraNixTagDao() {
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
    public TorraNixTagSeriesDetailDao getTorraNixTagSeriesDetailDao() {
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
}
