package app.di2;

import android.content.Context;
import app.deeplink.DeeplinkProvider;
import app.error.state.DeeplinkUrlBuilder;

/**
 * No module is held here: the static AppModule method does the work. This factory only supplies
 * the context and the URL builder.
 */
public final class ContextRepositoryProvider implements a50.d_2<DeeplinkProvider> {
  private final k80.a_2<Context> contextProvider;

  private final k80.a_2<DeeplinkUrlBuilder> deeplinkUrlBuilderProvider;

  public ContextRepositoryProvider(k80.a_2<Context> contextProvider,
      k80.a_2<DeeplinkUrlBuilder> deeplinkUrlBuilderProvider) {
    this.contextProvider = contextProvider;
    this.deeplinkUrlBuilderProvider = deeplinkUrlBuilderProvider;
  }

  @Override
  public DeeplinkProvider get() {
    // The context is fetched before the builder, and both sources are asked again on every get().
    return provideRepository(contextProvider.get(), deeplinkUrlBuilderProvider.get());
  }

  public static ContextRepositoryProvider create(k80.a_2<Context> contextProvider,
      k80.a_2<DeeplinkUrlBuilder> deeplinkUrlBuilderProvider) {
    return new ContextRepositoryProvider(contextProvider, deeplinkUrlBuilderProvider);
  }

  /**
   * Static, so callers with a Context and a builder at hand can skip the factory.
   */
  public static DeeplinkProvider provideRepository(Context context,
      DeeplinkUrlBuilder deeplinkUrlBuilder) {
    return a50.h_2.e(AppModule.providePushNotificationHandler(context, deeplinkUrlBuilder));
  }
}
