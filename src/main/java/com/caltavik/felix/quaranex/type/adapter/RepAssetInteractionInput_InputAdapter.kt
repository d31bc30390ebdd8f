/*
 * Builds a batch of asset interactions for a request: up to four optional arrays, one per action
 * kind, each encoded by that action's own input adapter. Keys come out in a fixed order,
 * viewedAsset, downloadAsset, bookmarkAsset, rateAsset. Any Absent key is left out, so an
 * all-Absent input writes no fields. Parsing throws.
 */
package com.caltavik.felix.quaranex.type.adapter

import com.caltavik.felix.quaranex.type.RepAssetInteractionInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present

object RepAssetInteractionInput_InputAdapter : Adapter<RepAssetInteractionInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RepAssetInteractionInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RepAssetInteractionInput,
  ) {
    // Each optional list is only written when a value is present
    if (value.viewedAsset is Optional.Present) {
      writer.name("viewedAsset")
      // Read the chain right to left: present() unwraps the Optional, nullable() allows a null
      // list, list() writes an array, nullable() allows null items, and obj() wraps each item in
      // braces. So Present(listOf(v, null)) gives "viewedAsset":[{...},null].
      ViewedAssetInput_InputAdapter.obj().nullable().list().nullable().present().toJson(writer,
          customScalarAdapters, value.viewedAsset)
    }
    if (value.downloadAsset is Optional.Present) {
      writer.name("downloadAsset")
      DownloadAssetInput_InputAdapter.obj().nullable().list().nullable().present().toJson(writer,
          customScalarAdapters, value.downloadAsset)
    }
    if (value.bookmarkAsset is Optional.Present) {
      writer.name("bookmarkAsset")
      BookmarkAssetInput_InputAdapter.obj().nullable().list().nullable().present().toJson(writer,
          customScalarAdapters, value.bookmarkAsset)
    }
    if (value.rateAsset is Optional.Present) {
      writer.name("rateAsset")
      RateAssetInput_InputAdapter.obj().nullable().list().nullable().present().toJson(writer,
          customScalarAdapters, value.rateAsset)
    }
  }
}
