/*
 * Dagger factory for SummaryLeaderboardFragment, built from three providers: an
 * HOFViewModel.Factory, a LeaderboardNavigator held as dataProvider and an AppSessionStore held as
 * settingsProvider. get() resolves all three on every call, in the order view-model factory,
 * navigator, session store, and hands them to newInstance, which passes them positionally to the
 * fragment constructor.
 */
package com.caltavik.android.modules.hof;

import app.factory.hof.LeaderboardNavigator;
import app.session.AppSessionStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SummaryLeaderboardFragmentFactory implements Factory<SummaryLeaderboardFragment> {
  private final Provider<HOFViewModel.Factory> viewModelFactoryProvider;

  private final Provider<LeaderboardNavigator> dataProvider;

  private final Provider<AppSessionStore> settingsProvider;

  public SummaryLeaderboardFragmentFactory(Provider<HOFViewModel.Factory> viewModelFactoryProvider,
      Provider<LeaderboardNavigator> dataProvider, Provider<AppSessionStore> settingsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.dataProvider = dataProvider;
    this.settingsProvider = settingsProvider;
  }

  public static SummaryLeaderboardFragmentFactory create(
      Provider<HOFViewModel.Factory> viewModelFactoryProvider,
      Provider<LeaderboardNavigator> dataProvider, Provider<AppSessionStore> settingsProvider) {
    return new SummaryLeaderboardFragmentFactory(viewModelFactoryProvider, dataProvider, settingsProvider);
  }

  /**
   * Argument order must match the SummaryLeaderboardFragment constructor; the parameter named
   * settingsProvide is the AppSessionStore instance itself, not a Provider.
   */
  public static SummaryLeaderboardFragment newInstance(HOFViewModel.Factory viewModelFactory,
      LeaderboardNavigator dataProvider, AppSessionStore settingsProvide) {
    return new SummaryLeaderboardFragment(viewModelFactory, dataProvider, settingsProvide);
  }

  @Override
  public SummaryLeaderboardFragment get() {
    return newInstance(viewModelFactoryProvider.get(), dataProvider.get(), settingsProvider.get());
  }
}
