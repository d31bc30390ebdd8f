/*
 * Supplies a DeeplinkProvider by passing a Context and a DeeplinkUrlBuilder to the static
 * AppModule.providePushNotificationHandler. Both inputs come from providers that are resolved on
 * each get(), so no module instance is stored, and the module's return is null-checked before it
 * is handed to the graph.
 */
package app.di2;

import android.content.Context;
import app.deeplink.DeeplinkProvider;
import app.error.state.DeeplinkUrlBuilder;

public final class ContextRepositoryProvider implements dagger.internal.Factory<DeeplinkProvider> {
  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<DeeplinkUrlBuilder> deeplinkUrlBuilderProvider;

  public ContextRepositoryProvider(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<DeeplinkUrlBuilder> deeplinkUrlBuilderProvider) {
    this.contextProvider = contextProvider;
    this.deeplinkUrlBuilderProvider = deeplinkUrlBuilderProvider;
  }

  @Override
  public DeeplinkProvider get() {
    // The Context is fetched before the DeeplinkUrlBuilder because arguments are evaluated left to
    // right; if either provider throws, the module method is not reached.
    return provideRepository(contextProvider.get(), deeplinkUrlBuilderProvider.get());
  }

  public static ContextRepositoryProvider create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<DeeplinkUrlBuilder> deeplinkUrlBuilderProvider) {
    return new ContextRepositoryProvider(contextProvider, deeplinkUrlBuilderProvider);
  }

  public static DeeplinkProvider provideRepository(Context context,
      DeeplinkUrlBuilder deeplinkUrlBuilder) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.providePushNotificationHandler(context, deeplinkUrlBuilder));
  }
}
