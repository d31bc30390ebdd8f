/*
 * A dependency-free Dagger factory for BuildInfo. The factory itself is one lazily created shared
 * instance, but each get still returns a new BuildInfo.
 */
package app.login.di2;

public final class SingletonProvider implements dagger.internal.Factory<BuildInfo> {

  @Override
  public BuildInfo get() {
    return createInstance();
  }

  public static SingletonProvider getInstance() {
    return SingletonProvider.InstanceHolder.getInstance();
  }

  public static BuildInfo createInstance() {
    return new BuildInfo();
  }

  /**
   * INSTANCE is created the first time getInstance touches InstanceHolder. JVM class
   * initialization makes that creation happen exactly once, even when several threads call at the
   * same time.
   */
  private static final class InstanceHolder {
    private static final SingletonProvider INSTANCE = new SingletonProvider();

    static SingletonProvider getInstance() {
      return InstanceHolder.INSTANCE;
    }
  }
}
