package com.caltavik.android.modules.content.quiz.textfeedback

import android.view.View
import androidx.lifecycle.SavedStateHandle
import com.caltavik.android.modules.content.base.ContentProgressProcessor
import com.caltavik.android.modules.content.base.ContentState
import com.caltavik.android.modules.content.quiz.QuizViewModel
import com.caltavik.android.vos.content.ContentObject
import com.caltavik.android.vos.content.quiz.poll.TextFeedbackVO
import di.AssistedViewModelFactory
import app.feedback3.TextFeedbackItem
import app.feedback3.TextSubmission
import g90.m_2
import app.content.routing.RoutingContentRepository
import scoring.getTextFeedbackScorer
import app.sync.SyncRepository
import t60.o_2
import t60.v_2
import util.hideKeyboardFromView
import v70.b_2

open class TextFeedbackViewModel(
    private val handle: SavedStateHandle,
    contentDataRepository: RoutingContentRepository,
    galriTiaManager: SyncRepository,
) : QuizViewModel<TextFeedbackVO>(handle, contentDataRepository, galriTiaManager) {

    interface Factory : AssistedViewModelFactory<TextFeedbackViewModel>

    private val contentRelay = ContentProgressProcessor<TextSubmission, TextFeedbackVO, TextFeedbackItem>()
    override fun fetchContent(contentId: String, contentType: ContentObject.ContentType): v_2<TextFeedbackVO> {
        return contentRepository.fetchTextFeedback(contentId)
    }

    /**
     * Each call builds a new pipeline from the text feedback scorer, fetchContent and
     * progressSignal(). Nothing here caches the result.
     */
    open fun observeContent(contentObject: ContentObject): o_2<ContentState<TextFeedbackVO>> {
        return contentRelay.buildProgressPipeline(
            scorer = getTextFeedbackScorer(),
            base = { fetchContent(it) },
            signal = progressSignal(),
            contentObject = contentObject
        )
    }

    val retrySubject = b_2.l1<Boolean>()
    fun retry() {
        retrySubject.d(true)
    }

    val answerErrorSubject = b_2.l1<Boolean>()
    val submitSubject = b_2.l1<Boolean>()

    /**
     * Goes to contentRelay, the same processor that observeContent builds its pipeline from.
     */
    fun publishUpdate(updatedValue: TextSubmission) {
        contentRelay.payloadSubject.d(updatedValue)
    }

    /**
     * Keyboard is hidden and submitSubject gets false on every call, before the blank check. A
     * blank answer only pushes false to answerErrorSubject and publishes no TextSubmission.
     */
    fun submitAnswer(view: View, answer: String, entityId: String, welbeTraId: String, draft: Boolean) {
        view.context?.let {
            hideKeyboardFromView(it, view)
        }
        submitSubject.d(false)
        if (answer.hasText()) {
            publishUpdate(TextSubmission(answer, draft, entityId, welbeTraId))
        } else {
            answerErrorSubject.d(false)
        }
    }

    override fun submitContent(
        contentVo: TextFeedbackVO,
        loId: String,
        entityId: String,
        position: Int
    ) {
        contentRepository.saveTextFeedback(contentVo, entityId, position)
    }

    // True when something other than whitespace is left after trimming.
    private fun String.hasText(): Boolean {
        return m_2.b1(this).toString().isNotEmpty()
    }
}
