/*
 * Supplies GoogleLoginManager, which takes no dependencies, so one shared factory serves all
 * callers while each get() builds a new manager.
 */
package app.di.viewmodel;

import dagger.internal.Factory;

public final class SingletonFactory implements Factory<GoogleLoginManager> {
  /**
   * Never allocates and always hands back the holder's single instance.
   */
  public static SingletonFactory create() {
    return SingletonHolder.instance();
  }

  public static GoogleLoginManager newInstance() {
    return new GoogleLoginManager();
  }

  @Override
  public GoogleLoginManager get() {
    return newInstance();
  }

  // Holds the shared factory instance, created on first access.
  private static final class SingletonHolder {
    private static final SingletonFactory INSTANCE = new SingletonFactory();

    static SingletonFactory instance() {
      return INSTANCE;
    }
  }
}
