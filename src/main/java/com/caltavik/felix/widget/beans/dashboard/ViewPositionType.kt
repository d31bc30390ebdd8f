package com.caltavik.felix.widget.beans.dashboard

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ViewPositionType(private val value: String) {
    @SerialName("absolute")
    Absolute("absolute"),

    @SerialName("relative")
    Relative("relative"),

    /**
     * Without a SerialName, this entry is serialized under its own name, "None".
     */
    None("None");

    companion object {
        /**
         * Returns the entry whose value matches [value], or [None] if there is none.
         */
        fun of(value: String): ViewPositionType {
            for (type in values()) {
                // Matching is case-sensitive, so "Absolute" gives None, like any unknown string.
                if (type.value == value) {
                    return type
                }
            }
            return None
        }
    }
}
