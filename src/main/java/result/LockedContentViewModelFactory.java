/*
 * Builds a LockedContentViewModel around a caller-supplied SavedStateHandle. inject() constructs
 * the view model with the first two provider values, then passes the other three to
 * BaseContentViewModelInjector in a fixed order. Providers are stored unresolved and read again on
 * every inject() call. The class does not implement Factory, so the handle comes from the caller
 * rather than from the graph.
 */
package result;

import androidx.lifecycle.SavedStateHandle;
import app.content.routing.WelbeTraApi;
import app.content.view.MissingMediaCleaner;
import app.contentplayer.ContentPlayerState;
import app.di.providers.EntityRepository;
import app.sync.SyncRepository;
import com.caltavik.android.modules.content.base.BaseContentViewModelInjector;
import com.caltavik.android.modules.content.locked.LockedContentViewModel;
import javax.inject.Provider;

public final class LockedContentViewModelFactory {

    /**
     * Go by the types, not the names: these five fields hold, in order, the WelbeTraApi,
     * SyncRepository, EntityRepository, ContentPlayerState and MissingMediaCleaner providers. The
     * constructor and create() take them in that same order.
     */
    private final Provider<WelbeTraApi> repositoryProvider;
    private final Provider<SyncRepository> schedulerProvider;
    private final Provider<EntityRepository> navigatorProvider;
    private final Provider<ContentPlayerState> analyticsProvider;
    private final Provider<MissingMediaCleaner> resourcesProvider;

    public LockedContentViewModelFactory(
            Provider<WelbeTraApi> repositoryProvider,
            Provider<SyncRepository> schedulerProvider,
            Provider<EntityRepository> navigatorProvider, Provider<ContentPlayerState>
            analyticsProvider, Provider<MissingMediaCleaner> resourcesProvider
    ) {
        this.repositoryProvider = repositoryProvider;
        this.schedulerProvider = schedulerProvider;
        this.navigatorProvider = navigatorProvider;
        this.analyticsProvider = analyticsProvider;
        this.resourcesProvider = resourcesProvider;
    }

    public static LockedContentViewModelFactory create(Provider<WelbeTraApi> repositoryProvider,
                                                       Provider<SyncRepository> schedulerProvider,
                                                       Provider<EntityRepository> navigatorProvider,
                                                       Provider<ContentPlayerState> analyticsProvider,
                                                       Provider<MissingMediaCleaner> resourcesProvider) {
        return new LockedContentViewModelFactory(repositoryProvider, schedulerProvider, navigatorProvider, analyticsProvider, resourcesProvider);
    }

    /**
     * Passes only the handle and two dependencies. A view model built through this method alone
     * does not receive the EntityRepository, ContentPlayerState or MissingMediaCleaner that
     * inject() adds afterwards.
     */
    public static LockedContentViewModel newInstance(SavedStateHandle initialState, WelbeTraApi welbeTraApi, SyncRepository syncRepository) {
        return new LockedContentViewModel(initialState, welbeTraApi, syncRepository);
    }

    public LockedContentViewModel inject(SavedStateHandle initialState) {
        // The view model is fully constructed before the injector calls below run, so its
        // constructor cannot rely on the three values they supply.
        LockedContentViewModel instance = newInstance(initialState, repositoryProvider.get(), schedulerProvider.get());
        // navigatorProvider, analyticsProvider and resourcesProvider carry, in that order, the
        // EntityRepository, ContentPlayerState and MissingMediaCleaner passed to the three
        // injector calls.
        BaseContentViewModelInjector.injectEntityDataSource(instance, navigatorProvider.get());
        BaseContentViewModelInjector.injectContentDataProvider(instance, analyticsProvider.get());
        BaseContentViewModelInjector.injectMediaHelper(instance, resourcesProvider.get());
        return instance;
    }
}
