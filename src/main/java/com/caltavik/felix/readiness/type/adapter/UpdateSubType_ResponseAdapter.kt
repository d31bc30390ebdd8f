/*
 * Reads UpdateSubType from a response's JSON string with safeValueOf and writes it as rawValue, so
 * both directions use the same text.
 */
package com.caltavik.felix.readiness.type.adapter

import com.caltavik.felix.readiness.type.UpdateSubType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UpdateSubType_ResponseAdapter : Adapter<UpdateSubType> {
  /**
   * The !! throws if nextString returns null.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UpdateSubType = UpdateSubType.safeValueOf(reader.nextString()!!)

  override  fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdateSubType
  ) {
    writer.value(value.rawValue)
  }
}
