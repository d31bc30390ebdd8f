/*
 * Declares the reviewer-summary reads and writes over two row types, ReviewerSummary and
 * ReviewerSessionSummary. They are keyed by learner or user id, entity id and reviewer id, plus a
 * session number for session rows. Each select comes in two forms: one yields the default row
 * type, and the other passes each row's columns, in order, to a caller's mapper. Extending
 * Transacter lets a caller group the inserts and updates in one transaction.
 */
package com.caltavik.felix.database.entity.summary

import com.caltavik.felix.beans.enity.form.LearnerApproval
import com.caltavik.felix.beans.enity.form.Remediation
import com.caltavik.felix.beans.enums.EntityState
import com.caltavik.felix.beans.enums.ReviewerState
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

public interface ReviewerSummaryQueries : Transacter {
  /**
   * The mapper receives a nullable Int, so callers must handle a row whose session number is null.
   */
  public fun lastCompletedSelfReviewSessionNo(userId: String, entityId: String):
      Query<LastCompletedSelfReviewSessionNo>

  public fun <T : Any> lastCompletedSelfReviewSessionNo(
    userId: String,
    entityId: String,
    mapper: (Int?) -> T,
  ): Query<T>

  public fun reviewerSummary(
    learnerId: String,
    entityId: String,
    reviewerId: String,
  ): Query<ReviewerSummary>

  public fun <T : Any> reviewerSummary(
    learnerId: String,
    entityId: String,
    reviewerId: String,
    mapper: (String, String, String, Int, Int, EntityState, Int, Long?, Int?, Int) -> T,
  ): Query<T>

  public fun reviewerSessionSummary(
    userId: String,
    entityId: String,
    sessionNo: Int,
    reviewerId: String,
  ): Query<ReviewerSessionSummary>

  public fun <T : Any> reviewerSessionSummary(
    userId: String,
    entityId: String,
    sessionNo: Int,
    reviewerId: String,
    mapper: (String, String, Int, Int, String, ReviewerState, Long?, Int?, Int?, Long?, Long?, Long?,
        List<Remediation>?, Long?, LearnerApproval?, String?, Long?, Long?, String?) -> T,
  ): Query<T>

  /**
   * Takes entityId before learnerId, the reverse of reviewerSummary; all three are Strings, so a
   * swap still compiles, and named arguments guard against it.
   */
  public fun latestReviewerSessionSummary(
    entityId: String,
    learnerId: String,
    reviewerId: String,
  ): Query<LatestReviewerSessionSummary>

  public fun <T : Any> latestReviewerSessionSummary(
    entityId: String,
    learnerId: String,
    reviewerId: String,
    mapper: (String, String, String, Int, Int, ReviewerState) -> T,
  ): Query<T>

  public fun insertReviewerSessionSummary(reviewerSessionSummary: ReviewerSessionSummary)

  public fun insertReviewerSummary(reviewerSummary: ReviewerSummary)

  public fun updateReviewerState(
    reviewer_state: ReviewerState,
    userId: String,
    entityId: String,
    reviewerId: String,
    sessionNo: Int,
  )

  /**
   * Here sessionNo comes before reviewerId, unlike updateReviewerState, and duration may be null.
   */
  public fun updateReviewDuration(
    duration: Long?,
    userId: String,
    entityId: String,
    sessionNo: Int,
    reviewerId: String,
  )
}
