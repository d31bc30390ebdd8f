/*
 * Builds LoginWebFragmentViewModel instances from a caller's SavedStateHandle plus a
 * LoginUrlProvider, an AppSessionStore and a Gson instance taken from providers. obtain resolves
 * the three providers on each call and hands everything to the static createViewModel, which calls
 * the view model constructor and nothing else.
 */
package app.login.di2;

import androidx.lifecycle.SavedStateHandle;

import com.google.gson.Gson;
import com.caltavik.android.login.saml.LoginWebFragmentViewModel;

import app.session.AppSessionStore;

import javax.inject.Provider;

/**
 * Does not implement dagger.internal.Factory. obtain needs an m0_2 owner from the caller, and the other three
 * dependencies come from the held fields.
 */
public final class LoginWebViewModelProvider {
  /**
   * Despite its name, this provider yields LoginUrlProvider objects, which become the view model's
   * second constructor argument.
   */
  private final Provider<LoginUrlProvider> dialogProvider;
  private final Provider<AppSessionStore> repositoryProvider;
  private final Provider<Gson> gsonProvider;

  public LoginWebViewModelProvider(
      Provider<LoginUrlProvider> dialogProvider,
      Provider<AppSessionStore> repositoryProvider,
      Provider<Gson> gsonProvider) {
    this.dialogProvider = dialogProvider;
    this.repositoryProvider = repositoryProvider;
    this.gsonProvider = gsonProvider;
  }

  public static LoginWebViewModelProvider create(
      Provider<LoginUrlProvider> dialogProvider,
      Provider<AppSessionStore> repositoryProvider,
      Provider<Gson> gsonProvider) {
    return new LoginWebViewModelProvider(
        dialogProvider, repositoryProvider, gsonProvider);
  }

  public static LoginWebFragmentViewModel createViewModel(
      SavedStateHandle owner,
      LoginUrlProvider dialog,
      AppSessionStore repository,
      Gson gson) {
    // Because all parameter types differ, swapping two arguments would fail to compile.
    return new LoginWebFragmentViewModel(owner, dialog, repository, gson);
  }

  public LoginWebFragmentViewModel obtain(SavedStateHandle owner) {
    // Each call builds a new view model; the handle passes through unchanged and is not kept.
    return createViewModel(
        owner,
        dialogProvider.get(),
        repositoryProvider.get(),
        gsonProvider.get());
  }
}
