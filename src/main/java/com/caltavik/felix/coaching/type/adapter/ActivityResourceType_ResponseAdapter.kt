package com.caltavik.felix.coaching.type.adapter

import com.caltavik.felix.coaching.type.ActivityResourceType
import m9.Adapter
import m9.CustomScalarAdapters
import q9.JsonReader
import q9.JsonWriter

object ActivityResourceType_ResponseAdapter : Adapter<ActivityResourceType> {
    /**
     * Because of the !!, a JSON null fails with NullPointerException before safeValueOf runs.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ActivityResourceType = ActivityResourceType.safeValueOf(reader.nextString()!!)

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ActivityResourceType
    ) {
        // This writes rawValue, the same string form that fromJson reads back.
        writer.value(value.rawValue)
    }
}
