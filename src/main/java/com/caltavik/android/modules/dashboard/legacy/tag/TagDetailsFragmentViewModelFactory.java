/*
 * Adapts the app.dashboard3 factory to TagDetailsFragmentViewModel.Factory, the type
 * TagDetailsFragmentFactory passes into each TagDetailsFragment it builds.
 */
package com.caltavik.android.modules.dashboard.legacy.tag;

import dagger.internal.InstanceFactory;

import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;

public final class TagDetailsFragmentViewModelFactory implements TagDetailsFragmentViewModel.Factory {
  /**
   * Package-qualified because the delegate shares this class's simple name.
   */
  private final app.dashboard3.TagDetailsFragmentViewModelFactory provider;

  TagDetailsFragmentViewModelFactory(
      app.dashboard3.TagDetailsFragmentViewModelFactory provider) {
    this.provider = provider;
  }

  public static Provider<TagDetailsFragmentViewModel.Factory> create(
      app.dashboard3.TagDetailsFragmentViewModelFactory provider) {
    return InstanceFactory.create(new TagDetailsFragmentViewModelFactory(provider));
  }

  @Override
  public TagDetailsFragmentViewModel create(SavedStateHandle savedStateHandle) {
    // The interface's create maps onto the delegate's get, with the SavedStateHandle passed
    // unchanged.
    return this.provider.get(savedStateHandle);
  }
}
