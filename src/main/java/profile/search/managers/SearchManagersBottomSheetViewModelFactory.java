/*
 * Creates SearchManagersBottomSheetFragmentViewModel instances from a SavedStateHandle supplied at
 * call time and two injected providers: managerRepositoryProvider yields a ProfileRepository and
 * userProvider a ResourceProvider.
 */
package profile.search.managers;

import androidx.lifecycle.SavedStateHandle;

import app.di4.ProfileRepository;
import app.util2.ResourceProvider;

import com.caltavik.android.modules.profile.search.managers.SearchManagersBottomSheetFragmentViewModel;

public final class SearchManagersBottomSheetViewModelFactory {
  private final javax.inject.Provider<ProfileRepository> managerRepositoryProvider;

  private final javax.inject.Provider<ResourceProvider> userProvider;

  public SearchManagersBottomSheetViewModelFactory(
      javax.inject.Provider<ProfileRepository> managerRepositoryProvider,
      javax.inject.Provider<ResourceProvider> userProvider) {
    this.managerRepositoryProvider = managerRepositoryProvider;
    this.userProvider = userProvider;
  }

  public SearchManagersBottomSheetFragmentViewModel get(SavedStateHandle handle) {
    // Both providers are asked for a value on every call, so each view model gets whatever they
    // hand out at that moment, alongside the caller's handle.
    return newInstance(handle, managerRepositoryProvider.get(), userProvider.get());
  }

  public static SearchManagersBottomSheetViewModelFactory create(
      javax.inject.Provider<ProfileRepository> managerRepositoryProvider,
      javax.inject.Provider<ResourceProvider> userProvider) {
    return new SearchManagersBottomSheetViewModelFactory(managerRepositoryProvider, userProvider);
  }

  public static SearchManagersBottomSheetFragmentViewModel newInstance(SavedStateHandle handle,
      ProfileRepository managerRepository, ResourceProvider user) {
    // Direct construction with no providers involved; the handle is passed through unchanged as
    // the first argument.
    return new SearchManagersBottomSheetFragmentViewModel(handle, managerRepository, user);
  }
}
