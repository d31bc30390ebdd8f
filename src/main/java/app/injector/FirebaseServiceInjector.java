/*
 * Dagger Android injector type for FirebaseService, with a nested Factory that builds injector
 * instances.
 */
package app.injector;

import com.caltavik.android.service.FirebaseService;

public interface FirebaseServiceInjector extends dagger.android.AndroidInjector<FirebaseService> {
	interface Factory extends dagger.android.AndroidInjector.Factory<FirebaseService> {}
}
