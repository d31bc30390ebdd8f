/*
 * Dagger factory for ContentResult with no state of its own: each get() builds a new
 * ContentResult. The single factory instance is created lazily by the holder class on the first
 * getInstance() call.
 */
package app.content.view;

import dagger.internal.Factory;

public final class ContainerFactory implements Factory<ContentResult> {
  /**
   * Returns a new instance of {@link ContentResult}.
   */
  public static ContentResult newInstance() {
    return new ContentResult();
  }

  @Override
  public ContentResult get() {
    return newInstance();
  }

  private static final class SingletonHolder {
    private static final ContainerFactory INSTANCE = new ContainerFactory();
  }

  public static ContainerFactory getInstance() {
    return SingletonHolder.INSTANCE;
  }
}
