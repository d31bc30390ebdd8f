package com.caltavik.felix.readiness.type.adapter

import com.caltavik.felix.readiness.type.FeedBackSubType
import m9.b_2
import m9.z_2
import q9.f_2
import q9.g_2

object FeedBackSubType_ResponseAdapter : b_2<FeedBackSubType> {
  override fun fromJson(reader: f_2, customScalarAdapters: z_2):
      FeedBackSubType {
    // The !! throws NullPointerException if reader.v() gives null, before safeValueOf runs.
    val rawValue = reader.v()!!
    return FeedBackSubType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: g_2,
    customScalarAdapters: z_2,
    `value`: FeedBackSubType,
  ) {
    // Writes rawValue, the string that fromJson accepts.
    writer.x(value.rawValue)
  }
}
