/*
 * Builds a MissionEntityDetailsFragment from nine providers. Five of them give view-model
 * factories (home activity, mission details, audio, video and entity details), and four give other
 * services: EntityViewedStore, DeeplinkNavigationHandler, ListLayoutHolder and SubmissionGuard.
 * create() and the constructor only store the providers. get() resolves all nine when it is called
 * and hands them positionally to newInstance(), which calls the fragment constructor. Since
 * everything is matched by position, the argument order is the contract that ties each provider to
 * its constructor slot.
 */
package com.caltavik.android.modules.entity.details.mission;

import dagger.internal.Factory;

import app.content.report.SubmissionGuard;
import app.entity.DeeplinkNavigationHandler;
import app.entity.EntityViewedStore;

import com.caltavik.android.modules.content.media.audio.AudioViewModel;
import com.caltavik.android.modules.content.media.video.VideoViewModel;
import com.caltavik.android.modules.entity.details.EntityDetailsFragmentViewModel;
import com.caltavik.android.modules.home.HomeActivityViewModel;

import entity.ListLayoutHolder;

import javax.inject.Provider;

public final class MissionEntityDetailsFragmentFactory implements Factory<MissionEntityDetailsFragment> {
  private final Provider<HomeActivityViewModel.Factory> homeActivityViewModelProvider;

  private final Provider<MissionEntityDetailsFragmentViewModel.ViewModelFactory> missionViewModelFactoryProvider;

  private final Provider<AudioViewModel.AudioViewModelFactory> audioViewModelProvider;

  private final Provider<VideoViewModel.VideoViewModelFactory> videoViewModelProvider;

  private final Provider<EntityDetailsFragmentViewModel.Factory> entityDetailsViewModelProvider;

  /**
   * Supplies the EntityViewedStore, which is passed sixth to the fragment constructor.
   */
  private final Provider<EntityViewedStore> taskViewModelProvider;

  /**
   * Supplies the DeeplinkNavigationHandler, which is passed seventh.
   */
  private final Provider<DeeplinkNavigationHandler> sharedViewModelProvider;

  /**
   * Supplies the ListLayoutHolder, which is passed eighth.
   */
  private final Provider<ListLayoutHolder> childFragmentProvider;

  /**
   * Supplies the SubmissionGuard, which is passed last.
   */
  private final Provider<SubmissionGuard> eventTrackerProvider;

  /**
   * Stores the providers without resolving them. The parameter order matches create, newInstance,
   * get and the fragment constructor, so a new dependency has to go into the same position in all
   * of them.
   */
  public MissionEntityDetailsFragmentFactory(
      Provider<HomeActivityViewModel.Factory> homeActivityViewModelProvider,
      Provider<MissionEntityDetailsFragmentViewModel.ViewModelFactory> missionViewModelFactoryProvider,
      Provider<AudioViewModel.AudioViewModelFactory> audioViewModelProvider,
      Provider<VideoViewModel.VideoViewModelFactory> videoViewModelProvider,
      Provider<EntityDetailsFragmentViewModel.Factory> entityDetailsViewModelProvider,
      Provider<EntityViewedStore> taskViewModelProvider,
      Provider<DeeplinkNavigationHandler> sharedViewModelProvider,
      Provider<ListLayoutHolder> childFragmentProvider,
      Provider<SubmissionGuard> eventTrackerProvider) {

    this.homeActivityViewModelProvider = homeActivityViewModelProvider;
    this.missionViewModelFactoryProvider = missionViewModelFactoryProvider;
    this.audioViewModelProvider = audioViewModelProvider;
    this.videoViewModelProvider = videoViewModelProvider;
    this.entityDetailsViewModelProvider = entityDetailsViewModelProvider;
    this.taskViewModelProvider = taskViewModelProvider;
    this.sharedViewModelProvider = sharedViewModelProvider;
    this.childFragmentProvider = childFragmentProvider;
    this.eventTrackerProvider = eventTrackerProvider;
  }

  /**
   * Static entry point that forwards the nine providers, unchanged and in the same order, to the
   * constructor. It returns a new factory on every call.
   */
  public static MissionEntityDetailsFragmentFactory create(
      Provider<HomeActivityViewModel.Factory> homeActivityViewModelProvider,
      Provider<MissionEntityDetailsFragmentViewModel.ViewModelFactory> missionViewModelFactoryProvider,
      Provider<AudioViewModel.AudioViewModelFactory> audioViewModelProvider,
      Provider<VideoViewModel.VideoViewModelFactory> videoViewModelProvider,
      Provider<EntityDetailsFragmentViewModel.Factory> entityDetailsViewModelProvider,
      Provider<EntityViewedStore> taskViewModelProvider,
      Provider<DeeplinkNavigationHandler> sharedViewModelProvider, Provider<ListLayoutHolder> childFragmentProvider,
      Provider<SubmissionGuard> eventTrackerProvider) {
    return new MissionEntityDetailsFragmentFactory(homeActivityViewModelProvider, missionViewModelFactoryProvider, audioViewModelProvider, videoViewModelProvider, entityDetailsViewModelProvider, taskViewModelProvider, sharedViewModelProvider, childFragmentProvider, eventTrackerProvider);
  }

  /**
   * Builds the fragment from values that are already resolved rather than from providers. It adds
   * no checks of its own, so whatever each argument holds reaches the fragment constructor as is.
   */
  public static MissionEntityDetailsFragment newInstance(HomeActivityViewModel.Factory homeActivityViewModelFactory,
      MissionEntityDetailsFragmentViewModel.ViewModelFactory missionViewModelFactory,
      AudioViewModel.AudioViewModelFactory audioViewModelFactory,
      VideoViewModel.VideoViewModelFactory videoViewModelFactory,
      EntityDetailsFragmentViewModel.Factory entityDetailsViewModelFactory,
      EntityViewedStore taskViewModelFactory,
      DeeplinkNavigationHandler sharedViewModel, ListLayoutHolder childFragmentProvider,
      SubmissionGuard eventTracker) {
    return new MissionEntityDetailsFragment(homeActivityViewModelFactory, missionViewModelFactory, audioViewModelFactory, videoViewModelFactory, entityDetailsViewModelFactory, taskViewModelFactory, sharedViewModel, childFragmentProvider, eventTracker);
  }

  @Override
  public MissionEntityDetailsFragment get() {
    // Resolves the nine providers left to right, once each per call, and builds a new fragment
    // every time. Whether the dependencies themselves are shared between fragments depends on how
    // each Provider was bound, not on this method.
    MissionEntityDetailsFragment instance = newInstance(homeActivityViewModelProvider.get(), missionViewModelFactoryProvider.get(), audioViewModelProvider.get(), videoViewModelProvider.get(), entityDetailsViewModelProvider.get(), taskViewModelProvider.get(), sharedViewModelProvider.get(), childFragmentProvider.get(), eventTrackerProvider.get());

    return instance;
  }
}
