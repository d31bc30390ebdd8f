/*
 * Dagger Factory that builds a new AuthenticationHelper around the DispatchingAndroidInjector
 * taken from its Provider. create() wraps the provider, and each get() resolves it again.
 */
package fragment.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import dagger.android.DispatchingAndroidInjector;

public final class ProviderFactory implements Factory<AuthenticationHelper> {
  private final Provider<DispatchingAndroidInjector<Object>> provider;

  public ProviderFactory(Provider<DispatchingAndroidInjector<Object>> provider) {
    this.provider = provider;
  }

  @Override
  public AuthenticationHelper get() {
    // Builds a new helper on every call; the factory keeps nothing.
    return newInstance(provider.get());
  }

  public static ProviderFactory create(Provider<DispatchingAndroidInjector<Object>> provider) {
    return new ProviderFactory(provider);
  }

  public static AuthenticationHelper newInstance(DispatchingAndroidInjector<Object> provider) {
    return new AuthenticationHelper(provider);
  }
}
