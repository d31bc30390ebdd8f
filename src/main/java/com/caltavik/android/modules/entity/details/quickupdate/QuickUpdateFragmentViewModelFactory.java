package com.caltavik.android.modules.entity.details.quickupdate;

import a50.e_2;

import androidx.lifecycle.m0_2;

import viewdata.QuickUpdateViewModelFactory;

import k80.a_2;

/**
 * Implements QuickUpdateFragmentViewModel.Factory by delegating each call to
 * QuickUpdateViewModelFactory with the handle unchanged.
 */
public final class QuickUpdateFragmentViewModelFactory implements QuickUpdateFragmentViewModel.Factory {
  private final QuickUpdateViewModelFactory component;

  QuickUpdateFragmentViewModelFactory(QuickUpdateViewModelFactory quickUpdate) {
    this.component = quickUpdate;
  }

  public static a_2<QuickUpdateFragmentViewModel.Factory> create(QuickUpdateViewModelFactory component) {
    // Each call wraps a new adapter around the given component.
    return e_2.a(new QuickUpdateFragmentViewModelFactory(component));
  }

  @Override
  public QuickUpdateFragmentViewModel createViewModel(m0_2 handle) {
    return this.component.createViewModel(handle);
  }
}
