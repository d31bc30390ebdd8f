/*
 * Maps AchievementTypeFilter to and from one JSON string. fromJson passes the string it reads to
 * AchievementTypeFilter.safeValueOf, and toJson writes rawValue. The AccessibleModulesFilter
 * adapter uses it for achievementsFilter through nullable() and present().
 */
package com.caltavik.felix.readiness.type.adapter

import com.caltavik.felix.readiness.type.AchievementTypeFilter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AchievementTypeFilter_ResponseAdapter : Adapter<AchievementTypeFilter> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AchievementTypeFilter {
    // The !! throws NullPointerException when reader.nextString() returns null, before safeValueOf runs.
    val rawValue = reader.nextString()!!
    return AchievementTypeFilter.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AchievementTypeFilter,
  ) {
    // Writes a bare value with no object around it, which lets wrappers place it directly after a
    // key.
    writer.value(value.rawValue)
  }
}
