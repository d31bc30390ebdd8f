/*
 * Supplies AwsUploader instances for dependency injection from a Context, a
 * CompositeUploadDataSource and an S3Uploader. get resolves the three providers and passes their
 * values to the static provideAppServices, which calls the AwsUploader constructor.
 */
package coaching.upload;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

import upload.S3Uploader;

import upload.data.CompositeUploadDataSource;

public final class StorageFactory implements Factory<AwsUploader> {
  private final Provider<Context> contextProvider;

  private final Provider<CompositeUploadDataSource> apiClient;

  /**
   * Supplies the S3Uploader, the third constructor argument.
   */
  private final Provider<S3Uploader> analyticsTracker;

  public StorageFactory(Provider<Context> contextProvider,
      Provider<CompositeUploadDataSource> apiClient, Provider<S3Uploader> analyticsTracker) {
    this.contextProvider = contextProvider;
    this.apiClient = apiClient;
    this.analyticsTracker = analyticsTracker;
  }

  public static StorageFactory create(Provider<Context> contextProvider,
      Provider<CompositeUploadDataSource> apiClient, Provider<S3Uploader> analyticsTracker) {
    return new StorageFactory(contextProvider, apiClient, analyticsTracker);
  }

  public static AwsUploader provideAppServices(Context contextProvider,
      CompositeUploadDataSource apiClient, S3Uploader analyticsTracker) {
    return new AwsUploader(contextProvider, apiClient, analyticsTracker);
  }

  @Override
  public AwsUploader get() {
    // Nothing is cached, so each call resolves the providers again and returns a new AwsUploader.
    return provideAppServices(contextProvider.get(), apiClient.get(), analyticsTracker.get());
  }
}
