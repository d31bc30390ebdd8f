package tx

import app.util.toReviewerState
import app.util.toSessionState
import com.caltavik.android.vos.coaching.session.MinSessionVo
import com.caltavik.felix.database.reviewer.SessionMeta

/**
 * Maps [SessionMeta] rows to [MinSessionVo]s with [selfUserId] as the self reviewer.
 * reviewedOn is scaled by 1000; the row's user is the learner.
 */
internal fun List<SessionMeta>.toMinSessionVos(
  selfUserId: String,
): List<MinSessionVo> = map { meta ->
  MinSessionVo(
    sessionNo = meta.sessionNo,
    reviewedOn = meta.reviewedOn?.let { it * 1000 },
    score = null,
    maxScore = 0,
    reviewerId = meta.reviewerId,
    entityId = meta.entityId,
    entityVersion = meta.entityVersion,
    learnerId = meta.userId,
    reviewerState = meta.reviewerState.toReviewerState(),
    sessionState = meta.sessionState.toSessionState(),
  ).apply {
    // This sets selfReviewerId to the same selfUserId passed to the constructor. reviewedOn
    // is scaled by 1000, so 1,700 gives 1,700,000, and a null reviewedOn stays null.
    this.selfReviewerId = selfUserId
  }
}
