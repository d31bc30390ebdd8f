/*
 * Enum of rule data types, each holding its serialized string.
 */
package com.caltavik.felix.widget.beans.dashboard

import kotlinx.serialization.Serializable

@Serializable
enum class RuleDataType(val value: String) {
    ViewStyle("style"), ViewConfig("config"),
    DataFormat("dataFormat"), Layout("layout"),
    Data("data"), None("none");

    companion object {
        /**
         * Exact, case-sensitive match on value; unknown strings such as "Style" return None.
         */
        fun of(value: String) = values().firstOrNull { it.value == value } ?: None
    }
}
