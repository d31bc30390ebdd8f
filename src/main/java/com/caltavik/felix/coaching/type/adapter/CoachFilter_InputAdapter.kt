/*
 * Writes a CoachFilter's fields into request JSON. userData, moduleId, meetingId and action are
 * written every time, and sessionNo only when Present. The object's braces come from an obj
 * wrapper around this adapter, because toJson emits names and values only. Reading always throws,
 * because the type is input-only.
 */
package com.caltavik.felix.coaching.type.adapter

import com.caltavik.felix.coaching.type.CoachFilter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

object CoachFilter_InputAdapter : Adapter<CoachFilter> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CoachFilter = throw IllegalStateException("Input type used in output position")

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CoachFilter
    ) {
        writer.name("userData")
        // The obj wrapper adds braces around UserMetaData_InputAdapter's fields, so userData comes
        // out as a nested JSON object.
        UserMetaData_InputAdapter.obj(false).toJson(writer, customScalarAdapters, value.userData)
        writer.name("moduleId")
        // StringAdapter takes a non-null String, so these three fields must each hold a value.
        StringAdapter.toJson(writer, customScalarAdapters, value.moduleId)
        writer.name("meetingId")
        StringAdapter.toJson(writer, customScalarAdapters, value.meetingId)
        // An Absent sessionNo omits the key, Present(null) writes null, and Present(3) writes 3.
        if (value.sessionNo is Optional.Present) {
            writer.name("sessionNo")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.sessionNo)
        }
        writer.name("action")
        StringAdapter.toJson(writer, customScalarAdapters, value.action)
    }
}
