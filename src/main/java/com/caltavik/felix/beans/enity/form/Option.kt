/*
 * Serializable choice pairing a string id with an integer score; both are required.
 */
package com.caltavik.felix.beans.enity.form

import kotlinx.serialization.Serializable

@Serializable
data class Option(
    val score: Int,
    val id: String
)
