/*
 * Declares the reads and the insert for learner sessions. Each read returns a sqldelight Query,
 * which fetches rows only when the caller executes it. The interface extends Transacter, so these
 * calls can be grouped in one transaction.
 */
package com.caltavik.felix.database.entity

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface LearnerSessionQueries : Transacter {
    fun latestSelfReviewSession(
        learnerId: String,
        entityId: String
    ): Query<kotlin.Int>

    /**
     * The mapper receives an Int?, so a matching row may carry no relative session number.
     */
    fun <T : kotlin.Any> getRelativeSessionNo(
        learnerId: String,
        entityId: String,
        reviewerId: String,
        sessionNo: Int,
        mapper: (Int?) -> T
    ): Query<T>

    /**
     * Overload without a mapper; it yields rows as GetRelativeSessionNo objects.
     */
    fun getRelativeSessionNo(
        learnerId: String,
        entityId: String,
        reviewerId: String,
        sessionNo: Int
    ): Query<GetRelativeSessionNo>

    /**
     * The mapper gets the session number and reviewer id. Here entityId comes before learnerId,
     * the reverse of the other lookups.
     */
    fun <T : Any> latestReceivedReviewSession(
    entityId: String,
    learnerId: String,
    mapper: (sessionNo: Int, reviewerId: String) -> T
  ): Query<T>

    fun latestReceivedReviewSession(entityId: String, learnerId: String):
      Query<LatestReceivedReviewSession>

    fun insertLearnerSession(LearnerSession: LearnerSession)
}
