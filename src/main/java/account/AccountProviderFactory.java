/*
 * Dagger factory that hands out a new UserAccountManager built from a Context and an
 * AccountManager. get() asks both providers for fresh values on each call, so every call returns a
 * new instance; create() and the static provideFactory let generated code build the factory or the
 * manager directly.
 */
package account;

import dagger.internal.Factory;

import android.accounts.AccountManager;
import android.content.Context;

import javax.inject.Provider;

public final class AccountProviderFactory implements Factory<UserAccountManager> {
  private final Provider<Context> contextProvider;
  private final Provider<AccountManager> accountManagerProvider;

  public AccountProviderFactory(
      Provider<Context> contextProvider, Provider<AccountManager> accountManagerProvider) {
    this.contextProvider = contextProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  public static AccountProviderFactory create(
      Provider<Context> contextProvider, Provider<AccountManager> accountManagerProvider) {
    return new AccountProviderFactory(contextProvider, accountManagerProvider);
  }

  public static UserAccountManager provideFactory(
      Context context, AccountManager accountManager) {
    return new UserAccountManager(context, accountManager);
  }

  @Override
  public UserAccountManager get() {
    // Providers are read in constructor-argument order, and nothing is cached between calls.
    return provideFactory(contextProvider.get(), accountManagerProvider.get());
  }
}
