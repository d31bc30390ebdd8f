/*
 * Maps ESignStatus to and from one JSON string through safeValueOf and rawValue. The
 * AccessibleModulesFilter adapter wraps it in list(), so each eSignState element goes through
 * here.
 */
package com.caltavik.felix.readiness.type.adapter

import com.caltavik.felix.readiness.type.ESignStatus
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ESignStatus_ResponseAdapter : Adapter<ESignStatus> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ESignStatus {
    // The !! throws NullPointerException when reader.nextString() returns null.
    val rawValue = reader.nextString()!!
    return ESignStatus.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ESignStatus,
  ) {
    // Called once per list element when list() serializes eSignState.
    writer.value(value.rawValue)
  }
}
