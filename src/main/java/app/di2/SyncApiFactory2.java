package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import coaching.network.CoachingApi;
import com.caltavik.android.base.NetworkClient;
import javax.inject.Provider;

/**
 * Supplies a CoachingApi from NetworkModule2.provideCoachingMissionApi, built on a NetworkClient.
 */
public final class SyncApiFactory2 implements Factory<CoachingApi> {
    private final NetworkModule2 module;

    private final Provider<NetworkClient> clientProvider;

    public SyncApiFactory2(NetworkModule2 module, Provider<NetworkClient> clientProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
    }

    public static SyncApiFactory2 create(NetworkModule2 module,
                                         Provider<NetworkClient> clientProvider) {
        return new SyncApiFactory2(module, clientProvider);
    }

    /**
     * A null result from the module throws NullPointerException rather than being injected.
     */
    public static CoachingApi provideSyncApi(NetworkModule2 instance, NetworkClient client) {
        return Preconditions.checkNotNullFromProvides(instance.provideCoachingMissionApi(client));
    }

    /**
     * The client is resolved at call time, not at construction, so building this factory does not
     * obtain a NetworkClient.
     */
    @Override
    public CoachingApi get() {
        return provideSyncApi(module, clientProvider.get());
    }
}
