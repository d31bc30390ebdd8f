package com.caltavik.felix.coaching.type.adapter

import com.caltavik.felix.coaching.type.PlayableObjectType
import m9.Adapter
import m9.CustomScalarAdapters
import q9.JsonReader
import q9.JsonWriter

public object PlayableObjectType_ResponseAdapter : Adapter<PlayableObjectType> {
  /**
   * A JSON null makes the !! throw NullPointerException. A string goes through safeValueOf.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PlayableObjectType = PlayableObjectType.safeValueOf(reader.nextString()!!)

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PlayableObjectType,
  ) {
    // Writes rawValue, the string form that fromJson accepts.
    writer.value(value.rawValue)
  }
}
