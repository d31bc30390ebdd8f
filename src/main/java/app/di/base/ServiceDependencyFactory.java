package app.di.base;

import a50.d_2;

import k80.a_2;

/**
 * Wraps a LearnerRepository in a LearnerRepositoryDelegate. get() creates a new delegate on every
 * call, each around whatever serviceProvider.get() returns at that moment.
 */
public final class ServiceDependencyFactory implements d_2<LearnerRepositoryDelegate> {
  private final a_2<LearnerRepository> serviceProvider;

  public ServiceDependencyFactory(a_2<LearnerRepository> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static ServiceDependencyFactory create(a_2<LearnerRepository> serviceProvider) {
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
