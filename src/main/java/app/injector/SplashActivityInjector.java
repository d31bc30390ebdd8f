package app.injector;

import com.caltavik.android.splash.SplashActivity;

/**
 * Only the type argument differs between injectors; Factory must match it.
 */
public interface SplashActivityInjector extends z40.b_2<SplashActivity> {
	interface Factory extends z40.b_2.a_2<SplashActivity> {}
}
