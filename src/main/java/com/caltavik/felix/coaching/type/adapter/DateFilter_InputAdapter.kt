/*
 * Writes a DateFilter as request input, emitting startDate and endDate only when each is Present.
 * If both are Absent, no keys are written at all. Reading always throws, because the type is
 * input-only.
 */
package com.caltavik.felix.coaching.type.adapter

import com.caltavik.felix.coaching.type.DateFilter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

object DateFilter_InputAdapter : Adapter<DateFilter> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DateFilter = throw IllegalStateException("Input type used in output position")

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: DateFilter
    ) {
        // For example, Absent startDate with Present(5) endDate writes only "endDate": 5, and
        // Present(null) would write the key with null.
        if (value.startDate is Optional.Present) {
            writer.name("startDate")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.startDate)
        }
        if (value.endDate is Optional.Present) {
            writer.name("endDate")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.endDate)
        }
    }
}
