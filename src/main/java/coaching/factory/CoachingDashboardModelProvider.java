/*
 * Supplies a CoachingDashboardModel by calling coachingDashboardModel() on the
 * DashboardModelFactory held since construction; get() delegates to the static provideModel on
 * each call.
 */
package coaching.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.caltavik.felix.coaching.dashboard.model.dashboard.CoachingDashboardModel;

public final class CoachingDashboardModelProvider implements Factory<CoachingDashboardModel> {
  private final DashboardModelFactory factory;

  public CoachingDashboardModelProvider(DashboardModelFactory factory) {
    this.factory = factory;
  }

  public static CoachingDashboardModelProvider create(DashboardModelFactory factory) {
    return new CoachingDashboardModelProvider(factory);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException if the factory method returns null, so a
   * returned model is never null.
   */
  public static CoachingDashboardModel provideModel(DashboardModelFactory instance) {
    return Preconditions.checkNotNullFromProvides(instance.coachingDashboardModel());
  }

  @Override
  public CoachingDashboardModel get() {
    return provideModel(factory);
  }
}
