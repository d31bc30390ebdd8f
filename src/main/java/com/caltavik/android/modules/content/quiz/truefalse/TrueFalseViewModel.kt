/*
 * Loads true/false questions, turns submitted answers into score updates and saves questions
 * through the content repository. submitAnswer pushes a SelectedTrueFalseAnswer into
 * progressProcessor's payloadSubject. observeScore exposes the pipeline built on that same
 * processor with trueFalseScorer and a loader that fetches content by id.
 */
package com.caltavik.android.modules.content.quiz.truefalse

import androidx.lifecycle.SavedStateHandle
import app.assessment.SelectedTrueFalseAnswer
import app.assessment.TrueFalseQuizItem
import app.content.routing.RoutingContentRepository
import app.error.state.trueFalseScorer
import app.sync.SyncRepository
import viewmodel2.AssistedFactory
import com.caltavik.android.database.enums.WelbeTraState
import com.caltavik.android.modules.content.base.ContentProgressProcessor
import com.caltavik.android.modules.content.quiz.QuizViewModel
import com.caltavik.android.vos.content.ContentObject
import com.caltavik.android.vos.content.quiz.QuizOptionState
import com.caltavik.android.vos.content.quiz.truefalse.TrueFalseOptionVO
import com.caltavik.android.vos.content.quiz.truefalse.TrueFalseVO

class TrueFalseViewModel(
    private val handle: SavedStateHandle,
    contentDataRepository: RoutingContentRepository,
    galriTiaManager: SyncRepository,
) : QuizViewModel<TrueFalseVO>(handle, contentDataRepository, galriTiaManager) {

    override fun loadContent(
        contentId: String,
        contentType: ContentObject.ContentType,
    ) = contentRepository.fetchTrueFalse(contentId)

    private val progressProcessor = ContentProgressProcessor<SelectedTrueFalseAnswer, TrueFalseVO, TrueFalseQuizItem>()

    /**
     * Each call builds a pipeline on the shared progressProcessor from trueFalseScorer, getContent
     * and getProgressUpdates(), for the given content object.
     */
    fun observeScore(contentObject: ContentObject) = progressProcessor.buildProgressPipeline(
        trueFalseScorer,
        { welbeTraId: String -> getContent(welbeTraId) },
        getProgressUpdates(),
        contentObject
    )

    fun submitAnswer(
        state: WelbeTraState,
        trueFalseOptionVO: TrueFalseOptionVO,
        selectedAnswer: Boolean,
        entityId: String,
        welbeTraId: String,
    ) {
        // A completed question accepts no further answers.
        if (state == WelbeTraState.COMPLETED) return
        // An answer is sent only when both the true and false sides of the option are still
        // DEFAULT, so an option that already shows a result drops the tap.
        if (
            trueFalseOptionVO.falseState == QuizOptionState.DEFAULT &&
            trueFalseOptionVO.trueState == QuizOptionState.DEFAULT
        ) {
            progressProcessor
                .payloadSubject
                .onNext(
                    SelectedTrueFalseAnswer(
                        trueFalseOptionVO,
                        selectedAnswer,
                        entityId,
                        welbeTraId
                    )
                )
        }
    }

    override fun saveContent(
        contentVo: TrueFalseVO,
        loId: String,
        entityId: String,
        position: Int,
    ) {
        // Only the question, the entity id and the position are passed on to the repository.
        contentRepository.saveTrueFalse(contentVo, entityId, position)
    }

    /**
     * Supplied to FragmentViewModelFactory in TrueFalseView.getViewModel.
     */
    interface Factory : AssistedFactory<TrueFalseViewModel>
}
