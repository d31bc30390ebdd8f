/*
 * Dagger factory whose get builds a fresh ProfileNavigationHandler on every call, while one shared
 * factory instance is kept in a nested holder class.
 */
package app.media;

import dagger.internal.Factory;

public final class ModelFactory implements Factory<ProfileNavigationHandler> {
  @Override
  public ProfileNavigationHandler get() {
    return newModel();
  }

  public static ModelFactory getInstance() {
    return SingletonHolder.getInstance();
  }

  public static ProfileNavigationHandler newModel() {
    return new ProfileNavigationHandler();
  }

  /**
   * The JVM initializes this holder on the first getInstance call, so the shared factory is built
   * once and only when first needed.
   */
  private static final class SingletonHolder {
    private static final ModelFactory instance = new ModelFactory();

    static ModelFactory getInstance() {
      return instance;
    }
  }
}
