/*
 * Builds the OkHttpClient that NetworkModule.provideOkHttpClientNoAuth returns from four
 * interceptors: offline, multi-region, app-down and API-error-log. get() draws one interceptor
 * from each provider and passes them in that fixed order after the stored module. No token
 * interceptor takes part, unlike in HttpClientWithAuthFactory. Every get() repeats the four
 * lookups and the module call.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.network.AppDownInterceptor;
import app.network.ApiErrorLogInterceptor;
import app.network.MultiRegionInterceptor;
import app.network.OfflineInterceptor;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class HttpClientFactory implements Factory<OkHttpClient> {
    /**
     * Yields the OfflineInterceptor. Likewise, loggingProvider yields the MultiRegionInterceptor,
     * headerProvider the AppDownInterceptor and cacheProvider the ApiErrorLogInterceptor.
     */
    private final Provider<OfflineInterceptor> authProvider;
    private final Provider<ApiErrorLogInterceptor> cacheProvider;
    private final Provider<AppDownInterceptor> headerProvider;
    private final Provider<MultiRegionInterceptor> loggingProvider;
    private final NetworkModule module;

    public HttpClientFactory(NetworkModule apiModule, Provider<OfflineInterceptor> authProvider, Provider<MultiRegionInterceptor> loggingProvider, Provider<AppDownInterceptor> headerProvider, Provider<ApiErrorLogInterceptor> cacheProvider) {
        this.module = apiModule;
        this.authProvider = authProvider;
        this.loggingProvider = loggingProvider;
        this.headerProvider = headerProvider;
        this.cacheProvider = cacheProvider;
    }

    public static HttpClientFactory create(NetworkModule apiModule, Provider<OfflineInterceptor> authProvider, Provider<MultiRegionInterceptor> loggingProvider, Provider<AppDownInterceptor> headerProvider, Provider<ApiErrorLogInterceptor> cacheProvider) {
        return new HttpClientFactory(apiModule, authProvider, loggingProvider, headerProvider, cacheProvider);
    }

    /**
     * A null client from the module raises a NullPointerException.
     */
    public static OkHttpClient provideOkHttpClient(NetworkModule apiModule, OfflineInterceptor offlineInterceptor, MultiRegionInterceptor multiRegionInterceptor, AppDownInterceptor appDownInterceptor, ApiErrorLogInterceptor apiErrorLogInterceptor) {
        return Preconditions.checkNotNullFromProvides(apiModule.provideOkHttpClientNoAuth(offlineInterceptor, multiRegionInterceptor, appDownInterceptor, apiErrorLogInterceptor));
    }

    @Override
    public OkHttpClient get() {
        return provideOkHttpClient(this.module, this.authProvider.get(), this.loggingProvider.get(), this.headerProvider.get(), this.cacheProvider.get());
    }
}
