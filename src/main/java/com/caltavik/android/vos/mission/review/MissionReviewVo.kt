package com.caltavik.android.vos.mission.review

import com.caltavik.android.parser.dwo.coaching.session.ReviewerState
import com.caltavik.android.parser.dwo.coaching.session.SessionState
import com.caltavik.android.vos.coaching.session.MinEntityVo
import com.caltavik.felix.beans.enums.DueDateType
import com.caltavik.felix.beans.enums.ResultType
import java.util.Date

/**
 * One learner's session of a mission on the reviewer's dashboard. id is the session number.
 */
data class MissionReviewVo(
    val id: String,
    val userId: String,
    override val type: MissionViewType,
    val sessionState: SessionState,
    val reviewerState: ReviewerState?,
    val thumbUrl: String,
    val name: String?,
    val submittedDate: Date?,
    val dueDate: Date?,
    val offlineDownloaded: Boolean,
    val offlineReviewedOn: Long?,
    val resultType: ResultType?,
    val formAction: com.caltavik.felix.beans.enums.ReviewerState?,
    val isDirty: Boolean? = null,
    val reviewerDueDateEnabled: Boolean? = null,
    val reviewerDueDateType: DueDateType? = null,
    val reviewerDueDateValue: Long? = null,
    val contentParts: String = "",
    val contentScore: Int? = null,
    val reviewDate: Date? = null,
    val entityVo: MinEntityVo,
    val reviewerId: String = "",
    val maxScore: Int? = null
) : MissionDashboardItem {

    /** Sessions are told apart by learner, mission and session number. */
    val uniqueId: String get() = "$userId:${entityVo.id}:$id"

    override val itemId: String get() = uniqueId

    val isReviewed: Boolean get() = reviewerState?.isReviewed ?: false

    /** The score as a whole percentage of the maximum; 0 without a score or a maximum. */
    fun getpercentageScore(): Int {
        val max = maxScore ?: 0
        return if (max > 0) (contentScore ?: 0) * 100 / max else 0
    }
}
