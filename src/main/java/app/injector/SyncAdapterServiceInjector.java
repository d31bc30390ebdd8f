/*
 * Dagger Android injector type for SyncAdapterService, with a nested Factory that builds injector
 * instances.
 */
package app.injector;

import com.caltavik.android.sync.syncadapter.SyncAdapterService;

public interface SyncAdapterServiceInjector extends dagger.android.AndroidInjector<SyncAdapterService> {
	interface Factory extends dagger.android.AndroidInjector.Factory<SyncAdapterService> {}
}
