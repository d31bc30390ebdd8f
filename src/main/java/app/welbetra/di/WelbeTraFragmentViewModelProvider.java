package app.welbetra.di;

import androidx.fragment.app.FragmentFactory;

import com.caltavik.android.modules.welbeTra.list.WelbeTraFragmentProvider;

/**
 * Each get() resolves the fragment through fragmentProvider again and wraps it in a new
 * WelbeTraFragmentProvider. No instance is cached here.
 */
public final class WelbeTraFragmentViewModelProvider implements dagger.internal.Factory<WelbeTraFragmentProvider> {
  private final javax.inject.Provider<FragmentFactory> fragmentProvider;

  public WelbeTraFragmentViewModelProvider(javax.inject.Provider<FragmentFactory> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public WelbeTraFragmentProvider get() {
    return newInstance(fragmentProvider.get());
  }

  public static WelbeTraFragmentViewModelProvider create(javax.inject.Provider<FragmentFactory> fragmentProvider) {
    return new WelbeTraFragmentViewModelProvider(fragmentProvider);
  }

  /**
   * Used by get() and callable directly when a fragment is already at hand. The fragment is passed
   * to the constructor unchanged.
   */
  public static WelbeTraFragmentProvider newInstance(FragmentFactory fragment) {
    return new WelbeTraFragmentProvider(fragment);
  }
}
