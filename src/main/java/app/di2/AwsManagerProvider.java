/*
 * Supplies an AWSManager by passing the Context from contextProvider into
 * UploaderModule.provideAwsManager. get() delegates to the static provideAwsManager, which adds
 * the non-null check; no instance is kept between calls.
 */
package app.di2;

import android.content.Context;
import com.caltavik.android.uploader.aws2.AWSManager;

public final class AwsManagerProvider implements dagger.internal.Factory<AWSManager> {
  private final UploaderModule module;

  private final javax.inject.Provider<Context> contextProvider;

  public AwsManagerProvider(UploaderModule module,
      javax.inject.Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AWSManager get() {
    return provideAwsManager(module, contextProvider.get());
  }

  public static AwsManagerProvider create(UploaderModule module,
      javax.inject.Provider<Context> contextProvider) {
    return new AwsManagerProvider(module, contextProvider);
  }

  public static AWSManager provideAwsManager(UploaderModule instance,
      Context context) {
    // If the module returns null, checkNotNullFromProvides throws NullPointerException, so
    // injection fails at this point instead of later on first use.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideAwsManager(context));
  }
}
