/*
 * Supplies EntityViewedStore objects as a dagger Factory, each built from one RxSharedPreferences
 * taken from the provider. get does nothing beyond that lookup and a direct constructor call
 * through newInstance.
 */
package app.entity;

import dagger.internal.Factory;

import com.f2prateek.rx.preferences2.RxSharedPreferences;

public final class ServiceFactory implements Factory<EntityViewedStore> {
  private final javax.inject.Provider<RxSharedPreferences> apiClientProvider;

  public ServiceFactory(javax.inject.Provider<RxSharedPreferences> apiClientProvider) {
    this.apiClientProvider = apiClientProvider;
  }

  public static ServiceFactory create(
      javax.inject.Provider<RxSharedPreferences> apiClientProvider) {
    return new ServiceFactory(apiClientProvider);
  }

  public static EntityViewedStore newInstance(RxSharedPreferences apiClient) {
    return new EntityViewedStore(apiClient);
  }

  /**
   * Constructs a new store on every call; this method caches nothing.
   */
  @Override
  public EntityViewedStore get() {
    return newInstance(apiClientProvider.get());
  }
}
