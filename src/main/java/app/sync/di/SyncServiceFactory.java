/*
 * A Dagger factory that builds a new FetchEventDispatcher around the EventBus returned by its
 * provider on each get call.
 */
package app.sync.di;

import app.util2.EventBus;

import com.caltavik.android.core.sync.FetchEventDispatcher;

import javax.inject.Provider;

public final class SyncServiceFactory implements dagger.internal.Factory<FetchEventDispatcher> {
  private final Provider<EventBus> eventBusProvider;

  public SyncServiceFactory(Provider<EventBus> eventBusProvider) {
    this.eventBusProvider = eventBusProvider;
  }

  public static SyncServiceFactory create(Provider<EventBus> eventBusProvider) {
    return new SyncServiceFactory(
        eventBusProvider);
  }

  public static FetchEventDispatcher createSyncService(EventBus eventBus) {
    return new FetchEventDispatcher(eventBus);
  }

  @Override
  public FetchEventDispatcher get() {
    // No caching: each get resolves the EventBus again and makes a new dispatcher.
    return createSyncService(eventBusProvider.get());
  }
}
