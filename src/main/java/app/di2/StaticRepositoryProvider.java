/*
 * Supplies a SingleThreadDispatchers from the argument-free AppModule.provideMtConcurrencyManager,
 * checking it for null on each get(). The factory has no fields, so getInstance() hands out one
 * shared instance that the holder class creates on first use.
 */
package app.di2;

import app.executor.SingleThreadDispatchers;

public final class StaticRepositoryProvider implements dagger.internal.Factory<SingleThreadDispatchers> {
  @Override
  public SingleThreadDispatchers get() {
    return provideStaticRepository();
  }

  public static StaticRepositoryProvider getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static SingleThreadDispatchers provideStaticRepository() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.provideMtConcurrencyManager());
  }

  private static final class InstanceHolder {
    private static final StaticRepositoryProvider INSTANCE = new StaticRepositoryProvider();
  }
}
