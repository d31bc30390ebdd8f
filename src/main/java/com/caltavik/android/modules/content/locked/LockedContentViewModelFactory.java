/*
 * Dagger Factory that builds a LockedContentViewFactory from the single
 * LockedContentViewModelFactory its Provider supplies. create stores the Provider, and each get
 * resolves it and hands the result to newInstance.
 */
package com.caltavik.android.modules.content.locked;

import dagger.internal.Factory;

public final class LockedContentViewModelFactory implements Factory<LockedContentViewFactory> {
  private final javax.inject.Provider<LockedContentViewModel.LockedContentViewModelFactory> lockedContentProvider;

  public LockedContentViewModelFactory(
      javax.inject.Provider<LockedContentViewModel.LockedContentViewModelFactory> lockedContentProvider) {
    this.lockedContentProvider = lockedContentProvider;
  }

  @Override
  public LockedContentViewFactory get() {
    // The Provider is consulted again on each call, so each new LockedContentViewFactory wraps
    // whatever factory the Provider yields at that moment.
    return newInstance(lockedContentProvider.get());
  }

  public static LockedContentViewModelFactory create(
      javax.inject.Provider<LockedContentViewModel.LockedContentViewModelFactory> lockedContentProvider) {
    return new LockedContentViewModelFactory(lockedContentProvider);
  }

  public static LockedContentViewFactory newInstance(
      LockedContentViewModel.LockedContentViewModelFactory LockedContentViewModelFactory) {
    return new LockedContentViewFactory(LockedContentViewModelFactory);
  }
}
