package com.caltavik.felix.coaching.type.adapter

import com.caltavik.felix.coaching.type.UserMetaData
import m9.Adapter
import m9.Adapters
import m9.CustomScalarAdapters
import m9.Optional
import q9.JsonReader
import q9.JsonWriter

/**
 * Serializes UserMetaData. All four fields are optional and are written only when
 * Optional.Present.
 */
public object UserMetaData_InputAdapter : Adapter<UserMetaData> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UserMetaData {
    // Always throws, since this type is only written and never read.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UserMetaData,
  ) {
    if (value.userId is Optional.Present) {
    writer.t("userId")
    Adapters.e(Adapters.i).toJson(writer, customScalarAdapters, value.userId)
    }

    if (value.userName is Optional.Present) {
    writer.t("userName")
    Adapters.e(Adapters.i).toJson(writer, customScalarAdapters, value.userName)
    }

    if (value.userEmail is Optional.Present) {
    writer.t("userEmail")
    Adapters.e(Adapters.i).toJson(writer, customScalarAdapters, value.userEmail)
    }

    if (value.fullName is Optional.Present) {
    writer.t("fullName")
    // fullName is nested, so its output also depends on UserFullName_InputAdapter.
    Adapters.e(Adapters.b(Adapters.d(UserFullName_InputAdapter, false))).toJson(writer, customScalarAdapters, value.fullName)
    }

  }
}
