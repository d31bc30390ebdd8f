/*
 * Converts the JSON reply of AssetsQuery into AssetsQuery.Data and back. The path runs from Data
 * through repAssetLibrary to a list of Asset objects, each of which reads __typename and is then
 * rewound for AssetImpl_ResponseAdapter.Asset. Parsing loops on selectName, stores the value when
 * it returns 0 and exits on any other result. repAssetLibrary and each __typename are asserted
 * with !!, while assets stays nullable, so an absent or null assets field yields a RepAssetLibrary
 * with assets set to null.
 */
package com.caltavik.felix.quaranex.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.caltavik.felix.quaranex.AssetsQuery
import com.caltavik.felix.quaranex.fragment.AssetImpl_ResponseAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable

object AssetsQuery_ResponseAdapter {
  object Data : Adapter<AssetsQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "repAssetLibrary"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AssetsQuery.Data {
      var _repAssetLibrary: AssetsQuery.RepAssetLibrary? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() handles the enclosing object tokens, so RepAssetLibrary.fromJson reads only the
          // names inside it.
          0 -> _repAssetLibrary = RepAssetLibrary.obj().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      return AssetsQuery.Data(
        repAssetLibrary = _repAssetLibrary!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AssetsQuery.Data
    ) {
      writer.name("repAssetLibrary")
      RepAssetLibrary.obj().toJson(writer, customScalarAdapters, value.repAssetLibrary)
    }
  }

  object RepAssetLibrary : Adapter<AssetsQuery.RepAssetLibrary> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "assets"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AssetsQuery.RepAssetLibrary {
      var _assets: List<AssetsQuery.Asset>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() turns a JSON null into a Kotlin null, list() reads each array element, and
          // obj(true) buffers every element so Asset.fromJson can rewind it. For example, [] gives
          // an empty list and null gives null.
          0 -> _assets = Asset.obj(true).list().nullable()
              .fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Without !!, a reply lacking the assets key still builds a RepAssetLibrary with assets
      // null.
      return AssetsQuery.RepAssetLibrary(
        assets = _assets
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AssetsQuery.RepAssetLibrary
    ) {
      writer.name("assets")
      // The same adapter chain writes null for a null list and an array of objects otherwise.
      Asset.obj(true).list().nullable().toJson(writer, customScalarAdapters,
          value.assets)
    }
  }

  object Asset : Adapter<AssetsQuery.Asset> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AssetsQuery.Asset {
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
      // A list element without __typename throws here and fails the whole list.
      return AssetsQuery.Asset(
        __typename = __typename!!,
        asset = asset
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AssetsQuery.Asset
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Fragment fields are written into the same object right after __typename.
      AssetImpl_ResponseAdapter.Asset.toJson(writer, customScalarAdapters, value.asset)
    }
  }
}
