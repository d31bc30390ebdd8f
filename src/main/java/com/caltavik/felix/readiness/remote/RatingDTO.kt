/*
 * Decodes a rating JSON object; all four fields are required, since none has a default.
 */
package com.caltavik.felix.readiness.remote

import kotlinx.serialization.Serializable

@Serializable
internal data class RatingDTO(val average: Double, val totalCount: Long, val isRatingEnabled: Boolean, val rating: Int)
