package app.injector;

import com.caltavik.android.service.accounts.AccountAuthenticationService;

/**
 * Only the type argument differs between injectors; Factory must match it.
 */
public interface AccountAuthenticationServiceInjector extends z40.b_2<AccountAuthenticationService> {
	interface Factory extends z40.b_2.a_2<AccountAuthenticationService> {}
}
