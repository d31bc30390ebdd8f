package app.injector;

import com.caltavik.android.login.LoginActivity;

/**
 * Only the type argument differs between injectors; Factory must match it.
 */
public interface LoginActivityInjector extends z40.b_2<LoginActivity> {
	interface Factory extends z40.b_2.a_2<LoginActivity> {}
}
