package com.caltavik.felix.readiness.adapter

import com.caltavik.felix.readiness.RateProgramMutation
import com.caltavik.felix.readiness.type.adapter.SeriesRatingInput_InputAdapter
import m9.b_2
import m9.d_2
import m9.z_2
import q9.f_2
import q9.g_2

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName", "RedundantExplicitType", "RedundantVisibilityModifier", "SimplifyNestedEachInScopeFunction", "SpellCheckingInspection"
)
object RateProgramMutation_VariablesAdapter : b_2<RateProgramMutation> {
  override fun fromJson(reader: f_2, customScalarAdapters: z_2): RateProgramMutation {
    // This adapter only writes. Reading always throws.
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * Both variables are always written, input first and then programId. Neither is skipped when
   * absent.
   */
  override fun toJson(writer: g_2, customScalarAdapters: z_2, value: RateProgramMutation) {
    writer.t("input")
    d_2.d(SeriesRatingInput_InputAdapter, false).toJson(writer, customScalarAdapters, value.input)

    writer.t("programId")
    d_2.a.toJson(writer, customScalarAdapters, value.programId)
  }
}
