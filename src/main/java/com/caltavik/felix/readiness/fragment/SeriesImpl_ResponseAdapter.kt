/*
 * Converts the Series fragment to and from JSON through Apollo's Adapter interface. fromJson reads
 * fields from a reader that is already inside the object and matches each key to its position in
 * RESPONSE_NAMES. toJson writes the same three keys in the same order. Neither method opens or
 * closes the JSON object, so the caller must do that around each call.
 */
package com.caltavik.felix.readiness.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object SeriesImpl_ResponseAdapter {
  public object Series : Adapter<com.caltavik.felix.readiness.fragment.Series> {
    /**
     * Order matters here because selectName returns an index into this list, and the when branches
     * in fromJson map 0, 1 and 2 to these names in this order.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.readiness.fragment.Series {
      var __typename: String? = null
      var id: String? = null
      var name: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If __typename or id never arrived, the !! throws a NullPointerException; name may stay
      // null because its field is nullable.
      return com.caltavik.felix.readiness.fragment.Series(
        __typename = __typename!!,
        id = id!!,
        name = name
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.caltavik.felix.readiness.fragment.Series
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }
}
