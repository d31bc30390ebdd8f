/*
 * Supplies DeeplinkNavigationHandler instances as a dagger Factory. Each get resolves a Context
 * and a DeeplinkUrlBuilder and passes both to the handler constructor through newInstance.
 */
package app.mission;

import dagger.internal.Factory;

import android.content.Context;

import app.error.state.DeeplinkUrlBuilder;
import javax.inject.Provider;

public final class ContextDataFactory implements Factory<DeeplinkNavigationHandler> {
  private final Provider<Context> context;

  private final Provider<DeeplinkUrlBuilder> userSession;

  public ContextDataFactory(Provider<Context> context,
      Provider<DeeplinkUrlBuilder> userSession) {
    this.context = context;
    this.userSession = userSession;
  }

  public static ContextDataFactory create(Provider<Context> context,
      Provider<DeeplinkUrlBuilder> userSession) {
    return new ContextDataFactory(context, userSession);
  }

  public static DeeplinkNavigationHandler newInstance(Context context,
      DeeplinkUrlBuilder userSession) {
    return new DeeplinkNavigationHandler(context, userSession);
  }

  /**
   * A new handler per call. Which Context it holds is decided entirely by the Context provider's
   * binding.
   */
  @Override
  public DeeplinkNavigationHandler get() {
    return newInstance(context.get(), userSession.get());
  }
}
