/*
 * Converts the JSON response of the assets-by-id query into FetchAssetsByIdQuery models and back.
 * Data reads repAssetLibrary, RepAssetLibrary reads an optional array of Asset objects, and each
 * Asset keeps its __typename while AssetImpl_ResponseAdapter reads the remaining asset fields.
 * Because that fragment adapter reads the same JSON object a second time, the list elements are
 * buffered so the reader can rewind.
 */
package com.caltavik.felix.quaranex.adapter

import com.caltavik.felix.quaranex.FetchAssetsByIdQuery
import com.caltavik.felix.quaranex.fragment.AssetImpl_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable

@Suppress(
  "NAME_SHADOWING",
  "UNUSED_ANONYMOUS_PARAMETER",
  "LocalVariableName",
  "RedundantVisibilityModifier",
  "PropertyName",
  "RemoveRedundantQualifierName",
  "RedundantCompanionReference",
  "UNCHECKED_CAST",
  "DEPRECATION"
)
public object FetchAssetsByIdQuery_ResponseAdapter {
  public object Asset : Adapter<FetchAssetsByIdQuery.Asset> {
    /**
     * Only __typename is picked out here; every other field is left for the fragment adapter to
     * read in the second pass.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchAssetsByIdQuery.Asset {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Go back to the start of the object so the fragment adapter reads it again.
      reader.rewind()
      // This call relies on the rewind above; without it, reading would start at the end of the
      // object and find no fields.
      val asset =
          AssetImpl_ResponseAdapter.Asset.fromJson(reader, customScalarAdapters)
      // A missing __typename fails here with a NullPointerException, after the fragment has
      // already been parsed.
      return FetchAssetsByIdQuery.Asset(
        __typename = __typename!!,
        asset = asset
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: FetchAssetsByIdQuery.Asset,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment adapter writes its fields into the same JSON object, directly after
      // __typename, rather than under a nested name.
      AssetImpl_ResponseAdapter.Asset.toJson(writer, customScalarAdapters, value.asset)
    }
  }

  public object Data : Adapter<FetchAssetsByIdQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("repAssetLibrary")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchAssetsByIdQuery.Data {
      var repAssetLibrary: FetchAssetsByIdQuery.RepAssetLibrary? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> repAssetLibrary = RepAssetLibrary.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return FetchAssetsByIdQuery.Data(
        repAssetLibrary = repAssetLibrary!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: FetchAssetsByIdQuery.Data,
    ) {
      writer.name("repAssetLibrary")
      RepAssetLibrary.obj().toJson(writer, customScalarAdapters, value.repAssetLibrary)
    }
  }

  public object RepAssetLibrary : Adapter<FetchAssetsByIdQuery.RepAssetLibrary> {
    public val RESPONSE_NAMES: List<String> = listOf("asset")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FetchAssetsByIdQuery.RepAssetLibrary {
      var asset: List<FetchAssetsByIdQuery.Asset>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers each element, which the rewind in Asset.fromJson depends on; the
          // array may be null, but its elements may not.
          0 -> asset = Asset.obj(true).list().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return FetchAssetsByIdQuery.RepAssetLibrary(
        asset = asset
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: FetchAssetsByIdQuery.RepAssetLibrary,
    ) {
      writer.name("asset")
      // Writing mirrors reading: it uses the same buffered list adapter and writes a null list as
      // JSON null.
      Asset.obj(true).list().nullable().toJson(writer,
          customScalarAdapters, value.asset)
    }
  }
}
