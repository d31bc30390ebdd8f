/*
 * Builds AssessmentDrawerFragment from two providers, a view-model factory and an EventBus. The
 * constructor only stores them. get resolves both, the view-model factory first, and passes them
 * to newInstance, which returns a new fragment per call.
 */
package com.caltavik.android.modules.content.detail.fragment.drawer;

import app.util2.EventBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AssessmentDrawerFragmentProvider implements Factory<AssessmentDrawerFragment> {
  private final Provider<AssessmentDrawerFragmentViewModel.Factory> viewModelFactoryProvider;
  /**
   * Supplies the EventBus given to the fragment as its second constructor argument.
   */
  private final Provider<EventBus> assessmentDataProvider;

  public AssessmentDrawerFragmentProvider(Provider<AssessmentDrawerFragmentViewModel.Factory> provider, Provider<EventBus> provider2) {
    this.viewModelFactoryProvider = provider;
    this.assessmentDataProvider = provider2;
  }

  public static AssessmentDrawerFragmentProvider create(Provider<AssessmentDrawerFragmentViewModel.Factory> provider, Provider<EventBus> provider2) {
    return new AssessmentDrawerFragmentProvider(provider, provider2);
  }

  public static AssessmentDrawerFragment newInstance(AssessmentDrawerFragmentViewModel.Factory factory, EventBus eventBus) {
    return new AssessmentDrawerFragment(factory, eventBus);
  }

  @Override // javax.inject.Provider
  public AssessmentDrawerFragment get() {
    return newInstance(this.viewModelFactoryProvider.get(), this.assessmentDataProvider.get());
  }
}
