package com.caltavik.felix.readiness.type.adapter

import com.caltavik.felix.readiness.type.AnnouncementSubType
import m9.b_2
import m9.z_2
import q9.f_2
import q9.g_2

object AnnouncementSubType_ResponseAdapter : b_2<AnnouncementSubType> {
  override fun fromJson(reader: f_2, customScalarAdapters: z_2):
      AnnouncementSubType {
    // The !! throws NullPointerException if reader.v() returns null, before safeValueOf is
    // reached.
    val rawValue = reader.v()!!
    return AnnouncementSubType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: g_2,
    customScalarAdapters: z_2,
    `value`: AnnouncementSubType,
  ) {
    // Writes rawValue, mirroring the string that fromJson passes to safeValueOf.
    writer.x(value.rawValue)
  }
}
