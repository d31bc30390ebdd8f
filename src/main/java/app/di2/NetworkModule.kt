/*
 * Builds OkHttp clients and Retrofit instances for the same base URL in two variants, with token
 * authentication and without it. Both start from a shared base builder that adds instrumentation,
 * Datadog request logging, tracing and event listening, plus a 30-second read timeout and a
 * 15-second connect timeout. Each variant then appends its own interceptors. The authenticated
 * client and its Retrofit are unscoped and rebuilt per injection, while the without_auth pair are
 * singletons.
 */
package app.di2

import app.auth.TokenAuthInterceptor
import app.monitoring.getDefaultTags
import app.network.ApiErrorLogInterceptor
import app.network.AppDownInterceptor
import app.network.MultiRegionInterceptor
import app.network.OfflineInterceptor
import app.util2.OkHttpClientConfigurator
import com.fullstory.instrumentation.InstrumentInjector
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Provides instances of [OkHttpClient] with their
 * interceptors
 * Also provides instances of Retrofit
 * with the base url
 */
@Module
class NetworkModule {


    /**
     * Returns a fresh builder on every call, so the two clients never share a mutable interceptor
     * list or configuration.
     */
    private fun createBaseClientBuilder(): OkHttpClient.Builder {
        return OkHttpClient.Builder()
            .apply {
                InstrumentInjector.okhttp_addNetworkInterceptor(this)
                OkHttpClientConfigurator.configure(this)
            }
            .addInterceptor(com.datadog.android.okhttp.DatadogInterceptor(getDefaultTags()))
            .addNetworkInterceptor(com.datadog.android.okhttp.trace.TracingInterceptor(getDefaultTags()))
            .eventListenerFactory(com.datadog.android.okhttp.DatadogEventListener.Factory())
            .apply {
                // The certificate pins are built here but not set on the client
                okhttp3.CertificatePinner
                    .Builder()
                    .add("*.service.example", "sha256/L7p6+Uy5WuOmFMdUy9TF8wvZ0sQSh9UjmMFhWBRlnLs=")
                    .add("*.service.example", "sha256/UmMsQSGs8K0bbVSl+g9PSiQq2XUAHjoEi8BZMSngWXQ=")
                    .add("*.service.example", "sha256/KNXp7XVHEoLZHaYMKPYF6P3HwLeibo0d2HFvpIv8kJ4=")
                    .add("*.service.example", "sha256/OvfD5m1Bg11YxXTUmMnYGPRgBfPvky3IthcYShKNGuY=")
                    .add("*.service.example", "sha256/WYiNIgu3s4tteHmhxEqtWXxTjFBFJ1PJmAJNOtxXq9I=")
                    .add("*.service.example", "sha256/KNXp7XVHEoLZHaYMKPYF6P3HwLeibo0d2HFvpIv8kJ4=")
                    .add("*.service.example", "sha256/OvfD5m1Bg11YxXTUmMnYGPRgBfPvky3IthcYShKNGuY=")
                    .build()
            }
            .readTimeout(30, TimeUnit.SECONDS)
            .connectTimeout(15, TimeUnit.SECONDS)
    }

    /**
     * OkHttp runs application interceptors in the order they were added, after those from the base
     * builder. The offline check sees each request before the token is attached, and the app-down
     * and error-log interceptors come next. MultiRegionInterceptor is a network interceptor, so it
     * runs once per network round trip, including redirects, and is skipped for responses served
     * from cache.
     */
    @Provides
    fun provideOkHttpClient(
        authTokenInterceptor: TokenAuthInterceptor,
        networkCheckInterceptor: OfflineInterceptor,
        commonHeaderNetworkInterceptor: MultiRegionInterceptor,
        appDownMonitoringInterceptor: AppDownInterceptor,
        apiEventLoggerInterceptor: ApiErrorLogInterceptor
    ): OkHttpClient {
        return createBaseClientBuilder()
            .addInterceptor(networkCheckInterceptor)
            .addInterceptor(authTokenInterceptor)
            .addInterceptor(appDownMonitoringInterceptor)
            .addInterceptor(apiEventLoggerInterceptor)
            .addNetworkInterceptor(commonHeaderNetworkInterceptor)
            .build()
    }

    /**
     * Calls are adapted to RxJava 2 types that subscribe on the io scheduler, and bodies are
     * converted with the injected Gson. With no scope, each injection builds a new Retrofit on
     * whichever unqualified client is injected.
     */
    @Provides
    fun provideRetrofit(gson: Gson, okHttpClient: OkHttpClient): Retrofit =
        Retrofit.Builder()
            .baseUrl("https://www.service.example")
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.createWithScheduler(io.reactivex.schedulers.Schedulers.io()))
            .client(okHttpClient)
            .build()

    /**
     * Same chain without TokenAuthInterceptor. As a singleton, all no-auth users share one client.
     */
    @Singleton
    @Provides
    @Named("without_auth")
    fun provideOkHttpClientNoAuth(
        networkCheckInterceptor: OfflineInterceptor,
        commonHeaderNetworkInterceptor: MultiRegionInterceptor,
        appDownMonitoringInterceptor: AppDownInterceptor,
        apiEventLoggerInterceptor: ApiErrorLogInterceptor
    ): OkHttpClient {
        // Uses the same order as the authenticated chain: offline check, app-down, error log, then
        // the header network interceptor.
        return createBaseClientBuilder()
            .addInterceptor(networkCheckInterceptor)
            .addInterceptor(appDownMonitoringInterceptor)
            .addInterceptor(apiEventLoggerInterceptor)
            .addNetworkInterceptor(commonHeaderNetworkInterceptor)
            .build()
    }

    @Singleton
    @Provides
    @Named("without_auth")
    fun provideRetrofitNoAuth(gson: Gson, @Named("without_auth") okHttpClient: OkHttpClient): Retrofit =
        Retrofit.Builder()
            .baseUrl("https://www.service.example")
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.createWithScheduler(io.reactivex.schedulers.Schedulers.io()))
            .client(okHttpClient)
            .build()
}
