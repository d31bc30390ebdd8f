/*
 * Holds one nullable number, the last completed self-review session, with a readable text form.
 */
package com.caltavik.felix.database.entity.summary

data class LastCompletedSelfReviewSessionNo(
  val lastCompletedSessionNo: Int?
) {
  override fun toString(): String = """
  |LastCompletedSelfReviewSessionNo [
  |  lastCompletedSessionNo: $lastCompletedSessionNo
  |]
  """.trimMargin()
  }
