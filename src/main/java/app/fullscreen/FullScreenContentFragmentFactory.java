/*
 * Supplies FullScreenContentFragment instances as a dagger Factory. On each get, the factory
 * resolves a ContentOrchestrator and a SupportedDocumentViewModel.Factory and passes both to the
 * fragment constructor through newInstance. create and the constructor only keep the two
 * providers.
 */
package app.fullscreen;

import dagger.internal.Factory;

import com.caltavik.android.modules.content.detail.fragment.supporteddocument.SupportedDocumentViewModel;
import com.caltavik.android.modules.fullscreen.FullScreenContentFragment;

import app.content.di.ContentOrchestrator;
import javax.inject.Provider;

public final class FullScreenContentFragmentFactory implements Factory<FullScreenContentFragment> {
    private final Provider<ContentOrchestrator> contentProvider;
  /**
   * The fragment is given the resolved SupportedDocumentViewModel.Factory, so it can build its
   * document view model itself, later, with its own arguments.
   */
  private final Provider<SupportedDocumentViewModel.Factory> documentViewModelProvider;

  public FullScreenContentFragmentFactory(
      Provider<ContentOrchestrator> contentProvider,
      Provider<SupportedDocumentViewModel.Factory> documentViewModelProvider) {
    this.contentProvider = contentProvider;
    this.documentViewModelProvider = documentViewModelProvider;
  }

  public static FullScreenContentFragmentFactory create(
      Provider<ContentOrchestrator> contentProvider,
      Provider<SupportedDocumentViewModel.Factory> documentViewModelProvider) {
    return new FullScreenContentFragmentFactory(contentProvider, documentViewModelProvider);
  }

  public static FullScreenContentFragment newInstance(
      ContentOrchestrator contentProvider,
      SupportedDocumentViewModel.Factory documentViewModelProvider) {
    return new FullScreenContentFragment(contentProvider, documentViewModelProvider);
  }

  /**
   * Creates a separate fragment per call. Both providers are queried again each time.
   */
  @Override
  public FullScreenContentFragment get() {
    return newInstance(contentProvider.get(), documentViewModelProvider.get());
  }
}
