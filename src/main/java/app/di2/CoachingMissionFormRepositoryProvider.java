/*
 * Supplies a CoachingMissionFormRepository, obtained by passing the MTDatabase from
 * databaseProvider to DatabaseDaoModule.provideCoachingMissionFormDao. get() forwards to the
 * static provideRepository, which performs the module call and the null check, so both entry
 * points return the same kind of value.
 */
package app.di2;

import co.CoachingMissionFormRepository;
import com.caltavik.android.database.MTDatabase;

public final class CoachingMissionFormRepositoryProvider implements dagger.internal.Factory<CoachingMissionFormRepository> {
  private final DatabaseDaoModule module;

  private final javax.inject.Provider<MTDatabase> databaseProvider;

  public CoachingMissionFormRepositoryProvider(DatabaseDaoModule module,
      javax.inject.Provider<MTDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public CoachingMissionFormRepository get() {
    return provideRepository(module, databaseProvider.get());
  }

  public static CoachingMissionFormRepositoryProvider create(DatabaseDaoModule module,
      javax.inject.Provider<MTDatabase> databaseProvider) {
    return new CoachingMissionFormRepositoryProvider(module, databaseProvider);
  }

  public static CoachingMissionFormRepository provideRepository(DatabaseDaoModule instance,
      MTDatabase database) {
    // The module method's return value is used as the repository as is; a null result makes
    // checkNotNullFromProvides throw NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideCoachingMissionFormDao(database));
  }
}
