/*
 * Holds the fields sent with each coaching analytics event. It can be built directly or from one
 * of three source objects. Each secondary constructor maps its source onto the primary constructor
 * and fills gaps with fixed defaults.
 */
package com.caltavik.android.vos.coaching.analytics

import com.caltavik.android.database.enums.EntityType
import com.caltavik.android.parser.dwo.coaching.session.SessionState
import com.caltavik.android.vos.coaching.FormData
import com.caltavik.android.vos.mission.entity.MissionEntityDetailsVo
import com.caltavik.android.vos.mission.review.vo.MissionLearnerReviewerInfoVo

data class CoachingAnalyticsData(
        val score: Int?,
        val entityType: EntityType,
        val sessionState: SessionState,
        val entityId: String,
        val entityName: String,
        val sessionNo: Int? = null,
        val learnerId: String? = null,
        val reviewerId: String? = null,
        val pageName: String? = null)
{
    /**
     * A null entityId or completionTitle becomes an empty string because the primary constructor
     * needs non-null values. Score, session number, learner and reviewer ids pass through and may
     * stay null.
     */
    constructor(formData: FormData, pageName : String? = null) : this(
            formData.score,
            formData.entityType,
            formData.sessionState,
            formData.entityId ?: "",
            formData.completionTitle ?: "",
            formData.sessionNumber,
            formData.learnerId,
            formData.reviewerId,
            pageName
    )

    /**
     * Describes an entity with no session yet: score and sessionNo are fixed at 0 and learnerId is
     * empty. reviewerId and pageName stay null.
     */
    constructor(missionEntityDetailsVo: MissionEntityDetailsVo) : this(
            score = 0,
            entityType = missionEntityDetailsVo.type,
            sessionState = SessionState.NOT_STARTED,
            entityId = missionEntityDetailsVo.id,
            entityName = missionEntityDetailsVo.title,
            sessionNo = 0,
            learnerId = ""
    )

    /**
     * entityType is always VIDEO_PITCH_COACHING, whatever the reviewer info holds, and a null
     * sessionState falls back to NOT_STARTED. reviewerId is not taken from reviewerInfoVo, so it
     * stays null.
     */
    constructor(reviewerInfoVo: MissionLearnerReviewerInfoVo, sessionNo: Int, learnerId: String, entityName: String) : this(
            score = reviewerInfoVo.score,
            entityType = EntityType.VIDEO_PITCH_COACHING,
            sessionState = reviewerInfoVo.sessionState ?: SessionState.NOT_STARTED,
            entityId = reviewerInfoVo.entityId,
            entityName = entityName,
            sessionNo = sessionNo,
            learnerId = learnerId
    )
}
