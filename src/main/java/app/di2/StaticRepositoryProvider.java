package app.di2;

import app.executor.SingleThreadDispatchers;

/**
 * Holds no state. Every get() calls AppModule.provideMtConcurrencyManager again.
 */
public final class StaticRepositoryProvider implements a50.d_2<SingleThreadDispatchers> {
  @Override
  public SingleThreadDispatchers get() {
    return provideStaticRepository();
  }

  public static StaticRepositoryProvider getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static SingleThreadDispatchers provideStaticRepository() {
    return a50.h_2.e(AppModule.provideMtConcurrencyManager());
  }

  /**
   * Built lazily, and only once, on the first getInstance().
   */
  private static final class InstanceHolder {
    private static final StaticRepositoryProvider INSTANCE = new StaticRepositoryProvider();
  }
}
