/*
 * Supplies UploadManager instances for dependency injection from four providers: a Context, the
 * session store, a CompositeUploadDataSource and an Uploader. get resolves each provider and
 * passes the values to the static provideConfigStore, which calls the UploadManager constructor.
 * create is the static way to build the factory itself.
 */
package coaching.upload;

import dagger.internal.Factory;

import android.content.Context;

import app.session.AppSessionStore;

import javax.inject.Provider;

import upload.data.CompositeUploadDataSource;

public final class ConfigStoreFactory implements Factory<UploadManager> {
  private final Provider<Context> contextProvider;

  private final Provider<AppSessionStore> userSession;

  private final Provider<CompositeUploadDataSource> apiClient;

  /**
   * Supplies the Uploader, the fourth constructor argument.
   */
  private final Provider<Uploader> retryPolicy;

  public ConfigStoreFactory(Provider<Context> contextProvider,
      Provider<AppSessionStore> userSession, Provider<CompositeUploadDataSource> apiClient,
      Provider<Uploader> retryPolicy) {
    this.contextProvider = contextProvider;
    this.userSession = userSession;
    this.apiClient = apiClient;
    this.retryPolicy = retryPolicy;
  }

  public static ConfigStoreFactory create(Provider<Context> contextProvider,
      Provider<AppSessionStore> userSession, Provider<CompositeUploadDataSource> apiClient,
      Provider<Uploader> retryPolicy) {
    return new ConfigStoreFactory(contextProvider, userSession, apiClient, retryPolicy);
  }

  public static UploadManager provideConfigStore(Context contextProvider,
      AppSessionStore userSession, CompositeUploadDataSource apiClient, Uploader retryPolicy) {
    return new UploadManager(contextProvider, userSession, apiClient, retryPolicy);
  }

  @Override
  public UploadManager get() {
    // Nothing here caches the result, so every call resolves the providers and builds a new
    // UploadManager.
    return provideConfigStore(contextProvider.get(), userSession.get(), apiClient.get(), retryPolicy.get());
  }
}
