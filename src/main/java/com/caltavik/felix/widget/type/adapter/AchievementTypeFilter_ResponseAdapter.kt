/*
 * Maps AchievementTypeFilter to and from the bare JSON string held in its rawValue.
 */
package com.caltavik.felix.widget.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.caltavik.felix.widget.type.AchievementTypeFilter

public object AchievementTypeFilter_ResponseAdapter : Adapter<AchievementTypeFilter> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AchievementTypeFilter {
    // nextString() returns a nullable String, and !! throws NullPointerException on a JSON null,
    // so nullable fields must wrap this adapter with nullable().
    val rawValue = reader.nextString()!!
    return AchievementTypeFilter.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AchievementTypeFilter,
  ) {
    // Only the value is written; the caller must write the field name first.
    writer.value(value.rawValue)
  }
}
