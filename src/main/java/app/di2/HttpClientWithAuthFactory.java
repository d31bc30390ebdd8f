/*
 * Builds an OkHttpClient with NetworkModule.provideOkHttpClient, which also takes a
 * TokenAuthInterceptor, unlike the provideOkHttpClientNoAuth call in HttpClientFactory. get()
 * draws one object from each of the five providers and passes them after the stored module in this
 * order: token, offline, multi-region, app-down, API-error-log. Nothing is cached, so every get()
 * repeats all five lookups and the module call.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.network.AppDownInterceptor;
import app.network.ApiErrorLogInterceptor;
import app.network.MultiRegionInterceptor;
import app.network.OfflineInterceptor;
import app.auth.TokenAuthInterceptor;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class HttpClientWithAuthFactory implements Factory<OkHttpClient> {
    /**
     * Yields the TokenAuthInterceptor that sets this client apart from the one HttpClientFactory
     * builds.
     */
    private final Provider<TokenAuthInterceptor> authProvider;
    private final Provider<ApiErrorLogInterceptor> cacheProvider;
    private final Provider<AppDownInterceptor> headerProvider;
    private final Provider<MultiRegionInterceptor> loggingProvider;
    private final NetworkModule module;
    /**
     * Yields the OfflineInterceptor. loggingProvider gives the MultiRegionInterceptor,
     * headerProvider the AppDownInterceptor and cacheProvider the ApiErrorLogInterceptor.
     */
    private final Provider<OfflineInterceptor> sessionProvider;

    /**
     * Takes the providers in the same order in which get() passes their values on, matching the
     * parameters of provideOkHttpClient.
     */
    public HttpClientWithAuthFactory(NetworkModule apiModule, Provider<TokenAuthInterceptor> authProvider, Provider<OfflineInterceptor> sessionProvider, Provider<MultiRegionInterceptor> loggingProvider, Provider<AppDownInterceptor> headerProvider, Provider<ApiErrorLogInterceptor> cacheProvider) {
        this.module = apiModule;
        this.authProvider = authProvider;
        this.sessionProvider = sessionProvider;
        this.loggingProvider = loggingProvider;
        this.headerProvider = headerProvider;
        this.cacheProvider = cacheProvider;
    }

    public static HttpClientWithAuthFactory create(NetworkModule apiModule, Provider<TokenAuthInterceptor> authProvider, Provider<OfflineInterceptor> sessionProvider, Provider<MultiRegionInterceptor> loggingProvider, Provider<AppDownInterceptor> headerProvider, Provider<ApiErrorLogInterceptor> cacheProvider) {
        return new HttpClientWithAuthFactory(apiModule, authProvider, sessionProvider, loggingProvider, headerProvider, cacheProvider);
    }

    /**
     * A null client from provideOkHttpClient raises a NullPointerException.
     */
    public static OkHttpClient provideOkHttpClient(NetworkModule apiModule, TokenAuthInterceptor tokenAuthInterceptor, OfflineInterceptor offlineInterceptor, MultiRegionInterceptor multiRegionInterceptor, AppDownInterceptor appDownInterceptor, ApiErrorLogInterceptor apiErrorLogInterceptor) {
        return Preconditions.checkNotNullFromProvides(apiModule.provideOkHttpClient(tokenAuthInterceptor, offlineInterceptor, multiRegionInterceptor, appDownInterceptor, apiErrorLogInterceptor));
    }

    @Override
    public OkHttpClient get() {
        return provideOkHttpClient(this.module, this.authProvider.get(), this.sessionProvider.get(), this.loggingProvider.get(), this.headerProvider.get(), this.cacheProvider.get());
    }
}
