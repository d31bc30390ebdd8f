/*
 * Writes the create-session mutation's variables as JSON name/value pairs in the order entityId,
 * request, userId. Reading them back is refused, since these values only go out to the server.
 */
package com.caltavik.felix.coaching.adapter

import com.caltavik.felix.coaching.CreateSessionMutation
import com.caltavik.felix.coaching.type.adapter.SessionInitRequest_InputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

object CreateSessionMutation_VariablesAdapter : Adapter<CreateSessionMutation> {
    /**
     * Variables are only serialised, so decoding throws.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateSessionMutation =
        throw IllegalStateException("Input type used in output position")

    /**
     * entityId and userId use the non-null StringAdapter. request goes through its input-object
     * adapter wrapped in present(), which unwraps the Optional before writing.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateSessionMutation) {
        writer.name("entityId")
        StringAdapter.toJson(writer, customScalarAdapters, value.entityId)
        // An absent request leaves the key out of the object.
        if (value.request is Optional.Present) {
            writer.name("request")
            SessionInitRequest_InputAdapter.obj().present().toJson(writer, customScalarAdapters, value.request)
        }
        writer.name("userId")
        StringAdapter.toJson(writer, customScalarAdapters, value.userId)
    }
}
