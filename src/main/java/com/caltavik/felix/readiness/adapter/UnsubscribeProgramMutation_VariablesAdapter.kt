/*
 * Writes the mutation's single variable, programId, as a named JSON field when the request is
 * serialized.
 */
package com.caltavik.felix.readiness.adapter

import com.caltavik.felix.readiness.UnsubscribeProgramMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object UnsubscribeProgramMutation_VariablesAdapter :
    Adapter<UnsubscribeProgramMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UnsubscribeProgramMutation {
    // Variables are only ever written, so any attempt to decode them throws.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: UnsubscribeProgramMutation
  ) {
    writer.name("programId")
    // StringAdapter writes the value as a JSON string, and no null handling is applied.
    StringAdapter.toJson(writer, customScalarAdapters, value.programId)
  }
}
