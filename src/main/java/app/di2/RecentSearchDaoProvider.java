package app.di2;

import app.entity2.RecentSearchDao;
import com.caltavik.android.database.MTDatabase;

/**
 * Construction stores references only. Every get() asks the database source again before calling
 * the module.
 */
public final class RecentSearchDaoProvider implements a50.d_2<RecentSearchDao> {
  private final DatabaseDaoModule module;

  private final k80.a_2<MTDatabase> databaseProvider;

  public RecentSearchDaoProvider(DatabaseDaoModule module,
      k80.a_2<MTDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public RecentSearchDao get() {
    return provideRepository(module, databaseProvider.get());
  }

  public static RecentSearchDaoProvider create(DatabaseDaoModule module,
      k80.a_2<MTDatabase> databaseProvider) {
    return new RecentSearchDaoProvider(module, databaseProvider);
  }

  /**
   * Static, for callers that already hold the module and an MTDatabase.
   */
  public static RecentSearchDao provideRepository(DatabaseDaoModule instance,
      MTDatabase database) {
    return a50.h_2.e(instance.provideRecentSearchDao(database));
  }
}
