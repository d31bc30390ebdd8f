package app.di2;

import a50.d_2;
import a50.h_2;
import app.sync.fetch.SyncApi;
import k80.a_2;
import mb0.v_2;

/**
 * Supplies a SyncApi through NetworkModule2.provideSyncApi, using the networkClient from
 * retrofitProvider.
 */
public final class ConfigApiFactory implements d_2<SyncApi> {
    private final NetworkModule2 module;
    private final a_2<v_2> retrofitProvider;

    public ConfigApiFactory(NetworkModule2 networkModule2, a_2<v_2> provider) {
        this.module = networkModule2;
        this.retrofitProvider = provider;
    }

    public static ConfigApiFactory create(NetworkModule2 networkModule2, a_2<v_2> provider) {
        return new ConfigApiFactory(networkModule2, provider);
    }

    public static SyncApi provideConfigApi(NetworkModule2 networkModule2, v_2 networkClient) {
        return h_2.e(networkModule2.provideSyncApi(networkClient));
    }

    @Override
    public SyncApi get() {
        // The client is resolved on every call, and no SyncApi is stored here.
        return provideConfigApi(this.module, this.retrofitProvider.get());
    }
}
