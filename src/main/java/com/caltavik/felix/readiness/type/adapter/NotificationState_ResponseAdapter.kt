/*
 * Maps NotificationState to and from a single JSON string token for GraphQL responses; reading and
 * writing use the same rawValue text.
 */
package com.caltavik.felix.readiness.type.adapter

import com.caltavik.felix.readiness.type.NotificationState
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NotificationState_ResponseAdapter : Adapter<NotificationState> {
  /**
   * Reads one string token and hands it to safeValueOf; if nextString returns null, the !! throws.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      NotificationState = NotificationState.safeValueOf(reader.nextString()!!)

  override  fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: NotificationState
  ) {
    writer.value(value.rawValue)
  }
}
