/*
 * Adapts the app.navigation2 view-model factory to the fragment's
 * VoiceOverPPTDraftFragmentViewModel.Factory interface by forwarding each createViewModel call,
 * SavedStateHandle included, to the wrapped object.
 */
package com.caltavik.android.modules.mission.vop.draft;

import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;

import app.navigation2.VoiceOverPPTDraftFragmentViewModelFactory;

public final class VoiceOverPPTDraftViewModelFactory implements VoiceOverPPTDraftFragmentViewModel.Factory {
    private final VoiceOverPPTDraftFragmentViewModelFactory factory;

    VoiceOverPPTDraftViewModelFactory(VoiceOverPPTDraftFragmentViewModelFactory factory) {
        this.factory = factory;
    }

    public static Provider<Factory> create(VoiceOverPPTDraftFragmentViewModelFactory factory) {
        // InstanceFactory hands back this one adapter on every get(), so all consumers share it.
        return dagger.internal.InstanceFactory.create(new VoiceOverPPTDraftViewModelFactory(factory));
    }

    @Override
    public VoiceOverPPTDraftFragmentViewModel createViewModel(SavedStateHandle owner) {
        return factory.createViewModel(owner);
    }
}
