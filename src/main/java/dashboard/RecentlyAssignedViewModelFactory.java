/*
 * Builds RecentlyAssignedViewModel instances from an AssignedRepository provider, a ProgramModel
 * provider and a SavedStateHandle passed in by the caller. The instance createViewModel delegates
 * to provideViewModel. That method resolves both providers and hands everything to the static
 * createViewModel, which calls the constructor.
 */
package dashboard;

import androidx.lifecycle.SavedStateHandle;

import app.assigned.AssignedRepository;

import com.caltavik.android.modules.dashboard.assigned.RecentlyAssignedViewModel;
import com.caltavik.felix.readiness.models.ProgramModel;

import javax.inject.Provider;

public final class RecentlyAssignedViewModelFactory {
  private final Provider<AssignedRepository> repository;

  private final Provider<ProgramModel> programModel;

  public RecentlyAssignedViewModelFactory(Provider<AssignedRepository> repository,
      Provider<ProgramModel> programModel) {
    this.repository = repository;
    this.programModel = programModel;
  }

  public static RecentlyAssignedViewModelFactory create(Provider<AssignedRepository> repository,
      Provider<ProgramModel> programModel) {
    return new RecentlyAssignedViewModelFactory(repository, programModel);
  }

  /**
   * This static overload takes every dependency directly, so it needs no factory instance and
   * returns a new view model on each call.
   */
  public static RecentlyAssignedViewModel createViewModel(SavedStateHandle savedStateHandle,
      AssignedRepository repository, ProgramModel programModel) {
    return new RecentlyAssignedViewModel(savedStateHandle, repository, programModel);
  }

  /**
   * Resolves both providers on each call, so each view model gets whatever they return at that
   * moment.
   */
  public RecentlyAssignedViewModel provideViewModel(SavedStateHandle savedStateHandle) {
    return createViewModel(savedStateHandle, repository.get(), programModel.get());
  }

  /** The view model for the screen's saved state, as the assisted factory asks for it. */
  public RecentlyAssignedViewModel createViewModel(SavedStateHandle savedStateHandle) {
    return provideViewModel(savedStateHandle);
  }
}
