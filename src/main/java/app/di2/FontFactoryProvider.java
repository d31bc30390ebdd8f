package app.di2;

import app.dashboard.fonts.FontFactory;

/**
 * Holds no state. Each get() calls AppModule.provideTypeFaceProvider again.
 */
public final class FontFactoryProvider implements a50.d_2<FontFactory> {
  @Override
  public FontFactory get() {
    return provideFontFactory();
  }

  public static FontFactoryProvider getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static FontFactory provideFontFactory() {
    return a50.h_2.e(AppModule.provideTypeFaceProvider());
  }

  /**
   * Created lazily, once, on the first getInstance().
   */
  private static final class InstanceHolder {
    private static final FontFactoryProvider INSTANCE = new FontFactoryProvider();
  }
}
