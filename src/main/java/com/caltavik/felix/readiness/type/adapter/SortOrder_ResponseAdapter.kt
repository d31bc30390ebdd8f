/*
 * Serializes and parses SortOrder as a plain JSON string, using rawValue when writing and
 * safeValueOf when reading.
 */
package com.caltavik.felix.readiness.type.adapter

import com.caltavik.felix.readiness.type.SortOrder
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SortOrder_ResponseAdapter : Adapter<SortOrder> {
  /**
   * Throws on the !! if nextString gives back null.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SortOrder = SortOrder.safeValueOf(reader.nextString()!!)

  override  fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SortOrder
  ) {
    writer.value(value.rawValue)
  }
}
