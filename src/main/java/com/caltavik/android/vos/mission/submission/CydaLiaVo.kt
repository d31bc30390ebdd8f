/*
 * Holds one submitted session of a learner's mission as a row item for a list, keyed by its id.
 * The secondary constructor takes raw session data and derives the reattempt, cutoff and
 * latest-submission flags from the session state, learner settings and passing cutoff. After
 * construction, callers assign the media lists and then call updateUrl, which picks the display
 * url by entity type from those lists or the admin url. The custom equals and hashCode compare
 * only a chosen subset of the fields.
 */
package com.caltavik.android.vos.mission.submission

import com.caltavik.android.vos.mission.review.vo.MissionLearnerReviewerInfoVo
import media.findFirstDocument
import com.caltavik.android.database.entities.content.Media
import com.caltavik.android.database.enums.EntityType
import com.caltavik.android.database.enums.MediaType
import com.caltavik.android.parser.dwo.coaching.session.ReviewerState
import com.caltavik.android.parser.dwo.coaching.session.SessionState
import com.caltavik.android.parser.dwo.module.base.LearnerSettings
import com.caltavik.android.parser.dwo.module.base.PassingCutoff
import com.caltavik.android.vos.RecyclerRowItem
import java.util.Date

/**
 * The default for sessionNo runs id.toInt(), so every instance needs a numeric id, or construction
 * throws NumberFormatException; the secondary constructor also calls id.toInt().
 */
data class CydaLiaVo(
    val id: String,
    val entityId: String,
    val entityVersion: Int,
    val submittedDate: Date,
    val completedDate: Date?,
    val score: Int,
    val maxScore: Int,
    val sessionState: SessionState,
    val certificateAchieved: Boolean,
    val certificateExpiry: Long,
    val mediaId: String,
    var url: String,
    val learnerSettings: LearnerSettings?,
    val entityType: EntityType,
    val passingCutoffScenario: PassingCutoff?,
    private val certificationEnabled: Boolean = false,
    private val pptAdminUrl: String?,
    val reviewerState: ReviewerState?,
    val latestSessionNo: Int,
    val cutOffEnabled: Boolean = false,
    val cutOffScore: Int = 0,
    private val reattemptIfFailed: Boolean = true,
    val needReAttempt: Boolean = false,
    val canReAttempt: Boolean = false,
    val machineRedo: Boolean = false,
    val pendingReviews: Int = 0,
    val totalReviewersCount: Int = 0,
    val isLatestSubmission: Boolean = true,
    var submissionNumber: String = "",
    val sessionNo: Int = id.toInt(),
    val reviewerNameAskedReattempt: String? = null,
    val reviewerBubbles: List<MissionLearnerReviewerInfoVo> = emptyList(),
    val hiddenReviewerCount: Int = 0,
    val redoReviewerMissionId: String? = null
) : RecyclerRowItem<String> {

    /**
     * Read only by updateUrl for VOICE_OVER_PPT_COACHING entities, so it must be set before that
     * call; being a body property, it is left out of equals, hashCode and copy.
     */
    var vopMedias: List<Media> = ArrayList()
    /**
     * Read by getEmailTaskImageUrl for TASK_EVALUATION_COACHING entities; assign it before calling
     * updateUrl, or the lookup finds no media and the url stays as it was.
     */
    var emailTaskMedias: List<Media> = mutableListOf<Media>()
    /**
     * The row key is the raw session id, so two rows with the same id are treated as the same
     * item.
     */
    override val itemId: String get() {
        return id
    }
    /**
     * Derives flags instead of taking them: a null url becomes "", cutoff values fall back to
     * false and 0 when passingCutoffScenario is null, and MACHINE_REDO sets both needReAttempt and
     * machineRedo while REVIEWER_REDO sets only needReAttempt. For example, latestSessionNo 3 with
     * id "3" gives isLatestSubmission true, and id "2" gives false; fields not passed, such as
     * pendingReviews, keep their defaults.
     */
    constructor(id: String,
                entityId: String,
                entityVersion:Int,
                url: String?,
                submittedDate: Date,
                completedDate: Date?,
                score:Int,
                maxScore: Int,
                sessionState: SessionState,
                certificateAchieved:Boolean,
                learnerSettings: LearnerSettings?,
                passingCutoffScenario: PassingCutoff?,
                certificationEnabled: Boolean,
                mediaId : String,
                entityType: EntityType,
                pptAdminUrl: String?,
                reviewerState: ReviewerState?,
                latestSessionNo: Int,
                certificateExpiry: Long) : this(id = id,
                                                entityId = entityId,
                                                entityVersion = entityVersion,
                                                submittedDate = submittedDate,
                                                completedDate = completedDate,
                                                score = score,
                                                maxScore = maxScore,
                                                sessionState = sessionState,
                                                certificateAchieved = certificateAchieved,
                                                mediaId = mediaId,
                                                url = url ?: "",
                                                learnerSettings = learnerSettings,
                                                entityType = entityType,
                                                passingCutoffScenario = passingCutoffScenario,
                                                certificationEnabled = certificationEnabled,
                                                pptAdminUrl = pptAdminUrl,
                                                reviewerState=reviewerState,
                                                latestSessionNo=latestSessionNo,
                                                cutOffEnabled = passingCutoffScenario?.enabled?:false,
                                                cutOffScore = passingCutoffScenario?.score?:0,
                                                reattemptIfFailed = (learnerSettings?.canReattemptIfFailed ?:false),
                                                needReAttempt = sessionState == SessionState.MACHINE_REDO || sessionState == SessionState.REVIEWER_REDO,
                                                canReAttempt = learnerSettings?.canSelfReattempt?:false,
                                                machineRedo = sessionState == SessionState.MACHINE_REDO,
                                                certificateExpiry = certificateExpiry,
                                                isLatestSubmission= latestSessionNo == id.toInt())

    /**
     * A body property, so it is not part of equals, hashCode or copy.
     */
    var imagePlaceHolder: Int = -1

    fun isCompleted(): Boolean {
        return sessionState.isCompleted
    }

    /**
     * Reads learnerSettings directly rather than the stored reattemptIfFailed and canReAttempt
     * fields. RESET and REVIEWER_REDO show the button on the latest submission only. MACHINE_REDO
     * also needs either learner setting: canReattemptIfFailed false and canSelfReattempt true on
     * the latest submission gives true, and null learnerSettings gives false.
     */
    fun showReAttemptButton(): Boolean {
       return when(sessionState) {
            SessionState.RESET, SessionState.REVIEWER_REDO -> {
                isLatestSubmission
            }
            SessionState.MACHINE_REDO -> {
                ((learnerSettings?.canReattemptIfFailed ?:false ) || (learnerSettings?.canSelfReattempt?:false))
                        && isLatestSubmission
            }
            else -> { false }
        }
    }

    /**
     * Compares every constructor field except entityVersion, certificateExpiry, url, pptAdminUrl,
     * latestSessionNo, reattemptIfFailed and sessionNo, plus no body properties, so two rows
     * differing only in url, for instance after updateUrl, are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as CydaLiaVo

        if (id != other.id) return false
        if (entityId != other.entityId) return false
        if (mediaId != other.mediaId) return false
        if (submittedDate != other.submittedDate) return false
        if (completedDate != other.completedDate) return false
        if (score != other.score) return false
        if (maxScore != other.maxScore) return false
        if (sessionState != other.sessionState) return false
        if (reviewerNameAskedReattempt != other.reviewerNameAskedReattempt) return false
        if (certificateAchieved != other.certificateAchieved) return false
        if (learnerSettings != other.learnerSettings) return false
        if (passingCutoffScenario != other.passingCutoffScenario) return false
        if (entityType != other.entityType) return false
        if (reviewerState != other.reviewerState) return false
        if (cutOffEnabled != other.cutOffEnabled) return false
        if (cutOffScore != other.cutOffScore) return false
        if (needReAttempt != other.needReAttempt) return false
        if (canReAttempt != other.canReAttempt) return false
        if (certificationEnabled != other.certificationEnabled) return false
        if (machineRedo != other.machineRedo) return false
        if (pendingReviews != other.pendingReviews) return false
        if (totalReviewersCount != other.totalReviewersCount) return false
        if (isLatestSubmission != other.isLatestSubmission) return false
        if (submissionNumber != other.submissionNumber) return false
        if (reviewerBubbles != other.reviewerBubbles) return false
        if (hiddenReviewerCount != other.hiddenReviewerCount) return false
        if (redoReviewerMissionId != other.redoReviewerMissionId) return false

        return true
    }

    /**
     * Mixes exactly the fields equals compares, in the same order, with the usual 31 multiplier
     * and 0 for nulls; adding or removing a field in one of these two methods requires the same
     * change in the other.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + entityId.hashCode()
        result = 31 * result + mediaId.hashCode()
        result = 31 * result + submittedDate.hashCode()
        result = 31 * result + (completedDate?.hashCode() ?: 0)
        result = 31 * result + score
        result = 31 * result + maxScore
        result = 31 * result + sessionState.hashCode()
        result = 31 * result + (reviewerNameAskedReattempt?.hashCode() ?: 0)
        result = 31 * result + certificateAchieved.hashCode()
        result = 31 * result + (learnerSettings?.hashCode() ?: 0)
        result = 31 * result + (passingCutoffScenario?.hashCode() ?: 0)
        result = 31 * result + entityType.hashCode()
        result = 31 * result + (reviewerState?.hashCode() ?: 0)
        result = 31 * result + cutOffEnabled.hashCode()
        result = 31 * result + cutOffScore
        result = 31 * result + needReAttempt.hashCode()
        result = 31 * result + canReAttempt.hashCode()
        result = 31 * result + certificationEnabled.hashCode()
        result = 31 * result + machineRedo.hashCode()
        result = 31 * result + pendingReviews
        result = 31 * result + totalReviewersCount
        result = 31 * result + isLatestSubmission.hashCode()
        result = 31 * result + submissionNumber.hashCode()
        result = 31 * result + reviewerBubbles.hashCode()
        result = 31 * result + hiddenReviewerCount
        result = 31 * result + (redoReviewerMissionId?.hashCode() ?: 0)
        return result
    }

    /**
     * Mutates url in place. Voice-over PPT entities prefer a non-blank pptAdminUrl,
     * task-evaluation entities take the media lookup, and every other type keeps its current url.
     */
    fun updateUrl() {
        url = if (entityType == EntityType.VOICE_OVER_PPT_COACHING) {
            if (!pptAdminUrl.isNullOrBlank()) {
                pptAdminUrl
            } else {
                // If there is no document or it has no thumbnail url, url is overwritten with an
                // empty string rather than keeping the earlier value.
                vopMedias.findFirstDocument()?.docThumbUrl ?: ""
            }
        } else if(entityType == EntityType.TASK_EVALUATION_COACHING){
            getEmailTaskImageUrl()
        }else {
            this.url
        }
    }

    // Prefers the video thumbnail or file, then the image paths, and falls back to the current url.
    private fun getEmailTaskImageUrl(): String {
        // Each find returns the first media of that type in list order. A video is checked before
        // any image, so a list holding an image and a video with a blank thumbPath but a set
        // mp4Path returns the mp4Path. If neither has a non-blank path, the method returns the
        // current url.
        val video = emailTaskMedias.find { it.type == MediaType.VIDEO.id }
        val image = emailTaskMedias.find { it.type == MediaType.IMAGE.id }
        if(video != null){
            if(!video?.thumbPath.isNullOrBlank()) return video?.thumbPath!!
            if(!video?.mp4Path.isNullOrBlank()) return video?.mp4Path!!
        }
        if(image != null){
            if(!image?.processedPath.isNullOrBlank()) return image?.processedPath!!
            if(!image?.processedPathMid.isNullOrBlank()) return image?.processedPathMid!!
            if(!image?.originalPath.isNullOrBlank()) return image?.originalPath!!
        }

        return url
    }
}
