/*
 * Supplies an EntityFetchApi from NetworkModule2.bindSyncDataFetcher: get() resolves a
 * FetchEventDispatcher from the provider and passes it with the module to provideSyncEngine, which
 * null-checks the result.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.sync.di.EntityFetchApi;
import com.caltavik.android.core.sync.FetchEventDispatcher;
import javax.inject.Provider;

public final class SyncEngineFactory implements Factory<EntityFetchApi> {

    private final NetworkModule2 module;
    /**
     * Resolved only in get(), so constructing this factory does not obtain a dispatcher.
     */
    private final Provider<FetchEventDispatcher> syncManagerProvider;

    public SyncEngineFactory(NetworkModule2 module, Provider<FetchEventDispatcher> syncManagerProvider) {
        this.module = module;
        this.syncManagerProvider = syncManagerProvider;
    }

    public static SyncEngineFactory create(NetworkModule2 module, Provider<FetchEventDispatcher> syncManagerProvider) {
        return new SyncEngineFactory(module, syncManagerProvider);
    }

    public static EntityFetchApi provideSyncEngine(NetworkModule2 instance, FetchEventDispatcher manager) {
        // A null from bindSyncDataFetcher becomes a NullPointerException instead of reaching the
        // caller.
        return Preconditions.checkNotNullFromProvides(instance.bindSyncDataFetcher(manager));
    }

    @Override
    public EntityFetchApi get() {
        return provideSyncEngine(module, syncManagerProvider.get());
    }
}
