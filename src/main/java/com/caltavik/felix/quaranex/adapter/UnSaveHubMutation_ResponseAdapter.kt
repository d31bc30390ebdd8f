package com.caltavik.felix.quaranex.adapter

import com.caltavik.felix.quaranex.UnSaveHubMutation
import com.caltavik.felix.quaranex.fragment.HubImpl_ResponseAdapter
import m9.b_2
import m9.d_2
import m9.z_2
import q9.f_2
import q9.g_2

public object UnSaveHubMutation_ResponseAdapter {
  public object Data : b_2<UnSaveHubMutation.Data> {
    public override fun fromJson(reader: f_2, customScalarAdapters: z_2):
        UnSaveHubMutation.Data {
      var _repAssetLibrary: UnSaveHubMutation.RepAssetLibrary? = null
      loop@ while (true) {
        when (reader.v2(RESPONSE_NAMES)) {
          0 -> _repAssetLibrary = d_2.b(d_2.d(RepAssetLibrary, false, 1, null)).fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      return UnSaveHubMutation.Data(repAssetLibrary = _repAssetLibrary)
    }

    public override fun toJson(
      writer: g_2,
      customScalarAdapters: z_2,
      `value`: UnSaveHubMutation.Data,
    ) {
      writer.t("repAssetLibrary")
      d_2.b(d_2.d(RepAssetLibrary, false, 1, null)).toJson(writer,
          customScalarAdapters, value.repAssetLibrary)
    }

    public val RESPONSE_NAMES: List<String> = listOf("repAssetLibrary")
  }

  public object RepAssetLibrary : b_2<UnSaveHubMutation.RepAssetLibrary> {
    public override fun fromJson(reader: f_2, customScalarAdapters: z_2):
        UnSaveHubMutation.RepAssetLibrary {
      var _unsaveHub: List<UnSaveHubMutation.UnsaveHub>? = null
      loop@ while (true) {
        when (reader.v2(RESPONSE_NAMES)) {
          0 -> _unsaveHub = d_2.a(d_2.c(UnsaveHub, true)).fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      // unsaveHub is required. If the key never appeared, the !! throws NullPointerException.
      return UnSaveHubMutation.RepAssetLibrary(unsaveHub = _unsaveHub!!)
    }

    public override fun toJson(
      writer: g_2,
      customScalarAdapters: z_2,
      `value`: UnSaveHubMutation.RepAssetLibrary,
    ) {
      writer.t("unsaveHub")
      d_2.a(d_2.c(UnsaveHub, true)).toJson(writer,
          customScalarAdapters, value.unsaveHub)
    }

    public val RESPONSE_NAMES: List<String> = listOf("unsaveHub")
  }

  public object UnsaveHub : b_2<UnSaveHubMutation.UnsaveHub> {
    public override fun fromJson(reader: f_2, customScalarAdapters: z_2):
        UnSaveHubMutation.UnsaveHub {
      // Only __typename is read by key; the hub fields are left for the fragment adapter below.
      var __typename: String? = null
      loop@ while (true) {
        when (reader.v2(RESPONSE_NAMES)) {
          0 -> __typename = d_2.a.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // This is called once the key loop ends and before Hub parses from the same reader, so this
      // order must stay as is.
      reader.z()
      val hub = HubImpl_ResponseAdapter.Hub.fromJson(reader, customScalarAdapters)

      // __typename is required; a missing key makes the !! throw NullPointerException.
      return UnSaveHubMutation.UnsaveHub(
        __typename = __typename!!,
        hub = hub
      )
    }

    public override fun toJson(
      writer: g_2,
      customScalarAdapters: z_2,
      `value`: UnSaveHubMutation.UnsaveHub,
    ) {
      writer.t("__typename")
      d_2.a.toJson(writer, customScalarAdapters, value.__typename)
      // Hub fields go into the same object with no key of their own, matching fromJson, where they
      // come from the same reader.
      HubImpl_ResponseAdapter.Hub.toJson(writer, customScalarAdapters, value.hub)
    }

    public val RESPONSE_NAMES: List<String> = listOf("__typename")
  }
}
