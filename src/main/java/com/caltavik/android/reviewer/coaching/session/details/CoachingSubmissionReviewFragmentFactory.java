package com.caltavik.android.reviewer.coaching.session.details;

import a50.d_2;

import app.session.AppSessionStore;

import app.sync.SyncManager;

import app.util2.EventBus;

import app.util2.ResourceProvider;

import coaching.navigation.FrameLayoutHolder;

import coaching.upload.UploadManager;

import k80.a_2;

import reviewer.submission.ReviewDocsPreview;

import reviewer.submission.ReviewNavigationHandler;

import reviewer.submission.SubmissionFileUploader;

/**
 * Builds CoachingSubmissionReviewFragment from ten suppliers. All of them are read on each get()
 * call, so each call constructs a new fragment from fresh supplier results.
 */
public final class CoachingSubmissionReviewFragmentFactory implements d_2<CoachingSubmissionReviewFragment> {
  private final a_2<CoachingSubmissionReviewViewModel.ViewModelFactory> viewModelFactoryProvider;

  /**
   * Field names do not describe the held types, so go by the type parameters. For example,
   * resourceProvider supplies SyncManager, mapperProvider supplies ResourceProvider, and
   * dispatcherProvider supplies AppSessionStore.
   */
  private final a_2<ReviewNavigationHandler> coachingProvider;

  private final a_2<EventBus> helperProvider;

  private final a_2<AppSessionStore> dispatcherProvider;

  private final a_2<UploadManager> reviewerProvider;

  private final a_2<ResourceProvider> mapperProvider;

  private final a_2<FrameLayoutHolder> presenterProvider;

  private final a_2<SyncManager> resourceProvider;

  private final a_2<ReviewDocsPreview> trackerProvider;

  private final a_2<SubmissionFileUploader> settingsProvider;

  public CoachingSubmissionReviewFragmentFactory(
      a_2<CoachingSubmissionReviewViewModel.ViewModelFactory> viewModelFactoryProvider,
      a_2<ReviewNavigationHandler> coachingProvider, a_2<EventBus> helperProvider,
      a_2<AppSessionStore> dispatcherProvider, a_2<UploadManager> reviewerProvider,
      a_2<ResourceProvider> mapperProvider, a_2<FrameLayoutHolder> presenterProvider,
      a_2<SyncManager> resourceProvider, a_2<ReviewDocsPreview> trackerProvider,
      a_2<SubmissionFileUploader> settingsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.coachingProvider = coachingProvider;
    this.helperProvider = helperProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.reviewerProvider = reviewerProvider;
    this.mapperProvider = mapperProvider;
    this.presenterProvider = presenterProvider;
    this.resourceProvider = resourceProvider;
    this.trackerProvider = trackerProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public CoachingSubmissionReviewFragment get() {
    // The argument order must match the fragment constructor: view-model factory,
    // ReviewNavigationHandler, EventBus, AppSessionStore, UploadManager, ResourceProvider,
    // FrameLayoutHolder, SyncManager, ReviewDocsPreview, SubmissionFileUploader. All ten types are
    // distinct, so a swap fails to compile rather than misrouting. No null check is done here.
    return newInstance(viewModelFactoryProvider.get(), coachingProvider.get(), helperProvider.get(), dispatcherProvider.get(), reviewerProvider.get(), mapperProvider.get(), presenterProvider.get(), resourceProvider.get(), trackerProvider.get(), settingsProvider.get());
  }

  public static CoachingSubmissionReviewFragmentFactory create(
      a_2<CoachingSubmissionReviewViewModel.ViewModelFactory> viewModelFactoryProvider,
      a_2<ReviewNavigationHandler> coachingProvider, a_2<EventBus> helperProvider,
      a_2<AppSessionStore> dispatcherProvider, a_2<UploadManager> reviewerProvider,
      a_2<ResourceProvider> mapperProvider, a_2<FrameLayoutHolder> presenterProvider,
      a_2<SyncManager> resourceProvider, a_2<ReviewDocsPreview> trackerProvider,
      a_2<SubmissionFileUploader> settingsProvider) {
    return new CoachingSubmissionReviewFragmentFactory(viewModelFactoryProvider, coachingProvider, helperProvider, dispatcherProvider, reviewerProvider, mapperProvider, presenterProvider, resourceProvider, trackerProvider, settingsProvider);
  }

  /**
   * Direct construction path that get() also uses. The parameter names are carried over from the
   * fields and do not reflect their types.
   */
  public static CoachingSubmissionReviewFragment newInstance(
      CoachingSubmissionReviewViewModel.ViewModelFactory viewModelFactory,
      ReviewNavigationHandler coaching, EventBus helper, AppSessionStore dispatcher,
      UploadManager reviewer, ResourceProvider mapper, FrameLayoutHolder presenter,
      SyncManager resource, ReviewDocsPreview tracker, SubmissionFileUploader settings) {
    return new CoachingSubmissionReviewFragment(viewModelFactory, coaching, helper, dispatcher, reviewer, mapper, presenter, resource, tracker, settings);
  }
}
