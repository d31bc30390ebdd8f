/*
 * Converts the RateProgramMutation response between JSON and its nested Kotlin types, along the
 * chain Data, User, Series. Series carries a single rate flag. Each fromJson collects the keys it
 * recognises in a loop over selectName and then builds its type, and each toJson writes the same
 * keys back. Only the top-level user may be null. series and rate are required, so a response
 * lacking either makes construction throw.
 */
package com.caltavik.felix.readiness.adapter

import com.caltavik.felix.readiness.RateProgramMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName", "RedundantExplicitType", "RedundantVisibilityModifier", "SimplifyNestedEachInScopeFunction", "SpellCheckingInspection"
)
object RateProgramMutation_ResponseAdapter {
  object Data : Adapter<RateProgramMutation.Data> {
    val RESPONSE_NAMES = listOf<String>("user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RateProgramMutation.Data {
      var user: RateProgramMutation.User? = null
      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() maps a JSON null user to a null field, so Data can hold no user.
          0 -> user = com.caltavik.felix.readiness.adapter.RateProgramMutation_ResponseAdapter.User.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return RateProgramMutation.Data(
        user = user
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RateProgramMutation.Data) {
      writer.name("user")
      com.caltavik.felix.readiness.adapter.RateProgramMutation_ResponseAdapter.User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }

  object User : Adapter<RateProgramMutation.User> {
    val RESPONSE_NAMES = listOf<String>("series")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RateProgramMutation.User {
      var series: RateProgramMutation.Series? = null
      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // series is read without nullable(), so it must be a JSON object.
          0 -> series = com.caltavik.felix.readiness.adapter.RateProgramMutation_ResponseAdapter.Series.obj().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // If series never appeared, the !! throws NullPointerException instead of returning a User
      // with no series.
      return RateProgramMutation.User(
        series = series!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RateProgramMutation.User) {
      writer.name("series")
      com.caltavik.felix.readiness.adapter.RateProgramMutation_ResponseAdapter.Series.obj().toJson(writer, customScalarAdapters, value.series)
    }
  }

  object Series : Adapter<RateProgramMutation.Series> {
    val RESPONSE_NAMES = listOf<String>("rate")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RateProgramMutation.Series {
      var rate: Boolean? = null
      loop@ while(true) {
        // Any selectName result other than 0 ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> rate = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // rate!! makes the flag required, so a missing rate throws NullPointerException instead of
      // defaulting.
      return RateProgramMutation.Series(
        rate = rate!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RateProgramMutation.Series) {
      // Writes only the key and value. The braces come from the obj() wrapper in User.toJson.
      writer.name("rate")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.rate)
    }
  }
}
