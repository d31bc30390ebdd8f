/*
 * Builds LearnerRepositoryImpl through Dagger's Factory interface from two data-access objects.
 * get() asks the LearnerAccountDao provider first and the LearnerProfileDao provider second, then
 * passes both to a new repository in that order.
 */
package app.di.base;

import dagger.internal.Factory;

import app.entity2.LearnerAccountDao;
import app.entity2.LearnerProfileDao;

import javax.inject.Provider;

public final class SessionDependencyFactory implements Factory<LearnerRepositoryImpl> {
  private final Provider<LearnerAccountDao> sessionProvider;

  private final Provider<LearnerProfileDao> dependencyProvider;

  public SessionDependencyFactory(Provider<LearnerAccountDao> sessionProvider,
      Provider<LearnerProfileDao> dependencyProvider) {
    this.sessionProvider = sessionProvider;
    this.dependencyProvider = dependencyProvider;
  }

  public static SessionDependencyFactory create(Provider<LearnerAccountDao> sessionProvider,
      Provider<LearnerProfileDao> dependencyProvider) {
    return new SessionDependencyFactory( sessionProvider,  dependencyProvider);
  }

  /**
   * Lets a caller that already holds both DAOs build the repository directly. The account DAO must
   * come first, matching the constructor's parameter order.
   */
  public static LearnerRepositoryImpl newInstance(LearnerAccountDao session,
      LearnerProfileDao dependency) {
    return new LearnerRepositoryImpl( session,  dependency);
  }

  @Override
  public LearnerRepositoryImpl get() {
    return newInstance(sessionProvider.get(), dependencyProvider.get());
  }
}
