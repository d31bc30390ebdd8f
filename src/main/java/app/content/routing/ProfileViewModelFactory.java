package app.content.routing;

import a50.d_2;

import app.session.AppSessionStore;

import app.sync.di.EntityFetchApi;

import coaching.network.CoachingApi;

import k80.a_2;

/**
 * Field names do not match their types: sessionProvider holds EntityFetchApi, contextProvider
 * AppSessionStore, authProvider CoachingApi.
 */
public final class ProfileViewModelFactory implements d_2<WelbeTraRepositoryImpl> {
  private final a_2<EntityFetchApi> sessionProvider;

  private final a_2<AppSessionStore> contextProvider;

  private final a_2<CoachingApi> authProvider;

  public ProfileViewModelFactory(a_2<EntityFetchApi> sessionProvider,
      a_2<AppSessionStore> contextProvider, a_2<CoachingApi> authProvider) {
    this.sessionProvider = sessionProvider;
    this.contextProvider = contextProvider;
    this.authProvider = authProvider;
  }

  public static ProfileViewModelFactory create(
      a_2<EntityFetchApi> sessionProvider, a_2<AppSessionStore> contextProvider,
      a_2<CoachingApi> authProvider) {
    return new ProfileViewModelFactory(sessionProvider, contextProvider, authProvider);
  }

  public static WelbeTraRepositoryImpl newInstance(EntityFetchApi entityFetchApi,
      AppSessionStore appSessionStore, CoachingApi coachingApi) {
    return new WelbeTraRepositoryImpl(entityFetchApi, appSessionStore, coachingApi);
  }

  @Override
  public WelbeTraRepositoryImpl get() {
    // Returns a new repository per call; the three parameter types differ, so a reordered argument
    // fails to compile.
    return newInstance(sessionProvider.get(), contextProvider.get(), authProvider.get());
  }
}
