/*
 * Writes a Pagination as the two integer fields from and size; the enclosing braces come from
 * obj() at the call site, and reading is not supported.
 */
package com.caltavik.felix.widget.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.caltavik.felix.widget.type.Pagination

public object Pagination_InputAdapter : Adapter<Pagination> {
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Pagination,
  ) {
    writer.name("from")

    // IntAdapter takes a non-null Int, so both keys are always sent; for example, from = 20 and
    // size = 10 become "from":20,"size":10.
    IntAdapter.toJson(writer, customScalarAdapters, value.from)
    writer.name("size")
    IntAdapter.toJson(writer, customScalarAdapters, value.size)
  }

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      Pagination {
    // Any call throws IllegalStateException, so a Pagination cannot be parsed from a response.
    error("Input type used in output position")
  }
}
