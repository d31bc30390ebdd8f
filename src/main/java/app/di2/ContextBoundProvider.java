package app.di2;

import android.content.Context;

/**
 * Holds no module, since the work is done by the static AppModule.provideImageLoader. The context
 * is fetched on each get().
 */
public final class ContextBoundProvider implements a50.d_2<f8.f_2> {
  private final k80.a_2<Context> contextProvider;

  public ContextBoundProvider(k80.a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public f8.f_2 get() {
    return provideContextBound(contextProvider.get());
  }

  public static ContextBoundProvider create(k80.a_2<Context> contextProvider) {
    return new ContextBoundProvider(contextProvider);
  }

  public static f8.f_2 provideContextBound(Context context) {
    return a50.h_2.e(AppModule.provideImageLoader(context));
  }
}
