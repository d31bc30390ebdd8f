package fragment.di;

import androidx.lifecycle.t0_2;

import java.util.Map;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new ViewModelFactory. The constructor only stores the provider, so the map
 * is read when get() runs, not when the factory is created.
 */
public final class ViewModelMapFactory implements Factory<ViewModelFactory> {
  private final Provider<Map<Class<? extends t0_2>, Provider<t0_2>>> providerMapProvider;

  public ViewModelMapFactory(
      Provider<Map<Class<? extends t0_2>, Provider<t0_2>>> providerMapProvider) {
    this.providerMapProvider = providerMapProvider;
  }

  @Override
  public ViewModelFactory get() {
    return newInstance(providerMapProvider.get());
  }

  public static ViewModelMapFactory create(
      Provider<Map<Class<? extends t0_2>, Provider<t0_2>>> providerMapProvider) {
    return new ViewModelMapFactory(providerMapProvider);
  }

  public static ViewModelFactory newInstance(
      Map<Class<? extends t0_2>, Provider<t0_2>> providerMap) {
    return new ViewModelFactory(providerMap);
  }
}
