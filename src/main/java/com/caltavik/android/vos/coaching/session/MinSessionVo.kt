/*
 * MinSessionVo carries the few fields a session list row needs and acts as a RecyclerRowItem keyed
 * by its session number. The self-review fields are declared in the body, so they are mutable,
 * left out of equals and hashCode, and not carried over by copy.
 */
package com.caltavik.android.vos.coaching.session

import com.caltavik.android.parser.dwo.coaching.session.LearnerApproval
import com.caltavik.android.parser.dwo.coaching.session.ReviewerState
import com.caltavik.android.parser.dwo.coaching.session.SessionState
import com.caltavik.android.vos.RecyclerRowItem

/**
 * This is a data class that has the minimal information related to a session.
 */
data class MinSessionVo(
    val sessionNo: Int,
    val reviewedOn: Long?,
    val score: Int?,
    val maxScore: Int,
    val reviewerId: String,
    val entityId: String,
    val entityVersion: Int,
    val learnerId: String,
    val reviewerState: ReviewerState,
    val sessionState: SessionState,
    val reviewerName: String? = null,
    val learnerApproval: LearnerApproval? = null,
    val showOverallScoreToLearner: Boolean? = null
) : RecyclerRowItem<String> {
    var isForSelfReview: Boolean? = null
    var sequenceNumber: Int? = null
    var receivedReviewSession: Int? = null
    /**
     * Starts empty, so until it is assigned, ifSelf compares reviewerId with an empty string.
     */
    var selfReviewerId: String = ""
    var selfReviewerSessionNo: Int? = null

    /**
     * Plain string equality that ignores isForSelfReview.
     */
    fun ifSelf(): Boolean {
        return selfReviewerId == reviewerId
    }

    /**
     * Read from reviewerState on each call, not from score or reviewedOn.
     */
    val isReviewed: Boolean
        get() = reviewerState.isReviewed

    /**
     * Decimal text of sessionNo, for example 3 gives "3".
     */
    override val itemId: String
        get() = "$sessionNo"

    /**
     * Empty, but it lets code add extension members to MinSessionVo.Companion.
     */
    companion object
}
