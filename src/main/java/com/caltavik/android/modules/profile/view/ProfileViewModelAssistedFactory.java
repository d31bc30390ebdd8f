package com.caltavik.android.modules.profile.view;

import injection.Instances;

import androidx.lifecycle.SavedStateHandle;

import userprofile.ProfileViewModelCreator;

/**
 * Passes createViewModel on to ProfileViewModelCreator.createViewModel with the caller's
 * SavedStateHandle.
 */
public final class ProfileViewModelAssistedFactory implements ProfileFragmentViewModel.ProfileViewModelFactory {
  private final ProfileViewModelCreator factory;

  ProfileViewModelAssistedFactory(ProfileViewModelCreator factory) {
    this.factory = factory;
  }

  @Override
  public ProfileFragmentViewModel createViewModel(SavedStateHandle state) {
    return factory.createViewModel(state);
  }

  /**
   * The way in from outside the package, because the constructor is package-private.
   */
  public static javax.inject.Provider<ProfileFragmentViewModel.ProfileViewModelFactory> provide(ProfileViewModelCreator factory) {
    return Instances.of(new ProfileViewModelAssistedFactory(factory));
  }
}
