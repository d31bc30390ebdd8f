/*
 * Produces an S3Uploader by giving the Context from contextProvider to
 * UploadServiceModule.provideUploadManager. get() delegates to the static provideContextService,
 * which makes that call and rejects a null result with a NullPointerException.
 */
package app.di2;

import android.content.Context;
import upload.S3Uploader;

public final class ContextServiceProvider implements dagger.internal.Factory<S3Uploader> {
  private final UploadServiceModule module;

  private final javax.inject.Provider<Context> contextProvider;

  public ContextServiceProvider(UploadServiceModule module,
      javax.inject.Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public S3Uploader get() {
    // The Context is resolved per request; this factory caches neither the Context nor the
    // uploader.
    return provideContextService(module, contextProvider.get());
  }

  public static ContextServiceProvider create(UploadServiceModule module,
      javax.inject.Provider<Context> contextProvider) {
    return new ContextServiceProvider(module, contextProvider);
  }

  public static S3Uploader provideContextService(UploadServiceModule instance,
      Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideUploadManager(context));
  }
}
