/*
 * Creates the reviewer's mission review view model for a screen's SavedStateHandle from seven
 * injected sources. The constructor and create only store the providers. Each call to obtain calls
 * get() on every provider once, in the order the view model's constructor takes them, and builds a
 * new view model. Whether two view models share a source depends on what each provider returns.
 */
package missionreview;

import androidx.lifecycle.SavedStateHandle;

import com.caltavik.android.core.receivers.NetworkChangeReceiver;
import com.caltavik.android.reviewer.mission.details.MissionReviewViewModel;

import app.analytics.buffer.MissionAnalyticsBuffer;
import app.error.state.DeeplinkUrlBuilder;
import app.session.AppSessionStore;
import app.util2.ResourceProvider;
import downloader.MTDownloader;
import reviewer.submission.SubmissionFileUploader;

import javax.inject.Provider;

/**
 * Builds the reviewer's mission review view model for a screen's saved state; each source is read once per view model,
 * in the order of its constructor.
 */
public final class MissionReviewViewModelProvider {
  /**
   * Each dependency is held as a Provider and not as an instance, so nothing is fetched until
   * obtain runs.
   */
  private final Provider<ResourceProvider> resourceProvider;
  private final Provider<AppSessionStore> sessionStoreProvider;
  private final Provider<MTDownloader> downloaderProvider;
  private final Provider<MissionAnalyticsBuffer> analyticsBufferProvider;
  private final Provider<NetworkChangeReceiver> networkChangeReceiverProvider;
  private final Provider<DeeplinkUrlBuilder> deeplinkUrlBuilderProvider;
  private final Provider<SubmissionFileUploader> fileUploaderProvider;

  public MissionReviewViewModelProvider(Provider<ResourceProvider> resourceProvider,
      Provider<AppSessionStore> sessionStoreProvider, Provider<MTDownloader> downloaderProvider,
      Provider<MissionAnalyticsBuffer> analyticsBufferProvider,
      Provider<NetworkChangeReceiver> networkChangeReceiverProvider,
      Provider<DeeplinkUrlBuilder> deeplinkUrlBuilderProvider,
      Provider<SubmissionFileUploader> fileUploaderProvider) {
    this.resourceProvider = resourceProvider;
    this.sessionStoreProvider = sessionStoreProvider;
    this.downloaderProvider = downloaderProvider;
    this.analyticsBufferProvider = analyticsBufferProvider;
    this.networkChangeReceiverProvider = networkChangeReceiverProvider;
    this.deeplinkUrlBuilderProvider = deeplinkUrlBuilderProvider;
    this.fileUploaderProvider = fileUploaderProvider;
  }

  /**
   * A static factory that does the same as the constructor.
   */
  public static MissionReviewViewModelProvider create(Provider<ResourceProvider> resourceProvider,
      Provider<AppSessionStore> sessionStoreProvider, Provider<MTDownloader> downloaderProvider,
      Provider<MissionAnalyticsBuffer> analyticsBufferProvider,
      Provider<NetworkChangeReceiver> networkChangeReceiverProvider,
      Provider<DeeplinkUrlBuilder> deeplinkUrlBuilderProvider,
      Provider<SubmissionFileUploader> fileUploaderProvider) {
    return new MissionReviewViewModelProvider(resourceProvider, sessionStoreProvider, downloaderProvider,
        analyticsBufferProvider, networkChangeReceiverProvider, deeplinkUrlBuilderProvider, fileUploaderProvider);
  }

  public MissionReviewViewModel obtain(SavedStateHandle handle) {
    // The handle comes first, then the seven get() results in the same order as the fields.
    // Reordering them would pass a dependency to the wrong parameter.
    return new MissionReviewViewModel(handle, resourceProvider.get(), sessionStoreProvider.get(), downloaderProvider.get(),
        analyticsBufferProvider.get(), networkChangeReceiverProvider.get(), deeplinkUrlBuilderProvider.get(),
        fileUploaderProvider.get());
  }
}
