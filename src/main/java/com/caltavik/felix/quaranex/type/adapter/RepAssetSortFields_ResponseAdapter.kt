package com.caltavik.felix.quaranex.type.adapter

import com.caltavik.felix.quaranex.type.RepAssetSortFields
import m9.b_2
import m9.z_2
import q9.f_2
import q9.g_2

object RepAssetSortFields_ResponseAdapter : b_2<RepAssetSortFields> {
  override fun fromJson(reader: f_2, customScalarAdapters: z_2):
      RepAssetSortFields {
    // The !! throws NullPointerException on a null read, before safeValueOf runs.
    val rawValue = reader.v()!!
    return RepAssetSortFields.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: g_2,
    customScalarAdapters: z_2,
    `value`: RepAssetSortFields,
  ) {
    writer.x(value.rawValue)
  }
}
