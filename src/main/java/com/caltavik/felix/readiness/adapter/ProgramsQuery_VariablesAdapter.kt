/*
 * Writes the ProgramsQuery variables as JSON keys, and fails at once if asked to read them back.
 */
package com.caltavik.felix.readiness.adapter

import com.caltavik.felix.readiness.ProgramsQuery
import com.caltavik.felix.readiness.type.adapter.SeriesVisibility_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName", "RedundantExplicitType", "RedundantVisibilityModifier", "SimplifyNestedEachInScopeFunction", "SpellCheckingInspection"
)
object ProgramsQuery_VariablesAdapter : Adapter<ProgramsQuery> {
  /**
   * This adapter only writes variables. Decoding always throws IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProgramsQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProgramsQuery) {
    // visibility and seriesIds are written only when they are Optional.Present. Otherwise the key is left
    // out entirely rather than written as null.
    if (value.visibility is Optional.Present) {
      writer.name("visibility")
      // present() unwraps the Optional.Present value before SeriesVisibility_ResponseAdapter
      // writes it.
      SeriesVisibility_ResponseAdapter.present().toJson(writer, customScalarAdapters, value.visibility)
    }
    // from and size are plain Int values and are always written, between the two optional keys.
    writer.name("from")
    IntAdapter.toJson(writer, customScalarAdapters, value.from)

    writer.name("size")
    IntAdapter.toJson(writer, customScalarAdapters, value.size)

    if (value.seriesIds is Optional.Present) {
      writer.name("seriesIds")
      // Because nullable() sits inside present(), Optional.Present(null) writes "seriesIds": null,
      // Optional.Absent leaves the key out, and Present(listOf("a", "b")) writes ["a","b"].
      StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.seriesIds)
    }
  }
}
