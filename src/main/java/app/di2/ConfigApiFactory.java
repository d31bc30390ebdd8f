/*
 * Builds the SyncApi binding: get() pulls a Retrofit from retrofitProvider and passes it with the
 * stored NetworkModule2 to provideSyncApi. Each get() repeats both steps, so any reuse of the
 * Retrofit or the API object depends on the provider and the module.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.sync.fetch.SyncApi;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ConfigApiFactory implements Factory<SyncApi> {
    private final NetworkModule2 module;
    private final Provider<Retrofit> retrofitProvider;

    public ConfigApiFactory(NetworkModule2 networkModule2, Provider<Retrofit> provider) {
        this.module = networkModule2;
        this.retrofitProvider = provider;
    }

    public static ConfigApiFactory create(NetworkModule2 networkModule2, Provider<Retrofit> provider) {
        return new ConfigApiFactory(networkModule2, provider);
    }

    /**
     * A null from the module is turned into a NullPointerException.
     */
    public static SyncApi provideConfigApi(NetworkModule2 networkModule2, Retrofit networkClient) {
        return Preconditions.checkNotNullFromProvides(networkModule2.provideSyncApi(networkClient));
    }

    @Override
    public SyncApi get() {
        return provideConfigApi(this.module, this.retrofitProvider.get());
    }
}
