/*
 * Writes the variables of MarkReadMutation as JSON; reading them is refused, because the type only
 * appears as input.
 */
package com.caltavik.felix.readiness.adapter

import com.caltavik.felix.readiness.MarkReadMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.optional

object MarkReadMutation_VariablesAdapter : Adapter<MarkReadMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MarkReadMutation {
    // Every call throws IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MarkReadMutation
  ) {
    // ids is written only when it is Present. Absent leaves the key out entirely, while
    // Present(null) writes an explicit null through nullable().
    if (value.ids is Optional.Present) {
      writer.name("ids")
      // The chain handles strings inside a list, where the list may be null and is wrapped in
      // Optional.
      StringAdapter.list().nullable().optional().toJson(writer, customScalarAdapters, value.ids)
    }
  }
}
