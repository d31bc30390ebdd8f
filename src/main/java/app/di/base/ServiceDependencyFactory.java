/*
 * Supplies LearnerRepositoryDelegate objects through Dagger's Factory interface. Each call to
 * get() pulls one LearnerRepository from the held Provider and wraps it in a new delegate, so
 * callers get a fresh delegate around whatever that provider returns.
 */
package app.di.base;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceDependencyFactory implements Factory<LearnerRepositoryDelegate> {
  private final Provider<LearnerRepository> serviceProvider;

  public ServiceDependencyFactory(Provider<LearnerRepository> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static ServiceDependencyFactory create(Provider<LearnerRepository> serviceProvider) {
    return new ServiceDependencyFactory( serviceProvider);
  }

  public static LearnerRepositoryDelegate newInstance(LearnerRepository service) {
    return new LearnerRepositoryDelegate( service);
  }

  @Override
  public LearnerRepositoryDelegate get() {
    return newInstance(serviceProvider.get());
  }
}
