/*
 * Translates UserMissionAttemptState between a JSON string and the Kotlin type, resolving strings
 * through safeValueOf on read and writing rawValue on write.
 */
package com.caltavik.felix.basecoaching.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.caltavik.felix.basecoaching.type.UserMissionAttemptState

object UserMissionAttemptState_ResponseAdapter : Adapter<UserMissionAttemptState> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserMissionAttemptState {
    // If the reader returns null, !! throws a NullPointerException here and no lookup takes place.
    val rawValue = reader.nextString()!!
    return UserMissionAttemptState.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: UserMissionAttemptState
  ) {
    writer.value(value.rawValue)
  }
}
