/*
 * Turns CertificationValidityType into a single JSON string and back. fromJson passes the string
 * it reads to CertificationValidityType.safeValueOf, and toJson writes the value's rawValue.
 */
package com.caltavik.felix.readiness.type.adapter

import com.caltavik.felix.readiness.type.CertificationValidityType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CertificationValidityType_ResponseAdapter : Adapter<CertificationValidityType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CertificationValidityType {
    // The !! throws NullPointerException if reader.nextString() returns null, so safeValueOf is never
    // called.
    val rawValue = reader.nextString()!!
    return CertificationValidityType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CertificationValidityType,
  ) {
    // The output is a lone value with no braces, so callers supply any surrounding key, array or
    // object.
    writer.value(value.rawValue)
  }
}
