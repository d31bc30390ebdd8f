/*
 * Dagger Android injector type for SplashActivity, with a nested Factory that builds injector
 * instances.
 */
package app.injector;

import com.caltavik.android.splash.SplashActivity;

public interface SplashActivityInjector extends dagger.android.AndroidInjector<SplashActivity> {
	interface Factory extends dagger.android.AndroidInjector.Factory<SplashActivity> {}
}
