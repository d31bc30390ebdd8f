/*
 * Builds an EntityRemoteDataSource from an EntityFetchApi, an IltApi and an AppSessionStore. get()
 * reads the three stored handles and passes their values, in that order, through the static
 * provideDataSource to the constructor.
 */
package app.di.providers;

import dagger.internal.Factory;

import app.api.IltApi;

import app.sync.di.EntityFetchApi;

import app.session.AppSessionStore;

public final class DataSourceFactory implements Factory<EntityRemoteDataSource> {
  private final javax.inject.Provider<EntityFetchApi> fetchApiProvider;

  /**
   * Named storageProvider, but it supplies the IltApi that becomes the second constructor
   * argument.
   */
  private final javax.inject.Provider<IltApi> storageProvider;

  private final javax.inject.Provider<AppSessionStore> sessionProvider;

  public DataSourceFactory(javax.inject.Provider<EntityFetchApi> fetchApiProvider, javax.inject.Provider<IltApi> storageProvider,
      javax.inject.Provider<AppSessionStore> sessionProvider) {
    this.fetchApiProvider = fetchApiProvider;
    this.storageProvider = storageProvider;
    this.sessionProvider = sessionProvider;
  }

  public static DataSourceFactory create(javax.inject.Provider<EntityFetchApi> fetchApiProvider,
      javax.inject.Provider<IltApi> storageProvider, javax.inject.Provider<AppSessionStore> sessionProvider) {
    return new DataSourceFactory(fetchApiProvider, storageProvider, sessionProvider);
  }

  /**
   * No argument is checked, so each value reaches EntityRemoteDataSource as given.
   */
  public static EntityRemoteDataSource provideDataSource(EntityFetchApi entityFetchApi,
      IltApi iltApi, AppSessionStore appSessionStore) {
    return new EntityRemoteDataSource(entityFetchApi, iltApi, appSessionStore);
  }

  /**
   * Builds a new EntityRemoteDataSource on every call.
   */
  @Override
  public EntityRemoteDataSource get() {
    return provideDataSource(fetchApiProvider.get(), storageProvider.get(), sessionProvider.get());
  }
}
