/*
 * Reads and writes RuleStatus as a JSON string, mapping unrecognized values to UNKNOWN__ on read.
 */
package com.caltavik.felix.governance.type.adapter

import com.caltavik.felix.governance.type.RuleStatus
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object RuleStatus_ResponseAdapter : Adapter<RuleStatus> {
    /**
     * !! rejects a null string with NullPointerException before lookup.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            RuleStatus = RuleStatus.safeValueOf(reader.nextString()!!)

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: RuleStatus,
    ) {
        // Writing UNKNOWN__ sends that literal string, which the schema list omits.
        writer.value(value.rawValue)
    }
}
