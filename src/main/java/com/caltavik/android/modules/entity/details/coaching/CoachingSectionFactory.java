package com.caltavik.android.modules.entity.details.coaching;

import com.caltavik.android.modules.home.HomeActivityViewModel;

import app.error.state.DeeplinkUrlBuilder;

import coaching.upload.UploadManager;

import reviewer.submission.ReviewDocsPreview;
import reviewer.submission.SubmissionFileUploader;

import review.DeeplinkNavigationHandler;

import app.session.AppSessionStore;

import entity.ListLayoutHolder;

/**
 * Produces CoachingLearnerReviewFragment. It needs the HomeActivityViewModel,
 * CoachingLearnerViewModel and CoachingLearnerReviewViewModel factories at the same time, plus the
 * upload, deeplink and session helpers.
 */
public final class CoachingSectionFactory implements a50.d_2<CoachingLearnerReviewFragment> {
    private final k80.a_2<HomeActivityViewModel.Factory> homeActivityViewModelFactoryProvider;

    private final k80.a_2<CoachingLearnerViewModel.Factory> coachingLearnerViewModelFactoryProvider;

    private final k80.a_2<CoachingLearnerReviewViewModel.Factory> coachingLearnerReviewViewModelFactoryProvider;

    private final k80.a_2<DeeplinkNavigationHandler> deeplinkNavigationHandlerProvider;

    private final k80.a_2<AppSessionStore> appSessionStoreProvider;

    private final k80.a_2<UploadManager> uploadManagerProvider;

    private final k80.a_2<ListLayoutHolder> listLayoutHolderProvider;

    private final k80.a_2<DeeplinkUrlBuilder> deeplinkUrlBuilderProvider;

    private final k80.a_2<ReviewDocsPreview> reviewDocsPreviewProvider;

    private final k80.a_2<SubmissionFileUploader> submissionFileUploaderProvider;

    /**
     * Holds ten providers and resolves none of them here. A null provider only shows up later, as
     * a NullPointerException inside get().
     */
    public CoachingSectionFactory(
            k80.a_2<HomeActivityViewModel.Factory> homeActivityViewModelFactoryProvider,
            k80.a_2<CoachingLearnerViewModel.Factory> coachingLearnerViewModelFactoryProvider,
            k80.a_2<CoachingLearnerReviewViewModel.Factory> coachingLearnerReviewViewModelFactoryProvider,
            k80.a_2<DeeplinkNavigationHandler> deeplinkNavigationHandlerProvider,
            k80.a_2<AppSessionStore> appSessionStoreProvider,
            k80.a_2<UploadManager> uploadManagerProvider,
            k80.a_2<ListLayoutHolder> listLayoutHolderProvider,
            k80.a_2<DeeplinkUrlBuilder> deeplinkUrlBuilderProvider,
            k80.a_2<ReviewDocsPreview> reviewDocsPreviewProvider,
            k80.a_2<SubmissionFileUploader> submissionFileUploaderProvider) {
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
        // A new fragment is created per call. The ten providers are queried strictly in the order
        // listed, and if one throws, the ones after it are skipped and nothing is returned.
        return createInstance(homeActivityViewModelFactoryProvider.get(), coachingLearnerViewModelFactoryProvider.get(), coachingLearnerReviewViewModelFactoryProvider.get(), deeplinkNavigationHandlerProvider.get(), appSessionStoreProvider.get(), uploadManagerProvider.get(), listLayoutHolderProvider.get(), deeplinkUrlBuilderProvider.get(), reviewDocsPreviewProvider.get(), submissionFileUploaderProvider.get());
    }

    /**
     * Static equivalent of the constructor, taking the same ten providers in the same order.
     */
    public static CoachingSectionFactory create(
            k80.a_2<HomeActivityViewModel.Factory> homeActivityViewModelFactoryProvider,
            k80.a_2<CoachingLearnerViewModel.Factory> coachingLearnerViewModelFactoryProvider,
            k80.a_2<CoachingLearnerReviewViewModel.Factory> coachingLearnerReviewViewModelFactoryProvider,
            k80.a_2<DeeplinkNavigationHandler> deeplinkNavigationHandlerProvider,
            k80.a_2<AppSessionStore> appSessionStoreProvider,
            k80.a_2<UploadManager> uploadManagerProvider,
            k80.a_2<ListLayoutHolder> listLayoutHolderProvider,
            k80.a_2<DeeplinkUrlBuilder> deeplinkUrlBuilderProvider,
            k80.a_2<ReviewDocsPreview> reviewDocsPreviewProvider,
            k80.a_2<SubmissionFileUploader> submissionFileUploaderProvider) {
        return new CoachingSectionFactory(homeActivityViewModelFactoryProvider, coachingLearnerViewModelFactoryProvider, coachingLearnerReviewViewModelFactoryProvider, deeplinkNavigationHandlerProvider, appSessionStoreProvider, uploadManagerProvider, listLayoutHolderProvider, deeplinkUrlBuilderProvider, reviewDocsPreviewProvider, submissionFileUploaderProvider);
    }

    /**
     * Arguments are passed to the CoachingLearnerReviewFragment constructor in this exact order.
     * All ten types differ, so reordering them is caught at compile time.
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
