package app.deeplink.branch;

import com.google.gson.Gson;

import preferences.RxSharedPreferences;

/**
 * Each get() builds a new BranchLinkStore from both providers. Nothing is fetched from them while
 * the factory itself is constructed.
 */
public final class RepositoryFactory implements di.Factory<BranchLinkStore> {
  private final inject.Provider<RxSharedPreferences> apiClientProvider;

  private final inject.Provider<Gson> gsonProvider;

  public RepositoryFactory(
      inject.Provider<RxSharedPreferences> apiClientProvider,
      inject.Provider<Gson> gsonProvider) {
    this.apiClientProvider = apiClientProvider;
    this.gsonProvider = gsonProvider;
  }

  public static RepositoryFactory create(
      inject.Provider<RxSharedPreferences> apiClientProvider,
      inject.Provider<Gson> gsonProvider) {
    return new RepositoryFactory(apiClientProvider, gsonProvider);
  }

  /**
   * Takes ready values, so a store can be built without going through providers.
   */
  public static BranchLinkStore newInstance(RxSharedPreferences apiClient, Gson gson) {
    return new BranchLinkStore(apiClient, gson);
  }

  @Override
  public BranchLinkStore get() {
    return newInstance(apiClientProvider.get(), gsonProvider.get());
  }
}
