package com.caltavik.felix.quaranex.type.adapter

import com.caltavik.felix.quaranex.type.RepAssetActionReferer
import m9.b_2
import m9.z_2
import q9.f_2
import q9.g_2

object RepAssetActionReferer_ResponseAdapter : b_2<RepAssetActionReferer> {
  override fun fromJson(reader: f_2, customScalarAdapters: z_2):
      RepAssetActionReferer {
    // The !! throws NullPointerException on a null read, so safeValueOf never receives null.
    val rawValue = reader.v()!!
    return RepAssetActionReferer.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: g_2,
    customScalarAdapters: z_2,
    `value`: RepAssetActionReferer,
  ) {
    writer.x(value.rawValue)
  }
}
