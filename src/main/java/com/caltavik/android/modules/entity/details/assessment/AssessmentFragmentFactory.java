/*
 * Builds AssessmentFragment instances for Dagger from six dependencies. The constructor or the
 * static create method stores six javax.inject Providers. Each get() call resolves all six from
 * left to right and hands them to createInstance, which passes them to the fragment constructor in
 * the same order. Code that already holds the six resolved objects can call createInstance
 * directly.
 */
package com.caltavik.android.modules.entity.details.assessment;

import dagger.internal.Factory;

import com.caltavik.android.modules.entity.details.EntityDetailsFragmentViewModel;
import com.caltavik.android.modules.entity.details.EntityDetailsNavigator;
import com.caltavik.android.modules.entity.details.assessment.service.AssessmentManagerClient;

import com.f2prateek.rx.preferences2.RxSharedPreferences;

import entity.ListLayoutHolder;

public final class AssessmentFragmentFactory implements Factory<AssessmentFragment> {
  private final javax.inject.Provider<AssessmentFragmentViewModel.Factory> assessmentViewModelFactoryProvider;

  private final javax.inject.Provider<EntityDetailsFragmentViewModel.Factory> entityDetailsViewModelFactoryProvider;

  /**
   * Yields the EntityDetailsNavigator, which reaches the fragment as its third constructor
   * argument.
   */
  private final javax.inject.Provider<EntityDetailsNavigator> contentProvider;

  private final javax.inject.Provider<AssessmentManagerClient> serviceProvider;

  /**
   * Yields an RxSharedPreferences, passed fifth to the fragment.
   */
  private final javax.inject.Provider<RxSharedPreferences> eventBusProvider;

  /**
   * Yields the ListLayoutHolder, passed last to the fragment.
   */
  private final javax.inject.Provider<ListLayoutHolder> courseProvider;

  public AssessmentFragmentFactory(
      javax.inject.Provider<AssessmentFragmentViewModel.Factory> assessmentViewModelFactoryProvider,
      javax.inject.Provider<EntityDetailsFragmentViewModel.Factory> entityDetailsViewModelFactoryProvider,
      javax.inject.Provider<EntityDetailsNavigator> contentProvider,
      javax.inject.Provider<AssessmentManagerClient> serviceProvider,
      javax.inject.Provider<RxSharedPreferences> eventBusProvider,
      javax.inject.Provider<ListLayoutHolder> courseProvider) {
    this.assessmentViewModelFactoryProvider = assessmentViewModelFactoryProvider;
    this.entityDetailsViewModelFactoryProvider = entityDetailsViewModelFactoryProvider;
    this.contentProvider = contentProvider;
    this.serviceProvider = serviceProvider;
    this.eventBusProvider = eventBusProvider;
    this.courseProvider = courseProvider;
  }

  @Override
  public AssessmentFragment get() {
    // Resolves every provider exactly once per call, so each call returns a new fragment. Whether
    // the dependencies are shared between fragments depends on how each provider is bound, not on
    // this class. A provider that throws ends the call before any fragment is built.
    return createInstance(assessmentViewModelFactoryProvider.get(), entityDetailsViewModelFactoryProvider.get(), contentProvider.get(), serviceProvider.get(), eventBusProvider.get(), courseProvider.get());
  }

  /**
   * Static counterpart to the constructor. All six Provider types differ, so swapping two
   * arguments fails to compile instead of wiring the wrong dependency.
   */
  public static AssessmentFragmentFactory create(
      javax.inject.Provider<AssessmentFragmentViewModel.Factory> assessmentViewModelFactoryProvider,
      javax.inject.Provider<EntityDetailsFragmentViewModel.Factory> entityDetailsViewModelFactoryProvider,
      javax.inject.Provider<EntityDetailsNavigator> contentProvider,
      javax.inject.Provider<AssessmentManagerClient> serviceProvider,
      javax.inject.Provider<RxSharedPreferences> eventBusProvider,
      javax.inject.Provider<ListLayoutHolder> courseProvider) {
    return new AssessmentFragmentFactory(assessmentViewModelFactoryProvider, entityDetailsViewModelFactoryProvider, contentProvider, serviceProvider, eventBusProvider, courseProvider);
  }

  /**
   * The parameter order matches the fragment constructor. A new fragment dependency needs a field,
   * a constructor and create parameter, a get() lookup and a parameter here, all in the same
   * position.
   */
  public static AssessmentFragment createInstance(
      AssessmentFragmentViewModel.Factory assessmentViewModelFactory,
      EntityDetailsFragmentViewModel.Factory entityDetailsViewModelFactory,
      EntityDetailsNavigator contentProvider, AssessmentManagerClient serviceProvider,
      RxSharedPreferences eventBusProvider, ListLayoutHolder courseProvider) {
    return new AssessmentFragment(assessmentViewModelFactory, entityDetailsViewModelFactory, contentProvider, serviceProvider, eventBusProvider, courseProvider);
  }
}
