package com.caltavik.felix.coaching.type.adapter

import com.caltavik.felix.coaching.type.TimeZoneVo
import m9.Adapter
import m9.Adapters
import m9.CustomScalarAdapters
import m9.Optional
import q9.JsonReader
import q9.JsonWriter

/**
 * Serializes TimeZoneVo. Both fields are optional, so a value with neither Present writes no keys.
 */
public object TimeZoneVo_InputAdapter : Adapter<TimeZoneVo> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      TimeZoneVo {
    // Always throws, since this type is only written.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TimeZoneVo,
  ) {
    if (value.offset is Optional.Present) {
    writer.t("offset")
    Adapters.e(Adapters.i).toJson(writer, customScalarAdapters, value.offset)
    }

    if (value.displayName is Optional.Present) {
    writer.t("displayName")
    Adapters.e(Adapters.i).toJson(writer, customScalarAdapters, value.displayName)
    }

  }
}
