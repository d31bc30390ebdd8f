package com.caltavik.android.modules.dashboard.legacy.tag;

import dagger.internal.InstanceFactory;

import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;

/**
 * Delegates to tagdetails.TagDetailsFragmentViewModelFactory, whose simple name matches this
 * class, so keep the qualifier.
 */
public final class TagDetailsFragmentViewModelFactory implements TagDetailsFragmentViewModel.Factory {
  private final tagdetails.TagDetailsFragmentViewModelFactory provider;

  TagDetailsFragmentViewModelFactory(
      tagdetails.TagDetailsFragmentViewModelFactory provider) {
    this.provider = provider;
  }

  /**
   * Every get() on the result returns this single adapter.
   */
  public static Provider<TagDetailsFragmentViewModel.Factory> create(
      tagdetails.TagDetailsFragmentViewModelFactory provider) {
    return InstanceFactory.create(new TagDetailsFragmentViewModelFactory(provider));
  }

  @Override
  public TagDetailsFragmentViewModel createViewModel(SavedStateHandle savedStateHandle) {
    return this.provider.createViewModel(savedStateHandle);
  }
}
