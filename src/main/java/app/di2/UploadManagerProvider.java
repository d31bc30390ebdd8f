/*
 * Supplies an UploadManager by handing the SubmissionUploader from submissionUploaderProvider to
 * UploaderModule.bindUploadController. get() resolves the uploader and delegates to the static
 * provideUploadManager, which makes the module call and throws NullPointerException if it returns
 * null.
 */
package app.di2;

import app.upload.SubmissionUploader;
import app.upload.UploadManager;

public final class UploadManagerProvider implements dagger.internal.Factory<UploadManager> {
  private final UploaderModule module;

  private final javax.inject.Provider<SubmissionUploader> submissionUploaderProvider;

  public UploadManagerProvider(UploaderModule module,
      javax.inject.Provider<SubmissionUploader> submissionUploaderProvider) {
    this.module = module;
    this.submissionUploaderProvider = submissionUploaderProvider;
  }

  @Override
  public UploadManager get() {
    // The SubmissionUploader is requested only when an UploadManager is, so building this factory
    // does not resolve it.
    return provideUploadManager(module, submissionUploaderProvider.get());
  }

  public static UploadManagerProvider create(UploaderModule module,
      javax.inject.Provider<SubmissionUploader> submissionUploaderProvider) {
    return new UploadManagerProvider(module, submissionUploaderProvider);
  }

  public static UploadManager provideUploadManager(UploaderModule instance,
      SubmissionUploader submissionUploader) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.bindUploadController(submissionUploader));
  }
}
