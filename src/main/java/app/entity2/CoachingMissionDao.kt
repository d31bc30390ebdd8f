package app.entity2

import basedao.BaseDao
import com.caltavik.android.database.entities.coaching.CoachingMissionRLR
import com.caltavik.android.database.entities.coaching.ReviewerIndexDetail
import t60.h_2

interface CoachingMissionDao : BaseDao<CoachingMissionRLR> {
    fun observeReviewerIndexDetails(missionId: String, epoch: String): h_2<List<ReviewerIndexDetail>>
    /**
     * Returns a plain Int, unlike the observe method that takes the same missionId and epoch key.
     */
    fun countPendingReviews(missionId: String, epoch: String): Int
    fun getAllMissions(): List<CoachingMissionRLR>
}
