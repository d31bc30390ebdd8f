/*
 * Builds a SettingsFragmentViewModel from a SavedStateHandle that the caller supplies, plus six
 * other constructor arguments taken from injected providers. The instance holds only providers.
 * obtain takes one fresh value from each provider per call and passes them, with the handle, to
 * the static createViewModel. createViewModel can also be called directly when all seven arguments
 * are already at hand. Nothing is cached, so every obtain call returns a new view model.
 */
package app.activity.di;

import androidx.lifecycle.SavedStateHandle;

import com.caltavik.android.modules.profile.settings.SettingsFragmentViewModel;

import com.f2prateek.rx.preferences2.RxSharedPreferences;

import javax.inject.Provider;

import app.content.routing.WelbeTraApi;
import app.di.viewmodel.LogoutManager;
import app.di4.ProfileRepository;
import app.session.HelpConfig;
import downloader.MTDownloader;

/**
 * Combines six dependency sources with an m0_2 owner from the caller. Fields first to sixth hold
 * j_2, ProfileRepository, WelbeTraApi, MTDownloader, LogoutManager and HelpConfig.
 */
public final class SettingsViewModelProvider {
  /**
   * Providers are kept unresolved until obtain runs. Whether two view models share a dependency
   * depends on the binding behind each provider, not on this class.
   */
  private final Provider<RxSharedPreferences> firstProvider;
  private final Provider<ProfileRepository> secondProvider;
  private final Provider<WelbeTraApi> thirdProvider;
  private final Provider<MTDownloader> fourthProvider;
  private final Provider<LogoutManager> fifthProvider;
  private final Provider<HelpConfig> sixthProvider;

  public SettingsViewModelProvider(
      Provider<RxSharedPreferences> firstProvider,
      Provider<ProfileRepository> secondProvider,
      Provider<WelbeTraApi> thirdProvider,
      Provider<MTDownloader> fourthProvider,
      Provider<LogoutManager> fifthProvider,
      Provider<HelpConfig> sixthProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
    this.fifthProvider = fifthProvider;
    this.sixthProvider = sixthProvider;
  }

  public static SettingsViewModelProvider create(
      Provider<RxSharedPreferences> firstProvider,
      Provider<ProfileRepository> secondProvider,
      Provider<WelbeTraApi> thirdProvider,
      Provider<MTDownloader> fourthProvider,
      Provider<LogoutManager> fifthProvider,
      Provider<HelpConfig> sixthProvider) {
    // This is the same as calling the constructor. Each call makes a separate holder around the
    // same six providers.
    return new SettingsViewModelProvider(
        firstProvider,
        secondProvider,
        thirdProvider,
        fourthProvider,
        fifthProvider,
        sixthProvider);
  }

  /**
   * This only calls the view model constructor. Because all seven parameter types differ, an
   * argument in the wrong slot fails to compile instead of passing a wrong dependency.
   */
  public static SettingsFragmentViewModel createViewModel(
      SavedStateHandle owner,
      RxSharedPreferences prefs,
      ProfileRepository profileRepository,
      WelbeTraApi welbeTraApi,
      MTDownloader downloader,
      LogoutManager logoutManager,
      HelpConfig helpConfigService) {
    return new SettingsFragmentViewModel(
        owner,
        prefs,
        profileRepository,
        welbeTraApi,
        downloader,
        logoutManager,
        helpConfigService);
  }

  /**
   * The handle is not stored. It goes straight into the new view model, so each caller's handle
   * stays tied to the view model built for it.
   */
  public SettingsFragmentViewModel obtain(SavedStateHandle owner) {
    return createViewModel(
        owner,
        firstProvider.get(),
        secondProvider.get(),
        thirdProvider.get(),
        fourthProvider.get(),
        fifthProvider.get(),
        sixthProvider.get());
  }
}
