/*
 * Wraps a self-review session as a dashboard row. A row filter selects the row by its index, and
 * equality covers both the session and that index.
 */
package app.selfreview.coaching

import com.caltavik.felix.coaching.dashboard.beans.SelfReviews
import coaching.dashboard.widgets.RowItem

class SelfReviewSessionItem(val session: SelfReviews.Session, private val sessionIndex: Int) :
    RowItem {
    /**
     * The row shows only when the filter value equals this row's own index.
     */
    override fun matchesFilter(rowFilter: Int): Boolean = sessionIndex == rowFilter

    /**
     * Joins entity, reviewer, current session and learner with no separator between them.
     */
    override val itemId: String get() {
        return "${session.entityId}${session.reviewerId}${session.currentSession}${session.learnerId}"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SelfReviewSessionItem

        if (session != other.session) return false
        return sessionIndex == other.sessionIndex
    }

    /**
     * Hashes the same two fields that equals compares, so equal items always hash alike.
     */
    override fun hashCode(): Int {
        var result = session.hashCode()
        result = 31 * result + sessionIndex
        return result
    }
}
