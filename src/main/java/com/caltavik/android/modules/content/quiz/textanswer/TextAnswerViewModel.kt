/*
 * Drives the screen for a quiz question answered in free text. A content object passed to
 * setContentObject goes into stateSubject. The first pipeline keeps only text-answer details,
 * loads the question, marks it visited if needed, rebuilds its attempt list and view state, and
 * posts it to textAnswerLiveData. submitAnswer checks the input, moves the view state on and
 * pushes a submission into the scorer. The scorer's pipeline sends back scored results, which
 * refresh the attempts, counters and LiveData. setContentObject must run first, because the
 * scoring callbacks and several casts read currentState and fail while it is null.
 */
package com.caltavik.android.modules.content.quiz.textanswer

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import analytics.QuizEvents
import app.analytics2.Analytics
import assessment.ui.AssessmentAnalytics
import app.di.quiz2.TextAnswerItem
import app.di.quiz2.TextAnswerSubmission
import editmode.EditStateResolver
import app.util.handleThrowable
import logging.Logger2
import app.content.routing.RoutingContentRepository
import app.reviewer.di.subscribeIoObserveIo
import app.reviewer.di.subscribeIoObserveMain
import app.error.state.textAnswerScorer
import app.sync.SyncRepository
import viewmodel2.AssistedFactory
import com.caltavik.android.database.enums.EntityType.ASSESSMENT
import com.caltavik.android.database.enums.WelbeTraState
import com.caltavik.android.database.enums.WelbeTraType
import com.caltavik.android.modules.content.base.ContentEvent
import com.caltavik.android.modules.content.base.ContentProgressProcessor
import com.caltavik.android.modules.content.base.ContentState
import com.caltavik.android.modules.content.base.ContentViewConfig
import com.caltavik.android.modules.content.quiz.QuizViewModel
import com.caltavik.android.vos.content.ContentObject
import com.caltavik.android.vos.content.learningobjects.WelbeTraDetailVo
import com.caltavik.android.vos.content.quiz.TextAnswerAttempVO
import com.caltavik.android.vos.content.quiz.TextAnswerVO
import com.caltavik.android.vos.entity.EntityVo
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

open class TextAnswerViewModel(
    handle: SavedStateHandle,
    contentDataRepository: RoutingContentRepository,
    galriTiaManager: SyncRepository
) : QuizViewModel<TextAnswerVO>(handle, contentDataRepository, galriTiaManager) {

    private val savedStateHandle: SavedStateHandle = handle
    /**
     * Holds the question on screen, which submitAnswer, getCurrentVo and updateVisitLater read.
     * Both pipelines write it with postValue from background threads, so value can lag just after
     * an update.
     */
    val textAnswerLiveData: MutableLiveData<TextAnswerVO> = MutableLiveData()
    /**
     * publishAnswer feeds submissions into this processor's payloadSubject, and
     * getScoringObservable builds the results pipeline from it.
     */
    private val scorer =
        ContentProgressProcessor<TextAnswerSubmission, TextAnswerVO, TextAnswerItem>()
    /**
     * After each scored result it is recomputed by EditStateResolver from its previous value, and
     * setEditing can overwrite it.
     */
    private var editing: Boolean = false

    /**
     * A PublishSubject, so a validation error emitted before any subscriber attaches is lost.
     */
    private val validationSubject = PublishSubject.create<ValidationError>()

    /**
     * A BehaviorSubject, so the visit pipeline and currentState always see the latest state. Each
     * onNext here runs the load in the visit pipeline again.
     */
    private val stateSubject = BehaviorSubject.create<TextAnswerModelState>()

    init {
        with(disposables) {
            addAll(

                /**
                 * Subscription for saving text answer data for visits
                 */
                stateSubject
                    .observeOn(Schedulers.io())
                    .filter(HasWelbeTraDetailPredicate)
                    .map(ContentToDetailMapper)
                    .filter(QuizTextAnswerPredicate)
                    .switchMapSingle {
                        /**
                         * Getting the textAnswerData for marking visited
                         */
                        getContent(it.contentId ?: "")
                    }
                    .doOnNext {
                        // Only an explicit false triggers marking, so a VO whose visited is null
                        // is never marked here.
                        if (it.visited == false) {
                            Logger2.debug("ASSESSMENT TextAnswer MarkVisited::  %s %s %s", "START", "LOiD: ${it.id} \n EntityId: ${it.entityId} \n allAttempts: ${it.attempts}\n correctAttempts: ${it.correctAttempt} \n wrongAttempts: ${it.wrongAttempts} \n visited: ${it.visited}", "Source: $entityType")
                            markVisited(it.entityId, it.id, it.welbeTraType)
                            Logger2.debug(
                                "ASSESSMENT TextAnswer MarkVisited::  %s %s %s",
                                "STOP",
                                "LOiD: ${it.id} \n EntityId: ${it.entityId} \n allAttempts: ${it.attempts}\n correctAttempts: ${it.correctAttempt} \n wrongAttempts: ${it.wrongAttempts} \n visited: ${it.visited}",
                                "Source: $entityType"
                            )
                        }
                    }
                    .map(::prepareAttempts)
                    .subscribe(
                        {
                            // Runs on the io scheduler, which is why the VO is handed over with
                            // postValue rather than by setting value.
                            onContentLoaded()
                            reportQuestion(it)
                            emitContentUpdate(it)
                            textAnswerLiveData.postValue(it)
                        },
                        ::handleThrowable
                    ),


                getScoringObservable(
                    { currentState?.contentObject!! },
                    { contentDataProvider.contentPlayerData!!.entityVo!! })
                    .distinctUntilChanged()
                    .subscribeIoObserveIo()
                    .map {
                        val vo = it.vo
                        Logger2.debug("ASSESSMENT TextAnswer getScoringObservable after saving updated data to DB:: %s %s",
                            "LOiD: ${vo.id} \n EntityId: ${vo.entityId} \n allAttempts: ${vo.attempts}\n correctAttempts: ${vo.correctAttempt} \n wrongAttempts: ${vo.wrongAttempts} \n visited: ${vo.visited}",
                            "Source: $entityType"
                        )
                        // A scored result that carries no current attempt sets the stored answer
                        // status for this question back to false.
                        if (vo.currentAttempt.isNullOrEmpty()) {
                            contentDataRepository.updateAnswerStatus(vo.id, false)
                        }
                        prepareAttempts(vo)
                        // Assumes every ContentState from the scorer is a TextAnswerItem; any
                        // other type throws a ClassCastException, which reaches handleThrowable.
                        emitAttemptCount(it as TextAnswerItem)
                        vo
                    }
                    .subscribe({
                        emitContentUpdate(it)
                        editing = EditStateResolver.resolve(editing, entityType!!, getContentEvents())
                        textAnswerLiveData.postValue(it)
                    }, ::handleThrowable)
            )
        }
    }

    /**
     * Null until setContentObject has been called once.
     */
    val currentState: TextAnswerModelState?
        get() = stateSubject.value

    fun getCurrentVo(): TextAnswerVO? {
        return textAnswerLiveData.value
    }


    /**
     * Branches are checked in order, and updateViewState changes the state in place without
     * emitting. While a submit-edit or cancel-edit state is set, nothing changes. For a completed
     * assessment, COMPLETED_STATE_ASSESSMENT wins even when lastAttempt is present.
     */
    private fun decideViewState(it: TextAnswerVO) {
        when {
            /**
             * If User selected edit button for any assessment, show the edit answer layout and remain in that state.
             */

            currentState?.viewState == ViewState.SUBMIT_EDIT_ASSESSMENT -> {
            }
            currentState?.viewState == ViewState.CANCEL_EDIT_ASSESSMENT -> {
            }

            entityType == ASSESSMENT && it.state == WelbeTraState.COMPLETED -> {
                updateViewState(ViewState.COMPLETED_STATE_ASSESSMENT)
            }

            // An assessment that is not completed and has no previous answer starts in the submit
            // layout; one with a previous answer falls to the next branch.
            entityType == ASSESSMENT && it.lastAttempt.isNullOrEmpty() -> {
                updateViewState(ViewState.SUBMIT_ASSESSMENT)
            }

            //In case user previously submitted answer and didn't click on the Edit button but reentered.
            entityType == ASSESSMENT && !it.lastAttempt.isNullOrEmpty() -> {
                updateViewState(ViewState.EDIT_ASSESSMENT)

            }

            // Together with the next branch this covers every non-assessment case, so such
            // questions always end up in a completed or submit state.
            entityType != ASSESSMENT && it.state == WelbeTraState.COMPLETED -> {
                updateViewState(ViewState.COMPLETED_STATE_DEFAULT)
            }

            entityType != ASSESSMENT && it.state != WelbeTraState.COMPLETED -> {
                updateViewState(ViewState.SUBMIT_DEFAULT)
            }
        }
    }

    fun getValidationSubject(): PublishSubject<ValidationError> = validationSubject


    private fun reportQuestion(vo: TextAnswerVO) {
        // Throws if the content object is not a WelbeTraDetailVo. The visit pipeline filters
        // for this type before calling here.
        val detailVo = currentState?.contentObject as WelbeTraDetailVo
        QuizEvents.trackQuestionViewed(
            contentDataProvider,
            detailVo,
            vo.allowedWrongAttemptCount.toString(),
            vo.quesText.orEmpty(),
            vo.hintUsedValue
        )
    }

    /**
     * Mutates and returns the same VO. The correct attempt comes first, then the wrong ones in
     * stored order, skipping null or empty entries. For example, correct "cat" and wrong ["dog",
     * "", "cow"] give [cat(true), dog(false), cow(false)].
     */
    private fun prepareAttempts(it: TextAnswerVO): TextAnswerVO {

        val attemptsList = arrayListOf<TextAnswerAttempVO>()

        if (!it.correctAttempt.isNullOrEmpty()) {
            attemptsList.add(TextAnswerAttempVO(it.correctAttempt!!, true))
        }

        if (!it.wrongAttempts.isNullOrEmpty()) {
            it.wrongAttempts?.forEach {
                if (!it.isNullOrEmpty())
                    attemptsList.add(TextAnswerAttempVO(it, false))
            }

        }

        // Runs before attempts is replaced, and reads only state and lastAttempt, so the order
        // does not change its result.
        decideViewState(it)

        it.attempts = attemptsList

        return it
    }


    /**
     * Written as function objects so they can go straight into the filter and map calls of the
     * visit pipeline.
     */
    private object HasWelbeTraDetailPredicate : (TextAnswerModelState) -> Boolean {
        override fun invoke(integer: TextAnswerModelState): Boolean {
            return integer.contentObject is WelbeTraDetailVo
        }
    }

    private object ContentToDetailMapper : (TextAnswerModelState) -> WelbeTraDetailVo {
        override fun invoke(it: TextAnswerModelState): WelbeTraDetailVo {
            // The cast cannot fail here because HasWelbeTraDetailPredicate runs first in the same
            // chain.
            return it.contentObject as WelbeTraDetailVo
        }
    }

    /**
     * Only QUIZ_TEXT_ANSWER details get past this, so other question types never load content
     * through this ViewModel.
     */
    private object QuizTextAnswerPredicate : (WelbeTraDetailVo) -> Boolean {

        override fun invoke(integer: WelbeTraDetailVo): Boolean {
            return (integer.type == WelbeTraType.QUIZ_TEXT_ANSWER)
        }
    }

    override fun loadContent(
        contentId: String,
        contentType: ContentObject.ContentType
    ): Single<TextAnswerVO> =
        contentRepository.fetchTextAnswer(contentId)

    override fun saveContent(
        vo: TextAnswerVO,
        loId: String,
        entityId: String,
        status: Int
    ) {
        Logger2.debug("ASSESSMENT TextAnswer OnUpdateUserData::  %s %s", "Submitted answer: ${vo.currentAttempt} \n LOiD: $loId \n EntityId: $entityId \n allAttempts: ${vo.attempts}\n correctAttempts: ${vo.correctAttempt} \n wrongAttempts: ${vo.wrongAttempts} \n visited: ${vo.visited}", "Source: $entityType")
        // For assessments a blank or whitespace-only answer is stored as null rather than as the
        // blank text.
        if (entityType == ASSESSMENT && vo.currentAttempt.isNullOrBlank()) {
            vo.currentAttempt = null
        }
        contentRepository.saveTextAnswer(vo, entityId, status)
    }

    private fun emitAttemptCount(textAnswerPlayerData: TextAnswerItem) {
        // Assessments do not get an answer-count event; for other entities the counts come from
        // the scored item's VO.
        if (entityType == ASSESSMENT) return

        getContentEvents().accept(
            ContentEvent.SelectedAnswer(
                textAnswerPlayerData.optionState, 0,
                textAnswerPlayerData.vo.allowedWrongAttemptCount,
                textAnswerPlayerData.vo.consumedWrongAttemptsCount
            )
        )
    }

    /**
     * Open so a subclass can supply another pipeline. The callbacks are passed unevaluated and use
     * !!, so they throw if the pipeline calls them before a content object or player entity
     * exists.
     */
    open fun getScoringObservable(
        contentObjectCallback: () -> ContentObject,
        entityVoCallback: () -> EntityVo
    ): Observable<ContentState<TextAnswerVO>> {

        return scorer.buildEntityProgressPipeline(textAnswerScorer,
            { welbeTraId -> getContent(welbeTraId) },
            getProgressUpdates(),
            contentObjectCallback,
            entityVoCallback)
    }

    enum class ValidationError {
        EMPTY_ANSWER,
        SAME_ANSWER,
        NONE
    }


    /**
     * Keeps the current viewState by copying the existing state. The first call creates a state
     * with NONE.
     */
    fun setContentObject(contentObject: ContentObject) {
        stateSubject.onNext(
            (stateSubject.value?.copy(contentObject = contentObject))
                ?: TextAnswerModelState(contentObject)
        )
    }

    private fun updateViewState(viewState: ViewState) {
        currentState?.viewState = viewState
    }

    /**
     * Unlike updateViewState, it emits a fresh copy, which reloads the question through the visit
     * pipeline. It does nothing while no state exists.
     */
    private fun setViewState(state: ViewState) {
        stateSubject.value?.copy()?.apply {
            viewState = state
        }?.let {
            stateSubject.onNext(it)
        }
    }

    /**
     * The source never completes and emits nothing when no VO is loaded. Toggling, analytics and
     * posting run on io; the submitAnswer overload and the bookmark write then run on the main
     * thread.
     */
    fun updateVisitLater(): Observable<Unit> {
        return Observable.create<TextAnswerVO> { emitter ->
            val vo = textAnswerLiveData.value
            if (vo != null) {
                // A null flag counts as false, so null becomes true and true becomes false.
                vo.visitLater = !(vo.visitLater ?: false)
                Analytics.track(
                    AssessmentAnalytics.buildVisitLaterEvent(
                        vo.id,
                        vo.welbeTraType.name,
                        contentDataProvider.getCurrentPlayerData()?.entityVo?.seriesId ?: "",
                        contentDataProvider.getCurrentPlayerData()?.entityVo?.status,
                        vo.entityId,
                        contentDataProvider.getCurrentPlayerData()?.entityVo?.entityType?.name ?: "",
                        contentDataProvider.getCurrentPlayerData()?.entityVo?.title ?: "",
                        vo.visitLater,
                        contentDataProvider.getCurrentPlayerData()?.entityVo?.canReattempt() ?: false
                    )
                )
                textAnswerLiveData.postValue(vo)
                emitter.onNext(vo)
            }
        }.subscribeIoObserveMain()
            .map { textAnswerVo ->
                submitAnswer(textAnswerVo.entityId, textAnswerVo.id, textAnswerVo.welbeTraType)
                Logger2.debug(
                    "ASSESSMENT TextAnswer updateVisitLater:: %s %s %s",
                    "START",
                    "LOiD: ${textAnswerVo.id} \n EntityId: ${textAnswerVo.entityId} \n allAttempts: ${textAnswerVo.attempts}\n correctAttempts: ${textAnswerVo.correctAttempt} \n wrongAttempts: ${textAnswerVo.wrongAttempts} \n visited: ${textAnswerVo.visited}",
                    "Source: $entityType"
                )
                // The !! holds because visitLater was just assigned a non-null value at the
                // toggle.
                contentRepository.setBookmarked(textAnswerVo.id, textAnswerVo.visitLater!!)
            }
    }


    fun setEditing(value: Boolean) {
        editing = value
    }

    fun clear() {
        // Sets value directly rather than posting, so it has to be called on the main thread. The
        // view state is reset in place without emitting.
        textAnswerLiveData.value = null
        currentState?.viewState = ViewState.NONE
    }

    fun submitAnswer(answer: String) {
        // Only non-assessment questions reject a blank answer; an assessment can submit one, and
        // saveContent stores it as null.
        if (answer.trim().isEmpty() && entityType != ASSESSMENT) {
            validationSubject.onNext(ValidationError.EMPTY_ANSWER)
            return
        }
        textAnswerLiveData.value?.let {
            // An exact, case-sensitive and untrimmed match against earlier wrong answers. With
            // wrongAttempts ["dog"], "dog" is rejected and "Dog" goes through. With no loaded VO,
            // nothing happens.
            if (!it.wrongAttempts.isNullOrEmpty() && it.wrongAttempts!!.contains(answer)) {
                validationSubject.onNext(ValidationError.SAME_ANSWER)
                return
            }

            // Emitting the new state reloads the question before the scorer result arrives.
            if (entityType == ASSESSMENT) {
                setViewState(ViewState.EDIT_ASSESSMENT)
            } else {
                setViewState(ViewState.COMPLETED_STATE_DEFAULT)
            }

            //Emitting the answer to the scorer.
            publishAnswer(
                TextAnswerSubmission(
                    answer,
                    getCurrentVo()!!.entityId,
                    getCurrentVo()!!.id
                )
            )
        }
    }

    fun publishAnswer(updatedValue: TextAnswerSubmission) {
        // Only non-assessment submissions are marked completed, so assessment answers stay
        // editable.
        updatedValue.isCompleted = entityType != ASSESSMENT
        scorer.payloadSubject.onNext(updatedValue)
    }

    fun emitContentUpdate(textAnswerVo: TextAnswerVO) {
        // Throws if there is no current state or its content object is not a WelbeTraDetailVo.
        val config =
            ContentViewConfig.fromQuiz(
                currentState?.contentObject as WelbeTraDetailVo,
                textAnswerVo
            )
        getContentEvents().accept(ContentEvent.Config2(config))
    }


    interface ViewModelFactory : AssistedFactory<TextAnswerViewModel>

    /**
     * viewState is a var, so updateViewState and clear can change it without any emission, while
     * setViewState swaps in a copy.
     */
    data class TextAnswerModelState(
        val contentObject: ContentObject,
        var viewState: ViewState = ViewState.NONE
    )

    /**
     * SUBMIT_EDIT_ASSESSMENT and CANCEL_EDIT_ASSESSMENT are set only through submitEdit and
     * cancelEdit. Once set, decideViewState leaves them unchanged.
     */
    enum class ViewState {
        COMPLETED_STATE_DEFAULT, COMPLETED_STATE_ASSESSMENT,
        SUBMIT_DEFAULT, SUBMIT_ASSESSMENT,
        EDIT_ASSESSMENT, SUBMIT_EDIT_ASSESSMENT, CANCEL_EDIT_ASSESSMENT, NONE
    }

    /**
     * Function for setting cancel edit view state.
     */
    fun cancelEdit() {
        // Emits through setViewState, so the question reloads and keeps this state.
        setViewState(ViewState.CANCEL_EDIT_ASSESSMENT)
    }

    fun submitEdit() {
        // Same as cancelEdit: the reload that follows keeps the submit-edit layout.
        setViewState(ViewState.SUBMIT_EDIT_ASSESSMENT)
    }
}
