/*
 * Builds a coil.ImageLoader through the static AppModule.provideImageLoader, passing the Context
 * from contextProvider. No module instance is held because that module method is static; each
 * get() calls it again and null-checks the loader.
 */
package app.di2;

import android.content.Context;

public final class ContextBoundProvider implements dagger.internal.Factory<coil.ImageLoader> {
  private final javax.inject.Provider<Context> contextProvider;

  public ContextBoundProvider(javax.inject.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public coil.ImageLoader get() {
    return provideContextBound(contextProvider.get());
  }

  public static ContextBoundProvider create(javax.inject.Provider<Context> contextProvider) {
    return new ContextBoundProvider(contextProvider);
  }

  public static coil.ImageLoader provideContextBound(Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.provideImageLoader(context));
  }
}
