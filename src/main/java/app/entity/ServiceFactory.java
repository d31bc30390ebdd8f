package app.entity;

import di.Factory;

import preferences.RxSharedPreferences;

/**
 * The provider is read only inside get(), and each get() creates a new EntityViewedStore.
 */
public final class ServiceFactory implements Factory<EntityViewedStore> {
  private final inject.Provider<RxSharedPreferences> apiClientProvider;

  public ServiceFactory(inject.Provider<RxSharedPreferences> apiClientProvider) {
    this.apiClientProvider = apiClientProvider;
  }

  public static ServiceFactory create(
      inject.Provider<RxSharedPreferences> apiClientProvider) {
    return new ServiceFactory(apiClientProvider);
  }

  public static EntityViewedStore newInstance(RxSharedPreferences apiClient) {
    return new EntityViewedStore(apiClient);
  }

  @Override
  public EntityViewedStore get() {
    return newInstance(apiClientProvider.get());
  }
}
