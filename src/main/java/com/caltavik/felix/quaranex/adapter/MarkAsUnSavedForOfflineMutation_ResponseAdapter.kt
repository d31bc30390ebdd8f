/*
 * Converts the JSON response of MarkAsUnSavedForOfflineMutation to and from its model classes.
 * Data reads an optional repAssetLibrary, RepAssetLibrary reads the required unsaveAsset array,
 * and UnsaveAsset reads each element's id and isSavedOffline fields directly, with no fragment and
 * no rewind. Each toJson walks the same nesting and writes the fields in the order of its
 * RESPONSE_NAMES.
 */
package com.caltavik.felix.quaranex.adapter

import com.caltavik.felix.quaranex.MarkAsUnSavedForOfflineMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable

object MarkAsUnSavedForOfflineMutation_ResponseAdapter {

  object Data : Adapter<MarkAsUnSavedForOfflineMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MarkAsUnSavedForOfflineMutation.Data {
      var repAssetLibrary: MarkAsUnSavedForOfflineMutation.RepAssetLibrary? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null or a missing repAssetLibrary both yield a null field.
          0 -> repAssetLibrary = RepAssetLibrary.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return MarkAsUnSavedForOfflineMutation.Data(
        repAssetLibrary = repAssetLibrary
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MarkAsUnSavedForOfflineMutation.Data) {
      writer.name("repAssetLibrary")
      RepAssetLibrary.obj().nullable().toJson(writer, customScalarAdapters, value.repAssetLibrary)
    }

    val RESPONSE_NAMES = listOf("repAssetLibrary")
  }

  object RepAssetLibrary : Adapter<MarkAsUnSavedForOfflineMutation.RepAssetLibrary> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MarkAsUnSavedForOfflineMutation.RepAssetLibrary {
      var unsaveAsset: List<MarkAsUnSavedForOfflineMutation.UnsaveAsset>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Plain obj() without buffering is enough here, because UnsaveAsset reads each element
          // only once.
          0 -> unsaveAsset = UnsaveAsset.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // unsaveAsset!! throws NullPointerException when the array never appeared.
      return MarkAsUnSavedForOfflineMutation.RepAssetLibrary(unsaveAsset!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MarkAsUnSavedForOfflineMutation.RepAssetLibrary) {
      writer.name("unsaveAsset")
      UnsaveAsset.obj().list().toJson(writer, customScalarAdapters, value.unsaveAsset)
    }

    val RESPONSE_NAMES = listOf("unsaveAsset")
  }

  object UnsaveAsset : Adapter<MarkAsUnSavedForOfflineMutation.UnsaveAsset> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MarkAsUnSavedForOfflineMutation.UnsaveAsset {
      var id: String? = null
      var isSavedOffline: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // isSavedOffline is nullable, so a JSON null or missing value leaves it null, while a
          // missing id makes the id!! below throw; for {"id":"a1","isSavedOffline":false} the
          // result is UnsaveAsset(id="a1", isSavedOffline=false).
          1 -> isSavedOffline = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return MarkAsUnSavedForOfflineMutation.UnsaveAsset(
        id = id!!,
        isSavedOffline = isSavedOffline
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MarkAsUnSavedForOfflineMutation.UnsaveAsset) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("isSavedOffline")
      // isSavedOffline is written even when null, so the output always has both keys.
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isSavedOffline)
    }

    /**
     * Index 0 is id and 1 is isSavedOffline, matching the when branches in fromJson.
     */
    val RESPONSE_NAMES = listOf("id", "isSavedOffline")
  }
}
