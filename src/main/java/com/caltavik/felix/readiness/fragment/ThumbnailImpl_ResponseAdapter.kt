/*
 * Reads and writes Thumbnail fragment values as JSON for Apollo, covering only __typename and
 * processedUrl. fromJson calls selectName in a loop and stores each recognised key in a nullable
 * local until an index other than 0 or 1 comes back, then builds the data class. toJson writes the
 * same two keys in order. Both methods expect the caller to have opened the enclosing JSON object.
 */
package com.caltavik.felix.readiness.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object ThumbnailImpl_ResponseAdapter {
  public object Thumbnail : Adapter<com.caltavik.felix.readiness.fragment.Thumbnail> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "processedUrl")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.readiness.fragment.Thumbnail {
      var __typename: String? = null
      var processedUrl: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> processedUrl = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields are required, so a response that lacks either one fails here with a
      // NullPointerException from !!.
      return com.caltavik.felix.readiness.fragment.Thumbnail(
        __typename = __typename!!,
        processedUrl = processedUrl!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.caltavik.felix.readiness.fragment.Thumbnail
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("processedUrl")
      StringAdapter.toJson(writer, customScalarAdapters, value.processedUrl)
    }
  }
}
