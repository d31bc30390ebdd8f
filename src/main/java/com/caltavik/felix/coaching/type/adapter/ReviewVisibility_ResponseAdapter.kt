package com.caltavik.felix.coaching.type.adapter

import com.caltavik.felix.coaching.type.ReviewVisibility
import m9.Adapter
import m9.CustomScalarAdapters
import q9.JsonReader
import q9.JsonWriter

public object ReviewVisibility_ResponseAdapter : Adapter<ReviewVisibility> {
  /**
   * A JSON null makes the !! throw NullPointerException. Otherwise the string is mapped through
   * safeValueOf.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ReviewVisibility = ReviewVisibility.safeValueOf(reader.nextString()!!)

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ReviewVisibility,
  ) {
    // Writes rawValue, matching what fromJson expects.
    writer.value(value.rawValue)
  }
}
