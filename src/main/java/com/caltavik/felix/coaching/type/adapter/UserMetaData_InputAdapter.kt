/*
 * Serializes the UserMetaData input object. Three optional strings are written directly, and the
 * optional fullName is written through UserFullName_InputAdapter as a nested object. Each field
 * appears only when Present. Reading throws, because the type is input-only.
 */
package com.caltavik.felix.coaching.type.adapter

import com.caltavik.felix.coaching.type.UserMetaData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present

public object UserMetaData_InputAdapter : Adapter<UserMetaData> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UserMetaData {
    // Decoding is unsupported for this input-only type and fails immediately.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UserMetaData,
  ) {
    // userId, userName and userEmail are written as nullable strings, each only when Present.
    if (value.userId is Optional.Present) {
    writer.name("userId")
    NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.userId)
    }

    if (value.userName is Optional.Present) {
    writer.name("userName")
    NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.userName)
    }

    if (value.userEmail is Optional.Present) {
    writer.name("userEmail")
    NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.userEmail)
    }

    if (value.fullName is Optional.Present) {
    writer.name("fullName")
    // obj() opens and closes the nested JSON object around the name parts; nullable() lets
    // Present(null) write a plain null.
    UserFullName_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.fullName)
    }

  }
}
