/*
 * Converts the PinUnpinProgram mutation reply between JSON and PinUnpinProgramMutation objects
 * through three nested adapters. Data holds a nullable user, User holds a required series, and
 * Series holds the required togglePin flag. Reading walks down the tree: each level matches names
 * with selectName and ends its loop on any result not in its list. Writing emits the same fields
 * top-down.
 */
package com.caltavik.felix.readiness.adapter

import com.caltavik.felix.readiness.PinUnpinProgramMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable

object PinUnpinProgramMutation_ResponseAdapter {
  object Data : Adapter<PinUnpinProgramMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinUnpinProgramMutation.Data {
      var _user: PinUnpinProgramMutation.User? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() turns a JSON null into a null user; if the key is absent, _user also stays
          // null.
          0 -> _user = User.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PinUnpinProgramMutation.Data(
        user = _user
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PinUnpinProgramMutation.Data
    ) {
      writer.name("user")
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }

  object User : Adapter<PinUnpinProgramMutation.User> {
    val RESPONSE_NAMES: List<String> = listOf("series")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinUnpinProgramMutation.User {
      var _series: PinUnpinProgramMutation.Series? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The series adapter is used here without nullable(), unlike user above.
          0 -> _series = Series.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PinUnpinProgramMutation.User(
        series = _series!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PinUnpinProgramMutation.User
    ) {
      writer.name("series")
      Series.obj().toJson(writer, customScalarAdapters, value.series)
    }
  }

  object Series : Adapter<PinUnpinProgramMutation.Series> {
    val RESPONSE_NAMES: List<String> = listOf("togglePin")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinUnpinProgramMutation.Series {
      var _togglePin: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // togglePin is read as a JSON boolean.
          0 -> _togglePin = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PinUnpinProgramMutation.Series(
        togglePin = _togglePin!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PinUnpinProgramMutation.Series
    ) {
      writer.name("togglePin")
      // Writes the flag under the same name that fromJson matches, so the output reads back into
      // an equal Series.
      BooleanAdapter.toJson(writer, customScalarAdapters, value.togglePin)
    }
  }
}
