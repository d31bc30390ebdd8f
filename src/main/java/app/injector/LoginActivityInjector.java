/*
 * Dagger Android injector for LoginActivity, paired with a nested Factory that creates it.
 */
package app.injector;

import com.caltavik.android.login.LoginActivity;

public interface LoginActivityInjector extends dagger.android.AndroidInjector<LoginActivity> {
	interface Factory extends dagger.android.AndroidInjector.Factory<LoginActivity> {}
}
