/*
 * Builds CoachingLearnerReviewFragment instances for Dagger from ten dependencies. The constructor
 * or the static create method stores ten javax.inject Providers. Each get() call resolves all ten
 * from left to right and passes them to createInstance, which constructs a new fragment with them
 * in that order. Three of the dependencies are view model factories, for the home activity, the
 * coaching learner and the coaching learner review, so the fragment receives factories for all
 * three view models.
 */
package com.caltavik.android.modules.entity.details.coaching;

import com.caltavik.android.modules.home.HomeActivityViewModel;

import app.error.state.DeeplinkUrlBuilder;

import coaching.upload.UploadManager;

import reviewer.submission.ReviewDocsPreview;
import reviewer.submission.SubmissionFileUploader;

import review.DeeplinkNavigationHandler;

import app.session.AppSessionStore;

import entity.ListLayoutHolder;

public final class CoachingSectionFactory implements dagger.internal.Factory<CoachingLearnerReviewFragment> {
    /**
     * Supplies the HomeActivityViewModel.Factory, passed first to the fragment. None of the other
     * factories here take this type.
     */
    private final javax.inject.Provider<HomeActivityViewModel.Factory> homeActivityViewModelFactoryProvider;

    /**
     * CoachingLearnerViewModelFactory.create returns a Provider of this type. The same factory
     * type goes to CoachingLearnerFragmentFactory.
     */
    private final javax.inject.Provider<CoachingLearnerViewModel.Factory> coachingLearnerViewModelFactoryProvider;

    /**
     * CoachingLearnerReviewViewModelFactory.create returns a Provider of this type. Only this
     * factory takes it.
     */
    private final javax.inject.Provider<CoachingLearnerReviewViewModel.Factory> coachingLearnerReviewViewModelFactoryProvider;

    private final javax.inject.Provider<DeeplinkNavigationHandler> deeplinkNavigationHandlerProvider;

    private final javax.inject.Provider<AppSessionStore> appSessionStoreProvider;

    private final javax.inject.Provider<UploadManager> uploadManagerProvider;

    private final javax.inject.Provider<ListLayoutHolder> listLayoutHolderProvider;

    /**
     * The DeeplinkUrlBuilder is taken here but not by CoachingLearnerFragmentFactory, which takes
     * a SyncManager and an EntityDetailsFragmentViewModel.Factory instead.
     */
    private final javax.inject.Provider<DeeplinkUrlBuilder> deeplinkUrlBuilderProvider;

    private final javax.inject.Provider<ReviewDocsPreview> reviewDocsPreviewProvider;

    private final javax.inject.Provider<SubmissionFileUploader> submissionFileUploaderProvider;

    public CoachingSectionFactory(
            javax.inject.Provider<HomeActivityViewModel.Factory> homeActivityViewModelFactoryProvider,
            javax.inject.Provider<CoachingLearnerViewModel.Factory> coachingLearnerViewModelFactoryProvider,
            javax.inject.Provider<CoachingLearnerReviewViewModel.Factory> coachingLearnerReviewViewModelFactoryProvider,
            javax.inject.Provider<DeeplinkNavigationHandler> deeplinkNavigationHandlerProvider,
            javax.inject.Provider<AppSessionStore> appSessionStoreProvider,
            javax.inject.Provider<UploadManager> uploadManagerProvider,
            javax.inject.Provider<ListLayoutHolder> listLayoutHolderProvider,
            javax.inject.Provider<DeeplinkUrlBuilder> deeplinkUrlBuilderProvider,
            javax.inject.Provider<ReviewDocsPreview> reviewDocsPreviewProvider,
            javax.inject.Provider<SubmissionFileUploader> submissionFileUploaderProvider) {
        this.homeActivityViewModelFactoryProvider = homeActivityViewModelFactoryProvider;
        this.coachingLearnerViewModelFactoryProvider = coachingLearnerViewModelFactoryProvider;
        this.coachingLearnerReviewViewModelFactoryProvider = coachingLearnerReviewViewModelFactoryProvider;
        this.deeplinkNavigationHandlerProvider = deeplinkNavigationHandlerProvider;
        this.appSessionStoreProvider = appSessionStoreProvider;
        this.uploadManagerProvider = uploadManagerProvider;
        this.listLayoutHolderProvider = listLayoutHolderProvider;
        this.deeplinkUrlBuilderProvider = deeplinkUrlBuilderProvider;
        this.reviewDocsPreviewProvider = reviewDocsPreviewProvider;
        this.submissionFileUploaderProvider = submissionFileUploaderProvider;
    }

    @Override
    public CoachingLearnerReviewFragment get() {
        // Resolves each of the ten providers once, left to right, then builds a new fragment. If a
        // provider throws, the providers after it are not called and no fragment is built.
        return createInstance(homeActivityViewModelFactoryProvider.get(), coachingLearnerViewModelFactoryProvider.get(), coachingLearnerReviewViewModelFactoryProvider.get(), deeplinkNavigationHandlerProvider.get(), appSessionStoreProvider.get(), uploadManagerProvider.get(), listLayoutHolderProvider.get(), deeplinkUrlBuilderProvider.get(), reviewDocsPreviewProvider.get(), submissionFileUploaderProvider.get());
    }

    /**
     * Static counterpart to the constructor. All ten Provider types differ, so swapping two
     * arguments fails to compile instead of wiring the wrong dependency.
     */
    public static CoachingSectionFactory create(
            javax.inject.Provider<HomeActivityViewModel.Factory> homeActivityViewModelFactoryProvider,
            javax.inject.Provider<CoachingLearnerViewModel.Factory> coachingLearnerViewModelFactoryProvider,
            javax.inject.Provider<CoachingLearnerReviewViewModel.Factory> coachingLearnerReviewViewModelFactoryProvider,
            javax.inject.Provider<DeeplinkNavigationHandler> deeplinkNavigationHandlerProvider,
            javax.inject.Provider<AppSessionStore> appSessionStoreProvider,
            javax.inject.Provider<UploadManager> uploadManagerProvider,
            javax.inject.Provider<ListLayoutHolder> listLayoutHolderProvider,
            javax.inject.Provider<DeeplinkUrlBuilder> deeplinkUrlBuilderProvider,
            javax.inject.Provider<ReviewDocsPreview> reviewDocsPreviewProvider,
            javax.inject.Provider<SubmissionFileUploader> submissionFileUploaderProvider) {
        return new CoachingSectionFactory(homeActivityViewModelFactoryProvider, coachingLearnerViewModelFactoryProvider, coachingLearnerReviewViewModelFactoryProvider, deeplinkNavigationHandlerProvider, appSessionStoreProvider, uploadManagerProvider, listLayoutHolderProvider, deeplinkUrlBuilderProvider, reviewDocsPreviewProvider, submissionFileUploaderProvider);
    }

    /**
     * The parameter order matches the fragment constructor. A new dependency needs a field, a
     * constructor and create parameter, a get() lookup and a parameter here, all in the same
     * position, or the fragment receives its arguments out of order.
     */
    public static CoachingLearnerReviewFragment createInstance(
            HomeActivityViewModel.Factory homeActivityViewModelFactory,
            CoachingLearnerViewModel.Factory coachingLearnerViewModelFactory,
            CoachingLearnerReviewViewModel.Factory coachingLearnerReviewViewModelFactory,
            DeeplinkNavigationHandler deeplinkNavigationHandler, AppSessionStore appSessionStore,
            UploadManager uploadManager, ListLayoutHolder listLayoutHolder,
            DeeplinkUrlBuilder deeplinkUrlBuilder, ReviewDocsPreview reviewDocsPreview,
            SubmissionFileUploader submissionFileUploader) {
        return new CoachingLearnerReviewFragment(homeActivityViewModelFactory, coachingLearnerViewModelFactory, coachingLearnerReviewViewModelFactory, deeplinkNavigationHandler, appSessionStore, uploadManager, listLayoutHolder, deeplinkUrlBuilder, reviewDocsPreview, submissionFileUploader);
    }
}
