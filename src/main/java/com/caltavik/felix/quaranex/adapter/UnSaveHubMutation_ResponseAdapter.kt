/*
 * Parses the response of the hub unsave mutation into UnSaveHubMutation objects and writes it
 * back. Data holds an optional repAssetLibrary, which holds a required list of unsaveHub entries.
 * Each entry combines its __typename with hub fields that HubImpl_ResponseAdapter.Hub reads from
 * the same JSON object. That object is therefore read twice: once for __typename, then again after
 * a rewind for the hub fields.
 */
package com.caltavik.felix.quaranex.adapter

import com.caltavik.felix.quaranex.UnSaveHubMutation
import com.caltavik.felix.quaranex.fragment.HubImpl_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable

public object UnSaveHubMutation_ResponseAdapter {
  public object Data : Adapter<UnSaveHubMutation.Data> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UnSaveHubMutation.Data {
      var _repAssetLibrary: UnSaveHubMutation.RepAssetLibrary? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _repAssetLibrary = RepAssetLibrary.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      return UnSaveHubMutation.Data(repAssetLibrary = _repAssetLibrary)
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UnSaveHubMutation.Data,
    ) {
      writer.name("repAssetLibrary")
      RepAssetLibrary.obj().nullable().toJson(writer,
          customScalarAdapters, value.repAssetLibrary)
    }

    public val RESPONSE_NAMES: List<String> = listOf("repAssetLibrary")
  }

  public object RepAssetLibrary : Adapter<UnSaveHubMutation.RepAssetLibrary> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UnSaveHubMutation.RepAssetLibrary {
      var _unsaveHub: List<UnSaveHubMutation.UnsaveHub>? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers each list element, which lets UnsaveHub.fromJson rewind and read the
          // same object a second time. Neither the list nor its elements are nullable here.
          0 -> _unsaveHub = UnsaveHub.obj(true).list().fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      // !! throws when unsaveHub is absent, so a repAssetLibrary object without that key is
      // rejected; it is not given an empty list.
      return UnSaveHubMutation.RepAssetLibrary(unsaveHub = _unsaveHub!!)
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UnSaveHubMutation.RepAssetLibrary,
    ) {
      writer.name("unsaveHub")
      UnsaveHub.obj(true).list().toJson(writer,
          customScalarAdapters, value.unsaveHub)
    }

    public val RESPONSE_NAMES: List<String> = listOf("unsaveHub")
  }

  public object UnsaveHub : Adapter<UnSaveHubMutation.UnsaveHub> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UnSaveHubMutation.UnsaveHub {
      var __typename: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Rewinding returns the reader to the start of the object, so HubImpl_ResponseAdapter.Hub
      // sees every field, including those this loop did not keep.
      reader.rewind()
      val hub = HubImpl_ResponseAdapter.Hub.fromJson(reader, customScalarAdapters)

      return UnSaveHubMutation.UnsaveHub(
        __typename = __typename!!,
        hub = hub
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UnSaveHubMutation.UnsaveHub,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The hub fields go into the same object as __typename, without braces of their own, which
      // mirrors how both were read from one object.
      HubImpl_ResponseAdapter.Hub.toJson(writer, customScalarAdapters, value.hub)
    }

    public val RESPONSE_NAMES: List<String> = listOf("__typename")
  }
}
