package com.caltavik.felix.readiness.type.adapter

import com.caltavik.felix.readiness.type.ListModuleSortField
import m9.b_2
import m9.z_2
import q9.f_2
import q9.g_2

object ListModuleSortField_ResponseAdapter : b_2<ListModuleSortField> {
  override fun fromJson(reader: f_2, customScalarAdapters: z_2):
      ListModuleSortField {
    // The !! throws NullPointerException if reader.v() returns null, before safeValueOf is
    // reached.
    val rawValue = reader.v()!!
    return ListModuleSortField.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: g_2,
    customScalarAdapters: z_2,
    `value`: ListModuleSortField,
  ) {
    // Writes rawValue, mirroring the string that fromJson passes to safeValueOf.
    writer.x(value.rawValue)
  }
}
