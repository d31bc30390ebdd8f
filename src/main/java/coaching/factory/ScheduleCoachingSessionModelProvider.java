/*
 * Supplies a ScheduleCoachingSessionModel: get() passes the DashboardModelFactory stored at
 * construction to provideModel, which calls scheduleCoachingSessionModel() on it.
 */
package coaching.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.caltavik.felix.coaching.dashboard.model.ScheduleCoachingSessionModel;

public final class ScheduleCoachingSessionModelProvider implements Factory<ScheduleCoachingSessionModel> {
  private final DashboardModelFactory factory;

  public ScheduleCoachingSessionModelProvider(DashboardModelFactory factory) {
    this.factory = factory;
  }

  public static ScheduleCoachingSessionModelProvider create(DashboardModelFactory factory) {
    return new ScheduleCoachingSessionModelProvider(factory);
  }

  /**
   * Fails with NullPointerException if the factory returns null; otherwise the factory's result is
   * returned as is, with no caching in this class.
   */
  public static ScheduleCoachingSessionModel provideModel(DashboardModelFactory instance) {
    return Preconditions.checkNotNullFromProvides(instance.scheduleCoachingSessionModel());
  }

  @Override
  public ScheduleCoachingSessionModel get() {
    return provideModel(factory);
  }
}
