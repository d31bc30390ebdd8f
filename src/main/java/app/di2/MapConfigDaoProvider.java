package app.di2;

import app.entity2.MapConfigDao;
import com.caltavik.android.database.MTDatabase;

/**
 * Keeps only the module and the database source. Nothing is read until get(), so building this
 * factory opens no database.
 */
public final class MapConfigDaoProvider implements a50.d_2<MapConfigDao> {
  private final DatabaseDaoModule module;

  private final k80.a_2<MTDatabase> databaseProvider;

  public MapConfigDaoProvider(DatabaseDaoModule module,
      k80.a_2<MTDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public MapConfigDao get() {
    return provideRepository(module, databaseProvider.get());
  }

  public static MapConfigDaoProvider create(DatabaseDaoModule module,
      k80.a_2<MTDatabase> databaseProvider) {
    return new MapConfigDaoProvider(module, databaseProvider);
  }

  /**
   * Static, so a caller that already has an MTDatabase can skip the factory.
   */
  public static MapConfigDao provideRepository(DatabaseDaoModule instance, MTDatabase database) {
    return a50.h_2.e(instance.provideMapConfigDao(database));
  }
}
