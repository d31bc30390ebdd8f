package com.caltavik.felix.readiness.adapter

import com.caltavik.felix.readiness.UnsubscribeProgramMutation
import m9.b_2
import m9.d_2
import m9.z_2
import q9.f_2
import q9.g_2

internal object UnsubscribeProgramMutation_ResponseAdapter {
  object Data : b_2<UnsubscribeProgramMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("user")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2):
        UnsubscribeProgramMutation.Data {
      var _user: UnsubscribeProgramMutation.User? = null
      while (true) {
        // Keeps reading until the selector returns anything but 0, so a repeated "user" key
        // overwrites the earlier value.
        when (reader.v2(RESPONSE_NAMES)) {
          0 -> _user = d_2.b(d_2.d(User, false)).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // user stays null when the key never appears; nothing here rejects that.
      return UnsubscribeProgramMutation.Data(
        user = _user
      )
    }

    override fun toJson(
      writer: g_2,
      customScalarAdapters: z_2,
      value: UnsubscribeProgramMutation.Data
    ) {
      writer.t("user")
      d_2.b(d_2.d(User, false)).toJson(writer,
          customScalarAdapters, value.user)
    }
  }

  object User : b_2<UnsubscribeProgramMutation.User> {
    val RESPONSE_NAMES: List<String> = listOf("series")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2):
        UnsubscribeProgramMutation.User {
      var _series: UnsubscribeProgramMutation.Series? = null
      while (true) {
        when (reader.v2(RESPONSE_NAMES)) {
          0 -> _series = d_2.d(Series, false).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Throws NullPointerException if "series" never appeared in the object.
      return UnsubscribeProgramMutation.User(
        series = _series!!
      )
    }

    override fun toJson(
      writer: g_2,
      customScalarAdapters: z_2,
      value: UnsubscribeProgramMutation.User
    ) {
      writer.t("series")
      d_2.d(Series, false).toJson(writer, customScalarAdapters, value.series)
    }
  }

  object Series : b_2<UnsubscribeProgramMutation.Series> {
    val RESPONSE_NAMES: List<String> = listOf("unsubscribe")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2):
        UnsubscribeProgramMutation.Series {
      var _unsubscribe: Boolean? = null
      while (true) {
        when (reader.v2(RESPONSE_NAMES)) {
          0 -> _unsubscribe = d_2.f.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Throws NullPointerException when "unsubscribe" is missing, so a response without it cannot
      // be built.
      return UnsubscribeProgramMutation.Series(
        unsubscribe = _unsubscribe!!
      )
    }

    override fun toJson(
      writer: g_2,
      customScalarAdapters: z_2,
      value: UnsubscribeProgramMutation.Series
    ) {
      writer.t("unsubscribe")
      d_2.f.toJson(writer, customScalarAdapters, value.unsubscribe)
    }
  }
}
