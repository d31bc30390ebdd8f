/*
 * Converts the RepRefAssetSearchResultType enum to and from JSON. Reading passes the string to
 * safeValueOf, and writing emits rawValue.
 */
package com.caltavik.felix.quaranex.type.adapter

import com.caltavik.felix.quaranex.type.RepRefAssetSearchResultType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object RepRefAssetSearchResultType_ResponseAdapter : Adapter<RepRefAssetSearchResultType> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RepRefAssetSearchResultType {
        // If nextString returns null, the !! throws a NullPointerException before safeValueOf is
        // called.
        val rawValue = reader.nextString()!!
        return RepRefAssetSearchResultType.safeValueOf(rawValue)
    }

    override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: RepRefAssetSearchResultType,
    ) {
        // This writes only a bare value, so the caller must already have written the field name.
        writer.value(value.rawValue)
    }
}
