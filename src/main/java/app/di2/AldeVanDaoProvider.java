/*
 * Hands out the AldeVanDao that DatabaseDaoModule derives from an MTDatabase, with the database
 * taken from databaseProvider at each get() call. The static provideRepository holds the actual
 * work, so it can be called directly with a module and a database.
 */
package app.di2;

import app.reflect.AldeVanDao;
import com.caltavik.android.database.MTDatabase;

public final class AldeVanDaoProvider implements dagger.internal.Factory<AldeVanDao> {
  private final DatabaseDaoModule module;

  private final javax.inject.Provider<MTDatabase> databaseProvider;

  public AldeVanDaoProvider(DatabaseDaoModule module,
      javax.inject.Provider<MTDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public AldeVanDao get() {
    return provideRepository(module, databaseProvider.get());
  }

  public static AldeVanDaoProvider create(DatabaseDaoModule module,
      javax.inject.Provider<MTDatabase> databaseProvider) {
    return new AldeVanDaoProvider(module, databaseProvider);
  }

  /**
   * A null from provideAldeVanDao is rejected by checkNotNullFromProvides with a
   * NullPointerException rather than passed on to the injection site.
   */
  public static AldeVanDao provideRepository(DatabaseDaoModule instance, MTDatabase database) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideAldeVanDao(database));
  }
}
