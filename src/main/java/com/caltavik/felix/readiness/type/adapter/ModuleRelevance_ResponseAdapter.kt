package com.caltavik.felix.readiness.type.adapter

import com.caltavik.felix.readiness.type.ModuleRelevance
import m9.b_2
import m9.z_2
import q9.f_2
import q9.g_2

object ModuleRelevance_ResponseAdapter : b_2<ModuleRelevance> {
  override fun fromJson(reader: f_2, customScalarAdapters: z_2):
      ModuleRelevance {
    // The !! throws NullPointerException if reader.v() returns null, before safeValueOf runs.
    val rawValue = reader.v()!!
    return ModuleRelevance.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: g_2,
    customScalarAdapters: z_2,
    `value`: ModuleRelevance,
  ) {
    // Writes rawValue, the string that fromJson accepts.
    writer.x(value.rawValue)
  }
}
