/*
 * Reads and writes ScoreBy as a JSON string for Apollo responses.
 */
package com.caltavik.felix.governance.type.adapter

import com.caltavik.felix.governance.type.ScoreBy
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ScoreBy_ResponseAdapter : Adapter<ScoreBy> {
    /**
     * Example: "REVIEWER" yields REVIEWER, "reviewer" yields UNKNOWN__; null makes !! throw.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            ScoreBy = ScoreBy.safeValueOf(reader.nextString()!!)

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ScoreBy,
    ) {
        // Writes rawValue, so NOT_APPLICABLE round-trips exactly while an unknown input comes back
        // as "UNKNOWN__".
        writer.value(value.rawValue)
    }
}
