/*
 * Implements MissionSessionsListViewModel.Factory by passing each SavedStateHandle straight to a
 * MissionSessionsListViewModelProvider and returning its result. The create method wraps one
 * instance in a Provider for injection.
 */
package com.caltavik.android.reviewer.sessionlist;

import factory.Providers;

import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;

import sessions.MissionSessionsListViewModelProvider;

public final class MissionSessionsListViewModelFactoryImpl implements MissionSessionsListViewModel.Factory {
  private final MissionSessionsListViewModelProvider delegate;

  /**
   * Package-private, so outside this package instances come only through create.
   */
  MissionSessionsListViewModelFactoryImpl(MissionSessionsListViewModelProvider delegate) {
    this.delegate = delegate;
  }

  public static Provider<MissionSessionsListViewModel.Factory> create(
      MissionSessionsListViewModelProvider delegate) {
    return Providers.provider(new MissionSessionsListViewModelFactoryImpl(delegate));
  }

  @Override
  public MissionSessionsListViewModel createViewModel(SavedStateHandle container) {
    return delegate.obtain(container);
  }
}
