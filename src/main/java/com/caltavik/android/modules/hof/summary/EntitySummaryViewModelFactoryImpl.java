/*
 * Wraps EntitySummaryViewModelFactory as EntitySummaryFragmentViewModel.Factory: createViewModel
 * passes its SavedStateHandle straight to dataSource.get. create() returns an InstanceFactory
 * holding one adapter, so every Provider.get() hands out that same adapter rather than a new one.
 */
package com.caltavik.android.modules.hof.summary;

import androidx.lifecycle.SavedStateHandle;

import app.entity.summary.EntitySummaryViewModelFactory;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class EntitySummaryViewModelFactoryImpl implements EntitySummaryFragmentViewModel.Factory {
  private final EntitySummaryViewModelFactory dataSource;

  EntitySummaryViewModelFactoryImpl(EntitySummaryViewModelFactory dataSource) {
    this.dataSource = dataSource;
  }

  public static Provider<EntitySummaryFragmentViewModel.Factory> create(
      EntitySummaryViewModelFactory dataSource) {
    return InstanceFactory.create(new EntitySummaryViewModelFactoryImpl(dataSource));
  }

  @Override
  public EntitySummaryFragmentViewModel createViewModel(
      SavedStateHandle savedStateHandle) {
    return dataSource.get(savedStateHandle);
  }
}
