package com.caltavik.felix.coaching.type.adapter

import com.caltavik.felix.coaching.type.CoachFilter
import m9.Adapter
import m9.Adapters
import m9.CustomScalarAdapters
import m9.Optional
import q9.JsonReader
import q9.JsonWriter

object CoachFilter_InputAdapter : Adapter<CoachFilter> {
    /**
     * This type is only ever serialised as input, so reading one always throws.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CoachFilter = throw IllegalStateException("Input type used in output position")

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CoachFilter
    ) {
        // userData, moduleId, meetingId and action are always written, and only sessionNo may be
        // left out.
        writer.name("userData")
        Adapters.obj(UserMetaData_InputAdapter, false).toJson(writer, customScalarAdapters, value.userData)
        writer.name("moduleId")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.moduleId)
        writer.name("meetingId")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.meetingId)
        // When sessionNo is Absent, its key is not written at all.
        if (value.sessionNo is Optional.Present) {
            writer.name("sessionNo")
            Adapters.present(Adapters.k).toJson(writer, customScalarAdapters, value.sessionNo)
        }
        writer.name("action")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.action)
    }
}
