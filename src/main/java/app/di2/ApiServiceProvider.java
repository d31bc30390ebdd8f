package app.di2;

import okhttp3.OkHttpClient;

public final class ApiServiceProvider implements dagger.internal.Factory<mb0.v_2> {
  private final NetworkModule module;

  private final javax.inject.Provider<com.google.gson.f_2> gsonProvider;

  private final javax.inject.Provider<OkHttpClient> okHttpClientProvider;

  public ApiServiceProvider(NetworkModule module, javax.inject.Provider<com.google.gson.f_2> gsonProvider,
      javax.inject.Provider<OkHttpClient> okHttpClientProvider) {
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
      javax.inject.Provider<com.google.gson.f_2> gsonProvider, javax.inject.Provider<OkHttpClient> okHttpClientProvider) {
    return new ApiServiceProvider(module, gsonProvider, okHttpClientProvider);
  }

  /**
   * Static, so a caller with a gson and a client in hand needs no factory instance.
   */
  public static mb0.v_2 provideApiService(NetworkModule instance, com.google.gson.f_2 gson,
      OkHttpClient okHttpClient) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideRetrofitNoAuth(gson, okHttpClient));
  }
}
