package app.injector;

import com.caltavik.android.modules.home.HomeActivity;

/**
 * Only the type argument differs between injectors; Factory must match it.
 */
public interface HomeActivityInjector extends z40.b_2<HomeActivity> {
	interface Factory extends z40.b_2.a_2<HomeActivity> {}
}
