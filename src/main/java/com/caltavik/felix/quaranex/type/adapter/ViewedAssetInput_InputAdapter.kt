/*
 * Writes a ViewedAssetInput as the fields of an input object for the server. Parsing one back is
 * not supported and throws. Unlike the Optional-aware adapters, it always writes all three keys,
 * each through its own adapter.
 */
package com.caltavik.felix.quaranex.type.adapter

import com.caltavik.felix.apollo.adapter.dateTimeAdapter
import com.caltavik.felix.quaranex.type.ViewedAssetInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ViewedAssetInput_InputAdapter : Adapter<ViewedAssetInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ViewedAssetInput {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: ViewedAssetInput,
    ) {
        writer.name("assetId")
        StringAdapter.toJson(writer, customScalarAdapters, value.assetId)
        writer.name("referer")
        RepAssetActionReferer_ResponseAdapter.toJson(writer, customScalarAdapters, value.referer)
        writer.name("time")
        // dateTimeAdapter is imported directly rather than looked up in customScalarAdapters,
        // which is only passed through to it.
        dateTimeAdapter.toJson(writer, customScalarAdapters, value.time)
    }
}
