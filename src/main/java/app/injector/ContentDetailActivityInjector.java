/*
 * Declares the Dagger Android injector for ContentDetailActivity, with a nested Factory type for
 * creating it.
 */
package app.injector;

import com.caltavik.android.modules.content.detail.activity.ContentDetailActivity;

public interface ContentDetailActivityInjector extends dagger.android.AndroidInjector<ContentDetailActivity> {
	interface Factory extends dagger.android.AndroidInjector.Factory<ContentDetailActivity> {}
}
