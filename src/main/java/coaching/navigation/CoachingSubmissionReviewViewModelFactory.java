package coaching.navigation;

import androidx.lifecycle.m0_2;

import com.caltavik.android.reviewer.coaching.session.details.CoachingSubmissionReviewViewModel;
import com.caltavik.felix.content.datasource.repositiry.MediaRepository;

import app.error.state.DeeplinkUrlBuilder;

import app.util2.ResourceProvider;

import app.session.AppSessionStore;

import downloader.Downloader;

import reviewer.submission.SubmissionFileUploader;

import k80.a_2;

/**
 * Same shape as the session review factory, without the ScheduleCoachingSessionModel dependency.
 * Providers are held, so nothing is obtained until a view model is created.
 */
public final class CoachingSubmissionReviewViewModelFactory {
  private final a_2<ResourceProvider> resourceHelperProvider;

  private final a_2<AppSessionStore> sessionProvider;

  private final a_2<Downloader> downloaderProvider;

  private final a_2<MediaRepository> mediaRepositoryProvider;

  private final a_2<DeeplinkUrlBuilder> deeplinkCreatorProvider;

  private final a_2<SubmissionFileUploader> fileUploaderProvider;

  public CoachingSubmissionReviewViewModelFactory(
      a_2<ResourceProvider> resourceHelperProvider, a_2<AppSessionStore> sessionProvider,
      a_2<Downloader> downloaderProvider, a_2<MediaRepository> mediaRepositoryProvider,
      a_2<DeeplinkUrlBuilder> deeplinkCreatorProvider,
      a_2<SubmissionFileUploader> fileUploaderProvider) {
    this.resourceHelperProvider = resourceHelperProvider;
    this.sessionProvider = sessionProvider;
    this.downloaderProvider = downloaderProvider;
    this.mediaRepositoryProvider = mediaRepositoryProvider;
    this.deeplinkCreatorProvider = deeplinkCreatorProvider;
    this.fileUploaderProvider = fileUploaderProvider;
  }

  /**
   * Static entry point; same result as calling the constructor.
   */
  public static CoachingSubmissionReviewViewModelFactory create(
      a_2<ResourceProvider> resourceHelperProvider, a_2<AppSessionStore> sessionProvider,
      a_2<Downloader> downloaderProvider, a_2<MediaRepository> mediaRepositoryProvider,
      a_2<DeeplinkUrlBuilder> deeplinkCreatorProvider,
      a_2<SubmissionFileUploader> fileUploaderProvider) {
    return new CoachingSubmissionReviewViewModelFactory(resourceHelperProvider, sessionProvider, downloaderProvider, mediaRepositoryProvider, deeplinkCreatorProvider, fileUploaderProvider);
  }

  /**
   * The argument order must match the view model's constructor. Every parameter has a different
   * type, so a misordered call fails to compile.
   */
  public static CoachingSubmissionReviewViewModel newInstance(m0_2 savedStateHandle,
      ResourceProvider resourceHelper, AppSessionStore sessionStore, Downloader downloader,
      MediaRepository mediaRepository, DeeplinkUrlBuilder deeplinkCreator,
      SubmissionFileUploader fileUploader) {
    return new CoachingSubmissionReviewViewModel(savedStateHandle, resourceHelper, sessionStore, downloader, mediaRepository, deeplinkCreator, fileUploader);
  }

  /**
   * Each call asks all six providers once; the saved-state handle is the only per-call input.
   */
  public CoachingSubmissionReviewViewModel createViewModel(m0_2 savedStateHandle) {
    return newInstance(savedStateHandle, resourceHelperProvider.get(), sessionProvider.get(), downloaderProvider.get(), mediaRepositoryProvider.get(), deeplinkCreatorProvider.get(), fileUploaderProvider.get());
  }
}
