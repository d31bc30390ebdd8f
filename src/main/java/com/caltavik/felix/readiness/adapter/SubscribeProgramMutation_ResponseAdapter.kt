/*
 * Converts the subscribe mutation's JSON response into SubscribeProgramMutation values and back,
 * nesting user, then series, then the boolean subscribe. Each fromJson collects the keys that
 * selectName matches against RESPONSE_NAMES into nullable locals and builds the value afterward.
 * Data accepts a missing or null user, while User and Series use !!, so an absent series or
 * subscribe throws NullPointerException. toJson writes the same keys with the same nesting.
 */
package com.caltavik.felix.readiness.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.caltavik.felix.readiness.SubscribeProgramMutation
import com.apollographql.apollo3.api.nullable

public object SubscribeProgramMutation_ResponseAdapter {
  public object Data : Adapter<SubscribeProgramMutation.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscribeProgramMutation.Data {
      var user: SubscribeProgramMutation.User? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() outside obj() lets user be JSON null, and an absent key leaves it null as
          // well.
          0 -> user = User.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return SubscribeProgramMutation.Data(
        user = user
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubscribeProgramMutation.Data) {
      writer.name("user")
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }

  public object User : Adapter<SubscribeProgramMutation.User> {
    public val RESPONSE_NAMES: List<String> = listOf("series")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscribeProgramMutation.User {
      var series: SubscribeProgramMutation.Series? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // series is read without nullable(), so only an object is expected here.
          0 -> series = Series.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return SubscribeProgramMutation.User(
        series = series!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubscribeProgramMutation.User) {
      writer.name("series")
      Series.obj().toJson(writer, customScalarAdapters, value.series)
    }
  }

  public object Series : Adapter<SubscribeProgramMutation.Series> {
    public val RESPONSE_NAMES: List<String> = listOf("subscribe")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscribeProgramMutation.Series {
      var subscribe: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> subscribe = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // For example, {"subscribe":true} gives subscribe = true, while {} leaves the local null and
      // !! throws.
      return SubscribeProgramMutation.Series(
        subscribe = subscribe!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubscribeProgramMutation.Series) {
      writer.name("subscribe")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.subscribe)
    }
  }
}
