/*
 * Builds ProfileEditFragment for Dagger. get() resolves the
 * ProfileEditFragmentViewModel.ViewModelFactory and ImagePickListener providers and passes both to
 * the fragment constructor through newInstance.
 */
package com.caltavik.android.modules.profile.edit;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.media.ImagePickListener;

public final class ProfileEditFragmentFactory implements Factory<ProfileEditFragment> {
    private final Provider<ProfileEditFragmentViewModel.ViewModelFactory> viewModelFactory;

    /**
     * Supplies the ImagePickListener given to the fragment as its second constructor argument.
     */
    private final Provider<ImagePickListener> formProvider;

    public ProfileEditFragmentFactory(Provider<ProfileEditFragmentViewModel.ViewModelFactory> viewModelFactory,
                                      Provider<ImagePickListener> formProvider) {
        this.viewModelFactory = viewModelFactory;
        this.formProvider = formProvider;
    }

    public static ProfileEditFragmentFactory create(Provider<ProfileEditFragmentViewModel.ViewModelFactory> viewModelFactory,
                                                    Provider<ImagePickListener> formProvider) {
        // Stores the providers only; resolution waits until get().
        return new ProfileEditFragmentFactory(viewModelFactory, formProvider);
    }

    /**
     * Direct construction path that bypasses the providers; get() uses it after resolving both.
     */
    public static ProfileEditFragment newInstance(ProfileEditFragmentViewModel.ViewModelFactory viewModelFactory,
                                                  ImagePickListener formProvider) {
        return new ProfileEditFragment(viewModelFactory, formProvider);
    }

    @Override
    public ProfileEditFragment get() {
        return newInstance(viewModelFactory.get(), formProvider.get());
    }
}
