/*
 * Adapts LeaderboardFragmentViewModelFactory to LeaderboardFragmentViewModel.LeaderboardFactory:
 * create(SavedStateHandle) calls dataSource.createViewModel with the same handle. The static
 * create() wraps a single adapter in an InstanceFactory, so every consumer of that Provider shares
 * one adapter and one dataSource.
 */
package com.caltavik.android.modules.hof.leaderboard;

import androidx.lifecycle.SavedStateHandle;

import app.leaderboard.LeaderboardFragmentViewModelFactory;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class LeaderboardViewModelFactoryImpl implements LeaderboardFragmentViewModel.LeaderboardFactory {
  private final LeaderboardFragmentViewModelFactory dataSource;

  LeaderboardViewModelFactoryImpl(LeaderboardFragmentViewModelFactory dataSource) {
    this.dataSource = dataSource;
  }

  public static Provider<LeaderboardFragmentViewModel.LeaderboardFactory> create(
      LeaderboardFragmentViewModelFactory dataSource) {
    return InstanceFactory.create(new LeaderboardViewModelFactoryImpl(dataSource));
  }

  @Override
  public LeaderboardFragmentViewModel create(SavedStateHandle savedStateHandle) {
    return dataSource.createViewModel(savedStateHandle);
  }
}
