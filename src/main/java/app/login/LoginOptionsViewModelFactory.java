/*
 * Builds LoginOptionsFragmentViewModel instances: four providers are stored at construction, and
 * createViewModel combines them with a SavedStateHandle supplied per request, calling get() on
 * each provider once. It does not implement Factory, as its only instance method needs that handle
 * as an argument.
 */
package app.login;

import androidx.lifecycle.SavedStateHandle;

import app.di.viewmodel.GoogleLoginManager;

import app.session.AppSessionStore;

import app.util2.ResourceProvider;

import com.caltavik.android.login.options.LoginOptionsFragmentViewModel;

import javax.inject.Provider;

import login.LoginApi;

public final class LoginOptionsViewModelFactory {
    /**
     * Names do not follow types here: this holds GoogleLoginManager, authProvider holds LoginApi,
     * configProvider holds ResourceProvider and contextProvider holds AppSessionStore.
     */
    private final Provider<GoogleLoginManager> optionsProvider;

    private final Provider<LoginApi> authProvider;

    private final Provider<ResourceProvider> configProvider;

    private final Provider<AppSessionStore> contextProvider;

    public LoginOptionsViewModelFactory(Provider<GoogleLoginManager> optionsProvider,
                                         Provider<LoginApi> authProvider,
                                         Provider<ResourceProvider> configProvider,
                                         Provider<AppSessionStore> contextProvider) {
        this.optionsProvider = optionsProvider;
        this.authProvider = authProvider;
        this.configProvider = configProvider;
        this.contextProvider = contextProvider;
    }

    public static LoginOptionsViewModelFactory create(
            Provider<GoogleLoginManager> optionsProvider,
            Provider<LoginApi> authProvider, Provider<ResourceProvider> configProvider,
            Provider<AppSessionStore> contextProvider) {
        return new LoginOptionsViewModelFactory(optionsProvider, authProvider, configProvider, contextProvider);
    }

    /**
     * Usable without the factory when all five values are already at hand.
     */
    public static LoginOptionsFragmentViewModel newInstance(SavedStateHandle savedStateHandle,
                                                            GoogleLoginManager googleLoginManager,
                                                            LoginApi loginApi,
                                                            ResourceProvider resourceProvider,
                                                            AppSessionStore appSessionStore) {
        return new LoginOptionsFragmentViewModel(savedStateHandle, googleLoginManager, loginApi, resourceProvider, appSessionStore);
    }

    public LoginOptionsFragmentViewModel createViewModel(SavedStateHandle savedStateHandle) {
        // Provider order must match newInstance's parameters; the four types differ, so a
        // misplaced one is usually a compile error, while the handle always goes first.
        return newInstance(savedStateHandle, optionsProvider.get(), authProvider.get(), configProvider.get(), contextProvider.get());
    }
}
