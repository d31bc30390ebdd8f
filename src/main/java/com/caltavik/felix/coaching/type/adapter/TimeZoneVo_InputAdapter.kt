/*
 * Serializes the TimeZoneVo input object, which SessionInitRequest_InputAdapter nests under
 * timezone. It writes only offset and displayName, each only when Present. Reading throws, because
 * the type is input-only.
 */
package com.caltavik.felix.coaching.type.adapter

import com.caltavik.felix.coaching.type.TimeZoneVo
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

public object TimeZoneVo_InputAdapter : Adapter<TimeZoneVo> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      TimeZoneVo {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TimeZoneVo,
  ) {
    // offset is a nullable string written verbatim, with no parsing or validation of its format
    // here.
    if (value.offset is Optional.Present) {
    writer.name("offset")
    NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.offset)
    }

    // Absent omits displayName; Present(null) sends an explicit JSON null.
    if (value.displayName is Optional.Present) {
    writer.name("displayName")
    NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.displayName)
    }

  }
}
