/*
 * Writes the variables of SearchAssetsQuery as JSON fields for the request and refuses to read
 * them back. The required page size is written unconditionally, while each Optional variable is
 * written only when Present: Absent omits the key and Present(null) sends an explicit null.
 * sharedByMe alone falls back to false when absent, if the adapter context asks for default
 * boolean values.
 */
package com.caltavik.felix.quaranex.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.caltavik.felix.quaranex.SearchAssetsQuery
import com.caltavik.felix.quaranex.type.adapter.AssetCategoryAttributesInput_InputAdapter
import com.caltavik.felix.quaranex.type.adapter.RepAssetEngagementTypes_ResponseAdapter
import com.caltavik.felix.quaranex.type.adapter.RepAssetSortInput_InputAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present

public object SearchAssetsQuery_VariablesAdapter : Adapter<SearchAssetsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SearchAssetsQuery {
    // Variables are only ever serialized, so every call to read them throws.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SearchAssetsQuery,
  ) {
    writer.name("first")
    // first is a plain Int, not Optional, so its key appears in every serialized variables object.
    IntAdapter.toJson(writer, customScalarAdapters, value.first)

    // For example, after = Optional.Absent writes no "after" key, while Optional.Present(null)
    // writes "after": null.
    if (value.after is Optional.Present) {
      writer.name("after")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.after)
    }
    if (value.search is Optional.Present) {
      writer.name("search")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.search)
    }
    if (value.hubIds is Optional.Present) {
      writer.name("hubIds")
      // hubIds is a nullable list of non-null strings, wrapped by present() so the adapter unwraps
      // the Optional before writing.
      StringAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.hubIds)
    }
    if (value.attributes is Optional.Present) {
      writer.name("attributes")
      // Each attributes entry is written as a JSON object through obj(); the list itself may be
      // null.
      AssetCategoryAttributesInput_InputAdapter.obj().list().nullable().present().toJson(writer,
          customScalarAdapters, value.attributes)
    }
    if (value.assetEngagementFilter is Optional.Present) {
      writer.name("assetEngagementFilter")
      RepAssetEngagementTypes_ResponseAdapter.nullable().present().toJson(writer,
          customScalarAdapters, value.assetEngagementFilter)
    }
    if (value.sharedByMe is Optional.Present) {
      writer.name("sharedByMe")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.sharedByMe)
    } else if (customScalarAdapters.adapterContext.serializeVariablesWithDefaultBooleanValues) {
      writer.name("sharedByMe")
      BooleanAdapter.toJson(writer, customScalarAdapters, false)
    }
    if (value.sort is Optional.Present) {
      writer.name("sort")
      // sort is a single nullable input object, written only when Present.
      RepAssetSortInput_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.sort)
    }
  }
}
