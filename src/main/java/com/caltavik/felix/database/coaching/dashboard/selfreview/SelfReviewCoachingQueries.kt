/*
 * Declares read queries for a reviewer's coaching sessions, session counts and per-entity
 * summaries, each returning a SQLDelight Query that the caller executes or observes. Session lists
 * come in pairs: one overload yields SelfReviewSessions rows, the other passes the same 27 columns
 * to a caller-supplied mapper that builds any type. Count methods return Query<Long>. Transacter
 * supplies transactions, so several of these queries can run as one unit.
 */
package com.caltavik.felix.database.coaching.dashboard.selfreview

import com.caltavik.felix.beans.enums.EntityType
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import com.squareup.sqldelight.TransactionWithReturn
import com.squareup.sqldelight.TransactionWithoutReturn
import kotlin.jvm.functions.FunctionN
import com.caltavik.felix.beans.ReviewerSettings
import com.caltavik.felix.beans.enums.CoachingSessionType
import com.caltavik.felix.beans.enums.EntityState
import com.caltavik.felix.beans.enums.ReviewerState

interface SelfReviewCoachingQueries : Transacter {
  /**
   * allSelfReviewSessionsCount repeats these filter arguments except sortField, size and start, so
   * a filter added here should be added there too.
   */
  fun allSelfReviewSessions(
    reviewerId: String,
    entityTypes: Collection<EntityType>,
    filterByType: Long,
    coachingIds: Collection<String>,
    requireCompletedSessions: Long,
    searchString: String?,
    sortField: String,
    size: Long,
    start: Long,
  ): Query<SelfReviewSessions>
  // The mapper receives one argument per selected column.
  fun <T : Any> allSelfReviewSessions(
    reviewerId: String,
    entityTypes: Collection<EntityType>,
    filterByType: Long,
    coachingIds: Collection<String>,
    requireCompletedSessions: Long,
    searchString: String?,
    sortField: String,
    size: Long,
    start: Long,
    `mapper`: (String, String, String, String, CoachingSessionType?, EntityType, ReviewerSettings?, Long?, Int?,
        Int?, Long?, Long?, Int?, EntityState?, Long?, Long?, Long?, ReviewerState?, Int?, Long?, Int?, Int?,
        Boolean?, Long?, ReviewerState?, Boolean?, Long) -> T,
  ): Query<T>
  /**
   * The parameter is named userId in the count queries but reviewerId in the list queries.
   */
  fun countSelfReviewSessionsByReviewerId(userId: String): Query<Long>
  fun pendingCoachingSessionsCount(userId: String): Query<Long>
  /**
   * firstLoginDate is nullable like startDate in recentlyAssignedCoachingSessions, so the count
   * and the list can be given the same date value.
   */
  fun recentlyAssignedCoachingSessionsCount(userId: String, firstLoginDate: Long?): Query<Long>
  fun recentlyAssignedCoachingSessions(
    reviewerId: String,
    startDate: Long?,
    size: Long,
    start: Long,
  ): Query<SelfReviewSessions>
  /**
   * The mapper has the same 27-parameter signature as the other session overloads, so one lambda
   * can serve all three.
   */
  fun <T : Any> recentlyAssignedCoachingSessions(
    reviewerId: String,
    startDate: Long?,
    size: Long,
    start: Long,
    `mapper`: (String, String, String, String, CoachingSessionType?, EntityType, ReviewerSettings?, Long?, Int?,
        Int?, Long?, Long?, Int?, EntityState?, Long?, Long?, Long?, ReviewerState?, Int?, Long?, Int?, Int?,
        Boolean?, Long?, ReviewerState?, Boolean?, Long) -> T,
  ): Query<T>
  /**
   * It has no sortField, size or start parameters, so its result does not depend on which page is
   * shown.
   */
  fun allSelfReviewSessionsCount(
    reviewerId: String,
    entityTypes: Collection<EntityType>,
    filterByType: Long,
    coachingIds: Collection<String>,
    requireCompletedSessions: Long,
    searchString: String?,
  ): Query<Long>
  /**
   * fromDate is non-null here, unlike the nullable dates of the recently-assigned queries.
   */
  fun coachingSummary(reviewerId: String, entityTypes: Collection<out EntityType>, fromDate: Long): Query<CoachingSummary>
  /**
   * The mapper parameters follow CoachingSummary's constructor order, so ::CoachingSummary fits as
   * the mapper.
   */
  fun <T : Any> coachingSummary(reviewerId: String, entityTypes: Collection<out EntityType>, fromDate: Long, mapper: (entityId: String, entityName: String, type: EntityType) -> T): Query<T>
  /**
   * It takes only reviewerId, size and start; pendingCoachingSessionsCount gives the matching
   * total.
   */
  fun pendingCoachingSessions(
    reviewerId: String,
    size: Long,
    start: Long,
  ): Query<SelfReviewSessions>
  fun <T : Any> pendingCoachingSessions(
    reviewerId: String,
    size: Long,
    start: Long,
    `mapper`: (String, String, String, String, CoachingSessionType?, EntityType, ReviewerSettings?, Long?, Int?,
        Int?, Long?, Long?, Int?, EntityState?, Long?, Long?, Long?, ReviewerState?, Int?, Long?, Int?, Int?,
        Boolean?, Long?, ReviewerState?, Boolean?, Long) -> T,
  ): Query<T>

  /**
   * With noEnclosing set to true, SQLDelight rejects a call made inside another transaction on
   * this Transacter.
   */
  override fun transaction(noEnclosing: Boolean, body: TransactionWithoutReturn.() -> Unit)

  /**
   * It behaves like transaction but hands the body's value of type R back to the caller.
   */
  override fun <R> transactionWithResult(noEnclosing: Boolean, bodyWithReturn: TransactionWithReturn<R>.() -> R): R
}
