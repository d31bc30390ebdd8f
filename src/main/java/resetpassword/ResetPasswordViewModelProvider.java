/*
 * Builds ResetPasswordFragmentViewModel from five held Providers and a per-call SavedStateHandle.
 * The public constructor and the static create do the same thing: either one captures the
 * providers. createViewModel later calls get() on each and passes the results after the handle.
 */
package resetpassword;

import androidx.lifecycle.SavedStateHandle;

import app.serialization.CompanySettingSerializer;
import app.session.AppSessionStore;
import app.util2.ResourceProvider;

import com.caltavik.android.login.resetpassword.ResetPasswordFragmentViewModel;
import com.f2prateek.rx.preferences2.RxSharedPreferences;

import javax.inject.Provider;

import login.LoginApi;

/**
 * Builds ResetPasswordFragmentViewModel from its held dependencies and the SavedStateHandle given
 * on each call.
 */
public final class ResetPasswordViewModelProvider {
  /**
   * No field is null-checked; a null provider fails only when createViewModel calls get() on it.
   */
  private final Provider<LoginApi> loginApiProvider;
  private final Provider<RxSharedPreferences> rxSharedPreferencesProvider;
  private final Provider<CompanySettingSerializer> companySettingSerializerProvider;
  private final Provider<ResourceProvider> resourceProvider;
  private final Provider<AppSessionStore> appSessionStoreProvider;

  public ResetPasswordViewModelProvider(Provider<LoginApi> loginApiProvider,
      Provider<RxSharedPreferences> rxSharedPreferencesProvider,
      Provider<CompanySettingSerializer> companySettingSerializerProvider,
      Provider<ResourceProvider> resourceProvider, Provider<AppSessionStore> appSessionStoreProvider) {
    this.loginApiProvider = loginApiProvider;
    this.rxSharedPreferencesProvider = rxSharedPreferencesProvider;
    this.companySettingSerializerProvider = companySettingSerializerProvider;
    this.resourceProvider = resourceProvider;
    this.appSessionStoreProvider = appSessionStoreProvider;
  }

  /**
   * Does only what the constructor does, so either can build this provider.
   */
  public static ResetPasswordViewModelProvider create(Provider<LoginApi> loginApiProvider,
      Provider<RxSharedPreferences> rxSharedPreferencesProvider,
      Provider<CompanySettingSerializer> companySettingSerializerProvider,
      Provider<ResourceProvider> resourceProvider, Provider<AppSessionStore> appSessionStoreProvider) {
    return new ResetPasswordViewModelProvider(loginApiProvider, rxSharedPreferencesProvider,
        companySettingSerializerProvider, resourceProvider, appSessionStoreProvider);
  }

  public ResetPasswordFragmentViewModel createViewModel(SavedStateHandle handle) {
    // Providers are resolved here, not at construction, so each view model gets what the graph
    // supplies at that moment; the order must match the view model's parameters, handle first.
    return new ResetPasswordFragmentViewModel(handle, loginApiProvider.get(), rxSharedPreferencesProvider.get(),
        companySettingSerializerProvider.get(), resourceProvider.get(), appSessionStoreProvider.get());
  }
}
