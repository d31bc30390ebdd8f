package review

import androidx.recyclerview.widget.RecyclerView
import com.caltavik.android.vos.mission.review.vo.MissionLearnerReviewDetailsVo

/** The reviewers' row of a learner's reviews screen. */
object ReviewersListHelper {
    /**
     * Scrolls the row to the selected reviewer once the row holds the session's reviewers; true when that is done, so
     * the screen stops asking. A session without reviewers is done at once.
     */
    fun isLatestReset(vo: MissionLearnerReviewDetailsVo, list: RecyclerView): Boolean {
        if (vo.reviewerInfoList.isEmpty()) return true
        if ((list.adapter?.itemCount ?: 0) < vo.reviewerInfoList.size) return false
        val selected = vo.reviewerInfoList.indexOfFirst { it.isSelected }
        if (selected > 0) list.scrollToPosition(selected)
        return true
    }
}
