/*
 * Writes a ReviewerEvaluationVoInput as GraphQL input JSON. Each of its eight fields is an
 * Optional and is emitted only when Optional.Present, in the order shown. A value with every field
 * Absent adds no keys. Scalars go through the nullable Int, String and Boolean adapters. Nested
 * remediations are delegated element by element to RemediationInput_InputAdapter. Reading always
 * fails through error(), because this type only travels to the server.
 */
package com.caltavik.felix.coaching.type.adapter

import com.caltavik.felix.coaching.type.ReviewerEvaluationVoInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present

public object ReviewerEvaluationVoInput_InputAdapter : Adapter<ReviewerEvaluationVoInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ReviewerEvaluationVoInput = error("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ReviewerEvaluationVoInput,
  ) {
    // For score, Present(3) writes "score": 3, Present(null) writes "score": null, and Absent
    // writes nothing.
    if (value.score is Optional.Present) {
      writer.name("score")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.score)
    }
    if (value.comment is Optional.Present) {
      writer.name("comment")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.comment)
    }
    if (value.sendRemediation is Optional.Present) {
      writer.name("sendRemediation")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.sendRemediation)
    }
    if (value.id is Optional.Present) {
      writer.name("id")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.id)
    }
    if (value.isNA is Optional.Present) {
      writer.name("isNA")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.isNA)
    }
    if (value.maxScore is Optional.Present) {
      writer.name("maxScore")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters,
          value.maxScore)
    }
    if (value.evaluationVersion is Optional.Present) {
      writer.name("evaluationVersion")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters,
          value.evaluationVersion)
    }
    if (value.remediations is Optional.Present) {
      writer.name("remediations")
      // The wrappers read inside-out. obj() writes each RemediationInput as a {...} object and
      // nullable() allows null elements. list() writes the array, the outer nullable() allows the
      // whole list to be null, and present() unwraps the Optional. For example, Present(listOf(r,
      // null)) becomes [{...}, null].
      RemediationInput_InputAdapter.obj().nullable().list().nullable().present().toJson(writer, customScalarAdapters, value.remediations)
    }
  }
}
