/*
 * Serializable rule pairing an id and data key with an optional raw type string, JSON data set and
 * result.
 */
package com.caltavik.felix.widget.beans.dashboard

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class Rule(
    val id: String,
    val dataKey: String,
    val dataType: String?,
    val dataSet: Map<String, JsonElement>? = null,
    val dataResult: DataResult? = null
) {
    /**
     * Computed on each read: a null or unrecognized dataType yields None.
     */
    val type: RuleDataType
        get() = dataType?.let { RuleDataType.of(it) } ?: RuleDataType.None
}
