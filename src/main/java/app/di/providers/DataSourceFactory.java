package app.di.providers;

import a50.d_2;

import app.api.IltApi;

import app.sync.di.EntityFetchApi;

import app.session.AppSessionStore;

/**
 * Builds a new EntityRemoteDataSource on every get() from the fetch API, the IltApi and the
 * session store.
 */
public final class DataSourceFactory implements d_2<EntityRemoteDataSource> {
  private final k80.a_2<EntityFetchApi> fetchApiProvider;

  /**
   * Despite its name, this holds the IltApi source.
   */
  private final k80.a_2<IltApi> storageProvider;

  private final k80.a_2<AppSessionStore> sessionProvider;

  public DataSourceFactory(k80.a_2<EntityFetchApi> fetchApiProvider, k80.a_2<IltApi> storageProvider,
      k80.a_2<AppSessionStore> sessionProvider) {
    this.fetchApiProvider = fetchApiProvider;
    this.storageProvider = storageProvider;
    this.sessionProvider = sessionProvider;
  }

  public static DataSourceFactory create(k80.a_2<EntityFetchApi> fetchApiProvider,
      k80.a_2<IltApi> storageProvider, k80.a_2<AppSessionStore> sessionProvider) {
    return new DataSourceFactory(fetchApiProvider, storageProvider, sessionProvider);
  }

  public static EntityRemoteDataSource provideDataSource(EntityFetchApi entityFetchApi,
      IltApi iltApi, AppSessionStore appSessionStore) {
    return new EntityRemoteDataSource(entityFetchApi, iltApi, appSessionStore);
  }

  @Override
  public EntityRemoteDataSource get() {
    // All three sources are read here at call time. The constructor only stores them.
    return provideDataSource(fetchApiProvider.get(), storageProvider.get(), sessionProvider.get());
  }
}
