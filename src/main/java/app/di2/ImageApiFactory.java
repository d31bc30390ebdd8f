/*
 * Builds an IltApi on demand: get() resolves a Retrofit from the stored provider and passes it,
 * with the module, to provideImageApi, which null-checks the module's result.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.api.IltApi;
import retrofit2.Retrofit;
import javax.inject.Provider;

/**
 * Supplies an IltApi from NetworkModule2.provideEntityApi, built on a Retrofit.
 */
public final class ImageApiFactory implements Factory<IltApi> {
    private final NetworkModule2 module;

    /**
     * Resolved per get(), so building this factory does not obtain a Retrofit.
     */
    private final Provider<Retrofit> clientProvider;

    public ImageApiFactory(NetworkModule2 module, Provider<Retrofit> clientProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
    }

    public static ImageApiFactory create(NetworkModule2 module,
                                         Provider<Retrofit> clientProvider) {
        return new ImageApiFactory(module, clientProvider);
    }

    /**
     * A null from provideEntityApi becomes a NullPointerException here.
     */
    public static IltApi provideImageApi(NetworkModule2 instance, Retrofit client) {
        return Preconditions.checkNotNullFromProvides(instance.provideEntityApi(client));
    }

    @Override
    public IltApi get() {
        return provideImageApi(module, clientProvider.get());
    }
}
