/*
 * Creates CoachingSubmissionSessionReviewViewModel objects by combining a SavedStateHandle
 * supplied by the caller with seven dependencies drawn from injected providers. Providers are
 * stored at construction and resolved only inside createViewModel(). That method forwards the
 * handle and the resolved values to newInstance(), which calls the constructor directly. The
 * factory keeps no other state, so one instance can serve any number of creations, each with its
 * own handle.
 */
package coaching.navigation;

import androidx.lifecycle.SavedStateHandle;

import com.caltavik.android.reviewer.coaching.session.details.CoachingSubmissionSessionReviewViewModel;
import com.caltavik.felix.coaching.dashboard.model.ScheduleCoachingSessionModel;
import com.caltavik.felix.content.datasource.repositiry.MediaRepository;

import app.error.state.DeeplinkUrlBuilder;

import app.util2.ResourceProvider;

import app.session.AppSessionStore;

import downloader.MTDownloader;

import reviewer.submission.SubmissionFileUploader;

import javax.inject.Provider;

public final class CoachingSubmissionSessionReviewViewModelFactory {
  private final Provider<ResourceProvider> resourceHelperProvider;

  private final Provider<AppSessionStore> sessionProvider;

  private final Provider<MTDownloader> downloaderProvider;

  private final Provider<MediaRepository> mediaRepositoryProvider;

  /**
   * Supplies the ScheduleCoachingSessionModel, the one dependency the plain submission review
   * factory does not take.
   */
  private final Provider<ScheduleCoachingSessionModel> scheduleModelProvider;

  private final Provider<DeeplinkUrlBuilder> deeplinkCreatorProvider;

  private final Provider<SubmissionFileUploader> fileUploaderProvider;

  /**
   * Stores all seven providers without invoking any of them, so building the factory does not yet
   * require any dependency to be available.
   */
  public CoachingSubmissionSessionReviewViewModelFactory(
      Provider<ResourceProvider> resourceHelperProvider, Provider<AppSessionStore> sessionProvider,
      Provider<MTDownloader> downloaderProvider, Provider<MediaRepository> mediaRepositoryProvider,
      Provider<ScheduleCoachingSessionModel> scheduleModelProvider,
      Provider<DeeplinkUrlBuilder> deeplinkCreatorProvider,
      Provider<SubmissionFileUploader> fileUploaderProvider) {
    this.resourceHelperProvider = resourceHelperProvider;
    this.sessionProvider = sessionProvider;
    this.downloaderProvider = downloaderProvider;
    this.mediaRepositoryProvider = mediaRepositoryProvider;
    this.scheduleModelProvider = scheduleModelProvider;
    this.deeplinkCreatorProvider = deeplinkCreatorProvider;
    this.fileUploaderProvider = fileUploaderProvider;
  }

  /**
   * Equivalent to the constructor; a static entry point for callers that build factories the same
   * way.
   */
  public static CoachingSubmissionSessionReviewViewModelFactory create(
      Provider<ResourceProvider> resourceHelperProvider, Provider<AppSessionStore> sessionProvider,
      Provider<MTDownloader> downloaderProvider, Provider<MediaRepository> mediaRepositoryProvider,
      Provider<ScheduleCoachingSessionModel> scheduleModelProvider,
      Provider<DeeplinkUrlBuilder> deeplinkCreatorProvider,
      Provider<SubmissionFileUploader> fileUploaderProvider) {
    return new CoachingSubmissionSessionReviewViewModelFactory(resourceHelperProvider, sessionProvider, downloaderProvider, mediaRepositoryProvider, scheduleModelProvider, deeplinkCreatorProvider, fileUploaderProvider);
  }

  /**
   * Skips the providers for callers that already hold every dependency; arguments pass through
   * unchanged, in the order the constructor declares them, with no null checks.
   */
  public static CoachingSubmissionSessionReviewViewModel newInstance(SavedStateHandle savedStateHandle,
      ResourceProvider resourceHelper, AppSessionStore sessionStore, MTDownloader downloader,
      MediaRepository mediaRepository, ScheduleCoachingSessionModel scheduleModel,
      DeeplinkUrlBuilder deeplinkCreator, SubmissionFileUploader fileUploader) {
    return new CoachingSubmissionSessionReviewViewModel(savedStateHandle, resourceHelper, sessionStore, downloader, mediaRepository, scheduleModel, deeplinkCreator, fileUploader);
  }

  /**
   * Resolves every provider once per call, in parameter order, then delegates; each call yields a
   * new view model, while the identity of the injected objects depends on their providers.
   */
  public CoachingSubmissionSessionReviewViewModel createViewModel(SavedStateHandle savedStateHandle) {
    return newInstance(savedStateHandle, resourceHelperProvider.get(), sessionProvider.get(), downloaderProvider.get(), mediaRepositoryProvider.get(), scheduleModelProvider.get(), deeplinkCreatorProvider.get(), fileUploaderProvider.get());
  }
}
