/*
 * Reads UserStateOnModule from a JSON string via safeValueOf and writes it back as its rawValue
 * text.
 */
package com.caltavik.felix.readiness.type.adapter

import com.caltavik.felix.readiness.type.UserStateOnModule
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UserStateOnModule_ResponseAdapter : Adapter<UserStateOnModule> {
  /**
   * A null from nextString fails on the !! with a NullPointerException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UserStateOnModule = UserStateOnModule.safeValueOf(reader.nextString()!!)

  override  fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UserStateOnModule
  ) {
    // Only the value token is written here.
    writer.value(value.rawValue)
  }
}
