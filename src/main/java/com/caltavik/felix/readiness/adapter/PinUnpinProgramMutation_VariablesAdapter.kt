package com.caltavik.felix.readiness.adapter

import com.caltavik.felix.readiness.PinUnpinProgramMutation
import m9.Adapter
import m9.Adapters
import m9.CustomScalarAdapters
import q9.JsonReader
import q9.JsonWriter

object PinUnpinProgramMutation_VariablesAdapter : Adapter<PinUnpinProgramMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinUnpinProgramMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PinUnpinProgramMutation
  ) {
    writer.name("pinState")
    Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.pinState)

    writer.name("programId")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.programId)
  }
}
