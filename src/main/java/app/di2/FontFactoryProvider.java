/*
 * Supplies a FontFactory from the static AppModule.provideTypeFaceProvider, rejecting a null
 * result. With no fields, one lazily created factory instance is shared through getInstance() and
 * its holder class.
 */
package app.di2;

import app.dashboard.fonts.FontFactory;

public final class FontFactoryProvider implements dagger.internal.Factory<FontFactory> {
  @Override
  public FontFactory get() {
    return provideFontFactory();
  }

  public static FontFactoryProvider getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static FontFactory provideFontFactory() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.provideTypeFaceProvider());
  }

  private static final class InstanceHolder {
    private static final FontFactoryProvider INSTANCE = new FontFactoryProvider();
  }
}
