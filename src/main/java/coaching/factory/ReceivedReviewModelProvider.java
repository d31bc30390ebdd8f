package coaching.factory;

import a50.d_2;
import a50.h_2;

import com.caltavik.felix.coaching.dashboard.model.receivedreviews.ReceivedReviewModel;

public final class ReceivedReviewModelProvider implements d_2<ReceivedReviewModel> {
  /**
   * This is the only state. get() has no cache, so every call goes back to the factory.
   */
  private final DashboardModelFactory factory;

  public ReceivedReviewModelProvider(DashboardModelFactory factory) {
    this.factory = factory;
  }

  public static ReceivedReviewModelProvider create(DashboardModelFactory factory) {
    return new ReceivedReviewModelProvider(factory);
  }

  public static ReceivedReviewModel provideModel(DashboardModelFactory instance) {
    return h_2.e(instance.receivedReviewModel());
  }

  @Override
  public ReceivedReviewModel get() {
    return provideModel(factory);
  }
}
