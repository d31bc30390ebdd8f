/*
 * Builds RolePlayRecordingFragment in two phases. First, four provider values go into the
 * constructor through newInstance. Then get sets a NetworkChangeReceiver and a FragmentFactory on
 * the finished fragment through FragmentMembersInjector setters. Six providers are held but only
 * four reach the constructor, so code that calls newInstance directly gets a fragment without the
 * two member values.
 */
package com.caltavik.android.modules.mission.roleplay;

import dagger.internal.Factory;

import androidx.fragment.app.FragmentFactory;

import app.di.mission.RolePlayNavigationTarget;

import app.session.AppSessionStore;

import com.caltavik.android.core.receivers.NetworkChangeReceiver;
import com.caltavik.android.modules.content.media.video.VideoViewModel;

import javax.inject.Provider;

import mission.insight.FragmentMembersInjector;

public final class RolePlayRecordingFragmentFactory implements Factory<RolePlayRecordingFragment> {
  private final Provider<RolePlayRecordingFragmentViewModel.Factory> viewModelProvider;

  private final Provider<AppSessionStore> dataProvider;

  /**
   * Supplies the RolePlayNavigationTarget, which becomes the third constructor argument.
   */
  private final Provider<RolePlayNavigationTarget> recordingProvider;

  private final Provider<VideoViewModel.VideoViewModelFactory> videoViewModelProvider;

  /**
   * Not a constructor argument; its value is set on the fragment after construction.
   */
  private final Provider<NetworkChangeReceiver> networkReceiverProvider;

  /**
   * Supplies an androidx FragmentFactory, which get passes to setFragmentManager.
   */
  private final Provider<FragmentFactory> fragmentManagerProvider;

  public RolePlayRecordingFragmentFactory(
      Provider<RolePlayRecordingFragmentViewModel.Factory> viewModelProvider,
      Provider<AppSessionStore> dataProvider,
      Provider<RolePlayNavigationTarget> recordingProvider,
      Provider<VideoViewModel.VideoViewModelFactory> videoViewModelProvider,
      Provider<NetworkChangeReceiver> networkReceiverProvider,
      Provider<FragmentFactory> fragmentManagerProvider
  ) {
    this.viewModelProvider = viewModelProvider;
    this.dataProvider = dataProvider;
    this.recordingProvider = recordingProvider;
    this.videoViewModelProvider = videoViewModelProvider;
    this.networkReceiverProvider = networkReceiverProvider;
    this.fragmentManagerProvider = fragmentManagerProvider;

  }

  public static RolePlayRecordingFragmentFactory create(
      Provider<RolePlayRecordingFragmentViewModel.Factory> viewModelProvider,
      Provider<AppSessionStore> dataProvider,
      Provider<RolePlayNavigationTarget> recordingProvider,
      Provider<VideoViewModel.VideoViewModelFactory> videoViewModelProvider,
      Provider<NetworkChangeReceiver> networkReceiverProvider,
      Provider<FragmentFactory> fragmentManagerProvider) {
    return new RolePlayRecordingFragmentFactory(viewModelProvider, dataProvider, recordingProvider, videoViewModelProvider, networkReceiverProvider, fragmentManagerProvider);
  }

  /**
   * Takes only the four constructor values; the two member values are set separately in get.
   */
  public static RolePlayRecordingFragment newInstance(
      RolePlayRecordingFragmentViewModel.Factory viewModel, AppSessionStore data,
      RolePlayNavigationTarget recording, VideoViewModel.VideoViewModelFactory videoViewModel) {
    return new RolePlayRecordingFragment(viewModel, data, recording, videoViewModel);
  }

  @Override
  public RolePlayRecordingFragment get() {
    // All four constructor providers are asked before either member provider, because the member
    // values can only be set once the fragment exists.
    RolePlayRecordingFragment fragment = newInstance(viewModelProvider.get(), dataProvider.get(), recordingProvider.get(), videoViewModelProvider.get());
    // These setters run after the constructor has returned, so nothing in the fragment's
    // constructor can see the receiver or the FragmentFactory.
    FragmentMembersInjector.setNetworkChangeReceiver(fragment, networkReceiverProvider.get());
    FragmentMembersInjector.setFragmentManager(fragment, fragmentManagerProvider.get());
    return fragment;
  }
}
