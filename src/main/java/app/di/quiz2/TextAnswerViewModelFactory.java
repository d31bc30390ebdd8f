/*
 * Builds a TextAnswerViewModel in two stages. First, newInstance constructs it with the
 * SavedStateHandle, a RoutingContentRepository and a SyncRepository. Then createViewModel sets
 * three more dependencies on the constructed object through BaseContentViewModelInjector. Only
 * answerProvider and helperProvider feed the constructor; statusProvider, resultProvider and
 * eventProvider serve only the member injection that follows.
 */
package app.di.quiz2;

import androidx.lifecycle.SavedStateHandle;

import com.caltavik.android.modules.content.base.BaseContentViewModelInjector;
import com.caltavik.android.modules.content.quiz.textanswer.TextAnswerViewModel;

import app.content.routing.RoutingContentRepository;
import app.content.view.MissingMediaCleaner;
import app.contentplayer.ContentPlayerState;
import app.di.providers.EntityRepository;
import app.sync.SyncRepository;

import javax.inject.Provider;

public final class TextAnswerViewModelFactory {
  private final Provider<RoutingContentRepository> answerProvider;

  private final Provider<SyncRepository> helperProvider;

  /**
   * Supplies the EntityRepository handed to injectEntityDataSource after construction.
   */
  private final Provider<EntityRepository> statusProvider;

  /**
   * Supplies the ContentPlayerState handed to injectContentDataProvider.
   */
  private final Provider<ContentPlayerState> resultProvider;

  private final Provider<MissingMediaCleaner> eventProvider;

  public TextAnswerViewModelFactory(Provider<RoutingContentRepository> answerProvider,
      Provider<SyncRepository> helperProvider, Provider<EntityRepository> statusProvider,
      Provider<ContentPlayerState> resultProvider, Provider<MissingMediaCleaner> eventProvider) {
    this.answerProvider = answerProvider;
    this.helperProvider = helperProvider;
    this.statusProvider = statusProvider;
    this.resultProvider = resultProvider;
    this.eventProvider = eventProvider;
  }

  public static TextAnswerViewModelFactory create(Provider<RoutingContentRepository> answerProvider,
      Provider<SyncRepository> helperProvider, Provider<EntityRepository> statusProvider,
      Provider<ContentPlayerState> resultProvider, Provider<MissingMediaCleaner> eventProvider) {
    return new TextAnswerViewModelFactory(answerProvider, helperProvider, statusProvider,
        resultProvider, eventProvider);
  }

  /**
   * Calling this alone returns a view model on which this code has not yet set the entity data
   * source, content data provider or media helper. A caller using it directly must run the three
   * injector calls itself.
   */
  public static TextAnswerViewModel newInstance(SavedStateHandle handle,
      RoutingContentRepository routingContentRepository, SyncRepository syncRepository) {
    return new TextAnswerViewModel(handle,routingContentRepository,syncRepository);
  }

  public TextAnswerViewModel createViewModel(SavedStateHandle handle) {
    TextAnswerViewModel instance = newInstance(handle,answerProvider.get(),helperProvider.get());
    // These values arrive only after the constructor has returned, so the view model's constructor
    // cannot use them.
    BaseContentViewModelInjector.injectEntityDataSource(instance, statusProvider.get());
    BaseContentViewModelInjector.injectContentDataProvider(instance, resultProvider.get());
    BaseContentViewModelInjector.injectMediaHelper(instance, eventProvider.get());
    return instance;
  }
}
