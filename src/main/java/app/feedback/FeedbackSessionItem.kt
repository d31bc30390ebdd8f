/*
 * Wraps one feedback review session as a serializable recycler row. The row id is built from
 * session fields, and equality and hashing depend on the session alone.
 */
package app.feedback

import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.felix.coaching.dashboard.beans.FeedbackReviews
import java.io.Serializable

class FeedbackSessionItem(val session: FeedbackReviews.Session) :
    RecyclerRowItem<String>, Serializable {
    /**
     * Joins entity id, reviewer id, current session and learner id with no separator.
     */
    override val itemId: String get() =
        session.entityId + session.reviewerId + session.currentSession + session.learnerId

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass means a subclass instance never equals this one.
        if (javaClass != other?.javaClass) return false

        other as FeedbackSessionItem

        if (session != other.session) return false

        return true
    }

    override fun hashCode(): Int {
        return session.hashCode()
    }
}
