/*
 * Builds ScoreBreakDownFragment by constructor injection: get pulls the view-model factory from
 * its single Provider and hands it to newInstance, which constructs a new fragment each time. The
 * provider is consulted only inside get, not when this factory is created.
 */
package com.caltavik.android.modules.content.detail.fragment.detail;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScoreBreakDownProvider implements Factory<ScoreBreakDownFragment> {
  private final Provider<ScoreBreakDownViewModel.Factory> scoreBreakDownViewModelFactoryProvider;

  public ScoreBreakDownProvider(Provider<ScoreBreakDownViewModel.Factory> provider) {
    this.scoreBreakDownViewModelFactoryProvider = provider;
  }

  public static ScoreBreakDownProvider create(Provider<ScoreBreakDownViewModel.Factory> provider) {
    return new ScoreBreakDownProvider(provider);
  }

  public static ScoreBreakDownFragment newInstance(ScoreBreakDownViewModel.Factory factory) {
    return new ScoreBreakDownFragment(factory);
  }

  @Override // javax.inject.Provider
  public ScoreBreakDownFragment get() {
    return newInstance(this.scoreBreakDownViewModelFactoryProvider.get());
  }
}
