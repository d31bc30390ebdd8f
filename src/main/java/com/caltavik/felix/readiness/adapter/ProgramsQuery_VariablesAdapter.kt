package com.caltavik.felix.readiness.adapter

import com.caltavik.felix.readiness.ProgramsQuery
import com.caltavik.felix.readiness.type.adapter.SeriesVisibility_ResponseAdapter
import m9.b_2
import m9.d_2
import m9.q0_2
import m9.z_2
import q9.f_2
import q9.g_2

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName", "RedundantExplicitType", "RedundantVisibilityModifier", "SimplifyNestedEachInScopeFunction", "SpellCheckingInspection"
)
object ProgramsQuery_VariablesAdapter : b_2<ProgramsQuery> {
  override fun fromJson(reader: f_2, customScalarAdapters: z_2): ProgramsQuery {
    // This adapter only writes variables. Reading them back always throws.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: g_2, customScalarAdapters: z_2, value: ProgramsQuery) {
    // visibility and seriesIds are written only when they are q0_2.c_2. Otherwise the key is left
    // out entirely rather than written as null.
    if (value.visibility is q0_2.c_2) {
      writer.t("visibility")
      d_2.e(SeriesVisibility_ResponseAdapter).toJson(writer, customScalarAdapters, value.visibility)
    }
    // from and size are written on every call.
    writer.t("from")
    d_2.b.toJson(writer, customScalarAdapters, value.from)

    writer.t("size")
    d_2.b.toJson(writer, customScalarAdapters, value.size)

    if (value.seriesIds is q0_2.c_2) {
      writer.t("seriesIds")
      d_2.e(d_2.b(d_2.a(d_2.a))).toJson(writer, customScalarAdapters, value.seriesIds)
    }
  }
}
