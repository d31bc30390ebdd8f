/*
 * Supplies CoachingNavigator objects through one shared factory that holds no state and builds a
 * new navigator on every get() call.
 */
package coaching.navigation;

import dagger.internal.Factory;

public final class CoachingNavigatorFactory implements Factory<CoachingNavigator> {
  public static CoachingNavigatorFactory create() {
    return Holder.getInstance();
  }

  public static CoachingNavigator newInstance() {
    return new CoachingNavigator();
  }

  @Override
  public CoachingNavigator get() {
    return newInstance();
  }

  /**
   * Lazy holder: INSTANCE is created on the first create() call, when this nested class loads.
   */
  private static final class Holder {
    private static final CoachingNavigatorFactory INSTANCE = new CoachingNavigatorFactory();

    static CoachingNavigatorFactory getInstance() {
      return INSTANCE;
    }
  }
}
