/*
 * Writes the search query's arguments from, size and searchText as named JSON values. Reading them
 * back is not supported, and fromJson always throws IllegalStateException.
 */
package com.caltavik.felix.readiness.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.caltavik.felix.readiness.SearchProgramQuery

public object SearchProgramQuery_VariablesAdapter : Adapter<SearchProgramQuery> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SearchProgramQuery {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SearchProgramQuery,
  ) {
    // With no beginObject or endObject here, the three pairs go into whatever object the writer
    // already has open, in the order from, size, searchText.
    writer.name("from")
    IntAdapter.toJson(writer, customScalarAdapters, value.from)
    writer.name("size")
    IntAdapter.toJson(writer, customScalarAdapters, value.size)
    writer.name("searchText")
    StringAdapter.toJson(writer, customScalarAdapters, value.searchText)
  }
}
