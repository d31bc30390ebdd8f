/*
 * Reads and writes ScoreType as a JSON string for Apollo responses.
 */
package com.caltavik.felix.governance.type.adapter

import com.caltavik.felix.governance.type.ScoreType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ScoreType_ResponseAdapter : Adapter<ScoreType> {
    /**
     * Exact match only: "PERCENTAGE_SCORE" maps directly, anything else to UNKNOWN__; null fails
     * !!.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            ScoreType = ScoreType.safeValueOf(reader.nextString()!!)

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ScoreType,
    ) {
        // Writes the constant's rawValue, the same text fromJson matches.
        writer.value(value.rawValue)
    }
}
