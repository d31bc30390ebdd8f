/*
 * Builds LockedEntityFragmentViewModel objects from a SavedStateHandle that the caller passes for
 * each view model. The SyncManager and EntityFetchApi are read from their providers on every
 * createViewModel call and passed, in that order, to the constructor through newInstance.
 */
package app.locked;

import androidx.lifecycle.SavedStateHandle;

import app.sync.di.EntityFetchApi;

import com.caltavik.android.modules.entity.details.locked.LockedEntityFragmentViewModel;
import com.caltavik.sync.manager.SyncManager;

import javax.inject.Provider;

public final class LockedEntityViewModelFactory {
    private final Provider<SyncManager> syncManager;
    private final Provider<EntityFetchApi> entityFetchApi;

    public LockedEntityViewModelFactory(Provider<SyncManager> syncManager, Provider<EntityFetchApi> entityFetchApi) {
        this.syncManager = syncManager;
        this.entityFetchApi = entityFetchApi;
    }

    public static LockedEntityViewModelFactory create(Provider<SyncManager> syncManager,
            Provider<EntityFetchApi> entityFetchApi) {
        return new LockedEntityViewModelFactory(syncManager, entityFetchApi);
    }

    public static LockedEntityFragmentViewModel newInstance(SavedStateHandle savedStateHandle, SyncManager syncManager,
            EntityFetchApi entityFetchApi) {
        return new LockedEntityFragmentViewModel(savedStateHandle, syncManager, entityFetchApi);
    }

    /**
     * The factory holds only the two providers and no view model, so two calls with the same
     * handle return two separate view models.
     */
    public LockedEntityFragmentViewModel createViewModel(SavedStateHandle savedStateHandle) {
        return newInstance(savedStateHandle, syncManager.get(), entityFetchApi.get());
    }
}
