package app.di2;

import app.entity2.NotificationDao;
import com.caltavik.android.database.MTDatabase;

/**
 * Holds references only. Every get() asks the database source again before calling the module, and
 * nothing is cached.
 */
public final class NotificationDaoProvider implements a50.d_2<NotificationDao> {
  private final DatabaseDaoModule module;

  private final k80.a_2<MTDatabase> databaseProvider;

  public NotificationDaoProvider(DatabaseDaoModule module,
      k80.a_2<MTDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public NotificationDao get() {
    return provideRepository(module, databaseProvider.get());
  }

  public static NotificationDaoProvider create(DatabaseDaoModule module,
      k80.a_2<MTDatabase> databaseProvider) {
    return new NotificationDaoProvider(module, databaseProvider);
  }

  /**
   * Static, for use when the module and an MTDatabase are already available.
   */
  public static NotificationDao provideRepository(DatabaseDaoModule instance,
      MTDatabase database) {
    return a50.h_2.e(instance.provideNotificationDao(database));
  }
}
