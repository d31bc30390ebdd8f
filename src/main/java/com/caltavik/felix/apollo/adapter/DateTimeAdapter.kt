/*
 * Converts a GraphQL date-time scalar to epoch milliseconds held in a Long, and writes that Long
 * back unchanged.
 */
package com.caltavik.felix.apollo.adapter

import kotlinx.datetime.Instant
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

// Numeric strings are read as-is, other values are converted through Instant, a missing value reads as 0.
val dateTimeAdapter: Adapter<Long> = object : Adapter<Long>{
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Long
    { val v =  reader.nextString()
        return if(v!= null) {
            // For example, "1700" stays 1700; any non-numeric text must be an ISO-8601 instant, or
            // Instant.parse throws and the whole response fails to parse.
            if(v.toLongOrNull()!= null)
                v.toLong()
            else
                (Instant.parse(v)).toEpochMilliseconds()
        } else
            0
    }
    // Writes a JSON number, not ISO text.
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Long) {
        writer.value(value)
    }
}
