package app.di2;

import app.entity2.SyncDataDao;
import com.caltavik.android.database.MTDatabase;

/**
 * Keeps references only. Each get() asks the database source again, and nothing is cached between
 * calls.
 */
public final class SyncDataDaoProvider implements a50.d_2<SyncDataDao> {
  private final DatabaseDaoModule module;

  private final k80.a_2<MTDatabase> databaseProvider;

  public SyncDataDaoProvider(DatabaseDaoModule module,
      k80.a_2<MTDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public SyncDataDao get() {
    return provideRepository(module, databaseProvider.get());
  }

  public static SyncDataDaoProvider create(DatabaseDaoModule module,
      k80.a_2<MTDatabase> databaseProvider) {
    return new SyncDataDaoProvider(module, databaseProvider);
  }

  /**
   * Static, for callers already holding the module and an MTDatabase.
   */
  public static SyncDataDao provideRepository(DatabaseDaoModule instance, MTDatabase database) {
    return a50.h_2.e(instance.provideSyncDataDao(database));
  }
}
