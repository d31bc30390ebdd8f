/*
 * Every API factory in this package takes a provider of the Retrofit type built here. get()
 * fetches a Gson and then an OkHttpClient, and hands both with the stored NetworkModule to
 * provideRetrofit. Each call repeats the lookups and the module call.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.google.gson.Gson;
import javax.inject.Provider;
import retrofit2.Retrofit;
import okhttp3.OkHttpClient;

/**
 * Combines Gson and OkHttpClient through NetworkModule.provideRetrofit into a v_2 value. This class
 * keeps no result.
 */
public final class RetrofitFactory implements Factory<Retrofit> {
    /**
     * Both HttpClientFactory and HttpClientWithAuthFactory yield OkHttpClient; which one feeds
     * this provider is settled where it is wired.
     */
    private final Provider<OkHttpClient> clientProvider;
    private final Provider<Gson> gsonProvider;
    private final NetworkModule module;

    public RetrofitFactory(NetworkModule apiModule, Provider<Gson> gsonProvider, Provider<OkHttpClient> clientProvider) {
        this.module = apiModule;
        this.gsonProvider = gsonProvider;
        this.clientProvider = clientProvider;
    }

    public static RetrofitFactory create(NetworkModule apiModule, Provider<Gson> gsonProvider, Provider<OkHttpClient> clientProvider) {
        return new RetrofitFactory(apiModule, gsonProvider, clientProvider);
    }

    /**
     * A null Retrofit raises a NullPointerException.
     */
    public static Retrofit provideRetrofit(NetworkModule apiModule, Gson gson, OkHttpClient okHttpClient) {
        return Preconditions.checkNotNullFromProvides(apiModule.provideRetrofit(gson, okHttpClient));
    }

    @Override
    public Retrofit get() {
        return provideRetrofit(this.module, this.gsonProvider.get(), this.clientProvider.get());
    }
}
