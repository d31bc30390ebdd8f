package app.di2;

import a50.d_2;
import a50.h_2;
import app.network.AppDownInterceptor;
import app.network.ApiErrorLogInterceptor;
import app.network.MultiRegionInterceptor;
import app.network.OfflineInterceptor;
import auth.TokenAuthInterceptor;
import k80.a_2;
import okhttp3.OkHttpClient;

/**
 * Builds the OkHttpClient that carries TokenAuthInterceptor. HttpClientFactory builds the variant
 * without it through provideOkHttpClientNoAuth.
 */
public final class HttpClientWithAuthFactory implements d_2<OkHttpClient> {
    /**
     * Provider fields follow their type arguments, not their names: sessionProvider yields
     * OfflineInterceptor, loggingProvider MultiRegionInterceptor, headerProvider
     * AppDownInterceptor, and cacheProvider ApiErrorLogInterceptor.
     */
    private final a_2<TokenAuthInterceptor> authProvider;
    private final a_2<ApiErrorLogInterceptor> cacheProvider;
    private final a_2<AppDownInterceptor> headerProvider;
    private final a_2<MultiRegionInterceptor> loggingProvider;
    private final ApiModule module;
    private final a_2<OfflineInterceptor> sessionProvider;

    public HttpClientWithAuthFactory(ApiModule apiModule, a_2<TokenAuthInterceptor> authProvider, a_2<OfflineInterceptor> sessionProvider, a_2<MultiRegionInterceptor> loggingProvider, a_2<AppDownInterceptor> headerProvider, a_2<ApiErrorLogInterceptor> cacheProvider) {
        this.module = apiModule;
        this.authProvider = authProvider;
        this.sessionProvider = sessionProvider;
        this.loggingProvider = loggingProvider;
        this.headerProvider = headerProvider;
        this.cacheProvider = cacheProvider;
    }

    public static HttpClientWithAuthFactory create(ApiModule apiModule, a_2<TokenAuthInterceptor> authProvider, a_2<OfflineInterceptor> sessionProvider, a_2<MultiRegionInterceptor> loggingProvider, a_2<AppDownInterceptor> headerProvider, a_2<ApiErrorLogInterceptor> cacheProvider) {
        return new HttpClientWithAuthFactory(apiModule, authProvider, sessionProvider, loggingProvider, headerProvider, cacheProvider);
    }

    public static OkHttpClient provideOkHttpClient(ApiModule apiModule, TokenAuthInterceptor tokenAuthInterceptor, OfflineInterceptor offlineInterceptor, MultiRegionInterceptor multiRegionInterceptor, AppDownInterceptor appDownInterceptor, ApiErrorLogInterceptor apiErrorLogInterceptor) {
        return h_2.e(apiModule.provideOkHttpClient(tokenAuthInterceptor, offlineInterceptor, multiRegionInterceptor, appDownInterceptor, apiErrorLogInterceptor));
    }

    @Override
    public OkHttpClient get() {
        // Arguments follow provideOkHttpClient's parameter order. All five types differ, so a
        // swapped pair fails to compile.
        return provideOkHttpClient(this.module, this.authProvider.get(), this.sessionProvider.get(), this.loggingProvider.get(), this.headerProvider.get(), this.cacheProvider.get());
    }
}
