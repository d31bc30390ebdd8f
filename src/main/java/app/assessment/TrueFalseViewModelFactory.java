/*
 * Builds a TrueFalseViewModel for a given SavedStateHandle from five held providers.
 * createViewModel first takes values from two of the providers and passes them, with the handle,
 * to the constructor through the static newViewModel. It then hands the other three provider
 * values to BaseContentViewModelInjector, which sets them on the finished instance. Only providers
 * are stored, never their values, so every createViewModel call asks all five providers again and
 * builds a new view model.
 */
package app.assessment;

import androidx.lifecycle.SavedStateHandle;

import app.contentplayer.ContentPlayerState;

import app.content.routing.RoutingContentRepository;

import app.content.view.MissingMediaCleaner;

import app.di.providers.EntityRepository;

import app.sync.SyncRepository;

import com.caltavik.android.modules.content.base.BaseContentViewModelInjector;

import com.caltavik.android.modules.content.quiz.truefalse.TrueFalseViewModel;

public final class TrueFalseViewModelFactory {
  /**
   * quizRepository and resourceProvider feed the constructor, in that order, right after the
   * handle.
   */
  private final javax.inject.Provider<RoutingContentRepository> quizRepository;

  private final javax.inject.Provider<SyncRepository> resourceProvider;

  /**
   * eventLogger, progressTracker and analyticsTracker are not constructor arguments; their values
   * are applied to the built instance by the three injector calls.
   */
  private final javax.inject.Provider<EntityRepository> eventLogger;

  private final javax.inject.Provider<ContentPlayerState> progressTracker;

  private final javax.inject.Provider<MissingMediaCleaner> analyticsTracker;

  public TrueFalseViewModelFactory(javax.inject.Provider<RoutingContentRepository> quizRepository,
      javax.inject.Provider<SyncRepository> resourceProvider, javax.inject.Provider<EntityRepository> eventLogger,
      javax.inject.Provider<ContentPlayerState> progressTracker,
      javax.inject.Provider<MissingMediaCleaner> analyticsTracker) {
    this.quizRepository = quizRepository;
    this.resourceProvider = resourceProvider;
    this.eventLogger = eventLogger;
    this.progressTracker = progressTracker;
    this.analyticsTracker = analyticsTracker;
  }

  public static TrueFalseViewModelFactory create(
      javax.inject.Provider<RoutingContentRepository> quizRepository,
      javax.inject.Provider<SyncRepository> resourceProvider, javax.inject.Provider<EntityRepository> eventLogger,
      javax.inject.Provider<ContentPlayerState> progressTracker,
      javax.inject.Provider<MissingMediaCleaner> analyticsTracker) {
    return new TrueFalseViewModelFactory(quizRepository, resourceProvider, eventLogger, progressTracker, analyticsTracker);
  }

  /**
   * Static and free of providers, so a view model can be built from plain values; it does only the
   * constructor call and none of the member injection that createViewModel adds.
   */
  public static TrueFalseViewModel newViewModel(SavedStateHandle handle,
      RoutingContentRepository quizRepository, SyncRepository resourceProvider) {
    return new TrueFalseViewModel(handle, quizRepository, resourceProvider);
  }

  /**
   * The steps must run in this order because the injector methods need an existing instance to set
   * values on. If any provider or injector call throws, the exception leaves this method and the
   * partly wired instance is never returned.
   */
  public TrueFalseViewModel createViewModel(SavedStateHandle handle) {
    TrueFalseViewModel instance = newViewModel(handle, quizRepository.get(), resourceProvider.get());
    BaseContentViewModelInjector.injectEntityDataSource(instance, eventLogger.get());
    BaseContentViewModelInjector.injectContentDataProvider(instance, progressTracker.get());
    BaseContentViewModelInjector.injectMediaHelper(instance, analyticsTracker.get());
    return instance;
  }
}
