/*
 * Reads and writes CertificationState as a single JSON string. fromJson gives the string it reads
 * to CertificationState.safeValueOf, and toJson writes rawValue back out.
 */
package com.caltavik.felix.readiness.type.adapter

import com.caltavik.felix.readiness.type.CertificationState
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CertificationState_ResponseAdapter : Adapter<CertificationState> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CertificationState {
    // The !! throws NullPointerException when reader.nextString() gives null; safeValueOf never sees it.
    val rawValue = reader.nextString()!!
    return CertificationState.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CertificationState,
  ) {
    // Emits rawValue as one bare value. The adapter is an object with no fields, so a single
    // instance serves every call.
    writer.value(value.rawValue)
  }
}
