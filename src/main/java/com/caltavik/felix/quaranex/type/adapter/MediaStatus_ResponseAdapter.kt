package com.caltavik.felix.quaranex.type.adapter

import com.caltavik.felix.quaranex.type.MediaStatus
import m9.b_2
import m9.z_2
import q9.f_2
import q9.g_2

object MediaStatus_ResponseAdapter : b_2<MediaStatus> {
  override fun fromJson(reader: f_2, customScalarAdapters: z_2):
      MediaStatus {
    // A null read fails on !! with NullPointerException before safeValueOf runs.
    val rawValue = reader.v()!!
    return MediaStatus.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: g_2,
    customScalarAdapters: z_2,
    `value`: MediaStatus,
  ) {
    writer.x(value.rawValue)
  }
}
