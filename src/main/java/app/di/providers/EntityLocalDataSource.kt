/*
 * Serves entity, course-map, tag, gamification and pending-action data from local DAOs and from
 * raw SQL that this class assembles. Most public methods hand their arguments to one DAO and
 * return its Rx or Flow stream. The two entity-list methods build two SQL strings and merge the
 * results of both into one list. The first string covers the series, either assigned (offline) or
 * public (online); the second reaches entities through their tagged learning objects. getCourseMap
 * combines four streams into levels, each holding its topics, and fills in map configuration and
 * per-topic lock state.
 */
package app.di.providers

import android.database.DatabaseUtils
import androidx.sqlite.db.SimpleSQLiteQuery
import app.entity2.CourseDao
import app.entity2.EntityLearnerDao
import app.entity2.EntityParentDao
import app.entity2.EntityPendingActionDao
import app.entity2.EntityVersionedDataDao
import app.entity2.TorraNixDao
import app.entity2.GamificationDao
import app.entity2.WelbeTraDao
import app.entity2.LevelDao
import app.entity2.MapConfigDao
import app.entity2.TagResourceRelationshipDao
import app.entity2.TopicDao
import app.entity2.VersionedDataDao
import app.store.DataBag
import app.sync.di.FetchPriority
import app.util.CalendarHelper
import com.google.gson.JsonObject
import com.caltavik.android.beans.responses.IltAvailabilityResponse
import com.caltavik.android.beans.responses.IltCheckInResponse
import com.caltavik.android.core.beans.Result
import com.caltavik.android.database.entities.content.course.Coordinate
import com.caltavik.android.database.enums.EntityState
import com.caltavik.android.database.enums.TopicState
import com.caltavik.android.database.enums.EntityType
import com.caltavik.android.database.enums.toEntityStatus
import com.caltavik.android.parser.dwo.module.Children
import com.caltavik.android.parser.dwo.module.base.EntityPendingAction
import com.caltavik.android.parser.dwo.module.course.ChildViewType
import com.caltavik.android.vos.FetchObject
import com.caltavik.android.vos.dashboard.TorraNixVo
import com.caltavik.android.vos.entity.CourseLevelVo
import com.caltavik.android.vos.entity.CourseMapVo
import com.caltavik.android.vos.entity.CourseTopicVo
import com.caltavik.android.vos.entity.EntityFilterType
import com.caltavik.android.vos.entity.EntityVo
import com.caltavik.android.vos.entity.GamificationEntityVO
import com.caltavik.android.vos.entity.SummaryVo
import com.caltavik.android.vos.search.ModulesSearchVO
import com.caltavik.android.vos.tag.Tag
import com.caltavik.felix.core.database.Database
import com.caltavik.felix.core.database.createDriverInternal
import com.caltavik.felix.globalDatabase
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.Observables
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import arrow.core.Option

/**
 * Every dependency is a DAO passed in through the constructor, and the class declares no mutable
 * fields of its own.
 */
class EntityLocalDataSource(
    private val entityLearnerDao: EntityLearnerDao,
    private val entityMetaDao: VersionedDataDao,
    private val entityDao: EntityVersionedDataDao,
    private val entityPendingActionDao: EntityPendingActionDao,
    private val gamificationEntityDao: GamificationDao,
    private val levelDao: LevelDao,
    private val topicDao: TopicDao,
    private val courseDao: CourseDao,
    private val mapConfigDao: MapConfigDao,
    private val learingObjectDao: WelbeTraDao,
    private val tagResourceRelDao: TagResourceRelationshipDao,
    private val entityParentDao: EntityParentDao,
    private val torraNixDao: TorraNixDao,
) : DataBag(), EntityDataSource {

    override fun getEntity(
        entityId: String,
        seriesId: String,
        includeChildrenSummary: Boolean,
        isEditMode: Boolean,
        isFetchDeletedBlob: Boolean,
        userId: String?
    ): Flowable<EntityVo> =
        entityDao.observeEntityVoById(entityId)

    /**
     * A blank seriesId, meaning empty or whitespace only, picks the lookup by entity alone; any
     * other value observes the entity within that series.
     */
    override fun getEntityOptionFlow(
        entityId: String,
        seriesId: String,
        isOffline: Boolean,
        isEditMode: Boolean,
        userId: String?
    ): Flow<List<EntityVo>> =
        if (seriesId.isBlank()) entityDao.observeEntityVosOf(entityId)
        else entityDao.observeEntityPairs(entityId, seriesId)

    /**
     * Uses the same blank-seriesId branching as getEntityOptionFlow, but returns RxJava
     * Observables instead of a Flow.
     */
    override fun getEntityOption(
        entityId: String,
        seriesId: String,
        isOffline: Boolean,
        isEditMode: Boolean,
        userId: String?
    ): Observable<List<EntityVo>> =
        if (seriesId.isBlank()) entityDao.streamEntityVosByParent(entityId)
        else entityDao.streamEntityVos(entityId, seriesId)

    /**
     * The DAO receives the numeric value of ASSESSMENT, so this stream carries only entities
     * stored under that type value.
     */
    override fun getAllEntities(): Flowable<List<EntityVo>> =
        entityDao.observeEntityVosByLevel(EntityType.ASSESSMENT.value)

    /**
     * Builds two raw queries for one series and merges them. The first lists the series' entities,
     * matched against searchString and the filters. The second finds entities whose learning
     * objects carry a tag. Both get the same filter clauses appended.
     */
    override fun getEntityListFlow(
        seriesId: String,
        isEditMode: Boolean,
        includeChildrenSummary: Boolean,
        isOffline: Boolean,
        filters: List<Pair<EntityFilterType, List<String>>>,
        searchString: String,
        requestPriority: FetchPriority
    ): Flow<List<EntityVo>> {

        // Offline reads the VIEW_ENTITY_META-based assigned-series query; online reads the
        // mt_entity_static-based public query, whose filter clauses use different table aliases.
        val query =
            if (isOffline) getEntityListQueryForAssignedSeries(
                seriesId,
                filters,
                searchString
            ) else getEntityListQueryForPublicSeries(
                seriesId,
                filters,
                searchString
            )
        val entityQuery = SimpleSQLiteQuery(query)

        // An entity appears here only when at least one of its learning objects has a tag
        // relationship, because that join is INNER.
        val entitySearchQuery = SimpleSQLiteQuery(getEntityVOsByFilters(seriesId, filters, searchString))

        // flatMapLatest restarts the inner observation of entityQuery every time the search query
        // emits. The emitted list is the entityQuery rows followed by the search rows,
        // keeping only the first row for each entity.
        return entityDao.observeFilteredEntityVos(entitySearchQuery).flatMapLatest { entities1 ->
            entityDao.observeFilteredEntityVos(entityQuery).map { entities2 ->
                (entities2 + entities1).distinctBy { it.id }
            }
        }

    }

    /**
     * Same two-query merge as getEntityListFlow, but without a search string. The builders'
     * default empty key is escaped to '' and joined into the pattern '%%', which matches any
     * non-null name, description, topic name or tag name.
     */
    override fun getEntityList(
        seriesId: String,
        isEditMode: Boolean,
        includeChildrenSummary: Boolean,
        isOffline: Boolean,
        filters: List<Pair<EntityFilterType, List<String>>>,
        requestPriority: FetchPriority
    ): Flow<List<EntityVo>> {

        val query =
            if (isOffline) getEntityListQueryForAssignedSeries(
                seriesId,
                filters
            ) else getEntityListQueryForPublicSeries(
                seriesId,
                filters
            )
        val entityQuery = SimpleSQLiteQuery(query)

        val entitySearchQuery = SimpleSQLiteQuery(getEntityVOsByFilters(seriesId, filters))

        // distinctBy keeps the first row per id, so series-query rows win over search rows.
        // Example: series rows [A, B] and search rows [B', C] give [A, B, C], where B is the
        // series-query row.
        return entityDao.observeFilteredEntities(entitySearchQuery).flatMapLatest { entities1 ->
            entityDao.observeFilteredEntities(entityQuery).map { entities2 ->
                (entities2 + entities1).distinctBy { it.id }
            }
        }

    }

    override fun observeGamificationEntity(entityId: String) =
        gamificationEntityDao.observeGamificationVos(entityId).map {
            // Only the first gamification row is used. An empty result is wrapped as an empty
            // Option.
            Option.fromNullable(it.firstOrNull())
        }

    /**
     * Unlike observeGamificationEntity, this returns the DAO stream as is, without picking a first
     * row or wrapping it in an Option.
     */
    override fun getGamificationEntity(entityId: String) =
        gamificationEntityDao.observeGamificationVo(entityId)

    override fun getGamificationEntities(entityId: String, version: Int) =
        gamificationEntityDao.observeGamificationVos(entityId)

    /**
     * Looks up tags for the given entities and for every WelbeTra id the DAO links to them. Ids
     * are sent in chunks of 500, so 1200 ids make three lookups of 500, 500 and 200. Results go
     * into a LinkedHashSet, which drops tags equal to one already found and keeps first-seen
     * order.
     */
    override suspend fun fetchTags(entityIds: List<String>): List<Tag> {
        val chunks = (learingObjectDao.getWelbeTraIdsOf(entityIds) + entityIds).chunked(500)
        val tags = LinkedHashSet<Tag>()
        // make sure the shared felix database exists before the tag lookups
        val database = globalDatabase.get() ?: Database(createDriverInternal()).also {
            // Stores the newly created database in globalDatabase, so a later call finds it in the
            // get() branch and does not build a second driver.
            globalDatabase.set(it)
        }
        database.database
        // Chunks are queried one after another on the calling coroutine; if one lookup throws, the
        // tags already gathered are not returned.
        for (chunk in chunks) {
            tags.addAll(tagResourceRelDao.fetchTagsByIds(chunk))
        }
        return tags.toList()
    }

    /**
     * The boolean is true only when resourceTypes has entries. toSet().toList() then removes
     * duplicate tags from each emission and keeps the order in which they first appeared.
     */
    override fun getAllTags(resourceTypes: List<Int>): Observable<List<Tag>> =
        entityMetaDao.getTagsByIds(resourceTypes, resourceTypes.isNotEmpty()).map { it.toSet().toList() }

    override fun getFeaturedCategories(): Flow<List<TorraNixVo>> =
        torraNixDao.observeFeaturedCategories()

    override fun getSummary(entityId: String, seriesId: String): Flowable<SummaryVo?> =
        entityDao.observeSummary(entityId, seriesId).map { it }

    /**
     * The gamification row gets the status mapped through toEntityStatus, while the learner row
     * gets the raw EntityState name. The gamification call runs directly in this method and is not
     * part of the returned Completable.
     */
    override fun updateEntityState(entityId: String, state: EntityState): Completable {
        gamificationEntityDao.updateGamificationStatus(entityId, state.toEntityStatus().name)
        return entityLearnerDao.markLearnerComplete(entityId, state.name)
    }

    /**
     * Writes the same two status updates as updateEntityState. andThen subscribes to the entity
     * read only after the learner Completable completes, so the emitted EntityVo reflects the new
     * state; an error from the update ends the Single without reading.
     */
    override fun observeEntity(entityId: String, state: EntityState): Single<EntityVo> {
        gamificationEntityDao.updateGamificationStatus(entityId, state.toEntityStatus().name)

        val updateEntity =
            entityLearnerDao.markLearnerComplete(entityId, state.name)
        val entity = entityDao.observeEntityVo(entityId)
        return updateEntity.andThen(entity)
    }

    /**
     * Deletes entity-parent rows for the given series ids through entityParentDao; no tag table is
     * written here.
     */
    override fun removeTags(seriesIds: List<String>) {
        entityParentDao.deleteParents(seriesIds)
    }

    override fun addPendingAction(entityPendingAction: EntityPendingAction) {
        entityPendingActionDao.upsertIds(entityPendingAction)
    }

    /**
     * A null from the DAO becomes an empty list, so callers can iterate the result without a null
     * check.
     */
    override fun getPendingActions(entityId: String): List<EntityPendingAction> =
        entityPendingActionDao.getPendingActionsFor(entityId) ?: emptyList()

    override fun clearPendingActions(entityId: String) {
        entityPendingActionDao.deletePendingActionsFor(entityId)
    }


    override fun updateProgress(entityId: String, points: Int, topics: Int, totalScore: Int, entityStatus: String) {
        // The clock is read once, so the timestamp stored with the progress values comes from a
        // single moment.
        val currentTimeInMillis = CalendarHelper.currentTimeMillis()
        gamificationEntityDao.updateGamificationProgress(entityId, points, topics, totalScore, currentTimeInMillis, entityStatus)
        gamificationEntityDao.updateGamificationStatus(entityId, entityStatus)
    }

    /**
     * Builds the course map for one entity version. distinctUntilChanged on each source drops
     * re-emissions equal to the previous value, so unchanged data does not rebuild the map.
     * combineLatest emits nothing until all four sources have emitted at least once. After that,
     * any change rebuilds every level and topic from the latest values.
     */
    override fun getCourseMap(entityId: String, version: Int): Observable<CourseMapVo> {
        val courseEntityVO =
            courseDao.streamCourse(entityId, version).distinctUntilChanged()
        val levelEntityVOs = levelDao.observeLevels(entityId, version).distinctUntilChanged()
        val topicEntityVOs = topicDao.streamTopics(entityId, version).distinctUntilChanged()
        val welbeTraVos =
            learingObjectDao.observeVos(entityId, version).toObservable().distinctUntilChanged()
        return Observables.combineLatest(
            courseEntityVO, levelEntityVOs, topicEntityVOs, welbeTraVos
        ) { courseEntityVOOption, levelEntityVOs1, topicEntityVOs1, welbeTraVos1 ->
            val courseLevelVOs = ArrayList<CourseLevelVo>(levelEntityVOs1.size)
            // Levels are processed in the order the level stream delivers them, and CourseMapVo
            // keeps that order.
            for (levelEntityVO in levelEntityVOs1) {
                val id = levelEntityVO.id
                val name = levelEntityVO.levelStatic?.name ?: ""
                // Topics keep the order of the topic stream, not the order of the level's children
                // list, because filter preserves the source order.
                val topicEntityVOList = topicEntityVOs1.filter {
                    // A level without static data lists no topics.
                    levelEntityVO.levelStatic?.children?.childIdsOf()?.contains(it.id) == true
                }
                val courseTopicVOList = ArrayList<CourseTopicVo>(topicEntityVOList.size)
                for (topicEntityVO in topicEntityVOList) {
                    // Topic state resolves in this order: the topic's own user state, then LOCKED
                    // if the level locks this topic, then the course user's lock on the level,
                    // else IN_PROGRESS. Example: no topic state, level L1 does not lock topic T,
                    // course lockedChildIds [L1] gives LOCKED. With no course user at all, T is
                    // IN_PROGRESS.
                    var globalState: TopicState? =
                        topicEntityVO.topicUser?.state
                    if (globalState == null) {
                        globalState =
                            levelEntityVO.levelUser?.lockedChildIds?.takeIf { it.contains(topicEntityVO.id) }
                                ?.let { TopicState.LOCKED } ?: courseEntityVOOption.courseUser?.let {
                                if (it.lockedChildIds.contains(levelEntityVO.id)) TopicState.LOCKED else TopicState.IN_PROGRESS
                            } ?: TopicState.IN_PROGRESS
                    }
                    // Every topic matched to a level must have static data. A null here throws
                    // inside the combiner, and the Observable then ends with that error.
                    val topicStatic = topicEntityVO.topicStatic!!
                    val displayIndex = topicStatic.displayIndex
                    val segment = topicStatic.unlockStrategy
                    val objectName = topicStatic.name ?: ""
                    val levelId = levelEntityVO.id
                    val filteredLearningObjects =
                        welbeTraVos1.filter { it.topicId == topicEntityVO.id }
                    // Only posX is checked, so a topic with posX set must also have posY set or
                    // the second !! throws.
                    val coordinate: Coordinate? = if (topicStatic.posX != null) {
                        Coordinate(topicStatic.posX!!, topicStatic.posY!!)
                    } else {
                        null
                    }
                    val topicVO = CourseTopicVo(
                        displayIndex,
                        segment,
                        globalState,
                        objectName,
                        levelId,
                        filteredLearningObjects,
                        coordinate
                    )
                    courseTopicVOList.add(topicVO)
                }
                val levelStatic = levelEntityVO.levelStatic
                // getMapConfig is a direct DAO call made once per level on every combined
                // emission, on whatever thread the combiner runs.
                val mapConfig = mapConfigDao.getMapConfig(levelStatic?.mapId ?: "")
                // A level without static data, or without a child view type, falls back to
                // ChildViewType.NONE.
                val childViewType = levelStatic?.childViewType ?: ChildViewType.NONE
                courseLevelVOs.add(
                    CourseLevelVo(
                        id,
                        name,
                        courseTopicVOList,
                        mapConfig,
                        childViewType
                    )
                )
            }
            CourseMapVo(
                entityId,
                courseLevelVOs
            )
        }
    }

    override fun fetchIltCheckIn(
        seriesId: String,
        entityId: String,
        code: String
    ): Single<IltCheckInResponse> {
        TODO("not implemented")
    }

    override fun fetchIltAvailability(entityId: String): Single<IltAvailabilityResponse> {
        TODO("Not yet implemented")
    }

    override fun fetchObject(entityId: String, silent: Boolean): Single<Result<FetchObject>> {
        TODO("not implemented")
    }

    override fun fetchRawResponse(entityId: String): Observable<JsonObject> {
        TODO("not implemented")
    }

    override fun getEntityIdPairs(series: String, entityId: String): Flow<Pair<String, String>> {
        TODO("not implemented")
    }

    override fun fetchRawJson(entityId: String): Single<JsonObject> {
        TODO("not implemented")
    }

    /**
     * combine emits once both DAO flows have emitted, then again whenever either one changes.
     * Learning-object hits, converted by toModulesSearch, come before module hits, and no
     * duplicate removal is done across the two lists.
     */
    override fun searchModules(query: String, tags: List<String>): Flow<List<ModulesSearchVO>> {
        return combine(
            entityMetaDao.searchModules(query, tags, tags.isNotEmpty()),
            learingObjectDao.observeEntitySearch(query, tags.toList(), tags.isNotEmpty())
        ) { modules, entities ->
            (entities.toModulesSearch() + modules).toList()
        }
    }

    /**
     * Builds the tag-based search query. It starts from learning-object meta and INNER JOINs the
     * tag relationship, matching either the object's staticNodeId or its mediaId, then joins the
     * tag and the entity view. Only entities with at least one tagged learning object in the
     * series come back. Topics are LEFT JOINed, so a missing topic only affects the tp.name match.
     */
    private fun getEntityVOsByFilters(
        series: String,
        moduleFilters: List<Pair<EntityFilterType, List<String>>>,
        searchKey: String = ""
    ): String {
        val tableViewEntityMeta = "VIEW_ENTITY_META"
        // sqlEscapeString wraps the key in single quotes and doubles any embedded quote, so O'Neil
        // becomes 'O''Neil'. The result is used as a string literal, not as raw SQL.
        val sqlSearchKey = DatabaseUtils.sqlEscapeString(searchKey)
        val query = StringBuilder()
        query.apply {
            append("SELECT DISTINCT ")
            append("seriesId, vem.entityId AS entityId, addedOn, vem.maxScore AS maxScore,timeoutTime,currentState, sessionState, entityUserESignStatus_isESigned, entityUserESignStatus_eSignedOn, entityUserESignStatus_eSignCertificateUrl, moduleRelevance, entityVersion, vem.name AS name, vem.type AS type, dueDate, dueDateAction, canReattempt, numberOfAllowedReattempts, isHallofFame, isLocked, learnerDueDate_value,learnerDueDate_enabled, learnerDueDate_dueDateExpiryAction, learnerDueDate_dueDateType, learnerSettings, eSignEnabled, lastPublishedVersion, vem.desc, allowMediaDownload, settingtype, lastActivityOn, invitedOn, completedOn, vem.status AS status,vem.reattemptVersion,vem.graceReattempts,completionStatus,percentageCompletion, displayOrder, missionEntityVersion, missionCoachingSubmittedOn, missionCoachingCompletedOn, sessionCurrentState, thumbUrl, totalLearningObjects, questionsPerSet, processedPathMap, introductionVideoContentParts, missionSessionNo")
            append(
                "  FROM mt_learning_object_meta lol " +
                        " INNER JOIN  mt_tag_resource_relationship tagResource " +
                        " ON  tagResource.resourceId = lol.staticNodeId OR tagResource.resourceId = lol.mediaId " +
                        " INNER JOIN mt_tag tag " +
                        " ON  tagResource.tagId = tag.id " +
                        " INNER JOIN $tableViewEntityMeta vem " +
                        " ON  vem.entityId = lol.entityId " +
                        " LEFT JOIN mt_learning_object_topic tp " +
                        " ON tp.entityId = vem.entityId "
            )

            append(" WHERE ")
            append(
                "vem.seriesId= "
                        + DatabaseUtils.sqlEscapeString(series)
            )
            // ESCAPE '/' makes a slash in the key mark the next character as literal, so '/%'
            // matches a real percent sign. A row passes when any of the four columns contains the
            // key, compared without regard to case.
            append(
                "  AND (vem.name LIKE '%' || $sqlSearchKey || '%' ESCAPE '/' COLLATE NOCASE " +
                        " OR vem.desc LIKE '%' || $sqlSearchKey || '%' ESCAPE '/' COLLATE NOCASE " +
                        " OR tp.name LIKE '%' || $sqlSearchKey || '%' ESCAPE '/' COLLATE NOCASE " +
                        " OR tag.name LIKE '%' || $sqlSearchKey || '%' ESCAPE '/' COLLATE NOCASE) "
            )
        }
        // Each filter clause begins with AND, so the filters narrow the series-and-search
        // condition instead of widening it.
        val whereClause = query.append(buildFilterClauses(moduleFilters)).toString()
        return whereClause
    }


    private fun List<Children>.childIdsOf() = this.map { it.id }

    /**
     * Returns an AND clause that is true for a row when: its status is in the first combined list;
     * or the status is NULL, the type is not a coaching or mission type, and NEW was requested; or
     * the type is a coaching or mission type and sessionState is in the second list. Coaching and
     * mission rows are judged by session state, not by status.
     */
    private fun buildEntityCompletionClause(statusList: List<String>): String {
        val combinedStatuses = combineStatusLists(statusList)
        val newQueryFlag = buildNewStatusFlag(statusList)
        // The type list holds seven numeric values, which SQLite compares as numbers against
        // vem.type.
        val offCourseEntity = "(${EntityType.OLD_MISSION.value}," +
                "${EntityType.VIDEO_PITCH_COACHING.value}," +
                "${EntityType.VOICE_OVER_PPT_COACHING.value}," +
                "${EntityType.TASK_EVALUATION_COACHING.value}," +
                "${EntityType.SCREEN_CAPTURE_COACHING.value}," +
                "${EntityType.PERFORMANCE_EVALUATION_COACHING.value}," +
                "${EntityType.ONE_TO_ONE_COACHING.value})"
        return " AND (CASE WHEN vem.status IN ${combinedStatuses.first} THEN 1 " +
                "WHEN vem.status IS NULL AND vem.type NOT IN $offCourseEntity THEN $newQueryFlag " +
                "WHEN vem.type IN $offCourseEntity AND sessionState IN ${combinedStatuses.second} THEN 1 ELSE 0 END ) "
    }

    /**
     * Same three CASE rules as buildEntityCompletionClause, but written against the public query's
     * aliases: eg.status, es.type and el.sessionState.
     */
    private fun buildPublicCompletionClause(statusList: List<String>): String {
        val combinedStatuses = combineStatusLists(statusList)
        val newQueryFlag = buildNewStatusFlag(statusList)
        val offCourseEntity = "(${EntityType.OLD_MISSION.value}," +
                "${EntityType.VIDEO_PITCH_COACHING.value}," +
                "${EntityType.VOICE_OVER_PPT_COACHING.value}," +
                "${EntityType.TASK_EVALUATION_COACHING.value}," +
                "${EntityType.SCREEN_CAPTURE_COACHING.value}," +
                "${EntityType.PERFORMANCE_EVALUATION_COACHING.value}," +
                "${EntityType.ONE_TO_ONE_COACHING.value})"
        return " AND (CASE WHEN eg.status IS NOT NULL AND eg.status IN ${combinedStatuses.first} THEN 1" +
                " WHEN eg.status IS NULL AND es.type NOT IN $offCourseEntity THEN $newQueryFlag" +
                " WHEN es.type IN $offCourseEntity AND el.sessionState IN ${combinedStatuses.second} THEN 1 ELSE 0 END ) "
    }

    /**
     * Yields "1" only when "NEW" is in the list, which lets rows with NULL status and a
     * non-coaching type count as matching.
     */
    private fun buildNewStatusFlag(statusList: List<String>): String =
        if (statusList.any { it == "NEW" }) toSqlFlag(true) else toSqlFlag(false)

    private fun toSqlFlag(flag: Boolean): String = if (flag) "1" else "0"

    /**
     * The first list is for the status column, the second for the session states of coaching and
     * mission types. A status string not listed maps to empty lists and adds no values.
     */
    private fun statusToSqlLists(status: String): Pair<String, String> = when (status) {
        "NEW" -> "('NOT_STARTED')" to "('NOT_STARTED')"

        /**
         *  SUBMITTED is treated as an in-progress status
         *  */
        "IN_PROGRESS" ->
            "('IN_PROGRESS','SUBMITTED_ON_TIMEOUT', 'SUBMITTED')" to
                    "('SCHEDULED', 'UNSCHEDULED', 'LEARNER_IN_PROGRESS', 'DRAFTING', 'SUBMITTED', 'REVIEW_IN_PROGRESS', 'REVIEWER_REDO', 'MACHINE_REDO', 'RESET', 'DECLINED')"

        "COMPLETED" -> "('COMPLETED', 'TIMEDOUT')" to "('COMPLETED')"

        else -> "()" to "()"
    }

    /**
     * Concatenates the per-status lists, strips every parenthesis, then wraps the result once.
     * Example: ["NEW", "COMPLETED"] gives ('NOT_STARTED','COMPLETED', 'TIMEDOUT') and
     * ('NOT_STARTED','COMPLETED'). This only works because the literals contain no parentheses of
     * their own.
     */
    private fun combineStatusLists(statusList: List<String>): Pair<String, String> {
        var vemCombined = "" to ""
        statusList.forEachIndexed { index, status ->
            val sqlLists = statusToSqlLists(status)
            val postfix = if (statusList.size - 1 == index) "" else ","
            vemCombined = "${vemCombined.first}${sqlLists.first}$postfix" to
                    "${vemCombined.second}${sqlLists.second}$postfix"
        }
        vemCombined = vemCombined.first.replace("(", "").replace(")", "") to vemCombined.second.replace("(", "")
            .replace(")", "")
        vemCombined = "(${vemCombined.first})" to "(${vemCombined.second})"
        return vemCombined
    }

    /**
     * Turns each filter pair into an AND clause, in list order. The clauses name the aliases vem,
     * tag and tagResource and the bare column moduleRelevance, so they fit only queries that
     * define these: the assigned-series and tag-search queries. Two pairs of the same type are
     * both applied, so their conditions are combined with AND.
     */
    private fun buildFilterClauses(moduleFilters: List<Pair<EntityFilterType, List<String>>>): String {
        var completionClauseWhereExt = " "
        moduleFilters.forEach {
            when (it.first) {
                EntityFilterType.COMPLETION_STATUS -> {

                    completionClauseWhereExt += buildEntityCompletionClause(it.second)
                }
                EntityFilterType.TAGS -> {
                    if (it.second.isNotEmpty()) {
                        val tagNames = it.second.quoteAndJoin()
                        // A tag name match also requires its relationship row to be ACTIVE.
                        completionClauseWhereExt += " AND tag.name IN ($tagNames) " +
                                "AND  tagResource.status = 'ACTIVE'  "
                    }
                }
                EntityFilterType.TYPE -> {
                    if (it.second.isEmpty()) {
                        // return@forEach skips to the next filter pair, like continue, so an empty
                        // type list adds no clause.
                        return@forEach
                    }

                    var typeQueryString = ""

                    for ((i, entityType) in it.second.withIndex()) {
                        typeQueryString += toSqlTypeLiteral(entityType)
                        if (i < it.second.size - 1) {
                            typeQueryString += ", "
                        }
                    }
                    completionClauseWhereExt += " AND vem.type IN ($typeQueryString)"
                }
                EntityFilterType.RELEVANCE -> {
                    if (it.second.isNotEmpty()) {
                        val tagNames = it.second.quoteAndJoin()
                        completionClauseWhereExt += " AND moduleRelevance IN ($tagNames)"
                    }
                }
                else -> {
                    //  nothing to filter here
                }
            }
        }
        return completionClauseWhereExt
    }

    /**
     * Trimmed numeric strings go in unquoted and normalized, while others are quoted. Examples: "
     * 12 " gives 12, "007" gives 7, "QUIZ" gives 'QUIZ'.
     */
    private fun toSqlTypeLiteral(value: String): String =
        value.trim().toLongOrNull()?.toString() ?: DatabaseUtils.sqlEscapeString(value)

    /**
     * Escapes each value and joins them with commas, so ["a", "b'c"] gives 'a','b''c'. The last
     * character, the trailing comma, is cut with substring; an empty list gives "".
     */
    private fun List<String>.quoteAndJoin(): String {
        if (this.isEmpty()) return ""
        if (this.size == 1) return DatabaseUtils.sqlEscapeString(this[0])
        var joined = ""
        for (element in this) {
            joined += DatabaseUtils.sqlEscapeString(element) + ","
        }
        return joined.substring(0, joined.length - 1)
    }

    /**
     * Builds the offline series query over VIEW_ENTITY_META. Topics and tags are LEFT JOINed, so
     * entities without them still appear, with NULL tp.name and tag.name. The joins can repeat an
     * entity once per topic and tag pair. DISTINCT merges such repeats when their selected values
     * are equal.
     */
    private fun getEntityListQueryForAssignedSeries(
        series: String,
        moduleFilters: List<Pair<EntityFilterType, List<String>>>,
        searchKey: String = ""
    ): String {
        val sqlSearchKey = DatabaseUtils.sqlEscapeString(searchKey)
        val query = StringBuilder()
        query.apply {

            append("SELECT DISTINCT ")
            append("seriesId, vem.entityId AS entityId, addedOn, vem.maxScore AS maxScore,timeoutTime,currentState, sessionState, entityUserESignStatus_isESigned, entityUserESignStatus_eSignedOn, entityUserESignStatus_eSignCertificateUrl, moduleRelevance, entityVersion, vem.name AS name, vem.type AS type, dueDate, dueDateAction, canReattempt, numberOfAllowedReattempts, isHallofFame, isLocked, learnerDueDate_value,learnerDueDate_enabled, learnerDueDate_dueDateExpiryAction, learnerDueDate_dueDateType, learnerSettings, eSignEnabled, lastPublishedVersion, vem.desc, allowMediaDownload, settingtype, lastActivityOn, invitedOn, completedOn, vem.status AS status,vem.reattemptVersion,vem.graceReattempts,completionStatus,percentageCompletion, displayOrder, missionEntityVersion, missionCoachingSubmittedOn, missionCoachingCompletedOn, sessionCurrentState, thumbUrl, totalLearningObjects, questionsPerSet, processedPathMap, introductionVideoContentParts, missionSessionNo ")
            append(
                "  FROM  " +
                        "VIEW_ENTITY_META vem " +
                        " LEFT JOIN mt_learning_object_topic tp " +
                        " ON tp.entityId = vem.entityId " +
                        " LEFT JOIN mt_tag_resource_relationship tagResource " +
                        " ON  vem.entityId  = tagResource.resourceId  " +
                        " LEFT JOIN mt_tag tag  ON  tagResource.tagId =  tag.id"
            )

            append(" WHERE ")
            append(
                " seriesId= "
                        + DatabaseUtils.sqlEscapeString(series)
            )
            // Both spellings of the deactivated state are excluded, so those entities never show
            // in this list.
            append("  AND currentState NOT IN ('DEACTIVATED', 'EntityState_DEACTIVATED') ")
            append(
                " AND (vem.name LIKE '%' || $sqlSearchKey || '%' ESCAPE '/' COLLATE NOCASE " +
                        " OR vem.desc LIKE '%' || $sqlSearchKey || '%' ESCAPE '/' COLLATE NOCASE " +
                        " OR tp.name LIKE '%' || $sqlSearchKey || '%' ESCAPE '/' COLLATE NOCASE " +
                        " OR tag.name LIKE '%' || $sqlSearchKey || '%' ESCAPE '/' COLLATE NOCASE) "
            )
        }

        // Filter clauses go after the search condition, and ORDER BY comes last because SQL
        // requires it after WHERE.
        val whereClause = query.append(buildFilterClauses(moduleFilters))
            .append(" ORDER BY displayOrder DESC")
            .toString()

        return whereClause
    }

    /**
     * Builds the online series query. Entities come from mt_entity_static and must have a parent
     * row in this series. Learner data joins only through learners present in learner_account.
     * Versioned settings join only for the last published version. Filters are appended here with
     * es and el aliases instead of through buildFilterClauses, because this query has no vem.type
     * and takes moduleRelevance from el.
     */
    private fun getEntityListQueryForPublicSeries(
        series: String,
        moduleFilters: List<Pair<EntityFilterType, List<String>>>,
        searchKey: String = ""
    ): String {
        val sqlSearchKey = DatabaseUtils.sqlEscapeString(searchKey)
        val query = StringBuilder()
        query.apply {

            append("SELECT DISTINCT ")
            append("ep.seriesId AS seriesId, el.addedOn,el.currentState,el.entityVersion,el.sessionState,el.entityUserESignStatus_isESigned,el.entityUserESignStatus_eSignedOn,el.entityUserESignStatus_eSignCertificateUrl,el.moduleRelevance,el.dueDate, ep.displayOrder, ep.isLocked,es.entityId, es.name, es.type, es.thumbUrl, es.duedueDateExpiryAction AS dueDateAction, es.questionsPerSet, es.canReattempt, es.isHallofFame, es.learnerDueDate_value,es.learnerDueDate_enabled, es.learnerDueDate_dueDateExpiryAction, es.learnerDueDate_dueDateType, es.eSignEnabled, es.reCertificationEnabled,es.revealAnswerLevel,es.recertificationNotificationPeriod_value, es.recertificationNotificationPeriod_unitType, es.introductionVideoContentParts, es.lastPublishedVersion, es.desc, es.allowMediaDownload, es.learnerSettings, ev.settingtype, eg.lastActivityOn, eg.invitedOn, eg.completedOn, eg.status,eg.maxScore,eg.percentageCompletion, eg.completionStatus, eg.totalLearningObjects, me.processedPathMap, vem.missionSessionNo, vem.missionEntityVersion ")
            append(
                "  FROM  " +
                        "mt_entity_static es " +
                        " INNER JOIN  mt_entity_parent ep " +
                        " ON  ep.entityId = es.entityId " +
                        " LEFT JOIN  mt_entity_gamification  eg " +
                        " ON  es.entityId = eg.entityId " +
                        " LEFT JOIN  (SELECT  " +
                        "el.entityId, el.addedOn, el.currentState, el.entityVersion, el.sessionState, el.entityUserESignStatus_isESigned, el.entityUserESignStatus_eSignedOn, el.entityUserESignStatus_eSignCertificateUrl, el.moduleRelevance, el.dueDate " +
                        " FROM mt_entity_learner el " +
                        " INNER JOIN learner_account la " +
                        " ON el.learnerId == la.learnerId " +
                        " ) el ON  es.entityId = el.entityId " +
                        " LEFT JOIN  mt_media me " +
                        " ON  es.mediaId =  me.id " +
                        " LEFT JOIN  mt_entity_versioned_data ev " +
                        " ON ev.entityId = es.entityId " +
                        " AND  ev.settingversion = es.lastPublishedVersion  " +
                        " LEFT JOIN  VIEW_ENTITY_META vem " +
                        " ON  es.entityId = vem.entityId " +
                        " LEFT JOIN mt_learning_object_topic tp " +
                        " ON tp.entityId = es.entityId " +
                        " LEFT JOIN mt_tag_resource_relationship tagResource" +
                        " ON  es.entityId  = tagResource.resourceId" +
                        " LEFT JOIN mt_tag tag ON tagResource.tagId =  tag.id"
            )

            append(" WHERE ")
            append(
                "ep.seriesId= "
                        + DatabaseUtils.sqlEscapeString(series)
            )
            append(
                "  AND (es.name LIKE '%' || $sqlSearchKey || '%' ESCAPE '/' COLLATE NOCASE " +
                        " OR es.desc LIKE '%' || $sqlSearchKey || '%' ESCAPE '/' COLLATE NOCASE " +
                        " OR tp.name LIKE '%' || $sqlSearchKey || '%' ESCAPE '/' COLLATE NOCASE " +
                        " OR tag.name LIKE '%' || $sqlSearchKey || '%' ESCAPE '/' COLLATE NOCASE) "
            )
        }
        // Filters are applied in list order, each as an extra AND clause on this query.
        moduleFilters.forEach {
            when (it.first) {
                EntityFilterType.TYPE -> {
                    if (it.second.isEmpty()) {
                        return@forEach
                    }

                    var sqlQueryString = ""

                    for ((i, entityType) in it.second.withIndex()) {
                        sqlQueryString += toSqlTypeLiteral(entityType)
                        if (i < it.second.size - 1) {
                            sqlQueryString += ", "
                        }
                    }
                    query.append(" AND es.type IN ($sqlQueryString)")
                }
                EntityFilterType.RELEVANCE -> {
                    if (it.second.isNotEmpty()) {
                        val tagNames = it.second.quoteAndJoin()
                        query.append(" AND el.moduleRelevance IN ($tagNames)")
                    }
                }
                EntityFilterType.TAGS -> {
                    if (it.second.isNotEmpty()) {
                        val tagNames = it.second.quoteAndJoin()
                        query.append(" AND tag.name IN ($tagNames)")
                            .append(" AND  tagResource.status = 'ACTIVE'  ")
                    }
                }

                EntityFilterType.COMPLETION_STATUS -> {
                    // A completion-status filter is always appended, even for an empty status
                    // list, since this branch does not check it.
                    query.append(buildPublicCompletionClause(it.second))
                }
                else -> {
                    //  nothing to filter here
                }
            }
        }
        // Highest ep.displayOrder first; rows with equal displayOrder have no defined order.
        return query.append(" ORDER BY ep.displayOrder DESC").toString()
    }

    companion object
}
