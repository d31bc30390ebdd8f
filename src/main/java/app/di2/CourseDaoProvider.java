/*
 * Supplies a CourseDao obtained from DatabaseDaoModule.getCourseDao with the MTDatabase taken from
 * databaseProvider. Every get() repeats the lookup and the module call; the static
 * provideRepository holds that logic and the non-null check.
 */
package app.di2;

import app.entity2.CourseDao;
import com.caltavik.android.database.MTDatabase;

public final class CourseDaoProvider implements dagger.internal.Factory<CourseDao> {
  private final DatabaseDaoModule module;

  private final javax.inject.Provider<MTDatabase> databaseProvider;

  public CourseDaoProvider(DatabaseDaoModule module,
      javax.inject.Provider<MTDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public CourseDao get() {
    return provideRepository(module, databaseProvider.get());
  }

  public static CourseDaoProvider create(DatabaseDaoModule module,
      javax.inject.Provider<MTDatabase> databaseProvider) {
    return new CourseDaoProvider(module, databaseProvider);
  }

  public static CourseDao provideRepository(DatabaseDaoModule instance, MTDatabase database) {
    // checkNotNullFromProvides turns a null DAO into an immediate NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.getCourseDao(database));
  }
}
