/*
 * Dagger Factory for ManagedSyncAdapter. get obtains a Context and a SyncManager from the stored
 * providers and passes them to newInstance, which calls the adapter constructor. Each get call
 * builds a new adapter.
 */
package app.di.sync;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

import com.caltavik.sync.manager.SyncManager;

public final class SyncAdapterFactory implements Factory<ManagedSyncAdapter> {
  private final Provider<Context> contextProvider;

  private final Provider<SyncManager> managerProvider;

  public SyncAdapterFactory(Provider<Context> contextProvider,
      Provider<SyncManager> managerProvider) {
    this.contextProvider = contextProvider;
    this.managerProvider = managerProvider;
  }

  public static SyncAdapterFactory create(Provider<Context> contextProvider,
      Provider<SyncManager> managerProvider) {
    return new SyncAdapterFactory(contextProvider, managerProvider);
  }

  /**
   * Static path for callers that already hold both dependencies.
   */
  public static ManagedSyncAdapter newInstance(Context context, SyncManager syncManager) {
    return new ManagedSyncAdapter(context,syncManager);
  }

  @Override
  public ManagedSyncAdapter get() {
    return newInstance(contextProvider.get(),managerProvider.get());
  }
}
