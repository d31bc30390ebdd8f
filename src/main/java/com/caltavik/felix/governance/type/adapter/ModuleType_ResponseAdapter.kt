/*
 * Converts ModuleType values to and from JSON strings for Apollo responses, delegating lookup to
 * ModuleType.safeValueOf.
 */
package com.caltavik.felix.governance.type.adapter

import com.caltavik.felix.governance.type.ModuleType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ModuleType_ResponseAdapter : Adapter<ModuleType> {
    /**
     * A null from nextString makes !! throw NullPointerException instead of producing a value.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            ModuleType = ModuleType.safeValueOf(reader.nextString()!!)

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ModuleType,
    ) {
        // Emits rawValue, the form fromJson expects.
        writer.value(value.rawValue)
    }
}
