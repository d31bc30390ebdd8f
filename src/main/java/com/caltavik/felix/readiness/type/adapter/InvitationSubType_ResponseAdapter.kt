package com.caltavik.felix.readiness.type.adapter

import com.caltavik.felix.readiness.type.InvitationSubType
import m9.b_2
import m9.z_2
import q9.f_2
import q9.g_2

object InvitationSubType_ResponseAdapter : b_2<InvitationSubType> {
  override fun fromJson(reader: f_2, customScalarAdapters: z_2):
      InvitationSubType {
    // The !! throws NullPointerException when reader.v() returns null, skipping safeValueOf.
    val rawValue = reader.v()!!
    return InvitationSubType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: g_2,
    customScalarAdapters: z_2,
    `value`: InvitationSubType,
  ) {
    // Writes rawValue, the string that fromJson accepts.
    writer.x(value.rawValue)
  }
}
