package com.caltavik.felix.readiness.type.adapter

import com.caltavik.felix.readiness.type.UserCertificationStatus
import m9.CustomScalarAdapters
import m9.Adapter
import q9.JsonReader
import q9.JsonWriter

object UserCertificationStatus_ResponseAdapter : Adapter<UserCertificationStatus> {
  /**
   * Reads a string token; a JSON null throws at the !! instead of becoming a value.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UserCertificationStatus = UserCertificationStatus.safeValueOf(reader.nextString()!!)

  override  fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UserCertificationStatus
  ) {
    // Writes rawValue, so a written value reads back through fromJson.
    writer.value(value.rawValue)
  }
}
