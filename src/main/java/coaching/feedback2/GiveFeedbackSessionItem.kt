/*
 * Wraps a feedback review session with its list position as a dashboard row whose equality and
 * hash use both the session and the index.
 */
package coaching.feedback2

import com.caltavik.felix.coaching.dashboard.beans.FeedbackReviews
import coaching.dashboard.widgets.RowItem

class GiveFeedbackSessionItem(val session : FeedbackReviews.Session, val index: Int) : RowItem {
    /**
     * Joins entity id, reviewer id, current session and learner id with no separator.
     */
    override val itemId: String
        get() = session.entityId + session.reviewerId + session.currentSession + session.learnerId

    /**
     * A filter value matches only the item at that exact index.
     */
    override fun matchesFilter(i: Int): Boolean {
        return index == i
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as GiveFeedbackSessionItem

        if (session != other.session) return false
        if (index != other.index) return false

        return true
    }

    override fun hashCode(): Int {
        var result = session.hashCode()
        result = 31 * result + index
        return result
    }
}
