/*
 * Dagger factory that assembles a SyncManager on each get() from an RxSharedPreferences, an
 * AssetSyncHandler, a ReadinessSyncHandler and an AppSessionStore. In this package,
 * MediaSyncFactory and ZoneViewModelFactory are factories for the two handler types.
 * CourseSyncFactory takes SyncManager as one of its inputs.
 */
package app.sync;

import com.f2prateek.rx.preferences2.RxSharedPreferences;

import javax.inject.Provider;

import app.session.AppSessionStore;

import dagger.internal.Factory;

public final class SessionViewModelFactory implements Factory<SyncManager> {
    private final Provider<AssetSyncHandler> callbackProvider;
    private final Provider<AppSessionStore> userRepositoryProvider;
    private final Provider<RxSharedPreferences> userProvider;
    private final Provider<ReadinessSyncHandler> zoneProvider;

    /**
     * The parameter order matches the SyncManager constructor, and the fields are declared in a
     * different order. Only these assignments fix the mapping: callbackProvider holds the
     * AssetSyncHandler and zoneProvider holds the ReadinessSyncHandler.
     */
    public SessionViewModelFactory(Provider<RxSharedPreferences> userProvider, Provider<AssetSyncHandler> callbackProvider, Provider<ReadinessSyncHandler> zoneProvider, Provider<AppSessionStore> userRepositoryProvider) {
        this.userProvider = userProvider;
        this.callbackProvider = callbackProvider;
        this.zoneProvider = zoneProvider;
        this.userRepositoryProvider = userRepositoryProvider;
    }

    public static SessionViewModelFactory create(Provider<RxSharedPreferences> userProvider, Provider<AssetSyncHandler> callbackProvider, Provider<ReadinessSyncHandler> zoneProvider, Provider<AppSessionStore> userRepositoryProvider) {
        return new SessionViewModelFactory(userProvider, callbackProvider, zoneProvider, userRepositoryProvider);
    }

    public static SyncManager newInstance(RxSharedPreferences rxSharedPreferences, AssetSyncHandler assetSyncHandler, ReadinessSyncHandler readinessSyncHandler, AppSessionStore appSessionStore) {
        return new SyncManager(rxSharedPreferences, assetSyncHandler, readinessSyncHandler, appSessionStore);
    }

    @Override
    public SyncManager get() {
        // The four values are resolved fresh on each call and passed in the same order as the
        // constructor parameters.
        return newInstance(this.userProvider.get(), this.callbackProvider.get(), this.zoneProvider.get(), this.userRepositoryProvider.get());
    }
}
