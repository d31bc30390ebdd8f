/*
 * Assigns a given ManagedSyncAdapter to a SyncAdapterService's syncAdapter field, with no checks
 * on either argument.
 */
package app.di.sync;

import com.caltavik.android.sync.syncadapter.SyncAdapterService;

public final class SyncAdapterServiceInjector {
  public static void injectAdapter(SyncAdapterService instance, ManagedSyncAdapter adapter) {
    instance.syncAdapter = adapter;
  }
}
