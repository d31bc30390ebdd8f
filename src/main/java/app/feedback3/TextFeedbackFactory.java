package app.feedback3;

import androidx.lifecycle.m0_2;

import app.content.routing.RoutingContentRepository;
import app.content.view.MissingMediaCleaner;
import app.contentplayer.ContentPlayerState;
import app.di.providers.EntityRepository3;
import app.sync.SyncRepository;

import com.caltavik.android.modules.content.base.BaseContentViewModelInjector;
import com.caltavik.android.modules.content.quiz.textfeedback.TextFeedbackViewModel;

import k80.a_2;

/**
 * Only answerStore and evaluator go into the TextFeedbackViewModel constructor. The other three
 * dependencies are set afterwards through BaseContentViewModelInjector.
 */
public final class TextFeedbackFactory {
    private final a_2<RoutingContentRepository> answerStore;
    private final a_2<SyncRepository> evaluator;
    private final a_2<EntityRepository3> quizRepository;
    private final a_2<ContentPlayerState> reviewRepository;
    private final a_2<MissingMediaCleaner> featureFlags;

    public TextFeedbackFactory(a_2<RoutingContentRepository> answerStore, a_2<SyncRepository> evaluator,
            a_2<EntityRepository3> quizRepository, a_2<ContentPlayerState> reviewRepository,
            a_2<MissingMediaCleaner> featureFlags) {
        this.answerStore = answerStore;
        this.evaluator = evaluator;
        this.quizRepository = quizRepository;
        this.reviewRepository = reviewRepository;
        this.featureFlags = featureFlags;
    }

    public static TextFeedbackFactory create(a_2<RoutingContentRepository> answerStore,
            a_2<SyncRepository> evaluator, a_2<EntityRepository3> quizRepository,
            a_2<ContentPlayerState> reviewRepository, a_2<MissingMediaCleaner> featureFlags) {
        return new TextFeedbackFactory(answerStore, evaluator, quizRepository, reviewRepository, featureFlags);
    }

    public static TextFeedbackViewModel newInstance(m0_2 savedStateHandle, RoutingContentRepository answerStore,
            SyncRepository evaluator) {
        return new TextFeedbackViewModel(savedStateHandle, answerStore, evaluator);
    }

    public TextFeedbackViewModel createViewModel(m0_2 savedStateHandle) {
        // Construction runs first. Code inside the constructor therefore cannot see the entity
        // data source, content data provider or media helper set below.
        TextFeedbackViewModel result = newInstance(savedStateHandle, answerStore.get(), evaluator.get());
        // All three injections finish before the view model is returned, so callers always get it
        // with these fields set.
        BaseContentViewModelInjector.injectEntityDataSource(result, quizRepository.get());
        BaseContentViewModelInjector.injectContentDataProvider(result, reviewRepository.get());
        BaseContentViewModelInjector.injectMediaHelper(result, featureFlags.get());
        return result;
    }
}
