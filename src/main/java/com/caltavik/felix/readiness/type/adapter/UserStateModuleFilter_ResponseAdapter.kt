/*
 * Converts UserStateModuleFilter between the enum and the JSON string carried in a response,
 * parsing with safeValueOf and writing rawValue.
 */
package com.caltavik.felix.readiness.type.adapter

import com.caltavik.felix.readiness.type.UserStateModuleFilter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UserStateModuleFilter_ResponseAdapter : Adapter<UserStateModuleFilter> {
  /**
   * Requires a non-null string token; a null from nextString throws at the !!.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UserStateModuleFilter = UserStateModuleFilter.safeValueOf(reader.nextString()!!)

  override  fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UserStateModuleFilter
  ) {
    writer.value(value.rawValue)
  }
}
