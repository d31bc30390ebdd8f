package app.di2;

import coaching.upload.AwsUploader;
import coaching.upload.Uploader;

/**
 * Each get() asks the AWS uploader source anew and passes the result to
 * bindUploadControllerService. Nothing is kept between calls.
 */
public final class UploaderProvider implements a50.d_2<Uploader> {
  private final UploadServiceModule module;

  private final k80.a_2<AwsUploader> awsUploaderProvider;

  public UploaderProvider(UploadServiceModule module, k80.a_2<AwsUploader> awsUploaderProvider) {
    this.module = module;
    this.awsUploaderProvider = awsUploaderProvider;
  }

  @Override
  public Uploader get() {
    return provideUploader(module, awsUploaderProvider.get());
  }

  public static UploaderProvider create(UploadServiceModule module,
      k80.a_2<AwsUploader> awsUploaderProvider) {
    return new UploaderProvider(module, awsUploaderProvider);
  }

  /**
   * Static, so a caller holding an AwsUploader can skip the factory.
   */
  public static Uploader provideUploader(UploadServiceModule instance, AwsUploader awsUploader) {
    return a50.h_2.e(instance.bindUploadControllerService(awsUploader));
  }
}
