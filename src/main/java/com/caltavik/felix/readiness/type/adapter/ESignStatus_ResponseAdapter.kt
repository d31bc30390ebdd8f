package com.caltavik.felix.readiness.type.adapter

import com.caltavik.felix.readiness.type.ESignStatus
import m9.b_2
import m9.z_2
import q9.f_2
import q9.g_2

object ESignStatus_ResponseAdapter : b_2<ESignStatus> {
  override fun fromJson(reader: f_2, customScalarAdapters: z_2):
      ESignStatus {
    // The !! throws NullPointerException when reader.v() returns null.
    val rawValue = reader.v()!!
    return ESignStatus.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: g_2,
    customScalarAdapters: z_2,
    `value`: ESignStatus,
  ) {
    // Writes rawValue, the string form that fromJson reads.
    writer.x(value.rawValue)
  }
}
