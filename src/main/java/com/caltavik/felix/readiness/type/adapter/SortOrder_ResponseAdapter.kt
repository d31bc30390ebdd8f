package com.caltavik.felix.readiness.type.adapter

import com.caltavik.felix.readiness.type.SortOrder
import m9.CustomScalarAdapters
import m9.Adapter
import q9.JsonReader
import q9.JsonWriter

object SortOrder_ResponseAdapter : Adapter<SortOrder> {
  /**
   * The !! throws on a JSON null; only strings go to safeValueOf.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SortOrder = SortOrder.safeValueOf(reader.nextString()!!)

  override  fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SortOrder
  ) {
    // Writes rawValue, the form fromJson reads.
    writer.value(value.rawValue)
  }
}
