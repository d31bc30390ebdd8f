/*
 * Supplies BranchDeeplinkHandler objects to dagger through dagger.internal.Factory. get reads one
 * value from each of the five providers, in constructor-parameter order, and passes them to the
 * static newInstance, which calls the handler constructor directly. The static create builds the
 * factory from providers, and the static newInstance builds a handler from plain values, so
 * neither needs an existing factory. Apart from the providers, the class keeps no state between
 * calls.
 */
package app.deeplink.branch;

import com.google.gson.Gson;

import app.error.state.DeeplinkUrlBuilder;

import app.session.AppSessionStore;

import com.f2prateek.rx.preferences2.RxSharedPreferences;

public final class DetailsFactory implements dagger.internal.Factory<BranchDeeplinkHandler> {
  private final javax.inject.Provider<RxSharedPreferences> apiClientProvider;

  private final javax.inject.Provider<Gson> gsonProvider;

  private final javax.inject.Provider<AppSessionStore> contentRepositoryProvider;

  /**
   * Yields a BranchLinkStore, the type that RepositoryFactory in this package constructs.
   */
  private final javax.inject.Provider<BranchLinkStore> cacheProvider;

  private final javax.inject.Provider<DeeplinkUrlBuilder> progressProvider;

  public DetailsFactory(
      javax.inject.Provider<RxSharedPreferences> apiClientProvider,
      javax.inject.Provider<Gson> gsonProvider,
      javax.inject.Provider<AppSessionStore> contentRepositoryProvider,
      javax.inject.Provider<BranchLinkStore> cacheProvider,
      javax.inject.Provider<DeeplinkUrlBuilder> progressProvider) {
    this.apiClientProvider = apiClientProvider;
    this.gsonProvider = gsonProvider;
    this.contentRepositoryProvider = contentRepositoryProvider;
    this.cacheProvider = cacheProvider;
    this.progressProvider = progressProvider;
  }

  public static DetailsFactory create(
      javax.inject.Provider<RxSharedPreferences> apiClientProvider,
      javax.inject.Provider<Gson> gsonProvider,
      javax.inject.Provider<AppSessionStore> contentRepositoryProvider,
      javax.inject.Provider<BranchLinkStore> cacheProvider,
      javax.inject.Provider<DeeplinkUrlBuilder> progressProvider) {
    return new DetailsFactory(apiClientProvider, gsonProvider, contentRepositoryProvider, cacheProvider, progressProvider);
  }

  /**
   * Static, so a handler can be built from ready values without any providers; the arguments go to
   * the constructor in the order given.
   */
  public static BranchDeeplinkHandler newInstance(RxSharedPreferences apiClient, Gson gson,
      AppSessionStore contentRepository, BranchLinkStore cache, DeeplinkUrlBuilder progress) {
    return new BranchDeeplinkHandler(apiClient, gson, contentRepository, cache, progress);
  }

  /**
   * Nothing is cached here: each call runs all five provider lookups left to right and constructs
   * a new handler. Any sharing of handlers depends on how the providers and this factory are
   * bound, not on this method.
   */
  @Override
  public BranchDeeplinkHandler get() {
    return newInstance(apiClientProvider.get(), gsonProvider.get(), contentRepositoryProvider.get(), cacheProvider.get(), progressProvider.get());
  }
}
