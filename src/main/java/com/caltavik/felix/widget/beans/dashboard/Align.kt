/*
 * Serializable alignment enum whose entries map to lowercase JSON strings, with None as the
 * fallback.
 */
package com.caltavik.felix.widget.beans.dashboard

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
enum class Align(private val value: String) {
    @SerialName("leading")
    Leading("leading"),
    @SerialName("trailing")
    Trailing("trailing"),
    /**
     * Decoding also accepts "centre"; with no SerialName, encoding writes the entry name Center.
     */
    @JsonNames("center", "centre")
    Center("center"),
    @SerialName("top")
    Top("top"),
    @SerialName("bottom")
    Bottom("bottom"),
    None("None");

    companion object {
        fun of(value: String): Align  {
            // Case-sensitive match on value, so of("centre") gives None.
            return values().find { it.value == value } ?: None
        }

    }
}
