package com.caltavik.felix.readiness.type.adapter

import com.caltavik.felix.readiness.type.ElementQueryType
import m9.b_2
import m9.z_2
import q9.f_2
import q9.g_2

object ElementQueryType_ResponseAdapter : b_2<ElementQueryType> {
  override fun fromJson(reader: f_2, customScalarAdapters: z_2):
      ElementQueryType {
    // The !! throws NullPointerException if reader.v() returns null, before safeValueOf runs.
    val rawValue = reader.v()!!
    return ElementQueryType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: g_2,
    customScalarAdapters: z_2,
    `value`: ElementQueryType,
  ) {
    // Writes rawValue, the string that fromJson accepts.
    writer.x(value.rawValue)
  }
}
