/*
 * Serializes Pagination as fields of a GraphQL input object; it writes only names and values, so
 * the caller must already have opened the enclosing object.
 */
package com.caltavik.felix.readiness.type.adapter

import com.caltavik.felix.readiness.type.Pagination
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object Pagination_InputAdapter : Adapter<Pagination> {
  /**
   * Reading is rejected because an input type is not expected in a response.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      Pagination = throw IllegalStateException("Input type used in output position")

  override  fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Pagination
  ) {
    // from and size are both written every time, as non-null ints.
    writer.name("from")
    IntAdapter.toJson(writer, customScalarAdapters, value.from)
    writer.name("size")
    IntAdapter.toJson(writer, customScalarAdapters, value.size)
  }
}
