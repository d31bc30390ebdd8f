/*
 * Writes a ReviewFilter input object as JSON fields for a request; parsing one from JSON is
 * refused with an error.
 */
package com.caltavik.felix.basecoaching.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.caltavik.felix.basecoaching.type.ReviewFilter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.present

object ReviewFilter_InputAdapter : Adapter<ReviewFilter> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReviewFilter {
    // error throws IllegalStateException, so this adapter cannot read a ReviewFilter back from
    // JSON.
    error("Input type used in output position")
  }

  /**
   * Only names and values are written, so the caller must already have opened the enclosing JSON
   * object; the four list fields are written on every call, and only userIds and moduleId allow
   * null elements.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ReviewFilter) {
    writer.name("entityState")
    CoachingEntityState_ResponseAdapter.list().toJson(writer, customScalarAdapters, value.entityState)
    writer.name("userIds")
    NullableStringAdapter.list().toJson(writer, customScalarAdapters, value.userIds)
    writer.name("moduleType")
    IntAdapter.list().toJson(writer, customScalarAdapters, value.moduleType)
    writer.name("moduleId")
    NullableStringAdapter.list().toJson(writer, customScalarAdapters, value.moduleId)
    // An absent mandatory leaves the key out, while a present value, null included, is written
    // under the key.
    if (value.mandatory is Optional.Present) {
      writer.name("mandatory")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.mandatory)
    }
  }
}
