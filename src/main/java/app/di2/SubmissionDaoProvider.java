/*
 * Supplies a SubmissionDao from DatabaseDaoModule.provideMTDatabaseproviderSubmissionDao, given
 * the MTDatabase that databaseProvider returns. get() resolves the database and forwards to the
 * static provideRepository, which calls the module each time and throws NullPointerException on a
 * null result.
 */
package app.di2;

import app.entity2.SubmissionDao;
import com.caltavik.android.database.MTDatabase;

public final class SubmissionDaoProvider implements dagger.internal.Factory<SubmissionDao> {
  private final DatabaseDaoModule module;

  private final javax.inject.Provider<MTDatabase> databaseProvider;

  public SubmissionDaoProvider(DatabaseDaoModule module,
      javax.inject.Provider<MTDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public SubmissionDao get() {
    // No result is stored, so every request goes back to the module.
    return provideRepository(module, databaseProvider.get());
  }

  public static SubmissionDaoProvider create(DatabaseDaoModule module,
      javax.inject.Provider<MTDatabase> databaseProvider) {
    return new SubmissionDaoProvider(module, databaseProvider);
  }

  public static SubmissionDao provideRepository(DatabaseDaoModule instance, MTDatabase database) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideMTDatabaseproviderSubmissionDao(database));
  }
}
