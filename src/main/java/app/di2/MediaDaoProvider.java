package app.di2;

import app.entity2.MediaDao;
import com.caltavik.android.database.MTDatabase;

/**
 * Construction only stores references. The database source is asked once per get(), and nothing is
 * cached here.
 */
public final class MediaDaoProvider implements a50.d_2<MediaDao> {
  private final DatabaseDaoModule module;

  private final k80.a_2<MTDatabase> databaseProvider;

  public MediaDaoProvider(DatabaseDaoModule module,
      k80.a_2<MTDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public MediaDao get() {
    return provideRepository(module, databaseProvider.get());
  }

  public static MediaDaoProvider create(DatabaseDaoModule module,
      k80.a_2<MTDatabase> databaseProvider) {
    return new MediaDaoProvider(module, databaseProvider);
  }

  /**
   * Static, for callers that already hold the module and an MTDatabase.
   */
  public static MediaDao provideRepository(DatabaseDaoModule instance, MTDatabase database) {
    return a50.h_2.e(instance.provideMediaDao(database));
  }
}
