/*
 * Builds the mission screens' data as RxJava streams read from local DAOs, implementing
 * MissionRepository. Submissions are reduced to one entry per id and joined with media. Learner
 * form items come from a chain of forms, then sections, then evaluation parameters, narrowed to
 * one session and reviewer, and each item gets its section. Reviewer lists are built one of two
 * ways, chosen by whether the session is completed: from stored session summaries, or from
 * reviewer settings plus associated index details. The results are then matched against stored
 * reviewer infos. Several helpers change the form item objects in place rather than building
 * copies.
 */
package app.mission.data

import app.database.coaching.LearnerActivityDao
import app.database.coaching.UserActivityDao
import com.google.gson.JsonObject
import com.caltavik.android.core.beans.Result
import com.caltavik.android.database.entities.coaching.RLRState
import com.caltavik.android.database.entities.coaching.ReviewerIndexDetail
import com.caltavik.android.database.entities.coaching.activities.LearnerActivity
import com.caltavik.android.database.entities.coaching.session.entity.CoachingMissionEntitySessionSummary
import com.caltavik.android.database.enums.EntityType
import com.caltavik.android.database.enums.ReviewCriteriaType
import com.caltavik.android.database.enums.ReviewType
import com.caltavik.android.parser.dwo.coaching.session.SessionState
import com.caltavik.android.parser.dwo.module.base.ReviewerSettings
import com.caltavik.android.vos.FetchObject
import com.caltavik.android.vos.coaching.Expandable
import com.caltavik.android.vos.coaching.SectionDO
import com.caltavik.android.vos.coaching.SectionType
import com.caltavik.android.vos.coaching.learnerform.LearnerFormItemVO
import com.caltavik.android.vos.coaching.learnerform.LearnerSectionVo
import com.caltavik.android.vos.coaching.networkobjects.CreateSessionRequestObject
import com.caltavik.android.vos.coaching.networkobjects.SaveDraftResponse
import com.caltavik.android.vos.coaching.networkobjects.UploadDraftRequestObject
import com.caltavik.android.vos.coaching.networkobjects.VOPConvertMediaRequestObject
import com.caltavik.android.vos.content.learningobjects.MissionMediaVo
import com.caltavik.android.vos.content.learningobjects.SupportDocumentWrapper
import com.caltavik.android.vos.mission.entity.GenerateInsightStatus
import com.caltavik.android.vos.mission.entity.MissionEntityDetailsVo
import com.caltavik.android.vos.mission.entity.TopSubmissionVo
import com.caltavik.android.vos.mission.review.vo.MissionLearnerReviewDetailsVo
import com.caltavik.android.vos.mission.review.vo.MissionLearnerReviewerBubbleTypeVo
import com.caltavik.android.vos.mission.review.vo.MissionLearnerReviewerInfoVo
import com.caltavik.android.vos.mission.review.vo.ProcessedReviewers
import com.caltavik.android.vos.mission.review.vo.SubmissionReviewer
import com.caltavik.android.vos.mission.submission.AldeVanVo
import com.caltavik.android.vos.mission.submission.CydaLiaVo
import app.converters.SectionTypeConverter
import app.entity2.CoachingMissionDao as CoachingMissionRlrDao
import app.entity2.EntityLearnerDao
import app.entity2.EntityVersionedDataDao
import app.entity2.MediaDao
import app.entity2.VersionedDataDao
import app.store.EventTracker
import app.reflect.AldeVanDao
import app.coaching.db.CoachingEvalParamDao
import co.CoachingMissionFormRepository
import app.result.mapToResult
import app.reviewer.di.transformErrorToResult
import app.coaching.review.CoachingMissionDao
import coaching.CoachingMissionSectionDao
import app.data.coaching.CoachingSubmissionRepository
import app.data.coaching.CoachingSummaryRepository
import app.sync.di.FetchPriority
import app.database.dao.CoachingUserRepository
import app.session.AppSessionStore
import app.util.prepareFormItem
import com.caltavik.android.parser.dwo.coaching.session.ReviewerState
import io.reactivex.Flowable

/**
 * Keeps no mutable fields of its own, so every result reflects whatever the injected DAOs hold
 * when they are queried or when they emit.
 */
class MissionLocalDataSource(
    private val formDao: CoachingMissionFormRepository,
    private val aldeVanDao: AldeVanDao,
    private val sectionDao: CoachingMissionSectionDao,
    private val evalParamDao: CoachingEvalParamDao,
    private val entitySessionSummaryDao: CoachingSubmissionRepository,
    private val coachingMissionReviewerSessionSummaryDao: CoachingMissionDao,
    private val coachingMissionRLRDao: CoachingMissionRlrDao,
    private val coachingMissionEntitySessionSummaryDao: CoachingSubmissionRepository,
    private val coachingMissionEntitySummaryDao: CoachingSummaryRepository,
    private val contentDao: MediaDao,
    private val entityLearnerDao: EntityLearnerDao,
    private val userContext: AppSessionStore,
    private val entityMetaDao: VersionedDataDao,
    private val learnerActivityDao: LearnerActivityDao,
    private val dataContract: EventTracker,
    private val userActivityDao: UserActivityDao,
    private val entityDao: EntityVersionedDataDao,
    private val userDao: CoachingUserRepository
) : MissionRepository {

    /**
     * Each emission from fetchSubmissions is reduced by distinctSubmissions, so downstream sees at
     * most one entry per submission id.
     */
    private fun getSubmissionsStream(
        entityId: String,
        learnerId: String
    ): io.reactivex.Flowable<List<CydaLiaVo>> {
        return coachingMissionEntitySessionSummaryDao.fetchSubmissions(entityId, learnerId).map { missionSubmissions ->
            missionSubmissions.distinctSubmissions
        }
    }

    /**
     * combineLatest waits until both the submissions and the mission media have emitted once, then
     * reruns the combiner whenever either changes. Submissions of other entity types pass through
     * untouched. The same submission objects are changed in place and returned.
     */
    override fun getSubmissions(
        entityId: String,
        learnerId: String
    ): io.reactivex.Flowable<List<CydaLiaVo>> = io.reactivex.Flowable.combineLatest(
        getSubmissionsStream(entityId, learnerId),
        getMissionMedias(entityId, learnerId),
        io.reactivex.functions.BiFunction<List<CydaLiaVo>, List<MissionMediaVo>, List<CydaLiaVo>> { submissions, missionMedias ->
            submissions.map { submission ->
                if (submission.entityType == EntityType.TASK_EVALUATION_COACHING) {
                    // A media entry is attached only when its sessionNumber equals this
                    // submission's id and its media was resolved. For example, with submission id
                    // "2", the entries for session "2" whose media was found are kept, while one
                    // whose media lookup failed is dropped.
                    submission.emailTaskMedias = missionMedias
                        .filter { it.sessionNumber == submission.id && it.media != null }
                        .map { it.media!! }
                } else if (submission.entityType == EntityType.VOICE_OVER_PPT_COACHING) {
                    // The lookup runs inside the combiner, so it is repeated each time either
                    // source stream emits.
                    submission.vopMedias = contentDao.getMediaByParent(submission.mediaId)
                }
                submission
            }
        }
    )

    /**
     * Only the first row from getDraft is used; an empty result gives None.
     */
    override fun getDraft(id: String): arrow.core.Option<AldeVanVo> =
        arrow.core.Option.fromNullable(aldeVanDao.getDraft(id).firstOrNull())

    override fun getDrafts(missionId: String, pptMediaId: String): List<AldeVanVo> =
        aldeVanDao.getDraftsForMedia(missionId, pptMediaId)

    override fun getMissionDetails(entityId: String, version: Int, playableId: String) = entityMetaDao.getMissionBasicDetails(entityId, version)

    override fun updateLearnerForm(missionId: String, currentDraftId: String) =
        aldeVanDao.updateCurrentDraftId(missionId, currentDraftId)

    override fun updateProgress(
        draftId: String,
        activityRecordId: String,
        status: Int,
        completionPercentage: Int,
        uploadInProgress: Boolean
    ) {
        // Passes every field straight through to the DAO.
        aldeVanDao.updateProgress(
            draftId,
            activityRecordId,
            status,
            completionPercentage,
            uploadInProgress
        )
    }

    /**
     * The order of steps matters. filterForSession overwrites both evaluation fields from the
     * matching session items before withDraftEvaluations falls back to the draft. filterByReviewer
     * then narrows by groupId, which is passed as the reviewer id. After that, prepareFormItem is
     * applied to each item.
     */
    private fun loadLearnerFormItems(
        entityId: String,
        entityVersion: Int,
        learnerId: String,
        learnerVersion: Int,
        groupId: String?
    ): io.reactivex.Flowable<List<LearnerFormItemVO>> {
        // This stream is subscribed twice: once to derive the item ids and once in
        // combineSectionsWithFormItems to attach section info.
        val sections = getSections(entityId, entityVersion)
        // A section without a user section or children adds no ids. Because switchMap is used, a
        // new section list cancels the previous item query.
        val formItemsStream = sections
            .map { sectionDOs ->
                sectionDOs.flatMap { sectionDO ->
                    sectionDO.userSection?.children?.map { it.id } ?: arrayListOf()
                }
            }
            .switchMap { formItemIds ->
                evalParamDao.getLearnerFormItems(formItemIds.distinct())
                    .map { formItems ->
                        formItems.filterForSession(learnerId, learnerVersion, groupId)
                    }
                    .map { formItems -> formItems.withDraftEvaluations() }
                    .map { formItems -> formItems.filterByReviewer(groupId) }
                    .map { formItems ->
                        formItems.forEach { formItemVo -> prepareFormItem(formItemVo) }
                        // prepareFormItem is applied to each item in place, and the same list is
                        // passed on.
                        formItems
                    }
            }
        return combineSectionsWithFormItems(sections, formItemsStream)
    }

    /**
     * Both required and optional children of every form are collected into one id list. Empty
     * section lists are filtered out, so consumers wait until at least one section exists.
     */
    private fun getSections(
        entityId: String,
        entityVersion: Int
    ): io.reactivex.Flowable<List<SectionDO>> =
        getFormDOs(entityId, entityVersion)
            .map { forms ->
                forms.flatMap { form ->
                    form.children.map { it.id } + form.optionalChildren.map { it.id }
                }
            }
            .switchMap { sectionDao.observeSections(it) }
            .filter { sectionDOList -> sectionDOList.isNotEmpty() }

    /**
     * For each emission, every media id is looked up in one query, with a missing id sent as an
     * empty string.
     */
    private fun getMissionMedias(
        entityId: String,
        learnerId: String
    ): io.reactivex.Flowable<List<MissionMediaVo>> =
        userActivityDao.observeMissionMedia(entityId, learnerId)
            .map { entityMediaVos ->
                val mediaIds = entityMediaVos.map { it.mediaId ?: "" }
                val medias = contentDao.getMediaByIds(mediaIds)
                // Each entry gets the media whose id equals its mediaId, or null when none
                // matched; the entries are changed in place.
                entityMediaVos.map {
                    it.media = medias.find { media -> media.id == it.mediaId }
                    it
                }
            }

    /**
     * For each item, the first section whose user-section children include the item's id becomes
     * its section. onEach changes the items and returns the same list, which is emitted whenever
     * sections or items change.
     */
    private fun combineSectionsWithFormItems(
        sectionDOs: io.reactivex.Flowable<List<SectionDO>>,
        learnerFormItemVos: io.reactivex.Flowable<List<LearnerFormItemVO>>
    ): io.reactivex.Flowable<List<LearnerFormItemVO>> {
        return io.reactivex.Flowable.combineLatest(
            sectionDOs,
            learnerFormItemVos,
            io.reactivex.functions.BiFunction<List<SectionDO>, List<LearnerFormItemVO>, List<LearnerFormItemVO>> { sections, formItems ->
                formItems.onEach { item ->
                    val section = sections.find { sec ->
                        sec.userSection?.children?.any { it.id == item.id } == true
                    }
                    // A section is built only when the matching section, its user section and its
                    // static section are all present. Otherwise item.section is set to null.
                    item.section = applyIfAllNonNull(
                        section,
                        section?.userSection,
                        section?.staticSection) { sectionDO, userSection, staticSection ->
                        LearnerSectionVo(
                            sectionDO.id,
                            staticSection.name ?: "",
                            userSection.order,
                            0,
                            false,
                            sectionDO.score,
                            userSection.maxScore,
                            SectionTypeConverter().fromId(sectionDO.staticSection?.type ?: 1044),
                            false,
                            ArrayList(),
                            visible = userSection.showSection
                        )
                    }
                }
            }
        )
    }

    /**
     * Runs block with the three values smart-cast to non-null only when none of them is null;
     * otherwise it returns null without calling block. block may itself return null.
     */
    fun <T1 : Any, T2 : Any, T3 : Any, R : Any> applyIfAllNonNull(
        t1: T1?,
        t2: T2?,
        t3: T3?,
        block: (T1, T2, T3) -> R?
    ): R? = if (t1 != null && t2 != null && t3 != null) block(t1, t2, t3) else null

    /**
     * Combines the learner form data
     */
    override fun getAllEvalParams(
        entityId: String,
        version: Int,
        learnerId: String,
        learnerVersion: Int,
        groupId: String?
    ): io.reactivex.Flowable<List<LearnerFormItemVO>> = io.reactivex.Flowable.combineLatest(
        loadLearnerFormItems(
            entityId,
            version,
            learnerId,
            learnerVersion,
            groupId
        ),
        observeReviewerSettings(entityId, version),
        io.reactivex.functions.BiFunction<List<LearnerFormItemVO>, arrow.core.Option<ReviewerSettings>, List<LearnerFormItemVO>> { learnerFormItemVos, reviewerSettingsOption ->
            filterOverallFeedbackItems(
                learnerFormItemVos,
                when (reviewerSettingsOption) {
                    is arrow.core.None -> null
                    is arrow.core.Some -> reviewerSettingsOption.value
                }
            )
        }
    )

    // Without overall feedback, items of the overall section are dropped
    private fun filterOverallFeedbackItems(
        formItems: List<Expandable<String>>,
        reviewerSettings: ReviewerSettings?
    ): List<LearnerFormItemVO> {
        // The parameter is typed as Expandable, so only LearnerFormItemVO instances survive; any
        // other kind of element is dropped.
        val learnerFormItems = formItems.filterIsInstance(LearnerFormItemVO::class.java)
        // When no reviewer settings exist, or overall feedback is allowed, all items are returned
        // unchanged.
        return reviewerSettings?.let {
            if (!it.allowOverallFeedback) {
                learnerFormItems.filter { item -> item.section!!.sectionType != SectionType.OVERALL }
            } else {
                learnerFormItems
            }
        } ?: learnerFormItems
    }

    override fun getMediaUrl(entityId: String, version: Int) =
        entityMetaDao.getLatestVersionId(entityId, version)

    override fun isSubmitted(activityRecordId: String): Boolean {
        // Only a positive status counts as submitted; zero or a negative value does not.
        return aldeVanDao.getSubmissionStatus(activityRecordId) > 0
    }

    override fun insertDrafts(aldeVanVo: AldeVanVo) =
        aldeVanDao.insertDrafts(aldeVanVo)

    override fun getScore(entityId: String, learnerId: String, version: Int) =
        coachingMissionEntitySessionSummaryDao.fetchAttemptCount(entityId, learnerId, version)

    override fun fetchUploadUrl(entityId: String) = learnerActivityDao.observeActivityState(entityId)
        .mapToResult()

    override fun getCoachingText(entityId: String, version: Int) =
        learnerActivityDao.findLearnerActivityId(entityId, version)

    /**
     * Only the first learner activity is used; an empty list emits None.
     */
    override fun getLearnerActivity(entityId: String, version: Int): io.reactivex.Flowable<arrow.core.Option<LearnerActivity>> =
        learnerActivityDao.observeLearnerActivities(entityId, version).map { learnerActivities ->
            arrow.core.Option.fromNullable(learnerActivities.firstOrNull())
        }

    override fun createSession(
        createSessionRequestObject: CreateSessionRequestObject,
        redo: Boolean,
        seriesId: String
    ): io.reactivex.Single<FetchObject> =
        TODO("not implemented")

    override fun submitMission(
        uploadDraftRequestObject: UploadDraftRequestObject,
        entityId: String,
        learnerId: String,
        entityVersion: Int,
        redo: Boolean
    ): io.reactivex.Single<FetchObject> =
        TODO("not implemented")

    override fun saveDraft(
        entityId: String,
        userId: String,
        uploadDraftRequestObject: UploadDraftRequestObject
    ): io.reactivex.Single<SaveDraftResponse> =
        TODO("Not yet implemented")

    override fun startMissionSession(
        createSessionRequestObject: CreateSessionRequestObject,
        pauseSession: Boolean,
        seriesId: String
    ): io.reactivex.Single<CoachingMissionEntitySessionSummary> =
        TODO("not implemented")

    override fun generateInsightStatus(
        entityId: String,
        userId: String,
        activityRecordId: String,
        entityType: EntityType
    ): io.reactivex.Single<GenerateInsightStatus> =
        TODO("Not yet implemented")

    /**
     * take(1) means only the first session state is read, so the choice between completed and
     * in-progress reviewers is made once per subscription. The ids are then matched against stored
     * reviewer infos, and the final map keeps only the first info per reviewer id.
     */
    override fun getReviewers(
        entityId: String,
        learnerId: String,
        learnerVersion: Int,
        reviewerVersion: Int
    ): io.reactivex.Flowable<Pair<ProcessedReviewers, List<MissionLearnerReviewerInfoVo>>> =
        coachingMissionEntitySessionSummaryDao.fetchSessionState(entityId, learnerVersion, learnerId).take(1)
        .switchMap { sessionState ->
            if (sessionState.isCompleted) {
                // For a completed session, reviewers come from the stored session summary.
                combineSessionReviewers(entityId, learnerId, reviewerVersion, learnerVersion, sessionState)
            } else {
                // Otherwise reviewers are derived from the reviewer settings and the associated
                // index details.
                buildReviewerStream(entityId, learnerId, reviewerVersion, sessionState)
            }
        }
        .switchMap { processedReviewers ->
            val filteredReviewers = processedReviewers.reviewers.filter { !it.reviewerId.isNullOrBlank() }
            // Reviewers with a null or blank id were removed above, so the !! cannot meet null
            // here. switchMap cancels the previous info query when a new reviewer set arrives.
            coachingMissionReviewerSessionSummaryDao.getLearnerReviewerInfos(
                entityId,
                learnerVersion,
                filteredReviewers.map { it.reviewerId!! }).map {
                // An info is kept if the reviewer is associated, asked for a redo, or has
                // reviewed. For example, an info that is neither associated nor in either of those
                // states is dropped.
                val filteredList = it.filter { reviewer ->
                    when {
                        reviewer.rlrState == RLRState.ASSOCIATED -> true
                        reviewer.reviewerState?.isRedo == true -> true
                        reviewer.reviewerState?.isReviewed == true -> true
                        else -> false
                    }
                }.map { reviewer ->
                    val submissionReviewer =
                        filteredReviewers.find { it.reviewerId == reviewer.id }
                    // The bubble type comes from the review type of the reviewer with the same id;
                    // when none matches, null is passed to from.
                    reviewer.copy(type = MissionLearnerReviewerBubbleTypeVo.from(submissionReviewer?.reviewType))
                }

                processedReviewers to filteredList
            }
        }.map { (processedReviewers, reviewerInfoList) ->
            processedReviewers to reviewerInfoList.distinctBy { reviewerInfo -> reviewerInfo.id }
        }

    private fun combineSessionReviewers(
        entityId: String,
        learnerId: String,
        reviewerVersion: Int,
        learnerVersion: Int,
        sessionState: SessionState
    ): io.reactivex.Flowable<ProcessedReviewers> = io.reactivex.Flowable.combineLatest(
        entityDao.observeReviewerSettings(
            entityId,
            reviewerVersion
        ).transformErrorToResult(),
        coachingMissionReviewerSessionSummaryDao.getEntitySessionSummaries(
            learnerId,
            entityId,
            learnerVersion
        ),
        io.reactivex.functions.BiFunction<Result<List<ReviewerSettings>>, List<CoachingMissionEntitySessionSummary>, ProcessedReviewers> { result, sessionSummaries ->
            val reviewerSettings = result.getOrNull()?.firstOrNull()
            // Only the first session summary is read. Each entry of its reviewers map becomes a
            // SubmissionReviewer, keyed by reviewer id.
            val sessionSummary = sessionSummaries.firstOrNull()
            val reviewers =
                sessionSummary?.reviewers?.map {
                    SubmissionReviewer(
                        it.key,
                        it.value.reviewerIndex,
                        it.value.reviewType
                    )
                } ?: emptyList()
            // Counts come from the summary's reviewers. For example, two MANDATORY and one
            // OPTIONAL give optional 1, mandatory 2 and total 3. When settings are absent, the
            // required optional count defaults to 0 and the criteria to ALL.
            ProcessedReviewers(
                sessionState,
                reviewers.filter { it.reviewType == ReviewType.OPTIONAL }.count(),
                reviewers.filter { it.reviewType == ReviewType.MANDATORY }.count(),
                reviewerSettings?.optionalReviewCount ?: 0,
                reviewerSettings?.reviewCriteriaType ?: ReviewCriteriaType.ALL,
                reviewers,
                totalReviewer = reviewers.count()
            )
        }
    )

    /**
     * The entity-level settings decide how many reviewer slots exist. The versioned settings
     * decide the criteria, the review types and the optional count. Only ASSOCIATED index details
     * can supply reviewer ids.
     */
    private fun buildReviewerStream(
        entityId: String,
        learnerId: String,
        reviewerVersion: Int,
        sessionState: SessionState
    ): io.reactivex.Flowable<ProcessedReviewers> = io.reactivex.Flowable
        .combineLatest(
            entityDao.observeReviewerSettingsFor(entityId).transformErrorToResult(),
            entityDao.observeReviewerSettings(
                entityId,
                reviewerVersion
            ).transformErrorToResult(),
            coachingMissionRLRDao.observeReviewerIndexDetails(learnerId, entityId).map { rlrReviewersList ->
                rlrReviewersList.filter { it.state == RLRState.ASSOCIATED }
            },
            io.reactivex.functions.Function3<Result<List<ReviewerSettings>>, Result<List<ReviewerSettings>>, List<ReviewerIndexDetail>, ProcessedReviewers> { entityResult, versionResult, reviewerIndexDetails ->
                val settings = entityResult.getOrNull()?.firstOrNull()
                // Settings are read with getOrNull and firstOrNull, so an empty or failed result
                // leaves them null and the defaults below apply.
                val versionSettings = versionResult.getOrNull()?.firstOrNull()
                val versionReviewers = versionSettings?.reviewers
                // One slot is made per entity-level reviewer, identified by position. For example,
                // with three reviewers and associated details at indexes 1 and 3 with ids a and c,
                // the result is (a,0), ("",1), (c,2). The blank id is later dropped by
                // getReviewers.
                val reviewers = settings?.reviewers?.mapIndexed { index, _ ->
                    // indexes in the RLR details start at 1
                    val reviewerId = reviewerIndexDetails.find { it.reviewerIndex - 1 == index }?.reviewerId ?: ""
                    // Under ANY, the type is looked up by matching reviewerIndex against the
                    // zero-based position, and defaults to OPTIONAL when nothing matches.
                    val reviewType = if (versionSettings?.reviewCriteriaType == ReviewCriteriaType.ANY) {
                        versionReviewers?.find { it.reviewerIndex == index }?.reviewType ?: ReviewType.OPTIONAL
                    } else {
                        // Under any other criteria, including missing versioned settings, every
                        // slot is MANDATORY.
                        ReviewType.MANDATORY
                    }
                    SubmissionReviewer(reviewerId, index, reviewType)
                }
                // The optional count and criteria prefer the versioned settings, then the
                // entity-level ones, then 0 and ALL. The total is the entity-level reviewer count,
                // not the number of resolved ids.
                ProcessedReviewers(
                    sessionState,
                    reviewers?.filter { it.reviewType == ReviewType.OPTIONAL }?.size ?: 0,
                    reviewers?.filter { it.reviewType == ReviewType.MANDATORY }?.size ?: 0,
                    versionSettings?.optionalReviewCount ?: settings?.optionalReviewCount ?: 0,
                    versionSettings?.reviewCriteriaType
                        ?: if (settings != null) settings.reviewCriteriaType else ReviewCriteriaType.ALL,
                    reviewers ?: emptyList(),
                    settings?.reviewers?.size ?: 0
                )
            }
        )

    override fun getMissionId(id: String) =
        userDao.findUserById(id)?.name ?: ""

    fun getFormDOs(entityId: String, version: Int) = formDao.fetchForms(entityId, version)

    /**
     * Each versioned-data emission is mapped to Some of the resolved settings, or to None when the
     * entity has no reviewer settings.
     */
    fun observeReviewerSettings(entityId: String, version: Int): io.reactivex.Flowable<arrow.core.Option<ReviewerSettings>> =
        entityDao.observeVersionedData(entityId, version)
            .map {
                it.entitySetting?.reviewerSettings?.let { reviewerSettings ->
                    arrow.core.Option.invoke(
                        resolveReviewerSettings(
                            reviewerSettings,
                            entityId
                        )
                    )
                } ?: arrow.core.none()
            }

    // For the ALL criteria the reviewers come from the entity's static settings
    private fun resolveReviewerSettings(reviewerSettings: ReviewerSettings, entityId: String): ReviewerSettings {
        // The static entity is read directly on every emission of the versioned data.
        val entityReviewerSettings = entityDao.getEntityStatic(entityId)?.reviewerSettings
        return if (reviewerSettings.reviewCriteriaType == ReviewCriteriaType.ALL && entityReviewerSettings != null) {
            // copy replaces only the reviewer list; every other setting keeps its versioned value.
            reviewerSettings.copy(reviewers = entityReviewerSettings.reviewers)
        } else {
            // Settings are returned unchanged when the criteria are not ALL or no static reviewer
            // settings exist.
            reviewerSettings
        }
    }

    override fun convertMedia(vopConvertMediaRequestObject: VOPConvertMediaRequestObject): io.reactivex.Flowable<String> =
        TODO("not implemented")

    override fun fetchDownloadUrl(entityId: String) = entityMetaDao.getEntityTitle(entityId).mapToResult()

    /**
     * The getter has no backing field, so the DAO is queried again on every access.
     */
    override val pendingCount get() = aldeVanDao.getMissionDrafts()

    override fun getMedia(mediaId: String) = contentDao.getMedia(mediaId)

    override fun getLatestSession(
        entityId: String,
        learnerId: String,
        priority: FetchPriority
    ): io.reactivex.Flowable<arrow.core.Option<Int>> =
        coachingMissionEntitySummaryDao.fetchSummaryIds(entityId, learnerId).map { sessions ->
            arrow.core.Option.fromNullable(sessions.maxOrNull())
        }

    override fun getMissionEntityDetails(
        entityId: String,
        version: Int,
        userId: String,
        learnerVersion: Int,
        priority: FetchPriority
    ): io.reactivex.Flowable<MissionEntityDetailsVo> =
        getAllEvalParams(entityId, version, userId, learnerVersion)
            .switchMap { formItems ->
                entityMetaDao.getMissionEntityDetails(entityId, version).withLearnerSettings()
                    .map { missionEntityDetailsVO -> missionEntityDetailsVO.copy(items = formItems) }
            }.switchMap { missionEntityDetailsVO ->
                getAttachments(entityId).toFlowable(io.reactivex.BackpressureStrategy.LATEST).map { attachmentItems ->
                    missionEntityDetailsVO.copy(medias = attachmentItems)
                }
            }

    fun getAttachments(
        entityId: String
    ) =
        contentDao.streamAttachments(entityId)

    override fun getTopSubmissions(
        entityId: String,
        entityType: EntityType
    ): io.reactivex.Observable<List<TopSubmissionVo>> =
        TODO("not implemented")

    override fun updateFromJson(jsonObject: JsonObject): io.reactivex.Completable = dataContract.saveEvent(jsonObject)

    override fun getMissionName(draftId: String) =
        aldeVanDao.getMissionName(draftId)

    override fun getSmartSettings(entityId: String) = entityDao.observeSmartSettings(entityId)

    override fun getReviewerDetails(entityId: String, version: Int, learnerId: String): io.reactivex.Flowable<MissionLearnerReviewDetailsVo> {
        // The same details object is filled in step by step: first the media list for its mediaId,
        // then the session state of its latest session. Each switchMap drops the previous inner
        // stream when new details arrive.
        return coachingMissionEntitySessionSummaryDao.fetchReviewDetails(entityId, version, learnerId).switchMap { reviewDetails ->
            contentDao.observeMediaList(reviewDetails.mediaId).map { mediaList ->
                reviewDetails.vopMediaList = mediaList
                reviewDetails
            }
        }.switchMap { details ->
            coachingMissionEntitySessionSummaryDao.fetchSessionState(entityId, details.latestSession, learnerId).map {
                details.sessionStateOfLatestSession = it
                details
            }
        }
    }

    override fun getSupportDocuments(
        entityId: String,
        learnerId: String,
        sessionNo: String
    ): io.reactivex.Flowable<List<SupportDocumentWrapper>> = userActivityDao.observeSupportDocuments(entityId, learnerId, sessionNo)
}


/** Falls back to the draft evaluation where no reviewer evaluation is set; the items are updated in place. */
private fun List<LearnerFormItemVO>.withDraftEvaluations(): List<LearnerFormItemVO> {
    map { formItem ->
        if (formItem.reviewerEvaluationVo == null) {
            // An item that already has a reviewer evaluation keeps it, even when a draft exists.
            formItem.reviewerEvaluationVo = formItem.draftReviewerEvaluationVo
        }
        formItem
    }
    return this
}

private val List<CydaLiaVo>.distinctSubmissions: List<CydaLiaVo>
    get() {
        // Whether any reviewer redo exists is checked across the whole list, and that decides
        // which entry each id keeps.
        val hasReviewerRedo = any { it.reviewerState == ReviewerState.REVIEWER_REDO  }
        val distinctList =
            if(hasReviewerRedo) {
                // groupBy keeps ids in first-appearance order. In a group, the first REVIEWER_REDO
                // entry wins; otherwise the group's last entry is kept. For example, with entries
                // A1, A2 (redo), A3 for id A, A2 is kept.
                groupBy { submission ->
                    submission.id
                }.map { groupedById ->
                    if (groupedById.value.any { it.reviewerState == ReviewerState.REVIEWER_REDO  }) {
                        groupedById.value.first { it.reviewerState == ReviewerState.REVIEWER_REDO  }
                    } else
                        groupedById.value.last()
                }
            } else
                distinctBy { submission -> submission.id }

        return distinctList
    }

/** Keeps the items evaluated by the given reviewer, or clears all evaluations when there are none. */
private fun List<LearnerFormItemVO>.filterByReviewer(reviewerId: String?): List<LearnerFormItemVO> {
    // With no reviewer id, the list is returned unchanged.
    if (reviewerId == null) {
        return this
    }
    // When a reviewer id is given, items without session info are dropped.
    val reviewerItems = filter { it.sessionInfo != null }
        .filter { it.sessionInfo!!.reviewerId == reviewerId }
    // If the reviewer evaluated nothing, the whole list is kept but its evaluations and answers
    // are cleared in place.
    return if (reviewerItems.isEmpty()) clearEvaluations() else reviewerItems
}

/**
 * Copies the evaluations and session info of the items matching the learner's session onto the distinct items,
 * or clears all evaluations when no item matches.
 */
private fun List<LearnerFormItemVO>.filterForSession(
    learnerId: String,
    sessionNo: Int,
    reviewerId: String?
): List<LearnerFormItemVO> {
    // An item with no session info always matches. A null reviewerId matches any reviewer in the
    // session.
    val sessionItems = filter { formItem ->
        val sessionInfo = formItem.sessionInfo
        sessionInfo == null || (sessionInfo.learnerId == learnerId &&
            sessionInfo.sessionNo == sessionNo &&
            (reviewerId == null || reviewerId == sessionInfo.reviewerId))
    }
    return if (sessionItems.isNotEmpty()) {
        // Each distinct item takes both evaluations and the session info from the first matching
        // session item with the same id. When none matches, all three are set to null. For
        // example, if q1 exists for sessions 1 and 2 and session 2 is asked for, the kept q1
        // object receives session 2's values.
        asSequence()
            .distinctBy(IdExtractor)
            .map { formItemVO ->
                val sessionItem = sessionItems.firstOrNull { it.id == formItemVO.id }
                formItemVO.draftReviewerEvaluationVo = sessionItem?.draftReviewerEvaluationVo
                formItemVO.reviewerEvaluationVo = sessionItem?.reviewerEvaluationVo
                formItemVO.sessionInfo = sessionItem?.sessionInfo
                formItemVO
            }
            .toList()
    } else {
        // When nothing matches, the list is reduced to one item per id and then cleared.
        distinctBy { it.id }.clearEvaluations()
    }
}

/**
 * map builds a new list, but it holds the same item objects, whose evaluations and answers are
 * cleared in place.
 */
fun List<LearnerFormItemVO>.clearEvaluations(): List<LearnerFormItemVO> = map { formItem ->
    formItem.draftReviewerEvaluationVo = null
    formItem.reviewerEvaluationVo = null
    formItem.clearAnswer()
    formItem
}

private fun Flowable<MissionEntityDetailsVo>.withLearnerSettings(): Flowable<MissionEntityDetailsVo> =
    map { missionEntityDetailsVo -> EntitySettingsMapper(missionEntityDetailsVo) }
