/*
 * Dagger factory that builds a DeviceRootChecker from a Context, RxSharedPreferences, a
 * PlayIntegrityVerifier and a RemoteConfigHelper. The providers are stored at construction and
 * resolved only inside get, so each call constructs a new checker from whatever the providers
 * return at that moment. PlayIntegrityVerifier is the same type that NotificationHelperFactory
 * builds.
 */
package notification.factory;

import android.content.Context;

import com.f2prateek.rx.preferences2.RxSharedPreferences;

import app.remoteconfig.RemoteConfigHelper;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class NotificationManagerFactory implements Factory<DeviceRootChecker> {
  private final Provider<Context> contextProvider;

  private final Provider<RxSharedPreferences> configProvider;

  private final Provider<PlayIntegrityVerifier> helperProvider;

  private final Provider<RemoteConfigHelper> clientProvider;

  public NotificationManagerFactory(Provider<Context> contextProvider,
      Provider<RxSharedPreferences> configProvider,
      Provider<PlayIntegrityVerifier> helperProvider,
      Provider<RemoteConfigHelper> clientProvider) {
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
    this.helperProvider = helperProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public DeviceRootChecker get() {
    // The argument order must match the DeviceRootChecker constructor as newInstance calls it:
    // context, preferences, verifier, remote config.
    return newInstance(contextProvider.get(), configProvider.get(), helperProvider.get(), clientProvider.get());
  }

  public static NotificationManagerFactory create(Provider<Context> contextProvider,
      Provider<RxSharedPreferences> configProvider,
      Provider<PlayIntegrityVerifier> helperProvider,
      Provider<RemoteConfigHelper> clientProvider) {
    return new NotificationManagerFactory(contextProvider, configProvider, helperProvider, clientProvider);
  }

  public static DeviceRootChecker newInstance(Context context, RxSharedPreferences config,
      PlayIntegrityVerifier helper, RemoteConfigHelper client) {
    return new DeviceRootChecker(context, config, helper, client);
  }
}
