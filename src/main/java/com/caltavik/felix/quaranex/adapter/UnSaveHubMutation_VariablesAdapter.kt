/*
 * Writes the hubIds variable of the hub unsave mutation as a JSON array of nullable strings, with
 * the key always present, so a list such as ["a", null] is sent exactly as given; reading
 * variables back always throws.
 */
package com.caltavik.felix.quaranex.adapter

import com.caltavik.felix.quaranex.UnSaveHubMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list

public object UnSaveHubMutation_VariablesAdapter : Adapter<UnSaveHubMutation> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UnSaveHubMutation {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UnSaveHubMutation,
  ) {
    writer.name("hubIds")
    NullableStringAdapter.list().toJson(writer, customScalarAdapters, value.hubIds)
  }
}
