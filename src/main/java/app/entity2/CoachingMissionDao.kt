/*
 * Extends BaseDao for CoachingMissionRLR with reads keyed by a mission id and an epoch string,
 * plus a full listing.
 */
package app.entity2

import basedao.BaseDao
import com.caltavik.android.database.entities.coaching.CoachingMissionRLR
import com.caltavik.android.database.entities.coaching.ReviewerIndexDetail
import io.reactivex.Flowable

interface CoachingMissionDao : BaseDao<CoachingMissionRLR> {
    fun observeReviewerIndexDetails(missionId: String, epoch: String): Flowable<List<ReviewerIndexDetail>>
    /**
     * Returns the count directly, unlike the Flowable above with the same keys.
     */
    fun countPendingReviews(missionId: String, epoch: String): Int
    fun getAllMissions(): List<CoachingMissionRLR>
}
