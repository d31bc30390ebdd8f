/*
 * Builds an AccountManager for the Dagger graph by passing a Context from contextProvider to
 * AccountModule.provideAccountManager. Nothing is cached here: each get() asks the provider and
 * the module again.
 */
package app.di2;

import android.accounts.AccountManager;
import android.content.Context;

public final class AccountManagerProvider implements dagger.internal.Factory<AccountManager> {
  private final AccountModule module;

  private final javax.inject.Provider<Context> contextProvider;

  public AccountManagerProvider(AccountModule module, javax.inject.Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AccountManager get() {
    // The Context is pulled at this point, not at construction, so building the factory does not
    // itself resolve the Context binding.
    return provideAccountManager(module, contextProvider.get());
  }

  public static AccountManagerProvider create(AccountModule module,
      javax.inject.Provider<Context> contextProvider) {
    return new AccountManagerProvider(module, contextProvider);
  }

  public static AccountManager provideAccountManager(AccountModule instance, Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers never receive null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideAccountManager(context));
  }
}
