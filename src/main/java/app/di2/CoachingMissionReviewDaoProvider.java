/*
 * Produces a CoachingMissionReviewDao by asking DatabaseDaoModule.provideCoachingReviewMissionDao
 * for it with the MTDatabase from databaseProvider. Each get() call repeats both the provider
 * lookup and the module call, as this factory keeps no result; any caching belongs to the graph
 * around it.
 */
package app.di2;

import app.coaching.review.CoachingMissionReviewDao;
import com.caltavik.android.database.MTDatabase;

public final class CoachingMissionReviewDaoProvider implements dagger.internal.Factory<CoachingMissionReviewDao> {
  private final DatabaseDaoModule module;

  private final javax.inject.Provider<MTDatabase> databaseProvider;

  public CoachingMissionReviewDaoProvider(DatabaseDaoModule module,
      javax.inject.Provider<MTDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public CoachingMissionReviewDao get() {
    // The database lookup happens here on every request rather than once in the constructor.
    return provideRepository(module, databaseProvider.get());
  }

  public static CoachingMissionReviewDaoProvider create(DatabaseDaoModule module,
      javax.inject.Provider<MTDatabase> databaseProvider) {
    return new CoachingMissionReviewDaoProvider(module, databaseProvider);
  }

  public static CoachingMissionReviewDao provideRepository(DatabaseDaoModule instance,
      MTDatabase database) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideCoachingReviewMissionDao(database));
  }
}
