/*
 * Supplies a SyncDataDao built by DatabaseDaoModule.provideSyncDataDao from the MTDatabase that
 * databaseProvider returns. Every get() repeats the lookup through the static provideRepository,
 * which also null-checks the module's result.
 */
package app.di2;

import app.entity2.SyncDataDao;
import com.caltavik.android.database.MTDatabase;

public final class SyncDataDaoProvider implements dagger.internal.Factory<SyncDataDao> {
  private final DatabaseDaoModule module;

  private final javax.inject.Provider<MTDatabase> databaseProvider;

  public SyncDataDaoProvider(DatabaseDaoModule module,
      javax.inject.Provider<MTDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public SyncDataDao get() {
    return provideRepository(module, databaseProvider.get());
  }

  public static SyncDataDaoProvider create(DatabaseDaoModule module,
      javax.inject.Provider<MTDatabase> databaseProvider) {
    return new SyncDataDaoProvider(module, databaseProvider);
  }

  public static SyncDataDao provideRepository(DatabaseDaoModule instance, MTDatabase database) {
    // checkNotNullFromProvides throws NullPointerException if provideSyncDataDao returns null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideSyncDataDao(database));
  }
}
