/*
 * Yields a CoachingMissionSectionDao by passing the MTDatabase from databaseProvider to
 * DatabaseDaoModule.getCoachingMissionSectionDao. Construction only records the two references;
 * the work, including the non-null check on the module's return, runs each time get() is called.
 */
package app.di2;

import coaching.CoachingMissionSectionDao;
import com.caltavik.android.database.MTDatabase;

public final class CoachingMissionSectionDaoProvider implements dagger.internal.Factory<CoachingMissionSectionDao> {
  private final DatabaseDaoModule module;

  private final javax.inject.Provider<MTDatabase> databaseProvider;

  public CoachingMissionSectionDaoProvider(DatabaseDaoModule module,
      javax.inject.Provider<MTDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public CoachingMissionSectionDao get() {
    return provideRepository(module, databaseProvider.get());
  }

  public static CoachingMissionSectionDaoProvider create(DatabaseDaoModule module,
      javax.inject.Provider<MTDatabase> databaseProvider) {
    return new CoachingMissionSectionDaoProvider(module, databaseProvider);
  }

  public static CoachingMissionSectionDao provideRepository(DatabaseDaoModule instance,
      MTDatabase database) {
    // Code that bypasses the factory can call this static method with its own module and database
    // and still get the null check.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.getCoachingMissionSectionDao(database));
  }
}
