/*
 * Supplies a MapConfigDao from DatabaseDaoModule.getMapConfigDao, given the MTDatabase that
 * databaseProvider returns when get() runs. The constructor only stores references; the static
 * provideRepository makes the module call and throws NullPointerException if it returns null.
 */
package app.di2;

import app.entity2.MapConfigDao;
import com.caltavik.android.database.MTDatabase;

public final class MapConfigDaoProvider implements dagger.internal.Factory<MapConfigDao> {
  private final DatabaseDaoModule module;

  private final javax.inject.Provider<MTDatabase> databaseProvider;

  public MapConfigDaoProvider(DatabaseDaoModule module,
      javax.inject.Provider<MTDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public MapConfigDao get() {
    // The database is resolved here, at request time, not when the factory is built.
    return provideRepository(module, databaseProvider.get());
  }

  public static MapConfigDaoProvider create(DatabaseDaoModule module,
      javax.inject.Provider<MTDatabase> databaseProvider) {
    return new MapConfigDaoProvider(module, databaseProvider);
  }

  public static MapConfigDao provideRepository(DatabaseDaoModule instance, MTDatabase database) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.getMapConfigDao(database));
  }
}
