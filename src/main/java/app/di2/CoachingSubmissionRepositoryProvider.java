/*
 * Supplies a CoachingSubmissionRepository built by DatabaseDaoModule.providesubmissionDao from the
 * MTDatabase that databaseProvider returns. The constructor and create() store the module and the
 * provider; get() resolves the database and forwards to provideRepository, so every request runs
 * the module method again rather than reusing an earlier result.
 */
package app.di2;

import app.data.coaching.CoachingSubmissionRepository;
import com.caltavik.android.database.MTDatabase;

public final class CoachingSubmissionRepositoryProvider implements dagger.internal.Factory<CoachingSubmissionRepository> {
  private final DatabaseDaoModule module;

  private final javax.inject.Provider<MTDatabase> databaseProvider;

  public CoachingSubmissionRepositoryProvider(DatabaseDaoModule module,
      javax.inject.Provider<MTDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public CoachingSubmissionRepository get() {
    // Each call asks databaseProvider for the database; which instance comes back depends on that
    // provider's binding.
    return provideRepository(module, databaseProvider.get());
  }

  public static CoachingSubmissionRepositoryProvider create(DatabaseDaoModule module,
      javax.inject.Provider<MTDatabase> databaseProvider) {
    return new CoachingSubmissionRepositoryProvider(module, databaseProvider);
  }

  /**
   * Static, so the module call and the Preconditions.checkNotNullFromProvides step can run without a factory instance.
   */
  public static CoachingSubmissionRepository provideRepository(DatabaseDaoModule instance,
      MTDatabase database) {
    // A null return from providesubmissionDao makes checkNotNullFromProvides throw
    // NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.providesubmissionDao(database));
  }
}
