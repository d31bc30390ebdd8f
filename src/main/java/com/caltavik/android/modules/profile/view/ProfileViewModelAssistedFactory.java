/*
 * Adapts app.profile.ProfileViewModelFactory to the nested ProfileViewModelFactory interface the
 * profile fragment expects, so the fragment depends only on its own view model's interface.
 * provide exposes the adapter as a Provider built by Instances.of.
 */
package com.caltavik.android.modules.profile.view;

import injection.Instances;

import androidx.lifecycle.SavedStateHandle;

import app.profile.ProfileViewModelFactory;

/**
 * Passes createViewModel on to ProfileViewModelFactory.createViewModel with the caller's
 * SavedStateHandle.
 */
public final class ProfileViewModelAssistedFactory implements ProfileFragmentViewModel.ProfileViewModelFactory {
  private final ProfileViewModelFactory factory;

  ProfileViewModelAssistedFactory(ProfileViewModelFactory factory) {
    this.factory = factory;
  }

  @Override
  public ProfileFragmentViewModel createViewModel(SavedStateHandle state) {
    return factory.createViewModel(state);
  }

  public static javax.inject.Provider<ProfileFragmentViewModel.ProfileViewModelFactory> provide(ProfileViewModelFactory factory) {
    // A fresh adapter is made on each provide call around the factory passed in.
    return Instances.of(new ProfileViewModelAssistedFactory(factory));
  }
}
