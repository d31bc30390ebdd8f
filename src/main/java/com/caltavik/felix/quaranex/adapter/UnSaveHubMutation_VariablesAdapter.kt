package com.caltavik.felix.quaranex.adapter

import com.caltavik.felix.quaranex.UnSaveHubMutation
import m9.b_2
import m9.d_2
import m9.z_2
import q9.f_2
import q9.g_2

public object UnSaveHubMutation_VariablesAdapter : b_2<UnSaveHubMutation> {
  public override fun fromJson(reader: f_2, customScalarAdapters: z_2):
      UnSaveHubMutation {
    // This adapter only writes variables; reading them always throws.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: g_2,
    customScalarAdapters: z_2,
    `value`: UnSaveHubMutation,
  ) {
    // hubIds is always written, with no presence check.
    writer.t("hubIds")
    d_2.a(d_2.i).toJson(writer, customScalarAdapters, value.hubIds)
  }
}
