/*
 * Converts TimeUnit to and from one JSON string token, reading through safeValueOf and writing
 * rawValue.
 */
package com.caltavik.felix.readiness.type.adapter

import com.caltavik.felix.readiness.type.TimeUnit
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TimeUnit_ResponseAdapter : Adapter<TimeUnit> {
  /**
   * A non-null string is expected; a null from nextString throws at the !!.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TimeUnit =
      TimeUnit.safeValueOf(reader.nextString()!!)

  override  fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TimeUnit
  ) {
    // Writes rawValue unchanged as the token.
    writer.value(value.rawValue)
  }
}
