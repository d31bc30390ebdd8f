/*
 * Creates HOFViewModel instances by pairing a caller-supplied SavedStateHandle with a
 * LeaderboardRepository, a LoginApi and an AppSessionStore drawn from providers. get resolves the
 * providers and delegates to newInstance, which passes the four values positionally to the
 * constructor.
 */
package app.factory.hof;

import androidx.lifecycle.SavedStateHandle;

import com.caltavik.android.modules.hof.HOFViewModel;

import javax.inject.Provider;

import login.LoginApi;

import app.session.AppSessionStore;

public final class HOFViewModelFactory {

    private final Provider<app.factory.LeaderboardRepository> sessionProvider;

    private final Provider<LoginApi> hofRepositoryProvider;

    private final Provider<AppSessionStore> contextProvider;

    public HOFViewModelFactory(Provider<app.factory.LeaderboardRepository> sessionProvider,
            Provider<LoginApi> hofRepositoryProvider,
            Provider<AppSessionStore> contextProvider) {
        this.sessionProvider = sessionProvider;
        this.hofRepositoryProvider = hofRepositoryProvider;
        this.contextProvider = contextProvider;
    }

    /**
     * The handle arrives as an argument because it is tied to the particular view model being
     * created; the providers are queried afresh on every call.
     */
    public HOFViewModel get(SavedStateHandle savedStateHandle) {
        return newInstance(savedStateHandle, sessionProvider.get(), hofRepositoryProvider.get(), contextProvider.get());
    }

    public static HOFViewModelFactory create(Provider<app.factory.LeaderboardRepository> sessionProvider,
            Provider<LoginApi> hofRepositoryProvider, Provider<AppSessionStore> contextProvider) {
        return new HOFViewModelFactory(sessionProvider, hofRepositoryProvider, contextProvider);
    }

    public static HOFViewModel newInstance(SavedStateHandle savedStateHandle,
            app.factory.LeaderboardRepository sessionProvider, LoginApi hofRepositoryProvider,
            AppSessionStore contextProvider) {
        return new HOFViewModel(savedStateHandle, sessionProvider, hofRepositoryProvider, contextProvider);
    }
}
