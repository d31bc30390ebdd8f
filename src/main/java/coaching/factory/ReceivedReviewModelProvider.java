/*
 * Supplies a ReceivedReviewModel by asking the held DashboardModelFactory for
 * receivedReviewModel() each time get() runs. This class does not cache the result.
 */
package coaching.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.caltavik.felix.coaching.dashboard.model.receivedreviews.ReceivedReviewModel;

public final class ReceivedReviewModelProvider implements Factory<ReceivedReviewModel> {
  private final DashboardModelFactory factory;

  public ReceivedReviewModelProvider(DashboardModelFactory factory) {
    this.factory = factory;
  }

  public static ReceivedReviewModelProvider create(DashboardModelFactory factory) {
    return new ReceivedReviewModelProvider(factory);
  }

  /**
   * checkNotNullFromProvides turns a null factory result into a NullPointerException, so a
   * returned model is non-null.
   */
  public static ReceivedReviewModel provideModel(DashboardModelFactory instance) {
    return Preconditions.checkNotNullFromProvides(instance.receivedReviewModel());
  }

  @Override
  public ReceivedReviewModel get() {
    return provideModel(factory);
  }
}
