package app.di2;

import android.content.Context;

/**
 * Holds no module, since the work is done by the static AppModule.provideImageLoader. The context
 * is fetched on each get().
 */
public final class ContextBoundProvider implements dagger.internal.Factory<f8.f_2> {
  private final javax.inject.Provider<Context> contextProvider;

  public ContextBoundProvider(javax.inject.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public f8.f_2 get() {
    return provideContextBound(contextProvider.get());
  }

  public static ContextBoundProvider create(javax.inject.Provider<Context> contextProvider) {
    return new ContextBoundProvider(contextProvider);
  }

  public static f8.f_2 provideContextBound(Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.provideImageLoader(context));
  }
}
