package com.caltavik.android.modules.entity.details.course;

import a50.e_2;

import androidx.lifecycle.m0_2;

import app.course.di.CourseViewModelProvider;

/**
 * Wraps CourseViewModelProvider as CourseFragmentViewModel.Factory, forwarding each owner
 * unchanged and keeping no state besides the provider.
 */
public final class CourseViewModelFactory implements CourseFragmentViewModel.Factory {
  private final CourseViewModelProvider provider;

  CourseViewModelFactory(CourseViewModelProvider provider) {
    this.provider = provider;
  }

  @Override
  public CourseFragmentViewModel createViewModel(m0_2 owner) {
    return provider.create(owner);
  }

  public static k80.a_2<CourseFragmentViewModel.Factory> create(CourseViewModelProvider provider) {
    return e_2.a(new CourseViewModelFactory(provider));
  }
}
