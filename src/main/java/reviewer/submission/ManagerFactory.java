/*
 * Supplies FormSubmissionHelper objects through the dagger Factory interface. The factory stores
 * three providers. Each get call reads them in order, and newInstance passes the
 * DeeplinkUrlBuilder, MTDownloader and UploadManager to the helper constructor, producing a new
 * helper for every call.
 */
package reviewer.submission;

import dagger.internal.Factory;

import app.error.state.DeeplinkUrlBuilder;

import coaching.upload.UploadManager;

import downloader.MTDownloader;

import javax.inject.Provider;

public final class ManagerFactory implements Factory<FormSubmissionHelper> {
    private final Provider<DeeplinkUrlBuilder> sessionProvider;

    /**
     * This provider is read on every get call, so each helper receives whatever MTDownloader the
     * provider returns at that moment.
     */
    private final Provider<MTDownloader> configProvider;

    private final Provider<UploadManager> settingsProvider;

    public ManagerFactory(Provider<DeeplinkUrlBuilder> sessionProvider,
            Provider<MTDownloader> configProvider, Provider<UploadManager> settingsProvider) {
        this.sessionProvider = sessionProvider;
        this.configProvider = configProvider;
        this.settingsProvider = settingsProvider;
    }

    public static ManagerFactory create(Provider<DeeplinkUrlBuilder> sessionProvider,
            Provider<MTDownloader> configProvider, Provider<UploadManager> settingsProvider) {
        return new ManagerFactory(sessionProvider, configProvider, settingsProvider);
    }

    /**
     * This method is static and keeps no state, so it can be called with any set of the three
     * objects that is already built, without the factory's providers.
     */
    public static FormSubmissionHelper newInstance(DeeplinkUrlBuilder session,
            MTDownloader remoteConfigInstance, UploadManager uploadManager) {
        return new FormSubmissionHelper(session, remoteConfigInstance, uploadManager);
    }

    @Override
    public FormSubmissionHelper get() {
        return newInstance(sessionProvider.get(), configProvider.get(), settingsProvider.get());
    }
}
