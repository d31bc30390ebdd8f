package com.caltavik.felix.quaranex.type.adapter

import com.caltavik.felix.quaranex.type.HubConfig
import m9.b_2
import m9.d_2
import m9.q0_2
import m9.z_2
import q9.f_2
import q9.g_2

object HubConfig_InputAdapter : b_2<HubConfig> {
  override fun fromJson(reader: f_2, customScalarAdapters: z_2): HubConfig {
    // Reading always throws, so this adapter is write-only.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: g_2,
    customScalarAdapters: z_2,
    `value`: HubConfig,
  ) {
    // hubId is required and is written on every call, before the optional autoSync.
    writer.t("hubId")
    d_2.a.toJson(writer, customScalarAdapters, value.hubId)
    // Optional fields are only written when a value is present
    if (value.autoSync is q0_2.c_2) {
      writer.t("autoSync")
      d_2.e(d_2.l).toJson(writer, customScalarAdapters,
          value.autoSync)
    }
  }
}
