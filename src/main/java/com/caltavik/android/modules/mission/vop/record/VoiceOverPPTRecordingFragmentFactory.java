/*
 * Supplies fully wired VoiceOverPPTRecordingFragment instances to Dagger from seven providers.
 * get() first builds the fragment through newInstance from five of them. It then sets the
 * remaining two, a NetworkChangeReceiver and a FragmentFactory, on the finished instance through
 * FragmentMembersInjector. Only the five constructor dependencies go through newInstance, so a
 * fragment made by calling newInstance directly has neither member value set. Resolution of every
 * provider is deferred until get().
 */
package com.caltavik.android.modules.mission.vop.record;

import androidx.fragment.app.FragmentFactory;

import com.caltavik.android.core.receivers.NetworkChangeReceiver;
import com.caltavik.android.modules.content.media.audio.AudioViewModel;

import dagger.internal.Factory;

import mission.insight.FragmentMembersInjector;

import javax.inject.Provider;

import app.mission.DeeplinkHandler;

import app.session.AppSessionStore;

import app.util2.ResourceProvider;

public final class VoiceOverPPTRecordingFragmentFactory implements Factory<VoiceOverPPTRecordingFragment> {
    private final Provider<VoiceOverPPTRecordingFragmentViewModel.ViewModelInjector> viewModelFactory;

    private final Provider<DeeplinkHandler> analytics;

    private final Provider<AppSessionStore> settings;

    private final Provider<ResourceProvider> uploader;

    private final Provider<AudioViewModel.AudioViewModelFactory> audioViewModelFactory;

    /**
     * Not a constructor argument of the fragment; it is read only in get(), after construction,
     * and passed to FragmentMembersInjector.
     */
    private final Provider<NetworkChangeReceiver> networkChangeReceiver;

    /**
     * Supplies the FragmentFactory that get() hands to FragmentMembersInjector.setFragmentManager
     * once the fragment is built.
     */
    private final Provider<FragmentFactory> fragmentInjector;

    public VoiceOverPPTRecordingFragmentFactory(
            Provider<VoiceOverPPTRecordingFragmentViewModel.ViewModelInjector> viewModelFactory,
            Provider<DeeplinkHandler> analytics,
            Provider<AppSessionStore> settings,
            Provider<ResourceProvider> uploader,
            Provider<AudioViewModel.AudioViewModelFactory> audioViewModelFactory,
            Provider<NetworkChangeReceiver> networkChangeReceiver,
            Provider<FragmentFactory> fragmentInjector) {
        this.viewModelFactory = viewModelFactory;
        this.analytics = analytics;
        this.settings = settings;
        this.uploader = uploader;
        this.audioViewModelFactory = audioViewModelFactory;
        this.networkChangeReceiver = networkChangeReceiver;
        this.fragmentInjector = fragmentInjector;
    }

    public static VoiceOverPPTRecordingFragmentFactory create(
            Provider<VoiceOverPPTRecordingFragmentViewModel.ViewModelInjector> viewModelFactory,
            Provider<DeeplinkHandler> analytics,
            Provider<AppSessionStore> settings,
            Provider<ResourceProvider> uploader,
            Provider<AudioViewModel.AudioViewModelFactory> audioViewModelFactory,
            Provider<NetworkChangeReceiver> networkChangeReceiver,
            Provider<FragmentFactory> fragmentInjector) {
        return new VoiceOverPPTRecordingFragmentFactory(
                viewModelFactory,
                analytics,
                settings,
                uploader,
                audioViewModelFactory,
                networkChangeReceiver,
                fragmentInjector);
    }

    /**
     * Constructs the fragment from its five constructor dependencies only; callers that use it
     * directly must set the network receiver and FragmentFactory themselves, as get() does.
     */
    public static VoiceOverPPTRecordingFragment newInstance(
            VoiceOverPPTRecordingFragmentViewModel.ViewModelInjector viewModelFactory,
            DeeplinkHandler analytics,
            AppSessionStore settings,
            ResourceProvider uploader,
            AudioViewModel.AudioViewModelFactory audioViewModelFactory) {
        return new VoiceOverPPTRecordingFragment(
                viewModelFactory, analytics, settings, uploader,
                audioViewModelFactory);
    }

    @Override
    public VoiceOverPPTRecordingFragment get() {
        // The five providers are resolved in the fragment constructor's parameter order.
        VoiceOverPPTRecordingFragment instance =
                newInstance(
                        viewModelFactory.get(),
                        analytics.get(),
                        settings.get(),
                        uploader.get(),
                        audioViewModelFactory.get());
        // Member values are set only after the constructor has returned, so the constructor cannot
        // see them; the receiver is set first, then the FragmentFactory.
        FragmentMembersInjector.setNetworkChangeReceiver(instance, networkChangeReceiver.get());
        FragmentMembersInjector.setFragmentManager(instance, fragmentInjector.get());
        return instance;
    }
}
