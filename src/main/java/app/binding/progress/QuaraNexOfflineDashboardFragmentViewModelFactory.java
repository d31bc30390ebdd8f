/*
 * The flow has three steps: the constructor or create stores six providers, createViewModel reads
 * each provider once, and newInstance passes the results after the SavedStateHandle to the view
 * model constructor. get does nothing but forward to createViewModel. The providers come in a
 * different order than in the offline-assets factory: ResourceProvider and AssetModel first, then
 * QuaraNexModel, NetworkChangeReceiver, DeeplinkUrlBuilder and AppSessionStore.
 */
package app.binding.progress;

import androidx.lifecycle.SavedStateHandle;

import com.caltavik.android.core.receivers.NetworkChangeReceiver;
import com.caltavik.android.modules.asset.offline.QuaraNexOfflineDashboardFragmentViewModel;
import com.caltavik.felix.quaranex.model.QuaraNexModel;
import com.caltavik.felix.quaranex.model.AssetModel;

import javax.inject.Provider;

import app.util2.ResourceProvider;
import app.error.state.DeeplinkUrlBuilder;
import app.session.AppSessionStore;

/**
 * Builds QuaraNexOfflineDashboardFragmentViewModel instances from the caller's SavedStateHandle
 * plus six providers held here.
 */
public final class QuaraNexOfflineDashboardFragmentViewModelFactory {
    /**
     * The constructor does not read any provider; they are read only inside createViewModel, with
     * one get per provider for each view model.
     */
    private final Provider<ResourceProvider> userProvider;

    private final Provider<AssetModel> assetModelProvider;

    private final Provider<QuaraNexModel> quaraNexModelProvider;

    private final Provider<NetworkChangeReceiver> receiverProvider;

    private final Provider<DeeplinkUrlBuilder> sessionProvider;

    private final Provider<AppSessionStore> contextProvider;

    public QuaraNexOfflineDashboardFragmentViewModelFactory(
            Provider<ResourceProvider> userProvider, Provider<AssetModel> assetModelProvider,
            Provider<QuaraNexModel> quaraNexModelProvider,
            Provider<NetworkChangeReceiver> receiverProvider,
            Provider<DeeplinkUrlBuilder> sessionProvider, Provider<AppSessionStore> contextProvider) {
        this.userProvider = userProvider;
        this.assetModelProvider = assetModelProvider;
        this.quaraNexModelProvider = quaraNexModelProvider;
        this.receiverProvider = receiverProvider;
        this.sessionProvider = sessionProvider;
        this.contextProvider = contextProvider;
    }

    /**
     * This is the static equivalent of the constructor and keeps the same parameter order. Nothing
     * is checked for null, so a null provider raises a NullPointerException only later, when
     * createViewModel calls get on it.
     */
    public static QuaraNexOfflineDashboardFragmentViewModelFactory create(
            Provider<ResourceProvider> userProvider, Provider<AssetModel> assetModelProvider,
            Provider<QuaraNexModel> quaraNexModelProvider,
            Provider<NetworkChangeReceiver> receiverProvider,
            Provider<DeeplinkUrlBuilder> sessionProvider, Provider<AppSessionStore> contextProvider) {
        return new QuaraNexOfflineDashboardFragmentViewModelFactory(userProvider, assetModelProvider, quaraNexModelProvider, receiverProvider, sessionProvider, contextProvider);
    }

    /**
     * This method takes objects that are already built, so a caller that holds them needs no
     * providers; the seven arguments reach the constructor in the order listed.
     */
    public static QuaraNexOfflineDashboardFragmentViewModel newInstance(
            SavedStateHandle savedStateHandle, ResourceProvider user, AssetModel assetModel,
            QuaraNexModel quaraNexModel, NetworkChangeReceiver receiver,
            DeeplinkUrlBuilder sessionProvider, AppSessionStore session) {
        return new QuaraNexOfflineDashboardFragmentViewModel(savedStateHandle, user, assetModel, quaraNexModel, receiver, sessionProvider, session);
    }

    public QuaraNexOfflineDashboardFragmentViewModel createViewModel(
            SavedStateHandle savedStateHandle) {
        // Each call returns a new view model because newInstance always uses new, even when the
        // providers return shared dependencies.
        return newInstance(savedStateHandle, userProvider.get(), assetModelProvider.get(), quaraNexModelProvider.get(), receiverProvider.get(), sessionProvider.get(), contextProvider.get());
    }

    /** The view model for the saved-state handle, as its fragment's factory asks for it. */
    public QuaraNexOfflineDashboardFragmentViewModel get(SavedStateHandle savedStateHandle) {
        return createViewModel(savedStateHandle);
    }
}
