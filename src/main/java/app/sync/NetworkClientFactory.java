package app.sync;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import network.ApiClient;

import app.sync.fetch.FetchConfig;

/**
 * Builds a new GalriTiaManager per get() from a context, API client, executor supplier, Gson and
 * fetch config.
 */
public final class NetworkClientFactory implements Factory<GalriTiaManager> {
    private final Provider<ApiClient> apiProvider;
    private final Provider<Context> contextProvider;
    private final Provider<FetchConfig> configProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<ExecutorSupplier> interceptorProvider;

    /**
     * Fields are declared alphabetically. The parameter order here matches create, newInstance and
     * get, and it must keep matching the GalriTiaManager constructor.
     */
    public NetworkClientFactory(Provider<Context> contextProvider, Provider<ApiClient> apiProvider, Provider<ExecutorSupplier> interceptorProvider, Provider<Gson> gsonProvider, Provider<FetchConfig> configProvider) {
        this.contextProvider = contextProvider;
        this.apiProvider = apiProvider;
        this.interceptorProvider = interceptorProvider;
        this.gsonProvider = gsonProvider;
        this.configProvider = configProvider;
    }

    public static NetworkClientFactory create(Provider<Context> contextProvider, Provider<ApiClient> apiProvider, Provider<ExecutorSupplier> interceptorProvider, Provider<Gson> gsonProvider, Provider<FetchConfig> configProvider) {
        return new NetworkClientFactory(contextProvider, apiProvider, interceptorProvider, gsonProvider, configProvider);
    }

    public static GalriTiaManager newInstance(Context context, ApiClient apiClient, ExecutorSupplier executorSupplier, Gson gson, FetchConfig fetchConfig) {
        return new GalriTiaManager(context, apiClient, executorSupplier, gson, fetchConfig);
    }

    @Override
    public GalriTiaManager get() {
        // Providers resolve left to right, once per get().
        return newInstance(this.contextProvider.get(), this.apiProvider.get(), this.interceptorProvider.get(), this.gsonProvider.get(), this.configProvider.get());
    }
}
