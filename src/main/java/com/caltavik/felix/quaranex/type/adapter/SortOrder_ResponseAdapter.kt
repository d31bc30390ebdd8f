/*
 * Converts the SortOrder enum to and from JSON through its rawValue string.
 * RepAssetSortInput_InputAdapter wraps this object with nullable(), so nulls are handled there.
 */
package com.caltavik.felix.quaranex.type.adapter

import com.caltavik.felix.quaranex.type.SortOrder
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SortOrder_ResponseAdapter : Adapter<SortOrder> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SortOrder {
        // If nextString returns null, the !! throws a NullPointerException.
        val rawValue = reader.nextString()!!
        return SortOrder.safeValueOf(rawValue)
    }

    override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: SortOrder,
    ) {
        writer.value(value.rawValue)
    }
}
