/*
 * Fills the prepared statement for an upcoming coaching sessions query from the query object's
 * fields, using 1-based indexes. The order is learner id, start date, end date, size, then start.
 * The indexes must follow the placeholder order of the statement being bound.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class UpcomingCoachingSessionsBinder(
    private val query: ReceivedReviewsCoachingQueriesImpl.UpcomingCoachingSessionsQuery<*>
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(binder: SqlPreparedStatement) {
        binder.bindString(
            index = 1,
            string = query.learnerId
        )
        binder.bindLong(
            index = 2,
            long = query.startDate
        )
        binder.bindLong(
            index = 3,
            long = query.endDate
        )
        // Size goes to index 4 and start to index 5. Exchanging the indexes would silently swap
        // the two values, since both are bound as Long.
        binder.bindLong(
            index = 4,
            long = query.size
        )
        binder.bindLong(
            index = 5,
            long = query.start
        )
    }
}
