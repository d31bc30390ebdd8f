/*
 * Dagger factory that builds a new PlayIntegrityVerifier from a Context and RxSharedPreferences on
 * each get call. Both providers are kept from construction and read only inside get, so their
 * values are fetched per call. create and newInstance let callers build the factory or the object
 * directly.
 */
package notification.factory;

import android.content.Context;

import com.f2prateek.rx.preferences2.RxSharedPreferences;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class NotificationHelperFactory implements Factory<PlayIntegrityVerifier> {
  private final Provider<Context> contextProvider;

  private final Provider<RxSharedPreferences> configProvider;

  public NotificationHelperFactory(Provider<Context> contextProvider,
      Provider<RxSharedPreferences> configProvider) {
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
  }

  @Override
  public PlayIntegrityVerifier get() {
    return newInstance(contextProvider.get(), configProvider.get());
  }

  public static NotificationHelperFactory create(Provider<Context> contextProvider,
      Provider<RxSharedPreferences> configProvider) {
    return new NotificationHelperFactory(contextProvider, configProvider);
  }

  public static PlayIntegrityVerifier newInstance(Context context, RxSharedPreferences config) {
    return new PlayIntegrityVerifier(context, config);
  }
}
