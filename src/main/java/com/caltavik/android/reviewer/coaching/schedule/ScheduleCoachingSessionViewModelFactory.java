/*
 * Wraps app.navigation3.ScheduleSessionViewModelFactory so it satisfies the nested
 * ScheduleCoachingSessionViewModelFactory interface that the schedule fragment receives. create
 * delegates to createViewModel. provide yields a Dagger InstanceFactory holding one adapter.
 */
package com.caltavik.android.reviewer.coaching.schedule;

import dagger.internal.InstanceFactory;

import androidx.lifecycle.SavedStateHandle;

import app.navigation3.ScheduleSessionViewModelFactory;

import javax.inject.Provider;

public final class ScheduleCoachingSessionViewModelFactory implements ScheduleCoachingSessionViewModel.ScheduleCoachingSessionViewModelFactory {
  private final ScheduleSessionViewModelFactory repositoryProvider;

  ScheduleCoachingSessionViewModelFactory(ScheduleSessionViewModelFactory repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ScheduleCoachingSessionViewModel create(SavedStateHandle input) {
    // Passes the SavedStateHandle unchanged to the delegate and returns the view model it creates.
    return repositoryProvider.createViewModel(input);
  }

  public static Provider<ScheduleCoachingSessionViewModel.ScheduleCoachingSessionViewModelFactory> provide(
      ScheduleSessionViewModelFactory repositoryProvider) {
    // A single adapter per provide call is shared by every consumer of the returned provider.
    return InstanceFactory.create(new ScheduleCoachingSessionViewModelFactory(repositoryProvider));
  }
}
