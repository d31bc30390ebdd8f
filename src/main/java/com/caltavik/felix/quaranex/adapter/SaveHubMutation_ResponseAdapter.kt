/*
 * Parses and writes the SaveHubMutation response. Data holds an optional repAssetLibrary, whose
 * required saveHub list holds entries that each carry a __typename plus the fields of the Hub
 * fragment. Parsing runs Data, RepAssetLibrary, SaveHub, and SaveHub hands the same JSON object a
 * second time to HubImpl_ResponseAdapter.Hub to build the fragment. For that second read each list
 * element goes through a buffered adapter, so the reader can be rewound.
 */
package com.caltavik.felix.quaranex.adapter

import com.caltavik.felix.quaranex.SaveHubMutation
import com.caltavik.felix.quaranex.fragment.Hub
import com.caltavik.felix.quaranex.fragment.HubImpl_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable

object SaveHubMutation_ResponseAdapter {
  object Data : Adapter<SaveHubMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SaveHubMutation.Data {
      var repAssetLibrary: SaveHubMutation.RepAssetLibrary? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> repAssetLibrary = RepAssetLibrary.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return SaveHubMutation.Data(
        repAssetLibrary = repAssetLibrary
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SaveHubMutation.Data) {
      writer.name("repAssetLibrary")
      RepAssetLibrary.obj(false).nullable().toJson(writer, customScalarAdapters, value.repAssetLibrary)
    }

    val RESPONSE_NAMES: List<String> = listOf("repAssetLibrary")
  }

  object RepAssetLibrary : Adapter<SaveHubMutation.RepAssetLibrary> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SaveHubMutation.RepAssetLibrary {
      var saveHub: List<SaveHubMutation.SaveHub>? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers each element so SaveHub.fromJson can rewind it; list() applies that
          // to every array entry, and an empty array gives an empty list.
          0 -> saveHub = SaveHub.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // A missing saveHub field makes !! throw rather than yielding an empty library.
      return SaveHubMutation.RepAssetLibrary(
        saveHub = saveHub!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SaveHubMutation.RepAssetLibrary) {
      writer.name("saveHub")
      SaveHub.obj(true).list().toJson(writer, customScalarAdapters, value.saveHub)
    }

    val RESPONSE_NAMES: List<String> = listOf("saveHub")
  }

  object SaveHub : Adapter<SaveHubMutation.SaveHub> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SaveHubMutation.SaveHub {
      var __typename: String? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Only __typename is picked out on this pass; the Hub fragment's fields are left for the
          // second read.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // Rewind so the fragment adapter reads the same object from the start
      reader.rewind()
      // The fragment adapter reads the rewound object on its own and takes the fields it needs.
      val hub: Hub = HubImpl_ResponseAdapter.Hub.fromJson(reader, customScalarAdapters)

      // __typename must be present or !! throws.
      return SaveHubMutation.SaveHub(
        __typename = __typename!!,
        hub = hub
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SaveHubMutation.SaveHub) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment's fields follow __typename, mirroring how fromJson read both from one object.
      HubImpl_ResponseAdapter.Hub.toJson(writer, customScalarAdapters, value.hub)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }
}
