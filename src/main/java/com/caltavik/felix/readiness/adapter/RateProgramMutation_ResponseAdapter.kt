package com.caltavik.felix.readiness.adapter

import com.caltavik.felix.readiness.RateProgramMutation
import m9.b_2
import m9.d_2
import m9.z_2
import q9.f_2
import q9.g_2

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName", "RedundantExplicitType", "RedundantVisibilityModifier", "SimplifyNestedEachInScopeFunction", "SpellCheckingInspection"
)
object RateProgramMutation_ResponseAdapter {
  object Data : b_2<RateProgramMutation.Data> {
    val RESPONSE_NAMES = listOf<String>("user")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2): RateProgramMutation.Data {
      var user: RateProgramMutation.User? = null
      loop@ while(true) {
        when (reader.v2(RESPONSE_NAMES)) {
          // Only a result of 0 assigns user, so if the key never arrives, user stays null and Data
          // is still built.
          0 -> user = d_2.b(d_2.d(com.caltavik.felix.readiness.adapter.RateProgramMutation_ResponseAdapter.User, false)).fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return RateProgramMutation.Data(
        user = user
      )
    }

    override fun toJson(writer: g_2, customScalarAdapters: z_2, value: RateProgramMutation.Data) {
      // Keys are written in the same order fromJson lists them in RESPONSE_NAMES.
      writer.t("user")
      d_2.b(d_2.d(com.caltavik.felix.readiness.adapter.RateProgramMutation_ResponseAdapter.User, false)).toJson(writer, customScalarAdapters, value.user)
    }
  }

  object User : b_2<RateProgramMutation.User> {
    val RESPONSE_NAMES = listOf<String>("series")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2): RateProgramMutation.User {
      var series: RateProgramMutation.Series? = null
      loop@ while(true) {
        when (reader.v2(RESPONSE_NAMES)) {
          0 -> series = d_2.d(com.caltavik.felix.readiness.adapter.RateProgramMutation_ResponseAdapter.Series, false).fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // series is required, unlike user in Data. A response with series missing or null throws
      // NullPointerException here, and the exception propagates out of fromJson.
      return RateProgramMutation.User(
        series = series!!
      )
    }

    override fun toJson(writer: g_2, customScalarAdapters: z_2, value: RateProgramMutation.User) {
      writer.t("series")
      d_2.d(com.caltavik.felix.readiness.adapter.RateProgramMutation_ResponseAdapter.Series, false).toJson(writer, customScalarAdapters, value.series)
    }
  }

  object Series : b_2<RateProgramMutation.Series> {
    val RESPONSE_NAMES = listOf<String>("rate")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2): RateProgramMutation.Series {
      var rate: Boolean? = null
      loop@ while(true) {
        when (reader.v2(RESPONSE_NAMES)) {
          0 -> rate = d_2.f.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // rate has no default. A missing or null value throws NullPointerException instead of
      // reading as false.
      return RateProgramMutation.Series(
        rate = rate!!
      )
    }

    override fun toJson(writer: g_2, customScalarAdapters: z_2, value: RateProgramMutation.Series) {
      writer.t("rate")
      d_2.f.toJson(writer, customScalarAdapters, value.rate)
    }
  }
}
