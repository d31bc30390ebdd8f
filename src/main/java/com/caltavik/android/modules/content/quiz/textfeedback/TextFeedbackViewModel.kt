/*
 * Loads a text feedback item through the routing content repository, saves it back, and turns
 * typed answers into submissions. submitAnswer hides the keyboard and emits false on
 * submitSubject. It then pushes a TextSubmission into the shared progress processor, or emits
 * false on answerErrorSubject when the answer is blank. observeContent builds that processor's
 * pipeline from the scorer, getContent and getProgressUpdates(). retry only emits on retrySubject.
 */
package com.caltavik.android.modules.content.quiz.textfeedback

import android.view.View
import androidx.lifecycle.SavedStateHandle
import com.caltavik.android.modules.content.base.ContentProgressProcessor
import com.caltavik.android.modules.content.base.ContentState
import com.caltavik.android.modules.content.quiz.QuizViewModel
import com.caltavik.android.vos.content.ContentObject
import com.caltavik.android.vos.content.quiz.poll.TextFeedbackVO
import viewmodel.AssistedViewModelFactory
import app.feedback3.TextFeedbackItem
import app.feedback3.TextSubmission
import app.content.routing.RoutingContentRepository
import app.error.state.textFeedbackScorer
import app.sync.SyncRepository
import io.reactivex.Observable
import io.reactivex.Single
import app.util.hideKeyboardFromView
import io.reactivex.subjects.PublishSubject

open class TextFeedbackViewModel(
    private val handle: SavedStateHandle,
    contentDataRepository: RoutingContentRepository,
    galriTiaManager: SyncRepository,
) : QuizViewModel<TextFeedbackVO>(handle, contentDataRepository, galriTiaManager) {

    interface Factory : AssistedViewModelFactory<TextFeedbackViewModel>

    /**
     * publishUpdate feeds this processor's payloadSubject, and observeContent builds its pipeline
     * from this same instance.
     */
    private val contentRelay = ContentProgressProcessor<TextSubmission, TextFeedbackVO, TextFeedbackItem>()
    /**
     * contentType is ignored, so every load goes through fetchTextFeedback by id.
     */
    override fun loadContent(contentId: String, contentType: ContentObject.ContentType): Single<TextFeedbackVO> {
        return contentRepository.fetchTextFeedback(contentId)
    }

    /**
     * Each call builds a new pipeline from the text feedback scorer, getContent and
     * getProgressUpdates(). Nothing here caches the result.
     */
    open fun observeContent(contentObject: ContentObject): Observable<ContentState<TextFeedbackVO>> {
        return contentRelay.buildProgressPipeline(
            score = textFeedbackScorer,
            fetchVO = { getContent(it) },
            saveState = getProgressUpdates(),
            contentObject = contentObject
        )
    }

    /**
     * A PublishSubject does not replay, so only observers subscribed when retry() runs receive the
     * true.
     */
    val retrySubject = PublishSubject.create<Boolean>()
    fun retry() {
        retrySubject.onNext(true)
    }

    /**
     * submitAnswer emits false on both: submitSubject on every call, answerErrorSubject only for a
     * blank answer.
     */
    val answerErrorSubject = PublishSubject.create<Boolean>()
    val submitSubject = PublishSubject.create<Boolean>()

    fun publishUpdate(updatedValue: TextSubmission) {
        contentRelay.payloadSubject.onNext(updatedValue)
    }

    /**
     * For example, an answer of "   " trims to empty, so no TextSubmission is built and only the
     * error subject fires. Otherwise draft, entityId and welbeTraId pass through unchanged.
     */
    fun submitAnswer(view: View, answer: String, entityId: String, welbeTraId: String, draft: Boolean) {
        // Hiding the keyboard is skipped when the view has no context.
        view.context?.let {
            it.hideKeyboardFromView(view)
        }
        submitSubject.onNext(false)
        if (answer.hasText()) {
            publishUpdate(TextSubmission(answer, draft, entityId, welbeTraId))
        } else {
            answerErrorSubject.onNext(false)
        }
    }

    /**
     * loId is not passed on; only the VO, entityId and position reach saveTextFeedback.
     */
    override fun saveContent(
        contentVo: TextFeedbackVO,
        loId: String,
        entityId: String,
        position: Int
    ) {
        contentRepository.saveTextFeedback(contentVo, entityId, position)
    }

    // True when something other than whitespace is left after trimming.
    private fun String.hasText(): Boolean {
        return this.trim().toString().isNotEmpty()
    }
}
