/*
 * Supplies a CoachingUserRepository from DatabaseDaoModule.getCoachingUserDao, fed with the
 * MTDatabase returned by databaseProvider. The factory stores only those two references and
 * recomputes the value on each get(); the static provideRepository calls the module and checks
 * that the result is not null.
 */
package app.di2;

import app.database.dao.CoachingUserRepository;
import com.caltavik.android.database.MTDatabase;

public final class CoachingUserRepositoryProvider implements dagger.internal.Factory<CoachingUserRepository> {
  private final DatabaseDaoModule module;

  private final javax.inject.Provider<MTDatabase> databaseProvider;

  public CoachingUserRepositoryProvider(DatabaseDaoModule module,
      javax.inject.Provider<MTDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public CoachingUserRepository get() {
    return provideRepository(module, databaseProvider.get());
  }

  public static CoachingUserRepositoryProvider create(DatabaseDaoModule module,
      javax.inject.Provider<MTDatabase> databaseProvider) {
    return new CoachingUserRepositoryProvider(module, databaseProvider);
  }

  public static CoachingUserRepository provideRepository(DatabaseDaoModule instance,
      MTDatabase database) {
    // A null module result is turned into a NullPointerException here instead of being injected.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.getCoachingUserDao(database));
  }
}
