/*
 * Pairs the entity learner summary, unchanged, with the reviewer learner summary after
 * mapLatestSession has adjusted it using the locally stored latest session number.
 */
package com.caltavik.felix.datasource.local.reviewer.details

import com.caltavik.felix.beans.enity.form.mapLatestSession
import com.caltavik.felix.database.entity.summary.LatestReviewerSessionSummary
import com.caltavik.felix.database.reviewer.EntityLearnerSummary
import com.caltavik.felix.database.reviewer.ReviewerLearnerSummary

class LearnerReviewerSummaryCombiner {
    suspend operator fun invoke(
        summary: EntityLearnerSummary?,
        reviewerLearnerSummary: ReviewerLearnerSummary?,
        localSessionSummary: LatestReviewerSessionSummary?
    ): Pair<EntityLearnerSummary?, ReviewerLearnerSummary?> {
        // With no local session summary the session number is null, and that null is still passed
        // to mapLatestSession.
        val localSessionNo = if (localSessionSummary != null) localSessionSummary.sessionNo else null
        // If reviewerLearnerSummary is null, mapLatestSession is skipped and the pair's second
        // value is null.
        return summary to reviewerLearnerSummary?.mapLatestSession(localSessionNo)
    }
}
