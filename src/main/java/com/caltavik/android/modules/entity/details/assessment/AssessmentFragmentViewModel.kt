/*
 * Backs the assessment overview screen: it reads entity id, version, series id and navigation
 * flags from the SavedStateHandle, streams the entity, its WelbeTraDetailVo list, topics,
 * gamification record and pending actions into one AssessmentEntityDetailsVo, and turns user
 * actions into navigation events or error states. Data flows in one direction: initialize pushes
 * an AssessmentFragmentModelState onto modelStateSubject, the init subscription switches to
 * observeEntityDetails for that state, and each combined result lands in entitySubject. The action
 * methods (start, reattempt or recertify, resume, row clicks, summary) read the latest value of
 * both subjects through getStartOfStateFlow, so they emit nothing until initialize has run and the
 * first details have arrived. Failures surface on errorSubject. The syncing flag for the drawer
 * travels on drawerStateRelay.
 */
package com.caltavik.android.modules.entity.details.assessment

import app.analytics2.Analytics
import android.content.SharedPreferences
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import assessment2.AssessmentCompletedScoreDetails
import assessment2.AssessmentFragmentModelState
import assessment2.ExpandableInstructionsTitleVo
import assessment2.InstructionItemVo
import assessment2.InstructionPosition
import assessment2.InstructionType
import assessment2.RevealAnswerHiddenVo
import assessmentui.AssessmentState
import assessment.ui.AssessmentButtonVisibility
import assessment.ui.AssessmentTimeUpVo
import assessment.ui.AttemptPenaltyChecker
import com.harley_davidson.hdu.R
import com.caltavik.android.base.viewmodel.BaseNavigatorViewModel
import com.caltavik.android.core.beans.Result
import com.caltavik.android.core.beans.error.ErrorCodes
import com.caltavik.android.database.enums.CompletionStatus
import com.caltavik.android.database.enums.EntityStatus
import com.caltavik.android.database.enums.EntityType
import com.caltavik.android.modules.entity.details.assessment.service.AssessmentManagerClient
import com.caltavik.android.parser.dwo.module.Certificate
import com.caltavik.android.parser.dwo.module.base.ActionStatus
import com.caltavik.android.parser.dwo.module.base.EntityPendingAction
import com.caltavik.android.parser.dwo.module.base.EntityPendingActionType
import com.caltavik.android.parser.dwo.module.base.RevealAnswerLevel
import com.caltavik.android.vos.ExpandableTitleSectionVo
import com.caltavik.android.vos.PassingCutOffVo
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.vos.coaching.Expandable
import com.caltavik.android.vos.content.TopicVO
import com.caltavik.android.vos.content.learningobjects.WelbeTraDetailVo
import com.caltavik.android.vos.entity.EntityVo
import com.caltavik.android.vos.entity.EntityVoLite
import com.caltavik.android.vos.entity.GamificationEntityVO
import com.caltavik.sync.manager.SyncManager
import app.content.routing.WelbeTraApi
import app.contentplayer.PageType
import app.error.state.CertificateProcessing
import dialogs.ContentNotLoaded
import app.error.state.ModuleExpiredNoReattempt
import app.error.state.ModuleExpiredNoRecertify
import app.error.state.NoInternetRetry
import app.error.state.StartAssessmentError
import dialogs.SyncFailedError
import app.sync.SyncRepository
import error.reporting.reportErrorResponse
import error.reporting.reportResultError
import error.reporting.reportThrowable
import app.tracking.error.ErrorVisibility
import app.tracking.error.ErrorSource
import exceptions.SyncException
import viewmodel.ViewModelAssistedFactory
import app.sync.di.EntityFetchApi
import app.sync.di.FetchPriority
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.functions.Function5
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.logError
import app.navigation5.AppNavEvent
import app.navigation5.EntityPage
import app.navigation5.NavigationEvent
import network.SyncRequestNetworkMonitor
import relay.NavigationRelay
import app.di.providers.EntityDataSource
import app.util2.ResourceProvider
import assessment.summary.AssessmentEntityDetailsVo
import assessment.summary.ExpandableTopicVo
import assessment.summary.SummaryLOVO
import assessment.summary.SummaryScoreBoardVo
import assessment.summary.SummarySection
import assessment.summary.buildSummaryText
import assessment.summary.markLastLoVo
import app.sync.status.GalriTiaStatus
import app.util.DateTimeUtils.formatMinutesSeconds
import app.util.formatNumber
import app.util.logDebug
import app.util.logThrowable

/**
 * The screen's arguments come from savedStateHandle, and prefs is written only by
 * trackCertificateDialog. The other collaborators supply the entity streams, the sync and fetch
 * requests and the pending-action store.
 */
class AssessmentFragmentViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val galriTiaManager: SyncRepository,
    private val contentDataRepository: WelbeTraApi,
    private val entityRepository: EntityDataSource,
    private val resourceHelper: ResourceProvider,
    private val dataFetcher: EntityFetchApi,
    private val networkMonitor: SyncRequestNetworkMonitor,
    private val syncManager: SyncManager,
    private val assessmentManager: AssessmentManagerClient,
    private var prefs: SharedPreferences
): BaseNavigatorViewModel() {

    /**
     * Typed to this view model through ViewModelAssistedFactory; it declares no members of its
     * own.
     */
    interface Factory : ViewModelAssistedFactory<AssessmentFragmentViewModel>

    /**
     * Holds the ids and version the screen currently shows. Each new value restarts the details
     * stream built in init, and getStartOfStateFlow reads its current value.
     */
    private val modelStateSubject = BehaviorSubject.create<AssessmentFragmentModelState>()

    // For keeping the changed version of entity
    private val entitySubject: BehaviorSubject<AssessmentEntityDetailsVo> = BehaviorSubject.create()

    /**
     * Carries the syncing flag. It is set true when a start or reattempt begins, and set false on
     * a sync error, on a reattempt result, on a start's navigation, or when the details report
     * IN_PROGRESS.
     */
    private var drawerStateRelay: NavigationRelay<Boolean> = NavigationRelay.create()

    /**
     * Subscribes once for the life of the view model. switchMap disposes the previous entity's
     * combined stream when a new model state arrives, so only the latest entity's details reach
     * entitySubject. After an error this subscription has ended, so later model states yield no
     * further details.
     */
    init {
        modelStateSubject.hide()
            .switchMap { observeEntityDetails(it).toObservable() }
            .subscribe({ entityDetailsVo ->
                getEntitySubject().onNext(entityDetailsVo)
            },
                { throwable ->
                    throwable.reportThrowable(trackingPageName, ErrorVisibility.INTERNAL, ErrorSource.PAGE_VIEW, "Error in init block")
                    logThrowable(throwable)
                })
            .also(disposables::add)
    }

    /**
     * Only Succeeded counts as finished. Failed and Cancelled return false, so the filter in
     * fetchLearningObjects drops them and showSyncErrors handles them instead. The when has no
     * else branch, so a new SyncState subclass will not compile until it is handled here.
     */
    fun isSyncFinished(syncStatus: SyncManager.SyncState): Boolean {
        return when (syncStatus) {
            is SyncManager.SyncState.Failed -> false
            is SyncManager.SyncState.Cancelled -> false
            is SyncManager.SyncState.Idle -> false
            is SyncManager.SyncState.Running -> false
            is SyncManager.SyncState.Succeeded -> true
        }
    }

    /**
     * Fills answered_count with the two counts in order, e.g. 4 and 10 for four attempts out of
     * ten rows.
     */
    private fun getResultMessage(correctAnswers: Int, totalQuestions: Int): String {
        return resourceHelper.getFormattedString(R.string.answered_count, correctAnswers, totalQuestions)
    }

    /**
     * welbeTraId is empty when opening the assessment itself and a content id when opening one
     * row. The deeplink flag and series id come from saved state, and their getters throw when
     * those keys are absent.
     */
    private fun getEntityPageFor(
        entity: EntityVo,
        welbeTraId: String,
        pageType: PageType,
        nextEntityId: String
    ): EntityPage.ContentDetailPage {
        return EntityPage.ContentDetailPage(
            pageType,
            entity.id,
            nextEntityId,
            welbeTraId,
            entity.entityVersionOrLastPublishedVersion,
            false,
            false,
            isViaDeeplink(),
            isViaNotification(),
            seriesId = getSeriesIdString(),
            fromScreen = trackingPageName
        )
    }

    /**
     * A timed assessment gets the five timed instructions and an untimed one gets a single line.
     * The section starts collapsed and is keyed by InstructionType.TITLE.
     */
    private fun buildInstructionsTitle(entityVo: EntityVo): ExpandableInstructionsTitleVo {
        val instructions = mutableListOf<InstructionItemVo>()
        if (entityVo.isTimedAssessment()) {
            instructions.addAll(buildInstructionsList(entityVo))
        } else {
            instructions.addAll(buildUntimedInstructions())
        }
        return ExpandableInstructionsTitleVo(
            itemId = InstructionType.TITLE.name,
            title = resourceHelper.getString(R.string.instructions),
            isExpanded = false,
            items = instructions
        )
    }

    /**
     * Titled as the result once the assessment is completed, otherwise as the topic list. It is
     * keyed by SummarySection.TITLE and starts with an empty child list.
     */
    private fun buildInstructionsHeader(isCompleted: Boolean): ExpandableTitleSectionVo {
        val title = when {
            isCompleted -> resourceHelper.getString(R.string.assessment_result)
            else -> resourceHelper.getString(R.string.assessment_topics)
        }
        return ExpandableTitleSectionVo(
            SummarySection.TITLE.name,
            title,
            false,
            ArrayList(),
            false,
            false
        )
    }

    /**
     * Items appear in this fixed order: stable internet (bold), allotted time, timer will not
     * pause, timer starts on begin, and auto submit on timeout. Only the last item is placed at
     * the bottom.
     */
    private fun buildInstructionsList(entityVo: EntityVo): List<InstructionItemVo> {
        val instructions = mutableListOf<InstructionItemVo>()
        instructions.add(
            InstructionItemVo(
                itemId = InstructionType.CHECK_STABLE_INTERNET.name,
                instructionIcon = R.drawable.ic_wifi,
                instructionTitle = resourceHelper.getString(R.string.instruction_for_stable_internet),
                isBold = true
            )
        )

        // A missing time limit is shown as zero. The raw value goes to formatMinutesSeconds as a
        // Long without any conversion here.
        val timeLimit = entityVo.timeLimit ?: 0
        val allottedTimeText = resourceHelper.getFormattedString(
            R.string.instruction_for_alloted_time,
            formatMinutesSeconds(timeLimit.toLong())
        )
        instructions.add(
            InstructionItemVo(
                itemId = InstructionType.ALLOTTED_TIME.name,
                instructionIcon = R.drawable.ic_timer,
                instructionTitle = allottedTimeText
            )
        )
        instructions.add(
            InstructionItemVo(
                itemId = InstructionType.TIMER_WILL_NOT_PAUSE.name,
                instructionIcon = R.drawable.ic_timer,
                instructionTitle = resourceHelper.getString(R.string.instruction_for_timer_will_not_pause)
            )
        )
        instructions.add(
            InstructionItemVo(
                itemId = InstructionType.TIMER_STARTS_ONCE_YOU_BEGIN.name,
                instructionIcon = R.drawable.ic_play_circle,
                instructionTitle = resourceHelper.getString(R.string.instruction_for_timer_start)
            )
        )
        instructions.add(
            InstructionItemVo(
                itemId = InstructionType.AUTOMATICALLY_SUBMIT_ON_TIMEOUT.name,
                instructionIcon = R.drawable.ic_timer,
                instructionTitle = resourceHelper.getString(R.string.instruction_for_timeout),
                position = InstructionPosition.BOTTOM
            )
        )
        return instructions
    }

    /**
     * This reuses the CHECK_STABLE_INTERNET item id, but with the untimed text, not bold, and
     * positioned at the bottom.
     */
    private fun buildUntimedInstructions(): List<InstructionItemVo> {
        return listOf(
            InstructionItemVo(
                itemId = InstructionType.CHECK_STABLE_INTERNET.name,
                instructionIcon = R.drawable.ic_wifi,
                instructionTitle = resourceHelper.getString(R.string.un_timed_instruction),
                isBold = false,
                position = InstructionPosition.BOTTOM
            )
        )
    }

    /**
     * The score board is always first. When answers can be revealed, real topics are added
     * expanded with their rows, or the rows are added flat if only the default topic exists. When
     * answers are hidden, a RevealAnswerHiddenVo marker follows, then real topics collapsed with
     * no rows, or nothing more for the default topic.
     */
    private fun buildLoItems(
        gamificationEntity: GamificationEntityVO?,
        loList: List<WelbeTraDetailVo>,
        topicList: List<TopicVO>,
        entityVo: EntityVo
    ): List<Expandable<String>> {
        val items = mutableListOf<Expandable<String>>()
        // Build Score Board
        items.add(buildScoreBoard(entityVo, gamificationEntity, loList.size))

        val loVos = buildLoVos(loList)
        val isRevealAnswerVisible = isRevealAnswerVisible(entityVo, gamificationEntity)

        if (isRevealAnswerVisible) {
            // Answers can be revealed
            if (hasTopicsOtherThanDefault(topicList)) {
                // Here expanded is true, so each topic carries its rows and starts open.
                items.addAll(buildTopicItems(topicList, loVos, isRevealAnswerVisible, entityVo.status.isCompletedWithSubmission()))
            } else {
                items.addAll(loVos)
            }
        } else {
            // Answers stay hidden
            items.add(RevealAnswerHiddenVo(SummarySection.REVEAL_ANSWER.name))
            if (hasTopicsOtherThanDefault(topicList)) {
                // Here expanded is false, so topics show only their summary text and list no rows.
                items.addAll(buildTopicItems(topicList, loVos, isRevealAnswerVisible, entityVo.status.isCompletedWithSubmission()))
            }
        }
        return items
    }

    /**
     * Rows are sorted by topicDisplayIndex and numbered from 1, so the third row gets
     * formatNumber(3). sortedBy is stable, so rows with equal indices keep their input order.
     */
    private fun buildLoVos(loList: List<WelbeTraDetailVo>): List<SummaryLOVO> {
        val sortedLoList = loList.sortedBy { it.topicDisplayIndex }
        val loVos = mutableListOf<SummaryLOVO>()
        sortedLoList.forEachIndexed { index, welbeTraDetailVo ->
            loVos.add(SummaryLOVO(
                welbeTraDetailVo.id,
                (index + 1).formatNumber(),
                welbeTraDetailVo))
        }
        return loVos
    }

    /**
     * The answered count uses the gamification record's totalAttempts, or 0 when there is no
     * record, against the number of rows. For example, 4 attempts over 10 rows gives
     * answered_count with 4 and 10.
     */
    private fun buildScoreBoard(
        entityVo: EntityVo,
        gamificationEntity: GamificationEntityVO?,
        totalQuestions: Int
    ): SummaryScoreBoardVo {
        return SummaryScoreBoardVo(
            id = SummarySection.SCORE_BOARD.name,
            answeredQuestion = getResultMessage(gamificationEntity?.totalAttempts ?: 0, totalQuestions),
            isTimedAssessment = entityVo.isTimedAssessment(),
            timeTaken = buildTimeTakenText(entityVo, gamificationEntity),
            isTimeUp = entityVo.isAssessmentTimeOut()
        )
    }

    /**
     * The text stays empty unless the assessment is timed and a gamification record exists. A
     * timeout shows the full time limit. Otherwise completedOn minus startedOn is shown, e.g.
     * 1,090,000 minus 1,000,000 gives 90,000 for formatMinutesSeconds. A null startedOn also
     * leaves it empty.
     */
    private fun buildTimeTakenText(entityVo: EntityVo, gamificationEntity: GamificationEntityVO?): String {
        var timeTaken = ""

        if (entityVo.isTimedAssessment() && gamificationEntity != null) {

            if (entityVo.isAssessmentTimeOut()) {
                timeTaken = resourceHelper.getFormattedString(
                    R.string.assessment_time_taken, formatMinutesSeconds((entityVo.timeLimit ?: 0).toLong())
                )
            } else {
                val completedOn = entityVo.completedOn
                gamificationEntity.startedOn?.let {
                    val timeInMillis = completedOn - it
                    timeTaken = resourceHelper.getFormattedString(
                        R.string.assessment_time_taken, formatMinutesSeconds(timeInMillis)
                    )
                }
            }
        }
        return timeTaken
    }

    /**
     * Only the first topic is checked. A list whose first id starts with DEFAULT_TOPIC counts as
     * default-only even if other topics follow, and an empty list returns false.
     */
    private fun hasTopicsOtherThanDefault(totalTopics: List<TopicVO>): Boolean {
        return totalTopics.firstOrNull()?.id?.let { !it.startsWith("DEFAULT_TOPIC") } ?: false
    }

    /**
     * Topics are sorted by displayIndex. Each topic keeps the rows whose id appears in its ordered
     * child ids, in loList order rather than child-id order. A row listed under two topics appears
     * under both. The summary text uses the topic's max score and question count. When expanded,
     * the kept rows go through markLastLoVo. The same flag sets both trailing booleans.
     */
    private fun buildTopicItems(
        topicList: List<TopicVO>,
        loList: List<SummaryLOVO>,
        expanded: Boolean,
        isCompleted: Boolean
    ): List<ExpandableTopicVo> {
        val sortedTopicList = topicList.sortedBy { it.displayIndex }
        val expandableTopicVos = mutableListOf<ExpandableTopicVo>()
        sortedTopicList.map { topic ->
            val filteredLoList = mutableListOf<SummaryLOVO>()
            loList.forEach { loVo ->
                if (topic.getOrderedChildIds().contains(loVo.getId())) {
                    filteredLoList.add(loVo)
                }
            }
            val expandableTopicVo = ExpandableTopicVo(
                topic.id,
                topic.title ?: "",
                buildSummaryText(filteredLoList, isCompleted, resourceHelper, topic.getMaxScore(), topic.getNoOfQuestions()),
                false,
                if (expanded) {
                    filteredLoList.markLastLoVo()
                } else {
                    emptyList()
                },
                expanded,
                expanded
            )
            expandableTopicVos.add(expandableTopicVo)
        }
        return expandableTopicVos
    }

    /**
     * Answers are revealed only after a completed submission. ALWAYS reveals them.
     * AFTER_ATTEMPTS_EXHAUST reveals them once no reattempt remains or the record has passed. Any
     * other level, or a null level, keeps them hidden.
     */
    private fun isRevealAnswerVisible(entity: EntityVo, gamificationVo: GamificationEntityVO?): Boolean {
        if (!entity.status.isCompletedWithSubmission()) {
            return false
        }
        return entity.revealAnswerLevel?.let {
            when (it) {
                RevealAnswerLevel.ALWAYS -> true
                RevealAnswerLevel.AFTER_ATTEMPTS_EXHAUST -> {
                    !entity.canReattempt() || gamificationVo?.hasPassed(entity) == true
                }
                else -> false
            }
        } ?: false
    }

    /**
     * Items are built in this order: the instructions title when an action is still pending, then
     * the header followed by the score and row items if completed, or the header followed by
     * collapsed topics if not completed and real topics exist. A not-completed default-topic
     * assessment gets no header. The state is derived from the finished vo first, and the button
     * visibility from that state next, which is why there are two copies.
     */
    private fun createDetailsVo(
        gamificationEntity: GamificationEntityVO?,
        loList: List<WelbeTraDetailVo>,
        topicList: List<TopicVO>,
        entity: EntityVo,
        isSavingEntity: Boolean?
    ): AssessmentEntityDetailsVo {
        val isAssessmentCompleted = entity.status.isCompletedWithSubmission()
        val items = mutableListOf<Expandable<String>>()

        // The instructions reappear whenever another attempt or a recertification is still
        // possible.
        if (hasPendingAssessmentAction(entity, gamificationEntity)) {
            items.add(buildInstructionsTitle(entity))
        }
        if (isAssessmentCompleted) {
            items.add(buildInstructionsHeader(isAssessmentCompleted))
            items.addAll(buildLoItems(gamificationEntity, loList, topicList, entity))
        } else if (hasTopicsOtherThanDefault(topicList)) {
            items.add(buildInstructionsHeader(isAssessmentCompleted))
            val loVos = buildLoVos(loList)
            items.addAll(buildTopicItems(topicList, loVos, false, isAssessmentCompleted))
        }
        val assessmentEntityDetailsVo = AssessmentEntityDetailsVo(
            entityVo = entity,
            gamificationEntityVo = gamificationEntity,
            isTimedAssessment = entity.isTimedAssessment(),
            isWrongAttemptPenaltyEnabled = isWrongAttemptPenaltyEnabled(entity),
            isPassingScoreEnabled = isPassingScoreEnabled(entity.passingCutOff),
            items = items,
            completedScoreDetails = AssessmentCompletedScoreDetails(
                isCertificatePresent(gamificationEntity?.certificate),
                isPassedCertificate(gamificationEntity?.certificate, gamificationEntity?.certificateRecieved ?: false),
                isCompletedStatus(gamificationEntity?.completionStatus)
            ),
            totalLoCount = loList.size,
            attemptedCount = loList.count { it.attempted },
            visitLaterCount = loList.count { it.visitLater },
            isSavingEntity = isSavingEntity ?: false

        )
        return assessmentEntityDetailsVo.copy(
            assessmentState = getAssessmentState(assessmentEntityDetailsVo)
        ).let { it.copy(assessmentButtonVisibility = getButtonVisibility(it.assessmentState, isAssessmentCompleted)) }
    }

    /**
     * Returns false only when three things hold: the submission is completed, there is no
     * reattempt or the record is PASS, and recertify is not allowed. For example, a completed but
     * failed attempt with a reattempt left returns true.
     */
    private fun hasPendingAssessmentAction(
        vo: EntityVo,
        gamificationEntity: GamificationEntityVO?
    ): Boolean {
        if (vo.status.isCompletedWithSubmission()
            && (!vo.canReattempt() || gamificationEntity?.completionStatus == CompletionStatus.PASS)
            && !vo.caReCertify()
        ) {
            return false
        }
        return true
    }

    /**
     * Counts as passed only when a certificate exists, is not disabled, and the received flag is
     * true. A null enabled counts as enabled.
     */
    private fun isPassedCertificate(certificate: Certificate?, received: Boolean): Boolean {
        return if (certificate != null && certificate.enabled != false) {
            received
        } else {
            false
        }
    }

    private fun isCompletedStatus(status: CompletionStatus?): Boolean {
        return status == CompletionStatus.PASS
    }

    /**
     * Uses the same presence rule as isPassedCertificate: non-null and enabled not false.
     */
    private fun isCertificatePresent(certificate: Certificate?): Boolean {
        return certificate != null && certificate.enabled != false
    }

    /**
     * Entities that are not assessments get a default AssessmentState. canReattempt turns false
     * once the record is PASS. timeoutTime is -1 without a record. timeLimit comes from
     * timeLimitFor and not from the entity's own timeLimit.
     */
    private fun getAssessmentState(assessmentDetailsVo: AssessmentEntityDetailsVo): AssessmentState {
        val entityVo = assessmentDetailsVo.entityVo
        val gamificationEntityVO = assessmentDetailsVo.gamificationEntityVo
        return if (entityVo.entityType == EntityType.ASSESSMENT) {
            val notStarted = entityVo.status == EntityStatus.NOT_STARTED
            val inProgress = isInProgress(entityVo)
            val isTimed = entityVo.isTimedAssessment()
            val timeoutTime = gamificationEntityVO?.timeoutTime ?: -1L
            val timeLimit = timeLimitFor(entityVo.isTimedAssessment())
            val canReattempt = entityVo.canReattempt() && gamificationEntityVO?.completionStatus != CompletionStatus.PASS
            val remainingAttemptsCount = entityVo.remainingAttemptsCount()
            val allowedReattemptsCount = entityVo.numberOfAllowedReattempts ?: 0
            val caReCertify = entityVo.caReCertify()
            val isSavingEntity = assessmentDetailsVo.isSavingEntity

            AssessmentState(
                notStarted = notStarted,
                inProgress = inProgress,
                isTimed = isTimed,
                timeoutTime = timeoutTime,
                timeLimit = timeLimit,
                canReattempt = canReattempt,
                remainingAttemptsCount = remainingAttemptsCount,
                allowedReattemptsCount = allowedReattemptsCount,
                caReCertify = caReCertify,
                isSavingEntity = isSavingEntity
            )
        } else {
            AssessmentState()
        }
    }

    /**
     * The bottom bar's actions for the state: start before the first attempt, the timer and resume
     * while it runs, then reattempt while attempts remain, else recertify, else the completed text.
     */
    private fun getButtonVisibility(state: AssessmentState, isCompleted: Boolean): AssessmentButtonVisibility {
        // Reattempt takes priority over recertify, and completed shows only when neither applies.
        // For example, completed with both canReattempt and caReCertify true shows only reattempt.
        val showReattempt = isCompleted && state.canReattempt
        val showRecertify = isCompleted && !showReattempt && state.caReCertify
        return AssessmentButtonVisibility(
            showStart = state.notStarted,
            showInProgress = state.inProgress,
            runningOutTime = state.timeLimit,
            timeRemaining = state.timeoutTime,
            showReattempt = showReattempt,
            reattemptCount = state.remainingAttemptsCount,
            maxReattempts = state.allowedReattemptsCount,
            showRecertify = showRecertify,
            showCompleted = isCompleted && !showReattempt && !showRecertify,
        )
    }

    /** Reloads the assessment from the server, as on the first load. */
    override fun refresh() = initialize()

    /**
     * Returns the same relay that setDrawerState writes to, so callers see every syncing change.
     */
    fun getSyncObservable(): NavigationRelay<Boolean> {
        return drawerStateRelay
    }

    fun getEntitySubject(): BehaviorSubject<AssessmentEntityDetailsVo> {
        return entitySubject
    }

    private fun setDrawerState(isSyncing: Boolean) {
        drawerStateRelay.accept(isSyncing)
    }

    /**
     * The JvmName renames the getter so it does not clash on the JVM with the getTrackingPageName
     * override below.
     */
    @get:JvmName("pageName")
    val trackingPageName: String
        get() = "module_overview_page"

    override fun getTrackingPageName(): String = trackingPageName

    /**
     * Renamed for the same reason as trackingPageName. It is empty when the argument is absent.
     */
    @get:JvmName("redirectedFrom")
    val fromScreen: String
        get() = savedStateHandle.get<String>("fromScreen") ?: ""

    override fun getFromScreen(): String = fromScreen

    /**
     * Returns an empty map when the lite entity argument is missing.
     */
    override fun getTrackingPageData(): Map<String, String> {
        val entityVo = getEntityVoLite()
        return entityVo?.let {
            mapOf(
                "module_id" to entityVo.id,
                "module_name" to entityVo.entityName,
                "module_type" to entityVo.entityType.name,
                "module_status" to entityVo.status.name,
                "redirected_from" to fromScreen
            )
        } ?: emptyMap()
    }

    /**
     * Stays null until the first combined details reach entitySubject.
     */
    fun getEntityStatus(): EntityStatus? = entitySubject.value?.entityVo?.status

    /**
     * A timed assessment that is IN_PROGRESS but already timed out counts as not in progress, so
     * the resume state is not shown for it.
     */
    private fun isInProgress(entityVo: EntityVo): Boolean {
        return if (entityVo.isTimedAssessment())
            entityVo.status == EntityStatus.IN_PROGRESS && !entityVo.isAssessmentTimeOut()
        else entityVo.status == EntityStatus.IN_PROGRESS
    }

    /**
     * Throws when the viaDeeplink key is absent, while via_notification falls back to false.
     */
    fun isViaDeeplink(): Boolean {
        return savedStateHandle.get<Boolean>("viaDeeplink")!!
    }

    fun isViaNotification(): Boolean {
        return savedStateHandle.get<Boolean>("via_notification") ?: false
    }

    fun getEntityVo(): EntityVo? {
        return entitySubject.value?.entityVo
    }

    /**
     * Read from the argument bundle. When it is null, initialize logs instead of tracking a page
     * view.
     */
    fun getEntityVoLite(): EntityVoLite? {
        return savedStateHandle.get<EntityVoLite>("com.caltavik:ARG:Course:ENTITY_LITE")
    }

    /**
     * Falls back to an empty string when the argument is absent.
     */
    fun getEntityIdValue(): String {
        return savedStateHandle.get<String>("entityId") ?: ""
    }

    /**
     * Falls back to an empty string when there is no next entity.
     */
    fun getNextEntityIdValue(): String {
        return savedStateHandle.get<String>("com.caltavik:ARG:Entity:NEXT_ENTITY_ID") ?: ""
    }

    /**
     * Throws when seriesId is absent, and initialize calls this, so the screen needs the argument.
     */
    fun getSeriesIdString(): String {
        return savedStateHandle.get<String>("seriesId")!!
    }

    /**
     * Throws when entityVersion is absent, and initialize calls this as well.
     */
    fun getEntityVersionValue(): Int {
        return savedStateHandle.get<Int>("entityVersion")!!
    }

    /**
     * Stays true until clearResumeFlag writes false.
     */
    fun shouldResumeAssessment(): Boolean {
        return savedStateHandle.get<Boolean>("resumeAssessment") ?: false
    }

    /**
     * The model state is pushed first so the details stream starts at once. The server refresh
     * then runs on the IO dispatcher. It also runs again on every refresh call.
     */
    fun initialize() {
        val modelState = AssessmentFragmentModelState(
            getNextEntityIdValue(),
            getEntityIdValue(),
            getSeriesIdString(),
            getEntityVersionValue()
        )
        modelStateSubject.onNext(modelState)
        viewModelScope.launch(Dispatchers.IO) {
            // Only the first SUBMIT action is considered, and having none counts as not in
            // progress.
            val submitAction = entityRepository.getPendingActions(getEntityIdValue())
                .firstOrNull { it.actionType == EntityPendingActionType.SUBMIT }
            val isSubmitInProgress = submitAction?.actionStatus?.inProgress() ?: false
            // Skip the refresh while a submission is still being synced
            if (!isSubmitInProgress) {
                // The fetch request is issued inside getGalriTiaStatusForEntity itself. The
                // returned sync observable is not subscribed here.
                getGalriTiaStatusForEntity(modelState)
            }
        }
        // Page views are tracked only when the lite entity argument exists, because the tracking
        // data is built from it.
        if (getEntityVoLite() != null) {
            trackPageView()
        } else {
            logError("Entity details content load tracking error for" + getEntityIdValue())
        }
    }

    /**
     * combineLatest emits nothing until all five sources have emitted once. After that, any new
     * value rebuilds the details. Only the first gamification record is used. isSavingEntity
     * follows the first pending action's inProgress and is false when the list is empty.
     */
    fun observeEntityDetails(state: AssessmentFragmentModelState): Flowable<AssessmentEntityDetailsVo> {
        val entityFlow = contentDataRepository.fetchEntity(state.entityID)

        val loList =
            contentDataRepository.fetchWelbeTraDetails(state.entityID, state.entityVersion)

        val topicVo = contentDataRepository.fetchTopics(state.entityID, state.entityVersion)

        val gamificationEntityFlow = entityRepository.getGamificationEntities(state.entityID, state.entityVersion)

        val saveStatusFlow = assessmentManager.getPendingActions(state.entityID)
            .toFlowable(BackpressureStrategy.LATEST)

        return Flowable.combineLatest(
            entityFlow,
            loList,
            topicVo,
            gamificationEntityFlow,
            saveStatusFlow,
            Function5 { entity: EntityVo,
                        learningObjects: List<WelbeTraDetailVo>,
                        topics: List<TopicVO>,
                        gamificationEntities: List<GamificationEntityVO>,
                        pendingActions: List<EntityPendingAction> ->
                createDetailsVo(
                    gamificationEntities.firstOrNull(),
                    learningObjects,
                    topics,
                    entity,
                    if (pendingActions.isNotEmpty()) pendingActions[0].actionStatus.inProgress() else false
                )
            }
        ).doOnNext { entityVo ->
            if (entityVo.entityVo.status == EntityStatus.IN_PROGRESS) {
                // Details showing IN_PROGRESS clear the syncing flag set when a start began.
                getSyncObservable().accept(false)
            }
        }
    }

    /**
     * Starts the fetch and sync, reports Failed and Cancelled through showSyncErrors, reports
     * Failed again as a throwable, and passes on only Succeeded states.
     */
    private fun fetchLearningObjects(state: AssessmentFragmentModelState): Observable<SyncManager.SyncState> {
        return getGalriTiaStatusForEntity(state)
            .doOnNext { syncStatus -> showSyncErrors(syncStatus) }
            .doOnNext { syncStatus ->
                if (syncStatus is SyncManager.SyncState.Failed) {
                    syncStatus.exception.reportThrowable(trackingPageName, ErrorVisibility.USER_FACING, ErrorSource.WORKFLOW)
                }
            }
            .filter { syncStatus -> isSyncFinished(syncStatus) }
    }

    /**
     * Reads both subjects at subscription time and emits the pair at most once, and only when both
     * hold a value. It does not call onComplete, so chains built on it end only when disposed.
     */
    private fun getStartOfStateFlow(): Observable<Pair<AssessmentFragmentModelState, AssessmentEntityDetailsVo>> {
        return Observable.create {
            val modelState = modelStateSubject.value
            val entityDetails = entitySubject.value
            if (modelState != null && entityDetails != null) {
                it.onNext(Pair(modelState, entityDetails))
            }
        }
    }

    /**
     * The tracking event fires before the connectivity check. Offline, it raises NoInternetRetry
     * and emits nothing. Online, it sets syncing, queues START and waits for a successful sync of
     * that action. It then fetches and syncs the entity, waits for Succeeded, and emits the
     * content detail page with an empty content id, clearing the syncing flag on that emission.
     */
    fun startAssessment(): Observable<NavigationEvent> {
        logDebug("assessment", "Start Assessment Clicked")
        return getStartOfStateFlow()
            .doOnNext { (_, entityDetailsVo) ->
                Analytics.track(
                    AssessmentAnalytics.ctaClickedEvent(entityDetailsVo.entityVo, AssessmentAnalytics.AssessmentVisitType.Start)
                )
            }
            .switchMap { (modelState, entityDetailsVo) ->
                if (!networkMonitor.isOnline()) {
                    errorSubject.accept(NoInternetRetry)
                    Observable.empty<NavigationEvent>()
                } else {
                    setDrawerState(true)

                    startAssessmentFlow(entityDetailsVo, modelState)
                        .switchMap { fetchLearningObjects(modelState) }
                        .map<NavigationEvent> {
                            getEntityPageFor(entityDetailsVo.entityVo, "", modelState.pageType, modelState.nextEntityID)
                        }
                }
            }.doOnNext { setDrawerState(false) }
    }

    /**
     * The start card's click from the layout: starts the assessment, and where it leads goes out on
     * navigationEvents.
     */
    @Suppress("UNUSED_PARAMETER")
    fun onStartAssessmentClick(entityDetailsVo: AssessmentEntityDetailsVo?) {
        // The navigationEvents relay is the consumer, and the subscription is kept in disposables
        // with the others.
        disposables.add(startAssessment().subscribe(navigationEvents))
    }

    /**
     * The pending-action writes run when this method is called inside switchMap, before anything
     * subscribes to the returned stream. Clearing first leaves START as the only queued action for
     * the entity. Every status goes to onGalriTiaFinished, and only Success continues, mapped back
     * to the same model state.
     */
    private fun startAssessmentFlow(
        entityDetailsVo: AssessmentEntityDetailsVo,
        modelState: AssessmentFragmentModelState
    ): Observable<AssessmentFragmentModelState> {
        entityRepository.clearPendingActions(modelState.entityID)
        entityRepository.addPendingAction(
            EntityPendingAction(
                modelState.entityID,
                EntityPendingActionType.START,
                EntityPendingActionType.START.order,
                Date(),
                HashMap(),
                ActionStatus.ADDED,
                ""
            )
        )
        return galriTiaManager.observeEntity(modelState.entityID)
            .subscribeOn(Schedulers.io())
            .doOnNext { galriTiaStatus ->
                onGalriTiaFinished(galriTiaStatus, modelState.entityID)
            }.filter{
                isGalriTiaFinished(it)
            }
            .map { modelState  }
    }

    /**
     * Only an Error status changes anything. It clears the syncing flag. A SyncException is
     * reported and mapped to NoInternetRetry for NO_INTERNET or StartAssessmentError for any other
     * code. Any other throwable is only reported, with no user-facing error.
     */
    private fun onGalriTiaFinished(statusText: GalriTiaStatus, entityId: String) {
        logDebug("assessment", "Timed Assessment Dirty Sync $statusText")
        if (statusText is GalriTiaStatus.Error) {
            drawerStateRelay.accept(false)
            val exception = statusText.error
            if (exception is SyncException) {
                exception.errorResponse.reportErrorResponse(trackingPageName, ErrorVisibility.USER_FACING, ErrorSource.WORKFLOW)
                when (exception.errorResponse.errorCode) {
                    ErrorCodes.NO_INTERNET -> {
                        errorSubject.accept(NoInternetRetry)
                    }
                    else -> {
                        errorSubject.accept(StartAssessmentError)
                    }
                }
            } else {
                statusText.error.reportThrowable(trackingPageName, ErrorVisibility.USER_FACING, ErrorSource.WORKFLOW)
            }
        }
    }

    private fun isGalriTiaFinished(galriTiaStatus: GalriTiaStatus): Boolean {
        return galriTiaStatus is GalriTiaStatus.Success
    }

    /**
     * Emits the current details once, and only when the entity's penalty type passes
     * AttemptPenaltyChecker. Otherwise it emits nothing.
     */
    fun getCertificateResult(): Observable<AssessmentEntityDetailsVo> {
        return Observable.create {
            val entityDetailsVo = entitySubject.value
            if (entityDetailsVo != null &&
                AttemptPenaltyChecker.isValidPenaltyType(entityDetailsVo.entityVo.wrongAttemptPenaltyType)
            ) {
                it.onNext(entityDetailsVo)
            }
        }
    }

    /**
     * Enabled needs three things: a non-null entity, a penalty other than zero (null counts as
     * zero), and a valid penalty type.
     */
    private fun isWrongAttemptPenaltyEnabled(gamificationEntity: EntityVo?): Boolean {
        return gamificationEntity != null
                && (gamificationEntity.wrongAttemptPenalty ?: 0) != 0
                && AttemptPenaltyChecker.isValidPenaltyType(gamificationEntity.wrongAttemptPenaltyType)
    }

    /**
     * Disabled when the cut-off score is exactly 0 or the unit fails isValidCutOffUnit. A null
     * cut-off passes the first test, so the unit check decides.
     */
    private fun isPassingScoreEnabled(passingCutOffVo: PassingCutOffVo?): Boolean {
        return !(passingCutOffVo != null && passingCutOffVo.score == 0) &&
                AttemptPenaltyChecker.isValidCutOffUnit(passingCutOffVo?.unitType)
    }

    /**
     * Both Failed and Cancelled raise SyncFailedError. Idle, Running and Succeeded raise nothing.
     */
    fun showSyncErrors(syncStatus: SyncManager.SyncState) {
        when (syncStatus) {
            is SyncManager.SyncState.Failed, is SyncManager.SyncState.Cancelled -> {
                errorSubject.accept(SyncFailedError)
            }
            else -> {}
        }
    }

    /**
     * Does nothing until details are loaded or when the entity does not need freezing. Otherwise
     * the error shown depends on whether a recertify or a reattempt was attempted.
     */
    fun onShouldFreezeModule(isReCertify: Boolean) {
        getEntityVo()?.let {
            if (it.shouldFreezeModule()) {
                if (isReCertify) {
                    errorSubject.accept(ModuleExpiredNoRecertify)
                } else {
                    errorSubject.accept(ModuleExpiredNoReattempt)
                }
            }
        }
    }

    /**
     * The syncing flag is set at call time, before any subscription. Every result clears it again.
     * An error raises StartAssessmentError and is reported. A success resets assessmentManager and
     * then emits the content detail page. distinctUntilChanged drops repeated equal successes.
     */
    fun reAttemptReCertifyAssessment(isReCertify: Boolean): Observable<NavigationEvent> {
        logDebug("Assessment", if (isReCertify) "Making re-certify call" else "Making re-attempt call")
        setDrawerState(true)
        return getStartOfStateFlow()
            .doOnNext { (_, entityDetailsVo) ->
                Analytics.track(
                    AssessmentAnalytics.ctaClickedEvent(
                        entityDetailsVo.entityVo,
                        if (isReCertify) AssessmentAnalytics.AssessmentVisitType.Recertify
                        else AssessmentAnalytics.AssessmentVisitType.Reattempt
                    )
                )
            }
            .switchMap { (modelState, entityDetailsVo) ->

                // Update Backend
                entityRepository.fetchObject(modelState.entityID, isReCertify)
                    .toObservable()
                    .doOnNext { result ->
                        getSyncObservable().accept(false)
                        if (result is Result.Error<*>) {
                            errorSubject.accept(StartAssessmentError)
                            result.reportResultError(trackingPageName, ErrorVisibility.USER_FACING, ErrorSource.WORKFLOW)
                        } else if (result is Result.Success<*>) {
                            assessmentManager.reset()
                        }
                    }
                    .filter { result -> result is Result.Success<*> }
                    .distinctUntilChanged()
                    .map<NavigationEvent> {
                        getEntityPageFor(entityDetailsVo.entityVo, "", modelState.pageType, modelState.nextEntityID)
                    }
                    .doOnNext {
                        logDebug("Assessment", "Sending content detail navigation event $it")
                    }
            }
    }

    /**
     * Only timed assessments write the flag. The key is the entity id followed by
     * _ASSESSMENT_TIME_UP_DISPLAYED, e.g. abc_ASSESSMENT_TIME_UP_DISPLAYED. commit writes
     * synchronously on the calling thread.
     */
    fun trackCertificateDialog() {
        val entity = getEntityVo()
        entity?.let {
            if (it.isTimedAssessment()) {
                val editor = prefs.edit()
                editor.putBoolean(
                    String.format("%1s_ASSESSMENT_TIME_UP_DISPLAYED", getEntityIdValue()),
                    false
                )
                editor.commit()
            }
        }
    }

    /**
     * The fetch request is issued when this method is called, whether or not the returned sync
     * stream is subscribed. Both the fetch and the sync use HIGH priority.
     */
    fun getGalriTiaStatusForEntity(state: AssessmentFragmentModelState): Observable<SyncManager.SyncState> {
        val priority = FetchPriority.HIGH
        dataFetcher.fetchEntityLearningObjects(
            state.entityID,
            true,
            true,
            state.seriesId,
            priority
        )
        return syncManager.syncWithPriority(state.entityID, priority)
    }

    companion object {
        /**
         * A timed assessment gets 10 minutes, which is 600,000 ms. An untimed one gets -1.
         */
        fun timeLimitFor(timedAssessment: Boolean): Long {
            return if (timedAssessment) {
                TimeUnit.MINUTES.toMillis(10)
            } else {
                -1L
            }
        }
    }

    /**
     * Returns null before any details exist. A missing time limit becomes -1. The unattempted
     * count is total minus attempted, e.g. 10 rows with 7 attempted gives 3.
     */
    fun getGamificationTimeData(): AssessmentTimeUpVo? {
        val entityDetailsVo = entitySubject.value
        entityDetailsVo?.let { detailsVo ->
            val timeLimit = detailsVo.entityVo.timeLimit ?: -1
            return with(detailsVo) {
                AssessmentTimeUpVo(
                    entityVo = entityVo,
                    timeLimit = timeLimit,
                    unAttemptedCount = totalLoCount - attemptedCount,
                    visitLaterLOCount = visitLaterCount
                )
            }
        }
        return null
    }

    /**
     * Returns silently when the details, the gamification record or the URL is null. A blank URL
     * raises CertificateProcessing instead. A non-blank one is tracked and then opened as a
     * PreviewImage event.
     */
    fun logCertificateUrl(assessmentEntityUiVo: AssessmentEntityDetailsVo?) {
        assessmentEntityUiVo ?: return

        val assessmentEntityVo = assessmentEntityUiVo.gamificationEntityVo ?: return

        val certificateUrl = assessmentEntityVo.certificateUrl ?: return

        if (certificateUrl.isNotBlank()) {
            val gamificationEntityVo = assessmentEntityUiVo.gamificationEntityVo
            gamificationEntityVo?.apply {
                Analytics.track(
                    AssessmentAnalytics.certificateViewedEvent(
                        assessmentEntityUiVo.entityVo,
                        gamificationEntityVo
                    )
                )
            }
            navigationEvents.accept(
                AppNavEvent.PreviewImage(
                    fromScreen = trackingPageName,
                    url = certificateUrl
                )
            )
        } else {
            errorSubject.accept(CertificateProcessing)
        }
    }

    /**
     * The Review click is tracked before the filter, so clicks on rows other than SummaryLOVO are
     * still tracked but emit no event. A SummaryLOVO row opens its own content id.
     */
    fun getNavigateEventFromRecycler(recyclerItem: RecyclerRowItem<String>): Observable<NavigationEvent> {
        return getStartOfStateFlow().doOnNext { (_, entityDetailsVo) ->
            Analytics.track(
                AssessmentAnalytics.ctaClickedEvent(entityDetailsVo.entityVo, AssessmentAnalytics.AssessmentVisitType.Review)
            )
        }.map { (modelState, entityDetailsVo) ->
            Triple(modelState, entityDetailsVo, recyclerItem)
        }.filter { (_, _, recyclerRowItem) ->
            recyclerRowItem is SummaryLOVO
        }.map<NavigationEvent> { (modelState, entityDetailsVo, recyclerRowItem) ->
            val clickedLo = recyclerRowItem as SummaryLOVO
            getEntityPageFor(
                entityDetailsVo.entityVo,
                clickedLo.getWelbeTraDetailVo().contentId,
                modelState.pageType,
                modelState.nextEntityID
            )
        }
    }

    /**
     * The entity, next entity and series ids come from current state, and the lite entity may be
     * null here.
     */
    fun getSummaryFragmentNavigateEvent(): Observable<NavigationEvent> {
        return getStartOfStateFlow().map<NavigationEvent> { (modelState, _) ->
            EntityPage.HallOfFamePage(
                modelState.entityID,
                modelState.nextEntityID,
                this.getSeriesIdString(),
                7,
                0,
                false,
                getEntityVoLite(),
                trackingPageName
            )
        }
    }

    /**
     * Everything runs on the subscribing thread. blockingFirst waits for the current state pair.
     * It resumes at the first unattempted row in topicDisplayIndex order, or the first row when
     * all are attempted. With no rows it requests a fetch and raises ContentNotLoaded. The Resume
     * event is tracked in every branch.
     */
    fun getDetailsNavigationEventForResume(): Observable<NavigationEvent> {
        return Observable.create<NavigationEvent> { emitter ->
            logDebug("assessment", "Resume clicked")
            val (state, details) = getStartOfStateFlow().blockingFirst()
            val loList = contentDataRepository.fetchWelbeTraDetailList(state.entityID, state.entityVersion)
                .sortedBy { it.topicDisplayIndex }
            val firstUnattemptedLo = loList.firstOrNull { !it.attempted }

            logDebug("assessment", "LO Size : ${loList.size}")
            if (firstUnattemptedLo != null) {
                emitter.onNext(
                    getEntityPageFor(
                        details.entityVo,
                        firstUnattemptedLo.contentId,
                        state.pageType,
                        state.nextEntityID
                    )
                )
            } else if (loList.isNotEmpty()) {
                emitter.onNext(
                    getEntityPageFor(
                        details.entityVo,
                        loList.first().contentId,
                        state.pageType,
                        state.nextEntityID
                    )
                )
            } else {
                dataFetcher.fetchEntityLearningObjects(
                    state.entityID,
                    false,
                    true,
                    state.seriesId,
                    FetchPriority.HIGH
                )
                errorSubject.accept(ContentNotLoaded)
            }
            Analytics.track(
                AssessmentAnalytics.ctaClickedEvent(details.entityVo, AssessmentAnalytics.AssessmentVisitType.Resume)
            )
        }
    }

    /**
     * Writes to saved state, so shouldResumeAssessment returns false from then on, including after
     * the state is restored.
     */
    fun clearResumeFlag() {
        savedStateHandle["resumeAssessment"] = false
    }
}
