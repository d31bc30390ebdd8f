/*
 * Builds an ESignApi on demand: get() resolves a Retrofit from the stored provider and passes it,
 * with the module, to provideMediaApi, which null-checks the module's result.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.api.ESignApi;
import retrofit2.Retrofit;
import javax.inject.Provider;

/**
 * Supplies an ESignApi from NetworkModule2.provideESignApi, built on a Retrofit.
 */
public final class MediaApiFactory implements Factory<ESignApi> {
    private final NetworkModule2 module;

    /**
     * Resolved per get(), so building this factory does not obtain a Retrofit.
     */
    private final Provider<Retrofit> clientProvider;

    public MediaApiFactory(NetworkModule2 module, Provider<Retrofit> clientProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
    }

    public static MediaApiFactory create(NetworkModule2 module,
                                         Provider<Retrofit> clientProvider) {
        return new MediaApiFactory(module, clientProvider);
    }

    public static ESignApi provideMediaApi(NetworkModule2 instance, Retrofit client) {
        // A null from provideESignApi becomes a NullPointerException here.
        return Preconditions.checkNotNullFromProvides(instance.provideESignApi(client));
    }

    @Override
    public ESignApi get() {
        return provideMediaApi(module, clientProvider.get());
    }
}
