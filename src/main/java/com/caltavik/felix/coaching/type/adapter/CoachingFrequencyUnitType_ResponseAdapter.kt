package com.caltavik.felix.coaching.type.adapter

import com.caltavik.felix.coaching.type.CoachingFrequencyUnitType
import m9.Adapter
import m9.CustomScalarAdapters
import q9.JsonReader
import q9.JsonWriter

object CoachingFrequencyUnitType_ResponseAdapter : Adapter<CoachingFrequencyUnitType> {
    /**
     * Because of the !!, a JSON null fails with NullPointerException instead of being mapped.
     */
    override fun fromJson(reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters): CoachingFrequencyUnitType = CoachingFrequencyUnitType.safeValueOf(reader.nextString()!!)

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
            value: CoachingFrequencyUnitType) {
        // This writes rawValue, the string form that fromJson reads back.
        writer.value(value.rawValue)
    }
}
