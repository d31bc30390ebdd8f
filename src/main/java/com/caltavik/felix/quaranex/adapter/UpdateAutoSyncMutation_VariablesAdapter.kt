package com.caltavik.felix.quaranex.adapter

import com.caltavik.felix.quaranex.UpdateAutoSyncMutation
import com.caltavik.felix.quaranex.type.adapter.HubConfig_InputAdapter
import m9.b_2
import m9.d_2
import m9.z_2
import q9.f_2
import q9.g_2

public object UpdateAutoSyncMutation_VariablesAdapter : b_2<UpdateAutoSyncMutation> {
  public override fun fromJson(reader: f_2, customScalarAdapters: z_2):
      UpdateAutoSyncMutation {
    // Variables are only ever written; reading them always throws.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: g_2,
    customScalarAdapters: z_2,
    `value`: UpdateAutoSyncMutation,
  ) {
    // hubConfig is written unconditionally, unlike the interactions variable of the sync mutation.
    writer.t("hubConfig")
    d_2.d(HubConfig_InputAdapter, false, 1, null).toJson(writer, customScalarAdapters, value.hubConfig)
  }
}
