package dorsario;

import androidx.lifecycle.m0_2;

import com.caltavik.android.modules.performance.PerformanceFragmentViewModel;

import ie.j_2;

import javax.inject.Provider;

/**
 * Builds PerformanceFragmentViewModel from a saved-state handle plus one dependency taken from the
 * provider.
 */
public final class PerformanceViewModelFactory {
  private final Provider<j_2> provider;

  public PerformanceViewModelFactory(Provider<j_2> provider) {
    this.provider = provider;
  }

  public static PerformanceViewModelFactory create(Provider<j_2> provider) {
    return new PerformanceViewModelFactory(provider);
  }

  public static PerformanceFragmentViewModel newViewModel(m0_2 savedStateHandle, j_2 dependency) {
    return new PerformanceFragmentViewModel(savedStateHandle, dependency);
  }

  /**
   * Calls provider.get() on every call; this factory caches nothing.
   */
  public PerformanceFragmentViewModel createViewModel(m0_2 savedStateHandle) {
    return newViewModel(savedStateHandle, provider.get());
  }
}
