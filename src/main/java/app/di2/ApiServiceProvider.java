/*
 * Builds a retrofit2.Retrofit for injection by handing a Gson and an OkHttpClient to
 * NetworkModule.provideRetrofitNoAuth. Both dependencies are obtained from their providers on
 * every get(), and the result is null-checked before it is returned, so each call yields whatever
 * the module builds at that moment.
 */
package app.di2;

import okhttp3.OkHttpClient;

public final class ApiServiceProvider implements dagger.internal.Factory<retrofit2.Retrofit> {
  private final NetworkModule module;

  private final javax.inject.Provider<com.google.gson.Gson> gsonProvider;

  private final javax.inject.Provider<OkHttpClient> okHttpClientProvider;

  public ApiServiceProvider(NetworkModule module, javax.inject.Provider<com.google.gson.Gson> gsonProvider,
      javax.inject.Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public retrofit2.Retrofit get() {
    // Gson is requested before the OkHttpClient because Java evaluates arguments left to right; if
    // either provider throws, the module method is never reached.
    return provideApiService(module, gsonProvider.get(), okHttpClientProvider.get());
  }

  public static ApiServiceProvider create(NetworkModule module,
      javax.inject.Provider<com.google.gson.Gson> gsonProvider, javax.inject.Provider<OkHttpClient> okHttpClientProvider) {
    return new ApiServiceProvider(module, gsonProvider, okHttpClientProvider);
  }

  public static retrofit2.Retrofit provideApiService(NetworkModule instance, com.google.gson.Gson gson,
      OkHttpClient okHttpClient) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideRetrofitNoAuth(gson, okHttpClient));
  }
}
