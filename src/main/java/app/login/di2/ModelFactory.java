/*
 * A Dagger factory for LoginUrlProvider, which needs a LoginApi, a DeviceIdProvider and a
 * BuildInfo. get resolves all three providers and passes the values to the static createInstance.
 * createInstance builds a new LoginUrlProvider each time.
 */
package app.login.di2;

import app.util2.DeviceIdProvider;

import javax.inject.Provider;

import login.LoginApi;

public final class ModelFactory implements dagger.internal.Factory<LoginUrlProvider> {

  private final Provider<LoginApi> loginApiProvider;
  private final Provider<DeviceIdProvider> deviceIdProvider;
  private final Provider<BuildInfo> buildInfoProvider;

  public ModelFactory(
      Provider<LoginApi> loginApiProvider,
      Provider<DeviceIdProvider> rxSessionProvider,
      Provider<BuildInfo> buildInfoProvider) {
    this.loginApiProvider = loginApiProvider;
    // The constructor parameter named rxSessionProvider is stored as deviceIdProvider. Both names
    // refer to the same DeviceIdProvider source.
    this.deviceIdProvider = rxSessionProvider;
    this.buildInfoProvider = buildInfoProvider;
  }

  public static ModelFactory create(
      Provider<LoginApi> loginApiProvider,
      Provider<DeviceIdProvider> rxSessionProvider,
      Provider<BuildInfo> buildInfoProvider) {
    return new ModelFactory(loginApiProvider, rxSessionProvider, buildInfoProvider);
  }

  public static LoginUrlProvider createInstance(
      LoginApi loginApi, DeviceIdProvider deviceIdProvider, BuildInfo buildInfo) {
    return new LoginUrlProvider(loginApi, deviceIdProvider, buildInfo);
  }

  @Override
  public LoginUrlProvider get() {
    // Arguments are resolved left to right, and nothing is cached between calls.
    return createInstance(
        loginApiProvider.get(), deviceIdProvider.get(), buildInfoProvider.get());
  }
}
