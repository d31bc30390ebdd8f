package app.api;

import app.di.base.LearnerRepository;
import app.session.TokenRefresher;
import login.LoginApi;

/**
 * Builds an AuthInterceptor from five providers. Each get() resolves every provider again and
 * returns a new interceptor, never a cached one.
 */
public final class SessionFactory implements a50.d_2<AuthInterceptor> {
  private final k80.a_2<LearnerRepository> repositoryProvider;

  private final k80.a_2<LoginApi> dataStoreProvider;

  private final k80.a_2<TokenValidator> stateProvider;

  private final k80.a_2<com.google.gson.f_2> gsonProvider;

  private final k80.a_2<TokenRefresher> analyticsProvider;

  public SessionFactory(k80.a_2<LearnerRepository> repositoryProvider,
      k80.a_2<LoginApi> dataStoreProvider, k80.a_2<TokenValidator> stateProvider,
      k80.a_2<com.google.gson.f_2> gsonProvider, k80.a_2<TokenRefresher> analyticsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.stateProvider = stateProvider;
    this.gsonProvider = gsonProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static SessionFactory create(k80.a_2<LearnerRepository> repositoryProvider,
      k80.a_2<LoginApi> dataStoreProvider, k80.a_2<TokenValidator> stateProvider,
      k80.a_2<com.google.gson.f_2> gsonProvider, k80.a_2<TokenRefresher> analyticsProvider) {
    return new SessionFactory(repositoryProvider, dataStoreProvider, stateProvider, gsonProvider, analyticsProvider);
  }

  /**
   * Lets callers that already hold the five dependencies build an interceptor without providers.
   * Argument order must follow the AuthInterceptor constructor.
   */
  public static AuthInterceptor newInstance(LearnerRepository repository, LoginApi dataStore,
      TokenValidator state, com.google.gson.f_2 gson, TokenRefresher analytics) {
    return new AuthInterceptor(repository, dataStore, state, gson, analytics);
  }

  @Override
  public AuthInterceptor get() {
    return newInstance(repositoryProvider.get(), dataStoreProvider.get(), stateProvider.get(), gsonProvider.get(), analyticsProvider.get());
  }
}
