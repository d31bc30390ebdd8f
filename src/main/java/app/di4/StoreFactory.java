/*
 * Dagger factory that assembles a ProfileRemoteDataSource from a Context, a ProfileApi, a Gson and
 * an AppSessionStore, each fetched from its provider when get() runs.
 */
package app.di4;

import dagger.internal.Factory;

import android.content.Context;

import app.api.ProfileApi;
import app.session.AppSessionStore;

import com.google.gson.Gson;

import javax.inject.Provider;

public final class StoreFactory implements Factory<ProfileRemoteDataSource> {
  private final Provider<Context> contextProvider;

  private final Provider<ProfileApi> configProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<AppSessionStore> repositoryProvider;

  public StoreFactory(
      Provider<Context> contextProvider,
      Provider<ProfileApi> configProvider,
      Provider<Gson> gsonProvider,
      Provider<AppSessionStore> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
    this.gsonProvider = gsonProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ProfileRemoteDataSource get() {
    // A new ProfileRemoteDataSource is built on every call, and this class keeps no instance of
    // it.
    return newInstance(contextProvider.get(), configProvider.get(), gsonProvider.get(), repositoryProvider.get());
  }

  public static StoreFactory create(
      Provider<Context> contextProvider,
      Provider<ProfileApi> configProvider,
      Provider<Gson> gsonProvider,
      Provider<AppSessionStore> repositoryProvider) {
    return new StoreFactory(contextProvider, configProvider, gsonProvider, repositoryProvider);
  }

  /**
   * Direct construction path used by get(). Arguments pass through to the constructor unchanged
   * and in the same order.
   */
  public static ProfileRemoteDataSource newInstance(Context context, ProfileApi config, Gson gson,
      AppSessionStore repository) {
    return new ProfileRemoteDataSource(context, config, gson, repository);
  }
}
