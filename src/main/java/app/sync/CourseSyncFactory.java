/*
 * Dagger factory that builds a SyncExecutorFactory on each get() from an RxSharedPreferences, an
 * EntityFetchApi and a SyncManager. In this package, SessionViewModelFactory is a factory for the
 * SyncManager type, and ScheduleFactory takes a SyncExecutorFactory to build a SyncExecutor, so
 * this type sits in the middle of that chain.
 */
package app.sync;

import com.f2prateek.rx.preferences2.RxSharedPreferences;

import app.sync.di.EntityFetchApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CourseSyncFactory implements Factory<SyncExecutorFactory> {
    private final Provider<SyncManager> cacheProvider;
    private final Provider<EntityFetchApi> syncProvider;
    private final Provider<RxSharedPreferences> userProvider;

    public CourseSyncFactory(Provider<RxSharedPreferences> userProvider, Provider<EntityFetchApi> syncProvider, Provider<SyncManager> cacheProvider) {
        this.userProvider = userProvider;
        this.syncProvider = syncProvider;
        this.cacheProvider = cacheProvider;
    }

    public static CourseSyncFactory create(Provider<RxSharedPreferences> userProvider, Provider<EntityFetchApi> syncProvider, Provider<SyncManager> cacheProvider) {
        return new CourseSyncFactory(userProvider, syncProvider, cacheProvider);
    }

    public static SyncExecutorFactory newInstance(RxSharedPreferences rxSharedPreferences, EntityFetchApi entityFetchApi, SyncManager syncManager) {
        return new SyncExecutorFactory(rxSharedPreferences, entityFetchApi, syncManager);
    }

    @Override
    public SyncExecutorFactory get() {
        // Each call builds a fresh object from the three providers, passed in constructor order.
        return newInstance(this.userProvider.get(), this.syncProvider.get(), this.cacheProvider.get());
    }
}
