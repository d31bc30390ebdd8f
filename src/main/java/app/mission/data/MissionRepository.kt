/*
 * Declares mission data access: entity details, evaluation parameters, reviewers, sessions,
 * drafts, submissions, media URLs and insights. Drafts have two save paths: saveDraft with an
 * AldeVanVo goes through insertDrafts, while saveDraft with ids and an UploadDraftRequestObject
 * returns a Single<SaveDraftResponse>. Three default methods route editor-facing calls onto
 * abstract members, so an implementation only has to supply the abstract ones.
 */
package app.mission.data

import app.sync.di.FetchPriority
import com.google.gson.JsonObject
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
import arrow.core.Option
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Reads return either reactive types (Observable, Flowable, Single) or plain values; the
 * plain-value methods give their result directly on the calling thread.
 */
interface MissionRepository {

    val pendingCount: Int

    fun getMissionDetails(
        entityId: String,
        sessionNo: Int,
        learnerId: String
    ): Observable<MissionBasicDetailsVo>

    /**
     * Being a Flowable, the result can emit more than once, and the FetchPriority is handed to the
     * implementation unchanged.
     */
    fun getMissionEntityDetails(
        entityId: String,
        entityVersion: Int,
        learnerId: String,
        sessionNo: Int,
        priority: FetchPriority
    ): Flowable<MissionEntityDetailsVo>

    /**
     * Nullable, unlike getMissionId below, so callers must handle a mission with no name.
     */
    fun getMissionName(missionId: String): String?

    fun getMissionId(sessionId: String): String

    /**
     * Returns null when no Media is found, while getMediaUrl gives a stream of the URL instead.
     */
    fun getMedia(mediaId: String): Media?

    fun getMediaUrl(mediaId: String, priority: Int): Flowable<String>

    fun getSmartSettings(missionId: String): Single<SmartSettings>

    /**
     * reviewerId defaults to null, so callers that need no reviewer can leave it out.
     */
    fun getAllEvalParams(
        entityId: String,
        entityVersion: Int,
        learnerId: String,
        sessionNo: Int,
        reviewerId: String? = null
    ): Flowable<List<LearnerFormItemVO>>

    fun updateLearnerForm(missionId: String, learnerId: String): Completable

    fun updateFromJson(jsonObject: JsonObject): Completable

    /**
     * Emits the processed reviewers together with the per-reviewer info list as one Pair.
     */
    fun getReviewers(
        learnerId: String,
        missionId: String,
        sessionNo: Int,
        reviewerId: Int
    ): Flowable<Pair<ProcessedReviewers, List<MissionLearnerReviewerInfoVo>>>

    fun getReviewerDetails(
        missionId: String,
        sessionNo: Int,
        learnerId: String
    ): Flowable<MissionLearnerReviewDetailsVo>

    /**
     * source comes after a defaulted parameter, so a call that skips isRetake must name source, as
     * createSession below does.
     */
    fun startMissionSession(
        requestObject: CreateSessionRequestObject,
        isRetake: Boolean = false,
        source: String
    ): Single<CoachingMissionEntitySessionSummary>

    fun updateProgress(
        missionId: String,
        sessionId: String,
        sessionNo: Int,
        score: Int,
        isCompleted: Boolean
    )

    /**
     * priority defaults to LOW, and an empty Option stands for no session number rather than null.
     */
    fun getLatestSession(
        learnerId: String,
        missionId: String,
        priority: FetchPriority = FetchPriority.LOW
    ): Flowable<Option<Int>>

    fun getScore(missionId: String, learnerId: String, sessionNo: Int): Single<Int>

    /**
     * Returned synchronously as a plain list, not a stream.
     */
    fun getDrafts(learnerId: String, missionId: String): List<AldeVanVo>

    /**
     * An empty Option replaces null when the entity has no draft.
     */
    fun getDraft(entityId: String): Option<AldeVanVo>

    /**
     * Returns a list of Long, which the default saveDraft below discards.
     */
    fun insertDrafts(draft: AldeVanVo): List<Long>

    /**
     * isFinalSubmission defaults to false, so a final submission must pass true.
     */
    fun submitMission(
        requestObject: UploadDraftRequestObject,
        entityId: String,
        learnerId: String,
        sessionNo: Int,
        isFinalSubmission: Boolean = false
    ): Single<FetchObject>

    /**
     * Emits the learner's submissions for the mission as a list.
     */
    fun getSubmissions(learnerId: String, missionId: String): Flowable<List<CydaLiaVo>>

    fun generateInsightStatus(
        learnerId: String,
        missionId: String,
        source: String,
        entityType: EntityType
    ): Single<GenerateInsightStatus>

    /**
     * Nullable; the text is looked up by mission and entity version.
     */
    fun getCoachingText(missionId: String, entityVersion: Int): String?

    fun getTopSubmissions(missionId: String, entityType: EntityType): Observable<List<TopSubmissionVo>>

    /**
     * An empty Option means no LearnerActivity matched.
     */
    fun getLearnerActivity(entityId: String, filter: Int): Flowable<Option<LearnerActivity>>

    fun getSupportDocuments(missionId: String, attemptNo: String, source: String): Flowable<List<SupportDocumentWrapper>>

    /**
     * Wraps the URL in Result inside an Observable, as fetchUploadUrl does.
     */
    fun fetchDownloadUrl(mediaId: String): Observable<Result<String>>

    fun fetchUploadUrl(mediaId: String): Observable<Result<String>>

    fun convertMedia(requestObject: VOPConvertMediaRequestObject): Flowable<String>

    fun saveDraft(draftId: String, missionId: String, requestObject: UploadDraftRequestObject): Single<SaveDraftResponse>

    /** A draft kept on the device (the mission editors save as the learner works). */
    fun saveDraft(draft: AldeVanVo) {
        // The returned list is dropped, so this overload returns Unit.
        insertDrafts(draft)
    }

    /** The mission's basic details by the key the editors ask with (the learner's id). */
    fun getMissionBasicDetails(entityId: String, entityVersion: Int, key: String): Observable<MissionBasicDetailsVo> =
        getMissionDetails(entityId, entityVersion, key)

    /** Starts the learner's session on the mission for the program (series) it was opened from. */
    fun createSession(requestObject: CreateSessionRequestObject, seriesId: String): Single<CoachingMissionEntitySessionSummary> =
        startMissionSession(requestObject, source = seriesId)

    /**
     * Overload resolution picks this three-argument form only when force is given; it returns a
     * FetchObject, not a session summary.
     */
    fun createSession(requestObject: CreateSessionRequestObject, force: Boolean, source: String): Single<FetchObject>

    /**
     * Answered synchronously as a Boolean.
     */
    fun isSubmitted(entityId: String): Boolean
}
