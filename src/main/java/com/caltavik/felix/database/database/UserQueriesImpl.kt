/*
 * Reads and writes rows of the User table through a SqlDriver. insertUser writes all six columns
 * with INSERT OR REPLACE, then calls notifyQueries with every listener list gathered in its
 * lambda, so any live query that reads User is told to re-run. The lookup methods return Query
 * objects that register in the matching listener list held here. Each Query runs its SELECT only
 * when results are asked for, and a mapper turns each cursor row into the caller's type. The
 * overloads without a mapper build plain User values.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.database.user.User
import com.caltavik.felix.database.user.UserQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class UserQueriesImpl(
  private val database: CaltavikImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), UserQueries {
  /**
   * Listeners for queries from user(id). The list is copy-on-write, so adding or removing a
   * listener during a notification pass does not disturb the pass.
   */
  internal val user: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Listeners for queries from userByIds, kept separate so insertUser can include both lists in
   * its refresh.
   */
  internal val userByIds: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Binds the six fields in the column order of the table. With OR REPLACE, a row that clashes on
   * a unique key is replaced instead of making the insert fail.
   */
  override fun insertUser(User: User) {
    driver.execute(-1676063324,
        """
    |INSERT OR REPLACE INTO User VALUES (?, ?, ?, ?, ?, ?)
    """.trimMargin(), 6) {
      bindString(1, User.id)
      bindString(2, User.displayName)
      bindString(3, User.email)
      bindString(4, User.pic)
      bindString(5, User.state)
      bindString(6, User.username)
    }
    // Takes the same identifier as the insert. The lambda joins the listener lists of many query
    // groups into one list, including user and userByIds here, so an open lookup of the same user
    // refreshes after the write.
    notifyQueries(-1676063324, {database.receivedReviewsCoachingQueries.recentlyAssignedCoachingSessionsCount +
        database.feedbackCoachingQueries.learnersByModuleType +
        database.receivedReviewsCoachingQueries.recentlyReviewedCoachingSessionsCount +
        database.feedbackCoachingQueries.allFeedbackSession +
        database.reviewerModuleDetailsQueries.submitReview +
        database.receivedReviewsCoachingQueries.recentlyAssignedCoachingSessions +
        database.receivedReviewsCoachingQueries.countReceivedFeedbackCoachingSessionsByLearnerId +
        database.receivedReviewsCoachingQueries.upcomingCoachingSessions +
        database.receivedReviewsCoachingQueries.allReceivedFeedbackCoachingSessionsCount +
        database.feedbackCoachingQueries.upcomingCoachingSessions +
        database.reviewerEntitySearchQueries.reviewerEntitySearch +
        database.scheduleCoachingSessionQueries.getSessionSchedulingInfo +
        database.feedbackCoachingQueries.allCoachingSessions +
        database.feedbackCoachingQueries.coachingSummaryByType +
        database.feedbackCoachingQueries.pendingCoachingSessions +
        database.receivedReviewsCoachingQueries.allReceivedFeedbackCoachingSessions +
        database.receivedReviewsCoachingQueries.allReviwersForReceivedCoachingSessions +
        database.reviewerDashboardQueries.olderSessions +
        database.feedbackCoachingQueries.pendingCoachingSessionsCount +
        database.receivedReviewsCoachingQueries.upcomingCoachingSessionsCount +
        database.reviewerDashboardQueries.closedMissionSession +
        database.feedbackCoachingQueries.allCoachingSessionsCount +
        database.reviewerDashboardQueries.learnersByModuleType +
        database.feedbackCoachingQueries.recentlyAssignedCoachingSessions +
        database.reviewerDashboardQueries.moduleSummaryByType +
        database.reviewerDashboardQueries.pendingMissionSession +
        database.userQueries.user +
        database.feedbackCoachingQueries.countCoachingSessionsByReviewerId +
        database.userQueries.userByIds +
        database.feedbackCoachingQueries.recentlyAssignedCoachingSessionsCount +
        database.receivedReviewsCoachingQueries.recentlyReviewedCoachingSessions +
        database.feedbackCoachingQueries.upcomingCoachingSessionsCount +
        database.receivedReviewsCoachingQueries.receivedReviewCoachingSummary +
        database.reviewerDashboardQueries.coachingSessions})
  }

  /**
   * Cursor indexes 0 to 5 follow the column order of SELECT *. A null in id, displayName, pic or
   * state throws at the !!, while email and username may pass through as null.
   */
  override fun <T : Any> user(id: String, mapper: (
    id: String,
    displayName: String,
    email: String?,
    pic: String,
    state: String,
    username: String?
  ) -> T): Query<T> = UserQuery(id) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2),
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5)
    )
  }

  /**
   * Same row mapping as user, but the Query may yield several rows, one per matching id.
   */
  override fun <T : Any> userByIds(id: Collection<String>, mapper: (
    id: String,
    displayName: String,
    email: String?,
    pic: String,
    state: String,
    username: String?
  ) -> T): Query<T> = UserByIdsQuery(id) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2),
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5)
    )
  }

  /**
   * Maps each row straight into a User, keeping the column order.
   */
  override fun user(id: String): Query<User> = user(id) { id_, displayName, email, pic, state,
      username ->
    User(
      id_,
      displayName,
      email,
      pic,
      state,
      username
    )
  }

  override fun userByIds(id: Collection<String>): Query<User> = userByIds(id) { id_, displayName,
      email, pic, state, username ->
    User(
      id_,
      displayName,
      email,
      pic,
      state,
      username
    )
  }

  private inner class UserByIdsQuery<out T : Any>(
    val id: Collection<String>,
    mapper: (SqlCursor) -> T
  ) : Query<T>(userByIds, mapper) {
    override fun execute(): SqlCursor {
      // createArguments builds one placeholder per id, so three ids give IN (?, ?, ?). Because the
      // SQL text changes with the size of the collection, it is run with a null identifier instead
      // of a fixed cached one.
      val idIndexes = createArguments(count = id.size)
      return driver.executeQuery(null, """SELECT * FROM User WHERE id IN $idIndexes""",
          id.size) {
        // Bind indexes start at 1, so the id at list position 0 fills placeholder 1.
        id.forEachIndexed { index, id_ ->
          bindString(index + 1, id_)
        }
      }
    }

    override fun toString(): String = "User.sq:userByIds"
  }

  private inner class UserQuery<out T : Any>(
    val id: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(user, mapper) {
    /**
     * The fixed identifier lets the driver reuse this prepared statement, since its SQL never
     * changes and only the single bound id differs.
     */
    override fun execute(): SqlCursor = driver.executeQuery(1039317835,
        """SELECT * FROM User WHERE id=?""", 1) {
      bindString(1, id)
    }

    override fun toString(): String = "User.sq:user"
  }
}
