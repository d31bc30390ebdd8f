/*
 * Turns assessment content into the drawer's view state: a list of learning objects, optionally
 * grouped by topic, plus filter tabs with counts and a submit flag. Each public setter copies the
 * model state held in a BehaviorSubject and emits it again. The subject maps every emission
 * through buildState and posts the result to stateLiveData. setContentPlayerData must run first,
 * because the other setters do nothing until the subject holds a state. The SavedStateHandle keeps
 * the expanded topic ids and the current learning object id, so both survive process recreation.
 */
package com.caltavik.android.modules.content.detail.fragment.drawer

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import app.analytics2.Analytics
import app.contentdrawer.AssessmentDrawerModelState
import app.contentdrawer.AssessmentDrawerViewState
import app.contentplayer.ContentPlayerData
import app.drawer.DrawerEntityDetail
import app.util.WelbeTraProcessor
import app.util.formatNumber
import app.util2.ResourceProvider
import viewmodel2.AssistedFactory

import assessment.summary.ExpandableTopicVo
import assessment.summary.buildSummaryText
import assessment.summary.markLastLo
import assessment.ui.AssessmentAnalytics
import assessment2.AssessmentDrawerTab
import assessment2.AssessmentDrawerTabType

import com.caltavik.android.base.viewmodel.BaseViewModel
import com.caltavik.android.modules.entity.details.assessment.service.AssessmentManagerClient
import com.caltavik.android.parser.dwo.module.base.ActionStatus
import com.caltavik.android.vos.coaching.Expandable
import com.caltavik.android.vos.content.TopicVO
import com.caltavik.assessment.R

import drawer.DrawerWelbeTraVo

import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject

class AssessmentDrawerFragmentViewModel(
    private val handle: SavedStateHandle,
    private val resourceHelper: ResourceProvider,
    private val welbeTraHelper: WelbeTraProcessor,
    private val assessmentManager: AssessmentManagerClient
): BaseViewModel() {

    /**
     * Keeps the latest model state, so each setter can copy it and emit a new one.
     */
    private val stateSubject = BehaviorSubject.create<AssessmentDrawerModelState>()
    val stateLiveData = MutableLiveData<AssessmentDrawerViewState>()

    /**
     * postValue lets buildState run on whatever thread emits. The subscription is added to
     * disposables so it ends with the ViewModel.
     */
    init {
        stateSubject.map(::buildState)
            .subscribe(stateLiveData::postValue)
            .addTo(disposables)
    }

    /**
     * All three counts come from the raw collected list, not from the filtered lists, which may
     * hold topic sections rather than items. For example, 5 items with 2 marked for later and 1
     * unattempted give the tabs All 5, Marked 2 and Unanswered 1.
     */
    private fun buildState(state: AssessmentDrawerModelState) : AssessmentDrawerViewState {
        val uiList = arrayListOf<Expandable<String>>()
        // The drawer entity detail is always emitted hidden.
        val drawerEntityDetail = state.contentPlayerData.toContentData().apply {
            isVisible = false
        }
        val all = filterLearningObjects(state, false, false)
        val allCount = state.contentPlayerData.collectLearningObjects(welbeTraHelper).size
        val visitLater = filterLearningObjects(state, true, false)
        val markedCount = state.contentPlayerData.collectLearningObjects(welbeTraHelper).count { it.visitLater }
        val unAttempted = filterLearningObjects(state, false, true)
        val unAttemptedCount = state.contentPlayerData.collectLearningObjects(welbeTraHelper).count { !it.attempted }
        val isMarkedOnly = state.footerSubmitViewClicked
        addFilteredItems(state, all, visitLater, unAttempted, uiList)

        // An empty filtered tab falls back to the full list
        if (state.selectedTabType == AssessmentDrawerTabType.VISIT_LATER && visitLater.isEmpty()) {
            // This changes selectedTabType on the object the subject holds, so the fallback to ALL
            // also carries into later copies of the state.
            state.selectedTabType = AssessmentDrawerTabType.ALL
            uiList += all
        } else if (state.selectedTabType == AssessmentDrawerTabType.UN_ATTEMPTED && unAttempted.isEmpty()) {
            state.selectedTabType = AssessmentDrawerTabType.ALL
            uiList += all
        }

        val tabs = buildTabs(state, allCount, markedCount, unAttemptedCount)
        // The footer flag is passed to the view state as 1 or 0.
        return AssessmentDrawerViewState(unAttemptedCount, markedCount, uiList, drawerEntityDetail, if (isMarkedOnly) 1 else 0, canSubmit(drawerEntityDetail, state), tabs)
    }

    val expandedTopics: Set<String>
        get() = handle.get<Set<String>>(EXPANDED_TOPICS) ?: setOf()


    val welbeTraId: String?
        get() = handle.get<String>(LEARNING_OBJECT_ID)

    /**
     * Items are numbered by their 1-based position in the full list before filtering, so an item
     * keeps its number on every tab. When both flags are set, unAttempted wins. If the topics are
     * named, the kept items are then grouped into topic sections.
     */
    private fun filterLearningObjects(state: AssessmentDrawerModelState, visitLater : Boolean, unAttempted : Boolean) : List<Expandable<String>> {
        val drawerItems = state.contentPlayerData
            .collectLearningObjects(welbeTraHelper)
            .mapIndexed { index, welbeTraDetailVo ->
                DrawerWelbeTraVo(
                    welbeTraDetailVo.itemId,
                    (index + 1).formatNumber(),
                    welbeTraDetailVo
                )
            }

        val filteredDrawerItems = arrayListOf<DrawerWelbeTraVo>()
        drawerItems.forEach {
            if (when {
                    unAttempted -> !it.isAttempted()
                    visitLater -> it.isVisitLater()
                    else -> true
                }) {
                filteredDrawerItems.add(it)
            }
        }

        // A null or empty topic list counts as having no named topics, so the flat list is
        // returned.
        return if ((state.contentPlayerData.topicList ?: emptyList()).hasNamedTopics()) {
            val topicList = state.contentPlayerData.topicList ?: emptyList()
            buildTopicSections(
                topicList, filteredDrawerItems, state.contentPlayerData.gamificationEntityVO?.status?.isCompleted() ?: false
            )
        } else {
            filteredDrawerItems
        }
    }

    /**
     * Topics are sorted by displayIndex, and any topic with none of the given items among its
     * ordered child ids is dropped. An empty item list gives no sections at all.
     */
    private fun buildTopicSections(
        topicList: List<TopicVO>,
        drawerItems: List<DrawerWelbeTraVo>,
        isActivityCompleted: Boolean
    ): List<ExpandableTopicVo> = if (drawerItems.isEmpty()) {
            emptyList()
    } else {
            topicList.sortedWith(DisplayIndexComparator())
                .filter { topic ->
                    val childItems = drawerItems.filter {
                        topic.getOrderedChildIds().contains(it.id)

                    }
                    childItems.isNotEmpty()
                }
                .map { topicItem ->
                    val childItems = drawerItems
                        .filter {
                            topicItem.getOrderedChildIds().contains(it.id)
                        }
                    // A section starts expanded only if it contains the item whose id is stored
                    // under LEARNING_OBJECT_ID. The subtitle summary uses the activity's
                    // completion state together with the topic's maximum score and question count.
                    ExpandableTopicVo(
                        id = topicItem.id,
                        title = topicItem.title ?: "",
                        subTitle = buildSummaryText(childItems,
                            isActivityCompleted,
                            resourceHelper,
                            topicItem.getMaxScore(),
                            topicItem.getNoOfQuestions()
                        ),
                        isExpanded = childItems.any { it.itemId == welbeTraId },
                        items = childItems.markLastLo(),
                        true,
                        true
                    )
                }
    }

    /**
     * Adds nothing while the footer submit view is clicked. A tab type other than the three listed
     * also adds nothing.
     */
    private fun addFilteredItems(
        state: AssessmentDrawerModelState,
        all: List<Expandable<String>>,
        visitLater: List<Expandable<String>>,
        unAttempted: List<Expandable<String>>,
        uiList: ArrayList<Expandable<String>>
    ) {
        if (!state.footerSubmitViewClicked) {
            when (state.selectedTabType) {
                AssessmentDrawerTabType.ALL -> uiList.addAll(all)
                AssessmentDrawerTabType.VISIT_LATER -> uiList.addAll(visitLater)
                AssessmentDrawerTabType.UN_ATTEMPTED -> uiList.addAll(unAttempted)
                else -> {}
            }
        }
    }

    /**
     * Submitting is offered only while the entity is not completed with a submission and the
     * footer submit view is not active.
     */
    private fun canSubmit(drawerEntityDetail: DrawerEntityDetail, state: AssessmentDrawerModelState): Boolean = !drawerEntityDetail.entityVo.status.isCompletedWithSubmission() && !state.footerSubmitViewClicked

    /**
     * Clears only the footer flag. The selected tab stays as it is.
     */
    fun resetFilters() {
        val currentState = stateSubject.getValue()
        if (currentState != null) {
            stateSubject.onNext(currentState.copy(footerSubmitViewClicked = false))
        }
    }

    fun setMarkedOnly(mark: Boolean) {
        val currentState = stateSubject.getValue()
        if (currentState != null) {
            stateSubject.onNext(currentState.copy(footerSubmitViewClicked = mark))
        }
    }

    /**
     * The tab change is applied only when a state already exists. Otherwise the copy is null and
     * nothing is emitted.
     */
    fun selectTab(selectedChip: AssessmentDrawerTabType) {
        val currentState = stateSubject.getValue()?.copy(selectedTabType = selectedChip)
        if (currentState != null) {
            stateSubject.onNext(currentState)
        }
    }

    /**
     * Once the entity is completed with a submission, no tabs are shown. Otherwise All is always
     * present, and Marked and Unanswered appear only when their count is above zero. A tab is
     * marked selected by comparing its type with selectedTabType.
     */
    private fun buildTabs(
        state: AssessmentDrawerModelState,
        allCount: Int,
        markedCount: Int,
        unAttemptedCount: Int
    ): ArrayList<AssessmentDrawerTab> {

        return if (state.contentPlayerData.entityVo?.status?.isCompletedWithSubmission() == true) {
            arrayListOf()
        } else {
            val tabs = arrayListOf<AssessmentDrawerTab>()
            tabs.add(AssessmentDrawerTab(resourceHelper.getFormattedString(R.string.all_tab,  allCount.formatNumber()),
                AssessmentDrawerTabType.ALL == state.selectedTabType, AssessmentDrawerTabType.ALL))
            if (markedCount > 0)
                tabs.add(
                    AssessmentDrawerTab(resourceHelper.getFormattedString(R.string.marked_tab,  markedCount.formatNumber()),
                    AssessmentDrawerTabType.VISIT_LATER == state.selectedTabType,
                    AssessmentDrawerTabType.VISIT_LATER)
            )
            if (unAttemptedCount > 0)
                tabs.add(
                    AssessmentDrawerTab(resourceHelper.getFormattedString(R.string.unanswered_tab,  unAttemptedCount.formatNumber()),
                    AssessmentDrawerTabType.UN_ATTEMPTED == state.selectedTabType,
                    AssessmentDrawerTabType.UN_ATTEMPTED)
                )

            tabs
        }
    }

    interface Factory: AssistedFactory<AssessmentDrawerFragmentViewModel>

    /**
     * Creates the first state with its default tab and flags if none exists. Later calls replace
     * only contentPlayerData and keep the selected tab and footer flag.
     */
    fun setContentPlayerData(contentPlayerData: ContentPlayerData)  {
        val currentState = stateSubject.getValue()
         stateSubject.onNext(
            currentState?.copy(contentPlayerData = contentPlayerData) ?:
            AssessmentDrawerModelState(contentPlayerData = contentPlayerData)
        )
    }

    // Topics are shown only when the first topic is not the default one
    private fun List<TopicVO>.hasNamedTopics(): Boolean = !(firstOrNull()
        ?.id
        ?.startsWith("DEFAULT_TOPIC") ?: true)

    fun setWelbeTraId(loId: String) {
        handle.set(LEARNING_OBJECT_ID, loId)
    }

    /**
     * Needs a current state whose content has an entityVo, otherwise the !! throws. It starts the
     * submission, records the review-and-submit analytics event, and returns the action status
     * stream for that entity id.
     */
    fun startAssessment(): Observable<ActionStatus> {
        return stateSubject.getValue()?.contentPlayerData?.entityVo?.let {
            assessmentManager.submitAssessment(it.id, it.seriesId, REVIEW_AND_SUBMIT_VISIT_SOURCE)
            Analytics.track(AssessmentAnalytics.buildReviewAndSubmitEvent(it))
            assessmentManager.observeActionStatus(it.id)
        }!!
    }

    /**
     * An empty string stands in when no source screen was saved.
     */
    override fun getFromScreen(): String = handle.get<String>("fromScreen") ?:""

    /**
     * Flips membership of topicId and writes the set back under the same key that expandedTopics
     * reads.
     */
    fun toggleTopicExpanded(topicId: String) {
        val expanded = handle.get<MutableSet<String>>(EXPANDED_TOPICS) ?: mutableSetOf()
        if (expanded.contains(topicId)) {
            expanded.remove(topicId)
        } else {
            expanded.add(topicId)
        }
        handle.set(EXPANDED_TOPICS, expanded)
    }

    /**
     * The page is tracked under a fixed name, with the source screen as its only data.
     */
    override fun getTrackingPageData() = mapOf("redirected_from" to getFromScreen())
    override fun getTrackingPageName() = "do_not_track_me"

    /**
     * Sorts topics in ascending displayIndex order.
     */
    private class DisplayIndexComparator : Comparator<TopicVO> {
        override fun compare(o1: TopicVO, o2: TopicVO): Int {
            return compareValues(o1.displayIndex, o2.displayIndex)
        }
    }

    companion object {
        /**
         * This key is shared between the saved argument for the current learning object and
         * setWelbeTraId.
         */
        const val LEARNING_OBJECT_ID = "com.caltavik:ARGS:ContentDetail:LEARNING_OBJECT_ID"
        private const val EXPANDED_TOPICS = "EXPANDED_TOPICS"
        /**
         * Passed to submitAssessment as the source of the submission.
         */
        const val REVIEW_AND_SUBMIT_VISIT_SOURCE = "content_player_view"
    }
}
