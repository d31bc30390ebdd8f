/*
 * Provides WelbeTraRepositoryImpl objects built from an EntityFetchApi, an AppSessionStore and a
 * CoachingApi; create() and the constructor only store the three providers, and each get() call
 * reads them once and builds a new repository through newInstance.
 */
package app.content.routing;

import dagger.internal.Factory;

import app.session.AppSessionStore;

import app.sync.di.EntityFetchApi;

import coaching.network.CoachingApi;

import javax.inject.Provider;

public final class ProfileViewModelFactory implements Factory<WelbeTraRepositoryImpl> {
  /**
   * Field names do not match their types: this one holds EntityFetchApi, contextProvider holds
   * AppSessionStore and authProvider holds CoachingApi.
   */
  private final Provider<EntityFetchApi> sessionProvider;

  private final Provider<AppSessionStore> contextProvider;

  private final Provider<CoachingApi> authProvider;

  public ProfileViewModelFactory(Provider<EntityFetchApi> sessionProvider,
      Provider<AppSessionStore> contextProvider, Provider<CoachingApi> authProvider) {
    this.sessionProvider = sessionProvider;
    this.contextProvider = contextProvider;
    this.authProvider = authProvider;
  }

  public static ProfileViewModelFactory create(
      Provider<EntityFetchApi> sessionProvider, Provider<AppSessionStore> contextProvider,
      Provider<CoachingApi> authProvider) {
    return new ProfileViewModelFactory(sessionProvider, contextProvider, authProvider);
  }

  public static WelbeTraRepositoryImpl newInstance(EntityFetchApi entityFetchApi,
      AppSessionStore appSessionStore, CoachingApi coachingApi) {
    return new WelbeTraRepositoryImpl(entityFetchApi, appSessionStore, coachingApi);
  }

  @Override
  public WelbeTraRepositoryImpl get() {
    // Argument order must match the constructor: entity API, then session store, then coaching
    // API.
    return newInstance(sessionProvider.get(), contextProvider.get(), authProvider.get());
  }
}
