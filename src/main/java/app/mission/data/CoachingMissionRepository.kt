/*
 * Combines a local and a remote MissionRepository, and any member not overridden here goes to the
 * local source through Kotlin delegation. Writes such as starting a session or submitting a
 * mission go to the remote source. The JSON the remote source answers with is stored through
 * localDataSource.updateFromJson before the result is emitted. Most reads return the local
 * source's stream. Top submissions come from the remote source, with missing thumbnail and PPT
 * URLs filled in. Gson turns the server's session response into a session summary.
 */
package app.mission.data

import app.session.AppSessionStore
import app.sync.di.FetchPriority
import app.util.prepareFormItem
import com.google.gson.Gson
import com.caltavik.android.database.entities.coaching.activities.LearnerActivity
import com.caltavik.android.database.entities.coaching.session.entity.CoachingMissionEntitySessionSummary
import com.caltavik.android.database.enums.EntityType
import com.caltavik.android.vos.FetchObject
import com.caltavik.android.vos.coaching.learnerform.LearnerFormItemVO
import com.caltavik.android.vos.coaching.networkobjects.CreateSessionRequestObject
import com.caltavik.android.vos.coaching.networkobjects.SaveDraftResponse
import com.caltavik.android.vos.coaching.networkobjects.UploadDraftRequestObject
import com.caltavik.android.vos.coaching.networkobjects.VOPConvertMediaRequestObject
import com.caltavik.android.vos.mission.entity.GenerateInsightStatus
import com.caltavik.android.vos.mission.entity.MissionEntityDetailsVo
import com.caltavik.android.vos.mission.entity.TopSubmissionVo
import com.caltavik.android.vos.mission.review.vo.MissionBasicDetailsVo
import com.caltavik.android.vos.mission.review.vo.MissionLearnerReviewDetailsVo
import com.caltavik.android.vos.mission.review.vo.MissionLearnerReviewerInfoVo
import com.caltavik.android.vos.mission.review.vo.ProcessedReviewers
import com.caltavik.android.vos.mission.submission.AldeVanVo
import com.caltavik.android.vos.mission.submission.CydaLiaVo
import kotlin.Pair
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * localDataSource is both the store that server responses are written into and the target of every
 * MissionRepository member this class does not override.
 */
class CoachingMissionRepository(
    private val localDataSource: MissionRepository,
    private val remoteDataSource: MissionRepository,
    private val userContext: AppSessionStore,
    private val gson: Gson,
) : MissionRepository by localDataSource {
    /**
     * Drafts are read only from the local source, with no server call.
     */
    override fun getDraft(id: String): arrow.core.Option<AldeVanVo> {
        return localDataSource.getDraft(id)
    }

    /**
     * Passed straight to the remote source, and nothing is stored locally.
     */
    override fun convertMedia(vopConvertMediaRequestObject: VOPConvertMediaRequestObject) =
        remoteDataSource.convertMedia(vopConvertMediaRequestObject)

    /**
     * Sets pptUrl on every submission whose media is non-null, overwriting any value already
     * there, and changes the given objects in place. Example with pptUrl "x": media with pptUrl
     * "a", media with none, and no media become "x", "x", and still no media.
     */
    private fun setPptUrls(
        topSubmissions: List<TopSubmissionVo>,
        pptUrl: String,
    ): List<TopSubmissionVo> {
        topSubmissions.forEach { topSubmissionVo ->
            topSubmissionVo.topSubmissionMedia?.let {
                it.pptUrl = pptUrl
            }
        }
        return topSubmissions
    }

    /**
     * Unlike setPptUrls, this only fills blanks. With thumbUrl "t", values "a", null and "" become
     * "a", "t", "t". The objects are changed in place and the same list is returned.
     */
    private fun setThumbUrls(
        topSubmissions: List<TopSubmissionVo>,
        thumbUrl: String,
    ): List<TopSubmissionVo> {
        topSubmissions
            .filter { it.thumbUrl.isNullOrBlank() }
            .forEach {
                it.thumbUrl = thumbUrl
            }
        return topSubmissions
    }

    // Fills in missing thumbnail URLs, then missing PPT URLs for voice-over PPT coaching.
    override fun getTopSubmissions(
        entityId: String,
        entityType: EntityType,
    ): Observable<List<TopSubmissionVo>> {
        return remoteDataSource
            .getTopSubmissions(entityId, entityType)
            .flatMap {
                // The download URL is fetched only when at least one item lacks a thumbnail, so a
                // fully populated list passes through without an extra call.
                if (it.any { it.thumbUrl.isNullOrBlank() }) {
                    getSubmissionsWithThumbUrl(it, entityId)
                } else {
                    Observable.just(it)
                }
            }
            .flatMap {
                // For any entity type other than VOICE_OVER_PPT_COACHING this check is false for
                // every item, so no PPT URL is fetched.
                if (it.any {
                        it.topSubmissionMedia?.pptUrl.isNullOrBlank() &&
                            (entityType == EntityType.VOICE_OVER_PPT_COACHING)
                    }
                ) {
                    getSubmissionsWithPptUrl(it, entityId)
                } else {
                    Observable.just(it)
                }
            }
    }

    /**
     * Remote only. Unlike startMissionSession, the response is not written into the local store,
     * and the raw FetchObject is returned.
     */
    override fun createSession(
        createSessionRequestObject: CreateSessionRequestObject,
        reset: Boolean,
        seriesId: String,
    ): Single<FetchObject> {
        return remoteDataSource.createSession(createSessionRequestObject, reset, seriesId)
    }

    /** The learner's session, started on the server as startMissionSession does (not by the local source it delegates to). */
    override fun createSession(requestObject: CreateSessionRequestObject, seriesId: String): Single<CoachingMissionEntitySessionSummary> =
        startMissionSession(requestObject, false, seriesId)

    /**
     * Order matters here: the response JSON is first written locally through updateFromJson, and
     * only after that Completable completes is the parsed summary emitted.
     */
    override fun startMissionSession(
        createSessionRequestObject: CreateSessionRequestObject,
        reset: Boolean,
        seriesId: String,
    ): Single<CoachingMissionEntitySessionSummary> {
        return remoteDataSource
            .createSession(createSessionRequestObject, false, seriesId)
            .flatMap {
                // parseSessionSummary runs as soon as this lambda does, before the Completable is
                // subscribed. A malformed response therefore errors the Single, and the local
                // write never starts.
                localDataSource.updateFromJson(it.response.asJsonObject).andThen(
                    Single.just(
                        parseSessionSummary(it),
                    ),
                )
            }
    }

    private fun getSubmissionsWithPptUrl(
        topSubmissions: List<TopSubmissionVo>,
        entityId: String,
    ): Observable<List<TopSubmissionVo>> {
        // If the URL fetch is not a success, the list is emitted unchanged rather than as an
        // error.
        return this.fetchUploadUrl(entityId).map { if (it.isSuccess) setPptUrls(topSubmissions, it.value) else topSubmissions }
    }

    private fun getSubmissionsWithThumbUrl(
        topSubmissions: List<TopSubmissionVo>,
        entityId: String,
    ): Observable<List<TopSubmissionVo>> {
        // Same fallback as the PPT path: an unsuccessful result leaves every thumbUrl as it was.
        return this.fetchDownloadUrl(entityId).map {
            if (it.isSuccess) setThumbUrls(topSubmissions, it.value) else topSubmissions
        }
    }

    override fun getSubmissions(
        entityId: String,
        learnerId: String,
    ): Flowable<List<CydaLiaVo>> {
        // Callers observe only the local stream, so data reaches them through what the local
        // source emits.
        remoteDataSource.getSubmissions(entityId, learnerId)
        return localDataSource.getSubmissions(entityId, learnerId)
    }

    /**
     * Reviewers, like the score and learner activity further down, are read only from the local
     * source.
     */
    override fun getReviewers(
        entityId: String,
        learnerId: String,
        attempt: Int,
        refreshKey: Int,
    ): Flowable<Pair<ProcessedReviewers, List<MissionLearnerReviewerInfoVo>>> {
        return localDataSource.getReviewers(entityId, learnerId, attempt, refreshKey)
    }

    override fun getAllEvalParams(
        entityId: String,
        attempt: Int,
        learnerId: String,
        refreshKey: Int,
        typeOfMission: String?,
    ): Flowable<List<LearnerFormItemVO>> {
        // The remote call uses the overload without typeOfMission. typeOfMission only reaches the
        // local query.
        remoteDataSource.getAllEvalParams(entityId, attempt, learnerId, refreshKey)
        return localDataSource
            .getAllEvalParams(entityId, attempt, learnerId, refreshKey, typeOfMission)
            .map { formItems ->
                formItems.map { formItemVO ->
                    formItemVO.prepareFormItem()
                    // The same instance is emitted after prepareFormItem, so whatever that call
                    // changes has to be done to the object in place.
                    formItemVO
                }
            }
    }

    override fun generateInsightStatus(
        entityId: String,
        userId: String,
        activityRecordId: String,
        entityType: EntityType,
    ): Single<GenerateInsightStatus> {
        // Remote only, with nothing written locally.
        return remoteDataSource.generateInsightStatus(entityId, userId, activityRecordId, entityType)
    }

    override fun getScore(entityId: String, learnerId: String, attempt: Int): Single<Int> {
        return localDataSource.getScore(entityId, learnerId, attempt)
    }

    override fun getReviewerDetails(
        entityId: String,
        attempt: Int,
        learnerId: String,
    ): Flowable<MissionLearnerReviewDetailsVo> {
        remoteDataSource.getReviewerDetails(entityId, attempt, learnerId)
        return localDataSource.getReviewerDetails(entityId, attempt, learnerId)
    }

    override fun submitMission(
        uploadDraftRequestObject: UploadDraftRequestObject,
        entityId: String,
        learnerId: String,
        refreshKey: Int,
        reset: Boolean,
    ): Single<FetchObject> {
        // The server's FetchObject is emitted unchanged, but only after its JSON has been written
        // into the local store. If that write fails, the Single fails too.
        return remoteDataSource
            .submitMission(uploadDraftRequestObject, entityId, learnerId, refreshKey, false)
            .flatMap { fetchObject ->
                localDataSource.updateFromJson(fetchObject.response.asJsonObject).andThen(
                    Single.just(
                        fetchObject,
                    ),
                )
            }
    }

    override fun saveDraft(
        entityId: String,
        userId: String,
        uploadDraftRequestObject: UploadDraftRequestObject,
    ): Single<SaveDraftResponse> {
        // Drafts are saved only on the server here, while getDraft reads only the local source.
        return remoteDataSource.saveDraft(entityId, userId, uploadDraftRequestObject)
    }

    override fun getMissionEntityDetails(
        entityId: String,
        entityType: Int,
        userId: String,
        refreshKey: Int,
        priority: FetchPriority,
    ): Flowable<MissionEntityDetailsVo> {
        // The remaining reads follow one pattern: the remote source is called with the same
        // arguments, and the returned Flowable or Observable is the local one.
        remoteDataSource.getMissionEntityDetails(
            entityId,
            entityType,
            userId,
            refreshKey,
            priority,
        )
        return localDataSource.getMissionEntityDetails(
            entityId,
            entityType,
            userId,
            refreshKey,
            priority,
        )
    }

    override fun getLatestSession(
        entityId: String,
        learnerId: String,
        priority: FetchPriority,
    ): Flowable<arrow.core.Option<Int>> {
        // priority goes to the remote call only, because the local overload takes just the entity
        // and learner ids.
        remoteDataSource.getLatestSession(entityId, learnerId, priority)
        return localDataSource.getLatestSession(
            entityId,
            learnerId,
        )
    }

    override fun getMissionDetails(
        entityId: String,
        attempt: Int,
        playableId: String,
    ): Observable<MissionBasicDetailsVo> {
        remoteDataSource.getMissionDetails(entityId, attempt, playableId)
        return localDataSource.getMissionDetails(entityId, attempt, playableId)
    }

    private fun parseSessionSummary(fetchObject: FetchObject): CoachingMissionEntitySessionSummary {
        // Reads element 0 of the USER_COACHING_ENTITY_SESSION array. A missing key or an empty
        // array throws here instead of yielding null.
        return gson.fromJson(
            fetchObject.response.asJsonObject.get("USER_COACHING_ENTITY_SESSION").asJsonArray.get(0).asJsonObject,
            CoachingMissionEntitySessionSummary::class.java,
        )
    }

    override fun getLearnerActivity(
        entityId: String,
        attempt: Int,
    ): Flowable<arrow.core.Option<LearnerActivity>> {
        // Local only, with no remote request.
        return localDataSource.getLearnerActivity(entityId, attempt)
    }
}
