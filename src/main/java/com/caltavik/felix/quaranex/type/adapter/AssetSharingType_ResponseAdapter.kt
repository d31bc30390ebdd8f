package com.caltavik.felix.quaranex.type.adapter

import com.caltavik.felix.quaranex.type.AssetSharingType
import m9.b_2
import m9.z_2
import q9.f_2
import q9.g_2

object AssetSharingType_ResponseAdapter : b_2<AssetSharingType> {
  override fun fromJson(reader: f_2, customScalarAdapters: z_2):
      AssetSharingType {
    // The !! turns a null read into a NullPointerException instead of passing null to safeValueOf.
    val rawValue = reader.v()!!
    return AssetSharingType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: g_2,
    customScalarAdapters: z_2,
    `value`: AssetSharingType,
  ) {
    writer.x(value.rawValue)
  }
}
