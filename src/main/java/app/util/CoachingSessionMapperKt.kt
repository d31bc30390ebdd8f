/*
 * Turns stored older sessions and loaded form data into the view objects the coaching screens
 * show. toMinSessionVos maps each OlderSession to a MinSessionVo, changes its review time from
 * seconds to milliseconds and puts the highest session number first. toCoachingSessionVo fills a
 * CoachingSessionVo from the form's learner, reviewer, reviewer-learner summary and entity
 * details. When a part is missing it falls back to empty strings, -1, 0 or fixed enum values. It
 * then copies the result once more to add the all-day flag and the frequency label, because both
 * are derived from it.
 */
package app.util

import app.coaching.form2.toCoachingSessionType
import app.coaching.form2.toCompletionCriteria
import app.coaching.form2.toDbEntityState
import app.coaching.form2.toReviewerSettings
import app.review.offline.toEntityType
import app.review.offline.toReviewerState
import app.review.offline.toReviewerStateByOrdinal
import app.util2.ResourceProvider
import app.util2.toDate
import com.caltavik.android.database.entities.coaching.RLRState
import com.caltavik.android.database.enums.EntityState
import com.caltavik.android.parser.dwo.coaching.session.LearnerApproval
import com.caltavik.android.parser.dwo.coaching.session.SessionState
import com.caltavik.android.parser.dwo.module.base.CoachingSessionType
import com.caltavik.android.vos.coaching.session.CoachingSessionVo
import com.caltavik.android.vos.coaching.session.CoachingViewType
import com.caltavik.android.vos.coaching.session.MinEntityVo
import com.caltavik.android.vos.coaching.session.MinSessionVo
import com.caltavik.android.vos.coaching.session.isAllDay
import com.caltavik.felix.beans.enity.OlderSession
import com.caltavik.felix.beans.enity.form.FormData
import com.caltavik.felix.beans.enity.form.totalMaxScore
import com.caltavik.felix.beans.enums.FormMode
import com.caltavik.felix.beans.user.getDisplayName

/**
 * selfUserId is written as selfReviewerId on every item. The sort returns a new list, so the
 * receiver keeps its order.
 */
fun List<OlderSession>.toMinSessionVos(selfUserId: String) =
  map {
        MinSessionVo(
          it.sessionNo,
          it.reviewedOn?.let { date -> date * 1000 },
          it.score,
          it.maxScore,
          it.reviewerId,
          it.entityId,
          it.entityVersion,
          it.learnerId,
          it.reviewerState.toReviewerState(),
          SessionState.NONE,
          it.reviewerName,
          it.toLearnerApproval()
        )
          .apply {
            // These two fields are not constructor parameters, so they are set after construction.
            selfReviewerId = selfUserId
            // Both sessionNo and relativeSessionNo are carried, so sequenceNumber can differ from
            // the session number used for sorting.
            sequenceNumber = it.relativeSessionNo
          }
      }
      .sortedByDescending { it.sessionNo }

/**
 * A null flag gives a null approval. Otherwise the flag is wrapped with an empty string and 0 as
 * the other two arguments.
 */
private fun OlderSession.toLearnerApproval() =
  if (learnerApproval != null) LearnerApproval(learnerApproval ?: false, "", 0) else null

/**
 * formMode only affects maxScore, through totalMaxScore. type is passed through as viewType.
 */
fun toCoachingSessionVo(
  resourceHelper: ResourceProvider,
  formData: FormData,
  type: CoachingViewType,
  formMode: FormMode
): CoachingSessionVo {
  return CoachingSessionVo(
      sessionNumber = formData.sessionNumber.toString(),
      sessionRevieweeName = formData.learner?.getDisplayName().orEmpty(),
      sessionRevieweePhoto = formData.learner?.pic.orEmpty(),
      sessionReviewerName = "",
      sessionRevieweeInitials =
        getInitials(*arrayOf(formData.learner?.getDisplayName().orEmpty())),
      sessionRevieweeEmail = formData.learner?.email.orEmpty(),
      sessionRevieweeUserName = formData.learner?.username.orEmpty(),
      sessionReviewedOn = formData.reviewerLearnerSummary?.lastCompletedSessionReviewedOn?.toDate(),
      sessionScore = formData.reviewerLearnerSummary?.score,
      sessionEnabledOn = formData.reviewerLearnerSummary?.scheduledOn?.takeIf { it > 0L }?.toDate(),
      reviewerSettings = formData.entityActivityDetailsVo?.reviewerSettings?.toReviewerSettings(),
      minEntity =
        MinEntityVo(
            id = formData.entityActivityDetailsVo?.entityId.orEmpty(),
            name = formData.entityActivityDetailsVo?.name,
            version = formData.entityActivityDetailsVo?.entityVersion ?: -1
          )
          .apply { entityType = formData.entityActivityDetailsVo?.type.toEntityType() },
      reviewerId = formData.reviewer?.id.orEmpty(),
      revieweeId = formData.learner?.id.orEmpty(),
      rlrState =
        formData.reviewerLearnerSummary?.reviewerState?.let(::toReviewerStateByOrdinal),
      rlrActivityStatus = RLRState.ASSOCIATED,
      coachingSessionType = formData.entityActivityDetailsVo?.coachingSessionsType?.toCoachingSessionType()
          ?: CoachingSessionType.SINGLE,
      sessionEntityState = formData.reviewerLearnerSummary?.entityState?.toDbEntityState() ?: EntityState.UNKNOWN,
      frequencyLabel = "",
      maxScore = formData.totalMaxScore(formMode),
      isEsrEligible = true,
      reviewerIndex = formData.reviewerLearnerSummary?.reviewerIndex ?: 0,
      viewType = type,
      scheduledFrom = formData.reviewerLearnerSummary?.scheduledFrom?.takeIf { it > 0L }?.toDate(),
      scheduledUntil = formData.reviewerLearnerSummary?.scheduledUntil?.takeIf { it > 0L }?.toDate(),
      closedOn = formData.reviewerLearnerSummary?.closedOn?.takeIf { it > 0L }?.toDate(),
      completionCriteria =
        formData.entityActivityDetailsVo?.completionCriteria?.toCompletionCriteria(),
      lastVisibleSession = formData.reviewerLearnerSummary?.lastCompletedSession,
      reviewerNotes = formData.reviewerLearnerSummary?.agenda ?: "",
    )
    .let { sessionVo ->
      sessionVo.copy(
        allDay = isAllDay(sessionVo.scheduledFrom, sessionVo.scheduledUntil),
        frequencyLabel = frequencyLabel(resourceHelper, formData) ?: ""
      )
    }
}
