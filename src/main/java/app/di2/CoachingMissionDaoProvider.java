/*
 * Gives the Dagger graph a CoachingMissionDao built by DatabaseDaoModule.provideCoachingMissionDao
 * from the MTDatabase returned by databaseProvider. create() and the constructor only store the
 * two references; the database is not touched until get() runs.
 */
package app.di2;

import app.entity2.CoachingMissionDao;
import com.caltavik.android.database.MTDatabase;

public final class CoachingMissionDaoProvider implements dagger.internal.Factory<CoachingMissionDao> {
  private final DatabaseDaoModule module;

  private final javax.inject.Provider<MTDatabase> databaseProvider;

  public CoachingMissionDaoProvider(DatabaseDaoModule module,
      javax.inject.Provider<MTDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public CoachingMissionDao get() {
    return provideRepository(module, databaseProvider.get());
  }

  public static CoachingMissionDaoProvider create(DatabaseDaoModule module,
      javax.inject.Provider<MTDatabase> databaseProvider) {
    return new CoachingMissionDaoProvider(module, databaseProvider);
  }

  public static CoachingMissionDao provideRepository(DatabaseDaoModule instance,
      MTDatabase database) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so a missing DAO surfaces here.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideCoachingMissionDao(database));
  }
}
