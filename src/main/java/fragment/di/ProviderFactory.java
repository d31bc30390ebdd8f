package fragment.di;

import a50.Factory;

import k80.Provider;

import z40.c_2;

/**
 * Each get() resolves the provider again and builds a new AuthenticationHelper. Nothing is cached
 * between calls.
 */
public final class ProviderFactory implements Factory<AuthenticationHelper> {
  private final Provider<c_2<Object>> provider;

  public ProviderFactory(Provider<c_2<Object>> provider) {
    this.provider = provider;
  }

  @Override
  public AuthenticationHelper get() {
    return newInstance(provider.get());
  }

  public static ProviderFactory create(Provider<c_2<Object>> provider) {
    return new ProviderFactory(provider);
  }

  public static AuthenticationHelper newInstance(c_2<Object> provider) {
    return new AuthenticationHelper(provider);
  }
}
