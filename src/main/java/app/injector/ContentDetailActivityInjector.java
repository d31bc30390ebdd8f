package app.injector;

import com.caltavik.android.modules.content.detail.activity.ContentDetailActivity;

/**
 * Only the type argument differs between injectors; Factory must match it.
 */
public interface ContentDetailActivityInjector extends z40.b_2<ContentDetailActivity> {
	interface Factory extends z40.b_2.a_2<ContentDetailActivity> {}
}
