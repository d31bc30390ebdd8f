/*
 * Writes a RemediationInput as GraphQL input JSON. All three fields are optional and are written
 * only when Optional.Present, so an Absent field's key is left out. Reading always fails through
 * error(). ReviewerEvaluationVoInput_InputAdapter reuses this adapter, via obj(), to write each
 * element of its remediations list.
 */
package com.caltavik.felix.coaching.type.adapter

import com.caltavik.felix.coaching.type.RemediationInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present

public object RemediationInput_InputAdapter : Adapter<RemediationInput> {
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
      // mtEntityType reuses ModuleType_ResponseAdapter, so the enum goes out as its rawValue
      // string, or as null for Present(null).
      ModuleType_ResponseAdapter.nullable().present().toJson(writer,
          customScalarAdapters, value.mtEntityType)
    }
  }
}
