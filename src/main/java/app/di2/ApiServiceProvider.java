package app.di2;

import okhttp3.OkHttpClient;

public final class ApiServiceProvider implements a50.d_2<mb0.v_2> {
  private final NetworkModule module;

  private final k80.a_2<com.google.gson.f_2> gsonProvider;

  private final k80.a_2<OkHttpClient> okHttpClientProvider;

  public ApiServiceProvider(NetworkModule module, k80.a_2<com.google.gson.f_2> gsonProvider,
      k80.a_2<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public mb0.v_2 get() {
    // Arguments are evaluated left to right, so the gson source is asked before the client source.
    // Both are asked again on every call.
    return provideApiService(module, gsonProvider.get(), okHttpClientProvider.get());
  }

  public static ApiServiceProvider create(NetworkModule module,
      k80.a_2<com.google.gson.f_2> gsonProvider, k80.a_2<OkHttpClient> okHttpClientProvider) {
    return new ApiServiceProvider(module, gsonProvider, okHttpClientProvider);
  }

  /**
   * Static, so a caller with a gson and a client in hand needs no factory instance.
   */
  public static mb0.v_2 provideApiService(NetworkModule instance, com.google.gson.f_2 gson,
      OkHttpClient okHttpClient) {
    return a50.h_2.e(instance.provideRetrofitNoAuth(gson, okHttpClient));
  }
}
