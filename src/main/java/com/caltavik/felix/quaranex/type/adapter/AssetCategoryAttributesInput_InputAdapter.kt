/*
 * Serializes the asset-category-attributes input into a request and refuses to parse it back.
 * toJson writes only name and value pairs, so the caller must already have opened a JSON object,
 * as obj() does. categoryId is always written, while attributes depends on whether its Optional is
 * Present.
 */
package com.caltavik.felix.quaranex.type.adapter

import com.caltavik.felix.quaranex.type.AssetCategoryAttributesInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present

object AssetCategoryAttributesInput_InputAdapter : Adapter<AssetCategoryAttributesInput> {
  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): AssetCategoryAttributesInput {
    // Input objects only flow into requests, so reading one from a response is treated as a
    // programming error.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AssetCategoryAttributesInput,
  ) {
    writer.name("categoryId")
    StringAdapter.toJson(writer, customScalarAdapters, value.categoryId)
    // Optional fields are only written when a value is present
    if (value.attributes is Optional.Present) {
      writer.name("attributes")
      // present() unwraps the Optional, nullable() lets Present(null) be written as a JSON null,
      // and list() writes each string in order, so Present(listOf("a")) gives "attributes":["a"].
      StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.attributes)
    }
  }
}
