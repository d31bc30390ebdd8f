/*
 * Reads and writes OperatorType as its JSON string form for Apollo responses.
 */
package com.caltavik.felix.governance.type.adapter

import com.caltavik.felix.governance.type.OperatorType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object OperatorType_ResponseAdapter : Adapter<OperatorType> {
    /**
     * Example: "XOR" maps to UNKNOWN__; a null string makes !! throw.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            OperatorType = OperatorType.safeValueOf(reader.nextString()!!)

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: OperatorType,
    ) {
        // Round-tripping "XOR" therefore writes "UNKNOWN__", not the original text.
        writer.value(value.rawValue)
    }
}
