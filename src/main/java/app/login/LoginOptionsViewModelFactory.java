package app.login;

import androidx.lifecycle.m0_2;

import app.di.viewmodel.GoogleLoginManager;

import app.session.AppSessionStore;

import app.util2.ResourceProvider;

import com.caltavik.android.login.options.LoginOptionsFragmentViewModel;

import k80.a_2;

import login.LoginApi;

/**
 * Unlike the factories implementing d_2 it has no no-argument get: the m0_2 value must come from
 * the caller on each createViewModel call, while the other four dependencies come from providers.
 */
public final class LoginOptionsViewModelFactory {
    /**
     * Field names do not follow their types; for instance optionsProvider holds GoogleLoginManager
     * and configProvider holds ResourceProvider.
     */
    private final a_2<GoogleLoginManager> optionsProvider;

    private final a_2<LoginApi> authProvider;

    private final a_2<ResourceProvider> configProvider;

    private final a_2<AppSessionStore> contextProvider;

    public LoginOptionsViewModelFactory(a_2<GoogleLoginManager> optionsProvider,
                                         a_2<LoginApi> authProvider,
                                         a_2<ResourceProvider> configProvider,
                                         a_2<AppSessionStore> contextProvider) {
        this.optionsProvider = optionsProvider;
        this.authProvider = authProvider;
        this.configProvider = configProvider;
        this.contextProvider = contextProvider;
    }

    public static LoginOptionsViewModelFactory create(
            a_2<GoogleLoginManager> optionsProvider,
            a_2<LoginApi> authProvider, a_2<ResourceProvider> configProvider,
            a_2<AppSessionStore> contextProvider) {
        return new LoginOptionsViewModelFactory(optionsProvider, authProvider, configProvider, contextProvider);
    }

    public static LoginOptionsFragmentViewModel newInstance(m0_2 savedStateHandle,
                                                            GoogleLoginManager googleLoginManager,
                                                            LoginApi loginApi,
                                                            ResourceProvider resourceProvider,
                                                            AppSessionStore appSessionStore) {
        return new LoginOptionsFragmentViewModel(savedStateHandle, googleLoginManager, loginApi, resourceProvider, appSessionStore);
    }

    public LoginOptionsFragmentViewModel createViewModel(m0_2 savedStateHandle) {
        // Each call builds a new view model and queries all four providers again.
        return newInstance(savedStateHandle, optionsProvider.get(), authProvider.get(), configProvider.get(), contextProvider.get());
    }
}
