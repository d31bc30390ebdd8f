/*
 * Converts ActivityResourceType to and from a JSON string: reading maps the next string through
 * safeValueOf, and writing emits the value's rawValue.
 */
package com.caltavik.felix.coaching.type.adapter

import com.caltavik.felix.coaching.type.ActivityResourceType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ActivityResourceType_ResponseAdapter : Adapter<ActivityResourceType> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ActivityResourceType = ActivityResourceType.safeValueOf(reader.nextString()!!)

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ActivityResourceType
    ) {
        writer.value(value.rawValue)
    }
}
