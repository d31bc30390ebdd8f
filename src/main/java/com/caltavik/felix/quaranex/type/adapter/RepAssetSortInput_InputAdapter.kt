/*
 * Writes a RepAssetSortInput as the fields of an input object sent to the server. Reading it back
 * is not supported and throws. Both fields go through enum adapters wrapped so that an explicit
 * null and an omitted value stay distinct.
 */
package com.caltavik.felix.quaranex.type.adapter

import com.caltavik.felix.quaranex.type.RepAssetSortInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present

object RepAssetSortInput_InputAdapter : Adapter<RepAssetSortInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RepAssetSortInput {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: RepAssetSortInput,
    ) {
        // Each field is written only when it is a Optional.Present. Otherwise its key is left out
        // entirely.
        if (value.sortOrder is Optional.Present) {
            writer.name("sortOrder")
            // nullable() turns Present(null) into "sortOrder": null, and present() unwraps the
            // Optional first. A non-null value reaches SortOrder_ResponseAdapter, which writes its
            // rawValue.
            SortOrder_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.sortOrder)
        }
        if (value.sortOn is Optional.Present) {
            writer.name("sortOn")
            // This uses the same chain as sortOrder, with RepAssetSortFields_ResponseAdapter
            // handling non-null values.
            RepAssetSortFields_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.sortOn)
        }
    }
}
