/*
 * Exposes each data-access object of the single Room database as its own injectable type, so
 * consumers depend on one DAO or repository rather than on MTDatabase. Every provider takes the
 * MTDatabase built once by StorageModule.provideDatabase and returns the matching getter's result
 * unchanged. None of these providers is scoped, so Dagger calls the getter again for every
 * injection; any sharing of instances comes from MTDatabase itself. Dagger matches bindings by
 * return type alone, so the mix of provide, provides and get prefixes has no effect. Each return
 * type may appear only once in the singleton component, or the build fails with a duplicate
 * binding.
 */
package app.di2

import app.coaching.db.CoachingEvalParamDao
import co.CoachingMissionFormRepository
import app.coaching.review.CoachingMissionReviewerSummaryDao
import app.coaching.review.CoachingReviewMissionDao
import app.data.coaching.CoachingSubmissionRepository
import app.data.coaching.CoachingSummaryRepository
import app.database.coaching.LearnerActivityDao
import app.database.coaching.UserActivityDao
import app.download.db.DownloadDao
import app.entity2.CoachingMissionDao
import app.entity2.CourseDao
import app.entity2.EntityLearnerDao
import app.entity2.EntityParentDao
import app.entity2.EntityPendingActionDao
import app.entity2.EntityVersionedDataDao
import app.entity2.TorraNixDao
import app.entity2.TorraNixTagSeriesDetailDao
import app.entity2.GamificationDao
import app.entity2.LearnerAccountDao
import app.entity2.LearnerProfileDao
import app.entity2.WelbeTraDao
import app.entity2.WelbeTraUserDataDao
import app.entity2.LevelDao
import app.entity2.MapConfigDao
import app.entity2.MediaDao
import app.entity2.NotificationDao
import app.entity2.OptionsDao
import app.entity2.QuizDao
import app.entity2.RecentSearchDao
import app.entity2.SubmissionDao
import app.entity2.SubmissionParentDao
import app.entity2.SyncDataDao
import app.entity2.TagResourceRelationshipDao
import app.entity2.TopicDao
import app.entity2.TopicWelbeTraDao
import app.entity2.UploadRequestDao
import app.entity2.VersionedDataDao
import app.reflect.AldeVanDao
import app.database.dao.CoachingUserRepository
import coaching.CoachingMissionSectionDao
import com.caltavik.android.database.MTDatabase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@InstallIn(SingletonComponent::class)
@Module
internal class DatabaseDaoModule {

    /**
     * Needs MTDatabase from the singleton graph, so the first injection of any DAO forces
     * provideDatabase to run if nothing has built the database yet.
     */
    @Provides
    fun provideMediaDao(database: MTDatabase): MediaDao = database.mediaDao()

    @Provides
    fun provideAldeVanDao(database: MTDatabase): AldeVanDao = database.aldeVanDao()

    @Provides
    fun provideNotificationDao(database: MTDatabase): NotificationDao = database.notificationDao()

    @Provides
    fun provideOptionsDao(database: MTDatabase): OptionsDao = database.optionsDao()

    @Provides
    fun provideQuizDao(database: MTDatabase): QuizDao = database.quizDao()

    @Provides
    fun provideRecentSearchDao(database: MTDatabase): RecentSearchDao = database.recentSearchDao()

    /**
     * Supplies SubmissionDao, which is a separate type from the SubmissionParentDao below. Both
     * come from the same database.
     */
    @Provides
    fun provideMTDatabaseproviderSubmissionDao(database: MTDatabase): SubmissionDao = database.submissionDao()

    @Provides
    fun provideSubmissionParentDao(database: MTDatabase): SubmissionParentDao = database.submissionParentDao()

    @Provides
    fun provideSyncDataDao(database: MTDatabase): SyncDataDao = database.syncDataDao()

    @Provides
    fun provideTagResourceRelationshipDao(database: MTDatabase): TagResourceRelationshipDao = database.tagResourceRelationshipDao()

    @Provides
    fun provideTopicDao(database: MTDatabase): TopicDao = database.topicDao()

    /**
     * Supplies TopicWelbeTraDao. Callers ask for that type, not for anything named after
     * "TopicContent".
     */
    @Provides
    fun provideTopicContentDao(database: MTDatabase): TopicWelbeTraDao = database.topicWelbeTraDao()

    @Provides
    fun provideUploadRequestDao(database: MTDatabase): UploadRequestDao = database.uploadRequestDao()

    @Provides
    fun provideUserActivityDao(database: MTDatabase): UserActivityDao = database.userActivityDao()

    /**
     * The method name ends in Dao, but the bound type is CoachingSubmissionRepository, and that is
     * what consumers must request. The same holds for the summary, mission-form and coaching-user
     * providers, which also return repositories.
     */
    @Provides
    fun providesubmissionDao(database: MTDatabase): CoachingSubmissionRepository = database.coachingSubmissionRepository()

    @Provides
    fun providesummaryDao(database: MTDatabase): CoachingSummaryRepository = database.coachingSummaryRepository()

    @Provides
    fun provideCoachingEvalParamDao(database: MTDatabase): CoachingEvalParamDao = database.coachingEvalParamDao()

    @Provides
    fun provideCoachingMissionFormDao(database: MTDatabase): CoachingMissionFormRepository = database.coachingMissionFormRepository()

    @Provides
    fun provideCoachingMissionDao(database: MTDatabase): CoachingMissionDao = database.coachingMissionDao()

    @Provides
    fun provideCoachingReviewMissionDao(database: MTDatabase): CoachingReviewMissionDao = database.coachingReviewMissionDao()

    @Provides
    fun providesReviewerSummaryDao(database: MTDatabase): CoachingMissionReviewerSummaryDao = database.coachingMissionReviewerSummaryDao()

    /**
     * The get-prefixed providers from here down work the same as the provide ones. Dagger never
     * calls them by name, only through the generated factory for their return type.
     */
    @Provides
    fun getCoachingMissionSectionDao(database: MTDatabase): CoachingMissionSectionDao = database.coachingMissionSectionDao()

    @Provides
    fun getCoachingUserDao(database: MTDatabase): CoachingUserRepository = database.coachingUserRepository()

    @Provides
    fun getCourseDao(database: MTDatabase): CourseDao = database.courseDao()

    /**
     * VersionedDataDao and EntityVersionedDataDao further down are separate types with separate
     * getters, so both can be injected without clashing.
     */
    @Provides
    fun getVersionedDao(database: MTDatabase): VersionedDataDao = database.versionedDataDao()

    @Provides
    fun getEntityPendingActionDao(database: MTDatabase): EntityPendingActionDao = database.entityPendingActionDao()

    @Provides
    fun getDownloadDao(database: MTDatabase): DownloadDao = database.downloadDao()

    @Provides
    fun getTorraNixDao(database: MTDatabase): TorraNixDao = database.torraNixDao()

    @Provides
    fun getTorraNixTagSeriesDetailDao(database: MTDatabase): TorraNixTagSeriesDetailDao = database.torraNixTagSeriesDetailDao()

    @Provides
    fun getGamificationDao(database: MTDatabase): GamificationDao = database.gamificationDao()

    @Provides
    fun getLearnerActivityDao(database: MTDatabase): LearnerActivityDao = database.learnerActivityDao()

    @Provides
    fun getLearnerAccountDao(database: MTDatabase): LearnerAccountDao = database.learnerAccountDao()

    @Provides
    fun getLearnerProfileDao(database: MTDatabase): LearnerProfileDao = database.learnerProfileDao()

    /**
     * WelbeTraDao is a separate binding from TopicWelbeTraDao above. Asking for one never yields
     * the other.
     */
    @Provides
    fun getWelbeTraDao(database: MTDatabase): WelbeTraDao = database.welbeTraDao()

    @Provides
    fun getWelbeTraUserDataDao(database: MTDatabase): WelbeTraUserDataDao = database.welbeTraUserDataDao()

    @Provides
    fun getLevelDao(database: MTDatabase): LevelDao = database.levelDao()

    @Provides
    fun getEntityVersionedDataDao(database: MTDatabase): EntityVersionedDataDao = database.entityVersionedDataDao()

    @Provides
    fun getEntityLearnerDao(database: MTDatabase): EntityLearnerDao = database.entityLearnerDao()

    @Provides
    fun getEntityParentDao(database: MTDatabase): EntityParentDao = database.entityParentDao()

    /**
     * Adding another DAO to the graph needs both a getter on MTDatabase and a provider here with
     * that exact return type. Returning a supertype instead would bind only the supertype.
     */
    @Provides
    fun getMapConfigDao(database: MTDatabase): MapConfigDao = database.mapConfigDao()

}
