package app.di2;

import a50.d_2;
import a50.h_2;
import com.google.gson.Gson;
import k80.a_2;
import mb0.v_2;
import okhttp3.OkHttpClient;

/**
 * Combines Gson and OkHttpClient through ApiModule.provideRetrofit into a v_2 value. This class
 * keeps no result.
 */
public final class RetrofitFactory implements d_2<v_2> {
    private final a_2<OkHttpClient> clientProvider;
    private final a_2<Gson> gsonProvider;
    private final ApiModule module;

    public RetrofitFactory(ApiModule apiModule, a_2<Gson> gsonProvider, a_2<OkHttpClient> clientProvider) {
        this.module = apiModule;
        this.gsonProvider = gsonProvider;
        this.clientProvider = clientProvider;
    }

    public static RetrofitFactory create(ApiModule apiModule, a_2<Gson> gsonProvider, a_2<OkHttpClient> clientProvider) {
        return new RetrofitFactory(apiModule, gsonProvider, clientProvider);
    }

    public static v_2 provideRetrofit(ApiModule apiModule, Gson gson, OkHttpClient okHttpClient) {
        return h_2.e(apiModule.provideRetrofit(gson, okHttpClient));
    }

    @Override
    public v_2 get() {
        // Gson is resolved before the client, and the module is asked again on every get().
        return provideRetrofit(this.module, this.gsonProvider.get(), this.clientProvider.get());
    }
}
