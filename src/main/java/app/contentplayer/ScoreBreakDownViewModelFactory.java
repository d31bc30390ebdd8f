/*
 * Creates ScoreBreakDownViewModel instances by combining a SavedStateHandle given at creation time
 * with a WelbeTraApi and a ResourceProvider taken from Providers. The constructor and create only
 * keep the Providers. get resolves both and forwards them to newInstance, which calls the view
 * model constructor.
 */
package app.contentplayer;

import androidx.lifecycle.SavedStateHandle;

import com.caltavik.android.modules.content.detail.fragment.detail.ScoreBreakDownViewModel;

import javax.inject.Provider;

import app.content.routing.WelbeTraApi;

import app.util2.ResourceProvider;

public final class ScoreBreakDownViewModelFactory {
    private final Provider<WelbeTraApi> repositoryProvider;

    private final Provider<ResourceProvider> networkProvider;

    public ScoreBreakDownViewModelFactory(Provider<WelbeTraApi> repositoryProvider,
            Provider<ResourceProvider> networkProvider) {
        this.repositoryProvider = repositoryProvider;
        this.networkProvider = networkProvider;
    }

    public static ScoreBreakDownViewModelFactory create(Provider<WelbeTraApi> repositoryProvider,
            Provider<ResourceProvider> networkProvider) {
        return new ScoreBreakDownViewModelFactory(repositoryProvider, networkProvider);
    }

    public static ScoreBreakDownViewModel newInstance(SavedStateHandle savedStateHandle, WelbeTraApi contentRepository,
            ResourceProvider networkChangeReceiver) {
        return new ScoreBreakDownViewModel(savedStateHandle, contentRepository, networkChangeReceiver);
    }

    /**
     * Each call resolves both Providers again and returns a new view model. The field named
     * networkProvider supplies the ResourceProvider argument.
     */
    public ScoreBreakDownViewModel get(SavedStateHandle savedStateHandle) {
        return newInstance(savedStateHandle, repositoryProvider.get(), networkProvider.get());
    }
}
