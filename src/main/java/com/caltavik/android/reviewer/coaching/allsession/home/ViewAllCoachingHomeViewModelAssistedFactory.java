/*
 * Presents a ContentDataRepository as a ViewAllCoachingHomeViewModel.Factory. create forwards the
 * SavedStateHandle to the repository's provideViewModel and returns the view model it gives back,
 * and createProvider exposes one such adapter through a provider that always yields that same
 * instance.
 */
package com.caltavik.android.reviewer.coaching.allsession.home;

import dagger.internal.InstanceFactory;

import androidx.lifecycle.SavedStateHandle;

import data.ContentDataRepository;

import javax.inject.Provider;

public final class ViewAllCoachingHomeViewModelAssistedFactory implements ViewAllCoachingHomeViewModel.Factory {
  private final ContentDataRepository factory;

  ViewAllCoachingHomeViewModelAssistedFactory(ContentDataRepository factory) {
    this.factory = factory;
  }

  @Override
  public ViewAllCoachingHomeViewModel create(SavedStateHandle owner) {
    return factory.provideViewModel(owner);
  }

  public static Provider<ViewAllCoachingHomeViewModel.Factory> createProvider(
      ContentDataRepository factory) {
    return InstanceFactory.create(new ViewAllCoachingHomeViewModelAssistedFactory(factory));
  }
}
