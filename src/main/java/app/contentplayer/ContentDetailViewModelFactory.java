/*
 * Builds ContentDetailViewModel instances from thirteen injected Providers and a SavedStateHandle
 * supplied when the view model is created. The constructor and create only store the Providers, so
 * nothing is resolved until get runs. get pulls one instance from each Provider and passes them,
 * with the handle, to newInstance. newInstance is the only place that calls the view model
 * constructor, so code that already holds the dependencies can call it directly. Fields are
 * matched to view model arguments by type and position, not by name; for example
 * dispatcherProvider supplies the ContentPlayerState argument.
 */
package app.contentplayer;

import androidx.lifecycle.SavedStateHandle;

import com.caltavik.android.modules.content.detail.fragment.detail.ContentDetailViewModel;
import com.caltavik.sync.manager.SyncManager;

import app.di.providers.EntityDataSource;

import app.sync2.AppDownHandler;

import app.util.DownloadableObjectProvider;

import downloader.MTDownloader;

import app.sync.di.EntityFetchApi;

import app.error.state.DeeplinkUrlBuilder;

import javax.inject.Provider;

import app.content.routing.WelbeTraApi;

import app.sync.SyncRepository;

import app.util2.ResourceProvider;

import app.session.AppSessionStore;
import app.session.DirectoryPrefs;

public final class ContentDetailViewModelFactory {
    /**
     * Each Provider field lives as long as the factory and is queried once per get call. Whether
     * repeated calls return shared or new objects depends on how each Provider was bound.
     */
    private final Provider<EntityDataSource> contentRepositoryProvider;

    private final Provider<WelbeTraApi> userRepositoryProvider;

    private final Provider<AppSessionStore> courseProvider;

    private final Provider<ResourceProvider> dataStoreProvider;

    private final Provider<SyncRepository> analyticsProvider;

    private final Provider<DownloadableObjectProvider> preferencesProvider;

    private final Provider<MTDownloader> networkProvider;

    private final Provider<ContentPlayerState> dispatcherProvider;

    private final Provider<DeeplinkUrlBuilder> mediaProvider;

    private final Provider<DirectoryPrefs> downloadProvider;

    private final Provider<AppDownHandler> syncProvider;

    private final Provider<EntityFetchApi> resourceProvider;

    private final Provider<SyncManager> syncManagerProvider;

    /**
     * Stores the Providers without calling them, so building the factory constructs no dependency.
     * A null Provider is not rejected here; it fails with a NullPointerException only when get
     * dereferences it.
     */
    public ContentDetailViewModelFactory(Provider<EntityDataSource> contentRepositoryProvider,
            Provider<WelbeTraApi> userRepositoryProvider, Provider<AppSessionStore> courseProvider,
            Provider<ResourceProvider> dataStoreProvider, Provider<SyncRepository> analyticsProvider,
            Provider<DownloadableObjectProvider> preferencesProvider, Provider<MTDownloader> networkProvider,
            Provider<ContentPlayerState> dispatcherProvider, Provider<DeeplinkUrlBuilder> mediaProvider,
            Provider<DirectoryPrefs> downloadProvider, Provider<AppDownHandler> syncProvider,
            Provider<EntityFetchApi> resourceProvider, Provider<SyncManager> syncManagerProvider) {
        this.contentRepositoryProvider = contentRepositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.courseProvider = courseProvider;
        this.dataStoreProvider = dataStoreProvider;
        this.analyticsProvider = analyticsProvider;
        this.preferencesProvider = preferencesProvider;
        this.networkProvider = networkProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.mediaProvider = mediaProvider;
        this.downloadProvider = downloadProvider;
        this.syncProvider = syncProvider;
        this.resourceProvider = resourceProvider;
        this.syncManagerProvider = syncManagerProvider;
    }

    /**
     * Static entry point equivalent to the constructor, taking the Providers in the same order.
     */
    public static ContentDetailViewModelFactory create(Provider<EntityDataSource> contentRepositoryProvider,
            Provider<WelbeTraApi> userRepositoryProvider, Provider<AppSessionStore> courseProvider,
            Provider<ResourceProvider> dataStoreProvider, Provider<SyncRepository> analyticsProvider,
            Provider<DownloadableObjectProvider> preferencesProvider, Provider<MTDownloader> networkProvider,
            Provider<ContentPlayerState> dispatcherProvider, Provider<DeeplinkUrlBuilder> mediaProvider,
            Provider<DirectoryPrefs> downloadProvider, Provider<AppDownHandler> syncProvider,
            Provider<EntityFetchApi> resourceProvider, Provider<SyncManager> syncManagerProvider) {
        return new ContentDetailViewModelFactory(contentRepositoryProvider, userRepositoryProvider, courseProvider,
                dataStoreProvider, analyticsProvider, preferencesProvider, networkProvider, dispatcherProvider,
                mediaProvider, downloadProvider, syncProvider, resourceProvider, syncManagerProvider);
    }

    /**
     * Creates the view model from dependencies that are already resolved. Arguments map one to one
     * onto the ContentDetailViewModel constructor, with savedStateHandle first.
     */
    public static ContentDetailViewModel newInstance(SavedStateHandle savedStateHandle,
            EntityDataSource contentRepository, WelbeTraApi userRepository,
            AppSessionStore courseRepository, ResourceProvider dataStoreManager,
            SyncRepository analyticsHelper, DownloadableObjectProvider mimeTypePrefetcher,
            MTDownloader contentDownloader, ContentPlayerState dispatcherProvider, DeeplinkUrlBuilder mediaUrlProvider, DirectoryPrefs downloadUtilWrapper, AppDownHandler downHandlerWrapper,
            EntityFetchApi sfResourceModel, SyncManager syncManager) {
        return new ContentDetailViewModel(savedStateHandle, contentRepository, userRepository, courseRepository, dataStoreManager, analyticsHelper, mimeTypePrefetcher, contentDownloader, dispatcherProvider, mediaUrlProvider, downloadUtilWrapper, downHandlerWrapper, sfResourceModel, syncManager);
    }

    /**
     * Resolves every Provider once, in field declaration order, and returns a new view model on
     * each call. The handle is passed through unchanged.
     */
    public ContentDetailViewModel get(SavedStateHandle savedStateHandle) {
        return newInstance(savedStateHandle, contentRepositoryProvider.get(), userRepositoryProvider.get(), courseProvider.get(), dataStoreProvider.get(), analyticsProvider.get(), preferencesProvider.get(), networkProvider.get(), dispatcherProvider.get(), mediaProvider.get(), downloadProvider.get(), syncProvider.get(), resourceProvider.get(), syncManagerProvider.get());
    }
}
