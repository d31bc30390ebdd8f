/*
 * Describes one reviewer for the received-sessions views: id and display name are required, while
 * email and username may be null.
 */
package com.caltavik.felix.database.coaching.dashboard.recivedreviews

data class AllReviwersForReceivedCoachingSessions(
    val reviewerId: String,
    val email: String?,
    val username: String?,
    val displayName: String
) {
    override fun toString(): String = """
    |AllReviwersForReceivedCoachingSessions [
    |  reviewerId: $reviewerId
    |  email: $email
    |  username: $username
    |  displayName: $displayName
    |]
    """.trimMargin()
}
