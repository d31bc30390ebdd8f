/*
 * Writes ReviewerLearnerState rows through the SQL driver, then tells registered listeners of the
 * pending mission session query to refresh.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.database.entity.ReviewerLearnerState
import com.caltavik.felix.database.entity.ReviewerLearnerStateQueries
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver

internal class ReviewerLearnerStateQueriesImpl(private val database: CaltavikImpl, private val driver: SqlDriver) : TransacterImpl(driver), ReviewerLearnerStateQueries {
  override public fun insert(entity: ReviewerLearnerState) {
    // With INSERT OR REPLACE, SQLite replaces an existing row that conflicts on a unique key
    // instead of failing.
    driver.execute(-880299365, """INSERT OR REPLACE INTO ReviewerLearnerState VALUES (?, ?, ?, ?, ?)""", 5) {
      bindString(1, entity.reviewerId)
      bindString(2, entity.learnerId)
      bindString(3, entity.entityId)
      val sessionNo : Number? = entity.sessionNo
      bindLong(4, sessionNo?.toInt()?.toLong())
      bindString(5, entity.reviewConsiderationState)
    }
    // Notification runs after the write, so listeners re-query data that already includes the new
    // row.
    notifyQueries(-880299365) { database.reviewerDashboardQueries.pendingMissionSession }
  }
}
