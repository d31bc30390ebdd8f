/*
 * Drives an entity details screen. On creation it posts a loading state and builds a flow of paged
 * entity lists, chosen by a view type read from the SavedStateHandle, and fills in coaching
 * entities with their latest received review state. Each result is pushed to entitiesSubject, and
 * the matching empty, idle or error view state is posted. In parallel it starts a sync for the
 * current entity and shows sync failures only while no non-empty list is on screen. Scroll
 * position events flow back into onEntityPositionChange, which picks the selected index and writes
 * the selected, next and series ids into the handle, so getters such as getEntityId always report
 * the current selection.
 */
package com.caltavik.android.modules.entity.details

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.PagedList
import com.harley_davidson.hdu.R
import com.caltavik.android.base.viewmodel.BaseNavigatorViewModel
import com.caltavik.android.core.ui.fragments.ActionId
import com.caltavik.android.database.enums.EntityType
import com.caltavik.android.exceptions.toError
import com.caltavik.android.vos.entity.EntityVo
import com.caltavik.felix.beans.program.ProgramAccessType
import com.caltavik.felix.models.coaching.CoachingLearnerDetailsModel
import com.caltavik.felix.readiness.models.ProgramModel
import com.caltavik.sync.manager.SyncManager
import navigation.events.getIntOrNull
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import app.error.state.ErrorMessage
import app.factory.notification.NotificationHelper
import app.util.handleThrowable
import com.f2prateek.rx.preferences2.RxSharedPreferences
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import error.reporting.reportThrowable
import app.tracking.error.ErrorSource
import app.tracking.error.ErrorVisibility
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take
import app.paging.toPagingData
import app.reviewer.di.observeOnMain
import app.di.providers.EntityDataSource
import logging.logError
import logging.logMessage
import app.sync.di.EntityFetchApi
import app.sync.di.FetchPriority
import app.util2.ResourceProvider
import app.util2.launchWithHandler
import factory.BaseViewModelFactory
import ui.state2.UiState
import app.session.AppSessionStore

/**
 * The SavedStateHandle comes from the assisted Factory when the instance is created, and the other
 * dependencies come from the injector. The handle also stores the launch arguments and the current
 * selection, so most getters below read it directly.
 */
class EntityDetailsFragmentViewModel @AssistedInject constructor(
    @Assisted private val handle: SavedStateHandle,
    private val entityRepository: EntityDataSource,
    private val rxSharedPreferences: RxSharedPreferences,
    private val syncManager: SyncManager,
    private val resourceHelper: ResourceProvider,
    private val dataFetcher: EntityFetchApi,
    private val notificationHelper: NotificationHelper,
    private val coachingLearnerDetailsModel: CoachingLearnerDetailsModel,
    private val userContext: AppSessionStore,
    private val programModel: ProgramModel
) : BaseNavigatorViewModel() {

    /**
     * A BehaviorSubject holds the latest list so that onEntityPositionChange, the collect error
     * handler and the sync subscriber can read its value at any time.
     */
    private val entitiesSubject = BehaviorSubject.create<PagedList<EntityVo>>()
    /**
     * The Triple holds the previous position, the current position and the selected entity, and
     * the previous position is -1 on the first selection.
     */
    private val selectedEntitySubject = BehaviorSubject.create<Triple<Int, Int, EntityVo>>()
    private val deeplinkUriLiveData = MutableLiveData<Uri>()
    private val entityTriggerSubject = PublishSubject.create<Triple<String, EntityType, Boolean>>()
    private val entityIdSubject = PublishSubject.create<String>()
    private val seriesIdSubject = PublishSubject.create<String>()
    private val refreshSubject = PublishSubject.create<Boolean>()
    /**
     * The Boolean tells onEntityPositionChange to look up the stored entity id instead of trusting
     * the position, and loadData emits false to reapply the current position after a new list
     * arrives.
     */
    private val scrollPositionSubject = PublishSubject.create<Pair<Int, Boolean>>()

    init {
        // Loading is posted before loadData runs, so the screen shows it until the first list,
        // empty result or error replaces it.
        viewStateLiveData.value = UiState.Loading()
        loadData()
    }

    /**
     * Starts a high-priority sync for the current entity and series and asks it to include the
     * series unless the view type is 7. Only Failed states pass downstream, and every other state
     * is dropped.
     */
    private fun observeSyncStatus(): Observable<SyncManager.SyncState.Failed> {
        return syncManager.startSync(
            getEntityId(),
            shouldFetchSeries(),
            true,
            getSeriesId(),
            FetchPriority.HIGH,
            ""
        ).filter {
            it is SyncManager.SyncState.Failed
        }.map { it as SyncManager.SyncState.Failed }
    }

    /**
     * Tracked events are cleared only when the entity id changes. An entity with the same id whose
     * data changed is still republished without clearing them. For example, selecting index 3 of a
     * five-item list stores the id at index 4 as the next id, while selecting index 4 stores "-1".
     */
    private fun updateSelectedEntity(index: Int, entityVo: EntityVo, entityVoList: PagedList<EntityVo>) {
        val selectedEntityVo = selectedEntitySubject.value?.third

        if (selectedEntityVo?.id != entityVo.id) {
            clearTrackedEvents()
        }

        if (selectedEntityVo != entityVo) {
            val nextEntityId = if (index < entityVoList.size - 1) {
                // "-1" is kept when there is no next entity in the list
                entityVoList[index + 1]?.id ?: "-1"
            } else {
                "-1"
            }
            // The handle is written before onNext, so subscribers that call getEntityId or
            // getNextEntityId during the emission already see the new entity.
            handle["com.caltavik:ARG:Entity:NEXT_ENTITY_ID"] = nextEntityId
            handle["entityId"] = entityVo.id
            handle["seriesId"] = entityVo.seriesId
            // first holds the previously selected position, second the new one
            selectedEntitySubject.onNext(Triple(selectedEntitySubject.value?.second ?: -1, index, entityVo))
            logMessage("EntityDetails onEntityPositionChange updating entity data. Selected entity position is  $index  and id is ${entityVo.id}")
        } else {
            logMessage("EntityDetails entity is already selected ignoring ui update for entity ${entityVo.id}.")
        }
    }

    fun getEntities(): Observable<PagedList<EntityVo>> {
        return entitiesSubject
    }

    private fun fetchEntityStatus(entityId: String, seriesId: String): Flow<Pair<String, String>> {
        return entityRepository.getEntityIdPairs(seriesId, entityId)
    }

    /**
     * Only the first program emission is used, so later program updates do not restart the list
     * query. A missing program counts as not ASSIGNED.
     */
    private fun fetchEntities(seriesId: String, forceRefresh: Boolean): Flow<PagedList<EntityVo>> {
        return programModel.program(
            forceRefresh,
            seriesId
        ).map { it.orNull }
            .take(1)
            .flatMapMerge { program ->
                entityRepository.getEntityList(
                    seriesId,
                    false,
                    forceRefresh,
                    program?.accessType == ProgramAccessType.ASSIGNED
                ).map { it.toPagingData() }
            }
    }

    private fun shouldFetchSeries(): Boolean {
        // View type 7 is the only type that leaves out the series in the sync request.
        return getEntityViewType() != 7
    }

    private fun isJitAssignment() = handle.get<Boolean>("isJitAssignmentDeeplink") ?: false

    private fun hasExceededTooltipCount(): Boolean {

        val count = rxSharedPreferences.getInteger("introductionVideoTooltip")

        // The check becomes true once the stored count passes 3, for example at 4.
        return count.get() > 3
    }

    private fun loadData() {
        // Earlier Rx subscriptions for sync and scroll are disposed before new ones are added, so
        // repeated calls do not leave duplicate subscribers.
        compositeDisposable.clear()
        val entityListFlow: Flow<PagedList<EntityVo>> = if (isJitAssignment()) {
            // For JIT assignment links, each emission of the id pair restarts the list fetch, and
            // flatMapLatest cancels the previous one.
            fetchEntityStatus(getEntityId(), getSeriesId()).flatMapLatest {
                fetchEntityList()
            }
        } else {
            fetchEntityList()
        }

        // Coaching entities are changed in place inside each list and then wrapped into paging
        // data again. Entities of any other type pass through unchanged.
        val transformedFlow = entityListFlow.map { pagingData ->
            pagingData.map { entity ->

                if (entity.entityType.isCoaching()) {
                    // The learner's sessions on the module (LearnerSession) and their states (the coaching dashboard's sync, which a
                    // coach's dashboard may not have run yet) are stored before their latest state is read.
                    coachingLearnerDetailsModel.sessionListForReceivedReview(entity.id, userContext.learnerId, entity.entityVersion ?: 0)
                    coachingLearnerDetailsModel.syncReceivedSessions(userContext.learnerId)
                    val latestReceivedSessionReviewState =
                        coachingLearnerDetailsModel.getLatestReceivedSessionReviewState(
                            entity.id,
                            userContext.learnerId
                        )
                    // The two coaching fields are overwritten only when a state exists, and
                    // otherwise they keep their previous values.
                    if (latestReceivedSessionReviewState.hasData) {
                        val (currentState, reviewState) = latestReceivedSessionReviewState.orNull!!
                        entity.entitySummaryCurrentState = currentState
                        entity.coachingLatestReceivedReviewSessionState = reviewState
                    }
                }
                entity
            }.toPagingData()
        }

        viewModelScope.launchWithHandler(Dispatchers.IO, {
            // Equal consecutive lists are skipped. collectLatest cancels handling of an older list
            // when a newer one arrives.
            transformedFlow.distinctUntilChanged().collectLatest { entities ->
                logMessage("EntityDetails updating data to fragment size ${entities.size}")
                if (entities.isEmpty()) {
                    postViewState(UiState.Empty(R.drawable.ic_no_data_cloud, resourceHelper.getString(R.string.empty)))
                } else {
                    postViewState(UiState.Idle)
                    entitiesSubject.onNext(entities)
                    // After a new list, the current position is sent again with shouldSelect
                    // false, so the pager stays on the same index.
                    selectedEntitySubject.value?.let { (_, selectedPosition) ->
                        scrollPositionSubject.onNext(Pair(selectedPosition, false))
                    }
                }
            }
        }) { error ->
            error.reportThrowable(
                getTrackingPageName(),
                ErrorVisibility.USER_FACING,
                ErrorSource.PAGE_VIEW
            )
            // The error state replaces the screen only when no list was ever published. Otherwise
            // the content stays, and the error is only reported and logged.
            if (entitiesSubject.value == null) {
                postViewState(
                    UiState.Error(
                        ErrorMessage(
                            R.drawable.ic_no_data_cloud,
                            resourceHelper.getString(R.string.error_unexpected)
                        )
                    )
                )
            }
            logError(error)
        }

        observeSyncStatus()
            .subscribe({ syncStatus ->
                if (entitiesSubject.value != null && entitiesSubject.value?.isEmpty() != true) return@subscribe

                val error = syncStatus.exception.toError()
                syncStatus.exception.reportThrowable(
                    getTrackingPageName(),
                    ErrorVisibility.USER_FACING,
                    ErrorSource.PAGE_VIEW
                )
                showError(error)
            }, ::handleThrowable)
            .addTo(compositeDisposable)

        // Position events are moved onto the main thread before onEntityPositionChange runs.
        scrollPositionSubject.observeOnMain()
            .subscribe { (entityPosition, shouldSelect) ->
                onEntityPositionChange(entityPosition, shouldSelect)
            }
            .addTo(compositeDisposable)
    }

    fun getReviewerSessionNo(): String {
        return handle["reviewerSessionNo"] ?: ""
    }

    fun getSessionNo(): String {
        return handle["sessionNo"] ?: ""
    }

    fun setSeriesId(seriesId: String) {
        handle["seriesId"] = seriesId
    }

    /**
     * The result is true only for a COURSE with positive introductionVideoContentParts whose
     * tooltip count is at most 3. For example, 2 parts with a count of 3 give true, and a count of
     * 4 gives false.
     */
    fun needsIntroductionVideo(entityVo: EntityVo): Boolean {
        var isIntroductionVideoAvailable = false
        if (entityVo.entityType == EntityType.COURSE) {
            val introductionVideoContentParts = entityVo.introductionVideoContentParts ?: 0
            if (introductionVideoContentParts > 0) {
                isIntroductionVideoAvailable = !hasExceededTooltipCount()
            }
        }
        return isIntroductionVideoAvailable
    }

    fun getEntityVersion(): String {
        return handle["entityVersion"] ?: ""
    }

    fun fetchEntityList(): Flow<PagedList<EntityVo>> {
        logMessage("Fetching entity  list  for ${getEntityViewType()}")
        // Type 2 loads the whole series and forces a refresh when the screen was opened through a
        // notification action. Type 7 first loads the single entity without a refresh, stores its
        // seriesId in the handle, and then loads that series with a refresh. Every other type
        // loads just the single entity.
        return when (getEntityViewType()) {
            2 -> fetchEntities(
                seriesId = getSeriesId(),
                forceRefresh = notificationHelper.isViaNotificationAction(handle)
            )
            5, 6 -> fetchSingleEntity(getEntityId(), getSeriesId())
            7 -> fetchSingleEntity(getEntityId(), getSeriesId(), false).flatMapLatest { entities ->
                if (entities.isEmpty()) {
                    flowOf(entities)
                } else {
                    setSeriesId(entities.first().seriesId)
                    fetchEntities(getSeriesId(), true)
                }
            }
            else -> fetchSingleEntity(getEntityId(), getSeriesId())
        }
    }

    fun fetchSingleEntity(
        entityId: String,
        seriesId: String,
        forceRefresh: Boolean = true
    ): Flow<PagedList<EntityVo>> {
        // Loading is posted when the flow is built, not when it is collected. Empty lists are
        // filtered out, so nothing is emitted until at least one entity exists.
        postViewState(UiState.Loading())
        logMessage("EntityDetails Fetching data for entity $entityId and series $seriesId ")
        return entityRepository.getEntityOptionFlow(
            entityId,
            seriesId,
            forceRefresh
        )
            .map { list -> list.toPagingData() }
            .filter { it.isNotEmpty() }
            .distinctUntilChanged()
    }

    fun getActionId() =
        handle.get<String>("mtActionId").takeIf { !it.isNullOrBlank() }?.let {
            ActionId.create(it)
        }

    fun getEntitiesSubject() = entitiesSubject

    fun getEntityTrigger() = entityTriggerSubject

    override fun getScreenName(): String {
        return handle["fromScreen"] ?: ""
    }

    fun getNextEntityId(): String {
        return handle["com.caltavik:ARG:Entity:NEXT_ENTITY_ID"] ?: ""
    }

    override fun getTrackingPageData(): Map<String, String> =
        mapOf("redirected_from" to getScreenName())

    override fun getTrackingPageName(): String = "module_overview_page"

    fun getRefreshSubject() = refreshSubject

    fun getSelectedEntity(): Observable<Triple<Int, Int, EntityVo>> = selectedEntitySubject

    fun getSelectedEntityObservable() = selectedEntitySubject

    fun getEntityId(): String {
        return handle["entityId"] ?: ""
    }

    fun getSeriesId(): String {
        return handle["seriesId"] ?: ""
    }

    fun getSeriesIdSubject() = seriesIdSubject

    fun isLaunchedFromNotification(): Boolean {
        return notificationHelper.consumeNotificationAction(handle)
    }

    // Deeplink and notification launches always use view type 6; otherwise the stored
    // view type is used, falling back to one derived from the available ids
    private fun getEntityViewType(): Int {
        if (isViaDeeplink() || notificationHelper.isViaNotificationAction(handle))
            return 6
        // Without a stored type, a non-empty series id gives 2. Otherwise a non-empty entity id
        // gives 6, and when both are empty the type is 5.
        return handle.getIntOrNull("entityViewType") ?: if (getSeriesId()
                .isNotEmpty()
        ) 2 else if (getEntityId().isNotEmpty()) 6 else 5
    }

    fun getScrollPositionSubject() = scrollPositionSubject

    fun incrementTooltipCount() {

        val introductionVideoTooltipCount =
            rxSharedPreferences.getInteger("introductionVideoTooltip")

        // Each call reads the stored count and writes it back increased by one.
        introductionVideoTooltipCount.set(introductionVideoTooltipCount.get() + 1)
    }

    fun isViaDeeplink(): Boolean {
        return handle.get<Boolean>("viaDeeplink") ?: false
    }

    fun getEntityIdSubject() = entityIdSubject

    override fun onReady() {
        // When nothing is selected the entity is treated as unlocked, so pending tasks are
        // requested. The series id is passed as the card type.
        val isEntityLocked =
            selectedEntitySubject.value?.third?.isEntityLockedValue() ?: false
        dataFetcher.fetchEntityLearningObjects(
            entityId = getEntityId(),
            isPendingTasksOn = isEntityLocked.not(),
            isRefresh = true,
            cardType = getSeriesId(),
            fetchPriority = FetchPriority.HIGH
        )
        refreshSubject.onNext(true)
    }

    fun onEntityPositionChange(entityPosition: Int, shouldSelect: Boolean) {
        logMessage("EntityDetails onEntityPositionChange for position $entityPosition")

        // Events that arrive before any list is published are ignored.
        val entityList = entitiesSubject.value ?: return

        // The position must be inside the list even when shouldSelect is set, because this check
        // runs before the lookup by stored id.
        if (entityPosition >= entityList.size || entityList.isEmpty()) {
            logMessage("EntityDetails Invalid selected position. Selected position is $entityPosition and entity count is ${entityList.size}")
            return
        }

        // On the first selection, or when shouldSelect is set, the stored entity id decides the
        // index and the given position is ignored. For ids [a, b, c] with stored id b the index is
        // 1, and if the stored id is not in the list the index falls back to 0.
        val selectedEntityIndex = if (selectedEntitySubject.value == null || shouldSelect) {
            entityList.indexOfFirst { it.id == getEntityId() }.let {
                if (it == -1) 0 else it
            }.also {
                logMessage("EntityDetails Selected entity first time. Selected entity position is  $it  and id is ${getEntityId()}")
            }

        } else {
            entityPosition
        }
        // Indexing a PagedList gives a nullable item, and a null item is only logged and does not
        // change the selection.
        val entityVo: EntityVo? = entityList[selectedEntityIndex]
        entityVo?.let {
            updateSelectedEntity(selectedEntityIndex, it, entityList)
        } ?: run {
            logMessage("EntityDetails selected entity is not part of the fetched list")
        }
    }

    fun isOpenReviewerTab(): Boolean {
        // Only the exact lowercase string "true" counts, after trimming. For example, " true "
        // matches but "TRUE" does not.
        return handle.get<String>("openReviewerTab")?.trim() == "true"
    }

    fun isResumeAssessment(): Boolean {
        return (handle.get<Boolean>("resumeAssessment")) ?: false
    }

    fun getReviewerId(): String {
        return handle["reviewerId"] ?: ""
    }

    companion object

    @AssistedFactory
    interface Factory : BaseViewModelFactory<EntityDetailsFragmentViewModel>
}
