package com.caltavik.felix.readiness.type.adapter

import com.caltavik.felix.readiness.type.UpdateSubType
import m9.CustomScalarAdapters
import m9.Adapter
import q9.JsonReader
import q9.JsonWriter

object UpdateSubType_ResponseAdapter : Adapter<UpdateSubType> {
  /**
   * A JSON null throws at the !! before safeValueOf sees it.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UpdateSubType = UpdateSubType.safeValueOf(reader.nextString()!!)

  override  fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdateSubType
  ) {
    // Writes rawValue, the string that fromJson reads back.
    writer.value(value.rawValue)
  }
}
