/*
 * Supplies RolePlayNavigationHandler instances as a Dagger Factory. get pulls a Context and a
 * DeeplinkUrlBuilder from the two stored providers and hands them to newInstance, which calls the
 * handler constructor with them.
 */
package app.di.mission;

import android.content.Context;

import app.error.state.DeeplinkUrlBuilder;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ContextFactory implements Factory<RolePlayNavigationHandler> {
  private final Provider<Context> contextProvider;

  /**
   * Despite its name, this provider yields the DeeplinkUrlBuilder used as the handler's second
   * argument.
   */
  private final Provider<DeeplinkUrlBuilder> countryProvider;

  public ContextFactory(Provider<Context> contextProvider,
      Provider<DeeplinkUrlBuilder> countryProvider) {
    this.contextProvider = contextProvider;
    this.countryProvider = countryProvider;
  }

  public static ContextFactory create(Provider<Context> contextProvider,
      Provider<DeeplinkUrlBuilder> countryProvider) {
    return new ContextFactory(contextProvider, countryProvider);
  }

  public static RolePlayNavigationHandler newInstance(Context context,
      DeeplinkUrlBuilder deeplinkUrlBuilder) {
    return new RolePlayNavigationHandler(context,deeplinkUrlBuilder);
  }

  @Override
  public RolePlayNavigationHandler get() {
    return newInstance(contextProvider.get(),countryProvider.get());
  }
}
