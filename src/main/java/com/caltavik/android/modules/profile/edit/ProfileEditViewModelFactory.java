/*
 * Presents app.media's ProfileEditFragmentViewModelFactory as
 * ProfileEditFragmentViewModel.ViewModelFactory, forwarding the SavedStateHandle from each
 * createViewModel call to the wrapped object's get.
 */
package com.caltavik.android.modules.profile.edit;

import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;

import app.media.ProfileEditFragmentViewModelFactory;

public final class ProfileEditViewModelFactory implements ProfileEditFragmentViewModel.ViewModelFactory {
    private final ProfileEditFragmentViewModelFactory factory;

    /**
     * Package-private, so instances are made through create.
     */
    ProfileEditViewModelFactory(ProfileEditFragmentViewModelFactory factory) {
        this.factory = factory;
    }

    public static Provider<ProfileEditFragmentViewModel.ViewModelFactory> create(ProfileEditFragmentViewModelFactory factory) {
        // InstanceFactory returns this same adapter to every consumer, so the wrapped factory is
        // shared.
        return dagger.internal.InstanceFactory.create(new ProfileEditViewModelFactory(factory));
    }

    @Override
    public ProfileEditFragmentViewModel createViewModel(SavedStateHandle owner) {
        return factory.get(owner);
    }
}
