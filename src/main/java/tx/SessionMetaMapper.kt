package tx

import app.review.offline.toReviewerState
import app.review.offline.toSessionState
import com.caltavik.android.vos.coaching.session.MinSessionVo
import com.caltavik.felix.database.reviewer.SessionMeta

/**
 * Maps [SessionMeta] rows to [MinSessionVo]s with [selfUserId] as the self reviewer.
 * reviewedOn is scaled by 1000.
 */
internal fun List<SessionMeta>.toMinSessionVos(
  selfUserId: String,
): List<MinSessionVo> = map { meta ->
  MinSessionVo(
    sessionNumber = meta.sessionNo,
    createdTimestamp = meta.reviewedOn?.let { it * 1000 },
    reviewerMinVersion = 0,
    reviewerMaxVersion = 0,
    selfReviewerId = selfUserId,
    entityId = meta.entityId,
    entityVersion = meta.entityVersion,
    reviewerId = meta.userId,
    reviewerState = meta.reviewerState.toReviewerState(),
    sessionState = meta.sessionState.toSessionState(),
    scoreString = "",
  ).apply {
    // This sets selfReviewerId to the same selfUserId passed to the constructor. createdTimestamp
    // is reviewedOn times 1000, so 1,700 gives 1,700,000, and a null reviewedOn stays null.
    this.selfReviewerId = selfUserId
  }
}
