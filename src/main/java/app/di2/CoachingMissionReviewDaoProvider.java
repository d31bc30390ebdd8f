package app.di2;

import app.coaching.review.CoachingMissionReviewDao;
import com.caltavik.android.database.MTDatabase;

/**
 * Keeps the module and the database source. The database is fetched per get() call and never at
 * construction, and no result is cached.
 */
public final class CoachingMissionReviewDaoProvider implements a50.d_2<CoachingMissionReviewDao> {
  private final DatabaseDaoModule module;

  private final k80.a_2<MTDatabase> databaseProvider;

  public CoachingMissionReviewDaoProvider(DatabaseDaoModule module,
      k80.a_2<MTDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public CoachingMissionReviewDao get() {
    return provideRepository(module, databaseProvider.get());
  }

  public static CoachingMissionReviewDaoProvider create(DatabaseDaoModule module,
      k80.a_2<MTDatabase> databaseProvider) {
    return new CoachingMissionReviewDaoProvider(module, databaseProvider);
  }

  /**
   * Static, so the module call can run directly when an MTDatabase is already at hand.
   */
  public static CoachingMissionReviewDao provideRepository(DatabaseDaoModule instance,
      MTDatabase database) {
    return a50.h_2.e(instance.provideCoachingMissionReviewDao(database));
  }
}
