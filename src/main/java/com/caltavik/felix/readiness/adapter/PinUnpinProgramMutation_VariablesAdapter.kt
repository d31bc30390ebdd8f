/*
 * Writes PinUnpinProgramMutation variables as a JSON object with pinState and programId; reading
 * them back is not supported.
 */
package com.caltavik.felix.readiness.adapter

import com.caltavik.felix.readiness.PinUnpinProgramMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PinUnpinProgramMutation_VariablesAdapter : Adapter<PinUnpinProgramMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinUnpinProgramMutation {
    // Every call throws IllegalStateException, because these variables are input only.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PinUnpinProgramMutation
  ) {
    // Neither field is optional, so both keys are always written: pinState as a JSON boolean and
    // programId as a string.
    writer.name("pinState")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.pinState)

    writer.name("programId")
    StringAdapter.toJson(writer, customScalarAdapters, value.programId)
  }
}
