/*
 * Builds a PDFViewerHomeViewModel for a given SavedStateHandle using the same six-provider layout
 * as the responsive PDF factory. The handle, pdfRepository, resourceProvider and userSession are
 * passed to the constructor by the static newViewModel. eventLogger, progressTracker and
 * analyticsTracker are then injected into the instance through BaseContentViewModelInjector. get
 * forwards to createViewModel, and no provider value is kept between calls.
 */
package app.pdf;

import androidx.lifecycle.SavedStateHandle;

import app.content.routing.WelbeTraApi;

import app.content.view.MissingMediaCleaner;

import app.contentplayer.ContentPlayerState;

import app.di.providers.EntityRepository;

import app.session.AppSessionStore;

import app.sync.SyncRepository;

import com.caltavik.android.modules.content.base.BaseContentViewModelInjector;

import com.caltavik.android.modules.content.doc.pdf.PDFViewerHomeViewModel;

public final class PDFViewerHomeViewModelFactory {
  private final javax.inject.Provider<WelbeTraApi> pdfRepository;

  private final javax.inject.Provider<SyncRepository> resourceProvider;

  /**
   * The third constructor dependency, an AppSessionStore, passed after the two repository-style
   * providers.
   */
  private final javax.inject.Provider<AppSessionStore> userSession;

  /**
   * The three providers from here down are read only after construction and are applied through
   * member injection instead of the constructor.
   */
  private final javax.inject.Provider<EntityRepository> eventLogger;

  private final javax.inject.Provider<ContentPlayerState> progressTracker;

  private final javax.inject.Provider<MissingMediaCleaner> analyticsTracker;

  public PDFViewerHomeViewModelFactory(javax.inject.Provider<WelbeTraApi> pdfRepository,
      javax.inject.Provider<SyncRepository> resourceProvider,
      javax.inject.Provider<AppSessionStore> userSession,
      javax.inject.Provider<EntityRepository> eventLogger,
      javax.inject.Provider<ContentPlayerState> progressTracker,
      javax.inject.Provider<MissingMediaCleaner> analyticsTracker) {
    this.pdfRepository = pdfRepository;
    this.resourceProvider = resourceProvider;
    this.userSession = userSession;
    this.eventLogger = eventLogger;
    this.progressTracker = progressTracker;
    this.analyticsTracker = analyticsTracker;
  }

  public static PDFViewerHomeViewModelFactory create(javax.inject.Provider<WelbeTraApi> pdfRepository,
      javax.inject.Provider<SyncRepository> resourceProvider,
      javax.inject.Provider<AppSessionStore> userSession,
      javax.inject.Provider<EntityRepository> eventLogger,
      javax.inject.Provider<ContentPlayerState> progressTracker,
      javax.inject.Provider<MissingMediaCleaner> analyticsTracker) {
    return new PDFViewerHomeViewModelFactory(pdfRepository, resourceProvider, userSession, eventLogger, progressTracker, analyticsTracker);
  }

  /**
   * Static and free of providers; it builds the view model from plain values but leaves it without
   * the three injected members that createViewModel sets.
   */
  public static PDFViewerHomeViewModel newViewModel(SavedStateHandle handle, WelbeTraApi pdfRepository,
      SyncRepository resourceProvider, AppSessionStore userSession) {
    return new PDFViewerHomeViewModel(handle, pdfRepository, resourceProvider, userSession);
  }

  /**
   * Each call builds a new instance before touching the injection providers. A failure in any
   * later get or injector call ends the method with an exception, so a partly injected view model
   * never reaches the caller.
   */
  public PDFViewerHomeViewModel createViewModel(SavedStateHandle handle) {
    PDFViewerHomeViewModel instance = newViewModel(handle, pdfRepository.get(), resourceProvider.get(), userSession.get());
    BaseContentViewModelInjector.injectEntityDataSource(instance, eventLogger.get());
    BaseContentViewModelInjector.injectContentDataProvider(instance, progressTracker.get());
    BaseContentViewModelInjector.injectMediaHelper(instance, analyticsTracker.get());
    return instance;
  }

  /** The view model for the given handle, under the name its assisted factory calls. */
  public PDFViewerHomeViewModel get(SavedStateHandle handle) {
    // Pure delegation, kept so the assisted factory and direct callers obtain the same fully
    // injected result.
    return createViewModel(handle);
  }
}
