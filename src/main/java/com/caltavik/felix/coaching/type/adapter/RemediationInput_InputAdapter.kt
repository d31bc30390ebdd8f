package com.caltavik.felix.coaching.type.adapter

import com.caltavik.felix.coaching.type.RemediationInput
import m9.Adapter
import m9.CustomScalarAdapters
import m9.NullableStringAdapter
import m9.Optional
import m9.nullable
import m9.present
import q9.JsonReader
import q9.JsonWriter

/**
 * Write-only serializer in which every field is optional. Fields that are not present are skipped
 * rather than written as null.
 */
public object RemediationInput_InputAdapter : Adapter<RemediationInput> {
  /**
   * Reading an input type is not supported and throws IllegalStateException.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RemediationInput = error("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RemediationInput,
  ) {
    if (value.entityId is Optional.Present) {
      writer.name("entityId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.entityId)
    }
    if (value.seriesId is Optional.Present) {
      writer.name("seriesId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.seriesId)
    }
    if (value.mtEntityType is Optional.Present) {
      writer.name("mtEntityType")
      // Reuses the enum's response adapter, so the raw string is written. The nullable wrapper
      // permits an explicit null when the value is Present(null).
      ModuleType_ResponseAdapter.nullable().present().toJson(writer,
          customScalarAdapters, value.mtEntityType)
    }
  }
}
