/*
 * Handles UserCertificationStatus as a bare JSON string: the read path passes the text to
 * safeValueOf, and the write path emits rawValue.
 */
package com.caltavik.felix.readiness.type.adapter

import com.caltavik.felix.readiness.type.UserCertificationStatus
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UserCertificationStatus_ResponseAdapter : Adapter<UserCertificationStatus> {
  /**
   * A null returned by nextString is not accepted; the !! throws a NullPointerException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UserCertificationStatus = UserCertificationStatus.safeValueOf(reader.nextString()!!)

  override  fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UserCertificationStatus
  ) {
    writer.value(value.rawValue)
  }
}
