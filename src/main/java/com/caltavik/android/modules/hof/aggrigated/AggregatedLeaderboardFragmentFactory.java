/*
 * Creates AggregatedLeaderboardFragment objects for Dagger. The constructor only stores three
 * providers, and nothing is resolved until get(). On every call get() fetches an
 * AggregatedLeaderboardFragmentViewModel.Factory, a LeaderboardNavigator and an AppSessionStore,
 * in that order, and builds a new fragment through newInstance.
 */
package com.caltavik.android.modules.hof.aggrigated;

import app.factory.hof.LeaderboardNavigator;
import app.session.AppSessionStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AggregatedLeaderboardFragmentFactory implements Factory<AggregatedLeaderboardFragment> {
  private final Provider<AggregatedLeaderboardFragmentViewModel.Factory> viewModelFactoryProvider;

  private final Provider<LeaderboardNavigator> dataProvider;

  /**
   * Named settingsProvider but supplies the AppSessionStore given to each fragment.
   */
  private final Provider<AppSessionStore> settingsProvider;

  public AggregatedLeaderboardFragmentFactory(
      Provider<AggregatedLeaderboardFragmentViewModel.Factory> viewModelFactoryProvider,
      Provider<LeaderboardNavigator> dataProvider, Provider<AppSessionStore> settingsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.dataProvider = dataProvider;
    this.settingsProvider = settingsProvider;
  }

  public static AggregatedLeaderboardFragmentFactory create(
      Provider<AggregatedLeaderboardFragmentViewModel.Factory> viewModelFactoryProvider,
      Provider<LeaderboardNavigator> dataProvider, Provider<AppSessionStore> settingsProvider) {
    return new AggregatedLeaderboardFragmentFactory(viewModelFactoryProvider, dataProvider, settingsProvider);
  }

  /**
   * Static path for callers that already hold resolved dependencies. The three values go to the
   * fragment constructor in the same positions, so reordering on either side must be mirrored on
   * the other.
   */
  public static AggregatedLeaderboardFragment newInstance(AggregatedLeaderboardFragmentViewModel.Factory viewModelFactory,
      LeaderboardNavigator dataProvider, AppSessionStore settingsProvide) {
    return new AggregatedLeaderboardFragment(viewModelFactory, dataProvider, settingsProvide);
  }

  @Override
  public AggregatedLeaderboardFragment get() {
    return newInstance(viewModelFactoryProvider.get(), dataProvider.get(), settingsProvider.get());
  }
}
