package com.caltavik.felix.quaranex.type.adapter

import com.caltavik.felix.quaranex.type.MediaType
import m9.b_2
import m9.z_2
import q9.f_2
import q9.g_2

object MediaType_ResponseAdapter : b_2<MediaType> {
  override fun fromJson(reader: f_2, customScalarAdapters: z_2): MediaType {
    // The !! makes a null read throw NullPointerException rather than reach safeValueOf.
    val rawValue = reader.v()!!
    return MediaType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: g_2,
    customScalarAdapters: z_2,
    `value`: MediaType,
  ) {
    writer.x(value.rawValue)
  }
}
