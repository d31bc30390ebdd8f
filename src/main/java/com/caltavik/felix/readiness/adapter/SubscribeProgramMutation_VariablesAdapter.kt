/*
 * Writes the mutation's single argument, programId, as a named JSON string. Decoding variables is
 * not supported, and fromJson always throws IllegalStateException.
 */
package com.caltavik.felix.readiness.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.caltavik.felix.readiness.SubscribeProgramMutation

public object SubscribeProgramMutation_VariablesAdapter : Adapter<SubscribeProgramMutation> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SubscribeProgramMutation {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SubscribeProgramMutation,
  ) {
    // Only this name and value pair is written, so the enclosing object must already be open on
    // the writer.
    writer.name("programId")
    StringAdapter.toJson(writer, customScalarAdapters, value.programId)
  }
}
