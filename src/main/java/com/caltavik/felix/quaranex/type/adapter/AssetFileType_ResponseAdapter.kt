package com.caltavik.felix.quaranex.type.adapter

import com.caltavik.felix.quaranex.type.AssetFileType
import m9.b_2
import m9.z_2
import q9.f_2
import q9.g_2

object AssetFileType_ResponseAdapter : b_2<AssetFileType> {
  override fun fromJson(reader: f_2, customScalarAdapters: z_2):
      AssetFileType {
    // A null read fails on !! with NullPointerException before safeValueOf runs.
    val rawValue = reader.v()!!
    return AssetFileType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: g_2,
    customScalarAdapters: z_2,
    `value`: AssetFileType,
  ) {
    writer.x(value.rawValue)
  }
}
