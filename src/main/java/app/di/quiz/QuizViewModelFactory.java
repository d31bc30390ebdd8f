/*
 * Bundles the nine quiz and content view-model factories into one QuizViewModels object. Each
 * field holds a Provider for one nested factory type, and get() resolves all nine and hands them
 * to QuizViewModels. create, the constructor, newInstance and get all repeat one fixed order, from
 * the label factory first to the unsupported-content factory last. The nine types are all
 * distinct, so a misordered argument fails to compile rather than silently wiring the wrong
 * factory into a slot.
 */
package app.di.quiz;

import dagger.internal.Factory;

import com.caltavik.android.modules.content.development.UnsupportedContentViewerViewModel;
import com.caltavik.android.modules.content.quiz.hangman.HangmanViewModel;
import com.caltavik.android.modules.content.quiz.label.LabelViewModel;
import com.caltavik.android.modules.content.quiz.map.MapQuizPlayerViewModel;
import com.caltavik.android.modules.content.quiz.multiplechoice.MCViewModel;
import com.caltavik.android.modules.content.quiz.poll.PollViewModel;
import com.caltavik.android.modules.content.quiz.textanswer.TextAnswerViewModel;
import com.caltavik.android.modules.content.quiz.textfeedback.TextFeedbackViewModel;
import com.caltavik.android.modules.content.quiz.truefalse.TrueFalseViewModel;

import javax.inject.Provider;

public final class QuizViewModelFactory implements Factory<QuizViewModels> {
  private final Provider<LabelViewModel.Factory> labelProvider;

  /**
   * MCViewModel, PollViewModel and TextAnswerViewModel expose ViewModelFactory, while the other six expose
   * Factory. Keep each nested type name as declared.
   */
  private final Provider<MCViewModel.ViewModelFactory> mcProvider;

  private final Provider<TextFeedbackViewModel.Factory> textFeedbackProvider;

  private final Provider<TrueFalseViewModel.Factory> trueFalseProvider;

  private final Provider<HangmanViewModel.Factory> hangmanProvider;

  private final Provider<PollViewModel.ViewModelFactory> pollProvider;

  private final Provider<TextAnswerViewModel.ViewModelFactory> textAnswerProvider;

  private final Provider<MapQuizPlayerViewModel.Factory> mapQuizProvider;

  private final Provider<UnsupportedContentViewerViewModel.Factory> unsupportedContentProvider;

  /**
   * Only stores the providers and calls none of them, so no factory is resolved until get() runs.
   */
  public QuizViewModelFactory(
      Provider<LabelViewModel.Factory> labelProvider,
      Provider<MCViewModel.ViewModelFactory> mcProvider,
      Provider<TextFeedbackViewModel.Factory> textFeedbackProvider,
      Provider<TrueFalseViewModel.Factory> trueFalseProvider,
      Provider<HangmanViewModel.Factory> hangmanProvider,
      Provider<PollViewModel.ViewModelFactory> pollProvider,
      Provider<TextAnswerViewModel.ViewModelFactory> textAnswerProvider,
      Provider<MapQuizPlayerViewModel.Factory> mapQuizProvider,
      Provider<UnsupportedContentViewerViewModel.Factory> unsupportedContentProvider) {
    this.labelProvider = labelProvider;
    this.mcProvider = mcProvider;
    this.textFeedbackProvider = textFeedbackProvider;
    this.trueFalseProvider = trueFalseProvider;
    this.hangmanProvider = hangmanProvider;
    this.pollProvider = pollProvider;
    this.textAnswerProvider = textAnswerProvider;
    this.mapQuizProvider = mapQuizProvider;
    this.unsupportedContentProvider = unsupportedContentProvider;
  }

  /**
   * Static counterpart of the constructor, taking the same nine providers in the same order and
   * forwarding them unchanged.
   */
  public static QuizViewModelFactory create(
      Provider<LabelViewModel.Factory> labelProvider,
      Provider<MCViewModel.ViewModelFactory> mcProvider,
      Provider<TextFeedbackViewModel.Factory> textFeedbackProvider,
      Provider<TrueFalseViewModel.Factory> trueFalseProvider,
      Provider<HangmanViewModel.Factory> hangmanProvider,
      Provider<PollViewModel.ViewModelFactory> pollProvider,
      Provider<TextAnswerViewModel.ViewModelFactory> textAnswerProvider,
      Provider<MapQuizPlayerViewModel.Factory> mapQuizProvider,
      Provider<UnsupportedContentViewerViewModel.Factory> unsupportedContentProvider) {
    return new QuizViewModelFactory( labelProvider,  mcProvider,  textFeedbackProvider,  trueFalseProvider,  hangmanProvider,  pollProvider,  textAnswerProvider,  mapQuizProvider,  unsupportedContentProvider);
  }

  /**
   * Takes factories that are already resolved, so a caller can build QuizViewModels without any
   * Provider. It does no checks of its own before calling the constructor.
   */
  public static QuizViewModels newInstance(LabelViewModel.Factory label, MCViewModel.ViewModelFactory mc,
      TextFeedbackViewModel.Factory textFeedback, TrueFalseViewModel.Factory trueFalse,
      HangmanViewModel.Factory hangman, PollViewModel.ViewModelFactory poll,
      TextAnswerViewModel.ViewModelFactory textAnswer, MapQuizPlayerViewModel.Factory mapQuiz,
      UnsupportedContentViewerViewModel.Factory unsupportedContent) {
    return new QuizViewModels( label,  mc,  textFeedback,  trueFalse,  hangman,  poll,  textAnswer,  mapQuiz,  unsupportedContent);
  }

  @Override
  public QuizViewModels get() {
    // Java evaluates these arguments left to right, so the providers are queried in field order,
    // label first and unsupported content last. If one throws, the later providers are not called
    // and no QuizViewModels is built. Each call constructs a new QuizViewModels, even when the
    // providers return shared factories.
    return newInstance(labelProvider.get(), mcProvider.get(), textFeedbackProvider.get(), trueFalseProvider.get(), hangmanProvider.get(), pollProvider.get(), textAnswerProvider.get(), mapQuizProvider.get(), unsupportedContentProvider.get());
  }
}
