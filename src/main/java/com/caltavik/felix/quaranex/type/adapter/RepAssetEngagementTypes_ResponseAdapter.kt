package com.caltavik.felix.quaranex.type.adapter

import com.caltavik.felix.quaranex.type.RepAssetEngagementTypes
import m9.b_2
import m9.z_2
import q9.f_2
import q9.g_2

object RepAssetEngagementTypes_ResponseAdapter : b_2<RepAssetEngagementTypes> {
  override fun fromJson(reader: f_2, customScalarAdapters: z_2):
      RepAssetEngagementTypes {
    // A null read fails here with NullPointerException, before safeValueOf is called.
    val rawValue = reader.v()!!
    return RepAssetEngagementTypes.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: g_2,
    customScalarAdapters: z_2,
    `value`: RepAssetEngagementTypes,
  ) {
    writer.x(value.rawValue)
  }
}
