/*
 * Maps a learning object to the quiz screen that plays it. The constructor receives one view-model
 * factory per quiz kind. createView builds the view for the content's kind and hands it the
 * matching factory, together with the fragment, the event bus and the object. Content that is not
 * a learning-object detail, has no subtype, or has a subtype outside the listed cases gets the
 * unsupported-content view with its own factory.
 */
package app.di.quiz

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.content.factory.BaseContentViewFactory
import app.provider.ContentEventBus
import com.caltavik.android.database.enums.WelbeTraType
import com.caltavik.android.modules.content.base.BaseContentViewModel
import com.caltavik.android.modules.content.base.BaseView
import com.caltavik.android.modules.content.development.NoSupportedContentView
import com.caltavik.android.modules.content.development.UnsupportedContentViewerViewModel
import com.caltavik.android.modules.content.quiz.hangman.HangmanView
import com.caltavik.android.modules.content.quiz.hangman.HangmanViewModel
import com.caltavik.android.modules.content.quiz.label.LabelView
import com.caltavik.android.modules.content.quiz.label.LabelViewModel
import com.caltavik.android.modules.content.quiz.map.MapQuizPlayerView
import com.caltavik.android.modules.content.quiz.map.MapQuizPlayerViewModel
import com.caltavik.android.modules.content.quiz.multiplechoice.MCView
import com.caltavik.android.modules.content.quiz.multiplechoice.MCViewModel
import com.caltavik.android.modules.content.quiz.poll.PollView
import com.caltavik.android.modules.content.quiz.poll.PollViewModel
import com.caltavik.android.modules.content.quiz.textanswer.TextAnswerView
import com.caltavik.android.modules.content.quiz.textanswer.TextAnswerViewModel
import com.caltavik.android.modules.content.quiz.textfeedback.TextFeedbackView
import com.caltavik.android.modules.content.quiz.textfeedback.TextFeedbackViewModel
import com.caltavik.android.modules.content.quiz.truefalse.TrueFalseView
import com.caltavik.android.modules.content.quiz.truefalse.TrueFalseViewModel
import com.caltavik.android.vos.content.ContentObject
import com.caltavik.android.vos.content.learningobjects.WelbeTraDetailVo

/**
 * Creates the quiz view for a quiz or poll learning object from its subtype; an embedded quiz
 * type gets the view of its normal form.
 */
class QuizViewModels(
    private val label: LabelViewModel.Factory,
    private val mc: MCViewModel.ViewModelFactory,
    private val textFeedback: TextFeedbackViewModel.Factory,
    private val trueFalse: TrueFalseViewModel.Factory,
    private val hangman: HangmanViewModel.Factory,
    private val poll: PollViewModel.ViewModelFactory,
    private val textAnswer: TextAnswerViewModel.ViewModelFactory,
    private val mapQuiz: MapQuizPlayerViewModel.Factory,
    private val unsupportedContent: UnsupportedContentViewerViewModel.Factory
) : BaseContentViewFactory() {

    /**
     * Every branch passes the same fragment and emitter, so only the view class and its factory
     * change with the content kind.
     */
    override fun createView(
        fragment: Fragment,
        emitter: ContentEventBus,
        welbeTraVo: ContentObject,
        previousContentId: String
    ): BaseView<out BaseContentViewModel<*>, out ViewDataBinding> {
        // A safe cast: any other ContentObject subclass returns at once with the unsupported view,
        // which receives the original object because every quiz view here needs the detail type.
        val quiz = welbeTraVo as? WelbeTraDetailVo
            ?: return NoSupportedContentView(fragment, welbeTraVo, unsupportedContent, emitter)
        // A null subtype skips the conversion and makes the subject null, which matches no listed
        // type and so falls through to the else branch.
        return when (welbeTraVo.contentSubtype?.transEmbedToNormalLo()) {
            WelbeTraType.QUIZ_GUESS_WORD -> HangmanView(fragment, quiz, hangman, emitter)
            // Text and image multiple choice share one view and factory; for example, a
            // QUIZ_IMAGE_MCQ subtype yields an MCView built with mc.
            WelbeTraType.QUIZ_TEXT_MCQ, WelbeTraType.QUIZ_IMAGE_MCQ -> MCView(fragment, quiz, mc, emitter)
            // Both mix-and-match forms, text and image, are played by the label view.
            WelbeTraType.QUIZ_TEXT_MIXMATCH, WelbeTraType.QUIZ_IMAGE_MIXMATCH -> LabelView(fragment, quiz, label, emitter)
            WelbeTraType.QUIZ_LOCATION_ON_MAP -> MapQuizPlayerView(fragment, quiz, mapQuiz, emitter)
            WelbeTraType.QUIZ_TEXT_ANSWER -> TextAnswerView(fragment, quiz, textAnswer, emitter)
            WelbeTraType.QUIZ_TRUE_FALSE -> TrueFalseView(fragment, quiz, trueFalse, emitter)
            // Two poll kinds are split here: the wrapper goes to the poll view, while a text poll
            // is shown by the text feedback view with its own factory.
            WelbeTraType.POLL_WRAPPER -> PollView(fragment, quiz, poll, emitter)
            WelbeTraType.TEXT_POLL -> TextFeedbackView(fragment, quiz, textFeedback, emitter)
            else -> NoSupportedContentView(fragment, welbeTraVo, unsupportedContent, emitter)
        }
    }
}
