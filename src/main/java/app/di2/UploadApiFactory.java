/*
 * Builds the MediaUploadApi binding: get() draws a Retrofit from retrofitProvider and passes it
 * with the stored NetworkModule2 to provideUploadApi. Neither the Retrofit nor the API is kept, so
 * every get() repeats the lookup and the module call.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.api.MediaUploadApi;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class UploadApiFactory implements Factory<MediaUploadApi> {
    private final NetworkModule2 module;
    private final Provider<Retrofit> retrofitProvider;

    public UploadApiFactory(NetworkModule2 networkModule2, Provider<Retrofit> provider) {
        this.module = networkModule2;
        this.retrofitProvider = provider;
    }

    public static UploadApiFactory create(NetworkModule2 networkModule2, Provider<Retrofit> provider) {
        return new UploadApiFactory(networkModule2, provider);
    }

    /**
     * A null API from the module raises a NullPointerException.
     */
    public static MediaUploadApi provideUploadApi(NetworkModule2 networkModule2, Retrofit networkClient) {
        return Preconditions.checkNotNullFromProvides(networkModule2.provideUploadApi(networkClient));
    }

    @Override
    public MediaUploadApi get() {
        return provideUploadApi(this.module, this.retrofitProvider.get());
    }
}
