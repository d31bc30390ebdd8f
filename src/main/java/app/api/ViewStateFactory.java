/*
 * Dagger factory that returns a new ImageLoader from its no-argument constructor on each get()
 * call; the factory itself is one shared instance, created on first use through InstanceHolder.
 */
package app.api;

public final class ViewStateFactory implements dagger.internal.Factory<ImageLoader> {
  @Override
  public ImageLoader get() {
    return newInstance();
  }

  public static ViewStateFactory getInstance() {
    return InstanceHolder.getInstance();
  }

  public static ImageLoader newInstance() {
    return new ImageLoader();
  }

  private static final class InstanceHolder {
    private static final ViewStateFactory INSTANCE = new ViewStateFactory();

    static ViewStateFactory getInstance() {
      return INSTANCE;
    }
  }
}
