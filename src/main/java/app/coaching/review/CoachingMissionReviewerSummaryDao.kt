/*
 * Extends BaseDao for CoachingMissionReviewerSummary and adds getAllReviewerSummaries, which
 * returns a plain List rather than a Flowable.
 */
package app.coaching.review

import basedao.BaseDao
import com.caltavik.android.database.entities.coaching.session.reviewer.CoachingMissionReviewerSummary

interface CoachingMissionReviewerSummaryDao : BaseDao<CoachingMissionReviewerSummary> {
    fun getAllReviewerSummaries(): List<CoachingMissionReviewerSummary>
}
