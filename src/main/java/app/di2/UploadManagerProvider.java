package app.di2;

import app.upload.SubmissionUploader;
import app.upload.UploadManager;

/**
 * Each get() asks the submission uploader source anew and passes that object to
 * bindUploadController. Nothing is kept between calls.
 */
public final class UploadManagerProvider implements a50.d_2<UploadManager> {
  private final UploaderModule module;

  private final k80.a_2<SubmissionUploader> submissionUploaderProvider;

  public UploadManagerProvider(UploaderModule module,
      k80.a_2<SubmissionUploader> submissionUploaderProvider) {
    this.module = module;
    this.submissionUploaderProvider = submissionUploaderProvider;
  }

  @Override
  public UploadManager get() {
    return provideUploadManager(module, submissionUploaderProvider.get());
  }

  public static UploadManagerProvider create(UploaderModule module,
      k80.a_2<SubmissionUploader> submissionUploaderProvider) {
    return new UploadManagerProvider(module, submissionUploaderProvider);
  }

  /**
   * Static, so a caller holding a SubmissionUploader can use it without building a factory.
   */
  public static UploadManager provideUploadManager(UploaderModule instance,
      SubmissionUploader submissionUploader) {
    return a50.h_2.e(instance.bindUploadController(submissionUploader));
  }
}
