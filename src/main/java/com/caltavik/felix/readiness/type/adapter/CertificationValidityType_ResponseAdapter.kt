package com.caltavik.felix.readiness.type.adapter

import com.caltavik.felix.readiness.type.CertificationValidityType
import m9.b_2
import m9.z_2
import q9.f_2
import q9.g_2

object CertificationValidityType_ResponseAdapter : b_2<CertificationValidityType> {
  override fun fromJson(reader: f_2, customScalarAdapters: z_2):
      CertificationValidityType {
    // The !! throws NullPointerException if reader.v() returns null, so safeValueOf is never
    // called.
    val rawValue = reader.v()!!
    return CertificationValidityType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: g_2,
    customScalarAdapters: z_2,
    `value`: CertificationValidityType,
  ) {
    // Writes rawValue, mirroring the string that fromJson passes to safeValueOf.
    writer.x(value.rawValue)
  }
}
