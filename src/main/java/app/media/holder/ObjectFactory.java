/*
 * Dagger factory for MediaHolder with no state of its own: each get() builds a new MediaHolder.
 * The single factory instance is created lazily by the holder class on the first getInstance()
 * call.
 */
package app.media.holder;

import dagger.internal.Factory;

public final class ObjectFactory implements Factory<MediaHolder> {
  /**
   * Returns a new instance of {@link MediaHolder}.
   */
  public static MediaHolder newInstance() {
    return new MediaHolder();
  }

  @Override
  public MediaHolder get() {
    return newInstance();
  }

  private static final class SingletonHolder {
    private static final ObjectFactory INSTANCE = new ObjectFactory();
  }

  public static ObjectFactory getInstance() {
    return SingletonHolder.INSTANCE;
  }
}
