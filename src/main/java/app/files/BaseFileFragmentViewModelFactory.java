/*
 * Builds a BaseFileFragmentViewModel from one SavedStateHandle plus ten dependencies held as
 * javax.inject Providers. The instance method createViewModel resolves every provider at call
 * time. It passes the results and the handle to the static newViewModel, which forwards them by
 * position to the view-model constructor. Nothing is cached between calls: each createViewModel
 * call invokes get() on all ten providers, so whether a dependency object is reused depends on how
 * that provider is scoped.
 */
package app.files;

import androidx.lifecycle.SavedStateHandle;

import com.caltavik.android.modules.files.BaseFileFragmentViewModel;
import com.caltavik.felix.readiness.models.ProgramModel;

import app.error.state.DeeplinkUrlBuilder;

import app.util.DownloadableObjectProvider;

import javax.inject.Provider;

import app.content.routing.WelbeTraApi;

import app.di.providers.EntityDataSource;

import app.sync.SyncRepository;

import app.util2.ResourceProvider;

import app.session.AppSessionStore;

import app.session.DirectoryPrefs;

import downloader.MTDownloader;

/**
 * Field names do not match their types: sessionRepository holds WelbeTraApi,
 * analyticsTracker holds MTDownloader, and so on. Go by the type. Values are passed by position,
 * so the order in newViewModel must follow the BaseFileFragmentViewModel constructor.
 */
public final class BaseFileFragmentViewModelFactory {
    /**
     * Providers are kept instead of instances, so a dependency is resolved only when a view model
     * is built, not when this factory is built.
     */
    private final Provider<WelbeTraApi> sessionRepository;
    private final Provider<EntityDataSource> contentRepository;
    private final Provider<DownloadableObjectProvider> progressStore;
    private final Provider<SyncRepository> userSession;
    private final Provider<MTDownloader> analyticsTracker;
    private final Provider<ResourceProvider> networkState;
    private final Provider<AppSessionStore> scopeProvider;
    private final Provider<DeeplinkUrlBuilder> dataStore;
    private final Provider<ProgramModel> programModel;
    private final Provider<DirectoryPrefs> resourceLoader;

    /**
     * Stores the ten providers without calling any of them. A null provider is accepted here and
     * fails only later, with a NullPointerException, when createViewModel calls get() on it.
     */
    public BaseFileFragmentViewModelFactory(Provider<WelbeTraApi> sessionRepository,
                                            Provider<EntityDataSource> contentRepository,
                                            Provider<DownloadableObjectProvider> progressStore,
                                            Provider<SyncRepository> userSession,
                                            Provider<MTDownloader> analyticsTracker,
                                            Provider<ResourceProvider> networkState,
                                            Provider<AppSessionStore> scopeProvider,
                                            Provider<DeeplinkUrlBuilder> dataStore,
                                            Provider<ProgramModel> programModel,
                                            Provider<DirectoryPrefs> resourceLoader) {
        this.sessionRepository = sessionRepository;
        this.contentRepository = contentRepository;
        this.progressStore = progressStore;
        this.userSession = userSession;
        this.analyticsTracker = analyticsTracker;
        this.networkState = networkState;
        this.scopeProvider = scopeProvider;
        this.dataStore = dataStore;
        this.programModel = programModel;
        this.resourceLoader = resourceLoader;
    }

    /**
     * Static entry point equivalent to the constructor. It takes the providers in the same order
     * and returns a new factory on every call.
     */
    public static BaseFileFragmentViewModelFactory create(Provider<WelbeTraApi> sessionRepository,
                                                          Provider<EntityDataSource> contentRepository,
                                                          Provider<DownloadableObjectProvider> progressStore,
                                                          Provider<SyncRepository> userSession,
                                                          Provider<MTDownloader> analyticsTracker,
                                                          Provider<ResourceProvider> networkState,
                                                          Provider<AppSessionStore> scopeProvider,
                                                          Provider<DeeplinkUrlBuilder> dataStore,
                                                          Provider<ProgramModel> programModel,
                                                          Provider<DirectoryPrefs> resourceLoader
    ) {
        return new BaseFileFragmentViewModelFactory(sessionRepository, contentRepository, progressStore, userSession,
                analyticsTracker, networkState, scopeProvider, dataStore, programModel, resourceLoader);
    }

    /**
     * Takes already-resolved dependencies, so a caller that has the objects in hand can skip the
     * providers. The handle comes first, followed by the ten values in the same order as the
     * fields. The last parameter receives what the resourceLoader field supplies.
     */
    public static BaseFileFragmentViewModel newViewModel(SavedStateHandle handle,
                                                         WelbeTraApi sessionRepository,
                                                         EntityDataSource contentRepository,
                                                         DownloadableObjectProvider progressStore,
                                                         SyncRepository userSession,
                                                         MTDownloader analyticsTracker,
                                                         ResourceProvider networkState,
                                                         AppSessionStore scopeProvider,
                                                         DeeplinkUrlBuilder dataStore,
                                                         ProgramModel programModel,
                                                         DirectoryPrefs directoryPrefs) {
        // The handle and every dependency pass through unchanged; none is checked for null at this
        // point.
        return new BaseFileFragmentViewModel(handle, sessionRepository, contentRepository, progressStore, userSession, analyticsTracker, networkState, scopeProvider, dataStore, programModel, directoryPrefs);
    }

    /**
     * Called once for each view model to be created, with that instance's SavedStateHandle. For
     * example, two calls return two distinct BaseFileFragmentViewModel objects, because
     * newViewModel uses new each time. Each object is fed whatever each provider's get() returns
     * at that moment.
     */
    public BaseFileFragmentViewModel createViewModel(SavedStateHandle handle) {
        // Argument order here mirrors newViewModel's parameter list; resourceLoader.get() lands in
        // the directoryPrefs parameter.
        return newViewModel(handle, sessionRepository.get(), contentRepository.get(), progressStore.get(), userSession.get(), analyticsTracker.get(), networkState.get(), scopeProvider.get(), dataStore.get(), programModel.get(), resourceLoader.get());
    }
}
