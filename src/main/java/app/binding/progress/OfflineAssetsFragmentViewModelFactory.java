/*
 * Builds OfflineAssetsFragmentViewModel instances from a SavedStateHandle given by the caller plus
 * six dependencies taken from providers that the factory holds. The constructor or create stores
 * the six providers. Each createViewModel call then asks every provider for an object and passes
 * the seven values to newInstance, which calls the view model constructor. newInstance can also be
 * called on its own with objects that are already built, which bypasses the providers.
 */
package app.binding.progress;

import androidx.lifecycle.SavedStateHandle;

import com.caltavik.android.core.receivers.NetworkChangeReceiver;
import com.caltavik.android.modules.asset.AssetHelper;
import com.caltavik.android.modules.asset.offline.OfflineAssetsFragmentViewModel;
import com.caltavik.felix.quaranex.model.AssetModel;

import javax.inject.Provider;

import app.util2.ResourceProvider;
import app.error.state.DeeplinkUrlBuilder;
import app.session.AppSessionStore;

public final class OfflineAssetsFragmentViewModelFactory {
    /**
     * The providers are stored but not read here, so building the factory creates none of the six
     * dependencies; each provider is read once for each view model built.
     */
    private final Provider<NetworkChangeReceiver> receiverProvider;

    private final Provider<ResourceProvider> userProvider;

    private final Provider<AssetModel> assetModelProvider;

    private final Provider<AssetHelper> assetHelperProvider;

    private final Provider<DeeplinkUrlBuilder> sessionProvider;

    private final Provider<AppSessionStore> contextProvider;

    public OfflineAssetsFragmentViewModelFactory(Provider<NetworkChangeReceiver> receiverProvider,
            Provider<ResourceProvider> userProvider, Provider<AssetModel> assetModelProvider,
            Provider<AssetHelper> assetHelperProvider, Provider<DeeplinkUrlBuilder> sessionProvider,
            Provider<AppSessionStore> contextProvider) {
        this.receiverProvider = receiverProvider;
        this.userProvider = userProvider;
        this.assetModelProvider = assetModelProvider;
        this.assetHelperProvider = assetHelperProvider;
        this.sessionProvider = sessionProvider;
        this.contextProvider = contextProvider;
    }

    public static OfflineAssetsFragmentViewModelFactory create(
            Provider<NetworkChangeReceiver> receiverProvider, Provider<ResourceProvider> userProvider,
            Provider<AssetModel> assetModelProvider, Provider<AssetHelper> assetHelperProvider,
            Provider<DeeplinkUrlBuilder> sessionProvider, Provider<AppSessionStore> contextProvider) {
        return new OfflineAssetsFragmentViewModelFactory(receiverProvider, userProvider, assetModelProvider, assetHelperProvider, sessionProvider, contextProvider);
    }

    /**
     * This method is static and keeps no state: it ignores the factory's providers, passes the
     * caller's seven objects in this order to the view model constructor, and returns a new view
     * model on every call.
     */
    public static OfflineAssetsFragmentViewModel newInstance(
            SavedStateHandle savedStateHandle, NetworkChangeReceiver receiver,
            ResourceProvider user, AssetModel assetModel, AssetHelper assetHelper,
            DeeplinkUrlBuilder session, AppSessionStore tempSessionStore) {
        return new OfflineAssetsFragmentViewModel(savedStateHandle, receiver, user, assetModel, assetHelper, session, tempSessionStore);
    }

    public OfflineAssetsFragmentViewModel createViewModel(
            SavedStateHandle savedStateHandle) {
        // Every provider's get runs at the moment of creation, so whether two view models share a
        // dependency depends on that provider and not on this factory.
        return newInstance(savedStateHandle, receiverProvider.get(), userProvider.get(), assetModelProvider.get(), assetHelperProvider.get(), sessionProvider.get(), contextProvider.get());
    }
}
