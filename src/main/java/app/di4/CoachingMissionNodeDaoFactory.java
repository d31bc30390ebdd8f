/*
 * Dagger factory that builds a ProfileRepositoryImpl from a LearnerProfileDao and a
 * LearnerAccountDao, fetching both from their providers each time get() runs.
 */
package app.di4;

import dagger.internal.Factory;

import app.entity2.LearnerAccountDao;
import app.entity2.LearnerProfileDao;

import javax.inject.Provider;

public final class CoachingMissionNodeDaoFactory implements Factory<ProfileRepositoryImpl> {
  private final Provider<LearnerProfileDao> databaseProvider;

  private final Provider<LearnerAccountDao> converterProvider;

  public CoachingMissionNodeDaoFactory(
      Provider<LearnerProfileDao> databaseProvider,
      Provider<LearnerAccountDao> converterProvider) {
    this.databaseProvider = databaseProvider;
    this.converterProvider = converterProvider;
  }

  @Override
  public ProfileRepositoryImpl get() {
    // Nothing is cached here. Every call asks both providers again and constructs a fresh
    // repository.
    return newInstance(databaseProvider.get(), converterProvider.get());
  }

  public static CoachingMissionNodeDaoFactory create(
      Provider<LearnerProfileDao> databaseProvider,
      Provider<LearnerAccountDao> converterProvider) {
    return new CoachingMissionNodeDaoFactory(databaseProvider, converterProvider);
  }

  /**
   * Builds the repository directly from dependencies already in hand.
   */
  public static ProfileRepositoryImpl newInstance(LearnerProfileDao database,
      LearnerAccountDao converter) {
    return new ProfileRepositoryImpl(database, converter);
  }
}
