/*
 * Supplies a WidgetComponentRenderer from the static AppModule.provideTypefaceManager, fed with
 * the FontFactory that fontFactoryProvider returns. No module instance is held because that module
 * method is static; each get() fetches the FontFactory again and null-checks the renderer.
 */
package app.di2;

import app.dashboard.fonts.FontFactory;
import widget.renderer.WidgetComponentRenderer;

public final class WidgetComponentRendererProvider implements dagger.internal.Factory<WidgetComponentRenderer> {
  private final javax.inject.Provider<FontFactory> fontFactoryProvider;

  public WidgetComponentRendererProvider(javax.inject.Provider<FontFactory> fontFactoryProvider) {
    this.fontFactoryProvider = fontFactoryProvider;
  }

  @Override
  public WidgetComponentRenderer get() {
    return provideWidgetComponentRenderer(fontFactoryProvider.get());
  }

  public static WidgetComponentRendererProvider create(javax.inject.Provider<FontFactory> fontFactoryProvider) {
    return new WidgetComponentRendererProvider(fontFactoryProvider);
  }

  public static WidgetComponentRenderer provideWidgetComponentRenderer(FontFactory fontFactory) {
    // A null renderer from the module makes checkNotNullFromProvides throw NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.provideTypefaceManager(fontFactory));
  }
}
