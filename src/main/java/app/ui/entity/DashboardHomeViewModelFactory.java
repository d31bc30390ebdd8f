/*
 * Creates DashboardHomeFragmentViewModel instances from a SavedStateHandle given at creation time
 * plus a LearnerRepository and an AppSessionStore taken from Providers. The stored providers are
 * resolved only inside createViewModel, and newInstance passes the values on in this exact order:
 * handle, repository, session store.
 */
package app.ui.entity;

import androidx.lifecycle.SavedStateHandle;

import com.caltavik.android.modules.dashboard.DashboardHomeFragmentViewModel;

import app.di.base.LearnerRepository;
import app.session.AppSessionStore;

import javax.inject.Provider;

public final class DashboardHomeViewModelFactory {
  private final Provider<LearnerRepository> dataSource;

  private final Provider<AppSessionStore> repository;

  public DashboardHomeViewModelFactory(Provider<LearnerRepository> dataSource,
      Provider<AppSessionStore> repository) {
    this.dataSource = dataSource;
    this.repository = repository;
  }

  public static DashboardHomeViewModelFactory create(Provider<LearnerRepository> dataSource,
      Provider<AppSessionStore> repository) {
    return new DashboardHomeViewModelFactory(dataSource, repository);
  }

  public static DashboardHomeFragmentViewModel newInstance(SavedStateHandle binding,
      LearnerRepository dataSource, AppSessionStore repository) {
    return new DashboardHomeFragmentViewModel(binding, dataSource, repository);
  }

  /**
   * Resolves both providers again on each call, so every view model gets whatever the providers
   * hand out at that moment.
   */
  public DashboardHomeFragmentViewModel createViewModel(SavedStateHandle binding) {
    return newInstance(binding, dataSource.get(), repository.get());
  }
}
