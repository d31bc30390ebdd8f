/*
 * Supplies DashboardNavigator instances as a dagger Factory. Each get resolves the
 * DeeplinkUrlBuilder provider and passes the value to the DashboardNavigator constructor through
 * newInstance.
 */
package app.dashboard2;

import dagger.internal.Factory;

import app.error.state.DeeplinkUrlBuilder;
import javax.inject.Provider;

public final class DashboardModelFactory implements Factory<DashboardNavigator> {
  private final Provider<DeeplinkUrlBuilder> userSession;

  public DashboardModelFactory(Provider<DeeplinkUrlBuilder> userSession) {
    this.userSession = userSession;
  }

  public static DashboardModelFactory create(Provider<DeeplinkUrlBuilder> userSession) {
    return new DashboardModelFactory(userSession);
  }

  public static DashboardNavigator newInstance(DeeplinkUrlBuilder userSession) {
    return new DashboardNavigator(userSession);
  }

  /**
   * Returns a new DashboardNavigator on each call. Whether the DeeplinkUrlBuilder it receives is
   * shared depends on that provider's binding.
   */
  @Override
  public DashboardNavigator get() {
    return newInstance(userSession.get());
  }
}
