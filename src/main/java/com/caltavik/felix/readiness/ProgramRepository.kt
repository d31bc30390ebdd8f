/*
 * Serves readiness programs to the app by reading them from local datasources and keeping those
 * stores in step with the remote service. Screens observe flows built from local queries, and
 * remote fetches write into the same tables, so each new emission comes from the database rather
 * than straight from the network. Pin and rate actions update the program row first and are then
 * stored as dirty events. syncDirtyData replays those events to the server and clears them only
 * when a call succeeds. Bulk and single-program fetches stamp rows with a sync time, and
 * resolveProgramConflicts merges them with existing rows before anything is saved.
 */
package com.caltavik.felix.readiness

import arrow.core.Either
import arrow.core.Option
import arrow.core.continuations.either
import arrow.core.flatMap
import arrow.fx.coroutines.parZip
import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.beans.enums.ActionResult
import com.caltavik.felix.beans.enums.EntityState
import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.beans.enums.LockStatus
import com.caltavik.felix.beans.enums.ModuleRelevance
import com.caltavik.felix.beans.exceptions.ErrorType
import com.caltavik.felix.beans.exceptions.FelixError
import com.caltavik.felix.beans.exceptions.toFelixError
import com.caltavik.felix.beans.network.PageInfo
import com.caltavik.felix.beans.program.ProgramAccessType
import com.caltavik.felix.beans.search.module.ModuleSearch
import com.caltavik.felix.core.CFlow
import com.caltavik.felix.core.logging.Logger
import com.caltavik.felix.core.network.PaginatedResponse
import com.caltavik.felix.arrow.asFlowOption
import com.caltavik.felix.core.wrap
import com.caltavik.felix.database.common.DirtyEventDBO
import com.caltavik.felix.database.program.AssignedPrograms
import com.caltavik.felix.database.program.ProgramDBO
import com.caltavik.felix.database.program.SectionDBO
import com.caltavik.felix.database.program.SectionEntities
import com.caltavik.felix.database.program.SectionEntityDBO
import com.caltavik.felix.format
import com.caltavik.felix.pagination.fetchPaginated
import com.caltavik.felix.readiness.beans.program.InsideProgram
import com.caltavik.felix.readiness.beans.program.ProgramList
import com.caltavik.felix.readiness.beans.program.ProgramSearch
import com.caltavik.felix.readiness.fragment.Program
import com.caltavik.felix.readiness.local.CertificationLocalDatasource
import com.caltavik.felix.readiness.local.ProgramLocalDatasource
import com.caltavik.felix.readiness.local.resolver.resolveProgramConflicts
import com.caltavik.felix.readiness.mapper.asModelDataList
import com.caltavik.felix.readiness.mapper.convertProgramGQLToProgramDBO
import com.caltavik.felix.readiness.mapper.asProgram
import com.caltavik.felix.readiness.mapper.toAccessType
import com.caltavik.felix.readiness.mapper.toDBO
import com.caltavik.felix.readiness.mapper.toEntitySectionDBO
import com.caltavik.felix.readiness.mapper.toProgramDBO
import com.caltavik.felix.readiness.mapper.toSectionDBO
import com.caltavik.felix.readiness.remote.DirtyEvents
import com.caltavik.felix.readiness.remote.ProgramPinUnpin
import com.caltavik.felix.readiness.remote.ProgramRate
import com.caltavik.felix.readiness.remote.ProgramRateRequest
import com.caltavik.felix.readiness.remote.ProgramResponse
import com.caltavik.felix.readiness.remote.fetchProgram
import com.caltavik.felix.readiness.remote.fetchProgramSections
import com.caltavik.felix.readiness.remote.changePin
import com.caltavik.felix.readiness.remote.rate
import com.caltavik.felix.readiness.remote.searchProgramWithRemote
import com.caltavik.felix.readiness.remote.subscribe
import com.caltavik.felix.readiness.remote.unsubscribe
import com.caltavik.felix.sync.DirtyEventLocalDataSource
import com.caltavik.felix.utils.ActionId
import com.caltavik.felix.utils.isConnectedToInternet
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.datetime.Clock
import kotlinx.serialization.encodeToString

/**
 * Each repository instance creates its own program, dirty-event and certification datasources, and
 * every method goes through them.
 */
class ProgramRepository {
    private val TAG = "ProgramRepository"
    /**
     * Exposed internally so collaborators such as ProgramsFlow can query the same datasource
     * instance this repository writes to.
     */
    @get:JvmName("localDatastore") internal val localDatastore = ProgramLocalDatasource()
    private val dirtyEventLocalDatastore = DirtyEventLocalDataSource()
    private val certificateLocalDatasource = CertificationLocalDatasource()

    /**
     * The flow is built on the local paged query. Identical consecutive values are dropped first,
     * then debounce(300L) emits only after 300 ms without a new value, so a burst of database
     * writes during a sync reaches the UI as one update.
     */
    internal fun programs(request: ProgramList.Request, actionId: ActionId): CFlow<ProgramList.Response> = ProgramsFlow(localDatastore.programs(request.accessType, request.filters.programStates.map { it.name }, request.sortOrder.name, PageInfo.from(request.size, request.offset), actionId), this, request, actionId)
        .distinctUntilChanged()
        .debounce(300L)
        .wrap()

    /**
     * Each emitted list of rows is mapped to models, and a list equal to the previous one is not
     * emitted again.
     */
    internal fun recentlyAssignedPrograms(rating: Int, actionId: ActionId) = localDatastore.recentlyAssignedPrograms(rating, actionId)
        .map { it.map { programDBO -> programDBO.asProgram() } }
        .distinctUntilChanged()
        .wrap()

    /**
     * Program screen methods
     * */


    private fun buildTabs(
        programId: String,
        programDBO: ProgramDBO,
        isOverviewPageEnabled: Boolean,
        actionId: ActionId
    ): List<InsideProgram.Tab> {
        // Tabs are collected in display order: OVERVIEW needs both an overview page id and the
        // feature flag, and CERTIFICATES needs stored certificates for the program.
        val tabs = mutableListOf<InsideProgram.Tab>()
        if (programDBO.overviewPageId != null && isOverviewPageEnabled) {
            tabs.add(InsideProgram.Tab.OVERVIEW)
        }
        if (certificateLocalDatasource.hasCertificates(programId, actionId)) {
            tabs.add(InsideProgram.Tab.CERTIFICATES)
        }
        // MODULE is added only when another tab already exists. A program with neither an overview
        // nor certificates gets an empty list, which means no tab bar at all rather than a bar
        // with a single tab.
        if (tabs.size >= 1) {
            // MODULE goes after OVERVIEW when present, else first. Overview plus certificates
            // gives [OVERVIEW, MODULE, CERTIFICATES]; certificates alone give [MODULE,
            // CERTIFICATES].
            tabs.add(if (tabs.isEmpty() || tabs.none { it == InsideProgram.Tab.OVERVIEW }) 0 else 1, InsideProgram.Tab.MODULE)
        }
        return tabs
    }

    /**
     * Collects the pending offline actions for one program and keeps only the newest event of each
     * kind, because replaying the latest state is enough.
     */
    private fun getDirtyEvents(
        programId: String, actionId: ActionId
    ): DirtyEvents {
        // Events are stored with the program id as their id, so this returns every pending event
        // for the program.
        val events = dirtyEventLocalDatastore.fetchDirtyActionEventByIds(listOf(programId), actionId)
        val rateLaterEvents = mutableListOf<ProgramRate>()
        val pinUnpinEvents = mutableListOf<ProgramPinUnpin>()

        events.forEach {
            // The type string picks the serializer used to decode data_; events of any other type
            // are ignored. A payload that does not match its serializer makes decodeFromString
            // throw out of this method.
            when (it.eventType) {
                "RATE" -> {
                    rateLaterEvents.add(
                        format.decodeFromString(
                            ProgramRate.serializer(), it.data_
                        )
                    )
                }

                "PIN_UNPIN" -> {
                    pinUnpinEvents.add(
                        format.decodeFromString(
                            ProgramPinUnpin.serializer(), it.data_
                        )
                    )
                }
            }
        }
        // Picks the latest rate by ratedOn and the latest pin change by updatedOn; a kind with no
        // stored events becomes null. For example, pin events at 100 and 250 leave only the one at
        // 250.
        val dirtyEvents = DirtyEvents(
            rateLaterEvents.maxByOrNull { it.ratedOn },
            pinUnpinEvents.maxByOrNull { it.updatedOn },
        )
        return dirtyEvents
    }

    /**
     * Builds the stats shown on the program screen; a modules entry is always present.
     */
    private fun getProgramStatsList(programDBO: ProgramDBO): List<InsideProgram.ProgramStat> {
        val programStats = mutableListOf<InsideProgram.ProgramStat>()
        programStats.add(
            InsideProgram.ProgramStat(
                type = InsideProgram.ProgramStatsType.MODULES,
                total = programDBO.moduleCount,
                completedCount = programDBO.completedModuleCount,
                progress = if (programDBO.moduleCount > 0) programDBO.completedModuleCount.toDouble() / programDBO.moduleCount else 0.0
            )
        )

        // A certificates entry is added only when the count is known and above zero. Its completed
        // count is fixed at 0 and it has no progress value.
        programDBO.certificateCount?.let { value ->
            if (value > 0) {
                programStats.add(
                    InsideProgram.ProgramStat(
                        type = InsideProgram.ProgramStatsType.CERTIFICATES,
                        total = value,
                        completedCount = 0,
                        progress = null
                    )
                )
            }
        }

        return programStats
    }

    /**
     * Merges three local flows and emits again whenever any of them emits a changed value. The
     * result is an Option that is empty while the program row is missing, even if section rows
     * exist.
     */
    private fun programWithSections(
        programId: String, isOverviewPageEnabled: Boolean, actionId: ActionId
    ) = combine(
        localDatastore.program(programId, actionId).distinctUntilChanged(),
        localDatastore.sections(programId, actionId).distinctUntilChanged(),
        localDatastore.sectionEntities(programId, actionId).distinctUntilChanged()
    ) { programDbo: Option<ProgramDBO>, sections: List<SectionDBO>, sectionEntities: List<SectionEntities> ->


        val programSection = sections.map {
            // Module ids are attached to a section by matching sectionId against every entity row,
            // so the order of ids follows the order of sectionEntities.
            InsideProgram.Section(
                sectionId = it.sectionId, displayOrder = it.displayOrder, sectionName = it.name,
                moduleIds = sectionEntities.filter { entity ->  entity.sectionId == it.sectionId }.map {entity -> entity.moduleId }
            )
        }
        return@combine programDbo.map {
            // The thumbnail is shown only when thumbUrl is neither null nor empty.
            val hasBanner = it.thumbUrl.isNullOrEmpty().not()
            // A program with no stored access type is treated as PUBLIC.
            val accessType = it.accessType ?: ProgramAccessType.PUBLIC
            // The stored view is converted by enum name, so valueOf throws if
            // InsideProgram.SeriesDefaultView has no constant with the same name.
            val seriesDefaultView = it.sectionsDefaultView?.let { view -> InsideProgram.SeriesDefaultView.valueOf(view.name) }
            InsideProgram.Program(
                id = it.programId,
                name = it.name,
                desc = it.desc,
                thumbUrl = it.thumbUrl,
                isShowThumbnail = hasBanner,
                isPinned = it.pinned,
                entityCount = it.moduleCount,
                completedEntityCount = it.completedModuleCount,
                avgRating = it.averageRating,
                totalRatings = it.totalRatings,
                rating = it.ratingByUser,
                isRatingEnabled = it.isRatingEnabled,
                accessType = accessType,
                sections = programSection,
                sectionsDefaultView = seriesDefaultView,
                tabs = buildTabs(programId, it, isOverviewPageEnabled, actionId),
                overviewPageId = it.overviewPageId,
                sequentialUnlockingEnabled = it.sequentialUnlockingEnabled,
                statsList = getProgramStatsList(it)
            )
        }
    }

    /**
     * Writes the pin state locally before any network call so the UI updates immediately, even
     * offline.
     */
    internal suspend fun updateProgramPinStatus(
        programId: String, isPinned: Boolean, actionId: ActionId
    ): Either<FelixError, ActionResult> {
        localDatastore.updateProgramPinStatus(programId, isPinned, actionId)
        // The current time becomes the event's updatedOn, which getDirtyEvents uses to pick the
        // newest pin event.
        val eventTime = Clock.System.now().toEpochMilliseconds()
        val programPinUpin = ProgramPinUnpin(programId, isPinned, eventTime)
        // The event is stored before syncing, so a failed sync leaves it in place for a later
        // replay.
        saveActionEvent(programId, "PIN_UNPIN", programPinUpin.updatedOn, programPinUpin, actionId)
        return syncDirtyData(programId, actionId)
    }

    /**
     * Reified so encodeToString can find the serializer for the payload type at the call site.
     */
    private suspend inline fun <reified T> saveActionEvent(
        programId: String, eventType: String, eventTime: Long, data: T, actionId: ActionId
    ) {
        // The program id doubles as the event id and the timestamp is stored as text; every event
        // written here has parent type READINESS.
        dirtyEventLocalDatastore.saveActionEvent(
            DirtyEventDBO(
                id = programId,
                time = eventTime.toString(),
                parentType = "READINESS",
                eventType = eventType,
                data_ = format.encodeToString(data)
            ), actionId
        )
    }

    /**
     * Replays pending events in a fixed order: rating first, then pin. An event is marked clean
     * only when its call returns Right. The result is the last call's Either, or NoDataAffected
     * when nothing was pending.
     */
    private suspend fun syncDirtyData(programId: String, actionId: ActionId): Either<FelixError, ActionResult> {
        val dirtyEvents = getDirtyEvents(programId, actionId)
        return coroutineScope {
            var lastDirtyEventResponse: Either<FelixError, ActionResult>? = null
            val rateDirty = dirtyEvents.rate
            if (rateDirty != null) {
                // This calls the remote rate function that takes a ProgramRate, not this class's
                // rate(programId, rating, actionId).
                lastDirtyEventResponse = rate(rateDirty)
                if (lastDirtyEventResponse is Either.Right) {
                    // Clearing the rating also deletes every other stored event for the program,
                    // including a pending pin event.
                    updateDirtyStateForEventType(rateDirty.programId, "RATE", actionId)
                }
            }

            val pinUnpinDirty = dirtyEvents.pinUnpin
            // The pin is sent only when no rating was pending or the rating call succeeded. After
            // a failed rating the pin is not attempted and its event stays stored.
            if ((lastDirtyEventResponse == null || lastDirtyEventResponse is Either.Right) && pinUnpinDirty != null) {
                lastDirtyEventResponse = changePin(pinUnpinDirty.programId, pinUnpinDirty.isPinned)
                if (lastDirtyEventResponse is Either.Right) {
                    updateDirtyStateForEventType(pinUnpinDirty.programId, "PIN_UNPIN", actionId)
                } else if (rateDirty != null) {
                    // The rating cleanup removed every stored event for the program, so the pin event is stored again.
                    saveActionEvent(pinUnpinDirty.programId, "PIN_UNPIN", pinUnpinDirty.updatedOn, pinUnpinDirty, actionId)
                }
            }
            // With no pending events nothing is sent and the caller still gets a Right.
            lastDirtyEventResponse ?: Either.Right(ActionResult.NoDataAffected(actionId))
        }
    }

    /**
     * Follows the same path as pinning: local row first, then a stored event, then a sync attempt.
     */
    internal suspend fun rate(programId: String, rating: Int, actionId: ActionId): Either<FelixError, ActionResult> {
        val ratedOn = Clock.System.now().toEpochMilliseconds()
        val request = ProgramRateRequest(rating, ratedOn)
        localDatastore.updateProgramRating(programId, request, actionId)
        // The event reuses the request's timestamp, so the local row and the stored event carry
        // the same time.
        val programRate = ProgramRate(programId, rating, request.timeStamp)
        saveActionEvent(programId, "RATE", request.timeStamp, programRate, actionId)
        return syncDirtyData(programId, actionId)
    }

    /**
     * Inside the either block each bind stops at the first Left, so a failed subscribe skips the
     * refresh. After a successful change the whole program list is fetched again, its returned
     * series ids are dropped, and the result is always NoDataAffected.
     */
    internal suspend fun updateSubscribeState(
        programId: String, isSubscribed: Boolean, actionId: ActionId
    ): Either<FelixError, ActionResult> = either {
        (if (isSubscribed) subscribe(programId) else unsubscribe(programId)).bind()
        fetchPrograms(actionId = actionId).bind()
        ActionResult.NoDataAffected(actionId)
    }

    /**
     * The sync time is taken once before paging and passed to every page, so all rows written in
     * this run share one stamp.
     */
    suspend fun fetchSections(
        programId: String,
        actionId: ActionId
    ): Either<FelixError, Unit> {
        val syncTime = Clock.System.now().toEpochMilliseconds()
        // Pages of 30 are requested until fetchPaginated stops or a page fails.
        val result = fetchPaginated(PageInfo(0, 30)) { pageInfo ->
            fetchSectionsPage(programId, syncTime, actionId, pageInfo)
        }
        return when (result) {
            is Either.Right -> {
                // Cleanup relative to syncTime runs only after every page succeeded. A failed run
                // deletes nothing, so pages already saved remain next to older rows.
                localDatastore.deleteSectionForProgramAfterSync(programId, syncTime, actionId)
                Either.Right(Unit)
            }

            is Either.Left -> result
        }
    }

    /**
     * Both requests run concurrently on Dispatchers.Default. A section failure takes precedence:
     * flatMap returns the sections Left if there is one, otherwise the program result, so a
     * program is returned only when both succeed.
     */
    internal suspend fun fetchProgramAndSections(
        programId: String,
        actionId: ActionId,
    ): Either<FelixError, Program> = parZip(
        Dispatchers.Default,
        { fetchProgram(programId) },
        { fetchSections(programId = programId, actionId = actionId) }
    ) { programData, sectionData ->
        sectionData.flatMap { programData }
    }

    /**
     * Local data always drives the flow. The remote program and sections are fetched only when
     * isSectionsEnabled is true, and the response is written through saveProgram, so it reaches
     * collectors through the local combine.
     */
    internal fun program(coroutineContext: CoroutineContext, isSectionsEnabled: Boolean, programId: String, isOverviewPageEnabled: Boolean, actionId: ActionId) = asFlowOption(
        coroutineContext = coroutineContext,
        fetchRemote = isSectionsEnabled,
        fetchFromLocal = { programWithSections(programId, isOverviewPageEnabled, actionId) },
        fetchFromRemote = { _: PageInfo? -> fetchProgramAndSections(programId, actionId) },
        saveRemoteData = { resp: Program -> saveProgram(programId, resp, actionId) }
    ).distinctUntilChanged()

    /**
     * Live summaries for the given ids, mapped to model data on each emission.
     */
    internal fun programsSummariesFlow(programIds: List<String>, actionId: ActionId) = localDatastore.programsSummariesFlow(programIds, actionId)
        .map { it.asModelDataList() }

    /**
     * One-shot read of the same summaries, without a flow.
     */
    internal fun programSummaries(
        programIds: List<String>, actionId: ActionId
    ) = localDatastore.programSummaries(programIds, actionId)
        .asModelDataList()

    /**
     * One-shot summaries filtered by access type.
     */
    internal fun programsSummary(
        accessTypes: List<ProgramAccessType>,
        actionId: ActionId
    ) = localDatastore.programsSummary(accessTypes, actionId)
        .asModelDataList()

    /**
     * Returns the same instance as the localDatastore property.
     */
    internal fun getLocalDatastore() = localDatastore

    /**
     * Downloads all programs page by page and saves each page as it arrives. On success it returns
     * series ids from the datasource's sync-time query.
     */
    internal suspend fun fetchPrograms(actionId: ActionId): Either<FelixError, List<String>> {
        Logger.i(TAG, "fetching programs bulk")
        val syncTime = Clock.System.now().toEpochMilliseconds()
        val result = fetchPaginated(PageInfo(0, 30)) { pageInfo ->
            com.caltavik.felix.readiness.remote.fetchPrograms(pageInfo.from, pageInfo.size).map { response ->
                val programsFromResponse = response.programs.map { it.convertProgramGQLToProgramDBO(syncTime) }
                // Programs whose certification data is null add nothing; the rest are flattened
                // into one list keyed by the static program id.
                val certifications = response.programs.mapNotNull { program ->
                    program.certifications.data?.map { it.programCertificate.toDBO(program.series.programStatic.id) }
                }.flatten()
                // Certificates are written with the ids of the programs on this page.
                certificateLocalDatasource.insert(certifications, programsFromResponse.map { it.programId }, actionId = actionId)
                // this will update the locally changed fields with the values from the previous program DB
                val newProgramList = resolveProgramConflicts(getLocalDatastore().programs(programsFromResponse.map { it.programId }, actionId), programsFromResponse)
                // Only the merged list is saved, so fields changed locally survive a bulk refresh.
                getLocalDatastore().saveProgramList(newProgramList, actionId)
                response
            }
        }
        return when (result) {
            is Either.Right -> {
                // Series ids are read before the two deletions run, so they reflect the rows
                // present before cleanup.
                val seriesIds = localDatastore.getSeriesIdsToBeDeletedBasedOnSyncTime(syncTime, actionId)
                localDatastore.deleteAssignedStaleData(syncTime, actionId)
                localDatastore.deletePublicStaleData(syncTime, actionId)
                Either.Right(seriesIds)
            }
            is Either.Left -> result
        }
    }

    /**
     * Stores a single fetched program, stamped with the current time as its sync time.
     */
    internal fun saveProgram(
        programId: String, program: Program, actionId: ActionId
    ) {
        val programDBO = program.convertProgramGQLToProgramDBO(Clock.System.now().toEpochMilliseconds())
        // The existing row, if any, is merged with the fetched one; when none exists the local
        // list is empty and the fetched row is saved as it is.
        val newProgramList = resolveProgramConflicts(listOfNotNull(localDatastore.programAsOptional(programDBO.programId, actionId).orNull()), listOf(programDBO))

        // Certificates are written only when the response carries certification data.
        program.certifications.data?.let {
            certificateLocalDatasource.insert(it.map { it -> it.programCertificate.toDBO(program.series.programStatic.id) }, listOf(programId), actionId = actionId)
        }

        localDatastore.saveProgramList(newProgramList, actionId)
    }

    /**
     * Runs a remote module search and maps each hit to a search model. A null response yields an
     * empty list with offset 0, total 0 and hasMore false.
     */
    internal suspend fun searchModules(
        request: PageInfo, query: String, programIds: List<String>
    ): Either<FelixError, ModuleSearch.ModuleSearchResponse> =
        com.caltavik.felix.readiness.remote.searchModules(
            request,
            query,
            programIds
        ).map {resp ->
            ModuleSearch.ModuleSearchResponse(
                modules = resp?.data?.map {module ->
                    ModuleSearch.Module(
                        id = module.module.id,
                        name = module.module.name,
                        entityType = EntityType.from(module.module.type.rawValue),
                        thumbUrl = module.module.thumbnail.let {
                            // The 180x120 thumbnail is used unless it is an empty string, in which
                            // case the 600x360 one is used.
                            if (it.processedUrl180x120 != "")
                                it.processedUrl180x120
                            else
                                it.processedUrl600x360
                        },
                        seriesName = module.lockStatus.series.name,
                        seriesId = module.lockStatus.series.id,
                        state = EntityState.from(module.state.rawValue),
                        percentageCompletion = 0.0,
                        completedOn = 0,
                        moduleRelevance = ModuleRelevance.valueOf(module.moduleRelevance.rawValue),
                        lockStatus = when (module.lockStatus.locked) {
                            // The boolean lock flag maps directly to the two lock states.
                            true -> LockStatus.LOCKED
                            false -> LockStatus.UNLOCKED
                        }
                    )
                } ?: emptyList<ModuleSearch.Module>(),
                offset = resp?.cursor ?: 0,
                total = resp?.total ?: 0,
                hasMore = resp?.hasMore ?: false
            )
        }


    /**
     * With a connection the search goes to the server and is paged by cursor. Offline it searches
     * local rows and returns every match in one result.
     */
    suspend fun searchProgram(
        request: ProgramSearch.Request, actionId: ActionId
    ): Either<FelixError, ProgramSearch.ProgramSearchResult> {
        // Checked once per call, so connectivity that drops during the request is not rechecked
        // here.
        return if (isConnectedToInternet()) {
            searchProgramWithRemote(
                request.pageInfo,
                request.searchQuery
            ).map { data ->
                ProgramSearch.ProgramSearchResult(
                    totalPrograms = data?.total ?: 0,
                    programs = (data?.data ?: listOf()).map {
                        // A missing name becomes an empty string, missing counts become 0 and an
                        // unmapped visibility becomes PUBLIC.
                        ProgramSearch.Program(
                            id = it.series.id,
                            name = it.series.name ?: "",
                            thumb = it.series.thumbnail?.processedUrl180x120,
                            moduleCount = it.totalModules?.toInt() ?: 0,
                            completedModuleCount = it.completedModules?.toInt() ?: 0,
                            accessType = it.visibility.toAccessType() ?: ProgramAccessType.PUBLIC
                        )
                    },
                    offset = data?.cursor,
                    hasMore = data?.hasMore ?: false
                )
            }
        } else {
            // The total is the number of local matches, and offset null with hasMore false tells
            // callers there is no further page.
            localDatastore.searchProgram(request.searchQuery, actionId).map { data ->
                ProgramSearch.ProgramSearchResult(
                    totalPrograms = data.size,
                    programs = data.map {
                        ProgramSearch.Program(
                            id = it.programId,
                            name = it.name,
                            thumb = it.thumbUrl,
                            moduleCount = it.moduleCount,
                            completedModuleCount = it.completedModuleCount,
                            accessType = it.accessType ?: ProgramAccessType.PUBLIC
                        )
                    },
                    offset = null,
                    hasMore = false
                )
            }
        }
    }

    /**
     * Clears the program row's dirty flag for the given event type. An unrecognised type clears no
     * flag.
     */
    internal fun updateDirtyStateForEventType(programId: String, eventType: String, actionId: ActionId) {
        when (eventType) {
            "RATE" -> {
                localDatastore.updateDirtySateForRating(programId, actionId)
            }

            "PIN_UNPIN" -> {
                localDatastore.updateDirtySateForPin(programId, actionId)
            }
        }
        // Deletes every stored event for the program, whatever its type, which is why
        // syncDirtyData stores a pin event again when its own call fails.
        dirtyEventLocalDatastore.deleteActionEventByIds(listOf(programId), actionId)
    }

    /**
     * Decodes a raw paginated JSON page, merges the programs with local rows and saves programs,
     * sections and section mappings in one call. Any throwable, from decoding or from the
     * database, is returned as a Database-type failure instead of being thrown.
     */
    internal fun saveProgramData(actionId: ActionId, response: String, syncTime: Long): Result<Unit> = try {
        val programResponse = format.decodeFromString(
            PaginatedResponse.serializer(ProgramResponse.serializer()),
            response
        )
        // Programs without section data add no sections; the rest are flattened into one list.
        val sectionsDto = programResponse.response.programs.map { it.sectionDTOS ?: listOf() }.flatten()
        val sectionsDbo: List<SectionEntityDBO> = sectionsDto.toEntitySectionDBO(syncTime)
        val programsFromResponse = programResponse.response.programs.toProgramDBO(syncTime)
        // this will update the locally changed fields with the values from the previous program DB

        val newProgramList = resolveProgramConflicts(localDatastore.programs(programsFromResponse.map { it.programId }, actionId), programsFromResponse)

        localDatastore.saveProgramList(
            actionId = actionId,
            programList = newProgramList,
            sections = sectionsDto.toSectionDBO(syncTime),
            sectionMapping = sectionsDbo
        )
        Result.success(Unit)
    } catch (e: Throwable) {
        Result.failure(e.toFelixError(ErrorType.Database))
    }

    /**
     * Reads assigned-program rows for the given ids; the action id defaults to ActionId.empty().
     */
    fun assignedPrograms(programIds: List<String>, actionId: ActionId = ActionId.empty()): List<AssignedPrograms> =
        localDatastore.assignedPrograms(programIds, actionId)

    /**
     * Runs the same assigned-programs query as assignedPrograms with the same arguments.
     */
    fun programRecentlyAssigned(programIds: List<String>, actionId: ActionId = ActionId.empty()): List<AssignedPrograms> =
        localDatastore.assignedPrograms(programIds, actionId)

    /**
     * One-shot read of the program's sequential-unlocking flag.
     */
    fun isSequentialUnlockingEnabled(programId: String, actionId: ActionId = ActionId.empty()) =
        localDatastore.isSequentialUnlockingEnabled(programId, actionId)

    /**
     * Flow of the same flag; repeated values are dropped before wrapping as a CFlow.
     */
    fun isSequentialUnlockingEnabledFlow(programId: String, actionId: ActionId = ActionId.empty()): CFlow<Boolean> =
        localDatastore.isSequentialUnlockingEnabledFlow(programId, actionId)
            .distinctUntilChanged()
            .wrap()

    /**
     * Writes the access type for one program; a null value is passed to the datasource as it is.
     */
    internal fun updateProgramAccessType(accessType: ProgramAccessType?, programId: String, actionId: ActionId) = localDatastore.updateProgramAccessType(accessType, programId, actionId)

    /**
     * Returns the stored module-element sync time for the program, as a Long.
     */
    fun moduleElementSyncAt(programId: String, actionId: ActionId = ActionId.empty()): Long {
        return localDatastore.moduleElementSyncAt(programId, actionId)
    }

    /**
     * Returns the stored user-element sync time, kept separately from the module-element time.
     */
    fun moduleUserElementSyncAt(programId: String, actionId: ActionId = ActionId.empty()): Long {
        return localDatastore.moduleUserElementSyncAt(programId, actionId)
    }

    /**
     * Stores the module-element sync time that moduleElementSyncAt later returns.
     */
    fun updateModuleElementSyncAt(programId: String, syncAt: Long, actionId: ActionId = ActionId.empty()) {
        localDatastore.updateModuleElementSyncAt(programId, syncAt, actionId)
    }

    /**
     * Stores the user-element sync time that moduleUserElementSyncAt later returns.
     */
    fun updateModuleUserElementSyncAt(programId: String, syncAt: Long, actionId: ActionId = ActionId.empty()) {
        localDatastore.updateModuleUserElementSyncAt(programId, syncAt, actionId)
    }
}
