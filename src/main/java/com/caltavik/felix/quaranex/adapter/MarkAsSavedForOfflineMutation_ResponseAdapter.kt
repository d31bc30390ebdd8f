/*
 * Converts the JSON response of MarkAsSavedForOfflineMutation to and from its Kotlin model
 * classes. Data reads an optional repAssetLibrary object, RepAssetLibrary reads the required
 * saveAsset array, and SaveAsset reads each array element twice: once for __typename and again,
 * after a rewind, through AssetImpl_ResponseAdapter.Asset for the fragment fields. Each toJson
 * writes the same fields in the same order, nesting through the same adapters.
 */
package com.caltavik.felix.quaranex.adapter

import com.caltavik.felix.quaranex.MarkAsSavedForOfflineMutation
import com.caltavik.felix.quaranex.fragment.AssetImpl_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable

object MarkAsSavedForOfflineMutation_ResponseAdapter {

  object Data : Adapter<MarkAsSavedForOfflineMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MarkAsSavedForOfflineMutation.Data {
      var repAssetLibrary: MarkAsSavedForOfflineMutation.RepAssetLibrary? = null

      while (true) {
        // selectName gives the position of the matched name in RESPONSE_NAMES, so branch 0 means
        // repAssetLibrary, and any other result ends the loop; if the name never appears, the
        // field stays null.
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() turns a JSON null into a null field instead of passing it to
          // RepAssetLibrary.
          0 -> repAssetLibrary = RepAssetLibrary.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return MarkAsSavedForOfflineMutation.Data(
        repAssetLibrary = repAssetLibrary
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MarkAsSavedForOfflineMutation.Data) {
      writer.name("repAssetLibrary")
      RepAssetLibrary.obj().nullable().toJson(writer, customScalarAdapters, value.repAssetLibrary)
    }

    /**
     * Positions in this list must match the when branches in fromJson.
     */
    val RESPONSE_NAMES = listOf("repAssetLibrary")
  }

  object RepAssetLibrary : Adapter<MarkAsSavedForOfflineMutation.RepAssetLibrary> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MarkAsSavedForOfflineMutation.RepAssetLibrary {
      var saveAsset: List<MarkAsSavedForOfflineMutation.SaveAsset>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers each array element so SaveAsset.fromJson can rewind and read the
          // same object a second time.
          0 -> saveAsset = SaveAsset.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // saveAsset!! throws NullPointerException when the response had no saveAsset array.
      return MarkAsSavedForOfflineMutation.RepAssetLibrary(saveAsset!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MarkAsSavedForOfflineMutation.RepAssetLibrary) {
      writer.name("saveAsset")
      SaveAsset.obj(true).list().toJson(writer, customScalarAdapters, value.saveAsset)
    }

    val RESPONSE_NAMES = listOf("saveAsset")
  }

  object SaveAsset : Adapter<MarkAsSavedForOfflineMutation.SaveAsset> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MarkAsSavedForOfflineMutation.SaveAsset {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Read the same object again for the fragment fields
      reader.rewind()
      // Because of the rewind, the Asset adapter sees the whole object again, including
      // __typename.
      val asset = AssetImpl_ResponseAdapter.Asset.fromJson(reader, customScalarAdapters)

      // __typename!! throws NullPointerException when the element had no __typename.
      return MarkAsSavedForOfflineMutation.SaveAsset(
        __typename = __typename!!,
        asset = asset
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MarkAsSavedForOfflineMutation.SaveAsset) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The Asset fields are written into the same JSON object right after __typename, with no
      // name of their own, matching how fromJson reads them from the rewound object.
      AssetImpl_ResponseAdapter.Asset.toJson(writer, customScalarAdapters, value.asset)
    }

    val RESPONSE_NAMES = listOf("__typename")
  }
}
