package com.caltavik.felix.coaching.type.adapter

import com.caltavik.felix.coaching.type.DateFilter
import m9.Adapter
import m9.Adapters
import m9.CustomScalarAdapters
import m9.Optional
import q9.JsonReader
import q9.JsonWriter

object DateFilter_InputAdapter : Adapter<DateFilter> {
    /**
     * This is an input-only type, so reading it from a response always throws.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DateFilter = throw IllegalStateException("Input type used in output position")

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: DateFilter
    ) {
        // Each bound is written only when Present, so either one may be omitted from the output.
        if (value.startDate is Optional.Present) {
            writer.name("startDate")
            Adapters.present(Adapters.k).toJson(writer, customScalarAdapters, value.startDate)
        }
        if (value.endDate is Optional.Present) {
            writer.name("endDate")
            Adapters.present(Adapters.k).toJson(writer, customScalarAdapters, value.endDate)
        }
    }
}
