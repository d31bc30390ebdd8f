/*
 * Parses ModuleType from a JSON string through safeValueOf and writes it out as its rawValue, with
 * no state kept between calls.
 */
package com.caltavik.felix.basecoaching.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.caltavik.felix.basecoaching.type.ModuleType

object ModuleType_ResponseAdapter : Adapter<ModuleType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ModuleType {
    // If the reader yields null, !! throws a NullPointerException at this point.
    val rawValue = reader.nextString()!!
    return ModuleType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ModuleType
  ) {
    writer.value(value.rawValue)
  }
}
