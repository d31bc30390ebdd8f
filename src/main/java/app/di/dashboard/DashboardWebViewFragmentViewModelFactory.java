package app.di.dashboard;

import android.content.Context;

import androidx.lifecycle.m0_2;

import app.di.base.LearnerRepository;
import app.session.AppSessionStore;
import app.session.TokenRefresher;

import com.caltavik.android.core.receivers.NetworkChangeReceiver;
import com.caltavik.android.modules.dashboard.webview.DashboardWebViewFragmentViewModel;

import app.error.state.DeeplinkUrlBuilder;

import k80.a_2;

/**
 * Every get resolves all seven providers again and builds a new view model; nothing is cached
 * here.
 */
public final class DashboardWebViewFragmentViewModelFactory {
    private final a_2<AppSessionStore> repositoryProvider;

    private final a_2<LearnerRepository> preferencesProvider;

    private final a_2<NetworkChangeReceiver> networkReceiverProvider;

    private final a_2<Context> contextProvider;

    private final a_2<StickyDialog> webBridgeProvider;

    private final a_2<DeeplinkUrlBuilder> sessionProvider;

    private final a_2<TokenRefresher> configProvider;

    /**
     * All seven provider types differ, so arguments passed in the wrong order fail to compile.
     */
    public DashboardWebViewFragmentViewModelFactory(a_2<AppSessionStore> repositoryProvider,
            a_2<LearnerRepository> preferencesProvider,
            a_2<NetworkChangeReceiver> networkReceiverProvider,
            a_2<Context> contextProvider, a_2<StickyDialog> webBridgeProvider,
            a_2<DeeplinkUrlBuilder> sessionProvider,
            a_2<TokenRefresher> configProvider) {
        this.repositoryProvider = repositoryProvider;
        this.preferencesProvider = preferencesProvider;
        this.networkReceiverProvider = networkReceiverProvider;
        this.contextProvider = contextProvider;
        this.webBridgeProvider = webBridgeProvider;
        this.sessionProvider = sessionProvider;
        this.configProvider = configProvider;
    }

    public static DashboardWebViewFragmentViewModelFactory create(
            a_2<AppSessionStore> repositoryProvider,
            a_2<LearnerRepository> preferencesProvider,
            a_2<NetworkChangeReceiver> networkReceiverProvider,
            a_2<Context> contextProvider, a_2<StickyDialog> webBridgeProvider,
            a_2<DeeplinkUrlBuilder> sessionProvider,
            a_2<TokenRefresher> configProvider) {
        return new DashboardWebViewFragmentViewModelFactory(repositoryProvider, preferencesProvider, networkReceiverProvider, contextProvider, webBridgeProvider, sessionProvider, configProvider);
    }

    /**
     * Keeps the view model constructor's argument order; the owner comes from the caller rather
     * than from a provider.
     */
    public static DashboardWebViewFragmentViewModel newDashboardWebViewFragmentViewModel(
            m0_2 default_activity_owner, AppSessionStore repositoryProvider,
            LearnerRepository preferencesProvider, NetworkChangeReceiver networkReceiverProvider,
            Context contextProvider, StickyDialog webBridgeProvider,
            DeeplinkUrlBuilder sessionProvider, TokenRefresher configProvider) {
        return new DashboardWebViewFragmentViewModel(default_activity_owner, repositoryProvider, preferencesProvider, networkReceiverProvider, contextProvider, webBridgeProvider, sessionProvider, configProvider);
    }

    /**
     * The owner is taken per call and not stored, so one factory instance can serve several
     * owners.
     */
    public DashboardWebViewFragmentViewModel get(m0_2 default_activity_owner) {
        return newDashboardWebViewFragmentViewModel(default_activity_owner, repositoryProvider.get(), preferencesProvider.get(), networkReceiverProvider.get(), contextProvider.get(), webBridgeProvider.get(), sessionProvider.get(), configProvider.get());
    }
}
