package app.di2;

import app.entity2.CoachingMissionDao;
import com.caltavik.android.database.MTDatabase;

/**
 * Stores the module and the database source. The database is fetched inside get() on each call,
 * not when the factory is built.
 */
public final class CoachingMissionDaoProvider implements a50.d_2<CoachingMissionDao> {
  private final DatabaseDaoModule module;

  private final k80.a_2<MTDatabase> databaseProvider;

  public CoachingMissionDaoProvider(DatabaseDaoModule module,
      k80.a_2<MTDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public CoachingMissionDao get() {
    return provideRepository(module, databaseProvider.get());
  }

  public static CoachingMissionDaoProvider create(DatabaseDaoModule module,
      k80.a_2<MTDatabase> databaseProvider) {
    return new CoachingMissionDaoProvider(module, databaseProvider);
  }

  /**
   * Static, so an existing module and MTDatabase can be used without a factory.
   */
  public static CoachingMissionDao provideRepository(DatabaseDaoModule instance,
      MTDatabase database) {
    return a50.h_2.e(instance.provideCoachingMissionDao(database));
  }
}
