package app.di2;

import app.reflect.AldeVanDao;
import com.caltavik.android.database.MTDatabase;

/**
 * Keeps references only. Each get() fetches the database anew and hands it to the module, and no
 * result is cached.
 */
public final class AldeVanDaoProvider implements a50.d_2<AldeVanDao> {
  private final DatabaseDaoModule module;

  private final k80.a_2<MTDatabase> databaseProvider;

  public AldeVanDaoProvider(DatabaseDaoModule module,
      k80.a_2<MTDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public AldeVanDao get() {
    return provideRepository(module, databaseProvider.get());
  }

  public static AldeVanDaoProvider create(DatabaseDaoModule module,
      k80.a_2<MTDatabase> databaseProvider) {
    return new AldeVanDaoProvider(module, databaseProvider);
  }

  /**
   * Static, so callers with a ready MTDatabase can bypass the factory.
   */
  public static AldeVanDao provideRepository(DatabaseDaoModule instance, MTDatabase database) {
    return a50.h_2.e(instance.provideAldeVanDao(database));
  }
}
