/*
 * Wraps a self-review session as a serializable recycler row whose id joins the entity, reviewer,
 * current session and learner values.
 */
package app.coaching.review3

import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.felix.coaching.dashboard.beans.SelfReviews
import java.io.Serializable

data class SelfReviewSessionItem(
    val session: SelfReviews.Session
) : RecyclerRowItem<String>, Serializable {
    override val itemId: String get() {
        return (session.entityId + session.reviewerId + session.currentSession + session.learnerId)
    }
}
