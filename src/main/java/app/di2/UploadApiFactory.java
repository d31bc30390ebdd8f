package app.di2;

import a50.d_2;
import a50.h_2;
import app.api.MediaUploadApi;
import k80.a_2;
import mb0.v_2;

/**
 * Supplies a MediaUploadApi through NetworkModule2.provideUploadApi, using the networkClient from
 * retrofitProvider.
 */
public final class UploadApiFactory implements d_2<MediaUploadApi> {
    private final NetworkModule2 module;
    private final a_2<v_2> retrofitProvider;

    public UploadApiFactory(NetworkModule2 networkModule2, a_2<v_2> provider) {
        this.module = networkModule2;
        this.retrofitProvider = provider;
    }

    public static UploadApiFactory create(NetworkModule2 networkModule2, a_2<v_2> provider) {
        return new UploadApiFactory(networkModule2, provider);
    }

    public static MediaUploadApi provideUploadApi(NetworkModule2 networkModule2, v_2 networkClient) {
        return h_2.e(networkModule2.provideUploadApi(networkClient));
    }

    @Override
    public MediaUploadApi get() {
        // The client is resolved on every call, and no API instance is cached here.
        return provideUploadApi(this.module, this.retrofitProvider.get());
    }
}
