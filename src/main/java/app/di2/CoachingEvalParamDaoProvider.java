package app.di2;

import app.coaching.db.CoachingEvalParamDao;
import com.caltavik.android.database.MTDatabase;

/**
 * Stores the module and the database source only. The database is fetched on each get(), never
 * when the factory is built.
 */
public final class CoachingEvalParamDaoProvider implements a50.d_2<CoachingEvalParamDao> {
  private final DatabaseDaoModule module;

  private final k80.a_2<MTDatabase> databaseProvider;

  public CoachingEvalParamDaoProvider(DatabaseDaoModule module,
      k80.a_2<MTDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public CoachingEvalParamDao get() {
    return provideRepository(module, databaseProvider.get());
  }

  public static CoachingEvalParamDaoProvider create(DatabaseDaoModule module,
      k80.a_2<MTDatabase> databaseProvider) {
    return new CoachingEvalParamDaoProvider(module, databaseProvider);
  }

  /**
   * Static, so an existing MTDatabase can be passed straight in without a factory instance.
   */
  public static CoachingEvalParamDao provideRepository(DatabaseDaoModule instance,
      MTDatabase database) {
    return a50.h_2.e(instance.provideCoachingEvalParamDao(database));
  }
}
