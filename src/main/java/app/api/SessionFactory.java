/*
 * Dagger factory for AuthInterceptor. It keeps five providers, and each get() pulls one value from
 * every provider and passes them by position to the AuthInterceptor constructor through
 * newInstance. Nothing is cached here, so whether values are shared between interceptors depends
 * on how each provider is scoped.
 */
package app.api;

import app.di.base.LearnerRepository;
import app.session.TokenRefresher;
import login.LoginApi;

public final class SessionFactory implements dagger.internal.Factory<AuthInterceptor> {
  private final javax.inject.Provider<LearnerRepository> repositoryProvider;

  /**
   * Field names do not match the provided types: dataStoreProvider supplies the LoginApi and
   * analyticsProvider supplies the TokenRefresher.
   */
  private final javax.inject.Provider<LoginApi> dataStoreProvider;

  private final javax.inject.Provider<TokenValidator> stateProvider;

  private final javax.inject.Provider<com.google.gson.Gson> gsonProvider;

  private final javax.inject.Provider<TokenRefresher> analyticsProvider;

  public SessionFactory(javax.inject.Provider<LearnerRepository> repositoryProvider,
      javax.inject.Provider<LoginApi> dataStoreProvider, javax.inject.Provider<TokenValidator> stateProvider,
      javax.inject.Provider<com.google.gson.Gson> gsonProvider, javax.inject.Provider<TokenRefresher> analyticsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.stateProvider = stateProvider;
    this.gsonProvider = gsonProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static SessionFactory create(javax.inject.Provider<LearnerRepository> repositoryProvider,
      javax.inject.Provider<LoginApi> dataStoreProvider, javax.inject.Provider<TokenValidator> stateProvider,
      javax.inject.Provider<com.google.gson.Gson> gsonProvider, javax.inject.Provider<TokenRefresher> analyticsProvider) {
    return new SessionFactory(repositoryProvider, dataStoreProvider, stateProvider, gsonProvider, analyticsProvider);
  }

  public static AuthInterceptor newInstance(LearnerRepository repository, LoginApi dataStore,
      TokenValidator state, com.google.gson.Gson gson, TokenRefresher analytics) {
    return new AuthInterceptor(repository, dataStore, state, gson, analytics);
  }

  @Override
  public AuthInterceptor get() {
    // Providers are queried in constructor-parameter order: repository, LoginApi, TokenValidator,
    // Gson, TokenRefresher. Any reordering here or in newInstance must stay in step with the
    // AuthInterceptor constructor.
    return newInstance(repositoryProvider.get(), dataStoreProvider.get(), stateProvider.get(), gsonProvider.get(), analyticsProvider.get());
  }
}
