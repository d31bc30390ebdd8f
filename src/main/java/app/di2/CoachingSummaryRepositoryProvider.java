/*
 * Produces a CoachingSummaryRepository by handing the MTDatabase from databaseProvider to
 * DatabaseDaoModule.providesummaryDao. get() is a thin wrapper over the static provideRepository,
 * which makes the module call and throws NullPointerException if the module returns null.
 */
package app.di2;

import app.data.coaching.CoachingSummaryRepository;
import com.caltavik.android.database.MTDatabase;

public final class CoachingSummaryRepositoryProvider implements dagger.internal.Factory<CoachingSummaryRepository> {
  private final DatabaseDaoModule module;

  private final javax.inject.Provider<MTDatabase> databaseProvider;

  public CoachingSummaryRepositoryProvider(DatabaseDaoModule module,
      javax.inject.Provider<MTDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public CoachingSummaryRepository get() {
    // The database is resolved on demand, so constructing this factory does not require the
    // database to be available.
    return provideRepository(module, databaseProvider.get());
  }

  public static CoachingSummaryRepositoryProvider create(DatabaseDaoModule module,
      javax.inject.Provider<MTDatabase> databaseProvider) {
    return new CoachingSummaryRepositoryProvider(module, databaseProvider);
  }

  public static CoachingSummaryRepository provideRepository(DatabaseDaoModule instance,
      MTDatabase database) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.providesummaryDao(database));
  }
}
