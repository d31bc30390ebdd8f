/*
 * Dagger factory whose get() resolves five providers and passes their values, in constructor
 * order, to newInstance, which calls the GalriTiaManager constructor. The public constructor and
 * create are two equivalent ways to build the factory. Each provider is consulted once per get(),
 * so a factory reused many times yields a new manager each time. Those managers share dependencies
 * only if the providers themselves return shared objects.
 */
package app.sync;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.caltavik.sync.service.data.SyncResourceProvider;

import app.sync.fetch.GalriTiaHelper;

/**
 * Builds a new GalriTiaManager per get() from a context, API client, executor supplier, Gson and
 * fetch config.
 */
public final class NetworkClientFactory implements Factory<GalriTiaManager> {
    private final Provider<SyncResourceProvider> apiProvider;
    private final Provider<Context> contextProvider;
    /**
     * Supplies the GalriTiaHelper passed as the last argument, which newInstance names
     * fetchConfig.
     */
    private final Provider<GalriTiaHelper> configProvider;
    private final Provider<Gson> gsonProvider;
    /**
     * Holds the ExecutorSupplier provider, which fills the third constructor slot.
     */
    private final Provider<ExecutorSupplier> interceptorProvider;

    /**
     * Fields are declared alphabetically. The parameter order here matches create, newInstance and
     * get, and it must keep matching the GalriTiaManager constructor.
     */
    public NetworkClientFactory(Provider<Context> contextProvider, Provider<SyncResourceProvider> apiProvider, Provider<ExecutorSupplier> interceptorProvider, Provider<Gson> gsonProvider, Provider<GalriTiaHelper> configProvider) {
        this.contextProvider = contextProvider;
        this.apiProvider = apiProvider;
        this.interceptorProvider = interceptorProvider;
        this.gsonProvider = gsonProvider;
        this.configProvider = configProvider;
    }

    public static NetworkClientFactory create(Provider<Context> contextProvider, Provider<SyncResourceProvider> apiProvider, Provider<ExecutorSupplier> interceptorProvider, Provider<Gson> gsonProvider, Provider<GalriTiaHelper> configProvider) {
        return new NetworkClientFactory(contextProvider, apiProvider, interceptorProvider, gsonProvider, configProvider);
    }

    public static GalriTiaManager newInstance(Context context, SyncResourceProvider apiClient, ExecutorSupplier executorSupplier, Gson gson, GalriTiaHelper fetchConfig) {
        return new GalriTiaManager(context, apiClient, executorSupplier, gson, fetchConfig);
    }

    @Override
    public GalriTiaManager get() {
        // Argument order is context, API client, executor supplier, Gson, then the fetch helper,
        // matching newInstance exactly.
        return newInstance(this.contextProvider.get(), this.apiProvider.get(), this.interceptorProvider.get(), this.gsonProvider.get(), this.configProvider.get());
    }
}
