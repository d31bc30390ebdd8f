/*
 * Serializable, mutable record of an earned badge's type, index and achievedOn.
 */
package com.caltavik.felix.content.beans.dtos.entity

import kotlinx.serialization.Serializable

@Serializable
data class BadgesEarnedDTO(
    var type: String,
    var index: Int,
    var achievedOn: Int
)
