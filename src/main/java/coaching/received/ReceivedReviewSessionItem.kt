/*
 * Wraps one received-feedback session as a recycler row whose id is built from the session's ids,
 * while equality and hashing delegate wholly to the session.
 */
package coaching.received

import app.util.getInitials
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.felix.coaching.dashboard.beans.ReceivedFeedbackReviews
import java.io.Serializable

class ReceivedReviewSessionItem(val session: ReceivedFeedbackReviews.Session) :
    RecyclerRowItem<String>, Serializable {

    /**
     * Joins the four values with no separator, e.g. entityId "e1", reviewerId "r2", currentSession
     * 3 and learnerId "l4" give "e1r23l4".
     */
    override val itemId: String
        get() = session.entityId + session.reviewerId + session.currentSession + session.learnerId

    val formattedDisplayName: String
        get() = getInitials(session.displayName)

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        // Uses an exact class match, so an instance of a subclass never equals this item.
        if (other?.javaClass != ReceivedReviewSessionItem::class.java) {
            return false
        }

        other as ReceivedReviewSessionItem

        return session == other.session
    }

    override fun hashCode(): Int {
        return session.hashCode()
    }

    override fun toString(): String {
        return "ReceivedReviewSessionItem(session=$session)"
    }

}
