/*
 * Converts the auto-sync update response between JSON and UpdateAutoSyncMutation objects. Data
 * reads an optional repAssetLibrary, and RepAssetLibrary reads updateHubAutoSync as a required
 * list of strings. Each fromJson matches field names against its RESPONSE_NAMES and leaves its
 * loop at the first result outside them. Each toJson writes only the name/value pairs, and the
 * obj() wrapper in the parent adds the braces.
 */
package com.caltavik.felix.quaranex.adapter

import com.caltavik.felix.quaranex.UpdateAutoSyncMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable

public object UpdateAutoSyncMutation_ResponseAdapter {
  public object Data : Adapter<UpdateAutoSyncMutation.Data> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateAutoSyncMutation.Data {
      var _repAssetLibrary: UpdateAutoSyncMutation.RepAssetLibrary? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _repAssetLibrary = RepAssetLibrary.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      return UpdateAutoSyncMutation.Data(repAssetLibrary = _repAssetLibrary)
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UpdateAutoSyncMutation.Data,
    ) {
      writer.name("repAssetLibrary")
      RepAssetLibrary.obj().nullable().toJson(writer,
          customScalarAdapters, value.repAssetLibrary)
    }

    public val RESPONSE_NAMES: List<String> = listOf("repAssetLibrary")
  }

  public object RepAssetLibrary : Adapter<UpdateAutoSyncMutation.RepAssetLibrary> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateAutoSyncMutation.RepAssetLibrary {
      var _updateHubAutoSync: List<String>? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The element adapter is StringAdapter, not a nullable one, so each array entry is taken
          // as a String and the result is typed List<String>.
          0 -> _updateHubAutoSync = StringAdapter.list().fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      // If the repAssetLibrary object lacks updateHubAutoSync, !! throws NullPointerException. An
      // empty array [] passes and gives an empty list.
      return UpdateAutoSyncMutation.RepAssetLibrary(updateHubAutoSync = _updateHubAutoSync!!)
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UpdateAutoSyncMutation.RepAssetLibrary,
    ) {
      writer.name("updateHubAutoSync")
      StringAdapter.list().toJson(writer, customScalarAdapters,
          value.updateHubAutoSync)
    }

    public val RESPONSE_NAMES: List<String> = listOf("updateHubAutoSync")
  }
}
