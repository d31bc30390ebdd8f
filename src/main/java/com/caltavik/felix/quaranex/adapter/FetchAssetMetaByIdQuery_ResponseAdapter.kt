/*
 * Maps the FetchAssetMetaByIdQuery response between JSON and objects: Data holds a required
 * repAssetLibrary, which holds a nullable list of assets. Each asset object is buffered, read once
 * for __typename, then rewound and read in full by the Asset fragment adapter. toJson mirrors this
 * by writing __typename and then the fragment's fields into the same object.
 */
package com.caltavik.felix.quaranex.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.caltavik.felix.quaranex.FetchAssetMetaByIdQuery
import com.caltavik.felix.quaranex.fragment.AssetImpl_ResponseAdapter
import java.io.IOException
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable

object FetchAssetMetaByIdQuery_ResponseAdapter {
  object Asset : Adapter<FetchAssetMetaByIdQuery.Asset> {
    val RESPONSE_NAMES = listOf("__typename")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FetchAssetMetaByIdQuery.Asset {
      // Other keys are passed over in this first pass; the fragment adapter reads them after the
      // rewind.
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The fragment is read again from the start of the object
      reader.rewind()
      // No typename check guards this call, so the fragment is parsed for every asset whatever
      // __typename holds.
      val asset = AssetImpl_ResponseAdapter.Asset.fromJson(reader, customScalarAdapters)

      // __typename!! throws NullPointerException when the key is missing, and that check comes
      // only after the fragment has been parsed.
      return FetchAssetMetaByIdQuery.Asset(
        __typename = __typename!!,
        asset = asset
      )
    }

    @Throws(IOException::class)
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FetchAssetMetaByIdQuery.Asset,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // No name is written before the fragment, so its fields land in the object opened by
      // obj(true), right after __typename.
      AssetImpl_ResponseAdapter.Asset.toJson(writer, customScalarAdapters, value.asset)
    }
  }

  object Data : Adapter<FetchAssetMetaByIdQuery.Data> {
    val RESPONSE_NAMES = listOf("repAssetLibrary")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FetchAssetMetaByIdQuery.Data {
      var repAssetLibrary: FetchAssetMetaByIdQuery.RepAssetLibrary? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> repAssetLibrary = RepAssetLibrary.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // !! makes repAssetLibrary required; its absence fails the whole response.
      return FetchAssetMetaByIdQuery.Data(
        repAssetLibrary = repAssetLibrary!!
      )
    }

    @Throws(IOException::class)
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FetchAssetMetaByIdQuery.Data,
    ) {
      writer.name("repAssetLibrary")
      RepAssetLibrary.obj().toJson(writer, customScalarAdapters, value.repAssetLibrary)
    }
  }

  object RepAssetLibrary : Adapter<FetchAssetMetaByIdQuery.RepAssetLibrary> {
    val RESPONSE_NAMES = listOf("asset")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FetchAssetMetaByIdQuery.RepAssetLibrary {
      var asset: List<FetchAssetMetaByIdQuery.Asset>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers each asset so that Asset.fromJson can rewind it; the list
          // may be null.
          0 -> asset = Asset.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing or null list stays null, and an empty array gives an empty list.
      return FetchAssetMetaByIdQuery.RepAssetLibrary(
        asset = asset
      )
    }

    @Throws(IOException::class)
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FetchAssetMetaByIdQuery.RepAssetLibrary,
    ) {
      writer.name("asset")
      // A null list is written as JSON null under "asset".
      Asset.obj(true).list().nullable().toJson(writer,
          customScalarAdapters, value.asset)
    }
  }
}
