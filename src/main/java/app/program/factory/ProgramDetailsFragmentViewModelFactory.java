/*
 * Creates ProgramDetailsFragmentViewModel instances by pairing a SavedStateHandle with a
 * ProgramModel, a NetworkChangeReceiver, an AppSessionStore and a ResourceProvider. The four
 * Providers are only stored at construction. get resolves them in that order and passes the
 * results to newInstance, the one place that calls the view model constructor, so code holding
 * ready objects can call newInstance directly.
 */
package app.program.factory;

import androidx.lifecycle.SavedStateHandle;

import com.caltavik.android.core.receivers.NetworkChangeReceiver;
import com.caltavik.android.modules.program.detail.ProgramDetailsFragmentViewModel;
import com.caltavik.felix.readiness.models.ProgramModel;

import javax.inject.Provider;

import app.util2.ResourceProvider;

import app.session.AppSessionStore;

public final class ProgramDetailsFragmentViewModelFactory {
    /**
     * Fields are matched to arguments by type, not by name: resourceProvider supplies the
     * AppSessionStore and repositoryProvider supplies the ResourceProvider.
     */
    private final Provider<ProgramModel> modelProvider;

    private final Provider<NetworkChangeReceiver> receiverProvider;

    private final Provider<AppSessionStore> resourceProvider;

    private final Provider<ResourceProvider> repositoryProvider;

    public ProgramDetailsFragmentViewModelFactory(Provider<ProgramModel> modelProvider,
            Provider<NetworkChangeReceiver> receiverProvider,
            Provider<AppSessionStore> resourceProvider,
            Provider<ResourceProvider> repositoryProvider) {
        this.modelProvider = modelProvider;
        this.receiverProvider = receiverProvider;
        this.resourceProvider = resourceProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static ProgramDetailsFragmentViewModelFactory create(Provider<ProgramModel> modelProvider,
            Provider<NetworkChangeReceiver> receiverProvider,
            Provider<AppSessionStore> resourceProvider,
            Provider<ResourceProvider> repositoryProvider) {
        return new ProgramDetailsFragmentViewModelFactory(modelProvider, receiverProvider, resourceProvider, repositoryProvider);
    }

    public static ProgramDetailsFragmentViewModel newInstance(SavedStateHandle savedStateHandle,
            ProgramModel model, NetworkChangeReceiver receiver, AppSessionStore appSessionStore,
            ResourceProvider resourceProvider) {
        return new ProgramDetailsFragmentViewModel(savedStateHandle, model, receiver, appSessionStore, resourceProvider);
    }

    /**
     * Returns a new view model on every call, querying each Provider once.
     */
    public ProgramDetailsFragmentViewModel get(SavedStateHandle savedStateHandle) {
        return newInstance(savedStateHandle, modelProvider.get(), receiverProvider.get(), resourceProvider.get(), repositoryProvider.get());
    }
}
