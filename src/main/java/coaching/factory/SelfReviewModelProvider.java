/*
 * Supplies a SelfReviewModel from the DashboardModelFactory given at construction, calling
 * selfReviewModel() through the static provideModel on each get().
 */
package coaching.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.caltavik.felix.coaching.dashboard.model.selfreview.SelfReviewModel;

public final class SelfReviewModelProvider implements Factory<SelfReviewModel> {
  private final DashboardModelFactory factory;

  public SelfReviewModelProvider(DashboardModelFactory factory) {
    this.factory = factory;
  }

  public static SelfReviewModelProvider create(DashboardModelFactory factory) {
    return new SelfReviewModelProvider(factory);
  }

  /**
   * A null from selfReviewModel() is reported as NullPointerException rather than passed on.
   */
  public static SelfReviewModel provideModel(DashboardModelFactory instance) {
    return Preconditions.checkNotNullFromProvides(instance.selfReviewModel());
  }

  @Override
  public SelfReviewModel get() {
    return provideModel(factory);
  }
}
