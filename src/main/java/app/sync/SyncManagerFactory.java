/*
 * Dagger factory that assembles a SyncManagerImpl from fourteen dependencies: an event bus, a
 * Context, Gson, an error mapper, content and sync repositories, and a set of coaching,
 * user-activity, learner-account and entity-data DAOs and repositories. get() queries each
 * provider once and hands the values to newInstance, which calls the SyncManagerImpl constructor.
 * The public constructor and create are equivalent ways to build the factory. Every signature here
 * lists the fourteen values in one shared order, which must stay aligned with the SyncManagerImpl
 * constructor.
 */
package app.sync;

import android.content.Context;

import com.google.gson.Gson;

import app.util2.ErrorMapper;

import app.entity2.EntityVersionedDataDao;

import com.caltavik.sync.manager.SyncManagerImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.util2.EventBus;

import app.sync.data.ContentRepository;

import app.entity2.CoachingMissionDao;

import app.coaching.review.CoachingMissionReviewerSummaryDao;

import app.data.coaching.CoachingSummaryRepository;

import app.database.coaching.UserActivityDao;

import app.database.dao.CoachingUserRepository;

import app.entity2.LearnerAccountDao;

import app.entity2.TorraNixDao;

public final class SyncManagerFactory implements Factory<SyncManagerImpl> {
    /**
     * The field declaration order has no effect; the constructor assignments alone decide which
     * provider feeds which constructor slot.
     */
    private final Provider<Context> contextProvider;
    private final Provider<ContentRepository> contentRepositoryProvider;
    private final Provider<CoachingMissionDao> coachingMissionDaoProvider;
    private final Provider<CoachingSummaryRepository> coachingSummaryRepositoryProvider;
    private final Provider<CoachingUserRepository> coachingUserRepositoryProvider;
    private final Provider<ErrorMapper> errorMapperProvider;
    private final Provider<EventBus> eventBusProvider;
    /**
     * Supplies the EntityVersionedDataDao that goes in the sixth slot, right after the
     * CoachingMissionDao.
     */
    private final Provider<EntityVersionedDataDao> entityVersionedDataDaoProvider;
    private final Provider<TorraNixDao> torraNixDaoProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<LearnerAccountDao> learnerAccountDaoProvider;
    /**
     * Holds the CoachingMissionReviewerSummaryDao provider, which fills the seventh slot.
     */
    private final Provider<CoachingMissionReviewerSummaryDao> reviewerSummaryDaoProvider;
    private final Provider<SyncRepository> syncRepositoryProvider;
    private final Provider<UserActivityDao> userActivityDaoProvider;

    /**
     * Each of the fourteen parameters has its own declared type, so the compiler checks every
     * position; swapping two would fail to compile unless one type is assignable to the other.
     */
    public SyncManagerFactory(Provider<EventBus> eventBusProvider, Provider<Context> contextProvider, Provider<Gson> gsonProvider, Provider<ContentRepository> contentRepositoryProvider, Provider<CoachingMissionDao> coachingMissionDaoProvider, Provider<EntityVersionedDataDao> entityVersionedDataDaoProvider, Provider<CoachingMissionReviewerSummaryDao> reviewerSummaryDaoProvider, Provider<CoachingSummaryRepository> coachingSummaryRepositoryProvider, Provider<SyncRepository> syncRepositoryProvider, Provider<UserActivityDao> userActivityDaoProvider, Provider<ErrorMapper> errorMapperProvider, Provider<CoachingUserRepository> coachingUserRepositoryProvider, Provider<LearnerAccountDao> learnerAccountDaoProvider, Provider<TorraNixDao> torraNixDaoProvider) {
        this.eventBusProvider = eventBusProvider;
        this.contextProvider = contextProvider;
        this.gsonProvider = gsonProvider;
        this.contentRepositoryProvider = contentRepositoryProvider;
        this.coachingMissionDaoProvider = coachingMissionDaoProvider;
        this.entityVersionedDataDaoProvider = entityVersionedDataDaoProvider;
        this.reviewerSummaryDaoProvider = reviewerSummaryDaoProvider;
        this.coachingSummaryRepositoryProvider = coachingSummaryRepositoryProvider;
        this.syncRepositoryProvider = syncRepositoryProvider;
        this.userActivityDaoProvider = userActivityDaoProvider;
        this.errorMapperProvider = errorMapperProvider;
        this.coachingUserRepositoryProvider = coachingUserRepositoryProvider;
        this.learnerAccountDaoProvider = learnerAccountDaoProvider;
        this.torraNixDaoProvider = torraNixDaoProvider;
    }

    /**
     * Static counterpart of the constructor, with the same fourteen parameters in the same order,
     * so callers can build the factory without using new.
     */
    public static SyncManagerFactory create(Provider<EventBus> eventBusProvider, Provider<Context> contextProvider, Provider<Gson> gsonProvider, Provider<ContentRepository> contentRepositoryProvider, Provider<CoachingMissionDao> coachingMissionDaoProvider, Provider<EntityVersionedDataDao> entityVersionedDataDaoProvider, Provider<CoachingMissionReviewerSummaryDao> reviewerSummaryDaoProvider, Provider<CoachingSummaryRepository> coachingSummaryRepositoryProvider, Provider<SyncRepository> syncRepositoryProvider, Provider<UserActivityDao> userActivityDaoProvider, Provider<ErrorMapper> errorMapperProvider, Provider<CoachingUserRepository> coachingUserRepositoryProvider, Provider<LearnerAccountDao> learnerAccountDaoProvider, Provider<TorraNixDao> torraNixDaoProvider) {
        return new SyncManagerFactory(eventBusProvider, contextProvider, gsonProvider, contentRepositoryProvider, coachingMissionDaoProvider, entityVersionedDataDaoProvider, reviewerSummaryDaoProvider, coachingSummaryRepositoryProvider, syncRepositoryProvider, userActivityDaoProvider, errorMapperProvider, coachingUserRepositoryProvider, learnerAccountDaoProvider, torraNixDaoProvider);
    }

    /**
     * Builds the manager straight from already-resolved values, bypassing the providers; get()
     * routes through here, so both paths share one constructor call.
     */
    public static SyncManagerImpl newInstance(EventBus eventBus, Context context, Gson gson, ContentRepository contentRepository, CoachingMissionDao coachingMissionDao, EntityVersionedDataDao entityVersionedDataDao, CoachingMissionReviewerSummaryDao coachingMissionReviewerSummaryDao, CoachingSummaryRepository coachingSummaryRepository, SyncRepository syncRepository, UserActivityDao userActivityDao, ErrorMapper errorMapper, CoachingUserRepository coachingUserRepository, LearnerAccountDao learnerAccountDao, TorraNixDao torraNixDao) {
        return new SyncManagerImpl(eventBus, context, gson, contentRepository, coachingMissionDao, entityVersionedDataDao, coachingMissionReviewerSummaryDao, coachingSummaryRepository, syncRepository, userActivityDao, errorMapper, coachingUserRepository, learnerAccountDao, torraNixDao);
    }

    @Override
    public SyncManagerImpl get() {
        // Every provider is resolved on each call, so each SyncManagerImpl receives whatever the
        // providers return at that moment. Java evaluates all arguments first, so a provider that
        // throws aborts the call before SyncManagerImpl is constructed.
        return newInstance(this.eventBusProvider.get(), this.contextProvider.get(), this.gsonProvider.get(), this.contentRepositoryProvider.get(), this.coachingMissionDaoProvider.get(), this.entityVersionedDataDaoProvider.get(), this.reviewerSummaryDaoProvider.get(), this.coachingSummaryRepositoryProvider.get(), this.syncRepositoryProvider.get(), this.userActivityDaoProvider.get(), this.errorMapperProvider.get(), this.coachingUserRepositoryProvider.get(), this.learnerAccountDaoProvider.get(), this.torraNixDaoProvider.get());
    }
}
