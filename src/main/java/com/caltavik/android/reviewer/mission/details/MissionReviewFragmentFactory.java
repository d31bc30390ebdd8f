/*
 * Builds MissionReviewFragment instances for Dagger from one Provider for each of the fragment's
 * ten constructor dependencies. The static create method only wraps the given providers in a new
 * factory. Then get pulls one value from every provider, in constructor order, and passes them to
 * newInstance, which calls the fragment constructor directly. Whether a value is new or shared is
 * up to each provider. The factory itself keeps no state beyond its final provider fields.
 */
package com.caltavik.android.reviewer.mission.details;

import dagger.internal.Factory;

import app.content.di.ContentOrchestrator;
import app.review.offline.ReviewNavigationHandler;
import app.session.AppSessionStore;
import app.util2.EventBus;

import com.caltavik.android.modules.content.detail.fragment.supporteddocument.SupportedDocumentViewModel;
import com.caltavik.android.modules.content.media.audio.AudioViewModel;

import coaching.upload.UploadManager;

import javax.inject.Provider;

import reviewer.submission.ReviewDocsPreview;
import reviewer.submission.SubmissionFileUploader;

public final class MissionReviewFragmentFactory implements Factory<MissionReviewFragment> {
  /**
   * Supplies the view-model factory. Like every provider field here, it is read only inside get,
   * so dependencies are resolved when a fragment is built, not when the factory is made.
   */
  private final Provider<MissionReviewViewModel.Factory> missionReviewProvider;

  private final Provider<AudioViewModel.AudioViewModelFactory> audioViewModelProvider;

  private final Provider<SupportedDocumentViewModel.Factory> supportedDocumentViewModelProvider;

  private final Provider<ReviewNavigationHandler> presenterProvider;

  private final Provider<AppSessionStore> repositoryProvider;

  /**
   * Holds the UploadManager provider. Field names here do not follow the types they hold, so match
   * fields to constructor parameters by type and position.
   */
  private final Provider<UploadManager> dashboardProvider;

  private final Provider<EventBus> toolbarProvider;

  private final Provider<ContentOrchestrator> sessionProvider;

  private final Provider<ReviewDocsPreview> noteProvider;

  private final Provider<SubmissionFileUploader> analyticsProvider;

  public MissionReviewFragmentFactory(
      Provider<MissionReviewViewModel.Factory> missionReviewProvider,
      Provider<AudioViewModel.AudioViewModelFactory> audioViewModelProvider,
      Provider<SupportedDocumentViewModel.Factory> supportedDocumentViewModelProvider,
      Provider<ReviewNavigationHandler> presenterProvider, Provider<AppSessionStore> repositoryProvider,
      Provider<UploadManager> dashboardProvider, Provider<EventBus> toolbarProvider,
      Provider<ContentOrchestrator> sessionProvider, Provider<ReviewDocsPreview> noteProvider,
      Provider<SubmissionFileUploader> analyticsProvider) {
    this.missionReviewProvider = missionReviewProvider;
    this.audioViewModelProvider = audioViewModelProvider;
    this.supportedDocumentViewModelProvider = supportedDocumentViewModelProvider;
    this.presenterProvider = presenterProvider;
    this.repositoryProvider = repositoryProvider;
    this.dashboardProvider = dashboardProvider;
    this.toolbarProvider = toolbarProvider;
    this.sessionProvider = sessionProvider;
    this.noteProvider = noteProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Static entry point that only forwards to the constructor; no provider is queried until get
   * runs.
   */
  public static MissionReviewFragmentFactory create(
      Provider<MissionReviewViewModel.Factory> missionReviewProvider,
      Provider<AudioViewModel.AudioViewModelFactory> audioViewModelProvider,
      Provider<SupportedDocumentViewModel.Factory> supportedDocumentViewModelProvider,
      Provider<ReviewNavigationHandler> presenterProvider, Provider<AppSessionStore> repositoryProvider,
      Provider<UploadManager> dashboardProvider, Provider<EventBus> toolbarProvider,
      Provider<ContentOrchestrator> sessionProvider, Provider<ReviewDocsPreview> noteProvider,
      Provider<SubmissionFileUploader> analyticsProvider) {
    return new MissionReviewFragmentFactory(missionReviewProvider, audioViewModelProvider, supportedDocumentViewModelProvider, presenterProvider, repositoryProvider, dashboardProvider, toolbarProvider, sessionProvider, noteProvider, analyticsProvider);
  }

  /**
   * Builds a fragment from values already in hand, in the same ten-parameter order the fragment
   * constructor takes. Arguments are passed on without any checks.
   */
  public static MissionReviewFragment newInstance(MissionReviewViewModel.Factory missionReviewFactory,
      AudioViewModel.AudioViewModelFactory audioViewModelFactory,
      SupportedDocumentViewModel.Factory supportedDocumentViewModelFactory,
      ReviewNavigationHandler presenter, AppSessionStore repository, UploadManager dashboard,
      EventBus toolbar, ContentOrchestrator session, ReviewDocsPreview note,
      SubmissionFileUploader analytics) {
    return new MissionReviewFragment(missionReviewFactory, audioViewModelFactory, supportedDocumentViewModelFactory, presenter, repository, dashboard, toolbar, session, note, analytics);
  }

  @Override
  public MissionReviewFragment get() {
    // Each call queries all ten providers once, so two fragments receive whatever two separate
    // rounds of provider calls return.
    return newInstance(missionReviewProvider.get(), audioViewModelProvider.get(), supportedDocumentViewModelProvider.get(), presenterProvider.get(), repositoryProvider.get(), dashboardProvider.get(), toolbarProvider.get(), sessionProvider.get(), noteProvider.get(), analyticsProvider.get());
  }
}
