/*
 * Handles ReminderSubType in JSON as a bare string: reading maps the text through safeValueOf, and
 * writing emits rawValue.
 */
package com.caltavik.felix.readiness.type.adapter

import com.caltavik.felix.readiness.type.ReminderSubType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ReminderSubType_ResponseAdapter : Adapter<ReminderSubType> {
  /**
   * A null token value fails on the !! with a NullPointerException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ReminderSubType = ReminderSubType.safeValueOf(reader.nextString()!!)

  override  fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ReminderSubType
  ) {
    writer.value(value.rawValue)
  }
}
