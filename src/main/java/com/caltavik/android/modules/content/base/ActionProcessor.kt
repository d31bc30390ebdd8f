/*
 * Turns payloads pushed through a shared subject into scored, state-updated content values and
 * saves each one. Callers push payloads with emitPayload. A pipeline built from payloadSubject
 * moves to the io scheduler, fetches the current value object by welbeTraId and drops any already
 * completed. It then scores the rest with the caller's function, sets state and completionState by
 * content kind, and passes the result to saveState before emitting it. The quiz branch splits
 * further into true/false, option-based and simple quizzes, each with its own completion rule.
 */
package com.caltavik.android.modules.content.base

import com.caltavik.android.database.enums.CompletionState
import com.caltavik.android.database.enums.EntityType
import com.caltavik.android.database.enums.WelbeTraState
import com.caltavik.android.database.enums.WelbeTraType
import com.caltavik.android.vos.content.ContentObject
import com.caltavik.android.vos.content.media.MediaVo
import com.caltavik.android.vos.content.quiz.IContentVO
import com.caltavik.android.vos.content.quiz.IQuizVO
import com.caltavik.android.vos.content.quiz.QuizWithOptions
import com.caltavik.android.vos.content.quiz.poll.TextFeedbackVO
import com.caltavik.android.vos.entity.EntityVo
import app.feedback3.TextSubmission
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject

class ActionProcessor<PL : ContentParams, VO : IContentVO, WR : ContentState<VO>> {

    /**
     * A PublishSubject does not replay, so a built pipeline only sees payloads emitted after it is
     * subscribed.
     */
    val payloadSubject: PublishSubject<PL> = PublishSubject.create()

    fun emitPayload(payload: PL) {
        payloadSubject.onNext(payload)
    }

    fun buildProgressPipeline(
        score: (pair: ValuePair<PL, VO>) -> WR,
        fetchVO: (welbeTraId: String) -> Single<VO>,
        saveState: ((contentObject: ContentObject, vo: VO, title: String, subtitle: String, score: Int?) -> Unit),
        contentObject: ContentObject
    ): Observable<ContentState<VO>> {

        // The completed-filter runs on the freshly fetched vo, so a payload for content that is
        // already finished is dropped before scoring, and nothing is saved or emitted for it.
        return payloadSubject
            .observeOn(io.reactivex.schedulers.Schedulers.io())
            .doOnNext { timber.log.Timber.i(it.toString()) }
            .flatMapSingle { payload: PL ->
                fetchVO.invoke(payload.welbeTraId)
                    .map { vo: VO ->
                        return@map Pair(vo, payload);
                    }
            }
            .filter { (vo: VO, _: PL) ->
                !vo.isCompleted()
            }
            .map { (vo: VO, payload: PL) ->
                val contentWrapper = ValuePair(payload, vo)
                // Later steps read and change wrapperResult.vo, the value held by the state that
                // score returns.
                val wrapperResult = score.invoke(contentWrapper)
                return@map Pair(contentWrapper, wrapperResult)
            }
            .map { (contentWrapperPair: ValuePair<PL, VO>, wrapperResult: WR) ->
                updateContentByType(
                    contentObject.isScoringEnabled(),
                    wrapperResult.vo,
                    contentWrapperPair.first.isTrackable
                )
                // The score is zeroed only after updateContentByType has run, so the completion
                // rules above still saw the real score. The IQuizVO check is made on
                // contentObject, not on the vo.
                if (!contentObject.isScoringEnabled() && contentObject !is IQuizVO) {
                    wrapperResult.vo.score = 0
                }

                // A draft text submission puts the feedback into edit flow; a non-draft one sets
                // isEditFlow to false.
                if (contentWrapperPair.first is TextSubmission && wrapperResult.vo is TextFeedbackVO) {
                    (wrapperResult.vo as TextFeedbackVO).isEditFlow =
                        (contentWrapperPair.first as TextSubmission).draft
                }
                wrapperResult
            }
            .flatMap { wrapper ->
                return@flatMap Observable.create { emitter ->
                    saveState.invoke(
                        contentObject,
                        wrapper.vo,
                        wrapper.welbeTraId,
                        wrapper.entityId,
                        wrapper.prevWelbeTraScore
                    )
                    // saveState runs synchronously before emission, with welbeTraId, entityId and
                    // prevWelbeTraScore passed in the title, subtitle and score slots, in that
                    // order.
                    emitter.onNext(wrapper)
                }
            }
    }


    /**
     * Works like buildProgressPipeline, except that the content object and the entity are read
     * through functions on every payload. Assessment entities skip updateContentByType, so they
     * keep whatever state score produced.
     */
    fun buildEntityProgressPipeline(
        score: (pair: ValuePair<PL, VO>) -> WR,
        fetchVO: (welbeTraId: String) -> Single<VO>,
        saveState: ((contentObject: ContentObject, vo: VO, title: String, subtitle: String, score: Int?) -> Unit),
        contentObject: () -> ContentObject,
        entityVo: () -> EntityVo
    ): Observable<ContentState<VO>> {

        return payloadSubject
            .observeOn(io.reactivex.schedulers.Schedulers.io())
            .doOnNext { timber.log.Timber.i(it.toString()) }
            .flatMapSingle { payload: PL ->
                fetchVO.invoke(payload.welbeTraId)
                    .map { vo: VO ->
                        return@map Pair(vo, payload);
                    }
            }
            .filter { (vo: VO, _) ->
                !vo.isCompleted()
            }
            .map { (vo: VO, payload: PL) ->
                val contentWrapper = ValuePair(payload, vo)
                val wrapperResult = score.invoke(contentWrapper)
                Pair(contentWrapper, wrapperResult)
            }
            .map { (contentWrapperPair, wrapperResult) ->
                if (entityVo().entityType != EntityType.ASSESSMENT) {
                    updateContentByType(
                        contentObject().isScoringEnabled(),
                        wrapperResult.vo,
                        contentWrapperPair.first.isTrackable
                    )
                }
                if (!contentObject().isScoringEnabled() && contentObject() !is IQuizVO) {
                    wrapperResult.vo.score = 0
                }

                if (contentWrapperPair.first is TextSubmission && wrapperResult.vo is TextFeedbackVO) {
                    (wrapperResult.vo as TextFeedbackVO).isEditFlow =
                        (contentWrapperPair.first as TextSubmission).draft
                }
                wrapperResult
            }
            .flatMap { wrapper ->
                return@flatMap Observable.create { emitter ->
                    saveState.invoke(
                        contentObject(),
                        wrapper.vo,
                        wrapper.welbeTraId,
                        wrapper.entityId,
                        wrapper.prevWelbeTraScore
                    )
                    emitter.onNext(wrapper)
                }
            }
    }


    private fun updateCompletionState(options: QuizWithOptions) {
        // A null maxScore counts as -1 and falls to the attempt-count branch. With maxScore 3, a
        // score of 0 gives WRONG, 3 gives CORRECT and 1 gives PARTIAL_CORRECT.
        if ((options.maxScore?:-1) > 0) {
            options.completionState = when (options.score){
                0 ->  CompletionState.WRONG
                options.maxScore -> CompletionState.CORRECT
                else -> CompletionState.PARTIAL_CORRECT
            }
        } else {
            val quiz = options
            // Without a positive maxScore, the counts decide the result. Finding every correct
            // answer with no wrong attempts is CORRECT, and no correct answers with all allowed
            // wrong attempts used is WRONG. For example, 2 of 2 correct after 1 wrong attempt is
            // PARTIAL_CORRECT.
            options.completionState = when {
                (quiz.totalCorrectAnswersCount == quiz.correctAttemptsCount) && quiz.consumedWrongAttemptsCount == 0 -> CompletionState.CORRECT
                quiz.correctAttemptsCount == 0 && quiz.consumedWrongAttemptsCount == quiz.allowedWrongAttemptCount -> CompletionState.WRONG
                else -> CompletionState.PARTIAL_CORRECT
            }
        }
    }

    private fun updateContentByType(
        scoringEnabled: Boolean,
        vo: VO,
        isTrackable: Boolean
    ) {
        // Quiz values follow the quiz rules whatever scoringEnabled and isTrackable are; those two
        // flags only matter for other content.
        when (vo) {
            is IQuizVO -> {
                updateQuizState(vo)
            }

            else -> {
                updateContentState(scoringEnabled, vo, isTrackable)
            }
        }
    }

    // Non-quiz content: completed when trackable, already completed, fully scored or fully played.
    private fun updateContentState(scoringEnabled: Boolean, vo: IContentVO, isTrackable: Boolean) {
        // completionState is CORRECT on every path here, including the one that leaves the state
        // IN_PROGRESS.
        vo.completionState = CompletionState.CORRECT
        when {
            isTrackable -> vo.state = WelbeTraState.COMPLETED
            vo.state?.isCompleted() == true -> vo.state = WelbeTraState.COMPLETED
            // A maxScoreValue of 0 skips this branch, so unscored content cannot complete by
            // score.
            vo.maxScoreValue > 0 && vo.scoreValue >= vo.maxScoreValue -> vo.state = WelbeTraState.COMPLETED
            // Any non-media vo that reaches this branch stays IN_PROGRESS. A media vo completes
            // only when its contentParts equal the parts derived from its play sequence.
            vo !is MediaVo || vo.contentParts != vo.getContentPartFromPlaySequence() -> vo.state = WelbeTraState.IN_PROGRESS
            else -> vo.state = WelbeTraState.COMPLETED
        }
    }

    private fun updateQuizState(vo: IQuizVO) {
        if (vo is QuizWithOptions) {
            updateQuizWithOptionsState(vo)
        } else {
            updateSimpleQuizState(vo)
        }
    }

    private fun updateSimpleQuizState(vo: IQuizVO) {
        // Only an exact score match completes the quiz; otherwise completionState is left
        // unchanged.
        if(vo.score == vo.maxScore){
            vo.state = WelbeTraState.COMPLETED
            vo.completionState = CompletionState.CORRECT
        }else {
            vo.state = WelbeTraState.IN_PROGRESS
        }
    }

    private fun updateQuizWithOptionsState(options: QuizWithOptions) {
        if (options.welbeTraType == WelbeTraType.QUIZ_TRUE_FALSE) {
            updateTrueFalseQuizState(options)
        } else {
            updateCompletionState(options)
            // The quiz completes when the wrong-attempt limit (only if above 0) is used up or when
            // all correct answers are found. With a limit of 0, wrong attempts alone never
            // complete it; with a limit of 3, the third wrong attempt gives COMPLETED.
            options.state = when {
                (options.allowedWrongAttemptCount > 0 && options.consumedWrongAttemptsCount >= options.allowedWrongAttemptCount) ||
                        options.correctAttemptsCount >= options.totalCorrectAnswersCount -> {
                            WelbeTraState.COMPLETED
                }

                else -> WelbeTraState.IN_PROGRESS
            }
        }
    }

    private fun updateTrueFalseQuizState(options: QuizWithOptions) {
        updateCompletionState(options)
        // Completes once correct plus wrong answers reach optionsCount; for example, with
        // optionsCount 4, 2 correct and 1 wrong is still IN_PROGRESS.
        options.state =
            if (options.correctAttemptsCount + options.consumedWrongAttemptsCount < options.optionsCount) {
                WelbeTraState.IN_PROGRESS
            } else {
                WelbeTraState.COMPLETED
            }
    }
}
