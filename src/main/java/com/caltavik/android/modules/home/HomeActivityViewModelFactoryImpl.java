/*
 * Adapts HomeActivityViewModelFactory to HomeActivityViewModel.Factory by forwarding the
 * SavedStateHandle from createViewModel to dataSource.get. create() wraps one adapter in an
 * InstanceFactory, so the Provider it returns always yields that same object, while each
 * createViewModel call still asks dataSource for a view model.
 */
package com.caltavik.android.modules.home;

import androidx.lifecycle.SavedStateHandle;

import app.home.HomeActivityViewModelFactory;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class HomeActivityViewModelFactoryImpl implements HomeActivityViewModel.Factory {
  private final HomeActivityViewModelFactory dataSource;

  HomeActivityViewModelFactoryImpl(HomeActivityViewModelFactory dataSource) {
    this.dataSource = dataSource;
  }

  public static Provider<HomeActivityViewModel.Factory> create(
      HomeActivityViewModelFactory dataSource) {
    return InstanceFactory.create(new HomeActivityViewModelFactoryImpl(dataSource));
  }

  @Override
  public HomeActivityViewModel createViewModel(SavedStateHandle savedStateHandle) {
    return dataSource.get(savedStateHandle);
  }
}
