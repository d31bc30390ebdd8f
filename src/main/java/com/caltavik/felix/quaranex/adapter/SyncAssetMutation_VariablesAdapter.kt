package com.caltavik.felix.quaranex.adapter

import com.caltavik.felix.quaranex.SyncAssetMutation
import com.caltavik.felix.quaranex.type.adapter.RepAssetInteractionInput_InputAdapter
import m9.b_2
import m9.d_2
import m9.q0_2
import m9.z_2
import q9.f_2
import q9.g_2

public object SyncAssetMutation_VariablesAdapter : b_2<SyncAssetMutation> {
  public override fun fromJson(reader: f_2, customScalarAdapters: z_2):
      SyncAssetMutation {
    // This adapter only writes variables; reading them always throws.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: g_2,
    customScalarAdapters: z_2,
    `value`: SyncAssetMutation,
  ) {
    // The key is written only for a q0_2.c_2 value; any other value leaves the interactions key
    // out entirely.
    if (value.interactions is q0_2.c_2) {
      writer.t("interactions")
      d_2.e(d_2.b(d_2.d(RepAssetInteractionInput_InputAdapter, false, 1, null))).toJson(writer,
          customScalarAdapters, value.interactions)
    }
  }
}
