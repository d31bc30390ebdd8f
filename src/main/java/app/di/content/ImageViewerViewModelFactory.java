/*
 * Builds ImageViewerViewModel objects in two stages from a caller-supplied SavedStateHandle and
 * seven providers. The first four providers feed the view model's constructor through the static
 * newImageViewerViewModel. The remaining three are applied afterwards by
 * BaseContentViewModelInjector as member injection. Only objects returned from get have all seven
 * dependencies, and the injected members are not yet set while the constructor runs.
 */
package app.di.content;

import androidx.lifecycle.SavedStateHandle;

import app.content.routing.WelbeTraApi;
import app.content.view.MissingMediaCleaner;
import app.di.providers.EntityRepository;
import app.media.holder.MediaHolder;
import app.session.AppSessionStore;
import app.sync.SyncRepository;
import app.contentplayer.ContentPlayerState;

import com.caltavik.android.modules.content.base.BaseContentViewModelInjector;
import com.caltavik.android.modules.content.media.image.ImageViewerViewModel;

import javax.inject.Provider;

public final class ImageViewerViewModelFactory {
    /**
     * Values reach the view model by position in newImageViewerViewModel, so this provider must
     * stay in the first slot of that call.
     */
    private final Provider<WelbeTraApi> viewModelProvider;

    private final Provider<SyncRepository> eventBusProvider;

    private final Provider<AppSessionStore> repositoryProvider;

    private final Provider<MediaHolder> analyticsProvider;

    /**
     * This provider and the next two are used only for member injection in get, never by the
     * constructor.
     */
    private final Provider<EntityRepository> baseBindingProvider;

    private final Provider<ContentPlayerState> baseOptionsProvider;

    private final Provider<MissingMediaCleaner> baseLoggerProvider;

    public ImageViewerViewModelFactory(Provider<WelbeTraApi> viewModelProvider,
            Provider<SyncRepository> eventBusProvider,
            Provider<AppSessionStore> repositoryProvider,
            Provider<MediaHolder> analyticsProvider,
            Provider<EntityRepository> baseBindingProvider,
            Provider<ContentPlayerState> baseOptionsProvider,
            Provider<MissingMediaCleaner> baseLoggerProvider) {
        this.viewModelProvider = viewModelProvider;
        this.eventBusProvider = eventBusProvider;
        this.repositoryProvider = repositoryProvider;
        this.analyticsProvider = analyticsProvider;
        this.baseBindingProvider = baseBindingProvider;
        this.baseOptionsProvider = baseOptionsProvider;
        this.baseLoggerProvider = baseLoggerProvider;
    }

    public static ImageViewerViewModelFactory create(Provider<WelbeTraApi> viewModelProvider,
                                                   Provider<SyncRepository> eventBusProvider,
                                                   Provider<AppSessionStore> repositoryProvider,
                                                   Provider<MediaHolder> analyticsProvider,
                                                   Provider<EntityRepository> baseBindingProvider,
                                                   Provider<ContentPlayerState> baseOptionsProvider,
                                                   Provider<MissingMediaCleaner> baseLoggerProvider) {
        return new ImageViewerViewModelFactory(viewModelProvider, eventBusProvider, repositoryProvider, analyticsProvider, baseBindingProvider, baseOptionsProvider, baseLoggerProvider);
    }


    /**
     * Returns a view model whose three injected members are still unset. A caller using this
     * method directly must make the BaseContentViewModelInjector calls itself, as get does.
     */
    public static ImageViewerViewModel newImageViewerViewModel(SavedStateHandle default_activity_owner,
            WelbeTraApi viewModelProvider, SyncRepository eventBusProvider,
            AppSessionStore repositoryProvider, MediaHolder analyticsProvider) {
        return new ImageViewerViewModel(default_activity_owner, viewModelProvider, eventBusProvider, repositoryProvider, analyticsProvider);
    }

    public ImageViewerViewModel get(SavedStateHandle default_activity_owner) {
        ImageViewerViewModel instance = newImageViewerViewModel(default_activity_owner, viewModelProvider.get(), eventBusProvider.get(), repositoryProvider.get(), analyticsProvider.get());
        // Injection runs after construction and before the instance is returned, in the order
        // entity source, content data, media helper. Each of these providers is resolved at this
        // point rather than up front.
        BaseContentViewModelInjector.injectEntityDataSource(instance, baseBindingProvider.get());
        BaseContentViewModelInjector.injectContentDataProvider(instance, baseOptionsProvider.get());
        BaseContentViewModelInjector.injectMediaHelper(instance, baseLoggerProvider.get());
        return instance;
    }
}
