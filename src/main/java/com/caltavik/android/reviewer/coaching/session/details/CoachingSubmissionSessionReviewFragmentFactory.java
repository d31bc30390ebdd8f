/*
 * Builds a CoachingSubmissionSessionReviewFragment for Dagger from nine providers. Two of them are
 * view-model factories: the fragment's own
 * CoachingSubmissionSessionReviewViewModel.ViewModelFactory and the
 * CoachingSubmissionReviewViewModel.ViewModelFactory also used by
 * CoachingSubmissionReviewFragment. get() resolves all nine in declaration order and passes them
 * through newInstance to the fragment constructor by position. Compared with
 * CoachingSubmissionReviewFragmentFactory, it takes no EventBus or SyncManager, and it places the
 * AppSessionStore before the ResourceProvider.
 */
package com.caltavik.android.reviewer.coaching.session.details;

import dagger.internal.Factory;

import app.session.AppSessionStore;

import app.util2.ResourceProvider;

import coaching.navigation.FrameLayoutHolder;

import coaching.upload.UploadManager;

import javax.inject.Provider;

import reviewer.submission.ReviewDocsPreview;

import reviewer.submission.ReviewNavigationHandler;

import reviewer.submission.SubmissionFileUploader;

public final class CoachingSubmissionSessionReviewFragmentFactory implements Factory<CoachingSubmissionSessionReviewFragment> {
  /**
   * Supplies the session-review view-model factory, backed by
   * CoachingSubmissionSessionReviewViewModelFactory.provide.
   */
  private final Provider<CoachingSubmissionSessionReviewViewModel.ViewModelFactory> viewModelFactoryProvider;

  /**
   * Supplies the submission-review view-model factory. Its type differs from the field above, so
   * the two cannot be swapped without a compile error.
   */
  private final Provider<CoachingSubmissionReviewViewModel.ViewModelFactory> reviewViewModelFactoryProvider;

  /**
   * Provides the ReviewNavigationHandler, the third argument.
   */
  private final Provider<ReviewNavigationHandler> coachingProvider;

  /**
   * Provides the AppSessionStore, the fourth argument.
   */
  private final Provider<AppSessionStore> dispatcherProvider;

  /**
   * Provides the ResourceProvider, the fifth argument.
   */
  private final Provider<ResourceProvider> helperProvider;

  /**
   * Provides the UploadManager, the sixth argument.
   */
  private final Provider<UploadManager> reviewerProvider;

  /**
   * Provides the FrameLayoutHolder, the seventh argument.
   */
  private final Provider<FrameLayoutHolder> mapperProvider;

  /**
   * Provides the ReviewDocsPreview, the eighth argument.
   */
  private final Provider<ReviewDocsPreview> presenterProvider;

  /**
   * Provides the SubmissionFileUploader, the ninth and last argument.
   */
  private final Provider<SubmissionFileUploader> settingsProvider;

  public CoachingSubmissionSessionReviewFragmentFactory(
      Provider<CoachingSubmissionSessionReviewViewModel.ViewModelFactory> viewModelFactoryProvider,
      Provider<CoachingSubmissionReviewViewModel.ViewModelFactory> reviewViewModelFactoryProvider,
      Provider<ReviewNavigationHandler> coachingProvider,
      Provider<AppSessionStore> dispatcherProvider, Provider<ResourceProvider> helperProvider,
      Provider<UploadManager> reviewerProvider, Provider<FrameLayoutHolder> mapperProvider,
      Provider<ReviewDocsPreview> presenterProvider,
      Provider<SubmissionFileUploader> settingsProvider) {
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
    // Every call looks up all nine dependencies again and returns a new fragment. Whether they are
    // shared across fragments is set by each provider's scope.
    return newInstance(viewModelFactoryProvider.get(), reviewViewModelFactoryProvider.get(), coachingProvider.get(), dispatcherProvider.get(), helperProvider.get(), reviewerProvider.get(), mapperProvider.get(), presenterProvider.get(), settingsProvider.get());
  }

  /**
   * Static form of the constructor. Both must list the providers in the same order.
   */
  public static CoachingSubmissionSessionReviewFragmentFactory create(
      Provider<CoachingSubmissionSessionReviewViewModel.ViewModelFactory> viewModelFactoryProvider,
      Provider<CoachingSubmissionReviewViewModel.ViewModelFactory> reviewViewModelFactoryProvider,
      Provider<ReviewNavigationHandler> coachingProvider,
      Provider<AppSessionStore> dispatcherProvider, Provider<ResourceProvider> helperProvider,
      Provider<UploadManager> reviewerProvider, Provider<FrameLayoutHolder> mapperProvider,
      Provider<ReviewDocsPreview> presenterProvider,
      Provider<SubmissionFileUploader> settingsProvider) {
    return new CoachingSubmissionSessionReviewFragmentFactory(viewModelFactoryProvider, reviewViewModelFactoryProvider, coachingProvider, dispatcherProvider, helperProvider, reviewerProvider, mapperProvider, presenterProvider, settingsProvider);
  }

  /**
   * Passes values by position. The parameter names do not match their types, so rely on the types
   * when editing this order to follow the fragment constructor.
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
