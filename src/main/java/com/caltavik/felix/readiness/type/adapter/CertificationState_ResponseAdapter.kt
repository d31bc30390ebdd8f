package com.caltavik.felix.readiness.type.adapter

import com.caltavik.felix.readiness.type.CertificationState
import m9.b_2
import m9.z_2
import q9.f_2
import q9.g_2

object CertificationState_ResponseAdapter : b_2<CertificationState> {
  override fun fromJson(reader: f_2, customScalarAdapters: z_2):
      CertificationState {
    // The !! throws NullPointerException when reader.v() gives null; safeValueOf never sees it.
    val rawValue = reader.v()!!
    return CertificationState.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: g_2,
    customScalarAdapters: z_2,
    `value`: CertificationState,
  ) {
    // Writes rawValue, the string that fromJson accepts.
    writer.x(value.rawValue)
  }
}
