/*
 * Drives a matching quiz in which the entries of labelItems split into two sides by index parity,
 * and a click pairs an item with the selected item on the opposite side. setContentObject pushes
 * into stateSubject, which starts the load pipeline in init; that pipeline fills labelVoLiveData,
 * the question text and the content events. Clicks change item states in place, then either post a
 * copy through saveLabelItems or send a LabelMatchKey through submitValue into scoringHelper. The
 * scoring pipeline built from that same scoringHelper runs the result through a processor and
 * writes it back to labelVoLiveData. The entityType value (assessment or not) chooses the click
 * handler, the isCompleted flag, the processor class and whether SelectedAnswer events are sent.
 */
package com.caltavik.android.modules.content.quiz.label

import app.analytics2.Analytics
import app.analytics2.AnalyticsEventFactory
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import assessment.ui.AssessmentAnalytics
import com.caltavik.android.database.entities.content.LabelMatch
import com.caltavik.android.database.enums.EntityType
import com.caltavik.android.database.enums.WelbeTraState
import com.caltavik.android.database.enums.WelbeTraType
import com.caltavik.android.modules.content.base.ContentEvent
import com.caltavik.android.modules.content.base.ContentProgressProcessor
import com.caltavik.android.modules.content.base.ContentState
import com.caltavik.android.modules.content.base.ContentViewConfig
import com.caltavik.android.modules.content.quiz.QuizViewModel
import com.caltavik.android.vos.content.ContentObject
import com.caltavik.android.vos.content.learningobjects.WelbeTraDetailVo
import com.caltavik.android.vos.content.quiz.QuizOptionState
import com.caltavik.android.vos.content.quiz.label.LabelItem
import com.caltavik.android.vos.content.quiz.label.LabelOptionType
import com.caltavik.android.vos.content.quiz.label.LabelVo
import com.caltavik.android.vos.entity.EntityVo
import com.caltavik.content.R
import app.content.routing.RoutingContentRepository
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import analytics.QuizEvents
import app.util2.ResourceProvider
import app.reviewer.di.applySchedulers
import scoreevents.ScoreEventSender
import app.error.state.labelScorer
import app.content.label.LabelAttemptProcessor
import app.content.label.LabelVoRecord
import app.content.label.LabelMatchKey
import app.content.label.LabelProcessor
import app.content.label.LabelReviewProcessor
import app.sync.SyncRepository
import timber.log.Timber
import app.util.CalendarHelper
import app.util.handleThrowable
import viewmodel2.AssistedFactory

open class LabelViewModel(
    private val handle: SavedStateHandle,
    contentDataRepository: RoutingContentRepository,
    galriTiaManager: SyncRepository,
    private val resourceHelper: ResourceProvider,
) : QuizViewModel<LabelVo>(handle, contentDataRepository, galriTiaManager) {

    /**
     * Shared by submitValue, which pushes match keys into its payloadSubject, and by
     * getScoringObservable, which builds the scoring pipeline from it; both must use this one
     * instance.
     */
    private val scoringHelper = ContentProgressProcessor<LabelMatchKey, LabelVo, LabelVoRecord>()

    /**
     * Set once per loaded label from getDescription; the view reads it through getQuestionText.
     */
    private val questionText = ObservableField<String>()

    /**
     * Requires setContentObject to have been called with a WelbeTraDetailVo first, because the
     * cast fails on any other object or on a missing state.
     */
    override fun loadContent(
        contentId: String,
        contentType: ContentObject.ContentType,
    ): Single<LabelVo> {

        // depending on the ContentObject type, which must be WelbeTraDetailVo, decide which load to run
        val type = (getCurrentState()?.contentObject as WelbeTraDetailVo).type

        // Only QUIZ_IMAGE_MIXMATCH takes the image path; every other type, QUIZ_TEXT_MIXMATCH
        // included, loads text options.
        return when (type) {
            WelbeTraType.QUIZ_IMAGE_MIXMATCH -> loadImageMixMatch(contentId)
            else -> loadTextMixMatch(contentId)
        }
    }

    private fun loadImageMixMatch(contentId: String): Single<LabelVo> {
        // zipWith waits for both Singles and fails if either fetch fails, so no label is emitted
        // without its options.
        return contentDataRepository.fetchLabel(contentId).zipWith(
            contentDataRepository.fetchImageLabelOptions(contentId)
        ) { labelVo, labelOptions ->
            labelVo.apply {
                // Image options come back in another form and are mapped one by one into label
                // options, so that both loaders fill the same options field.
                options = labelOptions.map { it.getLabelOption() }
            }
        }
    }

    private fun loadTextMixMatch(contentId: String): Single<LabelVo> {
        return contentDataRepository
            .fetchLabel(contentId)
            .zipWith(contentDataRepository.fetchTextLabelOptions(contentId)) { labelVo, labelOptions ->
                labelVo.apply {
                    // Text options are assigned as fetched, with no mapping.
                    this.options = labelOptions
                }
            }
    }

    fun getQuestionText(): ObservableField<String> = questionText


    /**
     * The init block calls this method while the object is being constructed, so an override runs
     * before a subclass's own properties are initialized. The two lambdas are passed unevaluated,
     * so the current content object and entity are read each time the pipeline invokes them.
     */
    open fun getScoringObservable(
        contentObject: () -> ContentObject,
        entityVo: () -> EntityVo,
    ): Observable<ContentState<LabelVo>> {

        return scoringHelper.buildEntityProgressPipeline(
            labelScorer,
            { welbeTraId -> getContent(welbeTraId) },
            getProgressUpdates(),
            contentObject,
            entityVo,
        )
    }

    /**
     * Sets labelVoLiveData to null, so every handler that reads it returns early until the next
     * load or scoring result writes a value.
     */
    fun clearLabelVo() {
        labelVoLiveData.value = null
    }

    fun getDescription(type: WelbeTraType): String {
        // isInitialLoad is always true here, so only QUIZ_IMAGE_MIXMATCH gets the image
        // description.
        val optionType = getOptionType(type, true)
        return when (optionType) {
            LabelOptionType.IMAGE -> resourceHelper.getString(R.string.learning_object_view_image_mix_match_description)
            else -> resourceHelper.getString(R.string.learning_object_view_mix_match_description)
        }
    }

    fun onItemClicked(optionIndex: Int, labelItem: LabelItem) {
        // Selection rules differ by entityType: the assessment path restores MATCH states from
        // earlier attempts, and the learning path blocks CORRECT items.
        when (entityType) {
            EntityType.ASSESSMENT -> selectItemAssessment(optionIndex, labelItem)
            else ->selectItemLearning(optionIndex, labelItem)
        }
    }


    fun submitValue(updatedValue: LabelMatchKey) {
        // isCompleted is false for assessments and true otherwise, so the same key is flagged
        // differently depending on entityType.
        updatedValue.isCompleted = entityType != EntityType.ASSESSMENT
        scoringHelper.payloadSubject.onNext(updatedValue)
    }

    fun submitMarkComplete() {
        val contentObject = getCurrentState()?.contentObject as WelbeTraDetailVo
        // The reset-answer event is tracked only when an entity is present; the submit below runs
        // either way.
        if(contentDataProvider.contentPlayerData?.entityVo != null){
            Analytics.track(AssessmentAnalytics.buildResetAnswerEvent(contentDataProvider.contentPlayerData?.entityVo!!))
        }
        // A key with a null labelMatch and isCurrentAttempt set to true carries no pair; it is
        // sent on the same path as real matches.
        submitValue(
            LabelMatchKey(
                labelMatch = null,
                isCurrentAttempt = true,
                entityId = contentObject.entityId,
                welbeTraId = contentObject.id
            )
        )
    }

    fun resetItem(position: Int) {
        val contentObject = getCurrentState()?.contentObject as WelbeTraDetailVo
        // Items can no longer be reset once the content object is COMPLETED.
        if (contentObject.state == WelbeTraState.COMPLETED) {
            return
        }
        // A position outside labelItems throws; a null labelItems makes this a no-op. Only the
        // item at this position returns to DEFAULT, and saveLabelItems then posts the change.
        labelVoLiveData.value?.labelItems?.let {
            val resetItem = it[position]
            if (resetItem != null) {
                resetItem.setState(QuizOptionState.DEFAULT)
                saveLabelItems(it)
            }
        }
    }

    fun trackContentFileName(contentFileName:String){
        (getCurrentState()?.contentObject as? WelbeTraDetailVo)?.let {
            // Both values are in seconds. For example, a load that started at 100 and completes at
            // 103 reports loadTime "3".
            val elapsedTime = CalendarHelper.currentTimeSeconds() - loadStartSeconds
            Analytics.track(
                AnalyticsEventFactory.contentLoadComplete(
                    contentId = it.id,
                    contentFileName = contentFileName,
                    contentFileType = it.type.name,
                    loadTime = elapsedTime.toString(),
                    timeStamp = "",
                    isConnected = "false")
            )
        }
    }

    /**
     * Holds the label the screen shows. Click handlers change its items in place, and they become
     * visible when saveLabelItems or a pipeline assigns a new value.
     */
    val labelVoLiveData: MutableLiveData<LabelVo?> = MutableLiveData()

    /**
     * Keeps the latest LabelModelState. getCurrentState reads its value, and every onNext restarts
     * loading in init. It is declared above the init block, so it already exists when init
     * subscribes to it.
     */
    private val stateSubject = BehaviorSubject.create<LabelModelState>()

    override fun saveContent(contentVo: LabelVo, loId: String, entityId: String, index: Int) {
        Timber.d( "ASSESSMENT LabelView OnUpdateUserData: %s %s", "LOiD: ${loId} \n EntityId: ${entityId} \n allAttempts: ${contentVo.allAttempts}" +"\n correctAttempts: ${contentVo.correctAttempts} \n wrongAttempts: ${contentVo.wrongAttempts}" +" \n visited: ${contentVo.visited}", "Source: $entityType")
        // loId appears only in the log; the repository save is keyed by entityId and index.
        contentDataRepository.saveLabel(contentVo, entityId, index)
    }

    fun observeVisitLater(): Observable<Unit> {
        // Observable.create runs this block once per subscription, so each subscribe toggles
        // visitLater once. When labelVoLiveData is null, nothing is emitted and the mapped step
        // never runs.
        return Observable.create<LabelVo> { emitter ->
            val labelVo = labelVoLiveData.value
            if (labelVo != null) {
                // A null visitLater counts as false, so the first toggle sets it to true.
                labelVo.visitLater = !(labelVo.visitLater ?: false)
                val id = labelVo.id
                val type = labelVo.welbeTraType.name
                val entityId = labelVo.entityId
                val seriesId = contentDataProvider.contentPlayerData?.entityVo?.seriesId ?: ""
                val status = contentDataProvider.contentPlayerData?.entityVo?.status
                val contentType = contentDataProvider.contentPlayerData?.entityVo?.entityType?.name ?: ""
                val title = contentDataProvider.contentPlayerData?.entityVo?.title ?: ""
                val visitLater = labelVo.visitLater
                var isReattempt = false
                // canReattempt is asked only when an entity exists; otherwise isReattempt stays
                // false.
                if(contentDataProvider.contentPlayerData?.entityVo != null){
                    isReattempt = contentDataProvider.contentPlayerData?.entityVo!!.canReattempt()
                }

                Analytics.track(
                        AssessmentAnalytics.buildVisitLaterEvent(
                                contentId = id,
                                contentType = type,
                                seriesId = seriesId,
                                entityStatus = status,
                                moduleId = entityId,
                                moduleType = contentType,
                                moduleName = title,
                                action = visitLater,
                                isReattempt = isReattempt
                        )

                )
                // Re-assigns the same object so that observers see the toggled flag before the
                // value is persisted downstream.
                labelVoLiveData.value = labelVo
                emitter.onNext(labelVo)
            }
        }.applySchedulers().map { labelVo ->
            submit(labelVo.entityId, labelVo.id, labelVo.welbeTraType)
            Timber.d( "ASSESSMENT LabelView updateVisitLater::  %s %s %s", "LabelView Visit Later Click", "LOiD: ${labelVo.id} \n EntityId: ${labelVo.entityId} \n allAttempts: ${labelVo.allAttempts}" +"\n correctAttempts: ${labelVo.correctAttempts} \n wrongAttempts: ${labelVo.wrongAttempts}" +" \n visited: ${labelVo.visited}", "Source: $entityType")
            // visitLater was set to true or false in the create block just above, so the non-null
            // assertion holds for emitted values.
            contentDataRepository.setBookmarked(labelVo.id, labelVo.visitLater!!)
        }
    }

    private fun selectItemAssessment(clickedIndex: Int, clickedItem: LabelItem) {
        val contentObject = getCurrentState()?.contentObject as WelbeTraDetailVo

        // Clicks on a completed content object are ignored entirely.
        if (contentObject.state == WelbeTraState.COMPLETED) {
            return
        }
        val labelVo = labelVoLiveData.value
        val labelItems = labelVo?.labelItems ?: return

        // A second click on a selected item re-checks its side against allAttempts. Each selected
        // item there, the clicked one included, becomes MATCH if an earlier attempt contains it
        // and DEFAULT otherwise.
        if (clickedItem.getState() == QuizOptionState.SELECTED) {
            updateMatchStateAt(clickedIndex, labelVo?.allAttempts)
            saveLabelItems(labelItems)
            return
        }

        // Clears any other selection on the clicked item's side, restoring MATCH where an attempt
        // contains it, then marks the clicked item SELECTED.
        emitAttemptSummary(clickedIndex, labelVo?.allAttempts)
        // get matching item

        val items = labelItems.filterIndexed { index, _ -> index % 2 != clickedIndex % 2 }
        // Searches the opposite side only. For clickedIndex 3, that side is indices 0, 2, 4 and so
        // on; the first SELECTED item there becomes the partner.
        var matchingItem =
            items.firstOrNull { it.getState() == QuizOptionState.SELECTED }

        if (matchingItem == null) {
            saveLabelItems(labelItems)
            return
        }

        // indexOf gives the partner's position in the full list, so its parity says which side it
        // is on.
        val matchedIndex = labelItems.indexOf(matchingItem)

        // matchId always takes the odd-index item's id and optionId the even-index item's id. For
        // example, clicked 3 and matched 0 give matchId items[3] and optionId items[0].
        val matchKey = if (matchedIndex % 2 == 0) {
            // this item is question and selected is Answer
            LabelMatch(
                matchId = labelItems[clickedIndex].getOptionId(),
                optionId = labelItems[matchedIndex].getOptionId()
            )
        } else {
            // this item is answer and selected is question
            LabelMatch(
                matchId = labelItems[matchedIndex].getOptionId(),
                optionId = labelItems[clickedIndex].getOptionId()
            )
        }
        submitValue(
            LabelMatchKey(
                labelMatch = matchKey,
                isCurrentAttempt = false,
                entityId = contentObject.entityId,
                welbeTraId = contentObject.id
            )
        )

    }

    private fun selectItemLearning(clickedIndex: Int, clickedItem: LabelItem) {
        val contentObject = getCurrentState()?.contentObject as WelbeTraDetailVo
        // Clicks do nothing on a CORRECT item or once the content object is COMPLETED.
        if (!canSelectItem(clickedItem, contentObject.state)) return
        val labelVo: LabelVo? = labelVoLiveData.value ?: return
        val labelItems = labelVo?.labelItems ?: return
        // A second click just deselects the item; unlike the assessment path, no MATCH state is
        // restored.
        if (clickedItem.getState() == QuizOptionState.SELECTED) {
            labelItems[clickedIndex].setState(QuizOptionState.DEFAULT)
            saveLabelItems(labelItems)
            return
        }

        // remove all items on clicked set
        resetSelectedItems { it % 2 == clickedIndex % 2 }
        // resetSelectedItems has just cleared other SELECTED items on this side, so at most one
        // item per side is selected when the partner is searched.
        labelItems[clickedIndex].setState(QuizOptionState.SELECTED)

        // get matching item
        var matchingItem =
            labelItems.filterIndexed { index, _ ->
                index % 2 != clickedIndex % 2
            }.
        firstOrNull { it.getState() == QuizOptionState.SELECTED }

        // With no partner selected, only the new selection is posted and nothing is scored.
        if (matchingItem == null) {
            saveLabelItems(labelItems)
            return
        }

        val matchedIndex = labelItems.indexOf(matchingItem)

        // Same parity rule as the assessment path: the odd-index id goes to matchId and the
        // even-index id to optionId.
        val matchKey = if (matchedIndex % 2 == 0) {
            // this item is question and selected is Answer
            LabelMatch(
                matchId = labelItems[clickedIndex].getOptionId(),
                optionId = labelItems[matchedIndex].getOptionId()
            )
        } else {
            // this item is answer and selected is question
            LabelMatch(
                matchId = labelItems[matchedIndex].getOptionId(),
                optionId = labelItems[clickedIndex].getOptionId()
            )
        }

        submitValue(
            LabelMatchKey(
                labelMatch = matchKey,
                isCurrentAttempt = false,
                welbeTraId = contentObject.id,
                entityId = contentObject.entityId
            )
        )

    }


    private fun getOptionType(type: WelbeTraType, isInitialLoad: Boolean): LabelOptionType {

        // IMAGE results only from the image type combined with isInitialLoad; any other
        // combination yields TEXT.
        val optionType: LabelOptionType =
            if (type == WelbeTraType.QUIZ_IMAGE_MIXMATCH && isInitialLoad) {
                LabelOptionType.IMAGE
            } else {
                LabelOptionType.TEXT
            }

        return optionType
    }

    private fun saveLabelItems(labelItems: List<LabelItem>) {
        // The copy carries the changed item list, and assigning it notifies observers. A null
        // current value leaves labelVoLiveData null.
        val labelVo = labelVoLiveData.value?.copy()

        labelVo?.labelItems = labelItems
        labelVoLiveData.value = labelVo
    }

    private fun canSelectItem(item: LabelItem, contentState: WelbeTraState): Boolean {
        // Both conditions must hold; a CORRECT item stays locked even while the content is still
        // open.
        return item.getState() != QuizOptionState.CORRECT && contentState != WelbeTraState.COMPLETED
    }


    private fun sendQuizDetails(contentState: LabelVo) {
        var content = getCurrentState()?.contentObject
        if (content is WelbeTraDetailVo) {
            // Only WelbeTraDetailVo content is reported. A missing question text is sent as an
            // empty string, and the allowed wrong count is sent as text.
            QuizEvents.trackQuestionViewed(
                contentDataProvider,
                content,
                contentState.allowedWrongAttemptCount.toString(),
                contentState.quesText ?: "",
                contentState.hintUsedValue
            )
        }
    }


    private fun emitAttemptSummary(selectedItemIndex: Int, attempts: List<LabelMatch>?) {
        // The clicked item's side is re-checked against the attempts first, so its earlier
        // selections fall back to MATCH or DEFAULT before the new one is set.
        updateMatchStates({ it % 2 == selectedItemIndex % 2 }, attempts)
        val labelItems = labelVoLiveData.value?.labelItems
        // Mutates the item in place without posting; the caller either posts it through
        // saveLabelItems or relies on the scoring result to replace the value.
        labelItems?.get(selectedItemIndex)?.setState(QuizOptionState.SELECTED)

    }

    private fun emitItemUpdate(labelVo: LabelVo) {
        val contentObject = getCurrentState()?.contentObject as WelbeTraDetailVo

        // Builds the view config from the current content object and the given label; it needs a
        // WelbeTraDetailVo state, as the cast requires.
        getContentEvents().accept(
            ContentEvent.Config2(
                ContentViewConfig.fromQuiz(
                    contentObject,
                    labelVo
                )
            )
        )
    }

    private fun setScoredEvent(scoringState: LabelVoRecord) {
        // Assessments get no per-answer feedback event.
        if(entityType == EntityType.ASSESSMENT){
            return
        }
        // The option state comes from the record, and the wrong-attempt counts come from its vo.
        getContentEvents().accept(
            ContentEvent.SelectedAnswer(
                scoringState.getOptionState(),
                0,
                scoringState.vo.allowedWrongAttemptCount,
                scoringState.vo.consumedWrongAttemptsCount
            )
        )
    }


    private fun resetSelectedItems(where: (index: Int) -> Boolean) {
        val labelVo: LabelVo = labelVoLiveData.value ?: return
        val labelItems = labelVo?.labelItems ?: return
        // Only items whose index satisfies the predicate are touched, and only SELECTED ones
        // change, to DEFAULT. MATCH and CORRECT states are left as they are.
        val filteredItems = labelItems.filterIndexed { index, item ->
            where(index)
        }
        filteredItems.forEach { item ->
            if (item.getState() == QuizOptionState.SELECTED) {
                item.setState(QuizOptionState.DEFAULT)
            }
        }
    }

    /**
     * For each SELECTED item on the chosen indices: a question item is compared with each
     * attempt's matchId, and any other item with its optionId. A hit gives MATCH and no hit gives
     * DEFAULT. For example, attempts [matchId q1, optionId a2] turn a selected a2 into MATCH and a
     * selected a3 into DEFAULT. With null attempts, every such item becomes DEFAULT.
     */
    private fun updateMatchStates(checkIndex: (index: Int) -> Boolean, attempts: List<LabelMatch>?) {
        val labelVo: LabelVo = labelVoLiveData.value ?: return
        val labelItems = labelVo?.labelItems ?: return
        var itemsBeingChecked = labelItems.filterIndexed { index, _ ->
            checkIndex(index)
        }
        itemsBeingChecked.forEach { itemChecked ->
            if (itemChecked != null && itemChecked.getState() == QuizOptionState.SELECTED) {
                var isFound = false
                // The loop does not stop at the first hit; several hits still leave the item
                // MATCH.
                attempts?.forEach { label ->
                    if (itemChecked.isQuestion()) {
                        if (label.matchId == itemChecked.getOptionId()) {
                            isFound = true
                            itemChecked.setState(QuizOptionState.MATCH)
                        }
                    } else {
                        if (label.optionId == itemChecked.getOptionId()) {
                            isFound = true
                            itemChecked.setState(QuizOptionState.MATCH)
                        }
                    }

                }

                // A selected item with no recorded match is cleared rather than left selected.
                if (!isFound) {
                    itemChecked.setState(QuizOptionState.DEFAULT)
                }
            }
        }

    }

    private fun updateMatchStateAt(index: Int, attempts: List<LabelMatch>?) {
        // The side pass changes only SELECTED items, so the item at index is checked again below
        // whatever its state.
        updateMatchStates({ it % 2 == index % 2 }, attempts)
        val labelVo: LabelVo = labelVoLiveData.value ?: return
        val labelItems = labelVo?.labelItems ?: return

        // An index outside labelItems throws here.
        val item = labelItems[index]
        var isFound = false
        attempts?.forEach { label ->
            if (item.isQuestion()) {
                if (label.matchId == item.getOptionId()) {
                    isFound = true
                    item.setState(QuizOptionState.MATCH)
                }
            } else {
                if (label.optionId == item.getOptionId()) {
                    isFound = true
                    item.setState(QuizOptionState.MATCH)
                }
            }

        }
        // Without a matching attempt, the item returns to DEFAULT, which ends its selection.
        if (!isFound) {
            labelItems[index].setState(QuizOptionState.DEFAULT)
        }
    }

    /**
     * ScoreEventSender.send receives the current value and its result replaces it, so the flag
     * carries across scoring emissions; setScored can overwrite it from outside.
     */
    private var isScored: Boolean = false

    /**
     * Starts at construction and is reset in init whenever a mix-match content object arrives, so
     * trackContentFileName measures from the latest load.
     */
    private var loadStartSeconds = CalendarHelper.currentTimeSeconds()

    // Loads the label content whenever the content object changes and applies incoming scoring results.
    init {
        // Both subscriptions live in disposables. In the first, switchMapSingle drops a load still
        // in flight when a newer content object arrives. There is no distinctUntilChanged, so
        // setting the same object twice loads it twice. An error reaches handleThrowable and ends
        // this subscription.
        disposables.addAll(
            stateSubject
                .observeOn(Schedulers.io())
                .filter { labelModelState -> labelModelState.contentObject is WelbeTraDetailVo }
                .map { labelModelState -> labelModelState.contentObject as WelbeTraDetailVo }
                .filter { contentObject ->
                    contentObject.type == WelbeTraType.QUIZ_IMAGE_MIXMATCH ||
                        contentObject.type == WelbeTraType.QUIZ_TEXT_MIXMATCH
                }
                .doOnNext { loadStartSeconds = CalendarHelper.currentTimeSeconds() }
                .switchMapSingle { contentObject -> getContent(contentObject.contentId) }
                .doOnNext { labelVo ->
                    if (!labelVo.visited) {
                        Timber.d("ASSESSMENT LabelView MarkVisited::  %s %s %s", "START", "LOiD: ${labelVo.id} \n EntityId: ${labelVo.entityId} \n allAttempts: ${labelVo.allAttempts}" + "\n correctAttempts: ${labelVo.correctAttempts} \n wrongAttempts: ${labelVo.wrongAttempts}" + " \n visited: ${labelVo.visited}", "Source: $entityType")
                        // Runs only for labels not yet visited; the logs before and after show the
                        // label's fields around the call.
                        markVisited(labelVo.entityId, labelVo.id, labelVo.welbeTraType)
                        Timber.d("ASSESSMENT LabelView MarkVisited::  %s %s %s", "STOP", "LOiD: ${labelVo.id} \n EntityId: ${labelVo.entityId} \n allAttempts: ${labelVo.allAttempts}" + "\n correctAttempts: ${labelVo.correctAttempts} \n wrongAttempts: ${labelVo.wrongAttempts}" + " \n visited: ${labelVo.visited}", "Source: $entityType")
                    }
                }
                .map { labelVo -> createScoringStrategy().process(labelVo, false) }
                .applySchedulers()
                .subscribe({ labelVo ->
                    questionText.set(getDescription(labelVo.type))
                    // The label's question text is passed as the content file name for the
                    // load-complete event.
                    trackContentFileName(labelVo.quesText ?: "")
                    sendQuizDetails(labelVo)
                    emitItemUpdate(labelVo)
                    // The live data is set after the config event is emitted, and onContentLoaded
                    // runs last.
                    labelVoLiveData.value = labelVo
                    onContentLoaded()
                }, ::handleThrowable),
            getScoringObservable(
                { getCurrentState()?.contentObject!! },
                { contentDataProvider.contentPlayerData!!.entityVo!! },
            )
                .distinctUntilChanged()
                .applySchedulers()
                .map { wrapper ->
                    setScoredEvent(wrapper as LabelVoRecord)
                    // When the record has no attempts (null or empty), the answer status is stored
                    // as false before processing.
                    if (wrapper.vo.allAttempts.isNullOrEmpty()) {
                        contentDataRepository.updateAnswerStatus(wrapper.vo.id, false)
                    }
                    // The second argument is true here and false in the load pipeline; the
                    // processor comes from createScoringStrategy.
                    createScoringStrategy().process(wrapper.vo, true)
                }
                .subscribe({ labelVo ->
                    emitItemUpdate(labelVo)
                    if (labelVo.isAnswered()) {
                        // entityType must be non-null at this point, because the non-null
                        // assertion throws otherwise.
                        isScored = ScoreEventSender.send(isScored, entityType!!, getContentEvents())
                    }
                    labelVoLiveData.value = labelVo
                }, { throwable -> Timber.e(throwable) }),
        )
    }

    fun setScored(isScored: Boolean) {
        this.isScored = isScored
    }

    interface Factory : AssistedFactory<LabelViewModel>


    /**
     * Null until the first setContentObject call; callers that cast its contentObject need that
     * call first.
     */
    private fun getCurrentState(): LabelModelState? {
        return stateSubject.value
    }

    fun setContentObject(contentObject: ContentObject) {
        // With an earlier state, withContentObject builds the next one; on the first call a new
        // state is created.
        val updatedState =
            stateSubject.value?.withContentObject(contentObject) ?: LabelModelState(contentObject)

        // Every onNext triggers the load pipeline in init, even for the same object.
        stateSubject.onNext(updatedState)
    }

    /**
     * Carries only the content object; withContentObject returns a new instance rather than
     * changing this one.
     */
    data class LabelModelState(
        val contentObject: ContentObject,
    ) {
        fun withContentObject(contentObject: ContentObject,): LabelModelState =

            LabelModelState(
                contentObject = contentObject,
            )

    }

    /**
     * A new processor is created on every call; assessments get LabelAttemptProcessor and all
     * other entity types get LabelReviewProcessor.
     */
    private fun createScoringStrategy(): LabelProcessor{
        return if(entityType == EntityType.ASSESSMENT){
            LabelAttemptProcessor()
        }
        else{
            LabelReviewProcessor()
        }
    }
}
