/*
 * Builds VoiceOverPPTDraftFragment instances for Dagger. The factory keeps two providers, and each
 * get() call pulls one value from each and passes both to the fragment's constructor through
 * newInstance. The constructor and create only store the providers, so no dependency is resolved
 * until get() runs.
 */
package com.caltavik.android.modules.mission.vop.draft;

import javax.inject.Provider;

import app.navigation2.AppDestination;

public final class VoiceOverPPTDraftFragmentFactory implements dagger.internal.Factory<VoiceOverPPTDraftFragment> {
    private final Provider<VoiceOverPPTDraftFragmentViewModel.Factory> viewModelFactory;

    private final Provider<AppDestination> navigator;

    public VoiceOverPPTDraftFragmentFactory(
            Provider<VoiceOverPPTDraftFragmentViewModel.Factory> viewModelFactory,
            Provider<AppDestination> navigator) {
        this.viewModelFactory = viewModelFactory;
        this.navigator = navigator;
    }

    public static VoiceOverPPTDraftFragmentFactory create(
            Provider<VoiceOverPPTDraftFragmentViewModel.Factory> viewModelFactory,
            Provider<AppDestination> navigator) {
        return new VoiceOverPPTDraftFragmentFactory(viewModelFactory, navigator);
    }

    public static VoiceOverPPTDraftFragment newInstance(
            VoiceOverPPTDraftFragmentViewModel.Factory viewModelFactory, AppDestination navigator) {
        return new VoiceOverPPTDraftFragment(viewModelFactory, navigator);
    }

    @Override
    public VoiceOverPPTDraftFragment get() {
        // Providers are read in the fragment constructor's parameter order: the view-model factory
        // first, then the navigator.
        return newInstance(viewModelFactory.get(), navigator.get());
    }
}
