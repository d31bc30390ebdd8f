/*
 * Builds CoachingLearnerFragment instances for Dagger from nine dependencies. The constructor or
 * the static create method stores nine javax.inject Providers. Each get() call resolves all nine
 * from left to right and passes them to createInstance, which calls the fragment constructor with
 * them in the same order. Every get() therefore returns a new fragment, and code that already
 * holds the nine resolved objects can call createInstance directly.
 */
package com.caltavik.android.modules.entity.details.coaching;

import com.caltavik.android.modules.entity.details.EntityDetailsFragmentViewModel;

import coaching.upload.UploadManager;

import reviewer.submission.ReviewDocsPreview;
import reviewer.submission.SubmissionFileUploader;

import review.DeeplinkNavigationHandler;

import app.sync.SyncManager;

import app.session.AppSessionStore;

import entity.ListLayoutHolder;

public final class CoachingLearnerFragmentFactory implements dagger.internal.Factory<CoachingLearnerFragment> {
    /**
     * Supplies the factory for the fragment's CoachingLearnerViewModel.
     * CoachingLearnerViewModelFactory.create returns a Provider of exactly this type.
     */
    private final javax.inject.Provider<CoachingLearnerViewModel.Factory> coachingLearnerViewModelFactoryProvider;

    /**
     * Supplies an EntityDetailsFragmentViewModel.Factory, the same type that
     * AssessmentFragmentFactory takes as its second dependency.
     */
    private final javax.inject.Provider<EntityDetailsFragmentViewModel.Factory> entityDetailsViewModelFactoryProvider;

    private final javax.inject.Provider<DeeplinkNavigationHandler> deeplinkNavigationHandlerProvider;

    private final javax.inject.Provider<AppSessionStore> appSessionStoreProvider;

    /**
     * The UploadManager, ReviewDocsPreview and SubmissionFileUploader providers are the same types
     * that CoachingSectionFactory takes for the review fragment.
     */
    private final javax.inject.Provider<UploadManager> uploadManagerProvider;

    private final javax.inject.Provider<ListLayoutHolder> listLayoutHolderProvider;

    /**
     * SyncManager and the EntityDetailsFragmentViewModel.Factory are the two dependencies here
     * that CoachingSectionFactory does not take. That factory takes a
     * HomeActivityViewModel.Factory, a CoachingLearnerReviewViewModel.Factory and a
     * DeeplinkUrlBuilder instead.
     */
    private final javax.inject.Provider<SyncManager> syncManagerProvider;

    private final javax.inject.Provider<ReviewDocsPreview> reviewDocsPreviewProvider;

    private final javax.inject.Provider<SubmissionFileUploader> submissionFileUploaderProvider;

    public CoachingLearnerFragmentFactory(
            javax.inject.Provider<CoachingLearnerViewModel.Factory> coachingLearnerViewModelFactoryProvider,
            javax.inject.Provider<EntityDetailsFragmentViewModel.Factory> entityDetailsViewModelFactoryProvider,
            javax.inject.Provider<DeeplinkNavigationHandler> deeplinkNavigationHandlerProvider,
            javax.inject.Provider<AppSessionStore> appSessionStoreProvider,
            javax.inject.Provider<UploadManager> uploadManagerProvider,
            javax.inject.Provider<ListLayoutHolder> listLayoutHolderProvider,
            javax.inject.Provider<SyncManager> syncManagerProvider,
            javax.inject.Provider<ReviewDocsPreview> reviewDocsPreviewProvider,
            javax.inject.Provider<SubmissionFileUploader> submissionFileUploaderProvider) {
        this.coachingLearnerViewModelFactoryProvider = coachingLearnerViewModelFactoryProvider;
        this.entityDetailsViewModelFactoryProvider = entityDetailsViewModelFactoryProvider;
        this.deeplinkNavigationHandlerProvider = deeplinkNavigationHandlerProvider;
        this.appSessionStoreProvider = appSessionStoreProvider;
        this.uploadManagerProvider = uploadManagerProvider;
        this.listLayoutHolderProvider = listLayoutHolderProvider;
        this.syncManagerProvider = syncManagerProvider;
        this.reviewDocsPreviewProvider = reviewDocsPreviewProvider;
        this.submissionFileUploaderProvider = submissionFileUploaderProvider;
    }

    @Override
    public CoachingLearnerFragment get() {
        // Resolves every provider once, in field declaration order, then builds a new fragment. If
        // a provider throws, the call stops before the fragment constructor runs.
        return createInstance(coachingLearnerViewModelFactoryProvider.get(), entityDetailsViewModelFactoryProvider.get(), deeplinkNavigationHandlerProvider.get(), appSessionStoreProvider.get(), uploadManagerProvider.get(), listLayoutHolderProvider.get(), syncManagerProvider.get(), reviewDocsPreviewProvider.get(), submissionFileUploaderProvider.get());
    }

    /**
     * Static counterpart to the constructor. All nine Provider types differ, so swapping two
     * arguments fails to compile rather than wiring the wrong dependency.
     */
    public static CoachingLearnerFragmentFactory create(
            javax.inject.Provider<CoachingLearnerViewModel.Factory> coachingLearnerViewModelFactoryProvider,
            javax.inject.Provider<EntityDetailsFragmentViewModel.Factory> entityDetailsViewModelFactoryProvider,
            javax.inject.Provider<DeeplinkNavigationHandler> deeplinkNavigationHandlerProvider,
            javax.inject.Provider<AppSessionStore> appSessionStoreProvider,
            javax.inject.Provider<UploadManager> uploadManagerProvider,
            javax.inject.Provider<ListLayoutHolder> listLayoutHolderProvider,
            javax.inject.Provider<SyncManager> syncManagerProvider,
            javax.inject.Provider<ReviewDocsPreview> reviewDocsPreviewProvider,
            javax.inject.Provider<SubmissionFileUploader> submissionFileUploaderProvider) {
        return new CoachingLearnerFragmentFactory(coachingLearnerViewModelFactoryProvider, entityDetailsViewModelFactoryProvider, deeplinkNavigationHandlerProvider, appSessionStoreProvider, uploadManagerProvider, listLayoutHolderProvider, syncManagerProvider, reviewDocsPreviewProvider, submissionFileUploaderProvider);
    }

    /**
     * The parameter order matches the fragment constructor. A new dependency needs a field, a
     * constructor and create parameter, a get() lookup and a parameter here, all in the same
     * position.
     */
    public static CoachingLearnerFragment createInstance(
            CoachingLearnerViewModel.Factory coachingLearnerViewModelFactory,
            EntityDetailsFragmentViewModel.Factory entityDetailsViewModelFactory,
            DeeplinkNavigationHandler deeplinkNavigationHandler, AppSessionStore appSessionStore,
            UploadManager uploadManager, ListLayoutHolder listLayoutHolder,
            SyncManager syncManager, ReviewDocsPreview reviewDocsPreview,
            SubmissionFileUploader submissionFileUploader) {
        return new CoachingLearnerFragment(coachingLearnerViewModelFactory, entityDetailsViewModelFactory, deeplinkNavigationHandler, appSessionStore, uploadManager, listLayoutHolder, syncManager, reviewDocsPreview, submissionFileUploader);
    }
}
