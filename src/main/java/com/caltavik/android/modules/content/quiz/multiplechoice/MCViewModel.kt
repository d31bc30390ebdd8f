/*
 * MCViewModel runs a multiple-choice quiz question, in either its image or its text variant. Each
 * call to setContentObject pushes a state into stateSubject, and the first pipeline in init loads
 * the question with its options, marks it visited if needed, tracks the view, publishes a config
 * event and posts the question to currentMcvo. Option clicks flow from handleItemClicked through
 * recordOptionFor and recordOptionSelection into scoringSubject. The second pipeline, built by
 * loadObservable, turns the scored state back into a published score, fresh option states and a
 * new currentMcvo value. Options are decorated in place by optionsFor, depending on completion and
 * on whether the entity is an assessment.
 */
package com.caltavik.android.modules.content.quiz.multiplechoice

import analytics.QuizEvents
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import assessment.ui.AssessmentAnalytics
import com.caltavik.android.database.enums.CompletionState
import com.caltavik.android.database.enums.EntityType
import com.caltavik.android.database.enums.WelbeTraState
import com.caltavik.android.database.enums.WelbeTraType
import com.caltavik.android.modules.content.base.ContentViewConfig
import com.caltavik.android.modules.content.base.ContentEvent
import com.caltavik.android.modules.content.base.ContentProgressProcessor
import com.caltavik.android.modules.content.base.ContentState
import com.caltavik.android.modules.content.quiz.QuizViewModel
import com.caltavik.android.vos.content.ContentObject
import com.caltavik.android.vos.content.learningobjects.WelbeTraDetailVo
import com.caltavik.android.vos.content.quiz.QuizOptionState
import com.caltavik.android.vos.content.quiz.multiplechoice.MCOptionVO
import com.caltavik.android.vos.content.quiz.multiplechoice.MCVO
import com.caltavik.android.vos.entity.EntityVo
import viewmodel.ViewModelAssistedFactory
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import quizview.MCOptionRowItem
import quizview.QuizOptionItem
import editmode.EditStateResolver
import app.content.routing.RoutingContentRepository
import app.reviewer.di.applySchedulers
import app.error.state.multipleChoiceScorer
import app.sync.SyncRepository
import app.analytics2.Analytics
import app.util.handleThrowable

/**
 * The base QuizViewModel is typed to MCVO and receives the saved state handle and both
 * repositories unchanged.
 */
open class MCViewModel(
    private val handle: SavedStateHandle,
    contentDataRepository: RoutingContentRepository,
    galriTiaManager: SyncRepository
) : QuizViewModel<MCVO>(handle, contentDataRepository, galriTiaManager) {

    /**
     * A single processor instance ties the click side to the scored stream: recordOptionSelection
     * pushes into its payloadSubject, and loadObservable builds the pipeline from it.
     */
    private val scoringSubject = ContentProgressProcessor<MCOptionRowItem, MCVO, QuizOptionItem<MCVO>>()

    /**
     * Holds the question on screen. Both init pipelines, visitLaterClicks and clearCurrentMcvo
     * write it, and handleItemClicked and visitLaterClicks read it.
     */
    private val currentMcvo = MutableLiveData<MCVO>()
    /**
     * Returns the same MutableLiveData object rather than a read-only view, so callers can post to
     * it as well.
     */
    val currentMcvoValue: MutableLiveData<MCVO> get() = currentMcvo

    /**
     * Set directly by setReattemptAllowed, or recomputed once a question is completed, with the
     * current value passed back into EditStateResolver as an input.
     */
    private var reattemptAllowed = false

    /**
     * Keeps the latest MCModelState so that modelState can read it synchronously. Its value is
     * null until the first setContentObject call.
     */
    private val stateSubject: BehaviorSubject<MCModelState> = BehaviorSubject.create()

    init {
        timber.log.Timber.tag("Assessment").d("Viewmodel created $this")
        // Both subscriptions are added to the inherited disposables, so they live exactly as long
        // as that container does.
        disposables.addAll(
            stateSubject.observeOn(Schedulers.computation())
                .filter { it.contentObject is WelbeTraDetailVo }
                .map { it.contentObject as WelbeTraDetailVo }
                .filter { it.type == WelbeTraType.QUIZ_IMAGE_MCQ || it.type == WelbeTraType.QUIZ_TEXT_MCQ }
                .switchMapSingle { content ->
                    if (content.type == WelbeTraType.QUIZ_IMAGE_MCQ)
                        // switchMapSingle drops a load still in flight when a newer content object
                        // arrives, so only the latest question reaches the subscriber. The image
                        // type uses the MCI loaders and the text type uses the MCQ loaders.
                        loadMciDetail(content.contentId)
                    else
                        loadMcqDetail(content.contentId)
                }
                .doOnNext { mcvo ->
                    if (mcvo.visited == false) {
                        // Only an explicit false triggers marking; a null visited value skips it.
                        // The log lines on either side bracket the markVisited call.
                        timber.log.Timber.i("ASSESSMENT MCView MarkVisited::  %s %s %s",
                            "START", "LOiD: ${mcvo.id} \n EntityId: ${mcvo.entityId} \n allAttempts: ${mcvo.allAttempts}" +
                                "\n correctAttempts: ${mcvo.correctAttempts} \n wrongAttempts: ${mcvo.wrongAttempts} \n visited: ${mcvo.visited}", "Source: $entityType")
                        markVisited(mcvo.entityId, mcvo.id, mcvo.welbeTraType)
                        timber.log.Timber.i("ASSESSMENT MCView MarkVisited::  %s %s %s",
                            "STOP", "LOiD: ${mcvo.id} \n EntityId: ${mcvo.entityId} \n allAttempts: ${mcvo.allAttempts}" +
                                "\n correctAttempts: ${mcvo.correctAttempts} \n wrongAttempts: ${mcvo.wrongAttempts} \n visited: ${mcvo.visited}", "Source: $entityType")
                    }
                }
                .subscribe(
                    { mciVo ->
                        trackQuestionViewed(mciVo)
                        // The config event is published before onContentLoaded and before the
                        // LiveData update, so listeners see the new configuration first.
                        publishDetailUpdate(mciVo)
                        onContentLoaded()
                        currentMcvoValue.postValue(mciVo) },
                    ::handleThrowable
                ),

            loadObservable(
                { modelState?.contentObject!! },
                { contentDataProvider.getCurrentPlayerData()!!.entityVo!! }
            )
                .distinctUntilChanged()
                .applySchedulers()
                .map { voWrapper ->
                    val mcvo = voWrapper.vo
                    timber.log.Timber.i("ASSESSMENT MCView getScoringObservable after saving updated data to DB::  %s %s %s",
                        "MCView getScoringObservable",
                        "LOiD: ${mcvo.id} \n EntityId: ${mcvo.entityId} \n allAttempts: ${mcvo.allAttempts}" +
                            "\n correctAttempts: ${mcvo.correctAttempts} \n wrongAttempts: ${mcvo.wrongAttempts} \n visited: ${mcvo.visited}", "Source: $entityType")
                    val item = voWrapper as QuizOptionItem<MCVO>
                    item.copy()
                    // The score event is built from the scored item before its options are
                    // re-derived below.
                    publishScoreUpdate(item)
                    timber.log.Timber.tag("Assessment").d(
                        " Options for LOID - ${mcvo.id} , options - ${mcvo.options.map { it.optionId }}, allAttempts - ${mcvo.allAttempts}"
                    )
                    // Attempts may have changed, so options are decorated again. This mutates the
                    // option objects and writes isMultipleChoice on the question.
                    mcvo.options = optionsFor(mcvo, mcvo.options)
                    publishDetailUpdate(mcvo)
                    // Both a null and an empty attempt list mean nothing has been answered, so the
                    // stored answer status is reset to false.
                    if (mcvo.allAttempts.isNullOrEmpty()) {
                        contentDataRepository.updateAnswerStatus(mcvo.id, false)
                    }
                    mcvo
                }
                .subscribe(
                    {
                        // Reattempt permission is recalculated only for completed questions;
                        // otherwise the previous value stays.
                        if (it.isCompleted()) {
                            reattemptAllowed =
                                EditStateResolver.resolve(
                                    reattemptAllowed,
                                    entityType!!,
                                    getContentEvents()
                                )
                        }
                        // postValue may be called off the main thread; the LiveData delivers the
                        // latest posted value to observers.
                        currentMcvoValue.postValue(it)
                    },
                    { timber.log.Timber.e(it) }
                )
        )
    }

    // only update detail
    private fun publishDetailUpdate(detail: MCVO) {
        // Nothing is published while there is no model state. The content object is cast to
        // WelbeTraDetailVo, which throws for any other type.
        modelState?.let { modelState ->
            getContentEvents().accept(
                ContentEvent.Config2(
                    ContentViewConfig.fromQuiz(modelState.contentObject as WelbeTraDetailVo, detail)
                )
            )
        }
    }

    /**
     * The view is tracked only when a WelbeTraDetailVo is loaded. The wrong-attempt limit is sent
     * as a string, and null question text is sent as an empty string.
     */
    private fun trackQuestionViewed(detail: MCVO) {
        val modelState = modelState
        if (modelState != null && modelState.contentObject is WelbeTraDetailVo) {
            QuizEvents.trackQuestionViewed(
                contentDataProvider,
                modelState.contentObject as WelbeTraDetailVo,
                detail.allowedWrongAttemptCount.toString(),
                detail.quesText ?: "",
                detail.hintUsedValue
            )
        }
    }

    /**
     * Emits a SelectedAnswer event with the remaining correct answers, except for assessments and
     * skipped questions. For example, with 3 correct answers, 1 correct attempt, a limit of 2
     * wrong attempts and 1 used, 2 remain and the event fires. With 2 wrong attempts used, 0
     * remain and nothing is sent. When correctAttempts is null, the remaining count stays at the
     * total.
     */
    private fun publishScoreUpdate(item: QuizOptionItem<MCVO>) {
        if (entityType == EntityType.ASSESSMENT) return
        if (item.mcVo.completionState == CompletionState.SKIPPED) return
        val option = item.mcVo
        var leftAttempts = item.mcVo.totalCorrectAnswersCount
        option.correctAttempts?.let { correctAttempts ->
            val wrongAttemptCount =
                item.mcVo.consumedWrongAttemptsCount
            leftAttempts =
                if (option.allowedWrongAttemptCount > 0
                    && wrongAttemptCount == option.allowedWrongAttemptCount
                ) {
                    // The wrong-attempt limit is treated as exhausted only when a positive limit
                    // has been reached exactly; a limit of 0 means no cap applies here.
                    0
                } else {
                    item.mcVo.totalCorrectAnswersCount - correctAttempts.size
                }
        }
        // Clamps a negative result, which happens when more correct attempts are recorded than the
        // total.
        if (leftAttempts < 0) {
            leftAttempts = 0
        }
        if (leftAttempts > 0 && entityType != EntityType.ASSESSMENT) {
            getContentEvents()
                .accept(
                    ContentEvent.SelectedAnswer(
                        item.optionState,
                        leftAttempts,
                        option.allowedWrongAttemptCount,
                        option.consumedWrongAttemptsCount,
                        true
                        )
                )
        }
    }

    /**
     * Posts null to the LiveData, which handleItemClicked cannot accept afterwards.
     */
    fun clearCurrentMcvo() {
        currentMcvo.postValue(null)
    }

    /**
     * The two lambdas are evaluated by the pipeline whenever it needs them, so they read
     * modelState and player data at that moment. The lambdas passed from init throw if either
     * value is absent.
     */
    open fun loadObservable(contentObject: () -> ContentObject, entityVo: () -> EntityVo): Observable<ContentState<MCVO>> =
        scoringSubject.buildEntityProgressPipeline(
            multipleChoiceScorer,
            { welbeTraId -> getContent(welbeTraId) },
            getProgressUpdates(),
            contentObject,
            entityVo
        )

    // The detail is resolved from the current model state, not from the arguments
    override fun loadContent(contentId: String, contentType: ContentObject.ContentType): Single<MCVO> {
        // The model state must hold a WelbeTraDetailVo here, or the cast throws.
        val detail = modelState?.contentObject as WelbeTraDetailVo
        // Uses the same image-versus-text branch as the load pipeline in init.
        return if (detail.type == WelbeTraType.QUIZ_IMAGE_MCQ) {
            loadMciDetail(detail.contentId)
        } else {
            loadMcqDetail(detail.contentId)
        }
    }


    //region clicks
    val modelState
        get() = stateSubject.value

    /**
     * Replaces the content object in the existing state, or creates the first state. Every call
     * emits, and so restarts the load pipeline even when the object is unchanged.
     */
    fun setContentObject(contentObject: ContentObject) {
        stateSubject.onNext(stateSubject.value?.copy(contentObject = contentObject)
            ?: MCModelState(contentObject))
    }

    fun setReattemptAllowed(allowed: Boolean) {
        reattemptAllowed = allowed
    }

    /**
     * Logs the attempts and then delegates to saveMc. loId appears only in the log; persistence is
     * keyed by entityId.
     */
    override fun saveContent(contentVo: MCVO, loId: String, entityId: String, timeOnPage: Int) {
        timber.log.Timber.i("ASSESSMENT MCView OnUpdateUserData::  %s %s",
            "LOiD: $loId \n EntityId: $entityId \n allAttempts: ${contentVo.allAttempts}" +
                "\n correctAttempts: ${contentVo.correctAttempts} \n wrongAttempts: ${contentVo.wrongAttempts} \n visited: ${contentVo.visited}", "Source: $entityType")
        contentRepository.saveMc(contentVo, entityId, timeOnPage)
    }

    /**
     * Returns an Observable that, once subscribed, emits true after recording the click, or
     * completes without emitting when the click is rejected. Clicks on completed questions are
     * rejected, and so is any click while player data or its entity is missing. Outside
     * assessments, an option already in the correct or wrong attempts is rejected too: with
     * wrongAttempts [b], clicking b records nothing.
     */
    fun handleItemClicked(mcOptionVO: MCOptionVO): Observable<Boolean> {
        // Observable.just reads the value at call time, not at subscription, so this throws if no
        // question is loaded or after clearCurrentMcvo.
        return Observable.just(currentMcvo.value!!)
            .filter { mcvo -> mcvo.state != WelbeTraState.COMPLETED }
            .map { mcvo -> Pair(currentMcvo.value, contentDataProvider.getCurrentPlayerData()?.entityVo) }
            .filter { (mcvo, entityVO) ->

                if ((mcvo != null && entityVO != null)) {
                    // Assessments accept any option, including one chosen before, because their
                    // answers can be changed.
                    if ((entityType == EntityType.ASSESSMENT)) {
                        true
                    } else {
                        mcvo.correctAttempts?.contains(mcOptionVO.optionId) != true
                                && mcvo.wrongAttempts?.contains(mcOptionVO.optionId) != true

                    }
                } else {
                    false
                }
            }.map {
                // The entity id comes from the current player data and the question id from the
                // loaded question.
                recordOptionFor(mcOptionVO, it.second!!.id, it.first!!.loId)
                true
            }
    }

    fun recordOptionSelection(updatedValue: MCOptionRowItem) {
        // Marks the selection as completed for practice content but not for assessments, before it
        // enters the scoring payload stream.
        updatedValue.isCompleted = (entityType != EntityType.ASSESSMENT)
        scoringSubject.payloadSubject.onNext(updatedValue)
    }


    private fun recordOptionFor(
        option: MCOptionVO,
        entityId: String,
        welbeTraId: String
    ) {
        recordOptionSelection(MCOptionRowItem(option, entityId, welbeTraId))
    }

    /**
     * Each subscription flips visitLater, treating null as false, then tracks analytics, posts the
     * question and emits it. After that it submits the answer and persists the bookmark. Nothing
     * is emitted when no question is loaded, and the emitter never completes.
     */
    val visitLaterClicks: Observable<Unit>
        get() = Observable
            .create { emitter: ObservableEmitter<MCVO> ->
                currentMcvo
                    .value
                    ?.let {
                        it.visitLater = !(it.visitLater ?: false)
                        Analytics.track(
                            AssessmentAnalytics.buildVisitLaterEvent(
                                it.id,
                                it.welbeTraType.name,
                                contentDataProvider.getCurrentPlayerData()?.entityVo?.seriesId ?: "",
                                contentDataProvider.getCurrentPlayerData()?.entityVo?.status,
                                it.entityId,
                                contentDataProvider.getCurrentPlayerData()?.entityVo?.entityType?.name ?: "",
                                contentDataProvider.getCurrentPlayerData()?.entityVo?.title ?: "",
                                it.visitLater,
                                contentDataProvider.getCurrentPlayerData()?.entityVo?.canReattempt() ?: false
                            )
                        )
                        currentMcvo.postValue(it)
                        emitter.onNext(it)
                    }
            }
            .applySchedulers()
            .map { mcvo ->
                submitAnswer(mcvo.entityId, mcvo.id, mcvo.welbeTraType)
                timber.log.Timber.i("ASSESSMENT MCView updateVisitLater:  %s %s %s",
                    "MCView Visit Later Click",
                    "LOiD: ${mcvo.id} \n EntityId: ${mcvo.entityId} \n allAttempts: ${mcvo.allAttempts}" +
                        "\n correctAttempts: ${mcvo.correctAttempts} \n wrongAttempts: ${mcvo.wrongAttempts} \n visited: ${mcvo.visited}", "Source: $entityType")
                // The non-null assertion holds because visitLater was assigned just before
                // emission.
                contentRepository.setBookmarked(mcvo.id, mcvo.visitLater!!)
            }

    //endregion

    data class MCModelState(
        val contentObject: ContentObject
    )

    interface ViewModelFactory : ViewModelAssistedFactory<MCViewModel>

    /**
     * A question counts as multiple-select when more than one of its options is correct.
     */
    private fun hasMultipleCorrectOptions(options: List<MCOptionVO>): Boolean {
        return options.filter { it.isOptionCorrect() }.size > 1
    }

    /**
     * Selections made by the user are tagged differently for assessments than for other content.
     */
    private fun userSelectionState() =
        if (entityType == EntityType.ASSESSMENT) MCOptionVO.SelectionState.USER_ASSESSMENT else MCOptionVO.SelectionState.USER_DEFAULT

    /**
     * This selection state marks correct options that the system reveals rather than ones the user
     * picked.
     */
    private fun selectionStateForNoneAttempt() =
        if (entityType == EntityType.ASSESSMENT) MCOptionVO.SelectionState.SYSTEM_ASSESSMENT else MCOptionVO.SelectionState.SYSTEM_DEFAULT

    /**
     * Fetches the options by question id, decorates them and returns the same detail object, now
     * mutated.
     */
    private fun fetchMciWithOptions(detail: MCVO): Single<MCVO> {
        return contentRepository.fetchMciOptions(
            detail.id,
        ).map {
            detail.options = optionsFor(detail, it)
            detail
        }
    }

    private fun fetchMcqWithOptions(detail: MCVO): Single<MCVO> {
        return contentRepository.fetchMcqOptions(
            detail.id
        ).map {
            detail.options = optionsFor(detail, it)
            detail
        }
    }

    private fun loadMciDetail(id: String): Single<MCVO> =
        contentRepository.fetchMci(id).flatMap { mciVO -> fetchMciWithOptions(mciVO) }

    private fun loadMcqDetail(id: String): Single<MCVO> =
        contentRepository.fetchMcq(id).flatMap { mciVO -> fetchMcqWithOptions(mciVO) }

    /**
     * Completed questions show the revealed result; otherwise assessment and practice content are
     * decorated differently.
     */
    private fun optionsFor(detail: MCVO, options: List<MCOptionVO>): List<MCOptionVO> {
        return if (detail.state != WelbeTraState.COMPLETED) {
            prepareOptionsForState(options, detail)
        } else {
            prepareCompletedOptions(options, detail)
        }
    }


    private fun prepareOptionsForState(options: List<MCOptionVO>, detail: MCVO): List<MCOptionVO> {
        return if (entityType == EntityType.ASSESSMENT) {
            prepareAssessmentOptions(options, detail)
        } else {
            prepareDefaultOptions(options, detail)
        }
    }

    /**
     * Only allAttempts matters here. Attempted options become SELECTED with the user selection
     * state, and the rest become NONE and DEFAULT. When allAttempts is null, each option keeps its
     * previous states.
     */
    private fun prepareAssessmentOptions(
        options: List<MCOptionVO>,
        detail: MCVO
    ): List<MCOptionVO> {
        val hasMultipleCorrectOptions = hasMultipleCorrectOptions(options)
        detail.isMultipleChoice = hasMultipleCorrectOptions
        return options
            .map { option ->

                detail.allAttempts
                    ?.let {
                        if (it.contains(option.optionId)) {
                            option.selectionState = userSelectionState()
                            option.state = QuizOptionState.SELECTED
                        } else {
                            option.selectionState = MCOptionVO.SelectionState.NONE
                            option.state = QuizOptionState.DEFAULT
                        }
                    }

                option.isMultipleChoice = hasMultipleCorrectOptions

                option
            }
    }

    /**
     * Each option resets to DEFAULT, then a correct match and then a wrong match are applied, so
     * an id found in both lists ends up WRONG. The second pass clears the selection state only
     * when both lists exist and the option is in neither; if either list is null, the earlier
     * selection state stays.
     */
    private fun prepareDefaultOptions(options: List<MCOptionVO>, detail: MCVO): List<MCOptionVO> {
        val hasMultipleCorrectOptions = hasMultipleCorrectOptions(options)
        detail.isMultipleChoice = hasMultipleCorrectOptions
        return options
            .map { option ->
                option.state = QuizOptionState.DEFAULT

                detail.correctAttempts
                    .let {
                        if (it?.contains(option.optionId) == true) {
                            option.state = QuizOptionState.CORRECT
                            option.selectionState = userSelectionState()
                        }
                    }


                detail.wrongAttempts
                    .let {
                        if (it?.contains(option.optionId) == true) {
                            option.state = QuizOptionState.WRONG
                            option.selectionState = userSelectionState()
                        }
                    }

                option.isMultipleChoice = hasMultipleCorrectOptions

                option
            }
            .map { option ->
                detail.correctAttempts?.let { it ->
                    if (!it.contains(option.optionId)) {
                        detail.wrongAttempts?.let { wrongAttempts ->
                            if (!wrongAttempts.contains(option.optionId)) {
                                option.selectionState = MCOptionVO.SelectionState.NONE
                            }
                        }
                    }
                }

                option
            }
    }

    /**
     * Marks attempts the same way as the practice path, then reveals unattempted correct options
     * with the system selection state. For example, with a and c correct, allAttempts [a, b],
     * correct [a] and wrong [b]: a is CORRECT (user), b is WRONG (user), c is CORRECT (system),
     * and the question is multiple-select. A null allAttempts reveals nothing, because the
     * comparison with false fails.
     */
    private fun prepareCompletedOptions(
        options: List<MCOptionVO>,
        detail: MCVO
    ): List<MCOptionVO> {
        return options
            .map { option ->
                option.state = QuizOptionState.DEFAULT

                detail.correctAttempts
                    .let { it ->
                        if (it?.contains(option.optionId) == true) {
                            option.state = QuizOptionState.CORRECT
                            option.selectionState = userSelectionState()
                        }
                    }

                detail.wrongAttempts
                    .let { it ->
                        if (it?.contains(option.optionId) == true) {
                            option.state = QuizOptionState.WRONG
                            option.selectionState = userSelectionState()
                        }
                    }

                option
            }
            .map { option ->
                if (option.isOptionCorrect() &&
                    detail.allAttempts?.contains(option.optionId) == false
                ) {
                    option.state = QuizOptionState.CORRECT
                    option.selectionState = selectionStateForNoneAttempt()
                }

                // Every option is flagged completed, whatever its attempt state.
                option.isCompleted = true

                // The same full option list is counted for every option, so all options get the
                // same flag.
                val hasMultipleCorrectOptions = hasMultipleCorrectOptions(options)
                detail.isMultipleChoice = hasMultipleCorrectOptions
                option.isMultipleChoice = hasMultipleCorrectOptions
                option
            }
    }


}
