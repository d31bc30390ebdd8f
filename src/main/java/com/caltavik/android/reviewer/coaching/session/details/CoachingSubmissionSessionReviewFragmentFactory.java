package com.caltavik.android.reviewer.coaching.session.details;

import a50.d_2;

import app.session.AppSessionStore;

import app.util2.ResourceProvider;

import coaching.navigation.FrameLayoutHolder;

import coaching.upload.UploadManager;

import k80.a_2;

import reviewer.submission.ReviewDocsPreview;

import reviewer.submission.ReviewNavigationHandler;

import reviewer.submission.SubmissionFileUploader;

/**
 * Builds CoachingSubmissionSessionReviewFragment from nine suppliers. Besides its own view-model
 * factory, it also takes CoachingSubmissionReviewViewModel.ViewModelFactory. Unlike the review
 * fragment factory, it takes no EventBus or SyncManager.
 */
public final class CoachingSubmissionSessionReviewFragmentFactory implements d_2<CoachingSubmissionSessionReviewFragment> {
  private final a_2<CoachingSubmissionSessionReviewViewModel.ViewModelFactory> viewModelFactoryProvider;

  private final a_2<CoachingSubmissionReviewViewModel.ViewModelFactory> reviewViewModelFactoryProvider;

  private final a_2<ReviewNavigationHandler> coachingProvider;

  /**
   * Field names follow no pattern tied to type. Here helperProvider supplies ResourceProvider,
   * which differs from the sibling factory where helperProvider supplies EventBus.
   */
  private final a_2<AppSessionStore> dispatcherProvider;

  private final a_2<ResourceProvider> helperProvider;

  private final a_2<UploadManager> reviewerProvider;

  private final a_2<FrameLayoutHolder> mapperProvider;

  private final a_2<ReviewDocsPreview> presenterProvider;

  private final a_2<SubmissionFileUploader> settingsProvider;

  public CoachingSubmissionSessionReviewFragmentFactory(
      a_2<CoachingSubmissionSessionReviewViewModel.ViewModelFactory> viewModelFactoryProvider,
      a_2<CoachingSubmissionReviewViewModel.ViewModelFactory> reviewViewModelFactoryProvider,
      a_2<ReviewNavigationHandler> coachingProvider,
      a_2<AppSessionStore> dispatcherProvider, a_2<ResourceProvider> helperProvider,
      a_2<UploadManager> reviewerProvider, a_2<FrameLayoutHolder> mapperProvider,
      a_2<ReviewDocsPreview> presenterProvider,
      a_2<SubmissionFileUploader> settingsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.reviewViewModelFactoryProvider = reviewViewModelFactoryProvider;
    this.coachingProvider = coachingProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.helperProvider = helperProvider;
    this.reviewerProvider = reviewerProvider;
    this.mapperProvider = mapperProvider;
    this.presenterProvider = presenterProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public CoachingSubmissionSessionReviewFragment get() {
    // The order must match the fragment constructor. ResourceProvider comes before UploadManager
    // here, the reverse of CoachingSubmissionReviewFragment. Every supplier is read on each call,
    // and no null check is done.
    return newInstance(viewModelFactoryProvider.get(), reviewViewModelFactoryProvider.get(), coachingProvider.get(), dispatcherProvider.get(), helperProvider.get(), reviewerProvider.get(), mapperProvider.get(), presenterProvider.get(), settingsProvider.get());
  }

  public static CoachingSubmissionSessionReviewFragmentFactory create(
      a_2<CoachingSubmissionSessionReviewViewModel.ViewModelFactory> viewModelFactoryProvider,
      a_2<CoachingSubmissionReviewViewModel.ViewModelFactory> reviewViewModelFactoryProvider,
      a_2<ReviewNavigationHandler> coachingProvider,
      a_2<AppSessionStore> dispatcherProvider, a_2<ResourceProvider> helperProvider,
      a_2<UploadManager> reviewerProvider, a_2<FrameLayoutHolder> mapperProvider,
      a_2<ReviewDocsPreview> presenterProvider,
      a_2<SubmissionFileUploader> settingsProvider) {
    return new CoachingSubmissionSessionReviewFragmentFactory(viewModelFactoryProvider, reviewViewModelFactoryProvider, coachingProvider, dispatcherProvider, helperProvider, reviewerProvider, mapperProvider, presenterProvider, settingsProvider);
  }

  /**
   * Shared construction path for get() and direct callers. The two view-model factories have
   * different types, so they cannot be swapped by mistake.
   */
  public static CoachingSubmissionSessionReviewFragment newInstance(
      CoachingSubmissionSessionReviewViewModel.ViewModelFactory viewModelFactory,
      CoachingSubmissionReviewViewModel.ViewModelFactory reviewViewModelFactory,
      ReviewNavigationHandler coaching, AppSessionStore dispatcher, ResourceProvider helper,
      UploadManager reviewer, FrameLayoutHolder mapper, ReviewDocsPreview presenter,
      SubmissionFileUploader settings) {
    return new CoachingSubmissionSessionReviewFragment(viewModelFactory, reviewViewModelFactory, coaching, dispatcher, helper, reviewer, mapper, presenter, settings);
  }
}
