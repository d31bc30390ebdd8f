/*
 * Dagger factory for ProfileRepository2. Each get() pulls a ProfileRepository, a
 * LearnerRepository, a LoginApi and an AppSessionStore from their providers and passes them, in
 * that order, to the ProfileRepository2 constructor.
 */
package app.di4;

import dagger.internal.Factory;

import app.di.base.LearnerRepository;
import app.session.AppSessionStore;

import javax.inject.Provider;

import login.LoginApi;

public final class ServiceFactory implements Factory<ProfileRepository2> {
  private final Provider<ProfileRepository> sourceProvider;

  private final Provider<LearnerRepository> cacheProvider;

  private final Provider<LoginApi> mapperProvider;

  private final Provider<AppSessionStore> repositoryProvider;

  public ServiceFactory(
      Provider<ProfileRepository> sourceProvider,
      Provider<LearnerRepository> cacheProvider,
      Provider<LoginApi> mapperProvider,
      Provider<AppSessionStore> repositoryProvider) {
    this.sourceProvider = sourceProvider;
    this.cacheProvider = cacheProvider;
    this.mapperProvider = mapperProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ProfileRepository2 get() {
    // Providers are read on every call and the result is not stored, so each get() yields a new
    // ProfileRepository2.
    return newInstance(sourceProvider.get(), cacheProvider.get(), mapperProvider.get(), repositoryProvider.get());
  }

  public static ServiceFactory create(
      Provider<ProfileRepository> sourceProvider,
      Provider<LearnerRepository> cacheProvider,
      Provider<LoginApi> mapperProvider,
      Provider<AppSessionStore> repositoryProvider) {
    return new ServiceFactory(sourceProvider, cacheProvider, mapperProvider, repositoryProvider);
  }

  /**
   * Lets a caller that already holds the four dependencies build the repository without providers.
   * get() uses it with the same argument order.
   */
  public static ProfileRepository2 newInstance(ProfileRepository source, LearnerRepository cache,
      LoginApi mapper, AppSessionStore repository) {
    return new ProfileRepository2(source, cache, mapper, repository);
  }
}
