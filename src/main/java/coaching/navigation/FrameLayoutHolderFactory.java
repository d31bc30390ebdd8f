/*
 * Provides FrameLayoutHolder objects through one shared factory that holds no state and constructs
 * a new holder on every get() call.
 */
package coaching.navigation;

import dagger.internal.Factory;

public final class FrameLayoutHolderFactory implements Factory<FrameLayoutHolder> {
  public static FrameLayoutHolderFactory create() {
    return Holder.getInstance();
  }

  public static FrameLayoutHolder newInstance() {
    return new FrameLayoutHolder();
  }

  @Override
  public FrameLayoutHolder get() {
    return newInstance();
  }

  /**
   * Lazy holder: the shared INSTANCE is created on the first create() call, when this nested class
   * loads.
   */
  private static final class Holder {
    private static final FrameLayoutHolderFactory INSTANCE = new FrameLayoutHolderFactory();

    static FrameLayoutHolderFactory getInstance() {
      return INSTANCE;
    }
  }
}
