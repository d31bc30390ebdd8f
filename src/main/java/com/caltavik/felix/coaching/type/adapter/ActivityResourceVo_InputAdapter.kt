/*
 * Writes an ActivityResourceVo as request input, emitting each field only when its Optional is
 * Present. Reading always throws, because the type only travels as input.
 */
package com.caltavik.felix.coaching.type.adapter

import com.caltavik.felix.coaching.type.ActivityResourceVo
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present

object ActivityResourceVo_InputAdapter : Adapter<ActivityResourceVo> {
    override fun fromJson(reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters): ActivityResourceVo =
            throw IllegalStateException("Input type used in output position")

    override fun toJson(writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters, value: ActivityResourceVo) {
        // Absent leaves the id key out entirely, while Present(null) still writes "id" with a JSON
        // null.
        if (value.id is Optional.Present) {
            writer.name("id")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.id)
        }
        if (value.type is Optional.Present) {
            writer.name("type")
            // Wrapping in nullable lets Present(null) be written as null instead of reaching
            // rawValue on a missing enum.
            ActivityResourceType_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.type)
        }
    }
}
