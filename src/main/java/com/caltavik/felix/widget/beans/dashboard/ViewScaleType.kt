package com.caltavik.felix.widget.beans.dashboard

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Different types of scaling.
 * @property value Name for scale type
 */
@Serializable
enum class ViewScaleType(private val value: String) {
    @SerialName("scaleToFit")
    ScaleToFit("scaleToFit"),

    @SerialName("scaleToFill")
    ScaleToFill("scaleToFill"),

    @SerialName("scaleToCrop")
    ScaleToCrop("scaleToCrop"),

    /**
     * With no SerialName, this entry serializes as "None", which equals its value, so of("None")
     * also returns it.
     */
    None("None");

    companion object {
        /**
         * Returns the entry whose value matches [value], or [None] if there is none.
         */
        fun of(value: String) : ViewScaleType {
            for (type in values()) {
                // Matching is exact and case-sensitive, so "scaletofit" falls back to None.
                if (type.value == value)
                    return type
            }
            return None
        }
    }
}
