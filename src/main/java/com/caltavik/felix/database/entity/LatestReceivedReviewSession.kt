/*
 * Pairs a session number with a reviewer id, which toString prints as a two-line labeled block.
 */
package com.caltavik.felix.database.entity

data class LatestReceivedReviewSession(
    val sessionNo: Int,
    val reviewerId: String
) {
  override fun toString(): String = """
  |LatestReceivedReviewSession [
  |  sessionNo: $sessionNo
  |  reviewerId: $reviewerId
  |]
  """.trimMargin()
}
