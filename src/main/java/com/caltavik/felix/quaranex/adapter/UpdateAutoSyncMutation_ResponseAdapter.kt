package com.caltavik.felix.quaranex.adapter

import com.caltavik.felix.quaranex.UpdateAutoSyncMutation
import m9.b_2
import m9.d_2
import m9.z_2
import q9.f_2
import q9.g_2

public object UpdateAutoSyncMutation_ResponseAdapter {
  public object Data : b_2<UpdateAutoSyncMutation.Data> {
    public override fun fromJson(reader: f_2, customScalarAdapters: z_2):
        UpdateAutoSyncMutation.Data {
      var _repAssetLibrary: UpdateAutoSyncMutation.RepAssetLibrary? = null
      loop@ while (true) {
        when (reader.v2(RESPONSE_NAMES)) {
          0 -> _repAssetLibrary = d_2.b(d_2.d(RepAssetLibrary, false, 1, null)).fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      // Data is built even if repAssetLibrary is absent, in which case that field stays null.
      return UpdateAutoSyncMutation.Data(repAssetLibrary = _repAssetLibrary)
    }

    public override fun toJson(
      writer: g_2,
      customScalarAdapters: z_2,
      `value`: UpdateAutoSyncMutation.Data,
    ) {
      writer.t("repAssetLibrary")
      d_2.b(d_2.d(RepAssetLibrary, false, 1, null)).toJson(writer,
          customScalarAdapters, value.repAssetLibrary)
    }

    public val RESPONSE_NAMES: List<String> = listOf("repAssetLibrary")
  }

  public object RepAssetLibrary : b_2<UpdateAutoSyncMutation.RepAssetLibrary> {
    public override fun fromJson(reader: f_2, customScalarAdapters: z_2):
        UpdateAutoSyncMutation.RepAssetLibrary {
      var _updateHubAutoSync: List<String>? = null
      loop@ while (true) {
        when (reader.v2(RESPONSE_NAMES)) {
          0 -> _updateHubAutoSync = d_2.a(d_2.a).fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      // updateHubAutoSync is required. If the key never appeared, the !! throws
      // NullPointerException.
      return UpdateAutoSyncMutation.RepAssetLibrary(updateHubAutoSync = _updateHubAutoSync!!)
    }

    public override fun toJson(
      writer: g_2,
      customScalarAdapters: z_2,
      `value`: UpdateAutoSyncMutation.RepAssetLibrary,
    ) {
      writer.t("updateHubAutoSync")
      d_2.a(d_2.a).toJson(writer, customScalarAdapters,
          value.updateHubAutoSync)
    }

    /**
     * This must stay in step with the single 0 branch in fromJson and the key written by toJson.
     */
    public val RESPONSE_NAMES: List<String> = listOf("updateHubAutoSync")
  }
}
