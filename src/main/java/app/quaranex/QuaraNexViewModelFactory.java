/*
 * Makes one QuaraNexWebViewFragmentViewModel for each SavedStateHandle passed in. createViewModel
 * reads the eight held providers on each call and passes their values, together with the handle,
 * to newInstance, which calls the view model constructor. Two calls therefore give two separate
 * view models, while whether they share a dependency rests on how each provider is bound.
 */
package app.quaranex;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import app.di.base.LearnerRepository;
import app.error.state.DeeplinkUrlBuilder;
import app.session.AppSessionStore;
import app.session.TokenRefresher;

import com.google.gson.Gson;
import com.caltavik.android.core.receivers.NetworkChangeReceiver;
import com.caltavik.android.modules.asset.QuaraNexWebViewFragmentViewModel;

import javax.inject.Provider;

/**
 * Builds QuaraNexWebViewFragmentViewModel instances. The caller passes savedStateHandle for each
 * view model. The other eight dependencies are kept as sources and read only when a view model is
 * made.
 */
public final class QuaraNexViewModelFactory {
    private final Provider<AppSessionStore> sessionStore;
    private final Provider<LearnerRepository> preferences;
    private final Provider<NetworkChangeReceiver> networkReceiver;
    /**
     * Holds the QuaraNexBase provider. Its value is the fifth constructor argument, between the
     * NetworkChangeReceiver and the DeeplinkUrlBuilder.
     */
    private final Provider<QuaraNexBase> connectivityStore;
    private final Provider<DeeplinkUrlBuilder> apiClient;
    private final Provider<Context> appContext;
    private final Provider<Gson> gson;
    /**
     * Holds the TokenRefresher provider, whose value is the last constructor argument.
     */
    private final Provider<TokenRefresher> userStore;

    public QuaraNexViewModelFactory(Provider<AppSessionStore> sessionStore, Provider<LearnerRepository> preferences,
            Provider<NetworkChangeReceiver> networkReceiver, Provider<QuaraNexBase> connectivityStore,
            Provider<DeeplinkUrlBuilder> apiClient, Provider<Context> appContext,
            Provider<Gson> gson, Provider<TokenRefresher> userStore) {
        this.sessionStore = sessionStore;
        this.preferences = preferences;
        this.networkReceiver = networkReceiver;
        this.connectivityStore = connectivityStore;
        this.apiClient = apiClient;
        this.appContext = appContext;
        this.gson = gson;
        this.userStore = userStore;
    }

    /**
     * Does the same as the constructor, keeps no extra state and returns a new factory on each
     * call.
     */
    public static QuaraNexViewModelFactory create(Provider<AppSessionStore> sessionStore,
            Provider<LearnerRepository> preferences, Provider<NetworkChangeReceiver> networkReceiver,
            Provider<QuaraNexBase> connectivityStore, Provider<DeeplinkUrlBuilder> apiClient,
            Provider<Context> appContext, Provider<Gson> gson,
            Provider<TokenRefresher> userStore) {
        return new QuaraNexViewModelFactory(sessionStore, preferences, networkReceiver, connectivityStore, apiClient, appContext, gson, userStore);
    }

    /**
     * The argument order must follow the QuaraNexWebViewFragmentViewModel constructor. Any
     * reordering there has to be repeated here and in createViewModel.
     */
    public static QuaraNexWebViewFragmentViewModel newInstance(SavedStateHandle savedStateHandle, AppSessionStore sessionStore,
            LearnerRepository preferences, NetworkChangeReceiver networkReceiver, QuaraNexBase connectivityStore,
            DeeplinkUrlBuilder apiClient, Context appContext, Gson gson,
            TokenRefresher userStore) {
        return new QuaraNexWebViewFragmentViewModel(savedStateHandle, sessionStore, preferences, networkReceiver, connectivityStore, apiClient, appContext, gson, userStore);
    }

    /**
     * Providers are read left to right in the order the arguments are written, sessionStore first
     * and userStore last. An exception from any of them stops the call before the view model is
     * constructed and leaves the later providers unread.
     */
    public QuaraNexWebViewFragmentViewModel createViewModel(SavedStateHandle savedStateHandle) {
        return newInstance(savedStateHandle, sessionStore.get(), preferences.get(), networkReceiver.get(), connectivityStore.get(), apiClient.get(), appContext.get(), gson.get(), userStore.get());
    }
}
