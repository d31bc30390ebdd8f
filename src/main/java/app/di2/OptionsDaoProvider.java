/*
 * Produces an OptionsDao by giving the MTDatabase from databaseProvider to
 * DatabaseDaoModule.provideOptionsDao. The constructor stores the module and the provider; get()
 * delegates to the static provideRepository, where the module call and its non-null check happen.
 */
package app.di2;

import app.entity2.OptionsDao;
import com.caltavik.android.database.MTDatabase;

public final class OptionsDaoProvider implements dagger.internal.Factory<OptionsDao> {
  private final DatabaseDaoModule module;

  private final javax.inject.Provider<MTDatabase> databaseProvider;

  public OptionsDaoProvider(DatabaseDaoModule module,
      javax.inject.Provider<MTDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public OptionsDao get() {
    return provideRepository(module, databaseProvider.get());
  }

  public static OptionsDaoProvider create(DatabaseDaoModule module,
      javax.inject.Provider<MTDatabase> databaseProvider) {
    return new OptionsDaoProvider(module, databaseProvider);
  }

  public static OptionsDao provideRepository(DatabaseDaoModule instance, MTDatabase database) {
    // checkNotNullFromProvides throws NullPointerException if provideOptionsDao returns null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideOptionsDao(database));
  }
}
