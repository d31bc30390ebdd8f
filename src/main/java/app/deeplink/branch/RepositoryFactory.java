/*
 * Supplies BranchLinkStore objects through dagger.internal.Factory, each built from one
 * RxSharedPreferences and one Gson. get takes both values from their providers, and the static
 * newInstance does the construction, so get adds only the two lookups.
 */
package app.deeplink.branch;

import com.google.gson.Gson;

import com.f2prateek.rx.preferences2.RxSharedPreferences;

public final class RepositoryFactory implements dagger.internal.Factory<BranchLinkStore> {
  private final javax.inject.Provider<RxSharedPreferences> apiClientProvider;

  private final javax.inject.Provider<Gson> gsonProvider;

  public RepositoryFactory(
      javax.inject.Provider<RxSharedPreferences> apiClientProvider,
      javax.inject.Provider<Gson> gsonProvider) {
    this.apiClientProvider = apiClientProvider;
    this.gsonProvider = gsonProvider;
  }

  public static RepositoryFactory create(
      javax.inject.Provider<RxSharedPreferences> apiClientProvider,
      javax.inject.Provider<Gson> gsonProvider) {
    return new RepositoryFactory(apiClientProvider, gsonProvider);
  }

  public static BranchLinkStore newInstance(RxSharedPreferences apiClient, Gson gson) {
    return new BranchLinkStore(apiClient, gson);
  }

  /**
   * Each call asks both providers again and returns a new store; nothing is kept between calls.
   */
  @Override
  public BranchLinkStore get() {
    return newInstance(apiClientProvider.get(), gsonProvider.get());
  }
}
