package com.caltavik.felix.database.coaching.dashboard.selfreview

import com.caltavik.felix.beans.enums.EntityType
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import com.squareup.sqldelight.TransactionWithReturn
import com.squareup.sqldelight.TransactionWithoutReturn
import kotlin.jvm.functions.FunctionN

interface SelfReviewCoachingQueries : Transacter {
  fun allSelfReviewSessions(userId: String, entityTypes: Collection<out EntityType>, fromDate: Long, entityIds: Collection<String>, toDate: Long, searchText: String, sortColumn: String, limit: Long, offset: Long): Query<SelfReviewSessions>
  // The mapper receives one argument per selected column.
  fun <T : Any> allSelfReviewSessions(userId: String, entityTypes: Collection<out EntityType>, fromDate: Long, entityIds: Collection<String>, toDate: Long, searchText: String, sortColumn: String, limit: Long, offset: Long, mapper: FunctionN<T>): Query<T>
  fun countSelfReviewSessionsByReviewerId(userId: String): Query<Long>
  fun pendingCoachingSessionsCount(userId: String): Query<Long>
  fun recentlyAssignedCoachingSessionsCount(userId: String, firstLoginDate: Long?): Query<Long>
  fun recentlyAssignedCoachingSessions(userId: String, firstLoginDate: Long?, limit: Long, offset: Long): Query<SelfReviewSessions>
  fun <T : Any> recentlyAssignedCoachingSessions(userId: String, firstLoginDate: Long?, limit: Long, offset: Long, mapper: FunctionN<T>): Query<T>
  /**
   * Takes the same filters as allSelfReviewSessions, without sort and paging. Keep both parameter
   * lists in step so the count matches the rows paged through.
   */
  fun allSelfReviewSessionsCount(userId: String, entityTypes: Collection<out EntityType>, fromDate: Long, entityIds: Collection<String>, toDate: Long, searchText: String): Query<Long>
  fun coachingSummary(reviewerId: String, entityTypes: Collection<out EntityType>, fromDate: Long): Query<CoachingSummary>
  /**
   * The mapper gets entityId, entityName and type in that order, matching CoachingSummary's
   * fields.
   */
  fun <T : Any> coachingSummary(reviewerId: String, entityTypes: Collection<out EntityType>, fromDate: Long, mapper: (entityId: String, entityName: String, type: EntityType) -> T): Query<T>
  fun pendingCoachingSessions(userId: String, fromDate: Long, toDate: Long): Query<SelfReviewSessions>
  fun <T : Any> pendingCoachingSessions(userId: String, fromDate: Long, toDate: Long, mapper: FunctionN<T>): Query<T>

  /**
   * With noEnclosing true, SQLDelight throws if a transaction is already open instead of joining
   * it.
   */
  override fun transaction(noEnclosing: Boolean, body: TransactionWithoutReturn.() -> Unit)

  override fun <R> transactionWithResult(noEnclosing: Boolean, bodyWithReturn: TransactionWithReturn<R>.() -> R): R
}
