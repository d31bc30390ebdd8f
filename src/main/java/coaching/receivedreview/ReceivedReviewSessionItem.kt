/*
 * Wraps one received-review session as a dashboard row, whose id is built from session fields and
 * whose equality rests on the session and the position.
 */
package coaching.receivedreview

import com.caltavik.felix.coaching.dashboard.beans.ReceivedFeedbackReviews
import coaching.dashboard.widgets.RowItem

class ReceivedReviewSessionItem(
    val session: ReceivedFeedbackReviews.Session,
    private val position: Int
) : RowItem {
    override val itemId: String
        get() = session.entityId + session.reviewerId + session.currentSession + session.learnerId

    /**
     * The query is a row position here, so only the item at that exact position matches.
     */
    override fun matchesFilter(query: Int): Boolean = query == position

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ReceivedReviewSessionItem

        if (session != other.session) return false
        if (position != other.position) return false

        return true
    }

    /**
     * Combines the same two fields that equals uses; for example, a session hash of 10 and
     * position 3 give 313.
     */
    override fun hashCode(): Int {
        var result = session.hashCode()
        result = 31 * result + position
        return result
    }
}
