package com.caltavik.felix.readiness.type.adapter

import com.caltavik.felix.readiness.type.ModuleType
import m9.b_2
import m9.z_2
import q9.f_2
import q9.g_2

object ModuleType_ResponseAdapter : b_2<ModuleType> {
  override fun fromJson(reader: f_2, customScalarAdapters: z_2):
      ModuleType {
    // The !! throws NullPointerException when reader.v() returns null.
    val rawValue = reader.v()!!
    return ModuleType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: g_2,
    customScalarAdapters: z_2,
    `value`: ModuleType,
  ) {
    // Writes rawValue, the string form that fromJson reads.
    writer.x(value.rawValue)
  }
}
