/*
 * Implements the mission repository by delegating to two collaborators: the coaching API for
 * session, submission, draft, media, insight and top-submission calls, and the entity fetcher for
 * background data fetches. API-backed methods return Rx streams that map raw JSON or FetchObject
 * responses into value objects, with Gson doing the typed conversion. Fetch-triggering methods
 * start the fetch immediately when called and return a stream that carries none of the fetched
 * data. Every API call passes the same session-derived value first, read fresh from the session
 * store.
 */
package app.mission.data

import com.google.gson.reflect.TypeToken
import app.session.AppSessionStore
import app.sync.di.EntityFetchApi
import app.sync.di.FetchPriority
import coaching.network.CoachingApi
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.caltavik.android.beans.responses.TopSubmissionResponse
import com.caltavik.android.core.beans.Result
import com.caltavik.android.database.entities.coaching.activities.LearnerActivity
import com.caltavik.android.database.entities.coaching.session.entity.CoachingMissionEntitySessionSummary
import com.caltavik.android.database.entities.content.Media
import com.caltavik.android.database.enums.EntityType
import com.caltavik.android.parser.dwo.module.base.SmartSettings
import com.caltavik.android.vos.FetchObject
import com.caltavik.android.vos.coaching.learnerform.LearnerFormItemVO
import com.caltavik.android.vos.coaching.networkobjects.CreateSessionRequestObject
import com.caltavik.android.vos.coaching.networkobjects.SaveDraftResponse
import com.caltavik.android.vos.coaching.networkobjects.UploadDraftRequestObject
import com.caltavik.android.vos.coaching.networkobjects.VOPConvertMediaRequestObject
import com.caltavik.android.vos.content.learningobjects.SupportDocumentWrapper
import com.caltavik.android.vos.mission.entity.GenerateInsightStatus
import com.caltavik.android.vos.mission.entity.MissionEntityDetailsVo
import com.caltavik.android.vos.mission.entity.TopSubmissionVo
import com.caltavik.android.vos.mission.review.vo.MissionBasicDetailsVo
import com.caltavik.android.vos.mission.review.vo.MissionLearnerReviewDetailsVo
import com.caltavik.android.vos.mission.review.vo.MissionLearnerReviewerInfoVo
import com.caltavik.android.vos.mission.review.vo.ProcessedReviewers
import com.caltavik.android.vos.mission.submission.AldeVanVo
import com.caltavik.android.vos.mission.submission.CydaLiaVo
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import arrow.core.none

/**
 * Holds no mutable state of its own, so one instance can serve many calls; all per-user values
 * come from the injected session store at call time.
 */
class MissionRepositoryImpl(
    private val api: CoachingApi,
    private val userContext: AppSessionStore,
    private val dataFetcher: EntityFetchApi,
    private val gson: Gson
) : MissionRepository {
    /**
     * Name of the JSON array in the top-submissions response that holds the submission entries.
     */
    private val topSubmissionsKey = "TOP_SUBMISSIONS"
    /**
     * Recomputed on every access, so API calls pick up a changed session value without rebuilding
     * the repository.
     */
    private val authToken
        get() = userContext.companyUrl

    override fun getCoachingText(entityId: String, index: Int): String {
        TODO("not implemented")
    }

    override fun getDrafts(missionId: String, pptMediaId: String): List<AldeVanVo> {
        TODO("not implemented")
    }

    override fun fetchUploadUrl(entityId: String): Observable<Result<String>> {
        TODO("not implemented")
    }

    override fun updateLearnerForm(
        missionId: String,
        currentDraftId: String
    ): Completable {
        TODO("Not yet implemented")
    }

    override fun fetchDownloadUrl(entityId: String): Observable<Result<String>> {
        TODO("not implemented")
    }

    override fun getMediaUrl(entityId: String, index: Int): Flowable<String> {
        TODO("not implemented")
    }

    override fun getScore(entityId: String, learnerId: String, sessionNo: Int): Single<Int> {
        TODO("not implemented")
    }

    override fun getDraft(id: String): arrow.core.Option<AldeVanVo> {
        TODO("not implemented")
    }

    override fun getSmartSettings(entityId: String): Single<SmartSettings> {
        TODO("Not yet implemented")
    }


    override fun getSupportDocuments(
        entityId: String,
        learnerId: String,
        sessionNo: String
    ): Flowable<List<SupportDocumentWrapper>> {
        TODO("not implemented")
    }

    // Only triggers the fetches; the returned stream never emits.
    override fun getMissionEntityDetails(
        entityId: String,
        index: Int,
        userId: String,
        count: Int,
        priority: FetchPriority
    ): Flowable<MissionEntityDetailsVo> {
        dataFetcher.fetchEntityLatest(entityId, fetchPriority = priority)
        // The caller's index is forwarded as the node offset, and both fetches share the same
        // priority.
        dataFetcher.fetchNodes(entityId, offset = index, fetchPriority = priority)
        return Flowable.never()
    }

    override fun getMissionDetails(
        entityId: String,
        index: Int,
        playableId: String
    ): Observable<MissionBasicDetailsVo> {
        // Starts a node fetch for the entity and playable at the given index, then returns an
        // Observable that never emits or completes.
        dataFetcher.fetchNodes(entityId, playableId, index)
        return Observable.never()
    }

    override fun getReviewerDetails(
        entityId: String,
        index: Int,
        learnerId: String
    ): Flowable<MissionLearnerReviewDetailsVo> {
        // Starts an activity-record fetch for this learner; the index argument is not used here.
        dataFetcher.fetchActivityRecord(entityId, learnerId)
        return Flowable.never()
    }

    override fun getReviewers(
        entityId: String,
        learnerId: String,
        sessionNo: Int,
        visibility: Int
    ): Flowable<Pair<ProcessedReviewers, List<MissionLearnerReviewerInfoVo>>> {
        // Starts an RLR details fetch with no arguments, so none of the entity, learner, session
        // or visibility inputs affect it.
        dataFetcher.fetchRLRDetails()
        return Flowable.never()
    }

    override fun getMissionId(id: String): String {
        TODO("Not yet implemented")
    }

    override fun getMissionName(draftId: String): String {
        TODO("Not yet implemented")
    }

    override fun createSession(
        createSessionRequestObject: CreateSessionRequestObject,
        showPortraitMission: Boolean,
        seriesId: String
    ): Single<FetchObject> {
        // Takes the entity and user ids from the request object and also sends the whole object,
        // with an empty string as the fifth argument; the FetchObject is returned unparsed.
        return api.startSession(
            authToken,
            createSessionRequestObject.entityId,
            createSessionRequestObject.userId,
            createSessionRequestObject,"",seriesId
        )

    }

    override fun insertDrafts(aldeVanVo: AldeVanVo): List<Long> {
        TODO("not implemented")
    }

    override fun submitMission(
        uploadDraftRequestObject: UploadDraftRequestObject,
        entityId: String,
        learnerId: String,
        sessionNo: Int,
        showPortraitMission: Boolean
    ): Single<FetchObject> {
        // The request's own sessionNo and the separate sessionNo parameter are both sent,
        // converted to strings, in that order, followed by an empty string.
        return api.submitRecord(authToken,entityId,learnerId,uploadDraftRequestObject.activityId,
            uploadDraftRequestObject.sessionNo.toString(),sessionNo.toString(),uploadDraftRequestObject,"")
    }

    override fun startMissionSession(
        createSessionRequestObject: CreateSessionRequestObject,
        showPortraitMission: Boolean,
        seriesId: String
    ): Single<CoachingMissionEntitySessionSummary> {
        // Makes the same startSession call as createSession, then parses the first entry of the
        // USER_COACHING_ENTITY_SESSION array; a missing key or an empty array throws inside map,
        // so the Single ends with an error.
        return api.startSession(
            authToken,
            createSessionRequestObject.entityId,
            createSessionRequestObject.userId,
            createSessionRequestObject,"",seriesId
        ).map { fetchObject ->
            gson.fromJson(
                fetchObject.response.asJsonObject.get("USER_COACHING_ENTITY_SESSION").asJsonArray.get(0).asJsonObject,
                CoachingMissionEntitySessionSummary::class.java
            )
        }

    }

    override fun saveDraft(
        entityId: String,
        userId: String,
        uploadDraftRequestObject: UploadDraftRequestObject
    ): Single<SaveDraftResponse> {
        // Builds SaveDraftResponse from the response body's "object" entry; for a body such as
        // {"object":{"id":"a1","draftOrder":2}} the result is SaveDraftResponse("a1", 2).
        return api.createActivityRecord(
            authToken, entityId, userId,
            uploadDraftRequestObject
        ).map { response ->
            if (!response.isSuccessful())
                // Throwing inside map ends the Single with this error instead of crashing the
                // caller.
                throw IllegalStateException("Unable to save draft")
            // A null body or a missing "object" fails the non-null assertions, and that exception
            // also reaches the subscriber as an error.
            val draftObject = response.body()!!.get("object")?.asJsonObject!!
            val activityRecordId = draftObject.get("id").asString
            // draftOrder must be numeric in the JSON, because asInt fails on other values.
            val draftOrder = draftObject.get("draftOrder").asInt
            SaveDraftResponse(
                activityRecordId,
                draftOrder
            )
        }
    }

    override fun getLearnerActivity(
        entityId: String,
        index: Int
    ): Flowable<arrow.core.Option<LearnerActivity>> {
        TODO("not implemented")
    }

    override fun updateFromJson(jsonObject: JsonObject): Completable {
        TODO("not implemented")
    }

    override fun getMedia(mediaId: String): Media? {
        TODO("not implemented")
    }

    override fun convertMedia(vopConvertMediaRequestObject: VOPConvertMediaRequestObject): Flowable<String> {
        // Each JsonObject the API emits becomes its "id" string, so the result emits one id per
        // response.
        return api.createMissionMedia(authToken,vopConvertMediaRequestObject)
            .map { jsonObject -> jsonObject.get("id").asString }
    }

    override fun generateInsightStatus(
        entityId: String,
        userId: String,
        activityRecordId: String,
        entityType: EntityType
    ): Single<GenerateInsightStatus> {
        // Sends the company name as well as the session-derived value, with the entity type's
        // numeric value converted to a string.
        return api.getInsights(authToken, userContext.companyName, entityId, userId, activityRecordId, entityType.value.toString())
            .map { response ->
                if (response.isSuccessful())
                    // A successful response without a "status" field passes null to find; a
                    // non-successful response and any stream error, through onErrorReturn, both
                    // give FAILED, so this Single never ends with an error.
                    GenerateInsightStatus.find(response.body()?.asJsonObject?.get("status")?.asString)
                else GenerateInsightStatus.FAILED
            }.onErrorReturn { GenerateInsightStatus.FAILED }
    }

    override fun isSubmitted(activityRecordId: String): Boolean {
        TODO("Not yet implemented")
    }

    override fun getTopSubmissions(
        entityId: String,
        entityType: EntityType
    ): Observable<List<TopSubmissionVo>> {
        // The anonymous TypeToken keeps the List<TopSubmissionResponse> element type for Gson,
        // which a plain class literal would lose to erasure; a missing TOP_SUBMISSIONS key makes
        // the stream end with an error.
        return api.getTopSubmissions(
            authToken,
            entityId,
            // Old missions are requested with the MISSION type
            if (entityType.name == "OLD_MISSION") "MISSION" else entityType.name
        ).map { fetchObject ->
            gson.fromJson<List<TopSubmissionResponse>>(
                fetchObject.response.asJsonObject.get(topSubmissionsKey).asJsonArray,
                object : TypeToken<List<TopSubmissionResponse>>() {}.type
            )
        }.map { resp -> resp.toTopSubmissionVos() }
    }

    /**
     * Copies each response field for field into a TopSubmissionVo and keeps the list order, so an
     * empty list maps to an empty list.
     */
    private fun List<TopSubmissionResponse>.toTopSubmissionVos(): List<TopSubmissionVo> {
        return map { topSubmissionResponse ->
            TopSubmissionVo(
                topSubmissionResponse.learnerId,
                topSubmissionResponse.learnerName,
                topSubmissionResponse.score,
                topSubmissionResponse.maxScore,
                topSubmissionResponse.topSubmissionMedia,
                topSubmissionResponse.thumb,
                topSubmissionResponse.voiceOverData,
                topSubmissionResponse.emailTaskMedias
            )
        }
    }

    override fun updateProgress(
        draftId: String,
        activityRecordId: String,
        duration: Int,
        status: Int,
        widthHeightRatio: Boolean
    ) {
        TODO("Not yet implemented")
    }

    override val pendingCount: Int get() {
        TODO("not implemented")
    }

    override fun getAllEvalParams(
        entityId: String,
        index: Int,
        learnerId: String,
        sessionNo: Int,
        formType: String?
    ): Flowable<List<LearnerFormItemVO>> {
        // Returns a stream that never emits and starts no fetch, so none of the arguments are
        // used.
        return Flowable.never()
    }

    override fun getLatestSession(entityId: String,learnerId: String, priority: FetchPriority): Flowable<arrow.core.Option<Int>> {
        dataFetcher.fetchEntityDetails(entityId, learnerId, priority)
        // Starts the entity-details fetch, then emits one empty Option and completes, so
        // subscribers never receive a session number from this stream.
        return Flowable.just(none())
    }

    override fun getSubmissions(
        entityId: String,
        learnerId: String
    ): Flowable<List<CydaLiaVo>> {
        // Always fetches at HIGH priority, since this method takes no priority parameter, and
        // returns a stream that never emits.
        dataFetcher.fetchEntityProgress(entityId, learnerId, FetchPriority.HIGH)
        return Flowable.never()
    }

    companion object
}
