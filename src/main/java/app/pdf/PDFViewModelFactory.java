/*
 * Builds a PDFViewModel for a given SavedStateHandle from seven held providers. Four of them
 * (pdfRepository, resourceProvider, userSession and annotationStoreProvider) feed the constructor
 * through the static newViewModel. The remaining three are applied afterwards by
 * BaseContentViewModelInjector. get simply forwards to createViewModel, and every call fetches
 * fresh provider values and returns a separate instance.
 */
package app.pdf;

import androidx.lifecycle.SavedStateHandle;

import app.content.routing.WelbeTraApi;

import app.content.view.MissingMediaCleaner;

import app.contentplayer.ContentPlayerState;

import app.di.providers.EntityRepository;

import app.media.holder.MediaHolder;

import app.session.AppSessionStore;

import app.sync.SyncRepository;

import com.caltavik.android.modules.content.base.BaseContentViewModelInjector;

import com.caltavik.android.modules.content.doc.pdf.PDFViewModel;

public final class PDFViewModelFactory {
  private final javax.inject.Provider<WelbeTraApi> pdfRepository;

  private final javax.inject.Provider<SyncRepository> resourceProvider;

  private final javax.inject.Provider<AppSessionStore> userSession;

  /**
   * Supplies a MediaHolder, the one constructor dependency this factory adds beyond what the
   * PDFResponsiveViewModel and PDFViewerHomeViewModel factories pass.
   */
  private final javax.inject.Provider<MediaHolder> annotationStoreProvider;

  /**
   * Not constructor arguments: eventLogger, progressTracker and analyticsTracker are set on the
   * built view model by the injector calls in createViewModel.
   */
  private final javax.inject.Provider<EntityRepository> eventLogger;

  private final javax.inject.Provider<ContentPlayerState> progressTracker;

  private final javax.inject.Provider<MissingMediaCleaner> analyticsTracker;

  public PDFViewModelFactory(javax.inject.Provider<WelbeTraApi> pdfRepository,
      javax.inject.Provider<SyncRepository> resourceProvider, javax.inject.Provider<AppSessionStore> userSession,
      javax.inject.Provider<MediaHolder> annotationStoreProvider,
      javax.inject.Provider<EntityRepository> eventLogger,
      javax.inject.Provider<ContentPlayerState> progressTracker,
      javax.inject.Provider<MissingMediaCleaner> analyticsTracker) {
    this.pdfRepository = pdfRepository;
    this.resourceProvider = resourceProvider;
    this.userSession = userSession;
    this.annotationStoreProvider = annotationStoreProvider;
    this.eventLogger = eventLogger;
    this.progressTracker = progressTracker;
    this.analyticsTracker = analyticsTracker;
  }

  public static PDFViewModelFactory create(javax.inject.Provider<WelbeTraApi> pdfRepository,
      javax.inject.Provider<SyncRepository> resourceProvider, javax.inject.Provider<AppSessionStore> userSession,
      javax.inject.Provider<MediaHolder> annotationStoreProvider,
      javax.inject.Provider<EntityRepository> eventLogger,
      javax.inject.Provider<ContentPlayerState> progressTracker,
      javax.inject.Provider<MissingMediaCleaner> analyticsTracker) {
    return new PDFViewModelFactory(pdfRepository, resourceProvider, userSession, annotationStoreProvider, eventLogger, progressTracker, analyticsTracker);
  }

  /**
   * Static and free of providers: it takes the handle followed by the four constructor
   * dependencies, with the MediaHolder last, and skips the member injection step.
   */
  public static PDFViewModel newViewModel(SavedStateHandle handle, WelbeTraApi pdfRepository,
      SyncRepository resourceProvider, AppSessionStore userSession,
      MediaHolder annotationStoreProvider) {
    return new PDFViewModel(handle, pdfRepository, resourceProvider, userSession, annotationStoreProvider);
  }

  /**
   * The four constructor providers are read before any injection provider. The injections then run
   * in a fixed order (entity data source, content data provider, media helper), and the instance
   * is returned only if all three succeed.
   */
  public PDFViewModel createViewModel(SavedStateHandle handle) {
    PDFViewModel instance = newViewModel(handle, pdfRepository.get(), resourceProvider.get(), userSession.get(), annotationStoreProvider.get());
    BaseContentViewModelInjector.injectEntityDataSource(instance, eventLogger.get());
    BaseContentViewModelInjector.injectContentDataProvider(instance, progressTracker.get());
    BaseContentViewModelInjector.injectMediaHelper(instance, analyticsTracker.get());
    return instance;
  }

  /** The view model for the given handle, under the name its assisted factory calls. */
  public PDFViewModel get(SavedStateHandle handle) {
    // Adds no work of its own, so both entry points give identically wired view models.
    return createViewModel(handle);
  }
}
