/*
 * Produces an Uploader by giving the AwsUploader from awsUploaderProvider to
 * UploadServiceModule.bindUploadControllerService. The factory keeps the module and the provider;
 * each get() fetches the AwsUploader and reruns the static provideUploader, which null-checks the
 * module's return.
 */
package app.di2;

import coaching.upload.AwsUploader;
import coaching.upload.Uploader;

public final class UploaderProvider implements dagger.internal.Factory<Uploader> {
  private final UploadServiceModule module;

  private final javax.inject.Provider<AwsUploader> awsUploaderProvider;

  public UploaderProvider(UploadServiceModule module, javax.inject.Provider<AwsUploader> awsUploaderProvider) {
    this.module = module;
    this.awsUploaderProvider = awsUploaderProvider;
  }

  @Override
  public Uploader get() {
    return provideUploader(module, awsUploaderProvider.get());
  }

  public static UploaderProvider create(UploadServiceModule module,
      javax.inject.Provider<AwsUploader> awsUploaderProvider) {
    return new UploaderProvider(module, awsUploaderProvider);
  }

  public static Uploader provideUploader(UploadServiceModule instance, AwsUploader awsUploader) {
    // A null from bindUploadControllerService becomes a NullPointerException here.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.bindUploadControllerService(awsUploader));
  }
}
