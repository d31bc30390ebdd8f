/*
 * Declares the Dagger Android injector for AccountAuthenticationService, with a nested Factory
 * type that creates such injectors.
 */
package app.injector;

import com.caltavik.android.service.accounts.AccountAuthenticationService;

public interface AccountAuthenticationServiceInjector extends dagger.android.AndroidInjector<AccountAuthenticationService> {
	interface Factory extends dagger.android.AndroidInjector.Factory<AccountAuthenticationService> {}
}
