/*
 * Serializable pairing of a name and an id, both required non-null strings.
 */
package com.caltavik.felix.beans.enity.form

import kotlinx.serialization.Serializable

@Serializable
data class RatingGuide(
    val name: String,
    val id: String
)
