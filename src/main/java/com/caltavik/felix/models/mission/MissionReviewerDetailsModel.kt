/*
 * Backs the reviewer screens of a mission review by forwarding each action to a repository or
 * local datasource, and every such call passes ActionId.empty(). The session's form reaches
 * collectors through a replayed request flow. fetchActivityDetails pushes a request, and
 * activityDetails switches to that request, loads the form and overlays the submission media from
 * the mission's stored form. sessionList reads the stored sessions and, when asked to or when the
 * newest session is missing, first refreshes them through the dashboard repository. The other
 * methods are single forwards, some of which turn the repository's answer into a Result with
 * toResult.
 */
package com.caltavik.felix.models.mission

import com.caltavik.felix.BaseModel
import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.beans.data.toResult
import com.caltavik.felix.beans.enity.ReviewMetaData
import com.caltavik.felix.beans.enity.coaching.SubmitReview
import com.caltavik.felix.beans.enity.form.EvalParamEvaluationVo
import com.caltavik.felix.beans.enity.form.FormData
import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.beans.network.dtos.MediaDto
import com.caltavik.felix.coaching.dashboard.datasource.CoachingRepository
import com.caltavik.felix.coaching.requests.SessionRequestObject
import com.caltavik.felix.datasource.local.reviewer.details.ReviewerFormDetailsLocalDatasource
import com.caltavik.felix.datasource.repository.ReviewerFormRepository
import com.caltavik.felix.datasource.repository.caoching.CoachingReviewerDetailsRepository
import com.caltavik.felix.datasource.repository.mission.ReviewerMissionDetailsRepository
import com.caltavik.felix.datasource.request.CreateSessionRequestObject
import com.caltavik.felix.datasource.responses.SessionResponse
import com.caltavik.felix.models.CoachingReviewerActivityRequest
import com.caltavik.felix.utils.ActionId
import com.caltavik.felix.database.reviewer.SessionMeta
import com.caltavik.felix.datasource.repository.mission.ReviewerMissionDashboardRepository
import com.caltavik.felix.models.ReviewerDashboardRequest
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.combine
import com.caltavik.felix.datasource.local.reviewer.details.mission.ReviewerMissionDetailsLocalDatasource
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

/**
 * The reviewer's side of a mission review session: its form, the session calls (start, submit,
 * redo, decline) and the form and supporting-document edits, each answered as a Result.
 */
class MissionReviewerDetailsModel : BaseModel() {
    private val reviewerFormRepository = ReviewerFormRepository()
    private val missionDetailsRepository = ReviewerMissionDetailsRepository()
    private val reviewerDetailsRepository = CoachingReviewerDetailsRepository()
    /**
     * Read only by activityDetails, for the submission media of the mission's stored form.
     */
    private val missionLocalDatasource = ReviewerMissionDetailsLocalDatasource()
    private val coachingRepository = CoachingRepository()
    /**
     * Holds the stored session list that both sessionList and isReviewerSessionExist read.
     */
    private val formLocalDatasource = ReviewerFormDetailsLocalDatasource()
    /**
     * Used only by sessionList, to refresh the stored sessions from the reviewer dashboard's
     * mission reviews.
     */
    private val dashboardRepository = ReviewerMissionDashboardRepository()
    /**
     * A replay of 1 keeps the latest request, so a collector that starts after
     * fetchActivityDetails still receives it, and each new request replaces the kept one.
     */
    private val activityDetailsInput = MutableSharedFlow<CoachingReviewerActivityRequest>(replay = 1)

    /**
     * The form of the session last asked for through fetchActivityDetails; only loaded forms are
     * emitted, and a new request replaces the previous one.
     */
    val activityDetails: Flow<FormData> = activityDetailsInput.flatMapLatest {
        // flatMapLatest cancels the previous request's loading when a new request arrives. A null
        // sessionNo is read as session 0, although a request built by fetchActivityDetails always
        // carries one. Only results with data pass the filter, and the !! relies on such results
        // having a non-null orNull. combine emits nothing until both the loaded form and the
        // stored mission form have emitted. After that it re-emits whenever either changes,
        // pairing the new value with the other's latest value.
        reviewerDetailsRepository.getReceivedReviewActivityDetails(
            it.fetchRemote, it.entityId, it.learnerId, it.reviewerId, it.entityVersion, it.sessionNo ?: 0,
            coroutineContext, ActionId.empty()
        ).filter { result -> result.hasData }.map { result -> result.orNull!! }
            // The learner's submitted media, as the mission's stored form holds them.
            .combine(missionLocalDatasource.getActivityDetails(it.entityId, it.entityVersion, it.sessionNo ?: 0, it.learnerId,
                it.reviewerId, ActionId.empty())) { form, missionForm -> form.copy(submissionMediaList = missionForm.submissionMediaList) }
    }

    /**
     * This call does not suspend, and collectors of activityDetails switch to the new request. For
     * example, calling with session 2 and then with session 3 stops the session 2 loading, and
     * from then on only forms of session 3 are emitted.
     */
    fun fetchActivityDetails(
        fetchRemote: Boolean,
        entityId: String,
        learnerId: String,
        reviewerId: String,
        entityVersion: Int,
        sessionNo: Int
    ) {
        activityDetailsInput.tryEmit(
            CoachingReviewerActivityRequest(fetchRemote, entityId, learnerId, reviewerId, entityVersion, sessionNo)
        )
    }

    /**
     * The reviewer's sessions of the learner in the mission, as stored. With [fetchRemote], or while the stored sessions
     * lack [latestSessionNo], the reviewer's reviews of that learner and mission are fetched first (the dashboard's
     * request, which stores them); a failed fetch is emitted before the stored sessions.
     */
    fun sessionList(
        entityId: String,
        learnerId: String,
        reviewerId: String,
        latestSessionNo: Int,
        fetchRemote: Boolean
    ): Flow<Result<List<SessionMeta>>> = flow {
        // stored is a Flow that is collected twice: once here to decide on a refresh, and again by
        // emitAll, which then sees any rows the refresh stored.
        val stored = formLocalDatasource.sessionList(entityId, learnerId, reviewerId, ActionId.empty())
        // For example, latestSessionNo 3 with sessions 1 and 2 stored triggers the fetch. With
        // sessions 1, 2 and 3 stored, it runs only if fetchRemote is set. An empty stored list
        // always triggers it.
        if (fetchRemote || stored.first().none { it.sessionNo == latestSessionNo }) {
            // The dashboard request is narrowed to this one learner and entity, and it always
            // fetches remotely, whatever fetchRemote was.
            val request = ReviewerDashboardRequest(reviewerId, listOf(learnerId), listOf(entityId), fetchRemote = true)
            // This waits for the first settled result, one that is neither loading nor fetching
            // remotely. Only its error is emitted, as a failure ahead of the stored lists. A
            // success emits nothing here because its data arrives through stored. If the flow ends
            // without such a result, first throws NoSuchElementException.
            dashboardRepository.getMissionReviews(currentCoroutineContext(), request, ActionId.empty())
                .first { !it.fetchingFromRemote && !it.isLoading() }
                .errorOrNull()?.let { emit(Result.failure(it)) }
        }
        // Keeps mirroring the stored sessions, each list wrapped as a success, for as long as the
        // stored flow emits.
        emitAll(stored.map { Result.success(it) })
    }

    /** Whether the stored sessions of this learner and reviewer hold [sessionNo]. */
    suspend fun isReviewerSessionExist(
        sessionNo: Int,
        entityId: String,
        learnerId: String,
        reviewerId: String
    ): Result<Boolean> = Result.success(
        formLocalDatasource.sessionList(entityId, learnerId, reviewerId, ActionId.empty()).first()
            .any { it.sessionNo == sessionNo }
    )

    /**
     * This method takes reviewerId first, but the repository takes entityId, learnerId,
     * reviewerId. Keep this reordering when changing either signature.
     */
    suspend fun reviewMetaData(
        reviewerId: String,
        entityId: String,
        learnerId: String,
        fetchRemote: Boolean
    ): Result<ReviewMetaData> =
        reviewerDetailsRepository.reviewMetaData(entityId, learnerId, reviewerId, fetchRemote, ActionId.empty())

    /** Creates the reviewer's session and answers its session number and entity version. */
    suspend fun startSession(request: CreateSessionRequestObject, reviewerId: String): Result<Pair<Int?, Int?>> =
        coachingRepository.startSession(
            SessionRequestObject(request.entityVersion, request.entityId, request.userId, reviewerId),
            ActionId.empty()
        ).toResult()

    /**
     * The repository already answers a Result, so, unlike redo and decline, no toResult conversion
     * is applied.
     */
    suspend fun submitReview(
        entityId: String,
        entityVersion: Int,
        sessionNo: Int,
        learnerId: String,
        reviewerId: String
    ): Result<SubmitReview> =
        missionDetailsRepository.submitReview(entityId, entityVersion, sessionNo, learnerId, reviewerId, ActionId.empty())

    /** Submits the review of [formData] that was saved while offline. */
    suspend fun syncOfflineReview(formData: FormData) =
        reviewerFormRepository.submitSavedFormAction(
            formData.reviewer?.id ?: "",
            formData.learner?.id ?: "",
            formData.entityActivityDetailsVo?.entityId ?: "",
            formData.sessionNumber,
            ActionId.empty()
        )

    /** Records whether the submission's files are kept on the device. */
    fun updateSubmissionDownloaded(formData: FormData, isDownloaded: Boolean) =
        formData.reviewerFormSubmissionMeta?.let {
            // Only the stored copy gets the new flag; the meta inside formData keeps its old
            // value. With no submission meta, nothing is written and the call answers null.
            reviewerFormRepository.updateFormAction(it.copy(isSubmissionDownloaded = isDownloaded), ActionId.empty())
        }

    /**
     * All the given eval param ids go to the repository in one call, in the same argument order as
     * here.
     */
    suspend fun removeEvalParamDraft(
        evalParamIds: Array<String>,
        learnerId: String,
        entityId: String,
        reviewerId: String,
        sessionNo: Int
    ): Result<Boolean> =
        reviewerFormRepository.removeEvalParamDraft(evalParamIds, learnerId, entityId, reviewerId, sessionNo, ActionId.empty())

    /**
     * The result type is whatever the repository's saveEvalParamDraft answers, and draft is passed
     * through unchanged.
     */
    suspend fun saveEvalParamDraft(
        evalParamId: String,
        evaluation: EvalParamEvaluationVo,
        learnerId: String,
        reviewerId: String,
        sessionNo: Int,
        entityId: String,
        entityVersion: Int,
        draft: Boolean
    ) = reviewerFormRepository.saveEvalParamDraft(
        evalParamId, evaluation, learnerId, reviewerId, sessionNo, entityId, entityVersion, draft, ActionId.empty()
    )

    /**
     * The repository's answer is turned into a Result with toResult, and the arguments keep this
     * method's order.
     */
    suspend fun redoLearnerReview(
        entityId: String,
        learnerId: String,
        sessionNo: Int,
        reviewerId: String,
        entityVersion: Int
    ): Result<SessionResponse> = missionDetailsRepository
        .redoLearnerReview(entityId, learnerId, sessionNo, reviewerId, entityVersion, ActionId.empty()).toResult()

    /**
     * Same shape as redoLearnerReview, with entityType added and passed along unchanged.
     */
    suspend fun declineLearnerReview(
        entityId: String,
        learnerId: String,
        sessionNo: Int,
        reviewerId: String,
        entityVersion: Int,
        entityType: EntityType
    ): Result<SessionResponse> = missionDetailsRepository
        .declineLearnerReview(entityId, learnerId, sessionNo, reviewerId, entityVersion, entityType, ActionId.empty())
        .toResult()

    /**
     * The arguments are reordered for the repository, which takes entityId before learnerId,
     * unlike this method's signature.
     */
    suspend fun populateScoreFromLastCompletedSession(
        learnerId: String,
        entityId: String,
        reviewerId: String,
        sessionNo: Int
    ): Result<Boolean> = reviewerFormRepository
        .populateScoreFromLastCompletedSession(entityId, learnerId, reviewerId, sessionNo, ActionId.empty()).toResult()

    /**
     * Stores the uploaded document against the learner, entity, reviewer and session it belongs to.
     */
    suspend fun saveSupportingDocument(
        mediaDto: MediaDto,
        learnerId: String,
        entityId: String,
        sessionNo: Int,
        reviewerId: String
    ): Result<Boolean> = reviewerFormRepository.saveSupportingDocument(
        media = mediaDto,
        reviewerId = reviewerId,
        learnerId = learnerId,
        sessionNo = sessionNo,
        entityId = entityId,
        actionId = ActionId.empty()
    )

    /**
     * The repository takes reviewerId, learnerId, sessionNo, entityId, documentIds in that order,
     * which differs from this signature, so positional arguments here must follow the repository's
     * order.
     */
    suspend fun deleteSupportingDocuments(
        learnerId: String,
        entityId: String,
        sessionNo: Int,
        reviewerId: String,
        documentIds: List<String>
    ): Result<Boolean> = reviewerFormRepository.deleteSupportingDocuments(
        reviewerId, learnerId, sessionNo, entityId, documentIds, ActionId.empty()
    )
}
