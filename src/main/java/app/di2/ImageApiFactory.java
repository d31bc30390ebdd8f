package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.api.IltApi;
import com.caltavik.android.base.NetworkClient;
import javax.inject.Provider;

/**
 * Supplies an IltApi from NetworkModule2.provideEntityApi, built on a NetworkClient.
 */
public final class ImageApiFactory implements Factory<IltApi> {
    private final NetworkModule2 module;

    private final Provider<NetworkClient> clientProvider;

    public ImageApiFactory(NetworkModule2 module, Provider<NetworkClient> clientProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
    }

    public static ImageApiFactory create(NetworkModule2 module,
                                         Provider<NetworkClient> clientProvider) {
        return new ImageApiFactory(module, clientProvider);
    }

    /**
     * A null result from the module throws NullPointerException rather than being injected.
     */
    public static IltApi provideImageApi(NetworkModule2 instance, NetworkClient client) {
        return Preconditions.checkNotNullFromProvides(instance.provideEntityApi(client));
    }

    /**
     * The client is resolved per call, never held by the factory.
     */
    @Override
    public IltApi get() {
        return provideImageApi(module, clientProvider.get());
    }
}
