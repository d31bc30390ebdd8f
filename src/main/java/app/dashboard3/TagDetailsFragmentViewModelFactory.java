/*
 * Builds TagDetailsFragmentViewModel instances from four injected providers plus a
 * SavedStateHandle that the caller supplies at creation time. Unlike the Factory implementations
 * beside it, get takes the handle as an argument, because the handle belongs to one screen
 * instance and is not available from a Provider. create wraps the providers, and newInstance is
 * the single place the constructor is called, so its argument order must match the view model's
 * constructor.
 */
package app.dashboard3;

import androidx.lifecycle.SavedStateHandle;

import app.search.repository.SearchDataSource;

import com.caltavik.android.modules.dashboard.legacy.tag.TagDetailsFragmentViewModel;
import com.caltavik.felix.readiness.models.ProgramModel;

import javax.inject.Provider;

public final class TagDetailsFragmentViewModelFactory {

    private final Provider<SearchDataSource> dashboardProvider;

    private final Provider<app.util2.ResourceProvider> userProvider;

    private final Provider<com.caltavik.sync.manager.SyncManager> syncManagerProvider;

    private final Provider<ProgramModel> programModelProvider;

    public TagDetailsFragmentViewModelFactory(Provider<SearchDataSource> dashboardProvider,
            Provider<app.util2.ResourceProvider> userProvider,
            Provider<com.caltavik.sync.manager.SyncManager> syncManagerProvider,
            Provider<ProgramModel> programModelProvider) {
        this.dashboardProvider = dashboardProvider;
        this.userProvider = userProvider;
        this.syncManagerProvider = syncManagerProvider;
        this.programModelProvider = programModelProvider;
    }

    /**
     * Each call resolves all four providers again, so whether dependencies are shared between view
     * models depends on how each provider behaves.
     */
    public TagDetailsFragmentViewModel get(SavedStateHandle savedStateHandle) {
        return newInstance(savedStateHandle, dashboardProvider.get(), userProvider.get(), syncManagerProvider.get(), programModelProvider.get());
    }

    public static TagDetailsFragmentViewModelFactory create(
            Provider<SearchDataSource> dashboardProvider,
            Provider<app.util2.ResourceProvider> userProvider,
            Provider<com.caltavik.sync.manager.SyncManager> syncManagerProvider,
            Provider<ProgramModel> programModelProvider) {
        return new TagDetailsFragmentViewModelFactory(dashboardProvider, userProvider, syncManagerProvider, programModelProvider);
    }

    public static TagDetailsFragmentViewModel newInstance(SavedStateHandle savedStateHandle,
            SearchDataSource dashboardProvider, app.util2.ResourceProvider userProvider,
            com.caltavik.sync.manager.SyncManager syncManagerProvider, ProgramModel programModelProvider) {
        return new TagDetailsFragmentViewModel(savedStateHandle, dashboardProvider, userProvider, syncManagerProvider, programModelProvider);
    }
}
