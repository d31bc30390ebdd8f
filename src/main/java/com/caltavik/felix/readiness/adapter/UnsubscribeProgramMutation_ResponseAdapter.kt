/*
 * Converts the unsubscribe mutation's JSON response into nested UnsubscribeProgramMutation objects
 * and back, with one adapter per level: Data holds an optional user, User holds a required series,
 * and Series holds the required unsubscribe Boolean. Each fromJson reads field names in a loop and
 * hands each matching value to the next level's adapter. It builds its object once selectName
 * returns anything other than 0, which ends the loop. toJson writes the same fields in the same
 * nesting.
 */
package com.caltavik.felix.readiness.adapter

import com.caltavik.felix.readiness.UnsubscribeProgramMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable

internal object UnsubscribeProgramMutation_ResponseAdapter {
  object Data : Adapter<UnsubscribeProgramMutation.Data> {
    /**
     * selectName returns index 0 for "user", and the when branch below matches that index.
     */
    val RESPONSE_NAMES: List<String> = listOf("user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UnsubscribeProgramMutation.Data {
      var _user: UnsubscribeProgramMutation.User? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() reads the nested object through the User adapter, and nullable() lets a JSON
          // null produce a null user.
          0 -> _user = User.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return UnsubscribeProgramMutation.Data(
        user = _user
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: UnsubscribeProgramMutation.Data
    ) {
      writer.name("user")
      User.obj().nullable().toJson(writer,
          customScalarAdapters, value.user)
    }
  }

  object User : Adapter<UnsubscribeProgramMutation.User> {
    val RESPONSE_NAMES: List<String> = listOf("series")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UnsubscribeProgramMutation.User {
      var _series: UnsubscribeProgramMutation.Series? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _series = Series.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If the response has no "series" field, the !! throws a NullPointerException instead of
      // building a User without a series.
      return UnsubscribeProgramMutation.User(
        series = _series!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: UnsubscribeProgramMutation.User
    ) {
      writer.name("series")
      Series.obj().toJson(writer, customScalarAdapters, value.series)
    }
  }

  object Series : Adapter<UnsubscribeProgramMutation.Series> {
    val RESPONSE_NAMES: List<String> = listOf("unsubscribe")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UnsubscribeProgramMutation.Series {
      var _unsubscribe: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _unsubscribe = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // As with series above, a missing unsubscribe field fails on !!, so every decoded Series
      // holds true or false.
      return UnsubscribeProgramMutation.Series(
        unsubscribe = _unsubscribe!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: UnsubscribeProgramMutation.Series
    ) {
      writer.name("unsubscribe")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.unsubscribe)
    }
  }
}
