package com.caltavik.android.modules.content.locked;

import a50.d_2;

/**
 * Builds a LockedContentViewFactory around a single LockedContentViewModelFactory.
 */
public final class LockedContentViewModelFactory implements d_2<LockedContentViewFactory> {
  private final k80.a_2<LockedContentViewModel.LockedContentViewModelFactory> lockedContentProvider;

  public LockedContentViewModelFactory(
      k80.a_2<LockedContentViewModel.LockedContentViewModelFactory> lockedContentProvider) {
    this.lockedContentProvider = lockedContentProvider;
  }

  @Override
  public LockedContentViewFactory get() {
    // The provider is resolved on every call, so each call returns a new view factory.
    return newInstance(lockedContentProvider.get());
  }

  public static LockedContentViewModelFactory create(
      k80.a_2<LockedContentViewModel.LockedContentViewModelFactory> lockedContentProvider) {
    return new LockedContentViewModelFactory(lockedContentProvider);
  }

  /**
   * This path skips the provider. Callers that already hold the view model factory use it.
   */
  public static LockedContentViewFactory newInstance(
      LockedContentViewModel.LockedContentViewModelFactory LockedContentViewModelFactory) {
    return new LockedContentViewFactory(LockedContentViewModelFactory);
  }
}
