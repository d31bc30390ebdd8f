/*
 * Declares the app's Room database as an abstract class whose accessors hand out DAOs and
 * repositories, left for an implementation to supply. Callers get data access through these
 * accessors and not by building DAOs themselves. The single override wraps RoomDatabase.query so
 * that, when BindingArgs is on, each RoomSQLiteQuery is logged with its formatted SQL and row
 * count. The cursor itself is never changed by this logging.
 */
package com.caltavik.android.database

import android.database.Cursor
import android.os.CancellationSignal
import androidx.sqlite.db.SupportSQLiteQuery
import app.database.migrations.BindingArgs
import app.database.migrations.SqlQueryFormatter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import app.database.coaching.ActivityMediaRelationshipDao
import app.database.coaching.LearnerActivityDao
import app.database.coaching.LearnerActivityRecordDao
import app.database.coaching.UserActivityDao
import app.coaching.db.CoachingEvalParamDao
import app.coaching.db.CoachingEvalParamUserDao
import co.CoachingMissionFormRepository
import co.CoachingMissionFormUserRepository
import coaching.CoachingMissionSectionDao
import coaching.CoachingMissionSectionUserDao
import app.data.coaching.CoachingSubmissionRepository
import app.data.coaching.CoachingSummaryRepository
import app.coaching.review.CoachingReviewMissionDao
import app.coaching.review.CoachingMissionReviewerSummaryDao
import app.reflect.AldeVanDao
import app.entity2.CoachingMissionDao
import app.entity2.CourseDao
import app.entity2.CourseLevelDao
import app.entity2.EntityLearnerDao
import app.entity2.EntityParentDao
import app.entity2.EntityPendingActionDao
import app.entity2.EntityVersionedDataDao
import app.entity2.TorraNixDao
import app.entity2.TorraNixTagDao
import app.entity2.TorraNixTagSeriesDetailDao
import app.entity2.GamificationDao
import app.entity2.LearnerAccountDao
import app.entity2.LearnerProfileDao
import app.entity2.WelbeTraDao
import app.entity2.WelbeTraUserDataDao
import app.entity2.LevelDao
import app.entity2.LevelTopicDao
import app.entity2.MapConfigDao
import app.entity2.CatalogContentDao
import app.entity2.MediaDao
import app.entity2.MediaParentRelationShipDao
import app.entity2.NotificationDao
import app.entity2.OptionsDao
import app.entity2.QuizDao
import app.entity2.RecentSearchDao
import app.entity2.SubmissionDao
import app.entity2.SubmissionParentDao
import app.entity2.SyncDataDao
import app.entity2.TagDao
import app.entity2.TagResourceRelationshipDao
import app.entity2.TopicDao
import app.entity2.TopicWelbeTraDao
import app.entity2.UploadRequestDao
import app.entity2.VersionedDataDao
import app.database.dao.CoachingMissionSource
import app.database.dao.CoachingUserRepository
import app.download.db.DownloadDao

abstract class MTDatabase : RoomDatabase() {

    /**
     * Every accessor is abstract and takes no arguments. Adding a new DAO means declaring another
     * one of these.
     */
    abstract fun learnerAccountDao(): LearnerAccountDao

    // Entity
    abstract fun entityParentDao(): EntityParentDao

    // Entity Versioned Data
    abstract fun entityVersionedDataDao(): EntityVersionedDataDao

    abstract fun tagResourceRelationshipDao(): TagResourceRelationshipDao

    abstract fun tagDao(): TagDao

    abstract fun learnerProfileDao(): LearnerProfileDao

    abstract fun optionsDao(): OptionsDao

    abstract fun submissionParentDao(): SubmissionParentDao

    abstract fun entityPendingActionDao(): EntityPendingActionDao

    abstract fun welbeTraDao(): WelbeTraDao

    abstract fun quizDao(): QuizDao

    abstract fun versionedDataDao(): VersionedDataDao

    abstract fun topicDao(): TopicDao

    abstract fun levelTopicDao(): LevelTopicDao

    abstract fun courseDao(): CourseDao

    abstract fun courseLevelDao(): CourseLevelDao

    abstract fun topicWelbeTraDao(): TopicWelbeTraDao

    abstract fun torraNixDao(): TorraNixDao

    abstract fun learnerActivityDao(): LearnerActivityDao

    abstract fun aldeVanDao(): AldeVanDao

    abstract fun mediaDao(): MediaDao

    abstract fun mediaParentRelationShipDao(): MediaParentRelationShipDao

    abstract fun submissionDao(): SubmissionDao

    abstract fun activityMediaRelationshipDao(): ActivityMediaRelationshipDao

    abstract fun uploadRequestDao(): UploadRequestDao

    abstract fun mapConfigDao(): MapConfigDao

    abstract fun catalogContentDao(): CatalogContentDao

    abstract fun levelDao(): LevelDao

    // Learner Entity Relation
    abstract fun entityLearnerDao(): EntityLearnerDao

    abstract fun torraNixTagSeriesDetailDao(): TorraNixTagSeriesDetailDao

    // Learning Object Learner Relationship
    abstract fun welbeTraUserDataDao(): WelbeTraUserDataDao

    // Activity
    abstract fun userActivityDao(): UserActivityDao

    abstract fun gamificationDao(): GamificationDao

    abstract fun learnerActivityRecordDao(): LearnerActivityRecordDao

    abstract fun notificationDao(): NotificationDao

    abstract fun torraNixTagDao(): TorraNixTagDao

    abstract fun recentSearchDao(): RecentSearchDao

    abstract fun syncDataDao(): SyncDataDao

    abstract fun downloadDao(): DownloadDao

    // Coaching Form
    abstract fun coachingMissionSource(): CoachingMissionSource
    /**
     * Coaching accessors mix types named Dao, Repository and Source. They are all obtained from
     * the database in the same way.
     */
    abstract fun coachingMissionReviewerSummaryDao(): CoachingMissionReviewerSummaryDao
    abstract fun coachingReviewMissionDao(): CoachingReviewMissionDao
    abstract fun coachingMissionSectionDao(): CoachingMissionSectionDao
    abstract fun coachingMissionFormUserRepository(): CoachingMissionFormUserRepository
    abstract fun coachingSummaryRepository(): CoachingSummaryRepository

    abstract fun coachingMissionSectionUserDao(): CoachingMissionSectionUserDao
    abstract fun coachingSubmissionRepository(): CoachingSubmissionRepository
    abstract fun coachingEvalParamDao(): CoachingEvalParamDao
    abstract fun coachingEvalParamUserDao(): CoachingEvalParamUserDao
    abstract fun coachingUserRepository(): CoachingUserRepository
    abstract fun coachingMissionFormRepository(): CoachingMissionFormRepository
    abstract fun coachingMissionDao(): CoachingMissionDao

    /**
     * Returns the cursor from super.query and optionally adds a log line describing the query and its
     * row count.
     */
    override fun query(query: SupportSQLiteQuery, signal: CancellationSignal?): Cursor {
        // The query runs before any logging, so the caller receives this cursor whether logging is
        // off, on, or fails.
        val cursor = super.query(query, signal)
        // With logging disabled, the override adds only this check to each query.
        if (BindingArgs.isEnabled()) {
            // An Exception thrown while formatting the SQL or counting rows is logged and
            // swallowed, so a logging failure does not replace the cursor with an error.
            try {
                // Only queries of type RoomSQLiteQuery are formatted; any other query is returned without a log
                // line.
                if (query is RoomSQLiteQuery) {
                    // Reading cursor.count on an Android cursor can make it step through the
                    // result to count it, so logging adds work in proportion to the result size.
                    // The read position is left for the caller.
                    timber.log.Timber.tag("roomQueryLog").d(
                        "${SqlQueryFormatter.formatQuery(query)} Row Count : ${cursor.count}"
                    )
                }
            } catch (ex: Exception) {
                // Logs the caught exception as an error and then falls through to return the
                // cursor.
                timber.log.Timber.e(ex)
            }
        }
        // The same cursor comes back unclosed, and closing it stays the caller's job.
        return cursor
    }

    /**
     * Even though it is empty, the companion lets extension functions be declared on it and called
     * through the class name.
     */
    companion object
}
