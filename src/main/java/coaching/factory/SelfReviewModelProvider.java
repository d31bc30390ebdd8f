package coaching.factory;

import a50.d_2;
import a50.h_2;

import com.caltavik.felix.coaching.dashboard.model.selfreview.SelfReviewModel;

public final class SelfReviewModelProvider implements d_2<SelfReviewModel> {
  private final DashboardModelFactory factory;

  public SelfReviewModelProvider(DashboardModelFactory factory) {
    this.factory = factory;
  }

  public static SelfReviewModelProvider create(DashboardModelFactory factory) {
    return new SelfReviewModelProvider(factory);
  }

  /**
   * This is static, so a model can be built from a factory without creating a provider.
   */
  public static SelfReviewModel provideModel(DashboardModelFactory instance) {
    return h_2.e(instance.selfReviewModel());
  }

  @Override
  public SelfReviewModel get() {
    return provideModel(factory);
  }
}
