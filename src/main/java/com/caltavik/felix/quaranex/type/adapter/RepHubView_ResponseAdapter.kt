/*
 * Converts the RepHubView enum to and from JSON. Reading maps the string through safeValueOf, and
 * writing emits the value's rawValue as a plain string.
 */
package com.caltavik.felix.quaranex.type.adapter

import com.caltavik.felix.quaranex.type.RepHubView
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object RepHubView_ResponseAdapter : Adapter<RepHubView> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RepHubView {
        // If nextString returns null, the !! throws a NullPointerException instead of producing a
        // view.
        val rawValue = reader.nextString()!!
        return RepHubView.safeValueOf(rawValue)
    }

    override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: RepHubView,
    ) {
        writer.value(value.rawValue)
    }
}
