package app.di2;

import android.content.Context;
import com.caltavik.android.uploader.aws2.AWSManager;

/**
 * The context is read only inside get(), once per call. Building this factory does not touch it.
 */
public final class AwsManagerProvider implements a50.d_2<AWSManager> {
  private final UploaderModule module;

  private final k80.a_2<Context> contextProvider;

  public AwsManagerProvider(UploaderModule module,
      k80.a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AWSManager get() {
    return provideAwsManager(module, contextProvider.get());
  }

  public static AwsManagerProvider create(UploaderModule module,
      k80.a_2<Context> contextProvider) {
    return new AwsManagerProvider(module, contextProvider);
  }

  /**
   * Static, so a caller with a Context can skip the factory instance.
   */
  public static AWSManager provideAwsManager(UploaderModule instance,
      Context context) {
    return a50.h_2.e(instance.provideAwsManager(context));
  }
}
