package com.caltavik.felix.readiness.type.adapter

import com.caltavik.felix.readiness.type.ModuleVisibility
import m9.b_2
import m9.z_2
import q9.f_2
import q9.g_2

object ModuleVisibility_ResponseAdapter : b_2<ModuleVisibility> {
  override fun fromJson(reader: f_2, customScalarAdapters: z_2):
      ModuleVisibility {
    // The !! throws NullPointerException if reader.v() gives null, skipping safeValueOf.
    val rawValue = reader.v()!!
    return ModuleVisibility.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: g_2,
    customScalarAdapters: z_2,
    `value`: ModuleVisibility,
  ) {
    // Writes rawValue, the string that fromJson accepts.
    writer.x(value.rawValue)
  }
}
