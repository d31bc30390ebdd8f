/*
 * Builds a CoachingSubmissionReviewFragment for Dagger from ten providers: its view-model factory
 * plus navigation, event, session, upload, resource, layout, sync, docs-preview and file-upload
 * collaborators. The constructor and create only store the providers. get() calls every provider,
 * left to right, and hands the ten values to newInstance, which forwards them positionally to the
 * fragment constructor. Because each parameter has a distinct type, a reordering that breaks the
 * match fails to compile, but any change to the fragment constructor needs the matching change in
 * all three signatures here.
 */
package com.caltavik.android.reviewer.coaching.session.details;

import dagger.internal.Factory;

import app.session.AppSessionStore;

import app.sync.SyncManager;

import app.util2.EventBus;

import app.util2.ResourceProvider;

import coaching.navigation.FrameLayoutHolder;

import coaching.upload.UploadManager;

import javax.inject.Provider;

import reviewer.submission.ReviewDocsPreview;

import reviewer.submission.ReviewNavigationHandler;

import reviewer.submission.SubmissionFileUploader;

public final class CoachingSubmissionReviewFragmentFactory implements Factory<CoachingSubmissionReviewFragment> {
  /**
   * Supplies CoachingSubmissionReviewViewModel.ViewModelFactory.
   * CoachingSubmissionReviewViewModelFactory.provide returns such a provider backed by one
   * adapter.
   */
  private final Provider<CoachingSubmissionReviewViewModel.ViewModelFactory> viewModelFactoryProvider;

  /**
   * Provides the ReviewNavigationHandler, the fragment's second argument.
   */
  private final Provider<ReviewNavigationHandler> coachingProvider;

  /**
   * Provides the EventBus, passed third.
   */
  private final Provider<EventBus> helperProvider;

  /**
   * Provides the AppSessionStore, passed fourth.
   */
  private final Provider<AppSessionStore> dispatcherProvider;

  /**
   * Provides the UploadManager, passed fifth.
   */
  private final Provider<UploadManager> reviewerProvider;

  /**
   * Provides the ResourceProvider, passed sixth.
   */
  private final Provider<ResourceProvider> mapperProvider;

  /**
   * Provides the FrameLayoutHolder, passed seventh.
   */
  private final Provider<FrameLayoutHolder> presenterProvider;

  /**
   * Provides the SyncManager, passed eighth. The session-review factory in this package takes no
   * SyncManager.
   */
  private final Provider<SyncManager> resourceProvider;

  /**
   * Provides the ReviewDocsPreview, passed ninth.
   */
  private final Provider<ReviewDocsPreview> trackerProvider;

  /**
   * Provides the SubmissionFileUploader, passed tenth and last.
   */
  private final Provider<SubmissionFileUploader> settingsProvider;

  public CoachingSubmissionReviewFragmentFactory(
      Provider<CoachingSubmissionReviewViewModel.ViewModelFactory> viewModelFactoryProvider,
      Provider<ReviewNavigationHandler> coachingProvider, Provider<EventBus> helperProvider,
      Provider<AppSessionStore> dispatcherProvider, Provider<UploadManager> reviewerProvider,
      Provider<ResourceProvider> mapperProvider, Provider<FrameLayoutHolder> presenterProvider,
      Provider<SyncManager> resourceProvider, Provider<ReviewDocsPreview> trackerProvider,
      Provider<SubmissionFileUploader> settingsProvider) {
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
    // All ten providers are queried on each call, so one get() can trigger ten lookups. Any
    // provider that fails stops the fragment from being built.
    return newInstance(viewModelFactoryProvider.get(), coachingProvider.get(), helperProvider.get(), dispatcherProvider.get(), reviewerProvider.get(), mapperProvider.get(), presenterProvider.get(), resourceProvider.get(), trackerProvider.get(), settingsProvider.get());
  }

  /**
   * Static twin of the constructor. Its parameter list must stay in step with it.
   */
  public static CoachingSubmissionReviewFragmentFactory create(
      Provider<CoachingSubmissionReviewViewModel.ViewModelFactory> viewModelFactoryProvider,
      Provider<ReviewNavigationHandler> coachingProvider, Provider<EventBus> helperProvider,
      Provider<AppSessionStore> dispatcherProvider, Provider<UploadManager> reviewerProvider,
      Provider<ResourceProvider> mapperProvider, Provider<FrameLayoutHolder> presenterProvider,
      Provider<SyncManager> resourceProvider, Provider<ReviewDocsPreview> trackerProvider,
      Provider<SubmissionFileUploader> settingsProvider) {
    return new CoachingSubmissionReviewFragmentFactory(viewModelFactoryProvider, coachingProvider, helperProvider, dispatcherProvider, reviewerProvider, mapperProvider, presenterProvider, resourceProvider, trackerProvider, settingsProvider);
  }

  /**
   * Positional hand-off to the fragment. The names here do not describe the values' types, so
   * follow the declared types when matching arguments.
   */
  public static CoachingSubmissionReviewFragment newInstance(
      CoachingSubmissionReviewViewModel.ViewModelFactory viewModelFactory,
      ReviewNavigationHandler coaching, EventBus helper, AppSessionStore dispatcher,
      UploadManager reviewer, ResourceProvider mapper, FrameLayoutHolder presenter,
      SyncManager resource, ReviewDocsPreview tracker, SubmissionFileUploader settings) {
    return new CoachingSubmissionReviewFragment(viewModelFactory, coaching, helper, dispatcher, reviewer, mapper, presenter, resource, tracker, settings);
  }
}
