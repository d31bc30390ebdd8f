package app.injector;

import com.caltavik.android.service.FirebaseService;

/**
 * Only the type argument differs between injectors; Factory must match it.
 */
public interface FirebaseServiceInjector extends z40.b_2<FirebaseService> {
	interface Factory extends z40.b_2.a_2<FirebaseService> {}
}
