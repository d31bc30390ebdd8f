/*
 * Builds TextFeedbackViewModel objects, one per SavedStateHandle. createViewModel reads two of the
 * five held providers and passes their values to the constructor through newInstance. It then
 * reads the other three and hands each value to a BaseContentViewModelInjector setter on the new
 * view model. All five providers are read again on every createViewModel call, so no dependency is
 * cached here.
 */
package app.feedback3;

import androidx.lifecycle.SavedStateHandle;

import app.content.routing.RoutingContentRepository;
import app.content.view.MissingMediaCleaner;
import app.contentplayer.ContentPlayerState;
import app.di.providers.EntityRepository;
import app.sync.SyncRepository;

import com.caltavik.android.modules.content.base.BaseContentViewModelInjector;
import com.caltavik.android.modules.content.quiz.textfeedback.TextFeedbackViewModel;

import javax.inject.Provider;

public final class TextFeedbackFactory {
    private final Provider<RoutingContentRepository> answerStore;
    private final Provider<SyncRepository> evaluator;
    private final Provider<EntityRepository> quizRepository;
    private final Provider<ContentPlayerState> reviewRepository;
    private final Provider<MissingMediaCleaner> featureFlags;

    public TextFeedbackFactory(Provider<RoutingContentRepository> answerStore, Provider<SyncRepository> evaluator,
            Provider<EntityRepository> quizRepository, Provider<ContentPlayerState> reviewRepository,
            Provider<MissingMediaCleaner> featureFlags) {
        this.answerStore = answerStore;
        this.evaluator = evaluator;
        this.quizRepository = quizRepository;
        this.reviewRepository = reviewRepository;
        this.featureFlags = featureFlags;
    }

    public static TextFeedbackFactory create(Provider<RoutingContentRepository> answerStore,
            Provider<SyncRepository> evaluator, Provider<EntityRepository> quizRepository,
            Provider<ContentPlayerState> reviewRepository, Provider<MissingMediaCleaner> featureFlags) {
        return new TextFeedbackFactory(answerStore, evaluator, quizRepository, reviewRepository, featureFlags);
    }

    /**
     * Builds the view model from constructor arguments only. A result made here has not gone
     * through the three BaseContentViewModelInjector calls that createViewModel adds afterwards.
     */
    public static TextFeedbackViewModel newInstance(SavedStateHandle savedStateHandle, RoutingContentRepository answerStore,
            SyncRepository evaluator) {
        return new TextFeedbackViewModel(savedStateHandle, answerStore, evaluator);
    }

    public TextFeedbackViewModel createViewModel(SavedStateHandle savedStateHandle) {
        TextFeedbackViewModel result = newInstance(savedStateHandle, answerStore.get(), evaluator.get());
        // These three assignments run after the constructor has returned. Code inside the
        // TextFeedbackViewModel constructor therefore sees whatever these fields held before, not
        // the entity data source, content data provider or media helper set here.
        BaseContentViewModelInjector.injectEntityDataSource(result, quizRepository.get());
        BaseContentViewModelInjector.injectContentDataProvider(result, reviewRepository.get());
        BaseContentViewModelInjector.injectMediaHelper(result, featureFlags.get());
        return result;
    }
}
