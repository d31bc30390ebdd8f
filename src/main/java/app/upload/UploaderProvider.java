package app.upload;

import a50.d_2;

import android.content.Context;

import com.caltavik.android.uploader.aws2.AWSManager;

import app.upload2.CompositeSubmissionDataSource;

import app.session.AppSessionStore;

import k80.a_2;

public final class UploaderProvider implements d_2<SubmissionUploader> {
  private final a_2<Context> contextProvider;

  private final a_2<AppSessionStore> userProvider;

  private final a_2<CompositeSubmissionDataSource> serviceProvider;

  private final a_2<AWSManager> awsManagerProvider;

  public UploaderProvider(a_2<Context> contextProvider,
      a_2<AppSessionStore> userProvider,
      a_2<CompositeSubmissionDataSource> serviceProvider,
      a_2<AWSManager> awsManagerProvider) {
    this.contextProvider = contextProvider;
    this.userProvider = userProvider;
    this.serviceProvider = serviceProvider;
    this.awsManagerProvider = awsManagerProvider;
  }

  public static UploaderProvider create(a_2<Context> contextProvider,
      a_2<AppSessionStore> userProvider,
      a_2<CompositeSubmissionDataSource> serviceProvider,
      a_2<AWSManager> awsManagerProvider) {
    return new UploaderProvider(contextProvider, userProvider, serviceProvider, awsManagerProvider);
  }

  public static SubmissionUploader provide(Context context, AppSessionStore user,
      CompositeSubmissionDataSource service, AWSManager manager) {
    // Every call constructs a new SubmissionUploader. Callers that need one shared uploader must
    // hold on to it themselves.
    return new SubmissionUploader(context, user, service, manager);
  }

  @Override
  public SubmissionUploader get() {
    // All four dependencies are resolved in argument order at call time, not at construction, so
    // each call sees what the providers return then.
    return provide(contextProvider.get(), userProvider.get(), serviceProvider.get(), awsManagerProvider.get());
  }
}
