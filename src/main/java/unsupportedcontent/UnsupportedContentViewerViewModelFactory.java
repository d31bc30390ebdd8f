/*
 * Builds UnsupportedContentViewerViewModel instances from six injected providers. Three supply
 * constructor arguments, and the other three are set on the new instance through
 * BaseContentViewModelInjector. The SavedStateHandle comes with each call, so one factory can
 * serve many view models, and every createViewModel call calls get() on each provider anew.
 */
package unsupportedcontent;

import androidx.lifecycle.SavedStateHandle;

import com.caltavik.android.modules.content.base.BaseContentViewModelInjector;
import com.caltavik.android.modules.content.development.UnsupportedContentViewerViewModel;

import app.content.view.MissingMediaCleaner;
import javax.inject.Provider;
import app.content.routing.WelbeTraApi;
import app.di.providers.EntityRepository;
import app.sync.SyncRepository;
import app.contentplayer.ContentPlayerState;
import app.session.AppSessionStore;

public final class UnsupportedContentViewerViewModelFactory {
    private final Provider<MissingMediaCleaner> analyticsProvider;
    private final Provider<WelbeTraApi> contentRepositoryProvider;
    private final Provider<ContentPlayerState> dependenciesProvider;
    private final Provider<SyncRepository> dispatchersProvider;
    private final Provider<EntityRepository> eventListenerProvider;
    private final Provider<AppSessionStore> trackerProvider;

    public UnsupportedContentViewerViewModelFactory(Provider<WelbeTraApi> contentRepositoryProvider, Provider<SyncRepository> dispatchersProvider, Provider<AppSessionStore> trackerProvider, Provider<EntityRepository> eventListenerProvider, Provider<ContentPlayerState> dependenciesProvider, Provider<MissingMediaCleaner> analyticsProvider) {
        this.contentRepositoryProvider = contentRepositoryProvider;
        this.dispatchersProvider = dispatchersProvider;
        this.trackerProvider = trackerProvider;
        this.eventListenerProvider = eventListenerProvider;
        this.dependenciesProvider = dependenciesProvider;
        this.analyticsProvider = analyticsProvider;
    }

    /**
     * Static equivalent of the constructor, taking the providers in the same order.
     */
    public static UnsupportedContentViewerViewModelFactory create(Provider<WelbeTraApi> contentRepositoryProvider, Provider<SyncRepository> dispatchersProvider, Provider<AppSessionStore> trackerProvider, Provider<EntityRepository> eventListenerProvider, Provider<ContentPlayerState> dependenciesProvider, Provider<MissingMediaCleaner> analyticsProvider) {
        return new UnsupportedContentViewerViewModelFactory(contentRepositoryProvider, dispatchersProvider, trackerProvider, eventListenerProvider, dependenciesProvider, analyticsProvider);
    }

    /**
     * Builds the view model from explicit values only, leaving the three injector-set dependencies
     * unset; createViewModel sets them right after calling this.
     */
    public static UnsupportedContentViewerViewModel newInstance(SavedStateHandle savedStateHandle, WelbeTraApi contentRepository, SyncRepository dispatchers, AppSessionStore tracker) {
        return new UnsupportedContentViewerViewModel(savedStateHandle, contentRepository, dispatchers, tracker);
    }

    public UnsupportedContentViewerViewModel createViewModel(SavedStateHandle savedStateHandle) {
        // Construction must come first because each injector call needs an existing instance to
        // set its dependency on.
        UnsupportedContentViewerViewModel instance = newInstance(savedStateHandle, this.contentRepositoryProvider.get(), this.dispatchersProvider.get(), this.trackerProvider.get());
        BaseContentViewModelInjector.injectEntityDataSource(instance, this.eventListenerProvider.get());
        BaseContentViewModelInjector.injectContentDataProvider(instance, this.dependenciesProvider.get());
        BaseContentViewModelInjector.injectMediaHelper(instance, this.analyticsProvider.get());
        return instance;
    }
}
