package com.caltavik.felix.readiness.type.adapter

import com.caltavik.felix.readiness.type.AchievementTypeFilter
import m9.b_2
import m9.z_2
import q9.f_2
import q9.g_2

object AchievementTypeFilter_ResponseAdapter : b_2<AchievementTypeFilter> {
  override fun fromJson(reader: f_2, customScalarAdapters: z_2):
      AchievementTypeFilter {
    // The !! throws NullPointerException when reader.v() returns null, before safeValueOf runs.
    val rawValue = reader.v()!!
    return AchievementTypeFilter.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: g_2,
    customScalarAdapters: z_2,
    `value`: AchievementTypeFilter,
  ) {
    // Writes rawValue, the same string form that fromJson hands to safeValueOf.
    writer.x(value.rawValue)
  }
}
