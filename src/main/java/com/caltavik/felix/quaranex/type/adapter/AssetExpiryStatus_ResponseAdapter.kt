package com.caltavik.felix.quaranex.type.adapter

import com.caltavik.felix.quaranex.type.AssetExpiryStatus
import m9.b_2
import m9.z_2
import q9.f_2
import q9.g_2

object AssetExpiryStatus_ResponseAdapter : b_2<AssetExpiryStatus> {
  override fun fromJson(reader: f_2, customScalarAdapters: z_2):
      AssetExpiryStatus {
    // The !! throws NullPointerException when the read yields null, so a null status never reaches
    // safeValueOf.
    val rawValue = reader.v()!!
    return AssetExpiryStatus.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: g_2,
    customScalarAdapters: z_2,
    `value`: AssetExpiryStatus,
  ) {
    writer.x(value.rawValue)
  }
}
