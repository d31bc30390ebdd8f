/*
 * Creates MissionLearnerReviewerReviewsFragment instances for Dagger from eight providers. Each
 * get asks every provider for one value, left to right in field order, and newInstance feeds the
 * values to the fragment constructor by position. Besides the fragment's own view-model factory,
 * two of the values are view-model factories from the content module, one for supported documents
 * and one for audio. Only the provider references persist between calls, so each get returns a new
 * fragment.
 */
package com.caltavik.android.modules.mission.reviewer;

import com.caltavik.android.modules.content.detail.fragment.supporteddocument.SupportedDocumentViewModel;
import com.caltavik.android.modules.content.media.audio.AudioViewModel;

import app.content.di.ContentOrchestrator;

import app.content.report.SubmissionGuard;

import app.mission.review.ReviewNavigationTarget;

import app.session.AppSessionStore;

import javax.inject.Provider;

import dagger.internal.Factory;

import reviewer.submission.ReviewDocsPreview;

public final class MissionLearnerReviewerReviewsFragmentFactory implements Factory<MissionLearnerReviewerReviewsFragment> {
  private final Provider<MissionLearnerReviewerReviewsFragmentViewModel.Factory> viewModelProvider;

  /**
   * Supplies the SupportedDocumentViewModel factory, which becomes the second constructor
   * argument.
   */
  private final Provider<SupportedDocumentViewModel.Factory> supportedDocumentProvider;

  /**
   * Supplies the AudioViewModel factory, which becomes the third constructor argument.
   */
  private final Provider<AudioViewModel.AudioViewModelFactory> audioViewModelProvider;

  /**
   * Supplies the ReviewNavigationTarget, which becomes the fourth constructor argument.
   */
  private final Provider<ReviewNavigationTarget> repositoryProvider;

  /**
   * Supplies the AppSessionStore, which becomes the fifth constructor argument.
   */
  private final Provider<AppSessionStore> trackerProvider;

  /**
   * Supplies the SubmissionGuard, which becomes the sixth constructor argument.
   */
  private final Provider<SubmissionGuard> sessionProvider;

  /**
   * Supplies the ContentOrchestrator, which becomes the seventh constructor argument.
   */
  private final Provider<ContentOrchestrator> dataProvider;

  /**
   * Supplies the ReviewDocsPreview, which is the eighth and last constructor argument.
   */
  private final Provider<ReviewDocsPreview> userProvider;

  public MissionLearnerReviewerReviewsFragmentFactory(
      Provider<MissionLearnerReviewerReviewsFragmentViewModel.Factory> viewModelProvider,
      Provider<SupportedDocumentViewModel.Factory> supportedDocumentProvider,
      Provider<AudioViewModel.AudioViewModelFactory> audioViewModelProvider,
      Provider<ReviewNavigationTarget> repositoryProvider,
      Provider<AppSessionStore> trackerProvider, Provider<SubmissionGuard> sessionProvider,
      Provider<ContentOrchestrator> dataProvider, Provider<ReviewDocsPreview> userProvider) {
    this.viewModelProvider = viewModelProvider;
    this.supportedDocumentProvider = supportedDocumentProvider;
    this.audioViewModelProvider = audioViewModelProvider;
    this.repositoryProvider = repositoryProvider;
    this.trackerProvider = trackerProvider;
    this.sessionProvider = sessionProvider;
    this.dataProvider = dataProvider;
    this.userProvider = userProvider;
  }

  public static MissionLearnerReviewerReviewsFragmentFactory create(
      Provider<MissionLearnerReviewerReviewsFragmentViewModel.Factory> viewModelProvider,
      Provider<SupportedDocumentViewModel.Factory> supportedDocumentProvider,
      Provider<AudioViewModel.AudioViewModelFactory> audioViewModelProvider,
      Provider<ReviewNavigationTarget> repositoryProvider,
      Provider<AppSessionStore> trackerProvider, Provider<SubmissionGuard> sessionProvider,
      Provider<ContentOrchestrator> dataProvider, Provider<ReviewDocsPreview> userProvider
  ) {
    return new MissionLearnerReviewerReviewsFragmentFactory(viewModelProvider, supportedDocumentProvider, audioViewModelProvider, repositoryProvider, trackerProvider, sessionProvider, dataProvider, userProvider);
  }

  /**
   * Takes eight arguments in constructor order. Parameter names such as tracker or user do not
   * describe their types, so keep the slots aligned by type when the fragment constructor changes.
   */
  public static MissionLearnerReviewerReviewsFragment newInstance(
      MissionLearnerReviewerReviewsFragmentViewModel.Factory viewModel,
      SupportedDocumentViewModel.Factory supportedDocument,
      AudioViewModel.AudioViewModelFactory audio, ReviewNavigationTarget repository,
      AppSessionStore tracker, SubmissionGuard session, ContentOrchestrator data,
      ReviewDocsPreview user) {
    return new MissionLearnerReviewerReviewsFragment(viewModel, supportedDocument, audio, repository, tracker, session, data, user);
  }

  @Override
  public MissionLearnerReviewerReviewsFragment get() {
    // Java evaluates arguments left to right, so the providers are asked in exactly this sequence,
    // which matters if any provider has side effects.
    return newInstance(viewModelProvider.get(), supportedDocumentProvider.get(), audioViewModelProvider.get(), repositoryProvider.get(), trackerProvider.get(), sessionProvider.get(), dataProvider.get(), userProvider.get());
  }
}
