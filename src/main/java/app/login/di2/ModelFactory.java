package app.login.di2;

import app.util2.DeviceIdProvider;

import k80.a_2;

import login.LoginApi;

public final class ModelFactory implements a50.d_2<LoginUrlProvider> {

  private final a_2<LoginApi> loginApiProvider;
  private final a_2<DeviceIdProvider> deviceIdProvider;
  private final a_2<BuildInfo> buildInfoProvider;

  /**
   * The rxSessionProvider parameter is stored as deviceIdProvider; both names refer to the same
   * DeviceIdProvider source.
   */
  public ModelFactory(
      a_2<LoginApi> loginApiProvider,
      a_2<DeviceIdProvider> rxSessionProvider,
      a_2<BuildInfo> buildInfoProvider) {
    this.loginApiProvider = loginApiProvider;
    this.deviceIdProvider = rxSessionProvider;
    this.buildInfoProvider = buildInfoProvider;
  }

  public static ModelFactory create(
      a_2<LoginApi> loginApiProvider,
      a_2<DeviceIdProvider> rxSessionProvider,
      a_2<BuildInfo> buildInfoProvider) {
    return new ModelFactory(loginApiProvider, rxSessionProvider, buildInfoProvider);
  }

  public static LoginUrlProvider createInstance(
      LoginApi loginApi, DeviceIdProvider deviceIdProvider, BuildInfo buildInfo) {
    return new LoginUrlProvider(loginApi, deviceIdProvider, buildInfo);
  }

  /**
   * Reads LoginApi, DeviceIdProvider and BuildInfo in that order and builds a new LoginUrlProvider
   * on each call.
   */
  @Override
  public LoginUrlProvider get() {
    return createInstance(
        loginApiProvider.get(), deviceIdProvider.get(), buildInfoProvider.get());
  }
}
