/*
 * Serializes the variables of ScheduleCoachingSessionMutation into the JSON variables object sent
 * with the request. It only writes, and reading throws. entityId, reviewerId and userId are
 * written as plain strings, and request goes to SessionInitRequest_InputAdapter. sessionNo is
 * written only when it is set.
 */
package com.caltavik.felix.coaching.adapter

import com.caltavik.felix.coaching.ScheduleCoachingSessionMutation
import com.caltavik.felix.coaching.type.adapter.SessionInitRequest_InputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

object ScheduleCoachingSessionMutation_VariablesAdapter : Adapter<ScheduleCoachingSessionMutation> {
    /**
     * No read path exists here: any call throws IllegalStateException, so this adapter can only
     * serialize.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ScheduleCoachingSessionMutation = 
       throw IllegalStateException("Input type used in output position")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ScheduleCoachingSessionMutation) {
        writer.name("entityId")
        StringAdapter.toJson(writer, customScalarAdapters, value.entityId)
        writer.name("request")
        // obj() wraps the input adapter so its fields land inside their own nested JSON object
        // under "request".
        SessionInitRequest_InputAdapter.obj().toJson(writer, customScalarAdapters, value.request)
        writer.name("reviewerId")
        StringAdapter.toJson(writer, customScalarAdapters, value.reviewerId)
        // Optional.Absent leaves the sessionNo key out entirely, Optional.Present(null) writes
        // "sessionNo": null, and Optional.Present(3) writes "sessionNo": 3.
        if (value.sessionNo is Optional.Present) {
            writer.name("sessionNo")
            NullableIntAdapter.present().toJson(writer,
                    customScalarAdapters, value.sessionNo)
        }
        writer.name("userId")
        StringAdapter.toJson(writer, customScalarAdapters, value.userId)
    }
}
