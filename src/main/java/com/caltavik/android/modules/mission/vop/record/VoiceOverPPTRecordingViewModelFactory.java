/*
 * Wraps the app.mission VoiceOverPPTRecordingFragmentViewModelFactory so it can serve as the
 * fragment's ViewModelInjector. createViewModel passes the SavedStateHandle straight to the
 * wrapped object's get method and returns its result unchanged.
 */
package com.caltavik.android.modules.mission.vop.record;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import app.mission.VoiceOverPPTRecordingFragmentViewModelFactory;

public final class VoiceOverPPTRecordingViewModelFactory
        implements VoiceOverPPTRecordingFragmentViewModel.ViewModelInjector {
    private final VoiceOverPPTRecordingFragmentViewModelFactory factory;

    VoiceOverPPTRecordingViewModelFactory(VoiceOverPPTRecordingFragmentViewModelFactory factory) {
        this.factory = factory;
    }

    public static Provider<VoiceOverPPTRecordingFragmentViewModel.ViewModelInjector> create(
            VoiceOverPPTRecordingFragmentViewModelFactory factory) {
        // Dagger's InstanceFactory returns this single adapter from every get() call.
        return InstanceFactory.create(new VoiceOverPPTRecordingViewModelFactory(factory));
    }

    @Override
    public VoiceOverPPTRecordingFragmentViewModel createViewModel(SavedStateHandle owner) {
        // The wrapped method is get, not createViewModel; only the name differs.
        return factory.get(owner);
    }
}
