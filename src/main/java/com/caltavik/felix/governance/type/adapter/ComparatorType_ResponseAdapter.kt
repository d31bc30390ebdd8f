/*
 * Converts ComparatorType values to and from JSON strings for Apollo responses.
 */
package com.caltavik.felix.governance.type.adapter

import com.caltavik.felix.governance.type.ComparatorType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ComparatorType_ResponseAdapter : Adapter<ComparatorType> {
    /**
     * The string goes to ComparatorType.safeValueOf for lookup; a null from nextString makes !!
     * throw NullPointerException.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            ComparatorType = ComparatorType.safeValueOf(reader.nextString()!!)

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ComparatorType,
    ) {
        // Writes rawValue, the text fromJson reads back.
        writer.value(value.rawValue)
    }
}
