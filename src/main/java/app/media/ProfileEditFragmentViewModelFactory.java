/*
 * Builds ProfileEditFragmentViewModel objects that need a SavedStateHandle from the caller
 * alongside four injected dependencies. The providers are stored at construction and only read
 * inside get, so each get call pulls their current values and passes them with the handle to
 * newInstance, which calls the view model constructor. create and the public constructor are two
 * equivalent ways to make the factory.
 */
package app.media;

import androidx.lifecycle.SavedStateHandle;

import com.caltavik.android.modules.profile.edit.ProfileEditFragmentViewModel;

import app.di4.ProfileRepository;

import app.reviewer.di.BaseSchedulerProvider;

import app.session.AppSessionStore;

import app.util2.ResourceProvider;

import javax.inject.Provider;

public final class ProfileEditFragmentViewModelFactory {
  private final Provider<ProfileRepository> profileProvider;

  private final Provider<ResourceProvider> userProvider;

  private final Provider<BaseSchedulerProvider> analyticsProvider;

  private final Provider<AppSessionStore> settingsProvider;

  public ProfileEditFragmentViewModelFactory(Provider<ProfileRepository> profileProvider,
      Provider<ResourceProvider> userProvider, Provider<BaseSchedulerProvider> analyticsProvider,
      Provider<AppSessionStore> settingsProvider) {
    this.profileProvider = profileProvider;
    this.userProvider = userProvider;
    this.analyticsProvider = analyticsProvider;
    this.settingsProvider = settingsProvider;
  }

  /**
   * The handle is not injected, so callers must pass the one tied to the current screen; the
   * argument order here must match newInstance.
   */
  public ProfileEditFragmentViewModel get(SavedStateHandle handle) {
    return newInstance(handle, profileProvider.get(), userProvider.get(), analyticsProvider.get(), settingsProvider.get());
  }

  public static ProfileEditFragmentViewModelFactory create(
      Provider<ProfileRepository> profileProvider, Provider<ResourceProvider> userProvider,
      Provider<BaseSchedulerProvider> analyticsProvider, Provider<AppSessionStore> settingsProvider) {
    return new ProfileEditFragmentViewModelFactory(profileProvider, userProvider, analyticsProvider, settingsProvider);
  }

  public static ProfileEditFragmentViewModel newInstance(SavedStateHandle handle,
      ProfileRepository profile, ResourceProvider user, BaseSchedulerProvider analytics,
      AppSessionStore settings) {
    return new ProfileEditFragmentViewModel(handle, profile, user, analytics, settings);
  }
}
