package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import coaching.network.CoachingApi;
import retrofit2.Retrofit;
import javax.inject.Provider;

/**
 * Supplies a CoachingApi from NetworkModule2.provideCoachingMissionApi, built on a Retrofit.
 */
public final class CoachingApiFactory implements Factory<CoachingApi> {
    private final NetworkModule2 module;

    private final Provider<Retrofit> clientProvider;

    public CoachingApiFactory(NetworkModule2 module, Provider<Retrofit> clientProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
    }

    public static CoachingApiFactory create(NetworkModule2 module,
                                         Provider<Retrofit> clientProvider) {
        return new CoachingApiFactory(module, clientProvider);
    }

    /**
     * A null result from the module throws NullPointerException rather than being injected.
     */
    public static CoachingApi provideSyncApi(NetworkModule2 instance, Retrofit client) {
        return Preconditions.checkNotNullFromProvides(instance.provideCoachingMissionApi(client));
    }

    /**
     * The client is resolved at call time, not at construction, so building this factory does not
     * obtain a Retrofit.
     */
    @Override
    public CoachingApi get() {
        return provideSyncApi(module, clientProvider.get());
    }
}
