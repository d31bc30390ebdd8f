/*
 * Produces a CoachingEvalParamDao from the MTDatabase that databaseProvider supplies, by way of
 * DatabaseDaoModule.provideCoachingEvalParamDao. The factory holds only the module and the
 * provider; every get() goes through the static provideRepository, which checks the module's
 * result for null.
 */
package app.di2;

import app.coaching.db.CoachingEvalParamDao;
import com.caltavik.android.database.MTDatabase;

public final class CoachingEvalParamDaoProvider implements dagger.internal.Factory<CoachingEvalParamDao> {
  private final DatabaseDaoModule module;

  private final javax.inject.Provider<MTDatabase> databaseProvider;

  public CoachingEvalParamDaoProvider(DatabaseDaoModule module,
      javax.inject.Provider<MTDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public CoachingEvalParamDao get() {
    // Whether successive calls see the same MTDatabase depends on how databaseProvider is bound,
    // not on this class.
    return provideRepository(module, databaseProvider.get());
  }

  public static CoachingEvalParamDaoProvider create(DatabaseDaoModule module,
      javax.inject.Provider<MTDatabase> databaseProvider) {
    return new CoachingEvalParamDaoProvider(module, databaseProvider);
  }

  public static CoachingEvalParamDao provideRepository(DatabaseDaoModule instance,
      MTDatabase database) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideCoachingEvalParamDao(database));
  }
}
