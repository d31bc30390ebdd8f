/*
 * Builds DashboardWebViewFragmentViewModel objects from a caller-supplied SavedStateHandle plus
 * seven dependencies held as providers. The constructor and create only store the providers. get
 * resolves every one of them on each call and passes the values, after the handle, to the static
 * newDashboardWebViewFragmentViewModel. That method forwards them unchanged and in the same order
 * to the view model constructor, so each get yields a new view model.
 */
package app.di.dashboard;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import app.di.base.LearnerRepository;
import app.session.AppSessionStore;
import app.session.TokenRefresher;

import com.caltavik.android.core.receivers.NetworkChangeReceiver;
import com.caltavik.android.modules.dashboard.webview.DashboardWebViewFragmentViewModel;

import app.error.state.DeeplinkUrlBuilder;

import javax.inject.Provider;

public final class DashboardWebViewFragmentViewModelFactory {
    /**
     * Supplies the AppSessionStore that becomes the view model's first dependency after the
     * handle.
     */
    private final Provider<AppSessionStore> repositoryProvider;

    private final Provider<LearnerRepository> preferencesProvider;

    private final Provider<NetworkChangeReceiver> networkReceiverProvider;

    private final Provider<Context> contextProvider;

    /**
     * StickyDialog is referenced without an import, so it resolves to a type in this same package.
     */
    private final Provider<StickyDialog> webBridgeProvider;

    private final Provider<DeeplinkUrlBuilder> sessionProvider;

    private final Provider<TokenRefresher> configProvider;

    public DashboardWebViewFragmentViewModelFactory(Provider<AppSessionStore> repositoryProvider,
            Provider<LearnerRepository> preferencesProvider,
            Provider<NetworkChangeReceiver> networkReceiverProvider,
            Provider<Context> contextProvider, Provider<StickyDialog> webBridgeProvider,
            Provider<DeeplinkUrlBuilder> sessionProvider,
            Provider<TokenRefresher> configProvider) {
        this.repositoryProvider = repositoryProvider;
        this.preferencesProvider = preferencesProvider;
        this.networkReceiverProvider = networkReceiverProvider;
        this.contextProvider = contextProvider;
        this.webBridgeProvider = webBridgeProvider;
        this.sessionProvider = sessionProvider;
        this.configProvider = configProvider;
    }

    public static DashboardWebViewFragmentViewModelFactory create(
            Provider<AppSessionStore> repositoryProvider,
            Provider<LearnerRepository> preferencesProvider,
            Provider<NetworkChangeReceiver> networkReceiverProvider,
            Provider<Context> contextProvider, Provider<StickyDialog> webBridgeProvider,
            Provider<DeeplinkUrlBuilder> sessionProvider,
            Provider<TokenRefresher> configProvider) {
        return new DashboardWebViewFragmentViewModelFactory(repositoryProvider, preferencesProvider, networkReceiverProvider, contextProvider, webBridgeProvider, sessionProvider, configProvider);
    }

    /**
     * The parameters carry resolved values despite their provider-style names. Their order (handle
     * first, then repository through config) is passed straight to the view model constructor, so
     * a change here must match that constructor.
     */
    public static DashboardWebViewFragmentViewModel newDashboardWebViewFragmentViewModel(
            SavedStateHandle default_activity_owner, AppSessionStore repositoryProvider,
            LearnerRepository preferencesProvider, NetworkChangeReceiver networkReceiverProvider,
            Context contextProvider, StickyDialog webBridgeProvider,
            DeeplinkUrlBuilder sessionProvider, TokenRefresher configProvider) {
        return new DashboardWebViewFragmentViewModel(default_activity_owner, repositoryProvider, preferencesProvider, networkReceiverProvider, contextProvider, webBridgeProvider, sessionProvider, configProvider);
    }

    /**
     * All seven providers are queried on every call, in field order, so any provider that creates
     * objects will create one for each view model.
     */
    public DashboardWebViewFragmentViewModel get(SavedStateHandle default_activity_owner) {
        return newDashboardWebViewFragmentViewModel(default_activity_owner, repositoryProvider.get(), preferencesProvider.get(), networkReceiverProvider.get(), contextProvider.get(), webBridgeProvider.get(), sessionProvider.get(), configProvider.get());
    }
}
