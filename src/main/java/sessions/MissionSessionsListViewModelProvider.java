/*
 * Builds the mission session list view model on demand from two stored providers. The static
 * create method returns a new factory holding the same two providers, so it can stand in for the
 * constructor. obtain resolves both providers only when called and passes them after the handle,
 * so each call yields a new view model.
 */
package sessions;

import androidx.lifecycle.SavedStateHandle;

import com.caltavik.android.reviewer.sessionlist.MissionSessionsListViewModel;

import app.session.AppSessionStore;
import app.util2.ResourceProvider;

import javax.inject.Provider;

/**
 * Builds the reviewer's mission session list view model for a screen's saved state, with the session store and the
 * resources it reads.
 */
public final class MissionSessionsListViewModelProvider {
  private final Provider<AppSessionStore> sessionStoreProvider;
  private final Provider<ResourceProvider> resourceProvider;

  public MissionSessionsListViewModelProvider(
      Provider<AppSessionStore> sessionStoreProvider, Provider<ResourceProvider> resourceProvider) {
    this.sessionStoreProvider = sessionStoreProvider;
    this.resourceProvider = resourceProvider;
  }

  public static MissionSessionsListViewModelProvider create(
      Provider<AppSessionStore> sessionStoreProvider, Provider<ResourceProvider> resourceProvider) {
    return new MissionSessionsListViewModelProvider(sessionStoreProvider, resourceProvider);
  }

  public MissionSessionsListViewModel obtain(SavedStateHandle handle) {
    return new MissionSessionsListViewModel(handle, sessionStoreProvider.get(), resourceProvider.get());
  }
}
