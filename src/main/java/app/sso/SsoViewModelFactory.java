/*
 * Builds LoginSSOVerificationFragmentViewModel instances from a caller-supplied SavedStateHandle
 * and a LoginApi taken from the stored provider; newInstance is the static form for callers that
 * already hold a LoginApi.
 */
package app.sso;

import androidx.lifecycle.SavedStateHandle;

import com.caltavik.android.login.sso.LoginSSOVerificationFragmentViewModel;

import javax.inject.Provider;

import login.LoginApi;

public final class SsoViewModelFactory {
    private final Provider<LoginApi> repositoryProvider;

    public SsoViewModelFactory(Provider<LoginApi> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static SsoViewModelFactory create(Provider<LoginApi> repositoryProvider) {
        return new SsoViewModelFactory(repositoryProvider);
    }

    public static LoginSSOVerificationFragmentViewModel newInstance(SavedStateHandle savedStateHandle, LoginApi loginApi) {
        return new LoginSSOVerificationFragmentViewModel(savedStateHandle, loginApi);
    }

    public LoginSSOVerificationFragmentViewModel createViewModel(SavedStateHandle savedStateHandle) {
        // The provider is queried on each call, so each view model gets whatever LoginApi it hands
        // out at that moment.
        return newInstance(savedStateHandle, this.repositoryProvider.get());
    }
}
