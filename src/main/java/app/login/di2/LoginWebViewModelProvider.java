package app.login.di2;

import androidx.lifecycle.m0_2;

import com.google.gson.f_2;
import com.caltavik.android.login.saml.LoginWebFragmentViewModel;

import app.session.AppSessionStore;

import javax.inject.Provider;

/**
 * Does not implement a50.d_2. obtain needs an m0_2 owner from the caller, and the other three
 * dependencies come from the held fields.
 */
public final class LoginWebViewModelProvider {
  private final Provider<LoginUrlProvider> dialogProvider;
  private final Provider<AppSessionStore> repositoryProvider;
  private final Provider<f_2> gsonProvider;

  public LoginWebViewModelProvider(
      Provider<LoginUrlProvider> dialogProvider,
      Provider<AppSessionStore> repositoryProvider,
      Provider<f_2> gsonProvider) {
    this.dialogProvider = dialogProvider;
    this.repositoryProvider = repositoryProvider;
    this.gsonProvider = gsonProvider;
  }

  public static LoginWebViewModelProvider create(
      Provider<LoginUrlProvider> dialogProvider,
      Provider<AppSessionStore> repositoryProvider,
      Provider<f_2> gsonProvider) {
    return new LoginWebViewModelProvider(
        dialogProvider, repositoryProvider, gsonProvider);
  }

  public static LoginWebFragmentViewModel createViewModel(
      m0_2 owner,
      LoginUrlProvider dialog,
      AppSessionStore repository,
      f_2 gson) {
    return new LoginWebFragmentViewModel(owner, dialog, repository, gson);
  }

  /**
   * Builds a new LoginWebFragmentViewModel per call, passing owner, LoginUrlProvider,
   * AppSessionStore and f_2 in that order.
   */
  public LoginWebFragmentViewModel obtain(m0_2 owner) {
    return createViewModel(
        owner,
        dialogProvider.get(),
        repositoryProvider.get(),
        gsonProvider.get());
  }
}
