/*
 * Dagger factory for LeaderboardFragment that holds providers for a
 * LeaderboardFragmentViewModel.LeaderboardFactory, a LeaderboardNavigator and a
 * LeaderboardAdapter. Each get() resolves the three in that order and constructs a fresh fragment
 * through newInstance.
 */
package com.caltavik.android.modules.hof.leaderboard;

import app.factory.hof.LeaderboardNavigator;
import app.leaderboard.LeaderboardAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LeaderboardFragmentFactory implements Factory<LeaderboardFragment> {
  private final Provider<LeaderboardFragmentViewModel.LeaderboardFactory> viewModelFactoryProvider;

  private final Provider<LeaderboardNavigator> dataProvider;

  /**
   * Supplies the LeaderboardAdapter that is passed as the fragment's third constructor argument.
   */
  private final Provider<LeaderboardAdapter> settingsProvider;

  public LeaderboardFragmentFactory(
      Provider<LeaderboardFragmentViewModel.LeaderboardFactory> viewModelFactoryProvider,
      Provider<LeaderboardNavigator> dataProvider,
      Provider<LeaderboardAdapter> settingsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.dataProvider = dataProvider;
    this.settingsProvider = settingsProvider;
  }

  public static LeaderboardFragmentFactory create(
      Provider<LeaderboardFragmentViewModel.LeaderboardFactory> viewModelFactoryProvider,
      Provider<LeaderboardNavigator> dataProvider,
      Provider<LeaderboardAdapter> settingsProvider) {
    return new LeaderboardFragmentFactory(viewModelFactoryProvider, dataProvider, settingsProvider);
  }

  /**
   * Usable without Dagger when the three objects are already in hand. Because get() asks the
   * provider anew on each call, whether fragments share one adapter depends on how the
   * LeaderboardAdapter binding is scoped.
   */
  public static LeaderboardFragment newInstance(LeaderboardFragmentViewModel.LeaderboardFactory viewModelFactory,
      LeaderboardNavigator dataProvider, LeaderboardAdapter settingsProvide) {
    return new LeaderboardFragment(viewModelFactory, dataProvider,settingsProvide);
  }

  @Override
  public LeaderboardFragment get() {
    return newInstance(viewModelFactoryProvider.get(), dataProvider.get(),settingsProvider.get());
  }
}
