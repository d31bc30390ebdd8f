/*
 * Converts the JSON reply of AssetQuery into AssetQuery.Data and back, with one nested adapter per
 * level: Data holds repAssetLibrary, RepAssetLibrary holds asset, and Asset reads __typename
 * before passing the same JSON object to AssetImpl_ResponseAdapter.Asset for the fragment fields.
 * Each fromJson loops on selectName, stores the value when it returns 0 and leaves the loop on any
 * other result. Required fields are then asserted with !!, so a missing one throws a
 * NullPointerException. Each toJson writes the same names in the same order.
 */
package com.caltavik.felix.quaranex.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.caltavik.felix.quaranex.AssetQuery
import com.caltavik.felix.quaranex.fragment.AssetImpl_ResponseAdapter

object AssetQuery_ResponseAdapter {
  object Data : Adapter<AssetQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "repAssetLibrary"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AssetQuery.Data {
      var _repAssetLibrary: AssetQuery.RepAssetLibrary? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() wraps the adapter with the begin and end object handling, so
          // RepAssetLibrary.fromJson only has to read names and values.
          0 -> _repAssetLibrary = RepAssetLibrary.obj().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      return AssetQuery.Data(
        repAssetLibrary = _repAssetLibrary!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AssetQuery.Data
    ) {
      writer.name("repAssetLibrary")
      RepAssetLibrary.obj().toJson(writer, customScalarAdapters, value.repAssetLibrary)
    }
  }

  object RepAssetLibrary : Adapter<AssetQuery.RepAssetLibrary> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "asset"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AssetQuery.RepAssetLibrary {
      var _asset: AssetQuery.Asset? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the whole asset object, which Asset.fromJson relies on when it calls
          // rewind() to read the object a second time.
          0 -> _asset = Asset.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing asset key makes this !! throw, because the field is non-null in
      // AssetQuery.RepAssetLibrary.
      return AssetQuery.RepAssetLibrary(
        asset = _asset!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AssetQuery.RepAssetLibrary
    ) {
      writer.name("asset")
      Asset.obj(true).toJson(writer, customScalarAdapters, value.asset)
    }
  }

  object Asset : Adapter<AssetQuery.Asset> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AssetQuery.Asset {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Read the same object again for the fragment fields
      reader.rewind()
      val asset: com.caltavik.felix.quaranex.fragment.Asset =
          AssetImpl_ResponseAdapter.Asset.fromJson(reader, customScalarAdapters)
      // __typename!! throws if the object had no __typename key, even when the fragment adapter
      // read the rest successfully.
      return AssetQuery.Asset(
        __typename = __typename!!,
        asset = asset
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AssetQuery.Asset
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment fields follow __typename inside the same JSON object, matching the single
      // object that fromJson read twice.
      AssetImpl_ResponseAdapter.Asset.toJson(writer, customScalarAdapters, value.asset)
    }
  }
}
