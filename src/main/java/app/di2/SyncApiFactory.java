package app.di2;

import a50.d_2;
import a50.h_2;
import app.api.AuthApi;
import k80.a_2;
import mb0.v_2;

/**
 * Supplies an AuthApi through NetworkModule2.provideLoginApi, using the networkClient from
 * retrofitProvider.
 */
public final class SyncApiFactory implements d_2<AuthApi> {
    private final NetworkModule2 module;
    private final a_2<v_2> retrofitProvider;

    public SyncApiFactory(NetworkModule2 networkModule2, a_2<v_2> provider) {
        this.module = networkModule2;
        this.retrofitProvider = provider;
    }

    public static SyncApiFactory create(NetworkModule2 networkModule2, a_2<v_2> provider) {
        return new SyncApiFactory(networkModule2, provider);
    }

    public static AuthApi provideSyncApi(NetworkModule2 networkModule2, v_2 networkClient) {
        return h_2.e(networkModule2.provideLoginApi(networkClient));
    }

    @Override
    public AuthApi get() {
        // The client is resolved on every call. This factory holds only the module and provider.
        return provideSyncApi(this.module, this.retrofitProvider.get());
    }
}
