/*
 * Supplies a QuizDao from DatabaseDaoModule.provideQuizDao, passing the MTDatabase that
 * databaseProvider returns. Each get() repeats the lookup and the module call through the static
 * provideRepository, which also turns a null result into a NullPointerException.
 */
package app.di2;

import app.entity2.QuizDao;
import com.caltavik.android.database.MTDatabase;

public final class QuizDaoProvider implements dagger.internal.Factory<QuizDao> {
  private final DatabaseDaoModule module;

  private final javax.inject.Provider<MTDatabase> databaseProvider;

  public QuizDaoProvider(DatabaseDaoModule module,
      javax.inject.Provider<MTDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public QuizDao get() {
    // The database is fetched on demand rather than captured at construction.
    return provideRepository(module, databaseProvider.get());
  }

  public static QuizDaoProvider create(DatabaseDaoModule module,
      javax.inject.Provider<MTDatabase> databaseProvider) {
    return new QuizDaoProvider(module, databaseProvider);
  }

  public static QuizDao provideRepository(DatabaseDaoModule instance, MTDatabase database) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideQuizDao(database));
  }
}
