/*
 * Builds a SubmissionUploader for Dagger. The four Provider fields are kept until get() is called,
 * which resolves each one and hands the results to the static provide method. Because provide
 * calls the constructor directly, each get() call yields a new uploader instance. The static
 * create and provide methods let callers build the factory, or an uploader, without a Provider in
 * hand.
 */
package app.upload;

import dagger.internal.Factory;

import android.content.Context;

import com.caltavik.android.uploader.aws2.AWSManager;

import app.upload2.CompositeSubmissionDataSource;

import app.session.AppSessionStore;

import javax.inject.Provider;

public final class UploaderProvider implements Factory<SubmissionUploader> {
  private final Provider<Context> contextProvider;

  private final Provider<AppSessionStore> userProvider;

  private final Provider<CompositeSubmissionDataSource> serviceProvider;

  private final Provider<AWSManager> awsManagerProvider;

  public UploaderProvider(Provider<Context> contextProvider,
      Provider<AppSessionStore> userProvider,
      Provider<CompositeSubmissionDataSource> serviceProvider,
      Provider<AWSManager> awsManagerProvider) {
    this.contextProvider = contextProvider;
    this.userProvider = userProvider;
    this.serviceProvider = serviceProvider;
    this.awsManagerProvider = awsManagerProvider;
  }

  public static UploaderProvider create(Provider<Context> contextProvider,
      Provider<AppSessionStore> userProvider,
      Provider<CompositeSubmissionDataSource> serviceProvider,
      Provider<AWSManager> awsManagerProvider) {
    return new UploaderProvider(contextProvider, userProvider, serviceProvider, awsManagerProvider);
  }

  /**
   * Argument order must match the SubmissionUploader constructor: context, session store, data
   * source, then AWS manager.
   */
  public static SubmissionUploader provide(Context context, AppSessionStore user,
      CompositeSubmissionDataSource service, AWSManager manager) {
    return new SubmissionUploader(context, user, service, manager);
  }

  @Override
  public SubmissionUploader get() {
    return provide(contextProvider.get(), userProvider.get(), serviceProvider.get(), awsManagerProvider.get());
  }
}
