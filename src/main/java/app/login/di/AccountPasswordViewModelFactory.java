/*
 * Creates AccountPasswordFragmentViewModel instances from a SavedStateHandle given on each call
 * plus three injected services. Unlike the other factories here, it implements no Factory type.
 * The caller passes the SavedStateHandle to buildViewModel, which reads the LoginApi,
 * ESignRemoteDataSource and AppSessionStore handles and hands all four values to the static
 * provideViewModel.
 */
package app.login.di;

import androidx.lifecycle.SavedStateHandle;

import com.caltavik.android.login.password.AccountPasswordFragmentViewModel;

import javax.inject.Provider;

import login.LoginApi;

import app.esign.data.ESignRemoteDataSource;

import app.session.AppSessionStore;

public final class AccountPasswordViewModelFactory {

  private final Provider<LoginApi> accountProvider;

  /**
   * Named passwordPolicyProvider, but it supplies the ESignRemoteDataSource passed as the third
   * view-model argument.
   */
  private final Provider<ESignRemoteDataSource> passwordPolicyProvider;

  private final Provider<AppSessionStore> sessionProvider;

  public AccountPasswordViewModelFactory(Provider<LoginApi> accountProvider,
      Provider<ESignRemoteDataSource> passwordPolicyProvider,
      Provider<AppSessionStore> sessionProvider) {
    this.accountProvider = accountProvider;
    this.passwordPolicyProvider = passwordPolicyProvider;
    this.sessionProvider = sessionProvider;
  }

  public static AccountPasswordViewModelFactory create(Provider<LoginApi> accountProvider,
      Provider<ESignRemoteDataSource> passwordPolicyProvider,
      Provider<AppSessionStore> sessionProvider) {
    return new AccountPasswordViewModelFactory(accountProvider, passwordPolicyProvider, sessionProvider);
  }

  public static AccountPasswordFragmentViewModel provideViewModel(
      SavedStateHandle savedStateHandle, LoginApi loginApi,
      ESignRemoteDataSource eSignRemoteDataSource, AppSessionStore appSessionStore) {
    return new AccountPasswordFragmentViewModel(savedStateHandle, loginApi, eSignRemoteDataSource, appSessionStore);
  }

  /**
   * Each call builds a new view model around the given SavedStateHandle, and the handle is not
   * checked for null.
   */
  public AccountPasswordFragmentViewModel buildViewModel(SavedStateHandle savedStateHandle) {
    return provideViewModel(savedStateHandle, accountProvider.get(), passwordPolicyProvider.get(), sessionProvider.get());
  }
}
