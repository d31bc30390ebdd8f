/*
 * Lets code that holds only the EntitySummaryViewerViewModelFactory interface build an
 * EntitySummaryViewerViewModel, by forwarding each SavedStateHandle to the wrapped
 * EntitySummaryViewerViewModel_Factory.
 */
package com.caltavik.android.modules.content.entitysummary;

import dagger.internal.InstanceFactory;

import androidx.lifecycle.SavedStateHandle;

import entitysummary.EntitySummaryViewerViewModel_Factory;

public final class EntitySummaryViewerViewModelProvider implements
        EntitySummaryViewerViewModel.EntitySummaryViewerViewModelFactory {
  private final EntitySummaryViewerViewModel_Factory factory;

  EntitySummaryViewerViewModelProvider(
      EntitySummaryViewerViewModel_Factory factory) {
    this.factory = factory;
  }

  public static javax.inject.Provider<EntitySummaryViewerViewModel.EntitySummaryViewerViewModelFactory> create(
      EntitySummaryViewerViewModel_Factory factory) {
    // The Provider from InstanceFactory hands out this one adapter on every get(), so all callers
    // share its wrapped factory.
    return InstanceFactory.create(new EntitySummaryViewerViewModelProvider(factory));
  }

  @Override
  public EntitySummaryViewerViewModel createViewModel(SavedStateHandle handle) {
    return factory.get(handle);
  }
}
