/*
 * Writes the two RateProgramMutation variables, the rating input object and the program id, and
 * refuses to read them back.
 */
package com.caltavik.felix.readiness.adapter

import com.caltavik.felix.readiness.RateProgramMutation
import com.caltavik.felix.readiness.type.adapter.SeriesRatingInput_InputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName", "RedundantExplicitType", "RedundantVisibilityModifier", "SimplifyNestedEachInScopeFunction", "SpellCheckingInspection"
)
object RateProgramMutation_VariablesAdapter : Adapter<RateProgramMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RateProgramMutation {
    // Decoding variables is not supported, so any call throws IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RateProgramMutation) {
    writer.name("input")
    // obj() wraps the input adapter, so the rating input is written as a nested JSON object under
    // "input".
    SeriesRatingInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)

    // programId is always written as a string, after input.
    writer.name("programId")
    StringAdapter.toJson(writer, customScalarAdapters, value.programId)
  }
}
