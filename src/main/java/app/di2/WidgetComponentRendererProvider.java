package app.di2;

import app.dashboard.fonts.FontFactory;
import widget.renderer.WidgetComponentRenderer;

/**
 * No module is held, since the static AppModule method does the work. The font factory source is
 * asked again on every get().
 */
public final class WidgetComponentRendererProvider implements a50.d_2<WidgetComponentRenderer> {
  private final k80.a_2<FontFactory> fontFactoryProvider;

  public WidgetComponentRendererProvider(k80.a_2<FontFactory> fontFactoryProvider) {
    this.fontFactoryProvider = fontFactoryProvider;
  }

  @Override
  public WidgetComponentRenderer get() {
    return provideWidgetComponentRenderer(fontFactoryProvider.get());
  }

  public static WidgetComponentRendererProvider create(k80.a_2<FontFactory> fontFactoryProvider) {
    return new WidgetComponentRendererProvider(fontFactoryProvider);
  }

  /**
   * Static, so a caller with a FontFactory at hand can skip the factory.
   */
  public static WidgetComponentRenderer provideWidgetComponentRenderer(FontFactory fontFactory) {
    return a50.h_2.e(AppModule.provideTypefaceManager(fontFactory));
  }
}
