package com.caltavik.felix.coaching.type.adapter

import com.caltavik.felix.coaching.type.NotifyVo
import m9.Adapter
import m9.CustomScalarAdapters
import m9.NullableBooleanAdapter
import m9.NullableIntAdapter
import m9.Optional
import m9.present
import q9.JsonReader
import q9.JsonWriter

/**
 * Every field is optional, so a value with nothing present writes no fields at all.
 */
public object NotifyVo_InputAdapter : Adapter<NotifyVo> {
  /**
   * This is an input type that is only ever serialized, so reading it throws
   * IllegalStateException.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      NotifyVo = error("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: NotifyVo,
  ) {
    if (value.notifyReviewer is Optional.Present) {
      writer.name("notifyReviewer")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.notifyReviewer)
    }
    // Omitted when absent. Present(null) writes an explicit null instead.
    if (value.notifyBefore is Optional.Present) {
      writer.name("notifyBefore")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters,
          value.notifyBefore)
    }
  }
}
