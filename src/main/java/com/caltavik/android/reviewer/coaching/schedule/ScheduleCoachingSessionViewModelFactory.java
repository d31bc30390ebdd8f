package com.caltavik.android.reviewer.coaching.schedule;

import a50.e_2;

import androidx.lifecycle.m0_2;

import app.navigation3.ScheduleSessionViewModelFactory;

import k80.a_2;

/**
 * Adapts ScheduleSessionViewModelFactory to the nested factory interface. One delegate serves all
 * create calls.
 */
public final class ScheduleCoachingSessionViewModelFactory implements ScheduleCoachingSessionViewModel.ScheduleCoachingSessionViewModelFactory {
  private final ScheduleSessionViewModelFactory repositoryProvider;

  ScheduleCoachingSessionViewModelFactory(ScheduleSessionViewModelFactory repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ScheduleCoachingSessionViewModel create(m0_2 input) {
    // The input is passed through unchanged.
    return repositoryProvider.createViewModel(input);
  }

  /**
   * With a package-private constructor, this is the only outside route to an instance.
   */
  public static a_2<ScheduleCoachingSessionViewModel.ScheduleCoachingSessionViewModelFactory> provide(
      ScheduleSessionViewModelFactory repositoryProvider) {
    return e_2.a(new ScheduleCoachingSessionViewModelFactory(repositoryProvider));
  }
}
