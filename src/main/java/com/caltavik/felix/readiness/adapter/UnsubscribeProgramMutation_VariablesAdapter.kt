package com.caltavik.felix.readiness.adapter

import com.caltavik.felix.readiness.UnsubscribeProgramMutation
import m9.b_2
import m9.d_2
import m9.z_2
import q9.f_2
import q9.g_2

internal object UnsubscribeProgramMutation_VariablesAdapter :
    b_2<UnsubscribeProgramMutation> {
  override fun fromJson(reader: f_2, customScalarAdapters: z_2):
      UnsubscribeProgramMutation {
    // These variables are only written out. Any attempt to read them back always throws.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: g_2,
    customScalarAdapters: z_2,
    value: UnsubscribeProgramMutation
  ) {
    // programId is the only variable sent, under that exact key.
    writer.t("programId")
    d_2.a.toJson(writer, customScalarAdapters, value.programId)
  }
}
