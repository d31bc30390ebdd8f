/*
 * Dagger Factory that builds a ViewModelFactory from the multibound map, which links each
 * ViewModel class to the Provider that creates it. The map is read from its Provider only when
 * get() runs, and newInstance passes it on to the ViewModelFactory constructor.
 */
package fragment.di;

import androidx.lifecycle.ViewModel;

import java.util.Map;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ViewModelMapFactory implements Factory<ViewModelFactory> {
  private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> providerMapProvider;

  public ViewModelMapFactory(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> providerMapProvider) {
    this.providerMapProvider = providerMapProvider;
  }

  @Override
  public ViewModelFactory get() {
    // Each call reads the map and builds a new ViewModelFactory.
    return newInstance(providerMapProvider.get());
  }

  public static ViewModelMapFactory create(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> providerMapProvider) {
    return new ViewModelMapFactory(providerMapProvider);
  }

  public static ViewModelFactory newInstance(
      Map<Class<? extends ViewModel>, Provider<ViewModel>> providerMap) {
    return new ViewModelFactory(providerMap);
  }
}
