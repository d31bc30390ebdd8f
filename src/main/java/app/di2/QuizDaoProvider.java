package app.di2;

import app.entity2.QuizDao;
import com.caltavik.android.database.MTDatabase;

/**
 * Only references are kept. Each get() asks the database source again, and nothing is cached here.
 */
public final class QuizDaoProvider implements a50.d_2<QuizDao> {
  private final DatabaseDaoModule module;

  private final k80.a_2<MTDatabase> databaseProvider;

  public QuizDaoProvider(DatabaseDaoModule module,
      k80.a_2<MTDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public QuizDao get() {
    return provideRepository(module, databaseProvider.get());
  }

  public static QuizDaoProvider create(DatabaseDaoModule module,
      k80.a_2<MTDatabase> databaseProvider) {
    return new QuizDaoProvider(module, databaseProvider);
  }

  /**
   * Static, for callers already holding a module and an MTDatabase.
   */
  public static QuizDao provideRepository(DatabaseDaoModule instance, MTDatabase database) {
    return a50.h_2.e(instance.provideQuizDao(database));
  }
}
