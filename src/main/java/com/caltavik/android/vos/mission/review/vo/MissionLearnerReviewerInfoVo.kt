/*
 * Holds one reviewer's review data as a row for a recycler list, joining identity, score, review
 * docs and session state with display fields such as tab title, bubble type and tooltip. The
 * secondary constructor takes raw nullable values and fills derived ones, while every display
 * field keeps its default. reviewDocs and isSelected can change after creation.
 */
package com.caltavik.android.vos.mission.review.vo

import app.util.getInitials
import com.caltavik.android.database.entities.coaching.RLRState
import com.caltavik.android.database.enums.ReviewCriteriaType
import com.caltavik.android.parser.dwo.coaching.session.ReviewerState
import com.caltavik.android.parser.dwo.coaching.session.SessionState
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.vos.coaching.Expandable
import com.caltavik.android.vos.coaching.networkobjects.ReviewDocs

/**
 * Because this is a data class, equals and hashCode cover every primary property, the vars
 * included, so toggling isSelected or replacing reviewDocs changes equality. When the secondary
 * constructor gets a null consideredForScoring it stores true, and a null reviewerState gives the
 * status for ASSIGNED.
 */
data class MissionLearnerReviewerInfoVo(
    val id: String,
    val entityId: String,
    val rlrState: RLRState,
    val reviewerIndex: Int?,
    val reviewerName: String,
    val reviewerUsername: String?,
    val reviewerEmail: String?,
    val reviewerPicUrl: String,
    val reviewerInitials: String,
    val reviewerState: ReviewerState?,
    val score: Int,
    var reviewDocs: ReviewDocs?,
    val maxScore: Int,
    val consideredForScoring: Boolean?,
    val sessionState: SessionState?,
    val entityVersion: Int,
    var isSelected: Boolean = false,
    val tabTitle: String = "",
    val formItems: List<Expandable<String>> = ArrayList(),
    val type: MissionLearnerReviewerBubbleTypeVo = MissionLearnerReviewerBubbleTypeVo.REVIEWER_MANDATORY,
    val titlePosition: MissionLearnerReviewerBubbleTitleVo = MissionLearnerReviewerBubbleTitleVo.NONE,
    val status: MissionLearnerReviewStatusVo = MissionLearnerReviewStatusVo.PENDING,
    val anyReviewCount: Int? = null,
    val mandatoryReviewerCount: Int? = null,
    val tabOptionalDetail: String = "",
    val toolTipMessage: String = "",
    val criteriaType: ReviewCriteriaType = ReviewCriteriaType.ANY,
    val isLast: Boolean = false,
    val reviewerDetails: SubmissionReviewer? = null
) : RecyclerRowItem<String> {
    // Derives initials and review status from the raw reviewer data; missing scores default to 0.
    constructor(
        id: String,
        entityId: String,
        reviewerPicUrl: String,
        reviewerUsername: String?,
        reviewerEmail: String?,
        reviewerState: ReviewerState?,
        reviewerName: String,
        score: Int?,
        entityVersion: Int,
        rlrState: RLRState,
        reviewDocs: ReviewDocs?,
        maxScore: Int?,
        sessionState: SessionState?,
        consideredForScoring: Boolean?,
        reviewerIndex: Int?
    ) : this(id = id,
        entityId = entityId,
        rlrState = rlrState,
        reviewerIndex = reviewerIndex,
        reviewerName = reviewerName,
        reviewerUsername = reviewerUsername,
        reviewerEmail = reviewerEmail,
        reviewerPicUrl = reviewerPicUrl,
        reviewerInitials = getInitials(reviewerName, reviewerUsername, reviewerEmail),
        reviewerState = reviewerState,
        score = score ?: 0,
        reviewDocs = reviewDocs,
        maxScore = maxScore ?: 0,
        consideredForScoring = consideredForScoring ?: true,
        sessionState = sessionState,
        entityVersion = entityVersion,
        status = MissionLearnerReviewStatusVo.fromReviewerState(
            reviewerState ?: ReviewerState.ASSIGNED
        )
    )

    /**
     * Reads the stored reviewerState rather than status; a null state gives false.
     */
    fun isReviewed(): Boolean {
        return reviewerState?.isReviewed ?: false
    }
    /**
     * The row is identified by id alone, so two rows with the same id but different scores share
     * an itemId while not being equal.
     */
    override val itemId: String
        get() = id
}
