/*
 * Turns a SavedStateHandle into a ChangePasswordFragmentViewModel, keeping three providers from
 * construction and reading them only when a view model is built. The class has two methods named
 * create: the static one builds the creator, the instance one builds a view model, and only their
 * parameters tell them apart.
 */
package app.navigation4;

import androidx.lifecycle.SavedStateHandle;

import com.caltavik.android.modules.profile.password.change.ChangePasswordFragmentViewModel;

import app.di4.ProfileRepository;
import app.session.AppSessionStore;
import login.LoginApi;

import javax.inject.Provider;

/**
 * Builds a ChangePasswordFragmentViewModel for the handle given to create; the other three
 * arguments are taken from their providers on each call.
 */
public final class ChangePasswordViewModelCreator {
    /**
     * Read once per view model; no provider result is cached here.
     */
    private final Provider<LoginApi> loginDataSourceProvider;

    private final Provider<ProfileRepository> profileDataSourceProvider;

    private final Provider<AppSessionStore> userContextProvider;

    public ChangePasswordViewModelCreator(Provider<LoginApi> loginDataSourceProvider,
            Provider<ProfileRepository> profileDataSourceProvider,
            Provider<AppSessionStore> userContextProvider) {
        this.loginDataSourceProvider = loginDataSourceProvider;
        this.profileDataSourceProvider = profileDataSourceProvider;
        this.userContextProvider = userContextProvider;
    }

    /**
     * Same parameters and order as the constructor.
     */
    public static ChangePasswordViewModelCreator create(Provider<LoginApi> loginDataSourceProvider,
            Provider<ProfileRepository> profileDataSourceProvider,
            Provider<AppSessionStore> userContextProvider) {
        return new ChangePasswordViewModelCreator(loginDataSourceProvider, profileDataSourceProvider,
                userContextProvider);
    }

    /**
     * Passes the handle, then the login, profile and session values in that order; an exception
     * from any provider ends the call with no view model.
     */
    public ChangePasswordFragmentViewModel create(SavedStateHandle handle) {
        return new ChangePasswordFragmentViewModel(handle, loginDataSourceProvider.get(),
                profileDataSourceProvider.get(), userContextProvider.get());
    }
}
