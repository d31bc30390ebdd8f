/*
 * Creates the AuthApi binding by passing a Retrofit from retrofitProvider to
 * NetworkModule2.provideLoginApi. The Retrofit is requested only in get(), never in the
 * constructor, and again on each call.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.api.AuthApi;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class SyncApiFactory implements Factory<AuthApi> {
    private final NetworkModule2 module;
    private final Provider<Retrofit> retrofitProvider;

    public SyncApiFactory(NetworkModule2 networkModule2, Provider<Retrofit> provider) {
        this.module = networkModule2;
        this.retrofitProvider = provider;
    }

    public static SyncApiFactory create(NetworkModule2 networkModule2, Provider<Retrofit> provider) {
        return new SyncApiFactory(networkModule2, provider);
    }

    /**
     * Static route used without an instance; a null AuthApi becomes a NullPointerException.
     */
    public static AuthApi provideSyncApi(NetworkModule2 networkModule2, Retrofit networkClient) {
        return Preconditions.checkNotNullFromProvides(networkModule2.provideLoginApi(networkClient));
    }

    @Override
    public AuthApi get() {
        return provideSyncApi(this.module, this.retrofitProvider.get());
    }
}
