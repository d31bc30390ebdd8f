package com.caltavik.android.modules.entity.details.assessment;

import a50.d_2;

import com.caltavik.android.modules.entity.details.EntityDetailsFragmentViewModel;
import com.caltavik.android.modules.entity.details.EntityDetailsNavigator;
import com.caltavik.android.modules.entity.details.assessment.service.AssessmentManagerClient;

import ie.j_2;

import entity.ListLayoutHolder;

/**
 * Builds a new AssessmentFragment on every get() call, so two calls never return the same fragment
 * through this factory.
 */
public final class AssessmentFragmentFactory implements d_2<AssessmentFragment> {
  private final k80.a_2<AssessmentFragmentViewModel.Factory> assessmentViewModelFactoryProvider;

  private final k80.a_2<EntityDetailsFragmentViewModel.Factory> entityDetailsViewModelFactoryProvider;

  private final k80.a_2<EntityDetailsNavigator> contentProvider;

  private final k80.a_2<AssessmentManagerClient> serviceProvider;

  private final k80.a_2<j_2> eventBusProvider;

  private final k80.a_2<ListLayoutHolder> courseProvider;

  /**
   * Only stores the six providers and resolves none of them. A null provider is not rejected here;
   * it fails with a NullPointerException only when get() runs.
   */
  public AssessmentFragmentFactory(
      k80.a_2<AssessmentFragmentViewModel.Factory> assessmentViewModelFactoryProvider,
      k80.a_2<EntityDetailsFragmentViewModel.Factory> entityDetailsViewModelFactoryProvider,
      k80.a_2<EntityDetailsNavigator> contentProvider,
      k80.a_2<AssessmentManagerClient> serviceProvider,
      k80.a_2<j_2> eventBusProvider,
      k80.a_2<ListLayoutHolder> courseProvider) {
    this.assessmentViewModelFactoryProvider = assessmentViewModelFactoryProvider;
    this.entityDetailsViewModelFactoryProvider = entityDetailsViewModelFactoryProvider;
    this.contentProvider = contentProvider;
    this.serviceProvider = serviceProvider;
    this.eventBusProvider = eventBusProvider;
    this.courseProvider = courseProvider;
  }

  /**
   * Java evaluates the arguments left to right, so providers are queried in constructor order. If
   * one throws, no fragment is built and the later providers are never asked.
   */
  @Override
  public AssessmentFragment get() {
    return createInstance(assessmentViewModelFactoryProvider.get(), entityDetailsViewModelFactoryProvider.get(), contentProvider.get(), serviceProvider.get(), eventBusProvider.get(), courseProvider.get());
  }

  public static AssessmentFragmentFactory create(
      k80.a_2<AssessmentFragmentViewModel.Factory> assessmentViewModelFactoryProvider,
      k80.a_2<EntityDetailsFragmentViewModel.Factory> entityDetailsViewModelFactoryProvider,
      k80.a_2<EntityDetailsNavigator> contentProvider,
      k80.a_2<AssessmentManagerClient> serviceProvider,
      k80.a_2<j_2> eventBusProvider,
      k80.a_2<ListLayoutHolder> courseProvider) {
    return new AssessmentFragmentFactory(assessmentViewModelFactoryProvider, entityDetailsViewModelFactoryProvider, contentProvider, serviceProvider, eventBusProvider, courseProvider);
  }

  /**
   * Static route for callers that already hold resolved dependencies. The arguments go to the
   * AssessmentFragment constructor in this order, and since all six types differ, a misordered
   * call does not compile.
   */
  public static AssessmentFragment createInstance(
      AssessmentFragmentViewModel.Factory assessmentViewModelFactory,
      EntityDetailsFragmentViewModel.Factory entityDetailsViewModelFactory,
      EntityDetailsNavigator contentProvider, AssessmentManagerClient serviceProvider,
      j_2 eventBusProvider, ListLayoutHolder courseProvider) {
    return new AssessmentFragment(assessmentViewModelFactory, entityDetailsViewModelFactory, contentProvider, serviceProvider, eventBusProvider, courseProvider);
  }
}
