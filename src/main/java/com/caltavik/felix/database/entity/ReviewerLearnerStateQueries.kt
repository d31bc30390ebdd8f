/*
 * Inserts ReviewerLearnerState rows; Transacter supplies SQLDelight transaction methods.
 */
package com.caltavik.felix.database.entity

import com.squareup.sqldelight.Transacter

interface ReviewerLearnerStateQueries : Transacter {
  fun insert(reviewerLearnerState: ReviewerLearnerState)
}
