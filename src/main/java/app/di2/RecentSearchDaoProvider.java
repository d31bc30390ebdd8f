/*
 * Produces a RecentSearchDao by handing the MTDatabase from databaseProvider to
 * DatabaseDaoModule.provideRecentSearchDao. The factory stores only the module and the provider;
 * the static provideRepository performs the module call and the null check, and get() runs it
 * again on every request.
 */
package app.di2;

import app.entity2.RecentSearchDao;
import com.caltavik.android.database.MTDatabase;

public final class RecentSearchDaoProvider implements dagger.internal.Factory<RecentSearchDao> {
  private final DatabaseDaoModule module;

  private final javax.inject.Provider<MTDatabase> databaseProvider;

  public RecentSearchDaoProvider(DatabaseDaoModule module,
      javax.inject.Provider<MTDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public RecentSearchDao get() {
    return provideRepository(module, databaseProvider.get());
  }

  public static RecentSearchDaoProvider create(DatabaseDaoModule module,
      javax.inject.Provider<MTDatabase> databaseProvider) {
    return new RecentSearchDaoProvider(module, databaseProvider);
  }

  public static RecentSearchDao provideRepository(DatabaseDaoModule instance,
      MTDatabase database) {
    // A null DAO from the module is rejected here with a NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideRecentSearchDao(database));
  }
}
