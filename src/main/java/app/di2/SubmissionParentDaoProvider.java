/*
 * Produces a SubmissionParentDao by passing the MTDatabase from databaseProvider to
 * DatabaseDaoModule.provideSubmissionParentDao. The constructor and create() record those two
 * references; get() then calls the static provideRepository, which runs the module method on every
 * request and rejects a null return.
 */
package app.di2;

import app.entity2.SubmissionParentDao;
import com.caltavik.android.database.MTDatabase;

public final class SubmissionParentDaoProvider implements dagger.internal.Factory<SubmissionParentDao> {
  private final DatabaseDaoModule module;

  private final javax.inject.Provider<MTDatabase> databaseProvider;

  public SubmissionParentDaoProvider(DatabaseDaoModule module,
      javax.inject.Provider<MTDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public SubmissionParentDao get() {
    // The database is looked up at request time, so constructing the factory does not touch it.
    return provideRepository(module, databaseProvider.get());
  }

  public static SubmissionParentDaoProvider create(DatabaseDaoModule module,
      javax.inject.Provider<MTDatabase> databaseProvider) {
    return new SubmissionParentDaoProvider(module, databaseProvider);
  }

  public static SubmissionParentDao provideRepository(DatabaseDaoModule instance,
      MTDatabase database) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideSubmissionParentDao(database));
  }
}
