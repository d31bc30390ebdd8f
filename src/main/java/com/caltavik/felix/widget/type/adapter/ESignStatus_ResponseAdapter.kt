/*
 * Converts ESignStatus between Kotlin values and the JSON string stored in rawValue.
 */
package com.caltavik.felix.widget.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.caltavik.felix.widget.type.ESignStatus

public object ESignStatus_ResponseAdapter : Adapter<ESignStatus> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ESignStatus {
    // A JSON null makes !! throw NullPointerException; the filter adapter sends these inside
    // list().nullable(), which checks for null first.
    val rawValue = reader.nextString()!!
    return ESignStatus.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ESignStatus,
  ) {
    // Emits the rawValue string as the current JSON value.
    writer.value(value.rawValue)
  }
}
