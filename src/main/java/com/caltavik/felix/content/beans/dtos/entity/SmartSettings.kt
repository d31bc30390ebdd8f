/*
 * Serializable value holding one boolean flag, transcriptionEnabled, for kotlinx.serialization to
 * encode and decode.
 */
package com.caltavik.felix.content.beans.dtos.entity

import kotlinx.serialization.Serializable

@Serializable
data class SmartSettings(
    val transcriptionEnabled: Boolean
)
