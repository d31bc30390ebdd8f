/*
 * Builds QuaraNexDashboardHomeFragmentViewModel from the session store provider and a
 * SavedStateHandle that the caller passes in. get reads the provider on each call and delegates to
 * newInstance, the only place the constructor is invoked.
 */
package app.factory.quaranex;

import androidx.lifecycle.SavedStateHandle;

import com.caltavik.android.modules.asset.dashboard.QuaraNexDashboardHomeFragmentViewModel;

import javax.inject.Provider;

import app.session.AppSessionStore;

public final class QuaraNexDashboardHomeViewModelFactory {

    private final Provider<AppSessionStore> repositoryProvider;

    public QuaraNexDashboardHomeViewModelFactory(Provider<AppSessionStore> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    /**
     * Nothing is cached, so each call returns a separate view model built around the given handle.
     */
    public QuaraNexDashboardHomeFragmentViewModel get(SavedStateHandle savedStateHandle) {
        return newInstance(savedStateHandle, repositoryProvider.get());
    }

    public static QuaraNexDashboardHomeViewModelFactory create(
            Provider<AppSessionStore> repositoryProvider) {
        return new QuaraNexDashboardHomeViewModelFactory(repositoryProvider);
    }

    public static QuaraNexDashboardHomeFragmentViewModel newInstance(SavedStateHandle savedStateHandle,
            AppSessionStore repository) {
        return new QuaraNexDashboardHomeFragmentViewModel(savedStateHandle, repository);
    }
}
