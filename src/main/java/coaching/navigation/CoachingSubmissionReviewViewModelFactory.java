/*
 * Builds CoachingSubmissionReviewViewModel objects by pairing a SavedStateHandle given at creation
 * time with six dependencies drawn from injected providers. The constructor and create() only
 * store the providers. createViewModel() resolves each of them and hands the results, with the
 * caller's handle, to newInstance(), which calls the view-model constructor directly. The factory
 * keeps no other state, so each createViewModel() call yields a distinct view model.
 */
package coaching.navigation;

import androidx.lifecycle.SavedStateHandle;

import com.caltavik.android.reviewer.coaching.session.details.CoachingSubmissionReviewViewModel;
import com.caltavik.felix.content.datasource.repositiry.MediaRepository;

import app.error.state.DeeplinkUrlBuilder;

import app.util2.ResourceProvider;

import app.session.AppSessionStore;

import downloader.MTDownloader;

import reviewer.submission.SubmissionFileUploader;

import javax.inject.Provider;

public final class CoachingSubmissionReviewViewModelFactory {
  /**
   * Providers are held instead of resolved values, so no dependency is looked up until a view
   * model is requested.
   */
  private final Provider<ResourceProvider> resourceHelperProvider;

  private final Provider<AppSessionStore> sessionProvider;

  private final Provider<MTDownloader> downloaderProvider;

  private final Provider<MediaRepository> mediaRepositoryProvider;

  private final Provider<DeeplinkUrlBuilder> deeplinkCreatorProvider;

  private final Provider<SubmissionFileUploader> fileUploaderProvider;

  public CoachingSubmissionReviewViewModelFactory(
      Provider<ResourceProvider> resourceHelperProvider, Provider<AppSessionStore> sessionProvider,
      Provider<MTDownloader> downloaderProvider, Provider<MediaRepository> mediaRepositoryProvider,
      Provider<DeeplinkUrlBuilder> deeplinkCreatorProvider,
      Provider<SubmissionFileUploader> fileUploaderProvider) {
    this.resourceHelperProvider = resourceHelperProvider;
    this.sessionProvider = sessionProvider;
    this.downloaderProvider = downloaderProvider;
    this.mediaRepositoryProvider = mediaRepositoryProvider;
    this.deeplinkCreatorProvider = deeplinkCreatorProvider;
    this.fileUploaderProvider = fileUploaderProvider;
  }

  /**
   * Same as the constructor; a static entry point for building the factory from providers.
   */
  public static CoachingSubmissionReviewViewModelFactory create(
      Provider<ResourceProvider> resourceHelperProvider, Provider<AppSessionStore> sessionProvider,
      Provider<MTDownloader> downloaderProvider, Provider<MediaRepository> mediaRepositoryProvider,
      Provider<DeeplinkUrlBuilder> deeplinkCreatorProvider,
      Provider<SubmissionFileUploader> fileUploaderProvider) {
    return new CoachingSubmissionReviewViewModelFactory(resourceHelperProvider, sessionProvider, downloaderProvider, mediaRepositoryProvider, deeplinkCreatorProvider, fileUploaderProvider);
  }

  /**
   * Bypasses the providers when a caller already holds every dependency; arguments go straight to
   * the constructor in its declared order, with no checks.
   */
  public static CoachingSubmissionReviewViewModel newInstance(SavedStateHandle savedStateHandle,
      ResourceProvider resourceHelper, AppSessionStore sessionStore, MTDownloader downloader,
      MediaRepository mediaRepository, DeeplinkUrlBuilder deeplinkCreator,
      SubmissionFileUploader fileUploader) {
    return new CoachingSubmissionReviewViewModel(savedStateHandle, resourceHelper, sessionStore, downloader, mediaRepository, deeplinkCreator, fileUploader);
  }

  /**
   * Calls get() on all six providers on every invocation; whether those calls return shared or
   * fresh objects depends on the providers themselves.
   */
  public CoachingSubmissionReviewViewModel createViewModel(SavedStateHandle savedStateHandle) {
    return newInstance(savedStateHandle, resourceHelperProvider.get(), sessionProvider.get(), downloaderProvider.get(), mediaRepositoryProvider.get(), deeplinkCreatorProvider.get(), fileUploaderProvider.get());
  }
}
