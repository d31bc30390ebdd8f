/*
 * Builds a PDFResponsiveViewModel for a given SavedStateHandle from six providers split into two
 * groups. pdfRepository, resourceProvider and userSession go to the constructor through the static
 * newViewModel. eventLogger, progressTracker and analyticsTracker are then set on the finished
 * instance by BaseContentViewModelInjector. get is a plain alias for createViewModel, and each
 * call reads every provider again and returns a new view model.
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

import com.caltavik.android.modules.content.doc.pdf.PDFResponsiveViewModel;

public final class PDFResponsiveViewModelFactory {
  private final javax.inject.Provider<WelbeTraApi> pdfRepository;

  private final javax.inject.Provider<SyncRepository> resourceProvider;

  /**
   * Holds the AppSessionStore that this factory passes to the constructor;
   * TrueFalseViewModelFactory does not pass one.
   */
  private final javax.inject.Provider<AppSessionStore> userSession;

  /**
   * These three form the same injection set used by the other content factories in this document,
   * applied as entity data source, content data provider and media helper, in that order.
   */
  private final javax.inject.Provider<EntityRepository> eventLogger;

  private final javax.inject.Provider<ContentPlayerState> progressTracker;

  private final javax.inject.Provider<MissingMediaCleaner> analyticsTracker;

  public PDFResponsiveViewModelFactory(javax.inject.Provider<WelbeTraApi> pdfRepository,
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

  public static PDFResponsiveViewModelFactory create(javax.inject.Provider<WelbeTraApi> pdfRepository,
      javax.inject.Provider<SyncRepository> resourceProvider,
      javax.inject.Provider<AppSessionStore> userSession,
      javax.inject.Provider<EntityRepository> eventLogger,
      javax.inject.Provider<ContentPlayerState> progressTracker,
      javax.inject.Provider<MissingMediaCleaner> analyticsTracker) {
    return new PDFResponsiveViewModelFactory(pdfRepository, resourceProvider, userSession, eventLogger, progressTracker, analyticsTracker);
  }

  /**
   * Static and free of providers; the view model it returns has not yet received the three
   * injected members, so on its own it does less than createViewModel.
   */
  public static PDFResponsiveViewModel newViewModel(SavedStateHandle handle, WelbeTraApi pdfRepository,
      SyncRepository resourceProvider, AppSessionStore userSession) {
    return new PDFResponsiveViewModel(handle, pdfRepository, resourceProvider, userSession);
  }

  /**
   * Construction must come first because the injector calls need the instance. If an injection
   * provider throws, the exception escapes and the partly wired instance is dropped instead of
   * returned.
   */
  public PDFResponsiveViewModel createViewModel(SavedStateHandle handle) {
    PDFResponsiveViewModel instance = newViewModel(handle, pdfRepository.get(), resourceProvider.get(), userSession.get());
    BaseContentViewModelInjector.injectEntityDataSource(instance, eventLogger.get());
    BaseContentViewModelInjector.injectContentDataProvider(instance, progressTracker.get());
    BaseContentViewModelInjector.injectMediaHelper(instance, analyticsTracker.get());
    return instance;
  }

  /** The view model for the given handle, under the name its assisted factory calls. */
  public PDFResponsiveViewModel get(SavedStateHandle handle) {
    return createViewModel(handle);
  }
}
