package app.di.base;

import a50.d_2;

import app.entity2.LearnerAccountDao;
import app.entity2.LearnerProfileDao;

import k80.a_2;

/**
 * Builds LearnerRepositoryImpl from an account DAO and a profile DAO.
 */
public final class SessionDependencyFactory implements d_2<LearnerRepositoryImpl> {
  private final a_2<LearnerAccountDao> sessionProvider;

  private final a_2<LearnerProfileDao> dependencyProvider;

  public SessionDependencyFactory(a_2<LearnerAccountDao> sessionProvider,
      a_2<LearnerProfileDao> dependencyProvider) {
    this.sessionProvider = sessionProvider;
    this.dependencyProvider = dependencyProvider;
  }

  public static SessionDependencyFactory create(a_2<LearnerAccountDao> sessionProvider,
      a_2<LearnerProfileDao> dependencyProvider) {
    return new SessionDependencyFactory( sessionProvider,  dependencyProvider);
  }

  public static LearnerRepositoryImpl newInstance(LearnerAccountDao session,
      LearnerProfileDao dependency) {
    return new LearnerRepositoryImpl( session,  dependency);
  }

  /**
   * Each call builds a new LearnerRepositoryImpl. The account DAO is fetched before the profile
   * DAO because Java evaluates arguments left to right.
   */
  @Override
  public LearnerRepositoryImpl get() {
    return newInstance(sessionProvider.get(), dependencyProvider.get());
  }
}
