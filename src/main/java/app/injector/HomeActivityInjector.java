/*
 * Dagger Android injector type for HomeActivity, with a nested Factory that builds injector
 * instances.
 */
package app.injector;

import com.caltavik.android.modules.home.HomeActivity;

public interface HomeActivityInjector extends dagger.android.AndroidInjector<HomeActivity> {
	interface Factory extends dagger.android.AndroidInjector.Factory<HomeActivity> {}
}
