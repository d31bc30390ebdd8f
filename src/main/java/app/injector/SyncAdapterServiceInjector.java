package app.injector;

import com.caltavik.android.sync.syncadapter.SyncAdapterService;

/**
 * Only the type argument differs between injectors; Factory must match it.
 */
public interface SyncAdapterServiceInjector extends z40.b_2<SyncAdapterService> {
	interface Factory extends z40.b_2.a_2<SyncAdapterService> {}
}
