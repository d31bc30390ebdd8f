/*
 * Writes a NotifyVo as GraphQL input JSON in which both fields are optional. notifyReviewer and
 * notifyBefore are each emitted only when Optional.Present, so a value with both fields Absent
 * writes no keys at all. Reading always fails through error(), because this type is only sent,
 * never received.
 */
package com.caltavik.felix.coaching.type.adapter

import com.caltavik.felix.coaching.type.NotifyVo
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

public object NotifyVo_InputAdapter : Adapter<NotifyVo> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      NotifyVo = error("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: NotifyVo,
  ) {
    if (value.notifyReviewer is Optional.Present) {
      writer.name("notifyReviewer")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.notifyReviewer)
    }
    if (value.notifyBefore is Optional.Present) {
      writer.name("notifyBefore")
      // notifyBefore becomes a JSON number, or null for Present(null).
      NullableIntAdapter.present().toJson(writer, customScalarAdapters,
          value.notifyBefore)
    }
  }
}
