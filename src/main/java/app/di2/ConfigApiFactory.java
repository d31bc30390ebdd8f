package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.sync.fetch.SyncApi;
import javax.inject.Provider;
import mb0.v_2;

/**
 * Supplies a SyncApi through NetworkModule2.provideSyncApi, using the networkClient from
 * retrofitProvider.
 */
public final class ConfigApiFactory implements Factory<SyncApi> {
    private final NetworkModule2 module;
    private final Provider<v_2> retrofitProvider;

    public ConfigApiFactory(NetworkModule2 networkModule2, Provider<v_2> provider) {
        this.module = networkModule2;
        this.retrofitProvider = provider;
    }

    public static ConfigApiFactory create(NetworkModule2 networkModule2, Provider<v_2> provider) {
        return new ConfigApiFactory(networkModule2, provider);
    }

    public static SyncApi provideConfigApi(NetworkModule2 networkModule2, v_2 networkClient) {
        return Preconditions.checkNotNullFromProvides(networkModule2.provideSyncApi(networkClient));
    }

    @Override
    public SyncApi get() {
        // The client is resolved on every call, and no SyncApi is stored here.
        return provideConfigApi(this.module, this.retrofitProvider.get());
    }
}
