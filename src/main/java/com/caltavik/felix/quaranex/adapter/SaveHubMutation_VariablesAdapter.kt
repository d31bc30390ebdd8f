package com.caltavik.felix.quaranex.adapter

import com.caltavik.felix.quaranex.SaveHubMutation
import com.caltavik.felix.quaranex.type.adapter.HubConfig_InputAdapter
import m9.b_2
import m9.d_2
import m9.z_2
import q9.f_2
import q9.g_2

object SaveHubMutation_VariablesAdapter : b_2<SaveHubMutation> {
  override fun fromJson(reader: f_2, customScalarAdapters: z_2): SaveHubMutation {
    // Variables are only ever written, so reading them back always fails.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: g_2, customScalarAdapters: z_2, `value`: SaveHubMutation) {
    // hubConfigs is the only key written.
    writer.t("hubConfigs")
    d_2.a(d_2.b(d_2.c(HubConfig_InputAdapter, false))).toJson(writer, customScalarAdapters, value.hubConfigs)
  }
}
