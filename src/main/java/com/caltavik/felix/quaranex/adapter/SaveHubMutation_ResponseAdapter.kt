package com.caltavik.felix.quaranex.adapter

import com.caltavik.felix.quaranex.SaveHubMutation
import com.caltavik.felix.quaranex.fragment.Hub
import com.caltavik.felix.quaranex.fragment.HubImpl_ResponseAdapter
import m9.b_2
import m9.d_2
import m9.z_2
import q9.f_2
import q9.g_2

object SaveHubMutation_ResponseAdapter {
  object Data : b_2<SaveHubMutation.Data> {
    override fun fromJson(reader: f_2, customScalarAdapters: z_2): SaveHubMutation.Data {
      var repAssetLibrary: SaveHubMutation.RepAssetLibrary? = null

      loop@ while (true) {
        when (reader.v2(RESPONSE_NAMES)) {
          0 -> repAssetLibrary = d_2.b(d_2.c(RepAssetLibrary, false)).fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return SaveHubMutation.Data(
        repAssetLibrary = repAssetLibrary
      )
    }

    override fun toJson(writer: g_2, customScalarAdapters: z_2, value: SaveHubMutation.Data) {
      writer.t("repAssetLibrary")
      d_2.b(d_2.c(RepAssetLibrary, false)).toJson(writer, customScalarAdapters, value.repAssetLibrary)
    }

    val RESPONSE_NAMES: List<String> = listOf("repAssetLibrary")
  }

  object RepAssetLibrary : b_2<SaveHubMutation.RepAssetLibrary> {
    override fun fromJson(reader: f_2, customScalarAdapters: z_2): SaveHubMutation.RepAssetLibrary {
      var saveHub: List<SaveHubMutation.SaveHub>? = null

      loop@ while (true) {
        when (reader.v2(RESPONSE_NAMES)) {
          // saveHub is the only field read here, at branch 0.
          0 -> saveHub = d_2.a(d_2.c(SaveHub, true)).fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // The saveHub list is required; if it was never read, the non-null assertion throws
      // NullPointerException.
      return SaveHubMutation.RepAssetLibrary(
        saveHub = saveHub!!
      )
    }

    override fun toJson(writer: g_2, customScalarAdapters: z_2, value: SaveHubMutation.RepAssetLibrary) {
      writer.t("saveHub")
      d_2.a(d_2.c(SaveHub, true)).toJson(writer, customScalarAdapters, value.saveHub)
    }

    val RESPONSE_NAMES: List<String> = listOf("saveHub")
  }

  object SaveHub : b_2<SaveHubMutation.SaveHub> {
    override fun fromJson(reader: f_2, customScalarAdapters: z_2): SaveHubMutation.SaveHub {
      var __typename: String? = null

      // Only __typename is taken in this pass; any other key ends the loop and is left for the
      // fragment adapter after the rewind.
      loop@ while (true) {
        when (reader.v2(RESPONSE_NAMES)) {
          0 -> __typename = d_2.a.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // Rewind so the fragment adapter reads the same object from the start
      reader.z()
      // The Hub fields come from a second read of the same object.
      val hub: Hub = HubImpl_ResponseAdapter.Hub.fromJson(reader, customScalarAdapters)

      // __typename must have appeared in the first pass, or the non-null assertion throws.
      return SaveHubMutation.SaveHub(
        __typename = __typename!!,
        hub = hub
      )
    }

    override fun toJson(writer: g_2, customScalarAdapters: z_2, value: SaveHubMutation.SaveHub) {
      writer.t("__typename")
      d_2.a.toJson(writer, customScalarAdapters, value.__typename)

      // The Hub fields go into the same object right after __typename, under no key of their own.
      HubImpl_ResponseAdapter.Hub.toJson(writer, customScalarAdapters, value.hub)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }
}
