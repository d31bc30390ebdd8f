/*
 * Serializable feedback body that pairs a free-text comment with an approval flag.
 */
package com.caltavik.felix.beans.requests

import kotlinx.serialization.Serializable

@Serializable
data class SessionFeedbackRequest(
    val comment: String,
    val approved: Boolean
)
