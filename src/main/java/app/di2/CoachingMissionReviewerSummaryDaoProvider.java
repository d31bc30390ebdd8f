/*
 * Supplies a CoachingMissionReviewerSummaryDao that DatabaseDaoModule.providesReviewerSummaryDao
 * derives from an MTDatabase. The constructor stores the module and the database provider; get()
 * fetches the database and hands both to the static provideRepository, which rejects a null
 * result.
 */
package app.di2;

import app.coaching.review.CoachingMissionReviewerSummaryDao;
import com.caltavik.android.database.MTDatabase;

public final class CoachingMissionReviewerSummaryDaoProvider implements dagger.internal.Factory<CoachingMissionReviewerSummaryDao> {
  private final DatabaseDaoModule module;

  private final javax.inject.Provider<MTDatabase> databaseProvider;

  public CoachingMissionReviewerSummaryDaoProvider(DatabaseDaoModule module,
      javax.inject.Provider<MTDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public CoachingMissionReviewerSummaryDao get() {
    return provideRepository(module, databaseProvider.get());
  }

  public static CoachingMissionReviewerSummaryDaoProvider create(DatabaseDaoModule module,
      javax.inject.Provider<MTDatabase> databaseProvider) {
    return new CoachingMissionReviewerSummaryDaoProvider(module, databaseProvider);
  }

  public static CoachingMissionReviewerSummaryDao provideRepository(DatabaseDaoModule instance,
      MTDatabase database) {
    // A NullPointerException from checkNotNullFromProvides here means providesReviewerSummaryDao
    // returned null for the given database.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.providesReviewerSummaryDao(database));
  }
}
