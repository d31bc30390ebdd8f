package app.mission.data

import com.caltavik.android.parser.dwo.coaching.session.ReviewerState
import com.caltavik.android.vos.coaching.learnerform.LearnerFormItemVO
import com.caltavik.android.vos.mission.entity.MissionEntityDetailsVo
import com.caltavik.android.vos.mission.submission.CydaLiaVo
import io.reactivex.Flowable as CountObservable

/** Falls back to the draft evaluation where no reviewer evaluation is set; the items are updated in place. */
private fun List<LearnerFormItemVO>.withDraftEvaluations(): List<LearnerFormItemVO> {
    // The mapped list is not used; only the in-place assignment matters, so the receiver itself is
    // returned.
    map { formItem ->
        if (formItem.reviewerEvaluationVo == null) {
            formItem.reviewerEvaluationVo = formItem.draftReviewerEvaluationVo
        }
        formItem
    }
    return this
}

private val List<CydaLiaVo>.distinctSubmissions: List<CydaLiaVo>
    get() {
        // With any REVIEWER_REDO present, each id keeps its first REDO entry, or else its last
        // entry. Example: id a as [done, redo, done] gives redo.
        val hasReviewerRedo = any { it.reviewerState == ReviewerState.REVIEWER_REDO  }
        val distinctList =
            if(hasReviewerRedo) {
                groupBy { submission ->
                    submission.id
                }.map { groupedById ->
                    if (groupedById.value.any { it.reviewerState == ReviewerState.REVIEWER_REDO  }) {
                        groupedById.value.first { it.reviewerState == ReviewerState.REVIEWER_REDO  }
                    } else
                        groupedById.value.last()
                }
            } else
                distinctBy { submission -> submission.id }

        return distinctList
    }

/** Keeps the items evaluated by the given reviewer, or clears all evaluations when there are none. */
private fun List<LearnerFormItemVO>.filterByReviewer(reviewerId: String?): List<LearnerFormItemVO> {
    if (reviewerId == null) {
        return this
    }
    // Items without sessionInfo are dropped once a reviewer is given.
    val reviewerItems = filter { it.sessionInfo != null }
        .filter { it.sessionInfo!!.reviewerId == reviewerId }
    // The fallback mutates every item of the receiver, not just a subset.
    return if (reviewerItems.isEmpty()) clearEvaluations() else reviewerItems
}

/**
 * Copies the evaluations and session info of the items matching the learner's session onto the distinct items,
 * or clears all evaluations when no item matches.
 */
private fun List<LearnerFormItemVO>.filterForSession(
    learnerId: String,
    sessionNo: Int,
    reviewerId: String?
): List<LearnerFormItemVO> {
    val sessionItems = filter { formItem ->
        val sessionInfo = formItem.sessionInfo
        // Items without sessionInfo count as matching the session.
        sessionInfo == null || (sessionInfo.learnerId == learnerId &&
            sessionInfo.sessionNo == sessionNo &&
            (reviewerId == null || reviewerId == sessionInfo.reviewerId))
    }
    return if (sessionItems.isNotEmpty()) {
        // Keeps the first item per id and overwrites its fields with those of the first matching
        // session item, or with null when none matches. Items are mutated in place.
        asSequence()
            .distinctBy(IdExtractor)
            .map { formItemVO ->
                val sessionItem = sessionItems.firstOrNull { it.id == formItemVO.id }
                formItemVO.draftReviewerEvaluationVo = sessionItem?.draftReviewerEvaluationVo
                formItemVO.reviewerEvaluationVo = sessionItem?.reviewerEvaluationVo
                formItemVO.sessionInfo = sessionItem?.sessionInfo
                formItemVO
            }
            .toList()
    } else {
        // The receiver's items are cleared in place, not copies.
        distinctBy { it.id }.clearEvaluations()
    }
}

/**
 * Mutates each item and returns the same objects in a new list.
 */
fun List<LearnerFormItemVO>.clearEvaluations(): List<LearnerFormItemVO> = map { formItem ->
    formItem.draftReviewerEvaluationVo = null
    formItem.reviewerEvaluationVo = null
    formItem.clearAnswer()
    formItem
}

private fun CountObservable<MissionEntityDetailsVo>.withLearnerSettings(): CountObservable<MissionEntityDetailsVo> =
    map { missionEntityDetailsVo -> EntitySettingsMapper(missionEntityDetailsVo) }
