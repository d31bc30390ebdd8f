package app.di2;

import a50.d_2;
import a50.h_2;
import app.network.AppDownInterceptor;
import app.network.ApiErrorLogInterceptor;
import app.network.MultiRegionInterceptor;
import app.network.OfflineInterceptor;
import k80.a_2;
import okhttp3.OkHttpClient;

/**
 * Builds an OkHttpClient with no token interceptor by calling provideOkHttpClientNoAuth with four
 * interceptors.
 */
public final class HttpClientFactory implements d_2<OkHttpClient> {
    /**
     * Fields follow their type arguments: authProvider yields OfflineInterceptor, loggingProvider
     * MultiRegionInterceptor, headerProvider AppDownInterceptor, and cacheProvider
     * ApiErrorLogInterceptor.
     */
    private final a_2<OfflineInterceptor> authProvider;
    private final a_2<ApiErrorLogInterceptor> cacheProvider;
    private final a_2<AppDownInterceptor> headerProvider;
    private final a_2<MultiRegionInterceptor> loggingProvider;
    private final ApiModule module;

    public HttpClientFactory(ApiModule apiModule, a_2<OfflineInterceptor> authProvider, a_2<MultiRegionInterceptor> loggingProvider, a_2<AppDownInterceptor> headerProvider, a_2<ApiErrorLogInterceptor> cacheProvider) {
        this.module = apiModule;
        this.authProvider = authProvider;
        this.loggingProvider = loggingProvider;
        this.headerProvider = headerProvider;
        this.cacheProvider = cacheProvider;
    }

    public static HttpClientFactory create(ApiModule apiModule, a_2<OfflineInterceptor> authProvider, a_2<MultiRegionInterceptor> loggingProvider, a_2<AppDownInterceptor> headerProvider, a_2<ApiErrorLogInterceptor> cacheProvider) {
        return new HttpClientFactory(apiModule, authProvider, loggingProvider, headerProvider, cacheProvider);
    }

    public static OkHttpClient provideOkHttpClient(ApiModule apiModule, OfflineInterceptor offlineInterceptor, MultiRegionInterceptor multiRegionInterceptor, AppDownInterceptor appDownInterceptor, ApiErrorLogInterceptor apiErrorLogInterceptor) {
        return h_2.e(apiModule.provideOkHttpClientNoAuth(offlineInterceptor, multiRegionInterceptor, appDownInterceptor, apiErrorLogInterceptor));
    }

    @Override
    public OkHttpClient get() {
        // Order matches provideOkHttpClient's parameters. The four types are distinct, so a swap
        // would not compile.
        return provideOkHttpClient(this.module, this.authProvider.get(), this.loggingProvider.get(), this.headerProvider.get(), this.cacheProvider.get());
    }
}
