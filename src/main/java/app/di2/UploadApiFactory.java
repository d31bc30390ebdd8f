package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.api.MediaUploadApi;
import javax.inject.Provider;
import mb0.v_2;

/**
 * Supplies a MediaUploadApi through NetworkModule2.provideUploadApi, using the networkClient from
 * retrofitProvider.
 */
public final class UploadApiFactory implements Factory<MediaUploadApi> {
    private final NetworkModule2 module;
    private final Provider<v_2> retrofitProvider;

    public UploadApiFactory(NetworkModule2 networkModule2, Provider<v_2> provider) {
        this.module = networkModule2;
        this.retrofitProvider = provider;
    }

    public static UploadApiFactory create(NetworkModule2 networkModule2, Provider<v_2> provider) {
        return new UploadApiFactory(networkModule2, provider);
    }

    public static MediaUploadApi provideUploadApi(NetworkModule2 networkModule2, v_2 networkClient) {
        return Preconditions.checkNotNullFromProvides(networkModule2.provideUploadApi(networkClient));
    }

    @Override
    public MediaUploadApi get() {
        // The client is resolved on every call, and no API instance is cached here.
        return provideUploadApi(this.module, this.retrofitProvider.get());
    }
}
