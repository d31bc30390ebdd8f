package com.caltavik.felix.readiness.adapter

import com.caltavik.felix.readiness.MarkReadMutation
import m9.Adapter
import m9.Adapters
import m9.CustomScalarAdapters
import m9.Optional
import q9.JsonReader
import q9.JsonWriter

object MarkReadMutation_VariablesAdapter : Adapter<MarkReadMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MarkReadMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MarkReadMutation
  ) {
    if (value.ids is Optional.Present) {
      writer.name("ids")
      Adapters.optional(Adapters.nullable(Adapters.list(Adapters.StringAdapter))).toJson(writer, customScalarAdapters, value.ids)
    }
  }
}
