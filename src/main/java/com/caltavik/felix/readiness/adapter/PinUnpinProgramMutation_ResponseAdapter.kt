package com.caltavik.felix.readiness.adapter

import com.caltavik.felix.readiness.PinUnpinProgramMutation
import m9.Adapter
import m9.Adapters
import m9.CustomScalarAdapters
import q9.JsonReader
import q9.JsonWriter

object PinUnpinProgramMutation_ResponseAdapter {
  object Data : Adapter<PinUnpinProgramMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinUnpinProgramMutation.Data {
      var _user: PinUnpinProgramMutation.User? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _user = Adapters.nullable(Adapters.obj(User)).fromJson(reader, customScalarAdapters)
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
      Adapters.nullable(Adapters.obj(User)).toJson(writer, customScalarAdapters, value.user)
    }
  }

  object User : Adapter<PinUnpinProgramMutation.User> {
    val RESPONSE_NAMES: List<String> = listOf("series")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinUnpinProgramMutation.User {
      var _series: PinUnpinProgramMutation.Series? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _series = Adapters.obj(Series).fromJson(reader, customScalarAdapters)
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
      Adapters.obj(Series).toJson(writer, customScalarAdapters, value.series)
    }
  }

  object Series : Adapter<PinUnpinProgramMutation.Series> {
    val RESPONSE_NAMES: List<String> = listOf("togglePin")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinUnpinProgramMutation.Series {
      var _togglePin: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _togglePin = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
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
      Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.togglePin)
    }
  }
}
