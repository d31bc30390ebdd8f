/*
 * Builds a new LearningFragmentViewModel on each call to get. The five dependency providers are
 * fixed when this object is made, and the SavedStateHandle comes from the caller on every call.
 * Each get asks every provider again, so whether two view models share an instance depends on how
 * those providers are scoped. create is a static form of the constructor.
 */
package walkthrough;

import androidx.lifecycle.SavedStateHandle;

import app.api.ImageLoader;
import app.serialization.CompanySettingSerializer;
import app.session.HelpConfig;

import com.caltavik.android.login.learning.LearningFragmentViewModel;
import com.f2prateek.rx.preferences2.RxSharedPreferences;

import javax.inject.Provider;

import login.LoginApi;

/**
 * Builds LearningFragmentViewModel from its held dependencies and the SavedStateHandle given on
 * each call.
 */
public final class LearningViewModelProvider {
  private final Provider<LoginApi> loginApiProvider;
  private final Provider<RxSharedPreferences> rxSharedPreferencesProvider;
  private final Provider<HelpConfig> helpConfigProvider;
  private final Provider<ImageLoader> imageLoaderProvider;
  private final Provider<CompanySettingSerializer> companySettingSerializerProvider;

  public LearningViewModelProvider(Provider<LoginApi> loginApiProvider,
      Provider<RxSharedPreferences> rxSharedPreferencesProvider, Provider<HelpConfig> helpConfigProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<CompanySettingSerializer> companySettingSerializerProvider) {
    this.loginApiProvider = loginApiProvider;
    this.rxSharedPreferencesProvider = rxSharedPreferencesProvider;
    this.helpConfigProvider = helpConfigProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.companySettingSerializerProvider = companySettingSerializerProvider;
  }

  public static LearningViewModelProvider create(Provider<LoginApi> loginApiProvider,
      Provider<RxSharedPreferences> rxSharedPreferencesProvider, Provider<HelpConfig> helpConfigProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<CompanySettingSerializer> companySettingSerializerProvider) {
    return new LearningViewModelProvider(loginApiProvider, rxSharedPreferencesProvider, helpConfigProvider,
        imageLoaderProvider, companySettingSerializerProvider);
  }

  public LearningFragmentViewModel get(SavedStateHandle handle) {
    // Arguments are positional and follow the LearningFragmentViewModel constructor: the handle
    // first, then the login API, the preferences, the help config, the image loader and the
    // serializer. Because the types differ, a swap fails to compile, but the order is still tied
    // to that constructor.
    return new LearningFragmentViewModel(handle, loginApiProvider.get(), rxSharedPreferencesProvider.get(),
        helpConfigProvider.get(), imageLoaderProvider.get(), companySettingSerializerProvider.get());
  }
}
