/*
 * Supplies a NotificationDao that DatabaseDaoModule.provideNotificationDao builds from the
 * MTDatabase returned by databaseProvider. Nothing is cached between calls: each get() resolves
 * the database and reruns the static provideRepository, which also rejects a null result.
 */
package app.di2;

import app.entity2.NotificationDao;
import com.caltavik.android.database.MTDatabase;

public final class NotificationDaoProvider implements dagger.internal.Factory<NotificationDao> {
  private final DatabaseDaoModule module;

  private final javax.inject.Provider<MTDatabase> databaseProvider;

  public NotificationDaoProvider(DatabaseDaoModule module,
      javax.inject.Provider<MTDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public NotificationDao get() {
    // Whether calls share one database instance is decided by the databaseProvider binding, not by
    // this factory.
    return provideRepository(module, databaseProvider.get());
  }

  public static NotificationDaoProvider create(DatabaseDaoModule module,
      javax.inject.Provider<MTDatabase> databaseProvider) {
    return new NotificationDaoProvider(module, databaseProvider);
  }

  public static NotificationDao provideRepository(DatabaseDaoModule instance,
      MTDatabase database) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideNotificationDao(database));
  }
}
