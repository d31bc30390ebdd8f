/*
 * Supplies a DeeplinkUrlBuilder from AppModule.provideDeeplinkCreator, which takes no inputs.
 * Because it is stateless, the factory is a singleton reached through getInstance(), and each
 * get() calls the module method again and null-checks its result.
 */
package app.di2;

import app.error.state.DeeplinkUrlBuilder;

public final class DeeplinkUrlBuilderProvider implements dagger.internal.Factory<DeeplinkUrlBuilder> {
  @Override
  public DeeplinkUrlBuilder get() {
    return provideDeeplinkUrlBuilder();
  }

  public static DeeplinkUrlBuilderProvider getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static DeeplinkUrlBuilder provideDeeplinkUrlBuilder() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.provideDeeplinkCreator());
  }

  private static final class InstanceHolder {
    private static final DeeplinkUrlBuilderProvider INSTANCE = new DeeplinkUrlBuilderProvider();
  }
}
