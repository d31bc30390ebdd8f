/*
 * Holds two Providers and, on each create call, pairs the caller's SavedStateHandle with one
 * instance from each to build a ProgramHomeFragmentViewModel.
 */
package programhome;

import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;

import app.di.providers.EntityRepository;
import com.caltavik.android.modules.program.ProgramHomeFragmentViewModel;
import com.caltavik.felix.readiness.models.ProgramModel;

/**
 * Makes the program home's view model from the screen's saved state and the program model and entity repository.
 */
public final class ProgramHomeViewModelCreator {
  private final Provider<ProgramModel> programModelProvider;

  private final Provider<EntityRepository> entityRepositoryProvider;

  public ProgramHomeViewModelCreator(Provider<ProgramModel> programModelProvider,
      Provider<EntityRepository> entityRepositoryProvider) {
    this.programModelProvider = programModelProvider;
    this.entityRepositoryProvider = entityRepositoryProvider;
  }

  public ProgramHomeFragmentViewModel create(SavedStateHandle handle) {
    // get() runs on every call, so the graph's scoping decides whether view models share the
    // program model and repository or get new ones.
    return new ProgramHomeFragmentViewModel(handle, programModelProvider.get(), entityRepositoryProvider.get());
  }
}
