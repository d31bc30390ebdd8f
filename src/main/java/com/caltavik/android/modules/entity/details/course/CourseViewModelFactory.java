/*
 * Adapts a CourseViewModelProvider to CourseFragmentViewModel.Factory: createViewModel passes the
 * SavedStateHandle to the provider's obtain method and returns its view model. The static create
 * wraps one adapter in a Provider.
 */
package com.caltavik.android.modules.entity.details.course;

import dagger.internal.InstanceFactory;

import androidx.lifecycle.SavedStateHandle;

import app.course.di.CourseViewModelProvider;

public final class CourseViewModelFactory implements CourseFragmentViewModel.Factory {
  private final CourseViewModelProvider provider;

  CourseViewModelFactory(CourseViewModelProvider provider) {
    this.provider = provider;
  }

  @Override
  public CourseFragmentViewModel createViewModel(SavedStateHandle owner) {
    return provider.obtain(owner);
  }

  public static javax.inject.Provider<CourseFragmentViewModel.Factory> create(CourseViewModelProvider provider) {
    return InstanceFactory.create(new CourseViewModelFactory(provider));
  }
}
