/*
 * Builds the ContentEvent that ContentManagerFactory passes into ContentViewFactorySelector, using
 * four view-model factories. The constructor or create stores the Provider handles, and they are
 * read only when get() runs. get() forwards the four values in order to the static provideViewer
 * and from there to the ContentEvent constructor.
 */
package app.content.di;

import dagger.internal.Factory;

import com.caltavik.android.modules.content.development.UnsupportedContentViewerViewModel;
import com.caltavik.android.modules.content.brivinix.EmbeddMissionViewModel;
import com.caltavik.android.modules.content.media.syndicate.CatalogContentPlayerViewModel;
import com.caltavik.android.modules.content.randomize.RandomizeContentViewModel;

/**
 * Each get() call returns a new ContentEvent; nothing here caches the result.
 */
public final class ContentViewerFactory implements Factory<ContentEvent> {
  /**
   * Supplies EmbeddMissionViewModel's nested EmbeddMissionViewModelFactory, the first ContentEvent
   * argument; the other three fields hold nested types named Factory.
   */
  private final javax.inject.Provider<EmbeddMissionViewModel.EmbeddMissionViewModelFactory> briviNixProvider;
  private final javax.inject.Provider<CatalogContentPlayerViewModel.Factory> catalogPlayerProvider;
  private final javax.inject.Provider<RandomizeContentViewModel.Factory> randomizeProvider;
  private final javax.inject.Provider<UnsupportedContentViewerViewModel.Factory> unsupportedViewerProvider;

  public ContentViewerFactory(
      javax.inject.Provider<EmbeddMissionViewModel.EmbeddMissionViewModelFactory> briviNixProvider,
      javax.inject.Provider<CatalogContentPlayerViewModel.Factory> catalogPlayerProvider,
      javax.inject.Provider<RandomizeContentViewModel.Factory> randomizeProvider,
      javax.inject.Provider<UnsupportedContentViewerViewModel.Factory> unsupportedViewerProvider) {
    this.briviNixProvider = briviNixProvider;
    this.catalogPlayerProvider = catalogPlayerProvider;
    this.randomizeProvider = randomizeProvider;
    this.unsupportedViewerProvider = unsupportedViewerProvider;
  }

  public static ContentViewerFactory create(
      javax.inject.Provider<EmbeddMissionViewModel.EmbeddMissionViewModelFactory> briviNixProvider,
      javax.inject.Provider<CatalogContentPlayerViewModel.Factory> catalogPlayerProvider,
      javax.inject.Provider<RandomizeContentViewModel.Factory> randomizeProvider,
      javax.inject.Provider<UnsupportedContentViewerViewModel.Factory> unsupportedViewerProvider) {
    return new ContentViewerFactory(briviNixProvider, catalogPlayerProvider, randomizeProvider, unsupportedViewerProvider);
  }

  /**
   * Passes the four factories straight to the ContentEvent constructor in the order mission,
   * catalog player, randomize, unsupported viewer; the four types all differ, so a swapped pair
   * fails to compile.
   */
  public static ContentEvent provideViewer(
      EmbeddMissionViewModel.EmbeddMissionViewModelFactory briviNixViewModelFactory,
      CatalogContentPlayerViewModel.Factory catalogPlayerViewModelFactory,
      RandomizeContentViewModel.Factory randomizeViewModelFactory,
      UnsupportedContentViewerViewModel.Factory unsupportedViewerViewModelFactory) {
    return new ContentEvent(briviNixViewModelFactory, catalogPlayerViewModelFactory, randomizeViewModelFactory, unsupportedViewerViewModelFactory);
  }

  /**
   * The four handles are read left to right, and a provider that throws stops the later ones from
   * being read.
   */
  @Override
  public ContentEvent get() {
    return provideViewer(briviNixProvider.get(), catalogPlayerProvider.get(), randomizeProvider.get(), unsupportedViewerProvider.get());
  }
}
