/*
 * Drives a program's module list screen, turning a stream of fetch requests into the rows the
 * screen shows. The init block starts a pipeline that reads `filterFlow` before any request
 * exists; `onViewCreated` stores the program and sends the first `EntityRequest`, and `refresh`
 * and `updateSearchString` send altered copies of the latest one. Each request is fetched from
 * `EntityDataSource`, given coaching review states, grouped under section rows and topped with a
 * header row, then sent to `modulesFlow`. A sync subscription keeps the `syncing` flag and the
 * pull-to-refresh state current, and both decide whether an empty list is shown or held back.
 * `getFiltersList` builds the filter sheet options and depends on `moduleIds`, which only an
 * unfiltered load records.
 */
package com.caltavik.android.modules.program.modules

import app.reviewer.di.observeOnMain
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.caltavik.android.base.viewmodel.BaseNavigatorViewModel
import com.caltavik.android.core.receivers.NetworkChangeReceiver
import com.caltavik.android.database.enums.EntityType
import com.caltavik.android.database.enums.ModuleCompletionStates
import com.caltavik.android.vos.coaching.Expandable
import com.caltavik.android.vos.entity.EntityFilterType
import com.caltavik.android.vos.entity.EntityVo
import com.caltavik.android.vos.entity.findEntityFilter
import com.caltavik.android.vos.tag.Tag
import com.caltavik.android.widgets.filter.Filter
import com.caltavik.android.widgets.filter.FilterValue
import com.caltavik.felix.beans.data.DataLoadSource
import com.caltavik.felix.beans.program.ProgramAccessType
import com.caltavik.felix.models.coaching.CoachingLearnerDetailsModel
import com.caltavik.felix.readiness.beans.program.InsideProgram
import com.caltavik.felix.readiness.beans.program.isAssigned
import com.caltavik.felix.readiness.models.ProgramModel
import com.caltavik.program.R
import com.caltavik.sync.manager.SyncManager
import app.util2.ModuleType
import app.util2.ResourceProvider
import app.util2.launchWithHandler
import viewmodel2.AssistedFactory
import filter.FilterViewType
import app.error.state.createReplayFlow
import app.error.state.latestValue
import app.program.factory.ProgramSectionDividerVo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.paging.filterExpiredEntities
import app.ui.PullToRefresh
import app.ui.RefreshMode
import app.di.providers.EntityDataSource
import app.session.AppSessionStore
import app.session.StringHolder
import app.util.handleThrowable
import app.util.logWithStack
import app.util.toArrayList
import app.program.di.EntityRequest
import app.program.di.SectionRow
import com.caltavik.core.ui.R as CoreR
import com.caltavik.widgets.R as WidgetsR

/**
 * Reads the SavedStateHandle keys "SELECTED_FILTERS", "tagID", "tagName", "seriesType",
 * "viaDeeplink", "seriesId" and "fromScreen"; the other dependencies serve fetching, syncing,
 * coaching state lookup and string formatting.
 */
class ProgramModulesFragmentViewModel(
    private val handle: SavedStateHandle,
    private val userContext: AppSessionStore,
    private val resourceHelper: ResourceProvider,
    private val entityRepository: EntityDataSource,
    private val syncManager: SyncManager,
    private val programModel: ProgramModel,
    private val coachingLearnerDetailsModel: CoachingLearnerDetailsModel,
    private val userPreferences: StringHolder,
    private val networkChangeReceiver: NetworkChangeReceiver,
) : BaseNavigatorViewModel() {

    companion object

    interface Factory : AssistedFactory<ProgramModulesFragmentViewModel>

    /** The factory under the name the screen's generated factories give it. */
    interface ProgramModulesViewModelFactory : Factory, factory.BaseViewModelFactory<ProgramModulesFragmentViewModel>

    /**
     * Null until a load with no filters returns a non-empty list; while it is null, getFiltersList
     * returns an empty list.
     */
    private var moduleIds: List<String>? = null
    /**
     * The last list built by buildModuleList, header row included.
     */
    private var expandableItems: List<Expandable<String>>? = null
    /**
     * Set by onViewCreated; while it is null the header title is empty and no section rows are
     * built.
     */
    var program: InsideProgram.Program? = null
    /**
     * Replay of 1 keeps the most recent request, so latestValue() in refresh and
     * updateSearchString can copy it and add a change.
     */
    val filterFlow: MutableSharedFlow<EntityRequest?> = MutableSharedFlow(replay = 1)

    /**
     * The mode tells a user pull-to-refresh (USER) from a system one (SYSTEM); updateSyncState and
     * updateEmptyState branch on it.
     */
    val viewState = MutableStateFlow(PullToRefresh(isRefreshing = false))

    /**
     * Starts as null, which isSearchActive reads as false.
     */
    private val _searchActive = MutableLiveData<Boolean>(null)
    /**
     * Null before the first sync status arrives, true while a sync runs and false after it
     * succeeds, fails or is cancelled.
     */
    private val syncing = MutableLiveData<Boolean>(null)

    /**
     * Receives the finished list of header, section and module rows that the screen renders.
     */
    val modulesFlow: MutableSharedFlow<List<Expandable<String>>> = createReplayFlow()

    /**
     * Fixed by the first list the pipeline produces and reported as "load_source" in the tracking
     * data.
     */
    var dataLoadSource: DataLoadSource = DataLoadSource.UNKNOWN

    /**
     * The fetch pipeline starts collecting here, before onViewCreated emits anything, so the first
     * request is handled as soon as it arrives.
     */
    init {
        trackPageView()
        subscribeToSyncStatus()
        launchEntityListFetch()
    }

    /**
     * Changes coaching EntityVo rows in place and returns the same instances in the same order;
     * rows of other types pass through untouched.
     */
    private fun attachCoachingStates(resultList: List<Expandable<String>>): List<Expandable<String>> {
        return resultList.map {
            if (it is EntityVo && it.entityType.isCoaching()) {
                val pair = coachingLearnerDetailsModel.getLatestReceivedSessionReviewState(
                    it.id,
                    userContext.learnerId,
                )
                if (pair.hasData) {
                    // The pair is unpacked only when hasData is true; if it has no data, the row
                    // keeps its earlier states.
                    val (entityState, sessionState) = pair.orNull!!
                    it.entitySummaryCurrentState = entityState
                    it.coachingLatestReceivedReviewSessionState = sessionState
                }
            }
            it
        }
    }

    /**
     * Adds coaching states, then groups rows into sections, then inserts a header at index 0.
     * entityCount is taken before grouping, so a search that finds 3 modules shows a count of 3
     * even when grouping drops some of them.
     */
    private fun buildModuleList(list: List<Expandable<String>>, entityRequest: EntityRequest): List<Expandable<String>> {
        val modifiedList = attachCoachingStates(list)
        val entityCount = modifiedList.size
        val defView = program?.sectionsDefaultView
        var outputList = addSectionItems(modifiedList, defView)

        // Only an unfiltered load updates moduleIds, so the tag options in getFiltersList cover
        // all modules; a search string on its own does not block the update.
        if (entityRequest.filters.isEmpty() && outputList.isNotEmpty()) {
            moduleIds = extractModuleIds(outputList)
        }

        val headerTitle = buildHeaderTitle(entityRequest.searchString, entityCount)

        // With zero entities no header is added, and the list stays empty so updateEmptyState can
        // choose an empty view.
        if (entityCount > 0) {
            // no header while search mode is open without a query
            val isEmptySearch = isSearchActive && entityRequest.searchString.isNullOrEmpty()
            if (!isEmptySearch) {
                outputList = outputList.toMutableList()
                outputList.add(
                    0,
                    ProgramSectionDividerVo(headerTitle, hasSections()).apply {
                        // The header's expanded flag follows the program's default section view,
                        // the same rule that addSectionItems applies to each section row.
                        this.isExpanded = isExpandedView(defView)
                    },
                )
            }
        }
        expandableItems = outputList
        // Called after expandableItems is stored, so the empty or content state always matches the
        // list that is returned.
        updateEmptyState(outputList, entityRequest)
        return outputList
    }

    /**
     * Only EXPANDED gives true; a null default view counts as collapsed.
     */
    private fun isExpandedView(defView: InsideProgram.SeriesDefaultView?): Boolean {
        return defView != null && defView == InsideProgram.SeriesDefaultView.EXPANDED
    }

    /**
     * Returns ids listed inside sections followed by top-level EntityVo rows, without duplicates.
     * For example, sections [a, b] and [c] with top-level row b give [a, b, c].
     */
    private fun extractModuleIds(
        outputList: List<Expandable<String>>,
    ): List<String> {
        val moduleIds = outputList.filterIsInstance<SectionRow>().flatMap { it.section.moduleIds }
        val rootIds = outputList.filterIsInstance<EntityVo>().map { it.id }

        return (moduleIds + rootIds).distinct()
    }

    /**
     * Groups modules under section rows only when the company setting is on and the program has
     * sections; otherwise the list stays flat. A mutable copy is returned so buildModuleList can
     * insert the header.
     */
    private fun addSectionItems(
        moduleList: List<Expandable<String>>,
        defaultView: InsideProgram.SeriesDefaultView?,
    ): MutableList<Expandable<String>> {
        val resultList =
            if (userContext.companySettings.seriesMilestonesEnabled) {
                val sections = program?.sections
                val sectionList =
                    if (program != null && sections != null) {
                        sections.map { section ->
                            SectionRow(section).apply { this.isExpanded = isExpandedView(defaultView) }
                        }
                    } else {
                        emptyList()
                    }
                // An empty section list makes the merge return moduleList unchanged, so a program
                // without sections still shows its modules.
                mergeSectionsWithModules(sectionList, moduleList)
            } else {
                moduleList
            }
        return resultList.toMutableList()
    }

    /**
     * Page data for analytics; load_source reads UNKNOWN until the pipeline produces its first
     * list.
     */
    override fun getTrackingPageData(): Map<String, String> =
        mapOf(
            "stream" to "Readiness",
            "tab_type" to InsideProgram.Tab.MODULE.name,
            "load_source" to dataLoadSource.name,
            "redirected_from" to getFromScreen(),
        )

    /**
     * The checks run in order: a search wins, then a missing program, then completed progress,
     * then the plain count. For example, 2 of 8 completed gives the completed text with 2 and 8,
     * while 0 completed of 12 gives the module count with 12.
     */
    private fun buildHeaderTitle(
        searchString: String?,
        entityCount: Int,
    ): String {
        // A local copy lets the compiler smart-cast the mutable property to non-null in the later
        // branches.
        val program = program
        return when {
            !searchString.isNullOrEmpty() -> {
                resourceHelper.getFormattedString(R.string.search_results_found, entityCount)
            }

            program == null -> {
                ""
            }

            (program.completedEntityCount > 0) -> {
                resourceHelper.getFormattedString(
                    R.string.completed_module_status,
                    program.completedEntityCount,
                    program.entityCount,
                )
            }

            else -> {
                resourceHelper.getFormattedString(CoreR.string.module_count, program.entityCount)
            }
        }
    }

    /**
     * Picks between the empty view and the content view. For example, an empty list when offline,
     * with no search and no filters, shows the "no modules" message.
     */
    private fun updateEmptyState(
        moduleList: List<Expandable<String>>,
        entityRequest: EntityRequest,
    ) {
        if (moduleList.isEmpty()) {
            val hideEmptyState =
                networkChangeReceiver.isConnected && syncing.value != false
            if (hideEmptyState) {
                return
            }
            val refreshState = viewState.value
            val isSystemRefresh = refreshState.mode == RefreshMode.SYSTEM
            val isRefreshing = refreshState.isRefreshing
            // When a system refresh has stopped, the filter flag alone picks the message and any
            // search string is ignored.
            if (isSystemRefresh && !isRefreshing) {
                showEmptyState(entityRequest.filters.isNotEmpty())
                return
            }
            val isSearchEmptyState = !entityRequest.searchString.isNullOrEmpty()
            if (isSearchEmptyState) {
                showEmptyState(false, isSearchEmptyState)
            } else {
                showEmptyState(entityRequest.filters.isNotEmpty())
            }
        } else {
            // A non-empty list ends page tracking and then shows content.
            trackPageLeave()
            showContentState()
        }
    }

    /**
     * A search result comes first, then the filter flag. For example, isFilterApplied true with a
     * search gives the search message, not the filter message.
     */
    private fun showEmptyState(
        isFilterApplied: Boolean,
        isSearchEmptyState: Boolean = false,
    ) {
        val iconId: Int
        val messageId: Int
        when {
            isSearchEmptyState -> {
                iconId = CoreR.drawable.ic_empty_results_with_filter
                messageId = WidgetsR.string.no_search_result_filter
            }

            !isFilterApplied -> {
                messageId = R.string.series_empty_modules
                iconId = CoreR.drawable.ic_series_no_data_available
            }

            else -> {
                iconId = CoreR.drawable.ic_empty_results_with_filter
                messageId = CoreR.string.no_data_with_applied_filter
            }
        }
        showEmptyViewState(iconId, resourceHelper.getString(messageId))
    }

    /**
     * Reads the list stored under "SELECTED_FILTERS" and returns an empty list when nothing is
     * stored.
     */
    val selectedFilters: ArrayList<Filter>
        get() =
            handle.get<List<Filter>>("SELECTED_FILTERS")?.toArrayList() ?: arrayListOf()

    fun setSelectedFilters(selectedFilters: List<Filter>) {
        handle["SELECTED_FILTERS"] = selectedFilters
    }

    /**
     * A null program returns at once, so no request is emitted and the list never loads. When tag
     * arguments or saved filters exist, or the screen was opened by deep link, the assigned flag
     * comes from isAssignedAccess; otherwise it comes from program.isAssigned.
     */
    fun onViewCreated(
        program: InsideProgram.Program?,
        selectedFilterFlow: MutableSharedFlow<ArrayList<Filter>>,
    ) {
        this.program = program ?: return
        viewModelScope.launch {
            // Asks programModel to load the program on the IO dispatcher; the result is not used
            // here.
            subscribeToProgramData(program.id)
        }
        val filterList = buildInitialFilters()
        val viaDeeplink = handle.get<Boolean>("viaDeeplink") ?: false
        if (filterList.isNotEmpty()) {
            filterFlow.tryEmit(
                EntityRequest(
                    seriesId = getProgramId(),
                    assigned = isAssignedAccess(),
                    fetchFromRemote = true,
                    filters = filterList,
                ),
            )
            // Tells the filter UI which filters start selected, so the sheet matches the first
            // request.
            selectedFilterFlow.tryEmit(filterList)
        } else {
            if (viaDeeplink) {
                filterFlow.tryEmit(
                    EntityRequest(
                        seriesId = getProgramId(),
                        assigned = isAssignedAccess(),
                        fetchFromRemote = true,
                        filters = filterList,
                    ),
                )
            } else {
                filterFlow.tryEmit(
                    EntityRequest(
                        seriesId = getProgramId(),
                        assigned = program.isAssigned,
                        fetchFromRemote = true,
                        filters = filterList,
                    ),
                )
            }
        }
    }

    /**
     * Reloads the program and sends the latest request again with fetchFromRemote set; before any
     * request exists, only the program reload happens.
     */
    override fun refresh() {
        viewModelScope.launch {
            subscribeToProgramData(program?.id)
        }
        filterFlow.latestValue()?.apply {
            trackPageView()
            // Because the pipeline uses flatMapLatest, this new request cancels the fetch flow
            // that was still running.
            filterFlow.tryEmit(this.copy(fetchFromRemote = true))
        }
    }

    private suspend fun subscribeToProgramData(programId: String?) {
        programId?.let { programId ->
            withContext(Dispatchers.IO) {
                programModel.program(programId)
            }
        }
    }

    /**
     * The tag from "tagID" and "tagName" comes first, then any saved filters. The value's id is
     * the hash of the tag id and its value is the tag name, the same way getFiltersList builds tag
     * options, so the preselection matches an option.
     */
    private fun buildInitialFilters(): ArrayList<Filter> {
        val initialFilterList = arrayListOf<Filter>()

        val tagName = handle.get<String?>("tagID")
        if (!tagName.isNullOrBlank()) {
            val id = tagName
            // A missing "tagName" gives an option with an empty name and value.
            val name = handle.get<String>("tagName") ?: ""
            initialFilterList.add(
                Filter(
                    id = EntityFilterType.TAGS.ordinal,
                    name = resourceHelper.getString(CoreR.string.tags),
                    type = FilterViewType.MULTI_SELECT,
                    values = arrayListOf(FilterValue(id.hashCode(), name, value = name)),
                    selectedValues = mutableSetOf(FilterValue(id.hashCode(), name, value = name)),
                    enableSearch = true,
                ),
            )
        }

        if (selectedFilters.isNotEmpty()) {
            initialFilterList.addAll(selectedFilters)
        }
        return initialFilterList
    }

    /**
     * True only when a tag id or a "seriesType" key is present and "seriesType" equals ASSIGNED's
     * name; with a tagID but no seriesType, get returns null and the result is false.
     */
    private fun isAssignedAccess(): Boolean =
        if (!handle.get<String?>("tagID").isNullOrBlank() ||
            handle.contains(
                "seriesType",
            )
        ) {
            handle.get<String>("seriesType") == ProgramAccessType.ASSIGNED.name
        } else {
            false
        }

    /**
     * this method does proper filtering and fetching of data entity based on what the user has selected
     * on the filter screen and the text user is searching in the search bar.
     */
    private fun launchEntityListFetch() {
        // The pipeline runs on the IO dispatcher, and any exception it throws is passed to
        // handleThrowable.
        viewModelScope.launchWithHandler(
            Dispatchers.IO,
            {
                filterFlow
                    .filter { it != null }
                    .flatMapLatest { request ->
                        logWithStack(
                            ModuleType.PROGRAM_DETAIL.getName(),
                            "Fetching Modules for series " + request?.seriesId,
                        )
                        fetchEntities(request!!)
                            .map { entities ->
                                if (dataLoadSource == DataLoadSource.UNKNOWN) {
                                    dataLoadSource =
                                        if (entities.isEmpty() && syncing.value == true) {
                                            DataLoadSource.NON_CACHED
                                        } else {
                                            DataLoadSource.CACHED
                                        }
                                }
                                logWithStack(
                                    ModuleType.PROGRAM_DETAIL.getName(),
                                    "Found modules " + entities.size + " and section " + program?.sections?.size + " default view : " + program?.sectionsDefaultView,
                                )
                                buildModuleList(entities, request)
                            }
                    }.collectLatest { data ->
                        (if (networkChangeReceiver.isConnected) {
                            data.isNotEmpty() || syncing.value == false
                        } else {
                            true
                        }).let { shouldEmitData ->
                            if (shouldEmitData) {
                                modulesFlow.emit(data)
                            }
                        }
                    }
            },
            ::handleThrowable,
        )
    }

    /**
     * Modules whose ids are in no section are dropped, and so are sections with no matching
     * modules. For example, section ids [a, b, x] with a (order 1) and b (order 3) give items [b,
     * a].
     */
    private fun mergeSectionsWithModules(
        sectionList: List<Expandable<String>>,
        moduleList: List<Expandable<String>>,
    ): List<Expandable<String>> {
        if (sectionList.isEmpty()) return moduleList
        return sectionList
            .asSequence()
            .filterIsInstance<SectionRow>()
            .filter { it.section.moduleIds.isNotEmpty() }
            .map { item ->
                val underSection =
                    item.section.moduleIds
                        .mapNotNull { moduleId ->
                            moduleList.find { module -> module.itemId == moduleId }
                        }.sortedByDescending {
                            // Each matched module is cast to EntityVo, so any other row type here
                            // throws ClassCastException.
                            return@sortedByDescending (it as EntityVo).displayOrder
                        }
                item.items = underSection
                return@map item
            }.filter { it.items.isNotEmpty() }
            .toList()
    }

    /**
     * Falls back to an empty string when the handle has no "seriesId".
     */
    fun getSeriesId(): String =
        handle.get<String>("seriesId")
            ?: handle.get<String>("seriesId")
            ?: ""

    private fun hasSections(): Boolean = program?.sections?.isNotEmpty() == true

    fun getSyncingFlag(): MutableLiveData<Boolean> = syncing

    /**
     * An empty string becomes null, so the header and empty state treat it as no search; the copy
     * keeps the latest request's filters and fetch flag.
     */
    fun updateSearchString(searchString: String) {
        val request =
            filterFlow.latestValue()?.copy(
                searchString = searchString.ifEmpty { null },
            )
        viewModelScope.launch {
            filterFlow.emit(request)
        }
    }

    /**
     * Each filter becomes a pair: the filter type found by its id, and the value strings of its
     * selected options. The repository's flow then goes through filterExpiredEntities.
     */
    private fun fetchEntities(entityRequest: EntityRequest): Flow<List<Expandable<String>>> {
        val filterPair =
            entityRequest.filters.map { filterVO ->
                findEntityFilter(filterVO.id) to filterVO.selectedValues.map { it.value }
            }
        return entityRepository.getEntityListFlow(
                entityRequest.seriesId,
                false,
                entityRequest.fetchFromRemote,
                entityRequest.assigned,
                filters = filterPair,
                query = entityRequest.searchString.orEmpty(),
            ).filterExpiredEntities()
    }

    /**
     * Options come in a fixed order: completion status, type, relevance, then tags. Tags are
     * fetched on IO only for the ids in moduleIds.
     */
    suspend fun getFiltersList(): ArrayList<Filter> {
        val moduleIds = moduleIds ?: return arrayListOf()

        val filterTypeCompletionStatus = FilterViewType.MULTI_SELECT
        val completionStatusFilterOptions: ArrayList<FilterValue> = arrayListOf(
            FilterValue(
                id = 1,
                name = resourceHelper.getString(CoreR.string.status_not_started),
                value = ModuleCompletionStates.NEW.name,
            ),
            FilterValue(
                id = 2,
                name = resourceHelper.getString(CoreR.string.status_in_progress),
                value = ModuleCompletionStates.IN_PROGRESS.name,
            ),
            FilterValue(
                id = 3,
                name = resourceHelper.getString(CoreR.string.status_completed),
                value = ModuleCompletionStates.COMPLETED.name,
            ),
        )

        val filterTypeModuleFormat = FilterViewType.MULTI_SELECT
        val moduleFormatFilterOptions: ArrayList<FilterValue> = arrayListOf(
            FilterValue(
                id = 1,
                name = resourceHelper.getString(R.string.type_course),
                value = EntityType.COURSE.value.toString(),
            ),
            FilterValue(
                id = 2,
                name = resourceHelper.getString(R.string.type_quick_update),
                value = EntityType.UPDATE.value.toString(),
            ),
            FilterValue(
                id = 3,
                name = resourceHelper.getString(R.string.type_mission),
                value = EntityType.VIDEO_PITCH_COACHING.value.toString()
                    .plus(",")
                    .plus(EntityType.SCREEN_CAPTURE_COACHING.value.toString())
                    .plus(",")
                    .plus(EntityType.VOICE_OVER_PPT_COACHING.value.toString())
                    .plus(",")
                    .plus(EntityType.TASK_EVALUATION_COACHING.value.toString()),
            ),
            FilterValue(
                id = 4,
                name = resourceHelper.getString(R.string.type_coaching),
                value = EntityType.ONE_TO_ONE_COACHING.value.toString(),
            ),
            FilterValue(
                id = 5,
                name = resourceHelper.getString(R.string.type_assessment),
                value = EntityType.ASSESSMENT.value.toString(),
            ),
            FilterValue(
                id = 6,
                name = resourceHelper.getString(R.string.type_ilt),
                value = EntityType.ILT.value.toString(),
            ),
            FilterValue(
                id = 7,
                name = resourceHelper.getString(R.string.type_checklist),
                value = EntityType.CHECKLIST.value.toString(),
            ),
            FilterValue(
                id = 8,
                name = resourceHelper.getString(R.string.type_competency),
                value = EntityType.PERFORMANCE_EVALUATION_COACHING.value.toString(),
            ),
            FilterValue(
                id = 9,
                name = resourceHelper.getString(R.string.type_quest),
                value = EntityType.REINFORCEMENT.value.toString(),
            ),
        )

        val filterTypeRelevance = FilterViewType.MULTI_SELECT
        val relevanceFilterOptions: ArrayList<FilterValue> = arrayListOf(
            FilterValue(
                id = 1,
                name = resourceHelper.getString(R.string.relevance_required),
                value = resourceHelper.getString(CoreR.string.required),
            ),
            FilterValue(
                id = 2,
                name = resourceHelper.getString(R.string.relevance_optional),
                value = resourceHelper.getString(CoreR.string.optional),
            ),
            FilterValue(
                id = 3,
                name = resourceHelper.getString(R.string.relevance_none),
                value = resourceHelper.getString(CoreR.string.none),
            ),
        )

        val filterList: ArrayList<Filter> = ArrayList()

        filterList.add(
            Filter(
                id = EntityFilterType.COMPLETION_STATUS.ordinal,
                name = resourceHelper.getString(R.string.filter_completion_statue),
                type = filterTypeCompletionStatus,
                values = completionStatusFilterOptions,
            ),
        )

        filterList.add(
            Filter(
                id = EntityFilterType.TYPE.ordinal,
                name = resourceHelper.getString(R.string.filter_type),
                type = filterTypeModuleFormat,
                values = moduleFormatFilterOptions,
            ),
        )

        filterList.add(
            Filter(
                id = EntityFilterType.RELEVANCE.ordinal,
                name = resourceHelper.getString(R.string.module_relevance),
                type = filterTypeRelevance,
                values = relevanceFilterOptions,
            ),
        )

        withContext(Dispatchers.IO) {
            val entityTags: List<Tag> = entityRepository.fetchTags(moduleIds)

            val tagFilterOptions: ArrayList<FilterValue> =
                entityTags.map { tag ->
                    FilterValue(
                        id = tag.id.hashCode(),
                        name = tag.name,
                        value = tag.name,
                        description = tag.description,
                    )
                }.toArrayList()

            filterList.add(
                Filter(
                    id = EntityFilterType.TAGS.ordinal,
                    name = resourceHelper.getString(CoreR.string.tags),
                    type = FilterViewType.MULTI_SELECT,
                    enableSearch = true,
                    values = tagFilterOptions,
                ),
            )
        }
        return filterList
    }

    /**
     * Uses the series id from the handle, because program is still null when init runs. The
     * loading flag is updated before the refresh state for each status.
     */
    private fun subscribeToSyncStatus() {
        disposables.add(
            syncManager
                .syncEntity(
                    getSeriesId(),
                )
                // The sync reports from its own threads; the loading flag is LiveData, set on the main thread.
                .observeOnMain()
                .subscribe(
                    { status ->
                        updateLoadingState(status)
                        updateSyncState(status)
                    },
                    ::handleThrowable,
                ),
        )
    }

    /**
     * Affects only a user-started refresh: any status other than Running stops its spinner and
     * keeps the mode.
     */
    private fun updateSyncState(syncState: SyncManager.SyncState) {
        val mode = viewState.value.mode
        if (mode != RefreshMode.USER) {
            return
        }
        if (syncState == SyncManager.SyncState.Running) {
            return
        } else {
            viewState.value = PullToRefresh(isRefreshing = false, mode = mode)
        }
    }

    /**
     * Statuses other than these four leave the flag as it is.
     */
    private fun updateLoadingState(syncState: SyncManager.SyncState) {
        when {
            (syncState == SyncManager.SyncState.Running) -> {
                syncing.value = true
            }

            (syncState is SyncManager.SyncState.Failed || syncState == SyncManager.SyncState.Cancelled || syncState == SyncManager.SyncState.Succeeded) -> {
                syncing.value = false
            }
        }
    }

    override fun getFromScreen(): String = handle.get<String>("fromScreen") ?: ""

    override fun getTrackingPageName(): String = "learner_series_module"

    /**
     * Reads as false when the flag has never been set.
     */
    val isSearchActive get() = _searchActive.value ?: false

    fun getSearchActiveFlag(): MutableLiveData<Boolean> = _searchActive

    fun getProgramId(): String = program?.id ?: ""

    /**
     * Stores this screen's tracking page name in userPreferences.
     */
    fun trackPageView3() {
        userPreferences.value = getTrackingPageName()
    }
}
