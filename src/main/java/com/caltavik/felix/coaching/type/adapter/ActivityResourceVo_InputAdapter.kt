package com.caltavik.felix.coaching.type.adapter

import com.caltavik.felix.coaching.type.ActivityResourceVo
import m9.Adapter
import m9.Adapters
import m9.CustomScalarAdapters
import m9.Optional
import q9.JsonReader
import q9.JsonWriter

object ActivityResourceVo_InputAdapter : Adapter<ActivityResourceVo> {
    /**
     * This is an input-only type, so reading it from a response always throws.
     */
    override fun fromJson(reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters): ActivityResourceVo =
            throw IllegalStateException("Input type used in output position")

    override fun toJson(writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters, value: ActivityResourceVo) {
        // An Absent field is skipped, so its key is left out rather than sent as null.
        if (value.id is Optional.Present) {
            writer.name("id")
            Adapters.present(Adapters.i).toJson(writer, customScalarAdapters, value.id)
        }
        if (value.type is Optional.Present) {
            writer.name("type")
            // Present(null) still writes the key, with a JSON null, through the nullable adapter.
            Adapters.present(Adapters.nullable(ActivityResourceType_ResponseAdapter)).toJson(writer, customScalarAdapters, value.type)
        }
    }
}
