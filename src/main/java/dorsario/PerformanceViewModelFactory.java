/*
 * Builds PerformanceFragmentViewModel objects from a SavedStateHandle given at each creation plus
 * an RxSharedPreferences taken from an injected provider at that moment.
 */
package dorsario;

import androidx.lifecycle.SavedStateHandle;

import com.caltavik.android.modules.performance.PerformanceFragmentViewModel;

import com.f2prateek.rx.preferences2.RxSharedPreferences;

import javax.inject.Provider;

public final class PerformanceViewModelFactory {
  private final Provider<RxSharedPreferences> provider;

  public PerformanceViewModelFactory(Provider<RxSharedPreferences> provider) {
    this.provider = provider;
  }

  public static PerformanceViewModelFactory create(Provider<RxSharedPreferences> provider) {
    return new PerformanceViewModelFactory(provider);
  }

  /**
   * Direct construction path for callers that already have the preferences object; nothing is
   * validated.
   */
  public static PerformanceFragmentViewModel newViewModel(SavedStateHandle savedStateHandle, RxSharedPreferences dependency) {
    return new PerformanceFragmentViewModel(savedStateHandle, dependency);
  }

  /**
   * Resolves the provider on each call, so every call makes a new view model.
   */
  public PerformanceFragmentViewModel createViewModel(SavedStateHandle savedStateHandle) {
    return newViewModel(savedStateHandle, provider.get());
  }
}
