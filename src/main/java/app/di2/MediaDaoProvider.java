/*
 * Produces a MediaDao by passing the MTDatabase from databaseProvider into
 * DatabaseDaoModule.provideMediaDao. get() forwards to the static provideRepository, which repeats
 * the module call on each request and null-checks what it returns.
 */
package app.di2;

import app.entity2.MediaDao;
import com.caltavik.android.database.MTDatabase;

public final class MediaDaoProvider implements dagger.internal.Factory<MediaDao> {
  private final DatabaseDaoModule module;

  private final javax.inject.Provider<MTDatabase> databaseProvider;

  public MediaDaoProvider(DatabaseDaoModule module,
      javax.inject.Provider<MTDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public MediaDao get() {
    return provideRepository(module, databaseProvider.get());
  }

  public static MediaDaoProvider create(DatabaseDaoModule module,
      javax.inject.Provider<MTDatabase> databaseProvider) {
    return new MediaDaoProvider(module, databaseProvider);
  }

  public static MediaDao provideRepository(DatabaseDaoModule instance, MTDatabase database) {
    // A null from provideMediaDao surfaces as a NullPointerException at this point.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideMediaDao(database));
  }
}
